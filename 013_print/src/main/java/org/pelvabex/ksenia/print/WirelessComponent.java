/*
 * Prints the wireless devices configured in group g as HTML, one div per printed device. Field 1
 * of each slot holds a packed value whose hexadecimal form gives a device type code and a serial,
 * and getPeriferica maps the type code to a short name. print makes four passes: three over slots
 * 2 to 65, keeping only poli, then unum, then nebula devices, and one over slots 66 to 85 for
 * opera devices, so the output is grouped by type. Zone fields 2 to 4, where used, are 1-based
 * references into group 35, and 0 means no zone. Each pass has its own try, so a failure ends that
 * pass but not the later ones.
 */
package org.pelvabex.ksenia.print;

public class WirelessComponent extends Component {

    int g = -1;
    int s = -1;
    /**
     * These are scratch values, overwritten for each slot in every pass; they carry nothing from
     * one slot to the next.
     */
    private String tipoPerif;
    private String nSerie;

    /**
     * g starts at -1 and print reads every slot from it, so it must be set before print.
     */
    public void setG(int g) {
        this.g = g;
    }

    public void setS(int s) {
        this.s = s;
    }

    public WirelessComponent(XMLLoad xml) {
        super(xml);
    }
    
    @Override
    public void print() {
        
        try {
            // In the first pass, only devices whose type code maps to poli are printed. The other
            // three passes repeat this slot loop with a different filter.
            for (int i = 2; i <= 65; i++) {
                // Each slot is parsed as a signed long, so a value that is not numeric or does not
                // fit ends this pass through the catch below.
                Long se = Long.parseLong(this.getXML().getVal(g, i, 1));
                // Field 1 holds the serial; its hex form decides the layout. A 16-digit form comes
                // from a negative long: the type is digits 8-9 and the serial is digits 10-15. For
                // example, "ffffffff85123456" gives type "85" and serial "123456". Shorter forms
                // take the type from digits 0-1 and the serial from digits 2-7.
                String hex = Long.toHexString(se).toLowerCase();
                if (hex.length() == 16) {
                    tipoPerif = hex.substring(8, 10);
                } else {
                    // Math.min keeps substring in range for a one-digit form such as "5", which
                    // then becomes the type code itself.
                    tipoPerif = hex.substring(0, Math.min(2, hex.length()));
                }
                String periferica = getPeriferica(tipoPerif);
                // All-ones values, in 8 or 16 digits, and 0 mark an unused slot; these are skipped
                // along with devices of other types.
                if (hex.equals("ffffffff") || hex.equals("ffffffffffffffff") || hex.equals("0") || !periferica.equals("poli")) {
                    // non siamo qui ciao
                } else {
                    // The device div is opened only after the type filter passes, so skipped slots
                    // add no markup.
                    HtmlDocument.getFileHtm().append("<div class=\"poli\">");
                    // A serial of fffffe under the type (e.g. "82fffffe") marks a slot that has a
                    // name but no serial, so only the name is printed.
                    if (hex.endsWith("fffffe")) {
                        // Field 0 supplies the name shown in the name-only layout.
                        HtmlDocument.getFileHtm().append("<div id=\"wire\"><span id=\"bold\">" + this.getXML().getVal(g, i, 0) + "</span> </div>");
                        // Zone numbers are 1-based: a field value of 5 is decremented to 4 and its
                        // name is read from getVal(35, 4, 11).
                        int zona = Integer.parseInt(this.getXML().getVal(g, i, 2));
                        if (zona != 0) {
                            zona--;
                            HtmlDocument.getFileHtm().append("<div id=\"cm\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_ContattoMagnetico") + ":</span> " + this.getXML().getVal(35, zona, 11) + "</div>");
                            // In this name-only branch, field 3 is read only when field 2 is
                            // non-zero, and field 4 only when field 3 is non-zero. The "2 - "
                            // prefix is written whenever field 3 is non-zero.
                            zona=Integer.parseInt(this.getXML().getVal(g, i, 3));
                            if(zona!=0){
                                zona--;
                                HtmlDocument.getFileHtm().append("<div id=\"cau\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Contattiausiliari") + ":<br>1 - </span> " + this.getXML().getVal(35, zona, 11)+"<br>2 - ");
                                zona=Integer.parseInt(this.getXML().getVal(g, i, 4));
                                if(zona!=0){
                                    zona--;
                                    HtmlDocument.getFileHtm().append(this.getXML().getVal(35, zona, 11));
                                }
                                HtmlDocument.getFileHtm().append("</div>");
                            }
                        }
                    } else {
                        if (hex.length() == 16) {
                            nSerie = hex.substring(10, 16);
                        } else {
                            nSerie = hex.substring(2, 8);
                        }
                        // The device line shows the mapped type name, the field 0 name and the
                        // six-digit serial.
                        HtmlDocument.getFileHtm().append("<div id=\"wire\"><span id=\"bold\">" + periferica + ": </span>" + this.getXML().getVal(g, i, 0) + " Num. serie: " + nSerie.toString() + " </div>");
                        // Field 2 gives the zone shown under LBL_ContattoMagnetico; a value of 0
                        // prints nothing.
                        int zona = Integer.parseInt(this.getXML().getVal(g, i, 2));
                        if (zona != 0) {
                            zona--;
                            HtmlDocument.getFileHtm().append("<div id=\"cm\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_ContattoMagnetico") + ":</span> " + this.getXML().getVal(35, zona, 11) + "</div>");
                        }
                        // Unlike the name-only branch, the two auxiliary fields are independent
                        // here. The block appears if either is set, with one line for each
                        // non-zero field.
                        int z2 = Integer.parseInt(this.getXML().getVal(g, i, 3));
                        int z3 = Integer.parseInt(this.getXML().getVal(g, i, 4));
                        if (z2 != 0 || z3 != 0) {
                            HtmlDocument.getFileHtm().append("<div id=\"cau\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Contattiausiliari") + ":</span>");
                            if (z2 != 0) {
                                z2--;
                                HtmlDocument.getFileHtm().append("<br>1 - " + this.getXML().getVal(35, z2, 11));
                            }
                            if (z3 != 0) {
                                z3--;
                                HtmlDocument.getFileHtm().append("<br>2 - " + this.getXML().getVal(35, z3, 11));
                            }
                            HtmlDocument.getFileHtm().append("</div>");
                        }
                    }
                    // Closes the per-device div opened above, for both layouts.
                    HtmlDocument.getFileHtm().append("</div>");
                }
            }
        } catch (Exception e) {
            // The tag 1 in the log names the pass that failed; the exception stops the rest of
            // this pass only.
            System.out.println(this.getClass().getName() + " 1 " + e);
        }
        try {
            // The second pass covers the same slots and keeps unum devices. These show a single
            // assigned zone from field 2 under LBL_Zonaassegnata and no auxiliary contacts.
            for (int i = 2; i <= 65; i++) {
                Long se = Long.parseLong(this.getXML().getVal(g, i, 1));
                String hex = Long.toHexString(se).toLowerCase();
                if (hex.length() == 16) {
                    tipoPerif = hex.substring(8, 10);
                } else {
                    tipoPerif = hex.substring(0, Math.min(2, hex.length()));
                }
                String periferica = getPeriferica(tipoPerif);
                if (hex.equals("ffffffff") || hex.equals("ffffffffffffffff") || hex.equals("0") || !periferica.equals("unum")) {
                    // non siamo qui ciao
                } else {
                    HtmlDocument.getFileHtm().append("<div class=\"unum\">");
                    // Name-only slots still show their assigned zone in the unum and nebula
                    // passes.
                    if (hex.endsWith("fffffe")) {
                        HtmlDocument.getFileHtm().append("<div id=\"wire\"><span id=\"bold\">" + this.getXML().getVal(g, i, 0) + "</span> </div>");
                        int zona = Integer.parseInt(this.getXML().getVal(g, i, 2));
                        if (zona != 0) {
                            zona--;
                            HtmlDocument.getFileHtm().append("<div id=\"cm\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Zonaassegnata") + ":</span> " + this.getXML().getVal(35, zona, 11) + "</div>");
                        }
                    } else {
                        if (hex.length() == 16) {
                            nSerie = hex.substring(10, 16);
                        } else {
                            nSerie = hex.substring(2, 8);
                        }
                        HtmlDocument.getFileHtm().append("<div id=\"wire\"><span id=\"bold\">" + periferica + ": </span>" + this.getXML().getVal(g, i, 0) + " " + HtmlDocument.getStringFromBundle("LBL_Numserie") + ": " + nSerie.toString() + " </div>");
                        int zona = Integer.parseInt(this.getXML().getVal(g, i, 2));
                        if (zona != 0) {
                            zona--;
                            HtmlDocument.getFileHtm().append("<div id=\"cm\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Zonaassegnata") + ":</span> " + this.getXML().getVal(35, zona, 11) + "</div>");
                        }
                    }
                    HtmlDocument.getFileHtm().append("</div>");
                }
            }
        } catch (Exception e) {
            System.out.println(this.getClass().getName() + " 2" + e);
        }
        try {
            // The third pass uses the same layout as the unum pass but keeps nebula devices,
            // inside a nebula div.
            for (int i = 2; i <= 65; i++) {
                Long se = Long.parseLong(this.getXML().getVal(g, i, 1));
                String hex = Long.toHexString(se).toLowerCase();
                if (hex.length() == 16) {
                    tipoPerif = hex.substring(8, 10);
                } else {
                    tipoPerif = hex.substring(0, Math.min(2, hex.length()));
                }
                String periferica = getPeriferica(tipoPerif);
                if (hex.equals("ffffffff") || hex.equals("ffffffffffffffff") || hex.equals("0") || !periferica.equals("nebula")) {
                    // non siamo qui ciao
                } else {
                    HtmlDocument.getFileHtm().append("<div class=\"nebula\">");
                    if (hex.endsWith("fffffe")) {
                        HtmlDocument.getFileHtm().append("<div id=\"wire\"><span id=\"bold\">" + this.getXML().getVal(g, i, 0) + "</span> </div>");
                        int zona = Integer.parseInt(this.getXML().getVal(g, i, 2));
                        if (zona != 0) {
                            zona--;
                            HtmlDocument.getFileHtm().append("<div id=\"cm\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Zonaassegnata") + ":</span> " + this.getXML().getVal(35, zona, 11) + "</div>");
                        }
                    } else {
                        if (hex.length() == 16) {
                            nSerie = hex.substring(10, 16);
                        } else {
                            nSerie = hex.substring(2, 8);
                        }
                        HtmlDocument.getFileHtm().append("<div id=\"wire\"><span id=\"bold\">" + periferica + ": </span> " + this.getXML().getVal(g, i, 0) + " " + HtmlDocument.getStringFromBundle("LBL_Numserie") + ": " + nSerie.toString() + " </div>");
                        int zona = Integer.parseInt(this.getXML().getVal(g, i, 2));
                        if (zona != 0) {
                            zona--;
                            HtmlDocument.getFileHtm().append("<div id=\"cm\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Zonaassegnata") + ":</span> " + this.getXML().getVal(35, zona, 11) + "</div>");
                        }
                    }
                    HtmlDocument.getFileHtm().append("</div>");
                }
            }
        } catch (Exception e) {
            System.out.println(this.getClass().getName() + " 3" + e);
        }
        try {
            // The fourth pass covers slots 66 to 85 and keeps only opera devices, printing the
            // name and serial without any zone.
            for (int i = 66; i <= 85; i++) {
                Long se = Long.parseLong(this.getXML().getVal(g, i, 1));
                String hex = Long.toHexString(se).toLowerCase();
                // This check comes first because the type is then cut with substring(0, 2), which
                // needs at least two digits.
                if (hex.equals("0")) {
                    //NON STAMPARE NIENTE
                } else {
                    if (hex.length() == 16) {
                        tipoPerif = hex.substring(8, 10);
                    } else {
                        tipoPerif = hex.substring(0, 2);
                    }
                    String periferica = getPeriferica(tipoPerif);
                    if (hex.equals("ffffffff") || hex.equals("ffffffffffffffff") || hex.equals("0") || !periferica.equals("opera")) {
                        // non siamo qui ciao
                    } else {
                        HtmlDocument.getFileHtm().append("<div class=\"poli\">");
                        if (hex.endsWith("fffffe")) {
                            HtmlDocument.getFileHtm().append("<div id=\"wire\"><span id=\"bold\">" + this.getXML().getVal(g, i, 0) + "</span> </div>");
                        } else {
                            if (hex.length() == 16) {
                                nSerie = hex.substring(10, 16);
                            } else {
                                nSerie = hex.substring(2, 8);
                            }
                            // Opera entries ignore fields 2 to 4 entirely.
                            HtmlDocument.getFileHtm().append("<div id=\"wire\"><span id=\"bold\">" + periferica + ": </span>" + this.getXML().getVal(g, i, 0) + " " + HtmlDocument.getStringFromBundle("LBL_Numserie") + ": " + nSerie.toString() + " </div>");
                        }
                        HtmlDocument.getFileHtm().append("</div>");
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(this.getClass().getName() + " 4 " + e);
        }

    }

    /**
     * Parses the two-digit type as hexadecimal and maps 0x82 to poli, 0x83 to unum, 0x84 to opera
     * and 0x85 to nebula. Any other code gives an empty string, which no pass matches, so such
     * devices are never printed. A string that is not hexadecimal throws NumberFormatException.
     */
    public String getPeriferica(String hex) {
        int h = Integer.parseInt(hex, 16);
        switch (h) {
            case 0x82:
                return "poli";
            case 0x83:
                return "unum";
            case 0x84:
                return "opera";
            case 0x85:
                return "nebula";
            default:
                return "";
        }
    }

}
