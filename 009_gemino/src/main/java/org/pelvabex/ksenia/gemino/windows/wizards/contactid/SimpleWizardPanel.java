package org.pelvabex.ksenia.gemino.windows.wizards.contactid;

import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.gemino.DevicesCommon;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

/**
 * Wizard step that fills the zone table and the control event table in one pass during validation,
 * showing progress while it runs.
 */
public class SimpleWizardPanel implements WizardDescriptor.AsynchronousValidatingPanel {

    private SimpleVisualPanel component;
    private GSMSections _gemino;

    public SimpleWizardPanel(GSMSections _gemino)
    {
        this._gemino = _gemino;
    }

    // Get the visual component for the panel. In this template, the component
    // is kept separate. This can be more efficient: if the wizard is created
    // but never displayed, or not all panels are displayed, it is better to
    // create only those which really need to be visible.
    @Override
    public SimpleVisualPanel getComponent() {
        if (component == null) {
            component = new SimpleVisualPanel(_gemino);
        }
        return component;
    }

    @Override
    public HelpCtx getHelp() {
        // Show no Help button for this panel:
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public boolean isValid() {
        // If it depends on some condition (form filled out...) and
        // this condition changes (last form field filled in...) then
        // use ChangeSupport to implement add/removeChangeListener below.
        // WizardDescriptor.ERROR/WARNING/INFORMATION_MESSAGE will also be useful.
        return true;
    }

    @Override
    public final void addChangeListener(ChangeListener l) {
    }

    @Override
    public final void removeChangeListener(ChangeListener l) {
    }
    // You can use a settings object to keep track of state. Normally the
    // settings object will be the WizardDescriptor, so you can use
    // WizardDescriptor.getProperty & putProperty to store information entered
    // by the user.
    @Override
    public void readSettings(Object settings) {

    }

    @Override
    public void storeSettings(Object settings) {
    }

    @Override
    public void prepareValidation() {
        // disable buttons
        getComponent().setEnabledComponents(false);
    }

    @Override
    public void validate() throws WizardValidationException {
        getComponent().resetProgress();
        getComponent().getProgress().setDisplayName(NbBundle.getMessage(SimpleWizardPanel.class, "MSG_Working"));
        // get zones
        String[] zones = getComponent().getZones();
        // Eight fixed units are reserved after the zones, one per control event, so a list of 5
        // zones gives 5 + 4 + 4 = 13 units of work.
        getComponent().getProgress().start(zones.length + 4 + 4);
        int work = 0;

        // assign to access events
        for (int j =  0; j < zones.length; j++) 
        {
            String d = zones[j];
            // Progress advances before the null check, so a skipped zone still counts as one unit
            // of work.
            getComponent().getProgress().progress(work++);

            if (null == d)
                continue;

            // A zone name is used both as text and as description of its spoken message; if no
            // message can be added the zone is skipped and takes no table row.
            VocalMessageSection vms = GSMSections.addTTSMessageToFAT(d, d, _gemino);
            if (vms == null)
                continue;
            
            GeneralSection gs = null;
            // Takes the first row still marked as default, which counts as free; once filled it is
            // expected to no longer be default, so the next zone gets the next row.
            int count = _gemino.getTabellaCCC().getSections().size();
            for (int i = 0; i < count; i++)
            {
                gs = _gemino.getTabellaCCC().getSectionAtIndex(i);
                if (gs.isDefault() == true)
                    break;
                gs = null;
            }
            // A full table ends the work for this zone silently, with no validation error raised.
            if (gs == null) 
                continue;

            String eve = "000";
            gs.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_CODICE_EVENTO).setValue(eve);
            // The code follows the 1-based zone position padded to three digits, so the first zone
            // gets "001" and the twelfth "012", even when earlier zones were skipped.
            gs.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_CODICE_CCC).setValue(CommonLib.padLeft(String.valueOf(j+1), 3, '0'));
            gs.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_STRINGA).setValue(d);

            // The stored voice index is one higher than the section's own index, so a message at
            // index 0 is written as 1.
            gs.getSubSection(GSMSections.SUB_CONTACT_ID_CCC_VOICE_INDEX).setValue(vms.getIndex()+1);
        }

        // now add control events
        getComponent().getProgress().progress(work++);
        // Each call below is preceded by one progress step, matching the eight units reserved at
        // the start.
        addEventToList("1130", NbBundle.getMessage(DevicesCommon.class, "BURGLARY"), "BA");
        getComponent().getProgress().progress(work++);
        addEventToList("3130", NbBundle.getMessage(DevicesCommon.class, "BURGLARY_RESTORAL"), "BR");
        getComponent().getProgress().progress(work++);
        addEventToList("1137", NbBundle.getMessage(DevicesCommon.class, "TAMPER"), "TA");
        getComponent().getProgress().progress(work++);
        addEventToList("3137", NbBundle.getMessage(DevicesCommon.class, "TAMPER RESTORAL"), "TR");
        getComponent().getProgress().progress(work++);
        addEventToList("1301", NbBundle.getMessage(DevicesCommon.class, "AC LOSS"), "AT");
        getComponent().getProgress().progress(work++);
        addEventToList("1302", NbBundle.getMessage(DevicesCommon.class, "LOW BATTERY"), "YT");
        getComponent().getProgress().progress(work++);
        addEventToList("3301", NbBundle.getMessage(DevicesCommon.class, "AC LOSS RESTORAL"), "AR");
        getComponent().getProgress().progress(work++);
        addEventToList("3302", NbBundle.getMessage(DevicesCommon.class, "LOW BATTERY RESTORAL"), "YR");
    }

    /**
     * Adds one control event to the first free (default) row of the event table, together with a
     * spoken message of its description; does nothing if either the message or a free row is
     * missing.
     */
    private void addEventToList(String code, String description, String SIA) 
    {
        VocalMessageSection vms = GSMSections.addTTSMessageToFAT(description, description, _gemino);
        if (vms == null)
            return;

        GeneralSection gs = null;
        int count = _gemino.getEventiCID().getSections().size();
        for (int i = 0; i < count; i++)
        {
            gs = _gemino.getEventiCID().getSectionAtIndex(i);
            if (gs.isDefault() == true)
                break;
            gs = null;
        }
        if (gs == null) 
            return;

        gs.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_CODICE_EVENTO).setValue(code);
        gs.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_STRINGA).setValue(description);
        // As for zones, the voice index is stored one higher than the section index.
        gs.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_VOICE_INDEX).setValue(vms.getIndex()+1);
        gs.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_SIA).setValue(SIA);
    }
}
