/*
 * A single shared action runs a two-step wizard for one zone of a Lares configuration: first how
 * many zones to add, then that zone's settings. getDefault(Lares, int) picks the target zone and
 * drops the cached panels, and performAction then marks that zone as default, shows the wizard
 * modally and reads the outcome. On Finish with a count above 1, it copies the edited zone's
 * settings into later free (default) zone slots. On cancel, it resets the edited zone to defaults.
 */
package org.pelvabex.ksenia.lares.windows.wizards.zone;

import java.awt.Component;
import java.awt.Dialog;
import java.text.MessageFormat;

import javax.swing.JComponent;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

public final class ZoneWizardAction extends CallableSystemAction {

    public static final String PROP_LOCAL_LARES = "LocalLares";
    public static final String PROP_ZONE = "TheZone";
    public static final String PROP_NUMBER_TO_ADD = "NumberOfZonesToAdd";

    private WizardDescriptor.Panel[] panels;

    /**
     * One instance is shared by every caller, so each call to getDefault overwrites the target of
     * the previous one.
     */
    private static ZoneWizardAction _instance = null;

    private Lares localLares;
    private int zoneIndex;

    public static ZoneWizardAction getDefault(Lares panel, int index) {
        if (_instance == null) {
            _instance = new ZoneWizardAction();
        }
        _instance.localLares = panel;
        // Clearing the panels forces getPanels to rebuild them with the new index and Lares,
        // instead of reusing panels bound to an earlier zone.
        _instance.panels = null;
        _instance.zoneIndex = index;
        return _instance;
    }

    public static ZoneWizardAction getDefault() {
        if (_instance == null) {
            _instance = new ZoneWizardAction();
        }
        // Keeps the previously set Lares and index but still rebuilds the panels.
        _instance.panels = null;
        return _instance;
    }

    @Override
    public void performAction() {
        Lares.setZoneDefault(localLares.getZones().getSectionAtIndex(zoneIndex));
        WizardDescriptor wizardDescriptor = new WizardDescriptor(getPanels());
        // {0} will be replaced by WizardDescriptor.Panel.getComponent().getName()
        wizardDescriptor.setTitleFormat(new MessageFormat("{0}"));
        wizardDescriptor.setTitle(NbBundle.getMessage(ZoneWizardAction.class, "NUOVAZONA"));
        Dialog dialog = DialogDisplayer.getDefault().createDialog(wizardDescriptor);
        // Set after the dialog is created but before it is shown, so the panels can read it when
        // their settings are loaded.
        wizardDescriptor.putProperty(PROP_LOCAL_LARES, localLares);
        dialog.setVisible(true);
        dialog.toFront();
        // Any way of closing other than Finish, including the window's close button, counts as a
        // cancel.
        boolean cancelled = wizardDescriptor.getValue() != WizardDescriptor.FINISH_OPTION;
        if (!cancelled) {

            int num = (Integer) wizardDescriptor.getProperty(PROP_NUMBER_TO_ADD);
            // Counter for the description suffix; it is pre-incremented, so the first copy gets
            // the suffix 2.
            int appo = 1;
            try {
                if (num > 1) {
                    GeneralSection source = localLares.getZones().getSectionAtIndex(zoneIndex);
                    String label = source.getSubSection(Lares.SUB_ZONES_DESCRIZIONE).getValue().toString();
                    // Keeps at most 28 characters before the suffix is added; a 30-character label
                    // is cut to 28 and becomes 30 again after " 2" is appended.
                    if (label.length() > 28) {
                        label = label.substring(0, 28);
                    }
                    // Scans the zone slots in index order and fills only those still at their
                    // default state.
                    for (int i = 0; i < localLares.SEC_ZONES_LEN; i++) {
                        GeneralSection destination = localLares.getZones().getSectionAtIndex(i);
                        if (destination.isDefault()) {
                            destination.getSubSection(Lares.SUB_ZONES_MODO).setValue(source.getSubSection(Lares.SUB_ZONES_MODO).getValue());
                            destination.getSubSection(Lares.SUB_ZONES_THR_LOW).setValue(source.getSubSection(Lares.SUB_ZONES_THR_LOW).getValue());
                            destination.getSubSection(Lares.SUB_ZONES_THR_MAX).setValue(source.getSubSection(Lares.SUB_ZONES_THR_MAX).getValue());
                            destination.getSubSection(Lares.SUB_ZONES_THR_MED).setValue(source.getSubSection(Lares.SUB_ZONES_THR_MED).getValue());
                            destination.getSubSection(Lares.SUB_ZONES_THR_MIN).setValue(source.getSubSection(Lares.SUB_ZONES_THR_MIN).getValue());
                            // The balancing settings are copied one byte at a time, five bytes in
                            // all, rather than as a single value.
                            ByteArraySubSection bilDest = (ByteArraySubSection) destination.getSubSection(Lares.SUB_ZONES_BILANCIAMENTO);
                            ByteArraySubSection bilSrc = (ByteArraySubSection) source.getSubSection(Lares.SUB_ZONES_BILANCIAMENTO);
                            bilDest.setByte0(bilSrc.getByte0());
                            bilDest.setByte1(bilSrc.getByte1());
                            bilDest.setByte2(bilSrc.getByte2());
                            bilDest.setByte3(bilSrc.getByte3());
                            bilDest.setByte4(bilSrc.getByte4());
                            destination.getSubSection(Lares.SUB_ZONES_CICLI).setValue(source.getSubSection(Lares.SUB_ZONES_CICLI).getValue());
                            destination.getSubSection(Lares.SUB_ZONES_DURATA_PLUS).setValue(source.getSubSection(Lares.SUB_ZONES_DURATA_PLUS).getValue());
                            destination.getSubSection(Lares.SUB_ZONES_DURATA_WIN).setValue(source.getSubSection(Lares.SUB_ZONES_DURATA_WIN).getValue());
                            destination.getSubSection(Lares.SUB_ZONES_IDLE_TIM).setValue(source.getSubSection(Lares.SUB_ZONES_IDLE_TIM).getValue());
                            destination.getSubSection(Lares.SUB_ZONES_MASCHERA_PARTIZIONI).setValue(source.getSubSection(Lares.SUB_ZONES_MASCHERA_PARTIZIONI).getValue());
                            destination.getSubSection(Lares.SUB_ZONES_AUTO_BYPASS_MODE).setValue(source.getSubSection(Lares.SUB_ZONES_AUTO_BYPASS_MODE).getValue());
                            destination.getSubSection(Lares.SUB_ZONES_ATTRIBUTI_ZONA).setValue(source.getSubSection(Lares.SUB_ZONES_ATTRIBUTI_ZONA).getValue());
                            destination.getSubSection(Lares.SUB_ZONES_EXIT_LEVEL).setValue(source.getSubSection(Lares.SUB_ZONES_EXIT_LEVEL).getValue());
                            destination.getSubSection(Lares.SUB_ZONES_PREALARM_LEVEL).setValue(source.getSubSection(Lares.SUB_ZONES_PREALARM_LEVEL).getValue());
                            destination.getSubSection(Lares.SUB_ZONES_TIPO_ZONA).setValue(source.getSubSection(Lares.SUB_ZONES_TIPO_ZONA).getValue());
                            destination.getSubSection(Lares.SUB_ZONES_STD_LEN).setValue(source.getSubSection(Lares.SUB_ZONES_STD_LEN).getValue());
                            // A blank label leaves each copy's description untouched rather than
                            // writing a bare number.
                            if (!label.trim().isEmpty()) {
                                destination.getSubSection(Lares.SUB_ZONES_DESCRIZIONE).setValue(label + " " + String.valueOf(++appo));
                            }
                            // With num = 3, the first free slot gets "label 2" and num drops to 2;
                            // the second gets "label 3" and num drops to 1, so the loop stops
                            // after num - 1 copies. If fewer free slots exist, fewer copies are
                            // made.
                            num--;
                            if (num <= 1) {
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                System.out.println("");
            }
        } else {
            // Undoes the default marking made before the wizard opened, leaving the zone at its
            // defaults.
            localLares.getZones().getSectionAtIndex(zoneIndex).setToDefault();
        }
    }

    private WizardDescriptor.Panel[] getPanels() {
        if (panels == null) {
            panels = new WizardDescriptor.Panel[]{
                new ZoneNumberWizardPanel(),
                new ZoneWizardPanel1(_instance.zoneIndex, _instance.localLares)
            };
            // One steps array holds every panel's name and is shared by all panels, so each panel
            // lists the same steps on the left.
            String[] steps = new String[panels.length];
            for (int i = 0; i < panels.length; i++) {
                Component c = panels[i].getComponent();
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

    public String getName() {
        return "Start Sample Wizard";
    }

    @Override
    public String iconResource() {
        return null;
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * Returning false makes performAction run on the calling thread, so the modal dialog blocks
     * until the wizard is closed.
     */
    protected boolean asynchronous() {
        return false;
    }
}
