/*
 * Summary step listing the changes found for the wizard's "Device". readSettings reads that device
 * from the descriptor, wraps it in a DeviceScanner and sets a root node whose children
 * SynchRootNodeFactory builds; the true flag to Children.create builds them asynchronously, so the
 * tree can fill in after the panel appears. The step never blocks navigation, ignores change
 * listeners and stores nothing back into the descriptor.
 */
package org.pelvabex.ksenia.communication.synchronization.wizard;

import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.devices.devicescanner.DeviceScanner;
import org.pelvabex.ksenia.devices.devicescanner.SynchRootNodeFactory;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.openide.WizardDescriptor;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.HelpCtx;

public class SynchronizationWizardPanel2 implements WizardDescriptor.Panel {
    private SynchronizationVisualPanel2 component;
    private WizardDescriptor descriptor;
    private SynchronizationAble device;

    @Override
    public SynchronizationVisualPanel2 getComponent() {
        if (component == null) {
            component=new SynchronizationVisualPanel2();
        }
        return component;
    }

    @Override
    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public boolean isValid() {
        return true;
    }
    @Override
    public final void addChangeListener(ChangeListener l) {}
    @Override
    public final void removeChangeListener(ChangeListener l) {}
    @Override
    public void readSettings(Object settings) {
        descriptor = (WizardDescriptor) settings;
        device=(SynchronizationAble) descriptor.getProperty("Device");
        
        DeviceScanner ds=new DeviceScanner(device);
        getComponent().getExplorerManager().setRootContext(new AbstractNode(Children.create(new SynchRootNodeFactory(ds), true)));
        getComponent().getExplorerManager().getRootContext().setDisplayName("Riepilogo delle modifiche");
        // The visual panel gets the underlying device in addition to the node tree.
        getComponent().storeDevice(device.getDevice());

    }
    @Override
    public void storeSettings(Object settings) {}
}
