package org.pelvabex.ksenia.lares.windows.labels.editor.panels;

import javax.swing.JPanel;

/**
 * One row of the labels editor. The editor keeps only such rows in its container and asks each of
 * them to reload its fields from the sections when another row changed shared data.
 */
public abstract class AbstractLabelPanel extends JPanel {

    /**
     * Reloads the row's fields from the sections it shows.
     */
    public abstract void dataToForm();
}
