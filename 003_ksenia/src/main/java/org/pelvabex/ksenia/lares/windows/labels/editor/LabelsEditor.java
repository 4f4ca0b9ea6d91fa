/*
 * Editor window that lists a device's partitions, zones and outputs as stacked label panels and
 * shows the events linked to whichever panel takes focus. The constructor builds the layout,
 * publishes the device, its customer, a helper node and the save node through the window lookup,
 * listens weakly to the device, then fills the list with dataToForm. Panels report back through
 * propertyChange, which refreshes sibling panels, rebuilds the list, marks the save node dirty or
 * swaps the lower pane between a linked-events list and an output-events panel. Rebuilds run on
 * the Swing event thread.
 */
package org.pelvabex.ksenia.lares.windows.labels.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.ReloadAble;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.nodes.PartitionEvents;
import org.pelvabex.ksenia.lares.nodes.ZoneEvents;
import org.pelvabex.ksenia.lares.windows.labels.editor.panels.AbstractLabelPanel;
import org.pelvabex.ksenia.lares.windows.labels.editor.panels.AddButtonPlaceholderPanel;
import org.pelvabex.ksenia.lares.windows.labels.editor.panels.OutputLabelPanel;
import org.pelvabex.ksenia.lares.windows.labels.editor.panels.PartitionLabelPanel;
import org.pelvabex.ksenia.lares.windows.labels.editor.panels.SectionDescriptionPanel;
import org.pelvabex.ksenia.lares.windows.labels.editor.panels.ZoneLabelPanel;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.awt.Mnemonics;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.ListView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;

/**
 * Being an ExplorerManager.Provider lets the list view in the lower pane find and display this
 * window's manager.
 */
public final class LabelsEditor extends TopComponent implements PropertyChangeListener, ExplorerManager.Provider {

    /**
     * propertyChange answers this by calling dataToForm on every panel except the sender.
     */
    public static final String PROP_UPDATE_DATA = "UpdateLabelData";
    /**
     * propertyChange answers this by discarding and rebuilding the whole panel list.
     */
    public static final String PROP_RELOAD_TABLE = "ReloadWholeTable";
    /**
     * The event's new value must be the focused GeneralSection, and its source decides which lower
     * pane is shown.
     */
    public static final String PROP_FOCUS_CHANGED = "FocusChanged";
    public static final String PROP_LABELS_FLAG = "LabelsEditorOpen";

    /**
     * Both borders are built once and shared through the static getters. The normal one has a
     * 1-pixel empty margin around an untitled titled border.
     */
    private static Border normalBorder = BorderFactory.createCompoundBorder(
            (BorderFactory.createEmptyBorder(1, 1, 1, 1)),
            BorderFactory.createTitledBorder(""));

    /**
     * Same layout as the normal border, but with a 1-pixel red line in place of the empty margin.
     */
    private static Border focusedBorder = javax.swing.BorderFactory.createCompoundBorder(
            javax.swing.BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(255, 51, 51)),
            javax.swing.BorderFactory.createTitledBorder(""));

    /**
     * The device being edited; it is fixed by the constructor, and every panel and event view is
     * built from it.
     */
    private Lares _activeLares;
    private Customers _activeCust;

    /**
     * Its root context is replaced each time a partition, zone or output panel takes focus, which
     * changes what the lower list view shows.
     */
    private ExplorerManager manager = new ExplorerManager();


    private ButtonGroup buttonGroup1;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JSplitPane jSplitPane1;
    private ListView listView1;
    private JPanel pnlContainer;
    private JPanel pnlLinkedEvents;
    private JPanel pnlOutputEvents;

    /**
     * Leaf node placed in the window lookup so that actions can find reload, wizard and
     * device-communication cookies for this editor.
     */
    private class DummyNode extends AbstractNode {

        private ReloadAbleImpl reload;
        private LabelsEditor _parent;

        public DummyNode(LabelsEditor theParent) {
            super(Children.LEAF);
            this._parent = theParent;
            reload = new ReloadAbleImpl();
            // Calling fire here means the cookies are present as soon as the node exists, before
            // it is added to the lookup.
            fire(true);
        }

        /**
         * Assigning replaces any cookie of the same class, so repeated calls do not pile up
         * instances. The device itself is registered as the wizard provider.
         */
        public void fire(boolean canDelete) {
            getCookieSet().assign(ReloadAble.class, reload);
            getCookieSet().assign(ProgrammingWizardProvider.class, _activeLares);
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble() {

                // Sends everything to the device, or to a file when toFile is true, with this
                // editor passed as the parent.
                public void ProgramDevice(boolean toFile) {
                    _activeLares.performSendAllAction(_parent, toFile);
                }

                public void EnrollDevice() {
                    _activeLares.performLoadAllAction(_parent, true);
                }
            });
        }

        /**
         * Rebuilds the panel list the same way as a reload-table event when an action asks for a
         * reload.
         */
        private final class ReloadAbleImpl implements ReloadAble {

            public void reload() {
                Runnable r = new Runnable() {

                    public void run() {
                        dataToForm();
                        pnlContainer.validate();
                        jScrollPane1.validate();
                    }
                };
                // Swing components may only be touched on the event thread, so the rebuild runs at
                // once there and is queued from any other thread.
                if (EventQueue.isDispatchThread()) {
                    r.run();
                } else {
                    javax.swing.SwingUtilities.invokeLater(r);
                }
            }
        }
    }

    /**
     * The order matters: the customer must be read before the lookup holds it, initComponents must
     * create pnlContainer before dataToForm fills it, and the listener is attached before the
     * first fill.
     */
    public LabelsEditor(Lares l) {
        this._activeLares = l;
        this._activeCust = l.getData().getCustomersIDcustomers();
        initComponents();
        // Lookup order matters for first-match queries: explorer selection first, then the device,
        // its customer, the action node, the save node and the navigator hint.
        associateLookup(new ProxyLookup(new Lookup[]{
                    ExplorerUtils.createLookup(manager, getActionMap()),
                    Lookups.singleton(this._activeLares),
                    Lookups.singleton(this._activeCust), // the navigator shows the customer with the device
                    Lookups.fixed(new Object[]{new DummyNode(this)}),
                    Lookups.fixed(new Object[]{_activeLares.getScene().getGlobalSaveNode()}),
                    Lookups.singleton(new LaresNavigatorLookupHint(_activeLares))
                }));
        // The device keeps only a weak reference to this listener, so a closed editor can be
        // garbage collected without being removed first.
        _activeLares.addPropertyChangeListener(org.openide.util.WeakListeners.propertyChange(this, _activeLares));
        dataToForm();
    }

    /**
     * Rebuilds the list as headers, visible items and add rows for partitions, then zones, then
     * outputs, and sets a preferred height that matches. For example, 2 described partitions, 3
     * zones and 1 output give 32+2·34+32 + 32+3·32+32 + 32+32+32 = 388 pixels.
     */
    private void dataToForm() {
        // This replaces the GroupLayout that initComponents set, so the panels stack top to
        // bottom.
        BoxLayout layout = new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);
        pnlContainer.setLayout(layout);
        // Detaching the old panels first means discarded panels no longer call back into this
        // editor once they are removed.
        for (Component c : pnlContainer.getComponents()) {
            c.removePropertyChangeListener(this);
        }
        pnlContainer.removeAll();
        int totalHeight = 0;
        pnlContainer.add(new SectionDescriptionPanel(NbBundle.getMessage(Lares.class, "Partitions")));
        totalHeight += 32;
        for (GeneralSection g : this._activeLares.getPartitions().getSections()) {
            // A partition is listed only when its description is not blank, so a description of
            // only spaces hides it.
            if (!g.getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).getValue().toString().trim().isEmpty()) {
                pnlContainer.add(new PartitionLabelPanel(g, this._activeLares));
                // Partition rows count 34 pixels, while every other row counts 32.
                totalHeight += 34;
            }
        }
        pnlContainer.add(new AddButtonPlaceholderPanel(AddButtonPlaceholderPanel.ADD_PARTITION, this._activeLares));
        totalHeight += 32;
        pnlContainer.add(new SectionDescriptionPanel(NbBundle.getMessage(Lares.class, "Zones")));
        totalHeight += 32;
        for (GeneralSection g : this._activeLares.getZones().getSections()) {
            // Zones, and later outputs, are listed only where isDefault() returns false.
            if (!g.isDefault()) {
                pnlContainer.add(new ZoneLabelPanel(g, this._activeLares));
                totalHeight += 32;
            }
        }
        pnlContainer.add(new AddButtonPlaceholderPanel(AddButtonPlaceholderPanel.ADD_ZONE, this._activeLares));
        totalHeight += 32;
        pnlContainer.add(new SectionDescriptionPanel(NbBundle.getMessage(Lares.class, "Outputs")));
        totalHeight += 32;
        for (GeneralSection g : this._activeLares.getOutputs().getSections()) {
            if (!g.isDefault()) {
                pnlContainer.add(new OutputLabelPanel(g, this._activeLares));
                totalHeight += 32;
            }
        }
        pnlContainer.add(new AddButtonPlaceholderPanel(AddButtonPlaceholderPanel.ADD_OUTPUT, this._activeLares));
        totalHeight += 32;
        // Every panel, headers and add rows included, is attached only after the list is complete,
        // so each one can send events to propertyChange.
        for (Component c : pnlContainer.getComponents()) {
            c.addPropertyChangeListener(this);
        }
        // The fixed width of 400 and the summed height set the scroll extent of jScrollPane1.
        pnlContainer.setPreferredSize(new Dimension(400, totalHeight));
    }

    public static Border getNormalBorder() {
        return normalBorder;
    }

    public static Border getFocusedBorder() {
        return focusedBorder;
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jSplitPane1 = new javax.swing.JSplitPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        pnlContainer = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        pnlLinkedEvents = new javax.swing.JPanel();
        listView1 = new org.openide.explorer.view.ListView();
        jLabel9 = new javax.swing.JLabel();
        pnlOutputEvents = new javax.swing.JPanel();

        jSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        // The list on top gets 80% of any extra height and the events pane below gets the rest.
        jSplitPane1.setResizeWeight(0.8);

        javax.swing.GroupLayout pnlContainerLayout = new javax.swing.GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
                pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 756, Short.MAX_VALUE));
        pnlContainerLayout.setVerticalGroup(
                pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 425, Short.MAX_VALUE));

        jScrollPane1.setViewportView(pnlContainer);

        jSplitPane1.setLeftComponent(jScrollPane1);

        jLabel9.setFont(jLabel9.getFont().deriveFont(jLabel9.getFont().getStyle() | java.awt.Font.BOLD));
        org.openide.awt.Mnemonics.setLocalizedText(jLabel9, org.openide.util.NbBundle.getMessage(LabelsEditor.class, "LabelsEditor.jLabel9.text")); // NOI18N

        javax.swing.GroupLayout pnlLinkedEventsLayout = new javax.swing.GroupLayout(pnlLinkedEvents);
        pnlLinkedEvents.setLayout(pnlLinkedEventsLayout);
        pnlLinkedEventsLayout.setHorizontalGroup(
                pnlLinkedEventsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jLabel9, javax.swing.GroupLayout.DEFAULT_SIZE, 775, Short.MAX_VALUE)
                .addComponent(listView1, javax.swing.GroupLayout.DEFAULT_SIZE, 775, Short.MAX_VALUE));
        pnlLinkedEventsLayout.setVerticalGroup(
                pnlLinkedEventsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(pnlLinkedEventsLayout.createSequentialGroup()
                .addComponent(jLabel9)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(listView1, javax.swing.GroupLayout.DEFAULT_SIZE, 33, Short.MAX_VALUE)));

        javax.swing.GroupLayout pnlOutputEventsLayout = new javax.swing.GroupLayout(pnlOutputEvents);
        pnlOutputEvents.setLayout(pnlOutputEventsLayout);
        pnlOutputEventsLayout.setHorizontalGroup(
                pnlOutputEventsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 775, Short.MAX_VALUE));
        pnlOutputEventsLayout.setVerticalGroup(
                pnlOutputEventsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 64, Short.MAX_VALUE));

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(pnlLinkedEvents, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(pnlOutputEvents, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(pnlLinkedEvents, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlOutputEvents, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        jSplitPane1.setRightComponent(jPanel1);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jSplitPane1));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 457, Short.MAX_VALUE)
                .addContainerGap()));
    }// </editor-fold>//GEN-END:initComponents
    @Override
    public int getPersistenceType() {
        // The window is not saved or restored between sessions, because it cannot be rebuilt
        // without its device.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
        // The title comes from the bundle key with the device name and "customer name [customer
        // code]" filled in.
        setName(NbBundle.getMessage(LabelsEditor.class, "CTL_Labels", this._activeLares.getData().getName(), this._activeCust.getName() + " [" + this._activeCust.getCustomercode() + "]"));
        setToolTipText(null);
    }

    @Override
    public void componentClosed() {
    }

    /**
     * Handles events from the device and from the child panels. Each branch checks a different
     * property name, so one event runs at most one of the later branches. The loops cast every
     * child to AbstractLabelPanel, so they depend on dataToForm adding only such panels.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // An edit of a description or of a section value marks the shared save node as dirty.
        if ("SubSectionValue".equals(evt.getPropertyName()) || "SectionValue".equals(evt.getPropertyName())) {
            _activeLares.getScene().getGlobalSaveNode().fire(true);
        }
        // The sender is skipped so it is not reloaded from its own change.
        if (evt.getPropertyName().equals(PROP_UPDATE_DATA)) {
            for (Component c : pnlContainer.getComponents()) {
                if (!evt.getSource().equals(c)) {
                    ((AbstractLabelPanel) c).dataToForm();
                }
            }
        }
        // Same rebuild as ReloadAbleImpl, run on the event thread directly or queued.
        if (evt.getPropertyName().equals(PROP_RELOAD_TABLE)) {
            Runnable r = new Runnable() {

                public void run() {
                    dataToForm();
                    pnlContainer.validate();
                    jScrollPane1.validate();
                }
            };
            if (EventQueue.isDispatchThread()) {
                r.run();
            } else {
                javax.swing.SwingUtilities.invokeLater(r);
            }
        }
        // A focus event with a null new value is ignored.
        if (evt.getPropertyName().equals(PROP_FOCUS_CHANGED) && evt.getNewValue() != null) {
            GeneralSection p = (GeneralSection) evt.getNewValue();
            if (evt.getSource() instanceof PartitionLabelPanel) {
                pnlLinkedEvents.setVisible(true);
                pnlOutputEvents.setVisible(false);
                // Children.create with true builds the event nodes in the background, so the list
                // may fill in after the panel is shown.
                manager.setRootContext(new AbstractNode(Children.create(new PartitionEvents(_activeLares, p), true)));
            }
            if (evt.getSource() instanceof ZoneLabelPanel) {
                pnlLinkedEvents.setVisible(true);
                pnlOutputEvents.setVisible(false);
                manager.setRootContext(new AbstractNode(Children.create(new ZoneEvents(_activeLares, p), true)));
            }
            // Outputs use a section node as the root and select it. That puts the node in the
            // explorer part of the window lookup. The lower pane is then replaced with a new
            // OutputEventsPanel.
            if (evt.getSource() instanceof OutputLabelPanel) {
                manager.setRootContext(new SectionNode(p, Lookups.singleton(p)));
                try {
                    manager.setSelectedNodes(new Node[]{manager.getRootContext()});
                } catch (PropertyVetoException ex) {
                    Exceptions.printStackTrace(ex);
                }
                pnlOutputEvents.setVisible(true);
                pnlLinkedEvents.setVisible(false);
                // The old output panel is removed first, so only the panel for the current output
                // stays.
                pnlOutputEvents.removeAll();
                BoxLayout layout = new BoxLayout(pnlOutputEvents, BoxLayout.PAGE_AXIS);
                pnlOutputEvents.setLayout(layout);
                OutputEventsPanel lzp = new OutputEventsPanel(this._activeLares, p);
                pnlOutputEvents.add(lzp);
                pnlOutputEvents.validate();
            }
            // Every panel except the sender is reset to a light grey background, and the sender's
            // background is left unchanged.
            for (Component c : pnlContainer.getComponents()) {
                if (!evt.getSource().equals(c)) {
                    ((AbstractLabelPanel) c).setBackground(new Color(240, 240, 240));
                }
            }
        }
        // A global refresh performs the same full rebuild as a reload-table event.
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            Runnable r = new Runnable() {

                public void run() {
                    dataToForm();
                    pnlContainer.validate();
                    jScrollPane1.validate();
                }
            };
            if (EventQueue.isDispatchThread()) {
                r.run();
            } else {
                javax.swing.SwingUtilities.invokeLater(r);
            }
        }
    }

    public ExplorerManager getExplorerManager() {
        return manager;
    }
}
