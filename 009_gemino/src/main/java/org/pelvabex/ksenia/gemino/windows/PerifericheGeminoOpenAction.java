/*
 * Opens, or brings forward, one peripherals window per device. getDefault returns a single shared
 * action and stores the customer and device on it; performAction then waits for the main window,
 * looks the device id up in _alreadyOpen, creates and registers a PerifericheGemino only if none
 * is there, and opens and activates it.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class PerifericheGeminoOpenAction extends CallableSystemAction {

    /**
     * Shared by every caller; each getDefault call overwrites its customer and device.
     */
    private static PerifericheGeminoOpenAction _instance;
    
    private Customers _activeCustomer;
    private GSMSections _activeGemino;
    
    /**
     * Device id to window; this class only adds entries, so a closed window is reopened rather
     * than rebuilt.
     */
    public static HashMap<Integer, PerifericheGemino> _alreadyOpen = new HashMap<>();
    
    public static PerifericheGeminoOpenAction getDefault(Customers c, GSMSections g) {
        if (_instance == null)
            _instance = new PerifericheGeminoOpenAction();
        
        _instance._activeCustomer = c;
        _instance._activeGemino = g;
        
        return _instance;
    }
    
    @Override
    public void performAction() {
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
            @Override
            public void run() {
                PerifericheGemino manager;
                // The runnable reads _instance's fields when it runs, so the latest getDefault
                // arguments decide which device opens.
                if (!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices()))
                {
                    manager = new PerifericheGemino(_instance._activeCustomer, _instance._activeGemino);                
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
        return NbBundle.getMessage(PerifericheGeminoOpenAction.class, "CTL_OpenAction");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // performAction runs in the calling thread rather than on a background one.
        return false;
    }
}
