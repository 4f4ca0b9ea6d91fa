/*
 * Collects a description and a WAV path, typed in or picked with a file chooser limited to .wav,
 * and shows a progress bar for a conversion that runs elsewhere. Both text fields report edits
 * through the DocumentListener methods. The browse button uses the same path, because setting the
 * path text is itself a document edit. getProgress and newProgress share the flag progressUsed:
 * handing out the handle sets it, and the first edit after that swaps in a fresh handle and bar.
 */
package org.pelvabex.ksenia.gemino.windows.wizards.voice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Wave file step: the message description and the WAV file to store, with the progress of the
 * conversion. Every edit fires PROP_VALUE_CHANGED so the wizard step checks its validity again.
 */
public final class VoiceMessageVisualPanel2 extends JPanel implements DocumentListener, ActionListener {

    private JButton btnBrowse;
    private JLabel lblDescription;
    private JLabel lblFile;
    private JTextField tfDescription;
    private JTextField tfFile;
    private JPanel pnlProgress;
    private ProgressHandle progress;
    /**
     * True once the current handle has been handed out. Edits made before that keep the same
     * handle.
     */
    private boolean progressUsed = false;

    public VoiceMessageVisualPanel2() {
        // initComponents must come first, because the listeners and newProgress need the fields
        // and pnlProgress that it creates.
        initComponents();
        tfDescription.getDocument().addDocumentListener(this);
        tfFile.getDocument().addDocumentListener(this);
        btnBrowse.addActionListener(this);
        newProgress();
    }

    /**
     * The progress of the conversion and copy of the file into the message store.
     */
    public ProgressHandle getProgress() {
        progressUsed = true;
        return progress;
    }

    /**
     * A progress handle runs once: after an edit the next conversion gets a new one, shown in place
     * of the last.
     */
    private void newProgress() {
        // Removing the old bar first keeps exactly one bar in the panel; revalidate then lays out
        // the new one.
        pnlProgress.removeAll();
        progress = ProgressHandleFactory.createHandle(NbBundle.getMessage(VoiceMessageVisualPanel2.class, "VoiceMessageVisualPanel2.name"));
        pnlProgress.add(ProgressHandleFactory.createProgressComponent(progress));
        pnlProgress.revalidate();
        progressUsed = false;
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(VoiceMessageVisualPanel2.class, "VoiceMessageVisualPanel2.name");
    }

    public void setDescription(String description) {
        // A null description becomes an empty field, so getDescription never returns null.
        tfDescription.setText(description == null ? "" : description);
    }

    public String getDescription() {
        return tfDescription.getText();
    }

    /**
     * Path of the chosen WAV file.
     */
    public String getAudioFile() {
        // Returns the text as typed or chosen. This panel does not check that the file exists.
        return tfFile.getText();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the browse button is registered with this listener. Cancelling the chooser leaves
        // the path as it was. Choosing a file sets the path, which fires the document events
        // below.
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter(NbBundle.getMessage(VoiceMessageVisualPanel2.class, "WAVE_FILES"), "wav"));
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            tfFile.setText(chooser.getSelectedFile().getAbsolutePath());
        }
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // A handle that was already given out is replaced before the change is reported. For
        // example, after a conversion has taken the handle, editing the path shows a new bar,
        // ready for the next conversion.
        if (progressUsed) {
            newProgress();
        }
        firePropertyChange(VocalMessageWizardAction.PROP_VALUE_CHANGED, null, this);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        if (progressUsed) {
            newProgress();
        }
        firePropertyChange(VocalMessageWizardAction.PROP_VALUE_CHANGED, null, this);
    }

    /**
     * Attribute changes do not alter the text, so nothing is fired.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
    }

    private void initComponents() {

        lblDescription = new JLabel();
        tfDescription = new JTextField();
        lblFile = new JLabel();
        tfFile = new JTextField();
        btnBrowse = new JButton();
        // BorderLayout lets the single progress component fill this panel.
        pnlProgress = new JPanel(new java.awt.BorderLayout());

        Mnemonics.setLocalizedText(lblDescription, NbBundle.getMessage(VoiceMessageVisualPanel2.class, "VoiceMessageVisualPanel2.lblDescription.text")); // NOI18N
        lblDescription.setLabelFor(tfDescription);
        Mnemonics.setLocalizedText(lblFile, NbBundle.getMessage(VoiceMessageVisualPanel2.class, "VoiceMessageVisualPanel2.lblFile.text")); // NOI18N
        lblFile.setLabelFor(tfFile);
        Mnemonics.setLocalizedText(btnBrowse, NbBundle.getMessage(VoiceMessageVisualPanel2.class, "VoiceMessageVisualPanel2.btnBrowse.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Labels, fields and the browse button form three columns. The fields and the progress
        // panel share the middle column, which prefers 260 pixels and stretches.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblDescription)
                    .addComponent(lblFile))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tfDescription, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                    .addComponent(tfFile, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                    .addComponent(pnlProgress, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnBrowse)
                .addContainerGap())
        );
        // The progress row is fixed at 20 pixels high, and the final gap takes the remaining
        // height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblDescription)
                    .addComponent(tfDescription, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblFile)
                    .addComponent(tfFile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnBrowse))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlProgress, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
}
