/*
 * Wizard page that lets the user pick firmware from one of two sources: a list of providers passed
 * in through setFirms, or an external file paired with a device chosen from a combo box. The page
 * also hosts the progress display for the upgrade. Two radio buttons in one group decide the
 * source. Editing the file name or browsing selects the external source, and picking a list entry
 * selects the internal one. Each source-dependent getter checks that radio state and reads from
 * the selected provider or the selected DeviceItem. File-name edits reach listeners as a FileName
 * property change, and resetProgress swaps in a fresh progress handle with new display components.
 */
package org.pelvabex.ksenia.firmware.upgrade;

import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.util.prefs.Preferences;

import javax.swing.AbstractListModel;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.IOProvider;
import org.openide.windows.InputOutput;

/**
 * Registers itself on its own file-name document and firmware list, so that user actions on either
 * side switch the source radio buttons.
 */
public final class FirmwareUpgradeVisualPanel2 extends JPanel implements DocumentListener, ListSelectionListener 
{

    /**
     * The handle is set up as a field initialiser, so it already exists when the constructor calls
     * initComponents, which binds the progress labels and bar to it. resetProgress replaces it, so
     * callers should fetch it through getProgress after any reset.
     */
    private ProgressHandle progress = ProgressHandleFactory.createHandle(
                NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "MSG_FirmwareUpdate"), new Cancellable() {

                    // Returning true reports the cancel request as accepted; no other action is
                    // taken here.
                    public boolean cancel() {
                        return true;
                    }
                });
    
    /**
     * Property for filename
     */
    public static final String PROP_FILENAME="FileName";
    
    /**
     * Creates new form FirmwareUpgradeVisualPanel2
     */
    public FirmwareUpgradeVisualPanel2() 
    {
        // Must run first: every component touched below is created there.
        initComponents();
        
        // Add a document listener to text box
        eFileName.getDocument().addDocumentListener(this);
        
        // The progress labels and bar start hidden; setEnabledComponents(false) shows them once
        // the inputs are locked.
        lblMain.setVisible(false);
        lblDetail.setVisible(false);
        lblMain.setText("");
        lblDetail.setText("");
        pbUpdate.setVisible(false);
        
        // Choosing any firmware in the list switches the source to internal, through valueChanged.
        listFirmwares.addListSelectionListener(this);
        // Insert device list
        cbDevices.setModel(new DefaultComboBoxModel<DeviceItem>(new DeviceItem[] {
            new DeviceItem(NbBundle.getMessage(ProtocolHelper.class, "DEV_Ergo" ),      130, 9,  0 , 0x01DFFF, "busdev.bti"),
            new DeviceItem(NbBundle.getMessage(ProtocolHelper.class, "DEV_Multi" ),       3, 9, 0x0C00, 0x0031FF, "busdev.bti"),
            new DeviceItem(NbBundle.getMessage(ProtocolHelper.class, "DEV_Multi_10" ),  131, 9,  0 , 0x010FFF, "busdev.bti"),
            new DeviceItem(NbBundle.getMessage(ProtocolHelper.class, "DEV_Imago" ),       5, 9, 0x0C00, 0x0031FF, "busdev.bti"),
            new DeviceItem(NbBundle.getMessage(ProtocolHelper.class, "DEV_Pontis" ),      4, 9, 0x1000, 0x0157FF, "busdev.bti"),
            new DeviceItem(NbBundle.getMessage(ProtocolHelper.class, "DEV_VoloIn" ),      8, 9, 0x0C00, 0x0031FF, "busdev.bti"),
            new DeviceItem(NbBundle.getMessage(ProtocolHelper.class, "DEV_Radius" ),      6, 9, 0x0C00, 0x0031FF, "busdev.bti"),
            new DeviceItem(NbBundle.getMessage(ProtocolHelper.class, "DEV_Duo" ),         9, 9,  0 , 0x00BFFF, "busdev.bti"),
            new DeviceItem(NbBundle.getMessage(ProtocolHelper.class, "DEV_Lares" ),       0, 4,   0x1D000000, 0x1D07FFFF, "firmware.bti"),
            new DeviceItem(NbBundle.getMessage(ProtocolHelper.class, "DEV_Gemino" ),      1, 9,  0x1D000000, 0x1D03FFFF,"gsm_module.bti")
            }));
        // Select the first device
        cbDevices.setSelectedIndex(0);
    }

    /**
     * Name used as a page title
     */
    public String getName() 
    {
        // Uses the same bundle key as the progress handle title, so the page title and progress
        // title match.
        return NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "MSG_FirmwareUpdate");
    }

    /**
     * Returns the same list instance as getFWList.
     */
    public JList getListFirmwares() {
        return listFirmwares;
    }

    /**
     * Set the firmware data provided to the panel
     * @param passedData 
     */
    public void setFirms( final GenericFirmwareProvider[] passedData ) 
    {
        // The model keeps a reference to the passed array, so its size and items come from that
        // array. The items are GenericFirmwareProvider objects, which the getters below cast back
        // from getSelectedValue.
        listFirmwares.setModel( new AbstractListModel() 
        {
            GenericFirmwareProvider data[] = passedData;
            public int getSize() 
            {
                // The size follows the array length, so an empty array gives an empty list.
                return data.length;
            }

            public Object getElementAt(int i) 
            {
                return data[i];
            }
        });
        // Get the extended FW change preference
        Preferences pref = NbPreferences.forModule(ProtocolHelper.class);
        // The external-file panel is shown only when the module preference ExtendedFWUPDT is true;
        // it defaults to false, which hides it.
        pnlExternal.setVisible( pref.getBoolean("ExtendedFWUPDT", false) );
        
        // Resets the source to internal and then leaves cbDevices with no selection (index -1).
        // With the external source chosen, the device-based getters therefore need a device picked
        // first.
        rbInternal.setSelected(true);
        // No default selected
        cbDevices.setSelectedIndex(-1);
    }
    
    public String getFilename() 
    {
        // Raw text of the file field, whichever source is selected, unlike getFile, which depends
        // on the source.
        return eFileName.getText();
    }

    /**
     * Get the firmware filename of the selected source
     * @return the filename (without the path)
     */
    public String getFirmwareFilename() 
    {
        // With the internal source a list entry must be selected, because the selected value is
        // cast and used at once; the same precondition holds for every getter below that reads the
        // list.
        if ( rbInternal.isSelected() )
        {
            GenericFirmwareProvider prov = (GenericFirmwareProvider)listFirmwares.getSelectedValue();
            return prov.getFirmwareFilename();
        }
        else
        {
            // Firmware from external file
            return ((DeviceItem)cbDevices.getSelectedItem()).getFileName();
        }
    }

    /**
     * Get the firmware file of the selected source
     * @return the firmware file
     */
    public File getFile() 
    {
        // The internal source yields the provider's hex file. The external source builds a File
        // from the field text, which is resolved against the working directory when the path is
        // relative.
        if ( rbInternal.isSelected() )
        {
            GenericFirmwareProvider prov = (GenericFirmwareProvider)listFirmwares.getSelectedValue();
            return prov.getHexFile();
        }
        else
        {
            // Firmware from external file
            return new File(eFileName.getText());
        }
    }
    /**
     * Get the firmware starting address
     */
    public int getFirmwareStart() 
    {
        // The start address comes from the provider or from the selected DeviceItem, e.g.
        // 0x1D000000 for the ninth device row.
        if ( rbInternal.isSelected() )
        {
            GenericFirmwareProvider prov = (GenericFirmwareProvider)listFirmwares.getSelectedValue();
            return prov.getFirmwareStart();
        }
        else
        {
            // Firmware from external file
            return ((DeviceItem)cbDevices.getSelectedItem()).getStart();
        }
    }
    
    public int getFirmwareEnd() 
    {
        // Paired with getFirmwareStart: for the same ninth row the end is 0x1D07FFFF.
        if ( rbInternal.isSelected() )
        {
            GenericFirmwareProvider prov = (GenericFirmwareProvider)listFirmwares.getSelectedValue();
            return prov.getFirmwareEnd();
        }
        else 
        {
            // Firmware from external file
            return ((DeviceItem)cbDevices.getSelectedItem()).getEnd();
        }
    }
    
    public int getPeripheralIndex() 
    {
        // The internal source gives the provider's value. The external source gives the
        // DeviceItem's second constructor argument, e.g. 130 for the first row.
        if ( rbInternal.isSelected() )
        {
            GenericFirmwareProvider prov = (GenericFirmwareProvider)listFirmwares.getSelectedValue();
            return prov.getPeripheralIndex();
        }
        else
        {
            // Firmware from external file
            return ((DeviceItem)cbDevices.getSelectedItem()).getPeripheralIndex();
        }
    }

    public String getPeripheralName() 
    {
        // External firmware has no product name, so the fixed string EXTERNAL is returned in its
        // place.
        if ( rbInternal.isSelected() )
        {
            GenericFirmwareProvider prov = (GenericFirmwareProvider)listFirmwares.getSelectedValue();
            return prov.getProductName();
        }
        else
        {
            // Firmware from external file
            return "EXTERNAL";
        }
    }
    
    public int getPeripheralMinorVersion() 
    {
        // -1 signals that no minor version is known for an external file.
        if ( rbInternal.isSelected() )
        {
            GenericFirmwareProvider prov = (GenericFirmwareProvider)listFirmwares.getSelectedValue();
            return prov.getMinorVersion();
        }
        else
        {
            // Firmware from external file
            return -1;
        }
    }
    
    public int getPeripheralBuildVersion() 
    {
        // Uses the same -1 convention as getPeripheralMinorVersion.
        if ( rbInternal.isSelected() )
        {
            GenericFirmwareProvider prov = (GenericFirmwareProvider)listFirmwares.getSelectedValue();
            return prov.getBuildVersion();
        }
        else
        {
            // Firmware from external file
            //  NOT available in this panel
            return -1;
        }
    }
    
    public int getUpdateMode() 
    {
        // The internal source gives the provider's mode. The external source gives the
        // DeviceItem's third constructor argument: 9 for every device row except the ninth, which
        // has 4.
        if ( rbInternal.isSelected() )
        {
            GenericFirmwareProvider prov = (GenericFirmwareProvider)listFirmwares.getSelectedValue();
            return prov.getFirmwareUpdateMode();
        }
        else
            return ((DeviceItem)cbDevices.getSelectedItem()).getUpdateMode();
    }

    public void setFileName(String fileName) {
        // Setting the text triggers the document listener, so this also selects the external
        // source and fires a FileName property change.
        eFileName.setText(fileName);
    }

    /**
     * Get the listbox component
     */
    public JList getFWList() {
        return listFirmwares;
    }

    /**
     * Enable / disable mendatory components
     * in the firmware page
     * @param enabled 
     */
    public void setEnabledComponents( boolean enabled )
    {
        // Only the file field and the browse button are toggled; the list, combo box and radio
        // buttons keep their state.
        eFileName.setEnabled(enabled);
        btnBrowse.setEnabled(enabled);
        // Visibility is the inverse of enabled, so the progress labels and bar appear exactly
        // while the inputs are locked.
        lblMain.setVisible(!enabled);
        lblDetail.setVisible(!enabled);
        pbUpdate.setVisible(!enabled);
    }
    
    /**
     * Reset and assign a new Progress bar control
     */
    public void resetProgress()
    {
        // Create a new progress handle
        progress = ProgressHandleFactory.createHandle(
                                NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "MSG_FirmwareUpdate"), new Cancellable() {

                                    // Same accept-on-cancel behaviour as the handle created in the
                                    // field initialiser.
                                    public boolean cancel() {
                                        return true;
                                    }
        });
        // Remove the old controls
        pnlProgress.remove(lblDetail);
        // Together with the removal above, takes out the components bound to the previous handle
        // before new ones bound to the new handle are made.
        pnlProgress.remove(lblMain);
        pnlProgress.remove(pbUpdate);
        
        // Create the new controls
        pnlProgress.setLayout(new BoxLayout(pnlProgress, BoxLayout.PAGE_AXIS) );
        // pnlProgress has just been switched from the designer's GroupLayout to a vertical
        // BoxLayout, so the new components stack in the order they are added below.
        lblDetail = ProgressHandleFactory.createDetailLabelComponent(progress);
        lblDetail.setSize(lblDetail.getPreferredSize().width, 24);
        lblMain = ProgressHandleFactory.createMainLabelComponent(progress);
        // Bold main label, matching the style set in initComponents.
        lblMain.setFont(lblMain.getFont().deriveFont(lblMain.getFont().getStyle()  | Font.BOLD  ));
        lblMain.setSize(lblMain.getPreferredSize().width, 24);
        pbUpdate = (JProgressBar)ProgressHandleFactory.createProgressComponent(progress);
        // The preferred height is fixed at 24 because the BoxLayout sizes children from their
        // preferred sizes; setSize alone would be replaced at the next layout pass.
        pbUpdate.setPreferredSize(new Dimension(pbUpdate.getPreferredSize().width, 24) );
        pbUpdate.setSize(pbUpdate.getPreferredSize().width, 24);
        
        // Two empty labels 12 pixels high act as gaps between the main label, the detail label and
        // the bar.
        JLabel spacer1 = new JLabel();
        JLabel spacer2 = new JLabel();
        spacer1.setPreferredSize(new Dimension(lblMain.getPreferredSize().width, 12));
        spacer2.setPreferredSize(new Dimension(lblMain.getPreferredSize().width, 12));
        // Add the new controls
        pnlProgress.add(lblMain);
        pnlProgress.add(spacer1);
        pnlProgress.add(lblDetail);
        pnlProgress.add(spacer2);
        pnlProgress.add(pbUpdate);        
    }

    /**
     * Returns the current handle; after resetProgress, handles returned earlier are no longer tied
     * to the visible components.
     */
    public ProgressHandle getProgress() {
        return progress;
    }
    
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Designer-generated layout. The list and combo box models set here are placeholders that
        // the constructor and setFirms replace.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        listFirmwares = new javax.swing.JList();
        rbInternal = new javax.swing.JRadioButton();
        pnlExternal = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        btnBrowse = new javax.swing.JButton();
        eFileName = new javax.swing.JTextField();
        rbExternal = new javax.swing.JRadioButton();
        cbDevices = new javax.swing.JComboBox();
        jLabel2 = new javax.swing.JLabel();
        pnlProgress = new javax.swing.JPanel();
        // These three components are bound to the handle from the field initialiser and stay so
        // until resetProgress replaces them.
        lblMain = ProgressHandleFactory.createMainLabelComponent(progress);
        lblDetail = ProgressHandleFactory.createDetailLabelComponent(progress);
        pbUpdate = (JProgressBar)ProgressHandleFactory.createProgressComponent(progress);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "FirmwareUpgradeVisualPanel2.jPanel1.border.title"))); // NOI18N

        listFirmwares.setModel(new javax.swing.AbstractListModel() {
            // Placeholder items; setFirms installs the real provider model.
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        // Single selection keeps getSelectedValue unambiguous for the source-dependent getters.
        listFirmwares.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(listFirmwares);

        // buttonGroup2 makes the internal and external radio buttons mutually exclusive, so
        // checking rbInternal alone decides the source.
        buttonGroup2.add(rbInternal);
        // The internal source is the default from construction on.
        rbInternal.setSelected(true);
        org.openide.awt.Mnemonics.setLocalizedText(rbInternal, org.openide.util.NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "FirmwareUpgradeVisualPanel2.rbInternal.text")); // NOI18N

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(rbInternal, javax.swing.GroupLayout.DEFAULT_SIZE, 484, Short.MAX_VALUE)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 484, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(rbInternal)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE))
        );

        pnlExternal.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "FirmwareUpgradeVisualPanel2.pnlExternal.border.title"))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "FirmwareUpgradeVisualPanel2.jLabel1.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(btnBrowse, org.openide.util.NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "FirmwareUpgradeVisualPanel2.btnBrowse.text")); // NOI18N
        btnBrowse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBrowseActionPerformed(evt);
            }
        });

        eFileName.setText(org.openide.util.NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "FirmwareUpgradeVisualPanel2.eFileName.text")); // NOI18N

        buttonGroup2.add(rbExternal);
        org.openide.awt.Mnemonics.setLocalizedText(rbExternal, org.openide.util.NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "FirmwareUpgradeVisualPanel2.rbExternal.text")); // NOI18N

        // Placeholder strings; the constructor replaces them with DeviceItem objects, which the
        // getters cast to.
        cbDevices.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Gemino", "Ergo", "Multi" }));

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel2, org.openide.util.NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "FirmwareUpgradeVisualPanel2.jLabel2.text")); // NOI18N

        javax.swing.GroupLayout pnlExternalLayout = new javax.swing.GroupLayout(pnlExternal);
        pnlExternal.setLayout(pnlExternalLayout);
        pnlExternalLayout.setHorizontalGroup(
            pnlExternalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlExternalLayout.createSequentialGroup()
                .addGroup(pnlExternalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(rbExternal, javax.swing.GroupLayout.DEFAULT_SIZE, 472, Short.MAX_VALUE)
                    .addGroup(pnlExternalLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(pnlExternalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlExternalLayout.createSequentialGroup()
                                .addGroup(pnlExternalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, pnlExternalLayout.createSequentialGroup()
                                        .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 111, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(cbDevices, 0, 262, Short.MAX_VALUE))
                                    .addComponent(eFileName, javax.swing.GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btnBrowse)))))
                .addContainerGap())
        );
        pnlExternalLayout.setVerticalGroup(
            pnlExternalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlExternalLayout.createSequentialGroup()
                .addComponent(rbExternal)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlExternalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(eFileName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnBrowse))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlExternalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cbDevices, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        lblMain.setFont(lblMain.getFont().deriveFont(lblMain.getFont().getStyle() | java.awt.Font.BOLD));
        org.openide.awt.Mnemonics.setLocalizedText(lblMain, org.openide.util.NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "FirmwareUpgradeVisualPanel2.lblMain.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(lblDetail, org.openide.util.NbBundle.getMessage(FirmwareUpgradeVisualPanel2.class, "FirmwareUpgradeVisualPanel2.lblDetail.text")); // NOI18N

        // This GroupLayout lasts only until resetProgress switches pnlProgress to a BoxLayout.
        javax.swing.GroupLayout pnlProgressLayout = new javax.swing.GroupLayout(pnlProgress);
        pnlProgress.setLayout(pnlProgressLayout);
        pnlProgressLayout.setHorizontalGroup(
            pnlProgressLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(lblDetail, javax.swing.GroupLayout.DEFAULT_SIZE, 496, Short.MAX_VALUE)
            .addComponent(pbUpdate, javax.swing.GroupLayout.DEFAULT_SIZE, 496, Short.MAX_VALUE)
            .addComponent(lblMain, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 496, Short.MAX_VALUE)
        );
        pnlProgressLayout.setVerticalGroup(
            pnlProgressLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlProgressLayout.createSequentialGroup()
                .addComponent(lblMain)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblDetail)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pbUpdate, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // Vertically the list and external panels stretch with the page, while the progress panel
        // keeps its preferred height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlExternal, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlProgress, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlExternal, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlProgress, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Lets the user pick a file, writes several forms of its path to the Wizard output tab, then
     * puts the plain path into the file field.
     */
    private void btnBrowseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBrowseActionPerformed

        //Create a file chooser
        JFileChooser fc = new JFileChooser();
        //In response to a button click:
        int returnVal = fc.showOpenDialog(this);
        // Nothing to do when the dialog was cancelled
        if (returnVal != JFileChooser.APPROVE_OPTION)
        {
            return;
        }
        // Passing false to getIO reuses an existing tab of that name instead of always opening a
        // new one.
        InputOutput io = IOProvider.getDefault().getIO("Wizard", false);
        io.getOut().println("File: "+fc.getSelectedFile());
        io.getOut().println("Absolute path : "+fc.getSelectedFile().getAbsolutePath());
        try 
        {
        // Canonical path resolution can throw IOException; the error is reported and the remaining
        // lines are still written.
        io.getOut().println("Canonical path: "+ fc.getSelectedFile().getCanonicalPath());
        }
        catch (IOException ex) 
        {
            Exceptions.printStackTrace(ex);
        }
        io.getOut().println("Simple path   : "+ fc.getSelectedFile().getPath());
        io.getOut().println("Filename      : "+fc.getSelectedFile().getName());
        // The setText that follows also reaches insertUpdate, which selects the external source
        // and fires the FileName change before the explicit selection below.
        io.getOut().close();
        // Set the filename
        eFileName.setText( fc.getSelectedFile().getPath() );
        // Activate the external file selection
        rbExternal.setSelected(true);
    }//GEN-LAST:event_btnBrowseActionPerformed

    // Implementation of DocumentListener
    public void insertUpdate(DocumentEvent e) 
    {
        // Change event for filename
        if ( e.getDocument() == eFileName.getDocument() )
        {
            // Only events from the file field's own document count; any edit there switches the
            // source to external.
            rbExternal.setSelected(true);
            // Old and new values 0 and 1 differ, so the event is never suppressed as an unchanged
            // value; only the event itself carries information.
            firePropertyChange(PROP_FILENAME, 0, 1);
        }
    }
    
    public void removeUpdate(DocumentEvent e) 
    {
        // Deletions are handled like insertions, so clearing the field also switches to external
        // and fires FileName. setText on a non-empty field sends a removal and then an insertion,
        // so it fires twice.
        insertUpdate(e);
    }
    
    public void changedUpdate(DocumentEvent e) 
    {
        // Attribute changes take the same path as insertions and removals.
        insertUpdate(e);
    }
    
    // Implementation of listSelectionListener
    public void valueChanged(ListSelectionEvent e) {
        // Selected internal FW
        rbInternal.setSelected(true);
    }
    
    /**
     * Helper class for handle the device and parameter list
     */
    private class DeviceItem
    {
        /**
         * Fixed parameter set used when the source is an external file; toString supplies the text
         * shown in the combo box.
         */
        private final String description;
        private final int peripheralIndex;
        private final int start;
        private final int end;
        private final int updateMode;
        private final String filename;

        /**
         * The argument order puts the update mode before the address range, unlike the field
         * order. The ninth row (0, 4, 0x1D000000, 0x1D07FFFF, firmware.bti) gives index 0, mode 4,
         * start 0x1D000000 and end 0x1D07FFFF.
         */
        public DeviceItem(String description, int peripheralIndex, int mode, int fwStart, int fwEnd, String filename ) 
        {
            this.description = description;
            this.peripheralIndex = peripheralIndex;
            this.start = fwStart;
            this.end =fwEnd;
            this.updateMode = mode;
            this.filename = filename;
        }

        public int getPeripheralIndex() {
            return peripheralIndex;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        public int getUpdateMode() {
            return updateMode;
        }

        @Override
        public String toString() {
            // The combo box renders items through toString, so this localized description is what
            // the user sees.
            return description;
        }

        public String getFileName()
        {
            // File name without a path, returned by getFirmwareFilename for the external source.
            return filename;
        }
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnBrowse;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    /**
     * Holds DeviceItem entries once the constructor has run.
     */
    private javax.swing.JComboBox cbDevices;
    private javax.swing.JTextField eFileName;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * lblDetail, lblMain and pbUpdate are reassigned by resetProgress, so references taken earlier
     * may point to removed components.
     */
    private javax.swing.JLabel lblDetail;
    private javax.swing.JLabel lblMain;
    /**
     * Holds GenericFirmwareProvider entries once setFirms has run.
     */
    private javax.swing.JList listFirmwares;
    private javax.swing.JProgressBar pbUpdate;
    private javax.swing.JPanel pnlExternal;
    private javax.swing.JPanel pnlProgress;
    private javax.swing.JRadioButton rbExternal;
    /**
     * Its selection state alone decides which source every source-dependent getter reads.
     */
    private javax.swing.JRadioButton rbInternal;
    // End of variables declaration//GEN-END:variables
}
