/*
 * When the configured bit is "true" for the current partition index,
 * HtmlDocument.getIndexPartizioni(), this writes one div, tagged with the configured id, holding
 * that bit's description. Any other value writes nothing. There is no try block, so lookup
 * exceptions reach the caller.
 */
package org.pelvabex.ksenia.print;

/**
 * The component in different places of document witch describe list of boolean
 * attributes
 */
public class BitComponent extends Component {
    String id;
    
    public void setId(String id){
        this.id=id;
    }    
    
    int group = -1;
    int subsection = -1;
    int bit = -1;
    int section = -1;

    public void setS(int section) {
        this.section = section;
    }
    public void setB(int bit) {
        this.bit = bit;
    }
    public void setG(int group) {
        this.group = group;
    }
    public void setSs(int subsection) {
        this.subsection = subsection;
    }

    public BitComponent(XMLLoad xml) {
        super(xml);
    }
    
    @Override
    public void print() {
        String testo = getXML().getBit(group, HtmlDocument.getIndexPartizioni(), subsection, bit);
        
        if (testo.equals("true")){
            // If setId was never called, string concatenation writes the id attribute as null.
            HtmlDocument.getFileHtm().append("<div id=\""+id+"\">"+getXML().getBitDesc(group, subsection, bit)+"</div>");
        }
    }
}
