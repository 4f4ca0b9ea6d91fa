package org.pelvabex.ksenia.communication;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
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
    
    public static int PROTOCOL_MAX_LEN = 1018;
    
    private boolean isBlocked = false;
    private final static String SerialCommunication =  NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.SerialCommunication");
    private static InputOutput io = IOProvider.getDefault().getIO(SerialCommunication, false);  
    private static DatagramSocket globalSocket = null;
    
    /**
     * Sends the session-management packets one at a time over UDP, retrying each up to the
     * configured number of attempts and waiting for a valid reply before moving on.
     */
    private class GPRSSessionManager implements Runnable{
        private InetAddress _add;
        private int _port;
        private boolean _cancel = false;
        private boolean _start_assistance;
        private String LBL_ComWriteProgress;
        private String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");
        private String MSG_WritingError;
        private final String MSG_WritingError_Timeout;
        private final String MSG_WritingError_Error;
        
        
        
        /**
         * The address:port suffix is built once and put into every progress and error message.
         */
        public GPRSSessionManager(InetAddress add, int Port, boolean start){
            super();
            _add = add;
            _port = Port;     
            _start_assistance = start;
            String suffix  = _add.toString() + ":" + String.valueOf(_port);
            LBL_ComWriteProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComWriteProgress", suffix);  
            MSG_WritingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError", suffix);  
            MSG_WritingError_Timeout = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Timeout", suffix);    
            MSG_WritingError_Error = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Error", suffix);    
            
        }
        
        @Override
        public void run() {
            InputOutput io = IOProvider.getDefault().getIO(SerialCommunication, false);
            boolean ErrorOccurred = false;
            boolean fromFirmwareWizard = false;
            try {
                Installer.setCommunicating(true);
                
                ProgressHandle p = ProgressHandleFactory.createHandle(LBL_ComWriteProgress, new Cancellable() {

                    @Override
                    public boolean cancel() {
                        _cancel = true;
                        return true;
                    }

                });

                if (!SocketOpen()){
                    return;             
                }
                
                int MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);                
                int MAX_SLEEP = 5000;
                
                int AppoSleep = 5000;
                AppoSleep = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);                
                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 0);                

                int Tentativi= 0;    
                ArrayList<ByteBuffer> Packets = generateSessionManagmentPackets(_start_assistance);
                int counter = 1;

                try{
                        try {
                           // A handle that was already started throws here; it is then switched to
                           // determinate mode and the session is treated as launched from the
                           // firmware wizard.
                           p.start(Packets.size());
                        }catch(Exception e){
                           p.switchToDeterminate(Packets.size());
                           fromFirmwareWizard=true;
                        }
                        for(ByteBuffer bb : Packets){
                            Tentativi = 0;
                            while (Tentativi < MAX_TENTATIVI) {
                                // The timeout is reset from AppoSleep on every attempt, so the
                                // multipliers below never compound across retries.
                                MAX_SLEEP = AppoSleep;
                                ErrorOccurred = false;    

                                if (_cancel){

                                   throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);

                                }   

                                // Receive buffers are sized as PROTOCOL_MAX_LEN / 3 * 4 = 339 * 4
                                // = 1356 bytes, room for the largest frame after internalEncode
                                // expands it.
                                byte[] input = new byte[(PROTOCOL_MAX_LEN / 3  ) * 4];
                                // The packet content is the bytes written so far: position(), not
                                // limit(), marks the end, so bb must not be flipped before this
                                // point.
                                byte[] b = new byte[bb.position()];
                                // Rewinding makes the same buffer reusable on each retry; without
                                // it a second attempt would read nothing.
                                bb.rewind();
                                bb.get(b);                


                                 WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));                                

                                // Some commands need longer to answer: extend the receive timeout
                                if ((b[3] == 6) || (b[3] == 20)) {
                                    // With the default 2000 ms timeout this waits 10000 ms for a
                                    // reply; the command code is taken from byte 3 of the
                                    // unencoded frame.
                                    MAX_SLEEP = MAX_SLEEP * 5;
                                }
                                if ((b[3] == 4) || (b[3] == 9) || (b[3] == 28) || (b[3] == 25)) {
                                    // Capped at 60000 ms: with the default 2000 ms the product
                                    // 30000 stays below the cap, but a timeout of 5000 ms or more
                                    // is clipped to one minute.
                                    MAX_SLEEP = Math.min(MAX_SLEEP * 15, 60000);

                                }   


                                b = internalEncode(b);
                                                                
                                DatagramPacket packet = new DatagramPacket(b, b.length, _add, _port);
                                // Send and receive share one static socket, so the pair is done
                                // under its lock to stop another session from taking this reply.
                                synchronized(globalSocket){
                                    try {
                                        // A send failure is only printed; the attempt still counts
                                        // and the receive below then times out and triggers a
                                        // retry.
                                        globalSocket.send(packet);
                                    } catch (IOException ex) {
                                        System.out.println(ex.getLocalizedMessage());
                                    }
                                    io.getErr().println(Thread.currentThread().getName());
                                    io.getErr().close();                                    
                                    Tentativi++;
                                    // A fresh, full-size packet is needed because receive()
                                    // shrinks the packet length to the last datagram received.
                                    packet = new DatagramPacket(new byte[(PROTOCOL_MAX_LEN / 3  ) * 4], (PROTOCOL_MAX_LEN / 3  ) * 4);
                                    globalSocket.setSoTimeout(MAX_SLEEP);

                                    try{
                                        globalSocket.receive(packet);
                                        // Only the bytes actually received are kept, so decoding
                                        // never sees trailing zeros from the receive buffer.
                                        input = new byte[packet.getLength()];
                                        System.arraycopy(packet.getData(), 0, input, 0, input.length);                                        
                                    }catch(SocketTimeoutException ex){
                                                                      
                                        ErrorOccurred=true;
                                        io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "TIMEOUT"));
                                        io.getErr().close();                                    
                                    }

                                }

                                // After a timeout no decode or validation happens, and the attempt
                                // counts as failed.
                                if(!ErrorOccurred){

                                    // The progress text is renamed only when the handle was
                                    // already started elsewhere, as detected by start() throwing.
                                    if(fromFirmwareWizard)
                                        p.setDisplayName(NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "MSG_Updating_Firmware"));
                                    
                                    p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_SendingPacket", counter), counter);                                    

                                    input = internalDecode(input);
                                    WriteToOutput(io, input, NbBundle.getMessage(ProtocolHelper.class, "FROM_DEVICE"));                                            

                                    if(!ProtocolHelper.this.validateBuffer(input)){
                                        ErrorOccurred = true;
                                    }

                                }
                                
                                // The configured pause between attempts also applies after a
                                // success, spacing out consecutive packets.
                                Thread.sleep(DELAY);
                                
                                // Only reached once every attempt for this packet failed; the
                                // whole session then stops, leaving any later packets unsent.
                                if (Tentativi >= MAX_TENTATIVI && ErrorOccurred) {
                                    throw new TimeoutException(MSG_WritingError_Error);
                                }
                                if (!ErrorOccurred) {
                                    // A success forces the attempt counter to the limit so the
                                    // retry loop ends and the next packet starts.
                                    Tentativi = MAX_TENTATIVI;
                                }                            

                            }
                            counter++;
                        }


                  }
                  finally
                  {
                            // The handle is finished even on cancel or error so the progress bar
                            // does not stay open.
                            p.finish();
                  }


                io.getOut().close();                   
                
            }catch (IOException | InterruptedException e) {
                 
            }catch (TimeoutException ex) {

                
                io.getErr().println(MSG_WritingError_Timeout);
                io.getErr().close();                                    
                io.getOut().close();                                               
                NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
           } catch (ProtocolInterruptedException ex){

                  io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                  io.getErr().close();                                    
                  io.getOut().close();

                  NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                  DialogDisplayer.getDefault().notifyLater(nd);

            }finally{
            
                // These resets run on every exit path, including the early return when the socket
                // fails to open, so the helper is always released.
                setBusy(false);
                isBlocked = false;
            
                setPriority(Thread.MIN_PRIORITY);
                // Listeners get the error flag from the last attempt only, so false means the
                // final packet was accepted.
                fireChangeEvent(isSilent(), ErrorOccurred);
            
                Installer.setCommunicating(false);
            }

        }
        
    }
       
    /**
     * Reads data from the device over UDP; each request packet is paired with an expected reply
     * length, and each valid reply is passed to parseReceivedData.
     */
    private class GPRSReader implements Runnable{

        private InetAddress _address;
        private int _port;
        private boolean _cancel = false;
        private String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");
        
        public GPRSReader(InetAddress add, int port){
            super();            
            _address = add;
            _port = port;            
        }
        
        @Override
        public void run() {
           
            boolean ErrorOccurred = false;
            try {
                Installer.setCommunicating(true);
                
                ProgressHandle p = ProgressHandleFactory.createHandle(NbBundle.getMessage(ProtocolHelper.class, "LETTURA_DA_UDP"), new Cancellable() {

                    @Override
                    public boolean cancel() {
                        _cancel = true;
                        return true;
                    }

                });

                if (!SocketOpen()){
                    return;                    
                }

                generateHashMap();
                int MAX_TENTATIVI;
                // In hidden mode only one attempt is made, with a fixed 1000 ms timeout, whatever
                // the preferences say.
                if (!isHidden()) {
                    MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);                
                }else{
                    MAX_TENTATIVI = 1;
                }
                
                int MAX_SLEEP;
                if (!isHidden()) {
                    MAX_SLEEP = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);                
                }else{
                    MAX_SLEEP = 1000;
                }
                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 0);                
                int Tentativi= 0;   
 
                ArrayList<Integer> ExpectedLengths = new ArrayList<Integer>();
                ArrayList<ByteBuffer> Packets = generateReadPackets(ExpectedLengths);
                int counter = 1;
                try{
                    if(!isHidden())
                        p.start(Packets.size());
                    // ExpectedLengths is filled in step with Packets, so the two iterators advance
                    // together, one length per packet.
                    Iterator it2 = ExpectedLengths.iterator();
                    for (ByteBuffer bb : Packets) {
                           // The expected length is read here but not used by the checks below;
                           // validateBuffer alone decides whether a reply is accepted.
                           int ExpectedReturnLength = (Integer)it2.next();
                            Tentativi = 0;
                            while (Tentativi < MAX_TENTATIVI) {                        
                                io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "TENTATIVO") + String.valueOf(Tentativi + 1));
                                io.getErr().close();                     
                                ErrorOccurred = false;

                                if (_cancel){
                                   throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser);

                                }


                                byte[] input = new byte[(PROTOCOL_MAX_LEN / 3  ) * 4];
                                byte[] b = new byte[bb.position()];
                                bb.rewind();
                                bb.get(b);                
                                WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));
                                
                                b = internalEncode(b);
                                
                                DatagramPacket UDPpacket = new DatagramPacket(b, b.length, _address, _port);
                                synchronized(globalSocket){
                                    try {
                                        // Stale datagrams are drained before sending, so a late
                                        // reply to an earlier request is not taken as the answer
                                        // to this one.
                                        flushSocket(UDPpacket);
                                        globalSocket.send(UDPpacket);
                                    } catch (IOException ex) {
                                        System.out.println(ex.getLocalizedMessage());
                                    }                                    
                                    Tentativi++;
                                    UDPpacket = new DatagramPacket(new byte[(PROTOCOL_MAX_LEN / 3  ) * 4], (PROTOCOL_MAX_LEN / 3  ) * 4);
                                    globalSocket.setSoTimeout(MAX_SLEEP);
                                    try{                                        
                                        globalSocket.receive(UDPpacket);
                                        input = new byte[UDPpacket.getLength()];
                                        System.arraycopy(UDPpacket.getData(), 0, input, 0, input.length);
                                    }catch(SocketTimeoutException ex){
                                        ErrorOccurred=true;
                                    }                                    
                                    // Unlike the session manager, a timed-out attempt still
                                    // decodes and validates the 1356-byte empty buffer; validation
                                    // then decides the failure.
                                    if(!isHidden())
                                        p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ReadingPacket", counter), counter);
                                    
                                    input = internalDecode(input);
                                    WriteToOutput(io, input, NbBundle.getMessage(ProtocolHelper.class, "FROM_DEVICE"));                                            
                                    
                                    if(validateBuffer(input)){
                                        // Parsing happens inside the socket lock, so no other
                                        // session can use the socket until the reply is handled.
                                        parseReceivedData(input);                                                
                                    }else{
                                        ErrorOccurred = true;
                                    }
                                              
                                    // The delay is spent while holding the socket lock, which
                                    // holds back other users of globalSocket for that long.
                                    Thread.sleep(DELAY);
                                    
                                }
                                if (Tentativi >= MAX_TENTATIVI && ErrorOccurred) {
                                    throw new TimeoutException(NbBundle.getMessage(ProtocolHelper.class, "ERRORE_IN_LETTURA"));
                                }
                                if (!ErrorOccurred) {
                                    Tentativi = MAX_TENTATIVI;
                                }

                            }
                            counter++;
                        }

                          
                  }finally{             
                      // The handle is only started when not hidden, so it is only finished in that
                      // case; errors while finishing are ignored.
                      if(!isHidden())
                        try{
                            p.finish();                    
                        }catch(Exception e){};   
                  }
                
            }catch (IOException e) {
                     
            }catch (TimeoutException ex) {
                // In silent mode failures are neither logged nor shown; the caller learns of them
                // only through the change event.
                if(!isSilent()){
                    io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "ERRORE_IN_LETTURA"));
                    io.getErr().close();                                    
                    io.getOut().close();                                 
                    NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                    DialogDisplayer.getDefault().notifyLater(nd);
                }
               
           } catch (ProtocolInterruptedException ex){

                if(!isSilent()){
                    io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                    io.getErr().close();                                    
                    io.getOut().close();

                    NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                    DialogDisplayer.getDefault().notifyLater(nd);
                }
                
            } catch (InterruptedException ex) { 
                // An interrupt ends the read with no dialog; the finally block below still
                // releases the helper and notifies listeners.
                io.getOut().println("Cancelling thread (3) " + Thread.currentThread().getId());               
            }finally{
                setBusy(false);
                isBlocked = false;
                setPriority(Thread.MIN_PRIORITY);
                fireChangeEvent(isSilent(), ErrorOccurred);
                io.getOut().close();             
                Installer.setCommunicating(false);
                
            }

        }
        
    }

}
