/*
 * Opens the Opzioni component for a GSM section's device, one window per device id. The customer
 * and section passed to getDefault are kept on the one shared instance, and the deferred run in
 * performAction uses them to fetch the existing window or build and register a new one.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

/**
 * Action provider of the Opzioni component.
 */
public class OpzioniOpenAction extends CallableSystemAction {

    private static OpzioniOpenAction _instance = null;
    private Customers _activeCustomer;
    private GSMSections _activeGemino;

    /**
     * Holds each Opzioni window created so far, keyed by the device id of its section.
     */
    public static HashMap<Integer, Opzioni> _alreadyOpen = new HashMap<>();

    public static OpzioniOpenAction getDefault(Customers cst, GSMSections gemino) {
        if (_instance == null) {
            _instance = new OpzioniOpenAction();
        }
        _instance._activeCustomer = cst;
        _instance._activeGemino = gemino;
        return _instance;
    }

    public void performAction() {
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

            public void run() {
                Opzioni manager;

                if (!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices())) {
                    manager = new Opzioni(_instance._activeCustomer, _instance._activeGemino);
                    _alreadyOpen.put(_instance._activeGemino.getData().getIdDevices(), manager);
                } else {
                    manager = _alreadyOpen.get(_instance._activeGemino.getData().getIdDevices());
                }
                manager.open();
                manager.requestActive();
            }
        });

    }

    public String getName() {
        return NbBundle.getMessage(OpzioniOpenAction.class, "CTL_OpenAction");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // False makes the framework run performAction synchronously. The window work itself is
        // still deferred by invokeWhenUIReady.
        return false;
    }
}
