/*
 * Swing panel for the first step of a phonebook-entry wizard, with fields for name, number, e-mail
 * and a four-character code, option checkboxes and a position combo. With the LaresDragableSection
 * constructor, fillData copies the entry's subsections into the controls, and the internal
 * listeners then write every edit straight back to the name, number, e-mail and option-bit
 * subsections. With the no-arg constructor the panel listens to its own controls, fires property
 * changes and leaves the caller to read results through the getters. In CID mode the stored name
 * carries the code as a prefix, and the SMS, Vocal, PSTM, Priority and Riconosciuto boxes are
 * locked.
 */
package org.pelvabex.ksenia.lares.windows.wizards.phonebook;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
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
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public final class NewPhonebookEntryVisualPanel1 extends JPanel implements DocumentListener,ActionListener {

	
	
	/**
	 * Property keys; of these, Name, Number, E-mail and Opts are the ones this class fires, always
	 * with old value 0 and new value 1.
	 */
	public static final String PROP_NAME="Name";
	public static final String PROP_NUMBER="Number";
	public static final String PROP_EMAIL="E-mail";
	public static final String PROP_OPTS="Opts";
	public static final String PROP_GLOBAL_DATA="GlobalData";
	public static final String PROP_RESULT="ResultSection";
	public static final String PROP_INDEX="Index";

	
	/**
	 * Entry edited in place; null after the no-arg constructor, so fillData and the internal
	 * listeners must only be used on panels built with an element.
	 */
	private LaresDragableSection element;

    /** Creates new form NewPhonebookEntryVisualPanel1 */
    public NewPhonebookEntryVisualPanel1()
    {
        initComponents();
		// The panel itself is registered here, not docLis or acLis, so in this mode edits only
		// fire property changes and never dereference the null element.
		eEmail.getDocument().addDocumentListener(this);
        eName.getDocument().addDocumentListener(this);
        eNumber.getDocument().addDocumentListener(this);
        tfCode.getDocument().addDocumentListener(this);
		cbPriority.addActionListener(this);
		cbPSTM.addActionListener(this);
		cbCID.addActionListener(this);
		cbRiconosciuto.addActionListener(this);
		cbSMS.addActionListener(this);
		cbVocal.addActionListener(this);
    }

	/**
	 * Constructor
	 * @param element
	 */
	public NewPhonebookEntryVisualPanel1(LaresDragableSection element) {
		initComponents();
		this.element=element;
		// fillData both loads the values and attaches the internal listeners; this constructor
		// never registers the panel itself, so it fires no property changes.
		fillData();
	}

    @Override
    public String getName() {
        // Returns a fixed step label in place of the component's name property.
        return "Step #1";
    }

	
	/**
	 * Detaches the internal listeners first, so the setText and setSelected calls below do not
	 * write partly loaded values back into element, and reattaches them at the end.
	 */
	public void fillData() {
		removeListeners();
		eName.setText(element.getSubSection(Lares.SUB_RUBRICA_NOME).getValue().toString());
		eNumber.setText(element.getSubSection(Lares.SUB_RUBRICA_NUMERO).getValue().toString());
		eEmail.setText(element.getSubSection(Lares.SUB_RUBRICA_EMAIL).getValue().toString());
		// Option bits used here: bit0 SMS, bit1 Vocal, bit2 CID, bit4 PSTM (Priority shown as its
		// inverse), bit5 Riconosciuto.
		Bit16SubSection b8ss = (Bit16SubSection) element.getSubSection(Lares.SUB_RUBRICA_OPZIONI);
		cbCID.setSelected(b8ss.getBit2());
		
		String name=element.getSubSection(Lares.SUB_RUBRICA_NOME).toString();
		// In CID mode the stored name is code plus name, e.g. "1A2BJohn" splits into code "1A2B"
		// and name "John"; substring(4) throws if the stored string has fewer than four
		// characters.
		if(cbCID.isSelected()) {
			eName.setText(name.substring(4));
			tfCode.setText(name.substring(0,4));
			tfCode.setEnabled(true);
			cbSMS.setEnabled(false);
			cbVocal.setEnabled(false);
			cbPSTM.setEnabled(false);
			cbPriority.setEnabled(false);
			cbRiconosciuto.setEnabled(false);
			
		} else {
			eName.setText(name);
			tfCode.setText("");
			tfCode.setEnabled(false);
			cbSMS.setEnabled(true);
			cbVocal.setEnabled(true);
			cbPSTM.setEnabled(true);
			cbPriority.setEnabled(true);
			cbRiconosciuto.setEnabled(true);
		}
		// These assignments replace the number and e-mail set at the top, this time from the
		// subsection itself rather than from getValue().
		eNumber.setText(element.getSubSection(Lares.SUB_RUBRICA_NUMERO).toString());
		eEmail.setText(element.getSubSection(Lares.SUB_RUBRICA_EMAIL).toString());
		cbRiconosciuto.setSelected(b8ss.getBit5());
		
		// Priority and PSTM are both driven by bit4 with opposite sense, so exactly one of the
		// pair is checked after loading.
		cbPriority.setSelected(!b8ss.getBit4());
		cbPSTM.setSelected(b8ss.getBit4());
		
		
		cbSMS.setSelected(b8ss.getBit0());
		cbVocal.setSelected(b8ss.getBit1());
		addListeners();
	}
	  
	  private void addListeners() {
			// The position controls are hidden in element mode; a position is only picked through
			// setIndexes and getIndex.
			lblPosition.setVisible(false);
			cbPosition.setVisible(false);
	    	eName.getDocument().addDocumentListener(docLis);
	        eNumber.getDocument().addDocumentListener(docLis);
	        eEmail.getDocument().addDocumentListener(docLis);	
	        tfCode.getDocument().addDocumentListener(docLis);
			cbCID.addActionListener(acLis);
			cbPSTM.addActionListener(acLis);
			cbPriority.addActionListener(acLis);
			cbRiconosciuto.addActionListener(acLis);
			cbSMS.addActionListener(acLis);
			cbVocal.addActionListener(acLis);
		}
	    
	    private void removeListeners() {
	    	eName.getDocument().removeDocumentListener(docLis);
	        eNumber.getDocument().removeDocumentListener(docLis);
	        eEmail.getDocument().removeDocumentListener(docLis);	
	        tfCode.getDocument().removeDocumentListener(docLis);
			cbCID.removeActionListener(acLis);
			cbPSTM.removeActionListener(acLis);
			cbPriority.removeActionListener(acLis);
			cbRiconosciuto.removeActionListener(acLis);
			cbSMS.removeActionListener(acLis);
			cbVocal.removeActionListener(acLis);

		}
	    
	    
	    /**
	     * Built once per instance, before either constructor body runs, so removeListeners can
	     * detach the very objects addListeners attached.
	     */
	    private final ActionListener acLis=internalActionListener();
	    private final DocumentListener docLis=internalDocumentListener();
	    
	    /**
	     * Internal action listener
	     * @return
	     */
		private  ActionListener internalActionListener() {
		      return new ActionListener() {
		    	  	public void actionPerformed(ActionEvent e) {
		        		GeneralSection gs = element;
				        // The options subsection is fetched on each event and updated bit by bit,
				        // according to which checkbox fired.
				        Bit16SubSection b8ss=(Bit16SubSection) gs.getSubSection(Lares.SUB_RUBRICA_OPZIONI);
						if(e.getSource().equals(cbCID)) {
							b8ss.setBit2(cbCID.isSelected());
							if(cbCID.isSelected()) {
								// docLis is detached while the code and name texts change, so it
								// does not store intermediate names; the final name is written
								// explicitly below.
								tfCode.getDocument().removeDocumentListener(docLis);
								eName.getDocument().removeDocumentListener(docLis);
								// Turning CID on starts the code at "0000", so the stored name
								// becomes "0000" followed by the current name.
								tfCode.setText("0000");
								tfCode.setEnabled(true);
								cbSMS.setEnabled(false);
								cbVocal.setEnabled(false);
								cbPSTM.setSelected(true);
								cbPriority.setSelected(false);
								cbPSTM.setEnabled(false);
								cbPriority.setEnabled(false);
								cbRiconosciuto.setEnabled(false);
								cbRiconosciuto.setSelected(false);
								// These bits follow the forced PSTM-on and Riconosciuto-off
								// states; the SMS and Vocal bits are left as they were even though
								// their boxes are disabled.
								b8ss.setBit4(true);
								b8ss.setBit5(false);
								gs.getSubSection(Lares.SUB_RUBRICA_NOME).setValue(tfCode.getText()+eName.getText());
								tfCode.getDocument().addDocumentListener(docLis);
								eName.getDocument().addDocumentListener(docLis);
							} else {
								// Turning CID off clears the code and stores the plain name; the
								// PSTM, Priority and Riconosciuto selections stay as they were but
								// become editable again.
								tfCode.getDocument().removeDocumentListener(docLis);
								eName.getDocument().removeDocumentListener(docLis);
								tfCode.setText("");
								tfCode.setEnabled(false);
								cbSMS.setEnabled(true);
								cbVocal.setEnabled(true);
								cbPSTM.setEnabled(true);
								cbPriority.setEnabled(true);
								cbRiconosciuto.setEnabled(true);
								gs.getSubSection(Lares.SUB_RUBRICA_NOME).setValue(eName.getText());
								tfCode.getDocument().addDocumentListener(docLis);
								eName.getDocument().addDocumentListener(docLis);
							}
						}
						
						if(e.getSource().equals(cbPriority)) {
							//Priority-PSTM
							cbPSTM.removeActionListener(this);
							cbPSTM.setSelected(!cbPriority.isSelected());
							// bit4 always ends up equal to the PSTM box, whichever of the pair was
							// clicked.
							b8ss.setBit4(!cbPriority.isSelected());
							cbPSTM.addActionListener(this);
						}
						if(e.getSource().equals(cbPSTM)) {
							//PSTM-Priority
							cbPriority.removeActionListener(this);
							cbPriority.setSelected(!cbPSTM.isSelected());
							b8ss.setBit4(!cbPriority.isSelected());
							cbPriority.addActionListener(this);
						}
						if(e.getSource().equals(cbRiconosciuto)) {
							b8ss.setBit5(cbRiconosciuto.isSelected());
						}
						
						if(e.getSource().equals(cbSMS)) {
							b8ss.setBit0(cbSMS.isSelected());
						}
						if(e.getSource().equals(cbVocal)) {
							b8ss.setBit1(cbVocal.isSelected());
						}
		        	}
		        };
			}
	  
      /**
       * Internal document listener
       * @return
       */
      private  DocumentListener internalDocumentListener() {
    	  return new DocumentListener() {
    		
    		public void insertUpdate(DocumentEvent e) {
				// Inserts and removals are handled alike: every text change rewrites the whole
				// matching subsection from the field's current text.
				removeUpdate(e);
			}

			public void removeUpdate(DocumentEvent e) {
				if(e.getDocument().equals(eName.getDocument())) {
					// Editing the name stores it with the padded code prefix in CID mode, and
					// without it otherwise.
					if(cbCID.isSelected()) element.getSubSection(Lares.SUB_RUBRICA_NOME).setValue(CommonLib.padRight(tfCode.getText(),4,'0')+eName.getText());
					else element.getSubSection(Lares.SUB_RUBRICA_NOME).setValue(eName.getText());
				}
				if(e.getDocument().equals(eNumber.getDocument())) {
					element.getSubSection(Lares.SUB_RUBRICA_NUMERO).setValue(eNumber.getText());
				}
				if(e.getDocument().equals(eEmail.getDocument())) {
					element.getSubSection(Lares.SUB_RUBRICA_EMAIL).setValue(eEmail.getText());
				}
				if(e.getDocument().equals(tfCode.getDocument())) {
					// A code edit rebuilds the stored name from the padded code and the current
					// name text, the same way as a name edit in CID mode.
					element.getSubSection(Lares.SUB_RUBRICA_NOME).setValue(CommonLib.padRight(tfCode.getText(),4,'0')+eName.getText());
				}
			}

			// Attribute-only changes leave the text unchanged, so nothing needs storing.
			public void changedUpdate(DocumentEvent e) {
			}
		};
      }
    
	public void setIndexes(Vector<Integer> val) {
		// Replaces the combo's model with the given positions; getIndex reads the selection from
		// it.
		cbPosition.setModel(new DefaultComboBoxModel<Integer>(val));
	}
	
	public boolean getSMS() {
		return cbSMS.isSelected();
	}
	
	public boolean getVocal() {
		return cbVocal.isSelected();
	}
	
	public boolean getCID() {
		return cbCID.isSelected();
	}
	
	public boolean getSIA() {
		// Always false; this panel has no control for it.
		return false;
	}
	
	public boolean getPriority() {
		// True when the Priority box is unchecked, i.e. the same sense as PSTM and bit4.
		return !cbPriority.isSelected();
	}
	
	public boolean getCallerID() {
		return cbRiconosciuto.isSelected();
	}
	
	public int getIndex() {
		// Unboxes the selected Integer, so a selection must exist; with nothing selected this
		// throws NullPointerException.
		return (int)cbPosition.getSelectedItem();
	}
	
	public String getPhonebookName() {
		// Builds the name with the same rule the document listener stores: padded code prefix in
		// CID mode, plain name otherwise.
		if(cbCID.isSelected()) return CommonLib.padRight(tfCode.getText(),4,'0')+eName.getText();
		return eName.getText();
	}
	
	public String getNumber() {
		return eNumber.getText();
	}
	
	public String getEmail() {
		return eEmail.getText();
	}
    
    // Variables declaration - do not modify
    private ButtonGroup buttonGroup1;
    private JCheckBox cbCID;
    /**
     * PSTM and Priority act as a pair: every listener keeps one checked and the other unchecked.
     */
    private JCheckBox cbPSTM;
    private JComboBox cbPosition;
    private JCheckBox cbPriority;
    private JCheckBox cbRiconosciuto;
    private JCheckBox cbSMS;
    private JCheckBox cbVocal;
    private JTextField eEmail;
    private JTextField eName;
    private JTextField eNumber;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JLabel lblEmail;
    private JLabel lblName;
    private JLabel lblNumber;
    private JLabel lblPosition;
    /**
     * Code field, only editable in CID mode; limited to four hexadecimal characters by
     * tfCodeKeyTyped.
     */
    private JTextField tfCode;
    // End of variables declaration

    private void initComponents() {

        // Creates the controls, takes their texts and mnemonics from the resource bundle and lays
        // them out with GroupLayout; listeners for syncing are added by the constructors, not
        // here.
        buttonGroup1 = new ButtonGroup();
        eName = new JTextField();
        lblName = new JLabel();
        eNumber = new JTextField();
        lblNumber = new JLabel();
        eEmail = new JTextField();
        lblEmail = new JLabel();
        cbPosition = new JComboBox<Integer>();
        lblPosition = new JLabel();
        jPanel2 = new JPanel();
        cbSMS = new JCheckBox();
        cbVocal = new JCheckBox();
        cbCID = new JCheckBox();
        cbPSTM = new JCheckBox();
        cbPriority = new JCheckBox();
        cbRiconosciuto = new JCheckBox();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        tfCode = new JTextField();

        eName.setText(NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.eName.text")); // NOI18N
        eName.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                eNameKeyTyped(evt);
            }
        });

        lblName.setHorizontalAlignment(SwingConstants.TRAILING);
        Mnemonics.setLocalizedText(lblName, NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.lblName.text")); // NOI18N

        eNumber.setText(NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.eNumber.text")); // NOI18N
        eNumber.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                eNumberKeyTyped(evt);
            }
        });

        lblNumber.setHorizontalAlignment(SwingConstants.TRAILING);
        Mnemonics.setLocalizedText(lblNumber, NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.lblNumber.text")); // NOI18N

        eEmail.setText(NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.eEmail.text")); // NOI18N
        eEmail.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                eEmailKeyTyped(evt);
            }
        });

        lblEmail.setHorizontalAlignment(SwingConstants.TRAILING);
        Mnemonics.setLocalizedText(lblEmail, NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.lblEmail.text")); // NOI18N

        lblPosition.setHorizontalAlignment(SwingConstants.TRAILING);
        Mnemonics.setLocalizedText(lblPosition, NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.lblPosition.text")); // NOI18N

        jPanel2.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.jPanel2.border.title"))); // NOI18N

        Mnemonics.setLocalizedText(cbSMS, NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.cbSMS.text")); // NOI18N

        Mnemonics.setLocalizedText(cbVocal, NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.cbVocal.text")); // NOI18N
        cbVocal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbVocalActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(cbCID, NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.cbCID.text")); // NOI18N

        // PSTM starts checked and Priority unchecked, so the pair begins in a consistent state.
        cbPSTM.setSelected(true);
        Mnemonics.setLocalizedText(cbPSTM, NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.cbPSTM.text")); // NOI18N

        Mnemonics.setLocalizedText(cbPriority, NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.cbPriority.text")); // NOI18N

        Mnemonics.setLocalizedText(cbRiconosciuto, NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.cbRiconosciuto.text")); // NOI18N

        // Options box: two columns of checkboxes, SMS/Vocal, Riconosciuto/CID and Priority/PSTM
        // row by row.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addComponent(cbRiconosciuto, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED))
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addComponent(cbSMS, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
                            .addGap(12, 12, 12)))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(cbPriority, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)))
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                        .addComponent(cbPSTM, GroupLayout.DEFAULT_SIZE, 274, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(cbCID, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cbVocal, GroupLayout.DEFAULT_SIZE, 274, Short.MAX_VALUE))
                        .addContainerGap())))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(cbSMS)
                    .addComponent(cbVocal))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(cbRiconosciuto)
                    .addComponent(cbCID))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(cbPSTM)
                    .addComponent(cbPriority)))
        );

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.jPanel1.border.title"))); // NOI18N

        jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.jLabel1.text")); // NOI18N

        tfCode.setText(NbBundle.getMessage(NewPhonebookEntryVisualPanel1.class, "NewPhonebookEntryVisualPanel1.tfCode.text")); // NOI18N
        tfCode.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                tfCodeKeyTyped(evt);
            }
        });

        // Code box: right-aligned label followed by the narrow code field on one row.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(tfCode, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(213, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(tfCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Main layout: position, name, number and e-mail rows with 112-wide labels, then the
        // options box and the code box.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jPanel1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(lblPosition, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(cbPosition, 0, 410, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblNumber, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(eNumber, GroupLayout.DEFAULT_SIZE, 408, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblEmail, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(eEmail, GroupLayout.DEFAULT_SIZE, 408, Short.MAX_VALUE))
                    .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(lblName, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(eName, GroupLayout.DEFAULT_SIZE, 408, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(cbPosition, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblPosition))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(eName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblName))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(eNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblNumber))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(eEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblEmail))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    private void eNumberKeyTyped(KeyEvent evt) {
		// Only digits, '+' and ',' are accepted in the number; any other typed character is
		// consumed.
		String keys="+0123456789,";
		if(keys.indexOf(evt.getKeyChar())==-1) {evt.consume();}

		if(tfCode.getText().trim().length()>=32 && evt.getKeyCode()!=KeyEvent.VK_BACK_SPACE && evt.getKeyCode()!=KeyEvent.VK_CANCEL && tfCode.getSelectedText()==null) evt.consume();
		// A leading "00" is rewritten as "+", e.g. "0039" becomes "+39"; this checks the text as
		// it stands when the key event arrives.
		if(eNumber.getText().startsWith("00"))
		{
			eNumber.setText(eNumber.getText().replaceFirst("00","+"));
		} 
		// Caps the number at 16 characters unless text is selected, since typing then replaces the
		// selection.
		if(eNumber.getSelectedText()==null && eNumber.getText().length()>=16) evt.consume();

    }

    private void eNameKeyTyped(KeyEvent evt) {
		// Caps the name at 20 characters unless text is selected.
		if(eName.getSelectedText()==null && eName.getText().length()>=20) {evt.consume();}

    }

    private void eEmailKeyTyped(KeyEvent evt) {
		// Caps the e-mail at 64 characters unless text is selected.
		if(eEmail.getSelectedText()==null && eEmail.getText().length()>=64) {evt.consume();}

    }

    private void cbVocalActionPerformed(ActionEvent evt) {
    }

    private void tfCodeKeyTyped(KeyEvent evt) {
		// Only hexadecimal digits, upper or lower case, are accepted in the code.
		String keys="0123456789abcdefABCDEF";
		if(keys.indexOf(evt.getKeyChar())==-1) {evt.consume();}
		// Caps the trimmed code at four characters unless text is selected.
		if(tfCode.getText().trim().length()>=4 && evt.getKeyCode()!=KeyEvent.VK_BACK_SPACE && evt.getKeyCode()!=KeyEvent.VK_CANCEL && tfCode.getSelectedText()==null) evt.consume();

    }

	/**
	 * Invoked when an update occurs in a Document. 
	 *
	 * @param e document event
	 * @see DocumentEvent
	 */
	public void insertUpdate(DocumentEvent e)
	{
		// The values 0 and 1 differ, so each event is delivered; code-field changes fire no
		// property.
		if(eName.getDocument()==e.getDocument())
			firePropertyChange(PROP_NAME,0,1); 
		if(eNumber.getDocument()==e.getDocument())
			firePropertyChange(PROP_NUMBER,0,1);
		if(eEmail.getDocument()==e.getDocument())
			firePropertyChange(PROP_EMAIL,0,1);
	}

	/**
	 * Invoked when a portion of a Document has been removed. 
	 *
	 * @param e document event
	 * @see DocumentEvent
	 */
	public void removeUpdate(DocumentEvent e)
	{
		// Removals fire the same property events as inserts.
		insertUpdate(e);
	}

	/**
	 * Invoked when a Document attribute is changed. 
	 *
	 * @param e document event
	 * @see DocumentEvent
	 */
	public void changedUpdate(DocumentEvent e)
	{
		// Attribute changes are also reported as edits of the matching field.
		insertUpdate(e);
	}

	/**
	 * Catch changes in controls and fire change event
	 */
	public void actionPerformed(ActionEvent e)
	{
        // Keeps Priority and PSTM opposite in this mode too, without touching any option bits,
        // since no element is bound here.
        if(e.getSource().equals(cbPriority)) {
			//Priority-PSTM
			cbPSTM.removeActionListener(this);
			cbPSTM.setSelected(!cbPriority.isSelected());
			cbPSTM.addActionListener(this);
		}
		if(e.getSource().equals(cbPSTM)) {
			//PSTM-Priority
			cbPriority.removeActionListener(this);
			cbPriority.setSelected(!cbPSTM.isSelected());
			cbPriority.addActionListener(this);
		}
		
		// CID locks the other option boxes and forces PSTM on, Priority and Riconosciuto off;
		// unchecking only unlocks them and keeps their selections.
		if(e.getSource().equals(cbCID)) {//CID
				if(cbCID.isSelected()) {
					cbSMS.setEnabled(false);
					cbVocal.setEnabled(false);
					cbPSTM.setEnabled(false);
					cbPriority.setEnabled(false);
					cbRiconosciuto.setEnabled(false);
					// In this path CID mode selects PSTM and deselects Priority, which is the
					// same as what the internal listener forces.
					cbPriority.setSelected(false);
					cbPSTM.setSelected(true);
					cbRiconosciuto.setSelected(false);
						
				} else {
					cbSMS.setEnabled(true);
					cbVocal.setEnabled(true);
					cbPSTM.setEnabled(true);
					cbPriority.setEnabled(true);
					cbRiconosciuto.setEnabled(true);
				}
				
		}
	  	// Fires on every checkbox action, whichever box it was, so listeners re-read all options
	  	// through the getters.
	  	firePropertyChange(PROP_OPTS,0,1);
	}

}
