package org.pelvabex.ksenia.lares.windows.ude;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;

import org.openide.util.NbBundle;

/**
 * Asks for the time window of a timed AND ("AND in N s"): the seconds are stored as the value of
 * the free timer the expression takes.
 */
public class AndInSpinnerPanel extends JPanel {

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JSpinner sSeconds;

    public AndInSpinnerPanel() {
        initComponents();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        sSeconds = new JSpinner();
        jLabel2 = new JLabel();

        jLabel1.setText(NbBundle.getMessage(AndInSpinnerPanel.class, "AndInSpinnerPanel.jLabel1.text")); // NOI18N

        // Same range as the reload value of a timer: the value goes into a 16-bit timer field.
        sSeconds.setModel(new SpinnerNumberModel(Integer.valueOf(10), Integer.valueOf(1), Integer.valueOf(65535), Integer.valueOf(1)));

        jLabel2.setText(NbBundle.getMessage(AndInSpinnerPanel.class, "AndInSpinnerPanel.jLabel2.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The row reads label, spinner, label on one baseline, with the spinner fixed at 80 px
        // wide.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(sSeconds, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(sSeconds, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel2))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    /**
     * The time window chosen, in seconds.
     */
    public int getSeconds() {
        // The spinner's model is a SpinnerNumberModel of Integers, so the cast holds. Its bounds
        // keep the result between 1 and 65535, so it is never 0.
        return ((Number) sSeconds.getValue()).intValue();
    }
}
