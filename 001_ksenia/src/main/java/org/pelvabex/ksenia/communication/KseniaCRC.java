package org.pelvabex.ksenia.communication;

/**
 * The two CRCs of the device protocol: CRC16 closes every frame, CRC16Ksenia closes a firmware
 * image.
 */
public class KseniaCRC {

    /**
     * CRC-16 with the CCITT polynomial (ProtocolHelper.CRC16POLY), initial value 0x1D0F, bits MSB
     * first and no final xor: the end-of-programming frame 00 06 00 14 00 00 gives 0x6318.
     */
    public static int CRC16(byte[] data) {
        // The register starts at 0x1D0F rather than 0.
        int crc = 0x1D0F;
        for (byte b : data) {
            // The byte is xored into the high byte, because the register is shifted MSB first.
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = ((crc & 0x8000) != 0) ? (crc << 1) ^ ProtocolHelper.CRC16POLY : crc << 1;
            }
            // Eight shifts can push bits above bit 15, and an int has room for them, so masking
            // once per byte is enough.
            crc &= 0xFFFF;
        }
        return crc;
    }

    /**
     * CRC of a firmware image: the plain shift register of ProtocolHelper.Calc_CRC, kept to 16 bits.
     */
    public static int CRC16Ksenia(byte[] data) {
        return ProtocolHelper.Calc_CRC(data) & 0xFFFF;
    }
}
