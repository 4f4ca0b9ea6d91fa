/*
 * Checks two of the device data actions against stub cookies: LoadDataAction, bound to a node that
 * carries a CommunicationAble, and ReloadAction, created from its registration in the
 * configuration filesystem and bound to a node with a ReloadAble. Each stub appends a word to
 * calls, so every assertion reads the order and count of the calls made through the actions.
 */
package org.pelvabex.ksenia.devices.general;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import org.junit.Test;
import org.openide.cookies.InstanceCookie;
import org.openide.filesystems.FileUtil;
import org.openide.loaders.DataObject;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.actions.NodeAction;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.Lookups;
import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.common.interfaces.ReloadAble;

public class DataActionsTest {

    /**
     * Log shared by the stubs of one test; JUnit makes a new test object for each test, so each
     * test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<String>();

    private final CommunicationAble section = new CommunicationAble() {
        public void ReadFromDevice() { calls.add("read"); }
        public void WriteToDevice(boolean toFile) { calls.add("write " + toFile); }
    };

    private static Action on(Class<? extends NodeAction> action, Object... cookies) {
        // A leaf node whose lookup holds exactly the given cookies; with none given, its lookup is
        // empty.
        Node node = new AbstractNode(Children.LEAF, Lookups.fixed(cookies));
        // The action is bound to a lookup holding only that node, as if that node alone were
        // selected.
        return SystemAction.get(action).createContextAwareInstance(Lookups.singleton(node));
    }

    /** Synchronous actions run in the event queue, as from a menu or toolbar. */
    private void perform(final Action a) throws Exception {
        EventQueue.invokeAndWait(new Runnable() {
            public void run() { a.actionPerformed(new ActionEvent(this, 0, null)); }
        });
    }

    @Test
    public void sectionActionsCallTheCookieOfTheSelectedNode() throws Exception {
        // With no cookie in the node the action stays disabled.
        assertFalse(on(LoadDataAction.class).isEnabled());
        Action load = on(LoadDataAction.class, section);
        assertTrue(load.isEnabled());
        perform(load);
        // One read and no write: the action reached ReadFromDevice of the stub exactly once.
        assertEquals("[read]", calls.toString());
    }

    @Test
    public void reloadActionIsFoundWhereEnrollDevicesWPLooksItUp() throws Exception {
        // Loads the action from this exact configuration path, so moving or renaming the
        // registration makes this test fail.
        DataObject dob = DataObject.find(FileUtil.getConfigFile(
                "Actions/ContextActions/Device data/org-pelvabex-ksenia-devices-general-ReloadAction.instance"));
        ReloadAction reload = (ReloadAction) dob.getLookup().lookup(InstanceCookie.class).instanceCreate();
        ReloadAble reloadable = new ReloadAble() {
            public void reload() { calls.add("reload"); }
        };
        Node node = new AbstractNode(Children.LEAF, Lookups.singleton(reloadable));
        perform(reload.createContextAwareInstance(Lookups.singleton(node)));
        assertEquals("[reload]", calls.toString());
    }
}
