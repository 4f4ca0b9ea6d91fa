package org.pelvabex.ksenia.lares.windows.wls.enroll;

import java.awt.Component;
import java.awt.Dialog;
import java.text.MessageFormat;

import javax.swing.JComponent;

import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.lares.Lares;
import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.actions.CallableSystemAction;

/**
 * Wireless enrolment wizard: receivers, then repeaters, then devices, with no way back. The steps
 * read the panel from the wizard property "LocalPanel" and drive the BackgroundEnroller found
 * under "Enroller", which runs on its own thread for the whole wizard and is stopped when the
 * wizard closes, however it closes.
 */
public final class EnrollWizardAction extends CallableSystemAction {

    private static EnrollWizardAction _instance = null;

    private Lares localLares;

    /**
     * One shared action. Every call replaces the panel, so performAction works on the panel of the
     * latest getDefault.
     */
    public static EnrollWizardAction getDefault(Lares panel) {
        if (_instance == null) {
            _instance = new EnrollWizardAction();
        }
        _instance.localLares = panel;
        return _instance;
    }

    @Override
    public void performAction() {
        WizardDescriptor.Panel[] panels = new WizardDescriptor.Panel[]{
            new EnrollReceiversWP(),
            new EnrollRepeatersWP(),
            new EnrollDevicesWP()
        };
        String[] steps = new String[panels.length];
        for (int i = 0; i < panels.length; i++) {
            Component c = panels[i].getComponent();
            // Step names come from the component names, and every panel shares this one array.
            steps[i] = c.getName();
            if (c instanceof JComponent) {
                JComponent jc = (JComponent) c;
                jc.putClientProperty("WizardPanel_contentSelectedIndex", Integer.valueOf(i));
                jc.putClientProperty("WizardPanel_contentData", steps);
                jc.putClientProperty("WizardPanel_autoWizardStyle", Boolean.TRUE);
                jc.putClientProperty("WizardPanel_contentDisplayed", Boolean.TRUE);
                jc.putClientProperty("WizardPanel_contentNumbered", Boolean.TRUE);
            }
        }
        // A new enroller for each run; the steps reach it through the "Enroller" property.
        BackgroundEnroller enroller = new BackgroundEnroller(localLares);
        WizardDescriptor wizardDescriptor = new WizardDescriptor(new EnrollerWizardIterator(panels));
        // The properties must be there before the first step reads its settings.
        wizardDescriptor.putProperty("LocalPanel", localLares);
        wizardDescriptor.putProperty("Enroller", enroller);
        // {0} will be replaced by WizardDescriptor.Panel.getComponent().getName()
        wizardDescriptor.setTitleFormat(new MessageFormat("{0}"));
        wizardDescriptor.setTitle(getName());
        // Started before the dialog opens, so it is already running when the first step uses it.
        new Thread(enroller, "Wireless enroller").start();
        try {
            Dialog dialog = DialogDisplayer.getDefault().createDialog(wizardDescriptor);
            // The wizard dialog is modal, so this returns only when the wizard closes, and the
            // finally block runs then.
            dialog.setVisible(true);
            dialog.toFront();
        } finally {
            // The enroller leaves its loop only through the stop command, which also ends the
            // enrol realtime mode and clears "AvoidCodeRequest"; the steps leave
            // "AvoidCommandPackets" set, so it is cleared here.
            enroller.executeCommand(BackgroundEnroller.ENROLL_CMD_STOP);
            NbPreferences.forModule(ProtocolHelper.class).putBoolean(ProtocolHelper.PROP_AVOID_COMMAND_PACKETS, false);
        }
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(EnrollWizardAction.class, "CTL_EnrollWizard");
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
        // Keeps performAction on the event thread, where the modal dialog is created.
        return false;
    }
}
