/*
 * Options panel that edits five free text lines and a logo image path, and persists them in the
 * module's NbPreferences under the keys LINE1 to LINE5 and LOGO. initComponents builds the widgets
 * with bundle texts and GroupLayout. load then replaces every field with the stored value, store
 * writes the fields back, and changed compares the two. PrintRunner reads LOGO when a print
 * starts, so the path saved here decides which image is copied as logo.png.
 */
package org.pelvabex.ksenia.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

final class PrintsettingsPanel extends JPanel {

    private JButton jButton1;
    private JLabel jLabel1;
    private JPanel jPanel1;

    private final PrintsettingsOptionsPanelController controller;


    PrintsettingsPanel(PrintsettingsOptionsPanelController controller) {
        this.controller = controller;


        initComponents();
    }

    /**
     * The five line fields are declared in two places, with line2 and line4 at the bottom of the
     * class; all are created in initComponents, which the constructor runs before any other method
     * can touch them.
     */
    private JTextField line1;


    private JTextField line3;
    private JTextField line5;
    private JTextField logo;

    /**
     * Creates all widgets, gives each text field its bundle text, and lays them out; the bundle
     * texts are only initial values, since load overwrites every field.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        line5 = new JTextField();
        line1 = new JTextField();
        line2 = new JTextField();
        line3 = new JTextField();
        line4 = new JTextField();
        
        jLabel1 = new JLabel();
        logo = new JTextField();
        jButton1 = new JButton();

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(PrintsettingsPanel.class, "PrintsettingsPanel.jPanel1.border.title"))); // NOI18N
        line5.setText(NbBundle.getMessage(PrintsettingsPanel.class, "PrintsettingsPanel.line5.text"));

        line1.setText(NbBundle.getMessage(PrintsettingsPanel.class, "PrintsettingsPanel.line1.text")); // NOI18N
        line2.setText(NbBundle.getMessage(PrintsettingsPanel.class, "PrintsettingsPanel.line2.text")); // NOI18N
        line3.setText(NbBundle.getMessage(PrintsettingsPanel.class, "PrintsettingsPanel.line3.text")); // NOI18N
        line4.setText(NbBundle.getMessage(PrintsettingsPanel.class, "PrintsettingsPanel.line4.text")); // NOI18N
        // Pressing Enter in line4 reaches line4ActionPerformed, which does nothing.
        line4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                line4ActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Every line field has preferred width 436 and may grow without limit, so the five fields
        // keep the same width and stretch with the panel.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(line1, GroupLayout.DEFAULT_SIZE, 436, Short.MAX_VALUE)
            .addComponent(line2, GroupLayout.DEFAULT_SIZE, 436, Short.MAX_VALUE)
            .addComponent(line3, GroupLayout.DEFAULT_SIZE, 436, Short.MAX_VALUE)
            .addComponent(line4, GroupLayout.DEFAULT_SIZE, 436, Short.MAX_VALUE)
            .addComponent(line5, GroupLayout.DEFAULT_SIZE, 436, Short.MAX_VALUE)
        );
        // Lines are stacked top to bottom in order 1 to 5 at their preferred heights, with related
        // gaps between them.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
            .addComponent(line1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(line2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(line3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(line4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(line5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(PrintsettingsPanel.class, "PrintsettingsPanel.jLabel1.text")); // NOI18N

        logo.setText(NbBundle.getMessage(PrintsettingsPanel.class, "PrintsettingsPanel.logo.text")); // NOI18N

        Mnemonics.setLocalizedText(jButton1, NbBundle.getMessage(PrintsettingsPanel.class, "PrintsettingsPanel.jButton1.text")); // NOI18N
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // The outer layout puts the titled panel above a row of label, logo field and browse
        // button; the logo field starts at 332 and takes the extra width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
            .addComponent(jLabel1)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(logo, GroupLayout.DEFAULT_SIZE, 332, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jButton1)))
            .addContainerGap())
        );
        // The row aligns its three widgets on the text baseline, and a trailing gap of at least
        // 119 keeps free space below it.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(jLabel1)
            .addComponent(logo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jButton1))
            .addContainerGap(119, Short.MAX_VALUE))
        );

    }

    private void line4ActionPerformed(ActionEvent evt) {
    }

    /**
     * Lets the user pick an image file; only the logo field changes, and the path is saved only
     * when store runs. Cancelling leaves the field as it was.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        JFileChooser jF = new JFileChooser();
        jF.removeChoosableFileFilter(jF.getFileFilter());
        // The image filter replaces the default accept-all filter and matches files by extension
        // only.
        jF.addChoosableFileFilter(new FileNameExtensionFilter("Logo (image)", "jpg", "gif", "png", "tiff", "bmp"));
        int choice = jF.showOpenDialog(null);
        if (choice == JFileChooser.APPROVE_OPTION) {
            logo.setText(jF.getSelectedFile().toString());
        }
    }

    /**
     * Reads each key with an empty default, so after load a field whose key was never stored is
     * blank rather than showing its bundle text.
     */
    void load() {

        line1.setText(NbPreferences.forModule(PrintsettingsPanel.class).get("LINE1", ""));

        line2.setText(NbPreferences.forModule(PrintsettingsPanel.class).get("LINE2", ""));

        line3.setText(NbPreferences.forModule(PrintsettingsPanel.class).get("LINE3", ""));

        line4.setText(NbPreferences.forModule(PrintsettingsPanel.class).get("LINE4", ""));

        line5.setText(NbPreferences.forModule(PrintsettingsPanel.class).get("LINE5", ""));

        logo.setText(NbPreferences.forModule(PrintsettingsPanel.class).get("LOGO", ""));

    }

    void store() {

        // Writes every field, even unchanged ones; empty text is stored as an empty string, which
        // load and changed treat the same as an absent key.
        NbPreferences.forModule(PrintsettingsPanel.class).put("LINE1", line1.getText());

        NbPreferences.forModule(PrintsettingsPanel.class).put("LINE2", line2.getText());

        NbPreferences.forModule(PrintsettingsPanel.class).put("LINE3", line3.getText());

        NbPreferences.forModule(PrintsettingsPanel.class).put("LINE4", line4.getText());

        NbPreferences.forModule(PrintsettingsPanel.class).put("LINE5", line5.getText());

        NbPreferences.forModule(PrintsettingsPanel.class).put("LOGO", logo.getText());

    }

    /**
     * Whether a field shows another value than the one store would overwrite.
     */
    boolean changed() {
        // Uses the same empty defaults as load, so right after load every comparison is equal and
        // the result is false; editing any single field makes it true.
        java.util.prefs.Preferences p = NbPreferences.forModule(PrintsettingsPanel.class);
        return !line1.getText().equals(p.get("LINE1", "")) || !line2.getText().equals(p.get("LINE2", "")) || !line3.getText().equals(p.get("LINE3", ""))
                || !line4.getText().equals(p.get("LINE4", "")) || !line5.getText().equals(p.get("LINE5", "")) || !logo.getText().equals(p.get("LOGO", ""));
    }

    /**
     * Always true, so no field content is rejected.
     */
    boolean valid() {
        return true;
    }

    private JTextField line2;

    private JTextField line4;
}
