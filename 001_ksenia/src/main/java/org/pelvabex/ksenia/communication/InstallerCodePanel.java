package org.pelvabex.ksenia.communication;

import java.awt.GridLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import org.openide.util.NbBundle;

/**
 * Asks for a 6-digit code: kind 1 the installer PIN, 2 the user PIN, 3 a new PIN.
 */
public class InstallerCodePanel extends JPanel {

    private final JPasswordField eCode = new JPasswordField(8);
    private final JLabel lblWarning = new JLabel();

    public InstallerCodePanel(int kind) {
        super(new GridLayout(0, 1, 0, 4));
        // The label key ends in kind: kind 2 reads InstallerCodePanel.lblCode.2.
        add(new JLabel(NbBundle.getMessage(InstallerCodePanel.class, "InstallerCodePanel.lblCode." + kind)));
        add(eCode);
        lblWarning.setVisible(false);
        add(lblWarning);
    }

    public void setCodeValue(String code) {
        eCode.setText(code);
    }

    public String getCodeValue() {
        return new String(eCode.getPassword());
    }

    /**
     * The code as the six character values a PIN subsection holds; the places a shorter code
     * leaves keep 0xFF, the value of an unset PIN byte.
     */
    public int[] getCodeBytes() {
        byte[] b = getCodeValue().getBytes();
        int[] result = new int[]{0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF};
        // Characters past the sixth are ignored. "1234" gives its four character codes, then 0xFF
        // and 0xFF.
        for (int i = 0; i < b.length && i < result.length; i++) {
            result[i] = b[i];
        }
        return result;
    }

    public void setWarningMessage(String message) {
        lblWarning.setText(message);
        lblWarning.setVisible(true);
    }
}
