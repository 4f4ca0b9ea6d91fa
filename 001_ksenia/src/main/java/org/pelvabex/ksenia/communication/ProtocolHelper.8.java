package org.pelvabex.ksenia.communication;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.concurrent.TimeoutException;
import org.pelvabex.ksenia.firmware.upgrade.FirmwareUpgradeVisualPanel2;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Cancellable;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.IOProvider;
import org.openide.windows.InputOutput;

/**
 * Runs serial transfers to the device on a Runnable and reports the outcome through
 * fireChangeEvent. Both runnables share comName, isBlocked and the static output window named by
 * SerialCommunication.
 */
public class ProtocolHelper implements Lookup.Provider {

    public enum NodeLookupType {
        NODE_LOOKUP_SUBSECTION,
        NODE_LOOKUP_SECTION_GROUP,
        NODE_LOOKUP_SECTION,
        NODE_LOOKUP_RAWSECTION;
    }
    /**
     * Size of the reply buffer, 1024 - 6 = 1018 bytes.
     */
    public static int PROTOCOL_MAX_LEN = 1024 - 6;
    private static final String SerialCommunication = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.SerialCommunication");
    private String comName;

    private boolean isBlocked = false;
    
    private static InputOutput io = IOProvider.getDefault().getIO(SerialCommunication, false);

    /**
     * Fixed frames written byte for byte to end a session when a packet keeps failing. They are
     * never rebuilt, so any change here goes on the wire unchanged.
     */
    private static final byte[] EndProgrammingSpurePacket = {0, 6, 0, 20, 0, 0, 99, 24};
    private static final byte[] EndWebserverSpurePacket = {0, 6, 0, 18, 0, 0, -47, -72};

    /**
     * Sends each packet from generateWritePackets in order and waits for a validated reply before
     * moving to the next. On final failure it closes the device session with one of the fixed end
     * frames, chosen by isWs.
     */
    private class serialWriter implements Runnable {

        private Integer _seriale;
        private boolean _cancel = false;
        private ProgressHandle ph;
        private boolean isWs = false;
        private final String LBL_ComWriteProgress;
        private final String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");
        private final String MSG_WritingError;
        private final String MSG_WritingError_Timeout;
        private final String MSG_WritingError_Error;
        private boolean fromFirmwareWizard = false;

        public serialWriter(Integer Com, ProgressHandle ph) {
            _seriale = Com;
            this.ph = ph;
            LBL_ComWriteProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComWriteProgress", comName);
            MSG_WritingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError", comName);
            MSG_WritingError_Timeout = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Timeout", comName);
            MSG_WritingError_Error = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Error", comName);
        }

        /**
         * Same as the other constructor, but it also sets the wizard display name on each progress
         * update.
         */
        public serialWriter(Integer Com, ProgressHandle ph, boolean isFirmwareUpdate) {
            _seriale = Com;
            this.ph = ph;
            LBL_ComWriteProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComWriteProgress", comName);
            MSG_WritingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError", comName);
            MSG_WritingError_Timeout = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Timeout", comName);
            MSG_WritingError_Error = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Error", comName);
            fromFirmwareWizard = isFirmwareUpdate;
        }

        @Override
        public void run() {
            InputOutput io = IOProvider.getDefault().getIO(SerialCommunication, false);

            boolean ErrorOccurred = false;
            boolean outOfMemoryOccurred = false;
            boolean socketTimeoutOccurred = false;
            // Reset on every run, so the end frame chosen on failure depends only on the packets
            // of this run.
            isWs = false;
            try {
                Installer.setCommunicating(true);
                ProgressHandle p;
                if (ph == null) {
                    p = ProgressHandleFactory.createHandle(LBL_ComWriteProgress, new Cancellable() {

                        public boolean cancel() {
                            _cancel = true;
                            return true;
                        }
                    });
                } else {
                    p = ph;
                }

                generateHashMap();
                // These preference keys are read from the OPCommunicationPanel module, so they
                // must stay in step with the names stored there.
                int MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);
                int MAX_SLEEP = 5 * 1000;
                int AppoSleep = 5 * 1000;
                AppoSleep = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);
                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 0);
                int Tentativi = 0;
                ArrayList<ByteBuffer> Packets = generateWritePackets();
                int counter = 1;
                try {
                    p.start(Packets.size());
                    p.switchToDeterminate(Packets.size());
                    for (ByteBuffer bb : Packets) {
                        // The attempt count restarts for every packet, so MAX_TENTATIVI limits
                        // attempts per packet, not for the whole transfer.
                        Tentativi = 0;
                        while (Tentativi < MAX_TENTATIVI) {
                            // Reset each attempt because the multipliers below would otherwise
                            // stack on every retry.
                            MAX_SLEEP = AppoSleep;
                            ErrorOccurred = false;
                            socketTimeoutOccurred = false;
                            if (_cancel) {
                                throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);
                            }
                            byte[] input = new byte[PROTOCOL_MAX_LEN];
                            // Only bytes up to the buffer's current position are sent, so each
                            // packet must be left positioned at the end of its data. Rewind then
                            // copies that prefix without changing the position, so retries resend
                            // the same bytes.
                            byte[] b = new byte[bb.position()];
                            bb.rewind();
                            bb.get(b);
                            // Byte 3 holds the command code. These two codes get five times the
                            // timeout, e.g. 2000 ms becomes 10000 ms, with no cap.
                            if (b[3] == 6 || b[3] == 20) {
                                MAX_SLEEP = MAX_SLEEP * 5;
                            }
                            // These codes get fifteen times the timeout, capped at 60 s. A 2000 ms
                            // timeout becomes 30000 ms; 5000 ms would be 75000 ms, so it is cut to
                            // 60000 ms.
                            if (b[3] == 4 || b[3] == 9 || b[3] == 28 || b[3] == 25) {
                                MAX_SLEEP = Math.min(MAX_SLEEP * 15, 60 * 1000);
                            }
                            // Once set, it stays true for the rest of the run, so a later failure
                            // ends with the webserver frame.
                            if (b[3] == 17 || b[3] == 30) {
                                isWs = true;
                            }
                            getInterface().writeToCom(_seriale, b);
                            io.getErr().println(Thread.currentThread().getName());
                            io.getErr().close();
                            WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));

                            Tentativi++;
                            try {
                                int CurrentSleep = 50;
                                Thread.sleep((long) 50);
                                // Poll until at least a reply header is available or the timeout expires
                                while (getInterface().getAvailable(_seriale) < 8) {
                                    Thread.sleep((long) 50);
                                    CurrentSleep = CurrentSleep + 50;

                                    io.getOut().println(NbBundle.getMessage(ProtocolHelper.class, "T_Detailed_Output") + Tentativi + NbBundle.getMessage(ProtocolHelper.class, "S_Detailed_Output") + CurrentSleep);
                                    // CurrentSleep starts at 50 and grows by 50 per poll, so a
                                    // 2000 ms limit breaks at 2050 ms. The same comparison below
                                    // then turns this into a timeout.
                                    if (CurrentSleep > MAX_SLEEP) {
                                        break;
                                    }
                                    if (_cancel) {
                                        throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);
                                    }
                                }
                                input = new byte[getInterface().getAvailable(_seriale)];

                                // A timeout does not skip the read below, so any partial reply is
                                // still logged and validated.
                                if (CurrentSleep > MAX_SLEEP) {
                                    throw new TimeoutException();
                                }
                            } catch (InterruptedException ex) {
                                throw new InterruptedException();
                            } catch (TimeoutException ex) {
                                io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "TIMEOUT"));
                                io.getErr().close();
                                ErrorOccurred = true;
                                socketTimeoutOccurred = true;
                            }
                            if (fromFirmwareWizard) {
                                p.setDisplayName(NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "MSG_Updating_Firmware"));
                            }
                            p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_SendingPacket", counter), counter);
                            input = getInterface().readFromCom(_seriale);
                            try {
                                ProtocolHelper.WriteToOutput(io, input, NbBundle.getMessage(ProtocolHelper.class, "FROM_DEVICE"));
                            } catch (MissingResourceException ex) {
                                // Missing output resources: stop retrying this packet
                                Tentativi = MAX_TENTATIVI;
                                ErrorOccurred = true;
                            }

                            if (input != null) {
                                // The flag passed here comes from earlier replies, because it is
                                // only set after validation. An out-of-memory reply therefore
                                // affects how the next reply is checked, not this one.
                                if (!validateBuffer(input, outOfMemoryOccurred)) {
                                    ErrorOccurred = true;
                                }

                                // 0x55 0x55 in bytes 6-7 of the reply flags an out-of-memory condition
                                if (input.length >= 8 && input[6] == 0x55 && input[7] == 0x55) {
                                    outOfMemoryOccurred = true;
                                }
                                // The configured delay applies only after a non-null reply. The
                                // default of 0 adds no pause.
                                Thread.sleep(DELAY);
                            }
                            // Gives up only when the last attempt also failed. Earlier failures
                            // just loop and resend the same packet.
                            if ((Tentativi >= MAX_TENTATIVI) && ErrorOccurred) {
                                // Close the programming session on the device before giving up
                                if (isWs) {
                                    getInterface().writeToCom(_seriale, EndWebserverSpurePacket);
                                } else {
                                    getInterface().writeToCom(_seriale, EndProgrammingSpurePacket);
                                }

                                // The message reflects only the last attempt: a timeout on it
                                // reports the timeout text, any other error reports the generic
                                // text.
                                if (socketTimeoutOccurred) {
                                    throw new TimeoutException(MSG_WritingError_Timeout);
                                }
                                throw new TimeoutException(MSG_WritingError_Error);
                            }
                            // Success ends the retry loop by maxing the counter instead of
                            // breaking out of it.
                            if (!ErrorOccurred) {
                                Tentativi = MAX_TENTATIVI;
                            }
                        }
                        // Counter is 1-based and matches the progress units started with
                        // Packets.size().
                        counter++;
                    }
                } finally {
                    // Finishing the handle here also covers a cancel or an error thrown from
                    // inside the loop.
                    p.finish();
                }
                io.getOut().close();
            } catch (IOException | InterruptedException e) {
            } catch (TimeoutException ex) {
                io.getErr().println(MSG_WritingError);
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd
                        = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
            } catch (ProtocolInterruptedException ex) {
                io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd
                        = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
            } finally {
                // Always runs, so the port is closed and the busy, communicating and blocked flags
                // are cleared whatever way the transfer ended. Listeners get the error state of
                // the last attempt only.
                getInterface().closeCom(_seriale);
                setBusy(false);
                Installer.setCommunicating(false);
                isBlocked = false;
                setPriority(1);
                fireChangeEvent(isSilent(), ErrorOccurred);
            }
        }
    }

    /**
     * Like serialWriter, but it sends generateCommands and never writes an end frame when it gives
     * up.
     */
    private class serialCommand implements Runnable {

        private Integer _seriale;
        private boolean _cancel = false;
        private ProgressHandle ph;
        private final String LBL_ComWriteProgress;
        private final String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");
        private final String MSG_WritingError;
        private final String MSG_WritingError_Timeout;
        private final String MSG_WritingError_Error;

        public serialCommand(Integer Com, ProgressHandle ph) {
            _seriale = Com;
            this.ph = ph;
            LBL_ComWriteProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComWriteProgress", comName);
            MSG_WritingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError", comName);
            MSG_WritingError_Timeout = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Timeout", comName);
            MSG_WritingError_Error = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Error", comName);
        }

        @Override
        public void run() {
            InputOutput io = IOProvider.getDefault().getIO(SerialCommunication, false);

            boolean ErrorOccurred = false;
            boolean socketTimeoutOccurred = false;
            // Local here: it is set only when start fails on an already started handle, not passed
            // in as it is for serialWriter.
            boolean fromFirmwareWizard = false;
            try {
                Installer.setCommunicating(true);
                ProgressHandle p;
                if (ph == null) {
                    p = ProgressHandleFactory.createHandle(LBL_ComWriteProgress, new Cancellable() {

                        public boolean cancel() {
                            _cancel = true;
                            return true;
                        }
                    });
                } else {
                    p = ph;
                }

                generateHashMap();
                int MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);
                int MAX_SLEEP = 5 * 1000;
                int AppoSleep = 5 * 1000;
                // During a firmware update the timeout is at least 20000 ms. A configured 2000 ms
                // becomes 20000 ms, while 30000 ms is kept.
                if (isFirmwareUpdate() == -1) {
                    AppoSleep = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);
                } else {
                    AppoSleep = Math.max(NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000), 20000);
                }
                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 0);
                int Tentativi = 0;
                ArrayList<ByteBuffer> Packets = generateCommands();
                int counter = 1;
                try {
                    try {
                        p.start(Packets.size());
                    } catch (Exception e) {
                        // An already started handle comes from the firmware wizard
                        p.switchToDeterminate(Packets.size());
                        fromFirmwareWizard = true;
                    }
                    for (ByteBuffer bb : Packets) {
                        Tentativi = 0;
                        while (Tentativi < MAX_TENTATIVI) {
                            MAX_SLEEP = AppoSleep;
                            ErrorOccurred = false;
                            socketTimeoutOccurred = false;
                            if (_cancel) {
                                throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);
                            }
                            byte[] input = new byte[PROTOCOL_MAX_LEN];
                            byte[] b = new byte[bb.position()];
                            bb.rewind();
                            bb.get(b);
                            // Slow commands get five times the timeout, capped at 60 s. During a
                            // firmware update 20000 ms would give 100000 ms, so it is cut to 60000
                            // ms.
                            if (b[3] == 6 || b[3] == 20 || b[3] == 28 || b[3] == 25) {
                                MAX_SLEEP = Math.min(MAX_SLEEP * 5, 60 * 1000);
                            }
                            getInterface().writeToCom(_seriale, b);
                            io.getErr().println(Thread.currentThread().getName());
                            io.getErr().close();
                            WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));

                            Tentativi++;
                            try {
                                int CurrentSleep = 50;
                                Thread.sleep((long) 50);
                                // Poll until at least a reply header is available or the timeout expires
                                while (getInterface().getAvailable(_seriale) < 8) {
                                    Thread.sleep((long) 50);
                                    CurrentSleep = CurrentSleep + 50;

                                    io.getOut().println(NbBundle.getMessage(ProtocolHelper.class, "T_Detailed_Output") + Tentativi + NbBundle.getMessage(ProtocolHelper.class, "S_Detailed_Output") + CurrentSleep);
                                    if (CurrentSleep > MAX_SLEEP) {
                                        break;
                                    }
                                    if (_cancel) {
                                        throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);
                                    }
                                }
                                input = new byte[getInterface().getAvailable(_seriale)];

                                if (CurrentSleep > MAX_SLEEP) {
                                    throw new TimeoutException();
                                }
                            } catch (InterruptedException ex) {
                                throw new InterruptedException();
                            } catch (TimeoutException ex) {
                                io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "TIMEOUT"));
                                io.getErr().close();
                                ErrorOccurred = true;
                                socketTimeoutOccurred = true;
                            }
                            if (fromFirmwareWizard) {
                                p.setDisplayName(NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "MSG_Updating_Firmware"));
                            }
                            p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_SendingPacket", counter), counter);
                            input = getInterface().readFromCom(_seriale);
                            // Unlike serialWriter, a missing resource here is not caught and
                            // leaves run through the outer handlers.
                            ProtocolHelper.WriteToOutput(io, input, NbBundle.getMessage(ProtocolHelper.class, "FROM_DEVICE"));

                            if (!validateBuffer(input)) {
                                ErrorOccurred = true;
                            }

                            // Sleeps after every attempt, even when no reply was read.
                            Thread.sleep(DELAY);

                            // Same give-up rule as the writer: only an error on the last attempt
                            // throws.
                            if ((Tentativi >= MAX_TENTATIVI) && ErrorOccurred) {

                                if (socketTimeoutOccurred) {
                                    throw new TimeoutException(MSG_WritingError_Timeout);
                                }
                                throw new TimeoutException(MSG_WritingError_Error);
                            }
                            if (!ErrorOccurred) {
                                Tentativi = MAX_TENTATIVI;
                            }
                        }
                        counter++;
                    }
                } finally {
                    p.finish();
                }
                io.getOut().close();
            } catch (IOException | InterruptedException e) {
            } catch (TimeoutException ex) {
                io.getErr().println(MSG_WritingError);
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd
                        = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
            } catch (ProtocolInterruptedException ex) {
                io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd
                        = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
            } finally {
                getInterface().closeCom(_seriale);
                setBusy(false);
                Installer.setCommunicating(false);
                isBlocked = false;
                setPriority(1);
                fireChangeEvent(isSilent(), ErrorOccurred);
            }
        }
    }

    /**
     * Lookup key pairing a payload with its node type. Equality needs equal data, where two nulls
     * count as equal, and the same enum constant.
     */
    private class NodeLookupParams {

        Object data;
        NodeLookupType dataType;

        public NodeLookupParams(Object data, NodeLookupType dataType) {
            this.data = data;
            this.dataType = dataType;
        }

        public Object getData() {
            return data;
        }

        public NodeLookupType getDataType() {
            return dataType;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final NodeLookupParams other = (NodeLookupParams) obj;
            if (this.data != other.data && (this.data == null || !this.data.equals(other.data))) {
                return false;
            }
            if (this.dataType != other.dataType) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Constant hash keeps equal instances in the same bucket whatever their data. Every
            // instance hashes alike, so hashed lookups fall back to equals.
            int hash = 7;
            return hash;
        }
    }

    /**
     * Value key for a section, equal when both number and type match.
     */
    private class SectionParams {

        int sectionNumber;
        int sectionType;

        public SectionParams(int sectionNumber, int sectionType) {
            this.sectionNumber = sectionNumber;
            this.sectionType = sectionType;
        }

        public int getSectionNumber() {
            return sectionNumber;
        }

        public int getSectionType() {
            return sectionType;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final SectionParams other = (SectionParams) obj;
            if (this.sectionNumber != other.sectionNumber) {
                return false;
            }
            if (this.sectionType != other.sectionType) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines both fields so that equal keys hash alike, e.g. number 2, type 3 gives
            // 47*(47*5+2)+3 = 11142.
            int hash = 5;
            hash = 47 * hash + this.sectionNumber;
            hash = 47 * hash + this.sectionType;
            return hash;
        }
    }
}
