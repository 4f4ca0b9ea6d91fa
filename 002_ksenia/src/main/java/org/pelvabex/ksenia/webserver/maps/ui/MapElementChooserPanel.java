/*
 * Panel with two radio buttons that ask whether to create a new map or a new symbol, each followed
 * by a description label. getSelectedOption turns the chosen button into one of the PROP_
 * constants for the code that shows the panel.
 */
package org.pelvabex.ksenia.webserver.maps.ui;

import java.awt.event.ActionEvent;

public class MapElementChooserPanel extends javax.swing.JPanel {

    /** Creates new form MapElementChooserPanel */
    public MapElementChooserPanel() {
        initComponents();
    }

    /**
     * Values returned by getSelectedOption: 0 for a new map, 1 for a new symbol, and -1 when
     * neither button is selected.
     */
    public static final int PROP_CREATE_NEW_MAP = 0;
    public static final int PROP_CREATE_NEW_SYMBOL=1;
    public static final int PROP_UNKNOWN = -1;
    
    /**
     * Both buttons are in buttonGroup1 and cbNewMap starts selected, so clicking always leaves
     * exactly one selected. PROP_UNKNOWN comes back only if the group's selection is cleared in
     * code.
     */
    public int getSelectedOption(){
        // cbNewMap is checked first, but the shared group never lets both buttons be selected
        // together.
        if(cbNewMap.isSelected()){
            return PROP_CREATE_NEW_MAP;
        }
        else if(cbNewSymbol.isSelected()){
            return PROP_CREATE_NEW_SYMBOL;
        }
        else return PROP_UNKNOWN;
    }
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JRadioButton cbNewMap;
    private javax.swing.JRadioButton cbNewSymbol;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;

private void initComponents() {
        buttonGroup1 = new javax.swing.ButtonGroup();
        cbNewMap = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        cbNewSymbol = new javax.swing.JRadioButton();
        jLabel2 = new javax.swing.JLabel();

        buttonGroup1.add(cbNewMap);
        // Selecting cbNewMap here makes a new map the default answer when the panel first opens.
        cbNewMap.setSelected(true);
        cbNewMap.setText(org.openide.util.NbBundle.getMessage(MapElementChooserPanel.class, "MapElementChooserPanel.cbNewMap.text")); // NOI18N

        // jLabel1 describes the symbol option and jLabel2 the map option, and the layouts place
        // each label under its own button.
        jLabel1.setText(org.openide.util.NbBundle.getMessage(MapElementChooserPanel.class, "MapElementChooserPanel.jLabel1.text")); // NOI18N

        buttonGroup1.add(cbNewSymbol);
        cbNewSymbol.setText(org.openide.util.NbBundle.getMessage(MapElementChooserPanel.class, "MapElementChooserPanel.cbNewSymbol.text")); // NOI18N
        cbNewSymbol.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbNewSymbolActionPerformed(evt);
            }
        });

        jLabel2.setText(org.openide.util.NbBundle.getMessage(MapElementChooserPanel.class, "MapElementChooserPanel.jLabel2.text")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Each description is indented 24 pixels under its button, and 24 + 356 = 380 keeps its
        // preferred right edge level with the button's.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(24, 24, 24)
                                .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 356, Short.MAX_VALUE))
                            .addComponent(cbNewSymbol, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(24, 24, 24)
                                .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 356, Short.MAX_VALUE))
                            .addComponent(cbNewMap, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Vertical order is the map button, its 57-pixel-high description, a larger gap, the
        // symbol button, its 57-pixel description, then free space.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(cbNewMap, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(cbNewSymbol, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    private void cbNewSymbolActionPerformed(ActionEvent evt) {
    }

}
