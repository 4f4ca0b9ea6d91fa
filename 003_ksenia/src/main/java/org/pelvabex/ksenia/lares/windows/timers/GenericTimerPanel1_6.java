/*
 * Shows one timer section as a single row: a caption with its one-based number, a text field bound
 * to the "description" subsection and a spinner bound to the SUB_TIMERS_RELOAD subsection. The
 * constructor fills the controls from the section before attaching listeners. After that, every
 * text insertion or removal and every spinner change is written straight into the section.
 */
package org.pelvabex.ksenia.lares.windows.timers;

import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.GenericTimerPanel;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

public class GenericTimerPanel1_6 extends JPanel
        implements ChangeListener, DocumentListener {

    /**
     * The timer section read at construction and written on each edit.
     */
    private GeneralSection timer;
    private JLabel jLabel2;
    private JLabel lblTimerCaption;
    private JSpinner sTimer;
    private JTextField tfName;

    public GenericTimerPanel1_6(GeneralSection theTimer) {
        this.timer = theTimer;
        initComponents();

        // Replaces the placeholder caption set in initComponents. The zero-based section index is
        // shown plus one, so index 0 reads as timer 1.
        lblTimerCaption.setText(NbBundle.getMessage(GenericTimerPanel.class, "CPT_TIMER", String.valueOf(theTimer.getIndex() + 1)));
        // The text is set before the document listener is attached; otherwise this load would fire
        // insertUpdate and write the same text back.
        tfName.setText(theTimer.getSubSection("description").toString());
        tfName.getDocument().addDocumentListener(this);
        // The spinner follows the same order, since setValue fires a ChangeEvent and stateChanged
        // writes without checking the source.
        sTimer.setValue(timer.getSubSection(Lares.SUB_TIMERS_RELOAD).getValue());
        sTimer.addChangeListener(this);

    }

    private void initComponents() {

        sTimer = new JSpinner();
        jLabel2 = new JLabel();
        tfName = new JTextField();
        lblTimerCaption = new JLabel();

        // Minimum size of 300 x 48 px for layouts that honour it.
        setMinimumSize(new Dimension(300, 48));

        // Reload values are limited to 1..65535 in steps of 1. The spinner starts at 1 until the
        // constructor loads the stored value.
        sTimer.setModel(new SpinnerNumberModel(Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(65535), Integer.valueOf(1)));

        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel2.setText(NbBundle.getMessage(GenericTimerPanel1_6.class, "GenericTimerPanel1_6.jLabel2.text")); // NOI18N

        tfName.setText(NbBundle.getMessage(GenericTimerPanel1_6.class, "GenericTimerPanel1_6.tfName.text")); // NOI18N

        lblTimerCaption.setHorizontalAlignment(SwingConstants.TRAILING);
        lblTimerCaption.setText(NbBundle.getMessage(GenericTimerPanel1_6.class, "GenericTimerPanel1_6.lblTimerCaption.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The caption takes all spare width, while the text field (162 px), label (140 px) and
        // spinner (62 px) keep fixed widths on the right.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(lblTimerCaption, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(tfName, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(sTimer, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                .addComponent(sTimer)
                .addComponent(tfName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(lblTimerCaption, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
                );
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Any ChangeEvent, whatever its source, stores the spinner's current value object
        // unchanged.
        timer.getSubSection(Lares.SUB_TIMERS_RELOAD).setValue(sTimer.getValue());
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Writes the whole current text, not just the inserted piece, which is why the same code
        // also serves removals.
        if (e.getDocument().equals(tfName.getDocument())) {
            timer.getSubSection("description").setValue(tfName.getText());
        }
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        // A deletion needs the same work as an insertion: copy the full text to the section.
        insertUpdate(e);
    }

    /**
     * Attribute changes do not alter the text, so nothing is written.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
    }
}
