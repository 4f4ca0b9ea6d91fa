/*
 * Static helpers for the maps module. One reads an XML file and returns the first child of the
 * parsed document. One builds an HTML tooltip for a map symbol by looking up its zone, output or
 * partition through a KseniaMapHelper. One builds wizard image panels from the symbol image
 * library installed with the module.
 */
package org.pelvabex.ksenia.webserver.maps;

import java.awt.Image;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.pelvabex.ksenia.webserver.maps.elements.MapAction;
import org.pelvabex.ksenia.webserver.maps.elements.MapSymbol;
import org.pelvabex.ksenia.webserver.maps.symbol.wizard.ImageSelectionPanel;
import org.pelvabex.ksenia.webserver.maps.ui.KseniaMapHelper;
import org.openide.modules.InstalledFileLocator;
import org.openide.xml.XMLUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class KseniaMapUtils {

    public static Node getFirstNodeFromFile(File source) throws FileNotFoundException, IOException, SAXException {

        // The stream is closed once parsing finishes or fails.
        FileInputStream fis = new FileInputStream(source);
        try {
            InputStream inputStream = fis;
            InputSource is = new InputSource(fis);
            // Uses the NetBeans XMLUtil parser with validation and namespace awareness on, and
            // with no custom error handler or entity resolver.
            Document doc = XMLUtil.parse(is, true, true, null, null);
            // Returns the document's first child, which is not the root element when a doctype or
            // comment comes before it.
            return doc.getFirstChild();
        } finally {
            fis.close();
        }
    }

    private static String fillActionTooltip(MapAction action, KseniaMapHelper h) {
        String result = "";
        return result;
    }

    public static String getSymbolTooltip(MapSymbol theSymbol, KseniaMapHelper helper) {

        String result = "<html><b>";
        try {
            if (theSymbol.getDisplay().getKind().equals("zone")) {
                // The display index is a string, so it is parsed first. For example, kind "zone"
                // with index "3" appends section 3 of the zones followed by "</b>".
                result += helper.getZones().getSectionAtIndex(Integer.parseInt(theSymbol.getDisplay().getIndex())).toString() + "</b>";
            }
            if (theSymbol.getDisplay().getKind().equals("output")) {
                result += helper.getOutputs().getSectionAtIndex(Integer.parseInt(theSymbol.getDisplay().getIndex())).toString() + "</b>";
            }
            if (theSymbol.getDisplay().getKind().equals("symbol")) {
                result += "Static</b>";
            }
            if (theSymbol.getDisplay().getKind().equals("partition")) {
                result += helper.getPartitions().getSectionAtIndex(Integer.parseInt(theSymbol.getDisplay().getIndex())).toString() + "</b>";
            }

            // If no known kind matched, the prefix is unchanged and the symbol gets no tooltip at
            // all.
            if (result.equals("<html><b>")) {
                return "";
            }

            // After the bold title, each action adds its own text and a line break, in list order.
            result += "<br><br>";
            for (MapAction act : theSymbol.getActions()) {
                result += fillActionTooltip(act, helper) + "<br>";
            }
        } catch (Exception ex) {
            // Any failure, such as a non-numeric index, a missing section or a null display, gives
            // an empty tooltip.
            result = "";
        }
        return result;
    }

    public static ImageSelectionPanel[] fillWizardImagePanels(String[] images, String[] titles) {

        ImageSelectionPanel[] result = new ImageSelectionPanel[images.length];
        for (int i = 0; i < images.length; i++) {
            // Changes the caller's array in place, replacing '/' with the platform separator.
            images[i] = images[i].replace("/", File.separator);
        }

        String prefix = "img" + File.separator + "map" + File.separator;

        // If the library folder cannot be found, theRoot is null. The exception below is then
        // swallowed and the returned array holds only nulls.
        File theRoot = InstalledFileLocator.getDefault().locate("modules/lib/maps/library/symbols", "org.ksenia.webserver.maps.images.library", false);
        try {
            ArrayList<Image> fileImagesList = new ArrayList<Image>();
            ArrayList<String> filePathList = new ArrayList<String>();
            String fn;
            String suffix;
            File f = null;
            for (int i = 0; i < images.length; i++) {
                // Keeps only the file name. For example, "sym/door.png" becomes "door.png", which
                // is then looked up directly under the library root.
                suffix = images[i].substring(images[i].lastIndexOf(File.separator) + 1);
                fn = theRoot.getCanonicalPath() + File.separator + suffix;
                f = new File(fn);
                if (f.exists()) {

                    try {
                        fileImagesList.add(ImageIO.read(f));
                    } catch (IOException ex) {
                        // A file that cannot be read still adds a null so the image list stays
                        // index-aligned with the paths and titles.
                        fileImagesList.add(null);
                    }
                } else {
                    // keep images aligned with paths and titles
                    fileImagesList.add(null);
                }
                // The stored path is relative, for example "img/map/door.png" on a system that
                // uses '/'.
                filePathList.add(prefix + suffix);
            }
            for (int i = 0; i < images.length; i++) {
                // titles must have at least as many entries as images. Otherwise the exception
                // stops the loop and the remaining panels stay null.
                result[i] = new ImageSelectionPanel(titles[i], fileImagesList.get(i), filePathList.get(i), 0);
            }
        } catch (Exception e) {
        }
        return result;
    }

}
