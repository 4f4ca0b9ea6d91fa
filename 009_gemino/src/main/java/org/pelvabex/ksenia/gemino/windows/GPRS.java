/*
 * Edits the GPRS section of one Gemino, with one tab per SIM. Each SimPanel binds nine text fields
 * to the subsections named in its names array, in the section at its own SIM index. dataToForm
 * fills the fields when the window opens and on every GlobalRefresh, and each edit writes back to
 * the section. The window listens to its own property changes and, weakly, to the device, so the
 * GlobalRefresh it fires after a protocol run or a reload reaches propertyChange, and SectionValue
 * or SubSectionValue events mark the save node. Its lookup exposes DummyNode, whose cookies drive
 * the read, write, reload and whole-device actions.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.UnknownHostException;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.common.CommonLib;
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
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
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
 * GPRS settings of one Gemino, one tab per SIM: access point, user and password, DNS, and the
 * mail server with its user, password, sender and recipient. Every edit is written into the
 * device sections at once.
 */
public class GPRS extends TopComponent implements PropertyChangeListener {

    private Customers _activeCust = null;
    private GSMSections _activeGemino = null;
    private final DummyNode dummyNode;
    private final GlobalSaveNode saveNode;
    /**
     * Two SIMs, so two tabs; index 0 edits the first GPRS section and index 1 the second.
     */
    private final SimPanel[] simPanels = new SimPanel[2];

    public GPRS(Customers c, GSMSections g) {
        _activeCust = c;
        _activeGemino = g;
        initComponents();
        // Listening to itself lets firePropertyChange("GlobalRefresh") on this window reload the
        // form.
        addPropertyChangeListener(this);
        resetCaptions(c, g);
        dummyNode = new DummyNode(this);
        // Weak wrapper, so the device's listener list does not keep a closed window reachable.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        saveNode = g.getScene().getGlobalSaveNode();
        associateLookup(new ProxyLookup(Lookups.fixed(dummyNode), Lookups.fixed(saveNode), Lookups.singleton(_activeGemino),
                Lookups.singleton(_activeCust), Lookups.singleton(new GeminoNavigatorLookupHint(_activeGemino))));
    }

    private void resetCaptions(Customers c, GSMSections g) {
        // Also stores its arguments, so one call can change both the shown customer and device.
        _activeCust = c;
        _activeGemino = g;
        setName(NbBundle.getMessage(GPRS.class, "CTL_GPRS_SingleDevice", _activeGemino.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        setToolTipText(null);
    }

    private void initComponents() {
        JTabbedPane tabs = new JTabbedPane();
        for (int i = 0; i < simPanels.length; i++) {
            simPanels[i] = new SimPanel(i);
            // The tab title gets the SIM number counted from 1, while SimPanel keeps the 0-based
            // index.
            tabs.addTab(NbBundle.getMessage(GPRS.class, "GPRS.tabSim.text", i + 1), simPanels[i]);
        }
        setLayout(new java.awt.BorderLayout());
        add(tabs);
    }

    /**
     * Fills both tabs from the device sections.
     */
    private void dataToForm() {
        for (SimPanel p : simPanels) {
            p.dataToForm();
        }
    }

    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentOpened() {
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
        // Reads the sections into the form each time the window opens.
        dataToForm();
    }

    @Override
    protected void componentClosed() {
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeGemino.getData().getIdDevices()));
        // Dropping the entry from GPRSOpenAction._alreadyOpen makes the next opening build a new
        // window; reload looks the window up in that map, so it relies on the entry of an open
        // window.
        GPRSOpenAction._alreadyOpen.remove(_activeGemino.getData().getIdDevices());
    }

    /**
     * Customer and device objects are replaced only when the new one has the same id as the
     * current one.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();
            if (_activeCust.getIDcustomers() == confronto.getIDcustomers()) {
                _activeCust = confronto;
            }
        }
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, _activeGemino);
        }
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            GSMSections confronto = (GSMSections) evt.getNewValue();
            // Ids are compared with equals, so equal ids held in different objects still match.
            if (_activeGemino.getData().getIdDevices().equals(confronto.getData().getIdDevices())) {
                _activeGemino = confronto;
            }
        }
        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            dataToForm();
        }
        // When the protocol run ends, the window stops listening to the helper, the port is
        // released and the form is read again.
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).setLocalDevice(null);
            _activeGemino.setAssignedComPort(null);
            firePropertyChange("GlobalRefresh", 0, 1);
        }
        if (evt.getPropertyName().equals("SubSectionValue") || evt.getPropertyName().equals("SectionValue")) {
            // Every value change marks the save node.
            saveNode.fire(true);
        }
    }

    /**
     * The fields of one SIM; text fields write their subsection on every edit, the DNS field only
     * when it holds a valid IPv4 address.
     */
    private final class SimPanel extends JPanel implements DocumentListener {

        private final int sim;
        /**
         * The order fixes the rows on the tab, top to bottom, and the position of the DNS field.
         */
        private final String[] names = {GSMSections.SUB_GPRS_APN, GSMSections.SUB_GPRS_USERNAME, GSMSections.SUB_GPRS_PASSWORD,
            GSMSections.SUB_GPRS_DNS, GSMSections.SUB_GPRS_SMTP, GSMSections.SUB_GPRS_SMTPUser, GSMSections.SUB_GPRS_SMTPPassword,
            GSMSections.SUB_GPRS_MailFrom, GSMSections.SUB_GPRS_MailTo};
        private final JTextField[] fields = new JTextField[names.length];
        /**
         * Must be the index of SUB_GPRS_DNS in names; if names is reordered without changing this,
         * another field would be handled as the address.
         */
        private static final int DNS = 3;

        SimPanel(int sim) {
            this.sim = sim;
            GroupLayout layout = new GroupLayout(this);
            setLayout(layout);
            layout.setAutoCreateContainerGaps(true);
            layout.setAutoCreateGaps(true);
            GroupLayout.ParallelGroup labels = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
            GroupLayout.ParallelGroup values = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup rows = layout.createSequentialGroup();
            for (int i = 0; i < names.length; i++) {
                // The label shows the subsection name itself.
                JLabel label = new JLabel(names[i]);
                fields[i] = new JTextField();
                labels.addComponent(label);
                values.addComponent(fields[i], GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE);
                rows.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label).addComponent(fields[i]));
            }
            layout.setHorizontalGroup(layout.createSequentialGroup().addGroup(labels).addGroup(values));
            layout.setVerticalGroup(rows.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        }

        private GeneralSection section() {
            // Looked up on every call, so after an UpdateDeviceProvider the panel works on the new
            // device's sections.
            return _activeGemino.getGPRS().getSectionAtIndex(sim);
        }

        /**
         * Listeners are detached while the fields are filled, so loading does not write back.
         */
        void dataToForm() {
            for (int i = 0; i < names.length; i++) {
                fields[i].getDocument().removeDocumentListener(this);
                if (i == DNS) {
                    ByteArraySubSection dns = (ByteArraySubSection) section().getSubSection(names[i]);
                    fields[i].setText((dns.getByte0() & 0xFF) + "." + (dns.getByte1() & 0xFF) + "." + (dns.getByte2() & 0xFF) + "." + (dns.getByte3() & 0xFF));
                } else {
                    // Trimmed, so padding around a stored value is not shown in the field.
                    fields[i].setText(section().getSubSection(names[i]).getValue().toString().trim());
                }
                fields[i].getDocument().addDocumentListener(this);
            }
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            for (int i = 0; i < names.length; i++) {
                // The field is found by its document, so one listener serves all nine fields.
                if (e.getDocument() == fields[i].getDocument()) {
                    if (i != DNS) {
                        // Plain fields write their full text on every keystroke, including the
                        // empty text after the field is cleared.
                        section().getSubSection(names[i]).setValue(fields[i].getText());
                    } else if (CommonLib.isValidIPAddress(fields[i].getText())) {
                        // Reached only when the text passes CommonLib.isValidIPAddress; an
                        // incomplete address such as "192.168." does not, and the stored address
                        // stays as it was.
                        try {
                            byte[] address = Inet4Address.getByName(fields[i].getText()).getAddress();
                            ByteArraySubSection dns = (ByteArraySubSection) section().getSubSection(names[i]);
                            // Masking gives a value from 0 to 255: the parsed byte -64 for "192"
                            // becomes 192 before it is stored.
                            dns.setByte0(address[0] & 0xFF);
                            dns.setByte1(address[1] & 0xFF);
                            dns.setByte2(address[2] & 0xFF);
                            dns.setByte3(address[3] & 0xFF);
                        } catch (UnknownHostException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }
                }
            }
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            // Deletions take the same path, so removing text writes back just as typing does.
            insertUpdate(e);
        }

        /**
         * Attribute changes do not alter the text, so nothing is written.
         */
        @Override
        public void changedUpdate(DocumentEvent e) {
        }
    }

    /**
     * Leaf node carrying the cookies of the window's actions: read/write of the GPRS group, reload,
     * programming wizard and the whole device.
     */
    private class DummyNode extends AbstractNode {

        private final GPRS _parent;

        DummyNode(GPRS theParent) {
            super(Children.LEAF);
            _parent = theParent;
            getCookieSet().assign(MultiCommunicationAble.class, new MultiCommunicationAble() {
                @Override
                public void WriteAllToDevice(boolean toFile) {
                    // The protocol gets the nodes of every section in the GPRS group, not just the
                    // tab on show.
                    Lookup toProtocol = Lookups.fixed(new SectionChildren(_activeGemino.getGPRS()).getNodes());
                    if (toFile) {
                        try {
                            // A failed file write is only logged.
                            ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } else {
                        // Unlike the file branch, this registers the window on the port's protocol
                        // helper before writing, so the ProtocolAction handling in propertyChange
                        // frees the port and reloads the form.
                        ConnectedSerialDevices.writeData(_activeGemino, toProtocol, false, false, -1, 0, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
                    }
                }

                @Override
                public void ReadAllFromDevice() {
                    Lookup toProtocol = Lookups.fixed(new SectionChildren(_activeGemino.getGPRS()).getNodes());
                    // Same registration for a read, so once the run ends the form shows the values
                    // read.
                    ConnectedSerialDevices.readData(_activeGemino, toProtocol, false, false, ConnectedSerialDevices.getSerialPortWrapper(_activeGemino).getProtocolHelper().addPropertyChangeListener(_parent));
                }
            });
            getCookieSet().assign(ReloadAble.class, new ReloadAble() {
                @Override
                public void reload() {
                    // Fires GlobalRefresh on the window registered for this device, which refills
                    // both tabs from the sections.
                    GPRSOpenAction._alreadyOpen.get(_activeGemino.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
                }
            });
            // The device itself serves as the programming wizard provider.
            getCookieSet().assign(ProgrammingWizardProvider.class, _activeGemino);
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble() {
                @Override
                public void ProgramDevice(boolean toFile) {
                    // Whole-device send and load are left to the device, with this window passed
                    // as the parent.
                    _activeGemino.performSendAllAction(_parent, toFile);
                }

                @Override
                public void EnrollDevice() {
                    _activeGemino.performLoadAllAction(_parent, true);
                }
            });
        }
    }
}
