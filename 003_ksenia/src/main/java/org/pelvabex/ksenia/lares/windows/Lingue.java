/*
 * Edits which keypad languages a panel carries and which one is active, and moves the language
 * images to and from the device or a file. The release parsed from the panel's version picks one
 * of four LCD managers. That manager supplies the offered languages, the image blocks, the image
 * size and the version mark. Every list or combo edit rebuilds the combo, sets the language option
 * subsection and fires the scene's save node. The window's lookup exposes a node whose cookie
 * builds section nodes for each slot plus the language options and hands them, in one lookup, to
 * the connection layer.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractListModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.LCD.LCDManager;
import org.pelvabex.ksenia.lares.LCD.LCDManager_1_3;
import org.pelvabex.ksenia.lares.LCD.LCDManager_1_5;
import org.pelvabex.ksenia.lares.LCD.LCDManager_1_6;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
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
 * The keypad languages of a panel: the left list holds the languages the panel's firmware
 * release can carry, the right list the (at most five) chosen ones, the panel's own list
 * (Lares.getLanguages, saved with its data), written as language images to the slots 25..29 (an
 * unused slot gets a blank last block); the combo picks the active one (language options, 0xFF =
 * default). The image layout of each firmware release is built by the matching LCD manager.
 */
public class Lingue extends TopComponent implements PropertyChangeListener, ItemListener {

    /** Section identifier of the first language slot; slot i is FIRST_SLOT + i. */
    private static final int FIRST_SLOT = 25;
    /**
     * Caps the add button and bounds both the write and the read loops.
     */
    private static final int SLOTS = 5;
    /**
     * Raw block size in bytes. An image of storeLength() bytes is split into storeLength() / BLOCK
     * blocks, for example 24576 / 128 = 192, last index 191.
     */
    private static final int BLOCK = 128;

    private Customers _activeCust = null;
    private Lares _activeLares = null;
    private final DummyNode dummyNode;
    private final LanguageList sourceList = new LanguageList();
    private final LanguageList destinationList = new LanguageList();
    private final JList listLeft = new JList();
    private final JList listRight = new JList();
    private final JComboBox cbActiveLanguage = new JComboBox();

    public Lingue(Customers c, Lares g) {
        _activeCust = c;
        _activeLares = g;
        initComponents();
        listLeft.setModel(sourceList);
        listRight.setModel(destinationList);
        sourceList.getData().addAll(availableLanguages());
        // The model holds the very list object getLanguages returns, with no copy made, so adding
        // and removing act on that object.
        destinationList.data = _activeLares.getLanguages();
        // The combo model is still empty here, so its selected item is null and the stored
        // language option is left untouched. showActiveLanguage then selects it.
        aggiornaListaDestra();

        // The window listens to its own property events. The "GlobalRefresh" it fires in
        // propertyChange thereby also reaches the customer manager's listener that componentOpened
        // adds.
        addPropertyChangeListener(this);
        resetCaptions();
        dummyNode = new DummyNode(this);
        associateLookup(new ProxyLookup(Lookups.fixed(dummyNode), Lookups.singleton(_activeLares), Lookups.singleton(_activeCust),
                Lookups.singleton(new LaresNavigatorLookupHint(_activeLares))));
        showActiveLanguage();
    }

    /**
     * All four release-dependent choices share the same thresholds. Release 8 and up uses the 1.6
     * manager, 7 uses 1.5, 5 and 6 use 1.3, and anything lower uses the base manager.
     */
    private int release() {
        return _activeLares.parseRelease(_activeLares.getVersion());
    }

    /** The languages the LCD manager of this firmware release offers. */
    private List<Locale> availableLanguages() {
        // For example, release 6 fails the first two tests and passes rel >= 5, so the 1.3 list is
        // offered.
        int rel = release();
        if (rel >= 8) {
            return LCDManager_1_6.getAvailableLanguages();
        } else if (rel == 7) {
            return LCDManager_1_5.getAvailableLanguages();
        } else if (rel >= 5) {
            return LCDManager_1_3.getAvailableLanguages();
        }
        return LCDManager.getAvailableLanguages();
    }

    /** The non-blank 128-byte blocks of a language image for the given slot. */
    private Node[] stringNodes(Locale language, int slot) throws IOException {
        int rel = release();
        if (rel >= 8) {
            return LCDManager_1_6.getStringNodes(language, slot);
        } else if (rel == 7) {
            return LCDManager_1_5.getStringNodes(language, slot);
        } else if (rel >= 5) {
            return LCDManager_1_3.getStringNodes(language, slot);
        }
        return LCDManager.getStringNodes(language, slot);
    }

    /** Size of a language image; its last 32 bytes are the record "ll_CC" + version mark. */
    private int storeLength() {
        // Release 5 or later gives 24576 bytes, which is 192 blocks with last block 191. Earlier
        // releases give 16384 bytes, which is 128 blocks with last block 127.
        return release() >= 5 ? 24576 : 16384;
    }

    /**
     * ReadAllFromDevice compares this string with the bytes stored after each slot's "ll_CC"
     * record.
     */
    private String versionMark() {
        int rel = release();
        if (rel >= 8) {
            return LCDManager_1_6.VERSIONE;
        } else if (rel == 7) {
            return LCDManager_1_5.VERSIONE;
        } else if (rel >= 5) {
            return LCDManager_1_3.VERSIONE;
        }
        return LCDManager.VERSIONE;
    }

    private void resetCaptions() {
        this.setName(NbBundle.getMessage(Lingue.class, "CTL_Lingue_SingleDevice", _activeLares.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        this.setToolTipText(null);
    }

    private void initComponents() {
        JButton btnAdd = new JButton(NbBundle.getMessage(Lingue.class, "Lingue.btnAdd.text"));
        JButton btnRemove = new JButton(NbBundle.getMessage(Lingue.class, "Lingue.btnRemove.text"));
        btnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // At most five languages, one per slot.
                if (listLeft.getSelectedIndex() != -1 && destinationList.getSize() < SLOTS) {
                    // Duplicates are not checked, so the same locale can be added twice and then
                    // fills two slots.
                    destinationList.getData().add(sourceList.getLocaleAtIndex(listLeft.getSelectedIndex()));
                    aggiornaListaDestra();
                    // Every edit in this window signals the scene's global save node in the same
                    // way.
                    _activeLares.getScene().getGlobalSaveNode().fire(true);
                }
            }
        });
        btnRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                if (listRight.getSelectedIndex() != -1) {
                    // Removes by position, which is the right list's selected row.
                    destinationList.getData().remove(listRight.getSelectedIndex());
                    aggiornaListaDestra();
                    _activeLares.getScene().getGlobalSaveNode().fire(true);
                }
            }
        });

        JPanel top = new JPanel(new GridLayout(1, 2));
        top.add(new JLabel(NbBundle.getMessage(Lingue.class, "Lingue.jLabel3.text")));
        top.add(cbActiveLanguage);

        JPanel left = new JPanel(new BorderLayout());
        left.add(new JLabel(NbBundle.getMessage(Lingue.class, "Lingue.jLabel1.text")), BorderLayout.NORTH);
        left.add(new JScrollPane(listLeft), BorderLayout.CENTER);
        JPanel right = new JPanel(new BorderLayout());
        right.add(new JLabel(NbBundle.getMessage(Lingue.class, "Lingue.jLabel2.text")), BorderLayout.NORTH);
        right.add(new JScrollPane(listRight), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new GridLayout(2, 1));
        buttons.add(btnAdd);
        buttons.add(btnRemove);

        JPanel lists = new JPanel(new BorderLayout());
        lists.add(left, BorderLayout.WEST);
        lists.add(buttons, BorderLayout.CENTER);
        lists.add(right, BorderLayout.EAST);

        setLayout(new BorderLayout());
        add(top, BorderLayout.NORTH);
        add(lists, BorderLayout.CENTER);
    }

    /** Rebuilds the right list and the combo ("Default" then the chosen languages). */
    private void aggiornaListaDestra() {
        // setModel replaces the selection, so the selected display name is kept to be looked up
        // again in the new model.
        Object active = cbActiveLanguage.getSelectedItem();
        destinationList.changed();
        // Detached so that setModel and setSelectedIndex do not reach itemStateChanged and fire
        // the save node a second time.
        cbActiveLanguage.removeItemListener(this);
        DefaultComboBoxModel model = new DefaultComboBoxModel(new String[]{NbBundle.getMessage(Lingue.class, "Lingue.default")});
        for (Locale l : destinationList.getData()) {
            model.addElement(l.getDisplayName());
        }
        cbActiveLanguage.setModel(model);
        if (active != null) {
            // Matching is by display name. With the chosen languages [Italian, English] and
            // English selected, the new index is 2 and the stored value is 1. If English was just
            // removed, getIndexOf gives -1, the combo falls back to 0 and the value stored is
            // 0xFF.
            int index = model.getIndexOf(active);
            cbActiveLanguage.setSelectedIndex(index < 0 ? 0 : index);
            _activeLares.getLanguageOptions().getSectionAtIndex(0).getSubSection(Lares.SUB_I18N_LANGUAGE).setValue(index <= 0 ? 0xFF : index - 1);
        }
        cbActiveLanguage.addItemListener(this);
    }

    /** Shows the stored active language: value v is combo entry v+1, 0xFF (or unknown) "Default". */
    private void showActiveLanguage() {
        cbActiveLanguage.removeItemListener(this);
        // The subsection value must be an Integer, or the cast fails.
        int val = ((Integer) _activeLares.getLanguageOptions().getSectionAtIndex(0).getSubSection(Lares.SUB_I18N_LANGUAGE).getValue()).intValue();
        // With two languages the combo has 3 items: value 1 selects index 2. Value 0xFF gives 256,
        // which is not below 3, so Default is shown.
        cbActiveLanguage.setSelectedIndex(val + 1 < cbActiveLanguage.getItemCount() ? val + 1 : 0);
        cbActiveLanguage.addItemListener(this);
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            int index = cbActiveLanguage.getSelectedIndex();
            // Entry 0 is "Default", stored as 0xFF. Entry n stores n - 1, the position in the
            // chosen list.
            _activeLares.getLanguageOptions().getSectionAtIndex(0).getSubSection(Lares.SUB_I18N_LANGUAGE).setValue(index == 0 ? 0xFF : index - 1);
            _activeLares.getScene().getGlobalSaveNode().fire(true);
        }
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // A newer customer object replaces the current one only when their IDs match.
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();
            if (_activeCust.getIDcustomers().equals(confronto.getIDcustomers())) {
                _activeCust = confronto;
            }
        }
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions();
        }
        // A newer panel object with the same device ID replaces _activeLares. The lookup built in
        // the constructor keeps the objects it was given.
        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            Lares confronto = (Lares) evt.getNewValue();
            if (_activeLares.getData().getIdDevices().equals(confronto.getData().getIdDevices())) {
                _activeLares = confronto;
            }
        }
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            // Detaches this window from the panel wrapper's helper, clears its local device and
            // the panel's port, then asks for a global refresh. The values 0 and 1 differ, so
            // PropertyChangeSupport does deliver the event.
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).setLocalDevice(null);
            _activeLares.setAssignedComPort(null);
            firePropertyChange("GlobalRefresh", 0, 1);
        }
    }

    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentClosed() {
        // The listener comes from the open-device map, keyed by device ID, which is also the key
        // used in componentOpened.
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    }

    @Override
    protected void componentOpened() {
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
        // The options may have changed while the window was closed, so the stored active language
        // is shown again.
        showActiveLanguage();
    }

    /** Carries the window's cookies: write/read of all the languages and the wizard provider. */
    private class DummyNode extends AbstractNode {

        public DummyNode(Lingue theParent) {
            super(Children.LEAF);
            // The read/write cookie, and the panel itself as the programming wizard provider.
            getCookieSet().assign(MultiCommunicationAble.class, new CommunicationAbleImpl());
            getCookieSet().assign(ProgrammingWizardProvider.class, _activeLares);
        }

        private final class CommunicationAbleImpl implements MultiCommunicationAble {

            /**
             * The chosen languages in slot order, a blank last block (no record, no mark) for each
             * unused slot so a read finds it empty, then the language options, in one batch.
             */
            public void WriteAllToDevice(boolean toFile) {
                List<Node> data = new ArrayList<Node>();
                // The i < SLOTS test caps the write at five images even if the list holds more.
                for (int i = 0; i < destinationList.getSize() && i < SLOTS; i++) {
                    try {
                        data.addAll(Arrays.asList(stringNodes(destinationList.getLocaleAtIndex(i), FIRST_SLOT + i)));
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
                // Only the last block of an unused slot is written; for release 5 or later that is
                // block 191.
                int lastBlock = storeLength() / BLOCK - 1;
                byte[] blank = new byte[BLOCK];
                Arrays.fill(blank, (byte) 0xff);
                // With two languages chosen, i runs 2, 3, 4, so slots 27, 28 and 29 get the blank
                // block. With five or more, nothing runs.
                for (int i = destinationList.getSize(); i < SLOTS; i++) {
                    RawDataSection rds = new RawDataSection(BLOCK);
                    rds.setSubIndex(255);
                    rds.setValue(blank);
                    // The block index is the section number and the slot is the type, the same
                    // addressing ReadAllFromDevice uses.
                    GeneralSection p = new GeneralSection(lastBlock, null, FIRST_SLOT + i);
                    p.setIndex(lastBlock);
                    rds.setParent(p);
                    data.add(new SectionNode(rds));
                }
                // The language options go last in the same lookup, so one write or file carries
                // both the images and the active choice.
                data.addAll(Arrays.asList(new SectionChildren(_activeLares.getLanguageOptions()).getNodes()));
                Lookup toProtocol = Lookups.fixed(data.toArray());
                if (toFile) {
                    try {
                        // The file name comes from FileChooser. An IOException is only printed,
                        // and nothing is written.
                        ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    ConnectedSerialDevices.writeData(_activeLares, toProtocol, false, false, -1, 0, null);
                }
            }

            /**
             * Reads the last block of each slot, whose last 32 bytes are the record "ll_CC" plus
             * the version mark of the image; a slot whose mark is not this release's is empty.
             * Then the language options are read and the active language is shown.
             */
            public void ReadAllFromDevice() {
                int lastBlock = storeLength() / BLOCK - 1;
                byte[] def = new byte[BLOCK];
                Arrays.fill(def, (byte) 0xff);
                List<RawDataSection> slots = new ArrayList<RawDataSection>();
                List<Node> nodes = new ArrayList<Node>();
                for (int i = 0; i < SLOTS; i++) {
                    // Each slot gets its own raw block, addressed the same way as in the write.
                    // The blocks stay in the slots list so their values can be parsed after the
                    // read.
                    RawDataSection rds = new RawDataSection(BLOCK);
                    rds.setSubIndex(255);
                    rds.setDefaultValue(def);
                    // A zero block differs from the default, so the node is read.
                    rds.setValue(new byte[BLOCK]);
                    GeneralSection p = new GeneralSection(lastBlock, null, FIRST_SLOT + i);
                    p.setIndex(lastBlock);
                    rds.setParent(p);
                    slots.add(rds);
                    nodes.add(new SectionNode(rds));
                }
                // The parse below uses the block values as soon as this call returns.
                ConnectedSerialDevices.readDataSynch(_activeLares, Lookups.fixed(nodes.toArray()), false, false, null);

                String mark = versionMark();
                // The list is rebuilt only from slots the device reports. Since it is the panel's
                // own list object, the panel's languages change too.
                destinationList.getData().clear();
                for (RawDataSection rds : slots) {
                    byte[] value = rds.getValue();
                    // For a 128-byte block, bytes 96..100 hold "ll_CC" and the mark starts at byte
                    // 101. For example, "it_IT" becomes Locale("it", "IT"), with substring
                    // skipping the underscore at index 2.
                    String lingua = new String(Arrays.copyOfRange(value, BLOCK - 32, BLOCK - 27));
                    String firm = new String(Arrays.copyOfRange(value, BLOCK - 27, BLOCK - 27 + mark.length()));
                    if (firm.equals(mark)) {
                        destinationList.getData().add(new Locale(lingua.substring(0, 2), lingua.substring(3, 5)));
                    }
                }
                // The combo is rebuilt from the read list before the options are read.
                // showActiveLanguage then selects the value just read.
                aggiornaListaDestra();

                ConnectedSerialDevices.readDataSynch(_activeLares, Lookups.fixed((Object[]) new SectionChildren(_activeLares.getLanguageOptions()).getNodes()), true, false, null);
                showActiveLanguage();
            }
        }
    }

    /** List model over locales, shown by display name; callers edit the list and call changed(). */
    private static class LanguageList extends AbstractListModel {

        /**
         * Not final: the constructor replaces it with the panel's own list.
         */
        private ArrayList<Locale> data = new ArrayList<Locale>();

        public int getSize() {
            return data.size();
        }

        public Object getElementAt(int index) {
            // Display names use the JVM's default locale.
            return data.get(index).getDisplayName();
        }

        public ArrayList<Locale> getData() {
            return data;
        }

        public Locale getLocaleAtIndex(int index) {
            return data.get(index);
        }

        void changed() {
            // The range covers any size, so the list repaints whether the data grew or shrank.
            fireContentsChanged(this, 0, Integer.MAX_VALUE);
        }
    }
}
