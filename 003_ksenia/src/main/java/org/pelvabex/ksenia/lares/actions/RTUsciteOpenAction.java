/*
 * Opens, or brings forward, one RealtimeUscite window per device id. getDefault reuses one shared
 * action and overwrites its customer and Lares on each call. performAction hands a task to the
 * window manager, which runs it once the UI is ready. The task looks up the device id in
 * _alreadyOpen, builds and stores a RealtimeUscite only on a miss, and then opens and activates
 * the window.
 */
package org.pelvabex.ksenia.lares.actions;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.realtime.RealtimeUscite;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class RTUsciteOpenAction extends CallableSystemAction {

    private static RTUsciteOpenAction _instance;
    private Customers               _activeCustomer;
    private Lares _activeGemino;
    /**
     * Keyed by getIdDevices() and shared by every caller because it is static, so each device id
     * holds at most one window here.
     */
    public static HashMap<Integer, RealtimeUscite> _alreadyOpen = new HashMap<Integer, RealtimeUscite>();
    
    
     public static RTUsciteOpenAction getDefault(Customers activeCustomer, Lares activeGemino) 
    {
        if (_instance == null) 
        {
              _instance = new RTUsciteOpenAction();
        }
         
        _instance._activeCustomer = activeCustomer;
        _instance._activeGemino = activeGemino;
         
        return _instance;
    }

    public void performAction() 
    {
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
                public void run() 
                {
                    RealtimeUscite manager;
                    
                    if (!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices()))
                    {
                        manager = new RealtimeUscite(_instance._activeCustomer, _instance._activeGemino);
                        _alreadyOpen.put(_instance._activeGemino.getData().getIdDevices(), manager);
                    }
                    else
                    {
                         manager = _alreadyOpen.get(_instance._activeGemino.getData().getIdDevices());
                    }
                    // These two calls run for new and cached windows alike, so a repeat request
                    // reuses the existing instance instead of building another.
                    manager.open();
                    manager.requestActive();
                    }
                });
    }

    public String getName() {
        return NbBundle.getMessage(RTUsciteOpenAction.class, "CTL_OpenAction");
    }

    public HelpCtx getHelpCtx() 
    {
        return HelpCtx.DEFAULT_HELP;
    }

    protected boolean asynchronous() 
    {
        return false;
    }
    
}
