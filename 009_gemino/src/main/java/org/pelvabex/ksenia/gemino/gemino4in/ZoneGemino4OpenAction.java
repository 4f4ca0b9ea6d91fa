package org.pelvabex.ksenia.gemino.gemino4in;

import java.util.HashMap;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.windows.ZoneGeminoOpenAction;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

/**
 * Opens the zone window of a Gemino 4 (its four zones), one window per device id; a single shared
 * action that each getDefault call retargets to the given customer and device.
 */
public class ZoneGemino4OpenAction extends CallableSystemAction {

    /**
     * Created on the first getDefault call and then shared by every device.
     */
    private static ZoneGemino4OpenAction _instance;
    private Customers _activeCustomer;
    private Gemino4in _activeGemino;
    /**
     * One ZoneGemino4 per device id. DummyNode's reload also looks the window up here.
     */
    public static HashMap<Integer,ZoneGemino4> _alreadyOpen = new HashMap<Integer,ZoneGemino4>();

    /**
     * Every call overwrites the target, so the latest call decides which device a later
     * performAction opens.
     */
    public static ZoneGemino4OpenAction getDefault(Customers c,Gemino4in g) {
        if (_instance == null) {
            _instance = new ZoneGemino4OpenAction();
        }
        _instance._activeCustomer = c;
        _instance._activeGemino = g;
        return _instance;
    }

    public void performAction() {
        // The device is read from _instance when the runnable runs, so a getDefault call before
        // the UI is ready changes which window opens.
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

            public void run() {
                ZoneGemino4 manager;
                // One window per device id. ZoneGemino4's close does not remove its entry, so
                // reopening reuses the same window and the customer it was built with.
                if(!_alreadyOpen.containsKey(_instance._activeGemino.getData().getIdDevices())){
                    manager = new ZoneGemino4(_instance._activeCustomer,_instance._activeGemino);
                    _alreadyOpen.put(_instance._activeGemino.getData().getIdDevices(), manager);
                }else {
                    manager = _alreadyOpen.get(_instance._activeGemino.getData().getIdDevices());
                }
                // open() calls componentOpened, which builds the zone panels; requestActive gives
                // the window focus.
                manager.open();
                manager.requestActive();
            }
        });
    }

    public String getName() {
        // Uses the label key of ZoneGeminoOpenAction's bundle.
        return NbBundle.getMessage(ZoneGeminoOpenAction.class, "CTL_OpenAction");
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * False makes performAction run synchronously on the calling thread.
     */
    protected boolean asynchronous() {
        return false;
    }
}
