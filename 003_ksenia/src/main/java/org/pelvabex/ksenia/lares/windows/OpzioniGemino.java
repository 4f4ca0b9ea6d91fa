/*
 * Builds a tabbed editor for the GSM communicator settings: one tab for the option bits, one for
 * GPRS access, one per SIM section and one for dynamic DNS. Each builder reads the current value
 * from the panel's sections into a widget before attaching a listener, so loading writes nothing
 * and each later edit is stored at once. In a SIM tab the provider combo and the three credit
 * fields share the same subsections. Choosing a provider sets the mode byte and then fills the
 * fields, whose own listeners store the texts.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.pelvabex.ksenia.common.interfaces.PrepaidCheckProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.ParentSubSection;

/**
 * Options of the GSM communicator on the panel's bus: the GSM option bits, the GPRS access (APN,
 * user, password), each SIM's prepaid credit check (chosen among the carrier providers, which fill
 * the request number, request text and reply start) with its PIN, and the GPRS dynamic DNS. Every
 * change goes straight into the panel's sections.
 */
public class OpzioniGemino extends JPanel {

    private final Lares localLares;

    public OpzioniGemino(Lares lares) {
        localLares = lares;
        setLayout(new BorderLayout());
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab(NbBundle.getMessage(OpzioniGemino.class, "OpzioniGemino.tabGSM"), buildGSM());
        tabs.addTab(NbBundle.getMessage(OpzioniGemino.class, "OpzioniGemino.tabGPRS"), buildGPRS());
        // There is one SIM tab per section in the SIM options, captioned from its zero-based
        // index, so index 0 becomes tab 1.
        for (GeneralSection sim : localLares.getSIMOptions().getSections()) {
            tabs.addTab(NbBundle.getMessage(OpzioniGemino.class, "OpzioniGemino.tabSIM", String.valueOf(sim.getIndex() + 1)), buildSIM(sim));
        }
        tabs.addTab(NbBundle.getMessage(OpzioniGemino.class, "OpzioniGemino.tabDynDNS"), new GSMDynamicDNS(localLares));
        add(tabs, BorderLayout.CENTER);
    }

    private JPanel buildGSM() {
        final Bit16SubSection bits = (Bit16SubSection) localLares.getGSMOptions().getSectionAtIndex(0).getSubSection(Lares.SUB_GSM_OPTIONS_BITMASK);
        String[] captions = {Lares.SUB_GSM_OPTIONS_BITMASK_B00, Lares.SUB_GSM_OPTIONS_BITMASK_B01, Lares.SUB_GSM_OPTIONS_BITMASK_B02, Lares.SUB_GSM_OPTIONS_BITMASK_B03,
            Lares.SUB_GSM_OPTIONS_BITMASK_B04, Lares.SUB_GSM_OPTIONS_BITMASK_B05, Lares.SUB_GSM_OPTIONS_BITMASK_B06, Lares.SUB_GSM_OPTIONS_BITMASK_B07};
        JPanel panel = new JPanel(new GridLayout(0, 1));
        for (int i = 0; i < captions.length; i++) {
            final int bit = i;
            // Checkbox i edits bit i, so only bits 0 through 7 of the mask are shown, each box
            // starting with its bit's current state.
            final JCheckBox cb = new JCheckBox(captions[i], bits.isBitSet(i));
            cb.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    // Reads isSelected rather than the event type, so both ticking and unticking
                    // write the bit.
                    bits.setBit(bit, cb.isSelected());
                }
            });
            panel.add(cb);
        }
        return panel;
    }

    private JPanel buildGPRS() {
        GeneralSection gprs = localLares.getGPRS().getSectionAtIndex(0);
        JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
        addField(panel, "OpzioniGemino.lblAPN", new JTextField(), gprs.getSubSection(Lares.SUB_GPRS_APN));
        addField(panel, "OpzioniGemino.lblUser", new JTextField(), gprs.getSubSection(Lares.SUB_GPRS_USERNAME));
        addField(panel, "OpzioniGemino.lblPassword", new JPasswordField(), gprs.getSubSection(Lares.SUB_GPRS_PASSWORD));
        return wrap(panel);
    }

    private JPanel buildSIM(GeneralSection sim) {
        // The mode subsection must hold an Integer, because the provider match below unboxes it.
        final ParentSubSection mode = sim.getSubSection(Lares.SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA);
        final ParentSubSection number = sim.getSubSection(Lares.SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO);
        final ParentSubSection request = sim.getSubSection(Lares.SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA);
        final ParentSubSection reply = sim.getSubSection(Lares.SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE);

        JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
        final JComboBox cbProvider = new JComboBox();
        cbProvider.addItem(NbBundle.getMessage(OpzioniGemino.class, "OpzioniGemino.noProvider"));
        // Providers come from the global lookup; with none registered, only the no-provider item
        // is offered.
        for (PrepaidCheckProvider p : Lookup.getDefault().lookupAll(PrepaidCheckProvider.class)) {
            cbProvider.addItem(p);
            // The stored check is shown as the provider that gives the same request.
            if (p.getPrepaidCheckNumber().equals(number.toString().trim()) && p.getPrepaidCheckString().equals(request.toString().trim())
                    && modeByte(p.getPrepaidCheckCriteria()) == ((Integer) mode.getValue()).intValue()) {
                // Runs before the listener is attached, so preselecting writes nothing. With
                // several matches the last one stays selected; with none, the no-provider item
                // remains selected.
                cbProvider.setSelectedItem(p);
            }
        }
        panel.add(new JLabel(NbBundle.getMessage(OpzioniGemino.class, "OpzioniGemino.lblProvider")));
        panel.add(cbProvider);
        // The three returned fields are kept so the provider listener can fill them.
        final JTextField tfNumber = addField(panel, "OpzioniGemino.lblCreditNumber", new JTextField(), number);
        final JTextField tfRequest = addField(panel, "OpzioniGemino.lblCreditRequest", new JTextField(), request);
        final JTextField tfReply = addField(panel, "OpzioniGemino.lblCreditReply", new JTextField(), reply);
        addField(panel, "OpzioniGemino.lblPin", new JPasswordField(), sim.getSubSection(Lares.SUB_GSM_SIM_OPTIONS_PIN));

        cbProvider.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Ignores the DESELECTED event fired for the item being left, so each choice
                // writes only once.
                if (e.getStateChange() != ItemEvent.SELECTED) {
                    return;
                }
                if (e.getItem() instanceof PrepaidCheckProvider) {
                    PrepaidCheckProvider p = (PrepaidCheckProvider) e.getItem();
                    mode.setValue(modeByte(p.getPrepaidCheckCriteria()));
                    // The fields write their text into the section.
                    tfNumber.setText(p.getPrepaidCheckNumber());
                    tfRequest.setText(p.getPrepaidCheckString());
                    tfReply.setText(p.getPrepaidCheckPattern());
                } else {
                    // Choosing no provider only sets the mode to 0xFF; the number, request and
                    // reply keep their texts.
                    mode.setValue(modeByte(PrepaidCheckProvider.PrepaidCheckMode.DISABLED));
                }
            }
        });
        return wrap(panel);
    }

    /**
     * The request mode byte of a check: 0xFF (the section's default) for no check, otherwise the
     * position of the mode in {@link PrepaidCheckProvider.PrepaidCheckMode}.
     */
    static int modeByte(PrepaidCheckProvider.PrepaidCheckMode mode) {
        // DISABLED gives 0xFF, and a mode at position 1 of the enum gives 1. This is the value
        // that buildSIM compares with the stored mode to preselect a provider.
        return mode == PrepaidCheckProvider.PrepaidCheckMode.DISABLED ? 0xFF : mode.ordinal();
    }

    /** Adds a labelled text field that shows the subsection and writes every edit into it. */
    private JTextField addField(JPanel panel, String labelKey, final JTextField field, final ParentSubSection target) {
        // The trimmed text is set before the listener exists, so showing it does not write the
        // trimmed form back. Later edits store the field's text untrimmed.
        field.setText(target.toString().trim());
        field.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                // Both inserts and removals store the field's complete text, so the subsection
                // always matches what is shown. A setText call, such as the one from the provider
                // combo, fires a removal and an insert and ends with the new text stored.
                target.setValue(field.getText());
            }

            public void removeUpdate(DocumentEvent e) {
                target.setValue(field.getText());
            }

            // Plain text fields have no attribute changes that alter their content.
            public void changedUpdate(DocumentEvent e) {
            }
        });
        panel.add(new JLabel(NbBundle.getMessage(OpzioniGemino.class, labelKey)));
        panel.add(field);
        return field;
    }

    private static JPanel wrap(JPanel content) {
        // Placing the grid at the north keeps its rows at their preferred height instead of
        // stretching them over the whole tab.
        JPanel result = new JPanel(new BorderLayout());
        result.add(content, BorderLayout.NORTH);
        return result;
    }
}
