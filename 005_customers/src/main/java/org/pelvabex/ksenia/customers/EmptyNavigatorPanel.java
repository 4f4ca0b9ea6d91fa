package org.pelvabex.ksenia.customers;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.netbeans.spi.navigator.NavigatorPanel;
import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;

/**
 * Navigator panel that always shows a fixed label. It listens to the context but does nothing with
 * the received data.
 */
public class EmptyNavigatorPanel implements NavigatorPanel {

    /**
     * panel UI
     */
    private JComponent panelUI;
    /**
     * template for my own content objects
     */
    private static final Lookup.Template MY_DATA = new Lookup.Template(Object.class);
    /**
     * context lookup query
     */
    private Lookup.Result curContext;
    /**
     * lookup listener to selected items on the context
     */
    private LookupListener contextL;

    public EmptyNavigatorPanel() {
    }

    /**
     * Implements <code>NavigatorPanel</code>
     */
    public String getDisplayHint() {
        return "";
    }

    /**
     * Implements <code>NavigatorPanel</code>
     */
    public String getDisplayName() {
        return "";
    }

    /**
     * Implements <code>NavigatorPanel</code>
     */
    public JComponent getComponent() {
        if (panelUI == null) {
            panelUI = new JLabel("Dummy label");
        }
        return panelUI;
    }

    /**
     * Must be paired with panelDeactivated. Calling panelDeactivated without a preceding
     * activation throws NullPointerException, because curContext is null.
     */
    public void panelActivated(Lookup context) {
        // lookup context and listen to result to get notified about context changes
        curContext = context.lookup(MY_DATA);
        // The listener is created once and reused, so panelDeactivated removes the same instance
        // that was added here.
        curContext.addLookupListener(getContextListener());
        // get actual data
        Collection data = curContext.allInstances();
        setNewContent(data);
    }

    public void panelDeactivated() {
        // forget about context changes
        curContext.removeLookupListener(getContextListener());
        curContext = null;
    }

    public Lookup getLookup() {
        // Contributes nothing to the navigator's activated lookup.
        return null;
    }

    private void setNewContent(Collection newData) {
    }

    // private methods

    /**
     * Get context listener.
     */
    private LookupListener getContextListener() {
        if (contextL == null) {
            contextL = new ContextListener();
        }
        return contextL;
    }

    /**
     * Listens to result, i.e., to context selections.
     */
    private class ContextListener implements LookupListener {

        public void resultChanged(LookupEvent ev) {
            Collection data = ((Lookup.Result) ev.getSource()).allInstances();
            setNewContent(data);
        }
    }
}
