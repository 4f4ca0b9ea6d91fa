/*
 * Keeps per-device state for editing alarm-panel maps in a widget scene and compiles the saved map
 * into a webserver binary. getDefault hands out one helper per device id. The constructor turns
 * the installed background and symbol folders into path prefixes, which the image-loading and copy
 * code put in front of bare file names. Callers set the helper's list of map widgets, its current
 * and main map, and its zone, partition, output and macro sections. generateMapFile unpacks the
 * base webserver into a temporary folder and reads the device's map.xml, creating it from a
 * template if it is missing. It renames map backgrounds to numbered gif names, copies the needed
 * images, and writes the rewritten XML and a basisInfo.xml into that folder. It then compiles the
 * folder into a .bin named after a timestamp.
 */
package org.pelvabex.ksenia.webserver.maps.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.imageio.ImageIO;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.lares.webserver.MPFS2.MPFS2BinaryFile;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.webserver.maps.KseniaMapUtils;
import org.pelvabex.ksenia.webserver.maps.WebserverConfig;
import org.netbeans.api.visual.anchor.Anchor;
import org.netbeans.api.visual.anchor.AnchorFactory;
import org.netbeans.api.visual.anchor.AnchorShapeFactory;
import org.netbeans.api.visual.anchor.PointShape;
import org.netbeans.api.visual.model.ObjectScene;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.ImageWidget;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;
import org.openide.explorer.ExplorerManager;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.modules.InstalledFileLocator;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.xml.XMLUtil;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class KseniaMapHelper {
    public static final int BORDER_WIDTH = 10;
    /**
     * Twice the border, so 20; createConnection uses it as the size of the white line's arrowhead
     * and half of it, 10, as that arrowhead's cut distance.
     */
    public static final int DOUBLE_BORDER = BORDER_WIDTH * 2;
    /**
     * Stays empty if the installed folder can't be located; once set through the setter it always
     * ends with the file separator.
     */
    private String IMAGE_PREFIX = "";       //path immagini (mappe)
    private String SYMBOL_PREFIX = "";      //path simboli
    /**
     * getMapList returns this list itself, so callers fill and change it directly, and
     * setSelectedMap walks it to pick the selected map.
     */
    private ArrayList<KseniaMapWidget> containers = new ArrayList<KseniaMapWidget>();   //lista delle mappe secondarie
    /**
     * Changed by setSelectedMap as well as by its own setter; null when the last selection call
     * deselected the current map.
     */
    private KseniaMapWidget currentContainer;           //mappa selezionata al momento
    private KseniaMapWidget mainContainer;             //mappa principale
    /**
     * Must be set before performNodeSelection runs, since that method pushes the scene's node
     * selection into it.
     */
    private ExplorerManager em;
    static KseniaMapHelper _instance;
    private Devices localDev;
    private GeneralSectionGroup zones;
    private GeneralSectionGroup partitions;
    private GeneralSectionGroup outputs;
    private GeneralSection macros;

    /**
     * One helper per device id, filled lazily by getDefault; the shown code never removes entries.
     */
    static HashMap<Integer,KseniaMapHelper> _instances=new HashMap<Integer, KseniaMapHelper>();

    //############### XML PARTS ###############
    //XML frammento basisInfo.xml
    private static final String XMLConfigurationTemplate = "<?xml version=\"1.0\" encoding=~readEncoding()~?>"
            + "<basisInfo>"
            + "<askPIN>%1$s</askPIN>"
            + "<PINToUse>%2$s</PINToUse>"
            + "<PINTimeout>%3$s</PINTimeout>"
            + "<startFromMap>%4$s</startFromMap>"
            + "</basisInfo>";

    //###########################

    public KseniaMapHelper(Devices localDev) {
        // The stored device supplies the customer id and name that getMapFile uses to build the
        // map folder path.
        this.localDev=localDev;
        //the installed image libraries (backgrounds and symbols) the maps use
        File backgrounds = InstalledFileLocator.getDefault().locate(
                "modules/lib/maps/library/images", "org.ksenia.webserver.maps.images.library", false);
        File symbols = InstalledFileLocator.getDefault().locate(
                "modules/lib/maps/library/symbols", "org.ksenia.webserver.maps.images.library", false);
        // A folder that isn't installed leaves its prefix empty rather than failing construction.
        if (backgrounds != null)
            setIMAGE_PREFIX(backgrounds.getAbsolutePath());
        if (symbols != null)
            setSYMBOL_PREFIX(symbols.getAbsolutePath());
    }

    public KseniaMapWidget getMainContainer() {
        return mainContainer;
    }

    public void setMainContainer(KseniaMapWidget mainContainer) {
        this.mainContainer = mainContainer;
    }

    public GeneralSection getMacros() {
        return macros;
    }

    public void setMacros(GeneralSection macros) {
        this.macros = macros;
    }

    public GeneralSectionGroup getOutputs() {
        return outputs;
    }

    public void setOutputs(GeneralSectionGroup outputs) {
        this.outputs = outputs;
    }

    public GeneralSectionGroup getPartitions() {
        return partitions;
    }

    public void setPartitions(GeneralSectionGroup partitions) {
        this.partitions = partitions;
    }

    public GeneralSectionGroup getZones() {
        return zones;
    }

    public void setZones(GeneralSectionGroup zones) {
        this.zones = zones;
    }

    public static KseniaMapHelper getDefault(Devices dev) {
        // Lookup is by id, not by object, so two Devices objects with the same id share one helper
        // and its map state; a miss creates the helper and caches it.
        KseniaMapHelper result=_instances.get(dev.getIdDevices());
        if (null==result) {
            result=new KseniaMapHelper(dev);
            _instances.put(dev.getIdDevices(), result);
        }
        return result;
    }

    //restituisce sempre un insieme vuoto
    public HashSet<String> getImageList(){
        HashSet<String> result=new HashSet<String>();
        return result;
    }
    //get the map file
    public File getMapFile() {
        // The map folder sits under the Derby home directory and is named from the customer id in
        // hex, then the device name, then "map"; customer 255 with device "A" gives
        // webserver/maps/ffAmap.
        String DataPath = System.getProperty("derby.system.home");
        File mapFolder=new File(DataPath + File.separator + "webserver" + File.separator + "maps" + File.separator + Integer.toHexString(localDev.getCustomersIDcustomers().getIDcustomers().intValue()) + localDev.getName() + "map" + File.separator );
        File result=new File(mapFolder,"map.xml");
        //se la mappa non esiste creo una struttura di mappa vuota.
        //in questo modo la creazione della mappa vuota diventa in questo modo trasparente all'utente
        if (result.exists())
            return result;
        else {
            // A missing map.xml triggers a copy of the installed empty template; the same path is
            // returned whether or not that copy worked.
            createEmptyMapStructure(mapFolder);
            return result;
        }
    }

    //creates an empty map structure.
    private void createEmptyMapStructure(File destination) {
        //load map.xml file
        File mapXml=InstalledFileLocator.getDefault().locate("modules" + File.separator + "lib" + File.separator + "webserver" + File.separator + "map" + File.separator  + "map.xml", "org.pelvabex.ksenia.webserver.maps",false);
        // When the template can't be located nothing is created; a failed folder creation or copy
        // is only reported, and the caller still gets its path.
        if (null!=mapXml)
            try {
                FileUtil.createFolder(destination);
                // The three-argument copy keeps the template's extension, so the file lands as
                // map.xml, the name getMapFile looks for.
                FileUtil.copyFile(FileUtil.toFileObject(mapXml), FileUtil.toFileObject(destination), "map");
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public String getIMAGE_PREFIX() {
        return IMAGE_PREFIX;
    }

    public void setIMAGE_PREFIX(String IMAGE_PREFIX) {
        // Appends the platform separator when it is missing, so bare file names can be
        // concatenated; "/lib/images" becomes "/lib/images/".
        if (!IMAGE_PREFIX.endsWith(File.separator))
            IMAGE_PREFIX=IMAGE_PREFIX + File.separator;
        this.IMAGE_PREFIX = IMAGE_PREFIX;
    }

    public String getSYMBOL_PREFIX() {
        return SYMBOL_PREFIX;
    }

    public void setSYMBOL_PREFIX(String SYMBOL_PREFIX) {
        if (!SYMBOL_PREFIX.endsWith(File.separator))
            SYMBOL_PREFIX=SYMBOL_PREFIX + File.separator;
        this.SYMBOL_PREFIX = SYMBOL_PREFIX;
    }

    public ExplorerManager getEm() {
        return em;
    }

    public void setEm(ExplorerManager em) {
        this.em = em;
    }

    //find the parent map of symbol
    public static Widget findParentMap(Widget source) {
        //check if parent
        if (source.getParentWidget()!=null)
            if (source.getParentWidget() instanceof KseniaMapWidget) {
                // Walks up the parent chain recursively and returns the nearest ancestor that is a
                // KseniaMapWidget, or null at the root; the source widget itself is never tested.
                return source.getParentWidget();
            } else {
                return findParentMap(source.getParentWidget());
            }
        else
            return null;
    }

    //create the symbol image widget.if the image is missing, creates a black widget
    public ImageWidget createSymbolImage(Scene scene, String background, boolean map, Image img, Dimension dim) {
        ImageWidget result=new ImageWidget(scene);
        File imageFile;
        //see if img is the image, load image otherwise
        if (null!=img) {
            // A ready image wins: the name, the map flag and dim are all ignored, and no scaling
            // is done.
            result.setImage(img);
            return result;
        } else {
            //get background
            try {
                // Keeps everything from the last '/' on, slash included, so "img/map/hall.gif"
                // becomes "/hall.gif"; a null name, or a name without a slash (where substring(-1)
                // throws), falls back to an empty name.
                background=(null==background?"":background.substring(background.lastIndexOf("/"),background.length()));
            } catch (Exception ex) {
                background="";
            }
            String image="";
            // Map backgrounds resolve against the background library, everything else against the
            // symbol library.
            if (map) {
                image=getIMAGE_PREFIX() + background;
            } else {
                image=getSYMBOL_PREFIX() + background;
            }
            // Stored names use forward slashes, so they are turned into the platform separator
            // before the file is looked up.
            image=image.replace("/", File.separator);
            imageFile=new File(image);
            if (imageFile.exists()) {
                try {
                    BufferedImage srcImg=ImageIO.read(imageFile);
                    if (null!=dim) {
                        // With a requested size, the image is redrawn into a new buffer with an
                        // alpha channel and stretched to exactly that width and height with
                        // bicubic interpolation, without keeping its aspect ratio.
                        BufferedImage dstImg = new BufferedImage(dim.width, dim.height, BufferedImage.TYPE_4BYTE_ABGR);
                        Graphics2D g2d = dstImg.createGraphics();
                        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                        g2d.drawImage(srcImg, 0, 0, dim.width, dim.height, null);
                        g2d.dispose();
                        result.setImage(dstImg);
                    } else
                        result.setImage(srcImg);
                } catch (IOException ex) {
                    // An unreadable file gets the same black 480x254 placeholder as a missing one.
                    result.setOpaque(true);
                    result.setBackground(Color.black);
                    result.setPreferredSize(new Dimension(480,254));
                }
            } else {
                // A missing file still yields a visible widget: opaque black with a fixed
                // preferred size of 480x254.
                result.setOpaque(true);
                result.setBackground(Color.black);
                result.setPreferredSize(new Dimension(480,254));
            }

            return result;
        }
    }

    public ArrayList<KseniaMapWidget> getMapList() {
        return containers;
    }

    public KseniaMapWidget getCurrentContainer() {
        return currentContainer;
    }

    public void setCurrentContainer(KseniaMapWidget currentContainer) {
        this.currentContainer = currentContainer;
    }

    //get the current selected symbol
    public MapSymbolWidget getCurrentSymbol(ObjectScene scene) {
        // Uses the scene's focused object, not its selection; returns null when nothing has focus
        // or when the focused object's widget is not a symbol.
        Object sel=scene.getFocusedObject();
        if (null!=sel) {
            Widget widget=scene.findWidget(sel);
            if (widget instanceof MapSymbolWidget) {
                return (MapSymbolWidget)widget;
            } else
                return null;
        }
        return null;
    }

    //metodo che rende selezionato solo il contenitore corrente
    public void setSelectedMap(KseniaMapWidget map, boolean select) {
        // Every other map in the list is deselected. The matching one takes the requested state
        // and becomes the current container, or clears it when deselected. A map that isn't in the
        // list only causes all listed maps to be deselected, and the current container is left as
        // it was.
        for (KseniaMapWidget m : getMapList()) {
            if (m.equals(map)) {
                m.setState(m.getState().deriveSelected(select));
                if (select)
                    setCurrentContainer(map);
                else
                    setCurrentContainer(null);
            } else {
                m.setState(m.getState().deriveSelected(false));
            }

        }
    }

    //create common connection between inner symbol and widget
    public static void createConnection(Scene scene, LayerWidget connectionLayer, Widget innerWidget, Widget outerWidget, Widget destination) {
        ConnectionWidget connection;
        ConnectionWidget innerConnection;
        // Each link is drawn as two stacked connections: a thick white line with a large
        // arrowhead, then a thinner black line added after it and painted on top, which gives an
        // outlined arrow.
        connection = new ConnectionWidget(scene);
        connection.setLineColor(Color.white);
        connection.setStroke(new BasicStroke(5.0F));
        connection.setTargetAnchorShape(AnchorShapeFactory.createTriangleAnchorShape(KseniaMapHelper.DOUBLE_BORDER, true, false, (int) (KseniaMapHelper.DOUBLE_BORDER * 0.5)));
        connection.setEndPointShape(PointShape.SQUARE_FILLED_BIG);
        //manage inner and outer anchor
        Anchor i1 = AnchorFactory.createRectangularAnchor(innerWidget);
        Anchor o1 = AnchorFactory.createRectangularAnchor(outerWidget);
        // The proxy anchor picks the inner or the outer widget's rectangle by the index of the
        // symbol's state model, so the line starts from whichever one is in use; innerWidget must
        // be a MapSymbolWidget or the cast throws.
        connection.setSourceAnchor(AnchorFactory.createProxyAnchor(((MapSymbolWidget) innerWidget).getSymbolState(), i1, o1));
        connection.setTargetAnchor(AnchorFactory.createRectangularAnchor(destination));
        //inner connection
        innerConnection = new ConnectionWidget(scene);
        innerConnection.setLineColor(Color.black);
        innerConnection.setStroke(new BasicStroke(3.0F));
        innerConnection.setTargetAnchorShape(AnchorShapeFactory.createTriangleAnchorShape(0, true, false, 23));
        innerConnection.setEndPointShape(PointShape.SQUARE_FILLED_BIG);
        innerConnection.setSourceAnchor(AnchorFactory.createProxyAnchor(((MapSymbolWidget) innerWidget).getSymbolState(), i1, o1));
        innerConnection.setTargetAnchor(AnchorFactory.createRectangularAnchor(destination));
        connectionLayer.addChild(connection);
        connectionLayer.addChild(innerConnection);
    }

    //seleziona il nodo corrispondente al simbolo widget se esistente
    public void performNodeSelection(Widget widget) {
        // The widget's scene must be an ObjectScene. The explorer manager is updated only when
        // this widget maps to a Node, and it then receives every Node currently selected in the
        // scene, not just this one.
        ObjectScene scene=(ObjectScene)widget.getScene();
        Object found=scene.findObject(widget);
        if (found!=null) {
            try {
                if (found instanceof Node) {
                    Set selected=scene.getSelectedObjects();
                    ArrayList<Node> selectedNodes=new ArrayList<Node>();
                    for (Object item : selected) {
                        if (item instanceof Node)
                            selectedNodes.add((Node)item);
                    }
                    getEm().setSelectedNodes(selectedNodes.toArray(new Node[0]));
                }
            } catch (PropertyVetoException ex) {
                // A vetoed selection change is only printed; the explorer manager keeps its
                // previous selection.
                System.out.println("PROPERTY VETO!");
            }
        }

    }

    public static String getImageFileName(String source) {
        // Returns what follows the last '/', or the whole string when there is none, because
        // lastIndexOf gives -1; "img/map/hall.gif" gives "hall.gif".
        return source.substring(source.lastIndexOf("/")+1,source.length());
    }


    /**
     * Compile the abstract ksenia map into the webserver file.
     * @param config
     */
    public File generateMapFile(final WebserverConfig config) {

        // The current time in milliseconds names both the temporary work folder and the resulting
        // .bin file.
        String randomFileName=Long.toString(System.currentTimeMillis());
        // The work folder is ws/<timestamp>/ under the NetBeans user directory, or under the user
        // home when that property is unset.
        String path=System.getProperty("netbeans.user", System.getProperty("user.home")) + File.separator + "ws" + File.separator + randomFileName + File.separator;
        //create a temporary folder.
        //decompress the file there, and copy modified file
        HashMap<String, String> backgroundsMapping=new HashMap<String, String>();        //original background names and their mapped names
        File mapFile;
        File pathFile = new File(path);
        try {
            // A failure to create the folder aborts with null; an existing folder is reused and
            // emptied just below.
            FileUtil.createFolder(pathFile);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
        //cleanup the directory
        for (File child : pathFile.listFiles())
            CommonLib.deleteDir(child);
        //get original webserver file
        File sourceZip=InstalledFileLocator.getDefault().locate("modules" + File.separator + "lib" + File.separator + "webserver" + File.separator + "src" + File.separator + config.getWsFileName(),"org.pelvabex.ksenia.lares.webserver",false);
        // Without the installed webserver archive named by the config there is nothing to build
        // on, so null is returned.
        if (null==sourceZip)
            return null;
        //get languages path
        File wsLanguagesPath = new File(sourceZip.getParent()+ File.separator + "language");
        // Unpacks the base webserver into the work folder; the language files kept next to the
        // archive are then copied over it, replacing files of the same name.
        CommonLib.unZipAll(sourceZip, path);
        //copy language files
        try {
            //copy languages
            for (File languageFile : wsLanguagesPath.listFiles()) {
                Files.copy(
                    languageFile.toPath(),
                    new File(
                            path + File.separator + "language" + File.separator + languageFile.getName()
                    ).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            // A failed language copy only prints a message, and the build goes on.
            System.out.println("Errore copia file lingua WS");
        }

        File newModifiedZip=new File(pathFile,"ws_temp.bin");


        //get from xml the images names needed in order to create the ws map file
        org.w3c.dom.Node firstNode;
        HashSet<String> imgSet=new HashSet<String>();
        HashSet<String> symSet=new HashSet<String>();
        mapFile=getMapFile();
        // Counter for the numbered background names, starting at 1.
        int progressiveBackground=1;
        try {
            // The map document is parsed once, and background attributes are rewritten in this
            // in-memory DOM, which is later written out as map.ksm.
            firstNode=KseniaMapUtils.getFirstNodeFromFile(mapFile);
            //images set
            NodeList images=firstNode.getOwnerDocument().getElementsByTagName("map");
            for (int i=0;i<images.getLength();i++) {
                org.w3c.dom.Node n=images.item(i);
                NamedNodeMap attributes=n.getAttributes();
                for (int j=0;j<attributes.getLength();j++) {
                    org.w3c.dom.Node attrNode=attributes.item(j);
                    String attrName=attrNode.getNodeName();
                    // Only non-blank background attributes of map elements are renamed.
                    if (attrName.equals("background") && !attrNode.getNodeValue().trim().isEmpty()) {
                        String originalName=getImageFileName(attrNode.getNodeValue());

                        //check autoname
                        String mappedName="";
                        // Backgrounds are numbered by first appearance and reused by file name:
                        // maps using hall.png, yard.jpg and hall.png get 1.gif, 2.gif and 1.gif.
                        if (backgroundsMapping.containsKey(originalName))
                            mappedName=backgroundsMapping.get(originalName);
                        else {
                            mappedName=String.valueOf(progressiveBackground++) + ".gif";
                            backgroundsMapping.put(getImageFileName(originalName), mappedName);
                        }
                        // The attribute now points at the numbered file inside the webserver's
                        // img/map folder.
                        attrNode.setNodeValue("img/map/" + mappedName);
                        imgSet.add(mappedName);
                        //add original attribute to allow import
                        ((Element)n).setAttribute("originalBackground", "img/map/" + originalName);
                    }
                }
            }
            //symbols set
            images=firstNode.getOwnerDocument().getElementsByTagName("symbol");
            for (int i=0;i<images.getLength();i++) {
                org.w3c.dom.Node n=images.item(i);
                NamedNodeMap attributes=n.getAttributes();
                for (int j=0;j<attributes.getLength();j++) {
                    org.w3c.dom.Node attrNode=attributes.item(j);
                    String attrName=attrNode.getNodeName();
                    // Any symbol attribute whose name contains "img" counts as an image reference;
                    // only the bare file name is kept, so files with the same name from different
                    // folders collapse into one entry.
                    if (attrName.contains("img") && !attrNode.getNodeValue().trim().isEmpty()) {
                        symSet.add(getImageFileName(attrNode.getNodeValue()));
                    }
                }
            }

        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        } catch (SAXException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
        //copy files needed by map
        File imageFolder=new File(pathFile,"img" + File.separator + "map" + File.separator);
        imageFolder.mkdir();

        //copy background contained in the imageSet
        for (Iterator iterator = backgroundsMapping.keySet().iterator(); iterator.hasNext();) {
            // A background missing from the image library is skipped, so its numbered name has no
            // file in the output.
            FileObject sourceImg=FileUtil.toFileObject(new File(getIMAGE_PREFIX() + File.separator + iterator.next().toString()));
            if (null==sourceImg)
                continue;
            try {
                // The copy gets the mapped name and extension whatever the source's own, so
                // "hall.png" mapped to "3.gif" is copied as "3.gif", the name the map points to.
                FileUtil.copyFile(sourceImg, FileUtil.toFileObject(imageFolder), backgroundsMapping.get(sourceImg.getNameExt()).replace(".gif", ""), "gif");
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
                return null;
            }
        }
        //copy symbol needed
        for (Iterator iterator = symSet.iterator(); iterator.hasNext();) {
            // Symbols keep their own base name and extension from the symbol library; any failed
            // copy aborts the build with null.
            FileObject sourceImg=FileUtil.toFileObject(new File(getSYMBOL_PREFIX() + File.separator + iterator.next().toString()));

            try {
                FileUtil.copyFile(sourceImg, FileUtil.toFileObject(imageFolder), sourceImg.getName());
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
                return null;
            }
        }
        //copy XML serialized file
        File mapXml=new File(pathFile,"xml" + File.separator + "map");
        try {
            FileUtil.createFolder(mapXml);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
        File mapXmlFile = new File(mapXml,"map.ksm");
        //delete if exists
        if (mapXmlFile.exists())
            mapXmlFile.delete();
        try {
            // map.xml is first copied in as map.ksm and then overwritten below with the rewritten
            // DOM, so the numbered background names are what end up in the output.
            FileUtil.copyFile(FileUtil.toFileObject(getMapFile()),FileUtil.toFileObject(mapXml),"map","ksm");
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
        FileOutputStream fos=null;
        try {
            fos=new FileOutputStream(mapXmlFile);
            // Written as UTF-8; a write failure is only reported, and the build continues.
            XMLUtil.write(firstNode.getOwnerDocument(), fos, "UTF-8");
        } catch(Exception ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (fos!=null)
                    fos.close();
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        /*******************************************************/
        //create file for configuration
        //basisInfo.xml
        try {
            //get configuration parameters
            String confFile;
            // The positional placeholders are filled in order with askPIN, PINToUse, PINTimeout
            // and startFromMap from the config.
            confFile = String.format(XMLConfigurationTemplate,
                    String.valueOf(config.getAskPin()),
                    String.valueOf(config.getPinIndex()),
                    String.valueOf(config.getPinTimeout()),
                    String.valueOf(config.getStartFromMaps()));
            // Goes in xml/info inside the work folder; any failure in this block is ignored, and
            // the build goes on without the file.
            File conf=new File(pathFile,"xml" + File.separator + "info" +File.separator + "basisInfo.xml");
            fos=new FileOutputStream(conf);
            if (!conf.exists())
                conf.createNewFile();
            //convert config to byte array
            byte[] confData = confFile.getBytes();
            //write the configuration
            fos.write(confData);
            fos.flush();
            fos.close();
        } catch (Exception ex) {
        }
        /*******************************************************/
        File wsSource=pathFile;
        // The binary is written to the NetBeans user directory itself, outside the temporary
        // folder, so it survives the cleanup below.
        path=System.getProperty("netbeans.user", System.getProperty("user.home")) + File.separator;
        File wsDestination=new File(path);
        MPFS2BinaryFile webServer=new MPFS2BinaryFile(FileUtil.toFileObject(wsSource),FileUtil.toFileObject(wsDestination));
        boolean retry=true;
        int retryCount=0;
        // Up to three compile attempts; each IOException or IllegalArgumentException uses one, and
        // after the third failure the loop ends without raising anything.
        while (retry && retryCount<3) {
            try {
                webServer.compileMPFS2(randomFileName + ".bin");
                retry=false;
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
                retryCount++;
            } catch (IllegalArgumentException ia) {
                retryCount++;
                retry=true;
            }
        }
        // The temporary folder is removed whether or not compiling succeeded.
        CommonLib.deleteDir(pathFile);

        // The expected path is returned even when every attempt failed, so the file may not exist.
        return new File(wsDestination,randomFileName + ".bin");

    }

}
