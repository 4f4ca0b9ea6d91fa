/*
 * Presents one event section of a Lares panel as a leaf NetBeans node. The node's lookup holds the
 * section, and its default action is either a shared per-event action bound to this section or,
 * while the UDE editor is active, a static override. Its property sheet gets one group of
 * read-only summaries for each action the events manager reports for the event. Each summary
 * decodes raw bytes of the section (output slots with 2-bit states, destinations, timers, voice
 * messages, codes, arm request) and resolves them as indexes into other Lares tables, showing
 * captions or 1-based numbers according to the ShowCaptions preference. Changes go through custom
 * editors that receive the section in a one-element array; only the three option bits are written
 * directly from the sheet.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.awt.Component;
import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.lares.events.editor.ArmingModeEditor;
import org.pelvabex.ksenia.lares.events.editor.CIDEditor;
import org.pelvabex.ksenia.lares.events.editor.DestinationsEditor;
import org.pelvabex.ksenia.lares.events.editor.OutputEditor;
import org.pelvabex.ksenia.lares.events.editor.TimersEditor;
import org.pelvabex.ksenia.lares.events.editor.VoiceMessagesEditor;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.lares.scheduler.InternalEventAction;
import org.pelvabex.ksenia.lares.windows.events.overview.EventsOverviewUtilities;
import org.pelvabex.ksenia.lares.windows.ude.UDEEditor;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.PropertySupport;
import org.openide.nodes.Sheet;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.WeakListeners;
import org.openide.util.actions.CallableSystemAction;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.Lookups;
import org.openide.windows.TopComponent;

/**
 * Il nodo che rappresenta un evento
 */
public class InternalEventNode extends AbstractNode implements PropertyChangeListener {

    /**
     * The event section this node wraps; every property and editor below reads and writes it
     * directly.
     */
    private GeneralSection theEvent = null;
    /**
     * Panel model used to resolve raw indexes into names (outputs, phonebook, timers, voice
     * messages, arm requests) and to choose behaviour by release.
     */
    private Lares _lares = null;
    /**
     * A single action instance shared by every event node; getDefaultAction rebinds it to the
     * asking node's section and model before returning it.
     */
    private static final InternalEventAction internalEventAction = new InternalEventAction();
    /**
     * Static, so a value set by one caller applies to every InternalEventNode until it is replaced
     * or reset to null.
     */
    public static CallableSystemAction overriddenAction = null;

    /**
     * Returns null when the wrapped section is a plain GeneralSection rather than a draggable one.
     */
    public LaresDragableSection getEvent() {
        if (theEvent instanceof LaresDragableSection) {
            return (LaresDragableSection) theEvent;
        }
        return null;
    }

    /**
     * The section also goes into the lookup because getHtmlDisplayName fetches it from there. The
     * listener is registered through WeakListeners, so the section does not keep this node from
     * being garbage collected.
     */
    public InternalEventNode(GeneralSection s, Lares _lares) {
        super(Children.LEAF, Lookups.singleton(s));
        this.theEvent = s;
        this._lares = _lares;
        s.addPropertyChangeListener(WeakListeners.propertyChange(this, s));

        // Plain display name; views that render HTML use getHtmlDisplayName instead, which builds
        // its text from the events manager.
        setDisplayName(s.getSectionName());
        setValue("iconSize", 2); // NOI18N
    }   
    
    
    public static CallableSystemAction getOverriddenAction() {
        return overriddenAction;
    }

    /**
     * Pass null to return every node to its per-event default action.
     */
    public static void setOverriddenAction(CallableSystemAction a) {
        overriddenAction = a;
    }
    
    /**
     * Hands the section itself over as the drag payload; null means this node offers no drag data.
     */
    @Override
    public Transferable drag() throws IOException {
        if (theEvent instanceof LaresDragableSection) {
            return (Transferable) theEvent;
        }
        return null;
    }

    @Override
    public SystemAction getDefaultAction() {
        // The static override is the UDE expression panel's (it adds the event chosen in its own
        // tree): it holds while the UDE editor is the active window; event nodes of other windows
        // (the events window) keep the per-event action.
        if(overriddenAction !=null && TopComponent.getRegistry().getActivated() instanceof UDEEditor)
            return overriddenAction;
        // Both setters must run before the return, because the instance is shared: without them
        // the action would still point at whichever node asked last.
        internalEventAction.setEvent(theEvent);
        internalEventAction.setLares(_lares);
        return internalEventAction;
    }


    @Override
    public String getHtmlDisplayName() {
        // The lookup holds exactly the section passed to the constructor, so this is the same
        // object as theEvent.
        GeneralSection as = getLookup().lookup(GeneralSection.class);
        // The text is looked up by the event's index in the events manager, so it can differ from
        // the name set in the constructor.
        return this._lares.getEventsManager().getAdvancedDescription(as.getIndex());
    }

    @Override
    public Image getIcon(int type) {        
        // The same image is returned for every icon type and size.
        return KseniaGraphicProvider.getDefault().loadImage("input_output.png");
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only subsection value changes matter; other property events from the section are
        // ignored.
        if ("SubSectionValue".equals(evt.getPropertyName())) {
            // Notifies views that the name changed so they fetch the display name and the HTML
            // name again.
            fireDisplayNameChange("", getDisplayName());
        }
    }

    protected Sheet createSheet() {
        Sheet s = super.createSheet();
        // Reuses the default properties set if the superclass sheet already has one; otherwise a
        // new one is created and registered.
        Sheet.Set ss = s.get(Sheet.PROPERTIES);
        if (ss == null) {
            ss = Sheet.createPropertiesSet();
            s.put(ss);
        }

        // The events manager decides per event index which property groups appear. An action kind
        // that matches no case adds nothing, and an empty array leaves the set empty.
        Events.EVENT_ACTIONS[] actions = this._lares.getEventsManager().getActionsForEvent(theEvent.getIndex());
        for (Events.EVENT_ACTIONS a : actions) {
            switch (a) {
                case OUTPUTS:
                    ss.put(new OutputsOnProperty(theEvent));
                    ss.put(new OutputsOffProperty(theEvent));
                    ss.put(new OutputsToggleProperty(theEvent));
                    break;
                case COMMUNICATIONS:
                    ss.put(new DestinatariProperty(theEvent));
                    ss.put(new CodeProperty(theEvent));
                    ss.put(new MessaggiProperty(theEvent));
                    break;
                case TIMERS:
                    ss.put(new TimersSetProperty(theEvent));
                    ss.put(new TimersResetProperty(theEvent));
                    break;
                case ARM_CHANGES:
                    ss.put(new ArmProperty(theEvent, this._lares));
                    break;
                case RESETS:
                    ss.put(new Opt0Property(theEvent));
                    ss.put(new Opt1Property(theEvent));
                    ss.put(new Opt2Property(theEvent));
                    break;

            }
        }
        return s;
    }
    /**
     * Property names used as keys inside the sheet set; each inner property class passes one of
     * them to its superclass.
     */
    public static final String OUTPUT_ON_PROP = "OutputsOnProp";
    public static final String OUTPUT_OFF_PROP = "OutputsOffProp";
    public static final String OUTPUT_TOGGLE_PROP = "OutputsToggleProp";
    public static final String DESTINATARI_PROP = "DestinatariProp";
    public static final String TIMERS_SET_PROP = "TimersSetProp";
    public static final String TIMERS_RESET_PROP = "TimersResetProp";
    public static final String MESSAGGI_PROP = "MessaggiProp";
    public static final String CODE_PROP = "CodeProp";
    public static final String ARM_PROP = "ArmProp";
    public static final String OPT_0_PROP = "Opt0Prop";
    public static final String OPT_1_PROP = "Opt1Prop";
    public static final String OPT_2_PROP = "Opt2Prop";

    public static final String ADV_PROP_OUTS = "AdvancedPropsOuts";
    public static final String PREF_SHOW_CAPTIONS = "ShowCaptions";

    /**
     * Two-bit state codes stored per output slot; matchOutputState compares a slot's decoded field
     * against these values.
     */
    public static final int OUT_STATE_ON = 1;
    public static final int OUT_STATE_OFF = 2;
    public static final int OUT_STATE_UNUSED = 0;
    public static final int OUT_STATE_TOGGLE = 3;

    /**
     * Verifica se lo stato del'uscita indicata corrisponde a quello passato in
     * state.
     *
     * @param index - Indice
     * @param state - Stato dell'uscita
     * @param event - L'evento da analizzare
     * @return true in caso corrisondenza, false altrimenti
     */
    private boolean matchOutputState(int index, int state, GeneralSection event) {
        // The state bits live in bytes 2 and 3 of the timer subsection, not in the output
        // subsections themselves.
        ByteArraySubSection s = (ByteArraySubSection) event.getSubSection(Lares.SUB_EVENTS_TIMER);
        int work = 0;
        // Slots 0-3, which pair with the set-output list, take their states from byte 2; slots
        // 4-7, which pair with the reset-output list, take theirs from byte 3.
        if (index < 4) {
            work = s.getByte2();
        } else {
            work = s.getByte3();
        }

        // due bit di stato per ogni uscita
        switch (index) {
            case 0:
            case 4:
                work &= 0x03;
                break;
            case 1:
            case 5:
                work &= 0x0C;
                work >>= 2;
                break;
            case 2:
            case 6:
                work &= 0x30;
                work >>= 4;
                break;
            case 3:
            case 7:
                work &= 0xC0;
                work >>= 6;
                break;
        }

        return work == state;
    }

    /**
     * Sheet property whose value and names are all the same outputs overview text, built for this
     * single event. Its editor is the full outputs editor.
     */
    private class AdvancedPropsOutputs extends PropertySupport.ReadWrite<String> {

        GeneralSection event;

        public AdvancedPropsOutputs(GeneralSection event) {
            super(ADV_PROP_OUTS, String.class, "Uscite", "Gestione uscite");
            this.event = event;
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        @Override
        public String getShortDescription() {
            return "asdasd";
        }

        @Override
        public String getDisplayName() {
            // The overview utility takes an array of events, so the single event is wrapped in a
            // one-element array.
            return EventsOverviewUtilities.getOutputsOverview(new GeneralSection[]{event}, _lares);
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            return EventsOverviewUtilities.getOutputsOverview(new GeneralSection[]{event}, _lares);
        }

        @Override
        public void setValue(String t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            // modificabile solo tramite l'editor
        }

        @Override
        public String getHtmlDisplayName() {
            return EventsOverviewUtilities.getOutputsOverview(new GeneralSection[]{event}, _lares);
        }

        @Override
        public PropertyEditor getPropertyEditor() {
            return new AdvancedPropsOutputsEditor(event);
        }
    }

    /**
     * Each of these editors supports only a custom editor. The component it builds works on the
     * event wrapped in a one-element array, together with the Lares model of the enclosing node.
     */
    private class AdvancedPropsOutputsEditor extends PropertyEditorSupport {

        private final GeneralSection event;

        public AdvancedPropsOutputsEditor(GeneralSection event) {
            this.event = event;
        }

        @Override
        public Component getCustomEditor() {
            return new OutputEditor(new GeneralSection[]{event}, _lares);
        }

        @Override
        public boolean supportsCustomEditor() {
            return true;
        }
    }

    private class AdvancedPropsDestinationsEditor extends PropertyEditorSupport {

        private final GeneralSection event;

        public AdvancedPropsDestinationsEditor(GeneralSection event) {
            this.event = event;
        }

        @Override
        public Component getCustomEditor() {
            return new DestinationsEditor(new GeneralSection[]{event}, _lares);
        }

        @Override
        public boolean supportsCustomEditor() {
            return true;
        }
    }

    private class AdvancedPropsTimersEditor extends PropertyEditorSupport {

        private final GeneralSection event;

        public AdvancedPropsTimersEditor(GeneralSection event) {
            this.event = event;
        }

        @Override
        public Component getCustomEditor() {
            return new TimersEditor(new GeneralSection[]{event}, _lares);
        }

        @Override
        public boolean supportsCustomEditor() {
            return true;
        }
    }

    private class AdvancedPropsArmRequestEditor extends PropertyEditorSupport {

        private final GeneralSection event;

        public AdvancedPropsArmRequestEditor(GeneralSection event) {
            this.event = event;
        }

        @Override
        public Component getCustomEditor() {
            return new ArmingModeEditor(new GeneralSection[]{event}, _lares);
        }

        @Override
        public boolean supportsCustomEditor() {
            return true;
        }
    }

    private class AdvancedPropsMessagesEditor extends PropertyEditorSupport {

        private final GeneralSection event;

        public AdvancedPropsMessagesEditor(GeneralSection event) {
            this.event = event;
        }

        @Override
        public Component getCustomEditor() {
            return new VoiceMessagesEditor(new GeneralSection[]{event}, _lares);
        }

        @Override
        public boolean supportsCustomEditor() {
            return true;
        }
    }

    private class AdvancedPropsCodesEditor extends PropertyEditorSupport {

        private final GeneralSection event;

        public AdvancedPropsCodesEditor(GeneralSection event) {
            this.event = event;
        }

        @Override
        public Component getCustomEditor() {
            return new CIDEditor(new GeneralSection[]{event}, _lares);
        }

        @Override
        public boolean supportsCustomEditor() {
            return true;
        }
    }

    /**
     * Lists the outputs whose 2-bit state is ON, gathered from both the set-output and the
     * reset-output lists.
     */
    private class OutputsOnProperty extends PropertySupport.ReadWrite<String> {

        GeneralSection event;

        public OutputsOnProperty(GeneralSection e) {
            super(OUTPUT_ON_PROP, String.class, "Uscite on", "Uscite attivate");
            this.event = e;
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            // First pass: the four slots of the set-output list, whose states are in byte 2 of the
            // timer subsection (slot i).
            ByteArraySubSection subSection = (ByteArraySubSection) this.event.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT);

            String result = "";
            for (int i = 0; i < 4; i++) {
                // A stored 255 marks an empty slot. The byte value is the zero-based output index.
                if (subSection.getByteAt(i) >= 0 && subSection.getByteAt(i) < 255
                        && matchOutputState(i, OUT_STATE_ON, event)) {
                    if (!result.isEmpty()) {
                        result += ", ";
                    }
                    // The ShowCaptions preference defaults to true; when it is true, the output's
                    // description is shown in place of its number.
                    if (NbPreferences.forModule(InternalEventNode.class).getBoolean(PREF_SHOW_CAPTIONS, true)) {
                        result += _lares.getOutputs().getSectionAtIndex(subSection.getByteAt(i)).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
                    } else {
                        // Numbers are shown 1-based: a stored 0 is displayed as "1".
                        result += String.valueOf(subSection.getByteAt(i) + 1);
                    }
                }
            }

            // Second pass: the reset-output list, whose slot i takes its state from byte 3 (state
            // index i + 4).
            subSection = (ByteArraySubSection) this.event.getSubSection(Lares.SUB_EVENTS_RESET_OUTPUT);
            for (int i = 0; i < 4; i++) {
                if (subSection.getByteAt(i) >= 0 && subSection.getByteAt(i) < 255
                        && matchOutputState(i + 4, OUT_STATE_ON, event)) {
                    if (!result.isEmpty()) {
                        result += ", ";
                    }
                    if (NbPreferences.forModule(InternalEventNode.class).getBoolean(PREF_SHOW_CAPTIONS, true)) {
                        result += _lares.getOutputs().getSectionAtIndex(subSection.getByteAt(i)).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
                    } else {
                        result += String.valueOf(subSection.getByteAt(i) + 1);
                    }
                }
            }
            // With no matching slot, the bundled NESSUNA text is shown rather than an empty
            // string.
            if (result.isEmpty()) {
                result = NbBundle.getMessage(InternalEventNode.class, "NESSUNA");
            }
            return result;
        }

        @Override
        public PropertyEditor getPropertyEditor() {
            return new AdvancedPropsOutputsEditor(event);
        }

        @Override
        public void setValue(String t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            // modificabile solo tramite l'editor
        }
    }

    /**
     * Same decoding as OutputsOnProperty, matching the OFF state, but the reset-output list is
     * scanned first, so its entries lead the text.
     */
    private class OutputsOffProperty extends PropertySupport.ReadWrite<String> {

        GeneralSection event;

        public OutputsOffProperty(GeneralSection e) {
            super(OUTPUT_OFF_PROP, String.class, "Uscite off", "Uscite disattivate");
            this.event = e;
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            ByteArraySubSection subSection = (ByteArraySubSection) this.event.getSubSection(Lares.SUB_EVENTS_RESET_OUTPUT);

            String result = "";
            for (int i = 0; i < 4; i++) {
                // State index i + 4 pairs this reset-list slot with its 2-bit field in byte 3.
                if (subSection.getByteAt(i) >= 0 && subSection.getByteAt(i) < 255
                        && matchOutputState(i + 4, OUT_STATE_OFF, event)) {
                    if (!result.isEmpty()) {
                        result += ", ";
                    }
                    if (NbPreferences.forModule(InternalEventNode.class).getBoolean(PREF_SHOW_CAPTIONS, true)) {
                        result += _lares.getOutputs().getSectionAtIndex(subSection.getByteAt(i)).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
                    } else {
                        result += String.valueOf(subSection.getByteAt(i) + 1);
                    }
                }
            }

            // Then the set-output list, with states from byte 2.
            subSection = (ByteArraySubSection) this.event.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT);
            for (int i = 0; i < 4; i++) {
                if (subSection.getByteAt(i) >= 0 && subSection.getByteAt(i) < 255
                        && matchOutputState(i, OUT_STATE_OFF, event)) {
                    if (!result.isEmpty()) {
                        result += ", ";
                    }
                    if (NbPreferences.forModule(InternalEventNode.class).getBoolean(PREF_SHOW_CAPTIONS, true)) {
                        result += _lares.getOutputs().getSectionAtIndex(subSection.getByteAt(i)).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
                    } else {
                        result += String.valueOf(subSection.getByteAt(i) + 1);
                    }
                }
            }
            if (result.isEmpty()) {
                result = NbBundle.getMessage(InternalEventNode.class, "NESSUNA");
            }
            return result;
        }

        @Override
        public PropertyEditor getPropertyEditor() {
            return new AdvancedPropsOutputsEditor(event);
        }

        @Override
        public void setValue(String t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            // modificabile solo tramite l'editor
        }
    }

    /**
     * Same decoding again, matching the TOGGLE state (3); the reset list comes first, as in
     * OutputsOffProperty.
     */
    private class OutputsToggleProperty extends PropertySupport.ReadWrite<String> {

        GeneralSection event;

        public OutputsToggleProperty(GeneralSection e) {
            super(OUTPUT_TOGGLE_PROP, String.class, "Uscite toggle", "Uscite commutate");
            this.event = e;
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            ByteArraySubSection subSection = (ByteArraySubSection) this.event.getSubSection(Lares.SUB_EVENTS_RESET_OUTPUT);

            String result = "";
            for (int i = 0; i < 4; i++) {
                if (subSection.getByteAt(i) >= 0 && subSection.getByteAt(i) < 255
                        && matchOutputState(i + 4, OUT_STATE_TOGGLE, event)) {
                    if (!result.isEmpty()) {
                        result += ", ";
                    }
                    if (NbPreferences.forModule(InternalEventNode.class).getBoolean(PREF_SHOW_CAPTIONS, true)) {
                        result += _lares.getOutputs().getSectionAtIndex(subSection.getByteAt(i)).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
                    } else {
                        result += String.valueOf(subSection.getByteAt(i) + 1);
                    }
                }
            }

            subSection = (ByteArraySubSection) this.event.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT);
            for (int i = 0; i < 4; i++) {
                if (subSection.getByteAt(i) >= 0 && subSection.getByteAt(i) < 255
                        && matchOutputState(i, OUT_STATE_TOGGLE, event)) {
                    if (!result.isEmpty()) {
                        result += ", ";
                    }
                    if (NbPreferences.forModule(InternalEventNode.class).getBoolean(PREF_SHOW_CAPTIONS, true)) {
                        result += _lares.getOutputs().getSectionAtIndex(subSection.getByteAt(i)).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
                    } else {
                        result += String.valueOf(subSection.getByteAt(i) + 1);
                    }
                }
            }
            if (result.isEmpty()) {
                result = NbBundle.getMessage(InternalEventNode.class, "NESSUNA");
            }
            return result;
        }

        @Override
        public PropertyEditor getPropertyEditor() {
            return new AdvancedPropsOutputsEditor(event);
        }

        @Override
        public void setValue(String t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            // modificabile solo tramite l'editor
        }
    }

    /**
     * Lists up to eight phonebook destinations stored as bytes 0-7 of the destinations subsection.
     */
    private class DestinatariProperty extends PropertySupport.ReadWrite<String> {

        GeneralSection event;

        public DestinatariProperty(GeneralSection e) {
            super(DESTINATARI_PROP, String.class, "Destinatari", "Elenco dei destinatari");
            this.event = e;
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            ByteArraySubSection subSection = (ByteArraySubSection) this.event.getSubSection(Lares.SUB_EVENTS_DESTINATIONS);
            String result = "";
            for (int i = 0; i < 8; i++) {
                // Unlike the output lists, 0 also means empty here: valid entries are 1-254 and
                // refer to phonebook entries 1-based.
                if (subSection.getByteAt(i) > 0 && subSection.getByteAt(i) < 255) {
                    if (!result.isEmpty()) {
                        result += ", ";
                    }
                    if (NbPreferences.forModule(InternalEventNode.class).getBoolean(PREF_SHOW_CAPTIONS, true)) {
                        // The stored value minus one gives the phonebook index, e.g. 3 selects
                        // entry 2. Without captions, the stored value is shown as it is.
                        result += _lares.getPhonebook().getSectionAtIndex(subSection.getByteAt(i) - 1).toString();
                    } else {
                        result += String.valueOf(subSection.getByteAt(i));
                    }
                }
            }
            if (result.isEmpty()) {
                result = NbBundle.getMessage(InternalEventNode.class, "NESSUNO");                
            }
            return result;
        }

        @Override
        public void setValue(String t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            // modificabile solo tramite l'editor
        }

        @Override
        public PropertyEditor getPropertyEditor() {
            return new AdvancedPropsDestinationsEditor(event);
        }
    }

    /**
     * Lists the timers activated by the event, read from bytes 0 and 1 of the timer subsection.
     */
    private class TimersSetProperty extends PropertySupport.ReadWrite<String> {

        GeneralSection event;

        public TimersSetProperty(GeneralSection e) {
            super(TIMERS_SET_PROP, String.class, "TimersSet", "Elenco dei timers attivati");
            this.event = e;
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            ByteArraySubSection subSection = (ByteArraySubSection) this.event.getSubSection(Lares.SUB_EVENTS_TIMER);
            String result = "";
            for (int i = 0; i < 2; i++) {
                // Values 0-127 mean "activate the timer with this index". Values 128 and above
                // belong to TimersResetProperty, so each byte appears in at most one of the two
                // lists.
                if (subSection.getByteAt(i) >= 0 && subSection.getByteAt(i) < 128) {
                    if (!result.isEmpty()) {
                        result += ", ";
                    }
                    // Below release 8, names come from the older timer names table (subsection 0);
                    // from release 8 on, they come from the description of the new timers table.
                    if (_lares.parseRelease(_lares.getVersion()) < 8) {
                        if (NbPreferences.forModule(InternalEventNode.class).getBoolean(PREF_SHOW_CAPTIONS, true)) {
                            result += _lares.getTimersNames().getSectionAtIndex(subSection.getByteAt(i)).getSubSection(0).toString();
                        } else {
                            result += String.valueOf(subSection.getByteAt(i) + 1);
                        }
                    } else {
                        if (NbPreferences.forModule(InternalEventNode.class).getBoolean(PREF_SHOW_CAPTIONS, true)) {
                            result += _lares.getNewTimers().getSectionAtIndex(subSection.getByteAt(i)).getSubSection("description").toString();
                        } else {
                            result += String.valueOf(subSection.getByteAt(i) + 1);
                        }
                    }

                }
            }
            if (result.isEmpty()) {
                result = NbBundle.getMessage(InternalEventNode.class, "NESSUNO");
            }

            return result;
        }

        @Override
        public void setValue(String t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            // modificabile solo tramite l'editor
        }

        @Override
        public PropertyEditor getPropertyEditor() {
            return new AdvancedPropsTimersEditor(event);
        }
    }

    /**
     * Lists the timers deactivated by the event, from the same two bytes that TimersSetProperty
     * reads.
     */
    private class TimersResetProperty extends PropertySupport.ReadWrite<String> {

        GeneralSection event;

        public TimersResetProperty(GeneralSection e) {
            super(TIMERS_RESET_PROP, String.class, "TimersReset", "Elenco dei timers disattivati");
            this.event = e;
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            ByteArraySubSection subSection = (ByteArraySubSection) this.event.getSubSection(Lares.SUB_EVENTS_TIMER);
            String result = "";
            for (int i = 0; i < 2; i++) {
                // Values 128-254 are reset entries; 255 is excluded and counts as empty.
                if (subSection.getByteAt(i) >= 128 && subSection.getByteAt(i) < 255) {
                    if (!result.isEmpty()) {
                        result += ", ";
                    }
                    // il bit 7 indica la disattivazione, i restanti l'indice del timer
                    int tmr = subSection.getByteAt(i) & 0x7F;
                    // Example: a stored 0x85 (133) gives tmr = 5, shown as "6" without captions or
                    // as the name at index 5 with captions.
                    if (_lares.parseRelease(_lares.getVersion()) < 8) {
                        if (NbPreferences.forModule(InternalEventNode.class).getBoolean(PREF_SHOW_CAPTIONS, true)) {
                            result += _lares.getTimersNames().getSectionAtIndex(tmr).getSubSection(0).toString();
                        } else {
                            result += String.valueOf(tmr + 1);
                        }
                    } else {
                        if (NbPreferences.forModule(InternalEventNode.class).getBoolean(PREF_SHOW_CAPTIONS, true)) {
                            result += _lares.getNewTimers().getSectionAtIndex(tmr).getSubSection("description").toString();
                        } else {
                            result += String.valueOf(tmr + 1);
                        }
                    }

                }
            }
            if (result.isEmpty()) {
                result = NbBundle.getMessage(InternalEventNode.class, "NESSUNO");
            }
            return result;
        }

        @Override
        public void setValue(String t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            // modificabile solo tramite l'editor
        }

        @Override
        public PropertyEditor getPropertyEditor() {
            return new AdvancedPropsTimersEditor(event);
        }
    }

    /**
     * Lists up to four voice messages held as 16-bit words in the voice message subsection.
     */
    private class MessaggiProperty extends PropertySupport.ReadWrite<String> {

        GeneralSection event;

        public MessaggiProperty(GeneralSection e) {
            super(MESSAGGI_PROP, String.class, "Messaggi", "Elenco dei messaggi");
            this.event = e;
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            WordArraySubSection subSection = (WordArraySubSection) this.event.getSubSection(Lares.SUB_EVENTS_VOCAL_MESSAGE);
            String result = "";
            for (int i = 0; i < 4; i++) {
                // Valid words are 1-65534; 0 and 65535 count as empty.
                if (subSection.getByte(i) > 0 && subSection.getByte(i) < 65535) {
                    if (!result.isEmpty()) {
                        result += ", ";
                    }
                    if (NbPreferences.forModule(InternalEventNode.class).getBoolean(PREF_SHOW_CAPTIONS, true)) {
                        // The word is a 1-based index into the vocal FAT, so 1 selects entry 0 and
                        // its description.
                        result += _lares.getVocalFAT().getSectionAtIndex(subSection.getByte(i) - 1).getSubSection(Lares.SUB_VOCAL_FAT_DESCRIPTION).toString();
                    } else {
                        result += String.valueOf(subSection.getByte(i));
                    }
                }
            }
            if (result.isEmpty()) {
                result = NbBundle.getMessage(InternalEventNode.class, "NESSUNO");
            }
            return result;
        }

        @Override
        public void setValue(String t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            // modificabile solo tramite l'editor
        }

        @Override
        public PropertyEditor getPropertyEditor() {
            return new AdvancedPropsMessagesEditor(event);
        }
    }

    /**
     * Builds the event code text; unlike the other summaries it never falls back to a "none"
     * message.
     */
    private class CodeProperty extends PropertySupport.ReadWrite<String> {

        GeneralSection event;

        public CodeProperty(GeneralSection e) {
            super(CODE_PROP, String.class, "Codice", "Codice evento");
            this.event = e;
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            ByteArraySubSection subSection = (ByteArraySubSection) this.event.getSubSection(Lares.SUB_EVENTS_EVENT_CODE);
            String result = "";
            // The three bytes are joined as decimal numbers with no separator, so bytes 1, 2, 3
            // give "123" and bytes 12, 3, 4 give "1234".
            for (int i = 0; i < 3; i++) {
                result += String.valueOf(subSection.getByteAt(i));
            }

            // From release 7 on, two characters taken from the SIA codes table at this event's
            // index are added, e.g. "123, BA".
            if (_lares.parseRelease(_lares.getVersion()) >= 7) {
                result += ", ";
                subSection = (ByteArraySubSection) _lares.getSiaCodes().getSectionAtIndex(this.event.getIndex()).getSubSection(Lares.SUB_SIA_CODES_CODE);
                for (int i = 0; i < 2; i++) {
                    // Each byte is turned into one character by its char code.
                    result += new Character((char) subSection.getByteAt(i));
                }
            }
            return result;
        }

        @Override
        public void setValue(String t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            // modificabile solo tramite l'editor
        }

        @Override
        public PropertyEditor getPropertyEditor() {
            return new AdvancedPropsCodesEditor(event);
        }
    }

    /**
     * Shows the description of the arm request chosen by the event. The panel field is the same
     * Lares model that createSheet passes in.
     */
    private class ArmProperty extends PropertySupport.ReadWrite<String> {

        GeneralSection event;
        Lares panel;

        public ArmProperty(GeneralSection e, Lares p) {
            super(ARM_PROP, String.class, "Azione", "Azione da effettuare");
            this.event = e;
            this.panel = p;
        }

        @Override
        public String getValue() throws IllegalAccessException, InvocationTargetException {
            ByteSubSection subSection = (ByteSubSection) this.event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST);
            // A stored 255 means no arm request, and the bundled NESSUNAAZIONE text is shown; any
            // other value is a zero-based index into the arm requests table.
            if ((int) subSection.getValue() >= 0 && (int) subSection.getValue() != 255) {
                GeneralSection ar = panel.getArmRequests().getSectionAtIndex((int) subSection.getValue());
                return ar.getSubSection(Lares.SUB_ARM_REQUESTS_DESCRIPTION).toString();
            } else {
                return NbBundle.getMessage(InternalEventNode.class, "NESSUNAAZIONE");                
            }
        }

        @Override
        public void setValue(String t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            // modificabile solo tramite l'editor
        }

        @Override
        public PropertyEditor getPropertyEditor() {
            return new AdvancedPropsArmRequestEditor(event);
        }
    }

    /**
     * Boolean properties over bits 0, 1 and 2 of the options word. Unlike the summaries above,
     * each one writes its bit straight into the section when set from the sheet.
     */
    private class Opt0Property extends PropertySupport.ReadWrite<Boolean> {

        GeneralSection event;

        public Opt0Property(GeneralSection e) {
            super(OPT_0_PROP, Boolean.class, "Cancella coda", "Cancella coda telefonica");
            this.event = e;
        }

        @Override
        public Boolean getValue() throws IllegalAccessException, InvocationTargetException {

            // The subsection is fetched again on each call, so the value always reflects the
            // current section.
            Bit16SubSection opts = (Bit16SubSection) this.event.getSubSection(Lares.SUB_EVENTS_OPTIONS);
            return opts.getBit0();
        }

        @Override
        public void setValue(Boolean t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            Bit16SubSection opts = (Bit16SubSection) this.event.getSubSection(Lares.SUB_EVENTS_OPTIONS);
            // Sets or clears only bit 0; the other option bits are left as they were.
            opts.setBit0(t);
        }
    }

    private class Opt1Property extends PropertySupport.ReadWrite<Boolean> {

        GeneralSection event;

        public Opt1Property(GeneralSection e) {
            super(OPT_1_PROP, Boolean.class, "Reset", "Reset allarmi");
            this.event = e;
        }

        @Override
        public Boolean getValue() throws IllegalAccessException, InvocationTargetException {

            Bit16SubSection opts = (Bit16SubSection) this.event.getSubSection(Lares.SUB_EVENTS_OPTIONS);
            return opts.getBit1();
        }

        @Override
        public void setValue(Boolean t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            Bit16SubSection opts = (Bit16SubSection) this.event.getSubSection(Lares.SUB_EVENTS_OPTIONS);
            // Sets or clears only bit 1 of the options word.
            opts.setBit1(t);
        }
    }

    private class Opt2Property extends PropertySupport.ReadWrite<Boolean> {

        GeneralSection event;

        public Opt2Property(GeneralSection e) {
            super(OPT_2_PROP, Boolean.class, "Reset memorie", "Reset memorie allarmi");
            this.event = e;
        }

        @Override
        public Boolean getValue() throws IllegalAccessException, InvocationTargetException {

            Bit16SubSection opts = (Bit16SubSection) this.event.getSubSection(Lares.SUB_EVENTS_OPTIONS);
            return opts.getBit2();
        }

        @Override
        public void setValue(Boolean t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
            Bit16SubSection opts = (Bit16SubSection) this.event.getSubSection(Lares.SUB_EVENTS_OPTIONS);
            // Sets or clears only bit 2 of the options word.
            opts.setBit2(t);
        }
    }    

}
