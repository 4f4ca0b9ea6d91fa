/*
 * Shows the live state of one partition: its name, a status text, a composite LED image and a
 * combo box for disarmed, armed or immediate. updateStats reads the status code and flag bits from
 * the realtime section, builds the image and text, and sets the combo box to match. It runs at
 * construction and again on each "RTBroadcast" event. Picking a combo entry queues an arm command
 * on the Lares runtime and disables the combo until the next redraw. The item listener is taken
 * off during each redraw, so a selection made by the code is never sent as a command.
 */
package org.pelvabex.ksenia.lares.realtime;

import java.awt.Image;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.PaintPanelCentered;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;

public class RTPartitionPanel extends javax.swing.JPanel implements java.beans.PropertyChangeListener,java.awt.event.ItemListener {

    /**
     * Configuration section: gives the description and the index sent with commands.
     */
    private GeneralSection internalPartition;
    /**
     * Realtime section: the status code and the flags are read from it on every redraw.
     */
    private GeneralSection internalRTPartition;
    /**
     * Device model whose runtime queues the arm commands.
     */
    private Lares panel;

    /**
     * Creates new form RTPartitionPanel
     */
    public RTPartitionPanel(Lares lares, GeneralSection thePartition, GeneralSection thePartitionRT) {
        this.initComponents();
        // Replaces the generated model with localized labels. Their order must stay disarmed,
        // armed, immediate, because updateStats selects by index 0–2 and itemStateChanged maps
        // those same indices.
        this.cbState.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{NbBundle.getMessage(Lares.class, "CPT_DISINSERITA"),NbBundle.getMessage(Lares.class, "CPT_INSERITA"),NbBundle.getMessage(Lares.class, "CPT_IMMEDIATA")}));
        
        this.internalRTPartition = thePartitionRT;
        this.internalPartition = thePartition;
        this.panel = lares;

        // The item listener is first registered at the end of this call, so the constructor's own
        // selection sends nothing.
        updateStats();
        
    }

    /**
     * Removing the listener first and adding it back at the end means each redraw leaves exactly
     * one registration. It also keeps the setSelectedIndex calls below from firing
     * itemStateChanged.
     */
    private void updateStats()
    {
        
        this.cbState.removeItemListener(this);
        
        // descrizione
        
        this.lblName.setText(this.internalPartition.getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString());
        
        // stato generale
        
        int status = (int)this.internalRTPartition.getSubSection(Lares.SUB_PARTITIONS_STATUS).getValue();
        
        Bit16SubSection opts =(Bit16SubSection)this.internalRTPartition.getSubSection(Lares.SUB_PARTITIONS_FLAGS);
        
        // The base LED and the combo selection come from bits 0 and 7, not from the status code.
        boolean immediate = opts.getBit0();  //bit0
        boolean armed = opts.getBit7();  //bit7
        boolean tamper = opts.getBit6(); //bit6
        boolean alarm_mem = opts.getBit2();  //bit2
        boolean tamper_mem = opts.getBit3(); //bit3
        boolean mask_mem = opts.getBit4(); //bit4
        // Entry time corresponds to status 3 and exit time to status 1. Since status holds one
        // code, at most one of entry, exit or alarm (5) applies in a redraw.
        boolean tempo_ingresso = (status==3);
        boolean tempo_uscita = (status==1);

        // uso questi valori n per generare le immagini dinamicamente
        
        // start: immagine dinamica
        Image composite;
        // Each memory badge is 16 pixels to the right of the one before it along the top edge. For
        // example, with alarm and mask memory set, urgent16 goes at x=0 and x16 at x=16.
        int offset=0;
        
        // Only codes above 6 get the plain grey LED with no overlays. Negative codes still go
        // through the normal image path.
        if (status >6)
        {
            composite = KseniaGraphicProvider.getDefault().loadImage("LedGrigio.png");
        }
        else
        {
            // base status
            if(!armed)
            {
                //stato inattiva
                composite = KseniaGraphicProvider.getDefault().loadImage("LedVerde.png");
            }
            else if(!immediate)
            {
                // inserita
                composite = KseniaGraphicProvider.getDefault().loadImage("LedGiallo.png");
            }
            else
            {
                // istantanea
                composite = KseniaGraphicProvider.getDefault().loadImage("LedRosso.png");
            }

            // stato con memoria
    
            if (alarm_mem)
            {
                // offset++*16 uses the current offset and then advances it, so the first badge
                // present always starts at x=0.
                composite = ImageUtilities.mergeImages(composite, KseniaGraphicProvider.getDefault().loadImage("urgent16.png"), offset++*16, 0);
            }

            if (tamper_mem)
            {
                composite = ImageUtilities.mergeImages(composite, KseniaGraphicProvider.getDefault().loadImage("tool16.png"), offset++*16, 0);
            }

            if (mask_mem)
            {
                composite = ImageUtilities.mergeImages(composite, KseniaGraphicProvider.getDefault().loadImage("x16.png"), offset++*16, 0);
            }
    
            // tempo di ingresso
    
            if (tempo_ingresso)
            {
                // The entry, exit and alarm overlays all go at (16,16), the lower-right area of
                // the image.
                composite = ImageUtilities.mergeImages(composite, KseniaGraphicProvider.getDefault().loadImage("entry32.png"), 16, 16);
            }

            // tempo di uscita

            if (tempo_uscita)
            {
                composite = ImageUtilities.mergeImages(composite, KseniaGraphicProvider.getDefault().loadImage("exit32.png"), 16, 16);
            }


            // se sono in allarme


            if (status == 5) {
                // Bit 6 picks the tamper symbol over the alarm symbol, and the same bit picks the
                // tamper text in case 5 below.
                if (tamper)
                {
                    composite = ImageUtilities.mergeImages(composite, KseniaGraphicProvider.getDefault().loadImage("tool32.png"), 16, 16);
                }
                else
                {
                    composite = ImageUtilities.mergeImages(composite, KseniaGraphicProvider.getDefault().loadImage("urgent32.png"), 16, 16);
                }
            }
        }
        
        // use custom paint panel
        ((PaintPanelCentered)this.pnlImg).setImage(composite);        

        // end: immagine dinamica
        
        // descrizione imagine
        String stringStat = NbBundle.getMessage(RTPartitionPanel.class, "NONUSATA");
        switch (status) {
            case 0: stringStat =  NbBundle.getMessage(RTPartitionPanel.class, "DISINSERITA"); break;
            case 1: stringStat =  NbBundle.getMessage(RTPartitionPanel.class, "USCITAINCORSO"); break;
            case 2: stringStat =  NbBundle.getMessage(RTPartitionPanel.class, "INSERITA"); break;
            case 3: stringStat =  NbBundle.getMessage(RTPartitionPanel.class, "INGRESSOINCORSO"); break;
            case 4: stringStat =  NbBundle.getMessage(RTPartitionPanel.class, "PRONTAINSERIMENTO"); break;
            case 5: {
                boolean inTamper = opts.getBit6();     //bit6 in tamper
                if(!inTamper)
                    stringStat =  NbBundle.getMessage(RTPartitionPanel.class, "INALLARME");
                else
                    stringStat =  NbBundle.getMessage(RTPartitionPanel.class, "INSABOTAGGIO");       
                break;
                }
            case 6: stringStat =  NbBundle.getMessage(RTPartitionPanel.class, "INSERITARITARDOZERO"); break;
        }
        // Armed and immediate gives index 2, armed alone gives 1, and anything not armed gives 0,
        // whatever the immediate bit says.
        if(armed && immediate)
            this.cbState.setSelectedIndex(2);
        else if(armed && !immediate)
            this.cbState.setSelectedIndex(1);
        else
            this.cbState.setSelectedIndex(0);
                    
        
        this.lblStatus.setText(stringStat);
        
        this.pnlImg.setToolTipText(stringStat);
        
        // Registered only after the selection is set, so only a user's choice reaches
        // itemStateChanged.
        this.cbState.addItemListener(this);
        // Enables the combo again after itemStateChanged disabled it while its command was
        // waiting.
        this.cbState.setEnabled(true);
        
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlImg = new PaintPanelCentered(false);
        lblName = new javax.swing.JLabel();
        lblStatus = new javax.swing.JLabel();
        cbState = new javax.swing.JComboBox<>();

        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        setMaximumSize(new java.awt.Dimension(32767, 64));
        setMinimumSize(new java.awt.Dimension(0, 48));
        setPreferredSize(new java.awt.Dimension(376, 64));

        pnlImg.setPreferredSize(new java.awt.Dimension(64, 64));

        GroupLayout pnlImgLayout = new GroupLayout(pnlImg);
        pnlImg.setLayout(pnlImgLayout);
        pnlImgLayout.setHorizontalGroup(
            pnlImgLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 64, Short.MAX_VALUE)
        );
        pnlImgLayout.setVerticalGroup(
            pnlImgLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 62, Short.MAX_VALUE)
        );

        lblName.setFont(lblName.getFont().deriveFont(lblName.getFont().getStyle() | java.awt.Font.BOLD));
        lblName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblName.setText(org.openide.util.NbBundle.getMessage(RTPartitionPanel.class, "RTPartitionPanel.lblName.text")); // NOI18N
        lblName.setMinimumSize(new java.awt.Dimension(0, 16));

        lblStatus.setFont(lblStatus.getFont().deriveFont(lblStatus.getFont().getStyle() | java.awt.Font.ITALIC));
        lblStatus.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblStatus.setText(org.openide.util.NbBundle.getMessage(RTPartitionPanel.class, "RTPartitionPanel.lblStatus.text")); // NOI18N
        lblStatus.setMinimumSize(new java.awt.Dimension(0, 16));

        // These fixed labels are replaced by the localized model in the constructor.
        cbState.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Disinserita", "Inserita", "Immediata" }));
        cbState.setMinimumSize(new java.awt.Dimension(20, 20));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblStatus, GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE)
                            .addComponent(lblName, GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE)))
                    .addComponent(cbState, 0, 168, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlImg, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addComponent(lblName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(lblStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbState, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(pnlImg, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents


    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        if ("RTBroadcast".equals(evt.getPropertyName())) 
        {
            this.updateStats();
        }
    }

    /**
     * JComboBox fires an event for the item being deselected as well, so only the SELECTED one
     * sends a command. Combo indices map to command values as 0 to 3, 1 to 1 and 2 to 2. For
     * example, choosing the immediate entry (index 2) sends 2.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {

        
        
        if(e.getStateChange() == ItemEvent.SELECTED) 
        {
            int value = 0;

            switch(this.cbState.getSelectedIndex()) {
                case 0:
                    value = 3;
                    break;
                case 1:
                    value = 1;
                    break;       
                case 2:
                    value = 2;
                    break;                    

            }

            // The command carries the partition index from the configuration section.
            RealtimeCommand rtc = new RealtimeCommand(this.panel, RealtimeCommand.COMMAND_PARTITION_ARM, this.internalPartition.getIndex(), value);
            this.panel.getRuntime().appendCommand(rtc);            
            // Stays disabled until the next RTBroadcast redraw, so a second choice cannot be
            // queued before the panel has reported the first one.
            this.cbState.setEnabled(false);
            
            
        }
        
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox<String> cbState;
    private javax.swing.JLabel lblName;
    private javax.swing.JLabel lblStatus;
    private javax.swing.JPanel pnlImg;
    // End of variables declaration//GEN-END:variables

    
}
