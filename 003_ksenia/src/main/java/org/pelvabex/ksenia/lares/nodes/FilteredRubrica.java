/*
 * Builds the draggable phonebook entry nodes of a Lares model. It lists either every non-default
 * entry below SEC_RUBRICA_LEN or, in SMS-only mode, a narrower subset of them.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.util.List;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.palette.LaresDragableNode;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class FilteredRubrica extends ChildFactory<GeneralSection> {
    private final Lares _lares;
    private final boolean onlySMS;

    /**
     * This constructor lists all entries rather than only the SMS ones.
     */
    public FilteredRubrica(Lares panel) {
        this(panel, false);
    }

    public FilteredRubrica(Lares panel, boolean onlySMS) {
        _lares = panel;
        this.onlySMS = onlySMS;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {

        GeneralSectionGroup gsa = _lares.getPhonebook();
        for (GeneralSection g : gsa.getSections()) {
            if (onlySMS) {
                // SMS mode drops the last SEC_SIAIP_RECEIVERS_LEN slots, default entries, and
                // entries whose options have bit 0 set. With lengths of 10 and 2, for example,
                // only indexes 0 to 7 stay candidates.
                if ((g.getIndex() >= (_lares.SEC_RUBRICA_LEN - _lares.SEC_SIAIP_RECEIVERS_LEN)) || g.isDefault() || ((Bit16SubSection)g.getSubSection(Lares.SUB_RUBRICA_OPZIONI)).getBit0()) {
                    continue;
                }
                list.add(g);
            } else {
               if ((g.getIndex() >= _lares.SEC_RUBRICA_LEN) || g.isDefault()) { //NOPMD
                    continue;
                }
                list.add(g);
            }
        }
        return true;
    }

    @Override
    protected Node createNodeForKey(GeneralSection t) {
        // Every phonebook section must be a LaresDragableSection, or this cast throws
        // ClassCastException.
        return new LaresDragableNode((LaresDragableSection) t);
    }
}
