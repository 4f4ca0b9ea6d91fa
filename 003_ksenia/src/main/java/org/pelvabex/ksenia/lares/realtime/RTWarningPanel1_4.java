/*
 * Shows one status line as an image plus a caption, chosen from the same bit position in two
 * Bit16SubSections, one for warnings and one for faults. Construction stores both sources and the
 * index, builds the components, applies the caption and paints the first state; each "RTBroadcast"
 * property change then rereads both bits. The warning bit wins: the fault bit is consulted only
 * when the warning bit is clear.
 */
package org.pelvabex.ksenia.lares.realtime;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.PaintPanelCentered;
import org.pelvabex.ksenia.section.general.Bit16SubSection;

public class RTWarningPanel1_4 extends javax.swing.JPanel implements PropertyChangeListener {

    private Bit16SubSection warnings;
    /**
     * Second bit source, tested at the same index as warnings but only when that warning bit is
     * clear.
     */
    private Bit16SubSection faults;
    /**
     * One bit position shared by both subsections.
     */
    private int index;
    /**
     * Creates new form RTWarningPanel1_4
     */
    public RTWarningPanel1_4(Bit16SubSection warnings,  Bit16SubSection faults, int index, String caption) {
        this.warnings = warnings;
        this.faults = faults;
        this.index = index;
        
        // Must come before the caption and updateStats, which both need the components it creates.
        initComponents();
        
        lblWarning.setText(caption);
        
        updateStats();
    }
    
    public void updateStats() {
        // Traced case by case: warning set gives LedRosso32.png whatever the fault bit holds;
        // warning clear and fault set gives LedGiallo32.png; both clear give LedVerde32.png.
        if (warnings.isBitSet(index))
            pnlWarning.setImage(KseniaGraphicProvider.getDefault().loadImage("LedRosso32.png"));
        else if (faults.isBitSet(index))
            pnlWarning.setImage(KseniaGraphicProvider.getDefault().loadImage("LedGiallo32.png"));
        else
            pnlWarning.setImage(KseniaGraphicProvider.getDefault().loadImage("LedVerde32.png"));
        // Asks for a redraw so the new image shows even when the layout does not change.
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

        // Placeholder text; the constructor overwrites it with the caption right after this method
        // returns.
        lblWarning.setText(org.openide.util.NbBundle.getMessage(RTWarningPanel1_4.class, "RTWarningPanel1_4.lblWarning.text")); // NOI18N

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
        // Any other property name is ignored, so only the broadcast event rereads both bits.
        if ("RTBroadcast".equals(evt.getPropertyName()))
            updateStats();
    }
}
