package org.pelvabex.ksenia.lares.events.editor;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.pelvabex.ksenia.lares.nodes.InternalEventNode;
import org.openide.explorer.propertysheet.PropertySheet;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;

/**
 * The single window showing the details (property sheet) of the event nodes selected in any
 * window. It also keeps the flag that events were edited and not yet sent: the windows that send
 * their own sections warn while it is set, since the edited events travel only with the events.
 */
public final class EventsDetailsTopComponent extends TopComponent implements PropertyChangeListener {

    /**
     * Created on the first getDefault call. The synchronized accessor keeps concurrent callers
     * from creating two.
     */
    private static EventsDetailsTopComponent instance;
    /**
     * This class never sets it. Other windows use setModified and isModified.
     */
    private boolean modified = false;
    private final PropertySheet sheet = new PropertySheet();

    private EventsDetailsTopComponent() {
        setName(NbBundle.getMessage(EventsDetailsTopComponent.class, "CTL_EventsDetailsTopComponent"));
        setToolTipText(NbBundle.getMessage(EventsDetailsTopComponent.class, "HINT_EventsDetailsTopComponent"));
        setLayout(new BorderLayout());
        add(sheet, BorderLayout.CENTER);
    }

    public static synchronized EventsDetailsTopComponent getDefault() {
        if (instance == null) {
            instance = new EventsDetailsTopComponent();
        }
        return instance;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    @Override
    public int getPersistenceType() {
        // The window is not restored at the next startup.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentOpened() {
        // Listening runs only between open and close, so a closed window never updates its sheet.
        TopComponent.getRegistry().addPropertyChangeListener(this);
        // Shows the current selection at once instead of waiting for the next change.
        showEvents(TopComponent.getRegistry().getActivatedNodes());
    }

    @Override
    protected void componentClosed() {
        TopComponent.getRegistry().removePropertyChangeListener(this);
    }

    /**
     * Follows the selection: when the activated nodes hold event nodes, their properties are
     * shown; another selection (this window itself, say) leaves the sheet as it is.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (TopComponent.Registry.PROP_ACTIVATED_NODES.equals(evt.getPropertyName())) {
            showEvents(TopComponent.getRegistry().getActivatedNodes());
        }
    }

    private void showEvents(Node[] nodes) {
        // A null array leaves the sheet unchanged.
        if (nodes == null) {
            return;
        }
        List<Node> events = new ArrayList<Node>();
        for (Node n : nodes) {
            // In a mixed selection only the event nodes are kept.
            if (n instanceof InternalEventNode) {
                events.add(n);
            }
        }
        if (!events.isEmpty()) {
            sheet.setNodes(events.toArray(new Node[0]));
        }
    }
}
