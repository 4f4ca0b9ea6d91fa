package org.pelvabex.ksenia.gemino;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.openide.explorer.ExplorerManager;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.devices.DevicesDataModel;
import org.pelvabex.ksenia.gemino.windows.Opzioni;

/**
 * The end of a read (GlobalRefresh on the protocol's thread) refreshes an open
 * options window: its SIM list shows the first SIM selected again, with no veto of its list view.
 */
public class GeminoOptionsWindowTest {

    @Test
    public void aReadRefreshesTheOpenOptionsWindow() throws Exception {
        Customers c = GeminoDeviceTest.customer("Neri", "C05");
        DevicesDataModel.getDefault().insertDevice(GeminoDeviceTest.device(c, "Garage", "Gemino"));
        GSMSections gemino = (GSMSections) DevicesDataModel.getDefault().getDevices().get(0);
        // Data is loaded before the window is built, as when a device is opened.
        gemino.loadData();
        EventQueue.invokeAndWait(() -> gemino.assignScene(new CustomScene(c, gemino, null)));
        // A one-element array, so the lambda can hand the window out.
        Opzioni[] window = new Opzioni[1];
        EventQueue.invokeAndWait(() -> {
            window[0] = new Opzioni(c, gemino);
            window[0].addNotify(); // its list views join the window's explorer managers, as when shown
        });

        // A read ends on the protocol's thread while the event thread is busy (here: held until the
        // refresh has been fired).
        CountDownLatch fired = new CountDownLatch(1);
        // Blocks the event thread until the refresh has been fired. Anything the refresh does
        // there then runs after this task.
        EventQueue.invokeLater(() -> {
            try {
                fired.await();
            } catch (InterruptedException ex) {
                throw new IllegalStateException(ex);
            }
        });
        // Fired from the test thread, as the protocol's thread fires it at the end of a read.
        gemino.firePropChange("GlobalRefresh", 0, 1);
        fired.countDown();
        // An empty task: it returns only after everything queued before it, the refresh included,
        // has run.
        EventQueue.invokeAndWait(() -> {
        });
        ExplorerManager sims = simList(window[0]);
        assertEquals(1, sims.getSelectedNodes().length);
        // The selected node must be the first child of the root, the first SIM.
        assertSame(sims.getRootContext().getChildren().getNodeAt(0), sims.getSelectedNodes()[0]);
    }

    /** The explorer manager of the first tab (the SIM list). */
    private static ExplorerManager simList(Container c) {
        // Depth first: returns the first explorer manager found, or null if the container holds
        // none.
        for (Component child : c.getComponents()) {
            ExplorerManager found = child instanceof ExplorerManager.Provider ? ((ExplorerManager.Provider) child).getExplorerManager()
                    : child instanceof Container ? simList((Container) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
