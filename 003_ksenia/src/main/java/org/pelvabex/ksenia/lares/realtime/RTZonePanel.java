/*
 * Renders one zone as a row: its description, an assignment text built by LaresHelper, a status
 * image with tooltip, and a toggle that asks for a bypass. Two GeneralSections feed it: the
 * configuration zone gives the name and index, and the realtime zone gives the numeric status and
 * the flag bits. updateStats rebuilds every visual from those sections and runs at construction
 * and on each "RTBroadcast" property change. Clicking the toggle does not change the zone here; it
 * queues a RealtimeCommand on the Lares runtime and disables the button until the next updateStats
 * enables it again.
 */
package org.pelvabex.ksenia.lares.realtime;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresHelper;
import org.pelvabex.ksenia.lares.PaintPanelCentered;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

public class RTZonePanel extends javax.swing.JPanel implements PropertyChangeListener {

    /**
     * Configuration section, read for the description subsection and for getIndex, which both the
     * assignment label and the bypass command use.
     */
    private GeneralSection internalZone;
    /**
     * Realtime section, read on each refresh for SUB_RT_ZONES_STATUS and SUB_RT_ZONES_FLAGS.
     */
    private GeneralSection internalRTZone;
    /**
     * Lares instance handed to every RealtimeCommand; its runtime receives the queued command.
     */
    private Lares panel;
    /**
     * Creates new form RTZonePanel
     */
    public RTZonePanel(Lares lares,GeneralSection theZone, GeneralSection theZoneRT) {
        // Components are created first and the fields are set afterwards, so nothing inside
        // initComponents may read those fields.
        initComponents();
        
        internalRTZone = theZoneRT;
        internalZone = theZone;
        panel = lares;
        
        // Computed once here, not in updateStats, so the assignment text stays fixed for the
        // panel's lifetime: the LaresHelper peripheral match followed by the terminal in square
        // brackets.
        lblAssigned.setText(LaresHelper.matchZoneOnPeripheral(lares,internalZone.getIndex())+
                " ["+LaresHelper.getTerminal(lares, false, internalZone.getIndex())+"]");

        // The status label stays hidden; updateStats still fills it, and the same text also
        // appears as the image tooltip.
        lblStatus.setVisible(false);
        
        // Needs all three fields set above, since it reads both sections.
        updateStats();
        
        
    }
    
    private void updateStats() {
        // The name is read again on every refresh, so a change to the zone description shows at
        // the next broadcast.
        lblName.setText(internalZone.getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString());
        
        // getValue must return an Integer here; any other type makes the cast throw
        // ClassCastException, and the refresh stops there.
        int status = (int)(Integer)internalRTZone.getSubSection(Lares.SUB_RT_ZONES_STATUS).getValue();
        // Fallback key, kept only when status matches no case below: status 9 or -1 leaves
        // "NONUSATA" as the text and picks LedGrigio32.png.
        String stringStat = NbBundle.getMessage(RTZonePanel.class, "NONUSATA");
        // Each case from 0 to 8 sets both a bundle key and an image, so the text and the picture
        // change together.
        switch (status) {
            case 0:
                stringStat = NbBundle.getMessage(RTZonePanel.class, "NORMALE");
                ((PaintPanelCentered) pnlImg).setImage(KseniaGraphicProvider.getDefault().loadImage("LedVerde32.png"));
                break;
            case 1:
                stringStat = NbBundle.getMessage(RTZonePanel.class, "ALLARME");
                ((PaintPanelCentered) pnlImg).setImage(KseniaGraphicProvider.getDefault().loadImage("LedRosso32.png"));
                break;
            case 2:
                stringStat = NbBundle.getMessage(RTZonePanel.class, "SABOTAGGIO");
                ((PaintPanelCentered) pnlImg).setImage(KseniaGraphicProvider.getDefault().loadImage("LedGiallo32.png"));
                break;
            case 3:
                stringStat = NbBundle.getMessage(RTZonePanel.class, "MASCHERAMENTO");
                ((PaintPanelCentered) pnlImg).setImage(KseniaGraphicProvider.getDefault().loadImage("LedBlu32.png"));
                break;
            // Cases 4 to 8 run through the keys "FASCIA1" to "FASCIA5" and the images
            // LedAnalogic1.png to LedAnalogic5.png, with a suffix of status minus 3; status 6, for
            // example, gives "FASCIA3" and LedAnalogic3.png.
            case 4:
                stringStat = NbBundle.getMessage(RTZonePanel.class, "FASCIA1");
                ((PaintPanelCentered) pnlImg).setImage(KseniaGraphicProvider.getDefault().loadImage("LedAnalogic1.png"));
                break;
            case 5:
                stringStat = NbBundle.getMessage(RTZonePanel.class, "FASCIA2");
                ((PaintPanelCentered) pnlImg).setImage(KseniaGraphicProvider.getDefault().loadImage("LedAnalogic2.png"));
                break;
            case 6:
                stringStat = NbBundle.getMessage(RTZonePanel.class, "FASCIA3");
                ((PaintPanelCentered) pnlImg).setImage(KseniaGraphicProvider.getDefault().loadImage("LedAnalogic3.png"));
                break;
            case 7:
                stringStat = NbBundle.getMessage(RTZonePanel.class, "FASCIA4");
                ((PaintPanelCentered) pnlImg).setImage(KseniaGraphicProvider.getDefault().loadImage("LedAnalogic4.png"));
                break;
            case 8:
                stringStat = NbBundle.getMessage(RTZonePanel.class, "FASCIA5");
                ((PaintPanelCentered) pnlImg).setImage(KseniaGraphicProvider.getDefault().loadImage("LedAnalogic5.png"));
                break;
            default:
                ((PaintPanelCentered) pnlImg).setImage(KseniaGraphicProvider.getDefault().loadImage("LedGrigio32.png"));
                break;
                
        }
        
        // The flags subsection is cast to Bit16SubSection, so it must be one or the cast throws.
        boolean bypassed = ((Bit16SubSection)internalRTZone.getSubSection(Lares.SUB_RT_ZONES_FLAGS)).getBit5();
        boolean autoBypassed = ((Bit16SubSection)internalRTZone.getSubSection(Lares.SUB_RT_ZONES_FLAGS)).getBit6();
        // Either flag marks the zone as bypassed: bit5 false and bit6 true still yield true and a
        // selected toggle.
        bypassed |= autoBypassed;
        
        if (bypassed) {
            btnBypass.setIcon(KseniaGraphicProvider.getDefault().loadIcon("contact_id_cross32.png"));
            // Selection follows the realtime flags and overrides the user's click, so the button
            // shows the state the section reports.
            btnBypass.setSelected(true);
            btnBypass.setToolTipText(NbBundle.getMessage(RTZonePanel.class, "TTP_Esclusa"));
        } else {
            btnBypass.setIcon(KseniaGraphicProvider.getDefault().loadIcon("contact_id32.png"));
            btnBypass.setSelected(false);
            btnBypass.setToolTipText(NbBundle.getMessage(RTZonePanel.class, "TTP_Normale"));
        }
        
        // Turns back on the toggle that btnBypassActionPerformed turned off; any refresh does
        // this, whether or not it reflects the queued command.
        btnBypass.setEnabled(true);
                
        // Text is set even though the label is hidden, keeping it consistent with the tooltip
        // below.
        lblStatus.setText(stringStat);
        
        pnlImg.setToolTipText(stringStat);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToggleButton1 = new javax.swing.JToggleButton();
        // Created as PaintPanelCentered but stored in a JPanel field, which is why updateStats
        // casts it before calling setImage.
        pnlImg = new PaintPanelCentered();
        lblName = new javax.swing.JLabel();
        lblStatus = new javax.swing.JLabel();
        lblAssigned = new javax.swing.JLabel();
        btnBypass = new javax.swing.JToggleButton();

        jToggleButton1.setText(org.openide.util.NbBundle.getMessage(RTZonePanel.class, "RTZonePanel.jToggleButton1.text")); // NOI18N

        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        setMaximumSize(new java.awt.Dimension(32767, 64));
        setMinimumSize(new java.awt.Dimension(0, 48));
        setPreferredSize(new java.awt.Dimension(376, 32));

        pnlImg.setPreferredSize(new java.awt.Dimension(32, 32));

        javax.swing.GroupLayout pnlImgLayout = new javax.swing.GroupLayout(pnlImg);
        pnlImg.setLayout(pnlImgLayout);
        pnlImgLayout.setHorizontalGroup(
            pnlImgLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );
        pnlImgLayout.setVerticalGroup(
            pnlImgLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 33, Short.MAX_VALUE)
        );

        lblName.setFont(lblName.getFont().deriveFont(lblName.getFont().getStyle() | java.awt.Font.BOLD));
        lblName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblName.setText(org.openide.util.NbBundle.getMessage(RTZonePanel.class, "RTZonePanel.lblName.text")); // NOI18N
        lblName.setMinimumSize(new java.awt.Dimension(0, 16));

        lblStatus.setFont(lblStatus.getFont().deriveFont(lblStatus.getFont().getStyle() | java.awt.Font.ITALIC));
        lblStatus.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblStatus.setText(org.openide.util.NbBundle.getMessage(RTZonePanel.class, "RTZonePanel.lblStatus.text")); // NOI18N

        lblAssigned.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblAssigned.setText(org.openide.util.NbBundle.getMessage(RTZonePanel.class, "RTZonePanel.lblAssigned.text")); // NOI18N
        lblAssigned.setMinimumSize(new java.awt.Dimension(0, 16));

        btnBypass.setText(org.openide.util.NbBundle.getMessage(RTZonePanel.class, "RTZonePanel.btnBypass.text")); // NOI18N
        btnBypass.setPreferredSize(new java.awt.Dimension(32, 32));
        // Clicks go to btnBypassActionPerformed; by then isSelected already reflects the new
        // toggle state.
        btnBypass.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBypassActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblAssigned, javax.swing.GroupLayout.DEFAULT_SIZE, 277, Short.MAX_VALUE)
                    .addComponent(lblName, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 277, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblStatus, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlImg, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnBypass, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblName, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblAssigned, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(pnlImg, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnBypass, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblStatus, javax.swing.GroupLayout.PREFERRED_SIZE, 46, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void btnBypassActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBypassActionPerformed
        // The new selection becomes the command value: selected sends 1 and deselected sends 0.
        int value = 0;
        if (btnBypass.isSelected())
            value =1; // 0 normale 1 bypass
        else
            value = 0;
        // The command index is the zone's getIndex plus one, so the zone at index 0 is sent as 1.
        RealtimeCommand rtc = new RealtimeCommand(panel,RealtimeCommand.COMMAND_ZONE_BYPASS,internalZone.getIndex()+1,value);
        // Only queued through appendCommand; this panel changes its visuals only when a later
        // updateStats reads new flags.
        panel.getRuntime().appendCommand(rtc);
        // Blocks further clicks until updateStats runs again.
        btnBypass.setEnabled(false);
    }//GEN-LAST:event_btnBypassActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JToggleButton btnBypass;
    private javax.swing.JToggleButton jToggleButton1;
    private javax.swing.JLabel lblAssigned;
    private javax.swing.JLabel lblName;
    private javax.swing.JLabel lblStatus;
    /**
     * Declared as JPanel although it holds a PaintPanelCentered; see the casts in updateStats.
     */
    private javax.swing.JPanel pnlImg;
    // End of variables declaration//GEN-END:variables

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Any other property name is ignored, so only the broadcast event triggers a rebuild.
        if ("RTBroadcast".equals(evt.getPropertyName()))
            updateStats();
    }
}
