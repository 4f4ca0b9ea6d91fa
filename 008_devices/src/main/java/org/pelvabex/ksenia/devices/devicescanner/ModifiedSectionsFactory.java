/*
 * Builds the section level under one group of the changes tree. The scanner supplies the modified
 * sections for the group's current side, and they are listed sorted by section name. Each node
 * carries its current section in its lookup, and its children come from a
 * ModifiedSubSectionsFactory for that section.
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

/**
 * Factory che carica il secondo livello dell'albero di esplorazione delle modifiche.
 * Subito dopo i gruppi vengono caricate le sezioni modificate, dentro ad ogni gruppo
 * 
 */
public class ModifiedSectionsFactory extends ChildFactory<CoupledSection> {

    private GeneralSectionGroup parentGroup;
    private DeviceScanner scanner;

    public ModifiedSectionsFactory(DeviceScanner scanner, GeneralSectionGroup parentGroup) {
        this.parentGroup = parentGroup;
        this.scanner = scanner;
    }

    @Override
    protected boolean createKeys(List<CoupledSection> toPopulate) {

        // The scanner's result is copied into a fresh list, so sorting reorders only this copy and
        // not whatever collection the scanner returned.
        List<CoupledSection> result = new ArrayList<CoupledSection>();
        result.addAll(scanner.getModifiedSectionsForGroup(parentGroup));
        Collections.sort(result, new Comparator<CoupledSection>() {

            @Override
            public int compare(CoupledSection o1, CoupledSection o2) {
                // Ordering uses only the current side's section name, with case-sensitive String
                // comparison; two sections with the same name keep their scanner order, because
                // Collections.sort is stable.
                return o1.getCurrent().getSectionName().compareTo(o2.getCurrent().getSectionName());
            }
        });
        toPopulate.addAll(result);
        return true;
    }

    @Override
    protected Node createNodeForKey(CoupledSection key) {
        // Placing the current section in the node's lookup lets actions and listeners bound to the
        // selection find it. The sub-section children are built synchronously.
        AbstractNode abs = new AbstractNode(Children.create(new ModifiedSubSectionsFactory(scanner, key.getCurrent()), false), Lookups.singleton(key.getCurrent()));
        abs.setDisplayName(key.getCurrent().getSectionName());
        return abs;
    }
}
