/*
 * Appends the given text, inside a title div, to HtmlDocument's HTML buffer.
 */
package org.pelvabex.ksenia.print;

public class Title {
    
    public void setTitle(String title){
        HtmlDocument.getFileHtm().append("<div id=\"title\">"+title+"</div>");
    }
}
