/*
 * Opens the options window for a Gemino 4, reusing one window per device id. getDefault keeps one
 * shared action and overwrites its customer and device on every call. performAction reads them
 * back from that instance once the UI is ready, so the latest getDefault call picks the device.
 */
package org.pelvabex.ksenia.gemino.gemino4in;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.windows.OpzioniOpenAction;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class OpzioniGemino4InOpenAction extends CallableSystemAction {
    private static OpzioniGemino4InOpenAction _instance;
    private Customers _activeCustomer;
    private Gemino4in _activeGemino;
    /**
     * One window per device id; Gemino4in.close() closes them.
     */
    public static HashMap<Integer, OpzioniGemino4In> _alreadyOpen = new HashMap<>();
    
    public static OpzioniGemino4InOpenAction getDefault(Customers customer, Gemino4in gemino) {
        if(_instance == null) {
            _instance = new OpzioniGemino4InOpenAction();
        }
        _instance._activeCustomer = customer;
        _instance._activeGemino = gemino;
        return _instance;
    }
    @Override
    public void performAction() {
        
        // Deferred until the window system is ready, and the device id is looked up at that
        // moment. If a window for that id already exists, it is reopened and focused rather than
        // built again.
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
            @Override
            public void run() {
                OpzioniGemino4In manager;
                if (!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices())) {                   
                    manager = new OpzioniGemino4In(_instance._activeCustomer, _instance._activeGemino);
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
        return NbBundle.getMessage(OpzioniOpenAction.class, "CTL_OpenAction");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // With asynchronous returning false, performAction runs on the calling thread. The window
        // work inside it is still deferred by invokeWhenUIReady.
        return false;
    }
}
