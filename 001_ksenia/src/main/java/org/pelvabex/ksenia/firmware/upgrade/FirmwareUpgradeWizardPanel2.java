/*
 * Second wizard step: offers the firmware images registered in the default Lookup and, on
 * validation, checks the choice against the connected device and performs the update. readSettings
 * rebuilds the visual panel, filters the providers by the device's name and version when Channel
 * is true, and sorts them. The wizard calls prepareValidation and then validate; validate parses
 * the hex file into nodes and either streams them through the selected ProtocolHelper or writes
 * them to a file. It then polls finished, which propertyChange sets when the helper reports the
 * end. Validity rests only on a firmware row being selected.
 */
package org.pelvabex.ksenia.firmware.upgrade;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.communication.InstallerCodePanel;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.nodes.Children;
import org.openide.util.Exceptions;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;

public class FirmwareUpgradeWizardPanel2 implements WizardDescriptor.AsynchronousValidatingPanel, PropertyChangeListener, ListSelectionListener {

    /**
     * The visual component that displays this panel. If you need to access the
     * component from this class, just use getComponent().
     */
    private FirmwareUpgradeVisualPanel2 component;
    /**
     * Assigned in readSettings and read for Channel, SelectedCom, SelectedWrapper and
     * DestinationFolder, which the first panel writes.
     */
    private WizardDescriptor descriptor;
    private boolean isValid = false;
    /**
     * Set for a flashing run; true once the helper reports "ProtocolAction" or "ProtocolError", or
     * the file has been written, and it ends the wait loop in validate.
     */
    private boolean _cancel = false;
    /**
     * Cleared at the start of validate and set by propertyChange on a helper end event, or right
     * after a file write; the wait loop in validate polls it.
     */
    private boolean finished = false;
    /**
     * Set by valueChanged from the firmware list; checkValidity returns it unchanged.
     */
    private boolean deviceSelected = false;

    // Get the visual component for the panel. In this template, the component
    // is kept separate. This can be more efficient: if the wizard is created
    // but never displayed, or not all panels are displayed, it is better to
    // create only those which really need to be visible.
    @Override
    public FirmwareUpgradeVisualPanel2 getComponent() {
        // The list listener is attached here once per component instance, so a fresh component
        // after resetComponent gets its own.
        if (component == null) {
            component = new FirmwareUpgradeVisualPanel2();
            component.getListFirmwares().addListSelectionListener(this);
        }
        return component;
    }

    public void resetComponent() {
        // Dropping the component makes the next getComponent call build a new one.
        component = null;
        // The new component's list has no row selected.
        deviceSelected = false;
    }

    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }

    public boolean isValid() {
        // Unlike the first panel, validity is recomputed on every call.
        isValid = checkValidity();
        return isValid;
    }

    private final Set<ChangeListener> listeners = new HashSet<ChangeListener>(1);

    public final void addChangeListener(ChangeListener l) {
        synchronized (listeners) {
            listeners.add(l);
        }
    }

    public final void removeChangeListener(ChangeListener l) {
        synchronized (listeners) {
            listeners.remove(l);
        }
    }

    protected final void fireChangeEvent() {
        Iterator<ChangeListener> it;
        synchronized (listeners) {
            it = new HashSet<ChangeListener>(listeners).iterator();
        }
        ChangeEvent ev = new ChangeEvent(this);
        while (it.hasNext()) {
            it.next().stateChanged(ev);
        }
    }

    public void readSettings(Object settings) {
        descriptor = (WizardDescriptor) settings;
        // Each visit starts from a new visual panel with its controls enabled, so a previous run's
        // list is not reused.
        resetComponent();
        getComponent().setEnabledComponents(true);
        getComponent().addPropertyChangeListener(this);
        // Restores the last hex file path from module preferences, empty when none was stored;
        // storeSettings writes it back.
        getComponent().setFileName(NbPreferences.forModule(ProtocolHelper.class).get("HexFile", ""));
        Collection<? extends GenericFirmwareProvider> gfps = Lookup.getDefault().lookupAll(GenericFirmwareProvider.class);
        GenericFirmwareProvider[] results = new GenericFirmwareProvider[gfps.size()];
        ArrayList<GenericFirmwareProvider> l = new ArrayList<GenericFirmwareProvider>(gfps);
        // Providers are filtered only when flashing a device; for a file target every registered
        // provider is listed.
        if ((Boolean) descriptor.getProperty("Channel")) {
            SectionNode originalLookup = null;
            GeneralSectionGroup gsg = null;
            boolean isLares = false;
            boolean isGemino = false;
            int panelBuild = 0;
            int panelMinor = 0;
            ProtocolHelper ph = (ProtocolHelper) descriptor.getProperty("SelectedCom");
            SerialPortWrapper spw = (SerialPortWrapper) descriptor.getProperty("SelectedWrapper");
            // Points the helper's lookup at the chosen device's node and takes the SectionNode
            // named DEVICEFIRMNODE, whose GeneralSectionGroup holds the device name and version
            // read below.
            ph.setLookup(Lookups.singleton(spw.getLocalNode()));
            Collection<? extends SectionNode> nodes = ph.getLookup().lookupAll(SectionNode.class);
            for (SectionNode snx : nodes) {
                if (snx.getName().equals("DEVICEFIRMNODE")) {
                    originalLookup = snx;
                    break;
                }
            }
            Lookup lkp = originalLookup.getLookup();
            gsg = lkp.lookup(GeneralSectionGroup.class);
            // A device name containing BT sets isLares and one containing GEMINO sets isGemino,
            // compared in upper case; a name holding both sets both flags.
            isLares = gsg.getSectionAtIndex(0).getSubSection("Device name").getValue().toString().toUpperCase().contains("BT");
            isGemino = gsg.getSectionAtIndex(0).getSubSection("Device name").getValue().toString().toUpperCase().contains("GEMINO");
            panelBuild = (int) gsg.getSectionAtIndex(0).getSubSection("Build").getValue();
            panelMinor = (int) gsg.getSectionAtIndex(0).getSubSection("Minor version").getValue();
            Iterator it = l.iterator();
            while (it.hasNext()) {
                GenericFirmwareProvider gfp = (GenericFirmwareProvider) it.next();
                // isLares rules, e.g. with minor version 6 a peripheral 9 image of build 250 and a
                // lares panel image of minor 5 are dropped; with minor version 5, peripheral 9
                // builds of 300 and up are dropped instead. Gemino standalone images are dropped
                // for any minor version.
                if (isLares) {
                    if (panelMinor >= 6) {
                        //filtro i duo con build < 300
                        if (gfp.getPeripheralIndex() == 9 && gfp.getBuildVersion() < 300) {
                            it.remove();
                        }
                        //filtro i panel lares con minor < 6
                        if (gfp.getProductName().toLowerCase().contains("lares panel") && gfp.getPeripheralIndex() == 0 && gfp.getMinorVersion() < 6) {
                            it.remove();
                        }
                    } else {
                        //filtro tutti i duo con build >= 300 perche la centrale ha minor < 6
                        if (gfp.getPeripheralIndex() == 9 && gfp.getBuildVersion() >= 300) {
                            it.remove();
                        }
                    }
                    //filtro i gemino standalone per lares
                    if (gfp.getProductName().toLowerCase().contains("gemino standalone")) {
                        it.remove();
                    }
                }
                // isGemino keeps images whose name contains GEMINO plus peripherals 2 and 3, then
                // also drops gemino bus images.
                if (isGemino) {
                    //per gemino tengo solo i firmware gemino e le periferiche 2 e 3
                    if ((gfp.getProductName().toUpperCase().contains("GEMINO") || (gfp.getPeripheralIndex() == 2 || gfp.getPeripheralIndex() == 3))) {
                    } else {
                        it.remove();
                    }
                    //filtro i gemino BUS per gemino
                    if (gfp.getProductName().toLowerCase().contains("gemino bus")) {
                        it.remove();
                    }
                }
            }
        }
        //finally sort items
        Collections.sort(l, new Comparator<GenericFirmwareProvider>() {
            @Override
            public int compare(GenericFirmwareProvider o1, GenericFirmwareProvider o2) {
                if (o1.getPeripheralIndex() == o2.getPeripheralIndex()) {
                    return o1.getBuildVersion() - o2.getBuildVersion();
                } else {
                    return o1.getPeripheralIndex() - o2.getPeripheralIndex();
                }
            }
        });
        for (int i = 0; i < l.size(); i++) {
            results[i] = l.get(i);
        }
        getComponent().setFirms(results);
    }

    public void storeSettings(Object settings) {
        getComponent().removePropertyChangeListener(this);
        // Saves the chosen hex path so the next run of the wizard starts from it.
        NbPreferences.forModule(ProtocolHelper.class).put("HexFile", getComponent().getFilename());
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // "ProtocolAction" or "ProtocolError" from the helper marks the end of flashing; any other
        // property change recomputes validity.
        if (evt.getPropertyName().equals("ProtocolAction") || evt.getPropertyName().equals("ProtocolError")) {
            finished=true;
        } else {
            boolean oldState = isValid;
            isValid = checkValidity();
            if (oldState != isValid) {
                fireChangeEvent();
            }
        }
    }

    private boolean checkValidity() {
        return deviceSelected;
    }

    private void setMessage(String type, String message) {
        descriptor.putProperty(type, message);
    }

    /**
     * Runs after prepareValidation has disabled the controls; each path through it re-enables them
     * and ends by throwing WizardValidationException, the completed run included, so the wizard
     * stays on this panel.
     */
    public void validate() throws WizardValidationException {
        finished=false;        
        boolean isLares = false;
        boolean isGemino = false;
        boolean isDuo = false;
        int panelBuild = 0;
        int panelRelease = 0;
        int destinationRelease = 0;
        int destinationBuild = 0;        
        SectionNode originalLookup = null;
        GeneralSectionGroup gsg = null;
        // Reads the device's name and version and the selected image's target; if any step fails,
        // for example when no helper is stored, the flags stay false and the numbers stay 0.
        try {
            ProtocolHelper ph = (ProtocolHelper) descriptor.getProperty("SelectedCom");
            SerialPortWrapper spw = (SerialPortWrapper) descriptor.getProperty("SelectedWrapper");
            ph.setLookup(Lookups.singleton(spw.getLocalNode()));
            Collection<? extends SectionNode> nodes = ph.getLookup().lookupAll(SectionNode.class);
            for (SectionNode snx : nodes) {
                if (snx.getName().equals("DEVICEFIRMNODE")) {
                    originalLookup = snx;
                    break;
                }
            }
            Lookup lkp = originalLookup.getLookup();
            gsg = lkp.lookup(GeneralSectionGroup.class);
            isLares = gsg.getSectionAtIndex(0).getSubSection("Device name").getValue().toString().toUpperCase().contains("BT");
            // Here isGemino means the chosen image is GEMINO main firmware (peripheral 0), not
            // that the device name contains GEMINO as in readSettings.
            isGemino = getComponent().getPeripheralIndex() == 0 && getComponent().getPeripheralName().toUpperCase().contains("GEMINO");
            panelBuild = (int) gsg.getSectionAtIndex(0).getSubSection("Build").getValue();
            panelRelease = (int) gsg.getSectionAtIndex(0).getSubSection("Minor version").getValue();
            isDuo = getComponent().getPeripheralIndex() == 9;
            destinationRelease = getComponent().getPeripheralMinorVersion();
            destinationBuild = getComponent().getPeripheralBuildVersion();
        } catch (Exception e) {

        }                
        // A GEMINO main image on an isLares device needs a build above 801: build 801 is refused
        // here, while 802 goes on and is remapped further down.
        if (isLares && isGemino && panelBuild <= 801) {
            getComponent().setEnabledComponents(true);
            throw new WizardValidationException(getComponent().getFWList(), NbBundle.getMessage(FirmwareUpgradeWizardPanel2.class, "GeminoBUSUpdate"), NbBundle.getMessage(FirmwareUpgradeWizardPanel2.class, "GeminoBUSUpdateDetails"));            
        }
        //check if duo fw is aligned with panel
        if (!getComponent().getPeripheralName().toUpperCase().equals("EXTERNAL")) {
            if (isDuo) {
                // A peripheral 9 build must match the device's minor version: minor 5 with build
                // 300 is refused as P < D, and minor 6 with build 299 as P > D. With the defaults
                // from a failed read the minor is 0, so any build of 300 or more is refused.
                if (panelRelease <= 5 && destinationBuild >= 300) {
                    //prevent duo build >= 300 on panel release <= 5
                    getComponent().setEnabledComponents(true);
                    throw new WizardValidationException(getComponent().getFWList(), "Unmatching versions P < D", NbBundle.getMessage(FirmwareUpgradeWizardPanel2.class, "DuoUpdateDetails300"));
                } else if (panelRelease >= 6 && destinationBuild < 300) {
                    //prevent duo build < 300 on panel release >= 6
                    getComponent().setEnabledComponents(true);
                    throw new WizardValidationException(getComponent().getFWList(), "Unmatching versions P > D", NbBundle.getMessage(FirmwareUpgradeWizardPanel2.class, "DuoUpdateDetails123"));
                }
            }
        }
        getComponent().resetProgress();
        // A result of 1 means the file was not found and 2 that it is invalid; any other value
        // proceeds to flashing.
        int retVal = CommonLib.validateHexFile(getComponent().getFile(), getComponent().getFirmwareStart(), getComponent().getFirmwareEnd());
        getComponent().getProgress().setDisplayName(NbBundle.getMessage(FirmwareUpgradeWizardPanel2.class, "MSG_ParsingFile"));
        switch (retVal) {
            case 1:
                setMessage("WizardPanel_errorMessage", NbBundle.getMessage(FirmwareUpgradeWizardPanel2.class, "MSG_FileNotFound")); // NOI18N                                
                getComponent().setEnabledComponents(true);
                throw new WizardValidationException(getComponent(), "Validation error", "File non trovato!");
            case 2:
                setMessage("WizardPanel_errorMessage", NbBundle.getMessage(FirmwareUpgradeWizardPanel2.class, "MSG_InvalidFile"));
                getComponent().setEnabledComponents(true);
                throw new WizardValidationException(getComponent(), "Validation error", "File non valido!");
            default:
                getComponent().getProgress().start();
                getComponent().getProgress().switchToIndeterminate();
                getComponent().getProgress().setDisplayName(NbBundle.getMessage(FirmwareUpgradeWizardPanel2.class, "MSG_Parsing_File"));
                int fwstart = getComponent().getFirmwareStart();
                int fwend = getComponent().getFirmwareEnd();
                int fwmode = getComponent().getUpdateMode();
                int fwPeripheralIndex = getComponent().getPeripheralIndex();
                File fwfile = getComponent().getFile();
                Lookup lkp;
                // On an isLares device above build 801 the GEMINO main image is sent as a
                // peripheral update to index 1.
                if (isGemino && isLares && panelBuild > 801) {
                    fwmode = ProtocolHelper.FW_UPDATE_PERIPHERALS;
                    fwPeripheralIndex = 0x01;
                }
                //get the nodes and set to lookup
                lkp = Lookups.fixed(Children.create(new HexFileChildFactory(fwfile, fwstart, fwend, fwmode), false).getNodes());                
                getComponent().getProgress().setDisplayName(NbBundle.getMessage(FirmwareUpgradeWizardPanel2.class, "MSG_Preparing_Flash"));
                if ((Boolean) descriptor.getProperty("Channel")) {
                    ProtocolHelper theHelper = ((ProtocolHelper) descriptor.getProperty("SelectedCom"));
                    // Registers this panel so the helper's ProtocolAction or ProtocolError event
                    // sets finished and ends the wait below.
                    theHelper.addPropertyChangeListener(this);
                    // Inside this block the helper's lookup is swapped to the hex nodes, and it is
                    // restored to the device node on each PIN abort and after writing.
                    synchronized (theHelper) {
                        theHelper.setLookup(lkp);
                        theHelper.setSilent(false);
                        theHelper.setHidden(false);
                        // Mode 4 on build 693 or higher, or mode 9 on build above 801, needs the
                        // installer PIN; a cancelled dialog or a PIN shorter than 6 characters
                        // stops validation without flashing.
                        if ((isLares && panelBuild >= 693 && (fwmode == ProtocolHelper.FW_UPDATE_MAIN)) || (isLares && panelBuild > 801 && (fwmode == ProtocolHelper.FW_UPDATE_PERIPHERALS))) {
                            String pwd = "";
                            InstallerCodePanel pnl = new InstallerCodePanel(1);
                            pnl.setCodeValue("");
                            NotifyDescriptor nd = new NotifyDescriptor.Message(pnl, NotifyDescriptor.QUESTION_MESSAGE);
                            if (DialogDisplayer.getDefault().notify(nd).equals(NotifyDescriptor.OK_OPTION)) {
                                pwd = pnl.getCodeValue();
                                if (pwd.trim().length() < 6) {
                                    theHelper.setLookup(Lookups.singleton(originalLookup));
                                    getComponent().setEnabledComponents(true);
                                    throw new WizardValidationException(getComponent(), "", "");
                                }
                            } else {
                                theHelper.setLookup(Lookups.singleton(originalLookup));
                                getComponent().setEnabledComponents(true);
                                throw new WizardValidationException(getComponent(), "", "");
                            }
                            // The same PIN is set as both PIN and installer PIN, and the mode
                            // switches to its PIN variant: a main update to
                            // CMD_START_FW_UPDATE_PIN, a peripheral update to
                            // FW_UPDATE_PERIPHERALS_PIN.
                            theHelper.setPINCode(pwd);
                            theHelper.setInstallerPINCode(pwd);
                            if (fwmode == ProtocolHelper.FW_UPDATE_MAIN) {
                                theHelper.setFirmwareUpdate(ProtocolHelper.CMD_START_FW_UPDATE_PIN, fwPeripheralIndex);
                            } else {
                                theHelper.setFirmwareUpdate(ProtocolHelper.FW_UPDATE_PERIPHERALS_PIN, fwPeripheralIndex);
                            }
                        } else {
                            theHelper.setFirmwareUpdate(fwmode, fwPeripheralIndex);
                        }
                        // The transport follows the helper's mode: serial, remote GPRS, and UDP
                        // for any other mode.
                        if (theHelper.getMODE() == ProtocolHelper.PROTOCOL_MODE_SERIAL) {
                            theHelper.writeFirmwareBlocks(getComponent().getProgress());
                        } else if (theHelper.getMODE() == ProtocolHelper.PROTOCOL_MODE_REMOTE_GPRS) {
                            theHelper.writeFirmwareBlocksToGPRS(getComponent().getProgress());
                        } else {
                            theHelper.writeFirmwareBlocksToUDP(getComponent().getProgress());
                        }
                        theHelper.setLookup(Lookups.singleton(originalLookup));
                    }
                } else {
                    // Without a device, the image is written to DestinationFolder under the name
                    // from getFirmwareFilename, whatever the mode.
                    String dir = (String) descriptor.getProperty("DestinationFolder");
                    String filename = "";
                    if (fwmode == ProtocolHelper.FW_UPDATE_MAIN) {
                        filename = getComponent().getFirmwareFilename();
                    } else {
                        filename = getComponent().getFirmwareFilename();
                    }
                    try {                        
                        // An IOException is only printed; the progress still finishes and finished
                        // is set, so the wait loop exits at once.
                        ProtocolHelper.getDefault(lkp,false,fwmode,fwPeripheralIndex).writeToFile(dir + File.separator + filename);
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                    getComponent().getProgress().finish();
                    finished=true;
                }
                setMessage("WizardPanel_errorMessage", null); // NOI18N                
                getComponent().setEnabledComponents(true);
                // wait until the flashing reports completion
                while (!finished) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                // Reached once the run completes; the empty texts keep the wizard on this panel
                // after the error line was cleared above.
                throw new WizardValidationException(getComponent(), "", "");
        }
    }

    public void prepareValidation() {
        // Disables the panel's controls before validate runs; validate re-enables them on every
        // path.
        getComponent().setEnabledComponents(false);
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Any selected index of 0 or more makes the panel valid; the change event fires on every
        // selection event, whether validity changed or not.
        deviceSelected = component.getListFirmwares().getSelectedIndex()>=0;
        fireChangeEvent();
    }
}
