/*
 * Runs a four-step modal wizard over one Gemino device. The phonebook, voice message and
 * Contact-ID steps each show how many entries are in use and have a button that starts the
 * matching add wizard, and the last step offers sending. performAction builds one StepPanel per
 * step constant, gives every panel the same list of step titles, and drives the panels with an
 * anonymous iterator over the panel array. Each time a step is shown, its count is read again from
 * the device groups. After Finish, the device fires a global refresh and, if the send box is
 * ticked, sends the whole configuration.
 */
package org.pelvabex.ksenia.gemino.windows.wizards.programming;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.NoSuchElementException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.GeminoHelper;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * The programming wizard of a Gemino: it leads through the phonebook, the voice messages and the
 * Contact-ID destinations, each step showing how many entries are in use and opening the wizard
 * that adds one, and at the end sends the whole configuration to the device when asked.
 */
public final class ProgrammingWizardAction extends CallableSystemAction {

    /**
     * The step constants are at once indexes into the panels array, the iterator's position and
     * the suffix of the bundle keys BTN_Add_, TTL_Step_ and MSG_Info_. Their values must therefore
     * stay 0 to 3 in this order.
     */
    private static final int STEP_PHONEBOOK = 0;
    private static final int STEP_VOICE = 1;
    private static final int STEP_CONTACT_ID = 2;
    private static final int STEP_SEND = 3;

    /**
     * _gemino is whatever device the last getDefault call bound. It must be set before
     * performAction runs, because the title reads gemino.getData().
     */
    private static ProgrammingWizardAction _instance = null;
    private GSMSections _gemino;

    /**
     * Rebinds the shared instance to this device; a later call replaces it.
     */
    public static ProgrammingWizardAction getDefault(GSMSections gemino) {
        if (_instance == null) {
            _instance = new ProgrammingWizardAction();
        }
        _instance._gemino = gemino;
        return _instance;
    }

    @Override
    public void performAction() {
        // Reading the field once keeps this run on one device, even if getDefault rebinds the
        // shared instance while the dialog is open.
        final GSMSections gemino = _gemino;
        // The array order must follow the step constants, because panels[STEP_SEND] is looked up
        // by its constant after the dialog closes.
        final StepPanel[] panels = new StepPanel[]{
            new StepPanel(gemino, STEP_PHONEBOOK),
            new StepPanel(gemino, STEP_VOICE),
            new StepPanel(gemino, STEP_CONTACT_ID),
            new StepPanel(gemino, STEP_SEND)};
        // All panels share one array of step titles for the wizard's content list. Each title
        // comes from a component's getName, which is its TTL_Step_ bundle entry.
        String[] steps = new String[panels.length];
        for (int i = 0; i < panels.length; i++) {
            steps[i] = panels[i].getComponent().getName();
        }
        for (int i = 0; i < panels.length; i++) {
            JPanel c = panels[i].getComponent();
            // Each panel carries its own position, so the content list highlights entry i while
            // that panel is current. Numbered content shows the four titles as 1 to 4.
            c.putClientProperty(WizardDescriptor.PROP_CONTENT_SELECTED_INDEX, Integer.valueOf(i));
            c.putClientProperty(WizardDescriptor.PROP_CONTENT_DATA, steps);
            c.putClientProperty(WizardDescriptor.PROP_AUTO_WIZARD_STYLE, Boolean.TRUE);
            c.putClientProperty(WizardDescriptor.PROP_CONTENT_DISPLAYED, Boolean.TRUE);
            c.putClientProperty(WizardDescriptor.PROP_CONTENT_NUMBERED, Boolean.TRUE);
        }
        WizardDescriptor wizardDescriptor = new WizardDescriptor(new WizardDescriptor.Iterator() {
            // Position in panels, from 0 to panels.length - 1. Next and Back move it by one, and
            // the bounds checks below keep it in range.
            private int index = 0;

            @Override
            public WizardDescriptor.Panel current() {
                return panels[index];
            }

            @Override
            public String name() {
                // Fills the {1} of the title format. At the third step the arguments are 3 and 4.
                return NbBundle.getMessage(ProgrammingWizardAction.class, "LBL_StepOf", index + 1, panels.length);
            }

            @Override
            public boolean hasNext() {
                // With four panels, Next is offered at indexes 0 to 2 and not at 3.
                return index < panels.length - 1;
            }

            @Override
            public boolean hasPrevious() {
                return index > 0;
            }

            @Override
            public void nextPanel() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                index++;
            }

            @Override
            public void previousPanel() {
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                index--;
            }

            // Listeners can be ignored because the number of panels never changes.
            @Override
            public void addChangeListener(ChangeListener l) {
            }

            @Override
            public void removeChangeListener(ChangeListener l) {
            }
        });
        wizardDescriptor.setTitleFormat(new MessageFormat("{0} ({1})"));
        wizardDescriptor.setTitle(NbBundle.getMessage(ProgrammingWizardAction.class, "TTL_ProgrammingWizard", gemino.getData().getName()));
        Dialog dialog = DialogDisplayer.getDefault().createDialog(wizardDescriptor);
        // The dialog is modal, so the result can be read right after it closes.
        dialog.setVisible(true);
        dialog.toFront();
        // Cancel or closing the window leaves a value other than FINISH_OPTION, so nothing is
        // refreshed or sent. Every step can finish, so this branch can also run from the first
        // step. The panels are new on each run, so the send box is unticked unless the user
        // visited the last step and ticked it.
        if (wizardDescriptor.getValue() == WizardDescriptor.FINISH_OPTION) {
            // The open windows of the device read the data again.
            gemino.firePropChange("GlobalRefresh", 0, 1);
            if (panels[STEP_SEND].getComponent().isSendSelected()) {
                gemino.performSendAllAction(null, false);
            }
        }
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(ProgrammingWizardAction.class, "CTL_ProgrammingWizard");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // Returning false runs performAction synchronously in the calling thread. The modal
        // dialog, and reading its result right after it closes, rely on this.
        return false;
    }

    /**
     * Entries of the group that are in use (not default).
     */
    private static int countUsed(GeneralSectionGroup group) {
        // An empty group gives 0. For example, three sections of which one is default give 2.
        int count = 0;
        for (GeneralSection gs : group.getSections()) {
            if (!gs.isDefault()) {
                count++;
            }
        }
        return count;
    }

    private static final class StepPanel implements WizardDescriptor.FinishablePanel {

        private final StepVisualPanel component;

        StepPanel(GSMSections gemino, int step) {
            component = new StepVisualPanel(gemino, step);
        }

        @Override
        public StepVisualPanel getComponent() {
            return component;
        }

        @Override
        public HelpCtx getHelp() {
            return HelpCtx.DEFAULT_HELP;
        }

        @Override
        public boolean isValid() {
            // Every step is always valid and can finish, so Next and Finish stay enabled and no
            // change event ever needs firing.
            return true;
        }

        @Override
        public boolean isFinishPanel() {
            return true;
        }

        @Override
        public void addChangeListener(ChangeListener l) {
        }

        @Override
        public void removeChangeListener(ChangeListener l) {
        }

        /**
         * The wizard calls readSettings each time this panel becomes current. Counts changed by an
         * add wizard are therefore shown fresh when the user returns to a step.
         */
        @Override
        public void readSettings(Object settings) {
            component.refresh();
        }

        @Override
        public void storeSettings(Object settings) {
        }
    }

    /**
     * One step: a text telling how many entries are in use and a button opening the wizard that
     * adds one; the last step has the choice to send the configuration.
     */
    private static final class StepVisualPanel extends JPanel implements ActionListener {

        private final GSMSections gemino;
        private final int step;
        private final JLabel lblInfo = new JLabel();
        private final JButton btnAdd = new JButton();
        private final JCheckBox cbSend = new JCheckBox();

        StepVisualPanel(GSMSections gemino, int step) {
            this.gemino = gemino;
            this.step = step;
            // The send step has no add button, so no BTN_Add_3 entry is looked up; its button is
            // hidden below.
            btnAdd.setText(step == STEP_SEND ? "" : NbBundle.getMessage(ProgrammingWizardAction.class, "BTN_Add_" + step));
            btnAdd.addActionListener(this);
            cbSend.setText(NbBundle.getMessage(ProgrammingWizardAction.class, "CB_SendToDevice"));
            btnAdd.setVisible(step != STEP_SEND);
            cbSend.setVisible(step == STEP_SEND);
            GroupLayout layout = new GroupLayout(this);
            setLayout(layout);
            layout.setAutoCreateContainerGaps(true);
            layout.setAutoCreateGaps(true);
            // The info label prefers 400 pixels and may stretch. The bottom container gap takes
            // the spare height, so the rows stay at the top.
            layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblInfo, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                    .addComponent(btnAdd)
                    .addComponent(cbSend));
            layout.setVerticalGroup(layout.createSequentialGroup()
                    .addComponent(lblInfo)
                    .addComponent(btnAdd)
                    .addComponent(cbSend)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        }

        @Override
        public String getName() {
            return NbBundle.getMessage(ProgrammingWizardAction.class, "TTL_Step_" + step);
        }

        boolean isSendSelected() {
            return cbSend.isSelected();
        }

        void refresh() {
            // Each counting case reads the device group that belongs to its step. The send step
            // falls to the default case, which uses a message with no count.
            switch (step) {
                case STEP_PHONEBOOK:
                    lblInfo.setText(NbBundle.getMessage(ProgrammingWizardAction.class, "MSG_Info_0", countUsed(gemino.getRubrica())));
                    break;
                case STEP_VOICE:
                    lblInfo.setText(NbBundle.getMessage(ProgrammingWizardAction.class, "MSG_Info_1", countUsed(gemino.getVocalFAT())));
                    break;
                case STEP_CONTACT_ID:
                    lblInfo.setText(NbBundle.getMessage(ProgrammingWizardAction.class, "MSG_Info_2", countUsed(gemino.getDestinatariCID())));
                    break;
                default:
                    lblInfo.setText(NbBundle.getMessage(ProgrammingWizardAction.class, "MSG_Info_3"));
                    break;
            }
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The send step only reaches the default branch, and its button is hidden anyway.
            // After any add, refresh counts again so the label shows the new total.
            switch (step) {
                case STEP_PHONEBOOK:
                    GeminoHelper.addPhonebookEntry(null, gemino);
                    break;
                case STEP_VOICE:
                    GeminoHelper.addVocalMessageEntry(null, gemino);
                    break;
                case STEP_CONTACT_ID:
                    GeminoHelper.addContactIDEntry(null, gemino);
                    break;
                default:
                    break;
            }
            refresh();
        }
    }
}
