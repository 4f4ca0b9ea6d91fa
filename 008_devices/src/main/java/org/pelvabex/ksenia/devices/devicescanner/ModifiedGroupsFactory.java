/*
 * Builds the group level of the changes tree from a list of coupled section groups supplied by the
 * caller. The keys are that list sorted by the current side's group name, and each becomes a node
 * labelled with that name. Each node's children come from a ModifiedSectionsFactory that shares
 * the same scanner and receives the group's current side.
 */
package org.pelvabex.ksenia.devices.devicescanner;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * Factory che carica il primo livello dell'albero di esplorazione delle modifiche.
 * Suddivide le modifiche per gruppo di sezioni
 * 
 */
public class ModifiedGroupsFactory extends ChildFactory<CoupledSectionGroup> {

    private DeviceScanner scanner;
    private List<CoupledSectionGroup> data;

    public ModifiedGroupsFactory(DeviceScanner scanner, List<CoupledSectionGroup> data) {
        this.data = data;
        this.scanner = scanner;
    }

    @Override
    protected boolean createKeys(List<CoupledSectionGroup> toPopulate) {
        // Sorts the caller's list in place, so the list passed to the constructor is reordered
        // too. String compareTo is case-sensitive: "Zone" sorts before "area".
        Collections.sort(data, new Comparator<CoupledSectionGroup>() {

            @Override
            public int compare(CoupledSectionGroup o1, CoupledSectionGroup o2) {
                return o1.getCurrent().getGroupName().compareTo(o2.getCurrent().getGroupName());
            }
        });
        toPopulate.addAll(data);
        // Returning true tells ChildFactory the key list is complete, so createKeys is not called
        // again for more keys.
        return true;
    }

    @Override
    protected Node createNodeForKey(CoupledSectionGroup key) {
        // Passing false makes the section children compute synchronously when the group is
        // expanded.
        AbstractNode abs = new AbstractNode(Children.create(new ModifiedSectionsFactory(scanner, key.getCurrent()), false));
        abs.setDisplayName(key.getCurrent().getGroupName());
        return abs;
    }
}
