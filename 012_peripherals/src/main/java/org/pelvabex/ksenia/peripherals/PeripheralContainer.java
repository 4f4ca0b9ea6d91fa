/*
 * Supplies the children of the peripherals palette category: nine template nodes, one per device
 * type. One key is set, so createNodes runs once and builds a PeripheralSection for each device.
 * Each section gets a localized name and its own 20-wide "nome" string subsection set to
 * "Default", and is then wrapped in that device's node class.
 */
package org.pelvabex.ksenia.peripherals;

import org.pelvabex.ksenia.peripherals.auxi.AuxiNode;
import org.pelvabex.ksenia.peripherals.divide.DivideNode;
import org.pelvabex.ksenia.peripherals.ergo.ErgoNode;
import org.pelvabex.ksenia.peripherals.gemino.GeminoNode;
import org.pelvabex.ksenia.peripherals.imago.ImagoNode;
import org.pelvabex.ksenia.peripherals.opis.OpisNode;
import org.pelvabex.ksenia.peripherals.pontis.PontisNode;
import org.pelvabex.ksenia.peripherals.radius.RadiusNode;
import org.pelvabex.ksenia.peripherals.volo.VoloNode;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class PeripheralContainer extends Children.Keys<String> {

    /**
     * Used only as the single key; createNodes does not read its text.
     */
    private String name = new String();

    /**
     * Creates a new instance of PeripheralContainer
     */
    public PeripheralContainer() {
        name = "Palette Auxi";
    }

    @Override
    protected void addNotify() {
        // One key means createNodes is called once and returns all nine nodes together.
        java.lang.String[] arr = new java.lang.String[1];
        arr[0] = name;
        setKeys(arr);
    }

    @Override
    protected Node[] createNodes(String t) {
        // Only the fourth constructor argument differs between the nine sections (3, 2, 5, 1, 4,
        // 7, 10, 8, 6 in order). The first three are the same for all.
        PeripheralSection as = new PeripheralSection(1, "default", 255, 3);
        // Display names come from the DESC_* keys of GenericPeripheralDevice's bundle.
        as.setSectionName(NbBundle.getMessage(GenericPeripheralDevice.class, "DESC_Auxi"));
        // A new StringSubSection is made for every section, so no two templates share a subsection
        // object.
        StringSubSection ss = new StringSubSection( 20, "Default");
        ss.setName("nome");
        as.addSubSection( ss );
        PeripheralSection ergo = new PeripheralSection( 1, "default", 255, 2 );
        ergo.setSectionName(NbBundle.getMessage(GenericPeripheralDevice.class, "DESC_Ergo"));
        ss = new StringSubSection( 20, "Default");
        ss.setName("nome");
        ergo.addSubSection( ss );
        PeripheralSection imago = new PeripheralSection( 1, "default", 255, 5 );
        imago.setSectionName(NbBundle.getMessage(GenericPeripheralDevice.class, "DESC_Imago"));
        ss = new StringSubSection( 20, "Default");
        ss.setName("nome");
        imago.addSubSection( ss );
        PeripheralSection gemino = new PeripheralSection( 1, "default", 255, 1 );
        gemino.setSectionName(NbBundle.getMessage(GenericPeripheralDevice.class, "DESC_Gemino"));
        ss = new StringSubSection( 20, "Default");
        ss.setName("nome");
        gemino.addSubSection( ss );
        PeripheralSection pontis = new PeripheralSection( 1, "default", 255, 4 );
        pontis.setSectionName(NbBundle.getMessage(GenericPeripheralDevice.class, "DESC_Pontis"));
        ss = new StringSubSection( 20, "Default");
        ss.setName("nome");
        pontis.addSubSection( ss );
        PeripheralSection divide = new PeripheralSection( 1, "default", 255, 7 );
        divide.setSectionName(NbBundle.getMessage(GenericPeripheralDevice.class, "DESC_Divide"));
        ss = new StringSubSection( 20, "Default");
        ss.setName("nome");
        divide.addSubSection( ss );
        PeripheralSection opis = new PeripheralSection( 1, "default", 255, 10 );
        opis.setSectionName(NbBundle.getMessage(GenericPeripheralDevice.class, "DESC_Opis"));
        ss = new StringSubSection( 20, "Default");
        ss.setName("nome");
        opis.addSubSection( ss );
        PeripheralSection volo = new PeripheralSection( 1, "default", 255, 8 );
        volo.setSectionName(NbBundle.getMessage(GenericPeripheralDevice.class, "DESC_Volo"));
        ss = new StringSubSection( 20, "Default");
        ss.setName("nome");
        volo.addSubSection( ss );
        PeripheralSection radius = new PeripheralSection( 1, "default", 255, 6 );
        radius.setSectionName(NbBundle.getMessage(GenericPeripheralDevice.class, "DESC_Radius"));
        ss = new StringSubSection( 20, "Default");
        ss.setName("nome");
        radius.addSubSection( ss );
        // Nodes appear in the palette in the order of this array.
        return new Node[]{new AuxiNode(as), new ErgoNode(ergo), new ImagoNode(imago), new GeminoNode(gemino), new PontisNode(pontis), new DivideNode(divide), new OpisNode(opis), new VoloNode(volo), new RadiusNode(radius),};
    }
}
