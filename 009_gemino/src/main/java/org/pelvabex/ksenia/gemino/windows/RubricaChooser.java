/*
 * Lets the user pick RubricaSection entries from a NetBeans list view whose nodes are built from
 * the given GSMSections. The ExplorerManager owns the node tree and the selection. The panel hands
 * the manager to the ListView and also listens for vetoable changes on it, so a selection that
 * would push alreadyAdded plus the chosen count past eight is refused and the earlier selection
 * stays. getSelectedItems then reads each selected node's lookup to return the chosen sections.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.nodes.FilteredRubricaFull;
import org.pelvabex.ksenia.gemino.sections.RubricaSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.ListView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class RubricaChooser extends JPanel implements ExplorerManager.Provider, VetoableChangeListener { 

    private ExplorerManager manager = new ExplorerManager();
    private GSMSections _gemino;
    /**
     * Count of entries already taken; each one lowers by one the selection cap checked in
     * vetoableChange.
     */
    private int alreadyAdded = 0;
    
    public RubricaChooser(GSMSections gemino, int alreadyAdded) {
        this._gemino = gemino;
        this.alreadyAdded = alreadyAdded;
        initComponents();
        // Registered before the root is set, so every later selection change on this manager goes
        // through vetoableChange.
        manager.addVetoableChangeListener(this);
        // Passing true makes the factory build the child nodes in the background, so the list can
        // start empty and fill in afterwards.
        manager.setRootContext(new AbstractNode(Children.create(new FilteredRubricaFull(_gemino), true)));
        manager.getRootContext().setDisplayName("Rubrica");
    }

    public Collection<RubricaSection> getSelectedItems(){
        Collection<RubricaSection> result = new ArrayList<RubricaSection>();
        for(Node n : manager.getSelectedNodes()){
            // The node's lookup must hold a GeneralSection that is a RubricaSection: a node
            // without one adds null, and any other subtype throws ClassCastException.
            result.add((RubricaSection) n.getLookup().lookup(GeneralSection.class));
        }
        return result;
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

    /**
     * ListView finds this manager by searching its parent components for an
     * ExplorerManager.Provider, which this panel is.
     */
    public ExplorerManager getExplorerManager() {
        return manager;
    }

    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        // A new selection of n nodes is rejected when n > 8 - alreadyAdded, so the list never
        // passes its 8 slots. For example, with alreadyAdded 5, three nodes pass and four are
        // vetoed.
        if(ExplorerManager.PROP_SELECTED_NODES.equals(evt.getPropertyName()) &&
                ((Node[]) evt.getNewValue()).length > 8-alreadyAdded ) {
            // A vetoed change makes the manager's setSelectedNodes throw, and the previous
            // selection is kept.
            throw new PropertyVetoException("", evt);
        }
    }
    private ListView listView1;

}
