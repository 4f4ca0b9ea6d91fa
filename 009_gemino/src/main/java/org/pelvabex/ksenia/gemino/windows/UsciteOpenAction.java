/*
 * Brings up the Uscite window for a device, one per device id. A single lazily built action is
 * reused, and getDefault loads it with the current customer and device. performAction is queued
 * until the UI is ready; it then either builds a new window and records it in _alreadyOpen or
 * fetches the recorded one, and opens and activates it.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class UsciteOpenAction extends CallableSystemAction {

    private static UsciteOpenAction _instance;
    private Customers _activeCustomer;
    private GSMSections _activeGemino;
    /**
     * Maps each device id to its window; this class only ever adds entries.
     */
    public static HashMap<Integer,Uscite> _alreadyOpen = new HashMap<Integer,Uscite>();

    public static UsciteOpenAction getDefault(Customers c,GSMSections g) {
        if (_instance == null) {
            _instance = new UsciteOpenAction();
        }
        _instance._activeCustomer = c;
        _instance._activeGemino = g;
        return _instance;
    }

    public void performAction() {
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

            public void run() {
                Uscite manager;
                // A device id seen before maps to its existing window, so only the first request
                // for that id creates one.
                if(!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices())){
                    manager = new Uscite(_instance._activeCustomer, _instance._activeGemino);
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
        return NbBundle.getMessage(UsciteOpenAction.class, "CTL_OpenAction");
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    protected boolean asynchronous() {
        return false;
    }
}
