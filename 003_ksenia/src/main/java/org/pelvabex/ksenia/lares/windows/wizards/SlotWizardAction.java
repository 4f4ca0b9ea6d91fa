package org.pelvabex.ksenia.lares.windows.wizards;

import java.awt.Component;
import java.awt.Dialog;
import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;

/**
 * Base of the one-step wizards that add an element in a free slot (AND zone, code, key, output).
 * The step is the element's own editor panel, which writes straight into the slot's section while
 * the user edits, so the wizard only tells Finish from Cancel: cancelling puts the slot back to its
 * defaults. Each subclass is a shared action that its static getDefault rebinds to a Lares and a
 * slot before each run.
 */
public abstract class SlotWizardAction extends CallableSystemAction {

    /**
     * Set by bind before each run. Without a bind they stay null and 0.
     */
    protected Lares localLares;
    protected int index;

    /**
     * Overwrites the previous binding, so the shared instance always edits the slot bound last.
     */
    protected void bind(Lares panel, int slot) {
        this.localLares = panel;
        this.index = slot;
    }

    /**
     * The editor panel of the slot; its name is the step name.
     */
    protected abstract JComponent createStep();

    /**
     * The section the step edits.
     */
    protected abstract GeneralSection getSlot();

    @Override
    public void performAction() {
        // A new step panel on each run, so it is built for the slot just bound.
        JComponent step = createStep();
        // Same client properties as the other wizards: the step list on the left, numbered.
        step.putClientProperty("WizardPanel_contentSelectedIndex", Integer.valueOf(0));
        step.putClientProperty("WizardPanel_contentData", new String[]{step.getName()});
        step.putClientProperty("WizardPanel_autoWizardStyle", Boolean.TRUE);
        step.putClientProperty("WizardPanel_contentDisplayed", Boolean.TRUE);
        step.putClientProperty("WizardPanel_contentNumbered", Boolean.TRUE);
        @SuppressWarnings("unchecked")
        WizardDescriptor.Panel<WizardDescriptor>[] panels = new WizardDescriptor.Panel[]{new StepPanel(step)};
        WizardDescriptor wizardDescriptor = new WizardDescriptor(panels);
        // {0} will be replaced by WizardDescriptor.Panel.getComponent().getName()
        wizardDescriptor.setTitleFormat(new MessageFormat("{0}"));
        wizardDescriptor.setTitle(getName());
        Dialog dialog = DialogDisplayer.getDefault().createDialog(wizardDescriptor);
        // getValue is read only after setVisible returns, which relies on the wizard dialog being
        // modal.
        dialog.setVisible(true);
        dialog.toFront();
        // Any close other than Finish, including the window close button, counts as cancel.
        if (wizardDescriptor.getValue() != WizardDescriptor.FINISH_OPTION) {
            // Rolls back whatever the step has already written into the section.
            getSlot().setToDefault();
        }
    }

    @Override
    public String iconResource() {
        return null;
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // performAction runs synchronously on the thread that invokes the action.
        return false;
    }

    /**
     * Wraps a ready-made component. It keeps no settings and never fires change events, so the
     * Finish button's state never changes.
     */
    private static final class StepPanel implements WizardDescriptor.Panel<WizardDescriptor> {

        private final Component component;

        StepPanel(Component component) {
            this.component = component;
        }

        @Override
        public Component getComponent() {
            return component;
        }

        @Override
        public HelpCtx getHelp() {
            return HelpCtx.DEFAULT_HELP;
        }

        @Override
        public void readSettings(WizardDescriptor settings) {
        }

        @Override
        public void storeSettings(WizardDescriptor settings) {
        }

        /**
         * Always valid: the editor panel checks its own fields as they are edited.
         */
        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public void addChangeListener(ChangeListener l) {
        }

        @Override
        public void removeChangeListener(ChangeListener l) {
        }
    }
}
