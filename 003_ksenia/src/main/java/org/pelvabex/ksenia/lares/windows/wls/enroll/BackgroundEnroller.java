/*
 * Runs wireless device enrollment for a Lares panel as a background state machine. Callers drive
 * it through executeCommand, or by firing PROP_ENROLL_COMMAND at it as a listener. parseCommand
 * only records the requested state in INT_STATUS. The loop in run() polls that field, sends
 * realtime commands to the panel over the serial link, manages the ENROLL_REALTIME runtime mode
 * and sends status changes and each present device found by a scan to registered listeners. run()
 * needs its own thread, and it returns normally only after STATUS_TO_STOP has been processed into
 * STATUS_STOPPED.
 */
package org.pelvabex.ksenia.lares.windows.wls.enroll;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.realtime.LaresRuntime;
import org.pelvabex.ksenia.lares.realtime.RealtimeCommand;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;
import org.openide.windows.IOProvider;
import org.openide.windows.InputOutput;

public class BackgroundEnroller implements Runnable, PropertyChangeListener {
    
     private boolean DEBUG=true;

    private static final int ENROLL_TIME_RESOLUTION = 500;

    /**
     * Listeners added through addPropertyChangeListener receive the last two properties.
     * PROP_ENROLL_COMMAND is the one this object reacts to in propertyChange, with an Integer
     * command as the new value.
     */
    public static final String PROP_ENROLL_COMMAND = "EnrollCommand";
    public static final String PROP_DEVICE_CALLBACK = "DeviceCallback";
    public static final String PROP_INTERNAL_STATUS_CHANGE = "StatusChange";

    /**
     * Command codes handled by parseCommand. Any other integer matches no case, so it leaves the
     * status and the flags unchanged and fires nothing.
     */
    public static final int ENROLL_CMD_START=0;
    public static final int ENROLL_CMD_SUSPEND=1;
    public static final int ENROLL_CMD_WAIT_FOR_BUS_OK=2;
    public static final int ENROLL_CMD_STOP=3;

    
    
    /**
     * Values of INT_STATUS. STARTING, TO_SUSPEND and TO_STOP each do their work once and then move
     * on. SCANNING and SUSPENDED repeat on every pass of run() until a command arrives. WAITING
     * also leaves on its own once the bus is ready.
     */
    public static final int STATUS_SCANNING = 0;
    public static final int STATUS_STOPPED = 1;
    public static final int STATUS_SUSPENDED = 2;
    public static final int STATUS_WAITING = 3;
    public static final int STATUS_TO_SUSPEND = 4;
    public static final int STATUS_TO_STOP = 5; 
    public static final int STATUS_STARTING = 6; 

    
     
    
    private final Lares panel;
    
    /**
     * Written both by the command caller and by run(), so volatile makes each side see the other's
     * writes; a command that lands while run() is stopping can still be overwritten by that
     * transition's final assignment.
     */
    private volatile int INT_STATUS;
    
    
    /**
     * Created at the start of run() and finished in its finally block, so the progress indicator
     * shows only while the loop is alive.
     */
    private ProgressHandle ph;
    
    private boolean toSuspend = false;
    private boolean suspended = false;
    private boolean realtimeActive = false;

    private final PropertyChangeSupport propertyChangeSuppoort;
    
    /**
     * Passing false reuses an existing output tab with this name rather than opening a new one.
     */
    InputOutput io = IOProvider.getDefault().getIO("DEBUG - Enroll", false);
    
  
    
    /**
     * Starting as STATUS_SUSPENDED makes a freshly started run() idle in 2.5 s sleeps until a
     * command arrives.
     */
    public BackgroundEnroller(Lares panel) {
        this.panel = panel;
        INT_STATUS = STATUS_SUSPENDED;
        suspended = true;
        toSuspend = true;
        this.propertyChangeSuppoort = new PropertyChangeSupport(this);
    }
    
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        this.propertyChangeSuppoort.addPropertyChangeListener(pcl);
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        this.propertyChangeSuppoort.removePropertyChangeListener(pcl);
    }

    
    
  
    
    /**
     * Runs only while the bus reports standby. Otherwise a scanning pass just sleeps and tries
     * again on the next pass.
     */
    private void scanForEnrolledDevices() {
        if (isBusStandingBy()) {
            // Walks wireless realtime sections 0 to 85.
            for (int i = 0; i < 86; i++) {
              
                GeneralSection rtDev = panel.getWirelessRealtime().getSectionAtIndex(i);
                // A device counts as present when its realtime serial number is nonzero.
                boolean presente = ((Long)rtDev.getSubSection(Lares.SUB_WLS_REALTIME_SERIAL_NUMBER).getValue()) != 0;
                boolean isEnrolling = ((Bit16SubSection)rtDev.getSubSection(Lares.SUB_WLS_REALTIME_COMMON_FLAGS)).getBit0();
                if (presente) {
                    writeToOutput("     -->" + rtDev.getSectionName());
                    // The old value is null, so PropertyChangeSupport fires every time. A device
                    // that stays present is reported again on every scanning pass, about every 2.5
                    // s plus the time the scan takes.
                    propertyChangeSuppoort.firePropertyChange(PROP_DEVICE_CALLBACK, null, rtDev);

                }
            }
        }

    }
    
    /**
     * Reads BUS_STATUS from the first runtime section. Only the value 7 counts as standby, and the
     * value is cast to Integer.
     */
    private boolean isBusStandingBy() {
        writeToOutput("     BUS: " + panel.getLaresRuntime().getSectionAtIndex(0).getSubSection("BUS_STATUS").toString());
        return (((Integer) panel.getLaresRuntime().getSectionAtIndex(0).getSubSection("BUS_STATUS").getValue()) == 7);
       
    }
    
    public int getStatus() {
        return this.INT_STATUS;
    }
    
    /**
     * Compare-and-set on INT_STATUS. It shares the object lock with parseCommand, so a command
     * that arrives during a state's work is kept: the transition back from that state then returns
     * false and fires nothing.
     */
    private synchronized boolean changeStatus(int from, int to) {
        if (INT_STATUS != from)
            return false;
        INT_STATUS = to;
        return true;
    }
    
    /**
     * Sleeps mult times 500 ms, for example 5 gives 2.5 s. An interrupt is only printed, and the
     * loop carries on.
     */
    private void internalWait(int mult) {
        
            try {
                Thread.sleep(500 * mult);
            } catch (InterruptedException ex) {
                Exceptions.printStackTrace(ex);
            }
    }
    
    /**
     * Only records the request and notifies listeners. The matching serial commands and runtime
     * mode changes happen later, when run() next reads INT_STATUS.
     */
    private synchronized void parseCommand(int command) {
        int oldStatus = 0;
        switch (command) {
            case ENROLL_CMD_SUSPEND:
                toSuspend = true;
                oldStatus=INT_STATUS;
                INT_STATUS = STATUS_TO_SUSPEND;
                // This int overload fires only when old and new differ, so a repeated suspend
                // while already in STATUS_TO_SUSPEND sends no event.
                propertyChangeSuppoort.firePropertyChange(PROP_INTERNAL_STATUS_CHANGE, oldStatus, STATUS_TO_SUSPEND);

                break;
            case ENROLL_CMD_WAIT_FOR_BUS_OK:               
                toSuspend = false;
                oldStatus=INT_STATUS;
                INT_STATUS = STATUS_WAITING;
                propertyChangeSuppoort.firePropertyChange(PROP_INTERNAL_STATUS_CHANGE, oldStatus, STATUS_WAITING);

                break;
            case ENROLL_CMD_START:
                toSuspend = false;
                
                oldStatus=INT_STATUS;
                 INT_STATUS = STATUS_STARTING;
                 
                propertyChangeSuppoort.firePropertyChange(PROP_INTERNAL_STATUS_CHANGE, oldStatus, STATUS_STARTING);
                
                break;
            case ENROLL_CMD_STOP:
                toSuspend = true;
                oldStatus=INT_STATUS;
                INT_STATUS = STATUS_TO_STOP;
                propertyChangeSuppoort.firePropertyChange(PROP_INTERNAL_STATUS_CHANGE, oldStatus, STATUS_TO_STOP);
                break;
            
        }
    }
    
    
    /**
     * Goes through the same synchronized path as a PROP_ENROLL_COMMAND event.
     */
    public void executeCommand(int Cmd) {
        parseCommand(Cmd);
    }

    
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Other property names are ignored. A null or non-Integer new value fails the cast and is
        // caught below, so the status stays as it was.
        if (evt.getPropertyName().equals(PROP_ENROLL_COMMAND)) {
            try {
                    int cmd = (Integer) evt.getNewValue();
                    parseCommand(cmd);
            } catch (Exception ex) {
                System.out.println("WRONG COMMAND ON ENROLL!!");
            }

            
        }
        
      
        
    }

 

    
    
    /**
     * Prints to the "DEBUG - Enroll" output tab, and only while DEBUG is set.
     */
    private void writeToOutput(String msg) {
        
        if (DEBUG)
            io.getOut().println(msg);
    }
    
    @Override
    public void run() {
        
        // The label comes from the package's resource bundle under the key ProgressLabel.
        this.ph = ProgressHandleFactory.createHandle(NbBundle.getMessage(BackgroundEnroller.class, "ProgressLabel"));
       
     
       
                
                    try {
                        this.ph.start();
                        this.ph.switchToIndeterminate();
                        
                        // Polls INT_STATUS once per pass. A command issued during a state's sleep
                        // or scan takes effect only on the next pass. For example, a stop sent
                        // during scanning waits out up to 2.5 s plus the scan before TO_STOP
                        // begins.
                        for(;true;) {
                            switch(INT_STATUS) {
                                case STATUS_STOPPED: 
                                
                                    writeToOutput("Enroll - stopped");
                                    return;
                                case STATUS_SUSPENDED:
                                    writeToOutput("Enroll - suspended");
                                    // Idles without touching the panel until a command moves the
                                    // status.
                                    internalWait(5);
                                    break;
                                case STATUS_WAITING:
                                    writeToOutput("Enroll - waiting");
                                    // The bus status is read by the enroll realtime mode, so it
                                    // is registered here already, as the start below does.
                                    if (!panel.getRuntime().containsMode(LaresRuntime.REALTIME_MODE.ENROLL_REALTIME))
                                        panel.getRuntime().incStartRequests(this, LaresRuntime.REALTIME_MODE.ENROLL_REALTIME);
                                    internalWait(10);
                                    // When the bus is ready and no other command arrived meanwhile,
                                    // INT_STATUS is set before the change is fired, so a listener
                                    // reading getStatus() at that moment sees STATUS_STARTING.
                                    if (isBusStandingBy()) {
                                        if (changeStatus(STATUS_WAITING, STATUS_STARTING))
                                            propertyChangeSuppoort.firePropertyChange(PROP_INTERNAL_STATUS_CHANGE, STATUS_WAITING, STATUS_STARTING);
                                    } else {
                                        // Each retry while the bus is not ready takes 5 s plus
                                        // this 2.5 s, so about 7.5 s per check.
                                        internalWait(5);
                                    }
                                    break;
                                
                                case STATUS_SCANNING:
                                    writeToOutput("Enroll - scanning");
                                    internalWait(5);
                                    // The sleep comes before the scan, so the first scan after
                                    // starting runs about 2.5 s after the start command was sent.
                                    scanForEnrolledDevices();
                                    
                                    break;
                                case STATUS_STARTING:
                                    writeToOutput("Enroll - starting");
                            
                                    writeToOutput("     ->Starting enroll");
                            
                                    // Sends realtime command code 3 to begin enrollment.
                                    // TO_SUSPEND and TO_STOP send code 4 to end it.
                                    RealtimeCommand rtc = new RealtimeCommand(panel, 3, 0, 0);
                                    Lookup toProtocol = Lookups.fixed(rtc.getCommandData());
                                    ConnectedSerialDevices.writeCommand(panel, toProtocol, true, false, true, false, null);
                                    // This module preference stays true while enrollment runs.
                                    // Both the suspend and stop paths reset it to false.
                                    NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest", true);
                            
                                    realtimeActive=true;
                                    writeToOutput("     ->Starting wireless realtime");
                            
                                    // The mode check keeps this object's start request from being
                                    // counted twice when WAITING already registered it.
                                    if (!panel.getRuntime().containsMode(LaresRuntime.REALTIME_MODE.ENROLL_REALTIME)) 
                                        panel.getRuntime().incStartRequests(this, LaresRuntime.REALTIME_MODE.ENROLL_REALTIME);
                            
                            
                                
                                    if (changeStatus(STATUS_STARTING, STATUS_SCANNING))
                                        propertyChangeSuppoort.firePropertyChange(PROP_INTERNAL_STATUS_CHANGE, STATUS_STARTING, STATUS_SCANNING);
                            
                            
                                    break;
                                case STATUS_TO_SUSPEND:
                                    writeToOutput("Enroll - to suspend");
                            
                                    writeToOutput("     ->Stopping enroll");
                                    {
                                        // Unlike the stop path, this sends code 4 whether or not a
                                        // start was sent, and it leaves the ENROLL_REALTIME
                                        // request registered. Only TO_STOP releases that request.
                                        RealtimeCommand rtc_stp = new RealtimeCommand(panel, 4, 0, 0);
                                        Lookup toProtocol_stp = Lookups.fixed(rtc_stp.getCommandData());
                                        ConnectedSerialDevices.writeCommand(panel, toProtocol_stp, true, false, true, false, null);
                                        NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest", false);
                                        
                                        internalWait(5);
                                        // If a new command replaced STATUS_TO_SUSPEND during the
                                        // 2.5 s wait, the compare fails. The newer state then
                                        // stands and no event is fired.
                                        if (changeStatus(STATUS_TO_SUSPEND, STATUS_SUSPENDED))
                                            propertyChangeSuppoort.firePropertyChange(PROP_INTERNAL_STATUS_CHANGE, STATUS_TO_SUSPEND, STATUS_SUSPENDED);
                                        
                                    }
                                    break;
                                    
                                case STATUS_TO_STOP:
                                    writeToOutput("Enroll - to stop");
                                    // Waits 5 s before sending anything.
                                    internalWait(10);
                            
                                    writeToOutput("     ->Stopping enroll");
                                    // The stop command is sent only if a start was sent at some
                                    // point during this run.
                                    if (realtimeActive) {
                                
                                        RealtimeCommand rtc_stp = new RealtimeCommand(panel, 4, 0, 0);
                                        Lookup toProtocol_stp = Lookups.fixed(rtc_stp.getCommandData());
                                        ConnectedSerialDevices.writeCommand(panel, toProtocol_stp, true, false, true, false, null);
                                
                                
                                    }
                                    NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest", false);
                                    // Releases this object's start request for the enroll realtime
                                    // mode, balancing the increments made in WAITING or STARTING.
                                    if (panel.getRuntime().containsMode(LaresRuntime.REALTIME_MODE.ENROLL_REALTIME)) 
                                                panel.getRuntime().decStartRequests(this, LaresRuntime.REALTIME_MODE.ENROLL_REALTIME);
                                        internalWait(1);
                                        INT_STATUS = STATUS_STOPPED;
                                        propertyChangeSuppoort.firePropertyChange(PROP_INTERNAL_STATUS_CHANGE, STATUS_TO_STOP, STATUS_STOPPED);
                                    break;
                                    
                            }
                        
                        }
                        
                        
                    } finally {
                        // Runs both on the STOPPED return and when an exception escapes the loop,
                        // so the progress indicator is always closed.
                        this.ph.finish(); 
                    } 
                
        

        
        
    }
}
