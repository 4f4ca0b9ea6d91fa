/*
 * Opens the AvvisatoreVocale window for a device and reuses one window per device id. Callers take
 * the shared action from getDefault, which stores the customer and device on it, and then invoke
 * it. The deferred run reads those fields only once the UI is ready, so a later getDefault call
 * before then changes which device is opened.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class AvvisatoreVocaleOpenAction extends CallableSystemAction {

    private static AvvisatoreVocaleOpenAction _instance;
    private Customers _activeCustomer;
    private GSMSections _activeGemino;
    /**
     * Static public cache keyed by device id. A second request for the same id reopens and
     * activates the cached window instead of building a new one.
     */
    public static HashMap<Integer,AvvisatoreVocale> _alreadyOpen=new HashMap<>();
    public static AvvisatoreVocaleOpenAction getDefault(Customers customer, GSMSections gemino) {
        if(_instance==null)
        {
            _instance=new AvvisatoreVocaleOpenAction();
        }
        _instance._activeCustomer=customer;
        _instance._activeGemino=gemino;
        return _instance;
    }
    @Override
    public void performAction() {
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

            @Override
            public void run() 
            {
                AvvisatoreVocale manager;
                if(!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices()))
                {
                    manager=new AvvisatoreVocale(_instance._activeCustomer,_instance._activeGemino);
                    _alreadyOpen.put(_instance._activeGemino.getData().getIdDevices(),manager);
                }
                else
                {
                    manager=_alreadyOpen.get(_instance._activeGemino.getData().getIdDevices());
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
        // Returning false keeps performAction on the calling thread.
        return false;
    }
    
}
