/*
 * Opens, or brings forward, one RealtimePanel per device id. getDefault keeps a single shared
 * action and stores on it the customer and Lares to use. performAction schedules a task that looks
 * up the device id in _alreadyOpen, builds and caches a RealtimePanel only on the first request
 * for that id, and opens and activates the window either way.
 */
package org.pelvabex.ksenia.lares.actions;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.realtime.RealtimePanel;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class RTPanelOpenAction extends CallableSystemAction {

    private static RTPanelOpenAction _instance;
    private Customers               _activeCustomer;
    private Lares                 _activeGemino;
    public static HashMap<Integer, RealtimePanel> _alreadyOpen = new HashMap<Integer, RealtimePanel>();
    
    
     /**
      * Creates the shared instance on first use and overwrites its customer and device on every
      * call, so performAction uses the values from the latest call.
      */
     public static RTPanelOpenAction getDefault(Customers activeCustomer, Lares activeGemino) 
    {
        if (_instance == null) 
        {
              _instance = new RTPanelOpenAction();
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
                    RealtimePanel manager;
                    
                    // Example: two requests for device id 5 create one RealtimePanel and reuse it,
                    // while ids 5 and 7 give two separate windows.
                    if (!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices()))
                    {
                        manager = new RealtimePanel(_instance._activeCustomer, _instance._activeGemino);
                        _alreadyOpen.put(_instance._activeGemino.getData().getIdDevices(), manager);
                    }
                    else
                    {
                         manager = _alreadyOpen.get(_instance._activeGemino.getData().getIdDevices());
                    }
                    manager.open();
                    manager.requestActive();
                    }
                });
    }

    public String getName() {
        return NbBundle.getMessage(RTPanelOpenAction.class, "CTL_OpenAction");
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
