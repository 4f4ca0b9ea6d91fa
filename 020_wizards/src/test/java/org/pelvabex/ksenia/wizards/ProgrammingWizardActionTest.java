/*
 * Checks that the context-aware action is enabled only when the node's lookup holds a
 * ProgrammingWizardProvider. Performing it on the event queue must call that provider's
 * activateProgrammingWizard exactly once.
 */
package org.pelvabex.ksenia.wizards;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.Action;

import org.junit.Test;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.Lookups;

public class ProgrammingWizardActionTest {

    /**
     * Incremented by the anonymous provider. JUnit creates a new instance per test, so it starts
     * at 0.
     */
    private int started = 0;

    @Test
    public void startsTheWizardOfTheSelectedNode() throws Exception {
        ProgrammingWizardProvider device = new ProgrammingWizardProvider() {
            public void activateProgrammingWizard() { started++; }
        };
        ProgrammingWizardAction action = SystemAction.get(ProgrammingWizardAction.class);
        Action none = action.createContextAwareInstance(Lookups.singleton(new AbstractNode(Children.LEAF)));
        assertFalse(none.isEnabled());
        final Action a = action.createContextAwareInstance(Lookups.singleton(new AbstractNode(Children.LEAF, Lookups.singleton(device))));
        assertTrue(a.isEnabled());
        // as from the toolbar, in the event queue
        EventQueue.invokeAndWait(new Runnable() {
            public void run() { a.actionPerformed(new ActionEvent(this, 0, null)); }
        });
        assertEquals(1, started);
    }
}
