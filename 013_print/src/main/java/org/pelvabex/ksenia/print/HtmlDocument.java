/*
 * Holds the static state of one print run and writes its HTML. creaHtml opens the output file as a
 * shared PrintStream, printHeader writes the document head, style sheet and page header, and
 * component classes append their markup through getFileHtm. getCentrale sizes the section,
 * partition and address-book arrays from the panel type and resets the index that components read
 * through getIndex. printPdf then hands the written file to an external converter. All of this is
 * static, so there is one set of fields per JVM, and creaHtml must run before anything appends or
 * converts.
 */
package org.pelvabex.ksenia.print;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.openide.modules.InstalledFileLocator;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class HtmlDocument {

    public static final String PROP_UPDATE_GAUGE = "updateGauge";
    public static final String PROP_SWITCH = "switch";
    public static final String PROP_UPDATE_LIMITS = "updateLimits";
    /**
     * The arrays are null until getCentrale runs. The getters return these same arrays, so
     * anything a caller writes into them changes the shared state.
     */
    private static int[] sezioni;
    private static int[] partizioni;
    private static int[] rubrica;
    /**
     * Current position that components read; EventContainer passes it to Offset.calcola.
     * getCentrale resets it to 0 and setIndex moves it.
     */
    private static int index;
    private static int indexPartizioni;
    /**
     * Null until creaHtml succeeds; after that every component appends to the same file through
     * this stream.
     */
    private static PrintStream fileHtm;
    /**
     * Path that creaHtml opened; printPdf reuses it as the converter's input and to choose its
     * working directory.
     */
    private static String htmlFileName;
    private static GeneralDeviceProvider panel;
    
    public static GeneralDeviceProvider getPanel(){
        return panel;
    }
    
    public static void setPanel(GeneralDeviceProvider panel){
        HtmlDocument.panel=panel;
    }

    /**
     * Sets state rather than returning it. It resets index to 0 and replaces all three arrays with
     * new zero-filled ones whose lengths depend on the type: 16 gives 16, 7 and 15 elements, 48
     * gives 48, 11 and 45, and any other value gives 128, 19 and 95.
     */
    public static void getCentrale(XMLLoad doc) {
        index=0;
        int t = doc.getTipo();
        if (t == 16) {
            sezioni = new int[16];
            partizioni = new int[7];
            rubrica = new int[15];
        } else if (t == 48) {
            sezioni = new int[48];
            partizioni = new int[11];
            rubrica = new int[45];
        } else {
            sezioni = new int[128];
            partizioni = new int[19];
            rubrica = new int[95];
        }
    }

    public static int getIndex(){
        return index;
    }

    public static int[] getSezioni() {
        return sezioni;
    }

    public static int[] getRubrica() {
        return rubrica;
    }

    public static int[] getPartizioni() {
        return partizioni;
    }

    public static int getIndexPartizioni() {
        return indexPartizioni;
    }

    public static void setIndexPartizioni(int indexPartizioni) {
        HtmlDocument.indexPartizioni = indexPartizioni;
    }
    
    public static void setIndex(int index){
        HtmlDocument.index = index;
    }
    
    public static PrintStream getFileHtm(){
        return fileHtm;
    }

    /**
     * Writes the doctype, the embedded style sheet whose ids and classes the components' markup
     * uses (for example #containerEvent and .inserimenti-valore), and the page header. fileHtm
     * must already be open, or the first append throws NullPointerException.
     */
    public static void printHeader() {
        String fileSeparator = File.separator;
        String path = "."+fileSeparator+"bin"+fileSeparator+"res"+fileSeparator+"font"+fileSeparator;
        fileHtm.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">"
                + "<html><head><title>Stampa Programmazione</title><style type=\"text/css\">"
                + "@font-face{font-family:title src: url(GOTHICB.TTF);}"
                + "root{display:block;}"
                + "body{background:#FFF;width:100%;font-family:normal ,Arial;}" //body
                + "#bold{font-weight:700;}" //varie
                + "#page{width:1130px;height:auto;border-radius:5px;position:relative;"
                + "float:left;border-style:solid;border-width:1px;}"
                + "#header{position:relative;font-size:8pt;font-weight:700;width:1100px;"
                + "border-radius:5px;background-color:#bcbec0;margin-bottom:15px;margin-left:12px;"
                + "clear:both;-webkit-border-radius:5px;-moz-border-radius:5px;float:left;"
                + "margin-top:5px;border-color:lightgray;border-style:solid;border-width:1px;}"
                + "td{font-size:10pt;}"
                + "#intest{float:left;}"
                + "#logo{float:right;}"
                + ".container{position:relative;width:1100px;border-radius:5px;"
                + "-webkit-border-radius:5px;-moz-border-radius:5px;background-color:#FFF;margin-bottom:5px;margin-left:12px;"
                + "clear:both;"
                + "float:left;border-color:#000;border-style:solid;border-width:1px;}"
                + "#title{font-family:title;font-size:15pt;font-weight:700;background-color:#bcbec0;width:1100px;"
                + "text-align:center;margin-top:15px;margin-bottom:15px;margin-left:12px;clear:both;-webkit-border-radius:5px;"
                + "-moz-border-radius:5px;border-radius:5px;"
                + "border-color:lightgray;border-style:solid;border-width:1px;}"
                + ".legenda{background-color:#d1d3d4;width:1100px;margin-top:5px;margin-bottom:15px;margin-left:12px;"
                + "clear:both;-webkit-border-radius:5px;-moz-border-radius:5px;border-radius:5px;border-color:#a7a9ac;"
                + "border-style:solid;border-width:1px;}"
                + "#datoZ{position:relative;float:left;margin-left:5px;margin-top:2px;font-weight:700;}"
                + "#tipo{position:relative;margin-top:2px;float:left;margin-left:100px;}"
                + "#balance_component{font-weight:400;position:relative;float:right;margin-top:2px;margin-left:70px;width:210px;}"
                + "#icon{position:relative;float:left;margin-top:19px;}"
                + "#sMin,#sBas,#sMed,#sMax{font-weight:400;position:relative;float:left;margin-left:2px;}"
                + "#modo{position:relative;margin-top:40px;margin-left:5px;width:150px;}"
                + "#partitionMask{position:relative;left:5px;margin-top:5px;top:0;width:150px;float:left;border:solid;"
                + "-webkit-border-radius:5px;-moz-border-radius:5px;border-radius:5px;margin-bottom:2px;border-color:#a7a9ac;}"
                + "#partitionMaskItem{position:relative;}"
                + "#attr{position:relative;margin-top:-40px;width:150px;margin-left:100px;float:left;border:solid;"
                + "-webkit-border-radius:5px;-moz-border-radius:5px;border-radius:5px;"
                + "margin-bottom:3px;border-color:#a7a9ac;border-width:1px;}"
                + "#logic{position:relative;margin-top:-40px;left:-300px;width:200px;float:right;border:solid;"
                + "-webkit-border-radius:5px;-moz-border-radius:5px;border-radius:5px;margin-bottom:3px;border-color:#a7a9ac;}"
                + ".outstate{margin-right:5px;}"
                + "#destinations{position:relative;margin-right:5px;}"
                + "#etichettaD{font-weight:700;position:relative;margin-right:5px;}"
                + "#bitReset,#bitWarning,#bitExit{margin-right:5px;position:relative;float:left;}"
                + "#containerEvent{position:relative;float:left;margin-left:10px;border:solid;-webkit-border-radius:5px;-moz-border-radius:5px;"
                + "border-radius:5px;margin-bottom:2px;width:70%;margin-top:2px;border-color:#a7a9ac;border-width:1px;}"
                + ".event{width:100%;position:relative;margin-left:30px;margin-top:2px;float:left;}"
                + "#evtName{float:left;position:relative;margin-right:5px;}"
                + ".msi{float:left;border-radius:5px;position:relative;border:solid;-webkit-border-radius:5px;-moz-border-radius:5px;"
                + "border-color:#a7a9ac;border-width:1px;margin:5px;padding:2px;}"
                + "#cau{float:right;margin-right:5px;}"
                + "#ms{float:left;margin-right:5px;margin-left:5px;}"
                + ".poli,.unum,.nebula,.auxi,.ergo{width:98.5%;float:left;border-radius:5px;position:relative;border:solid;-webkit-border-radius:5px;"
                + "-moz-border-radius:5px;border-color:#a7a9ac;border-width:1px;margin:5px;padding:2px;}"
                + "#cm{float:left;margin-left:5px;position:relative;}"
                + "#mod,#tmp,#pol{float:left;margin-left:5px;}"
                + ".uscite{position:relative;float:left;width:90%;}"
                + ".eventass{margin-top:5px;margin-left:10px;float:left;width:250px;position:relative;border:solid;-webkit-border-radius:5px;"
                + "-moz-border-radius:5px;border-radius:5px;margin-bottom:5px;border-color:#a7a9ac;border-width:1px;padding:2px;}"
                + ".contact_row{width:250px;float:left;}"
                + "#timer,#canccoda,#reseta,#resetmem,#tempoinD,#tempoouD,#warningD,#patrolD,#negligencyD,#cycleD{position:relative;float:left;margin-right:5px;}"
                + "#tempoinE,#tempooE,#warningE,#patrolE,#negligencyE,#cycleE,#arm{position:relative;margin-right:5px;float:left;}"
                + "#per,#wire{float:left;position:relative;margin-left:5px;}"
                + ".inserimenti-valore{text-align:center;}"
                + "</style><meta http-equiv=\"Content-Type\" "
                + "content=\"text/html; charset=UTF-8\"></head>"
                + "<body>");
        // The five header lines come from the module preferences. An unset key yields an empty
        // string, and that line's break is still written.
        String line1 = NbPreferences.forModule(PrintsettingsPanel.class).get("LINE1", "");
        String line2 = NbPreferences.forModule(PrintsettingsPanel.class).get("LINE2", "");
        String line3 = NbPreferences.forModule(PrintsettingsPanel.class).get("LINE3", "");
        String line4 = NbPreferences.forModule(PrintsettingsPanel.class).get("LINE4", "");
        String line5 = NbPreferences.forModule(PrintsettingsPanel.class).get("LINE5", "");
        // User text goes through encodeHTML so that quotes, angle brackets and accented letters
        // become numeric references. The five lines are joined by four line breaks.
        fileHtm.append("<div id=\"page\"><div id=\"header\"><div id=\"intest\">"
                + encodeHTML(line1) + "<br>" + encodeHTML(line2) + "<br>");
        fileHtm.append(encodeHTML(line3) + "<br>" + encodeHTML(line4) + "<br>" + encodeHTML(line5));
        // The logo is expected as logo.png in the NetBeans user directory, or in the home
        // directory when netbeans.user is unset. The path goes into the src attribute as is.
        fileHtm.append("</div><div id=\"logo\"><img src=\""
                + System.getProperty("netbeans.user", System.getProperty("user.home")) + File.separator + "logo.png\">");
        fileHtm.append("</div></div>");
    }

    /**
     * method to create html file
     */
    public void creaHtml() {
        // Opening the stream replaces any earlier content of the file. If the file can't be
        // created, the error is only logged and fileHtm keeps its previous value, which is null on
        // the first run.
        try {
            FileOutputStream file = null;
            // Same directory rule as the logo path in printHeader, so the page and logo.png end up
            // side by side.
            htmlFileName = System.getProperty("netbeans.user", System.getProperty("user.home")) + File.separator + "programmazione.htm";
            file = new FileOutputStream(htmlFileName);
            fileHtm = new PrintStream(file);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(HtmlDocument.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * method to convert the html file to pdf using the wkhtmltopdf installed
     * in the module.
     */
    public static void printPdf(final String filepdf) {
        // The Runnable is called with run(), not started on a new thread, so the lookup and the
        // launch both happen on the caller's thread.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                File file = null;  
                try {
                        List<String> command = new ArrayList<>();
                        // Finds the bundled converter among the installed files of the named
                        // module; false asks for the non-localized file.
                        file = InstalledFileLocator.getDefault().locate("modules/lib/print/wkhtmltopdf.exe", "org.pelvabex.ksenia.stampe", false);
                        // Each list entry reaches the external command as one argument, spaces
                        // included; the converter shipped as a plain file may lack the exec bit.
                        file.setExecutable(true);
                        // The argument order is converter path, input HTML file, output PDF path.
                        command.add(file.getAbsolutePath());
                        command.add(htmlFileName);
                        command.add(filepdf);
                        ProcessBuilder builder = new ProcessBuilder(command);
                        builder.directory(new File(htmlFileName).getParentFile());
                        // start returns as soon as the process is launched, without waiting for
                        // it, so the PDF may not be complete when printPdf returns; the process
                        // output is not read.
                        builder.start();
                    } catch (IOException e) {
                    }
            }
        };
        r.run();
    }
    
    //this is used to print internal resource
    public static String getStringFromBundle(final String key){
        // Looks the key up in the Bundle resources of this class's package and encodes the text,
        // so localized labels with accented letters reach the page as numeric references. A
        // missing key throws MissingResourceException.
        return HtmlDocument.getEncoded(NbBundle.getMessage(HtmlDocument.class, key));
    }
    
    public static String getEncoded(String value){
        return (encodeHTML(value));
    }
    
    /**
     * Replaces characters above 127 and the characters double quote, less than and greater than
     * with numeric references, for example 'à' becomes "&#224;" and '<' becomes "&#60;"; an
     * ampersand passes through unchanged.
     */
    public static String encodeHTML(String s)
    {
    // A null argument throws NullPointerException at s.length().
    StringBuilder out = new StringBuilder();
    for(int i=0; i<s.length(); i++)
    {
        char c = s.charAt(i);
        if(c > 127 || c=='"' || c=='<' || c=='>')
           {
          // The number is the char's UTF-16 value in decimal; for example "a>b" becomes "a&#62;b".
          out.append("&#"+(int)c+";");
           }
        else
        {
          out.append(c);
        }
    }
    return out.toString();
    }

}
