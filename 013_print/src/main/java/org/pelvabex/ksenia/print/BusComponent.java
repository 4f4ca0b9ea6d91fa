/*
 * Renders the bus device list of one configuration group as HTML, appended to the shared
 * HtmlDocument buffer. print reads rows 0 to 145 of the group set through setG. For each row it
 * parses column 1 as a number, shows it in hex, and splits it into a peripheral type (the first
 * hex digit, named by getPeriferica) and a six-digit serial. The four row ranges differ in CSS
 * class and in how many terminal columns are resolved through getMorsetti, which looks names up in
 * group 35 or 39. setG must be called before print.
 */
package org.pelvabex.ksenia.print;

public class BusComponent extends Component {
    /**
     * Configuration group read by print; it stays -1 until setG is called, so setG must come
     * first.
     */
    int group = -1;
    int section = -1;
    public BusComponent(XMLLoad xml) {
        super(xml);
    }
    /**
     * Scratch values overwritten for each row that print decodes; between calls they hold only the
     * last decoded row.
     */
    private String tipoPerif;
    private String hex;
    private String nSerie;
    public void setG(int group){
            this.group = group;
    }
    public void setS(int section) {this.section = section;}

    @Override
    public void print() {
        // Any exception, such as a non-numeric column or a hex string too short for the serial
        // substring, is caught below. The rows not yet printed are then dropped and only a console
        // line is written.
        try {

            // Rows 0 and 1 print a device line with type and serial and no terminals; unlike the
            // later ranges, a zero value is not skipped here.
            for (int i = 0; i <= 1; i++){
                // Column 1 is parsed as a decimal long and shown in lowercase hex; for example
                // 974859325 becomes 3a1b2c3d.
                long hexString = Long.parseLong(getXML().getVal(group, i, 1));
                hex = Long.toHexString(hexString).toLowerCase();
                // Both the 8-digit and the 16-digit all-f forms are matched, because
                // Long.toHexString gives 8 digits for 4294967295 and 16 for -1; such rows print
                // nothing.
                if (hex.equals("ffffffff") || hex.equals("ffffffffffffffff")) {
                    continue;
                }
                // Values ending in e in these two forms print only the row name from column 0,
                // without type or serial.
                if (hex.equals("fffffffffffffffe") || hex.equals("fffffffe")) {
                    HtmlDocument.getFileHtm().append("<div class=\"ergo\"><span id=\"bold\">"+ getXML().getVal(group, i, 0) +  "</span> </div>");
                    continue;
                } else {
                    // The type is the first hex digit and the serial the next six. For example,
                    // hex 3a1b2c3d gives type 3, which getPeriferica names espansione, and serial
                    // a1b2c3; any digits after the seventh are not shown.
                    tipoPerif = hex.substring(0, 1);
                    nSerie = hex.substring(1, 7);
                    String periferica = getPeriferica(tipoPerif);
                    HtmlDocument.getFileHtm().append("<div class=\"ergo\"><div id=\"per\"><span id=\"bold\">"+periferica+": </span>" + getXML().getVal(group, i, 0) + " " + HtmlDocument.getStringFromBundle("LBL_Numserie") + ": " + nSerie.toString() + "</div></div>");
                }
            }

            // Rows 2 to 21 use the same decoding but skip zero values. Each entry also lists
            // terminals M1 and M2 from columns 3 and 4, wrapped in one ergo div.
            for (int i = 2; i <= 21; i++) {
                long hexString = Long.parseLong(getXML().getVal(group, i, 1));
                hex = Long.toHexString(hexString).toLowerCase();
                if ((hex.equals("ffffffff")) || (hex.equals("ffffffffffffffff"))) {
                 continue;
                }
                if (hex.equals("0")) {
                    continue;
                }
                if (hex.equals("fffffffffffffffe") || hex.equals("fffffffe")) {
                    HtmlDocument.getFileHtm().append("<div class=\"ergo\">");
                    HtmlDocument.getFileHtm().append("<div id=\"per\"><span id=\"bold\">"+ getXML().getVal(group, i, 0) +  "</span> </div>");
                    // Columns 3 and 4 hold terminal numbers resolved by getMorsetti; a non-numeric
                    // value throws and ends the whole print.
                    String zone1 = getMorsetti(Integer.parseInt(getXML().getVal(group, i, 3)));
                    HtmlDocument.getFileHtm().append("<div id=\"ms\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_MorsettoM1") + ": </span>" + zone1 + "</div>");
                    String zone2 = getMorsetti(Integer.parseInt(getXML().getVal(group, i, 4)));
                    HtmlDocument.getFileHtm().append("<div id=\"ms\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_MorsettoM2") + ": </span>" + zone2 + "</div>");
                    HtmlDocument.getFileHtm().append("</div>");
                    continue;
                } else {
                    HtmlDocument.getFileHtm().append("<div class=\"ergo\">");
                    tipoPerif = hex.substring(0, 1);
                    nSerie = hex.substring(1, 7);
                    String periferica = getPeriferica(tipoPerif);
                    HtmlDocument.getFileHtm().append("<div id=\"per\"><span id=\"bold\">" + periferica + ": </span>" + getXML().getVal(group, i, 0) + " " + HtmlDocument.getStringFromBundle("LBL_Numserie") + ": " + nSerie.toString() + "</div>");
                    String zone1 = getMorsetti(Integer.parseInt(getXML().getVal(group, i, 3)));
                    HtmlDocument.getFileHtm().append("<div id=\"ms\"><span id=\"bold\">"+ HtmlDocument.getStringFromBundle("LBL_MorsettoM1")  +": </span>" + zone1 + "</div>");
                    String zone2 = getMorsetti(Integer.parseInt(getXML().getVal(group, i, 4)));
                    HtmlDocument.getFileHtm().append("<div id=\"ms\"><span id=\"bold\">"+ HtmlDocument.getStringFromBundle("LBL_MorsettoM2") + ": </span>" + zone2 + "</div>");
                    HtmlDocument.getFileHtm().append("</div>");
                }
            }

            // Rows 22 to 61 use the auxi class and resolve five terminals, M1 to M5, from columns
            // 3 to 7.
            for (int i = 22; i <= 61; i++) {
                long hexString = Long.parseLong(getXML().getVal(group, i, 1));
                hex = Long.toHexString(hexString).toLowerCase();
                if ((hex.equals("ffffffff")) || (hex.equals("ffffffffffffffff"))) {
                continue;
                }
                if (hex.equals("0")) {
                    continue;
                }
                if (hex.equals("fffffffffffffffe") || hex.equals("fffffffe")) {
                    HtmlDocument.getFileHtm().append("<div class=\"auxi\">");
                    HtmlDocument.getFileHtm().append("<div id=\"per\"><span id=\"bold\">"+ getXML().getVal(group, i, 0) +  "</span> </div>");
                    String zone1 = getMorsetti(Integer.parseInt(getXML().getVal(group, i, 3)));
                    HtmlDocument.getFileHtm().append("<div id=\"ms\"><span id=\"bold\">"+ HtmlDocument.getStringFromBundle("LBL_MorsettoM1") +": </span>" + zone1 + "</div>");
                    String zone2 = getMorsetti(Integer.parseInt(getXML().getVal(group, i, 4)));
                    HtmlDocument.getFileHtm().append("<div id=\"ms\"><span id=\"bold\">"+ HtmlDocument.getStringFromBundle("LBL_MorsettoM2") +": </span>" + zone2 + "</div>");
                    String zone3 = getMorsetti(Integer.parseInt(getXML().getVal(group, i, 5)));
                    HtmlDocument.getFileHtm().append("<div id=\"ms\"><span id=\"bold\">"+ HtmlDocument.getStringFromBundle("LBL_MorsettoM3") +": </span>" + zone3 + "</div>");
                    String zone4 = getMorsetti(Integer.parseInt(getXML().getVal(group, i, 6)));
                    HtmlDocument.getFileHtm().append("<div id=\"ms\"><span id=\"bold\">"+ HtmlDocument.getStringFromBundle("LBL_MorsettoM4") +": </span>" + zone4 + "</div>");
                    String zone5 = getMorsetti(Integer.parseInt(getXML().getVal(group, i, 7)));
                    HtmlDocument.getFileHtm().append("<div id=\"ms\"><span id=\"bold\">"+ HtmlDocument.getStringFromBundle("LBL_MorsettoM5") +": </span>" + zone5 + "</div>");
                    HtmlDocument.getFileHtm().append("</div>");
                    continue;
                } else{
                    HtmlDocument.getFileHtm().append("<div class=\"auxi\">");
                    tipoPerif = hex.substring(0, 1);
                    nSerie = hex.substring(1, 7);
                    String periferica = getPeriferica(tipoPerif);
                    HtmlDocument.getFileHtm().append("<div id=\"per\"><span id=\"bold\">"+periferica+": </span>" + getXML().getVal(group, i, 0) + " " + HtmlDocument.getStringFromBundle("LBL_Numserie") + ": " + nSerie.toString() + "</div>");
                    String zone1 = getMorsetti(Integer.parseInt(getXML().getVal(group, i, 3)));
                    HtmlDocument.getFileHtm().append("<div id=\"ms\"><span id=\"bold\">"+ HtmlDocument.getStringFromBundle("LBL_MorsettoM1") +": </span>" + zone1 + "</div>");
                    String zone2 = getMorsetti(Integer.parseInt(getXML().getVal(group, i, 4)));
                    HtmlDocument.getFileHtm().append("<div id=\"ms\"><span id=\"bold\">"+ HtmlDocument.getStringFromBundle("LBL_MorsettoM2") +": </span>" + zone2 + "</div>");
                    String zone3 = getMorsetti(Integer.parseInt(getXML().getVal(group, i, 5)));
                    HtmlDocument.getFileHtm().append("<div id=\"ms\"><span id=\"bold\">"+ HtmlDocument.getStringFromBundle("LBL_MorsettoM3") +": </span>" + zone3 + "</div>");
                    String zone4 = getMorsetti(Integer.parseInt(getXML().getVal(group, i, 6)));
                    HtmlDocument.getFileHtm().append("<div id=\"ms\"><span id=\"bold\">"+ HtmlDocument.getStringFromBundle("LBL_MorsettoM4") +": </span>" + zone4 + "</div>");
                    String zone5 = getMorsetti(Integer.parseInt(getXML().getVal(group, i, 7)));
                    HtmlDocument.getFileHtm().append("<div id=\"ms\"><span id=\"bold\">"+ HtmlDocument.getStringFromBundle("LBL_MorsettoM5") +": </span>" + zone5 + "</div>");
                    HtmlDocument.getFileHtm().append("</div>");
                }
            }

            // Rows 62 to 145 print a single ergo line per entry, with no terminals.
            for (int i = 62; i <= 145; i++){
                long hexString = Long.parseLong(getXML().getVal(group, i, 1));
                hex = Long.toHexString(hexString).toLowerCase();
                if (hex.equals("ffffffff") || hex.equals("ffffffffffffffff")){
                    continue;
                }
                if (hex.equals("0")){
                    continue;
                }
                if (hex.equals("fffffffffffffffe") || hex.equals("fffffffe")){
                    HtmlDocument.getFileHtm().append("<div class=\"ergo\"><span id=\"bold\">"+ getXML().getVal(group, i, 0) +  "</span> </div>");
                    continue;
                } else{
                    tipoPerif = hex.substring(0, 1);
                    nSerie = hex.substring(1, 7);
                    String periferica = getPeriferica(tipoPerif);
                    HtmlDocument.getFileHtm().append("<div class=\"ergo\"><span id=\"bold\">"+periferica+": </span>" + getXML().getVal(group, i, 0) + " " + HtmlDocument.getStringFromBundle("LBL_Numserie") + ": " + nSerie.toString() + "</div>");
                }
            }
        } catch(Exception e){
            System.out.println(this.getClass().getName()+ " " + e);
        }
    }

    /**
     * Maps one hex digit to a fixed peripheral label: digits 1 to 9 and a (10) have names, while 0
     * and b to f fall through to an empty string. A non-hex argument throws NumberFormatException.
     */
    public String getPeriferica (String hex){
        int tipo = Integer.parseInt(hex, 16);
        switch (tipo) {
            case 1:
                return "gsm";
            case 2:
                return "tastiera";
            case 3:
                return "espansione";
            case 4:
                return "pstn";
            case 5:
                return "sirena esterna";
            case 6:
                return "sirena interna";
            case 7:
                return "isolatore";
            case 8:
                return "lettore";
            case 9:
                return "modulo radio";
            case 10:
                return "alimentazione";
        } return"";
    }

    /**
     * Resolves a terminal number to a name. 0 and 255 give the fixed text non usato, and values
     * below 32768 are one-based rows of group 35, read at column 11. From 32768 up, 32768 is
     * removed and the result indexes group 39 at column 5; so 5 reads row 4 of group 35, and 32770
     * reads row 1 of group 39.
     */
    public String getMorsetti (int morsetto){
        if (morsetto == 0 || morsetto == 255){
            return "non usato";
        } else if (morsetto < 32768){
            return getXML().getVal(35, morsetto-1, 11);
        }else {
            morsetto = morsetto - 32768;
            return getXML().getVal(39, morsetto - 1, 5);
        }
    }
}
