/*
 * A label displayer that stands for an "add" row: it has an empty label, ignores writes, and shows
 * its caption in italics through Swing HTML text.
 */
package org.pelvabex.ksenia.lares.windows.labels.editor;

public class AddButtonPlaceholder implements GenericLabelDisplayer {

    private String caption;

    public AddButtonPlaceholder(String caption) {
        this.caption = caption;
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public void setLabelValue(String value) {

    }

    @Override
    public String getItemName() {
        return "<html><i>" + caption + "</i></html>";
    }

}
