package org.pelvabex.ksenia.lares.options.protocol.codes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One digital protocol event code (a Contact ID number or a two-letter SIA code) with its
 * description. The codes are kept in the module preferences as byte arrays under
 * "DigitalProtocol" plus the code, so an element converts to and from a byte array.
 */
public class CodeElement {

    /**
     * Stored data holds the constant's ordinal, so reordering or inserting constants changes the
     * meaning of codes already saved.
     */
    public enum protocolType {
        CONTACT_ID, SIA
    }

    private final String code;
    private final String description;
    private final protocolType type;

    public CodeElement(String code, String description, protocolType type) {
        this.code = code;
        this.description = description;
        this.type = type;
    }

    /**
     * Rebuilds an element from the bytes written by toByteArray: the type's ordinal, then the
     * code and the description as modified UTF-8 strings.
     */
    public CodeElement(byte[] data) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            // A byte past the last constant raises ArrayIndexOutOfBoundsException; only stream
            // errors such as truncated data become IllegalArgumentException.
            type = protocolType.values()[in.readUnsignedByte()];
            code = in.readUTF();
            description = in.readUTF();
        } catch (IOException ex) {
            throw new IllegalArgumentException("Not a stored protocol code", ex);
        }
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public protocolType getType() {
        return type;
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            DataOutputStream out = new DataOutputStream(bytes);
            // writeByte keeps only the low 8 bits of the ordinal, the one byte the constructor
            // reads back.
            out.writeByte(type.ordinal());
            // writeUTF prefixes each string with its encoded length in two bytes, so code and
            // description are read back in this same order.
            out.writeUTF(code);
            out.writeUTF(description);
            out.flush();
        } catch (IOException ex) {
            // a ByteArrayOutputStream does not fail
            throw new IllegalStateException(ex);
        }
        return bytes.toByteArray();
    }

    /**
     * The code lists show the code followed by its description.
     */
    @Override
    public String toString() {
        return code + " - " + description;
    }
}
