/*
 * Builds the text-to-speech wizard panel and reports every user edit to its listeners as one
 * property change that carries the panel itself. The constructor lays out the widgets and then
 * registers the panel as listener of both text documents and both combo boxes. setSpeechEngines
 * fills the engine list and then calls setVoices, which rebuilds the voice list for the selected
 * engine. A change of engine therefore produces a new voice model, while a voice choice or a text
 * edit only fires the change. The getters read the widgets directly, so the wizard step always
 * sees current values, and the engine list stays empty until setSpeechEngines is called.
 */
package org.pelvabex.ksenia.gemino.windows.wizards.voice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.sound.utilities.KseniaSpeechEngineProvider;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * Text to speech step: the message description, the text to speak, and the speech engine and
 * voice, chosen among the engines registered under services/TTS. Every edit fires
 * PROP_VALUE_CHANGED so the wizard step checks its validity again.
 */
public final class VoiceMessageVisualPanel4 extends JPanel implements DocumentListener, ActionListener {

    /**
     * Holds the provider objects themselves; the default renderer shows each one by its toString.
     */
    private JComboBox<KseniaSpeechEngineProvider> cbEngine;
    /**
     * Voice names of the selected engine, replaced as a whole model whenever the engine changes.
     */
    private JComboBox<String> cbVoice;
    private JLabel lblDescription;
    private JLabel lblEngine;
    private JLabel lblMessage;
    private JLabel lblVoice;
    private JScrollPane jScrollPane1;
    private JTextArea taMessage;
    private JTextField tfDescription;

    /**
     * Listeners are attached only after initComponents, because the fields are null before it; the
     * combos are still empty at this point, so no event fires during construction.
     */
    public VoiceMessageVisualPanel4() {
        initComponents();
        tfDescription.getDocument().addDocumentListener(this);
        taMessage.getDocument().addDocumentListener(this);
        cbEngine.addActionListener(this);
        cbVoice.addActionListener(this);
    }

    @Override
    public String getName() {
        // Localized title read from the module bundle under this key; NbBundle throws
        // MissingResourceException if the key is absent.
        return NbBundle.getMessage(VoiceMessageVisualPanel4.class, "VoiceMessageVisualPanel4.name");
    }

    /**
     * Lists the registered speech engines, selects the first and fills its voices.
     */
    public void setSpeechEngines() {
        // Collects every provider registered in the services/TTS folder of the default lookup;
        // with none registered the array is empty and the combo has no selection.
        Collection<? extends KseniaSpeechEngineProvider> engines = Lookups.forPath("services/TTS").lookupAll(KseniaSpeechEngineProvider.class);
        // Detaching the listener keeps any event raised by the model swap away from
        // actionPerformed, so setVoices runs exactly once, explicitly, below.
        cbEngine.removeActionListener(this);
        // A DefaultComboBoxModel built from a non-empty array selects its first element, so with
        // two engines the first becomes current and its voices are listed.
        cbEngine.setModel(new DefaultComboBoxModel<KseniaSpeechEngineProvider>(engines.toArray(new KseniaSpeechEngineProvider[0])));
        cbEngine.addActionListener(this);
        // Runs even when the list is empty: the voice list is then cleared and a value change
        // still fires.
        setVoices();
    }

    /**
     * Takes the engine currently selected, lists its voices (none when no engine is selected) and
     * always ends with one value-change notification.
     */
    private void setVoices() {
        KseniaSpeechEngineProvider engine = (KseniaSpeechEngineProvider) cbEngine.getSelectedItem();
        String[] voices = engine == null ? new String[0] : engine.getVoices();
        // Same guard as for the engines: a voice-combo event would fire a value change before the
        // model is complete, so the single change is fired at the end instead.
        cbVoice.removeActionListener(this);
        cbVoice.setModel(new DefaultComboBoxModel<String>(voices));
        cbVoice.addActionListener(this);
        fireValueChanged();
    }

    /**
     * A null description shows as empty text; setText goes through the document, so the panel's
     * own listener fires value changes just as typing does.
     */
    public void setDescription(String description) {
        tfDescription.setText(description == null ? "" : description);
    }

    public String getDescription() {
        return tfDescription.getText();
    }

    /**
     * The text to synthesise.
     */
    public String getMessage() {
        return taMessage.getText();
    }

    /**
     * Null while the engine list is empty; callers cast it to the provider type.
     */
    public Object getSelectedEngine() {
        return cbEngine.getSelectedItem();
    }

    /**
     * The cast holds because the voice model is only ever built from String arrays; the result is
     * null when the engine offers no voices.
     */
    public String getSelectedVoice() {
        return (String) cbVoice.getSelectedItem();
    }

    /**
     * With a null old value, PropertyChangeSupport never treats old and new as equal, so every
     * call reaches the listeners.
     */
    private void fireValueChanged() {
        firePropertyChange(VocalMessageWizardAction.PROP_VALUE_CHANGED, null, this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Compared by identity: an engine change must rebuild the voice list, which fires on its
        // own, while a voice choice only needs the notification.
        if (e.getSource() == cbEngine) {
            setVoices();
        } else {
            fireValueChanged();
        }
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Typed or pasted text in either the description or the message.
        fireValueChanged();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        // Deleted text counts as an edit too, so clearing a field makes the step check its
        // validity again.
        fireValueChanged();
    }

    /**
     * Only attribute changes arrive here, and a plain text document never changes its text this
     * way, so nothing is fired.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
    }

    private void initComponents() {

        lblDescription = new JLabel();
        tfDescription = new JTextField();
        lblMessage = new JLabel();
        jScrollPane1 = new JScrollPane();
        taMessage = new JTextArea();
        lblEngine = new JLabel();
        cbEngine = new JComboBox<KseniaSpeechEngineProvider>();
        lblVoice = new JLabel();
        cbVoice = new JComboBox<String>();

        // Mnemonics.setLocalizedText takes the mnemonic from the ampersand marker in the bundle
        // text, and setLabelFor sends focus to the paired field when that mnemonic is pressed.
        Mnemonics.setLocalizedText(lblDescription, NbBundle.getMessage(VoiceMessageVisualPanel4.class, "VoiceMessageVisualPanel4.lblDescription.text")); // NOI18N
        lblDescription.setLabelFor(tfDescription);
        Mnemonics.setLocalizedText(lblMessage, NbBundle.getMessage(VoiceMessageVisualPanel4.class, "VoiceMessageVisualPanel4.lblMessage.text")); // NOI18N
        lblMessage.setLabelFor(taMessage);
        // Thirty columns by four rows set the preferred size; word wrapping keeps long messages on
        // screen without a horizontal scroll bar.
        taMessage.setColumns(30);
        taMessage.setLineWrap(true);
        taMessage.setWrapStyleWord(true);
        taMessage.setRows(4);
        jScrollPane1.setViewportView(taMessage);
        Mnemonics.setLocalizedText(lblEngine, NbBundle.getMessage(VoiceMessageVisualPanel4.class, "VoiceMessageVisualPanel4.lblEngine.text")); // NOI18N
        lblEngine.setLabelFor(cbEngine);
        Mnemonics.setLocalizedText(lblVoice, NbBundle.getMessage(VoiceMessageVisualPanel4.class, "VoiceMessageVisualPanel4.lblVoice.text")); // NOI18N
        lblVoice.setLabelFor(cbVoice);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Two columns, labels and then fields, separated by the related gap; each field prefers a
        // width of 300 and stretches with the panel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblDescription)
                    .addComponent(lblMessage)
                    .addComponent(lblEngine)
                    .addComponent(lblVoice))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tfDescription, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(cbEngine, 0, 300, Short.MAX_VALUE)
                    .addComponent(cbVoice, 0, 300, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The rows are aligned on the baseline, except the message row, which is aligned at the
        // top because its scroll pane prefers a height of 90 and takes any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblDescription)
                    .addComponent(tfDescription, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblMessage)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblEngine)
                    .addComponent(cbEngine, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblVoice)
                    .addComponent(cbVoice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }
}
