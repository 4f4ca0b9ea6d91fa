/*
 * Builds the GSM options section: a 16-bit option mask with bit captions, followed by two byte
 * subsections named as given. Bit 7 is set both as the starting value and, through setDefaults, as
 * the default. The class holds no state, so each call returns a new section.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;

public class GSMOptionsFactory implements GeneralSectionFactory {
	public GSMOptionsFactory() {
	}

	public GeneralSection getSection(int index) {
	  Bit16SubSection opzioni_gsm = new Bit16SubSection(0, 0x01);
	  ByteSubSection     b1 = new ByteSubSection(70, 0x02);
	  ByteSubSection     b2 = new ByteSubSection(5, 0x03);

	  opzioni_gsm.setName(Lares.SUB_GSM_OPTIONS_BITMASK);
	  opzioni_gsm.setDataType(1);

	  b1.setName("JAM1");
	  b2.setName("JAM2");

	  // Sixteen captions, one per bit from 0 to 15. Bits 8 and 9 are captioned with their own
	  // numbers.
	  opzioni_gsm.setBitCaptions(new String[]{
	    Lares.SUB_GSM_OPTIONS_BITMASK_B00,
	    Lares.SUB_GSM_OPTIONS_BITMASK_B01,
	    Lares.SUB_GSM_OPTIONS_BITMASK_B02,
	    Lares.SUB_GSM_OPTIONS_BITMASK_B03,
	    Lares.SUB_GSM_OPTIONS_BITMASK_B04,
	    Lares.SUB_GSM_OPTIONS_BITMASK_B05,
	    Lares.SUB_GSM_OPTIONS_BITMASK_B06,
	    Lares.SUB_GSM_OPTIONS_BITMASK_B07,
	    "8",
	    "9",
	    "Segnala guasto GSM dopo 15 minuti",
	    "",
	    "",
	    "confirm sms action",
	    "",
      ""});

	  // Matches the default of 0x80 that setDefaults sets later.
	  opzioni_gsm.setBit7(Boolean.TRUE);

	  GeneralSection GSMOptions = new GeneralSection(0, Lares.SEC_GSM_OPTIONS,12);

	  GSMOptions.setIndex(index);

	  GSMOptions.addSubSection(opzioni_gsm)
	  .addSubSection(b1)
	  .addSubSection(b2);

	  // Runs after the mask is added, since setDefaults finds it by name.
	  setDefaults(GSMOptions);

	  return GSMOptions;
	}

	/**
	 * 0x80 is 128, which is 1 << 7, so the default has bit 7 set and no other bit.
	 */
	public void setDefaults(GeneralSection s) {
		s.getSubSection(Lares.SUB_GSM_OPTIONS_BITMASK).setDefaultValue(0x80);
	}

	public int getParentDeviceId() {
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
