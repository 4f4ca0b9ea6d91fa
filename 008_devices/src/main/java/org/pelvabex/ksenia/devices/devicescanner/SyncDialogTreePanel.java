package org.pelvabex.ksenia.devices.devicescanner;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;

/**
 * Pannello albero della Dialog di sincronizzazione in cui vengono
 * mostrate le differenze fra dati del dispositivo e stato corrente
 * 
 */
public class SyncDialogTreePanel extends JPanel implements ExplorerManager.Provider {

    /**
     * The OutlineView finds this manager by walking up its parent components to this
     * ExplorerManager.Provider.
     */
    private ExplorerManager manager = new ExplorerManager();

    private OutlineView outlineView1;

    /** Creates new form SyncDialogTreePanel */
    public SyncDialogTreePanel(SynchronizationAble device) {

        // creazione dello scanner (classe helper)
        DeviceScanner ds = new DeviceScanner(device);
        // The root children are asynchronous, so the scanner's queries run off the event thread
        // and a wait node shows meanwhile.
        manager.setRootContext(new AbstractNode(Children.create(new SynchRootNodeFactory(ds), true)));
        manager.getRootContext().setDisplayName(NbBundle.getMessage(SyncDialogTreePanel.class, "SYNCHRONIZATION"));
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        outlineView1 = new OutlineView();

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The preferred size is 462x440, and the view can grow without limit in both directions.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(outlineView1, GroupLayout.DEFAULT_SIZE, 462, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(outlineView1, GroupLayout.DEFAULT_SIZE, 440, Short.MAX_VALUE)
        );
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return manager;
    }
}
