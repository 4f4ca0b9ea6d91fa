package org.pelvabex.ksenia.lares.windows.wizards.zone;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * First step of the new zone wizard: how many zones to add with the settings of the next step.
 * The first is the edited zone, the others are copies in the next free zones.
 */
public class ZoneVisualPanel1 extends JPanel {

    private JLabel jLabel1;
    private JSpinner sNumber;

    public ZoneVisualPanel1() {
        initComponents();
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(ZoneVisualPanel1.class, "ZoneVisualPanel1.name");
    }

    public int getNumberOfZones() {
        // Reads the spinner value as an int, whatever Number type the model holds.
        return ((Number) sNumber.getValue()).intValue();
    }

    public void setNumberOfZones(int number) {
        // SpinnerNumberModel does not clamp on setValue, so a value outside 1 to 128 is kept as
        // given.
        sNumber.setValue(number);
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        sNumber = new JSpinner();

        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(ZoneVisualPanel1.class, "ZoneVisualPanel1.jLabel1.text")); // NOI18N
        // The largest panel has 128 zones; the action stops copying when no default zone is left.
        sNumber.setModel(new SpinnerNumberModel(Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(128), Integer.valueOf(1)));
        jLabel1.setLabelFor(sNumber);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The spinner keeps a fixed width of 70 pixels, and the rest of the row stays empty space.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sNumber, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(sNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
}
