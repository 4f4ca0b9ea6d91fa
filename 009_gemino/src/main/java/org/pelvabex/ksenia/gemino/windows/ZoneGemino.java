/*
 * Shows every zone of one GSM device as a stack of GeminoZonePanel rows in a scrolling window, and
 * exposes the device to the rest of the application through the window's lookup. The lookup
 * carries a private node whose cookies let generic actions read, write, reload or program the
 * zones, together with the save node, the device, the customer and a navigator hint.
 * propertyChange is the hub: the window listens both to itself and to the device. It rebuilds the
 * rows on GlobalRefresh, swaps in updated customer or device objects whose ids match, detaches
 * from the serial port on ProtocolAction and flags the save node on section edits.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.ReloadAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.customers.manager.GlobalSaveNode;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.GeminoNavigatorLookupHint;
import org.pelvabex.ksenia.gemino.GeminoZonePanel;
import org.pelvabex.ksenia.gemino.gemino4in.ZoneGemino4;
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
 * Zone
 */
public class ZoneGemino extends TopComponent implements PropertyChangeListener{

    private Customers _activeCust = null;
    private GSMSections _activeGemino = null;
    private ProxyLookup theLookup;
    private DummyNode dummyNode;
    /**
     * Shared save node of the device's scene; section value changes enable it through
     * propertyChange.
     */
    private GlobalSaveNode saveNode;

    public ZoneGemino(Customers c, GSMSections g) {
        _activeCust = c;
        _activeGemino = g;
        initComponents();
        // Listening to itself lets firePropertyChange on this window, such as GlobalRefresh from
        // reload or after ProtocolAction, reach propertyChange.
        addPropertyChangeListener(this);
        resetCaptions(c, g);
        dummyNode = new DummyNode(this);
        // A weak listener, so the device's listener list alone does not keep this window alive.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        // Read before the lookup is built, because the lookup holds it.
        saveNode = g.getScene().getGlobalSaveNode();
        theLookup = new ProxyLookup(new Lookup[]{
                    Lookups.fixed(dummyNode),
                    Lookups.fixed(saveNode),
                    Lookups.singleton(_activeGemino),
                    Lookups.singleton(_activeCust),
                    Lookups.singleton(new GeminoNavigatorLookupHint(_activeGemino))
                });
        associateLookup(theLookup);
        associatePropertiesToComponents();
    }

    private void associatePropertiesToComponents() {
    }

    private void resetCaptions(Customers c, GSMSections g) {
        _activeCust = c;
        _activeGemino = g;
        // The customer part is the name followed by the code in brackets; for example, name Shop
        // and code 42 give Shop [42]. The bundle key is read from ZoneGemino4's bundle.
        setName(NbBundle.getMessage(ZoneGemino4.class, "CTL_Zone_SingleDevice", _activeGemino.getData().getName(), _activeCust.getName()+" ["+_activeCust.getCustomercode()+"]"));
        setToolTipText(null);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        pnlContainer = new JPanel();

        setPreferredSize(new Dimension(400, 600));

        pnlContainer.setPreferredSize(new Dimension(400, 200));

        GroupLayout pnlContainerLayout = new GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 559, Short.MAX_VALUE)
        );

        jScrollPane1.setViewportView(pnlContainer);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents
    private static int counter = 0;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JScrollPane jScrollPane1;
    private JPanel pnlContainer;
    // End of variables declaration//GEN-END:variables

    private void setContent() {
        counter = 0;
        int height =0;
        // Old rows are removed first, since each refresh adds a complete new set.
        pnlContainer.removeAll();
        BoxLayout layout = new BoxLayout(pnlContainer,BoxLayout.PAGE_AXIS);
        pnlContainer.setLayout(layout);
        // One panel for each zone index, from 0 up to the zone count minus one.
        for (int i = 0; i < _activeGemino.SEC_ZONES_LEN; i++) {
            GeminoZonePanel gzp = new GeminoZonePanel(i,_activeGemino);
            pnlContainer.add(gzp);
            // Summing the row heights sizes the container so the scroll pane can reach the last
            // row; for example, eight rows of 60 give 480.
            height += gzp.getPreferredSize().getHeight();
        }
        // Width stays at 400; only the height follows the rows.
        pnlContainer.setPreferredSize(new Dimension(400,height));
        // validate lays out the rows that were just added.
        pnlContainer.validate();
    }

    /**
     * Questa procedura serve per gestire le modifiche all'interno del componente
     * Gestione del caso in cui il cliente venga cambiato
     * @param evt
     */
    public void propertyChange(PropertyChangeEvent evt) {

        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            // Only a customer with the same id replaces the current one, and updates for other
            // customers are ignored. The caption is not changed here; it waits for
            // RefreshCustomer.
            if (vecchio == nuovo) {
                _activeCust = (Customers) evt.getNewValue();
            }
        }
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, _activeGemino);
        }
        // caso in cui l'oggetto _activeGemino has been updated

        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            GSMSections confronto = (GSMSections) evt.getNewValue();
            int vecchio = _activeGemino.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();
            // In the same way, a device object is swapped in only when its id matches the current
            // one.
            if (vecchio == nuovo) {
                _activeGemino = (GSMSections) evt.getNewValue();
            }
        }
        if("GlobalRefresh".equals(evt.getPropertyName())){
            setContent();
        }
        // This event comes from the protocol helper that this window joined in ReadAllFromDevice.
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            // revokes the listener
            ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).setLocalDevice(null);
            // Clears both the port's local device and the device's assigned port. A GlobalRefresh
            // with old value 0 and new value 1 then follows; the values differ, so the event is
            // delivered and the self-listener rebuilds the rows.
            _activeGemino.setAssignedComPort(null);
            // proprio un reset del componente
            firePropertyChange("GlobalRefresh", 0, 1);
        }
        // questo dovrebbe servire per tutte le modifiche alle section
        if(evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue"))
            saveNode.fire(true);
    }


    public int getPersistenceType() {
        // The window system never stores this window, so it is not restored in a later session;
        // the open action recreates it.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentClosed() {
        // Removes the CustomerManager window listed for this device id, the same one added in
        // componentOpened. If none is listed, null is passed and Swing ignores it.
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
    }

    @Override
    protected void componentOpened() {
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
        // Rows are rebuilt on every open, so they reflect the device as it is at that moment.
        setContent();
    }
    
     /**Questa classe privata è implementata al solo scopo
     * di ottenere i comandi cookie associati al programmer
     */
    private class DummyNode extends AbstractNode {
        /**
         * Cookie implementations are kept here so that fire can assign the same objects each time
         * it runs.
         */
        private CommunicationAbleImpl communication;
        private ReloadAbleImpl reload;
        private ZoneGemino _parent;

        public DummyNode(ZoneGemino theParent) {
            super(Children.LEAF);
            this._parent = theParent;
            communication = new CommunicationAbleImpl();
            reload = new ReloadAbleImpl();
            // Calling fire(true) during construction puts the communication cookie in place from
            // the start.
            fire(true);
        }

        /**
         * canDelete true assigns the zone communication cookie; false assigns an empty array,
         * which removes it. The reload, wizard and device-programming cookies are assigned on
         * every call either way.
         */
        public void fire(boolean canDelete) {
            if (canDelete) {
                getCookieSet().assign(CommunicationAble.class, communication);
            } else {
                getCookieSet().assign(CommunicationAble.class, new CommunicationAble[]{});
            }
            getCookieSet().assign(ReloadAble.class, reload);
            // Captures the device current at this call, whereas the anonymous cookie below reads
            // _activeGemino each time it runs.
            getCookieSet().assign(ProgrammingWizardProvider.class, _activeGemino);
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble(){

                public void ProgramDevice(boolean toFile) {
                    // The window is passed along as the parent, and toFile is forwarded unchanged.
                    _activeGemino.performSendAllAction(_parent,toFile);
                }
                
                public void EnrollDevice() {
                    _activeGemino.performLoadAllAction(_parent, true);
                }
                
            });
        }


        private final class ReloadAbleImpl implements ReloadAble {

            public void reload() {
                // Looks up this device's window in ZoneGeminoOpenAction's map and fires
                // GlobalRefresh on it, which rebuilds its rows. The device id must already have an
                // entry in that map.
                ZoneGeminoOpenAction._alreadyOpen.get(_activeGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }
        }

        /**
         * This class is used to allow the section communication (with section groups, etc)
         */
        private final class CommunicationAbleImpl implements MultiCommunicationAble {

            public void WriteAllToDevice(boolean toFile) {
                GeneralSectionGroup Zone = _activeGemino.getZones();
                // The zone group's child nodes are wrapped in a fixed lookup, which is the form
                // the protocol calls take their sections in.
                Lookup toPtotocol = Lookups.fixed(new SectionChildren(Zone).getNodes());
                if (toFile) {
                    try {
                        // File output goes to the name FileChooser returns. An IOException is only
                        // printed, so the method still returns normally.
                        ProtocolHelper.getDefault(toPtotocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    // Otherwise the zone data is sent to the device through
                    // ConnectedSerialDevices.
                    ConnectedSerialDevices.writeData(_activeGemino, toPtotocol, false, false, -1, 0, null);
                }
                toPtotocol = null;
                Zone = null;
            }


            public void ReadAllFromDevice() {
                GeneralSectionGroup Zone = _activeGemino.getZones();
                Lookup toProtocol = Lookups.fixed(new SectionChildren(Zone).getNodes());
                // The last argument registers this window with the port's protocol helper, so it
                // receives the ProtocolAction event that later removes it again.
                ConnectedSerialDevices.readData(_activeGemino, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
                toProtocol = null;
                Zone = null;
            }
        }
    }

}
