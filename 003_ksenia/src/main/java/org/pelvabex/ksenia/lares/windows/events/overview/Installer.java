/*
 * Seeds a default table of alarm-event codes into the platform preferences the first time the
 * module starts, then records that this has been done. When the module is restored, a boolean flag
 * is checked. While it still reads true, the work is deferred until the main window is up. The
 * deferred task builds one CodeElement per code, pairing a code string with a localized
 * description and a protocol type. It stores each element's bytes under a key made from a fixed
 * prefix plus the code. Contact ID entries are written first, then SIA entries, and the flag is
 * cleared last, so a run that stops partway is repeated in full on the next start.
 */
package org.pelvabex.ksenia.lares.windows.events.overview;

import java.util.ResourceBundle;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.options.protocol.codes.CodeElement;
import org.openide.modules.ModuleInstall;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

/**
 * ModuleInstall subclass whose only override is restored(), which the NetBeans module system calls
 * when the module is loaded; it keeps no fields, and all lasting state lives in the preference
 * nodes it touches.
 */
public class Installer extends ModuleInstall {

	/**
	 * Called on every module load but does work only while the flag reads true. Because the
	 * getBoolean default is true, an absent flag, as in a fresh user directory, counts as "not yet
	 * seeded". The method returns at once; the writes happen later on the UI thread.
	 */
	@Override
	public void restored() {
		// The flag is read from the preference node of the module owning Lares, while the code
		// entries go to the node of the module owning CodeElement. The flag key must match the one
		// cleared at the end of run(), or the table would be rewritten on every start.
		if(NbPreferences.forModule(Lares.class).getBoolean("SET_DIGITAL_PROTOCOLS_DEFAULTS", true)){
			// invokeWhenUIReady queues the task to run on the event dispatch thread once the main
			// window has been shown, so restored() itself does none of the bundle lookups or
			// preference writes.
			WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
				// Writes every default entry, then clears the flag; nothing here reads existing
				// entries, so it never merges with values already stored.
				@Override
				public void run() {
					// One variable is reused for every entry; each element is turned into bytes
					// and stored before the next assignment, so no earlier element needs to stay
					// reachable.
					CodeElement ce;

					// Descriptions come from the bundle for the default locale at the moment this
					// runs, and are baked into the stored bytes. Entries saved once keep their
					// original language, since this block does not run again after the flag is
					// cleared. getString throws MissingResourceException for an absent key, which
					// would end run() before the flag is cleared.
					ResourceBundle rb = NbBundle.getBundle(CodeElement.class);
					
					// Contact ID entries use three-digit numeric codes. Each key is
					// "DigitalProtocol" followed by ce.getCode(); if that returns the
					// constructor's code, this entry lands under DigitalProtocol130. putByteArray
					// replaces whatever was already stored under a key.
					ce = new CodeElement("130", rb.getString("Burglary_alarm"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("300", rb.getString("Burglary_trouble"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("137", rb.getString("Tamper_alarm"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("570", rb.getString("Burglary_bypass"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("400", rb.getString("Closing_report"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("333", rb.getString("Expansion_trouble"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("341", rb.getString("Expansion_devide_tamper"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("301", rb.getString("AC_trouble"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("309", rb.getString("System_battery_trouble"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("352", rb.getString("Network_failure"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("351", rb.getString("Phone_line_trouble"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("306", rb.getString("Local_program"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("321", rb.getString("Bell_fault"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("312", rb.getString("Overcurrent_trouble"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					// Uses the same code string, 306, as the Local_program entry above. If
					// getCode() returns that string, both puts target one key and this later one
					// replaces the earlier bytes, so the order of these two lines decides which
					// description is kept.
					ce = new CodeElement("306", rb.getString("Remote_programming_begin"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("350", rb.getString("Communication_trouble"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("344", rb.getString("RF_interference"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					// Uses the same code string, 300, as the Burglary_trouble entry near the top.
					// With one shared key, this later put is the one left in the store, so moving
					// either line changes which description survives.
					ce = new CodeElement("300", rb.getString("Power_supply_trouble"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("120", rb.getString("Panic_alarm"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("601", rb.getString("Automatic_test"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("625", rb.getString("Data_lost"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("305", rb.getString("Whatchdog_reset"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("110", rb.getString("Fire_alarm"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("121", rb.getString("Holdup"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("100", rb.getString("Medical_alarm"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("151", rb.getString("Gas_alarm"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
	
					ce = new CodeElement("154", rb.getString("Water_alarm"),CodeElement.protocolType.CONTACT_ID);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
						
					// SIA entries use two-letter codes. The first run of them repeats the Contact
					// ID bundle keys in the same order, so each description is stored once under a
					// numeric key and once under a letter key. Because every SIA code here is
					// letters and every Contact ID code is digits, the two blocks never write to
					// the same key.
					ce = new CodeElement("BA", rb.getString("Burglary_alarm"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("BT", rb.getString("Burglary_trouble"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("TA", rb.getString("Tamper_alarm"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("BB", rb.getString("Burglary_bypass"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("CL", rb.getString("Closing_report"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("ET", rb.getString("Expansion_trouble"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("ES", rb.getString("Expansion_devide_tamper"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("AT", rb.getString("AC_trouble"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("YT", rb.getString("System_battery_trouble"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("NT", rb.getString("Network_failure"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("LT", rb.getString("Phone_line_trouble"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					// LB keeps its own key with the Local_program text. On the Contact ID side,
					// the shared 306 key ends up holding the Remote_programming_begin text
					// instead.
					ce = new CodeElement("LB", rb.getString("Local_program"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("YA", rb.getString("Bell_fault"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("YI", rb.getString("Overcurrent_trouble"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					// RB and LB are separate SIA keys, so both descriptions survive on this side,
					// unlike their shared Contact ID code.
					ce = new CodeElement("RB", rb.getString("Remote_programming_begin"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("YS", rb.getString("Communication_trouble"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("XQ", rb.getString("RF_interference"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					// YP and BT are distinct keys, so both texts are kept here. The single Contact
					// ID key for 300 is left with the Power_supply_trouble text.
					ce = new CodeElement("YP", rb.getString("Power_supply_trouble"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("PA", rb.getString("Panic_alarm"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("RP", rb.getString("Automatic_test"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("RT", rb.getString("Data_lost"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("YW", rb.getString("Whatchdog_reset"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("FA", rb.getString("Fire_alarm"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("HA", rb.getString("Holdup"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("MA", rb.getString("Medical_alarm"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("GA", rb.getString("Gas_alarm"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("WA", rb.getString("Water_alarm"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
						
					// From here on, entries have no Contact ID counterpart above, so these events
					// are seeded only under SIA keys.
					ce = new CodeElement("UA", rb.getString("Untyped_zone_alarm"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("JP", rb.getString("User_on_Premises"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("DU", rb.getString("Dealer_ID"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("UX", rb.getString("Undefined"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("KA", rb.getString("Freeze_alarm"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("DD", rb.getString("Access_denied"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("JV", rb.getString("User_code_changed"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					// Most bundle keys from here name the restore or end event for an earlier SIA
					// entry, such as Burglary_restoral after Burglary_alarm, or Opening_report
					// after Closing_report.
					ce = new CodeElement("BR", rb.getString("Burglary_restoral"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("TR", rb.getString("Tamper_restoral"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("BU", rb.getString("Burglary_unbypass"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("OP", rb.getString("Opening_report"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("ER", rb.getString("Expansion_restoral"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());

					ce = new CodeElement("EJ", rb.getString("Expansion_tamper_restore"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("AR", rb.getString("AC_restoral"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("YR", rb.getString("System_battery_restoral"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("NR", rb.getString("Network_restoral"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					// Bundle keys are case-sensitive, so this lowercase key, like
					// power_supply_restored below, must match the bundle exactly. A mismatch
					// throws before the flag is cleared.
					ce = new CodeElement("LR", rb.getString("phone_line_restoral"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("LX", rb.getString("Local_programming_ended"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("YH", rb.getString("Bell_restored"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("YJ", rb.getString("Overcurrent_restore"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("RS", rb.getString("Remote_programming_success"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("YK", rb.getString("Communications_restoral"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("XH", rb.getString("RF_interference_restoral"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("YQ", rb.getString("power_supply_restored"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("FR", rb.getString("Fire_restoral"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("MR", rb.getString("Medical_restore"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("GR", rb.getString("Gas_restoral"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("WR", rb.getString("Water_restoral"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					ce = new CodeElement("UR", rb.getString("Untyped_zone_restore"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					// Last entry written. The loop-free list means each new default must be added
					// as its own construct-and-put pair above the flag update.
					ce = new CodeElement("KR", rb.getString("Freeze_alarm_restore"),CodeElement.protocolType.SIA);
					NbPreferences.forModule(CodeElement.class).putByteArray("DigitalProtocol"+ce.getCode(), ce.toByteArray());
					
					
					// Cleared only after every put has succeeded, so a failure anywhere above
					// leaves the flag true and the whole table is rewritten next start. Once
					// false, entries added to this list later are never written for that user
					// unless the flag is reset.
					NbPreferences.forModule(Lares.class).putBoolean("SET_DIGITAL_PROTOCOLS_DEFAULTS", false);
				}
			});
		}
	}
}
