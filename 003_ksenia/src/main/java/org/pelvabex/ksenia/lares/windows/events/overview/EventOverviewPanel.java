package org.pelvabex.ksenia.lares.windows.events.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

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
 * Overview of one event, the single-event form of UDEOverviewPanel: the summaries of its outputs,
 * destinations, timers, voice messages and digital protocol codes (a click opens the matching
 * editor on events[0]), and the tel/alarm/memory flags and the output activation mode. The flags
 * and the mode are written to every event of the array, so one panel serves a multiple selection;
 * with more than one event the name shows the multiple-selection text.
 */
public class EventOverviewPanel extends JPanel implements ActionListener, ItemListener {

    private Lares panel;
    private GeneralSection[] events;
    private static Icon indeterminateIcon = KseniaGraphicProvider.getDefault().loadIcon("tristate.png");

    private JComboBox<String> cbActivateOutputs;
    private JCheckBox cbAlarm;
    private JCheckBox cbMem;
    private JCheckBox cbTel;
    private JLabel jLabel6;
    private JLabel lblCodes;
    private JLabel lblDests;
    private JLabel lblMessages;
    private JLabel lblName;
    private JLabel lblOuts;
    private JLabel lblTimer;
    private JLabel lblOutsOn;
    private JLabel lblOutsOff;
    private JLabel lblOutsToggle;
    private JLabel lblOutputsDown;
    private JPanel pnlRed;
    private JPanel pnlGreen;
    private JPanel pnlBlue;
    private JPanel pnlYellow;
    private PaintPanelCentered pnlImgOuts;
    private PaintPanelCentered pnlImgDests;
    private PaintPanelCentered pnlImgTimers;
    private PaintPanelCentered pnlImgMessages;

    public EventOverviewPanel(GeneralSection[] events, Lares panel) {
        this.events = events;
        this.panel = panel;
        initComponents();
        pnlImgOuts.setImage(KseniaGraphicProvider.getDefault().loadImage("ev_uscite.png"));
        pnlImgDests.setImage(KseniaGraphicProvider.getDefault().loadImage("ev_destinatari.png"));
        pnlImgTimers.setImage(KseniaGraphicProvider.getDefault().loadImage("ev_timers.png"));
        pnlImgMessages.setImage(KseniaGraphicProvider.getDefault().loadImage("ev_messaggi.png"));
        // Item order (0 armed, 1 disarmed, 2 always) matches the bit mapping in dataToForm and
        // itemStateChanged, as in UDEOverviewPanel.
        cbActivateOutputs.setModel(new DefaultComboBoxModel<String>(
                new String[]{
                    NbBundle.getMessage(EventiLares.class, "CB_OUTPUT_ACTIVATION_ARMED"),
                    NbBundle.getMessage(EventiLares.class, "CB_OUTPUT_ACTIVATION_DISARMED"),
                    NbBundle.getMessage(EventiLares.class, "CB_OUTPUT_ACTIVATION_ALWAYS")
                }));
        pnlRed.setBackground(Lares.LARES_RED);
        pnlGreen.setBackground(Lares.LARES_GREEN);
        pnlBlue.setBackground(Lares.LARES_BLUE);
        lblOutsOff.setText(NbBundle.getMessage(Lares.class, "OUT_OFF"));
        lblOutsOn.setText(NbBundle.getMessage(Lares.class, "OUT_ON") + " / +0.5V");
        lblOutsToggle.setText(NbBundle.getMessage(Lares.class, "OUT_TOGGLE"));
        lblOutputsDown.setText("-0.5V");
        dataToForm();
    }

    /**
     * Fills the form from events[0] and only then attaches the listeners, so the initial values
     * are not written back.
     */
    private void dataToForm() {
        lblOuts.setText(EventsOverviewUtilities.getOutputsOverview(events[0], panel));
        lblDests.setText(EventsOverviewUtilities.getDestinationsOverview(events[0], panel));
        lblTimer.setText(EventsOverviewUtilities.getTimersOverview(events[0], panel));
        lblMessages.setText(EventsOverviewUtilities.getVocalMessages(events[0], panel));
        lblCodes.setText(EventsOverviewUtilities.getDigitalProtocolsCodes(events[0], panel));
        if (events.length > 1) {
            lblName.setText("<html><i><b>" + NbBundle.getMessage(EventsOverviewUtilities.class, "UTIL_SelezioneMultipla") + "</i></b></html>");
            cbMem.setIcon(indeterminateIcon);
            cbAlarm.setIcon(indeterminateIcon);
            cbTel.setIcon(indeterminateIcon);
            cbActivateOutputs.setSelectedIndex(-1);
        } else {
            lblName.setText("<html><b>" + panel.getEventsManager().getEventDescription(events[0].getIndex()) + "</b></html>");
            Bit16SubSection opts = (Bit16SubSection) events[0].getSubSection(Lares.SUB_EVENTS_OPTIONS);
            cbTel.setIcon(null);
            cbAlarm.setIcon(null);
            cbMem.setIcon(null);
            cbTel.setSelected(opts.getBit0());
            cbAlarm.setSelected(opts.getBit1());
            cbMem.setSelected(opts.getBit2());
            if (opts.getBit4()) {
                cbActivateOutputs.setSelectedIndex(0);
            } else if (opts.getBit5()) {
                cbActivateOutputs.setSelectedIndex(1);
            } else {
                cbActivateOutputs.setSelectedIndex(2);
            }
        }
        cbActivateOutputs.addItemListener(this);
        cbAlarm.addActionListener(this);
        cbMem.addActionListener(this);
        cbTel.addActionListener(this);
    }

    private JLabel clickableLabel(final int editor) {
        JLabel l = new JLabel();
        l.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        l.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                openEditor(editor);
            }
        });
        return l;
    }

    private PaintPanelCentered imagePanel() {
        PaintPanelCentered p = new PaintPanelCentered();
        p.setMinimumSize(new java.awt.Dimension(0, 32));
        p.setPreferredSize(new java.awt.Dimension(32, 32));
        return p;
    }

    private JPanel legendPanel(java.awt.Color c) {
        JPanel p = new JPanel();
        p.setBackground(c);
        p.setPreferredSize(new java.awt.Dimension(32, 16));
        return p;
    }

    private void initComponents() {
        pnlRed = legendPanel(new java.awt.Color(255, 40, 40));
        pnlGreen = legendPanel(new java.awt.Color(40, 255, 40));
        pnlBlue = legendPanel(new java.awt.Color(40, 40, 240));
        pnlYellow = legendPanel(new java.awt.Color(255, 204, 0));
        lblOutsOn = new JLabel();
        lblOutsOff = new JLabel();
        lblOutsToggle = new JLabel();
        lblOutputsDown = new JLabel();
        lblName = new JLabel();
        lblName.setFont(lblName.getFont().deriveFont(lblName.getFont().getSize() + 1f));
        lblName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        pnlImgOuts = imagePanel();
        pnlImgDests = imagePanel();
        pnlImgTimers = imagePanel();
        pnlImgMessages = imagePanel();
        lblOuts = clickableLabel(0);
        lblDests = clickableLabel(1);
        lblTimer = clickableLabel(2);
        lblMessages = clickableLabel(3);
        lblCodes = clickableLabel(4);
        cbMem = new JCheckBox(NbBundle.getMessage(EventOverviewPanel.class, "EventOverviewPanel.cbMem.text")); // NOI18N
        cbAlarm = new JCheckBox(NbBundle.getMessage(EventOverviewPanel.class, "EventOverviewPanel.cbAlarm.text")); // NOI18N
        cbTel = new JCheckBox(NbBundle.getMessage(EventOverviewPanel.class, "EventOverviewPanel.cbTel.text")); // NOI18N
        jLabel6 = new JLabel(NbBundle.getMessage(EventOverviewPanel.class, "EventOverviewPanel.jLabel6.text")); // NOI18N
        cbActivateOutputs = new JComboBox<String>();

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlRed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblOutsOn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlBlue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblOutsToggle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlGreen, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblOutsOff, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlYellow, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblOutputsDown, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(lblName, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlImgOuts, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblOuts, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlImgDests, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblDests, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlImgTimers, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblTimer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addComponent(pnlImgMessages, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblMessages, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(cbMem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(cbAlarm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(cbTel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(cbActivateOutputs, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(lblCodes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnlRed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lblOutsOn)
                .addComponent(pnlBlue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lblOutsToggle))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnlGreen, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lblOutsOff)
                .addComponent(pnlYellow, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lblOutputsDown))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(lblName, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(pnlImgOuts, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lblOuts))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(pnlImgDests, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lblDests))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(pnlImgTimers, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lblTimer))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(pnlImgMessages, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lblMessages))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(cbMem)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(cbAlarm)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(cbTel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jLabel6)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(cbActivateOutputs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(lblCodes)
        );
    }

    /**
     * Opens the editor behind a summary line on events[0], blocks until it closes, refreshes that
     * line and marks the events details window modified.
     */
    private void openEditor(int editor) {
        switch (editor) {
            case 0:
                DialogDisplayer.getDefault().notify(new DialogDescriptor(new OutputEditor(events[0], panel), ""));
                lblOuts.setText(EventsOverviewUtilities.getOutputsOverview(events[0], panel));
                break;
            case 1:
                DialogDisplayer.getDefault().notify(new DialogDescriptor(new DestinationsEditor(events[0], panel), ""));
                lblDests.setText(EventsOverviewUtilities.getDestinationsOverview(events[0], panel));
                break;
            case 2:
                DialogDisplayer.getDefault().notify(new DialogDescriptor(new TimersEditor(events[0], panel), ""));
                lblTimer.setText(EventsOverviewUtilities.getTimersOverview(events[0], panel));
                break;
            case 3:
                DialogDisplayer.getDefault().notify(new DialogDescriptor(new VoiceMessagesEditor(events[0], panel), ""));
                lblMessages.setText(EventsOverviewUtilities.getVocalMessages(events[0], panel));
                break;
            default:
                DialogDisplayer.getDefault().notify(new DialogDescriptor(new CIDEditor(events[0], panel), ""));
                lblCodes.setText(EventsOverviewUtilities.getDigitalProtocolsCodes(events[0], panel));
                break;
        }
        EventsDetailsTopComponent.getDefault().setModified(true);
    }

    /**
     * Writes the clicked flag into every event of the array, with the property change guard raised
     * around the writes and one save-node fire for the batch.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", true);
        JCheckBox source = (JCheckBox) e.getSource();
        source.setIcon(null);
        boolean val = source.isSelected();
        for (GeneralSection g : events) {
            Bit16SubSection opts = (Bit16SubSection) g.getSubSection(Lares.SUB_EVENTS_OPTIONS);
            if (source == cbTel) {
                opts.setBit0(val);
            } else if (source == cbAlarm) {
                opts.setBit1(val);
            } else if (source == cbMem) {
                opts.setBit2(val);
            }
        }
        source.repaint();
        NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", false);
        panel.getScene().getGlobalSaveNode().fire(true);
        EventsDetailsTopComponent.getDefault().setModified(true);
    }

    /**
     * Index 0 sets bit4 only, index 1 bit5 only, index 2 clears both.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", true);
            int index = cbActivateOutputs.getSelectedIndex();
            for (GeneralSection g : events) {
                Bit16SubSection opts = (Bit16SubSection) g.getSubSection(Lares.SUB_EVENTS_OPTIONS);
                opts.setBit4(index == 0);
                opts.setBit5(index == 1);
            }
            NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", false);
            panel.getScene().getGlobalSaveNode().fire(true);
            EventsDetailsTopComponent.getDefault().setModified(true);
        }
    }
}
