/*
 * Swing panel for editing the three-digit Contact ID code and the two-letter SIA code of one or
 * more event sections at once. The constructor fills both text fields from the first event, or
 * blanks them when several events are edited. It fills two pick lists from CodeElement entries
 * stored in NetBeans preferences. Picking an entry copies its code into the matching field. Every
 * text change is written back into the byte subsections of each edited event, with the preference
 * flag AVOID_PROPERTY_CHANGE raised during the write, and then the scene's global save node is
 * fired.
 */
package org.pelvabex.ksenia.lares.events.editor;

import java.util.prefs.BackingStoreException;

import javax.swing.DefaultListModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.options.protocol.codes.CodeElement;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.Exceptions;
import org.openide.util.NbPreferences;

/**
 * Acts as the DocumentListener of both text fields, so any edit, typed or set by code, flows into
 * removeUpdate.
 */
public class CIDEditor extends javax.swing.JPanel  implements DocumentListener{
    /**
     * Source of the firmware version, the SIA code sections and the scene whose save node is fired
     * after each write.
     */
    private Lares panel;
    /**
     * Every section in this array receives the same code on each edit. It must hold at least one
     * element, because the single-event path reads events[0].
     */
    private GeneralSection[] events;
    
    /** Creates new form CIDEditor */
    public CIDEditor(GeneralSection event, Lares panel) {
        // A single event is wrapped in a one-element array, so both constructors share the same
        // logic.
        this(new GeneralSection[]{event}, panel);
    }
    public CIDEditor(GeneralSection[] events, Lares panel) {
        this.events = events;
        this.panel = panel;
        
        

        // Must run first, because every widget used below is created here.
        initComponents();
        // SIA codes are available from firmware release 7 on
        if (panel.parseRelease(panel.getVersion()) < 7) {
            pnlSIA.setVisible(false);
        }
        
        // With several events no single stored code is shown, so the texts set by initComponents
        // are replaced by empty strings.
        if(events.length > 1) {
            tfCode.setText("");
            tfSIA.setText("");
        } else {
            ByteArraySubSection bytes=(ByteArraySubSection)events[0].getSubSection(Lares.SUB_EVENTS_EVENT_CODE);
            // Each byte is turned into its decimal text and the three texts are joined, so bytes
            // 1, 3, 0 give "130".
            String code=String.valueOf(bytes.getByte0()) + String.valueOf(bytes.getByte1()) + String.valueOf(bytes.getByte2());
            tfCode.setText(code);
            if (panel.parseRelease(panel.getVersion()) >= 7) {
                String SIAcode="";
                // The SIA code is read from the SIA codes section at the same index as the event,
                // and its first two bytes are taken as characters.
                bytes=(ByteArraySubSection)panel.getSiaCodes().getSectionAtIndex(events[0].getIndex()).getSubSection(Lares.SUB_SIA_CODES_CODE);
                for(int i=0; i < 2; i++) {
                    SIAcode+=new Character((char)bytes.getByteAt(i));
                }
                // trim drops leading or trailing spaces (and lower control characters) held in the
                // two stored bytes.
                tfSIA.setText(SIAcode.trim());
            }
        }
        try {
            
            listCID.setModel(new DefaultListModel<>());
            listSIA.setModel(new DefaultListModel<>());
            // Only keys starting with "DigitalProtocol" are decoded. If reading the keys fails,
            // the exception is printed and the lists keep whatever was added before the failure.
            String[] chiavi=NbPreferences.forModule(CodeElement.class).keys();
            for(String s: chiavi) {
                if(s.startsWith("DigitalProtocol")) {
                    // A missing value falls back to an empty byte array, which is handed to the
                    // CodeElement constructor as is.
                    CodeElement ce=new CodeElement(NbPreferences.forModule(CodeElement.class).getByteArray(s, new byte[0]));
                    // Each element goes to the Contact ID list or the SIA list according to its
                    // type. Elements of any other type are not shown.
                    if(ce.getType().equals(CodeElement.protocolType.CONTACT_ID)) ((DefaultListModel)listCID.getModel()).addElement(ce);
                    if(ce.getType().equals(CodeElement.protocolType.SIA)) ((DefaultListModel)listSIA.getModel()).addElement(ce);
                }
            } 
            
        } catch (BackingStoreException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        // Selecting an entry replaces the field text. Because the document listener is attached,
        // the selected code is then written into every event.
        listCID.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                CodeElement ce=((CodeElement)listCID.getSelectedValue());
                if(ce != null) {
                    tfCode.setText(ce.getCode());
                }
            }

        });
        
        listSIA.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                CodeElement ce=((CodeElement)listSIA.getSelectedValue());
                if(ce != null) {
                    tfSIA.setText(ce.getCode());
                }
            }

        });
        
        // Listeners are attached only after the initial texts are set. Attaching them earlier
        // would make the loading itself write the codes back and fire the save node.
        tfCode.getDocument().addDocumentListener(this);
        tfSIA.getDocument().addDocumentListener(this);
    }
 
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        tfCode = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        listCID = new javax.swing.JList<>();
        pnlSIA = new javax.swing.JPanel();
        tfSIA = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        listSIA = new javax.swing.JList<>();

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(CIDEditor.class, "CIDEditor.jPanel1.border.title"))); // NOI18N

        tfCode.setText(org.openide.util.NbBundle.getMessage(CIDEditor.class, "CIDEditor.tfCode.text")); // NOI18N
        tfCode.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                tfCodeKeyTyped(evt);
            }
        });

        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | java.awt.Font.BOLD));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel1.setText(org.openide.util.NbBundle.getMessage(CIDEditor.class, "CIDEditor.jLabel1.text")); // NOI18N

        jScrollPane1.setViewportView(listCID);

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 172, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfCode, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 236, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(tfCode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE))
        );

        pnlSIA.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(CIDEditor.class, "CIDEditor.pnlSIA.border.title"))); // NOI18N

        tfSIA.setText(org.openide.util.NbBundle.getMessage(CIDEditor.class, "CIDEditor.tfSIA.text")); // NOI18N
        tfSIA.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tfSIAActionPerformed(evt);
            }
        });
        tfSIA.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                tfSIAKeyTyped(evt);
            }
        });

        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle() | java.awt.Font.BOLD));
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel2.setText(org.openide.util.NbBundle.getMessage(CIDEditor.class, "CIDEditor.jLabel2.text")); // NOI18N

        jScrollPane2.setViewportView(listSIA);

        javax.swing.GroupLayout pnlSIALayout = new javax.swing.GroupLayout(pnlSIA);
        pnlSIA.setLayout(pnlSIALayout);
        pnlSIALayout.setHorizontalGroup(
            pnlSIALayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlSIALayout.createSequentialGroup()
                .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 172, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfSIA, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 236, Short.MAX_VALUE)
        );
        pnlSIALayout.setVerticalGroup(
            pnlSIALayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlSIALayout.createSequentialGroup()
                .addGroup(pnlSIALayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(tfSIA, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlSIA, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(pnlSIA, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * With no selection, a fourth character is refused. Non-digit characters are refused in all
     * cases. With a selection, typing replaces it, so the length check is skipped.
     */
    private void tfCodeKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tfCodeKeyTyped
        if(tfCode.getSelectedText() == null && tfCode.getText().length() >= 3) {
            evt.consume();
        } else if(!Character.isDigit(evt.getKeyChar())) {
            evt.consume();
        } else {
            super.processKeyEvent(evt);
        }
    }//GEN-LAST:event_tfCodeKeyTyped

    private void tfSIAKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tfSIAKeyTyped
        if(tfSIA.getSelectedText() == null && tfSIA.getText().length() >= 2) {
            evt.consume();
        } else if(!Character.isLetter(evt.getKeyChar())) {
            evt.consume();
        } else {
            // Letters are turned to upper case before they are passed on, so "b" is stored as "B".
            evt.setKeyChar(Character.toUpperCase(evt.getKeyChar()));
            super.processKeyEvent(evt);
        }
    }//GEN-LAST:event_tfSIAKeyTyped

    private void tfSIAActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tfSIAActionPerformed
    }//GEN-LAST:event_tfSIAActionPerformed
  
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * Holds the CONTACT_ID CodeElement entries read from preferences in the constructor.
     */
    private javax.swing.JList listCID;
    /**
     * Holds the SIA CodeElement entries read from preferences in the constructor.
     */
    private javax.swing.JList listSIA;
    private javax.swing.JPanel pnlSIA;
    /**
     * The Contact ID code field. The key filter limits typing to three digits, and each change is
     * written to every event.
     */
    private javax.swing.JTextField tfCode;
    /**
     * The SIA code field. The key filter limits typing to two letters, which are upper-cased.
     */
    private javax.swing.JTextField tfSIA;
    // End of variables declaration//GEN-END:variables

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Insertions go through the same write-back as removals, because both only need the
        // field's current full text.
        removeUpdate(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        // The listener is detached while writing and reattached at the end, even when an exception
        // ends the write early.
        e.getDocument().removeDocumentListener(this);
        try {
        // The changed document decides which code is rewritten, so only the field that was edited
        // writes to its sections.
        if(e.getDocument().equals(tfCode.getDocument())) {
            
            // The flag is stored in preferences for the GeneralSection module while the
            // subsections are changed. It is cleared after the loop and again in finally.
            NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", true);
           
            // The text is padded on the left with '0' to width 3, so "7" becomes "007" and yields
            // the digit bytes 0, 0, 7. The substrings below need at least three characters.
            String val=CommonLib.padLeft(tfCode.getText(), 3, '0');
            byte[] byteVal=new byte[3];
            // Each character is parsed as a decimal number. Text that is not a digit throws
            // NumberFormatException, and the finally block still restores the flag and the
            // listener.
            byteVal[0]=Byte.valueOf(val.substring(0, 1));
            byteVal[1]=Byte.valueOf(val.substring(1, 2));
            byteVal[2]=Byte.valueOf(val.substring(2, 3));
            for(GeneralSection g: events) {
                ByteArraySubSection bass=(ByteArraySubSection)g.getSubSection(Lares.SUB_EVENTS_EVENT_CODE);
                // Each digit byte is turned back into an int through its decimal text, so the
                // stored values are 0 to 9.
                bass.setByte0(Integer.valueOf(String.valueOf(byteVal[0])));
                bass.setByte1(Integer.valueOf(String.valueOf(byteVal[1])));
                bass.setByte2(Integer.valueOf(String.valueOf(byteVal[2])));
            } 
            NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", false);
            // Tells the scene's global save node that the data has changed.
            panel.getScene().getGlobalSaveNode().fire(true);
            
        }
        if(e.getDocument().equals(tfSIA.getDocument())) {
            NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", true);
            
            // Padded on the left with 'X' to width 2, so "B" becomes "XB". Each byte is the first
            // byte of that character in the platform's default encoding; for the letter B that is
            // 66.
            String val=CommonLib.padLeft(tfSIA.getText(), 2, 'X');
            byte[] byteVal=new byte[2];
            byteVal[0]=val.substring(0, 1).getBytes()[0];
            byteVal[1]=val.substring(1, 2).getBytes()[0];
            for(GeneralSection g: events) {
                // The SIA section is found by the event's own index, matching the lookup used when
                // the constructor loads the code.
                ByteArraySubSection bass=(ByteArraySubSection)
                    panel.getSiaCodes().getSectionAtIndex(g.getIndex()).getSubSection(Lares.SUB_SIA_CODES_CODE);
                // The character byte is stored as its int value, so 'X' and 'B' are written as 88
                // and 66.
                bass.setByte0(Integer.valueOf(String.valueOf(byteVal[0])));
                bass.setByte1(Integer.valueOf(String.valueOf(byteVal[1])));
            } 
            NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", false);
            panel.getScene().getGlobalSaveNode().fire(true);
            
        }
        } finally {
            // Runs even when parsing failed, so the flag never stays set and the document keeps
            // this listener for later edits.
            NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", false);
            e.getDocument().addDocumentListener(this);
        }
    }

    /**
     * Attribute changes carry no text change in these plain text fields, so nothing is written.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
    }
}
