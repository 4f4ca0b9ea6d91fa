/*
 * Provides one wizard step where the user picks a time window for a schedule entry: always, one
 * date pattern, or a start/stop range. Each date is built from year, month, day and weekday combo
 * boxes, and index 0 of each box is a localized "all/any" entry. The panel converts between these
 * selections and an 8-int array: start year, month, day and weekday in slots 0–3, and stop year,
 * month, day and weekday in slots 4–7, with 0xfe as the wildcard and 0xff marking an unused stop.
 * Radio-button actions enable the matching controls, and combo item events keep paired fields
 * consistent; both report edits as a PROP_DATACHANGED property change. The constructor must fill
 * the combo models before setTimeBouds or getTimeBounds can map indices.
 */
package org.pelvabex.ksenia.lares.windows.wizards.scheduler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Acts as the action listener for its own three radio buttons and as the item listener for all
 * twelve combo boxes, so every edit flows through actionPerformed or itemStateChanged.
 */
public final class SchedulerVisualPanel1 extends JPanel implements ActionListener, ItemListener {
    
    /**
     * Property name fired on every user or programmatic edit; listeners re-read getMode and
     * getTimeBounds when they receive it.
     */
    public static final String PROP_DATACHANGED = "DataChanged";    //NOI18N
    /**
     * Makes rbAll, rbOne and rbStartStop mutually exclusive, which is why the three checks in
     * actionPerformed and getMode can match at most one button.
     */
    private ButtonGroup buttonGroup1;
    /**
     * Combos and labels ending in 1 form the single-date row under rbOne, those ending in 2 sit in
     * pnlStart, and those ending in 3 sit in pnlStop; cbAnno, cbMese, cbDay and cbDow hold the
     * year, month, day and weekday lists built in the constructor.
     */
    private JComboBox cbAnno1;
    private JComboBox cbAnno2;
    private JComboBox cbAnno3;
    private JComboBox cbDay1;
    private JComboBox cbDay2;
    private JComboBox cbDay3;
    private JComboBox cbDow1;
    private JComboBox cbDow2;
    private JComboBox cbDow3;
    private JComboBox cbMese1;
    private JComboBox cbMese2;
    private JComboBox cbMese3;
  
    /**
     * Labels are enabled and disabled together with the combo beneath them so a whole column greys
     * out as one.
     */
    private JLabel lblD1;
    private JLabel lblD2;
    private JLabel lblD3;
    private JLabel lblDow1;
    private JLabel lblDow2;
    private JLabel lblDow3;
    private JLabel lblM1;
    private JLabel lblM2;
    private JLabel lblM3;
    private JLabel lblY1;
    private JLabel lblY2;
    private JLabel lblY3;
    /**
     * Titled sub-panels that group the start and stop fields of the range mode.
     */
    private JPanel pnlStart;
    private JPanel pnlStop;
    /**
     * The selected button decides both the enabled controls and which slots getTimeBounds fills.
     */
    private JRadioButton rbAll;
    private JRadioButton rbOne;
    private JRadioButton rbStartStop;

      /**
       * initComponents runs first because the models below replace the placeholder items that the
       * generated code installs in every combo.
       */
      public SchedulerVisualPanel1() {
        initComponents();
        
        // 32 entries: index 0 is the wildcard and index n is day n, so the selected index is
        // stored unchanged as the day code, e.g. "15" sits at index 15.
        String[] days=new String[32];
        days[0]=NbBundle.getMessage(SchedulerVisualPanel1.class, "TUTTIIGIORNI");
        for (int i=0; i < 31; i++) {
            days[i + 1]=String.valueOf(i + 1);
        }
        
        // All three day combos are built from the same array and therefore offer identical items.
        cbDay1.setModel(new DefaultComboBoxModel<String>(days));
        cbDay2.setModel(new DefaultComboBoxModel<String>(days));
        cbDay3.setModel(new DefaultComboBoxModel<String>(days));
        
        // The calendar is used only to produce localized month and weekday names; its actual date
        // is irrelevant.
        Calendar calendar=Calendar.getInstance(Locale.getDefault());
        String months[]=new String[13];
        months[0]=NbBundle.getMessage(SchedulerVisualPanel1.class, "TUTTIIMESI");
        
        // Starting at January and rolling forward one month per step fills months[1..12] in
        // calendar order; roll never carries into the year, so each step moves to exactly the next
        // month and index n is month n.
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        months[1]=(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
        calendar.roll(Calendar.MONTH, true);
        months[2]=(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
        calendar.roll(Calendar.MONTH, true);
        months[3]=(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
        calendar.roll(Calendar.MONTH, true);
        months[4]=(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
        calendar.roll(Calendar.MONTH, true);
        months[5]=(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
        calendar.roll(Calendar.MONTH, true);
        months[6]=(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
        calendar.roll(Calendar.MONTH, true);
        months[7]=(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
        calendar.roll(Calendar.MONTH, true);
        months[8]=(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
        calendar.roll(Calendar.MONTH, true);
        months[9]=(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
        calendar.roll(Calendar.MONTH, true);
        months[10]=(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
        calendar.roll(Calendar.MONTH, true);
        months[11]=(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
        calendar.roll(Calendar.MONTH, true);
        months[12]=(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
       
        // Index 0 is the "all months" entry and indices 1–12 match the month codes read and
        // written by setTimeBouds and getTimeBounds.
        cbMese1.setModel(new DefaultComboBoxModel<String>(months));
        cbMese2.setModel(new DefaultComboBoxModel<String>(months));
        cbMese3.setModel(new DefaultComboBoxModel<String>(months));
        
        // 17 entries: index 0 is the wildcard and indices 1–16 are 2010–2025; the stored year code
        // is index + 9, e.g. 2013 sits at index 4 and is stored as 13.
        String[] anni=new String[17];
        anni[0]=NbBundle.getMessage(SchedulerVisualPanel1.class, "TUTTIGLIANNI");
        
        for (int i=0; i < 16; i++) {
            anni[i + 1]=String.valueOf(2010 + i);
        }
        cbAnno1.setModel(new DefaultComboBoxModel<String>(anni));
        cbAnno2.setModel(new DefaultComboBoxModel<String>(anni));
        cbAnno3.setModel(new DefaultComboBoxModel<String>(anni));
        
        // Starts at Monday and rolls forward; rolling DAY_OF_WEEK past Saturday wraps to Sunday,
        // so dows[1] is Monday and dows[7] is Sunday, and getTimeBounds stores index − 1 (Monday 0
        // … Sunday 6).
        String[] dows=new String[8];
        dows[0]=NbBundle.getMessage(SchedulerVisualPanel1.class, "QUALUNQUEGIORNO");
        
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        dows[1]=(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
        calendar.roll(Calendar.DAY_OF_WEEK, true);
        dows[2]=(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
        calendar.roll(Calendar.DAY_OF_WEEK, true);
        dows[3]=(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
        calendar.roll(Calendar.DAY_OF_WEEK, true);
        dows[4]=(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
        calendar.roll(Calendar.DAY_OF_WEEK, true);
        dows[5]=(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
        calendar.roll(Calendar.DAY_OF_WEEK, true);
        dows[6]=(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
        calendar.roll(Calendar.DAY_OF_WEEK, true);
        dows[7]=(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
        
        cbDow1.setModel(new DefaultComboBoxModel<String>(dows));
        cbDow2.setModel(new DefaultComboBoxModel<String>(dows));
        cbDow3.setModel(new DefaultComboBoxModel<String>(dows));
        // Listeners are attached only after every model is in place, so the handlers never see the
        // placeholder items.
        rbOne.addActionListener(this);
        rbAll.addActionListener(this);
        rbStartStop.addActionListener(this);
        cbDay1.addItemListener(this);
        cbDay2.addItemListener(this);
        cbDay3.addItemListener(this);
        cbMese1.addItemListener(this);
        cbMese2.addItemListener(this);
        cbMese3.addItemListener(this);
        cbAnno1.addItemListener(this);
        cbAnno2.addItemListener(this);
        cbAnno3.addItemListener(this);
        cbDow1.addItemListener(this);
        cbDow2.addItemListener(this);
        cbDow3.addItemListener(this);
    }

    @Override
    public String getName() {
        // Returns a localized title from the bundle instead of the component name.
        return NbBundle.getMessage(SchedulerVisualPanel1.class, "STEP #1");
    }
    
    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    // Generated form code: every combo receives a four-item placeholder model that the constructor
    // replaces, and every date control starts disabled to match rbAll being selected by default.
    buttonGroup1 = new ButtonGroup();
    rbAll = new JRadioButton();
    rbOne = new JRadioButton();
    cbDay1 = new JComboBox<>();
    lblD1 = new JLabel();
    lblM1 = new JLabel();
    cbMese1 = new JComboBox<>();
    lblY1 = new JLabel();
    cbAnno1 = new JComboBox<>();
    rbStartStop = new JRadioButton();
    pnlStart = new JPanel();
    lblD2 = new JLabel();
    lblM2 = new JLabel();
    lblY2 = new JLabel();
    cbDay2 = new JComboBox<>();
    cbMese2 = new JComboBox<>();
    cbAnno2 = new JComboBox<>();
    lblDow2 = new JLabel();
    cbDow2 = new JComboBox<>();
    pnlStop = new JPanel();
    lblD3 = new JLabel();
    lblM3 = new JLabel();
    lblY3 = new JLabel();
    cbDay3 = new JComboBox<>();
    cbMese3 = new JComboBox<>();
    cbAnno3 = new JComboBox<>();
    lblDow3 = new JLabel();
    cbDow3 = new JComboBox<>();
    lblDow1 = new JLabel();
    cbDow1 = new JComboBox<>();

    buttonGroup1.add(rbAll);
    // Default mode; it matches the all-disabled state set below, so no actionPerformed call is
    // needed at construction.
    rbAll.setSelected(true);
    Mnemonics.setLocalizedText(rbAll, NbBundle.getMessage(SchedulerVisualPanel1.class, "SchedulerVisualPanel1.rbAll.text")); // NOI18N

    buttonGroup1.add(rbOne);
    Mnemonics.setLocalizedText(rbOne, NbBundle.getMessage(SchedulerVisualPanel1.class, "SchedulerVisualPanel1.rbOne.text")); // NOI18N

    // Placeholder items only; the constructor installs the real day list.
    cbDay1.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    cbDay1.setEnabled(false);

    Mnemonics.setLocalizedText(lblD1, NbBundle.getMessage(SchedulerVisualPanel1.class, "SchedulerVisualPanel1.lblD1.text")); // NOI18N
    lblD1.setEnabled(false);

    Mnemonics.setLocalizedText(lblM1, NbBundle.getMessage(SchedulerVisualPanel1.class, "SchedulerVisualPanel1.lblM1.text")); // NOI18N
    lblM1.setEnabled(false);

    cbMese1.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    cbMese1.setEnabled(false);

    Mnemonics.setLocalizedText(lblY1, NbBundle.getMessage(SchedulerVisualPanel1.class, "SchedulerVisualPanel1.lblY1.text")); // NOI18N
    lblY1.setEnabled(false);

    cbAnno1.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    cbAnno1.setEnabled(false);

    buttonGroup1.add(rbStartStop);
    Mnemonics.setLocalizedText(rbStartStop, NbBundle.getMessage(SchedulerVisualPanel1.class, "SchedulerVisualPanel1.rbStartStop.text")); // NOI18N

    // Start fields of range mode, laid out as label-over-combo columns identical to pnlStop.
    pnlStart.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(SchedulerVisualPanel1.class, "SchedulerVisualPanel1.pnlStart.border.title"))); // NOI18N

    Mnemonics.setLocalizedText(lblD2, NbBundle.getMessage(SchedulerVisualPanel1.class, "SchedulerVisualPanel1.lblD2.text")); // NOI18N
    lblD2.setEnabled(false);

    Mnemonics.setLocalizedText(lblM2, NbBundle.getMessage(SchedulerVisualPanel1.class, "SchedulerVisualPanel1.lblM2.text")); // NOI18N
    lblM2.setEnabled(false);

    Mnemonics.setLocalizedText(lblY2, NbBundle.getMessage(SchedulerVisualPanel1.class, "SchedulerVisualPanel1.lblY2.text")); // NOI18N
    lblY2.setEnabled(false);

    cbDay2.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    cbDay2.setEnabled(false);

    cbMese2.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    cbMese2.setEnabled(false);

    cbAnno2.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    cbAnno2.setEnabled(false);

    Mnemonics.setLocalizedText(lblDow2, NbBundle.getMessage(SchedulerVisualPanel1.class, "SchedulerVisualPanel1.lblDow2.text")); // NOI18N
    lblDow2.setEnabled(false);

    cbDow2.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    cbDow2.setEnabled(false);

    // Four columns (day, month, year, weekday), each a label stacked over its combo; the weekday
    // column is given a wider default (184) than the others (125).
    GroupLayout pnlStartLayout = new GroupLayout(pnlStart);
    pnlStart.setLayout(pnlStartLayout);
    pnlStartLayout.setHorizontalGroup(
      pnlStartLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnlStartLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(pnlStartLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(cbDay2, 0, 125, Short.MAX_VALUE)
          .addComponent(lblD2, GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(pnlStartLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(cbMese2, 0, 125, Short.MAX_VALUE)
          .addComponent(lblM2, GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(pnlStartLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(cbAnno2, 0, 125, Short.MAX_VALUE)
          .addComponent(lblY2, GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(pnlStartLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(cbDow2, 0, 184, Short.MAX_VALUE)
          .addComponent(lblDow2, GroupLayout.DEFAULT_SIZE, 184, Short.MAX_VALUE))
        .addContainerGap())
    );
    // Vertically, each label sits above its combo, and the year and weekday rows share a baseline.
    pnlStartLayout.setVerticalGroup(
      pnlStartLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnlStartLayout.createSequentialGroup()
        .addGroup(pnlStartLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addGroup(pnlStartLayout.createSequentialGroup()
            .addGroup(pnlStartLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(lblY2)
              .addComponent(lblDow2))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(pnlStartLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(cbAnno2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addComponent(cbDow2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
          .addGroup(pnlStartLayout.createSequentialGroup()
            .addComponent(lblM2)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(cbMese2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
          .addGroup(pnlStartLayout.createSequentialGroup()
            .addComponent(lblD2)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(cbDay2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // Stop fields of range mode; its layout mirrors pnlStart.
    pnlStop.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(SchedulerVisualPanel1.class, "SchedulerVisualPanel1.pnlStop.border.title"))); // NOI18N

    Mnemonics.setLocalizedText(lblD3, NbBundle.getMessage(SchedulerVisualPanel1.class, "SchedulerVisualPanel1.lblD3.text")); // NOI18N
    lblD3.setEnabled(false);

    Mnemonics.setLocalizedText(lblM3, NbBundle.getMessage(SchedulerVisualPanel1.class, "SchedulerVisualPanel1.lblM3.text")); // NOI18N
    lblM3.setEnabled(false);

    Mnemonics.setLocalizedText(lblY3, NbBundle.getMessage(SchedulerVisualPanel1.class, "SchedulerVisualPanel1.lblY3.text")); // NOI18N
    lblY3.setEnabled(false);

    cbDay3.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    cbDay3.setEnabled(false);

    cbMese3.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    cbMese3.setEnabled(false);

    cbAnno3.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    cbAnno3.setEnabled(false);

    Mnemonics.setLocalizedText(lblDow3, NbBundle.getMessage(SchedulerVisualPanel1.class, "SchedulerVisualPanel1.lblDow3.text")); // NOI18N
    lblDow3.setEnabled(false);

    cbDow3.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    cbDow3.setEnabled(false);

    GroupLayout pnlStopLayout = new GroupLayout(pnlStop);
    pnlStop.setLayout(pnlStopLayout);
    pnlStopLayout.setHorizontalGroup(
      pnlStopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnlStopLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(pnlStopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(cbDay3, 0, 125, Short.MAX_VALUE)
          .addComponent(lblD3, GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(pnlStopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(cbMese3, 0, 125, Short.MAX_VALUE)
          .addComponent(lblM3, GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(pnlStopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(cbAnno3, 0, 125, Short.MAX_VALUE)
          .addComponent(lblY3, GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(pnlStopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(cbDow3, 0, 184, Short.MAX_VALUE)
          .addComponent(lblDow3, GroupLayout.DEFAULT_SIZE, 184, Short.MAX_VALUE))
        .addContainerGap())
    );
    pnlStopLayout.setVerticalGroup(
      pnlStopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnlStopLayout.createSequentialGroup()
        .addGroup(pnlStopLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addGroup(pnlStopLayout.createSequentialGroup()
            .addGroup(pnlStopLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(lblY3)
              .addComponent(lblDow3))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(pnlStopLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(cbAnno3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addComponent(cbDow3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
          .addGroup(pnlStopLayout.createSequentialGroup()
            .addComponent(lblM3)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(cbMese3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
          .addGroup(pnlStopLayout.createSequentialGroup()
            .addComponent(lblD3)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(cbDay3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    Mnemonics.setLocalizedText(lblDow1, NbBundle.getMessage(SchedulerVisualPanel1.class, "SchedulerVisualPanel1.lblDow1.text")); // NOI18N
    lblDow1.setEnabled(false);

    cbDow1.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    cbDow1.setEnabled(false);

    // Outer layout for the whole panel, holding the radio buttons, the single-date row and both
    // range sub-panels.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    // pnlStart and pnlStop are indented 32 px, and the single-date row is indented 24 px under
    // rbOne, so each set of fields lines up beneath its radio button.
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
            .addGap(32, 32, 32)
            .addComponent(pnlStart, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
          .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(rbAll, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
              .addComponent(rbOne, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
              .addComponent(rbStartStop)
              .addGroup(layout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(cbDay1, 0, 145, Short.MAX_VALUE)
                  .addComponent(lblD1, GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(lblM1, GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE)
                  .addComponent(cbMese1, 0, 145, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(cbAnno1, 0, 145, Short.MAX_VALUE)
                  .addComponent(lblY1, GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(cbDow1, 0, 145, Short.MAX_VALUE)
                  .addComponent(lblDow1, GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE))
                .addGap(15, 15, 15))))
          .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addGap(32, 32, 32)
            .addComponent(pnlStop, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        .addContainerGap())
    );
    // Top-to-bottom order: rbAll, rbOne, the single-date labels and combos, a 15 px gap,
    // rbStartStop, pnlStart, then pnlStop.
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(rbAll)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(rbOne)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(lblD1)
          .addComponent(lblM1)
          .addComponent(lblY1)
          .addComponent(lblDow1))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(cbDay1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(cbMese1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(cbAnno1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(cbDow1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(15, 15, 15)
        .addComponent(rbStartStop)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(pnlStart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(pnlStop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
  }// </editor-fold>//GEN-END:initComponents

    /**
     * Ignores the event and reads the button state directly, so setTimeBouds can call it with a
     * synthetic event to resync the controls.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // "Always" mode: every date label and combo is disabled.
        if (rbAll.isSelected()) {
            lblD1.setEnabled(false);
            lblD2.setEnabled(false);
            lblD3.setEnabled(false);
            lblM1.setEnabled(false);
            lblM2.setEnabled(false);
            lblM3.setEnabled(false);
            lblY1.setEnabled(false);
            lblY2.setEnabled(false);
            lblY3.setEnabled(false);
            cbDay1.setEnabled(false);
            cbDay2.setEnabled(false);
            cbDay3.setEnabled(false);
            cbMese1.setEnabled(false);
            cbMese2.setEnabled(false);
            cbMese3.setEnabled(false);
            cbAnno1.setEnabled(false);
            cbAnno2.setEnabled(false);
            cbAnno3.setEnabled(false);
            cbDow1.setEnabled(false);
            cbDow2.setEnabled(false);
            cbDow3.setEnabled(false);
            lblDow1.setEnabled(false);
            lblDow2.setEnabled(false);
            lblDow3.setEnabled(false);
        }
        // Single-date mode: only the row-1 controls are enabled.
        if (rbOne.isSelected()) {
            lblD1.setEnabled(true);
            lblD2.setEnabled(false);
            lblD3.setEnabled(false);
            lblM1.setEnabled(true);
            lblM2.setEnabled(false);
            lblM3.setEnabled(false);
            lblY1.setEnabled(true);
            lblY2.setEnabled(false);
            lblY3.setEnabled(false);
            cbDay1.setEnabled(true);
            cbDay2.setEnabled(false);
            cbDay3.setEnabled(false);
            cbMese1.setEnabled(true);
            cbMese2.setEnabled(false);
            cbMese3.setEnabled(false);
            cbAnno1.setEnabled(true);
            cbAnno2.setEnabled(false);
            cbAnno3.setEnabled(false);
            cbDow1.setEnabled(true);
            cbDow2.setEnabled(false);
            cbDow3.setEnabled(false);
            lblDow1.setEnabled(true);
            lblDow2.setEnabled(false);
            lblDow3.setEnabled(false);
        }
        // Range mode: the start and stop panels are enabled and row 1 is disabled.
        if (rbStartStop.isSelected()) {
            lblD1.setEnabled(false);
            lblD2.setEnabled(true);
            lblD3.setEnabled(true);
            lblM1.setEnabled(false);
            lblM2.setEnabled(true);
            lblM3.setEnabled(true);
            lblY1.setEnabled(false);
            lblY2.setEnabled(true);
            lblY3.setEnabled(true);
            cbDay1.setEnabled(false);
            cbDay2.setEnabled(true);
            cbDay3.setEnabled(true);
            cbMese1.setEnabled(false);
            cbMese2.setEnabled(true);
            cbMese3.setEnabled(true);
            cbAnno1.setEnabled(false);
            cbAnno2.setEnabled(true);
            cbAnno3.setEnabled(true);
            cbDow1.setEnabled(false);
            cbDow2.setEnabled(true);
            cbDow3.setEnabled(true);
            lblDow1.setEnabled(false);
            lblDow2.setEnabled(true);
            lblDow3.setEnabled(true);
        }
        
        
        // Old value 0 and new value 1 differ, so the property change is never suppressed as a
        // no-op and listeners are notified on every call.
        firePropertyChange(PROP_DATACHANGED, 0, 1);
    }

    /**
     * Maps the selected radio button to a mode constant from SchedulerWizardPanel1.
     */
    public int getMode() {
        if (rbAll.isSelected()) {
            return SchedulerWizardPanel1.MODE_ALL;
        }
        if (rbOne.isSelected()) {
            return SchedulerWizardPanel1.MODE_ONE;
        }
        if (rbStartStop.isSelected()) {
            return SchedulerWizardPanel1.MODE_START_STOP;
        }
        // Reached only when no button in the group is selected; getTimeBounds then returns eight
        // zeros.
        return -1;
    }

    /**
     * Expects at least 8 slots in the layout written by getTimeBounds. Any non-wildcard value must
     * map to a valid combo index, otherwise JComboBox.setSelectedIndex throws
     * IllegalArgumentException; for example, year codes must be 10–25 and month codes 1–12.
     */
    public void setTimeBouds(int[] tBound) {
        // Two patterns mean "always": a wildcard start with an unused stop (what getTimeBounds
        // writes for rbAll), or all eight slots unused.
        if (((tBound[0] == 0xfe) && (tBound[1] == 0xfe) && (tBound[2] == 0xfe) && (tBound[3] == 0xfe) && (tBound[4] == 0xff) && (tBound[5] == 0xff) && (tBound[6] == 0xff) && (tBound[7] == 0xff))
                || ((tBound[0] == 0xff) && (tBound[1] == 0xff) && (tBound[2] == 0xff) && (tBound[3] == 0xff) && (tBound[4] == 0xff) && (tBound[5] == 0xff) && (tBound[6] == 0xff) && (tBound[7] == 0xff))) {
            // Programmatic setSelected does not fire an ActionEvent, which is why actionPerformed
            // is invoked explicitly at the end.
            rbAll.setSelected(true);
        } else if ((tBound[4] == 0xff) && (tBound[5] == 0xff) && (tBound[6] == 0xff) && (tBound[7] == 0xff)) {
            // Listeners are still attached, so each setSelectedIndex below triggers
            // itemStateChanged and its coupling rules. For example, a specific day resets cbDow1
            // to 0, and a specific weekday then set from slot 3 clears cbDay1 again.
            if (tBound[0] == 0xfe) {
                cbAnno1.setSelectedIndex(0);
            } else {
                // Year code minus 9 gives the index, e.g. code 13 → index 4 → "2013".
                cbAnno1.setSelectedIndex(tBound[0] - 9);
            }
            if (tBound[1] == 0xfe) {
                cbMese1.setSelectedIndex(0);
            } else {
                // Month codes 1–12 equal their combo indices.
                cbMese1.setSelectedIndex(tBound[1]);
            }
            if (tBound[2] == 0xfe) {
                cbDay1.setSelectedIndex(0);
            } else {
                // Day codes 1–31 equal their combo indices.
                cbDay1.setSelectedIndex(tBound[2]);
            }
            if (tBound[3] == 0xfe) {
                cbDow1.setSelectedIndex(0);
            } else {
                // Weekday code plus 1 gives the index, e.g. 0 → index 1 (Monday) and 6 → index 7
                // (Sunday).
                cbDow1.setSelectedIndex(tBound[3] + 1);
            }
            
            // Selected after the combos are loaded so the actionPerformed call at the end enables
            // this row.
            rbOne.setSelected(true);
        } else {
            
              // Any stop slot other than 0xff selects range mode; stop slots may still hold the
              // 0xfe wildcard. The same decoding rules as row 1 apply to the start fields, and the
              // item handler may adjust the partner combos in pnlStop while these are set.
              if (tBound[0] == 0xfe) {
                cbAnno2.setSelectedIndex(0);
            } else {
                cbAnno2.setSelectedIndex(tBound[0] - 9);
            }
            if (tBound[1] == 0xfe) {
                cbMese2.setSelectedIndex(0);
            } else {
                cbMese2.setSelectedIndex(tBound[1]);
            }
            if (tBound[2] == 0xfe) {
                cbDay2.setSelectedIndex(0);
            } else {
                cbDay2.setSelectedIndex(tBound[2]);
            }
            if (tBound[3] == 0xfe) {
                cbDow2.setSelectedIndex(0);
            } else {
                cbDow2.setSelectedIndex(tBound[3] + 1);
            }
            
            // Stop fields use the same code-to-index mapping as the start fields.
            if (tBound[4] == 0xfe) {
                cbAnno3.setSelectedIndex(0);
            } else {
                cbAnno3.setSelectedIndex(tBound[4] - 9);
            }
            if (tBound[5] == 0xfe) {
                cbMese3.setSelectedIndex(0);
            } else {
                cbMese3.setSelectedIndex(tBound[5]);
            }
            if (tBound[6] == 0xfe) {
                cbDay3.setSelectedIndex(0);
            } else {
                cbDay3.setSelectedIndex(tBound[6]);
            }
            if (tBound[7] == 0xfe) {
                cbDow3.setSelectedIndex(0);
            } else {
                cbDow3.setSelectedIndex(tBound[7] + 1);
            }
            
            // Range mode is selected last, after every combo has been set.
            rbStartStop.setSelected(true);
        }
        
        // Resyncs the enabled state and fires PROP_DATACHANGED; actionPerformed never reads the
        // event's id or command.
        actionPerformed(new ActionEvent(this, 2251981, "FIRE!"));
    }

    /**
     * Encodes the current selection as eight codes in the same layout setTimeBouds reads, so a
     * round trip restores the mode and the selected values.
     */
    public int[] getTimeBounds() {
        // Slots start at 0 and are returned unchanged when getMode yields −1.
        int[] tbounds = new int[8];
        
        // Weekday codes are computed for all three rows up front, but only the ones belonging to
        // the current mode are stored; index 0 → 0xfe, otherwise index − 1, e.g. Sunday at index 7
        // → 6.
        int dow1 = ((cbDow1.getSelectedIndex() == 0) ? 0xfe : cbDow1.getSelectedIndex() - 1);
        int dow2 = ((cbDow2.getSelectedIndex() == 0) ? 0xfe : cbDow2.getSelectedIndex() - 1);
        int dow3 = ((cbDow3.getSelectedIndex() == 0) ? 0xfe : cbDow3.getSelectedIndex() - 1);
        
        switch (getMode()) {
            case SchedulerWizardPanel1.MODE_ALL:
                // Wildcard start plus unused stop is the first of the two patterns that
                // setTimeBouds recognizes as "always".
                tbounds[0] = 0xfe;
                tbounds[1] = 0xfe;
                tbounds[2] = 0xfe;
                tbounds[3] = 0xfe;
                tbounds[4] = 0xff;
                tbounds[5] = 0xff;
                tbounds[6] = 0xff;
                tbounds[7] = 0xff;
                
                break;
            case SchedulerWizardPanel1.MODE_ONE:
                // Year index + 9, e.g. index 1 ("2010") → 10; index 0 → 0xfe.
                tbounds[0] = ((cbAnno1.getSelectedIndex() == 0) ? 0xfe : cbAnno1.getSelectedIndex() + 9);
                tbounds[1] = ((cbMese1.getSelectedIndex() == 0) ? 0xfe : cbMese1.getSelectedIndex());
                tbounds[2] = ((cbDay1.getSelectedIndex() == 0) ? 0xfe : cbDay1.getSelectedIndex());
                
                tbounds[3] = dow1;
                // Marking all stop slots 0xff is what makes setTimeBouds choose single-date mode
                // when reading this array back.
                tbounds[4] = 0xff;
                tbounds[5] = 0xff;
                tbounds[6] = 0xff;
                tbounds[7] = 0xff;
                
                break;
            case SchedulerWizardPanel1.MODE_START_STOP:
                // Start slots come from pnlStart using the same encoding as row 1.
                tbounds[0] = ((cbAnno2.getSelectedIndex() == 0) ? 0xfe : cbAnno2.getSelectedIndex() + 9);
                tbounds[1] = ((cbMese2.getSelectedIndex() == 0) ? 0xfe : cbMese2.getSelectedIndex());
                tbounds[2] = ((cbDay2.getSelectedIndex() == 0) ? 0xfe : cbDay2.getSelectedIndex());
                
                tbounds[3] = dow2;
                
                // Stop slots come from pnlStop, so a wildcard here is 0xfe and never 0xff.
                tbounds[4] = ((cbAnno3.getSelectedIndex() == 0) ? 0xfe : cbAnno3.getSelectedIndex() + 9);
                tbounds[5] = ((cbMese3.getSelectedIndex() == 0) ? 0xfe : cbMese3.getSelectedIndex());
                tbounds[6] = ((cbDay3.getSelectedIndex() == 0) ? 0xfe : cbDay3.getSelectedIndex());
                
                tbounds[7] = dow3;
                
                break;
            default:
                break;
        }
        return tbounds;
    }
    
    /**
     * JComboBox fires one DESELECTED and one SELECTED event per change, and this handler does not
     * filter by state, so it runs twice per change; both runs read the same current indices and
     * fire the property change each time.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        // Notifies first, then detaches from all twelve combos so the setSelectedIndex calls below
        // do not re-enter this method. As a result, a cascaded change is not checked again, e.g. a
        // partner combo cleared here does not apply its own rules.
        firePropertyChange(PROP_DATACHANGED, 0, 1);
        // impongo che giorno e dow siano in alternativa
        cbDay1.removeItemListener(this);
        cbMese1.removeItemListener(this);
        cbAnno1.removeItemListener(this);
        cbDow1.removeItemListener(this);
        cbDay2.removeItemListener(this);
        cbMese2.removeItemListener(this);
        cbAnno2.removeItemListener(this);
        cbDow2.removeItemListener(this);
        cbDay3.removeItemListener(this);
        cbMese3.removeItemListener(this);
        cbAnno3.removeItemListener(this);
        cbDow3.removeItemListener(this);
                
        // Row 1: a specific day clears the weekday, and a specific weekday clears the day.
        if (e.getSource().equals(cbDay1) && cbDay1.getSelectedIndex() != 0) {
            cbDow1.setSelectedIndex(0);
        }
        
        // Picking a year while the month is "all" forces January, e.g. choosing 2015 gives January
        // 2015.
        if (e.getSource().equals(cbAnno1) && cbAnno1.getSelectedIndex() != 0 && cbMese1.getSelectedIndex() == 0) {
             cbMese1.setSelectedIndex(1);
        }
        
        // Setting the month back to "all" also clears the year, so row 1 never holds a specific
        // year with a wildcard month.
        if (e.getSource().equals(cbMese1) && cbMese1.getSelectedIndex() == 0 && cbAnno1.getSelectedIndex() != 0) {
             cbAnno1.setSelectedIndex(0);
        }
        
        // A specific weekday resets the day to its wildcard.
        if (e.getSource().equals(cbDow1) && cbDow1.getSelectedIndex() != 0) {
            cbDay1.setSelectedIndex(0);
        }
        
        
        // The range days are paired: if one is specific and the other is still "all", the other
        // becomes day 1, and both weekdays are cleared. Resetting one day to "all" clears the
        // other as well.
        if (e.getSource().equals(cbDay2)) {
            if(cbDay2.getSelectedIndex()!=0) {
                if (cbDay3.getSelectedIndex() == 0) {
                    cbDay3.setSelectedIndex(1);
                }
                cbDow2.setSelectedIndex(0);
                cbDow3.setSelectedIndex(0);
            } else {
                cbDay3.setSelectedIndex(0);
            }
        }
        
        // Mirror of the start-day rule, triggered by the stop day.
        if (e.getSource().equals(cbDay3)) {
            if(cbDay3.getSelectedIndex()!=0) {
                if (cbDay2.getSelectedIndex() == 0) {
                    cbDay2.setSelectedIndex(1);
                }
                cbDow2.setSelectedIndex(0);
                cbDow3.setSelectedIndex(0);
            } else {
                cbDay2.setSelectedIndex(0);
            }
        }
        
        
        
        // The range weekdays are paired the same way; index 1 is Monday, and choosing a weekday
        // clears both days.
        if (e.getSource().equals(cbDow2)) {
            if(cbDow2.getSelectedIndex()!=0) {
                if (cbDow3.getSelectedIndex() == 0) {
                    cbDow3.setSelectedIndex(1);
                }
                cbDay2.setSelectedIndex(0);
                cbDay3.setSelectedIndex(0);
            } else {
                cbDow3.setSelectedIndex(0);
            }
        }
        
        // Mirror of the start-weekday rule, triggered by the stop weekday.
        if (e.getSource().equals(cbDow3)) {
            if(cbDow3.getSelectedIndex()!=0) {
                if (cbDow2.getSelectedIndex() == 0) {
                    cbDow2.setSelectedIndex(1);
                }
                cbDay2.setSelectedIndex(0);
                cbDay3.setSelectedIndex(0);
            } else {
                cbDow2.setSelectedIndex(0);
            }
        }
        
        // A specific start month forces the stop month to January and both years to index 1 (2010)
        // when they are still "all". Clearing it clears only the stop month and leaves the years
        // as they are.
        if (e.getSource().equals(cbMese2)) {
            if(cbMese2.getSelectedIndex()!=0) {
                if (cbMese3.getSelectedIndex() == 0) {
                    cbMese3.setSelectedIndex(1);
                }
                if(cbAnno2.getSelectedIndex()==0) {
                    cbAnno2.setSelectedIndex(1);
                }
                if(cbAnno3.getSelectedIndex()==0) {
                    cbAnno3.setSelectedIndex(1);
                }
            } else {
                cbMese3.setSelectedIndex(0);
            }
        }
        
        
        // Mirror of the start-month rule, triggered by the stop month.
        if (e.getSource().equals(cbMese3)) {
            if(cbMese3.getSelectedIndex()!=0) {
                if (cbMese2.getSelectedIndex() == 0) {
                    cbMese2.setSelectedIndex(1);
                }
                if(cbAnno2.getSelectedIndex()==0) {
                    cbAnno2.setSelectedIndex(1);
                }
                if(cbAnno3.getSelectedIndex()==0) {
                    cbAnno3.setSelectedIndex(1);
                }
            } else {
                cbMese2.setSelectedIndex(0);
            }
        }
        
        
        // A specific start year fills any "all" months with January and an "all" stop year with
        // 2010; clearing it clears only the stop year.
        if (e.getSource().equals(cbAnno2)) {
            if(cbAnno2.getSelectedIndex()!=0) {
                if (cbMese2.getSelectedIndex() == 0) {
                    cbMese2.setSelectedIndex(1);
                }
                if(cbMese3.getSelectedIndex()==0) {
                    cbMese3.setSelectedIndex(1);
                }
                if(cbAnno3.getSelectedIndex()==0) {
                    cbAnno3.setSelectedIndex(1);
                }
            } else {
                cbAnno3.setSelectedIndex(0);
            }
        }
        
        
        // Mirror of the start-year rule, triggered by the stop year.
        if (e.getSource().equals(cbAnno3)) {
            if(cbAnno3.getSelectedIndex()!=0) {
                if (cbMese3.getSelectedIndex() == 0) {
                    cbMese3.setSelectedIndex(1);
                }
                if(cbMese2.getSelectedIndex()==0) {
                    cbMese2.setSelectedIndex(1);
                }
                if(cbAnno2.getSelectedIndex()==0) {
                    cbAnno2.setSelectedIndex(1);
                }
            } else {
                cbAnno2.setSelectedIndex(0);
            }
        }
        
        
        // Reattaches exactly the twelve combos detached above, so later user edits are handled
        // again.
        cbDay1.addItemListener(this);
        cbMese1.addItemListener(this);
        cbAnno1.addItemListener(this);
        cbDow1.addItemListener(this);
        cbDay2.addItemListener(this);
        cbMese2.addItemListener(this);
        cbAnno2.addItemListener(this);
        cbDow2.addItemListener(this);
        cbDay3.addItemListener(this);
        cbMese3.addItemListener(this);
        cbAnno3.addItemListener(this);
        cbDow3.addItemListener(this);
    }
}
