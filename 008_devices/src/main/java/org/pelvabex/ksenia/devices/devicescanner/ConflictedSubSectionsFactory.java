/*
 * Supplies the leaf level of the conflict tree: for one section it asks the DeviceScanner for the
 * conflicting subsections, sorts them by the current subsection's name and wraps each in a
 * CoupledSubSectionNode.
 */
package org.pelvabex.ksenia.devices.devicescanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.pelvabex.ksenia.devices.devicescanner.nodes.CoupledSubSectionNode;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class ConflictedSubSectionsFactory extends ChildFactory<CoupledSubSection> {

    private GeneralSection parentSection;
    private DeviceScanner scanner;
    
    public ConflictedSubSectionsFactory(DeviceScanner scanner, GeneralSection parentSection) {
        this.parentSection = parentSection;
        this.scanner = scanner;
    }
  
    @Override
    protected boolean createKeys(List<CoupledSubSection> toPopulate) {
       List<CoupledSubSection> result = new ArrayList<>();
       // The scanner looks the section up again by group name and index in all three device
       // copies, so parentSection only serves as a locator here.
       result.addAll(scanner.getConflictedSubSectionsForSection(parentSection));
         Collections.sort(result,new Comparator<CoupledSubSection>() {
        @Override
        public int compare(CoupledSubSection o1, CoupledSubSection o2) {
        return o1.getCurrent().getName().compareTo(o2.getCurrent().getName());
        }
        });
       
        toPopulate.addAll(result);
        return true;
    }

    @Override
    protected Node createNodeForKey(CoupledSubSection key) {
    // The node receives the whole triple of current, backup and synch subsections, not just the
    // current one.
    return new CoupledSubSectionNode(key);
    }

    
    
}
