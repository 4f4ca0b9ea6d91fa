package org.pelvabex.ksenia.lares;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;

public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider,
PropertyChangeListener, RealtimeProvider, VersionControlSupport, Authenticable, DeviceTemplateAble {

	public static final String     SEC_LARES_PERIPHERAL                = rb.getString("SEC_LARES_PERIPHERAL");
	public static final String     SUB_LARES_PERIPHERAL                = rb.getString("SUB_LARES_PERIPHERAL");
	public static final String     SUB_LARES_PERIPHERAL_W0             = rb.getString("SUB_LARES_PERIPHERAL_W0");
	public static final String     SUB_LARES_PERIPHERAL_W1             = rb.getString("SUB_LARES_PERIPHERAL_W1");
	public static final String     SUB_LARES_PERIPHERAL_W2             = rb.getString("SUB_LARES_PERIPHERAL_W2");
	public static final String     SUB_LARES_PERIPHERAL_W3             = rb.getString("SUB_LARES_PERIPHERAL_W3");
	public static final String     SUB_LARES_PERIPHERAL_W4             = rb.getString("SUB_LARES_PERIPHERAL_W4");
	public static final String     SUB_LARES_PERIPHERAL_W5             = rb.getString("SUB_LARES_PERIPHERAL_W5");
	public static final String     SUB_LARES_PERIPHERAL_W6             = rb.getString("SUB_LARES_PERIPHERAL_W6");
	public static final String     SUB_LARES_PERIPHERAL_W7             = rb.getString("SUB_LARES_PERIPHERAL_W7");
	public static final String     SUB_LARES_PERIPHERAL_W8             = rb.getString("SUB_LARES_PERIPHERAL_W8");
	public static final String     SUB_LARES_PERIPHERAL_W9             = rb.getString("SUB_LARES_PERIPHERAL_W9");

	public static final String     SEC_RT_ZONES                         = rb.getString("SEC_RT_ZONES");
	public static final String     SUB_RT_ZONES_STATUS                 = rb.getString("SUB_RT_ZONES_STATUS");
	public static final String     SUB_RT_ZONES_FLAGS                  = rb.getString("SUB_RT_ZONES_FLAGS");
	public static final String     SUB_RT_ZONESINTERNAL_STATUS         = rb.getString("SUB_RT_ZONESINTERNAL_STATUS");
	public static final String     SUB_RT_ZONES_PARTITION_MASK         = rb.getString("SUB_RT_ZONES_PARTITION_MASK");
	public static final String     SUB_RT_ZONES_EXIT_LEVEL             = rb.getString("SUB_RT_ZONES_EXIT_LEVEL");
	public static final String     SUB_RT_ZONES_PREALARM_LEVEL         = rb.getString("SUB_RT_ZONES_PREALARM_LEVEL");
	public static final String     SUB_RT_ZONES_AND_GROUP_ID           = rb.getString("SUB_RT_ZONES_AND_GROUP_ID");
	public static final String     SUB_RT_ZONES_AUTOBYPASS             = rb.getString("SUB_RT_ZONES_AUTOBYPASS");

	public static final String     SEC_RT_OUTPUTS                      = rb.getString("SEC_RT_OUTPUTS");
	public static final String     SUB_RT_OUTPUTS_RELOAD_DURATA        = rb.getString("SUB_RT_OUTPUTS_RELOAD_DURATA");
	public static final String     SUB_RT_OUTPUTS_RELOAD_T_OFF         = rb.getString("SUB_RT_OUTPUTS_RELOAD_T_OFF");
	public static final String     SUB_RT_OUTPUTS_CNT_ATTIVAZIONE      = rb.getString("SUB_RT_OUTPUTS_CNT_ATTIVAZIONE");
	public static final String     SUB_RT_OUTPUTS_VAL_SET_RESET        = rb.getString("SUB_RT_OUTPUTS_VAL_SET_RESET");

	public static final String     SUB_RT_OUTPUTS_FLAGS                = rb.getString("SUB_RT_OUTPUTS_FLAGS");
	public static final String     SUB_RT_OUTPUTS_FLAGS_B0             = rb.getString("SUB_RT_OUTPUTS_FLAGS_B0");
	public static final String     SUB_RT_OUTPUTS_FLAGS_B1             = rb.getString("SUB_RT_OUTPUTS_FLAGS_B1");
	public static final String     SUB_RT_OUTPUTS_FLAGS_B2             = rb.getString("SUB_RT_OUTPUTS_FLAGS_B2");
	public static final String     SUB_RT_OUTPUTS_FLAGS_B3             = rb.getString("SUB_RT_OUTPUTS_FLAGS_B3");
	public static final String     SUB_RT_OUTPUTS_FLAGS_B4             = rb.getString("SUB_RT_OUTPUTS_FLAGS_B4");
	public static final String     SUB_RT_OUTPUTS_FLAGS_B5             = rb.getString("SUB_RT_OUTPUTS_FLAGS_B5");

	public static int SEC_MAX_OUTPUTS_LEN;


	private GeneralSection[] generatePanelPeripheralRel1() {
		GeneralSection[]  result = new GeneralSection[1];
		WordArraySubSection   ind_lares_io    = new WordArraySubSection(10,1);
		ind_lares_io.setName(SUB_LARES_PERIPHERAL);
		ind_lares_io.setByteCaptions(new String[] {SUB_LARES_PERIPHERAL_W0,SUB_LARES_PERIPHERAL_W1,SUB_LARES_PERIPHERAL_W2,SUB_LARES_PERIPHERAL_W3,SUB_LARES_PERIPHERAL_W4,
												   SUB_LARES_PERIPHERAL_W5,SUB_LARES_PERIPHERAL_W6,SUB_LARES_PERIPHERAL_W7,SUB_LARES_PERIPHERAL_W8,SUB_LARES_PERIPHERAL_W9});

		// Word captions and byte positions pair up in order: caption Wn goes with position n+1, so
		// W0 sits at 1 and W9 at 10.
		ind_lares_io.setByte0(1);
		ind_lares_io.setByte1(2);
		ind_lares_io.setByte2(3);
		ind_lares_io.setByte3(4);
		ind_lares_io.setByte4(5);
		ind_lares_io.setByte5(6);
		ind_lares_io.setByte6(7);
		ind_lares_io.setByte7(8);
		ind_lares_io.setByte8(9);
		ind_lares_io.setByte9(10);			

		// Every one of the ten words starts at 0xFFFF, all sixteen bits set, until the panel
		// supplies real values.
		ind_lares_io.setDefaultValue(new int[] {0xFFFF,0xFFFF,0xFFFF,0xFFFF,0xFFFF,
												0xFFFF,0xFFFF,0xFFFF,0xFFFF,0xFFFF});		

		// One section, section id 0 and size 40, holding the single ten-word peripheral array;
		// index 0 because it is the only entry.
		result[0] = new GeneralSection(0,SEC_LARES_PERIPHERAL,40);
		result[0].setIndex(0);
		result[0].addSubSection(ind_lares_io);
		return result;
	}

	/**
	 * Returns a one-element array whose only slot is null, so callers must expect a null section.
	 */
	private GeneralSection[] generatePanelPeripheralRel2() {
		GeneralSection[] result = new GeneralSection[1];
		return result;
	}

	private GeneralSection[] generateRealtimeOutputRel1() {
		// The array length comes from SEC_MAX_OUTPUTS_LEN as read at call time; when it is 0 this
		// returns an empty array.
		GeneralSection[]  result = new GeneralSection[SEC_MAX_OUTPUTS_LEN];

		for(int i=0; i< SEC_MAX_OUTPUTS_LEN ; i++) {
			WordSubSection reload_durata = new WordSubSection(0,1);
			WordSubSection reload_t_off  = new WordSubSection(0,2);
			ByteSubSection cnt_attivazione     =  new ByteSubSection(0,3);		
			ByteSubSection val_set_reset =  new ByteSubSection(0,4);

			Bit8SubSection flags =  new Bit8SubSection(0,5);			

			reload_durata.setName(SUB_RT_OUTPUTS_RELOAD_DURATA);
			reload_t_off.setName(SUB_RT_OUTPUTS_RELOAD_T_OFF);
			cnt_attivazione.setName(SUB_RT_OUTPUTS_CNT_ATTIVAZIONE);		
			val_set_reset.setName(SUB_RT_OUTPUTS_VAL_SET_RESET);		
			flags.setName(SUB_RT_OUTPUTS_FLAGS);	

			// Six named flag captions fill bits 0 to 5; bits 6 and 7 have empty captions.
			flags.setBitCaptions(new String[]{SUB_RT_OUTPUTS_FLAGS_B0,SUB_RT_OUTPUTS_FLAGS_B1,SUB_RT_OUTPUTS_FLAGS_B2,SUB_RT_OUTPUTS_FLAGS_B3,
							     			  SUB_RT_OUTPUTS_FLAGS_B4,SUB_RT_OUTPUTS_FLAGS_B5,"",""});	

			// Each output gets section id i and size 55, and the label number is one-based, so
			// output index 0 appears as "<outputs label> 1".
			result[i] = new GeneralSection(0+i,SEC_RT_OUTPUTS+" "+String.valueOf(i+1),55);
			result[i].setIndex(i);
			// Subsections are appended in constructor-position order, 1 to 5.
			result[i].addSubSection(reload_durata).addSubSection(reload_t_off).addSubSection(cnt_attivazione).addSubSection(val_set_reset)
					 .addSubSection(flags);
		}
		return result;	
	}
	
	private GeneralSection[] generateRealtimeZoneRel1() {
		// The array length comes from SEC_MAX_ZONES_LEN; when it is 0 no zone sections are built.
		GeneralSection[]  result = new GeneralSection[SEC_MAX_ZONES_LEN];

		for(int i=0; i< SEC_MAX_ZONES_LEN ; i++) {
			ByteSubSection   status       =  new ByteSubSection(0,1);
			Bit16SubSection      flags        =  new Bit16SubSection(0,2);			
			Bit8SubSection   spare_byte   =  new  Bit8SubSection(0,3);
			ByteSubSection   exit_level   =  new ByteSubSection(0,4);
			ByteSubSection   internal_status =  new ByteSubSection(0,5);

			ByteSubSection   prealarm_level  =  new ByteSubSection(0,6);
			Bit32SubSection  part_mask      = new Bit32SubSection(0,7);

			ByteSubSection   and_group_id =  new ByteSubSection(0,8);
			ByteSubSection   autoescl =  new ByteSubSection(0,9);

			ByteSubSection   cicli =  new ByteSubSection(0,10);
			ByteSubSection   cicli_rimasti  =  new ByteSubSection(0,11);

			status.setName(SUB_RT_ZONES_STATUS);
			flags.setName(SUB_RT_ZONES_FLAGS);
			spare_byte.setName("Spare");
			exit_level.setName(SUB_RT_ZONES_EXIT_LEVEL);
			internal_status.setName(SUB_RT_ZONESINTERNAL_STATUS);

			prealarm_level.setName(SUB_RT_ZONES_PREALARM_LEVEL);
			part_mask.setName(SUB_RT_ZONES_PARTITION_MASK);
			and_group_id.setName(SUB_RT_ZONES_AND_GROUP_ID);
			autoescl.setName(SUB_RT_ZONES_AUTOBYPASS);
			cicli.setName(SUB_RT_ZONES_CICLI);
			cicli_rimasti.setName(SUB_RT_ZONES_CICLI_RIMASTI);
			
			// one caption per partition, the remaining bits stay blank
			part_mask.setBitCaptions(new String[32]);
			// Partition captions are one-based: bit j is labelled j+1.
			for(int j=0;j<SEC_PARTITIONS_LEN;j++)
				part_mask.setBitCaption(String.valueOf(j+1),j);
			// Bits from SEC_PARTITIONS_LEN up to 31 get an empty caption; with 8 partitions, bits
			// 0 to 7 read "1" to "8" and bits 8 to 31 stay blank.
			for(int j=SEC_PARTITIONS_LEN;j<32;j++)
				part_mask.setBitCaption("",j);
				
			flags.setBitCaptions(new String[]{SUB_RT_ZONES_FLAGS_B0,SUB_RT_ZONES_FLAGS_B1,SUB_RT_ZONES_FLAGS_B2,SUB_RT_ZONES_FLAGS_B3,
								      SUB_RT_ZONES_FLAGS_B4,SUB_RT_ZONES_FLAGS_B5,SUB_RT_ZONES_FLAGS_B6,SUB_RT_ZONES_FLAGS_B7,
								      SUB_RT_ZONES_FLAGS_B8,SUB_RT_ZONES_FLAGS_B9,SUB_RT_ZONES_FLAGS_B10,SUB_RT_ZONES_FLAGS_B11,
								      SUB_RT_ZONES_FLAGS_B12,SUB_RT_ZONES_FLAGS_B13,SUB_RT_ZONES_FLAGS_B14,SUB_RT_ZONES_FLAGS_B15});	
			// The spare byte carries only the seventeenth zone flag caption (B16) in bit 0, so the
			// sixteen-bit flags word plus this byte together hold flags B0 to B16.
			spare_byte.setBitCaptions(new String[]{SUB_RT_ZONES_FLAGS_B16,"","","","","","",""});		

			// Each zone gets section id i and size 45, and the label number is one-based, so zone
			// index 0 appears as "<zones label> 1".
			result[i] = new GeneralSection(0+i,SEC_RT_ZONES+" "+String.valueOf(i+1),45);
			result[i].setIndex(i);
			// Subsections are appended in the same order as their constructor positions 1 to 11;
			// keep the two in step when adding or moving a field.
			result[i].addSubSection(status).addSubSection(flags).addSubSection(spare_byte).addSubSection(exit_level)
					 .addSubSection(internal_status).addSubSection(prealarm_level).addSubSection(part_mask)
					 .addSubSection(and_group_id).addSubSection(autoescl).addSubSection(cicli)
					 .addSubSection(cicli_rimasti);
		}
		return result;	
	}
	

	/**
	 * Puts a zone back to its default settings in place: double-balanced polarity, mode 0x20,
	 * attribute bit 4 cleared and partition 1 added to its mask.
	 */
	public static void setZoneDefault(GeneralSection theZone) {
		setZonePolarity(theZone,ZONE_POLARITY.ZONE_2BIL);
		theZone.getSubSection(SUB_ZONES_MODO).setValue(0x20);
		((Bit8SubSection) theZone.getSubSection(SUB_ZONES_ATTRIBUTI_ZONA)).setBit4(false);		

		// Only bit 0 is set here; other partition bits already in the mask are left as they are.
		Bit32SubSection mask = ((Bit32SubSection) theZone.getSubSection(SUB_ZONES_MASCHERA_PARTIZIONI));
		mask.setBit0(true);
		// Cycles, exit level and prealarm level are all set to 255, the largest value an unsigned
		// byte can hold.
		theZone.getSubSection(SUB_ZONES_CICLI).setValue(255);

		// The two duration fields get 30 and 6 respectively.
		theZone.getSubSection(SUB_ZONES_DURATA_PLUS).setValue(30);
		theZone.getSubSection(SUB_ZONES_DURATA_WIN).setValue(6);

		theZone.getSubSection(SUB_ZONES_EXIT_LEVEL).setValue(255);
		theZone.getSubSection(SUB_ZONES_PREALARM_LEVEL).setValue(255);

		// The idle timer is cleared to 0 and the standard length is set to 1.
		theZone.getSubSection(SUB_ZONES_IDLE_TIM).setValue(0);
		theZone.getSubSection(SUB_ZONES_STD_LEN).setValue(1);
	}	

}
