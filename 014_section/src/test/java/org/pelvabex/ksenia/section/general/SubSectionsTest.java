/*
 * Tests subsection types on their own. Edits made after setToDefault must clear the default state,
 * and a copied word array must not share storage with the original. A raw block pads a short value
 * with zeros, and each listed type turns a failing stream into UncheckedIOException. A
 * GeneralSection reports modification relative to the bytes it read; bytes wraps literal bytes in
 * a BufferedInputStream for readDataFromBuffer.
 */
package org.pelvabex.ksenia.section.general;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import static org.junit.Assert.*;
import org.junit.Test;

public class SubSectionsTest {

    private static BufferedInputStream bytes(byte... b) {
        return new BufferedInputStream(new ByteArrayInputStream(b));
    }

    @Test
    public void byteArrayEditedAfterResetIsNoLongerDefault() {
        // Reset to a default of four 255s; changing entry 0 to 1 must make isDefault false, so the
        // default state follows edits made after the reset.
        ByteArraySubSection outputs = new ByteArraySubSection(4, 1);
        outputs.setDefaultValue(new int[]{255, 255, 255, 255});
        outputs.setToDefault();
        outputs.setByte(0, 1);
        assertFalse(outputs.isDefault());
    }

    @Test
    public void wordArrayEditedAfterResetIsNoLongerDefault() {
        WordArraySubSection messages = new WordArraySubSection(4, 1);
        messages.setDefaultValue(new int[]{65535, 65535, 65535, 65535});
        messages.setToDefault();
        messages.setWord(0, 1);
        assertFalse(messages.isDefault());
    }

    @Test
    public void editingACopiedWordArrayLeavesTheOriginalAlone() {
        WordArraySubSection messages = new WordArraySubSection(new int[]{1, 2}, 2, 1);
        ((WordArraySubSection) messages.copy()).setWord(0, 7);
        assertEquals(1, messages.getWordAt(0));
    }

    @Test
    public void rawBlockGivenFewerBytesIsWrittenPaddedToItsSize() throws IOException {
        // A four-byte block given two bytes must write 1, 2, 0, 0.
        RawDataSection<byte[]> block = new RawDataSection<>(4);
        block.setValue(new byte[]{1, 2});
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedOutputStream out = new BufferedOutputStream(baos);
        block.writeDataToBuffer(out);
        // BufferedOutputStream keeps written bytes in its buffer, so it is flushed before baos is
        // read.
        out.flush();
        assertArrayEquals(new byte[]{1, 2, 0, 0}, baos.toByteArray());
    }

    @Test
    public void subsectionsThatCannotBeWrittenFailTheWrite() {
        // A buffered stream whose every write throws IOException, as a full disk would. The array
        // overload is routed to the single-byte write, so either path fails.
        BufferedOutputStream full = new BufferedOutputStream(OutputStream.nullOutputStream()) {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("No space left on device");
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                write(0);
            }
        };
        for (ParentSubSection sub : new ParentSubSection[]{new WordSubSection(600, 1), new WordArraySubSection(1, 1), new RawDataSection<byte[]>(2),
            new ByteSubSection(1, 1), new Bit8SubSection(1, 1), new Bit16SubSection(1, 1), new Bit32SubSection(1, 1), new ByteArraySubSection(1, 1),
            new BitParticularSection(0, true, 1), new Int32SubSection(1, 1), new InvertedInt32SubSection(1, 1), new InvertedWordSubSection(1, 1)}) {
            // The class name labels each failure. For every type, the IOException must surface as
            // UncheckedIOException.
            assertThrows(sub.getClass().getSimpleName(), UncheckedIOException.class, () -> sub.writeDataToBuffer(full));
        }
    }

    @Test
    public void namingAnEmptyFieldReadFromThePanelMarksTheSectionModified() {
        StringSubSection name = new StringSubSection(16, 1);
        GeneralSection zone = new GeneralSection(0, "Zone 1", 35).addSubSection(name);
        // Sixteen zero bytes leave the name empty. Setting "Door" afterwards differs from what was
        // read, so the zone must report itself modified.
        zone.readDataFromBuffer(bytes(new byte[16]));
        name.setValue("Door");
        assertTrue(zone.isModified());
    }

    @Test
    public void settingABitAlreadySetInAByteReadFromThePanelChangesNothing() {
        Bit8SubSection flags = new Bit8SubSection(0, 1);
        GeneralSection zone = new GeneralSection(0, "Zone 1", 35).addSubSection(flags);
        // 0x80 already has bit 7 set, so setBit7(true) leaves the byte as read and the zone stays
        // unmodified.
        zone.readDataFromBuffer(bytes((byte) 0x80));
        flags.setBit7(true);
        assertFalse(zone.isModified());
    }
}
