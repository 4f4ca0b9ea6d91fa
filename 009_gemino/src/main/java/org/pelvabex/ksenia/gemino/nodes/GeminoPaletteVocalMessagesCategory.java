/*
 * Registered through ServiceProvider as a PaletteCategoryNodeProvider under "GlobalPalette" at
 * position 320, after the contact-ID category (310). Its children come from
 * VocalMessagesContainer, and its name is the localized "VoiceMessage" string.
 */
package org.pelvabex.ksenia.gemino.nodes;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.globalpalette.PaletteCategoryNodeProvider;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

@org.openide.util.lookup.ServiceProvider(service = org.pelvabex.ksenia.globalpalette.PaletteCategoryNodeProvider.class, path = "GlobalPalette", position = 320)
public class GeminoPaletteVocalMessagesCategory  extends AbstractNode implements PaletteCategoryNodeProvider {

        public GeminoPaletteVocalMessagesCategory() {
            super(new VocalMessagesContainer());

            setDisplayName(NbBundle.getMessage(GSMSections.class, "VoiceMessage"));
        }


        @Override
        public Node getCategoryNode() {
            // Each call builds a fresh category node with its own VocalMessagesContainer rather
            // than returning this instance.
            return new GeminoPaletteVocalMessagesCategory();
        }
    }
