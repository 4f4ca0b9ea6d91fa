/*
 * Lists the phonebook entries that FilteredRubricaFull gives for one device, through an
 * ExplorerManager whose selection is the result. The constructor selects the nodes whose
 * GeneralSection is in the preselected array, then attaches itself as a veto listener; from then
 * on any selection of more than eight nodes is refused. getSelectedItems maps the selected nodes
 * back to their sections.
 */
package org.pelvabex.ksenia.gemino.gemino4in;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.nodes.FilteredRubricaFull;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.ListView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;

/**
 * Chooser of the destinations of a voice dialler row: the phonebook entries in use, with the
 * current destinations selected, and at most 8 selected at a time (as RubricaChooser does for the
 * Contact-ID destinations).
 */
public class PhonebookItemChooser extends JPanel implements ExplorerManager.Provider, VetoableChangeListener {

    private static final int MAX_DESTINATIONS = 8;

    private final ExplorerManager manager = new ExplorerManager();

    public PhonebookItemChooser(GSMSections gemino) {
        // An empty preselection, so nothing is selected at the start.
        this(gemino, new GeneralSection[0]);
    }

    /**
     * The entries in preselected are selected when the chooser opens.
     */
    public PhonebookItemChooser(GSMSections gemino, GeneralSection[] preselected) {
        initComponents();
        // Built synchronously, so the preselection below finds the nodes.
        manager.setRootContext(new AbstractNode(Children.create(new FilteredRubricaFull(gemino), false)));
        manager.getRootContext().setDisplayName("Rubrica");
        if (preselected != null && preselected.length > 0) {
            List<GeneralSection> wanted = Arrays.asList(preselected);
            List<Node> selection = new ArrayList<Node>();
            // Matching uses equals on the GeneralSection in each node's lookup; entries of
            // preselected with no matching node are skipped, and a null preselected skips this
            // block entirely.
            for (Node n : manager.getRootContext().getChildren().getNodes()) {
                if (wanted.contains(n.getLookup().lookup(GeneralSection.class))) {
                    selection.add(n);
                }
            }
            try {
                manager.setSelectedNodes(selection.toArray(new Node[0]));
            } catch (PropertyVetoException ex) {
                // A refused preselection is only logged, and the chooser opens with nothing
                // selected.
                Exceptions.printStackTrace(ex);
            }
        }
        // Attached after the preselection, so the limit applies to changes made in the list and
        // not to the preselection.
        manager.addVetoableChangeListener(this);
    }

    /**
     * The selected phonebook sections (GeneralSection), at most 8.
     */
    public Object[] getSelectedItems() {
        List<GeneralSection> result = new ArrayList<GeneralSection>();
        for (Node n : manager.getSelectedNodes()) {
            // A node with no GeneralSection in its lookup gives a null entry.
            result.add(n.getLookup().lookup(GeneralSection.class));
        }
        return result.toArray();
    }

    private void initComponents() {
        listView1 = new ListView();
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(listView1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(listView1, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE));
    }

    @Override
    public ExplorerManager getExplorerManager() {
        // The ListView finds this manager through its ancestor that is an
        // ExplorerManager.Provider.
        return manager;
    }

    @Override
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        // Example: with 8 nodes selected, adding a ninth gives a new value of length 9; the change
        // is vetoed and the 8 stay selected.
        if (ExplorerManager.PROP_SELECTED_NODES.equals(evt.getPropertyName())
                && ((Node[]) evt.getNewValue()).length > MAX_DESTINATIONS) {
            throw new PropertyVetoException("", evt);
        }
    }

    private ListView listView1;
}
