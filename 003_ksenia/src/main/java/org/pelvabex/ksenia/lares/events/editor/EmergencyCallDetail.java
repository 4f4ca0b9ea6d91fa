/*
 * Swing panel that edits the first section of the Lares emergency-call group: eight destination
 * slots chosen from the phonebook, four message slots chosen from the vocal FAT, an SMS text, a
 * three-digit call code and a two-letter SIA code. The constructor builds the widgets, loads the
 * combo choices from the Lares, copies the stored values into the widgets, and only then attaches
 * listeners. From that point, each combo selection and each text edit is written straight into the
 * matching subsection through itemStateChanged and the document callbacks. There is no separate
 * save step. In every slot, combo index 0 means "none" and is stored as an all-ones sentinel,
 * while any other choice is stored as the chosen section's getIndex() plus one.
 */
package org.pelvabex.ksenia.lares.events.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.openide.util.NbBundle;

/**
 * The panel registers itself as the item listener of all twelve combos and as the document
 * listener of the three text fields. One handler per interface therefore routes events by
 * comparing the event source against each field.
 */
public class EmergencyCallDetail extends JPanel implements ActionListener, ItemListener, DocumentListener{

    /**
     * Source of every value shown and target of every edit. Reads and writes always go to
     * getEmergencyCall().getSectionAtIndex(0), and the combo choices come from its phonebook and
     * vocal FAT groups.
     */
    private Lares _activeLares;
    
    /**
     * The order is required. Components must exist before fillControls installs the real models,
     * and those models must be in place before dataToForm selects items in them. Listeners are
     * attached only at the end of dataToForm.
     */
    public EmergencyCallDetail(Lares activeLares){
	_activeLares = activeLares;
	initComponents();
	fillControls();
	dataToForm();
    }
    
    /**
     * The eight destination combos share the element array from one generateComboElements(1) call,
     * and the four message combos share one from generateComboElements(3). The placeholder "Item"
     * models set in initComponents are replaced here. Both the load code and the store code treat
     * index 0 of these lists as "none".
     */
    private void fillControls(){
	Object[] elements = _activeLares.generateComboElements(1);
	cbO1.setModel(new DefaultComboBoxModel(elements));
	cbO2.setModel(new DefaultComboBoxModel(elements));
	cbO3.setModel(new DefaultComboBoxModel(elements));
	cbO4.setModel(new DefaultComboBoxModel(elements));
	cbO5.setModel(new DefaultComboBoxModel(elements));
	cbO6.setModel(new DefaultComboBoxModel(elements));
	cbO7.setModel(new DefaultComboBoxModel(elements));
	cbO8.setModel(new DefaultComboBoxModel(elements));
	
	elements = _activeLares.generateComboElements(3);
	cbM1.setModel(new DefaultComboBoxModel(elements));
	cbM2.setModel(new DefaultComboBoxModel(elements));
	cbM3.setModel(new DefaultComboBoxModel(elements));
	cbM4.setModel(new DefaultComboBoxModel(elements));

    }
    
    /**
     * Copies the stored emergency-call values into the widgets. Destination and message slots go
     * through the sentinel-aware setters below. The call code is shown as its three bytes
     * concatenated as decimal text, and the SIA code is shown only if both of its bytes are
     * letters.
     */
    private void dataToForm(){
	removeListeners();
	//destinations
	ByteArraySubSection dests = (ByteArraySubSection) _activeLares.getEmergencyCall().getSectionAtIndex(0).getSubSection(Lares.SUB_EMERGENCY_CALL_DESTINATIONS);
	// Destination bytes 0 to 7 map to cbO1 to cbO8 in order. itemStateChanged writes back using
	// the same slot numbers 0 to 7, so the pairing must stay consistent in both places.
	setComboValueByteDestinations(cbO1, dests.getByte0(), _activeLares.getPhonebook());
	setComboValueByteDestinations(cbO2, dests.getByte1(), _activeLares.getPhonebook());
	setComboValueByteDestinations(cbO3, dests.getByte2(), _activeLares.getPhonebook());
	setComboValueByteDestinations(cbO4, dests.getByte3(), _activeLares.getPhonebook());
	setComboValueByteDestinations(cbO5, dests.getByte4(), _activeLares.getPhonebook());
	setComboValueByteDestinations(cbO6, dests.getByte5(), _activeLares.getPhonebook());
	setComboValueByteDestinations(cbO7, dests.getByte6(), _activeLares.getPhonebook());
	setComboValueByteDestinations(cbO8, dests.getByte7(), _activeLares.getPhonebook());
	//messages
	WordArraySubSection msgs = (WordArraySubSection) _activeLares.getEmergencyCall().getSectionAtIndex(0).getSubSection(Lares.SUB_EMERGENCY_CALL_MESSAGE);
	// Message slots are 16-bit words even though the getters are named getByte0 to getByte3.
	// setComboValueWord masks with 0xffff accordingly.
	setComboValueWord(cbM1, msgs.getByte0(), _activeLares.getVocalFAT());
	setComboValueWord(cbM2, msgs.getByte1(), _activeLares.getVocalFAT());
	setComboValueWord(cbM3, msgs.getByte2(), _activeLares.getVocalFAT());
	setComboValueWord(cbM4, msgs.getByte3(), _activeLares.getVocalFAT());
	// The SMS field shows the subsection's toString(). removeUpdate writes edits back with
	// setValue on the same subsection.
	tfSMS.setText(_activeLares.getEmergencyCall().getSectionAtIndex(0).getSubSection(Lares.SUB_EMERGENCY_CALL_TESTO).toString());
	//call code
	ByteArraySubSection tmpS = (ByteArraySubSection) _activeLares.getEmergencyCall().getSectionAtIndex(0).getSubSection(Lares.SUB_EMERGENCY_CALL_CODE);
        // Each byte is turned into its decimal text and the three pieces are joined. For example,
        // bytes 4, 0 and 7 display as "407", which matches the one-digit-per-byte split done in
        // removeUpdate.
        tfCID.setText(String.valueOf(tmpS.getByte0()) +
        		String.valueOf(tmpS.getByte1()) +
        		String.valueOf(tmpS.getByte2())
        		);
        //call sia
        tmpS = (ByteArraySubSection) _activeLares.getEmergencyCall().getSectionAtIndex(0).getSubSection(Lares.SUB_EMERGENCY_CALL_SIA);
        // The int bytes are cast to char, so 65 and 66 display as "AB". If either byte is not a
        // letter, tfSIA keeps the bundle text that initComponents gave it.
        if (Character.isLetter((char)tmpS.getByte0()) && Character.isLetter((char)tmpS.getByte1())){
            Character appo1 = (char)tmpS.getByte0();
            Character appo2 = (char)tmpS.getByte1();
            String appo = appo1.toString() + appo2.toString();
            tfSIA.setText(appo.toUpperCase());
        }
	// Listeners are added last so that the setSelectedIndex, setSelectedItem and setText calls
	// above raise no events into itemStateChanged or removeUpdate. Otherwise those handlers would
	// write the values just read back into the section.
	addListeners();
    }

    /**
     * Masking turns a signed byte into 0..255. A stored -1 becomes 255 and, like 0, selects the
     * "none" entry. A stored 3 selects phonebook section getSectionAtIndex(2), which reverses the
     * plus-one applied by setByteCbValueDestinations.
     */
    private void setComboValueByteDestinations(JComboBox cb, int value, GeneralSectionGroup elements){
	int val;
	val = value & 0xff;
	if (val == 255 || val == 0){
	    //0
	    cb.setSelectedIndex(0);
	}
	else{
	    //v-1
	    cb.setSelectedItem(elements.getSectionAtIndex(val-1));
	}
    }

    /**
     * Word counterpart of the destination reader. After masking with 0xffff, both 65535 and 0
     * select index 0, and a stored 12 selects getSectionAtIndex(11) of the vocal FAT.
     */
    private void setComboValueWord(JComboBox cb, int value, GeneralSectionGroup elements){
	int val;
	val = value & 0xffff;
	if (val == 65535 || val == 0){
	    //0
	    cb.setSelectedIndex(0);
	}
	else{
	    //v-1
	    cb.setSelectedItem(elements.getSectionAtIndex(val-1));
	}
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    
    private void initComponents() {

        // Every component is created here before any layout refers to it. The fields are left null
        // until this runs, which is why the constructor calls it first.
        jPanel2 = new JPanel();
        cbO1 = new JComboBox();
        cbO2 = new JComboBox();
        cbO3 = new JComboBox();
        cbO4 = new JComboBox();
        cbO5 = new JComboBox();
        cbO6 = new JComboBox();
        cbO7 = new JComboBox();
        cbO8 = new JComboBox();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jPanel1 = new JPanel();
        cbM1 = new JComboBox();
        cbM2 = new JComboBox();
        cbM3 = new JComboBox();
        cbM4 = new JComboBox();
        jPanel3 = new JPanel();
        tfSMS = new JTextField();
        jPanel4 = new JPanel();
        jLabel9 = new JLabel();
        tfSIA = new JTextField();
        jLabel10 = new JLabel();
        tfCID = new JTextField();

        // Titles and labels are looked up in the resource bundle keyed by this class, so the
        // visible text lives outside this source.
        jPanel2.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EmergencyCallDetail.class, "EmergencyCallDetail.jPanel2.border.title"))); // NOI18N

        // These "Item" models are placeholders that exist only until fillControls installs the
        // real choices.
        cbO1.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbO2.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbO3.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbO4.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbO5.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbO6.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbO7.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbO8.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        jLabel1.setText(NbBundle.getMessage(EmergencyCallDetail.class, "EmergencyCallDetail.jLabel1.text")); // NOI18N

        jLabel2.setText(NbBundle.getMessage(EmergencyCallDetail.class, "EmergencyCallDetail.jLabel2.text")); // NOI18N

        jLabel3.setText(NbBundle.getMessage(EmergencyCallDetail.class, "EmergencyCallDetail.jLabel3.text")); // NOI18N

        jLabel4.setText(NbBundle.getMessage(EmergencyCallDetail.class, "EmergencyCallDetail.jLabel4.text")); // NOI18N

        jLabel5.setText(NbBundle.getMessage(EmergencyCallDetail.class, "EmergencyCallDetail.jLabel5.text")); // NOI18N

        jLabel6.setText(NbBundle.getMessage(EmergencyCallDetail.class, "EmergencyCallDetail.jLabel6.text")); // NOI18N

        jLabel7.setText(NbBundle.getMessage(EmergencyCallDetail.class, "EmergencyCallDetail.jLabel7.text")); // NOI18N

        jLabel8.setText(NbBundle.getMessage(EmergencyCallDetail.class, "EmergencyCallDetail.jLabel8.text")); // NOI18N

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Horizontally, jLabel1 to jLabel4 form a trailing-aligned label column. Each row then
        // holds one left combo (cbO1 to cbO4), a middle label (jLabel5 to jLabel8) and one right
        // combo (cbO5 to cbO8). Every combo has a preferred width of 214 and may grow without
        // limit.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jLabel2)
                        .addComponent(jLabel1)
                        .addComponent(jLabel3)
                        .addComponent(jLabel4))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addComponent(cbO1, 0, 214, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabel5)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(cbO5, 0, 214, Short.MAX_VALUE))
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addComponent(cbO2, 0, 214, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabel6)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(cbO6, 0, 214, Short.MAX_VALUE))
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addComponent(cbO3, 0, 214, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabel7)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(cbO7, 0, 214, Short.MAX_VALUE))
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addComponent(cbO4, 0, 214, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabel8)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(cbO8, 0, 214, Short.MAX_VALUE)))));
        // Vertically, the four rows are baseline-aligned groups, so each label lines up with the
        // combos it sits between.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(cbO1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel1)
                        .addComponent(jLabel5)
                        .addComponent(cbO5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(cbO2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel2)
                        .addComponent(jLabel6)
                        .addComponent(cbO6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(cbO3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel3)
                        .addComponent(jLabel7)
                        .addComponent(cbO7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(cbO4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel4)
                        .addComponent(jLabel8)
                        .addComponent(cbO8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EmergencyCallDetail.class, "EmergencyCallDetail.jPanel1.border.title"))); // NOI18N

        cbM1.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbM2.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbM3.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        cbM4.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The message combos sit in a two-by-two grid, with cbM1 and cbM2 on the first row and
        // cbM3 and cbM4 on the second. Each has a preferred width of 230.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(cbM1, 0, 230, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(cbM2, 0, 230, Short.MAX_VALUE))
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(cbM3, 0, 230, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(cbM4, 0, 230, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(cbM1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(cbM2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(cbM3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(cbM4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel3.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EmergencyCallDetail.class, "EmergencyCallDetail.jPanel3.border.title"))); // NOI18N

        // This bundle text is overwritten by dataToForm with the stored SMS text.
        tfSMS.setText(NbBundle.getMessage(EmergencyCallDetail.class, "EmergencyCallDetail.tfSMS.text")); // NOI18N

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(tfSMS, GroupLayout.DEFAULT_SIZE, 446, Short.MAX_VALUE)
                    .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(tfSMS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabel9.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel9.setText(NbBundle.getMessage(EmergencyCallDetail.class, "EmergencyCallDetail.jLabel9.text")); // NOI18N

        tfSIA.setText(NbBundle.getMessage(EmergencyCallDetail.class, "EmergencyCallDetail.tfSIA.text")); // NOI18N
        // Typed characters in tfSIA pass through a length check before the field accepts them.
        // tfCID gets the same treatment below.
        tfSIA.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                tfSIAKeyTyped(evt);
            }
        });

        jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel10.setText(NbBundle.getMessage(EmergencyCallDetail.class, "EmergencyCallDetail.jLabel10.text")); // NOI18N

        tfCID.setText(NbBundle.getMessage(EmergencyCallDetail.class, "EmergencyCallDetail.tfCID.text")); // NOI18N
        tfCID.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                tfCIDKeyTyped(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // Horizontally, the row reads jLabel9, tfCID, jLabel10, tfSIA. The two text fields are
        // fixed at 75 pixels, and the labels absorb any extra width.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, 163, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(tfCID, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(tfSIA, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(jLabel9, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                        .addGroup(Alignment.TRAILING, jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(tfCID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(tfSIA)))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The four group panels share the full width and are stacked from top to bottom in this
        // order: destinations, messages, SMS, then codes.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jPanel2, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Serves both code fields by checking the event source. A typed character is consumed, and so
     * dropped, when the field already holds its maximum and nothing is selected. For example, "12"
     * in tfCID still accepts a third digit, but "123" rejects a fourth. With a selection present,
     * the keystroke replaces the selection, so it is allowed; the maximum is three for tfCID and
     * two for tfSIA. Other keystrokes are handed to this panel's inherited processKeyEvent.
     */
    private void tfCIDKeyTyped(KeyEvent evt) {
        if (evt.getSource().equals(tfCID)){
            if (tfCID.getSelectedText() == null && tfCID.getText().length() >= 3){
                evt.consume();
            }
            else{
                super.processKeyEvent(evt);
            }
        }
        if (evt.getSource().equals(tfSIA)){
            if (tfSIA.getSelectedText() == null && tfSIA.getText().length() >= 2){
                evt.consume();
            }
            else{
                super.processKeyEvent(evt);
            }
        }
        
}

    /**
     * The shared method above picks the tfSIA branch from the event source, so no separate logic
     * is needed here.
     */
    private void tfSIAKeyTyped(KeyEvent evt) {
        tfCIDKeyTyped(evt);
}

    /**
     * Required by ActionListener. No component in this panel registers this object as an action
     * listener, so nothing reaches this method.
     */
    public void actionPerformed(ActionEvent e) {
    }
    
    /**
     * Registers this panel on all twelve combos and on the documents of the three text fields.
     * From then on, every user change is written straight into the section.
     */
    private void addListeners(){
	cbO1.addItemListener(this);
	cbO2.addItemListener(this);
	cbO3.addItemListener(this);
	cbO4.addItemListener(this);
	cbO5.addItemListener(this);
	cbO6.addItemListener(this);
	cbO7.addItemListener(this);
	cbO8.addItemListener(this);
	
	cbM1.addItemListener(this);
	cbM2.addItemListener(this);
	cbM3.addItemListener(this);
	cbM4.addItemListener(this);
	tfSMS.getDocument().addDocumentListener(this);
	tfSIA.getDocument().addDocumentListener(this);
	tfCID.getDocument().addDocumentListener(this);
     }
    
    private void removeListeners(){
    }
    
    
    
    
    /**
     * Message slot combos. cbM1 to cbM4 map to words 0 to 3 of the message subsection.
     */
    private JComboBox cbM1;
    private JComboBox cbM2;
    private JComboBox cbM3;
    private JComboBox cbM4;
    /**
     * Destination slot combos. cbO1 to cbO8 map to bytes 0 to 7 of the destinations subsection.
     */
    private JComboBox cbO1;
    private JComboBox cbO2;
    private JComboBox cbO3;
    private JComboBox cbO4;
    private JComboBox cbO5;
    private JComboBox cbO6;
    private JComboBox cbO7;
    private JComboBox cbO8;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    /**
     * Text fields for the call code (three digits), the SIA code (two letters) and the SMS text.
     */
    private JTextField tfCID;
    private JTextField tfSIA;
    private JTextField tfSMS;

    /**
     * Writes one message word from a combo into every section passed in. Index 0 stores 65535, so
     * an item whose getIndex() is 11 stores 12, which setComboValueWord reads back as
     * getSectionAtIndex(11).
     */
    private void setCbValue(JComboBox cb, String section, int theByte, GeneralSection[] selection){
	int appoggio = cb.getSelectedIndex();
	if (appoggio == 0){
	    //0=no     no=0 -> 65535(-1)
	    appoggio = 65535;
	}
	else{
	    appoggio = ((GeneralSection) cb.getSelectedItem()).getIndex() + 1;
	}
    
	for (GeneralSection s: selection){
	    WordArraySubSection wass = (WordArraySubSection) s.getSubSection(section);
	    wass.setWord(theByte, appoggio);
	}
    }    
    private void setByteCbValue(JComboBox cb, String section, int theByte, GeneralSection[] selection, int offset){
	int appoggio = cb.getSelectedIndex();
	if (appoggio == 0){
	    //0=no    no=0 -> 256(-offset)
	    appoggio = 256 - offset;
	}
	else{
	    appoggio = ((GeneralSection) cb.getSelectedItem()).getIndex() + 1;
	}
	for (GeneralSection s: selection){
	    ByteArraySubSection bass = (ByteArraySubSection) s.getSubSection(section);
	    bass.setByte(theByte, appoggio-1+offset);
	}
    }
    /**
     * Writes one destination byte into each given section. Index 0 stores 255, and an item whose
     * getIndex() is 2 stores 3, which setComboValueByteDestinations reads back as
     * getSectionAtIndex(2).
     */
    private void setByteCbValueDestinations(JComboBox cb, String section, int theByte, GeneralSection[] selection){
	int appoggio = cb.getSelectedIndex();
	if (appoggio == 0){
	    //0=no    no=0 -> 255(-1)
	    appoggio = 255;
	}
	else{
	    appoggio = ((GeneralSection) cb.getSelectedItem()).getIndex() + 1;
	}
	for (GeneralSection s: selection){
	    ByteArraySubSection bass = (ByteArraySubSection) s.getSubSection(section);
	    bass.setByte(theByte, appoggio);
	}
    }

    /**
     * A selection change raises a DESELECTED event and then a SELECTED event. Reacting only to
     * SELECTED writes exactly once per change. Each combo is matched to its fixed slot number, and
     * the value goes into the single section at index 0.
     */
    public void itemStateChanged(ItemEvent e) {
	if (e.getStateChange() == ItemEvent.SELECTED){
	    GeneralSection selected = _activeLares.getEmergencyCall().getSectionAtIndex(0);
	    //destinations
	    if (e.getSource().equals(cbO1))
		setByteCbValueDestinations(cbO1, Lares.SUB_EMERGENCY_CALL_DESTINATIONS, 0, new GeneralSection[]{selected});
	    if (e.getSource().equals(cbO2))
		setByteCbValueDestinations(cbO2, Lares.SUB_EMERGENCY_CALL_DESTINATIONS, 1, new GeneralSection[]{selected});
	    if (e.getSource().equals(cbO3))
		setByteCbValueDestinations(cbO3, Lares.SUB_EMERGENCY_CALL_DESTINATIONS, 2, new GeneralSection[]{selected});
	    if (e.getSource().equals(cbO4))
		setByteCbValueDestinations(cbO4, Lares.SUB_EMERGENCY_CALL_DESTINATIONS, 3, new GeneralSection[]{selected});
	    if (e.getSource().equals(cbO5))
		setByteCbValueDestinations(cbO5, Lares.SUB_EMERGENCY_CALL_DESTINATIONS, 4, new GeneralSection[]{selected});
	    if (e.getSource().equals(cbO6))
		setByteCbValueDestinations(cbO6, Lares.SUB_EMERGENCY_CALL_DESTINATIONS, 5, new GeneralSection[]{selected});
	    if (e.getSource().equals(cbO7))
		setByteCbValueDestinations(cbO7, Lares.SUB_EMERGENCY_CALL_DESTINATIONS, 6, new GeneralSection[]{selected});
	    if (e.getSource().equals(cbO8))
		setByteCbValueDestinations(cbO8, Lares.SUB_EMERGENCY_CALL_DESTINATIONS, 7, new GeneralSection[]{selected});
	    //messages
	    if (e.getSource().equals(cbM1))
		setCbValue(cbM1, Lares.SUB_EMERGENCY_CALL_MESSAGE, 0, new GeneralSection[]{selected});
	    if (e.getSource().equals(cbM2))
		setCbValue(cbM2, Lares.SUB_EMERGENCY_CALL_MESSAGE, 1, new GeneralSection[]{selected});
	    if (e.getSource().equals(cbM3))
		setCbValue(cbM3, Lares.SUB_EMERGENCY_CALL_MESSAGE, 2, new GeneralSection[]{selected});
	    if (e.getSource().equals(cbM4))
		setCbValue(cbM4, Lares.SUB_EMERGENCY_CALL_MESSAGE, 3, new GeneralSection[]{selected});
	}
    }

    /**
     * Inserts and removals are handled the same way: the whole current field text is written back.
     */
    public void insertUpdate(DocumentEvent e) {
	removeUpdate(e);
    }

    /**
     * Writes the whole text of whichever field changed into its subsection. For the SMS text this
     * is a direct setValue. For the call code and the SIA code the text is split into
     * per-character bytes.
     */
    public void removeUpdate(DocumentEvent e) {
	if (e.getDocument().equals(tfSMS.getDocument())){
	    //just update the text of the current sms
	    _activeLares.getEmergencyCall().getSectionAtIndex(0).getSubSection(Lares.SUB_EMERGENCY_CALL_TESTO).setValue(tfSMS.getText());
	}
	// The listener is removed from this document before the section is updated and is restored in
	// the finally block. Because of the finally, it comes back even if parsing throws.
	if (e.getDocument().equals(tfSIA.getDocument()) || e.getDocument().equals(tfCID.getDocument())){
	    String val;
	    //detach this listener while the section is updated
	    e.getDocument().removeDocumentListener(this);
	    try {
	    if (e.getDocument().equals(tfCID.getDocument())){
		// The first three characters of the result are each parsed as a decimal Byte. For example,
		// "407" stores 4, 0 and 7. A non-digit character makes Byte.valueOf throw
		// NumberFormatException, which leaves the remaining bytes unchanged.
		val = CommonLib.padLeft(tfCID.getText(), 3, '0');
		byte[] byteVal = new byte[3];
		byteVal[0] = Byte.valueOf(val.substring(0, 1));
		byteVal[1] = Byte.valueOf(val.substring(1, 2));
		byteVal[2] = Byte.valueOf(val.substring(2, 3));
		ByteArraySubSection bass = (ByteArraySubSection) _activeLares.getEmergencyCall().getSectionAtIndex(0).getSubSection(Lares.SUB_EMERGENCY_CALL_CODE);
		// Each parsed byte goes byte to String to Integer, so digit 7 is stored as int 7. This
		// matches the decimal concatenation used by dataToForm.
		bass.setByte0(Integer.valueOf(String.valueOf(byteVal[0])));
		bass.setByte1(Integer.valueOf(String.valueOf(byteVal[1])));
		bass.setByte2(Integer.valueOf(String.valueOf(byteVal[2])));
	    }
	    if (e.getDocument().equals(tfSIA.getDocument()) ){
		// The text is uppercased and its first two characters become the SIA bytes. For example,
		// "ab" stores 65 and 66, which dataToForm shows again as "AB".
		val = CommonLib.padLeft(tfSIA.getText(), 2, 'X').toUpperCase();
		char[] byteVal = new char[2];
		byteVal[0] = Character.valueOf(val.charAt(0));
		byteVal[1] = Character.valueOf(val.charAt(1));
		ByteArraySubSection bass = (ByteArraySubSection) _activeLares.getEmergencyCall().getSectionAtIndex(0).getSubSection(Lares.SUB_EMERGENCY_CALL_SIA);
		// Masking the char with 0xff keeps each stored value in 0..255.
		bass.setByte0(((int) byteVal[0] & 0xff));
		bass.setByte1(((int) byteVal[1] & 0xff));
	    }
	    } finally {
	    e.getDocument().addDocumentListener(this);
	    }
	}
    }

    /**
     * Attribute changes carry no text, so there is nothing to write back.
     */
    public void changedUpdate(DocumentEvent e) {
    }

}
