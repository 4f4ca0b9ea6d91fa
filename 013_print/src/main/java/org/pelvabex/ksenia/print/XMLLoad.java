package org.pelvabex.ksenia.print;

import java.util.HashMap;

import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.ParentSubSection;
import org.openide.xml.XMLUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The panel's configuration as the "Program_data" section XML (the document the device's whole
 * configuration export writes: per group a "definizioni" block with the subsection and bit
 * captions of its first section, then one G_type_S_index element per section with its
 * subsection values, bit values and names), read by the report components by type, section,
 * subsection and bit.
 */
public class XMLLoad {

    private final GeneralDeviceProvider panel;
    private final Document doc;
    private final HashMap<String, Element> elements = new HashMap<String, Element>();
    private final HashMap<Integer, GeneralSectionGroup> groups = new HashMap<Integer, GeneralSectionGroup>();

    public XMLLoad(GeneralDeviceProvider panel) {
        this.panel = panel;
        this.doc = createDocument(panel);
        NodeList all = doc.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            // Keyed by tag name only: when two elements share a name, the one later in document
            // order replaces the earlier, so lookups see the last one written.
            elements.put(all.item(i).getNodeName(), (Element) all.item(i));
        }
    }

    /**
     * The section XML of the panel. Event names are the event sections' names.
     */
    private Document createDocument(GeneralDeviceProvider gdp) {
        // With no doctype, the first child of the new document is its "Program_data" root element,
        // which all other elements are appended to.
        Document d = XMLUtil.createDocument("Program_data", null, null, null);
        Node n = d.getFirstChild();
        Element details = d.createElement("PanelData");
        details.setAttribute("DeviceName", gdp.getDeviceName());
        details.setAttribute("HardcodedDeviceName", gdp.getHardcodedDeviceName());
        details.setAttribute("Version", gdp.getVersion());
        n.appendChild(details);
        for (GeneralSectionGroup gsg : gdp.getSectionGroups()) {
            try {
                // The group's captions are taken from its first section only and are used for
                // every section of the group.
                GeneralSection root_gs = gsg.getSectionAtIndex(0);
                int type = root_gs.getSectionType();
                // The first group of a type is the one getSectionGroup returns; a later group of
                // the same type still gets its elements.
                if (!groups.containsKey(type)) {
                    groups.put(type, gsg);
                }
                // Spaces and slashes are not allowed in an XML name, so they become underscores:
                // "Zones/Areas" of type 35 gives "Zones_Areas_G_35". Any other character not
                // allowed in a name makes createElement throw, and the catch below drops the rest
                // of the group.
                Element e = d.createElement(gsg.getGroupName().replace(" ", "_").replace("/", "_") + "_G_" + type);
                n.appendChild(e);
                Element defs = d.createElement("definizioni");
                e.appendChild(defs);
                for (int i = 0; i < root_gs.getSubSections().size(); i++) {
                    ParentSubSection pss = root_gs.getSubSection(i);
                    Element detail = d.createElement("G_" + type + "_SS_" + i);
                    detail.setAttribute("desc", pss.getName());
                    defs.appendChild(detail);
                    String[] captions = bitCaptions(pss);
                    for (int j = 0; j < captions.length; j++) {
                        // A bit with a blank caption gets no element, so getBitDesc returns "" for
                        // it.
                        if (!captions[j].trim().isEmpty()) {
                            Element subDetail = d.createElement("G_" + type + "_SS_" + i + "_B_" + j);
                            subDetail.setAttribute("desc", captions[j]);
                            detail.appendChild(subDetail);
                        }
                    }
                }
                for (GeneralSection gs : gsg.getSections(-1)) {
                    // Built from the section's own index, not its position in the list: section
                    // index 3 of type 35 gives "G_35_S_3".
                    String prefix = "G_" + type + "_S_" + gs.getIndex();
                    Element sectionNode = d.createElement(prefix);
                    e.appendChild(sectionNode);
                    // "names" is appended with no underscore ("G_35_S_3names"); getName builds the
                    // same key.
                    Element nameDetail = d.createElement(prefix + "names");
                    nameDetail.setAttribute("short", gs.getSectionName() == null ? "" : gs.getSectionName());
                    nameDetail.setAttribute("long", gs.getSectionName() == null ? "" : gs.getSectionName());
                    sectionNode.appendChild(nameDetail);
                    for (int i = 0; i < gs.getSubSections().size(); i++) {
                        ParentSubSection pss = gs.getSubSection(i);
                        Element detail = d.createElement(prefix + "_SS_" + i);
                        // The attribute is named after the subsection class, for example
                        // "StringSubSection". value() reads the first attribute whatever its name,
                        // so it must stay the only one.
                        detail.setAttribute(pss.getClass().getSimpleName(), pss.toString());
                        sectionNode.appendChild(detail);
                        String[] captions = bitCaptions(pss);
                        for (int j = 0; j < captions.length; j++) {
                            // Only bits captioned in this section's own subsection get an element;
                            // getBit gives "false" for every other bit.
                            if (!captions[j].trim().isEmpty()) {
                                Element subDetail = d.createElement(prefix + "_SS_" + i + "_B_" + j);
                                subDetail.setAttribute("v", Boolean.toString(isBitSet(pss, j)));
                                detail.appendChild(subDetail);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // A failing group is printed and skipped from the failing step on: elements
                // already appended for it stay in the document, and the next groups are still
                // built.
                System.out.println(gsg.getGroupName() + " " + ex);
            }
        }
        return d;
    }

    private static String[] bitCaptions(ParentSubSection pss) {
        // Non-bit subsections get length 0, so the loop never runs and the cast to Bit32SubSection
        // below is reached only for a Bit32SubSection.
        int len = (pss instanceof Bit8SubSection) ? 8 : (pss instanceof Bit16SubSection) ? 16 : (pss instanceof Bit32SubSection) ? 32 : 0;
        String[] result = new String[len];
        for (int j = 0; j < len; j++) {
            String c = (pss instanceof Bit8SubSection) ? ((Bit8SubSection) pss).getBitCaption(j)
                    : (pss instanceof Bit16SubSection) ? ((Bit16SubSection) pss).getBitCaption(j) : ((Bit32SubSection) pss).getBitCaption(j);
            // A null caption becomes "" so the trim() calls in createDocument do not fail.
            result[j] = (c == null) ? "" : c;
        }
        return result;
    }

    /**
     * Only called for bits that bitCaptions listed, so pss is always one of the three bit types
     * here.
     */
    private static boolean isBitSet(ParentSubSection pss, int bit) {
        if (pss instanceof Bit8SubSection) {
            return ((Bit8SubSection) pss).isBitSet(bit);
        }
        if (pss instanceof Bit16SubSection) {
            return ((Bit16SubSection) pss).isBitSet(bit);
        }
        return ((Bit32SubSection) pss).isBitSet(bit);
    }

    /** The value of the element's only attribute; "" when the element is not in the document. */
    private String value(String name) {
        Element e = elements.get(name);
        if (e == null) {
            return "";
        }
        NamedNodeMap attributes = e.getAttributes();
        // The first attribute is the value; an element without attributes gives "".
        return (attributes.getLength() == 0) ? "" : attributes.item(0).getNodeValue();
    }

    /** The section XML read by this object. */
    public Document getDocument() {
        return doc;
    }

    /**
     * The size of the panel: 16, 48 or 128 zones (panel types 0 and 4: 16, 1 and 2: 48, 3: 128);
     * for a device without a panel type, from its zones.
     */
    public int getTipo() {
        if (panel instanceof VersionControlSupport) {
            switch (((VersionControlSupport) panel).getDeviceType()) {
                case 0:
                case 4:
                    return 16;
                case 1:
                case 2:
                    return 48;
                default:
                    return 128;
            }
        }
        // Zones are type 35. No zones group counts as 0: up to 16 zones gives 16, 17 to 48 gives
        // 48, more gives 128.
        GeneralSectionGroup zones = groups.get(35);
        int count = (zones == null) ? 0 : zones.getSections(-1).size();
        if (count <= 16) {
            return 16;
        }
        return (count <= 48) ? 48 : 128;
    }

    /** A subsection's value as text (an array gives "byte values: a b c "). */
    public String getVal(int type, int section, int sub) {
        return value("G_" + type + "_S_" + section + "_SS_" + sub);
    }

    /** "true" or "false". */
    public String getBit(int type, int section, int sub, int bit) {
        Element e = elements.get("G_" + type + "_S_" + section + "_SS_" + sub + "_B_" + bit);
        // A bit with no element, either uncaptioned or not in the document, reads as "false".
        return (e == null) ? "false" : e.getAttribute("v");
    }

    /** The caption of a bit. */
    public String getBitDesc(int type, int sub, int bit) {
        return value("G_" + type + "_SS_" + sub + "_B_" + bit);
    }

    /** The caption of a subsection. */
    public String getLabel(int type, int sub) {
        return value("G_" + type + "_SS_" + sub);
    }

    /** The short name of a section (of an event for type 34). */
    public String getName(int type, int section) {
        // No underscore before "names", matching createDocument.
        Element e = elements.get("G_" + type + "_S_" + section + "names");
        return (e == null) ? "" : e.getAttribute("short");
    }

    public GeneralSectionGroup getSectionGroup(int type) {
        return groups.get(type);
    }

    /** The text of a string subsection, "" when there is none. */
    public String getStringSubSectionValue(int type, int section, int sub) {
        return getVal(type, section, sub);
    }

    /** One byte (0..255, as text) of an array subsection; "" when there is none. */
    public String getSubByteVal(int type, int section, int sub, int byteIdx) {
        // "byte values: 16 32 " splits to ["byte", "values:", "16", "32"], because split drops the
        // trailing empty string, so byte 0 is at index 2. A plain value such as "33" has no byte
        // positions and gives "" for any index.
        String[] values = getVal(type, section, sub).split(" ");
        return (byteIdx + 2 < values.length) ? values[byteIdx + 2] : "";
    }
}
