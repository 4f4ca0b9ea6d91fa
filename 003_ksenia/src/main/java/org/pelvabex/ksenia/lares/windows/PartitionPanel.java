/*
 * Swing form that shows and edits the settings of one or more partition sections (GeneralSection
 * objects): a description, several numeric timers, a max exit level and three attribute bits.
 * Construction builds the widgets and fills them from the first partition, but only when exactly
 * one is given. It then attaches the panel itself as action, change and document listener. Each
 * handler writes the changed control's value into the matching subsection of every selected
 * partition, so edits go straight into the shared section objects. The three-argument constructor
 * also roots the supplied ExplorerManager at a node whose children come from PartitionEvents for
 * the first partition, and the panel hands that manager out as ExplorerManager.Provider so the
 * embedded ListView can show them.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.nodes.PartitionEvents;
import org.pelvabex.ksenia.lares.windows.labels.editor.LabelsEditor;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbPreferences;

/**
 * The panel is its own listener for all controls, so each handler finds the control that changed
 * by comparing e.getSource() with the fields one by one.
 */
public class PartitionPanel extends JPanel implements ActionListener,ChangeListener,DocumentListener,ExplorerManager.Provider {

    /**
     * Partitions being edited. Every handler loops over all of them, while the displayed values,
     * border title and events list use only element 0, so an empty array makes the three-argument
     * constructor throw ArrayIndexOutOfBoundsException.
     */
    private GeneralSection[] selected;
    /**
     * Manager returned by getExplorerManager; it stays null when the one-argument constructor is
     * used.
     */
    private ExplorerManager manager;
    /**
     * Passed to PartitionEvents when building the events list; set only by the three-argument
     * constructor.
     */
    private Lares localLares;


    private javax.swing.JCheckBox cbAutoreset;
    private javax.swing.JCheckBox cbExit;
    private javax.swing.JCheckBox cbWarning;
    private javax.swing.JTextField eDescription;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private org.openide.explorer.view.ListView listView1;
    private javax.swing.JSpinner sCycle;
    private javax.swing.JSpinner sExit;
    private javax.swing.JSpinner sMaxLevel;
    private javax.swing.JSpinner sNegligency;
    private javax.swing.JSpinner sPatrol;
    private javax.swing.JSpinner sPrealarm;
    private javax.swing.JSpinner sWarning;

    /** Creates new form PartitionPanel */
    public PartitionPanel(GeneralSection[] partitions) {
        // Must be set before dataToForm reads it, and initComponents must run before the
        // visibility calls and dataToForm because it creates every control they touch.
        selected = partitions;
        initComponents();
        // These hidden controls are still filled by dataToForm and still get listeners;
        // GroupLayout by default leaves invisible components out, so their rows collapse.
        jLabel7.setVisible(false);
        sMaxLevel.setVisible(false);
        cbWarning.setVisible(false);
        cbExit.setVisible(false);
        // dataToForm both loads the values and attaches the listeners, so no handler can write to
        // the sections until this call returns.
        dataToForm();
    }

    public PartitionPanel(GeneralSection[] partitions,ExplorerManager child,Lares local) {
        // Delegates so the form is built and filled before the manager is stored;
        // getExplorerManager returns null until the next line runs.
        this(partitions);
        manager = child;
        localLares = local;

        // Children.create with true builds the child nodes asynchronously, so the list may fill
        // after the panel appears. The events shown are always those of the first partition, even
        // when several are selected.
        child.setRootContext( new AbstractNode(Children.create(new PartitionEvents(localLares,selected[0]),true) ));

        // The flag is read once from the LabelsEditor module's preferences with default false, so
        // a later change of the preference does not affect a panel already built; when true the
        // events list is hidden.
        if (NbPreferences.forModule(LabelsEditor.class).getBoolean("LabelsEditorOpen", false))
            listView1.setVisible(false);

    }

    /**
     * Detaches the panel before dataToForm sets the controls, so that programmatic setValue and
     * setText calls do not reach stateChanged or changedUpdate and copy form values back into the
     * sections.
     */
    private void removeListeners()
    {
        cbAutoreset.removeChangeListener(this);
        cbWarning.removeChangeListener(this);
        cbExit.removeChangeListener(this);
        sExit.removeChangeListener(this);
        sMaxLevel.removeChangeListener(this);
        sNegligency.removeChangeListener(this);
        sPatrol.removeChangeListener(this);
        sPrealarm.removeChangeListener(this);
        sWarning.removeChangeListener(this);
        sCycle.removeChangeListener(this);
        eDescription.getDocument().removeDocumentListener(this);
    }

        /**
         * Checkboxes get an ActionListener, which fires on user clicks but not on setSelected.
         * Spinners get a ChangeListener, and the description's listener is added to its document
         * rather than to the field.
         */
        private void addListeners()
    {
        cbAutoreset.addActionListener(this);
        cbWarning.addActionListener(this);
        cbExit.addActionListener(this);
        sExit.addChangeListener(this);
        sMaxLevel.addChangeListener(this);
        sNegligency.addChangeListener(this);
        sPatrol.addChangeListener(this);
        sPrealarm.addChangeListener(this);
        sWarning.addChangeListener(this);
        sCycle.addChangeListener(this);
        eDescription.getDocument().addDocumentListener(this);
    }
    /**
     * Loads the first partition into the controls only when exactly one partition is selected.
     * With several, the controls keep their initComponents defaults (spinners at 0, checkboxes
     * clear, bundle text in the description) and the bundle border title stays, so no partition's
     * values are shown while edits still go to all of them.
     */
    private void dataToForm()
    {
        removeListeners();
        if (selected.length == 1)
        {
            // Replaces the bundle title with the section name, drawn bold and three points larger
            // than jLabel1's font; for example, a 12-point label font gives a 15-point title.
            this.setBorder(javax.swing.BorderFactory.createTitledBorder(null, selected[0].getSectionName(), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, jLabel1.getFont().deriveFont(java.awt.Font.BOLD, jLabel1.getFont().getSize() + 3)));
            // toString throws NullPointerException if the stored description value is null.
            eDescription.setText(selected[0].getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).getValue().toString());
            // Value objects are passed straight to the spinners, and a SpinnerNumberModel rejects
            // null or anything that is not a Number with IllegalArgumentException.
            sMaxLevel.setValue(selected[0].getSubSection(Lares.SUB_PARTITIONS_MAX_EXIT_LEVEL).getValue());

            sExit.setValue(selected[0].getSubSection(Lares.SUB_PARTITIONS_RELOAD_T_EXIT).getValue());
            // Only this value is cast to Integer and masked to its low eight bits to fit the 0 to
            // 255 spinner. For example, a stored -1 shows as 255 and 300 shows as 44; the masked
            // value is written back only if the user changes this spinner.
            sNegligency.setValue((((Integer)selected[0].getSubSection(Lares.SUB_PARTITIONS_RELOAD_T_NEGLIGENZA).getValue()) &0xFF));
            sPatrol.setValue(selected[0].getSubSection(Lares.SUB_PARTITIONS_RELOAD_T_PATROL).getValue());
            sPrealarm.setValue(selected[0].getSubSection(Lares.SUB_PARTITIONS_RELOAD_T_PREALLARME).getValue());
            sWarning.setValue(selected[0].getSubSection(Lares.SUB_PARTITIONS_RELOAD_T_PREAVVISO).getValue());
            sCycle.setValue(selected[0].getSubSection(Lares.SUB_PARTITIONS_RELOAD_T_CICLO).getValue());

            // The cast throws ClassCastException unless the attribute subsection is a
            // Bit8SubSection. Bit 0 maps to cbAutoreset, bit 1 to cbWarning and bit 2 to cbExit,
            // the same mapping actionPerformed uses to write back.
            Bit8SubSection attrs = (Bit8SubSection)selected[0].getSubSection(Lares.SUB_PARTITIONS_ATTRIBUTI);
            cbAutoreset.setSelected(attrs.getBit0());
            cbWarning.setSelected(attrs.getBit1());
            cbExit.setSelected(attrs.getBit2());
        }
        // Reattached only after every control holds the loaded value, so from here on each user
        // change is written through.
        addListeners();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {

        eDescription = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        sPrealarm = new javax.swing.JSpinner();
        jLabel2 = new javax.swing.JLabel();
        sExit = new javax.swing.JSpinner();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        sWarning = new javax.swing.JSpinner();
        jLabel5 = new javax.swing.JLabel();
        sPatrol = new javax.swing.JSpinner();
        jLabel6 = new javax.swing.JLabel();
        sNegligency = new javax.swing.JSpinner();
        sCycle = new javax.swing.JSpinner();
        jLabel8 = new javax.swing.JLabel();
        sMaxLevel = new javax.swing.JSpinner();
        jLabel7 = new javax.swing.JLabel();
        cbAutoreset = new javax.swing.JCheckBox();
        cbWarning = new javax.swing.JCheckBox();
        cbExit = new javax.swing.JCheckBox();
        jLabel9 = new javax.swing.JLabel();
        listView1 = new org.openide.explorer.view.ListView();

        // Bundle title that stays when several partitions are selected; dataToForm replaces it
        // when there is exactly one.
        setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(PartitionPanel.class, "PartitionPanel.border.title"))); // NOI18N

        eDescription.setText(org.openide.util.NbBundle.getMessage(PartitionPanel.class, "PartitionPanel.eDescription.text")); // NOI18N

        jLabel1.setText(org.openide.util.NbBundle.getMessage(PartitionPanel.class, "PartitionPanel.jLabel1.text")); // NOI18N

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(PartitionPanel.class, "PartitionPanel.jPanel1.border.title"))); // NOI18N

        // The prealarm and exit spinners allow 0 to 65535 and the other four timers 0 to 255,
        // while sMaxLevel keeps JSpinner's default unbounded integer model.
        sPrealarm.setModel(new javax.swing.SpinnerNumberModel(0, 0, 65535, 1));

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel2.setText(org.openide.util.NbBundle.getMessage(PartitionPanel.class, "PartitionPanel.jLabel2.text")); // NOI18N

        sExit.setModel(new javax.swing.SpinnerNumberModel(0, 0, 65535, 1));

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel3.setText(org.openide.util.NbBundle.getMessage(PartitionPanel.class, "PartitionPanel.jLabel3.text")); // NOI18N

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel4.setText(org.openide.util.NbBundle.getMessage(PartitionPanel.class, "PartitionPanel.jLabel4.text")); // NOI18N

        sWarning.setModel(new javax.swing.SpinnerNumberModel(0, 0, 255, 1));

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel5.setText(org.openide.util.NbBundle.getMessage(PartitionPanel.class, "PartitionPanel.jLabel5.text")); // NOI18N

        sPatrol.setModel(new javax.swing.SpinnerNumberModel(0, 0, 255, 1));

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel6.setText(org.openide.util.NbBundle.getMessage(PartitionPanel.class, "PartitionPanel.jLabel6.text")); // NOI18N

        sNegligency.setModel(new javax.swing.SpinnerNumberModel(0, 0, 255, 1));

        sCycle.setModel(new javax.swing.SpinnerNumberModel(0, 0, 255, 1));

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel8.setText(org.openide.util.NbBundle.getMessage(PartitionPanel.class, "PartitionPanel.jLabel8.text")); // NOI18N

        // The timer panel has three columns: label and spinner pairs on the left, then a column of
        // labels beside a column of spinners on the right.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(sPrealarm, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(sWarning, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(sNegligency, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE)
                    .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE)
                    .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(sExit, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                    .addComponent(sCycle, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                    .addComponent(sPatrol, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Baseline groups pair jLabel3 with sExit and jLabel5 with sPatrol. sCycle and jLabel8 sit
        // below sExit after a fixed 36-pixel gap instead of being aligned with the sNegligency
        // row.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel2)
                            .addComponent(sPrealarm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel4)
                            .addComponent(sWarning, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel5)
                            .addComponent(sPatrol, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel6)
                            .addComponent(sNegligency, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(sExit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel3))
                        .addGap(36, 36, 36)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(sCycle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel8))))
                .addContainerGap())
        );

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel7.setText(org.openide.util.NbBundle.getMessage(PartitionPanel.class, "PartitionPanel.jLabel7.text")); // NOI18N

        cbAutoreset.setText(org.openide.util.NbBundle.getMessage(PartitionPanel.class, "PartitionPanel.cbAutoreset.text")); // NOI18N

        cbWarning.setText(org.openide.util.NbBundle.getMessage(PartitionPanel.class, "PartitionPanel.cbWarning.text")); // NOI18N

        cbExit.setText(org.openide.util.NbBundle.getMessage(PartitionPanel.class, "PartitionPanel.cbExit.text")); // NOI18N

        // Keeps the label's existing style and adds bold to it.
        jLabel9.setFont(jLabel9.getFont().deriveFont(jLabel9.getFont().getStyle() | java.awt.Font.BOLD));
        jLabel9.setText(org.openide.util.NbBundle.getMessage(PartitionPanel.class, "PartitionPanel.jLabel9.text")); // NOI18N

        // The outer layout stacks the description row, the hidden max level row, the checkbox
        // rows, the timer panel, jLabel9 and the events list. Only the list is given
        // Short.MAX_VALUE height, so it takes any extra vertical space.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(listView1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 589, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(eDescription, GroupLayout.DEFAULT_SIZE, 442, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, 503, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(sMaxLevel, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(cbAutoreset)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(cbExit, GroupLayout.DEFAULT_SIZE, 444, Short.MAX_VALUE))
                    .addComponent(cbWarning, GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel9, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 589, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(eDescription, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(sMaxLevel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cbAutoreset)
                    .addComponent(cbExit))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbWarning)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel9)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(listView1, GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    /**
     * Runs on a checkbox click. For every selected partition it fetches the attribute subsection
     * and calls only the bit setter matching the clicked box, so with several partitions the
     * clicked flag is set the same on all of them and the setters for the other bits are not
     * called.
     */
    public void actionPerformed(ActionEvent e) {
        for (int i = 0; i < selected.length; i++)
        {
                // Like dataToForm, this cast throws ClassCastException if a partition's attribute
                // subsection is not a Bit8SubSection.
                Bit8SubSection attrs = (Bit8SubSection)selected[i].getSubSection(Lares.SUB_PARTITIONS_ATTRIBUTI);
                if (e.getSource().equals(cbAutoreset))
                    attrs.setBit0(cbAutoreset.isSelected());
                if (e.getSource().equals(cbWarning))
                    attrs.setBit1(cbWarning.isSelected());
                if (e.getSource().equals(cbExit))
                    attrs.setBit2(cbExit.isSelected());
        }
    }



    /**
     * Fired by any spinner change, whether from arrow clicks or committed typed edits. Only the
     * source spinner's subsection is written, in every selected partition; for example, with three
     * partitions selected, setting sCycle to 5 sets the cycle subsection of all three to 5 and
     * leaves their other timers alone.
     */
    public void stateChanged(ChangeEvent e) {
        for (int i = 0; i < selected.length; i++)
        {                
            if (e.getSource().equals(sExit))
                   selected[i].getSubSection(Lares.SUB_PARTITIONS_RELOAD_T_EXIT).setValue(sExit.getValue());
            if (e.getSource().equals(sMaxLevel))
                   selected[i].getSubSection(Lares.SUB_PARTITIONS_MAX_EXIT_LEVEL).setValue(sMaxLevel.getValue());
            if (e.getSource().equals(sNegligency))
                   selected[i].getSubSection(Lares.SUB_PARTITIONS_RELOAD_T_NEGLIGENZA).setValue(sNegligency.getValue());
            if (e.getSource().equals(sPatrol))
                   selected[i].getSubSection(Lares.SUB_PARTITIONS_RELOAD_T_PATROL).setValue(sPatrol.getValue());
            if (e.getSource().equals(sPrealarm))
                   selected[i].getSubSection(Lares.SUB_PARTITIONS_RELOAD_T_PREALLARME).setValue(sPrealarm.getValue());
            if (e.getSource().equals(sWarning))
                   selected[i].getSubSection(Lares.SUB_PARTITIONS_RELOAD_T_PREAVVISO).setValue(sWarning.getValue());
            if (e.getSource().equals(sCycle))
                   selected[i].getSubSection(Lares.SUB_PARTITIONS_RELOAD_T_CICLO).setValue(sCycle.getValue());
        }
    }


    /**
     * Typing and deleting in a plain text field arrive here or in removeUpdate, while
     * changedUpdate fires only for attribute changes, so both forward to it so that every edit is
     * copied.
     */
    public void insertUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    public void removeUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    /**
     * Copies the whole current text to every selected partition on each edit; for example, typing
     * "ab" writes "a" and then "ab".
     */
    public void changedUpdate(DocumentEvent e) {
        for (int i = 0; i < selected.length; i++)
        {
            selected[i].getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).setValue(eDescription.getText());
        }
    }

    /**
     * NetBeans explorer views such as ListView look for the nearest ancestor implementing
     * ExplorerManager.Provider, so this is how listView1 finds the events root set in the
     * three-argument constructor.
     */
    public ExplorerManager getExplorerManager() {

        return manager;
    }

}
