/*
 * Opens the GPRS window for a device, keeping one cached window per device id. getDefault stores
 * the customer and device on one shared instance before each call. The open logic runs once the UI
 * is ready, and it reads whatever values that shared instance holds at that moment.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class GPRSOpenAction extends CallableSystemAction {

    private static GPRSOpenAction _instance;
    private Customers _activeCustomer;
    private GSMSections _activeGemino;
    /**
     * Public static cache from device id to GPRS window. The first request for an id creates and
     * stores the window; later requests open and activate the stored one.
     */
    public static HashMap<Integer,GPRS> _alreadyOpen=new HashMap<>();
    public static GPRSOpenAction getDefault(Customers customer, GSMSections gemino) {
        if(_instance==null)
        {
            _instance=new GPRSOpenAction();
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
                GPRS manager;
                if(!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices()))
                {
                    manager=new GPRS(_instance._activeCustomer,_instance._activeGemino);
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
        return NbBundle.getMessage(GPRSOpenAction.class, "CTL_OpenAction");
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
