/*
 * Prints the type line of the record at HtmlDocument.getIndex() in group g, mapping its field 15
 * to one of five bundle labels.
 */
package org.pelvabex.ksenia.print;

public class TipoComponent extends Component {

    int g = -1;
    int s = -1;

    public void setG(int g) {
        this.g = g;
    }

    public TipoComponent(XMLLoad xml) {
        super(xml);
    }

    @Override
    public void print() {
        // getTipo runs outside the try, so a non-numeric field, or the AssertionError raised for
        // an unknown code, reaches the caller instead of being logged.
        String tipo = getTipo();
        try {
            HtmlDocument.getFileHtm().append("<div id=\"tipo\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Tipo") + ": </span>" + tipo + "</div>");
        } catch (Exception e) {
            System.out.println(this.getClass().getName() + " " + e);
        }
    }

    private String getTipo() {
        int t = Integer.parseInt(this.getXML().getVal(g, HtmlDocument.getIndex(), 15));
        // Codes 0 to 4 map to the labels in the order listed; for example, 2 gives
        // LBL_Contattomagnetico.
        switch (t) {
            case 0:
                return HtmlDocument.getStringFromBundle("LBL_Cablata");
            case 1:
                return HtmlDocument.getStringFromBundle("LBL_unumWireless");
            case 2:
                return HtmlDocument.getStringFromBundle("LBL_Contattomagnetico");
            case 3:
                return HtmlDocument.getStringFromBundle("LBL_Ingressoausiliario");
            case 4:
                return HtmlDocument.getStringFromBundle("LBL_Sensoredifumo");
            default:
                throw new AssertionError();
        }

    }

}
