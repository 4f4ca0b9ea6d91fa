/*
 * Shows and edits one keypad's peripheral section. The instance made by the public constructor or
 * opera() only carries the type, and getPeripheralPanel builds a laid-out copy bound to a section.
 * AssociateSections loads the description and serial with the listeners off, then attaches them,
 * so each later text edit writes into theErgo at once. The checkbox switches the serial between
 * this type's automatic mark and six typed digits.
 */
package org.pelvabex.ksenia.lares.windows.ergo;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import org.openide.util.NbBundle;
import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.peripherals.GenericPeripheralDevice;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;

/**
 * The Ergo bus keypad (peripheral type 2, registered under KSBus/Peripherals) and, made by
 * {@link #opera()}, the Opera wireless keypad (type 0x84, under KSBus/Wireless): description,
 * serial number (the type byte + six digits, or the automatic-assignment mark: 0xFFFFFFFE on the
 * bus, 0xFFFFFE under the type byte for wireless) and, below them, the keypad's macro panel the
 * callers hand in (alone, or first of an array). A keypad has no zone or output terminals. As the
 * other devices, getPeripheralPanel builds a fresh instance for the given section.
 */
public class Ergo extends JPanel implements GenericPeripheralDevice, DocumentListener, ActionListener {

    /**
     * For an Opera keypad this is also the serial's top byte.
     */
    private static final int OPERA = 0x84;

    /**
     * Returned as the peripheral ID and used to pick the name, the serial's top byte and the
     * automatic mark.
     */
    private final int type;
    /**
     * Null on the instances that lay out nothing. The listeners dereference it, so they are
     * attached only after AssociateSections sets it.
     */
    private GeneralSection theErgo;
    private final JTextField tfDescription = new JTextField();
    private final JTextField tfSerialNumber = new JTextField();
    private final JCheckBox cbAssign = new JCheckBox(NbBundle.getMessage(Ergo.class, "Ergo.cbAssign.text"));

    public Ergo() {
        this(2);
    }

    private Ergo(int type) {
        this.type = type;
    }

    /** The Opera wireless keypad, as registered under KSBus/Wireless. */
    public static Ergo opera() {
        return new Ergo(OPERA);
    }

    /**
     * The form is built first so that the fields exist when AssociateSections fills them.
     */
    private Ergo(int type, GeneralSection peripheral, JPanel macros) {
        this(type);
        theErgo = peripheral;
        setLayout(new BorderLayout());
        JLabel title = new JLabel(getPeripheralName(), SwingConstants.CENTER);
        title.setOpaque(true);
        title.setBackground(new java.awt.Color(102, 102, 102));
        title.setForeground(new java.awt.Color(204, 204, 204));
        JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
        fields.add(new JLabel(NbBundle.getMessage(Ergo.class, "Ergo.lblDescription.text"), SwingConstants.TRAILING));
        fields.add(tfDescription);
        fields.add(cbAssign);
        fields.add(new JLabel());
        fields.add(new JLabel(NbBundle.getMessage(Ergo.class, "Ergo.lblSerial.text"), SwingConstants.TRAILING));
        fields.add(tfSerialNumber);
        JPanel top = new JPanel(new BorderLayout());
        top.add(title, BorderLayout.NORTH);
        top.add(fields, BorderLayout.CENTER);
        add(top, BorderLayout.NORTH);
        if (macros != null) {
            add(macros, BorderLayout.CENTER);
        }
        AssociateSections(null, null, peripheral, null);
    }

    public JPanel getPeripheralPanel(GeneralSectionGroup theZones, GeneralSectionGroup theOutputs, GeneralSection peripheral, GeneralSectionGroup peripheralTable, GeneralSectionGroup onboardIOs, Object extendedData) {
        // Takes the first element of a non-empty array, otherwise extendedData itself. Anything
        // that is not a JPanel, an empty array included, gives a form without macros.
        Object first = extendedData instanceof Object[] && ((Object[]) extendedData).length > 0 ? ((Object[]) extendedData)[0] : extendedData;
        return new Ergo(type, peripheral, first instanceof JPanel ? (JPanel) first : null);
    }

    public String getPeripheralName() {
        return type == OPERA ? NbBundle.getMessage(org.pelvabex.ksenia.peripherals.wireless.WirelessCategory.class, "DESC_Opera")
                : NbBundle.getMessage(GlobalPeripheralParams.class, "DESC_Ergo");
    }

    public int getPeripheralID() {
        return type;
    }

    /** The automatic-assignment mark of this type's serial. */
    private long automatic() {
        // The cast matters: as an int, 0x84 << 24 is negative and would sign-extend when widened.
        // For Opera the mark is 0xFFFFFE + 0x84000000 = 0x84FFFFFE; on the bus it is 0xFFFFFFFE.
        return type == OPERA ? 0xFFFFFEL + ((long) OPERA << 24) : 0xFFFFFFFEL;
    }

    public GeneralSection getPeripheral() {
        return theErgo;
    }

    /** Shows the section's description and serial; the listeners are attached after, so loading writes nothing back. */
    public void AssociateSections(GeneralSectionGroup theZones, GeneralSectionGroup theOutputs, GeneralSection peripheral, GeneralSectionGroup peripheralTable) {
        theErgo = peripheral;
        // Detaching first keeps the setText calls below from writing back into the section. It
        // also stops a repeated call from adding each listener twice.
        removeListeners();
        // The value must be a Long, and only its low 32 bits are kept.
        long serial = ((Long) peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue()) & 0xFFFFFFFFL;
        // Any serial whose low 24 bits are all ones also counts as automatic, e.g. 0x02FFFFFF.
        boolean automatic = serial == automatic() || (serial & 0xFFFFFF) == 0xFFFFFF;
        cbAssign.setSelected(automatic);
        tfSerialNumber.setEnabled(!automatic);
        // Shows the low 24 bits as six hex digits: 0x02001234 shows "001234", which changedUpdate
        // parses back to the same value.
        tfSerialNumber.setText(automatic ? "" : CommonLib.padLeft(Long.toHexString(serial & 0xFFFFFF), 6, '0'));
        tfDescription.setText(peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).getValue().toString());
        tfDescription.getDocument().addDocumentListener(this);
        tfSerialNumber.getDocument().addDocumentListener(this);
        cbAssign.addActionListener(this);
    }

    public void insertUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    public void removeUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    public void changedUpdate(DocumentEvent e) {
        if (e.getDocument().equals(tfDescription.getDocument())) {
            theErgo.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).setValue(tfDescription.getText());
        }
        if (e.getDocument().equals(tfSerialNumber.getDocument())) {
            // Keeps only the digits, cuts them to the first six, left-pads with zeros, prefixes
            // the type as two hex digits and parses the result as hex. For example, "12-34" on an
            // Opera gives 0x84001234, and an empty field gives 0x84000000.
            String digits = tfSerialNumber.getText().replaceAll("[^0-9]", "");
            digits = CommonLib.padLeft(digits.length() > 6 ? digits.substring(0, 6) : digits, 6, '0');
            theErgo.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(Long.valueOf(String.format("%02x", type) + digits, 16));
        }
    }

    public void actionPerformed(ActionEvent e) {
        tfSerialNumber.setEnabled(!cbAssign.isSelected());
        // The field is cleared with its listener off, so the empty text is not parsed into a
        // serial before the mark is written.
        if (cbAssign.isSelected()) {
            tfSerialNumber.getDocument().removeDocumentListener(this);
            tfSerialNumber.setText("");
            tfSerialNumber.getDocument().addDocumentListener(this);
            theErgo.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(automatic());
        } else {
            // This setText runs through the listener, so the serial becomes the type byte followed
            // by zeros, e.g. 0x02000000.
            tfSerialNumber.setText("000000");
        }
    }

    /**
     * Reports success without touching any section.
     */
    public boolean associateZoneToTerminal(GeneralSection zone, GeneralSection Peripheral, int Terminal) {
        return true;
    }

    public GeneralSection[] getAssociatedZones(GeneralSection Peripheral, GeneralSectionGroup zones) {
        return new GeneralSection[0];
    }

    public boolean associateOutputToTerminal(GeneralSection output, GeneralSection Peripheral, int Terminal) {
        return true;
    }

    public GeneralSection[] getAssociatedOutputs(GeneralSection Peripheral, GeneralSectionGroup outputs) {
        return new GeneralSection[0];
    }

    public String getTerminal(GeneralSection Peripheral, boolean tipo, int diBit) {
        return "";
    }

    public boolean clearTerminal(GeneralSection Peripheral, boolean tipo, int diBit) {
        return false;
    }

    /**
     * Removing a listener that was never added does nothing, so this can run before the first
     * load.
     */
    public void removeListeners() {
        tfDescription.getDocument().removeDocumentListener(this);
        tfSerialNumber.getDocument().removeDocumentListener(this);
        cbAssign.removeActionListener(this);
    }
}
