/*
 * Opens, or brings forward, one Realtime window per device, following the same flow as the
 * peripherals open action. getDefault fills the shared action with customer, device and zone
 * limit; once the main window is ready, performAction reuses the Realtime registered under the
 * device id in _alreadyOpen or creates one from those three values, then opens and activates it.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class RealtimeOpenAction extends CallableSystemAction {

    /**
     * Shared by every caller; each getDefault call overwrites its customer, device and limit.
     */
    private static RealtimeOpenAction _instance;
    
    private Customers _activeCustomer;
    private GSMSections _activeGemino;
    /**
     * Passed only to the Realtime constructor, so a window already in _alreadyOpen keeps the limit
     * it was created with.
     */
    private int limit;
    
    /**
     * Device id to window; this class only adds entries, so reopening a device reuses its existing
     * window.
     */
    public static HashMap<Integer, Realtime> _alreadyOpen = new HashMap<>();
    
    public static RealtimeOpenAction getDefault(Customers c, GSMSections g, int ZoneLimit) {
        if (_instance == null)
            _instance = new RealtimeOpenAction();
        
        _instance._activeCustomer = c;
        _instance._activeGemino = g;
        _instance.limit = ZoneLimit;
        
        return _instance;
    }
    
    @Override
    public void performAction() {
        
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
            @Override
            public void run() {
                Realtime manager;
                // Lookup, creation and registration run in the UI thread through invokeWhenUIReady
                // and use the fields as they stand at that moment.
                if (!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices()))
                {
                    manager = new Realtime(_instance._activeCustomer, _instance._activeGemino, _instance.limit);                
                    _alreadyOpen.put(_instance._activeGemino.getData().getIdDevices(), manager);
                }
                else
                    manager = _alreadyOpen.get(_instance._activeGemino.getData().getIdDevices());

                
                manager.open();
                manager.requestActive();
            }
        });
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(RealtimeOpenAction.class, "CTL_OpenAction");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // The window is opened from the event thread, as by the other open actions.
        return false;
    }

}
