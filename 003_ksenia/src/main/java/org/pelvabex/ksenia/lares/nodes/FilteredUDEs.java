/*
 * Lists the panel's user-defined event entries as leaf nodes. createKeys keeps the named sections
 * that are below SEC_MAX_UDE and not default. createNodeForKey wraps each one in an
 * InternalUDENode. That node puts the matching event section into its lookup and listens weakly to
 * the name section, so a value change refreshes the HTML name shown.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_6;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;

public class FilteredUDEs extends ChildFactory<GeneralSection> {

    private final Lares _lares;

    public FilteredUDEs(Lares panel) {
        _lares = panel;
    }

            @Override
            protected boolean createKeys(List<GeneralSection> list) {
                // getSections(-1) is walked in the order it returns, so that order becomes the
                // order of the child nodes.
                GeneralSectionGroup gsa = _lares.getUDENames();
                for (GeneralSection g : gsa.getSections(-1)) {
                    if (g.getIndex() < Lares.SEC_MAX_UDE && !g.isDefault()) {
                        list.add(g);
                    }
                }
                return true;
            }

            @Override
            protected org.openide.nodes.Node createNodeForKey(GeneralSection key) {
                return new InternalUDENode(key);
            }

            private class InternalUDENode extends AbstractNode implements PropertyChangeListener {

        private final GeneralSection inner;

        public InternalUDENode(GeneralSection s) {
            // Each user-defined entry owns two consecutive event slots and the lookup exposes the
            // first: index 3 gives START_EV_USER_DEFINED + 6. The cast needs the events manager to
            // be an Events1_6, otherwise a ClassCastException stops node creation.
            super(Children.LEAF, Lookups.singleton(_lares.getEvents().getSectionAtIndex(((Events1_6) _lares.getEventsManager()).START_EV_USER_DEFINED + s.getIndex() * 2)));
            // The weak wrapper lets the section keep this node as a listener without keeping it
            // alive after the view drops it.
            s.addPropertyChangeListener(WeakListeners.propertyChange(this, s));
            setDisplayName(s.getSectionName());
            inner = s;
            setValue("iconSize", 2);
        }

        @Override
        public String getHtmlDisplayName() {
            return inner.getSubSection(0).toString();
        }

        @Override
        public Image getIcon(int i) {
            return KseniaGraphicProvider.getDefault().loadImage("input_output.png");
        }

        @Override
        public void propertyChange(PropertyChangeEvent pce) {
            if ("SubSectionValue".equals(pce.getPropertyName())) {
                // The empty old value differs from the current name, so listeners get the event
                // and read getHtmlDisplayName again, which returns the new text of sub-section 0.
                fireDisplayNameChange("", getDisplayName());
            }
        }
    }

}
