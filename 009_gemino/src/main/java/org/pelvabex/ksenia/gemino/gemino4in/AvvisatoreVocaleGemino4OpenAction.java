/*
 * Opens the voice-dialler window for a Gemino 4 device, with at most one window per device id.
 * getDefault keeps one shared action and writes the customer and device onto it on every call.
 * performAction reads them back from that shared instance, so the latest getDefault call decides
 * which device is opened. The _alreadyOpen map is also passed to removeAndClose by
 * Gemino4in.close.
 */
package org.pelvabex.ksenia.gemino.gemino4in;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.windows.AvvisatoreVocaleOpenAction;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class AvvisatoreVocaleGemino4OpenAction extends CallableSystemAction {
    private static AvvisatoreVocaleGemino4OpenAction _instance;
    private Customers _activeCustomer;
    private Gemino4in _activeGemino;
    /**
     * Keyed by getData().getIdDevices(). The first open of a device creates and stores its window;
     * later opens of the same id reopen and focus that stored window instead of building another.
     */
    public static HashMap<Integer, AvvisatoreVocaleGemino4> _alreadyOpen = new HashMap<>();
    
    public static AvvisatoreVocaleGemino4OpenAction getDefault(Customers customer, Gemino4in gemino) {
        if(_instance == null) {
            _instance = new AvvisatoreVocaleGemino4OpenAction();
        }
        _instance._activeCustomer = customer;
        _instance._activeGemino = gemino;
        return _instance;
    }
    @Override
    public void performAction() {
        
        // Window lookup and creation wait until the window system is ready, so the device fields
        // and the map are read when the runnable runs, not when performAction is called.
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
            @Override
            public void run() {
                AvvisatoreVocaleGemino4 manager;
                if (!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices())) {                   
                    manager = new AvvisatoreVocaleGemino4(_instance._activeCustomer, _instance._activeGemino);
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
        return NbBundle.getMessage(AvvisatoreVocaleOpenAction.class, "CTL_OpenAction");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        return false;
    }
}
