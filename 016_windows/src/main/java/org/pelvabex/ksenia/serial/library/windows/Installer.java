package org.pelvabex.ksenia.serial.library.windows;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.openide.modules.InstalledFileLocator;
import org.openide.modules.ModuleInstall;
import org.openide.util.Exceptions;
import org.openide.util.NbPreferences;
import org.openide.util.Utilities;

public class Installer extends ModuleInstall {

    public static int DEFAULT_PORT;
    private static Thread SERVER_THREAD = new Thread();  
    private static Socket MainSocket = new Socket();
    private static DataOutputStream toSocket = null;
    private static DataInputStream fromSocket = null;
    private volatile static boolean serviceRunnung = false;

    /**
     * Initialize the class: read the configured bridge port and drop the main
     * socket so that it is reopened on next use.
     */
    @Override
    public void restored() {
        // Falls back to port 3099 when no NativeIPPort preference has been saved.
        DEFAULT_PORT = NbPreferences.forModule(ProtocolHelper.class).getInt("NativeIPPort", 3099);
        invalidateSocket();
    }

    /**
     * Drop the main socket used to init and get the list of available com
     * ports, so that it is reopened on next use.
     */
    public static void invalidateSocket() {
        // The streams are left as they are; only the null socket is used as the signal to
        // reconnect.
        MainSocket = null;
    }
    
    /**
     * Start the main socket. It is used to get ine the available com port, and
     * to ask to the bridge to open a second socket in order to read and write
     * to the serial port
     */
    private static void startMainSocket() {
        try {
            // Off Windows no bridge is started and MainSocket stays null, so every later getOut or
            // getIn call tries again and returns whatever streams were last assigned.
            if (!Utilities.isWindows()) {
                invalidateSocket();
                return;
            }

            // The flag is set by the launcher thread only once the process has started, so the 500
            // ms pause gives that thread and the bridge time to start listening before the connect
            // below.
            if (!serviceRunnung) {
                startNativeProtocol();
                Thread.sleep(500);
            }

            // Connects over loopback to the bridge on DEFAULT_PORT, which is the same port number
            // passed to SerialBridge.exe on its command line.
            MainSocket = new Socket("localhost", DEFAULT_PORT);
            toSocket = new DataOutputStream(MainSocket.getOutputStream());
            fromSocket = new DataInputStream(MainSocket.getInputStream());
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            invalidateSocket();
        } catch (UnknownHostException ex) {
            invalidateSocket();
        } catch (IOException ex) {
            invalidateSocket();
        }
    }

    /**
     * Return the current main socket used for the serial bridge.
     *
     * @return
     */
    public static Socket getMainSocket() {
        return MainSocket;
    }

    /**
     * Return the current main socket Output stream used for controlling the
     * serial native bridge.
     *
     * @return
     */
    public static DataOutputStream getOut() {
        if (null == MainSocket) {
            startMainSocket();
        }
        return toSocket;
    }

    /**
     * Return the current main socket input stream used for controlling the
     * serial native bridge.
     *
     * @return
     */
    public static DataInputStream getIn() {
        if (null == MainSocket) {
            startMainSocket();
        }
        return fromSocket;
    }

    /**
     * Start the peripheral in order to use a non standard Java Serial Bridge.
     */
    private static void startNativeProtocol() {
        File theExe = InstalledFileLocator.getDefault().locate("modules/lib/SerialBridge.exe", "org.pelvabex.ksenia.lares.webserver", true);
        File root = theExe.getParentFile();

        //trying via ProcessBuilder
        useProcessBuilder(root, theExe);
    }

    /**
     * Use Java ProcessBuilder for starting the OS command
     */
    private static void useProcessBuilder(final File root, final File exe) {
        // Only one launcher thread runs at a time; while it is alive it is still reading the
        // bridge output, so a second SerialBridge.exe is not started.
        if (!SERVER_THREAD.isAlive()) {
            SERVER_THREAD = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        List<String> command = new ArrayList<>();

                        command.add(exe.getAbsolutePath());
                        command.add(String.valueOf(DEFAULT_PORT));
                        ProcessBuilder builder = new ProcessBuilder(command);
                        builder.directory(root);
                        java.lang.Process process = builder.start();
                        // Set only after start() succeeds and cleared once the bridge's output
                        // ends or starting fails, so it follows the life of the process, not of
                        // the socket.
                        serviceRunnung = true;

                        InputStream is = process.getInputStream();
                        InputStreamReader isr = new InputStreamReader(is);
                        BufferedReader br = new BufferedReader(isr);
                        String line;

                        // Reads until the bridge closes its standard output, which normally means
                        // the process has exited; the thread stays alive until then.
                        while ((line = br.readLine()) != null) {
                            System.out.println("RS232BRIDGE--- " + line);
                        }
                        System.out.println("RS232BRIDGE TERMINATED!");

                    } catch (IOException ex) {
                        Logger.getLogger(Installer.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    serviceRunnung = false;
                }
            });
            SERVER_THREAD.start();
        }
    }

    /**
     * Close all comunication channel and terminate the helper bridge thread.
     */
    @Override
    public void close() {
        // The four-byte frame with command 1 in its first byte is sent only while the bridge is
        // known to be running; getOut may reconnect first if the socket was dropped.
        if (serviceRunnung) {
            byte[] data = new byte[]{1, 0, 0, 0};
            try {
                getOut().write(data);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
}
