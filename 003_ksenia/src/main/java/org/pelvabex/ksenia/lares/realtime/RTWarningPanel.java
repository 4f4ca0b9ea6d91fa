/*
 * Shows one warning as an image plus a caption, with the image chosen from a single bit of a
 * Bit16SubSection. The constructor stores the bit source and its index, builds the Swing
 * components, puts the given caption over the bundle text and paints the first state. As a
 * PropertyChangeListener the panel then rereads the same bit whenever an "RTBroadcast" event
 * reaches it, so it keeps no copy of the state itself.
 */
package org.pelvabex.ksenia.lares.realtime;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.PaintPanelCentered;
import org.pelvabex.ksenia.section.general.Bit16SubSection;

public class RTWarningPanel extends javax.swing.JPanel implements PropertyChangeListener {

    /**
     * Bit source read on every refresh; the panel keeps the reference, not a snapshot, so a change
     * made to it shows at the next updateStats.
     */
    private Bit16SubSection warnings;
    /**
     * Position of the bit tested in warnings; it is passed unchanged to isBitSet.
     */
    private int index;
    /**
     * Creates new form RTWarningPanel
     */
    public RTWarningPanel(Bit16SubSection warnings, int index, String caption) {
        this.warnings = warnings;
        this.index = index;
        
        // Must run before the caption is set and before updateStats, since both use lblWarning and
        // pnlWarning, which stay null until this call.
        initComponents();
        
        // Replaces the placeholder text that initComponents loaded from the bundle.
        lblWarning.setText(caption);
        
        updateStats();
    }
    
    public void updateStats() {
        // A set bit selects LedRosso32.png and a clear bit LedVerde32.png; the image is loaded
        // again through the graphic provider on each call.
        if (warnings.isBitSet(index))
            pnlWarning.setImage(KseniaGraphicProvider.getDefault().loadImage("LedRosso32.png"));
        else
            pnlWarning.setImage(KseniaGraphicProvider.getDefault().loadImage("LedVerde32.png"));
        // Asks for a redraw so the new image shows even when the panel's size and layout do not
        // change.
        pnlWarning.repaint();
    }
    
    

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Typed as PaintPanelCentered, so updateStats can call setImage without a cast.
        pnlWarning = new PaintPanelCentered();
        lblWarning = new javax.swing.JLabel();

        javax.swing.GroupLayout pnlWarningLayout = new javax.swing.GroupLayout(pnlWarning);
        pnlWarning.setLayout(pnlWarningLayout);
        pnlWarningLayout.setHorizontalGroup(
            pnlWarningLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 33, Short.MAX_VALUE)
        );
        pnlWarningLayout.setVerticalGroup(
            pnlWarningLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );

        // Placeholder text only; the constructor overwrites it with the caption.
        lblWarning.setText(org.openide.util.NbBundle.getMessage(RTWarningPanel.class, "RTWarningPanel.lblWarning.text")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlWarning, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblWarning, javax.swing.GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pnlWarning, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addComponent(lblWarning, javax.swing.GroupLayout.DEFAULT_SIZE, 32, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel lblWarning;
    private org.pelvabex.ksenia.lares.PaintPanelCentered pnlWarning;
    // End of variables declaration//GEN-END:variables

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Any other property name is ignored, so only the broadcast event rereads the bit.
        if ("RTBroadcast".equals(evt.getPropertyName()))
            updateStats();
    }
}
