/*
 * Builds the configuration section that holds a two-byte SIA code for one event index, and fills
 * in that code's factory default. getSection creates the section and its single two-byte
 * sub-section, then picks one of two default tables depending on the release parsed from the
 * parent's version string. Each table starts from a catch-all code and then runs an ordered list
 * of range checks against the event index boundaries published by the parent's events manager; the
 * last range that matches decides the stored value. Both tables read the index back from the
 * section, so it must be set before either table runs.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_5;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_6;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;

/**
 * Factory that the section framework calls once per event index; it keeps no state of its own
 * apart from the parent panel it reads version, events layout and device data from.
 */
public class SIACodesFactory implements GeneralSectionFactory {

	/**
	 * Panel model that supplies the firmware version, the events manager whose range constants
	 * drive the defaults, and the device data used by getParentDeviceId.
	 */
	Lares parent;
	/**
	 * The parent is stored as given and dereferenced on every getSection call, so it must be
	 * non-null and already hold a version and an events manager by then.
	 */
	public SIACodesFactory(Lares parent) {
		this.parent = parent;
	}

	@Override
	public GeneralSection getSection(int index) {
		// The captions give the sub-section two cells labelled "1" and "2", one for each character
		// of the code written by the default tables.
		ByteArraySubSection code = new ByteArraySubSection(2, 1);
		code.setName(Lares.SUB_SIA_CODES_CODE);
		code.setByteCaptions(new String[]{"1","2"});
		
		
		// The title shows a one-based position while the index stays zero-based, so index 0 is
		// titled with the SIA codes label followed by " 1", and index 9 with " 10".
		GeneralSection result = new GeneralSection(index, Lares.SEC_SIA_CODES + " " + String.valueOf(index + 1), 92);
		// The index is set explicitly because setDefaults and setDefaults1_6 read it back through
		// getIndex to choose the code.
		result.setIndex(index);
		result.addSubSection(code);
		
		// Releases below 8 use the Events1_5 layout and all others use Events1_6; each table casts
		// the events manager to its own type, so if the manager does not match the release, the
		// cast throws ClassCastException.
		if (parent.parseRelease(parent.getVersion()) < 8)
			this.setDefaults(result);
		else
			this.setDefaults1_6(result);
		return result;
	}

	/**
	 * Default table for the Events1_5 layout. Each range check is half-open, from START inclusive
	 * to END exclusive, and every match overwrites the value set before it. For ranges that come
	 * in alternating pairs, an even index takes the first code and an odd index takes the second.
	 */
	public void setDefaults(GeneralSection s) {
		// The default value {255,255} is kept apart from the current value written below, so the
		// sub-section has both a default and an initial code.
		s.getSubSection(Lares.SUB_SIA_CODES_CODE).setDefaultValue(new int[] {255,255});
		//In base agli indici assegno i codici di default
		int idx = s.getIndex();

		// The START_/END_ constants are read from this instance, and every index boundary in the
		// checks below comes from it.
		Events1_5 ev = (Events1_5)parent.getEventsManager();
		// Both branches of the ternary produce 'U','X' (85, 88), so every index starts with that
		// code and keeps it when none of the ranges below match.
		s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{  "U".getBytes()[0], "X".getBytes()[0]} : new int[]{ "U".getBytes()[0], "X".getBytes()[0]});
		// getBytes()[0] on a single ASCII letter yields its ASCII code, so a value is stored as
		// two ints. For example, an odd index 7 inside the zone alarm range ends as {'B','R'} =
		// {66, 82}, and an even index 6 ends as {'B','A'} = {66, 65}.
		if (idx >= ev.START_EV_ALLARME_ZONA && idx < ev.END_EV_ALLARME_ZONA) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"B".getBytes()[0], "A".getBytes()[0]} : new int[]{ "B".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_MASK_ZONA && idx < ev.END_EV_MASK_ZONA) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"B".getBytes()[0], "T".getBytes()[0]} : new int[]{ "B".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_TAMPER_ZONA && idx < ev.END_EV_TAMPER_ZONA) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"T".getBytes()[0], "A".getBytes()[0]} : new int[]{ "T".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_RT_ALL_ZONA && idx < ev.END_EV_RT_ALL_ZONA) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"U".getBytes()[0], "A".getBytes()[0]} : new int[]{ "U".getBytes()[0], "H".getBytes()[0]});
		if (idx >= ev.START_EV_ESCL_ZONA && idx < ev.END_EV_ESCL_ZONA) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"B".getBytes()[0], "B".getBytes()[0]} : new int[]{ "B".getBytes()[0], "U".getBytes()[0]});
		// Unlike the other paired ranges, both letters change with parity here: even indexes get
		// 'C','L' and odd indexes get 'O','P'.
		if (idx >= ev.START_EV_ARM_CHANGE && idx < ev.END_EV_ARM_CHANGE) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"C".getBytes()[0], "L".getBytes()[0]} : new int[]{ "O".getBytes()[0], "P".getBytes()[0]});
		if (idx >= ev.START_EV_LOST_PERIF && idx < ev.END_EV_LOST_PERIF) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"E".getBytes()[0], "T".getBytes()[0]} : new int[]{ "E".getBytes()[0], "R".getBytes()[0]});
		// The upper bound is START + 2, so exactly two indexes get a code here. Parity is taken
		// from the absolute index, not from the offset inside the range, so if START is odd, the
		// 'T','R' code comes first.
		if (idx >= ev.START_EV_PANEL_TAMPER && idx < ev.START_EV_PANEL_TAMPER+2) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"T".getBytes()[0], "A".getBytes()[0]} : new int[]{ "T".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_PERIF_TAMPER && idx < ev.END_EV_PERIF_TAMPER) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"E".getBytes()[0], "S".getBytes()[0]} : new int[]{ "E".getBytes()[0], "J".getBytes()[0]});
		if (idx >= ev.START_EV_NO_MAINS && idx < ev.END_EV_NO_MAINS) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"A".getBytes()[0], "T".getBytes()[0]} : new int[]{ "A".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_LOW_BATTERY && idx < ev.END_EV_LOW_BATTERY) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"Y".getBytes()[0], "T".getBytes()[0]} : new int[]{ "Y".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_NO_ETHERNET && idx < ev.END_EV_NO_ETHERNET) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"N".getBytes()[0], "T".getBytes()[0]} : new int[]{ "N".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_NO_PSTN && idx < ev.END_EV_NO_PSTN) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"L".getBytes()[0], "T".getBytes()[0]} : new int[]{ "L".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_NO_GSM && idx < ev.END_EV_NO_GSM) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"N".getBytes()[0], "T".getBytes()[0]} : new int[]{ "N".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_MANUTENZIONE_SYS && idx < ev.END_EV_MANUTENZIONE_SYS) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"L".getBytes()[0], "B".getBytes()[0]} : new int[]{ "L".getBytes()[0], "X".getBytes()[0]});
		if (idx >= ev.START_EV_TAMPER_USCITA_CONT && idx < ev.END_EV_TAMPER_USCITA_CONT) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"Y".getBytes()[0], "A".getBytes()[0]} : new int[]{ "Y".getBytes()[0], "H".getBytes()[0]});
		if (idx >= ev.START_EV_WARN_FUSE && idx < ev.END_EV_WARN_FUSE) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"Y".getBytes()[0], "I".getBytes()[0]} : new int[]{ "Y".getBytes()[0], "J".getBytes()[0]});
		if (idx >= ev.START_EV_REMOTE_ASSISTANCE_GPRS_USER && idx < ev.END_EV_REMOTE_ASSISTANCE_GPRS_USER) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"R".getBytes()[0], "B".getBytes()[0]} : new int[]{ "R".getBytes()[0], "S".getBytes()[0]});
		if (idx >= ev.START_EV_SIAIP_CSR_SUPERVISION_FAIL && idx < ev.END_EV_SIAIP_CSR_SUPERVISION_FAIL) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"Y".getBytes()[0], "S".getBytes()[0]} : new int[]{ "Y".getBytes()[0], "K".getBytes()[0]});
		if (idx >= ev.START_EV_LOST_PERIF_WLS && idx < ev.END_EV_LOST_PERIF_WLS) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"E".getBytes()[0], "T".getBytes()[0]} : new int[]{ "E".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_PERIF_WLS_TAMPER && idx < ev.END_EV_PERIF_WLS_TAMPER) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"E".getBytes()[0], "S".getBytes()[0]} : new int[]{ "E".getBytes()[0], "J".getBytes()[0]});
		// In the paired ranges, the first letter stays the same and only the second follows
		// parity, as in 'X','Q' for even and 'X','H' for odd here.
		if (idx >= ev.START_EV_DISTURBO_RADIO_868 && idx < ev.END_EV_DISTURBO_RADIO_868) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"X".getBytes()[0], "Q".getBytes()[0]} : new int[]{ "X".getBytes()[0], "H".getBytes()[0]});
		if (idx >= ev.START_EV_CARICABATTERIE_GUASTO && idx < ev.END_EV_CARICABATTERIE_GUASTO) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"Y".getBytes()[0], "P".getBytes()[0]} : new int[]{ "Y".getBytes()[0], "Q".getBytes()[0]});
		// This range gets the same 'Y','P' and 'Y','Q' pair as the charger range above.
		if (idx >= ev.START_EV_TENSIONE_BASSA_USCITA && idx < ev.END_EV_TENSIONE_BASSA_USCITA) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"Y".getBytes()[0], "P".getBytes()[0]} : new int[]{ "Y".getBytes()[0], "Q".getBytes()[0]});
		//Altri eventi/Parts
		if (idx >= ev.START_EV_ALLARME_PART && idx < ev.END_EV_ALLARME_PART) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"B".getBytes()[0], "A".getBytes()[0]});
		// From here on, each range gives one fixed code to every index, whatever its parity.
		if (idx >= ev.START_EV_TAMPER_PART && idx < ev.END_EV_TAMPER_PART) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"T".getBytes()[0], "A".getBytes()[0]});
		// The check runs from the first keypad constant to the end of the last one, so every index
		// between them gets 'P','A', including any that belong to other constants lying in that
		// span.
		if (idx >= ev.START_EV_KEYPAD_0 && idx < ev.END_EV_KEYPAD_9) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"P".getBytes()[0], "A".getBytes()[0]});
		if (idx >= ev.START_EV_BAD_BATTERY && idx < ev.END_EV_BAD_BATTERY) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"Y".getBytes()[0], "T".getBytes()[0]});
		if (idx >= ev.START_EV_PERIODIC_CHECK && idx < ev.END_EV_PERIODIC_CHECK) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"R".getBytes()[0], "P".getBytes()[0]});
		if (idx >= ev.START_EV_BAD_COMM && idx < ev.END_EV_BAD_COMM) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"R".getBytes()[0], "T".getBytes()[0]});
		if (idx >= ev.START_EV_SHUTDOWN && idx < ev.END_EV_SHUTDOWN) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"J".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_SYSTEM_RESET && idx < ev.END_EV_SYSTEM_RESET) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"Y".getBytes()[0], "W".getBytes()[0]});
		if (idx >= ev.START_EV_TIMER_PROG_ORARIO && idx < ev.END_EV_TIMER_PROG_ORARIO) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"D".getBytes()[0], "U".getBytes()[0]});
		if (idx >= ev.START_EV_RICONOSCIUTO_CODICE && idx < ev.END_EV_RICONOSCIUTO_CODICE) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"J".getBytes()[0], "P".getBytes()[0]});
		if (idx >= ev.START_EV_RICONOSCIUTO_CHIAMANTE && idx < ev.END_EV_RICONOSCIUTO_CHIAMANTE) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"D".getBytes()[0], "U".getBytes()[0]});
		// This span runs from one constant's start to a different constant's end. Where the hot
		// range on the next line overlaps it, the later check overwrites 'Z','A' with 'Z','H'.
		if (idx >= ev.START_EV_FREDDO_IMAGO && idx < ev.END_EV_TEMP_OK_IMAGO) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"Z".getBytes()[0], "A".getBytes()[0]});
		if (idx >= ev.START_EV_CALDO_IMAGO && idx < ev.END_EV_CALDO_IMAGO) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"Z".getBytes()[0], "H".getBytes()[0]});
		// The same start-to-other-end span as above, for the second temperature set. Where the
		// ranges overlap, the following hot range again wins.
		if (idx >= ev.START_EV_FREDDO_RADIUS && idx < ev.END_EV_TEMP_OK_RADIUS) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"Z".getBytes()[0], "A".getBytes()[0]});
		if (idx >= ev.START_EV_CALDO_RADIUS && idx < ev.END_EV_CALDO_RADIUS) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"Z".getBytes()[0], "H".getBytes()[0]});
		// This is the last check, so it overrides every earlier match for indexes in its range.
		if (idx >= ev.START_EV_BAD_CODE && idx < ev.END_EV_BAD_CODE) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"D".getBytes()[0], "D".getBytes()[0]});
	}
	
	/**
	 * Same ordered table as setDefaults, but the boundaries come from the Events1_6 layout, so the
	 * same index can fall into a different range and get a different code. A change to the codes
	 * has to be made in both tables for the two releases to agree.
	 */
	public void setDefaults1_6(GeneralSection s) {
		s.getSubSection(Lares.SUB_SIA_CODES_CODE).setDefaultValue(new int[] {255,255});
		//In base agli indici assegno i codici di default
		int idx = s.getIndex();

		// If the events manager is not an Events1_6, this cast throws ClassCastException.
		// getSection only takes this branch when the parsed release is 8 or more.
		Events1_6 ev = (Events1_6)parent.getEventsManager();
		// As in the older table, both branches give 'U','X', so that code remains for any index
		// that no later range matches.
		s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{ "U".getBytes()[0], "X".getBytes()[0]} : new int[]{ "U".getBytes()[0], "X".getBytes()[0]});
		if (idx >= ev.START_EV_ALLARME_ZONA && idx < ev.END_EV_ALLARME_ZONA) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"B".getBytes()[0], "A".getBytes()[0]} : new int[]{ "B".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_MASK_ZONA && idx < ev.END_EV_MASK_ZONA) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"B".getBytes()[0], "T".getBytes()[0]} : new int[]{ "B".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_TAMPER_ZONA && idx < ev.END_EV_TAMPER_ZONA) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"T".getBytes()[0], "A".getBytes()[0]} : new int[]{ "T".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_RT_ALL_ZONA && idx < ev.END_EV_RT_ALL_ZONA) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"U".getBytes()[0], "A".getBytes()[0]} : new int[]{ "U".getBytes()[0], "H".getBytes()[0]});
		if (idx >= ev.START_EV_ESCL_ZONA && idx < ev.END_EV_ESCL_ZONA) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"B".getBytes()[0], "B".getBytes()[0]} : new int[]{ "B".getBytes()[0], "U".getBytes()[0]});
		if (idx >= ev.START_EV_ARM_CHANGE && idx < ev.END_EV_ARM_CHANGE) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"C".getBytes()[0], "L".getBytes()[0]} : new int[]{ "O".getBytes()[0], "P".getBytes()[0]});
		if (idx >= ev.START_EV_LOST_PERIF && idx < ev.END_EV_LOST_PERIF) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"E".getBytes()[0], "T".getBytes()[0]} : new int[]{ "E".getBytes()[0], "R".getBytes()[0]});
		// Only START and START + 1 are covered. An even index gets 'T','A' and an odd index gets
		// 'T','R'.
		if (idx >= ev.START_EV_PANEL_TAMPER && idx < ev.START_EV_PANEL_TAMPER+2) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"T".getBytes()[0], "A".getBytes()[0]} : new int[]{ "T".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_PERIF_TAMPER && idx < ev.END_EV_PERIF_TAMPER) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"E".getBytes()[0], "S".getBytes()[0]} : new int[]{ "E".getBytes()[0], "J".getBytes()[0]});
		if (idx >= ev.START_EV_NO_MAINS && idx < ev.END_EV_NO_MAINS) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"A".getBytes()[0], "T".getBytes()[0]} : new int[]{ "A".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_LOW_BATTERY && idx < ev.END_EV_LOW_BATTERY) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"Y".getBytes()[0], "T".getBytes()[0]} : new int[]{ "Y".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_NO_ETHERNET && idx < ev.END_EV_NO_ETHERNET) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"N".getBytes()[0], "T".getBytes()[0]} : new int[]{ "N".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_NO_PSTN && idx < ev.END_EV_NO_PSTN) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"L".getBytes()[0], "T".getBytes()[0]} : new int[]{ "L".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_NO_GSM && idx < ev.END_EV_NO_GSM) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"N".getBytes()[0], "T".getBytes()[0]} : new int[]{ "N".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_MANUTENZIONE_SYS && idx < ev.END_EV_MANUTENZIONE_SYS) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"L".getBytes()[0], "B".getBytes()[0]} : new int[]{ "L".getBytes()[0], "X".getBytes()[0]});
		if (idx >= ev.START_EV_TAMPER_USCITA_CONT && idx < ev.END_EV_TAMPER_USCITA_CONT) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"Y".getBytes()[0], "A".getBytes()[0]} : new int[]{ "Y".getBytes()[0], "H".getBytes()[0]});
		if (idx >= ev.START_EV_WARN_FUSE && idx < ev.END_EV_WARN_FUSE) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"Y".getBytes()[0], "I".getBytes()[0]} : new int[]{ "Y".getBytes()[0], "J".getBytes()[0]});
		if (idx >= ev.START_EV_REMOTE_ASSISTANCE_GPRS_USER && idx < ev.END_EV_REMOTE_ASSISTANCE_GPRS_USER) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"R".getBytes()[0], "B".getBytes()[0]} : new int[]{ "R".getBytes()[0], "S".getBytes()[0]});
		if (idx >= ev.START_EV_SIAIP_CSR_SUPERVISION_FAIL && idx < ev.END_EV_SIAIP_CSR_SUPERVISION_FAIL) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"Y".getBytes()[0], "S".getBytes()[0]} : new int[]{ "Y".getBytes()[0], "K".getBytes()[0]});
		if (idx >= ev.START_EV_LOST_PERIF_WLS && idx < ev.END_EV_LOST_PERIF_WLS) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"E".getBytes()[0], "T".getBytes()[0]} : new int[]{ "E".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_PERIF_WLS_TAMPER && idx < ev.END_EV_PERIF_WLS_TAMPER) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"E".getBytes()[0], "S".getBytes()[0]} : new int[]{ "E".getBytes()[0], "J".getBytes()[0]});
		if (idx >= ev.START_EV_DISTURBO_RADIO_868 && idx < ev.END_EV_DISTURBO_RADIO_868) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"X".getBytes()[0], "Q".getBytes()[0]} : new int[]{ "X".getBytes()[0], "H".getBytes()[0]});
		if (idx >= ev.START_EV_CARICABATTERIE_GUASTO && idx < ev.END_EV_CARICABATTERIE_GUASTO) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"Y".getBytes()[0], "P".getBytes()[0]} : new int[]{ "Y".getBytes()[0], "Q".getBytes()[0]});
		if (idx >= ev.START_EV_TENSIONE_BASSA_USCITA && idx < ev.END_EV_TENSIONE_BASSA_USCITA) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(idx%2 == 0 ? new int[]{"Y".getBytes()[0], "P".getBytes()[0]} : new int[]{ "Y".getBytes()[0], "Q".getBytes()[0]});
		//Altri eventi/Parts
		if (idx >= ev.START_EV_ALLARME_PART && idx < ev.END_EV_ALLARME_PART) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"B".getBytes()[0], "A".getBytes()[0]});
		if (idx >= ev.START_EV_TAMPER_PART && idx < ev.END_EV_TAMPER_PART) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"T".getBytes()[0], "A".getBytes()[0]});
		// Covers every index from the first keypad start to the last keypad end, assigning 'P','A'
		// with no parity split.
		if (idx >= ev.START_EV_KEYPAD_0 && idx < ev.END_EV_KEYPAD_9) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"P".getBytes()[0], "A".getBytes()[0]});
		if (idx >= ev.START_EV_BAD_BATTERY && idx < ev.END_EV_BAD_BATTERY) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"Y".getBytes()[0], "T".getBytes()[0]});
		if (idx >= ev.START_EV_PERIODIC_CHECK && idx < ev.END_EV_PERIODIC_CHECK) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"R".getBytes()[0], "P".getBytes()[0]});
		if (idx >= ev.START_EV_BAD_COMM && idx < ev.END_EV_BAD_COMM) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"R".getBytes()[0], "T".getBytes()[0]});
		if (idx >= ev.START_EV_SHUTDOWN && idx < ev.END_EV_SHUTDOWN) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"J".getBytes()[0], "R".getBytes()[0]});
		if (idx >= ev.START_EV_SYSTEM_RESET && idx < ev.END_EV_SYSTEM_RESET) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"Y".getBytes()[0], "W".getBytes()[0]});
		if (idx >= ev.START_EV_TIMER_PROG_ORARIO && idx < ev.END_EV_TIMER_PROG_ORARIO) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"D".getBytes()[0], "U".getBytes()[0]});
		if (idx >= ev.START_EV_RICONOSCIUTO_CODICE && idx < ev.END_EV_RICONOSCIUTO_CODICE) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"J".getBytes()[0], "P".getBytes()[0]});
		if (idx >= ev.START_EV_RICONOSCIUTO_CHIAMANTE && idx < ev.END_EV_RICONOSCIUTO_CHIAMANTE) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"D".getBytes()[0], "U".getBytes()[0]});
		// Where this span overlaps the hot range on the next line, that later check decides the
		// final code.
		if (idx >= ev.START_EV_FREDDO_IMAGO && idx < ev.END_EV_TEMP_OK_IMAGO) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"Z".getBytes()[0], "A".getBytes()[0]});
		if (idx >= ev.START_EV_CALDO_IMAGO && idx < ev.END_EV_CALDO_IMAGO) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"Z".getBytes()[0], "H".getBytes()[0]});
		if (idx >= ev.START_EV_FREDDO_RADIUS && idx < ev.END_EV_TEMP_OK_RADIUS) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"Z".getBytes()[0], "A".getBytes()[0]});
		if (idx >= ev.START_EV_CALDO_RADIUS && idx < ev.END_EV_CALDO_RADIUS) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"Z".getBytes()[0], "H".getBytes()[0]});
		// The final check in this table; a match here replaces whatever code an earlier range
		// assigned.
		if (idx >= ev.START_EV_BAD_CODE && idx < ev.END_EV_BAD_CODE) s.getSubSection(Lares.SUB_SIA_CODES_CODE).setValue(new int[]{"D".getBytes()[0], "D".getBytes()[0]});
	}

	/**
	 * Reads the device id through the parent's data object on each call, so the result follows the
	 * parent's current data rather than a value stored in this factory.
	 */
	public int getParentDeviceId() {
		return this.parent.getData().getIdDevices();
	}
	
}
