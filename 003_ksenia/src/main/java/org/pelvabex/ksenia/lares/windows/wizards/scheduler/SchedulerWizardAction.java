package org.pelvabex.ksenia.lares.windows.wizards.scheduler;

import java.awt.Component;
import java.awt.Dialog;
import java.text.MessageFormat;

import javax.swing.JComponent;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.scheduler.CompactModelPanel;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * An action which manage the display of wizard for the management of the scheduler models.
 */
public final class SchedulerWizardAction extends CallableSystemAction {

    /**
     * Describe the Local Lares Model
     */
    public static final String PROP_LOCAL_LARES = "LocalLares";
    /**
     * Describe the local scheduler model
     */
    public static final String PROP_LOCAL_MODEL = "LocalModel";
    /**
     * Describes the supposed assigned scheduler timers
     */
    public static final String PROP_SUPPOSED_ASSIGNED = "SupposedAssignedTimers";
    /**
     * Describes the supposed scheduler timers
     */
    public static final String PROP_SUPPOSED_TIMERS = "SupposedTimers";
    /**
     * Describes the supposed scheduler arms
     */
    public static final String PROP_SUPPOSED_ARMS = "SupposedArms";
    /**
     * Describes the supposed scheduler code groups
     */
    public static final String PROP_SUPPOSED_CODE_GROUPS = "SupposedGroups";
    /**
     * Describes the supposed scheduler code group modes
     */
    public static final String PROP_SUPPOSED_CODE_GROUP_MODES = "SupposedGroupsModes";
    /**
     * Describe the year start in the wizard
     */
    public static final String PROP_YS = "YS";
    /**
     * Describe the month start in the wizard
     */
    public static final String PROP_MS = "MS";
    /**
     * Describe the day start in the wizard
     */
    public static final String PROP_DS = "DS";
    /**
     * Describe the day of week start in the wizard
     */
    public static final String PROP_DowS = "DowS";
    /**
     * Describe the year end in the wizard
     */
    public static final String PROP_YE = "YE";
    /**
     * Describe the month end in the wizard
     */
    public static final String PROP_ME = "ME";
    /**
     * Describe the day end in the wizard
     */
    public static final String PROP_DE = "DE";
    /**
     * Describe the day of week end in the wizard
     */
    public static final String PROP_DowE = "DowE";
    private WizardDescriptor.Panel[] panels;
    /**
     * A single shared instance; each getDefault() call changes its state, so a wizard reads
     * whatever arguments were passed last.
     */
    private static SchedulerWizardAction _instance = null;
    private Lares localLares;
    private GeneralSection localModel;

    /**
     * Obtain the component of the wizard
     * @param panel the Lares data
     * @param model the scheduler model
     * @return the component
     */
    public static SchedulerWizardAction getDefault(Lares panel, GeneralSection model) {
        if (_instance == null) {
            _instance = new SchedulerWizardAction();
        }
        // The arguments are stored on the shared instance, so performAction() uses them even if it
        // is later reached through the no-argument getDefault().
        _instance.localLares = panel;
        _instance.localModel = model;
        // Clearing the panels forces getPanels() to build new panels, so no wizard reuses the
        // panels of an earlier run.
        _instance.panels = null;
        return _instance;
    }

    /**
     * Obtain the default component of the wizard
     * @return the component
     */
    public static SchedulerWizardAction getDefault() {
        if (_instance == null) {
            _instance = new SchedulerWizardAction();
        }
        // Keeps the earlier Lares and model, but still forces new panels on the next run.
        _instance.panels = null;
        return _instance;
    }

    /**
     * Manage the action to display the wizard
     */
    @Override
    public void performAction() {
        WizardDescriptor wizardDescriptor = new WizardDescriptor(getPanels());

        wizardDescriptor.putProperty(PROP_LOCAL_LARES, localLares);
        wizardDescriptor.putProperty(PROP_LOCAL_MODEL, localModel);
        // Read through the static instance; this matches localModel because only one instance is
        // ever created.
        GeneralSection model = _instance.localModel;
        // Masked to the low byte, so a negative stored value reads as 0..255; for example, -1
        // becomes 255.
        int YS = (((Integer) model.getSubSection(Lares.SUB_SCHEDULER_Y_START).getValue()).intValue() & 0xFF);
        int MS = (((Integer) model.getSubSection(Lares.SUB_SCHEDULER_M_START).getValue()).intValue() & 0xFF);
        int DS = (((Integer) model.getSubSection(Lares.SUB_SCHEDULER_D_START).getValue()).intValue() & 0xFF);
        int DowS = (((Integer) model.getSubSection(Lares.SUB_SCHEDULER_DOW_START).getValue()).intValue() & 0xFF);
        int YE = (((Integer) model.getSubSection(Lares.SUB_SCHEDULER_Y_STOP).getValue()).intValue() & 0xFF);
        int ME = (((Integer) model.getSubSection(Lares.SUB_SCHEDULER_M_STOP).getValue()).intValue() & 0xFF);
        int DE = (((Integer) model.getSubSection(Lares.SUB_SCHEDULER_D_STOP).getValue()).intValue() & 0xFF);
        int DowE = (((Integer) model.getSubSection(Lares.SUB_SCHEDULER_DOW_STOP).getValue()).intValue() & 0xFF);
        wizardDescriptor.putProperty(PROP_YS, YS);
        wizardDescriptor.putProperty(PROP_MS, MS);
        wizardDescriptor.putProperty(PROP_DS, DS);
        wizardDescriptor.putProperty(PROP_DowS, DowS);
        wizardDescriptor.putProperty(PROP_YE, YE);
        wizardDescriptor.putProperty(PROP_ME, ME);
        wizardDescriptor.putProperty(PROP_DE, DE);
        wizardDescriptor.putProperty(PROP_DowE, DowE);
        // A format of "{0}" shows only the title set below, with no step name added.
        wizardDescriptor.setTitleFormat(new MessageFormat("{0}"));
        wizardDescriptor.setTitle(NbBundle.getMessage(SchedulerWizardAction.class, "NUOVOMODELLO"));
        Dialog dialog = DialogDisplayer.getDefault().createDialog(wizardDescriptor);
        // For a modal dialog this call blocks until the wizard closes, so the result can be read
        // right after it.
        dialog.setVisible(true);
        dialog.toFront();
        // Closing the window or pressing Cancel both count as cancelled; only Finish writes the
        // changes back.
        boolean cancelled = wizardDescriptor.getValue() != WizardDescriptor.FINISH_OPTION;
        if (!cancelled) {
            // Writes back the values the wizard panel left under these keys; they are boxed
            // Integers within 0..255 unless the panel changed them.
            localModel.getSubSection(Lares.SUB_SCHEDULER_Y_START).setValue(wizardDescriptor.getProperty(PROP_YS));
            localModel.getSubSection(Lares.SUB_SCHEDULER_M_START).setValue(wizardDescriptor.getProperty(PROP_MS));
            localModel.getSubSection(Lares.SUB_SCHEDULER_D_START).setValue(wizardDescriptor.getProperty(PROP_DS));
            localModel.getSubSection(Lares.SUB_SCHEDULER_DOW_START).setValue(wizardDescriptor.getProperty(PROP_DowS));
            localModel.getSubSection(Lares.SUB_SCHEDULER_Y_STOP).setValue(wizardDescriptor.getProperty(PROP_YE));
            localModel.getSubSection(Lares.SUB_SCHEDULER_M_STOP).setValue(wizardDescriptor.getProperty(PROP_ME));
            localModel.getSubSection(Lares.SUB_SCHEDULER_D_STOP).setValue(wizardDescriptor.getProperty(PROP_DE));
            localModel.getSubSection(Lares.SUB_SCHEDULER_DOW_STOP).setValue(wizardDescriptor.getProperty(PROP_DowE));
            // The timers, arm requests and code groups drawn in the detailed step are merged into
            // the panel's own sections and assigned to this model, before sorting moves it.
            CompactModelPanel.parseSupposedArmRequests(localLares,
                    (GeneralSectionGroup) wizardDescriptor.getProperty(PROP_SUPPOSED_ARMS),
                    (GeneralSectionGroup) wizardDescriptor.getProperty(PROP_SUPPOSED_TIMERS),
                    (int[]) wizardDescriptor.getProperty(PROP_SUPPOSED_ASSIGNED),
                    localModel.getIndex(),
                    (GeneralSectionGroup) wizardDescriptor.getProperty(PROP_SUPPOSED_CODE_GROUPS));
            // Sorting is needed because changing the start and end dates may change the order of
            // the models.
            localLares.sortSchedulerModels();
        }
    }

    private WizardDescriptor.Panel[] getPanels() {
        if (panels == null) {
            // The date range, then the detailed model of the day (timers, arm requests and code
            // groups).
            panels = new WizardDescriptor.Panel[]{
                new SchedulerWizardPanel1(),
                new SchedulerWizardPanel2(localLares, localModel.getIndex())
            };
            String[] steps = new String[panels.length];
            for (int i = 0; i < panels.length; i++) {
                Component c = panels[i].getComponent();
                // Default step name to component name of panel.
                steps[i] = c.getName();
                if (c instanceof JComponent) { // assume Swing components
                    JComponent jc = (JComponent) c;
                    // Sets step number of a component
                    jc.putClientProperty("WizardPanel_contentSelectedIndex", new Integer(i));
                    // Sets steps names for a panel
                    jc.putClientProperty("WizardPanel_contentData", steps);
                    // Turn on subtitle creation on each step
                    jc.putClientProperty("WizardPanel_autoWizardStyle", Boolean.TRUE);
                    // Show steps on the left side with the image on the background
                    jc.putClientProperty("WizardPanel_contentDisplayed", Boolean.TRUE);
                    // Turn on numbering of all steps
                    jc.putClientProperty("WizardPanel_contentNumbered", Boolean.TRUE);
                }
            }
        }
        return panels;
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(SchedulerWizardAction.class, "NUOVOMODELLO");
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
        // Runs performAction() synchronously, on the calling thread, which is needed to open the
        // modal Swing dialog there.
        return false;
    }
}
