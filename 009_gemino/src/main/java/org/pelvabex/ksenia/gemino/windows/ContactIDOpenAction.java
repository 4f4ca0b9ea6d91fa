/*
 * Opens the ContactID window for the device last passed to getDefault and keeps one window per
 * device id. getDefault overwrites the customer and device on the single shared instance.
 * performAction defers the work until the window system is ready, and the deferred code reads the
 * shared fields at that point, not when the action was called.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class ContactIDOpenAction extends CallableSystemAction {

    private static ContactIDOpenAction _instance;
    private Customers _activeCustomer;
    private GSMSections _activeGemino;
    /**
     * Public static map from device id to its window. On a hit the cached window is opened and
     * activated again, so repeated calls for one device do not stack windows.
     */
    public static HashMap<Integer,ContactID> _alreadyOpen=new HashMap<>();
    public static ContactIDOpenAction getDefault(Customers customer, GSMSections gemino) {
        if(_instance==null)
        {
            _instance=new ContactIDOpenAction();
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
                ContactID manager;
                if(!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices()))
                {
                    manager=new ContactID(_instance._activeCustomer,_instance._activeGemino);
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
        return NbBundle.getMessage(ContactIDOpenAction.class, "CTL_OpenAction");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // The action runs synchronously rather than on a background thread.
        return false;
    }
    
}
