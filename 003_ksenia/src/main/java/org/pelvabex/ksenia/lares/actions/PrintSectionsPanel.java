/*
 * Shows seven check boxes that let the user choose which sections to print, and turns that choice
 * into a PrintSections object. The constructor calls initComponents, which creates the boxes,
 * loads their captions from the package resource bundle and stacks them in a GroupLayout.
 * getResults reads the state of every box at the moment it is called.
 */
package org.pelvabex.ksenia.lares.actions;

import javax.swing.JPanel;

import org.pelvabex.ksenia.print.PrintSections;

public class PrintSectionsPanel extends JPanel{
    /** Creates new form PrintSectionsPanel */
    public PrintSectionsPanel() {
        initComponents();
    }
    /**
     * Builds a new PrintSections on each call by passing the selected state of each box to its
     * setter, so later clicks cannot change values already handed over. Some pairs differ in name:
     * cbMotherboard feeds setSchedaMadre, cbPartitions feeds setPartizioni and cbZones feeds
     * setZone. A new JCheckBox starts unselected, so if the user ticks nothing, every flag is
     * false.
     */
    public PrintSections getResults()
    {
        PrintSections result = new PrintSections();
        result.setBus(cbBus.isSelected());
        result.setSchedaMadre(cbMotherboard.isSelected());
        result.setPartizioni(cbPartitions.isSelected());
        result.setUscite(cbUscite.isSelected());
        result.setWireless(cbWireless.isSelected());
        result.setZone(cbZones.isSelected());
        result.setRubrica(cbRubrica.isSelected());
        
        return result;
    }
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The boxes are created first because the layout groups below add each one, and
        // GroupLayout cannot take a null component.
        cbPartitions = new javax.swing.JCheckBox();
        cbZones = new javax.swing.JCheckBox();
        cbMotherboard = new javax.swing.JCheckBox();
        cbBus = new javax.swing.JCheckBox();
        cbWireless = new javax.swing.JCheckBox();
        cbUscite = new javax.swing.JCheckBox();
        cbRubrica = new javax.swing.JCheckBox();

        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        // Each caption is read from the Bundle resource in this class's package under the key
        // PrintSectionsPanel.<field>.text. To change a caption, edit that resource, not this code.
        cbPartitions.setText(org.openide.util.NbBundle.getMessage(PrintSectionsPanel.class, "PrintSectionsPanel.cbPartitions.text")); // NOI18N

        cbZones.setText(org.openide.util.NbBundle.getMessage(PrintSectionsPanel.class, "PrintSectionsPanel.cbZones.text")); // NOI18N

        cbMotherboard.setText(org.openide.util.NbBundle.getMessage(PrintSectionsPanel.class, "PrintSectionsPanel.cbMotherboard.text")); // NOI18N

        cbBus.setText(org.openide.util.NbBundle.getMessage(PrintSectionsPanel.class, "PrintSectionsPanel.cbBus.text")); // NOI18N

        cbWireless.setText(org.openide.util.NbBundle.getMessage(PrintSectionsPanel.class, "PrintSectionsPanel.cbWireless.text")); // NOI18N

        cbUscite.setText(org.openide.util.NbBundle.getMessage(PrintSectionsPanel.class, "PrintSectionsPanel.cbUscite.text")); // NOI18N

        cbRubrica.setText(org.openide.util.NbBundle.getMessage(PrintSectionsPanel.class, "PrintSectionsPanel.cbRubrica.text")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the boxes share one left-aligned column with a preferred width of 231 and
        // a maximum of Short.MAX_VALUE, so they all widen together when the panel grows.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(cbZones, javax.swing.GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
                    .addComponent(cbPartitions, javax.swing.GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
                    .addComponent(cbMotherboard, javax.swing.GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
                    .addComponent(cbBus, javax.swing.GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
                    .addComponent(cbWireless, javax.swing.GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
                    .addComponent(cbUscite, javax.swing.GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
                    .addComponent(cbRubrica, javax.swing.GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, the order is partitions, zones, motherboard, bus, wireless, Uscite, Rubrica.
        // The final gap can grow to Short.MAX_VALUE, so extra height collects below the last box.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(cbPartitions)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbZones)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbMotherboard)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbBus)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbWireless)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbUscite)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbRubrica)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox cbBus;
    private javax.swing.JCheckBox cbMotherboard;
    private javax.swing.JCheckBox cbPartitions;
    private javax.swing.JCheckBox cbRubrica;
    private javax.swing.JCheckBox cbUscite;
    private javax.swing.JCheckBox cbWireless;
    private javax.swing.JCheckBox cbZones;
    // End of variables declaration//GEN-END:variables
    
}
