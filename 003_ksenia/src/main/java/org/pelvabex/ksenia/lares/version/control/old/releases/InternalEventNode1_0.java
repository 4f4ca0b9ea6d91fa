/*
 * Presents one internal event record as a leaf node in a NetBeans explorer, with a property sheet
 * that turns the event's raw slot bytes into readable lists of outputs, recipients, timers,
 * messages and an arm action. Each property reads its own subsection of the shared event section
 * on every call, so values stay current without caching. Captions come from the related tables
 * held by the Lares1_0 instance, or raw numbers are shown when the show-captions preference is
 * off. Only the three option bits are writable, and they write straight into the event's options
 * subsection. Changes reported by the section trigger a display name refresh.
 */
package org.pelvabex.ksenia.lares.version.control.old.releases;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.nodes.InternalEventNode;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.PropertySupport;
import org.openide.nodes.Sheet;
import org.openide.util.NbPreferences;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;

public class InternalEventNode1_0 extends AbstractNode implements PropertyChangeListener {

    /**
     * Programmatic names for the sheet properties; each is distinct, so no put into the property
     * set replaces another.
     */
    public static final String OUTPUT_ON_PROP = "OutputsOnProp";
    public static final String OUTPUT_OFF_PROP = "OutputsOffProp";
    public static final String DESTINATARI_PROP = "DestinatariProp";
    public static final String TIMERS_PROP = "TimersProp";
    public static final String MESSAGGI_PROP = "MessaggiProp";
    public static final String CODE_PROP = "CodeProp";
    public static final String ARM_PROP = "ArmProp";
    public static final String OPT_0_PROP = "Opt0Prop";
    public static final String OPT_1_PROP = "Opt1Prop";
    public static final String OPT_2_PROP = "Opt2Prop";
    
    /**
     * The event record shown by this node; it is also the single object in the node's lookup.
     */
    private GeneralSection theEvent = null;
    /**
     * Source of the lookup tables (outputs, phonebook, timers, vocal messages, arm requests,
     * events manager) used to turn indexes into captions.
     */
    private Lares1_0 _lares = null;

    /**
     * Preference key read from the InternalEventNode module preferences; when true (the default)
     * the properties show captions instead of numbers.
     */
    public static final String PREF_SHOW_CAPTIONS = "ShowCaptions";

    public InternalEventNode1_0(GeneralSection evento, Lares1_0 lares) {
        super(Children.LEAF, Lookups.singleton(evento));
        theEvent = evento;
        _lares = lares;
        // The listener is wrapped weakly, so the event section does not keep this node alive after
        // the explorer drops it.
        evento.addPropertyChangeListener(WeakListeners.propertyChange(this, evento));
        setDisplayName(evento.getSectionName());
        // Stores 2 under "iconSize" as a node attribute.
        setValue("iconSize", 2);

    }

    @Override
    public String getHtmlDisplayName() {
        // Gets the section back from the lookup and asks the events manager for the description
        // stored at its index, so the HTML name always reflects current data rather than the name
        // set in the constructor.
        GeneralSection section = getLookup().lookup(GeneralSection.class);
        return _lares.getEventsManager().getAdvancedDescription(section.getIndex());
    }

    @Override
    public Image getIcon(int type) {
        return KseniaGraphicProvider.getDefault().loadImage("input_output.png");
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Fires only for "SubSectionValue" events; the empty old value just forces listeners to
        // ask for the name again, which makes views call getHtmlDisplayName and redraw.
        if ("SubSectionValue".equals(evt.getPropertyName())) {
            fireDisplayNameChange("", getDisplayName());
        }
    }

    @Override
    protected Sheet createSheet() {
        // Reuses the default properties set if the superclass already created one, otherwise
        // creates it and adds it, so the ten properties always land in a single set.
        Sheet sheet = super.createSheet();
        Sheet.Set set = sheet.get(Sheet.PROPERTIES);
        if (set == null) {
            set = Sheet.createPropertiesSet();
            sheet.put(set);
        }

        set.put(new OutputsOnProperty(theEvent));
        set.put(new OutputsOffProperty(theEvent));
        set.put(new DestinatariProperty(theEvent));
        set.put(new TimersProperty(theEvent));
        set.put(new CodeProperty(theEvent));
        set.put(new ArmProperty(theEvent, _lares));
        set.put(new Opt0Property(theEvent));
        set.put(new Opt1Property(theEvent));
        set.put(new Opt2Property(theEvent));
        set.put(new MessaggiProperty(theEvent));

        return sheet;
    }

    /**
     * Read-only list of up to four outputs that the event switches on.
     */
    private class OutputsOnProperty extends PropertySupport.ReadOnly<String> {

        GeneralSection event;

        public OutputsOnProperty(GeneralSection evento) {
            super(OUTPUT_ON_PROP, String.class, "Uscite on", "Uscite attivate");
            event = evento;
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            ByteArraySubSection info = (ByteArraySubSection) event.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT);
            String ret = "";
            // Slots hold 0-based output indexes; 255 marks an empty slot and is skipped. Caption
            // mode shows that output's description, number mode adds 1, so stored 0 is shown as
            // "1".
            for (int i = 0; i < 4; i++) {
                if (info.getByteAt(i) >= 0 && info.getByteAt(i) < 255) {
                    if (!ret.isEmpty()) {
                        ret += ", "; //NOI18N
                    }

                    // The preference is read again for every used slot, so a change takes effect
                    // on the next read of the value.
                    if (NbPreferences.forModule(InternalEventNode.class).getBoolean(PREF_SHOW_CAPTIONS, true)) {
                        ret += _lares.getOutputs().getSectionAtIndex(info.getByteAt(i)).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
                    } else {
                        ret += String.valueOf(info.getByteAt(i) + 1);
                    }
                }
            }
            // When every slot is empty the localized "NESSUNA" message from the bundle is shown
            // instead of an empty string.
            if (ret.isEmpty()) {
                ret = org.openide.util.NbBundle.getMessage(InternalEventNode1_0.class, "NESSUNA");
            }
            return ret;
        }
    }

    /**
     * Mirror of OutputsOnProperty over the reset-output slots: same four 0-based slots, 255
     * meaning empty, and the same caption or number rules.
     */
    private class OutputsOffProperty extends PropertySupport.ReadOnly<String> {

        GeneralSection event;

        public OutputsOffProperty(GeneralSection evento) {
            super(OUTPUT_OFF_PROP, String.class, "Uscite off", "Uscite disattivate");
            event = evento;
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            ByteArraySubSection info = (ByteArraySubSection) event.getSubSection(Lares.SUB_EVENTS_RESET_OUTPUT);
            String ret = "";
            for (int i = 0; i < 4; i++) {
                if (info.getByteAt(i) >= 0 && info.getByteAt(i) < 255) {
                    if (!ret.isEmpty()) {
                        ret += ", ";
                    }
                    if (NbPreferences.forModule(InternalEventNode.class).getBoolean(PREF_SHOW_CAPTIONS, true)) {
                        ret += _lares.getOutputs().getSectionAtIndex(info.getByteAt(i)).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
                    } else {
                        ret += String.valueOf(info.getByteAt(i) + 1);
                    }

                }
            }
            if (ret.isEmpty()) {
                ret = org.openide.util.NbBundle.getMessage(InternalEventNode1_0.class, "NESSUNA");
            }
            return ret;
        }
    }

    /**
     * Read-only list of up to eight phonebook recipients for the event.
     */
    private class DestinatariProperty extends PropertySupport.ReadOnly<String> {

        GeneralSection event;

        public DestinatariProperty(GeneralSection evento) {
            super(DESTINATARI_PROP, String.class, "Destinatari", "Elenco dei destinatari");
            event = evento;
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            ByteArraySubSection info = (ByteArraySubSection) event.getSubSection(Lares.SUB_EVENTS_DESTINATIONS);
            String ret = "";
            for (int i = 0; i < 8; i++) {
                // phonebook entries are stored 1-based, 0 means unused
                if (info.getByteAt(i) > 0 && info.getByteAt(i) < 255) {
                    // Unlike outputs, both 0 and 255 count as empty here. Stored 3 reads phonebook
                    // index 2 for its name, and in number mode is shown as "3" with no offset.
                    if (!ret.isEmpty()) {
                        ret += ", ";
                    }
                    if (NbPreferences.forModule(InternalEventNode.class).getBoolean(PREF_SHOW_CAPTIONS, true)) {
                        ret += _lares.getPhonebook().getSectionAtIndex(info.getByteAt(i) - 1).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                    } else {
                        ret += String.valueOf(info.getByteAt(i));
                    }
                }
            }
            if (ret.isEmpty()) {
                ret = org.openide.util.NbBundle.getMessage(InternalEventNode1_0.class, "NESSUNO");
            }
            return ret;
        }

    }

    /**
     * Read-only list of up to four timers; slots are 0-based like the outputs, with 255 as empty.
     */
    private class TimersProperty extends PropertySupport.ReadOnly<String> {

        GeneralSection event;

        public TimersProperty(GeneralSection evento) {
            super(TIMERS_PROP, String.class, "Timers", "Elenco dei timers");
            event = evento;
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            ByteArraySubSection info = (ByteArraySubSection) event.getSubSection(Lares.SUB_EVENTS_TIMER);
            String ret = "";
            for (int i = 0; i < 4; i++) {
                if (info.getByteAt(i) >= 0 && info.getByteAt(i) < 255) {
                    if (!ret.isEmpty()) {
                        ret += ", ";
                    }
                    if (NbPreferences.forModule(InternalEventNode.class).getBoolean(PREF_SHOW_CAPTIONS, true)) {
                        // The timer caption is the first subsection of the timer-names entry,
                        // since no named subsection constant is used for it.
                        ret += _lares.getTimersNames().getSectionAtIndex(info.getByteAt(i)).getSubSection(0).toString();
                    } else {
                        ret += String.valueOf(info.getByteAt(i) + 1);
                    }
                }
            }
            if (ret.isEmpty()) {
                ret = org.openide.util.NbBundle.getMessage(InternalEventNode1_0.class, "NESSUNO");
            }
            return ret;
        }

    }

    /**
     * Read-only list of up to four vocal messages, read from a word array rather than bytes.
     */
    private class MessaggiProperty extends PropertySupport.ReadOnly<String> {

        GeneralSection event;

        public MessaggiProperty(GeneralSection evento) {
            super(MESSAGGI_PROP, String.class, "Messaggi", "Elenco dei messaggi");
            event = evento;
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            WordArraySubSection info = (WordArraySubSection) event.getSubSection(Lares.SUB_EVENTS_VOCAL_MESSAGE);
            String ret = "";
            for (int i = 0; i < 4; i++) {
                // messages are stored 1-based, 0 means unused
                if (info.getByte(i) > 0 && info.getByte(i) < 65535) {
                    if (!ret.isEmpty()) {
                        ret += ", ";
                    }
                    if (NbPreferences.forModule(InternalEventNode.class).getBoolean(PREF_SHOW_CAPTIONS, true)) {
                        ret += _lares.getVocalFAT().getSectionAtIndex(info.getByte(i) - 1).getSubSection(Lares.SUB_VOCAL_FAT_DESCRIPTION).toString();
                    } else {
                        ret += String.valueOf(info.getByte(i));
                    }

                }
            }
            if (ret.isEmpty()) {
                ret = org.openide.util.NbBundle.getMessage(InternalEventNode1_0.class, "NESSUNO");
            }
            return ret;
        }

    }

    /**
     * Read-only event code built from the first three bytes of the event-code subsection.
     */
    private class CodeProperty extends PropertySupport.ReadOnly<String> {

        GeneralSection event;

        public CodeProperty(GeneralSection evento) {
            super(CODE_PROP, String.class, "Codice", "Codice evento");
            event = evento;
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            ByteArraySubSection info = (ByteArraySubSection) event.getSubSection(Lares.SUB_EVENTS_EVENT_CODE);
            String ret = "";

            // Each byte's decimal form is appended with no separator, so bytes 1, 0 and 5 give
            // "105".
            for (int i = 0; i < 3; i++) {
                ret = ret + String.valueOf(info.getByteAt(i));
            }
            return ret;
        }

    }

    /**
     * Read-only description of the arm request the event triggers; the panel field is the same
     * Lares1_0 instance the node holds.
     */
    private class ArmProperty extends PropertySupport.ReadOnly<String> {

        GeneralSection event;
        Lares1_0 panel;

        public ArmProperty(GeneralSection evento, Lares1_0 panel) {
            super(ARM_PROP, String.class, "Azione", "Azione da effettuare");
            event = evento;
            this.panel = panel;
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            ByteSubSection info = (ByteSubSection) event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST);

            // Any value other than 0xFF from 0 up selects an entry in the arm-requests table;
            // 0xFF, or a negative value, falls back to the localized "no action" message.
            if ((int) info.getValue() >= 0 && (int) info.getValue() != 0x00FF) {
                GeneralSection section = panel.getArmRequests().getSectionAtIndex((int) info.getValue());
                return section.getSubSection(Lares.SUB_ARM_REQUESTS_DESCRIPTION).toString();
            } else {
                return org.openide.util.NbBundle.getMessage(InternalEventNode1_0.class, "NESSUNAAZIONE");
            }

        }
    }

    /**
     * Writable flag backed by bit 0 of the 16-bit options subsection; labelled as clearing the
     * phone queue.
     */
    private class Opt0Property extends PropertySupport.ReadWrite<Boolean> {

        GeneralSection event;

        public Opt0Property(GeneralSection evento) {
            super(OPT_0_PROP, Boolean.class, "Cancella coda", "Cancella coda telefonica");
            event = evento;
        }

        @Override
        public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
            Bit16SubSection opts = (Bit16SubSection) event.getSubSection(Lares.SUB_EVENTS_OPTIONS);
            return opts.getBit0();
        }

        @Override
        public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            Bit16SubSection opts = (Bit16SubSection) event.getSubSection(Lares.SUB_EVENTS_OPTIONS);
            opts.setBit0(val);
        }
    }

    /**
     * Writable flag backed by bit 1 of the options subsection; labelled as an alarm reset.
     */
    private class Opt1Property extends PropertySupport.ReadWrite<Boolean> {

        GeneralSection event;

        public Opt1Property(GeneralSection evento) {
            super(OPT_1_PROP, Boolean.class, "Reset", "Reset allarmi");
            event = evento;
        }

        @Override
        public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
            Bit16SubSection opts = (Bit16SubSection) event.getSubSection(Lares.SUB_EVENTS_OPTIONS);
            return opts.getBit1();
        }

        @Override
        public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            Bit16SubSection opts = (Bit16SubSection) event.getSubSection(Lares.SUB_EVENTS_OPTIONS);
            opts.setBit1(val);
        }
    }

    /**
     * Writable flag backed by bit 2 of the options subsection; labelled as resetting alarm
     * memories.
     */
    private class Opt2Property extends PropertySupport.ReadWrite<Boolean> {

        GeneralSection event;

        public Opt2Property(GeneralSection evento) {
            super(OPT_2_PROP, Boolean.class, "Reset memorie", "Reset memorie allarmi");
            event = evento;
        }

        @Override
        public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
            Bit16SubSection opts = (Bit16SubSection) event.getSubSection(Lares.SUB_EVENTS_OPTIONS);
            return opts.getBit2();
        }

        @Override
        public void setValue(Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            Bit16SubSection opts = (Bit16SubSection) event.getSubSection(Lares.SUB_EVENTS_OPTIONS);
            opts.setBit2(val);
        }
    }
}
