/*
 * Chooses the top-level entries of the synchronization tree by querying the shared DeviceScanner.
 * Integer keys stand for entries: 1 is modified data, 2 is conflicting data, and 3 is the "no
 * change detected" label. A modified entry expands into a ModifiedGroupsFactory, and a conflict
 * entry expands into a ConflictedGroupsFactory; both receive the scanner and the matching group
 * list. The two inner node classes differ only in their label styling and icons.
 */
package org.pelvabex.ksenia.devices.devicescanner;

import java.awt.Image;
import java.beans.BeanInfo;
import java.util.List;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * Factory che carica il primo livello dell'albero di esplorazione delle modifiche:
 * - label di dati modificati
 * - label di conflitto
 * - eventualmente label di nessuna modifica (se non ci sono modifiche né conflitti)
 * 
 */
public class SynchRootNodeFactory extends ChildFactory<Integer> {

    private DeviceScanner scanner;

    public SynchRootNodeFactory(DeviceScanner scanner) {
        this.scanner = scanner;
    }

    /**
     * Root entry for modified data: a bold localized label with the options icon.
     */
    private class SynchModifiedNode extends AbstractNode {

        public SynchModifiedNode(Children children) {
            super(children);
        }

        @Override
        public String getHtmlDisplayName() {
            return "<b>" + NbBundle.getMessage(SynchRootNodeFactory.class, "DATI_MODIFICATI") + "</b>";
        }

        public Image getIcon(int type) {

            // 16x16 colour requests get the small image; every other icon type, including 32x32
            // and mono variants, gets the 24-pixel image.
            if (type == BeanInfo.ICON_COLOR_16x16) {
                return KseniaGraphicProvider.getDefault().loadImage("options.png");
            } else {
                return KseniaGraphicProvider.getDefault().loadImage("options24.png");
            }
        }

        /**
         * The same icon is used expanded or collapsed, so the entry does not change look when
         * opened.
         */
        public Image getOpenedIcon(int type) {
            return getIcon(type);
        }
    }

    /**
     * Root entry for conflicting data: the label is red and bold, and the properties icon pair is
     * used.
     */
    private class SynchConflictedNode extends AbstractNode {

        public SynchConflictedNode(Children children) {
            super(children);
        }

        @Override
        public String getHtmlDisplayName() {
            return "<font color='red'><b>" + NbBundle.getMessage(SynchRootNodeFactory.class, "DATI_IN_CONFLITTO") + "</b>";
        }

        public Image getIcon(int type) {

            if (type == BeanInfo.ICON_COLOR_16x16) {
                return KseniaGraphicProvider.getDefault().loadImage("properties.png");
            } else {
                return KseniaGraphicProvider.getDefault().loadImage("properties24.png");
            }
        }

        public Image getOpenedIcon(int type) {
            return getIcon(type);
        }
    }

    @Override
    protected boolean createKeys(List<Integer> toPopulate) {

        // For example, three modified groups and no conflicts give the key list [1]. Both kinds
        // present give [1, 2]. If both lists are empty, the added flag stays false and the list is
        // [3], so the tree never shows an empty root.
        boolean added = false;
        if (scanner.getModifiedGroups().size() > 0) {
            toPopulate.add(1);
            added = true;
        }
        if (scanner.getConflictedGroups().size() > 0) {
            toPopulate.add(2);
            added = true;
        }
        if (!added) {
            toPopulate.add(3);
        }
        return true;
    }

    @Override
    protected Node createNodeForKey(Integer key) {

        // Each key is mapped back to its entry. The scanner is queried again for the group list,
        // so the counts checked in createKeys and the lists passed here both come from its current
        // state.
        switch (key) {
            case 1: {
                // Passing true computes the group children asynchronously: ChildFactory fills them
                // on a background thread and shows a wait node meanwhile.
                return new SynchModifiedNode(Children.create(new ModifiedGroupsFactory(scanner, scanner.getModifiedGroups()), true));
            }
            case 2: {
                return new SynchConflictedNode(Children.create(new ConflictedGroupsFactory(scanner, scanner.getConflictedGroups()), true));
            }
            case 3: {
                // A leaf with no children, only a localized message.
                AbstractNode abs = new AbstractNode(Children.LEAF);
                abs.setDisplayName(NbBundle.getMessage(SynchRootNodeFactory.class, "NESSUNA_MODIFICA_RILEVATA"));
                return abs;
            }
            default: {
                // Only keys 1 to 3 are produced by createKeys, so this branch is reached only for
                // some other key, and it returns null.
                return null;
            }
        }
    }
}
