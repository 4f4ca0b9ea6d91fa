/*
 * Writes the status-icon key for the zone page. It locates the module's installed res directory,
 * rebuilds path as that directory's absolute path, and appends one legend div whose img tags point
 * at the icon files there, each paired with a bundle label.
 */
package org.pelvabex.ksenia.print;

import java.io.File;

import org.openide.modules.InstalledFileLocator;

public class Legenda {

    private String fileSeparator = File.separator;
    /**
     * Only a starting value; setLegenda overwrites it before it is used.
     */
    private String path = "." + fileSeparator + "bin" + fileSeparator + "res" + fileSeparator + "img" + fileSeparator;

    public Legenda() {
    }

    public void setLegenda() {
        // locate searches the installed module files for modules/lib/print/res; if nothing is
        // found it returns null, and the next line then throws NullPointerException.
        File f = InstalledFileLocator.getDefault().locate("modules" + File.separator + "lib" + File.separator + "print" + File.separator + "res", "org.pelvabex.ksenia.print", false);
        path = f.getAbsolutePath() + File.separator;
        // The img src values are absolute local file paths built on the trailing separator added
        // above. Icons are drawn at 16 by 16, and the five analog-level icons share one label.
        HtmlDocument.getFileHtm().append(
                "<div class=\"legenda\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Legenda") + ": </span>"
                + "<img src=\"" + path + "LedVerde32.png\" height=\"16\" width=\"16\"> = " + HtmlDocument.getStringFromBundle("LBL_Riposo")
                + " <img src=\"" + path + "LedGrigio32.png\" height=\"16\" width=\"16\"> = " + HtmlDocument.getStringFromBundle("LBL_Sabotaggio")
                + " <img src=\"" + path + "LedRosso32.png\" height=\"16\" width=\"16\"> = " + HtmlDocument.getStringFromBundle("LBL_Allarme")
                + " <img src=\"" + path + "LedBlu32.png\" height=\"16\" width=\"16\"> = " + HtmlDocument.getStringFromBundle("LBL_Guasto")
                + " <img src=\"" + path + "LedGiallo32.png\" height=\"16\" width=\"16\"> = " + HtmlDocument.getStringFromBundle("LBL_Corto")
                + " <img src=\"" + path + "LedAnalogic1.png\" height=\"16px\" width=\"16px\"> <img src=\"" + path + "LedAnalogic2.png\" height=\"16\" width=\"16\"> <img src=\"" + path + "LedAnalogic3.png\" height=\"16\" width=\"16\"> <img src=\"" + path + "LedAnalogic4.png\" height=\"16\" width=\"16\"> <img src=\"" + path + "LedAnalogic5.png\" height=\"16\" width=\"16\"> = " + HtmlDocument.getStringFromBundle("LBL_Livelli") + "</div>"
                );
    }
}
