package org.pelvabex.ksenia.customers;

import java.awt.Dialog;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedList;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.LifecycleManager;
import org.openide.NotifyDescriptor;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;

/**
 * Test fixtures: a dialog displayer that answers from a queue and a lifecycle manager that counts
 * exits (both registered in META-INF/services), and a device type "Test" (registered under
 * Devices/providers by the test layer).
 */
public class TestSupport extends DialogDisplayer {

    /**
     * A FIFO queue with one answer taken per notify. It is static and shared, so a test must clear
     * what it leaves.
     */
    static final LinkedList<Object> answers = new LinkedList<Object>();

    public Object notify(NotifyDescriptor d) {
        Object a;
        synchronized (answers) {
            // An empty queue answers CLOSED_OPTION, as if the dialog were closed.
            a = answers.isEmpty() ? NotifyDescriptor.CLOSED_OPTION : answers.removeFirst();
        }
        // The answer is also set on the descriptor for callers that read getValue.
        d.setValue(a);
        return a;
    }

    public Dialog createDialog(DialogDescriptor d) {
        // Only notify is answered; a test that opens a real dialog fails here.
        throw new UnsupportedOperationException("no dialogs in tests");
    }

    /** A device of type "Test" with no sections, already loaded. */
    public static GeneralDeviceProvider device(final Devices data) {
        return (GeneralDeviceProvider) Proxy.newProxyInstance(GeneralDeviceProvider.class.getClassLoader(),
                new Class<?>[]{GeneralDeviceProvider.class}, new InvocationHandler() {
            private Devices d = data;

            public Object invoke(Object proxy, Method m, Object[] a) {
                switch (m.getName()) {
                    case "getData": return d;
                    // Replaces the device held by this proxy.
                    case "setData": d = (Devices) a[0]; return null;
                    case "getDeviceName": return "Test";
                    case "getVersion": return "1";
                    case "getSectionGroups": return new ArrayList<Object>();
                    case "isDataLoaded": return true;
                    // Returns a new proxy around the data passed as the second argument.
                    case "addMe": case "importMe": return device((Devices) a[1]);
                    // Identity equality: two proxies over the same device are not equal.
                    case "equals": return proxy == a[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    case "toString": return "Test device";
                    // Only boolean and int returns get defaults (false and 0). Any other primitive
                    // return type needs its own case, because null cannot be unboxed.
                    default: return m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? (Object) 0 : null;
                }
            }
        });
    }

    /** A lifecycle manager that counts exits (registered in META-INF/services). */
    public static class Exit extends LifecycleManager {

        /**
         * Static and never reset here, so it counts exits across every test in the run.
         */
        static int count;

        public void saveAll() {
        }

        public void exit() {
            count++;
        }
    }

    /** The provider registered under Devices/providers. */
    public static GeneralDeviceProvider provider() {
        // Holds no data; it only stands for the device type "Test".
        return device(null);
    }
}
