/*
 * Stacks one GeminoZonePanel per zone of a Gemino 4 in a vertical scroll area, rebuilding them
 * whenever the window opens and on each GlobalRefresh. The window listens to its own property
 * changes as well as, weakly, to the device, so events it fires on itself (GlobalRefresh after a
 * protocol run or a reload) come back to propertyChange. Its lookup exposes DummyNode, whose
 * cookies drive read, write, reload and whole-device actions, together with the save node, device,
 * customer and navigator hint. Value changes reported as SectionValue or SubSectionValue mark the
 * save node.
 */
package org.pelvabex.ksenia.gemino.gemino4in;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.ReloadAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.customers.manager.GlobalSaveNode;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.GeminoNavigatorLookupHint;
import org.pelvabex.ksenia.gemino.GeminoZonePanel;
import org.pelvabex.ksenia.gemino.windows.FileChooser;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;

/**
 * Zone window of a Gemino 4: the Gemino zone window (one GeminoZonePanel per zone) limited to the
 * four inputs the device has.
 */
public class ZoneGemino4 extends TopComponent implements PropertyChangeListener {

    /** The Gemino 4 has four inputs. */
    public static final int ZONES = 4;
    /**
     * Replaced by propertyChange when an update for the same customer id arrives.
     */
    private Customers _activeCust;
    /**
     * Replaced likewise by an UpdateDeviceProvider event for the same device id; DummyNode's
     * cookies read this field on each call, so they follow the replacement.
     */
    private Gemino4in _activeGemino;
    private final DummyNode dummyNode;
    private final GlobalSaveNode saveNode;
    /**
     * Holds the zone panels; setContent empties and refills it.
     */
    private final JPanel pnlContainer = new JPanel();

    public ZoneGemino4(Customers c, Gemino4in g) {
        _activeCust = c;
        _activeGemino = g;
        setLayout(new BorderLayout());
        add(new JScrollPane(pnlContainer), BorderLayout.CENTER);
        setPreferredSize(new Dimension(400, 600));
        // Listening to itself is what turns firePropertyChange("GlobalRefresh") on this window
        // into a call to setContent.
        addPropertyChangeListener(this);
        resetCaptions();
        dummyNode = new DummyNode(this);
        // Weak wrapper, so the device's listener list does not keep a closed window reachable.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        saveNode = g.getScene().getGlobalSaveNode();
        // Actions that look for MultiCommunicationAble, ReloadAble and the other cookies find them
        // here through dummyNode.
        associateLookup(new ProxyLookup(new Lookup[]{
                    Lookups.fixed(dummyNode),
                    Lookups.fixed(saveNode),
                    Lookups.singleton(_activeGemino),
                    Lookups.singleton(_activeCust),
                    Lookups.singleton(new GeminoNavigatorLookupHint(_activeGemino))
                }));
    }

    private void resetCaptions() {
        // Title built from the device name and "customer name [customer code]".
        setName(NbBundle.getMessage(ZoneGemino4.class, "CTL_Zone_SingleDevice", _activeGemino.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        setToolTipText(null);
    }

    private void setContent() {
        int height = 0;
        // Emptying first keeps a refresh from adding a second set of panels.
        pnlContainer.removeAll();
        pnlContainer.setLayout(new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS));
        // At most ZONES panels: if SEC_ZONES_LEN is larger than 4, only zones 0 to 3 are shown; if
        // it is smaller, only that many.
        for (int i = 0; i < Math.min(ZONES, _activeGemino.SEC_ZONES_LEN); i++) {
            GeminoZonePanel gzp = new GeminoZonePanel(i, _activeGemino);
            pnlContainer.add(gzp);
            height += gzp.getPreferredSize().getHeight();
        }
        // Width 400 and the summed panel heights (four panels 120 high give 400 by 480), so the
        // scroll pane covers every zone.
        pnlContainer.setPreferredSize(new Dimension(400, height));
        pnlContainer.validate();
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();
            if (_activeCust.getIDcustomers() == confronto.getIDcustomers()) {
                _activeCust = confronto;
            }
        }
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions();
        }
        // Only a Gemino4in replaces the device; updates carrying another device type are ignored
        // here.
        if (evt.getPropertyName().equals("UpdateDeviceProvider") && evt.getNewValue() instanceof Gemino4in) {
            Gemino4in confronto = (Gemino4in) evt.getNewValue();
            if (_activeGemino.getData().getIdDevices() == confronto.getData().getIdDevices()) {
                _activeGemino = confronto;
            }
        }
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            setContent();
        }
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            // The protocol run is over: the window stops listening to the port's helper, the port
            // is released from the device, and the window refreshes itself.
            ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).setLocalDevice(null);
            _activeGemino.setAssignedComPort(null);
            firePropertyChange("GlobalRefresh", 0, 1);
        }
        if (evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue")) {
            // Each value change marks the save node.
            saveNode.fire(true);
        }
    }

    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentClosed() {
        // Removes the listener that componentOpened took from CustomerManager._alreadyOpen for
        // this device id.
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
    }

    @Override
    protected void componentOpened() {
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
        // The panels are built on every opening, so they show the current sections.
        setContent();
    }

    /**
     * Carries the cookies of the window: read/write of the zones, reload, programming wizard and
     * the whole-device communication.
     */
    private class DummyNode extends AbstractNode {

        public DummyNode(final ZoneGemino4 parent) {
            super(Children.LEAF);
            getCookieSet().assign(MultiCommunicationAble.class, new MultiCommunicationAble() {

                public void WriteAllToDevice(boolean toFile) {
                    GeneralSectionGroup zone = _activeGemino.getZones();
                    // The protocol gets the nodes of the zone group's sections.
                    Lookup toProtocol = Lookups.fixed(new SectionChildren(zone).getNodes());
                    if (toFile) {
                        try {
                            // The protocol helper writes those nodes to the file chosen through
                            // FileChooser; a failed write is only logged.
                            ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } else {
                        ConnectedSerialDevices.writeData(_activeGemino, toProtocol, false, false, -1, 0, null);
                    }
                }

                public void ReadAllFromDevice() {
                    Lookup toProtocol = Lookups.fixed(new SectionChildren(_activeGemino.getZones()).getNodes());
                    // The window registers as a listener of the port's protocol helper before the
                    // read starts, so the ProtocolAction event at its end reaches propertyChange,
                    // which detaches it and releases the port.
                    ConnectedSerialDevices.readData(_activeGemino, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(parent));
                }
            });
            getCookieSet().assign(ReloadAble.class, new ReloadAble() {

                public void reload() {
                    // Fires GlobalRefresh on the window registered for this device id in
                    // ZoneGemino4OpenAction, which rebuilds its zone panels.
                    ZoneGemino4OpenAction._alreadyOpen.get(_activeGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
                }
            });
            // The device itself serves as the programming wizard provider.
            getCookieSet().assign(ProgrammingWizardProvider.class, _activeGemino);
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble() {

                public void ProgramDevice(boolean toFile) {
                    // Whole-device send and load are left to the device, with this window passed
                    // as the parent.
                    _activeGemino.performSendAllAction(parent, toFile);
                }

                public void EnrollDevice() {
                    _activeGemino.performLoadAllAction(parent, true);
                }
            });
        }
    }
}
