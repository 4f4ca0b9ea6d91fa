/*
 * Shows the SiaOverIP window for a device, with at most one window per device id held in
 * _alreadyOpen. The single shared action takes its customer and device from the last getDefault
 * call. performAction waits until the window system is ready, then builds the window on a first
 * request or takes the cached one, and opens and activates it.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class SiaIPOpenAction extends CallableSystemAction {

    private static SiaIPOpenAction _instance;
    private Customers _activeCustomer;
    private GSMSections _activeGemino;
    public static HashMap<Integer,SiaOverIP> _alreadyOpen = new HashMap<Integer,SiaOverIP>();

    /**
     * Rebinds the shared instance every time, so the device used by performAction is whichever
     * device getDefault saw last.
     */
    public static SiaIPOpenAction getDefault(Customers c,GSMSections g) {
        if (_instance == null) {
            _instance = new SiaIPOpenAction();
        }
        _instance._activeCustomer = c;
        _instance._activeGemino = g;
        return _instance;
    }

    public void performAction() {
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

            public void run() {
                SiaOverIP manager;
                // When the id is already mapped, the cached window is reused and this call's
                // customer plays no part.
                if(!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices())){
                    manager = new SiaOverIP(_instance._activeCustomer, _instance._activeGemino);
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
        return NbBundle.getMessage(SiaIPOpenAction.class, "CTL_OpenAction");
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
