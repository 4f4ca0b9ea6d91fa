/*
 * Renders the balance block for the current item of the configured group. It reads four thresholds
 * from subsections 1–4, five state codes from tokens 2–6 of subsection 5, a type from 15 and a
 * mode from 0. Types 1, 2 and 4 produce no output. Mode 33 draws five level icons between the
 * thresholds. Type 3 picks a label from sMin alone. Any other type matches all nine values against
 * eight fixed combinations, each tied to a bundle label. If none matches, it draws five state
 * icons between the thresholds. Images are referenced by an absolute path to the module's res
 * folder.
 */
package org.pelvabex.ksenia.print;

import java.io.File;
import java.io.IOException;

import org.openide.modules.InstalledFileLocator;

public class BalanceComponent extends Component {

    int group = -1;
    int section = -1;
    private String fileSeparator = File.separator;
    /**
     * This default path is replaced in the constructor, so image sources always come from the
     * module's install location.
     */
    private String path = System.getProperty("user.home") + fileSeparator + "Documents" + fileSeparator + "res" + fileSeparator + "img" + fileSeparator;
        
    public BalanceComponent(XMLLoad xml) {
        super(xml);
        // Asks InstalledFileLocator for the modules/lib/print/res folder belonging to the
        // org.pelvabex.ksenia.print module. The trailing separator added below lets image file
        // names be appended directly.
        File f = InstalledFileLocator.getDefault().
                    locate(
                            "modules" + File.separator + "lib" + File.separator + "print" + File.separator + "res",
                            "org.pelvabex.ksenia.print",
                            false);
        path = f.getAbsolutePath()+ File.separator;
    }
    
    public void setG(int group) {
        this.group = group;
    }
    
    public void setS(int section) {
        this.section = section;
    }

    @Override
    @SuppressWarnings({"UseSpecificCatch"})
    public void print() {
        try {
            int sMin = Integer.parseInt(getXML().getVal(group, HtmlDocument.getIndex(), 1));
            int sBas = Integer.parseInt(getXML().getVal(group, HtmlDocument.getIndex(), 2));
            int sMed = Integer.parseInt(getXML().getVal(group, HtmlDocument.getIndex(), 3));
            int sMax = Integer.parseInt(getXML().getVal(group, HtmlDocument.getIndex(), 4));

            // b1..b5: balance states read from positions 2..6 of the space-separated value
            String[] bilancArray = getXML().getVal(group, HtmlDocument.getIndex(), 5).split(" ");
            // Tokens 0 and 1 are never read. A value with fewer than seven tokens throws
            // ArrayIndexOutOfBoundsException, which is logged before any HTML is written, because
            // the div is opened only afterwards.
            int b1 = Integer.parseInt(bilancArray[2]);
            int b2 = Integer.parseInt(bilancArray[3]);
            int b3 = Integer.parseInt(bilancArray[4]);
            int b4 = Integer.parseInt(bilancArray[5]);
            int b5 = Integer.parseInt(bilancArray[6]);
            int tipo = Integer.parseInt(getXML().getVal(group, HtmlDocument.getIndex(), 15));
            // For example, tipo 1 writes nothing at all, while tipo 0 or 3 opens the block.
            if (tipo != 2 && tipo != 1 && tipo != 4) {
                HtmlDocument.getFileHtm().append("<div id=\"balance_component\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Bilanciamento") + "</span><br>");

                //analogico
                int modo = Integer.parseInt(getXML().getVal(group, HtmlDocument.getIndex(), 0));
                // The mode is tested before tipo, so mode 33 draws level icons even when tipo is
                // 3.
                if(modo == 33) {
                    // Icons and thresholds alternate from high to low: level-4 icon, sMax, level
                    // 3, sMed, level 2, sBas, level 1, sMin, level 0. That gives five icons around
                    // four numbers.
                    levelIcon(4);
                    HtmlDocument.getFileHtm().append("<div id=\"sMin\">" + sMax + "</div>");
                    levelIcon(3);
                    HtmlDocument.getFileHtm().append("<div id=\"sBas\">" + sMed + "</div>");
                    levelIcon(2);
                    HtmlDocument.getFileHtm().append("<div id=\"sMed\">" + sBas + "</div>");
                    levelIcon(1);
                    HtmlDocument.getFileHtm().append("<div id=\"sMax\">" + sMin + "</div>");
                    levelIcon(0);

                    // Closes the outer balance_component div. The label branches below close it
                    // instead by appending "</div></div>".
                    HtmlDocument.getFileHtm().append("</div>");
                }else if (tipo == 3) {
                    // Only sMin decides here. 0 and 254 each have their own label, and any other
                    // value, for example 100, gets LBL_Bilanciata10k.
                    switch (sMin) {
                        case 0 -> HtmlDocument.getFileHtm().append("<div id=\"bilanciamento\">" + HtmlDocument.getStringFromBundle("LBL_Normalmentechiusa") + "</div></div>");
                        case 254 -> HtmlDocument.getFileHtm().append("<div id=\"bilanciamento\">" + HtmlDocument.getStringFromBundle("LBL_Normalmenteaperta") + "</div></div>");
                        default -> HtmlDocument.getFileHtm().append("<div id=\"bilanciamento\">" + HtmlDocument.getStringFromBundle("LBL_Bilanciata10k") + "</div></div>");
                    }
                } else {
                    // Set to 1 by whichever preset matches, so the icon fallback below runs only
                    // when all eight tests fail.
                    int i = 0;
                    // Each preset needs all four thresholds and all five states to match exactly.
                    // Three presets share thresholds 148/149/150/200 and differ only in the
                    // states. With b1–b4 = 18,18,18,16, a b5 of 20 gives LBL_Bilanciata10k and a
                    // b5 of 18 gives LBL_Bilanciatasabotaggio. With b1–b4 = 19,19,19,16 and b5 19,
                    // it gives LBL_Bilanciataguasto.
                    if (sMin == 25 && sBas == 26 && sMed == 26 && sMax == 26
                            && b1 == 16 && b2 == 20 && b3 == 20 && b4 == 20 && b5 == 20) {
                        HtmlDocument.getFileHtm().append("<div id=\"bilanciamento\">" + HtmlDocument.getStringFromBundle("LBL_Normalmentechiusa") + "</div></div>");
                        i = 1;
                    } else if (sMin == 148 && sBas == 149 && sMed == 150 && sMax == 200
                            && b1 == 18 && b2 == 18 && b3 == 18 && b4 == 16 && b5 == 20) {
                        HtmlDocument.getFileHtm().append("<div id=\"bilanciamento\">" + HtmlDocument.getStringFromBundle("LBL_Bilanciata10k") + "</div></div>");
                        i = 1;
                    } else if (sMin == 50 && sBas == 154 && sMed == 225 && sMax == 227
                            && b1 == 17 && b2 == 16 && b3 == 20 && b4 == 18 && b5 == 18) {
                        HtmlDocument.getFileHtm().append("<div id=\"bilanciamento\">" + HtmlDocument.getStringFromBundle("LBL_Doppiobilanciamentoinparallelo") + "</div></div>");
                        i = 1;
                    } else if (sMin == 50 && sBas == 194 && sMed == 220 && sMax == 221
                            && b1 == 17 && b2 == 16 && b3 == 20 && b4 == 18 && b5 == 18) {
                        HtmlDocument.getFileHtm().append("<div id=\"bilanciamento\">" + HtmlDocument.getStringFromBundle("LBL_Doppiobilanciamentoinserie") + "</div></div>");
                        i = 1;
                    } else if (sMin == 50 && sBas == 123 && sMed == 154 && sMax == 225
                            && b1 == 17 && b2 == 16 && b3 == 20 && b4 == 19 && b5 == 18) {
                        HtmlDocument.getFileHtm().append("<div id=\"bilanciamento\">" + HtmlDocument.getStringFromBundle("LBL_Triplobilanciamento") + "</div></div>");
                        i = 1;
                    } else if (sMin == 148 && sBas == 149 && sMed == 150 && sMax == 200
                            && b1 == 18 && b2 == 18 && b3 == 18 && b4 == 16 && b5 == 18) {
                        HtmlDocument.getFileHtm().append("<div id=\"bilanciamento\">" + HtmlDocument.getStringFromBundle("LBL_Bilanciatasabotaggio") + "</div></div>");
                        i = 1;
                    } else if (sMin == 222 && sBas == 223 && sMed == 224 && sMax == 225
                            && b1 == 20 && b2 == 20 && b3 == 20 && b4 == 20 && b5 == 16) {
                        HtmlDocument.getFileHtm().append("<div id=\"bilanciamento\">" + HtmlDocument.getStringFromBundle("LBL_Normalmenteaperta") + "</div></div>");
                        i = 1;
                    } else if (sMin == 148 && sBas == 149 && sMed == 150 && sMax == 200
                            && b1 == 19 && b2 == 19 && b3 == 19 && b4 == 16 && b5 == 19) {
                        HtmlDocument.getFileHtm().append("<div id=\"bilanciamento\">" + HtmlDocument.getStringFromBundle("LBL_Bilanciataguasto") + "</div></div>");
                        i = 1;
                    }
                    // The fallback draws state icons from b5 down to b1 between thresholds sMax
                    // down to sMin. For example, states 16,17,18,19,20 show LedRosso32 first and
                    // LedVerde32 last.
                    if (i == 0) {
                        bilancIcon(b5);
                        HtmlDocument.getFileHtm().append("<div id=\"sMin\">" + sMax + "</div>");
                        bilancIcon(b4);
                        HtmlDocument.getFileHtm().append("<div id=\"sBas\">" + sMed + "</div>");
                        bilancIcon(b3);
                        HtmlDocument.getFileHtm().append("<div id=\"sMed\">" + sBas + "</div>");
                        bilancIcon(b2);
                        HtmlDocument.getFileHtm().append("<div id=\"sMax\">" + sMin + "</div>");
                        bilancIcon(b1);
                        HtmlDocument.getFileHtm().append("</div>");
                    }
                }
            }
        } catch (Exception e) {
           // Only the exception is logged. Anything already appended stays in the document,
           // possibly with the div left open.
           System.out.println(this.getClass().getName() + " " + e);
        }
    }

    /**
     * Maps state codes 16–20 to five different 16×16 LED images. Any other code writes nothing, so
     * that slot has no icon.
     */
    public void bilancIcon(int balance) throws IOException {
        switch(balance){
            case 16:
                HtmlDocument.getFileHtm().append("<div id=\"icon\"><img src=\"" + path + "LedVerde32.png\" height=\"16\" width=\"16\"></div>");
                break;
            case 17:
                HtmlDocument.getFileHtm().append("<div id=\"icon\"><img src=\"" + path + "LedGiallo32.png\" height=\"16\" width=\"16\"></div>");
                break;
            case 18:
                HtmlDocument.getFileHtm().append("<div id=\"icon\"><img src=\"" + path + "LedGrigio32.png\" height=\"16\" width=\"16\"></div>");
                break;
            case 19:
                HtmlDocument.getFileHtm().append("<div id=\"icon\"><img src=\"" + path + "LedBlu32.png\" height=\"16\" width=\"16\"></div>");
                break;
            case 20:
                HtmlDocument.getFileHtm().append("<div id=\"icon\"><img src=\"" + path + "LedRosso32.png\" height=\"16\" width=\"16\"></div>");
                break;
         }   
    }
    
    /**
     * Levels 0–3 select LedAnalogic1 to LedAnalogic4. Every other level, including the 4 that
     * print passes, selects LedAnalogic5.
     */
    private void levelIcon(int level) throws IOException {
        switch(level){
            case 0:
                HtmlDocument.getFileHtm().append("<div id=\"icon\"><img src=\"" + path + "LedAnalogic1.png\" height=\"16\" width=\"16\"></div>");
                break;
            case 1:
                HtmlDocument.getFileHtm().append("<div id=\"icon\"><img src=\"" + path + "LedAnalogic2.png\" height=\"16\" width=\"16\"></div>");
                break;
            case 2:
                HtmlDocument.getFileHtm().append("<div id=\"icon\"><img src=\"" + path + "LedAnalogic3.png\" height=\"16\" width=\"16\"></div>");
                break;
            case 3:
                HtmlDocument.getFileHtm().append("<div id=\"icon\"><img src=\"" + path + "LedAnalogic4.png\" height=\"16\" width=\"16\"></div>");
                break;
            default:
                HtmlDocument.getFileHtm().append("<div id=\"icon\"><img src=\"" + path + "LedAnalogic5.png\" height=\"16\" width=\"16\"></div>");
                break;
         }   
    }
    
}
