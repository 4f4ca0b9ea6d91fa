/*
 * Holds a 2 MiB copy of the panel's web-server area and works on it as an MPFS2 image.
 * readWebserverFromPanel fills the store over the serial link in 128-byte blocks. getFileByName
 * then parses the header and file records to save one named file and each map image under
 * img/map/, gunzipping entries whose flags are nonzero. restoreBackgroundNames puts the original
 * background names back into a map XML file and renames the matching image files.
 */
package org.pelvabex.ksenia.lares.webserver.upload;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigator;
import org.pelvabex.ksenia.lares.webserver.MPFS2.MPFS2Pointers;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.webserver.maps.KseniaMapUtils;
import org.pelvabex.ksenia.webserver.maps.ui.KseniaMapHelper;
import org.openide.modules.InstalledFileLocator;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;
import org.openide.xml.XMLUtil;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class WebserverUtils {
    
    /**
     * 2,097,152 bytes, handled as 16384 blocks of 128 bytes.
     */
    public static final int WEBSERVER_STORE_LENGTH = 2048*1024;
    private byte[] WebserverStore = new byte[WEBSERVER_STORE_LENGTH];
    
    public byte[] getWebserverStore() {
        return WebserverStore;
    }
    
    /**
     * Returns destination after writing the named file into it, or null when no record has that
     * name; map images are extracted only when there is a match.
     */
    public File getFileByName(String fileName,File destination,KseniaMapHelper helper) throws FileNotFoundException, IOException {
        // The file count is the little-endian 16-bit value at bytes 6 and 7, after the 6-byte
        // signature; bytes 0x03, 0x01 give 259.
        int FileNumber= 256*(WebserverStore[7]&0xff)+(WebserverStore[6]&0xff);
        // Records start after the 8-byte header and one 2-byte name hash per file, so with 3 files
        // they start at offset 14.
        int index = 8+2*FileNumber;
        ArrayList<MPFS2Pointers> pList = new ArrayList<>();
        MPFS2Pointers p;
        //Create entire index list
        for (int i=0; i<FileNumber; i++) {
            p= new MPFS2Pointers();
            // Each 32-bit field is little-endian, and the masks drop the sign extension of the
            // shifted bytes, so 0x10, 0x02, 0x00, 0x00 give 528.
            p.setStringPointer((0xff000000&(WebserverStore[index+3]<<24))+(0x00ff0000&(WebserverStore[index+2]<<16))+(0x0000ff00&(WebserverStore[index+1]<<8))+(WebserverStore[index]&0x000000ff));
            index+=4;
            p.setDataPointer((0xff000000&(WebserverStore[index+3]<<24))+(0x00ff0000&(WebserverStore[index+2]<<16))+(0x0000ff00&(WebserverStore[index+1]<<8))+(WebserverStore[index]&0x000000ff));
            index+=4;
            p.setDataLen((0xff000000&(WebserverStore[index+3]<<24))+(0x00ff0000&(WebserverStore[index+2]<<16))+(0x0000ff00&(WebserverStore[index+1]<<8))+(WebserverStore[index]&0x000000ff));
            // Skips the 4-byte length plus 8 bytes that are not read here, so each record spans 22
            // bytes including the 2-byte flags.
            index+=4+4+4;
            p.setFlags((0x0000ff00&(WebserverStore[index+1]<<8))+(WebserverStore[index]&0x000000ff));
            index+=2;
            pList.add(p);
        }        
        //Find MPFS2Pointer for destination file
        boolean indexFound=false;
        // Every matching record is written, so if a name repeats, the last match is what
        // destination ends up holding.
        for (MPFS2Pointers entry : pList) {
            String tmp = findStringInArray(entry.getStringPointer());
            if (tmp.equals(fileName)) {
                // Pointers and lengths come from the image bytes themselves, so they are
                // bounds-checked before the copy.
                checkStoreRange(entry.getDataPointer(), entry.getDataLen());
                FileOutputStream fos = new FileOutputStream(destination);
                byte[] data = new byte[entry.getDataLen()];
                System.arraycopy(WebserverStore, entry.getDataPointer(), data, 0, entry.getDataLen());
                fos.write(data);
                fos.close();
                indexFound=true;
            }
        }
        if (indexFound) {
            //Search all files
            for (MPFS2Pointers entry : pList) {
                String tmp = findStringInArray(entry.getStringPointer());
                // Only .png and .gif files under img/map/ are saved, each under its last path
                // segment: png files go under the symbol prefix and gif files under the image
                // prefix.
                if (tmp.startsWith("img/map/")) {
                    if (tmp.endsWith(".png")) {
                        String[] split = tmp.split("/");
                        String onlyName = split[split.length-1];
                        decodeAndSaveFile(entry, helper.getSYMBOL_PREFIX()+File.separator+onlyName);
                    }   else {
                        if (tmp.endsWith(".gif")) {
                            String[] split = tmp.split("/");
                            String onlyName = split[split.length-1];
                            decodeAndSaveFile(entry, helper.getIMAGE_PREFIX()+File.separator+onlyName);
                        }
                    }
                } 
            }
            return destination;
        } else {
            return null;
        }
    }
    
    /**
     * Written as offset > length - len rather than offset + len > length, so a large length cannot
     * overflow int; with the full store, offset 2097000 and length 200 fail because 2097000 >
     * 2096952.
     */
    private void checkStoreRange(int offset, int length) throws IOException {
        if (offset < 0 || length < 0 || offset > WebserverStore.length - length) {
            throw new IOException("Invalid file entry in webserver image");
        }
    }
    
    /**
     * A nonzero flags value marks gzip data, which is inflated into the file; otherwise the bytes
     * are written as they are.
     */
    private void decodeAndSaveFile(MPFS2Pointers p, String path) throws IOException{
        checkStoreRange(p.getDataPointer(), p.getDataLen());
        File f = new File(path);
        if (p.getFlags()!=0) {
            byte[] data = new byte[p.getDataLen()];
            System.arraycopy(WebserverStore, p.getDataPointer(), data, 0, p.getDataLen());
            // Building a GZIPInputStream reads the gzip header, so data without a valid header
            // throws here, before the output file is created.
            new GZIPInputStream(new ByteArrayInputStream(data));
            OutputStream out = new FileOutputStream(f);
            try {
                GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
                // Copies in 64 KiB pieces until read returns -1 at the end of the gzip stream.
                byte[] buffer = new byte[64*1024];
                int noRead;
                while ((noRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, noRead);
                }
            } finally {
                 out.close();
            }
        } else {
            byte[] data = new byte[p.getDataLen()];
            System.arraycopy(WebserverStore, p.getDataPointer(), data, 0, p.getDataLen());
            OutputStream out = new FileOutputStream(f);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        }
    }
    
    /**
     * Reads a NUL-terminated name starting at startAddress and stops early at the end of the
     * store; a negative address gives an empty string.
     */
    private String findStringInArray(int startAddress) {
        String result="";
        if (startAddress < 0) {
            return result;
        }
        for (int i=startAddress; (i<WebserverStore.length) && (WebserverStore[i]!=0); i++) {
            result+=Character.toString((char) WebserverStore[i]);
        }
        return (result);
        
    }
    
    public void fillWebserverSpace(byte fill) {
        for(int i=0;i<getWebserverStore().length;i++) {
            getWebserverStore()[i]=fill;
        }
    }
    
    /**
     * Writes the section's value back at offset index*128, so parent index 3 fills bytes 384 to
     * 511; the value must hold at least 128 bytes.
     */
    private void insertDataInWebserverStore(RawDataSection rds) {
        RawDataSection<byte[]>rds2= (RawDataSection<byte[]>)rds;
        int index = rds2.getParent().getIndex();
        byte[] val = rds2.getValue();
        System.arraycopy(val, 0, getWebserverStore(), index*128, 128);
    }
    
    /**
     * Reads the whole web-server area from the panel into the store. The PlugAndPlayLock
     * preference and the panel's messaging flag are set first, and the finally block always clears
     * them, together with the assigned port, even when the read fails.
     */
    public void readWebserverFromPanel(Lares panel) {
        try {            
            NbPreferences.forModule(ProtocolHelper.class).putBoolean("PlugAndPlayLock",true);
            panel.setReading_writing_messages(true);
            
            byte[] def=new byte[128];
            for (int i=0;i<128;i++) {
                def[i]=(byte)0xff;
            }        
            // Filling with 0x55 gives every block content that differs from the all-0xff default
            // set on its section.
            fillWebserverSpace((byte)0x55);
            List<RawDataSection> list = new ArrayList<>();
            int fileLen=WEBSERVER_STORE_LENGTH;
            GeneralSection p;
            ByteBuffer bb;

            for (int i=0; i<fileLen/128; i++) {
                bb = ByteBuffer.allocateDirect(128);
                bb.put(getWebserverStore(), i*128, 128);
                RawDataSection<byte[]> rds = new RawDataSection<>(128);
                rds.setSubIndex(0xff);
                rds.setDefaultValue(def);
                byte[] chunk = new byte[128];
                bb.rewind();
                bb.get(chunk);
                rds.setValue(chunk);
                p = new GeneralSection(i, null, 42);
                // This parent index is what insertDataInWebserverStore uses to put the block back
                // at index*128.
                p.setIndex(i);
                rds.setParent(p);
                list.add(rds);
                bb = null;
            }
            List<SectionNode> nodes = new ArrayList<>();

            // Only sections that are not default become nodes, and only those are read and copied
            // back.
            for (RawDataSection s : list) {
                if (!s.isDefault()) {
                    nodes.add(new SectionNode(s));
                }
            }
            Node[] data = nodes.toArray(new Node[0]);
            Lookup toProtocol = Lookups.fixed(data);

            SerialPortWrapper spw = ConnectedSerialDevices.getSerialPortWrapper(panel);
            ProtocolHelper ph = spw.getProtocolHelper();
            ph.setDoneMessage(NbBundle.getMessage(LaresNavigator.class, "MSG_WebserverRead"));
            System.out.println("["+System.currentTimeMillis()+"]*** Webserver inizio: "+Thread.currentThread().getName());
            // The copy-back loop below runs only after this call returns.
            ConnectedSerialDevices.readDataSynch(panel, toProtocol, false, false, ph);
            System.out.println("["+System.currentTimeMillis()+"]*** Webserver fine: "+Thread.currentThread().getName());
            // Each node's section value is copied back to its own place in the store.
            for (int i=0; i<data.length; i++) {
                RawDataSection rds = data[i].getLookup().lookup(RawDataSection.class);
                insertDataInWebserverStore(rds);
            }
            spw.setLocalDevice(null);
        } finally {
            panel.setReading_writing_messages(false);
            panel.setAssignedComPort(null);
            NbPreferences.forModule(ProtocolHelper.class).putBoolean("PlugAndPlayLock",false);
        }
    }

    /**
     * Restore names for downloaded image, in xml files the old ones remain.
     * If downloaded image name is the same as new ones you overwrite it.
     * @param map the map XML file to update
     */
    public void restoreBackgroundNames(File map) {
        try {
            // Reads the map file and looks up every map element in its document.
            org.w3c.dom.Node firstChild = KseniaMapUtils.getFirstNodeFromFile(map);
            NodeList images = firstChild.getOwnerDocument().getElementsByTagName("map");
            for (int i=0;i<images.getLength(); i++) {
                org.w3c.dom.Node n = images.item(i);
                n.getAttributes();
                // Only map elements that carry originalBackground are changed; their background is
                // set back to that name.
                if (n.getAttributes().getNamedItem("originalBackground") != null) {
                    String originalName = n.getAttributes().getNamedItem("originalBackground").getNodeValue();
                    String downloadedName = n.getAttributes().getNamedItem("background").getNodeValue();
                    ((Element) n).setAttribute("background", originalName);
                    //MANAGE FILES
                    File backgroundsFolder=InstalledFileLocator.getDefault().locate("modules/lib/maps/library/images", "org.ksenia.webserver.maps.images.library", false);
                    File originalBackgroundFile = new File(backgroundsFolder.getAbsoluteFile()+File.separator+KseniaMapHelper.getImageFileName(originalName));
                    File downloadedBackgroundFile = new File(backgroundsFolder.getAbsoluteFile()+File.separator+KseniaMapHelper.getImageFileName(downloadedName));
                    // When the two names resolve to different files in the library images folder,
                    // an existing original file is deleted and the downloaded file is renamed to
                    // take its name.
                    if (!originalBackgroundFile.equals(downloadedBackgroundFile)) {
                        if (originalBackgroundFile.exists()) {
                            originalBackgroundFile.delete();
                        }
                        downloadedBackgroundFile.renameTo(originalBackgroundFile);
                    }
                }
            }
            //Save the file            
            try (FileOutputStream fos = new FileOutputStream(map)) {
                // The whole document, changed or not, is written back over the map file as UTF-8,
                // and a write error is only printed.
                XMLUtil.write(firstChild.getOwnerDocument(), fos, "UTF-8");
            } 
                
             catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        } catch (DOMException | IOException | SAXException ex) {
            // On a parse or DOM error the stack trace is printed and the method returns without
            // writing the map file.
            Exceptions.printStackTrace(ex);
        }        
    }
        
}
