package org.pelvabex.ksenia.communication;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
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
     * This is the largest raw reply in bytes. The receive buffers are sized from it, and grow when
     * Base64 is used.
     */
    public static int PROTOCOL_MAX_LEN = 1018;
    private static final String SerialCommunication = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.SerialCommunication");
    private boolean isBlocked = false;
    private static InputOutput io = IOProvider.getDefault().getIO(ProtocolHelper.SerialCommunication, false);
    private static DatagramSocket globalSocket = null;

    /**
     * Sends the packets from generateCommands one at a time over the shared UDP socket. Each
     * packet is retried until a valid reply arrives or the attempts run out.
     */
    private class UDPCommand implements Runnable {

        private InetAddress _add;
        private int _port;
        private boolean _cancel = false;
        private ProgressHandle ph;
        private String LBL_ComWriteProgress;
        private String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");
        private String MSG_WritingError;
        private final String MSG_WritingError_Timeout;
        private final String MSG_WritingError_Error;

        public UDPCommand(InetAddress add, int Port, ProgressHandle ph) {
            this._add = add;
            this._port = Port;
            this.ph = ph;

            // The address and port are read inside a try, so a failure while building the suffix
            // leaves it empty and does not stop the messages from being built.
            String suffix = "";
            try {
                suffix = this._add.toString() + ":" + String.valueOf(this._port);
            } catch (Exception ex) {
            }
            LBL_ComWriteProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComWriteProgress", suffix);
            MSG_WritingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError", suffix);
            MSG_WritingError_Timeout = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Timeout", suffix);
            MSG_WritingError_Error = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Error", suffix);

        }

        @Override
        public void run() {
            InputOutput io = IOProvider.getDefault().getIO(SerialCommunication, false);
            boolean ErrorOccurred = false;
            boolean socketTimeoutOccurred = false;
            boolean fromFirmwareWizard = false;
            try {
                Installer.setCommunicating(true);
                ProgressHandle p;
                // With no handle passed in, an own handle is created whose cancel sets the flag.
                // The flag is checked only at the start of each attempt, so a send that is already
                // under way is allowed to finish.
                if (ph == null) {
                    p = ProgressHandleFactory.createHandle(LBL_ComWriteProgress, new Cancellable() {
                        @Override
                        public boolean cancel() {
                            _cancel = true;
                            return true;
                        }
                    });
                } else {
                    p = ph;
                }
                // When the socket cannot be opened, run returns early, but the finally block still
                // clears the busy and communicating state and fires the change event.
                if (!SocketOpen()) {
                    return;
                }
                generateHashMap();
                // The number of attempts, the reply timeout and the delay between attempts all
                // come from the communication preferences. The defaults are 5 attempts, 2000 ms
                // and 0 ms.
                int MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);
                int MAX_SLEEP = 5000;
                // A firmware update waits at least 8000 ms for each reply, whatever timeout is
                // configured.
                if (isFirmwareUpdate() == -1) {
                    MAX_SLEEP = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);
                } else {
                    MAX_SLEEP = Math.max(NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000), 8000);
                }
                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 0);
                int Tentativi = 0;

                ArrayList<ByteBuffer> Packets = generateCommands();
                int counter = 1;
                try {
                    // When start throws, the handle is assumed to be already running, as when a
                    // wizard supplies its own handle. It is switched to determinate mode instead,
                    // and the wizard display name is used from then on.
                    try {
                        p.start(Packets.size());
                    } catch (Exception ex) {
                        p.switchToDeterminate(Packets.size());
                        fromFirmwareWizard = true;
                    }
                    for (ByteBuffer bb : Packets) {
                        Tentativi = 0;
                        while (Tentativi < MAX_TENTATIVI) {
                            socketTimeoutOccurred = false;
                            ErrorOccurred = false;

                            if (_cancel) {
                                throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);
                            }

                            byte[] input;
                            if (NbPreferences.forModule(ProtocolHelper.class).getBoolean("UseBase64", false)) {
                                // With Base64 the receive buffer is 4/3 of the raw limit: 1018 / 3
                                // * 4 = 339 * 4 = 1356 bytes.
                                input = new byte[PROTOCOL_MAX_LEN / 3 * 4];
                            } else {
                                input = new byte[PROTOCOL_MAX_LEN];
                            }

                            // Each buffer holds its packet from index 0 up to position(). The
                            // rewind and get copy exactly those bytes and leave the position at
                            // its old value, so a retry rebuilds the same bytes.
                            byte[] b = new byte[bb.position()];

                            bb.rewind();
                            bb.get(b);

                            WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));

                            b = internalEncode(b);

                            // All traffic uses the one shared socket. The lock is held from send
                            // through receive, so a reply cannot be taken by another thread that
                            // is waiting on the same socket.
                            synchronized (globalSocket) {

                                DatagramPacket packet = new DatagramPacket(b, b.length, _add, _port);

                                try {
                                    // Data still queued on the socket is cleared before sending,
                                    // so that a stale reply is not read as the answer to this
                                    // packet.
                                    flushSocket(packet);
                                    globalSocket.send(packet);
                                } catch (IOException ex) {
                                    System.out.println(ex.getLocalizedMessage());
                                }
                                io.getErr().println(Thread.currentThread().getName());
                                io.getErr().close();
                                Tentativi++;

                                /* Ora attendo la risposta dalla centrale sulla stessa socket, controllando il timeout  */
                                if (NbPreferences.forModule(ProtocolHelper.class).getBoolean("UseBase64", false)) {
                                    packet = new DatagramPacket(new byte[PROTOCOL_MAX_LEN / 3 * 4], PROTOCOL_MAX_LEN / 3 * 4);
                                } else {
                                    packet = new DatagramPacket(new byte[PROTOCOL_MAX_LEN], PROTOCOL_MAX_LEN);
                                }
                                // The timeout is set on every attempt because the shared socket
                                // keeps whatever value the last user set.
                                globalSocket.setSoTimeout(MAX_SLEEP);
                                try {
                                    globalSocket.receive(packet);
                                    /* Non considero quanto più il buffer alla lunghezza del pacchetto ricevuto */
                                    input = new byte[packet.getLength()];
                                    System.arraycopy(packet.getData(), 0, input, 0, input.length);
                                } catch (SocketTimeoutException ex) {
                                    ErrorOccurred = true;
                                    socketTimeoutOccurred = true;
                                }
                            }
                            if (fromFirmwareWizard) {
                                p.setDisplayName(NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "MSG_Updating_Firmware"));
                            }
                            p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_SendingPacket", counter), counter);

                            /* Se ho ricevuto un pacchetto, decodificalo e fai i relativi controlli */
                            input = internalDecode(input);
                            if (!validateBuffer(input)) {
                                ErrorOccurred = true;
                            }

                            Thread.sleep(DELAY);

                            // Only the last failed attempt raises an error. Earlier failures just
                            // loop and resend the same packet.
                            if (Tentativi >= MAX_TENTATIVI && ErrorOccurred) {
                                if (socketTimeoutOccurred) {
                                    throw new TimeoutException(MSG_WritingError_Timeout);
                                } else {
                                    throw new TimeoutException(MSG_WritingError_Error);
                                }
                            } else if (!ErrorOccurred) {
                                // Forcing the counter to the limit leaves the retry loop after a
                                // valid reply.
                                Tentativi = MAX_TENTATIVI;
                            }

                        }
                        counter++;
                    }
                } finally {
                    p.finish();
                }

                io.getOut().close();
            } catch (IOException | InterruptedException ex) {
            } catch (TimeoutException ex) {
                io.getErr().println(MSG_WritingError);
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
                return;
            } catch (ProtocolInterruptedException ex) {
                io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
                return;
            } finally {
                setBusy(false);
                Installer.setCommunicating(false);
                isBlocked = false;
                setPriority(Thread.MIN_PRIORITY);
                fireChangeEvent(isSilent(), ErrorOccurred);
            }
        }

    }
    //Spure only packet for finishing programming! 

    private static final byte[] EndProgrammingSpurePacket = new byte[]{(byte) 0x00, (byte) 0x06, (byte) 0x00, (byte) 0x14, (byte) 0x00, (byte) 0x00, (byte) 0x63, (byte) 0x18};
    private static final byte[] EndWebserverSpurePacket = new byte[]{(byte) 0x00, (byte) 0x06, (byte) 0x00, (byte) 0x12, (byte) 0x00, (byte) 0x00, (byte) 0xD1, (byte) 0xB8};

    /**
     * Sends the packets from generateWritePackets with a reply timeout chosen per command. When it
     * gives up, it sends a closing packet to end the programming or webserver session.
     */
    private class UDPWriter implements Runnable {

        private InetAddress _add;
        private int _port;
        private boolean _cancel = false;
        private ProgressHandle ph;
        private boolean outOfMemoryOccurred = false;
        private boolean isWs = false;
        private String LBL_ComWriteProgress;
        private String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");
        private String MSG_WritingError;

        private boolean fromFirmwareWizard = false;

        private final String MSG_WritingError_Timeout;
        private final String MSG_WritingError_Error;

        public UDPWriter(InetAddress add, int Port, ProgressHandle ph) {
            this._add = add;
            this._port = Port;
            this.ph = ph;
            // Unlike UDPCommand, a null address is not caught here and makes the constructor
            // throw.
            String suffix = this._add.toString() + ":" + String.valueOf(this._port);
            LBL_ComWriteProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComWriteProgress", suffix);
            MSG_WritingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError", suffix);
            MSG_WritingError_Timeout = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Timeout", suffix);
            MSG_WritingError_Error = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Error", suffix);
        }

        public UDPWriter(InetAddress add, int Port, ProgressHandle ph, boolean isFirmwareUpdate) {
            this._add = add;
            this._port = Port;
            this.ph = ph;
            String suffix = this._add.toString() + ":" + String.valueOf(this._port);
            LBL_ComWriteProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComWriteProgress", suffix);
            MSG_WritingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError", suffix);
            MSG_WritingError_Timeout = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Timeout", suffix);
            MSG_WritingError_Error = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Error", suffix);
            fromFirmwareWizard = isFirmwareUpdate;
        }

        @Override
        public void run() {
            outOfMemoryOccurred = false;
            isWs = false;
            InputOutput io = IOProvider.getDefault().getIO(SerialCommunication, false);
            boolean ErrorOccurred = false;
            boolean socketTimeoutOccurred = false;

            try {
                Installer.setCommunicating(true);
                ProgressHandle p;
                if (ph == null) {
                    p = ProgressHandleFactory.createHandle(LBL_ComWriteProgress, new Cancellable() {
                        @Override
                        public boolean cancel() {
                            _cancel = true;
                            return true;
                        }
                    });
                } else {
                    p = ph;
                }

                if (!SocketOpen()) {
                    return;
                }

                generateHashMap();
                int MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);
                int MAX_SLEEP = 5000;
                int AppoSleep = 5000;
                AppoSleep = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);

                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 0);
                int Tentativi = 0;

                ArrayList<ByteBuffer> Packets = generateWritePackets();
                int counter = 1;
                try {
                    // Here start is not guarded the way it is in UDPCommand. A handle that is
                    // already started makes start throw, and the run ends through the catch and
                    // finally blocks.
                    p.start(Packets.size());
                    p.switchToDeterminate(Packets.size());
                    for (ByteBuffer bb : Packets) {
                        Tentativi = 0;
                        // The retry loop ends either when the attempts are used up or when a good
                        // reply arrives. In the second case Tentativi is forced to MAX_TENTATIVI
                        // so the next packet can go out.
                        while (Tentativi < MAX_TENTATIVI) {
                            // MAX_SLEEP is reset from the configured value on every attempt, so
                            // the multipliers below apply once per packet and never compound
                            // across retries.
                            MAX_SLEEP = AppoSleep;
                            socketTimeoutOccurred = false;
                            ErrorOccurred = false;

                            if (_cancel) {
                                throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);
                            }

                            byte[] input;
                            if (NbPreferences.forModule(ProtocolHelper.class).getBoolean("UseBase64", false)) {
                                input = new byte[PROTOCOL_MAX_LEN / 3 * 4];
                            } else {
                                input = new byte[PROTOCOL_MAX_LEN];
                            }

                            byte[] b = new byte[bb.position()];

                            bb.rewind();
                            bb.get(b);

                            WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));

                            //Qui in base al byte che identifica il comando stabilisco il tempo di attesa
                            if ((b[3] == (byte) 0x06) || (b[3] == (byte) 0x14)) {
                                MAX_SLEEP *= 5;
                            }
                            // Codes 0x04, 0x09, 0x1C and 0x19 wait fifteen times the timeout,
                            // capped at 60000 ms. For example 2000 becomes 30000, while 5000 would
                            // give 75000 and is capped to 60000.
                            if ((b[3] == (byte) 0x04) || (b[3] == (byte) 0x09) || (b[3] == (byte) 0x1C) || (b[3] == (byte) 0x19)) {
                                MAX_SLEEP = Math.min(MAX_SLEEP * 15, 60000);
                            }
                            // Once set, isWs stays true for the rest of the run, because it is
                            // cleared only at the start of run.
                            if ((b[3] == (byte) 0x11) || (b[3] == (byte) 0x1E)) {
                                isWs = true;
                            }

                            b = internalEncode(b);

                            // Holding the lock over both send and receive pairs each reply with
                            // the request just sent on the shared socket.
                            synchronized (globalSocket) {
                                DatagramPacket packet = new DatagramPacket(b, b.length, _add, _port);

                                try {
                                    flushSocket(packet);
                                    globalSocket.send(packet);
                                } catch (IOException ex) {
                                    System.out.println(ex.getLocalizedMessage());
                                }
                                io.getErr().println(Thread.currentThread().getName());
                                io.getErr().close();
                                Tentativi++;

                                /* Ora attendo la risposta dalla centrale sulla stessa socket, controllando il timeout  */
                                if (NbPreferences.forModule(ProtocolHelper.class).getBoolean("UseBase64", false)) {
                                    packet = new DatagramPacket(new byte[PROTOCOL_MAX_LEN / 3 * 4], PROTOCOL_MAX_LEN / 3 * 4);
                                } else {
                                    packet = new DatagramPacket(new byte[PROTOCOL_MAX_LEN], PROTOCOL_MAX_LEN);
                                }
                                // The timeout is set on every attempt because the shared socket
                                // keeps whatever value the last user set.
                                globalSocket.setSoTimeout(MAX_SLEEP);
                                try {
                                    globalSocket.receive(packet);

                                    /* Non considero quanto più il buffer alla lunghezza del pacchetto ricevuto */
                                    input = new byte[packet.getLength()];
                                    System.arraycopy(packet.getData(), 0, input, 0, input.length);
                                } catch (SocketTimeoutException ex) {
                                    ErrorOccurred = true;
                                    socketTimeoutOccurred = true;
                                    io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "TIMEOUT"));
                                    io.getErr().close();
                                }
                            }
                            // The reply is decoded and validated only when something was received,
                            // so a timeout never reaches the byte checks below.
                            if (!ErrorOccurred) {
                                if (fromFirmwareWizard) {
                                    p.setDisplayName(NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "MSG_Updating_Firmware"));
                                }
                                p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_SendingPacket", counter), counter);

                                /* Se ho ricevuto un pacchetto, decodificalo e fai i relativi controlli */
                                input = internalDecode(input);
                                WriteToOutput(io, input, NbBundle.getMessage(ProtocolHelper.class, "FROM_DEVICE"));
                                if (!validateBuffer(input, outOfMemoryOccurred)) {
                                    ErrorOccurred = true;
                                }
                                // Bytes 6 and 7 are read only after a reply was received and
                                // validated, so a reply shorter than 8 bytes would throw
                                // ArrayIndexOutOfBoundsException here. The flag is passed to the
                                // next validateBuffer call for the following packet.
                                if ((input[6] == (byte) 0x55) && (input[7] == (byte) 0x55)) {
                                    outOfMemoryOccurred = true;
                                }
                            }
                            
                            Thread.sleep(DELAY);

                            // When the last attempt fails, a closing packet is sent before the
                            // error is raised. The webserver variant is used if any packet in this
                            // run carried command 0x11 or 0x1E.
                            if (Tentativi >= MAX_TENTATIVI && ErrorOccurred) {
                                if (isWs) {
                                    b = internalEncode(EndWebserverSpurePacket);
                                } else {
                                    b = internalEncode(EndProgrammingSpurePacket);
                                }
                                synchronized (globalSocket) {
                                    DatagramPacket packet = new DatagramPacket(b, b.length, _add, _port);
                                    try {
                                        globalSocket.send(packet);
                                    } catch (IOException ex) {
                                        System.out.println(ex.getLocalizedMessage());
                                    }
                                }
                                if (socketTimeoutOccurred) {
                                    throw new TimeoutException(MSG_WritingError_Timeout);
                                } else {
                                    throw new TimeoutException(MSG_WritingError_Error);
                                }
                            } else if (!ErrorOccurred) {
                                Tentativi = MAX_TENTATIVI;
                            }

                        }
                        counter++;
                    }
                } finally {
                    p.finish();
                }

                io.getOut().close();
            } catch (IOException | InterruptedException ex) {
            } catch (TimeoutException ex) {
                io.getErr().println(MSG_WritingError);
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
                return;
            } catch (ProtocolInterruptedException ex) {
                io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
                return;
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
