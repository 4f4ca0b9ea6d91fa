/*
 * Contract for an item whose label can be read and written and that supplies a display name.
 */
package org.pelvabex.ksenia.lares.windows.labels.editor;

public interface GenericLabelDisplayer {
    public String getLabel();
    public void setLabelValue(String value);
    public String getItemName();
}
