/*
 * Edits two values of one GeneralSection through a small Swing form: a spinner bound to the
 * SUB_PONTIS_SQUILLI subsection, and four check boxes bound to single bits of the Bit8SubSection
 * under SUB_PONTIS_OPZIONI. The constructor builds the widgets and copies the current values into
 * them. Only after that does it register itself as listener, so later user edits flow back through
 * stateChanged and actionPerformed into the section.
 */
package org.pelvabex.ksenia.lares.windows.pontis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * Acts as its own listener for every control, so each handler has to tell the controls apart by
 * event source.
 */
public class PontisPanel extends JPanel implements ChangeListener, ActionListener {
    /**
     * Section given to the constructor: the source of the initial values and the target of every
     * write.
     */
    private GeneralSection localPontis;
    private JCheckBox cbBypass;
    private JCheckBox cbPSTNFault;
    private JCheckBox cbRisponditore;
    private JCheckBox cbTones;
    private JLabel jLabel1;
    private JSpinner sRings;

    public PontisPanel(GeneralSection g) {
        localPontis = g;

        initComponents();

        // Values are loaded before any listener is attached, because JSpinner.setValue fires a
        // ChangeEvent that would otherwise write the loaded value straight back.
        sRings.setValue(localPontis.getSubSection(Lares.SUB_PONTIS_SQUILLI).getValue());
        // The bit mapping, which actionPerformed must mirror, is cbBypass bit 1, cbTones bit 4,
        // cbPSTNFault bit 2 and cbRisponditore bit 0. The cast throws ClassCastException if the
        // options subsection is not a Bit8SubSection.
        cbBypass.setSelected(((Bit8SubSection) localPontis.getSubSection(Lares.SUB_PONTIS_OPZIONI)).getBit1());
        cbTones.setSelected(((Bit8SubSection) localPontis.getSubSection(Lares.SUB_PONTIS_OPZIONI)).getBit4());
        cbPSTNFault.setSelected(((Bit8SubSection) localPontis.getSubSection(Lares.SUB_PONTIS_OPZIONI)).getBit2());
        cbRisponditore.setSelected(((Bit8SubSection) localPontis.getSubSection(Lares.SUB_PONTIS_OPZIONI)).getBit0());
        sRings.addChangeListener(this);
        cbTones.addActionListener(this);
        cbBypass.addActionListener(this);
        cbPSTNFault.addActionListener(this);
        cbRisponditore.addActionListener(this);

    }

    /**
     * Control texts come from the package resource bundle, and the spinner keeps JSpinner's
     * default unbounded integer model.
     */
    private void initComponents() {

        jLabel1 = new JLabel();
        sRings = new JSpinner();
        cbBypass = new JCheckBox();
        cbTones = new JCheckBox();
        cbRisponditore = new JCheckBox();
        cbPSTNFault = new JCheckBox();

        jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel1.setText(NbBundle.getMessage(PontisPanel.class, "PontisPanel.jLabel1.text")); // NOI18N

        cbBypass.setText(NbBundle.getMessage(PontisPanel.class, "PontisPanel.cbBypass.text")); // NOI18N

        cbTones.setText(NbBundle.getMessage(PontisPanel.class, "PontisPanel.cbTones.text")); // NOI18N

        cbRisponditore.setText(NbBundle.getMessage(PontisPanel.class, "PontisPanel.cbRisponditore.text")); // NOI18N

        cbPSTNFault.setText(NbBundle.getMessage(PontisPanel.class, "PontisPanel.cbPSTNFault.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Across the panel sit the label (97 px), the spinner (46 px) and one column holding all
        // four boxes. The trailing gap can grow without limit, so extra width goes to the right
        // edge.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(sRings, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                .addComponent(cbPSTNFault)
                .addComponent(cbRisponditore)
                .addComponent(cbBypass)
                .addComponent(cbTones))
                .addContainerGap(110, Short.MAX_VALUE))
                );
        // The label, spinner and cbBypass share one baseline row, and the other three boxes stack
        // beneath cbBypass.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(sRings, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(cbBypass))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cbTones)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cbRisponditore)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cbPSTNFault)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
    }

    /**
     * Only the spinner is registered for ChangeEvents here, and its value object is stored
     * unchanged.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        if (e.getSource().equals(sRings)) {
            localPontis.getSubSection(Lares.SUB_PONTIS_SQUILLI).setValue(sRings.getValue());
        }
    }

    /**
     * Each branch handles one box and calls only the setter for that box's bit. The subsection is
     * fetched again on every click rather than cached.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(cbBypass)) {
            Bit8SubSection opts = (Bit8SubSection) localPontis.getSubSection(Lares.SUB_PONTIS_OPZIONI);
            opts.setBit1(cbBypass.isSelected());
        }
        if (e.getSource().equals(cbTones)) {
            Bit8SubSection opts = (Bit8SubSection) localPontis.getSubSection(Lares.SUB_PONTIS_OPZIONI);
            opts.setBit4(cbTones.isSelected());
        }
        if (e.getSource().equals(cbPSTNFault)) {
            Bit8SubSection opts = (Bit8SubSection) localPontis.getSubSection(Lares.SUB_PONTIS_OPZIONI);
            opts.setBit2(cbPSTNFault.isSelected());
        }
        if (e.getSource().equals(cbRisponditore)) {
            Bit8SubSection opts = (Bit8SubSection) localPontis.getSubSection(Lares.SUB_PONTIS_OPZIONI);
            opts.setBit0(cbRisponditore.isSelected());
        }
    }
}
