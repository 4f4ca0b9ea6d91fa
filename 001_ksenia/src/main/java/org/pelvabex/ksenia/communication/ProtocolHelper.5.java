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

public class ProtocolHelper implements Lookup.Provider
{
  
  /**
   * Size in bytes of every receive buffer in the UDP readers. A reply datagram longer than this is
   * truncated to fit, so the tail bytes are lost before decoding.
   */
  public static int PROTOCOL_MAX_LEN = 1018;
  
  //Nomi delle finestre
  private static final String SerialCommunication = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.SerialCommunication");
  private boolean isBlocked = false;
  private static InputOutput io = IOProvider.getDefault().getIO(SerialCommunication, false);

  /**
   * One socket shared by every reader and command thread in the process. It also serves as the
   * lock that pairs each send with its reply.
   */
  private static DatagramSocket globalSocket = null;

  public boolean operationSuccess = false;

    private class UDPReader implements Runnable
    {

        private InetAddress _address;
        private int _port;
        private boolean _cancel = false;
        private String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");

        public UDPReader(InetAddress add, int port)
        {
            _address = add;
            _port = port;
        }

        @Override
        public void run()
        {
            boolean ErrorOccurred = false;
            try
            {
                Installer.setCommunicating(true);
                ProgressHandle p = ProgressHandleFactory.createHandle(
                        NbBundle.getMessage(ProtocolHelper.class, "LETTURA_DA_UDP"),
                        new Cancellable() {
                  public boolean cancel() {
                     _cancel = true;
                     return true;
                   }
                   });
                // Returning here still runs the outer finally. That clears the busy and
                // communicating state and fires the change event with no error.
                if(!SocketOpen())
                    return;
                generateHashMap();
                int MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);
                //Impostiamo il numero di tentativi a 1 se l'operazione e' nascosta
                if (isHidden())
                    MAX_TENTATIVI = 1;
                int MAX_SLEEP = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);
                //Impostiamo il timeout fisso a 1 secondo se l'operazione e' nascosta
                if (isHidden())
                    MAX_SLEEP = 1000;
                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 0);
                int Tentativi = 0;
                ArrayList<Integer> ExpectedLengths = new ArrayList<Integer>();
                ArrayList<ByteBuffer> Packets = generateReadPackets(ExpectedLengths);
                
                int counter = 1;
                try
                {
                    //Faccio partire la progress bar solo se l'operazione non e' nascosta
                    if (!isHidden())
                        p.start(Packets.size());
                    Iterator it;
                    Iterator it2 = ExpectedLengths.iterator();
                    for (it = Packets.iterator(); it.hasNext();)
                    {
                        //Variamo iteratori contemporaneamente
                        ByteBuffer bb = (ByteBuffer)it.next();
                        // Advances the expected-lengths list in step with the packets. Both lists
                        // must be the same size, or next() throws NoSuchElementException.
                        it2.next();
                        Tentativi = 0;
                        while(Tentativi < MAX_TENTATIVI) 
                        {
                          io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "TENTATIVO") + String.valueOf(Tentativi + 1));
                          // The error stream is closed after each line, so every attempt appears
                          // in the output window immediately.
                          io.getErr().close();
                          ErrorOccurred = false;

                          // Cancel from the progress bar is only checked here, at the start of
                          // each attempt. A receive that is already waiting runs until its
                          // timeout.
                          if(_cancel)
                                throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser); 

                        // If the receive times out, this preallocated 1018-byte array is what gets
                        // decoded and validated below.
                        byte[] input = new byte[PROTOCOL_MAX_LEN];
                        // The packet content ends at the buffer's current position. After rewind
                        // and get, the position is back where it was, so the same buffer can be
                        // copied again on the next attempt.
                        byte[] b = new byte[bb.position()];
                        bb.rewind();
                        bb.get(b);
                        WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));
                        b = internalEncode(b);
                        //Synchronize enables other threads to read the answer
                        synchronized(globalSocket)
                        {
                            DatagramPacket UDPpacket = new DatagramPacket(b, b.length, _address, _port);
                            try {
                                // Runs before every send, including retries, while the lock is
                                // already held.
                                flushSocket(UDPpacket);
                                globalSocket.send(UDPpacket);
                            } catch (IOException ex) {
                                System.out.println(ex.getLocalizedMessage());
                            }
                            // Counted as soon as a send has been tried, whether or not it
                            // succeeded. A failed send still uses up one attempt and then waits
                            // for the full timeout.
                            Tentativi ++;
                            UDPpacket = new DatagramPacket(new byte[PROTOCOL_MAX_LEN], PROTOCOL_MAX_LEN);
                            // The timeout is reapplied on every attempt because other threads
                            // share the socket and may set their own values.
                            globalSocket.setSoTimeout(MAX_SLEEP);

                            //Reading...
                            try
                            {
                              globalSocket.receive(UDPpacket);
                              input = new byte[UDPpacket.getLength()];
                              System.arraycopy(UDPpacket.getData(), 0, input,
                                  0, input.length);
                            }
                            //Gestione eccezione
                            catch(SocketTimeoutException ex)
                            {
                                ErrorOccurred = true;
                            }
                        }

                        //Se l'operazione non e' nascosta allora aggiorno la progress bar
                        if (!isHidden())
                          p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ReadingPacket", Integer.valueOf(counter)), counter);

                        input = internalDecode(input);
                        WriteToOutput(io, input, NbBundle.getMessage(ProtocolHelper.class, "FROM_DEVICE"));
                        //Se il dato e' valido (ha l'header corretto) allora estraggo il contenuto
                        if (validateBuffer(input))
                        {
                            //Estraiamo il dato indipendentemente da quale slave provenga e se territoriale o no
                            //le routine sottostanti si preoccuperanno a processare correttamente l'informazione
                            parseReceivedData(input);
                        }
                        else
                        {
                            //Impostiamo il flag
                            ErrorOccurred = true;
                        }
                        //Addormentiamoci in base ai delay
                        Thread.sleep(DELAY);
                        //Se abbiamo esaurito i tentativi e l'operazione e' andata
                        //male allora segnaliamo l'errore
                        if (Tentativi >= MAX_TENTATIVI && ErrorOccurred)
                        {
                          // In silent mode, nothing is logged or shown. The failure is reported
                          // only through the change event and operationSuccess.
                          if (!isSilent())
                          {
                            TimeoutException ex = new TimeoutException(NbBundle.getMessage(ProtocolHelper.class, "ERRORE_IN_LETTURA", _address.toString() + ":" + String.valueOf(_port)));
                            io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "ERRORE_IN_LETTURA"));
                            io.getErr().close();
                            io.getOut().close();
                            NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                            DialogDisplayer.getDefault().notifyLater(nd);
                          }
                          else
                          {
                            //Marchiamo il fatto che c'e' stato un errore
                            ErrorOccurred = true;
                          }
                        }
                        // Se siamo andati a buon fine allora usciamo dal
                        // ciclo while
                        if (!ErrorOccurred)
                          Tentativi = MAX_TENTATIVI;
                        }
                        counter ++;
                    }

                }
                //Una volta letti tutti i pacchetti chiudiamo la progress bar
                finally
                {
                    //Chiudo la progress bar solo se l'operazione non e' nascosta
                    if (!isHidden())
                        try
                        {
                            p.finish();
                        }
                        //Ignoriamo eventuali errori alla chiusura della progress
                        catch(Exception ex)
                        {
                        }
                }

            }
            catch(IOException ex)
            {
                // IO errors from setSoTimeout or receive end the entire run here, and every
                // remaining packet is skipped.
                System.out.println("");
            }
            catch(ProtocolInterruptedException ex)
            {
                if (!isSilent())
                {
                  io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                  io.getErr().close();
                  io.getOut().close();
                  NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                  DialogDisplayer.getDefault().notifyLater(nd);
                }
            }
            catch(InterruptedException ex)
            {
                io.getOut().println("Cancelling thread (3) " + Thread.currentThread().getId());
            }
            finally
            {
                //Impostiamo che l'operazione e' finita e quindi che ora le preferences
                //possono essere riabilitate
                setBusy(false);
                //Sblocca protocol
                isBlocked = false;
                setPriority(1);
                // Fired after the busy and blocked flags are cleared, so listeners see the helper
                // as free again.
                fireChangeEvent(isSilent(), ErrorOccurred);
                io.getOut().close();
                //Disabilitiamo le operazioni nella system tray
                Installer.setCommunicating(false);
                //Esito dell'operazione
                operationSuccess = !ErrorOccurred;
            }
        }
    }

    //Thread di debug analogo a UDPReader, che usa un proprio socket
    //senza codifica dei dati
    private class DebugUDPReader implements Runnable
    {

        private InetAddress _address;
        private int _port;
        private boolean _cancel = false;
        private String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");

        public DebugUDPReader(InetAddress add, int port)
        {
            _address = add;
            _port = port;
        }

        @Override
        public void run()
        {
            boolean ErrorOccurred = false;
            DatagramSocket socket = null;
            try
            {
              ProgressHandle p = ProgressHandleFactory.createHandle(
                      NbBundle.getMessage(ProtocolHelper.class, "LETTURA_DA_UDP"),
                      new Cancellable() {
                public boolean cancel() {
                   _cancel = true;
                   return true;
                 }
                 });

                // The local port comes from preferences and defaults to 61899. Opening it fails
                // with an IOException if the port is already bound, and that ends the run.
                socket = new DatagramSocket(NbPreferences.forModule(ProtocolHelper.class).getInt("UDPLocalPort", 61899));

                int MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);
                //Impostiamo il numero di tentativi a 1 se l'operazione e' nascosta
                if (isHidden())
                    MAX_TENTATIVI = 1;
                int MAX_SLEEP = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);
                //Impostiamo il timeout fisso a 1 secondo se l'operazione e' nascosta
                if (isHidden())
                    MAX_SLEEP = 1000;
                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 0);
                int Tentativi = 0;
                ArrayList<Integer> ExpectedLengths = new ArrayList<Integer>();
                ArrayList<ByteBuffer> Packets = generateReadPackets(ExpectedLengths);
                
                int counter = 1;
                try
                {
                    //Faccio partire la progress bar solo se l'operazione non e' nascosta
                    if (!isHidden())
                        p.start(Packets.size());
                    Iterator it;
                    Iterator it2 = ExpectedLengths.iterator();
                    for (it = Packets.iterator(); it.hasNext();)
                    {
                        //Variamo iteratori contemporaneamente
                        ByteBuffer bb = (ByteBuffer)it.next();
                        it2.next();
                        Tentativi = 0;
                        while(Tentativi < MAX_TENTATIVI) 
                        {
                          if(_cancel)
                                throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser); 

                          byte[] input = new byte[PROTOCOL_MAX_LEN];
                          byte[] b = new byte[bb.position()];
                          bb.rewind();
                          bb.get(b);
                          //Imposto il packet da spedire
                          DatagramPacket UDPpacket = new DatagramPacket(b, b.length, _address, _port);
                          try {
                              socket.send(UDPpacket);
                          } catch (IOException ex) {
                              System.out.println(ex.getLocalizedMessage());
                          }
                          //Debug
                          io.getErr().println(Thread.currentThread().getName());
                          io.getErr().close();
                          WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));
                            UDPpacket = new DatagramPacket(new byte[PROTOCOL_MAX_LEN], PROTOCOL_MAX_LEN);
                            socket.setSoTimeout(MAX_SLEEP);

                            //Reading...
                            try
                            {
                                socket.receive(UDPpacket);
                                input = new byte[UDPpacket.getLength()];
                                System.arraycopy(UDPpacket.getData(), 0, input,
                                    0, input.length);
                            }
                            //Gestione eccezione
                            catch(SocketTimeoutException ex)
                            {
                                ErrorOccurred = true;
                            }

                        //Se l'operazione non e' nascosta allora aggiorno la progress bar
                        if (!isHidden())
                          p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ReadingPacket", Integer.valueOf(counter)), counter);

                        WriteToOutput(io, input, NbBundle.getMessage(ProtocolHelper.class, "FROM_DEVICE"));
                        //Se il dato e' valido (ha l'header corretto) allora estraggo il contenuto
                        if (validateBuffer(input))
                            //Estraiamo il dato indipendentemente da quale slave provenga e se territoriale o no
                            //le routine sottostanti si preoccuperanno a processare correttamente l'informazione
                            parseReceivedData(input);
                        else
                            //Impostiamo il flag
                            ErrorOccurred = true;
                        //Addormentiamoci in base ai delay
                        Thread.sleep(DELAY);
                        //Se abbiamo esaurito i tentativi e l'operazione e' andata
                        //male allora facciamo scattare l'eccezione
                        if (Tentativi >= MAX_TENTATIVI && ErrorOccurred)
                        {
                          throw new TimeoutException(NbBundle.getMessage(ProtocolHelper.class, "ERRORE_IN_LETTURA"));
                        }

                        }
                        counter ++;
                    }

                }
                //Una volta letti tutti i pacchetti chiudiamo la progress bar
                finally
                {
                    //Chiudo la progress bar solo se l'operazione non e' nascosta
                    if (!isHidden())
                        try
                        {
                            p.finish();
                        }
                        //Ignoriamo eventuali errori alla chiusura della progress
                        catch(Exception ex)
                        {
                        }
                }

            }
            catch(IOException e){}
            //Se qualcosa va storto allora stampiamo un messaggio di errore
            catch(TimeoutException ex)
            {
              if (!isSilent())
                {
                  io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "ERRORE_IN_LETTURA"));
                  io.getErr().close();
                  io.getOut().close();
                  NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                  DialogDisplayer.getDefault().notifyLater(nd);
                }
            }

            catch(ProtocolInterruptedException ex)
            {
                if (!isSilent())
                {
                  io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                  io.getErr().close();
                  io.getOut().close();
                  NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                  DialogDisplayer.getDefault().notifyLater(nd);
                }
            }
            catch(InterruptedException ex)
            {
                io.getOut().println("Cancelling thread (3) " + Thread.currentThread().getId());
            }
            finally
            {
                //Impostiamo che l'operazione e' finita e quindi che ora le preferences
                //possono essere riabilitate
                setBusy(false);
                // The socket is null when opening it failed, so it is closed only if it was
                // actually created.
                if(socket != null)
                    socket.close();
                //Sblocca protocol
                isBlocked = false;
                setPriority(1);
                fireChangeEvent(isSilent(), ErrorOccurred);
                io.getOut().close();
            }
        }
    }

    /**
     * Sends the command packets from generateCommands() over the shared socket, with retries. It
     * takes an optional progress handle, which may already have been started by the firmware
     * wizard.
     */
    private class GPRSCommand implements Runnable
    {

        private InetAddress _add;
        private int _port;
        private boolean _cancel = false;
        private ProgressHandle ph;
        private String LBL_ComWriteProgress;
        private String MSG_ProcessStoppedByUser = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_ProcessStoppedByUser");
        private String MSG_WritingError;
        private final String MSG_WritingError_Timeout;
        private final String MSG_WritingError_Error;

        public GPRSCommand(InetAddress add, int Port, ProgressHandle ph)
        {
            _add = add;
            _port = Port;
            this.ph = ph;

            String suffix = _add.toString() + ":" + String.valueOf(_port);
            LBL_ComWriteProgress = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_ComWriteProgress", suffix);
            MSG_WritingError = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError", suffix);

            MSG_WritingError_Timeout = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Timeout", suffix);
            MSG_WritingError_Error = NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.MSG_WritingError_Error", suffix);
        }

        @Override
        public void run()
        {
            InputOutput io = IOProvider.getDefault().getIO(SerialCommunication, false);
            boolean ErrorOccurred = false;
            //Flag che ci assicura di aver ricevuto un timeout e non un altro errore
            boolean socketTimeoutOccurred = false;
            //Flag che indica se la progress bar e' fornita gia' avviata dal wizard del firmware
            boolean fromFirmwareWizard = false;
            try
            {
                Installer.setCommunicating(true);
                // A supplied handle is reused, so its own cancel behaviour applies instead of
                // setting _cancel.
                ProgressHandle p = null;
                if (ph == null)
                {
                    p = ProgressHandleFactory.createHandle(LBL_ComWriteProgress,
                      new Cancellable() {
                public boolean cancel() {
                   _cancel = true;
                   return true;
                 }
                 });
                }
                else
                    p = ph;
                if (!SocketOpen())
                    return;
                generateHashMap();
                int MAX_TENTATIVI = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial attempts", 5);
                int MAX_SLEEP = 5000;
                //Impostare il timeout in base al servizio che stiamo chiamando:
                //durante l'aggiornamento del firmware il timeout e' di almeno 8 secondi
                if (isFirmwareUpdate() == -1)
                    MAX_SLEEP = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000);
                else
                    MAX_SLEEP = Math.max(NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial timeout", 2000), 8000);

                int DELAY = NbPreferences.forModule(OPCommunicationPanel.class).getInt("Serial delay", 0);
                int Tentativi = 0;
                //Costruiamo i comandi con la routine generateCommands()
                ArrayList<ByteBuffer> Packets = generateCommands();
                
                int counter = 1;
                try
                {
                  try
                    {
                        // start() throws when the handle is already running, which is the case for
                        // the firmware wizard's handle. The catch turns that into a determinate
                        // bar instead.
                        p.start(Packets.size());
                    }
                    catch(Exception ex)
                    {
                        //La progress e' gia' avviata (wizard del firmware):
                        //la rendiamo determinata
                        p.switchToDeterminate(Packets.size());
                        fromFirmwareWizard = true;
                    }

                  for (ByteBuffer bb : Packets )
                  {
                    Tentativi = 0;
                    while(Tentativi < MAX_TENTATIVI)
                    {
                      ErrorOccurred = false;
                      // Both flags are reset for every attempt, so only the outcome of the final
                      // attempt decides which message is raised.
                      socketTimeoutOccurred = false;
                      if(_cancel)
                          throw new ProtocolInterruptedException(MSG_ProcessStoppedByUser); 
                      
                      // (1018 / 3) * 4 = 339 * 4 = 1356 bytes. The command reply buffer is larger
                      // than the read buffer so an encoded reply that is bigger than its raw form
                      // still fits.
                      byte[] input = new byte[(PROTOCOL_MAX_LEN / 3) * 4];
                        
                      byte[] b = new byte[bb.position()];
                      bb.rewind();
                      bb.get(b);
                      WriteToOutput(io, b, NbBundle.getMessage(ProtocolHelper.class, "TO_DEVICE"));
                      b = internalEncode(b); 
                      DatagramPacket packet = new DatagramPacket(b, b.length, _add, _port);
                      //Synchronize enables other threads to read the answer
                      synchronized(globalSocket)
                      {
                          try {
                              flushSocket(packet);
                              globalSocket.send(packet);
                          } catch (IOException ex) {
                              System.out.println(ex.getLocalizedMessage());
                          }
                          
                          //Debug
                          io.getErr().println(Thread.currentThread().getName());
                          io.getErr().close();
                          
                          Tentativi ++;
                          packet = new DatagramPacket(new byte[(PROTOCOL_MAX_LEN / 3) * 4], (PROTOCOL_MAX_LEN / 3) * 4);
                          globalSocket.setSoTimeout(MAX_SLEEP);

                          //Reading...
                          try
                          {
                              globalSocket.receive(packet);
                              input = new byte[packet.getLength()];
                              System.arraycopy(packet.getData(), 0, input,
                                  0, input.length);
                          }
                          //Gestione eccezione
                          catch(SocketTimeoutException ex)
                          {
                              ErrorOccurred = true;
                              socketTimeoutOccurred = true;
                          }
                          // Restores the wizard's title on every attempt, after progress messages
                          // may have replaced it.
                          if (fromFirmwareWizard)
                              p.setDisplayName(NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "MSG_Updating_Firmware"));
                          p.progress(NbBundle.getMessage(ProtocolHelper.class, "ProtocolHelper.LBL_SendingPacket", Integer.valueOf(counter)), counter);
                          input = internalDecode(input);
                          WriteToOutput(io, input, NbBundle.getMessage(ProtocolHelper.class, "FROM_DEVICE"));
                          //Se il dato non e' valido (header errato) impostiamo il flag
                          if (!validateBuffer(input))
                              ErrorOccurred = true;
                          //Addormentiamoci in base ai delay
                          Thread.sleep(DELAY);
                        }
                      
                      //Se abbiamo esaurito i tentativi e l'operazione e' andata
                      //male allora facciamo scattare l'eccezione
                      if (Tentativi >= MAX_TENTATIVI && ErrorOccurred)
                      {
                        if (socketTimeoutOccurred)
                            throw new TimeoutException(MSG_WritingError_Timeout);
                        else
                            throw new TimeoutException(MSG_WritingError_Error);
                      }
                      if (!ErrorOccurred)
                        Tentativi = MAX_TENTATIVI;
                    }
                    counter ++;
                  }
                  //Una volta scritti tutti i pacchetti chiudiamo la progress bar
                }
                finally
                {
                  // Finishing the handle also ends a bar that the wizard supplied.
                  p.finish();
                }
                
                io.getOut().close();
            }
            catch(IOException | InterruptedException ex)
            {
            }
            //Se qualcosa va storto allora stampiamo un messaggio di errore
            catch(TimeoutException ex)
            {
                // The log line gives the general write error for address:port, while the dialog
                // carries the more specific timeout or error message.
                io.getErr().println(MSG_WritingError);
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
            }

            catch(ProtocolInterruptedException ex)
            {
                io.getErr().println(NbBundle.getMessage(ProtocolHelper.class, "OPERAZIONE_ANNULLATA"));
                io.getErr().close();
                io.getOut().close();
                NotifyDescriptor nd = new NotifyDescriptor.Exception(ex);
                DialogDisplayer.getDefault().notifyLater(nd);
            }
            finally
            {
              //Impostiamo che l'operazione e' finita e quindi che ora le preferences
              //possono essere riabilitate
              setBusy(false);
              //Check on the Systray
              Installer.setCommunicating(false);
              // Unlike the readers, this does not set operationSuccess. Callers get the outcome
              // only from the change event.
              isBlocked = false;
              setPriority(1);
              fireChangeEvent(isSilent(), ErrorOccurred);
            }
        }
    }

}
