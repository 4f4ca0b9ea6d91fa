/*
 * Checks the palette wiring end to end. The global palette container's nodes must include the
 * three Gemino category node classes. The phonebook category must have exactly three templates,
 * and each drags out a section of the expected class, named after its node.
 */
package org.pelvabex.ksenia.gemino;

import static org.junit.Assert.*;

import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.openide.nodes.Node;
import org.pelvabex.ksenia.gemino.nodes.GeminoPaletteContactIDCategory;
import org.pelvabex.ksenia.gemino.nodes.GeminoPalettePhonebookCategory;
import org.pelvabex.ksenia.gemino.nodes.GeminoPaletteVocalMessagesCategory;
import org.pelvabex.ksenia.gemino.sections.ContactIDDestinationSection;
import org.pelvabex.ksenia.gemino.sections.RubricaSection;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.globalpalette.GlobalPaletteContainer;

/**
 * The global palette shows the Gemino categories; their templates render by name and drag
 * out as the sections the Gemino widget accepts.
 */
public class PaletteTest {

    @Test
    public void paletteTemplatesRenderAndDragTheirSections() throws Exception {
        List<Class<?>> kinds = new ArrayList<>();
        // getNodes(true) asks for the fully computed children, so the list is complete before the
        // check.
        for (Node n : new GlobalPaletteContainer().getNodes(true)) {
            kinds.add(n.getClass());
        }
        assertTrue(kinds.containsAll(List.of(GeminoPalettePhonebookCategory.class, GeminoPaletteContactIDCategory.class, GeminoPaletteVocalMessagesCategory.class)));

        Node[] templates = new GeminoPalettePhonebookCategory().getChildren().getNodes(true);
        assertEquals(3, templates.length);
        // Expected section class for each template, by position, so the order of the category's
        // children is also tested.
        Class<?>[] flavors = {RubricaSection.class, ContactIDDestinationSection.class, VocalMessageSection.class};
        for (int i = 0; i < templates.length; i++) {
            // A null HTML name means the plain display name is what gets rendered.
            assertNull(templates[i].getHtmlDisplayName());
            Transferable t = templates[i].drag();
            // Only the first offered flavor is used, so each template must list its own section
            // flavor first.
            Object section = t.getTransferData(t.getTransferDataFlavors()[0]);
            assertEquals(flavors[i], section.getClass());
            assertEquals(templates[i].getDisplayName(), ((org.pelvabex.ksenia.section.general.GeneralSection) section).getSectionName());
        }
        assertTrue(templates[0].drag().isDataFlavorSupported(RubricaSection.DATA_FLAVOR));
    }
}
