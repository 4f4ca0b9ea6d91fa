/*
 * Builds XML documents from the device's section data and writes them to a file the user picks
 * through FileChooser. There are two separate paths. parseNodes calls createDocument,
 * addPanelData, the per-node export methods and closeAndSave in that order, producing a "Template"
 * root with a PanelData element and one hex-encoded data element per section.
 * exportWholeConfiguration builds its own "Program_data" document, with a definitions block and
 * per-section values for every section group. Both paths share the doc field, and every export
 * method appends to its root, so a document must exist before any of them is called.
 */
package org.pelvabex.ksenia.xml;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipOutputStream;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.FileChooser;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.ParentSubSection;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.openide.awt.StatusDisplayer;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.xml.XMLUtil;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

// <editor-fold defaultstate="collapsed" desc="Javadoc">
/**
 * Classe di gestione dell'esportazione delle sezioni in XML
 *
 */
// </editor-fold>
public class XMLSectionsFactory {
    // <editor-fold defaultstate="collapsed" desc="PROPERTIES">
    Document doc;
    
    /**
     * Device provider whose name, version and section groups feed both exports;
     * exportWholeConfiguration also casts it to Lares to read event descriptions.
     */
    GeneralDeviceProvider gdp; 
    
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="METODI/FUNZIONI PUBBLICI ">
    
    // <editor-fold defaultstate="collapsed" desc="Costruttori pubblici ">
    public XMLSectionsFactory(GeneralDeviceProvider gdp) {
        this.gdp = gdp;
    }
    // </editor-fold>

    public void parseTemplate(String templateName) {
    
    }
    
    /**
     * Each node is looked up for a group, a section and a raw data section, and every one found is
     * exported, so one node carrying more than one of these adds more than one element. Because
     * closeAndSave runs in finally, the document built so far is still offered for saving when an
     * export throws IOException.
     */
    public void parseNodes(Node[] nodesList) {
        createDocument("Template");
        addPanelData(gdp);
        try {
            for (Node n : nodesList) {
                GeneralSectionGroup gsg = n.getLookup().lookup(GeneralSectionGroup.class);
                if (gsg != null) {
                    exportSectionGroup(gsg);
                }
                GeneralSection gs = n.getLookup().lookup(GeneralSection.class);
                if (null != gs) {
                    exportGeneralSection(gs);
                }
                RawDataSection rds = n.getLookup().lookup(RawDataSection.class);
                if (null != rds) {
                    exportRawDataSection(rds);
                }
            }
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            closeAndSave();
        }
        
    }
    
    /**
     * Serialises the section through its own writeDataToBuffer into memory. The bytes are stored
     * as a hex string in the data attribute of an element named after the section type and index,
     * e.g. type 3 index 5 gives G_3_S_5.
     */
    public void exportGeneralSection(GeneralSection gs) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedOutputStream bos = new BufferedOutputStream(baos);
        gs.writeDataToBuffer(bos);
        // Bytes still held in the BufferedOutputStream reach baos only after flush; without it
        // toByteArray could miss the tail of the data.
        bos.flush();
        String aggregate = "";
        for (int b : baos.toByteArray()) {
            // The byte widens to a signed int, so masking with 0xFF gives 0..255: byte -1 becomes
            // 255, written "ff", and 10 becomes "a", left-padded to "0a". Each byte therefore
            // takes exactly two lowercase hex digits.
            aggregate += CommonLib.padLeft(Integer.toHexString(b & 0xFF), 2, '0');
        }
        bos.close();
        
        Element nameDetail = doc.createElement("G_" + gs.getSectionType() + "_S_" + gs.getIndex());
        setAttribute(doc, nameDetail, "data", aggregate);
        doc.getFirstChild().appendChild(nameDetail);
    }
    
    /**
     * Works like exportGeneralSection for a raw data subsection, but the element name adds the
     * parent's type and index plus the sub index, e.g. G_3_S_5_SS_2.
     */
    public void exportRawDataSection(RawDataSection gs) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedOutputStream bos = new BufferedOutputStream(baos);
        gs.writeDataToBuffer(bos);
        bos.flush();
        String aggregate = "";
        for (byte b : baos.toByteArray()) {
            // For a byte argument %X prints the unsigned byte value, so -1 gives "FF" without
            // masking, and %02 pads 10 to "0A"; here the digits are uppercase.
            aggregate += String.format("%02X", b);
        }
        bos.close();
        
        Element nameDetail = doc.createElement("G_" + gs.getParent().getSectionType() + "_S_" + gs.getParent().getIndex() + "_SS_" + gs.getSubIndex());
        setAttribute(doc, nameDetail, "data", aggregate);
        doc.getFirstChild().appendChild(nameDetail);
    }
    
    /**
     * Each section of the group becomes its own G_<type>_S_<index> element, in the order
     * getSections returns them; the group itself adds no element.
     */
    public void exportSectionGroup(GeneralSectionGroup gsg) throws IOException {
        for (GeneralSection gs : gsg.getSections()) {
            exportGeneralSection(gs);
        }
    }
    
    /**
     * Replaces whatever document was built before. It must run before addPanelData or the export
     * methods, which append to this document's root.
     */
    public void createDocument(String templateName) {
        StatusDisplayer.getDefault().setStatusText("Creazione file XML in corso...");
        doc = XMLUtil.createDocument(templateName, null, null, null);
    }
    
    /**
     * When the chooser returns null, nothing is written and the status text keeps the creation
     * message. Failures while writing or closing are printed and shown in the status bar rather
     * than thrown to the caller.
     */
    public void closeAndSave() {
        // write the content into xml file
        doc.normalize();
        FileOutputStream fos = null;
        ZipOutputStream zos = null;
        try {
            File out = FileChooser.getTemplateFileName();
            if (null != out) {
                fos = new FileOutputStream(out);
                XMLUtil.write(doc, fos, "UTF-8");
                StatusDisplayer.getDefault().setStatusText("Il file " + out.getAbsolutePath() + " è stato creato con successo.");
            }
        } catch (Exception e) {
            Exceptions.printStackTrace(e);
            StatusDisplayer.getDefault().setStatusText("ERRORE DURANTE LA CREAZIONE DEL FILE");
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                
            } catch (Exception finale) {
                Exceptions.printStackTrace(finale);
                StatusDisplayer.getDefault().setStatusText("ERRORE DURANTE LA CREAZIONE DEL FILE. Impossibile chiudere lo stream.");
            }
        }
    }
    
    /**
     * Appends a PanelData element with the device name, hardcoded name and version to the root. It
     * reads the provider passed in, not the field.
     */
    public void addPanelData(GeneralDeviceProvider gdp) {
        org.w3c.dom.Node n = doc.getFirstChild();
        
        //PANELDATA
        
        Element details = doc.createElement("PanelData");
        setAttribute(doc, details, "DeviceName", gdp.getDeviceName());
        setAttribute(doc, details, "HardcodedDeviceName", gdp.getHardcodedDeviceName());
        setAttribute(doc, details, "Version", gdp.getVersion());

        n.appendChild(details);
    }
    
    /**
     * Builds and saves a complete "Program_data" document for every section group of the provider,
     * written to the file from FileChooser.getPrintFileName. It creates its own document, so it
     * needs no createDocument call and discards whatever doc held before.
     */
    public void exportWholeConfiguration() {
        boolean isEvent = false;
        StatusDisplayer.getDefault().setStatusText("Creazione file XML in corso...");
        doc = XMLUtil.createDocument("Program_data", null, null, null);
        org.w3c.dom.Node n = doc.getFirstChild();
        
        //PANELDATA
        
        Element details = doc.createElement("PanelData");
        setAttribute(doc, details, "DeviceName", gdp.getDeviceName());
        setAttribute(doc, details, "HardcodedDeviceName", gdp.getHardcodedDeviceName());
        setAttribute(doc, details, "Version", gdp.getVersion());

        n.appendChild(details);
        
        // Each group has its own try, so an exception in one group only prints that group's name
        // and the loop goes on; elements already appended for that group stay in the document.
        for (GeneralSectionGroup gsg : gdp.getSectionGroups()) {
            try {
        //GENSEC + PARENTSUBSECTIONS descr + FINALSECTION (gs + pss + val array)
        isEvent = gsg.getSectionAtIndex(0).getSectionType() == Lares._S_DATA_EV_LARES;
        // Spaces and slashes in the group name become underscores in the element name: group
        // "Zone/Area 1" with section type 4 gives Zone_Area_1_G_4.
        Element e = doc.createElement(gsg.getGroupName().replace(" ", "_").replace("/", "_") + "_G_" + gsg.getSectionAtIndex(0).getSectionType());
        n.appendChild(e);
        Element defs = doc.createElement("definizioni");
        e.appendChild(defs);
        // The first section of the group serves as the template for definitions: one
        // G_<type>_SS_<i> element per subsection, carrying the subsection name as desc.
        GeneralSection root_gs = gsg.getSectionAtIndex(0);
        for (int i = 0;i<root_gs.getSubSections().size();i++) {
            ParentSubSection pss = root_gs.getSubSection(i);
            Element detail = doc.createElement("G_" + gsg.getSectionAtIndex(0).getSectionType() + "_SS_" + i);
            setAttribute(doc, detail, "desc", pss.getName());
            defs.appendChild(detail);
            if (pss instanceof Bit8SubSection) {
                Bit8SubSection b8ss = (Bit8SubSection)pss;
                // Only bits with a non-blank caption get a definition node, e.g. G_4_SS_2_B_3. The
                // value loops below apply the same test, so each value node has a matching
                // definition.
                for (int j = 0;j<8;j++) {
                    if (!b8ss.getBitCaption(j).trim().isEmpty()) {
                        Element subDetail = doc.createElement("G_" + gsg.getSectionAtIndex(0).getSectionType() + "_SS_" + i + "_B_" + j);
                        setAttribute(doc, subDetail, "desc", b8ss.getBitCaption(j));
                        detail.appendChild(subDetail);
                    }
                }
            }
            if (pss instanceof Bit16SubSection) {
                Bit16SubSection b16ss = (Bit16SubSection)pss;
                for (int j = 0;j<16;j++) {
                    if (!b16ss.getBitCaption(j).trim().isEmpty()) {
                        Element subDetail = doc.createElement("G_" + gsg.getSectionAtIndex(0).getSectionType() + "_SS_" + i + "_B_" + j);
                        setAttribute(doc, subDetail, "desc", b16ss.getBitCaption(j));
                        detail.appendChild(subDetail);
                    }
                }
            }
            if (pss instanceof Bit32SubSection) {
                Bit32SubSection b32ss = (Bit32SubSection)pss;
                for (int j = 0;j<32;j++) {
                    if (!b32ss.getBitCaption(j).trim().isEmpty()) {
                        Element subDetail = doc.createElement("G_" + gsg.getSectionAtIndex(0).getSectionType() + "_SS_" + i + "_B_" + j);
                        setAttribute(doc, subDetail, "desc", b32ss.getBitCaption(j));
                        detail.appendChild(subDetail);
                    }
                }
            }
        }
        // Values part: one G_<type>_S_<index> element for each section returned by
        // getSections(-1), all named with the type of the group's first section.
        for (GeneralSection gs : gsg.getSections(-1)) {
            Element sectionNode = doc.createElement("G_" + gsg.getSectionAtIndex(0).getSectionType() + "_S_" + gs.getIndex());
            e.appendChild(sectionNode);
            //eventi
            Lares l = (Lares)gdp;
            // The "names" child holds the short and long event descriptions, both looked up by the
            // section's index.
            Element nameDetail = doc.createElement("G_" + gsg.getSectionAtIndex(0).getSectionType() + "_S_" + gs.getIndex() + "names");
            setAttribute(doc, nameDetail, "short", l.getEventsManager().getEventDescription(gs.getIndex()));
            setAttribute(doc, nameDetail, "long", l.getEventsManager().getAdvancedDescription(gs.getIndex()));
            sectionNode.appendChild(nameDetail);
            for (int i = 0;i<gs.getSubSections().size(); i++) {
                //sottosezioni, con anche i valori delle sottosezioni BIT (se esistono)
                ParentSubSection pss = gs.getSubSection(i);
                Element detail = doc.createElement("G_" + gsg.getSectionAtIndex(0).getSectionType() + "_S_" + gs.getIndex() + "_SS_" + i);
                // Class.toString gives "class " plus the fully qualified name, so the last piece
                // after splitting on dots is the simple class name. The attribute reads e.g.
                // Bit8SubSection="…", with pss.toString() as its value.
                String[] classname = pss.getClass().toString().split("\\.");
                setAttribute(doc, detail, classname[classname.length -1], pss.toString());
                sectionNode.appendChild(detail);
                if (pss instanceof Bit8SubSection) {
                    try {
                        Bit8SubSection b8ss = (Bit8SubSection)pss;
                        for (int j = 0;j<8;j++) {
                            if (!b8ss.getBitCaption(j).trim().isEmpty()) {
                                Element subDetail = doc.createElement("G_" + gsg.getSectionAtIndex(0).getSectionType() + "_S_" + gs.getIndex() + "_SS_" + i + "_B_" + j);
                                // v holds "true" or "false" for each captioned bit. The element
                                // name extends the subsection element's name with _B_<bit>.
                                setAttribute(doc, subDetail, "v", Boolean.toString(b8ss.isBitSet(j)));
                                detail.appendChild(subDetail);
                            }
                        }
                    } catch (Exception ex) {
                        // A failure inside the bit loop stops only the remaining bits of this
                        // subsection; the group name printed to standard output is its only trace.
                        System.out.println(gsg.getGroupName());
                    }
                }
                if (pss instanceof Bit16SubSection) {
                    try {
                        Bit16SubSection b16ss = (Bit16SubSection)pss;
                        for (int j = 0;j<16;j++) {
                            if (!b16ss.getBitCaption(j).trim().isEmpty()) {
                                Element subDetail = doc.createElement("G_" + gsg.getSectionAtIndex(0).getSectionType() + "_S_" + gs.getIndex() + "_SS_" + i + "_B_" + j);
                                setAttribute(doc, subDetail, "v", Boolean.toString(b16ss.isBitSet(j)));
                                detail.appendChild(subDetail);
                            }
                        }
                    } catch (Exception ex) {
                        System.out.println(gsg.getGroupName());
                    }
                }
                if (pss instanceof Bit32SubSection) {
                    try {
                        Bit32SubSection b32ss = (Bit32SubSection)pss;
                        for (int j = 0;j<32;j++) {
                            if (!b32ss.getBitCaption(j).trim().isEmpty()) {
                                Element subDetail = doc.createElement("G_" + gsg.getSectionAtIndex(0).getSectionType() + "_S_" + gs.getIndex() + "_SS_" + i + "_B_" + j);
                                setAttribute(doc, subDetail, "v", Boolean.toString(b32ss.isBitSet(j)));
                                detail.appendChild(subDetail);
                            }
                        }
                    } catch (Exception ex) {
                        System.out.println(gsg.getGroupName());
                    }
                }
            }
        }
            } catch (Exception e) {
                System.out.println(gsg.getGroupName());
            }
        }
        // write the content into xml file
        doc.normalize();
        FileOutputStream fos = null;
        try {
            // Writing and error reporting match closeAndSave, but the destination comes from
            // getPrintFileName.
            File out = FileChooser.getPrintFileName();
            fos = new FileOutputStream(out);
            XMLUtil.write(doc, fos, "UTF-8");
            StatusDisplayer.getDefault().setStatusText("Il file " + out.getAbsolutePath() + " è stato creato con successo.");
        } catch (Exception e) {
            Exceptions.printStackTrace(e);
            StatusDisplayer.getDefault().setStatusText("ERRORE DURANTE LA CREAZIONE DEL FILE");
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                
            } catch (Exception finale) {
                Exceptions.printStackTrace(finale);
                StatusDisplayer.getDefault().setStatusText("ERRORE DURANTE LA CREAZIONE DEL FILE. Impossibile chiudere lo stream.");
            }
        }
    }
    
    // </editor-fold>
    
    private static void setAttribute(Document doc, org.w3c.dom.Node detail, String name, String value) {
        // setNamedItem replaces an attribute of the same name already on the node, so a second
        // call with the same name overwrites it instead of adding a duplicate.
        NamedNodeMap map = detail.getAttributes();
        Attr attribute = doc.createAttribute(name);
        attribute.setValue(value);
        map.setNamedItem(attribute);
    }

}
