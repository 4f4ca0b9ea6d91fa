/*
 * Supplies the section level of the conflict tree for one group. It asks the DeviceScanner for the
 * sections of that group with at least one conflicting subsection and sorts them by the current
 * section's name. For each, it creates a node whose children come from a
 * ConflictedSubSectionsFactory.
 */
package org.pelvabex.ksenia.devices.devicescanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.lookup.Lookups;

public class ConflictedSectionsFactory extends ChildFactory<CoupledSection> {

    private GeneralSectionGroup parentGroup;
    private DeviceScanner scanner;
    
    public ConflictedSectionsFactory(DeviceScanner scanner, GeneralSectionGroup parentGroup) {
        this.parentGroup = parentGroup;
        this.scanner = scanner;
    }
  
    @Override
    protected boolean createKeys(List<CoupledSection> toPopulate) {
       // The scanner's result is copied into a fresh list so the sort below only reorders this
       // copy, and so that name order replaces the scanner's unordered set order.
       List<CoupledSection> result = new ArrayList<>();
       result.addAll(scanner.getConflictedSectionsForGroup(parentGroup));
         Collections.sort(result,new Comparator<CoupledSection>() {
        @Override
        public int compare(CoupledSection o1, CoupledSection o2) {
        return o1.getCurrent().getSectionName().compareTo(o2.getCurrent().getSectionName());
        }
        });
         
        toPopulate.addAll(result);
        return true;
    }

    @Override
    protected Node createNodeForKey(CoupledSection key) {
    // The node's lookup holds the current GeneralSection, which lets actions on the node reach the
    // section it shows; the child factory gets the same current section.
    AbstractNode abs = new AbstractNode(Children.create(new ConflictedSubSectionsFactory(scanner, key.getCurrent()), false),
            Lookups.singleton(key.getCurrent()));
    abs.setDisplayName(key.getCurrent().getSectionName());
    return abs;
    }

    
    
}
