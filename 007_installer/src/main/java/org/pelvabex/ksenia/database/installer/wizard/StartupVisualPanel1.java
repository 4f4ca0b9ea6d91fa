/*
 * Wizard step page with an HTML message, an optional check box and a path field with a Browse
 * button that picks a folder. The wizard step classes build it and read its check box and path
 * field directly. The step name given at construction is returned by getName.
 */
package org.pelvabex.ksenia.database.installer.wizard;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Folder chooser of the startup wizard steps. The check box is shown only on the step that copies
 * the data of a previous installation.
 */
public final class StartupVisualPanel1 extends JPanel {

    /**
     * Package-private so the step classes in this package can read them and attach listeners.
     */
    final JCheckBox chkUse = new JCheckBox();
    final JTextField txtPath = new JTextField(30);
    private final String stepName;

    /**
     * A null checkText leaves the check box off the page; path is the field's starting text.
     */
    public StartupVisualPanel1(String stepName, String text, String checkText, String path) {
        super(new BorderLayout(6, 6));
        this.stepName = stepName;
        JButton btnBrowse = new JButton();
        Mnemonics.setLocalizedText(btnBrowse, NbBundle.getMessage(StartupVisualPanel1.class, "BTN_Browse"));
        btnBrowse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The chooser opens at whatever path is typed in the field.
                JFileChooser fc = new JFileChooser(txtPath.getText());
                fc.setDialogTitle(NbBundle.getMessage(StartupVisualPanel1.class, "CPT_ChooseUserPath"));
                fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                // Only an approved choice replaces the text; cancelling leaves it unchanged.
                if (fc.showOpenDialog(StartupVisualPanel1.this) == JFileChooser.APPROVE_OPTION) {
                    txtPath.setText(fc.getSelectedFile().getAbsolutePath());
                }
            }
        });
        txtPath.setText(path);
        JPanel row = new JPanel(new BorderLayout(6, 6));
        row.add(txtPath, BorderLayout.CENTER);
        row.add(btnBrowse, BorderLayout.EAST);
        JPanel top = new JPanel(new BorderLayout(6, 6));
        // Wrapping the message in html lets the label break long text over several lines.
        top.add(new JLabel("<html>" + text + "</html>"), BorderLayout.NORTH);
        // Without checkText the box is created but never shown, so it stays unselected.
        if (checkText != null) {
            Mnemonics.setLocalizedText(chkUse, checkText);
            top.add(chkUse, BorderLayout.CENTER);
        }
        top.add(row, BorderLayout.SOUTH);
        add(top, BorderLayout.NORTH);
    }

    /**
     * Returns the step name instead of the Swing component name.
     */
    @Override
    public String getName() {
        return stepName;
    }
}
