package org.pelvabex.ksenia.communication.synchronization.wizard;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.BeanTreeView;
import org.openide.util.NbBundle;

/**
 * Second step of the synchronization: the tree of the data changed locally and of the data found
 * different in the device; Finish takes the device's values for the latter.
 */
public final class SynchronizationVisualPanel2 extends JPanel implements ExplorerManager.Provider {

    /**
     * BeanTreeView finds this manager through ExplorerManager.Provider on its ancestors, so the
     * tree shows whatever root context is set here.
     */
    private final ExplorerManager manager = new ExplorerManager();
    private final JLabel lblDevice = new JLabel();

    public SynchronizationVisualPanel2() {
        super(new BorderLayout(0, 6));
        add(lblDevice, BorderLayout.NORTH);
        add(new BeanTreeView(), BorderLayout.CENTER);
        add(new JLabel(NbBundle.getMessage(SynchronizationVisualPanel2.class, "SynchronizationVisualPanel2.lblApply.text")), BorderLayout.SOUTH);
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(SynchronizationVisualPanel2.class, "SynchronizationVisualPanel2.name");
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return manager;
    }

    /**
     * Names the device whose data the tree compares.
     */
    public void storeDevice(GeneralDeviceProvider device) {
        // The device name and version are filled into the bundle message.
        lblDevice.setText(NbBundle.getMessage(SynchronizationVisualPanel2.class, "SynchronizationVisualPanel2.lblDevice.text", device.getDeviceName(), device.getVersion()));
    }
}
