/*
 * Shows the live state of one output as a row with its name, its peripheral and terminal, a status
 * text, an LED image and a toggle button. The constructor builds the widgets, keeps the
 * configuration section, the realtime section and the Lares model, then draws the first state with
 * updateStats. Each "RTBroadcast" property change redraws the row from the realtime section.
 * Pressing the button queues an activation command on the Lares runtime and disables the button
 * until the next redraw enables it again. Outputs with flag bit 3 set take their value from a
 * slider dialog rather than from the button state.
 */
package org.pelvabex.ksenia.lares.realtime;

import java.beans.PropertyChangeEvent;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresHelper;
import org.pelvabex.ksenia.lares.PaintPanelCentered;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class RTOutputPanel extends javax.swing.JPanel implements java.beans.PropertyChangeListener {

    /**
     * Configuration section of the output: gives the description shown in lblName and the index
     * sent with commands and used for peripheral lookups.
     */
    private GeneralSection internalOutput;
    /**
     * Realtime section of the output: its flags and activation counter are read again on every
     * redraw.
     */
    private GeneralSection internalRTOutput;
    /**
     * Device model, used for the label lookups and to reach the runtime that queues commands.
     */
    private Lares panel;

    /**
     * Creates new form RTOutputPanel
     */
    public RTOutputPanel(Lares lares, GeneralSection theOutput, GeneralSection theOutputRT) {
        // Must run before anything else, because every later line writes into components that
        // initComponents creates.
        this.initComponents();
        
        this.internalRTOutput = theOutputRT;
        this.internalOutput = theOutput;
        this.panel = lares;        
        
        // Text has the form "peripheral [terminal]", and it is set only here, so broadcasts never
        // refresh it.
        lblAssigned.setText(LaresHelper.matchOutputOnPeripheral(lares, this.internalOutput.getIndex()) + " [" + LaresHelper.getTerminal(lares, true, this.internalOutput.getIndex()) + "]");
        
        updateStats();
        
    }

    /**
     * Works out one of three states in this priority order: unused when flag bit 5 is set, active
     * when the activation counter is not zero, otherwise at rest. The button follows only the
     * active test, so an unused output with a non-zero counter shows a grey LED beside a selected
     * button.
     */
    private void updateStats()
    {
        // descrizione
        
        this.lblName.setText(this.internalOutput.getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString());
        
        // The same flags are read again from the section inside the analog check below.
        Bit8SubSection opts = (Bit8SubSection) this.internalRTOutput.getSubSection(Lares.SUB_RT_OUTPUTS_FLAGS);
        
        // attiva se il contatore di attivazione è diverso da zero
        
        boolean active = ((Integer)this.internalRTOutput.getSubSection(Lares.SUB_RT_OUTPUTS_CNT_ATTIVAZIONE).getValue()) != 0;
        boolean unused = opts.getBit5(); //bit5
        // This default text is kept only by the unused branch, because both other branches
        // overwrite it.
        String stringStat = NbBundle.getMessage(RTOutputPanel.class, "NONUSATA");

        if (unused)
        {
            ((PaintPanelCentered)pnlImg).setImage(KseniaGraphicProvider.getDefault().loadImage("LedGrigio32.png"));
        }        
        else if (active)
        {
            stringStat = NbBundle.getMessage(RTOutputPanel.class, "ATTIVA");
            ((PaintPanelCentered)pnlImg).setImage(KseniaGraphicProvider.getDefault().loadImage("LedRosso32.png"));
            // se è un'uscita analogica aggiungo il valore
            if(((Bit8SubSection)this.internalRTOutput.getSubSection(Lares.SUB_RT_OUTPUTS_FLAGS)).getBit3())
            {
                    // Takes the absolute counter value and divides it by 24.2 to get the volts
                    // shown. For example, a counter of 121 gives 5.0, and so does -121.
                    float volts = Math.abs(((int)this.internalRTOutput.getSubSection(Lares.SUB_RT_OUTPUTS_CNT_ATTIVAZIONE).getValue())) / (float)24.2;                    
                    // Uses one decimal, so the text becomes the active text followed by "5.0" and
                    // " V".
                    stringStat = stringStat + " " + String.format("%.1f%n",volts) + " V";
            }
            
        }
        else
        {
            stringStat = NbBundle.getMessage(RTOutputPanel.class, "ARIPOSO");
            ((PaintPanelCentered)pnlImg).setImage(KseniaGraphicProvider.getDefault().loadImage("LedVerde32.png"));         
        }

        // Selection, icon and tooltip here are what btnBypassActionPerformed reads back as the
        // requested state.
        if (active)
        {
            this.btnBypass.setIcon(KseniaGraphicProvider.getDefault().loadIcon("contact_id_cross32.png"));
            this.btnBypass.setSelected(true);
            this.btnBypass.setToolTipText(NbBundle.getMessage(RTOutputPanel.class, "TTP_Attiva"));
        }
        else
        {
            this.btnBypass.setIcon(KseniaGraphicProvider.getDefault().loadIcon("contact_id32.png"));
            this.btnBypass.setSelected(false);
            this.btnBypass.setToolTipText(NbBundle.getMessage(RTOutputPanel.class, "TTP_Riposo"));
        }
        // Enables the button again after btnBypassActionPerformed disabled it, so only one command
        // per redraw can be sent from this row.
        this.btnBypass.setEnabled(true);
        this.lblStatus.setText(stringStat);
        
        // The LED tooltip repeats the status text.
        this.pnlImg.setToolTipText(stringStat);
        
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToggleButton1 = new javax.swing.JToggleButton();
        // Created as a PaintPanelCentered because updateStats casts pnlImg to that type to set its
        // image.
        pnlImg = new PaintPanelCentered();
        lblName = new javax.swing.JLabel();
        lblStatus = new javax.swing.JLabel();
        lblAssigned = new javax.swing.JLabel();
        btnBypass = new javax.swing.JToggleButton();

        jToggleButton1.setText(org.openide.util.NbBundle.getMessage(RTOutputPanel.class, "RTOutputPanel.jToggleButton1.text")); // NOI18N

        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        setMaximumSize(new java.awt.Dimension(32767, 64));
        setMinimumSize(new java.awt.Dimension(0, 48));
        setPreferredSize(new java.awt.Dimension(376, 32));

        pnlImg.setPreferredSize(new java.awt.Dimension(32, 32));

        GroupLayout pnlImgLayout = new GroupLayout(pnlImg);
        pnlImg.setLayout(pnlImgLayout);
        pnlImgLayout.setHorizontalGroup(
            pnlImgLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );
        pnlImgLayout.setVerticalGroup(
            pnlImgLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 33, Short.MAX_VALUE)
        );

        lblName.setFont(lblName.getFont().deriveFont(lblName.getFont().getStyle() | java.awt.Font.BOLD));
        lblName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblName.setText(org.openide.util.NbBundle.getMessage(RTOutputPanel.class, "RTOutputPanel.lblName.text")); // NOI18N
        lblName.setMinimumSize(new java.awt.Dimension(0, 16));

        lblStatus.setFont(lblStatus.getFont().deriveFont(lblStatus.getFont().getStyle() | java.awt.Font.ITALIC));
        lblStatus.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblStatus.setText(org.openide.util.NbBundle.getMessage(RTOutputPanel.class, "RTOutputPanel.lblStatus.text")); // NOI18N

        lblAssigned.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblAssigned.setText(org.openide.util.NbBundle.getMessage(RTOutputPanel.class, "RTOutputPanel.lblAssigned.text")); // NOI18N
        lblAssigned.setMinimumSize(new java.awt.Dimension(0, 16));

        btnBypass.setText(org.openide.util.NbBundle.getMessage(RTOutputPanel.class, "RTOutputPanel.btnBypass.text")); // NOI18N
        btnBypass.setPreferredSize(new java.awt.Dimension(32, 32));
        btnBypass.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBypassActionPerformed(evt);
            }
        });

        // Puts the stacked labels on the left, then a 24-pixel gap, the LED panel and the button.
        // Vertically, name and assigned label sit beside the image and button, and the status
        // label goes below them.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(lblStatus, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE)
                    .addComponent(lblAssigned, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE)
                    .addComponent(lblName, GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE))
                .addGap(24, 24, 24)
                .addComponent(pnlImg, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnBypass, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblName, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblAssigned, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                    .addComponent(pnlImg, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnBypass, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblStatus)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The toggle button has already changed its selection when this runs, so selected means
     * activate (1) and not selected means release (0). For an analog output the dialog value
     * replaces that. If the dialog is not confirmed with OK, no command is sent and the button
     * stays enabled, with its toggled selection left as it is until the next redraw resets it.
     */
    private void btnBypassActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBypassActionPerformed
       RealtimeCommand rtc;
       int value=0;
       
       if (this.btnBypass.isSelected())
       {
          value = 1;
       }
       else
       {
          value = 0;       
       }
              
       // se il bit 3 è attivo è un'uscita analogica

       if(((Bit8SubSection)this.internalRTOutput.getSubSection(Lares.SUB_RT_OUTPUTS_FLAGS)).getBit3())
         {
             AnalogOutputSliderPanel pnlChoice;
             pnlChoice = new AnalogOutputSliderPanel();
             
             // Only a result equal to OK_OPTION counts as confirmation; closing the dialog in any
             // other way sends nothing.
             if (DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(pnlChoice)).equals(NotifyDescriptor.OK_OPTION))
             {
                value = pnlChoice.getAnalogValue();   

                // The command uses the index from the configuration section, not from the realtime
                // section.
                rtc = new RealtimeCommand(this.panel, RealtimeCommand.COMMAND_OUT_ACTIVATION, this.internalOutput.getIndex(), value);
                this.panel.getRuntime().appendCommand(rtc);
                // Stays disabled until the next RTBroadcast redraw calls updateStats.
                this.btnBypass.setEnabled(false);
             }         
         }
       else         
       {
            rtc = new RealtimeCommand(this.panel, RealtimeCommand.COMMAND_OUT_ACTIVATION, this.internalOutput.getIndex(), value);
            this.panel.getRuntime().appendCommand(rtc);
            this.btnBypass.setEnabled(false);
       }
           
       
    }//GEN-LAST:event_btnBypassActionPerformed

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        // Other property names are ignored.
        if ("RTBroadcast".equals(evt.getPropertyName())) 
        {
            this.updateStats();
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JToggleButton btnBypass;
    private javax.swing.JToggleButton jToggleButton1;
    private javax.swing.JLabel lblAssigned;
    private javax.swing.JLabel lblName;
    private javax.swing.JLabel lblStatus;
    private javax.swing.JPanel pnlImg;
    // End of variables declaration//GEN-END:variables
}
