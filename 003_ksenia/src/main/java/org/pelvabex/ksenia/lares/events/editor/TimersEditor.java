/*
 * Edits the two timer bytes (0 and 1) of the timer sub-section for one or several events at once.
 * In each byte, the low 7 bits pick the timer and bit 7 holds the on/off state shown by the button
 * beside its combo; 255 means no timer. The constructor fills the combos and, for a single event,
 * shows its stored values. Listeners are attached only afterwards, so this setup writes nothing
 * back. Every write sets the AVOID_PROPERTY_CHANGE preference true, then false again, and then
 * fires the scene's global save node.
 */
package org.pelvabex.ksenia.lares.events.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.LayoutStyle;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class TimersEditor extends javax.swing.JPanel implements ActionListener, ItemListener {

    private GeneralSection[] events;
    private Lares panel;
    /**
     * Client-property key holding each button's state: 1 means bit 7 clear, 2 means bit 7 set, and
     * 255 means no timer. setButtonIcon also renders state 3, but the button cycle only moves
     * between 1 and 2.
     */
    private final static String PROP_OUT_BUTTON_STATE = "BtnState";
    /** Creates new form TimersEditor
     * @param panel */
    public TimersEditor(GeneralSection event, Lares panel) {
        this(new GeneralSection[]{event}, panel);
    }

    /** Creates new form TimersEditor
     * @param panel */
    public TimersEditor(GeneralSection[] events, Lares panel) {
        this.events = events;
        this.panel = panel;
        initComponents();
        // Default state before any stored value is read; with several events it stays 1 even
        // though the icon is removed.
        btnT1.putClientProperty(PROP_OUT_BUTTON_STATE, 1);
        btnT2.putClientProperty(PROP_OUT_BUTTON_STATE, 1);
        loadComboBoxes();
        // With more than one event, no common value is shown: both combos are deselected and both
        // icons are cleared.
        if (events.length > 1){
            cbT1.setSelectedIndex(-1);
            cbT2.setSelectedIndex(-1);
            btnT1.setIcon(null);
            btnT2.setIcon(null);
        }else{
            ByteArraySubSection tmrs = (ByteArraySubSection) events[0].getSubSection(Lares.SUB_EVENTS_TIMER);
            // Release 8 or later resolves the timer index through getNewTimers; earlier releases
            // use getTimersNames.
            if (panel.parseRelease(panel.getVersion())>=8){
                setComboValueByte(cbT1, tmrs.getByte0(),0,panel.getNewTimers());
                setComboValueByte(cbT2, tmrs.getByte1(),0,panel.getNewTimers());
            }else{
                setComboValueByte(cbT1, tmrs.getByte0(),0,panel.getTimersNames());
                setComboValueByte(cbT2, tmrs.getByte1(),0,panel.getTimersNames());
            }
            ByteArraySubSection outs_flags = (ByteArraySubSection) events[0].getSubSection(Lares.SUB_EVENTS_TIMER);
            // A byte of 128 or more has bit 7 set and shows state 2; for example, 131 means timer
            // 3 switched on. The value 255 is excluded first and shows no icon.
            int tmr1 = outs_flags.getByte0();
            if (tmr1 != 255)
                setButtonIcon(btnT1,tmr1>=128?2:1);
            else
                setButtonIcon(btnT1, 255);
            int tmr2 = outs_flags.getByte1();
            if (tmr2 != 255)
                setButtonIcon(btnT2,tmr2>=128?2:1);
            else
                setButtonIcon(btnT2, 255);
        }               
        // Attached last so the selections made above do not trigger itemStateChanged and rewrite
        // the data.
        addListeners();
    }

    private void addListeners(){
        cbT1.addItemListener(this);
        cbT2.addItemListener(this);
        btnT1.addActionListener(this);
        btnT2.addActionListener(this);
    }

    /**
     * Stores the state on the button as well as setting its icon and tooltip. State 1 shows the
     * off icon with the OUT_ON tooltip, state 2 shows the on icon with OUT_OFF, and any other
     * state clears both.
     */
    private void setButtonIcon(JButton btn, int state) {
        btn.putClientProperty(PROP_OUT_BUTTON_STATE,state);
        switch (state) {
            case 1:
                btn.setIcon(KseniaGraphicProvider.getDefault().loadIcon("out_off.png"));
                btn.setToolTipText(NbBundle.getMessage(Lares.class, "OUT_ON"));
                break;
            case 2:
                btn.setIcon(KseniaGraphicProvider.getDefault().loadIcon("out_on.png"));
                btn.setToolTipText(NbBundle.getMessage(Lares.class, "OUT_OFF"));
                break;
            case 3:
                btn.setIcon(KseniaGraphicProvider.getDefault().loadIcon("out_toggle.png"));
                btn.setToolTipText(NbBundle.getMessage(Lares.class, "OUT_TOGGLE"));
                break;
            default:
                btn.setIcon(null);
                btn.setToolTipText(null);
        }
    }

        /**
     * Imposta il valore presente nel generalsection all'interno della combo
     * @param cb
     * @param value
     * @param offset
     * @param elements
     */
    private void setComboValueByte(JComboBox cb,int value, int offset, GeneralSectionGroup elements){
        // The value is masked to 0..255. A value of 255, or 0 when the offset is non-zero, selects
        // entry 0. Otherwise the timer combos drop bit 7 before the lookup, so 131 selects the
        // section at index 3.
        int val = value & 0xff;
        if (val == 255 || (val == 0 && offset!=0)){
            cb.setSelectedIndex(0);
        }else{
            if (cb.equals(cbT1) || cb.equals(cbT2)){
                val = val & 127;
            }
            cb.setSelectedItem(elements.getSectionAtIndex(val-offset));
        }
    }    

    private void loadComboBoxes(){
        // Both combos get separate models over the same element array, so their selections stay
        // independent.
        Object[] elements = panel.generateComboElements(2);
        cbT1.setModel(new DefaultComboBoxModel(elements));
        cbT2.setModel(new DefaultComboBoxModel(elements));
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel8 = new javax.swing.JPanel();
        cbT1 = new javax.swing.JComboBox();
        cbT2 = new javax.swing.JComboBox();
        btnT1 = new javax.swing.JButton();
        btnT2 = new javax.swing.JButton();

        jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(TimersEditor.class, "TimersEditor.jPanel8.border.title"))); // NOI18N
        jPanel8.setPreferredSize(new java.awt.Dimension(100, 151));

        cbT1.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbT2.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        btnT1.setText(org.openide.util.NbBundle.getMessage(TimersEditor.class, "TimersEditor.btnT1.text")); // NOI18N
        btnT1.setPreferredSize(new java.awt.Dimension(23, 23));

        btnT2.setText(org.openide.util.NbBundle.getMessage(TimersEditor.class, "TimersEditor.btnT2.text")); // NOI18N
        btnT2.setPreferredSize(new java.awt.Dimension(23, 23));

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel8Layout.createSequentialGroup()
                .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(cbT2, 0, 188, Short.MAX_VALUE)
                    .addComponent(cbT1, 0, 188, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(btnT1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnT2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel8Layout.createSequentialGroup()
                        .addComponent(cbT1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(8, 8, 8)
                        .addComponent(cbT2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel8Layout.createSequentialGroup()
                        .addComponent(btnT1, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnT2, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, 229, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

private void removeListeners(){
        cbT1.removeItemListener(this);
        cbT2.removeItemListener(this);
        btnT1.removeActionListener(this);
        btnT2.removeActionListener(this);
    }

    /**
     * A click only acts when its combo is not on entry 0. The state cycles 1 to 2 and back to 1,
     * and state 255 also moves to 1.
     */
    public void actionPerformed(ActionEvent e) {
        NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", true);
        GeneralSection[]selected = events;
        if (e.getSource().equals(btnT1) && cbT1.getSelectedIndex() != 0) {
            Integer state = (Integer)btnT1.getClientProperty(PROP_OUT_BUTTON_STATE);
            state = state >= 2? 1 : state+1;
            setButtonIcon(btnT1, state);
            btnT1.putClientProperty(PROP_OUT_BUTTON_STATE, state);
            //setto i parametri per i vari eventi selezionati
            for (GeneralSection g : selected) {
                ByteArraySubSection bass = (ByteArraySubSection) g.getSubSection(Lares.SUB_EVENTS_TIMER);
                int val = bass.getByte0();
                // Events whose byte is 255 have no timer and keep that value.
                if (val == 255)
                    continue;
                // Keeps the timer index in the low 7 bits and sets bit 7 to state minus 1; for
                // example, timer 3 with state 2 becomes 3 | 128 = 131.
                val = val & 127;
                val = (val | ((state - 1)<<7));
                bass.setByte0(val);
            }
        }
        if (e.getSource().equals(btnT2) && cbT2.getSelectedIndex() != 0) {
            Integer state = (Integer) btnT2.getClientProperty(PROP_OUT_BUTTON_STATE);
            state = state >= 2 ? 1 : state + 1;
            setButtonIcon(btnT2, state);
            btnT2.putClientProperty(PROP_OUT_BUTTON_STATE, state);
            //setto i parametri per i vari eventi selezionati
            for (GeneralSection g : selected) {
                ByteArraySubSection bass = (ByteArraySubSection) g.getSubSection(Lares.SUB_EVENTS_TIMER);
                int val = bass.getByte1();
                if (val == 255)
                    continue;
                val = val & 127;
                val = (val | ((state - 1)<<7));
                bass.setByte1(val);
            }
        }
        NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", false);
        panel.getScene().getGlobalSaveNode().fire(Boolean.TRUE);
    }

    /**
     * Imposta il valore di una combo dentro un generalsection
     * @param cb
     * @param section
     * @param theByte
     * @param selection
     * @param offset
     */
    private void setByteCbValue(JComboBox cb,String section,int theByte, GeneralSection[] selection, int offset){
        // Entry 0 gives 256-offset, which is then written as 255 for any offset. Otherwise the
        // section index plus 1 is later reduced by 1 and offset is added back, so with offset 0
        // section 5 writes 5. The result goes to every selected event, and bit 7 is left clear.
        int appoggio = cb.getSelectedIndex();
        if (appoggio==0)
            appoggio = (256 - offset);
        else
            appoggio = (((GeneralSection)cb.getSelectedItem()).getIndex()+1);
        for (GeneralSection s: selection){
            ByteArraySubSection bass = (ByteArraySubSection)s.getSubSection(section);
            bass.setByte(theByte, appoggio-1+offset);
        }
    }

    public void itemStateChanged(ItemEvent e) {
        // Only SELECTED events act; the matching DESELECTED event from the same change is ignored.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", true);
            // Listeners stay detached while the bytes and icons are updated, then are re-attached.
            removeListeners();
            GeneralSection[]selected = events;
            if (e.getSource().equals(cbT1)){                
                setByteCbValue(cbT1, Lares.SUB_EVENTS_TIMER,0,selected, 0);
                // Entry 0 clears the icon; any other choice shows state 1, which matches the bit 7
                // that setByteCbValue just cleared.
                if (cbT1.getSelectedIndex()==0)
                    setButtonIcon(btnT1, 255);
                else
                    setButtonIcon(btnT1, 1);
            }
            if (e.getSource().equals(cbT2)){                
                setByteCbValue(cbT2, Lares.SUB_EVENTS_TIMER,1,selected, 0);
                if (cbT2.getSelectedIndex()==0)
                    setButtonIcon(btnT2, 255);
                else
                    setButtonIcon(btnT2, 1);
            }
            addListeners();
            NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", false);
            panel.getScene().getGlobalSaveNode().fire(Boolean.TRUE);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnT1;
    private javax.swing.JButton btnT2;
    private javax.swing.JComboBox cbT1;
    private javax.swing.JComboBox cbT2;
    private javax.swing.JPanel jPanel8;
    // End of variables declaration//GEN-END:variables

}
