/*
 * A Swing panel that asks the user to confirm a firmware upgrade and then shows its progress. It
 * displays the target device name, the new version number and a bold prompt, with a progress bar
 * under them. The bar is built from a NetBeans ProgressHandle created in the constructor. Callers
 * get that handle through getProgress() to report work on the bar, and get the prompt label
 * through getLabel() to change its text.
 */
package org.pelvabex.ksenia.firmware.upgrade;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.Cancellable;
import org.openide.util.NbBundle;

public class SpecificFirmwareUpgrade extends javax.swing.JPanel {
    /**
     * The device and version values are read only by initComponents. Each constructor must
     * therefore set them before calling it, and later changes do not reach the labels.
     */
    private String device;
    private int version;
    private ProgressHandle progressHandle;

    /** Creates new form SpecificFirmwareUpgrade */
    public SpecificFirmwareUpgrade() {
        // The handle has to exist before initComponents runs, because the progress bar is created
        // from it. With the steps reversed, progressHandle would still be null at that point.
        progressHandle = ProgressHandleFactory.createHandle ( NbBundle.getMessage ( FirmwareUpgradeVisualPanel2.class, "MSG_FirmwareUpdate" ),
        new Cancellable() {
                // This returns true, which accepts any cancel request. Nothing in this panel stops
                // work in response.
                public boolean cancel() {
                    return true;
                }}
        );
        initComponents();
    }

    /**
     * Unlike the no-argument constructor, this one fills in the device and version labels. There,
     * device stays null and version stays 0.
     */
    public SpecificFirmwareUpgrade( String device, int version ) {
        this.device = device;
        this.version = version;

        progressHandle = ProgressHandleFactory.createHandle ( NbBundle.getMessage ( FirmwareUpgradeVisualPanel2.class, "MSG_FirmwareUpdate" ),
        new Cancellable() {
                public boolean cancel() {
                    return true;
                }}
        );
        initComponents();

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblDevice = new javax.swing.JLabel();
        lblNewVersion = new javax.swing.JLabel();
        lblNewVersionValue = new javax.swing.JLabel();
        lblDeviceValue = new javax.swing.JLabel();
        lblProceed = new javax.swing.JLabel();
        // The bar is the visual component of progressHandle. Calls made on the handle returned by
        // getProgress() therefore show up here.
        prgFirmwareUpgrade = ( JProgressBar ) ProgressHandleFactory.createProgressComponent( progressHandle );

        org.openide.awt.Mnemonics.setLocalizedText(lblDevice, org.openide.util.NbBundle.getMessage(SpecificFirmwareUpgrade.class, "SpecificFirmwareUpgrade.lblDevice.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(lblNewVersion, org.openide.util.NbBundle.getMessage(SpecificFirmwareUpgrade.class, "SpecificFirmwareUpgrade.lblNewVersion.text")); // NOI18N

        // The version appears as a plain decimal number, for example "0" when the no-argument
        // constructor was used.
        org.openide.awt.Mnemonics.setLocalizedText(lblNewVersionValue, String.valueOf( version ) );

        org.openide.awt.Mnemonics.setLocalizedText(lblDeviceValue, device ); // NOI18N

        // Style 1 is bold, at 11 points, so the prompt stands out from the other labels.
        lblProceed.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(lblProceed, org.openide.util.NbBundle.getMessage(SpecificFirmwareUpgrade.class, "SpecificFirmwareUpgrade.lblProceed.text")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The progress bar stretches across the full width. The labels sit in two columns, names
        // on the left and values on the right, 18 pixels apart. A flexible gap of up to 187 pixels
        // absorbs the remaining width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(prgFirmwareUpgrade, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(lblNewVersion)
                                    .addComponent(lblDevice))
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(lblDeviceValue)
                                    .addComponent(lblNewVersionValue)))
                            .addComponent(lblProceed))
                        .addGap(0, 187, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // From top to bottom come the device row, the version row 18 pixels lower, and the prompt
        // 26 pixels below that. Then there is a stretchable gap of at least 30 pixels, the bar,
        // and a 29 pixel bottom margin.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblDevice)
                    .addComponent(lblDeviceValue))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblNewVersion)
                    .addComponent(lblNewVersionValue))
                .addGap(26, 26, 26)
                .addComponent(lblProceed)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 30, Short.MAX_VALUE)
                .addComponent(prgFirmwareUpgrade, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(29, 29, 29))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * This returns the same handle that drives prgFirmwareUpgrade.
     */
    public ProgressHandle getProgress() {
        return progressHandle;
    }

    /**
     * This returns the bold prompt label rather than a copy, so text set on it appears in the
     * panel.
     */
    public JLabel getLabel() {
        return lblProceed;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel lblDevice;
    private javax.swing.JLabel lblDeviceValue;
    private javax.swing.JLabel lblNewVersion;
    private javax.swing.JLabel lblNewVersionValue;
    private javax.swing.JLabel lblProceed;
    private javax.swing.JProgressBar prgFirmwareUpgrade;
    // End of variables declaration//GEN-END:variables

}
