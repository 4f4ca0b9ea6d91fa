/*
 * Shows the live state of one bus peripheral as a Swing panel row. The row holds the peripheral's
 * name, serial, firmware build, battery and mains readings, a status icon and an optional fault
 * line. The constructor takes the type code from the serial, fixes the panel height and calls
 * updateStats. updateStats reads the realtime, versions, RAM and fault sections of the Lares
 * object and refreshes every label. propertyChange calls updateStats again on each "RTBroadcast"
 * event. The popup menu item writes the detected serial and byte-swapped address into the
 * configuration section. getAvailableVersion and getFirmwareProvider map the type code and build
 * to firmware found through Lookup, and isOldBuild compares against that version.
 */
package org.pelvabex.ksenia.lares.realtime;

import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;

import org.ksenia.firmware.auxi.FirmwareAuxi;
import org.ksenia.firmware.auxi.FirmwareAuxi10;
import org.ksenia.firmware.divide.FirmwareDivide;
import org.ksenia.firmware.duo.FirmwareDuo;
import org.ksenia.firmware.duo.FirmwareDuoOld;
import org.ksenia.firmware.ergo.FirmwareErgoMS;
import org.ksenia.firmware.ergo.FirmwareNewErgo;
import org.ksenia.firmware.gemino.FirmwareGemino;
import org.ksenia.firmware.imago.FirmwareImago;
import org.ksenia.firmware.lares.FirmwareLares16;
import org.ksenia.firmware.opis.FirmwareOpis;
import org.ksenia.firmware.pontis.FirmwarePontis;
import org.ksenia.firmware.radius.FirmwareRadius;
import org.ksenia.firmware.volo.in.FirmwareVoloIn;
import org.pelvabex.ksenia.firmware.upgrade.GenericFirmwareProvider;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.PaintPanelCentered;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Acts as a PropertyChangeListener so that whoever broadcasts realtime updates can keep this row
 * current; it must be registered as a listener elsewhere for that to happen.
 */
public class RTPeripheralPanel extends javax.swing.JPanel implements PropertyChangeListener{
    /**
     * internalPeri is the configuration entry, which gives the description, serial and address
     * subsections. internalRTPeri is the realtime entry, which gives flags, index, serial and
     * address. Their getIndex values select rows in the versions, RAM and fault tables.
     */
    private GeneralSection internalPeri, internalRTPeri;
    private Lares panel;
    /**
     * Cached by updateStats so that the menu action can copy the last seen values without reading
     * the realtime section again.
     */
    private long serial=0;
    private int address =0;;
    private boolean isSiren; 
	private String stringStat; 
	private String iconName;
	/**
	 * Bits 2, 1 and 0 of the realtime flags byte, read in that order; together they choose the
	 * status text and icon.
	 */
	private Boolean att,prev,sab;
	/**
	 * Set only in the final else branch of the status table; it makes updateStats collapse the
	 * row.
	 */
	private boolean shouldHide;
	/**
	 * Holds the zero-padded hex serial during one updateStats run and is set to null at its end.
	 */
	private StringBuilder sb;
	private boolean isErgo, isOpis;
	/**
	 * 16-bit firmware build for this peripheral, read from the versions section; it also steers
	 * provider selection for types 02, 03 and 0b.
	 */
	private int build;
	private Integer state;
	/**
	 * True while the high nibble of the RAM state byte is 0xD.
	 */
	private boolean isUpdating;
	private DecimalFormat nf;
	private Integer batt;
	private float val;
	private Bit8SubSection b8flags;
	/**
	 * First two hex digits of the serial, set once in the constructor and never recomputed.
	 * Long.toHexString yields lowercase digits, so a serial of 0x0A123456 gives "0a". That is why
	 * the code compares with toUpperCase or lists both "0a" and "0A".
	 */
	private String peripheralType;
	private GenericFirmwareProvider fwProvider;
	
    /** Creates new form RTPeripheralPanel */
    public RTPeripheralPanel(Lares lares, GeneralSection thePeri, 
			GeneralSection thePeriRT){
		// initComponents must run before any label is touched below.
		super();
		initComponents();
		internalRTPeri = thePeriRT;
		internalPeri = thePeri;
		
		panel = lares;
		// The status text is still set on every refresh, but only the image tooltip shows it.
		lblStatus.setVisible(false);
		// Example: a serial of 0x0A123456 becomes "a123456" from toHexString, is padded to
		// "0a123456", and gives a type code of "0a".
		sb = new StringBuilder(org.pelvabex.ksenia.common.CommonLib.padLeft(Long.toHexString(
			(Long)internalRTPeri.getSubSection(Lares.SUB_RT_PERIPHERALS_SN).getValue()),8,'0'));
			peripheralType = sb.substring(0,2);
			
		// The types 0A, 05 and 06 get a taller row, 90 instead of 64 pixels, to make room for
		// pnlFaults, which updateStats shows only for these types.
		isOpis = sb.substring(0,2).toUpperCase().equals("0A") || sb.substring(0,2).toUpperCase().equals("05") ||
			sb.substring(0,2).toUpperCase().equals("06"); 
		if (isOpis){
			this.setPreferredSize(new Dimension(getPreferredSize().width,90));
			this.setMinimumSize(new Dimension(0,90));
			this.setMaximumSize(new Dimension(Integer.MAX_VALUE,90));
		} else {
			this.setPreferredSize(new Dimension(getPreferredSize().width,64));
			this.setMinimumSize(new Dimension(0,64));
			this.setMaximumSize(new Dimension(Integer.MAX_VALUE,64));
		}
		// Fills all labels right away, so the row is complete before the first broadcast arrives.
		updateStats();
	}
	
	/**
	 * Recomputes every displayed value from the sections. It runs on each broadcast, so it
	 * re-reads all data and resets shouldHide each time rather than relying on earlier state.
	 */
	private void updateStats(){
		shouldHide=false;
		
		b8flags = (Bit8SubSection) internalRTPeri.getSubSection(Lares.SUB_RT_PERIPHERALS_FLAGS);
		att = b8flags.getBit2();
		prev = b8flags.getBit1();
		sab = b8flags.getBit0();
		int index= (Integer)internalRTPeri.getSubSection(Lares.SUB_RT_PERIPHERALS_INDEX).getValue();
		// When bit 1 is set, the name comes from the peripheral map entry chosen by the realtime
		// index. Otherwise the default description of the configuration entry is shown.
		if (prev == true) {
			lblName.setText(panel.getPeripheralMap().getSectionAtIndex(index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString());
		} else {
			lblName.setText(((StringSubSection)internalPeri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION)).getDefaultValue().toString());
		}
		// Rebuilt on every call because the end of this method sets sb to null.
		sb = new StringBuilder(org.pelvabex.ksenia.common.CommonLib.padLeft(Long.toHexString(
			(Long)internalRTPeri.getSubSection(Lares.SUB_RT_PERIPHERALS_SN).getValue()),8,'0'));	
		// Type codes are matched against the lowercase peripheralType, so the uppercase "0A" only
		// matches through toUpperCase. The type 0a sets isErgo, isSiren and isOpis together.
		isErgo = peripheralType.equals("02") || peripheralType.equals("09") || peripheralType.toUpperCase().equals("0A");
		isSiren = peripheralType.equals("05")||peripheralType.equals("06") || peripheralType.toUpperCase().equals("0A");
		isOpis = peripheralType.toUpperCase().equals("0A") || peripheralType.toUpperCase().equals("05") ||
			peripheralType.toUpperCase().equals("06");
		// The battery and mains labels appear only for the types 05, 06 and 0a.
		lblBatt.setVisible(isSiren);
		lblTens.setVisible(isSiren);
		
		// Drops the two type digits, so "0a123456" is shown as "123456".
		lblSerial.setText(sb.substring(2));

		serial = (Long) internalRTPeri.getSubSection(Lares.SUB_RT_PERIPHERALS_SN).getValue();
		// Stored as received; jMenuItem1ActionPerformed swaps its two low bytes before writing it
		// back.
		address = (Integer) internalRTPeri.getSubSection(Lares.SUB_RT_PERIPHERALS_ADDRESS).getValue();;

		//peripheral firmware build from the versions section
		build = (((Integer)
			(panel.getPeripheralsVersion().getSectionAtIndex(internalPeri.getIndex()).getSubSection(0)).getValue()).intValue() & 0xffff);

		// Swaps the two bytes of the 16-bit build for these types. For example, 11265 (0x2C01)
		// gives 1*256+44 = 300.
		if (isErgo){
			build = build%256*256+build/256;
		}
		
		// Both 0 and 65535 mean there is no build to show, so the label stays empty.
		if (build==65535 || build==0){
			lblBuild.setText("");
		} else {
			lblBuild.setText("build: "+String.valueOf(build));
		}
		
		// The label turns red when the bundled firmware for this type has a higher build than the
		// peripheral reports.
		if (isOldBuild()){
			lblBuild.setForeground(Color.red);
			
		} else {
			lblBuild.setForeground(Color.black);			
		}
		//get realtime ram values
		state = (Integer) panel.getPeripheralRamRealtime().getSectionAtIndex(internalRTPeri.getIndex()).getSubSection(Lares.SUB_REALTIME_PERIFERICHE_RAM_STATE).getValue();
		// Only the high nibble is tested. A state of 0xD3 gives 0xD0, which counts as updating,
		// while 0xC3 does not.
		isUpdating = (state & (0xf0) ) == 0xd0;
		
		// Each type scales its raw RAM bytes by its own factors, and "#0.0" rounds the result to
		// one decimal. With type 05, a raw battery value of 200 gives 200*0.025882352 = 5.176,
		// shown as "5.2".
		if (isSiren){
			nf = new DecimalFormat("#0.0");
			// sb is lowercase hex, so plain equals works for the all-digit codes 05 and 06.
			if (sb.substring(0,2).equals("05")){
				batt = (Integer) panel.getPeripheralRamRealtime().getSectionAtIndex(internalRTPeri.getIndex()).getSubSection(Lares.SUB_REALTIME_PERIFERICHE_RAM_BATTERY).getValue();
				val = batt*0.025882352f;
				lblBatt.setText(NbBundle.getMessage(Lares.class,"RT_PERI_BATTERY", nf.format(val)));
				batt = (Integer) panel.getPeripheralRamRealtime().getSectionAtIndex(internalRTPeri.getIndex()).getSubSection(Lares.SUB_REALTIME_PERIFERICHE_RAM_MAINS).getValue();
				val = batt*0.052156862f;
				lblTens.setText(NbBundle.getMessage(Lares.class,"RT_PERI_MAINS",nf.format(val)));
			} 
			// Type 06 uses the same factor for both battery and mains. For example, a raw 230
			// gives 230*0.052156862 = 11.996, shown as "12.0".
			if (sb.substring(0,2).equals("06")){

				batt = (Integer) panel.getPeripheralRamRealtime().getSectionAtIndex(internalRTPeri.getIndex()).getSubSection(Lares.SUB_REALTIME_PERIFERICHE_RAM_BATTERY).getValue();
				val = batt*0.052156862f;
				lblBatt.setText(NbBundle.getMessage(Lares.class,"RT_PERI_BATTERY", nf.format(val)));
				batt = (Integer) panel.getPeripheralRamRealtime().getSectionAtIndex(internalRTPeri.getIndex()).getSubSection(Lares.SUB_REALTIME_PERIFERICHE_RAM_MAINS).getValue();
				val = batt*0.052156862f;
				lblTens.setText(NbBundle.getMessage(Lares.class,"RT_PERI_MAINS",nf.format(val)));
				
			}
			// Subtracts an offset of 12 and clamps at zero, so any raw value of 12 or less shows
			// "0.0". A raw 150 gives 138*0.008*9.06 = 10.002, shown as "10.0".
			if (sb.substring(0,2).toUpperCase().equals("0A")){
				batt = (Integer) panel.getPeripheralRamRealtime().getSectionAtIndex(internalRTPeri.getIndex()).getSubSection(Lares.SUB_REALTIME_PERIFERICHE_RAM_BATTERY).getValue();
				val = Math.max((batt-12)*0.008f*9.06f,0f);
				lblBatt.setText(NbBundle.getMessage(Lares.class,"RT_PERI_BATTERY", nf.format(val)));
				batt = (Integer) panel.getPeripheralRamRealtime().getSectionAtIndex(internalRTPeri.getIndex()).getSubSection(Lares.SUB_REALTIME_PERIFERICHE_RAM_MAINS).getValue();
				val = Math.max((batt-12)*0.008f*9.06f,0f);
				lblTens.setText(NbBundle.getMessage(Lares.class,"RT_PERI_MAINS",nf.format(val)));
			}
			
		}
		
		// sb is released here; the next call rebuilds it before use.
		sb = null;
        // Placeholder only; each branch of the status table below overwrites it.
        stringStat = NbBundle.getMessage(RTPeripheralPanel.class,"NONUSATA");
		// Base image path; each branch below appends a suffix that matches the status.
		iconName = "peripherals/per_"+panel.getEventsManager().getPeripheralNameForImage(internalPeri.getIndex()).toLowerCase();
        // Decision table over the three flag bits. Seven combinations are listed explicitly. The
        // final else is reached only when all three bits are false, and that is the only case that
        // hides the row.
        if (att==false && prev==false && sab==true) {
            stringStat = NbBundle.getMessage(RTPeripheralPanel.class,"PERIFERICANONUSATA");
			iconName += "_unused.png";
			// An unused peripheral shows no build even if one was read above.
			lblBuild.setText("");
        } else if (att==false && prev==true && sab==false){
            stringStat = NbBundle.getMessage(RTPeripheralPanel.class,"PERIFERICASCOMPARSA");
            iconName += "_not_found.png";
        } else if (att==false && prev==true && sab==true){ 
            stringStat = NbBundle.getMessage(RTPeripheralPanel.class,"PERIFERICASCOMPARSASABOTAGGIO");
            iconName += "_not_found_ko.png";
        } else if (att==true && prev==false && sab==false){
            stringStat = NbBundle.getMessage(RTPeripheralPanel.class,"PERIFERICANONPROGRAMMATA");
            iconName += "_not_programmed.png";
        } else if (att==true && prev==false && sab==true){
            stringStat = NbBundle.getMessage(RTPeripheralPanel.class,"PERIFERICANONPROGRAMMATASABOTAGGIO");
			iconName += "_not_programmed_ko.png";
        } else if (att==true && prev==true && sab==false){
            stringStat = NbBundle.getMessage(RTPeripheralPanel.class,"PERIFERICAOK");
            iconName += "_ok.png";
        } else if (att==true && prev==true && sab==true){
            stringStat = NbBundle.getMessage(RTPeripheralPanel.class,"PERIFERICASABOTAGGIO");
			iconName += "_ko.png";
        } else {
            stringStat = NbBundle.getMessage(RTPeripheralPanel.class,"PERIFERICANONUSATA");
			iconName += "_unused.png";
			lblBuild.setText("");
			shouldHide = true;
        }
		 // The fault row is visible for the types 0a, 05 and 06 on any panel release. Its text is
		 // filled only when the panel release is 7 or higher.
		 pnlFaults.setVisible(isOpis);
         if (panel.parseRelease(panel.getVersion())>=7 && isOpis){
			// The fault table is read at one past the configuration index, not at the same index.
			Bit8SubSection faultBits = (Bit8SubSection) panel.getBusRealtimeFaults().getSectionAtIndex(internalPeri.getIndex()+1).getSubSection(Lares.SUB_RT_BUS_FAULTS_BITS);
			// Each set bit appends its message and ", " inside bold HTML. Bits 5 to 7 share the
			// FUSE message, with "BUS1", "BUS2" or "+P" added.
			String faults="<html><b>";
			if (faultBits.getBit0()){
				faults+=(NbBundle.getMessage(RTPeripheralPanel.class,"BAD_BATT")+", ");}
			if (faultBits.getBit1()){
				faults+=(NbBundle.getMessage(RTPeripheralPanel.class,"LOW_BATT")+", ");}
			if (faultBits.getBit2()){
				faults+=(NbBundle.getMessage(RTPeripheralPanel.class,"NO_MAINS")+", ");}
			if (faultBits.getBit3()){
				faults+=(NbBundle.getMessage(RTPeripheralPanel.class,"CHARGER_FAULT")+", ");}
			if (faultBits.getBit4()){
				faults+=(NbBundle.getMessage(RTPeripheralPanel.class,"LOW_OUTPUT")+", ");}
			if (faultBits.getBit5()){
				faults+=(NbBundle.getMessage(RTPeripheralPanel.class,"FUSE") +" BUS1, ");}
			if (faultBits.getBit6()){
				faults+=(NbBundle.getMessage(RTPeripheralPanel.class,"FUSE")+" BUS2, ");}
			if (faultBits.getBit7()){
				faults+=(NbBundle.getMessage(RTPeripheralPanel.class,"FUSE")+" +P, ");}
			// Removes the last separator. If no bit is set, the label text becomes an empty bold
			// HTML string.
			if (faults.endsWith(", ")) faults=faults.substring(0,faults.length()-2);
			faults+= "</b></html>";
			lblFaults.setText(faults);
		}
			
		// Runs after the status table, so the updating message replaces any build text, including
		// the empty text set for unused peripherals.
		if (isUpdating){
			lblBuild.setText(NbBundle.getMessage(Lares.class,"PERI_UPDATING"));
		}
		(((PaintPanelCentered)pnlImg)).setImage((KseniaGraphicProvider.getDefault().loadImage(iconName)));
		
		lblStatus.setText(stringStat);
		pnlImg.setToolTipText(stringStat);
		
		// Hiding alone would leave the row's space in place, so the sizes are also set to zero
		// height. The isVisible test avoids a validate on every broadcast while the row stays
		// hidden.
		if (shouldHide){
			if (isVisible()){
				this.setVisible(false);
				this.setPreferredSize(new Dimension(getPreferredSize().width,0));
				this.setMinimumSize(new Dimension(0,0));
				this.setMaximumSize(new Dimension(Integer.MAX_VALUE,0));
				this.validate();
			}
		} else {
			// Restores the same 90 or 64 pixel height chosen in the constructor whenever a hidden
			// row becomes active again.
			if (!isVisible()){
				this.setVisible(true);
				if (isOpis){
					this.setPreferredSize(new Dimension(getPreferredSize().width,90));
					this.setMinimumSize(new Dimension(0,90));
					this.setMaximumSize(new Dimension(Integer.MAX_VALUE,90));
				} else {
					this.setPreferredSize(new Dimension(getPreferredSize().width,64));
					this.setMinimumSize(new Dimension(0,64));
					this.setMaximumSize(new Dimension(Integer.MAX_VALUE,64));
				}
				this.validate();
			}
		}
		
	}
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jPopupMenu1 = new javax.swing.JPopupMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        pnlFaults = new javax.swing.JPanel();
        lblFaults = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        lblName = new javax.swing.JLabel();
        lblSerial = new javax.swing.JLabel();
        lblBuild = new javax.swing.JLabel();
        lblBatt = new javax.swing.JLabel();
        lblTens = new javax.swing.JLabel();
        pnlImg = new PaintPanelCentered();
        lblStatus = new javax.swing.JLabel();

        // The only popup entry; selecting it runs jMenuItem1ActionPerformed.
        jMenuItem1.setText(org.openide.util.NbBundle.getMessage(RTPeripheralPanel.class, "RTPeripheralPanel.jMenuItem1.text")); // NOI18N
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem1);

        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // The constructor replaces these designer sizes with 64 or 90 pixels, based on the type.
        setMaximumSize(new java.awt.Dimension(32767, 64));
        setMinimumSize(new java.awt.Dimension(0, 64));
        // This preferred height of 89 is overwritten right after construction.
        setPreferredSize(new java.awt.Dimension(376, 89));

        // Fault text is drawn in dark red and centred across the full row width.
        lblFaults.setForeground(new java.awt.Color(204, 0, 0));
        lblFaults.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblFaults.setText(org.openide.util.NbBundle.getMessage(RTPeripheralPanel.class, "RTPeripheralPanel.lblFaults.text")); // NOI18N

        javax.swing.GroupLayout pnlFaultsLayout = new javax.swing.GroupLayout(pnlFaults);
        pnlFaults.setLayout(pnlFaultsLayout);
        pnlFaultsLayout.setHorizontalGroup(
            pnlFaultsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(lblFaults, javax.swing.GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE)
        );
        pnlFaultsLayout.setVerticalGroup(
            pnlFaultsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(lblFaults, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // The same popup menu is attached to the text panel, the image and the status label, so a
        // right-click on most of the row offers the menu item.
        jPanel1.setComponentPopupMenu(jPopupMenu1);

        lblName.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        lblName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblName.setText(org.openide.util.NbBundle.getMessage(RTPeripheralPanel.class, "RTPeripheralPanel.lblName.text")); // NOI18N
        lblName.setMinimumSize(new java.awt.Dimension(0, 16));

        lblSerial.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblSerial.setText(org.openide.util.NbBundle.getMessage(RTPeripheralPanel.class, "RTPeripheralPanel.lblSerial.text")); // NOI18N
        lblSerial.setMinimumSize(new java.awt.Dimension(0, 16));

        lblBuild.setText(org.openide.util.NbBundle.getMessage(RTPeripheralPanel.class, "RTPeripheralPanel.lblBuild.text")); // NOI18N
        lblBuild.setMinimumSize(new java.awt.Dimension(0, 16));

        lblBatt.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblBatt.setText(org.openide.util.NbBundle.getMessage(RTPeripheralPanel.class, "RTPeripheralPanel.lblBatt.text")); // NOI18N
        lblBatt.setMinimumSize(new java.awt.Dimension(0, 16));

        lblTens.setText(org.openide.util.NbBundle.getMessage(RTPeripheralPanel.class, "RTPeripheralPanel.lblTens.text")); // NOI18N
        lblTens.setMinimumSize(new java.awt.Dimension(0, 16));

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(lblName, javax.swing.GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblBatt, javax.swing.GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
                    .addComponent(lblSerial, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblTens, javax.swing.GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
                    .addComponent(lblBuild, javax.swing.GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(lblName, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblSerial, javax.swing.GroupLayout.DEFAULT_SIZE, 16, Short.MAX_VALUE)
                    .addComponent(lblBuild, javax.swing.GroupLayout.DEFAULT_SIZE, 16, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblTens, javax.swing.GroupLayout.DEFAULT_SIZE, 16, Short.MAX_VALUE)
                    .addComponent(lblBatt, javax.swing.GroupLayout.DEFAULT_SIZE, 16, Short.MAX_VALUE)))
        );

        // Preferred size of 64x64 keeps the status icon in a fixed square at the right end of the
        // row.
        pnlImg.setComponentPopupMenu(jPopupMenu1);
        pnlImg.setInheritsPopupMenu(true);
        pnlImg.setPreferredSize(new java.awt.Dimension(64, 64));

        javax.swing.GroupLayout pnlImgLayout = new javax.swing.GroupLayout(pnlImg);
        pnlImg.setLayout(pnlImgLayout);
        pnlImgLayout.setHorizontalGroup(
            pnlImgLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 64, Short.MAX_VALUE)
        );
        pnlImgLayout.setVerticalGroup(
            pnlImgLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 60, Short.MAX_VALUE)
        );

        // Adds italic to whatever style the default font already has.
        lblStatus.setFont(lblStatus.getFont().deriveFont(lblStatus.getFont().getStyle() | java.awt.Font.ITALIC));
        lblStatus.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblStatus.setText(org.openide.util.NbBundle.getMessage(RTPeripheralPanel.class, "RTPeripheralPanel.lblStatus.text")); // NOI18N
        lblStatus.setComponentPopupMenu(jPopupMenu1);

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // Left to right: the name and data block stretches, the status label keeps a fixed width
        // of 12, and the image uses its preferred size.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblStatus, javax.swing.GroupLayout.PREFERRED_SIZE, 12, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlImg, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pnlImg, javax.swing.GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
            .addComponent(lblStatus, javax.swing.GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The row stacks jPanel3 above pnlFaults. pnlFaults keeps its preferred height, and
        // jPanel3 takes any extra height.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pnlFaults, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel3, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jPanel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlFaults, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>

    /**
     * Copies what the bus reports into the configuration entry. The mask keeps the low 16 bits,
     * and the next step swaps the bytes: 0x1234 (4660) gives 52*256+18 = 13330, which is 0x3412.
     */
    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {
		internalPeri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(serial);
		int realAddress = address &0x0000ffff;
		realAddress = realAddress%256*256+realAddress/256;
		internalPeri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(realAddress);
    }    
    
    /**
     * Every other property name is ignored; only "RTBroadcast" triggers a full refresh.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
    							// The constant comes first in the equals call, so a null property
    							// name simply fails the test.
    							if ("RTBroadcast".equals(evt.getPropertyName())){
		updateStats();
    	}
    }

	/**
	 * Returns the build of the firmware bundled for a type code, or -1 when the code matches no
	 * case, for example "0c". For type 02, a build below 500 prefers FirmwareNewErgo and otherwise
	 * FirmwareErgoMS, falling back to the other when the preferred one is not registered. Types 03
	 * and 0b split at build 300. Type 09 depends on whether the panel release is at most 7.
	 */
	public int getAvailableVersion(String peripheralType){
		int version=-1;
		switch (peripheralType) {
			case "00":
				version = Lookup.getDefault().lookup(FirmwareLares16.class).getBuildVersion();
			break;
			case "01":
				version = Lookup.getDefault().lookup(FirmwareGemino.class).getBuildVersion();
			break;
			case "02":
				// Reads the field set by updateStats, so the byte swap for type 02 has already
				// been applied.
				if (build<500)
				{
					if (Lookup.getDefault().lookup(FirmwareNewErgo.class) !=null)
						version = Lookup.getDefault().lookup(FirmwareNewErgo.class).getBuildVersion();
					else version = Lookup.getDefault().lookup(FirmwareErgoMS.class).getBuildVersion();
				} else {
					if (Lookup.getDefault().lookup(FirmwareErgoMS.class) !=null)
						version = Lookup.getDefault().lookup(FirmwareErgoMS.class).getBuildVersion();
					else version = Lookup.getDefault().lookup(FirmwareNewErgo.class).getBuildVersion();
				}
			break;
			case "0b":
			case "0B":
			case "03":
				if (build<300)
				version= Lookup.getDefault().lookup(FirmwareAuxi.class).getBuildVersion();
				else
				version= Lookup.getDefault().lookup(FirmwareAuxi10.class).getBuildVersion();
			break;
			case "04":
				version= Lookup.getDefault().lookup(FirmwarePontis.class).getBuildVersion();
			break;
			case "05":
				version= Lookup.getDefault().lookup(FirmwareImago.class).getBuildVersion();
			break;
			case "06":
				version= Lookup.getDefault().lookup(FirmwareRadius.class).getBuildVersion();
			break;
			case "07":
				version= Lookup.getDefault().lookup(FirmwareDivide.class).getBuildVersion();
			break;
			case "08":
				version= Lookup.getDefault().lookup(FirmwareVoloIn.class).getBuildVersion();
			break;
			case "09":
				// Release 7 itself still selects FirmwareDuoOld; only 8 and above select
				// FirmwareDuo.
				if (panel.parseRelease(panel.getVersion())<=7){
					version= Lookup.getDefault().lookup(FirmwareDuoOld.class).getBuildVersion();
				} else {
					version= Lookup.getDefault().lookup(FirmwareDuo.class).getBuildVersion();
				}
			break;
			case "0a":
			case "0A":
				version= Lookup.getDefault().lookup(FirmwareOpis.class).getBuildVersion();
			break;
		}
		return version;
	}
	
	/**
	 * Uses the peripheralType field. An unmatched type returns -1, so it never counts as old. A
	 * build of 300 against an available 320 returns true.
	 */
	public boolean isOldBuild(){
		int version=getAvailableVersion(peripheralType);
		return build<version;
	}
	
	public String getPeripheralType(){
		return peripheralType;
	}
	
	/**
	 * Follows the same case table and build thresholds as getAvailableVersion, but returns the
	 * provider object instead of its version. The result is null for an unmatched type code.
	 */
	public GenericFirmwareProvider getFirmwareProvider(){
		GenericFirmwareProvider fw=null;
		switch (peripheralType) {
			case "00":
				fw = (GenericFirmwareProvider) Lookup.getDefault().lookup(FirmwareLares16.class);
			break;
			case "01":
				fw = (GenericFirmwareProvider) Lookup.getDefault().lookup(FirmwareGemino.class);
			break;
			case "02":
				// The Ergo choice repeats the fallback in getAvailableVersion, so the version
				// shown in red and the provider returned here come from the same class.
				if (build<500)
				{
					if (Lookup.getDefault().lookup(FirmwareNewErgo.class) !=null)
						fw = (GenericFirmwareProvider) Lookup.getDefault().lookup(FirmwareNewErgo.class);
					else fw = (GenericFirmwareProvider) Lookup.getDefault().lookup(FirmwareErgoMS.class);
				} else {
					if (Lookup.getDefault().lookup(FirmwareErgoMS.class) !=null)
						fw = (GenericFirmwareProvider) Lookup.getDefault().lookup(FirmwareErgoMS.class);
					else fw = (GenericFirmwareProvider) Lookup.getDefault().lookup(FirmwareNewErgo.class);
				}
			break;
			case "0b":
			case "0B":
			case "03":
				if (build<300)
				fw= (GenericFirmwareProvider) Lookup.getDefault().lookup(FirmwareAuxi.class);
				else
				fw= (GenericFirmwareProvider) Lookup.getDefault().lookup(FirmwareAuxi10.class);
			break;
			case "04":
				fw= (GenericFirmwareProvider) Lookup.getDefault().lookup(FirmwarePontis.class);
			break;
			case "05":
				fw= (GenericFirmwareProvider) Lookup.getDefault().lookup(FirmwareImago.class);
			break;
			case "06":
				fw= (GenericFirmwareProvider) Lookup.getDefault().lookup(FirmwareRadius.class);
			break;
			case "07":
				fw= (GenericFirmwareProvider) Lookup.getDefault().lookup(FirmwareDivide.class);
			break;
			case "08":
				fw= (GenericFirmwareProvider) Lookup.getDefault().lookup(FirmwareVoloIn.class);
			break;
			case "09":
				// Depends on the panel release at the time of the call, so the answer can change
				// if the connected panel's version changes.
				if (panel.parseRelease(panel.getVersion())<=7){
					fw= (GenericFirmwareProvider) Lookup.getDefault().lookup(FirmwareDuoOld.class);
				} else {
					fw= (GenericFirmwareProvider) Lookup.getDefault().lookup(FirmwareDuo.class);
				}
			break;
			case "0a":
			case "0A":
				fw= (GenericFirmwareProvider) Lookup.getDefault().lookup(FirmwareOpis.class);
			break;
		}
		return fw;
	}
	
    // Variables declaration - do not modify
    private javax.swing.JMenuItem jMenuItem1;
    /**
     * jPanel1 holds the name, serial, build, battery and mains labels; jPanel3 places it beside
     * the status label and image.
     */
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JLabel lblBatt;
    private javax.swing.JLabel lblBuild;
    /**
     * Holds the HTML fault list built by updateStats; it is inside pnlFaults and is visible only
     * with it.
     */
    private javax.swing.JLabel lblFaults;
    private javax.swing.JLabel lblName;
    private javax.swing.JLabel lblSerial;
    private javax.swing.JLabel lblStatus;
    private javax.swing.JLabel lblTens;
    private javax.swing.JPanel pnlFaults;
    /**
     * Created as a PaintPanelCentered; updateStats relies on that type when it sets the status
     * image.
     */
    private javax.swing.JPanel pnlImg;
    // End of variables declaration                   
    
}
