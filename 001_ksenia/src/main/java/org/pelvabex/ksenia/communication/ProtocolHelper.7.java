package org.pelvabex.ksenia.communication;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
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

public class ProtocolHelper implements Lookup.Provider {

    /**
     * Payload limit of 1018 bytes (1024 - 6). Read buffers and the UDP receive size derive from
     * it.
     */
    public static int PROTOCOL_MAX_LEN = 1024 - 6;
    private static final String SerialCommunication = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.SerialCommunication");
    private String comName;
    private boolean isBlocked = false;
    /**
     * One shared output tab for every reader and writer. Both write to it and close its streams,
     * so messages from different runs share one log.
     */
    private static InputOutput io = IOProvider.getDefault().getIO(SerialCommunication, false);
    /**
     * Shared by all writers and locked around each send/receive pair. It is expected to be set by
     * SocketOpen() before the writer's loop uses it.
     */
    private static DatagramSocket globalSocket = null;

    /**
     * Runs on a worker thread. It sends each read packet over the port, waits for the expected
     * reply length, validates and parses the reply, and retries a failed packet up to the
     * configured number of attempts.
     */
    private class serialReader implements Runnable {

        private Integer _seriale;
        private boolean _cancel = false;
        private String LBL_ComReadProgress;
        private String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");
        private String MSG_ReadingError;

        /**
         * The labels are built here with comName as it is at construction time.
         */
        public serialReader(Integer Com) {
            _seriale = Com;

            LBL_ComReadProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComReadProgress", comName);
            MSG_ReadingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ReadingError", comName);
        }

        @Override
        public void run() {
            boolean ErrorOccurred = false;
            try {

                Installer.setCommunicating(true);
                ProgressHandle p = ProgressHandleFactory.createHandle(LBL_ComReadProgress,
                        new Cancellable() {
                    @Override
                    public boolean cancel() {
                        _cancel = true;

                        return true;
                    }
                });

                // The map is rebuilt before the packets are generated.
                generateHashMap();

                // In hidden mode there is one attempt and a fixed 1000 ms wait, and the stored
                // preferences are ignored.
                int MAX_TENTATIVI = 1;

                if (!isHidden()) {
                    MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);
                }
                int MAX_SLEEP = 1000;
                if (!isHidden()) {
                    MAX_SLEEP = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);
                }
                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 00);
                int Tentativi = 0;

                // Filled by generateReadPackets() with one expected reply length per packet, in
                // the same order as Packets. The iterator below relies on the two lists having
                // equal size.
                ArrayList<Integer> ExpectedLengths = new ArrayList<>();
                ArrayList<ByteBuffer> Packets = generateReadPackets(ExpectedLengths);

                int counter = 1;
                try {
                    if (!isHidden()) {
                        // The progress handle is started only when not hidden, so progress and
                        // finish are guarded the same way.
                        p.start(Packets.size());
                    }
                    Iterator<Integer> it2 = ExpectedLengths.iterator();

                    for (ByteBuffer bb : Packets) {
                        int ExpectedReturnLength = it2.next();

                        Tentativi = 0;
                        while (Tentativi < MAX_TENTATIVI) {

                            ErrorOccurred = false;

                            if (_cancel) {
                                throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);
                            }
                            byte[] input = new byte[PROTOCOL_MAX_LEN];
                            // A packet's bytes are positions 0 to position(). After rewind() and
                            // get(b), position is back at the same value, so each retry copies the
                            // same length.
                            byte[] b = new byte[bb.position()];
                            bb.rewind();
                            bb.get(b);
                            // The return value is ignored. Pending bytes are read off the port
                            // before the request goes out, so the length poll below counts only
                            // this reply.
                            getInterface().readFromCom(_seriale);
                            getInterface().writeToCom(_seriale, b);

                            io.getErr().println(Thread.currentThread().getName());

                            io.getErr().close();
                            WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));
                            Tentativi++;
                            try {
                                // Polling starts at 50 and adds 50 every 50 ms after a fixed 100
                                // ms pause. With MAX_SLEEP 2000 the loop gives up after about 2150
                                // ms in total.
                                int CurrentSleep = 50;
                                Thread.sleep(100);
                                while (getInterface().getAvailable(_seriale) < ExpectedReturnLength) {
                                    Thread.sleep(50);
                                    CurrentSleep += 50;
                                    if (CurrentSleep > MAX_SLEEP) {
                                        break;
                                    }
                                    if (_cancel) {
                                        throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);
                                    }
                                }
                                input = new byte[getInterface().getAvailable(_seriale)];
                                // The timeout only marks this attempt as failed. The partial reply
                                // is still read and logged below.
                                if (CurrentSleep > MAX_SLEEP) {
                                    throw new TimeoutException();
                                }
                            } catch (InterruptedException i) {
                                // Rethrown so the outer catch ends the run with no dialog.
                                throw new InterruptedException();
                            } catch (TimeoutException ex) {
                                ErrorOccurred = true;
                            }
                            if (!isHidden()) {
                                p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ReadingPacket", counter), counter);
                            }
                            // This read replaces the buffer sized from getAvailable() above.
                            input = getInterface().readFromCom(_seriale);

                            try {

                                WriteToOutput(io, input, NbBundle.getMessage(ProtocolHelper.class, "FROM_DEVICE"));

                            } catch (MissingResourceException ex) {
                                // If the log text cannot be found, the attempts are used up, so
                                // this packet fails for good.
                                Tentativi = MAX_TENTATIVI;
                                ErrorOccurred = true;

                            }

                            if (input != null) {

                                if (validateBuffer(input)) {

                                    parseReceivedData(input);
                                } else {
                                    ErrorOccurred = true;
                                }
                                // The pause happens only when a reply was read, and it runs before
                                // the retry decision.
                                Thread.sleep(DELAY);
                            }

                            // Success sets Tentativi to the maximum, which ends the retry loop.
                            // Failure with attempts left drains the port and sends again. Failure
                            // on the last attempt aborts the whole transfer.
                            if (Tentativi >= MAX_TENTATIVI && ErrorOccurred == true) {
                                throw new TimeoutException(MSG_ReadingError);
                            } else {
                                if (!ErrorOccurred) {
                                    Tentativi = MAX_TENTATIVI;
                                } else {
                                    // drain whatever is left on the port before retrying
                                    getInterface().readFromCom(_seriale);
                                }
                            }
                        }
                        counter++;
                    }
                } finally {
                    // A failure in finish() is swallowed so the cleanup in the outer finally still
                    // runs.
                    if (!isHidden()) {
                        try {
                            p.finish();
                        } catch (Exception ex) {
                        }
                    }
                }

            } catch (IOException | InterruptedException e) {
            } catch (TimeoutException ex) {

                // Silent mode drops both the log line and the dialog.
                if (!isSilent()) {
                    io.getErr().println(MSG_ReadingError);
                    io.getErr().close();
                    io.getOut().close();
                    NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);

                    DialogDisplayer.getDefault().notifyLater(nd);
                }

            } catch (ProtocolInterruptedException ex) {

                if (!isSilent()) {
                    io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                    io.getErr().close();
                    io.getOut().close();
                    NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                    DialogDisplayer.getDefault().notifyLater(nd);
                }

            } finally {
                getInterface().closeCom(_seriale);
                setBusy(false);
                Installer.setCommunicating(false);
                isBlocked = false;
                setPriority(Thread.MIN_PRIORITY);
                fireChangeEvent(isSilent(), ErrorOccurred);
                io.getOut().close();

            }

        }

    }

    /**
     * Sends each write packet over UDP through the shared socket and waits for a reply. Replies
     * are decoded and validated, and the wait is longer for some command codes.
     */
    private class GPRSWriter implements Runnable {

        private InetAddress _add;
        private int _port;
        private boolean _cancel = false;
        private ProgressHandle ph;
        private final String LBL_ComWriteProgress;
        private final String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");
        private final String MSG_WritingError;
        private final String MSG_WritingError_Timeout;
        private final String MSG_WritingError_Error;
        /**
         * When true, the progress text is replaced with the firmware update message after each
         * good reply.
         */
        boolean fromFirmwareWizard = false;

        public GPRSWriter(InetAddress add, int Port, ProgressHandle ph) {
            _add = add;
            _port = Port;
            this.ph = ph;
            String suffix = _add.toString() + ":" + String.valueOf(_port);
            LBL_ComWriteProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComWriteProgress", suffix);

            MSG_WritingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError", suffix);
            MSG_WritingError_Timeout = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Timeout", suffix);
            MSG_WritingError_Error = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Error", suffix);
        }

        public GPRSWriter(InetAddress add, int Port, ProgressHandle ph, boolean isFirmwareUpdate) {
            _add = add;
            _port = Port;
            this.ph = ph;
            String suffix = _add.toString() + ":" + String.valueOf(_port);
            LBL_ComWriteProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComWriteProgress", suffix);

            MSG_WritingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError", suffix);
            MSG_WritingError_Timeout = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Timeout", suffix);
            MSG_WritingError_Error = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Error", suffix);
            fromFirmwareWizard = isFirmwareUpdate;
            
        }

        @Override
        public void run() {
            InputOutput io = IOProvider.getDefault().getIO(SerialCommunication, false);
            boolean ErrorOccurred = false;
            boolean socketTimeoutOccurred = false;

            try {

                Installer.setCommunicating(true);
                ProgressHandle p;
                // Cancel is wired only to a handle created here. With a handle passed in, _cancel
                // is never set by this class.
                if (ph == null) {
                    p = ProgressHandleFactory.createHandle(LBL_ComWriteProgress,
                            new Cancellable() {
                        @Override
                        public boolean cancel() {
                            _cancel = true;

                            return true;
                        }
                    });
                } else {
                    p = ph;
                }
                // An early return still runs the finally block, so busy flags are reset and the
                // change event fires.
                if (!SocketOpen()) {
                    return;
                }
                generateHashMap();
                int MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);
                // Reset to AppoSleep at the start of every attempt, so the multipliers below never
                // compound across retries.
                int MAX_SLEEP = 5000;
                int AppoSleep = 5000;

                AppoSleep = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);
                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 00);

                int Tentativi = 0;

                ArrayList<ByteBuffer> Packets = generateWritePackets();

                int counter = 1;
                try {
                    p.start(Packets.size());
                    p.switchToDeterminate(Packets.size());

                    for (ByteBuffer bb : Packets) {

                        Tentativi = 0;
                        while (Tentativi < MAX_TENTATIVI) {

                            MAX_SLEEP = AppoSleep;
                            ErrorOccurred = false;
                            socketTimeoutOccurred = false;

                            if (_cancel) {

                                throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);
                            }

                            // Sized (1018 / 3) * 4 = 339 * 4 = 1356 bytes. This is the same size
                            // as the receive packet below.
                            byte[] input = new byte[(PROTOCOL_MAX_LEN / 3) * 4];

                            byte[] b = new byte[bb.position()];
                            bb.rewind();
                            bb.get(b);
                            WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));
                            // some commands get a longer reply timeout
                            if (b[3] == 06 || b[3] == 0x14) {
                                // With the default 2000 ms this gives a 10000 ms wait.
                                MAX_SLEEP *= 5;
                            }

                            if (b[3] == 04 || b[3] == 9 || b[3] == 28 || b[3] == 25) {

                                // With 2000 ms the wait is 30000 ms. With 5000 ms it would be
                                // 75000 ms, capped at 60000. A code that matches both checks is
                                // multiplied by 5 first and then by 15, within the cap.
                                MAX_SLEEP = Math.min(MAX_SLEEP * 15, 60000);

                            }
                            // The length of the send packet is taken from the encoded array.
                            b = internalEncode(b);

                            DatagramPacket packet = new DatagramPacket(b, b.length, _add, _port);

                            // The flush, send and receive all happen under one lock, so a reply
                            // cannot be taken by another writer's receive.
                            synchronized (globalSocket) {
                                try {
                                    flushSocket(packet);
                                    globalSocket.send(packet);
                                } catch (IOException ex) {
                                    // A send failure does not count as an error here. The attempt
                                    // then ends in a receive timeout.
                                    System.out.println(ex.getLocalizedMessage());
                                }
                                io.getErr().println(Thread.currentThread().getName());

                                io.getErr().close();
                                // Counted after the send, so every attempt counts whether or not a
                                // reply arrives.
                                Tentativi++;

                                packet = new DatagramPacket(new byte[(PROTOCOL_MAX_LEN / 3) * 4], (PROTOCOL_MAX_LEN / 3) * 4);

                                globalSocket.setSoTimeout(MAX_SLEEP);

                                try {
                                    globalSocket.receive(packet);
                                    // Only the received length is copied, because the packet
                                    // buffer is the full 1356 bytes.
                                    input = new byte[packet.getLength()];
                                    System.arraycopy(packet.getData(), 0, input, 0, input.length);

                                } catch (SocketTimeoutException ex) {
                                    ErrorOccurred = true;
                                    socketTimeoutOccurred = true;
                                    io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "TIMEOUT"));

                                    io.getErr().close();

                                }

                                // Progress advances only on a received reply. A timeout leaves the
                                // counter where it was.
                                if (!ErrorOccurred) {
                                    
                                    if(fromFirmwareWizard)
                                    {
                                        p.setDisplayName(NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "MSG_Updating_Firmware"));

                                    }
                                    
                                    p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_SendingPacket", counter), counter);
                                    input = internalDecode(input);

                                    WriteToOutput(io, input, NbBundle.getMessage(ProtocolHelper.class, "FROM_DEVICE"));
                                    if (!validateBuffer(input)) {

                                        ErrorOccurred = true;
                                    }
                                }
                                // The delay runs after every attempt, including ones that time
                                // out.
                                Thread.sleep(DELAY);

                            }

                            // The exhausted-attempts message says whether the last attempt timed
                            // out or received an invalid reply.
                            if (Tentativi >= MAX_TENTATIVI && ErrorOccurred == true) {

                                if (socketTimeoutOccurred) {
                                    throw new TimeoutException(MSG_WritingError_Timeout);
                                } else {
                                    throw new TimeoutException(MSG_WritingError_Error);
                                }

                            } else {
                                if (!ErrorOccurred) {
                                    Tentativi = MAX_TENTATIVI;
                                }
                            }
                        }

                        counter++;
                    }
                } finally {
                    p.finish();

                }

                // Reached only when every packet succeeded.
                io.getOut().close();

            } catch (IOException | InterruptedException e) {

            } catch (TimeoutException ex) {

                io.getErr().println(MSG_WritingError);
                io.getErr().close();
                io.getOut().close();

                NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
            } catch (ProtocolInterruptedException ex) {

                io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
            } finally {
                setBusy(false);
                isBlocked = false;
                setPriority(Thread.MIN_PRIORITY);
                fireChangeEvent(isSilent(), ErrorOccurred);
                Installer.setCommunicating(false);

            }

        }

    }

    

}
