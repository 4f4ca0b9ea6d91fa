/*
 * Builds the bottom level of the changes tree: the modified sub-sections of one section, fetched
 * from the scanner. They are sorted by name and shown as leaf CoupledSubSectionNode instances,
 * which render their own change state.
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

/**
 * Factory che carica il terzo livello dell'albero di esplorazione delle modifiche.
 * Subito dopo le sezioni vengono caricate le sottosezioni modificate, dentro ad ogni sezione
 * 
 */
public class ModifiedSubSectionsFactory extends ChildFactory<CoupledSubSection> {

    private GeneralSection parentSection;
    private DeviceScanner scanner;

    public ModifiedSubSectionsFactory(DeviceScanner scanner, GeneralSection parentSection) {
        this.parentSection = parentSection;
        this.scanner = scanner;
    }

    @Override
    protected boolean createKeys(List<CoupledSubSection> toPopulate) {

        List<CoupledSubSection> result = new ArrayList<CoupledSubSection>();
        // Copying the scanner's result means the sort below cannot reorder the scanner's own
        // collection.
        result.addAll(scanner.getModifiedSubSectionsForSection(parentSection));
        Collections.sort(result, new Comparator<CoupledSubSection>() {

            @Override
            public int compare(CoupledSubSection o1, CoupledSubSection o2) {
                // Case-sensitive comparison on the current side's name, e.g. "Zone1" comes before
                // "zone0" because uppercase letters sort first.
                return o1.getCurrent().getName().compareTo(o2.getCurrent().getName());
            }
        });
        toPopulate.addAll(result);
        return true;
    }

    @Override
    protected Node createNodeForKey(CoupledSubSection key) {
        // The coupled key is passed whole, so the node can compare its backup, current and synch
        // copies when it draws its label.
        return new CoupledSubSectionNode(key);
    }
}
