/*
 * Shows one timer as a caption, a name field and a reload spinner, and keeps the timer's sections
 * in step with them. The constructors store the timer and the optional name section, build the
 * widgets, then load the current values. Listeners are attached only after loading, so every later
 * keystroke or spinner step is written straight back into the sections with no separate save.
 * Whether timerName is null decides, both when loading and when writing, where the name is read
 * and stored.
 */
package org.pelvabex.ksenia.lares.windows;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.openide.util.NbBundle;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;

/**
 * One row for a single timer: an editable name and a reload value, both written back as soon as
 * they change. The name lives in the timer's "description" subsection (single-argument form, the
 * new timer table) or in subsection 0 of a separate name section (two-argument form).
 */
public class GenericTimerPanel extends javax.swing.JPanel implements ChangeListener, DocumentListener {

    /**
     * timerName stays null with the single-argument constructor. That null is the switch that
     * dataToForm and insertUpdate test to choose the timer's description subsection instead of
     * subsection 0 of the name section.
     */
    private GeneralSection timer, timerName = null;

    public GenericTimerPanel(GeneralSection theTimer) {
        this(theTimer, null);
    }

    public GenericTimerPanel(GeneralSection theTimer, GeneralSection timerName) {
        timer = theTimer;
        this.timerName = timerName;

        // initComponents must run before dataToForm, because dataToForm fills the widgets that
        // initComponents creates and attaches listeners to them.
        initComponents();
        dataToForm();
    }

    private void dataToForm() {
        // Indices are zero-based, so the timer at index 0 is captioned with 1.
        lblTimerCaption.setText(NbBundle.getMessage(GenericTimerPanel.class, "CPT_TIMER", String.valueOf(timer.getIndex() + 1)));
        tfName.setText(timerName == null ? timer.getSubSection("description").toString() : timerName.getSubSection(0).toString());
        sTimer.setValue(timer.getSubSection(Lares.SUB_TIMERS_RELOAD).getValue());

        // The listeners are added only after the initial values, so loading does not write back.
        tfName.getDocument().addDocumentListener(this);
        sTimer.addChangeListener(this);
    }

    /**
     * Creates the four widgets and lays them out in a single row. The caption stretches, while the
     * name field, label and spinner keep fixed widths of 162, 140 and 62 pixels.
     */
    private void initComponents() {

        sTimer = new javax.swing.JSpinner();
        jLabel2 = new javax.swing.JLabel();
        tfName = new javax.swing.JTextField();
        lblTimerCaption = new javax.swing.JLabel();

        setMinimumSize(new java.awt.Dimension(300, 48));

        // Reload values are limited to 1 through 65535 (a 16-bit word).
        sTimer.setModel(new SpinnerNumberModel(Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(65535), Integer.valueOf(1)));

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel2.setText(NbBundle.getMessage(GenericTimerPanel.class, "GenericTimerPanel.jLabel2.text")); // NOI18N

        lblTimerCaption.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(lblTimerCaption, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfName, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sTimer, javax.swing.GroupLayout.PREFERRED_SIZE, 62, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTimerCaption, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(tfName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(sTimer))
                .addContainerGap())
        );
    }

    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel lblTimerCaption;
    private javax.swing.JSpinner sTimer;
    private javax.swing.JTextField tfName;

    @Override
    public void stateChanged(ChangeEvent e) {
        // Each spinner step or typed value writes the spinner's current value at once into the
        // reload subsection. That value is an Integer from the number model, within 1 through
        // 65535.
        timer.getSubSection(Lares.SUB_TIMERS_RELOAD).setValue(sTimer.getValue());
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Writes the whole text of the field, not only the inserted part, so the section always
        // holds the name as shown.
        if (timerName == null) {
            timer.getSubSection("description").setValue(tfName.getText());
        } else {
            timerName.getSubSection(0).setValue(tfName.getText());
        }
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        // A deletion needs the same full-text write, so it reuses insertUpdate; deleting the last
        // letter of "Door" writes "Doo".
        insertUpdate(e);
    }

    /**
     * Attribute changes do not alter a plain text field's content, so there is nothing to write.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
    }
}
