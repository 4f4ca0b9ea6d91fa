/*
 * Three tests, each with a one-partition Lares whose scene is assigned on the event thread. The
 * first adds a user-defined event through the Addable found in the UDEEditor's node lookups,
 * answering the name prompt from LaresTestSupport.answers. It then selects the new node and clicks
 * expression buttons, and counts microevent sections that are no longer default. The second checks
 * that an InternalEventNode's preferred action depends on which window is active. The third drives
 * a UDEOverviewPanel over a UDE's two events and compares their option bits with the values read
 * before. The static state these tests touch (answers, _alreadyOpen, the node override,
 * SaveAction) is cleared or set by the tests themselves.
 */
package org.pelvabex.ksenia.lares;

import java.awt.Component;
import java.awt.EventQueue;
import static org.junit.Assert.*;
import org.junit.Test;
import org.openide.NotifyDescriptor;
import org.openide.nodes.Node;
import org.openide.util.actions.SystemAction;
import org.pelvabex.ksenia.common.interfaces.Addable;
import org.pelvabex.ksenia.customers.SaveAction;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.nodes.InternalEventNode;
import org.pelvabex.ksenia.lares.scheduler.InternalEventAction;
import org.pelvabex.ksenia.lares.windows.EventiLares;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_6;
import org.pelvabex.ksenia.lares.windows.events.overview.UDEOverviewPanel;
import org.pelvabex.ksenia.lares.windows.ude.UDEEditor;
import org.pelvabex.ksenia.lares.windows.ude.UDEExpressionPanel;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;

/** UDE editor: Add names a new user-defined event, and its expression built with the buttons is stored as microevents. */
public class LaresEditorsBUdeTest {

    /**
     * Wraps the reflective field lookup and rethrows its checked exception unchecked, so it can be
     * called inside event-thread lambdas.
     */
    private static Object get(Object owner, String name) {
        try {
            return LaresTestSupport.field(owner, name);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Test
    public void anExpressionIsStoredAsMicroevents() throws Exception {
        Customers c = LaresTestSupport.customer("Ude");
        Lares lares = LaresTestSupport.newLares(c, 1, 0, "Home");
        EventQueue.invokeAndWait(() -> lares.assignScene(new CustomScene(c, lares, null)));
        UDEEditor[] window = new UDEEditor[1];
        EventQueue.invokeAndWait(() -> window[0] = new UDEEditor(lares));
        org.pelvabex.ksenia.lares.actions.UDEOpenAction._alreadyOpen.put(lares.getData().getIdDevices(), window[0]); // as the open action does
        // Save starts disabled, so the assert after Add shows that adding a UDE enabled it.
        SystemAction.get(SaveAction.class).setEnabled(false);

        // Answers the input-line prompt that Add opens, giving the new UDE the name "Door".
        LaresTestSupport.answers.add((LaresTestSupport.Answer) d -> {
            ((NotifyDescriptor.InputLine) d).setInputText("Door");
            return NotifyDescriptor.OK_OPTION;
        });
        // Only a node whose lookup holds an Addable is used; if none holds one, get() throws and
        // the test fails.
        Addable add = window[0].getLookup().lookupAll(Node.class).stream().map(n -> n.getLookup().lookup(Addable.class))
                .filter(a -> a != null).findFirst().get();
        EventQueue.invokeAndWait(add::add);
        // The name of the first UDE sits in sub-section 0 of UDE names section 0.
        assertEquals("Door", lares.getUDENames().getSectionAtIndex(0).getSubSection(0).toString().trim());
        assertTrue(SystemAction.get(SaveAction.class).isEnabled());

        // getNodes(true) asks for the full child list now, so the new UDE's node is counted.
        Node[] udes = window[0].getExplorerManager().getRootContext().getChildren().getNodes(true);
        assertEquals(1, udes.length);
        // The node is selected before pnlContainer is searched, so the expression panel for this
        // UDE is the one found.
        EventQueue.invokeAndWait(() -> {
            try {
                window[0].getExplorerManager().setSelectedNodes(new Node[]{udes[0]});
            } catch (java.beans.PropertyVetoException ex) {
                throw new IllegalStateException(ex);
            }
        });
        UDEExpressionPanel[] expression = new UDEExpressionPanel[1];
        EventQueue.invokeAndWait(() -> {
            // If the container holds more than one UDEExpressionPanel, the last one found is kept.
            for (Component comp : ((java.awt.Container) get(window[0], "pnlContainer")).getComponents()) {
                if (comp instanceof UDEExpressionPanel) {
                    expression[0] = (UDEExpressionPanel) comp;
                }
            }
            // ( timed state 1 AND timed state 1 )
            for (String b : new String[]{"btnOpenB", "btnTimedState", "btnAnd", "btnTimedState", "btnCloseB"}) {
                ((javax.swing.AbstractButton) get(expression[0], b)).doClick();
            }
        });
        // Each microevent section that is no longer default adds one, so a count above zero shows
        // the expression was written.
        int stored = 0;
        for (GeneralSection g : lares.getMicroevents().getSections()) {
            stored += g.isDefault() ? 0 : 1;
        }
        assertTrue(stored > 0);
        org.pelvabex.ksenia.lares.actions.UDEOpenAction._alreadyOpen.clear();
        LaresTestSupport.answers.clear();
    }

    /** Beside a UDE editor with its expression panel, an events-window double-click keeps its action. */
    @Test
    public void anEventNodeKeepsItsActionOutsideTheUdeEditor() throws Exception {
        Customers c = LaresTestSupport.customer("UdeEvents");
        Lares lares = LaresTestSupport.newLares(c, 1, 0, "Home");
        EventQueue.invokeAndWait(() -> lares.assignScene(new CustomScene(c, lares, null)));
        UDEEditor[] ude = new UDEEditor[1];
        EventiLares[] events = new EventiLares[1];
        // Order matters: the events window is activated last, so it is active when the first
        // preferred action is read.
        EventQueue.invokeAndWait(() -> {
            ude[0] = new UDEEditor(lares);
            ude[0].requestActive();
            new UDEExpressionPanel(lares, 0); // as the editor builds it for the chosen UDE
            events[0] = new EventiLares(c, lares);
            events[0].requestActive();
        });
        InternalEventNode event = new InternalEventNode(lares.getEvents().getSectionAtIndex(0), lares);
        // With the events window active, the node keeps its own InternalEventAction; once the UDE
        // editor is active again, another action takes its place.
        assertTrue(event.getPreferredAction() instanceof InternalEventAction);
        EventQueue.invokeAndWait(ude[0]::requestActive);
        assertFalse(event.getPreferredAction() instanceof InternalEventAction); // the expression panel's own tree
        // The override is static, so it is reset here and does not carry into other tests.
        InternalEventNode.setOverriddenAction(null); // as the editor's close does
    }

    /** The overview of a UDE's two events: a flag ticked in the lower section and the upper activation combo each change only their own event. */
    @Test
    public void eachOverviewSectionWritesItsOwnEvent() throws Exception {
        Customers c = LaresTestSupport.customer("UdeOverview");
        Lares lares = LaresTestSupport.newLares(c, 1, 0, "Home");
        EventQueue.invokeAndWait(() -> lares.assignScene(new CustomScene(c, lares, null)));
        // The cast assumes the default release uses Events1_6. A UDE's two events are the first
        // user-defined one and the next, which the overview calls the upper and the lower.
        int first = ((Events1_6) lares.getEventsManager()).START_EV_USER_DEFINED;
        GeneralSection on = lares.getEvents().getSectionAtIndex(first);
        GeneralSection off = lares.getEvents().getSectionAtIndex(first + 1);
        Bit16SubSection onOpts = (Bit16SubSection) on.getSubSection(Lares.SUB_EVENTS_OPTIONS);
        Bit16SubSection offOpts = (Bit16SubSection) off.getSubSection(Lares.SUB_EVENTS_OPTIONS);
        // The bits are read before the clicks, so the asserts hold whatever the new Lares starts
        // with.
        boolean onTel = onOpts.getBit0(), offTel = offOpts.getBit0(), offArmed = offOpts.getBit4(), offDisarmed = offOpts.getBit5();
        EventQueue.invokeAndWait(() -> {
            UDEOverviewPanel overview = new UDEOverviewPanel(new GeneralSection[]{on, off}, lares); // as the UDE editor shows it
            ((javax.swing.AbstractButton) get(overview, "cbTel1")).doClick();
            javax.swing.JComboBox<?> activation = (javax.swing.JComboBox<?>) get(overview, "cbActivateOutputs");
            activation.setSelectedIndex(2); // "always", then a choice the lower event does not hold
            // Index 0 when the lower event has bit 5 set, else 1. The asserts then require the
            // lower event's bits 4 and 5 to be unchanged, which shows that the combo writes only
            // the upper event.
            activation.setSelectedIndex(offDisarmed ? 0 : 1);
        });
        // The lower section's cbTel1 click flips bit 0 of the lower event only.
        assertEquals(!offTel, offOpts.getBit0());
        assertEquals(onTel, onOpts.getBit0());
        assertEquals(offArmed, offOpts.getBit4());
        assertEquals(offDisarmed, offOpts.getBit5());
    }
}
