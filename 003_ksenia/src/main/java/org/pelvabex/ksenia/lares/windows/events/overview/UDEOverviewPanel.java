/*
 * Displays and edits the settings of the GeneralSection events passed to the constructor. A legend
 * row sits above a scrollable area holding an upper section for events[0] and, when more than one
 * event is given, a lower section for events[1]. The constructor builds the layout, sets images,
 * combo entries, colors and texts, and then calls dataToForm. dataToForm fills each section and
 * registers this object as listener only afterwards, so loading never writes back. Clicking a
 * summary label opens a modal editor for that section's event and refreshes the label, while the
 * check boxes and combo boxes write bits of the SUB_EVENTS_OPTIONS subsection through
 * actionPerformed and itemStateChanged. With more than two events, both sections show a
 * multiple-selection state and every option write goes to all events.
 */
package org.pelvabex.ksenia.lares.windows.events.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.PaintPanelCentered;
import org.pelvabex.ksenia.lares.events.editor.CIDEditor;
import org.pelvabex.ksenia.lares.events.editor.DestinationsEditor;
import org.pelvabex.ksenia.lares.events.editor.EventsDetailsTopComponent;
import org.pelvabex.ksenia.lares.events.editor.OutputEditor;
import org.pelvabex.ksenia.lares.events.editor.TimersEditor;
import org.pelvabex.ksenia.lares.events.editor.VoiceMessagesEditor;
import org.pelvabex.ksenia.lares.windows.EventiLares;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * Overview of two events shown one above the other: the upper section edits events[0] and the
 * lower section edits events[1]. With a single event only the upper section is shown.
 */
public class UDEOverviewPanel extends javax.swing.JPanel implements ActionListener, ItemListener{

    /**
     * Supplies the event descriptions through its events manager and the scene whose global save
     * node is fired after each option write. It is also the context handed to
     * EventsOverviewUtilities and to every editor dialog.
     */
    private Lares panel;
    /**
     * The events shown: index 0 feeds the upper section and index 1 the lower one. The array must
     * hold at least one element, because dataToForm reads events[0] unconditionally. Its length
     * picks the mode: 1 hides the lower section, 2 shows each event on its own, and more than 2
     * switches both sections to multiple-selection display and makes the option controls write to
     * every element (see eventsOf).
     */
    private GeneralSection[] events;
        /**
         * Loaded once when the class is initialized and shared by every instance. It is set as a
         * check box icon when the selected events may disagree on that flag, replacing the normal
         * box look. It is removed as soon as that check box is clicked.
         */
        private static Icon indeterminateIcon = KseniaGraphicProvider.getDefault().loadIcon("tristate.png");

    /** Creates new form UDEOverviewPanel */
    public UDEOverviewPanel(GeneralSection[] events, Lares panel) {
        // Both fields are assigned before dataToForm reads them, and the listener and mouse
        // handlers use them for the panel's whole life.
        this.events = events;
        this.panel = panel;
        // Creates every component, so all the following lines must stay after this call. The casts
        // that follow work because initComponents instantiates the image fields as
        // PaintPanelCentered. The upper section uses pnlImg1, 2, 4 and 5 and the lower uses
        // pnlImg3, 8, 7 and 6, each receiving the same four pictures in row order: outputs,
        // destinations, timers, messages.
        initComponents();
                ((PaintPanelCentered)pnlImg1).setImage(KseniaGraphicProvider.getDefault().loadImage("ev_uscite.png"));
        ((PaintPanelCentered)pnlImg2).setImage(KseniaGraphicProvider.getDefault().loadImage("ev_destinatari.png"));
        ((PaintPanelCentered)pnlImg4).setImage(KseniaGraphicProvider.getDefault().loadImage("ev_timers.png"));
        ((PaintPanelCentered)pnlImg5).setImage(KseniaGraphicProvider.getDefault().loadImage("ev_messaggi.png"));

        ((PaintPanelCentered)pnlImg3).setImage(KseniaGraphicProvider.getDefault().loadImage("ev_uscite.png"));
        ((PaintPanelCentered)pnlImg8).setImage(KseniaGraphicProvider.getDefault().loadImage("ev_destinatari.png"));
        ((PaintPanelCentered)pnlImg7).setImage(KseniaGraphicProvider.getDefault().loadImage("ev_timers.png"));
        ((PaintPanelCentered)pnlImg6).setImage(KseniaGraphicProvider.getDefault().loadImage("ev_messaggi.png"));
        
        // Replaces the four generic items from initComponents with three localized choices whose
        // positions carry meaning. Index 0 pairs with bit 4, index 1 with bit 5, and index 2 with
        // neither, in both dataToForm and itemStateChanged. Reordering this array therefore
        // changes what gets written to the events.
        this.cbActivateOutputs.setModel(new DefaultComboBoxModel<String>(
                                        new String[]{
                                            NbBundle.getMessage(EventiLares.class, "CB_OUTPUT_ACTIVATION_ARMED"),
                                            NbBundle.getMessage(EventiLares.class, "CB_OUTPUT_ACTIVATION_DISARMED"),
                                            NbBundle.getMessage(EventiLares.class, "CB_OUTPUT_ACTIVATION_ALWAYS")
                                        }));
        // The lower combo gets the same three entries in the same order, because itemStateChanged
        // decodes its index with the same mapping as the upper one.
        cbActivateOutputs1.setModel(new DefaultComboBoxModel<String>(
                                        new String[]{
                                            NbBundle.getMessage(EventiLares.class, "CB_OUTPUT_ACTIVATION_ARMED"),
                                            NbBundle.getMessage(EventiLares.class, "CB_OUTPUT_ACTIVATION_DISARMED"),
                                            NbBundle.getMessage(EventiLares.class, "CB_OUTPUT_ACTIVATION_ALWAYS")
                                        }));
                // The three legend swatch colors come from Lares constants and override the RGB
                // values set in initComponents. pnlBlue1 is not touched here and keeps its color
                // from initComponents.
                pnlRed.setBackground(Lares.LARES_RED);
        pnlGreen.setBackground(Lares.LARES_GREEN);
        pnlBlue.setBackground(Lares.LARES_BLUE);

        // The legend texts are read from the Lares bundle and override the texts set in
        // initComponents. The on entry gains a '+0.5V' suffix, which sits in the first legend row,
        // while the '-0.5V' text set below sits in the second row beside pnlBlue1.
        lblOutsOff.setText(NbBundle.getMessage(Lares.class, "OUT_OFF"));
        lblOutsOn.setText(NbBundle.getMessage(Lares.class, "OUT_ON") + " / +0.5V");
        lblOutsToggle.setText(NbBundle.getMessage(Lares.class, "OUT_TOGGLE"));
                this.lblOutputsDown.setText("-0.5V");
        // Must run last: it reads the combo models set above and attaches the listeners only after
        // the controls hold their loaded state.
        dataToForm();
    }

    /**
     * Loads the upper section from events[0] and, unless only one event was given, the lower
     * section from events[1], then attaches the listeners. It is called once, from the
     * constructor. A second call would register this object again on each control, so every click
     * would then be handled and written twice.
     */
    private void dataToForm(){
                        // The summary texts always come from events[0], even in multiple-selection
                        // mode; there only the name label and the option controls below show the
                        // mixed state.
                        lblOuts.setText(EventsOverviewUtilities.getOutputsOverview(events[0], panel));
                lblDests.setText(EventsOverviewUtilities.getDestinationsOverview(events[0], panel));
        lblTimer.setText(EventsOverviewUtilities.getTimersOverview(events[0], panel));
        lblMessages.setText(EventsOverviewUtilities.getVocalMessages(events[0], panel));
        lblCodes.setText(EventsOverviewUtilities.getDigitalProtocolsCodes(events[0], panel));
        // More than two events means a multiple selection. The name becomes a localized italic
        // text and the three flags get the indeterminate icon, because no single event's bits are
        // shown.
        if (events.length >2){
                    lblName.setText("<html><i><b>" + NbBundle.getMessage(EventsOverviewUtilities.class, "UTIL_SelezioneMultipla") + "</i></b></html>");
                    cbMem.setIcon(UDEOverviewPanel.indeterminateIcon);
                    cbAlarm.setIcon(UDEOverviewPanel.indeterminateIcon);
                    cbTel.setIcon(UDEOverviewPanel.indeterminateIcon);
                    // Index -1 leaves the combo with no selection. The item listener is not
                    // attached yet, so this changes nothing in the events.
                    cbActivateOutputs.setSelectedIndex(-1);
                } else {
                    // The name is looked up by the event's own index through the events manager
                    // and wrapped in bold HTML.
                    lblName.setText("<html><b>" + panel.getEventsManager().getEventDescription(events[0].getIndex()) + "</b></html>");
                    // The option flags live in a 16-bit subsection: bit 0 drives cbTel, bit 1
                    // cbAlarm, bit 2 cbMem, and bits 4 and 5 pick the combo entry. The cast
                    // requires that subsection to be a Bit16SubSection.
                    Bit16SubSection opts = (Bit16SubSection)events[0].getSubSection(Lares.SUB_EVENTS_OPTIONS);
                    // Clearing any icon restores the normal check box look, so the selected state
                    // set next is visible.
                    cbTel.setIcon(null);
                    cbAlarm.setIcon(null);
                    cbMem.setIcon(null);
                    cbTel.setSelected(opts.getBit0());
                    cbAlarm.setSelected(opts.getBit1());
                    cbMem.setSelected(opts.getBit2());
                    // Bit 4 is tested first, so an event with both bits 4 and 5 set shows index 0.
                    // For example, bit 4 = 0 with bit 5 = 1 gives index 1, and both clear gives
                    // index 2.
                    if (opts.getBit4()){
                        cbActivateOutputs.setSelectedIndex(0);
                    } else if (opts.getBit5()) {
                        cbActivateOutputs.setSelectedIndex(1);
                    } else {
                        cbActivateOutputs.setSelectedIndex(2);
                    }
                }
                // Listeners are attached only now. setSelected does not fire an ActionEvent, but
                // setSelectedIndex does fire ItemEvents when the selection changes. With this
                // listener already registered, loading would write bits 4 and 5 back and mark the
                // document modified.
                cbActivateOutputs.addItemListener(this);
                   // The three upper check boxes report clicks to actionPerformed, which tells
                   // them apart by the event source.
                   cbAlarm.addActionListener(this);
                   cbMem.addActionListener(this);
                   cbTel.addActionListener(this);




        // A single event (EventOverviewPanel) has no lower section.
        if (events.length == 1) {
            // GroupLayout leaves invisible components out of the layout by default, so hiding the
            // lower name label and panel collapses the lower section. The early return also keeps
            // events[1] from being read and leaves the lower controls without listeners.
            lblName2.setVisible(false);
            jPanel2.setVisible(false);
            return;
        }
        // The lower section repeats the upper loading steps for events[1], using the controls with
        // suffix 1 and lblName2 for the name.
        lblOuts1.setText(EventsOverviewUtilities.getOutputsOverview(events[1], panel));
                lblDests1.setText(EventsOverviewUtilities.getDestinationsOverview(events[1], panel));
        lblTimer1.setText(EventsOverviewUtilities.getTimersOverview(events[1], panel));
        lblMessages1.setText(EventsOverviewUtilities.getVocalMessages(events[1], panel));
        lblCodes1.setText(EventsOverviewUtilities.getDigitalProtocolsCodes(events[1], panel));
        // With more than two events the lower section also shows the multiple-selection state,
        // although its summary texts above come from events[1].
        if (events.length >2){
                    lblName2.setText("<html><i><b>" + NbBundle.getMessage(EventsOverviewUtilities.class, "UTIL_SelezioneMultipla") + "</i></b></html>");
                    cbMem1.setIcon(UDEOverviewPanel.indeterminateIcon);
                    cbAlarm1.setIcon(UDEOverviewPanel.indeterminateIcon);
                    cbTel1.setIcon(UDEOverviewPanel.indeterminateIcon);
                    cbActivateOutputs1.setSelectedIndex(-1);
                } else {
                    lblName2.setText("<html><b>" + panel.getEventsManager().getEventDescription(events[1].getIndex()) + "</b></html>");
                    // Same bit mapping as the upper section: bits 0, 1 and 2 go to the three check
                    // boxes, and bit 4 is checked ahead of bit 5 for the combo.
                    Bit16SubSection opts = (Bit16SubSection)events[1].getSubSection(Lares.SUB_EVENTS_OPTIONS);
                    cbTel1.setIcon(null);
                    cbAlarm1.setIcon(null);
                    cbMem1.setIcon(null);
                    cbTel1.setSelected(opts.getBit0());
                    cbAlarm1.setSelected(opts.getBit1());
                    cbMem1.setSelected(opts.getBit2());
                    if (opts.getBit4()){
                        cbActivateOutputs1.setSelectedIndex(0);
                    } else if (opts.getBit5()) {
                        cbActivateOutputs1.setSelectedIndex(1);
                    } else {
                        cbActivateOutputs1.setSelectedIndex(2);
                    }
                }
                // Registered after loading for the same reason as in the upper section. These
                // lines are reached only when the array holds two or more events.
                cbActivateOutputs1.addItemListener(this);
                   cbAlarm1.addActionListener(this);
                   cbMem1.addActionListener(this);
                   cbTel1.addActionListener(this);

    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creation order here does not affect placement, which comes from the GroupLayout groups
        // below. The image panels are created as PaintPanelCentered while their fields are typed
        // JPanel, which is why the constructor casts them.
        jPanel8 = new javax.swing.JPanel();
        pnlRed = new javax.swing.JPanel();
        pnlGreen = new javax.swing.JPanel();
        pnlBlue = new javax.swing.JPanel();
        lblOutsOn = new javax.swing.JLabel();
        lblOutsOff = new javax.swing.JLabel();
        lblOutsToggle = new javax.swing.JLabel();
        pnlBlue1 = new javax.swing.JPanel();
        lblOutputsDown = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel3 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        lblDests1 = new javax.swing.JLabel();
        pnlImg6 = new PaintPanelCentered();
        lblOuts1 = new javax.swing.JLabel();
        lblMessages1 = new javax.swing.JLabel();
        pnlImg7 = new PaintPanelCentered();
        lblTimer1 = new javax.swing.JLabel();
        pnlImg3 = new PaintPanelCentered();
        pnlImg8 = new PaintPanelCentered();
        jPanel10 = new javax.swing.JPanel();
        cbTel1 = new javax.swing.JCheckBox();
        jLabel7 = new javax.swing.JLabel();
        cbActivateOutputs1 = new javax.swing.JComboBox<String>();
        cbAlarm1 = new javax.swing.JCheckBox();
        lblCodes1 = new javax.swing.JLabel();
        cbMem1 = new javax.swing.JCheckBox();
        lblName2 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        lblDests = new javax.swing.JLabel();
        pnlImg5 = new PaintPanelCentered();
        lblOuts = new javax.swing.JLabel();
        lblMessages = new javax.swing.JLabel();
        pnlImg4 = new PaintPanelCentered();
        lblTimer = new javax.swing.JLabel();
        pnlImg1 = new PaintPanelCentered();
        pnlImg2 = new PaintPanelCentered();
        jPanel6 = new javax.swing.JPanel();
        cbTel = new javax.swing.JCheckBox();
        jLabel6 = new javax.swing.JLabel();
        cbActivateOutputs = new javax.swing.JComboBox<String>();
        cbAlarm = new javax.swing.JCheckBox();
        lblCodes = new javax.swing.JLabel();
        cbMem = new javax.swing.JCheckBox();
        lblName = new javax.swing.JLabel();

        // The constructor replaces this color and those of pnlGreen and pnlBlue with Lares
        // constants, so only the sizes set here stay in effect for these three swatches.
        pnlRed.setBackground(new java.awt.Color(255, 40, 40));
        pnlRed.setPreferredSize(new java.awt.Dimension(32, 16));

        javax.swing.GroupLayout pnlRedLayout = new javax.swing.GroupLayout(pnlRed);
        pnlRed.setLayout(pnlRedLayout);
        pnlRedLayout.setHorizontalGroup(
            pnlRedLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );
        // The explicit 32 by 16 preferred size set above overrides what this layout computes, so
        // the zero height here does not shrink the swatch.
        pnlRedLayout.setVerticalGroup(
            pnlRedLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        pnlGreen.setBackground(new java.awt.Color(40, 255, 40));
        pnlGreen.setPreferredSize(new java.awt.Dimension(32, 16));

        javax.swing.GroupLayout pnlGreenLayout = new javax.swing.GroupLayout(pnlGreen);
        pnlGreen.setLayout(pnlGreenLayout);
        pnlGreenLayout.setHorizontalGroup(
            pnlGreenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );
        pnlGreenLayout.setVerticalGroup(
            pnlGreenLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );

        pnlBlue.setBackground(new java.awt.Color(40, 40, 240));
        pnlBlue.setPreferredSize(new java.awt.Dimension(32, 16));

        javax.swing.GroupLayout pnlBlueLayout = new javax.swing.GroupLayout(pnlBlue);
        pnlBlue.setLayout(pnlBlueLayout);
        pnlBlueLayout.setHorizontalGroup(
            pnlBlueLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );
        pnlBlueLayout.setVerticalGroup(
            pnlBlueLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );

        // The constructor overwrites the texts of lblOutsOn, lblOutsOff and lblOutsToggle with
        // Lares bundle texts, and that of lblOutputsDown with '-0.5V'. The sizes give all four
        // legend labels the same preferred size.
        lblOutsOn.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.lblOutsOn.text")); // NOI18N
        lblOutsOn.setMaximumSize(new java.awt.Dimension(34, 16));
        lblOutsOn.setMinimumSize(new java.awt.Dimension(34, 16));
        lblOutsOn.setPreferredSize(new java.awt.Dimension(34, 16));

        lblOutsOff.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.lblOutsOff.text")); // NOI18N
        lblOutsOff.setMaximumSize(new java.awt.Dimension(34, 16));
        lblOutsOff.setMinimumSize(new java.awt.Dimension(34, 16));
        lblOutsOff.setPreferredSize(new java.awt.Dimension(34, 16));

        lblOutsToggle.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.lblOutsToggle.text")); // NOI18N
        lblOutsToggle.setMaximumSize(new java.awt.Dimension(34, 16));
        lblOutsToggle.setMinimumSize(new java.awt.Dimension(34, 16));
        lblOutsToggle.setPreferredSize(new java.awt.Dimension(34, 16));

        // The fourth legend swatch, beside lblOutputsDown. Unlike the other three, its color is
        // not replaced in the constructor.
        pnlBlue1.setBackground(new java.awt.Color(255, 204, 0));
        pnlBlue1.setPreferredSize(new java.awt.Dimension(32, 16));

        javax.swing.GroupLayout pnlBlue1Layout = new javax.swing.GroupLayout(pnlBlue1);
        pnlBlue1.setLayout(pnlBlue1Layout);
        pnlBlue1Layout.setHorizontalGroup(
            pnlBlue1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );
        pnlBlue1Layout.setVerticalGroup(
            pnlBlue1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );

        lblOutputsDown.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.lblOutputsDown.text")); // NOI18N
        lblOutputsDown.setMaximumSize(new java.awt.Dimension(34, 16));
        lblOutputsDown.setMinimumSize(new java.awt.Dimension(34, 16));
        lblOutputsDown.setPreferredSize(new java.awt.Dimension(34, 16));

        // The legend has two rows. The first pairs the red swatch with the on text and pnlBlue
        // with the toggle text; the second pairs the green swatch with the off text and pnlBlue1
        // with the '-0.5V' text. Labels take any extra width while the swatches keep their
        // preferred size.
        javax.swing.GroupLayout jPanel8Layout = new javax.swing.GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addComponent(pnlRed, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblOutsOn, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlBlue, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblOutsToggle, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addComponent(pnlGreen, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblOutsOff, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlBlue1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblOutputsDown, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(pnlRed, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                    .addComponent(lblOutsOn, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                    .addComponent(pnlBlue, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblOutsToggle, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(pnlGreen, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblOutsOff, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(pnlBlue1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(lblOutputsDown, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        // Each summary label works as a link: a hand cursor plus a click handler that opens the
        // matching editor for events[1] and then refreshes the text. dataToForm replaces the text
        // set here.
        lblDests1.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.lblDests1.text")); // NOI18N
        lblDests1.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        lblDests1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblDests1MouseClicked(evt);
            }
        });

        // A minimum width of 0 lets the image column shrink when the scroll pane is narrow, while
        // the height stays at 32 so each summary row keeps its height.
        pnlImg6.setMinimumSize(new java.awt.Dimension(0, 32));
        pnlImg6.setPreferredSize(new java.awt.Dimension(32, 32));

        javax.swing.GroupLayout pnlImg6Layout = new javax.swing.GroupLayout(pnlImg6);
        pnlImg6.setLayout(pnlImg6Layout);
        pnlImg6Layout.setHorizontalGroup(
            pnlImg6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );
        pnlImg6Layout.setVerticalGroup(
            pnlImg6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );

        lblOuts1.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.lblOuts1.text")); // NOI18N
        lblOuts1.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        lblOuts1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblOuts1MouseClicked(evt);
            }
        });

        lblMessages1.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.lblMessages1.text")); // NOI18N
        lblMessages1.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        lblMessages1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblMessages1MouseClicked(evt);
            }
        });

        pnlImg7.setMinimumSize(new java.awt.Dimension(0, 32));
        pnlImg7.setPreferredSize(new java.awt.Dimension(32, 32));

        javax.swing.GroupLayout pnlImg7Layout = new javax.swing.GroupLayout(pnlImg7);
        pnlImg7.setLayout(pnlImg7Layout);
        pnlImg7Layout.setHorizontalGroup(
            pnlImg7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );
        pnlImg7Layout.setVerticalGroup(
            pnlImg7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );

        lblTimer1.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.lblTimer1.text")); // NOI18N
        lblTimer1.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        lblTimer1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblTimer1MouseClicked(evt);
            }
        });

        pnlImg3.setMinimumSize(new java.awt.Dimension(0, 32));
        pnlImg3.setPreferredSize(new java.awt.Dimension(32, 32));

        javax.swing.GroupLayout pnlImg3Layout = new javax.swing.GroupLayout(pnlImg3);
        pnlImg3.setLayout(pnlImg3Layout);
        pnlImg3Layout.setHorizontalGroup(
            pnlImg3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );
        pnlImg3Layout.setVerticalGroup(
            pnlImg3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );

        pnlImg8.setMinimumSize(new java.awt.Dimension(0, 32));
        pnlImg8.setPreferredSize(new java.awt.Dimension(32, 32));

        javax.swing.GroupLayout pnlImg8Layout = new javax.swing.GroupLayout(pnlImg8);
        pnlImg8.setLayout(pnlImg8Layout);
        pnlImg8Layout.setHorizontalGroup(
            pnlImg8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );
        pnlImg8Layout.setVerticalGroup(
            pnlImg8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );

        // Four rows, each an image followed by a summary label, in fixed order: outputs,
        // destinations, timers, voice messages. lblOuts1 is added with minimum equal to preferred
        // and a preferred size of 0. Its width therefore comes from the other rows, not from the
        // length of its summary text.
        javax.swing.GroupLayout jPanel9Layout = new javax.swing.GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addComponent(pnlImg3, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblOuts1, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addComponent(pnlImg8, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblDests1, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addComponent(pnlImg7, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTimer1, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addComponent(pnlImg6, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblMessages1, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
        );
        // Vertically each image and its label share a parallel group. The outputs row takes its
        // height from pnlImg3, because lblOuts1 asks for no height of its own.
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addGroup(jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(pnlImg3, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                    .addComponent(lblOuts1, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(pnlImg8, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                    .addComponent(lblDests1, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(pnlImg7, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                    .addComponent(lblTimer1, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(pnlImg6, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                    .addComponent(lblMessages1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
            )
        );

        // The check box states are set later by dataToForm, and in multiple-selection mode their
        // icons are replaced by the indeterminate one.
        cbTel1.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.cbTel1.text")); // NOI18N

        jLabel7.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.jLabel7.text")); // NOI18N

        // Four generic items that the constructor replaces with three entries before any index is
        // read. None of them is ever written to an event.
        cbActivateOutputs1.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbAlarm1.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.cbAlarm1.text")); // NOI18N

        // Same link pattern as the other lower labels; its handler opens CIDEditor on events[1].
        lblCodes1.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.lblCodes1.text")); // NOI18N
        lblCodes1.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        lblCodes1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblCodes1MouseClicked(evt);
            }
        });

        cbMem1.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.cbMem1.text")); // NOI18N
        cbMem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbMem1ActionPerformed(evt);
            }
        });

        // Option column of the lower section. It stacks the three flag check boxes, the combo
        // caption jLabel7, the combo and the codes label vertically, each as wide as the column.
        javax.swing.GroupLayout jPanel10Layout = new javax.swing.GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(
            jPanel10Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(cbMem1, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
            .addComponent(cbAlarm1, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
            .addComponent(cbTel1, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
            .addComponent(jLabel7, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
            .addComponent(cbActivateOutputs1, 0, -1, Short.MAX_VALUE)
            .addComponent(lblCodes1, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );
        jPanel10Layout.setVerticalGroup(
            jPanel10Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel10Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(cbMem1, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbAlarm1, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbTel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel7, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbActivateOutputs1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblCodes1, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
            )
        );

        // jPanel2 is the whole lower section below lblName2, and the constructor hides it when
        // only one event is given.
        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel9, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
            .addComponent(jPanel10, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jPanel9, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel10, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // The name font is one point larger than the default and centered. dataToForm replaces the
        // text with the event description or the multiple-selection text.
        lblName2.setFont(lblName2.getFont().deriveFont(lblName2.getFont().getSize()+1f));
        lblName2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblName2.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.lblName2.text")); // NOI18N

        // Upper-section counterparts of the lower links; their handlers edit events[0].
        lblDests.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.lblDests.text")); // NOI18N
        lblDests.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        lblDests.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblDestsMouseClicked(evt);
            }
        });

        pnlImg5.setMinimumSize(new java.awt.Dimension(0, 32));
        pnlImg5.setPreferredSize(new java.awt.Dimension(32, 32));

        javax.swing.GroupLayout pnlImg5Layout = new javax.swing.GroupLayout(pnlImg5);
        pnlImg5.setLayout(pnlImg5Layout);
        pnlImg5Layout.setHorizontalGroup(
            pnlImg5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );
        pnlImg5Layout.setVerticalGroup(
            pnlImg5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );

        lblOuts.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.lblOuts.text")); // NOI18N
        lblOuts.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        lblOuts.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblOutsMouseClicked(evt);
            }
        });

        lblMessages.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.lblMessages.text")); // NOI18N
        lblMessages.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        lblMessages.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblMessagesMouseClicked(evt);
            }
        });

        pnlImg4.setMinimumSize(new java.awt.Dimension(0, 32));
        pnlImg4.setPreferredSize(new java.awt.Dimension(32, 32));

        javax.swing.GroupLayout pnlImg4Layout = new javax.swing.GroupLayout(pnlImg4);
        pnlImg4.setLayout(pnlImg4Layout);
        pnlImg4Layout.setHorizontalGroup(
            pnlImg4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );
        pnlImg4Layout.setVerticalGroup(
            pnlImg4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );

        lblTimer.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.lblTimer.text")); // NOI18N
        lblTimer.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        lblTimer.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblTimerMouseClicked(evt);
            }
        });

        pnlImg1.setMinimumSize(new java.awt.Dimension(0, 32));
        pnlImg1.setPreferredSize(new java.awt.Dimension(32, 32));

        javax.swing.GroupLayout pnlImg1Layout = new javax.swing.GroupLayout(pnlImg1);
        pnlImg1.setLayout(pnlImg1Layout);
        pnlImg1Layout.setHorizontalGroup(
            pnlImg1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );
        pnlImg1Layout.setVerticalGroup(
            pnlImg1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );

        pnlImg2.setMinimumSize(new java.awt.Dimension(0, 32));
        pnlImg2.setPreferredSize(new java.awt.Dimension(32, 32));

        javax.swing.GroupLayout pnlImg2Layout = new javax.swing.GroupLayout(pnlImg2);
        pnlImg2.setLayout(pnlImg2Layout);
        pnlImg2Layout.setHorizontalGroup(
            pnlImg2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );
        pnlImg2Layout.setVerticalGroup(
            pnlImg2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );

        // Same four rows as jPanel9 for the upper section, with pnlImg1, 2, 4 and 5 as the images
        // and lblOuts taking no preferred size of its own.
        javax.swing.GroupLayout jPanel7Layout = new javax.swing.GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addComponent(pnlImg1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblOuts, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addComponent(pnlImg2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblDests, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addComponent(pnlImg4, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTimer, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addComponent(pnlImg5, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblMessages, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(pnlImg1, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                    .addComponent(lblOuts, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(pnlImg2, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                    .addComponent(lblDests, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(pnlImg4, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                    .addComponent(lblTimer, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(pnlImg5, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                    .addComponent(lblMessages, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
            )
        );

        cbTel.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.cbTel.text")); // NOI18N

        jLabel6.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.jLabel6.text")); // NOI18N

        cbActivateOutputs.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbAlarm.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.cbAlarm.text")); // NOI18N

        lblCodes.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.lblCodes.text")); // NOI18N
        lblCodes.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        lblCodes.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblCodesMouseClicked(evt);
            }
        });

        cbMem.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.cbMem.text")); // NOI18N
        cbMem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbMemActionPerformed(evt);
            }
        });

        // Option column of the upper section, in the same order as jPanel10: flags, caption,
        // combo, codes label.
        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(cbMem, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
            .addComponent(cbAlarm, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
            .addComponent(cbTel, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
            .addComponent(jLabel6, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
            .addComponent(cbActivateOutputs, 0, -1, Short.MAX_VALUE)
            .addComponent(lblCodes, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(cbMem, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbAlarm, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbTel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel6, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbActivateOutputs, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblCodes, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
            )
        );

        // The upper section: summary rows above the options, followed by a trailing gap of at
        // least 16 pixels that can grow before lblName2.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel7, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
            .addComponent(jPanel6, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jPanel7, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel6, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(16, Short.MAX_VALUE))
        );

        lblName.setFont(lblName.getFont().deriveFont(lblName.getFont().getSize()+1f));
        lblName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblName.setText(org.openide.util.NbBundle.getMessage(UDEOverviewPanel.class, "UDEOverviewPanel.lblName.text")); // NOI18N

        // Stacks the upper name, the upper section, the lower name and the lower section. Both
        // name labels get a fixed height of 27.
        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
            .addComponent(lblName2, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
            .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
            .addComponent(lblName, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(lblName, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblName2, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
        );

        // Only the two sections scroll. The legend jPanel8 is laid out outside the scroll pane and
        // stays visible.
        jScrollPane1.setViewportView(jPanel3);

        // The root layout puts the legend at its preferred height on top. The scroll pane fills
        // the rest, with a preferred height of 646.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel8, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
            .addComponent(jScrollPane1)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jPanel8, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 646, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void cbMemActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Opens OutputEditor on events[0] in a dialog. DialogDisplayer.notify returns only after the
     * modal dialog closes, so the summary is rebuilt after the editor is done. The document is
     * marked modified however the dialog is closed. The editor receives events[0] alone, also in
     * multiple-selection mode.
     */
    private void lblOutsMouseClicked(java.awt.event.MouseEvent evt) {
        OutputEditor oe = new OutputEditor(events[0], panel);
                DialogDisplayer.getDefault().notify(new DialogDescriptor(oe, ""));
                lblOuts.setText(EventsOverviewUtilities.getOutputsOverview(events[0], panel));
                EventsDetailsTopComponent.getDefault().setModified(true);
    }

    /**
     * Same sequence for the digital protocol codes: edit events[0], rebuild lblCodes, mark
     * modified.
     */
    private void lblCodesMouseClicked(java.awt.event.MouseEvent evt) {
        CIDEditor ced = new CIDEditor(events[0], panel);
                DialogDisplayer.getDefault().notify(new DialogDescriptor(ced, ""));
                lblCodes.setText(EventsOverviewUtilities.getDigitalProtocolsCodes(events[0], panel));
                EventsDetailsTopComponent.getDefault().setModified(true);
    }

    /**
     * Same sequence for destinations: the dialog returns after closing, then lblDests is rebuilt
     * from events[0].
     */
    private void lblDestsMouseClicked(java.awt.event.MouseEvent evt) {
        DestinationsEditor de = new DestinationsEditor(events[0], panel);
                DialogDisplayer.getDefault().notify(new DialogDescriptor(de, ""));
                lblDests.setText(EventsOverviewUtilities.getDestinationsOverview(events[0], panel));
                EventsDetailsTopComponent.getDefault().setModified(true);
    }

    /**
     * Same sequence for voice messages on events[0].
     */
    private void lblMessagesMouseClicked(java.awt.event.MouseEvent evt) {
        VoiceMessagesEditor vme = new VoiceMessagesEditor(events[0], panel);
                DialogDisplayer.getDefault().notify(new DialogDescriptor(vme, ""));
                lblMessages.setText(EventsOverviewUtilities.getVocalMessages(events[0], panel));
                EventsDetailsTopComponent.getDefault().setModified(true);
    }

    /**
     * Same sequence for timers on events[0].
     */
    private void lblTimerMouseClicked(java.awt.event.MouseEvent evt) {
        TimersEditor te = new TimersEditor(events[0], panel);
                DialogDisplayer.getDefault().notify(new DialogDescriptor(te, ""));
                lblTimer.setText(EventsOverviewUtilities.getTimersOverview(events[0], panel));
                EventsDetailsTopComponent.getDefault().setModified(true);
    }

    /**
     * Lower-section handler on events[1]. It is reachable only when the lower section is visible,
     * which needs at least two events.
     */
    private void lblDests1MouseClicked(java.awt.event.MouseEvent evt) {
        DestinationsEditor de = new DestinationsEditor(events[1], panel);
                DialogDisplayer.getDefault().notify(new DialogDescriptor(de, ""));
                lblDests1.setText(EventsOverviewUtilities.getDestinationsOverview(events[1], panel));
                EventsDetailsTopComponent.getDefault().setModified(true);
    }

    /**
     * Lower outputs editor. Like the upper handlers, it rebuilds the label and marks the document
     * modified after the dialog closes.
     */
    private void lblOuts1MouseClicked(java.awt.event.MouseEvent evt) {
        OutputEditor oe = new OutputEditor(events[1], panel);
                DialogDisplayer.getDefault().notify(new DialogDescriptor(oe, ""));
                lblOuts1.setText(EventsOverviewUtilities.getOutputsOverview(events[1], panel));
                EventsDetailsTopComponent.getDefault().setModified(true);
    }

    /**
     * Lower voice messages editor on events[1].
     */
    private void lblMessages1MouseClicked(java.awt.event.MouseEvent evt) {
        VoiceMessagesEditor vme = new VoiceMessagesEditor(events[1], panel);
                DialogDisplayer.getDefault().notify(new DialogDescriptor(vme, ""));
                lblMessages1.setText(EventsOverviewUtilities.getVocalMessages(events[1], panel));
                EventsDetailsTopComponent.getDefault().setModified(true);
    }

    /**
     * Lower timers editor on events[1].
     */
    private void lblTimer1MouseClicked(java.awt.event.MouseEvent evt) {
        TimersEditor te = new TimersEditor(events[1], panel);
                DialogDisplayer.getDefault().notify(new DialogDescriptor(te, ""));
                lblTimer1.setText(EventsOverviewUtilities.getTimersOverview(events[1], panel));
                EventsDetailsTopComponent.getDefault().setModified(true);
    }

    /**
     * Lower digital protocol codes editor on events[1].
     */
    private void lblCodes1MouseClicked(java.awt.event.MouseEvent evt) {
        CIDEditor ced = new CIDEditor(events[1], panel);
                DialogDisplayer.getDefault().notify(new DialogDescriptor(ced, ""));
                lblCodes1.setText(EventsOverviewUtilities.getDigitalProtocolsCodes(events[1], panel));
                EventsDetailsTopComponent.getDefault().setModified(true);
    }

    private void cbMem1ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * The events a control of section 0 (upper) or 1 (lower) writes: that section's event, or with
     * more than two events every event in the array, which is how one click applies to a whole
     * multiple selection.
     */
    private GeneralSection[] eventsOf(int section) {
        // With 2 events, eventsOf(1) returns a one-element array holding events[1]. With 5 events
        // it returns the whole array for either section, so cbTel and cbTel1 then write the same
        // bit into the same five events. With 1 event only section 0 is ever asked for, because
        // the lower controls have no listener.
        return events.length > 2 ? events : new GeneralSection[]{events[section]};
    }

    /**
     * Writes the clicked flag into the events of its section (see eventsOf).
     */
    @Override
        public void actionPerformed(ActionEvent e) {
             // The preference stays true while the bits are written and is set back to false after
             // the last branch. It is stored through NbPreferences for GeneralSection's module, so
             // code reading it there sees true only during these writes. The reset is not in a
             // finally block, so it is reached only if every write returns normally.
             NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", true);
            // The source checks are independent ifs. A click comes from one of the six registered
            // check boxes, so one branch runs. That branch writes bit 0 into every event returned
            // by eventsOf(0).
            if (e.getSource().equals(cbTel)){
                        // After a click the value is definite, so the indeterminate icon is
                        // dropped before the new state is copied to the section's events.
                        cbTel.setIcon(null);
                        // isSelected already holds the state after the click. In
                        // multiple-selection mode the box starts unselected, so a first click
                        // stores true in every event.
                        boolean val = cbTel.isSelected();
                        for (GeneralSection g : eventsOf(0)){
                            ((Bit16SubSection)g.getSubSection(Lares.SUB_EVENTS_OPTIONS)).setBit0(val);
                        }
                        // Requests a redraw so the box appears with its normal look after the
                        // indeterminate icon was removed.
                        cbTel.repaint();
                    }
                    // Same steps for bit 1 of the upper section's events.
                    if (e.getSource().equals(cbAlarm)){
                        cbAlarm.setIcon(null);
                        boolean val = cbAlarm.isSelected();
                        for (GeneralSection g : eventsOf(0)){
                            ((Bit16SubSection)g.getSubSection(Lares.SUB_EVENTS_OPTIONS)).setBit1(val);
                        }
                        cbAlarm.repaint();
                    }
                    // Same steps for bit 2 of the upper section's events.
                    if (e.getSource().equals(cbMem)){
                        cbMem.setIcon(null);
                        boolean val = cbMem.isSelected();
                        for (GeneralSection g : eventsOf(0)){
                            ((Bit16SubSection)g.getSubSection(Lares.SUB_EVENTS_OPTIONS)).setBit2(val);
                        }
                        cbMem.repaint();
                    }
                    // The lower boxes write the same bits through eventsOf(1): only events[1] with
                    // two events, and every event with more.
                    if (e.getSource().equals(cbTel1)){
                        cbTel1.setIcon(null);
                        boolean val = cbTel1.isSelected();
                        for (GeneralSection g : eventsOf(1)){
                            ((Bit16SubSection)g.getSubSection(Lares.SUB_EVENTS_OPTIONS)).setBit0(val);
                        }
                        cbTel1.repaint();
                    }
                    // Bit 1 for the lower section's events.
                    if (e.getSource().equals(cbAlarm1)){
                        cbAlarm1.setIcon(null);
                        boolean val = cbAlarm1.isSelected();
                        for (GeneralSection g : eventsOf(1)){
                            ((Bit16SubSection)g.getSubSection(Lares.SUB_EVENTS_OPTIONS)).setBit1(val);
                        }
                        cbAlarm1.repaint();
                    }
                    // Bit 2 for the lower section's events.
                    if (e.getSource().equals(cbMem1)){
                        cbMem1.setIcon(null);
                        boolean val = cbMem1.isSelected();
                        for (GeneralSection g : eventsOf(1)){
                            ((Bit16SubSection)g.getSubSection(Lares.SUB_EVENTS_OPTIONS)).setBit2(val);
                        }
                        cbMem1.repaint();
                    }
            // Lowered before the save node fires, so any listener reacting to that notification
            // sees false.
            NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", false);
            // Runs after every handled click: the scene's global save node is fired and the
            // details window is marked modified.
            panel.getScene().getGlobalSaveNode().fire(true);
            EventsDetailsTopComponent.getDefault().setModified(true);
        }

    /**
     * Writes the chosen combo entry into bits 4 and 5 of SUB_EVENTS_OPTIONS in the events of that
     * combo's section (see eventsOf). The entry order set in the constructor defines the mapping.
     */
    @Override
        public void itemStateChanged(ItemEvent e) {
            // A combo change fires DESELECTED for the old item and SELECTED for the new one. Only
            // SELECTED is handled, so each change is written once, and DESELECTED events neither
            // fire the save node nor mark anything modified.
            if (e.getStateChange() == ItemEvent.SELECTED){
                // Raised around the writes exactly as in actionPerformed.
                NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", true);
                if (e.getSource().equals(cbActivateOutputs)){
                        // Index 0 sets bit 4 and clears bit 5, and index 1 does the reverse. Index
                        // 2, or any other index, clears both, so this method never leaves bits 4
                        // and 5 set together.
                        switch (cbActivateOutputs.getSelectedIndex()){
                            case 0:
                                for (GeneralSection g : eventsOf(0)){
                                    ((Bit16SubSection)g.getSubSection(Lares.SUB_EVENTS_OPTIONS)).setBit4(true);
                                    ((Bit16SubSection)g.getSubSection(Lares.SUB_EVENTS_OPTIONS)).setBit5(false);
                                }
                                break;
                            case 1:
                                for (GeneralSection g : eventsOf(0)){
                                    ((Bit16SubSection)g.getSubSection(Lares.SUB_EVENTS_OPTIONS)).setBit4(false);
                                    ((Bit16SubSection)g.getSubSection(Lares.SUB_EVENTS_OPTIONS)).setBit5(true);
                                }
                                break;
                            default:
                                for (GeneralSection g : eventsOf(0)){
                                    ((Bit16SubSection)g.getSubSection(Lares.SUB_EVENTS_OPTIONS)).setBit4(false);
                                    ((Bit16SubSection)g.getSubSection(Lares.SUB_EVENTS_OPTIONS)).setBit5(false);
                                }
                                break;

                        }
                    }
                // The lower combo uses comparisons instead of a switch but gives the same result.
                // For idx 1, bit 4 = (1 == 0) = false and bit 5 = (1 == 1) = true; for idx 2, both
                // are false.
                if (e.getSource().equals(cbActivateOutputs1)){
                        int idx = cbActivateOutputs1.getSelectedIndex();
                        for (GeneralSection g : eventsOf(1)){
                            ((Bit16SubSection)g.getSubSection(Lares.SUB_EVENTS_OPTIONS)).setBit4(idx == 0);
                            ((Bit16SubSection)g.getSubSection(Lares.SUB_EVENTS_OPTIONS)).setBit5(idx == 1);
                        }
                    }
                // Lowered before the save node fires, as in actionPerformed.
                NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", false);
                // Notifies the scene's global save node and marks the details window modified,
                // once per selection change.
                panel.getScene().getGlobalSaveNode().fire(true);
                EventsDetailsTopComponent.getDefault().setModified(true);
            }
        }

        

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox cbActivateOutputs;
    /**
     * Declared as raw JComboBox while initComponents creates JComboBox<String>; the models hold
     * String entries, which the constructor sets.
     */
    private javax.swing.JComboBox cbActivateOutputs1;
    private javax.swing.JCheckBox cbAlarm;
    private javax.swing.JCheckBox cbAlarm1;
    private javax.swing.JCheckBox cbMem;
    private javax.swing.JCheckBox cbMem1;
    private javax.swing.JCheckBox cbTel;
    private javax.swing.JCheckBox cbTel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    /**
     * jPanel8 is the legend, laid out outside the scroll pane.
     */
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    /**
     * Holds jPanel3, the two stacked sections.
     */
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblCodes;
    private javax.swing.JLabel lblCodes1;
    private javax.swing.JLabel lblDests;
    private javax.swing.JLabel lblDests1;
    private javax.swing.JLabel lblMessages;
    private javax.swing.JLabel lblMessages1;
    /**
     * lblName heads the upper section and lblName2 the lower; dataToForm sets their HTML text.
     */
    private javax.swing.JLabel lblName;
    private javax.swing.JLabel lblName2;
    private javax.swing.JLabel lblOutputsDown;
    private javax.swing.JLabel lblOuts;
    private javax.swing.JLabel lblOuts1;
    private javax.swing.JLabel lblOutsOff;
    private javax.swing.JLabel lblOutsOn;
    private javax.swing.JLabel lblOutsToggle;
    private javax.swing.JLabel lblTimer;
    private javax.swing.JLabel lblTimer1;
    private javax.swing.JPanel pnlBlue;
    /**
     * The fourth legend swatch beside lblOutputsDown. Its color is the one set in initComponents,
     * not Lares.LARES_BLUE.
     */
    private javax.swing.JPanel pnlBlue1;
    private javax.swing.JPanel pnlGreen;
    /**
     * Typed JPanel but created as PaintPanelCentered. The constructor casts these eight image
     * fields to set their pictures.
     */
    private javax.swing.JPanel pnlImg1;
    private javax.swing.JPanel pnlImg2;
    private javax.swing.JPanel pnlImg3;
    private javax.swing.JPanel pnlImg4;
    private javax.swing.JPanel pnlImg5;
    private javax.swing.JPanel pnlImg6;
    private javax.swing.JPanel pnlImg7;
    private javax.swing.JPanel pnlImg8;
    private javax.swing.JPanel pnlRed;
    // End of variables declaration//GEN-END:variables

}
