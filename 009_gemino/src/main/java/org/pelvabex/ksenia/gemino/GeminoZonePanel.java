/*
 * Edits one zone of a GSMSections configuration in a Swing panel: its description text, its
 * polarity and three attribute bits. The constructor reads the zone's stored values into the
 * controls, then registers the panel as listener so later user edits write straight back into the
 * same zone section. Polarity and description listeners are attached only after their initial
 * values are set, so loading alone does not write to the zone. Construction also sets the
 * peripheral address of the first peripheral section to 3.
 */
package org.pelvabex.ksenia.gemino;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.gemino.gemino4in.Gemino4in;
import org.pelvabex.ksenia.gemino.windows.Uscite;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * Classe de gestione visualizzazione zone
 */
public class GeminoZonePanel extends JPanel implements ItemListener, DocumentListener, ActionListener {

    /**
     * Indices into the polarity combo model; they must match the order of the two strings
     * installed in the constructor (open first, closed second).
     */
    private static final int NORMALLY_OPEN = 0;
    private static final int NORMALLY_CLOSED = 1;
    /**
     * Shared configuration; every handler re-fetches the zone through
     * getZones().getSectionAtIndex(ZoneIndex) instead of caching the section.
     */
    private GSMSections _activeGemino;
    private int ZoneIndex;

    /**
     * Creates new form GeminoZonePanel
     */
    public GeminoZonePanel(int ZoneIndex, GSMSections gemino) {
        _activeGemino = gemino;
        this.ZoneIndex = ZoneIndex;
        // Must run before any control is touched, since the component fields are null until it has
        // built them.
        initComponents();

        // Replaces the generated English items with localized ones from the Uscite bundle, keeping
        // index 0 as normally open and index 1 as normally closed.
        cbPolarity.setModel(new DefaultComboBoxModel(new String[] {
            NbBundle.getMessage(Uscite.class, "Uscite.rbNO.text"),
            NbBundle.getMessage(Uscite.class, "Uscite.rbNC.text")}));
        //Setto subito l'indirizzo della periferica a 3
        _activeGemino.getPeripheralMap().getSectionAtIndex(0)
            .getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS)
            .setValue(3);

        // ZoneIndex must be a valid index into the zone sections; it is 0-based.
        GeneralSection theZone = _activeGemino.getZones().getSectionAtIndex(ZoneIndex);

        tfDescription.setText(theZone.getSubSection(GSMSections.SUB_ZONES_DESCRIZIONE).getValue().toString());

        // Fallback label when the stored description is empty: the bundle "Zone" text passed
        // through padRight with width 11, then the 1-based zone number passed through padLeft with
        // width 3 and '0', in brackets, so ZoneIndex 4 shows number 5.
        if (tfDescription.getText().isEmpty())
            tfDescription.setText(CommonLib.padRight(
                NbBundle.getMessage(GSMSections.class, "Zone"),
                11, ' ') + "[" + CommonLib.padLeft(String.valueOf(ZoneIndex + 1), 3, '0') + "]");

        // Added after setText, so neither the stored text nor the fallback label is written back;
        // an empty stored description stays empty until the user edits the field.
        tfDescription.getDocument().addDocumentListener(this);

        // Bits 0 and 1 of the zone attribute word back the two checkboxes; bit 2 is read only for
        // Gemino4in below.
        cbClearCallQueue.setSelected(((Bit32SubSection) theZone.getSubSection(GSMSections.SUB_ZONES_ATTRIBUTI_ZONA)).getBit0());
        cbSwitchToGSM.setSelected(((Bit32SubSection) theZone.getSubSection(GSMSections.SUB_ZONES_ATTRIBUTI_ZONA)).getBit1());

        // On other models the checkbox is hidden, so it cannot be clicked and bit 2 is never
        // written from this panel.
        if (_activeGemino instanceof Gemino4in) {
            cbPositivo.removeActionListener(this);
            cbPositivo.setSelected(((Bit32SubSection) theZone.getSubSection(GSMSections.SUB_ZONES_ATTRIBUTI_ZONA)).getBit2());
            cbPositivo.addActionListener(this);
        } else
            cbPositivo.setVisible(false);


        // Detached so the programmatic setSelectedIndex below does not reach itemStateChanged and
        // call setZonePolarity during loading.
        cbPolarity.removeItemListener(this);
        // Only this exact set of four threshold values maps to normally open; any other
        // combination, including a single differing threshold, shows normally closed.
        if (theZone.getSubSection(GSMSections.SUB_ZONES_THR_MIN).getValue().equals(222)
            && theZone.getSubSection(GSMSections.SUB_ZONES_THR_LOW).getValue().equals(223)
            && theZone.getSubSection(GSMSections.SUB_ZONES_THR_MED).getValue().equals(224)
            && theZone.getSubSection(GSMSections.SUB_ZONES_THR_MAX).getValue().equals(225)){
            cbPolarity.setSelectedIndex(NORMALLY_OPEN);//Normalmente Aperto
        } else {
            cbPolarity.setSelectedIndex(NORMALLY_CLOSED);
        }

        cbPolarity.addItemListener(this);

        // Goes through the overridden setName, so this replaces the generated border title with
        // e.g. "Zone 1" for ZoneIndex 0.
        setName("Zone " + String.valueOf(ZoneIndex + 1));
        // Registered last, after the checkboxes hold their loaded state.
        cbClearCallQueue.addActionListener(this);
        cbSwitchToGSM.addActionListener(this);

    }

    /**
     * Only sets a titled border; super.setName is not called, so the component's name property
     * stays unchanged.
     */
    @Override
    public void setName(String name) {
        setBorder(BorderFactory.createTitledBorder(name));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        tfDescription = new JTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        cbPolarity = new JComboBox();
        cbClearCallQueue = new JCheckBox();
        cbSwitchToGSM = new JCheckBox();
        cbPositivo = new JCheckBox();

        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(GeminoZonePanel.class, "GeminoZonePanel.border.title"))); // NOI18N

        tfDescription.setText(NbBundle.getMessage(GeminoZonePanel.class, "GeminoZonePanel.tfDescription.text")); // NOI18N

        jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel1.setText(NbBundle.getMessage(GeminoZonePanel.class, "GeminoZonePanel.jLabel1.text")); // NOI18N

        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel2.setText(NbBundle.getMessage(GeminoZonePanel.class, "GeminoZonePanel.jLabel2.text")); // NOI18N

        cbPolarity.setModel(new DefaultComboBoxModel(new String[] { "Normally open", "Normally closed" }));

        cbClearCallQueue.setText(NbBundle.getMessage(GeminoZonePanel.class, "GeminoZonePanel.cbClearCallQueue.text")); // NOI18N

        cbSwitchToGSM.setText(NbBundle.getMessage(GeminoZonePanel.class, "GeminoZonePanel.cbSwitchToGSM.text")); // NOI18N

        cbPositivo.setText(NbBundle.getMessage(GeminoZonePanel.class, "GeminoZonePanel.cbPositivo.text")); // NOI18N

        GroupLayout layout= new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(cbPolarity, 0, 154, Short.MAX_VALUE)
                                .addComponent(tfDescription, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)))
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                                .addComponent(cbPositivo, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(cbClearCallQueue, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE))
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(cbSwitchToGSM, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel1)
                        .addComponent(tfDescription, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(cbPolarity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel2))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(cbClearCallQueue)
                        .addComponent(cbSwitchToGSM))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(cbPositivo))
        );
    }// </editor-fold>

    /**
     * This is called when cbPolarity changed
     *
     * @param e ItemEvent
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        // A combo change fires DESELECTED for the old item and SELECTED for the new one; reacting
        // to SELECTED alone writes the polarity once per change.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // Detached while the zone is updated, so no item event raised meanwhile re-enters this
            // handler; re-added afterwards.
            cbPolarity.removeItemListener(this);
            switch (cbPolarity.getSelectedIndex()) {
                case NORMALLY_OPEN:
                    //Setto la polarita da normalmente aperto
                    GeneralSection zone = _activeGemino.getZones().getSectionAtIndex(ZoneIndex);
                    // Delegates the actual rewrite of the zone's polarity data to
                    // GSMSections.setZonePolarity.
                    GSMSections.setZonePolarity(zone, GSMSections.ZONE_POLARITY.ZONE_NA);

                    break;
                case NORMALLY_CLOSED:
                    zone = _activeGemino.getZones().getSectionAtIndex(ZoneIndex);
                    GSMSections.setZonePolarity(zone, GSMSections.ZONE_POLARITY.ZONE_NC);
                    break;

            }
            // Reattached in both branches, so the panel keeps listening after every selection.
            cbPolarity.addItemListener(this);
        }
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Insertions, removals and attribute changes all route to changedUpdate, so each keystroke
        // stores the field's full current text.
        changedUpdate(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        //Cambio la descrizione della zona
        GeneralSection zone = _activeGemino.getZones().getSectionAtIndex(ZoneIndex);
        // Copies the whole text, not the edited fragment; clearing the field stores an empty
        // description.
        zone.getSubSection(GSMSections.SUB_ZONES_DESCRIZIONE).setValue(tfDescription.getText());

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCheckBox cbClearCallQueue;
    private JComboBox cbPolarity;
    /**
     * Visible and wired only when the configuration is a Gemino4in.
     */
    private JCheckBox cbPositivo;
    private JCheckBox cbSwitchToGSM;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JTextField tfDescription;

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the event source; each checkbox maps to one bit of the zone attribute
        // word: clear call queue to bit 0, switch to GSM to bit 1, positive to bit 2.
        if (e.getSource() ==cbClearCallQueue)
            ((Bit32SubSection) _activeGemino.getZones().getSectionAtIndex(ZoneIndex).getSubSection(GSMSections.SUB_ZONES_ATTRIBUTI_ZONA)).setBit0(cbClearCallQueue.isSelected());
        if (e.getSource() ==cbSwitchToGSM)
            ((Bit32SubSection) _activeGemino.getZones().getSectionAtIndex(ZoneIndex).getSubSection(GSMSections.SUB_ZONES_ATTRIBUTI_ZONA)).setBit1(cbSwitchToGSM.isSelected());
        // cbPositivo is listened to only in the Gemino4in case, where the constructor registers
        // it.
        if (e.getSource() ==cbPositivo)
            ((Bit32SubSection) _activeGemino.getZones().getSectionAtIndex(ZoneIndex).getSubSection(GSMSections.SUB_ZONES_ATTRIBUTI_ZONA)).setBit2(cbPositivo.isSelected());
    }
    // End of variables declaration//GEN-END:variables
}
