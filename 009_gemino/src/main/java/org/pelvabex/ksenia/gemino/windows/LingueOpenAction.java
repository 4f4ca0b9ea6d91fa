/*
 * Opens the language window for a customer's device and reuses one window per device id.
 * getDefault keeps a single shared action and sets the customer and device it will use.
 * performAction runs once the UI is ready: it looks up the window for that device's id in the
 * static map, creates and stores one if absent, then opens and activates it. Because the action
 * instance is shared, the device used is the one set by the latest getDefault call.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class LingueOpenAction extends CallableSystemAction {

    private static LingueOpenAction _instance;
    private Customers _activeCustomer;
    private GSMSections _activeGemino;
    /**
     * Windows by device id; entries are added here and never removed by this class.
     */
    public static HashMap<Integer, Lingue> _alreadyOpen = new HashMap<Integer, Lingue>();

    public static LingueOpenAction getDefault(Customers c, GSMSections g) {

        if (_instance == null) {
            _instance = new LingueOpenAction();
        }
        _instance._activeCustomer = c;

        _instance._activeGemino = g;

        return _instance;
    }

    @Override
    public void performAction() {
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

            public void run() {
                Lingue manager;
                if (!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices())) {
                    manager = new Lingue(_instance._activeCustomer, _instance._activeGemino);
                    _alreadyOpen.put(_instance._activeGemino.getData().getIdDevices(), manager);
                } else {
                    manager = _alreadyOpen.get(_instance._activeGemino.getData().getIdDevices());
                }
                manager.open();
                manager.requestActive();
            }
        });
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(LingueOpenAction.class, "CTL_OpenAction");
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
