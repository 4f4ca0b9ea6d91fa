/*
 * Opens the zone window for a device, one per device id. getDefault sets the customer and device
 * on one shared action. performAction, deferred until the window system is ready, creates a
 * ZoneGemino and records it in _alreadyOpen, or reuses the recorded one, then opens and activates
 * it. ZoneGemino's reload cookie reads this same map to find the window to refresh.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class ZoneGeminoOpenAction extends CallableSystemAction {

    private static ZoneGeminoOpenAction _instance;
    private Customers _activeCustomer;
    private GSMSections _activeGemino;
    /**
     * Also read by ZoneGemino's reload cookie, so only windows opened through this action can be
     * found there.
     */
    public static HashMap<Integer,ZoneGemino> _alreadyOpen = new HashMap<Integer,ZoneGemino>();

    /**
     * Overwrites the shared instance's customer and device on each call, so this must be called
     * right before performAction.
     */
    public static ZoneGeminoOpenAction getDefault(Customers c,GSMSections g) {
        if (_instance == null) {
            _instance = new ZoneGeminoOpenAction();
        }
        _instance._activeCustomer = c;
        _instance._activeGemino = g;
        return _instance;
    }

    public void performAction() {
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

            public void run() {
                ZoneGemino manager;
                // Repeat requests for the same id reach the cached window, and the customer and
                // device from the later call are not applied to it.
                if(!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices())){
                    manager = new ZoneGemino(_instance._activeCustomer,_instance._activeGemino);
                    _alreadyOpen.put(_instance._activeGemino.getData().getIdDevices(), manager);
                }else {
                    manager = _alreadyOpen.get(_instance._activeGemino.getData().getIdDevices());
                }
                manager.open();
                manager.requestActive();
            }
        });
    }

    public String getName() {
        return NbBundle.getMessage(ZoneGeminoOpenAction.class, "CTL_OpenAction");
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * False makes the action run directly rather than in a background task.
     */
    protected boolean asynchronous() {
        return false;
    }
}
