/*
 * Builds the top level of a tree of conflicted configuration groups, one node per
 * CoupledSectionGroup in the list handed in, sorted by the current group's name. Each group node
 * gets its children lazily from a ConflictedSectionsFactory that queries the shared DeviceScanner.
 */
package org.pelvabex.ksenia.devices.devicescanner;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class ConflictedGroupsFactory extends ChildFactory<CoupledSectionGroup>{

    private DeviceScanner scanner;
    private List<CoupledSectionGroup> data;
    
    public ConflictedGroupsFactory(DeviceScanner scanner, List<CoupledSectionGroup> data) {
        this.data = data;
        this.scanner = scanner;
    }
  
    @Override
    protected boolean createKeys(List<CoupledSectionGroup> toPopulate) {
         // The caller's list is sorted in place, so its order changes for whoever passed it in,
         // and each time the keys are rebuilt it is sorted again.
         Collections.sort(data,new Comparator<CoupledSectionGroup>() {
        @Override
        public int compare(CoupledSectionGroup o1, CoupledSectionGroup o2) {
        return o1.getCurrent().getGroupName().compareTo(o2.getCurrent().getGroupName());
        }
        });
        toPopulate.addAll(data);
        // Returning true tells the ChildFactory the key list is complete in one pass.
        return true;
    }

    @Override
    protected Node createNodeForKey(CoupledSectionGroup key) {
// Passing false to Children.create builds the section children synchronously, and only the current
// group is handed down; backup and synch are not used at this level.
AbstractNode abs = new AbstractNode(Children.create(new ConflictedSectionsFactory(scanner, key.getCurrent()), false));
    abs.setDisplayName(key.getCurrent().getGroupName());
    return abs;
    }

    
    
}
