/*
 * Wraps each given section group in a SectionNode under one titled root. The tree and property
 * sheet then browse those nodes through the shared ExplorerManager. The Read and Write buttons
 * pass the current child nodes to ConnectedSerialDevices together with the device given to the
 * constructor.
 */
package org.pelvabex.ksenia.communication;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.propertysheet.PropertySheetView;
import org.openide.explorer.view.BeanTreeView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.nodes.SectionNode;

/**
 * Raw view of some section groups of a device: the sections as a tree, the selected section's
 * values in a property sheet, and buttons to read the groups from the device or write them to it.
 */
public class GenericManager extends JPanel implements ExplorerManager.Provider {

    /**
     * Holds the root and the selection. The views find it by looking up the component hierarchy
     * for an ExplorerManager.Provider, which is this panel.
     */
    private final ExplorerManager em = new ExplorerManager();

    public GenericManager(GeneralSectionGroup[] groups, String title, final GeneralDeviceProvider device) {
        super(new BorderLayout());
        final Children.Array children = new Children.Array();
        for (GeneralSectionGroup g : groups) {
            // The group is put in the node's lookup, so code handed the node can reach the group
            // from it.
            children.add(new Node[]{new SectionNode(g, Lookups.singleton(g))});
        }
        AbstractNode root = new AbstractNode(children);
        root.setDisplayName(title);
        em.setRootContext(root);
        // Both views are created without a manager. They attach to em once they sit inside this
        // panel.
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new BeanTreeView(), new PropertySheetView());
        // Extra width is shared equally between the tree and the property sheet.
        split.setResizeWeight(0.5);
        add(split, BorderLayout.CENTER);

        JButton btnRead = new JButton(NbBundle.getMessage(GenericManager.class, "GenericManager.btnRead.text"));
        btnRead.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The nodes are read from children at each click and wrapped in a fixed lookup as
                // the input of the transfer.
                ConnectedSerialDevices.readData(device, Lookups.fixed((Object[]) children.getNodes()), false, false, null);
            }
        });
        JButton btnWrite = new JButton(NbBundle.getMessage(GenericManager.class, "GenericManager.btnWrite.text"));
        btnWrite.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Writes the same node set the read button uses, so both buttons cover the same
                // groups.
                ConnectedSerialDevices.writeData(device, Lookups.fixed((Object[]) children.getNodes()), false, false, -1, 0, null);
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(btnRead);
        buttons.add(btnWrite);
        add(buttons, BorderLayout.SOUTH);
        setPreferredSize(new Dimension(640, 420));
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return em;
    }
}
