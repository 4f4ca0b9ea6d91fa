/*
 * Opens the Rubrica window for a device, keeping one window per device id. getDefault stores the
 * customer and device on a single shared action. performAction runs later, once the window system
 * is ready, and uses those fields to create a window or reuse the one cached in _alreadyOpen, then
 * opens and focuses it.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class RubricaOpenAction extends CallableSystemAction {

    private static RubricaOpenAction _instance;
    private Customers _activeCustomer;
    private GSMSections _activeGemino;
    public static HashMap<Integer,Rubrica> _alreadyOpen = new HashMap<Integer,Rubrica>();

    /**
     * Each call overwrites the customer and device on the shared instance, so it must come before
     * performAction for the intended device.
     */
    public static RubricaOpenAction getDefault(Customers c,GSMSections g) {
        if (_instance == null) {
            _instance = new RubricaOpenAction();
        }
        _instance._activeCustomer = c;
        _instance._activeGemino = g;
        return _instance;
    }

    public void performAction() {
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

            public void run() {
                Rubrica manager;
                // Keyed by device id: a second request for id 7 reuses the first window, even if
                // the customer passed this time is different.
                if(!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices())){
                    manager = new Rubrica(_instance._activeCustomer, _instance._activeGemino);
                    _alreadyOpen.put(_instance._activeGemino.getData().getIdDevices(), manager);

                }else {
                    manager = _alreadyOpen.get(_instance._activeGemino.getData().getIdDevices());
                }
                // open shows the window and requestActive brings it to the front, whether it is
                // new or cached.
                manager.open();
                manager.requestActive();
            }
        });
    }

    public String getName() {
        return NbBundle.getMessage(RubricaOpenAction.class, "CTL_OpenAction");
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    protected boolean asynchronous() {
        return false;
    }
}
