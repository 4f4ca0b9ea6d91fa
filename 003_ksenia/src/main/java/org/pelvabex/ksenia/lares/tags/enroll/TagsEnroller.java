/*
 * Drives enrolment of RF tags from a connected panel. A background worker steps a state machine
 * every half second: it sends a command carrying a key index, then waits for an eight-byte tag ID
 * to arrive through the protocol helper's events. Each ID received is stored in the RF ID section
 * at that index, and the machine then moves to the next key section that is not default, until
 * none remain or the user cancels. All state is static and shared through one singleton, so
 * getDefault rebinds the panel for every caller. Progress goes out as localized strings in
 * PROP_ENROLL_STATUS_NOTIFY events.
 */
package org.pelvabex.ksenia.lares.tags.enroll;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Arrays;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.Installer;
import org.pelvabex.ksenia.communication.InstallerCodePanel;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.InvertedWordSubSection;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Cancellable;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.RequestProcessor;
import org.openide.util.lookup.Lookups;

public class TagsEnroller implements PropertyChangeListener {

    /**
     * Progress bar of the running worker; its cancel action feeds the cancel flag.
     */
    private static ProgressHandle ph;
    private static final RequestProcessor RP = new RequestProcessor("Enroller");
    private static final TagsEnroller _instance = new TagsEnroller();
    /**
     * Helper taken in CODE_REQUEST; this enroller listens to its events until CANCELING or
     * RESTARTING detaches it.
     */
    private static ProtocolHelper theHelper = null;
    private static Lares _panel;
    private static Lookup data;
    /**
     * Last tag ID from the panel; all zeros means nothing has arrived since the buffer was last
     * cleared.
     */
    private static final byte[] receivedData = new byte[8];
    /**
     * Index of the key section being enrolled, or -1 when there is none; getNextTagIndex scans
     * from the position after it.
     */
    private static int nextIndex = -1;
    /**
     * Index to begin with, or -1 to begin at the first key section that is not default.
     */
    private static int startingIndex = -1;
    /**
     * Declared after _instance, so it is created with the singleton as its event source.
     */
    private static final PropertyChangeSupport pcs = new PropertyChangeSupport(_instance);
    public static final String PROP_ENROLL_STATUS_NOTIFY = "StatusNotify";

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (null != evt.getPropertyName())
            switch (evt.getPropertyName()) {
                case "ProtocolActionPropagate":
                    byte[] res = (byte[]) evt.getNewValue();
                    int CMD = CommonLib.buildFromBytes(res[2], res[3]);
                    if (CMD == 255)
                        setToCancel(true);
                    else
                        System.arraycopy(res, 8, receivedData, 0, 8);
                    break;
                case "ProtocolError":
                    setToCancel(true);
                    break;
                default:
                    break;
            }
    }

    public void setStartingIndex(int startingIndex) {
        TagsEnroller.startingIndex = startingIndex;
    }

    /**
     * Scans the key sections after nextIndex, up to SEC_MAX_KEYS_LEN, and returns the first one
     * that is not default, or -1. Example: with nextIndex -1 and only sections 2 and 5 set,
     * successive calls give 2, then 5, then -1.
     */
    private int getNextTagIndex() {
        for (int i = nextIndex + 1; i < _panel.SEC_MAX_KEYS_LEN; i++)
            if (!_panel.getKeys().getSectionAtIndex(i).isDefault())
                return i;
        return -1;
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        pcs.addPropertyChangeListener(pcl);
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        pcs.removePropertyChangeListener(pcl);
    }

    /**
     * The old value is the current state enum and the new value a string, so they never compare
     * equal and PropertyChangeSupport delivers every event.
     */
    private void fireStatusNotify(String status) {
        pcs.firePropertyChange(PROP_ENROLL_STATUS_NOTIFY, state, status);
    }

    /**
     * Worker order: IDLE, then CODE_REQUEST, then SENDING_COMMAND and READING_RESPONCE in turn for
     * each tag. Cancelling passes through CANCELING, STOP and STOPPED, where the worker ends.
     * RESTARTING goes back to IDLE.
     */
    public enum states {

        IDLE, CODE_REQUEST, SENDING_COMMAND, READING_RESPONCE, CANCELING, STOP, STOPPED, RESTARTING
    };
    private static states state = states.STOPPED;

    /**
     * Returns the shared instance; the panel passed here replaces the one used by any enrolment
     * already running.
     */
    public static TagsEnroller getDefault(Lares l) {
        TagsEnroller enroller = _instance;
        _panel = l;
        return _instance;
    }

    public states getState() {
        return state;
    }

    public void setState(states state) {
        this.state = state;
    }
    /**
     * Shared cancel flag; READING_RESPONCE reads it to leave the send and read loop, and IDLE
     * clears it.
     */
    private static boolean toCancel;

    public synchronized boolean isToCancel() {
        return toCancel;
    }

    public synchronized void setToCancel(boolean toCancel) {
        this.toCancel = toCancel;
    }

    /**
     * Each call starts a new worker thread from IDLE.
     */
    public void startWork() {
        setState(states.IDLE);
        Thread t = new Thread(new Worker(null));
        t.start();
    }

    /**
     * Advances to the next key section that is not default. When none is left, it sets the cancel
     * flag so the worker moves to CANCELING after the current read.
     */
    public void enrollNext() {
        nextIndex = getNextTagIndex();
        if (nextIndex == -1) {
            setToCancel(true);
            fireStatusNotify(NbBundle.getMessage(TagsEnroller.class, "EnrollFinished"));
        } else
            fireStatusNotify(NbBundle.getMessage(TagsEnroller.class, "EnrollingTag", nextIndex + 1,
                    _panel.getKeys().getSectionAtIndex(nextIndex).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString()));
    }

    /**
     * Jumps to the given key section, which must exist in the keys section; its command is sent on
     * the next worker step.
     */
    public void setCurrentTagIndex(int index) {
        nextIndex = index;
        fireStatusNotify(NbBundle.getMessage(TagsEnroller.class, "EnrollingTag", nextIndex + 1,
                _panel.getKeys().getSectionAtIndex(nextIndex).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString()));
        setState(states.SENDING_COMMAND);
    }

    public int getCurrentTagIndex() {
        return nextIndex;
    }

    /**
     * True from startWork until the worker reaches STOPPED.
     */
    public boolean isWorking() {
        return getState() != states.STOPPED;
    }

    /**
     * Runs one step of the state machine; the worker calls it every half second. STOPPED throws
     * InterruptedException to end the worker loop.
     */
    private void doWork() throws InterruptedException {
        switch (state) {
            case IDLE:
                setToCancel(false);
                setState(states.CODE_REQUEST);
                break;
            case CODE_REQUEST:
                if (startingIndex != -1)
                    nextIndex = startingIndex;
                else {
                    // nextIndex is reset first so the scan starts at section 0.
                    nextIndex = -1;
                    nextIndex = getNextTagIndex();
                }
                setState(states.SENDING_COMMAND);
                theHelper = ConnectedSerialDevices.getSerialPortWrapper(_panel).getProtocolHelper();
                theHelper.addPropertyChangeListener(this);
                // With AvoidCodeRequest false, the first writeCommand asks for the installer code.
                NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest", false);
                if (nextIndex != -1)
                    fireStatusNotify(NbBundle.getMessage(TagsEnroller.class, "EnrollingTag", nextIndex + 1,
                            _panel.getKeys().getSectionAtIndex(nextIndex).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString()));
                break;
            case SENDING_COMMAND:
                // With no tag left, the machine goes straight to cancelling instead of sending.
                if ((theHelper.isEmpty() == 1) && (theHelper != null) || nextIndex == -1) {
                    setState(states.CANCELING);
                    break;
                }
                // The current key index travels as an inverted word inside the lookup handed to
                // the helper.
                InvertedWordSubSection indice = new InvertedWordSubSection(nextIndex);
                data = Lookups.fixed(new Object[]{indice});
                writeCommand(data);
                setState(states.READING_RESPONCE);
                break;
            case READING_RESPONCE:
                // After the first command, later commands reuse the stored installer code without
                // showing the dialog.
                NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest", true);
                boolean dataFound = false;
                // Any non-zero byte means a tag ID has arrived.
                for (int i = 0; i < receivedData.length; i++)
                    if (receivedData[i] != 0) {
                        dataFound = true;
                        break;
                    }
                if (dataFound) {
                    ByteArraySubSection id = (ByteArraySubSection) _panel.getRfIDs().getSectionAtIndex(nextIndex).getSubSection(0);
                    for (int i = 0; i < 8; i++)
                        id.setByte(i, receivedData[i]);
                    // Clearing the buffer stops the same ID from being stored again at the next
                    // index.
                    Arrays.fill(receivedData, (byte) 0);
                    fireStatusNotify(NbBundle.getMessage(TagsEnroller.class, "TagEnrolled", nextIndex,
                            _panel.getKeys().getSectionAtIndex(nextIndex).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString()));
                    enrollNext();
                }
                // The flag may have been set by enrollNext finding no tag left, by the helper's
                // events, or by the progress bar.
                if (isToCancel()) {
                    Thread.sleep(500);
                    setState(states.CANCELING);
                    break;
                }
                Thread.sleep(500);
                setState(states.SENDING_COMMAND);
                break;
            case RESTARTING:
                fireStatusNotify(NbBundle.getMessage(TagsEnroller.class, "RestartingEnroll"));
                if ((theHelper.isEmpty() == 1) && (theHelper != null)) {
                    setState(states.CANCELING);
                    break;
                }
                // Sends index 0xFFFF, as CANCELING does, then detaches from the helper and starts
                // over from IDLE with the cancel flag cleared.
                indice = new InvertedWordSubSection(0xFFFF);
                data = Lookups.fixed(new Object[]{indice});
                writeCommand(data);
                theHelper.removePropertyChangeListener(this);
                NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest", false);
                setState(states.IDLE);
                setToCancel(false);
                break;
            case CANCELING:
                fireStatusNotify(NbBundle.getMessage(TagsEnroller.class, "QuittingEnroll"));
                if ((theHelper.isEmpty() == 1) && (theHelper != null)) {
                    setState(states.STOP);
                    break;
                }
                // Sends the same 0xFFFF command as RESTARTING, but the machine then goes to STOP
                // instead of IDLE.
                indice = new InvertedWordSubSection(0xFFFF);
                data = Lookups.fixed(new Object[]{indice});
                writeCommand(data);
                theHelper.removePropertyChangeListener(this);
                NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest", false);
                setState(states.STOP);
                setToCancel(false);
                break;
            case STOP:
                setState(states.STOPPED);
                break;
            case STOPPED:
                fireStatusNotify(NbBundle.getMessage(TagsEnroller.class, "EnrollStopped"));
                throw new InterruptedException("STOPPING TAGS ENROLL");
        }
    }

    /**
     * Sends one command through the protocol helper and asks for the installer code unless
     * AvoidCodeRequest is set. The finally block clears the communication-in-progress flag on
     * every return and on any exception.
     */
    public static void writeCommand(Lookup lookup) {
        try {
            CustomerManager.setCommunicationInProgress(true);
            ProtocolHelper comm = theHelper;
            // Falls back to the helper of the panel's serial port when none has been bound yet.
            if (null == comm)
                comm = ConnectedSerialDevices.getSerialPortWrapper(_panel).getProtocolHelper();
            if (comm != null) {
                if ((comm.isEmpty() == 0) && (theHelper != null)) {
                    return;
                }
                if ((comm.isEmpty() == 1) && (theHelper != null)) {
                    NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND"));
                    DialogDisplayer.getDefault().notifyLater(nd);
                    return;
                }
                String pwd = "";
                // A code entered here is stored in the panel and the helper. Cancelling the
                // dialog, or a code shorter than 6 characters after trimming, sends nothing.
                if (!NbPreferences.forModule(ProtocolHelper.class).getBoolean("AvoidCodeRequest", false)) {
                    InstallerCodePanel pnl = new InstallerCodePanel(1);
                    pnl.setCodeValue(_panel.getInstallerCode());
                    NotifyDescriptor nd = new NotifyDescriptor.Message(pnl, NotifyDescriptor.QUESTION_MESSAGE);
                    if (DialogDisplayer.getDefault().notify(nd).equals(NotifyDescriptor.OK_OPTION)) {
                        pwd = pnl.getCodeValue();
                        if (pwd.trim().length() < 6)
                            return;
                        _panel.setInstallerCode(pwd);
                        comm.setInstallerPINCode(pwd);
                    } else
                        return;
                } else
                    pwd = _panel.getInstallerCode();
                synchronized (comm) {
                    Installer.setCommunicating(true);
                    comm.setFirmwareUpdate(_panel.getStartProgrammingCommand(), 0);
                    comm.setPINCode(pwd);
                    comm.setSilent(true);
                    comm.setHidden(true);
                    comm.setLookup(lookup);
                    // Mode 1 sends over COM, mode 4 over GPRS, and any other mode over UDP.
                    if (comm.getMODE() == 1)
                        comm.commandToCom(true);
                    else if (comm.getMODE() == 4)
                        comm.commandToGPRS(true);
                    else
                        comm.commandToUDP(true);
                }
            } else {
                NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND"));
                DialogDisplayer.getDefault().notifyLater(nd);
            }
        } catch (Exception ex) {
            System.out.println("");
        } finally {
            CustomerManager.setCommunicationInProgress(false);
        }
    }

    /**
     * Calls doWork in a loop with a half-second pause until it throws InterruptedException, then
     * finishes the progress bar.
     */
    private class Worker implements Runnable {

        /**
         * Set by the progress bar's cancel action. Each pass of the loop copies a true value into
         * the shared flag, which is read only in READING_RESPONCE.
         */
        private boolean toCancel = false;
        private final ProtocolHelper helper;

        public Worker(ProtocolHelper helper) {
            this.helper = helper;
        }

        @Override
        public void run() {
            ph = ProgressHandleFactory.createHandle(NbBundle.getMessage(TagsEnroller.class, "TagsEnrollTitle"), new Cancellable() {
                @Override
                public boolean cancel() {
                    toCancel = true;
                    return true;
                }
            });
            ph.start();
            try {
                while (true) {
                    if (toCancel)
                        setToCancel(toCancel);
                    doWork();
                    Thread.sleep(500);
                }
            } catch (InterruptedException e) {
                ph.finish();
            }
        }
    }
}
