/*
 * Swing form where the user picks what a voice message refers to: a zone, a partition, a macro
 * entry, a guide entry, or the generic option. Each kind has a radio button and every kind but
 * generic has a combo box; the constructor fills the zone and partition combos from the Lares
 * configuration and the macro and guide combos from fixed bundle lists. Clicking a radio button
 * enables only its own combo and fires a property change, and three getters read the current
 * selection as a type code, a description and an index.
 */
package org.pelvabex.ksenia.lares.windows.wizards.voice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * Pannello di scelta tipo messaggio
 * 
 */
public final class VoiceMessageChoicePanel extends javax.swing.JPanel implements ActionListener
{

  /**
   * Creates new form VoiceMessageChoicePanel
   */
  public VoiceMessageChoicePanel(Lares l)
  {
    // Must run first: it creates the combos and radio buttons, whose placeholder models are
    // replaced below.
    initComponents();

    ArrayList<GeneralSection> zones = new ArrayList<GeneralSection>();
    // Default zones are left out, so a zone's position in the combo can differ from its own index;
    // getMessageIndex therefore reads the index from the section itself.
    for (GeneralSection z : l.getZones().getSections()) {
      if (!z.isDefault()) {
        zones.add(z);
      }
    }
    cbZone.setModel(new javax.swing.DefaultComboBoxModel<GeneralSection>(zones.toArray(new GeneralSection[0])));
    ArrayList<GeneralSection> parts = new ArrayList<GeneralSection>();
    // Partitions are copied without filtering, so a position in this combo equals the position in
    // the Lares partition list, which getMessageIndex returns directly.
    for (GeneralSection z : l.getPartitions().getSections()) {
      parts.add(z);
    }
    cbPartition.setModel(new javax.swing.DefaultComboBoxModel<GeneralSection>(parts.toArray(new GeneralSection[0])));

    // Ten fixed localized entries; getMessageIndex reports their position, 0 to 9.
    cbMacro.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]
        {
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "TASTO0"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "TASTO1"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "TASTO2"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "TASTO3"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "TASTO4"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "TASTO5"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "TASTO6"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "TASTO7"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "TASTO8"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "TASTO9"),}));
    // Thirteen fixed localized entries; their position, 0 to 12, is the index reported for a guide
    // message.
    cbGuide.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]
        {
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "BENVENUTO"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "MENU"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "CODICE NON VALIDO"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "ASCOLTO AMBIENTALE"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "ZONE"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "NUMERO ZONA"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "ESCLUSIONE"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "ZONE_OK"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "NESSUNA AREA"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "SCENARIO"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "CONFERMA"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "ESEGUITO"),
          NbBundle.getMessage(VoiceMessageChoicePanel.class, "ERRORE"),}));
    // All five buttons share one handler, which recomputes the enabled combos from the whole group
    // rather than from the clicked button.
    rbGeneric.addActionListener(this);
    rbGuide.addActionListener(this);
    rbMacro.addActionListener(this);
    rbPartition.addActionListener(this);
    rbZone.addActionListener(this);


  }

  /**
   * Maps the selected radio button to a type code: zone 1, partition 2, generic 3, macro 4, guide
   * 5. The buttons share a ButtonGroup, so at most one test matches, and -1 is returned only when
   * no button is selected.
   */
  public int getMessageType()
  {
    if (rbGeneric.isSelected()) {
      return 3;
    }
    if (rbGuide.isSelected()) {
      return 5;
    }
    if (rbMacro.isSelected()) {
      return 4;
    }
    if (rbPartition.isSelected()) {
      return 2;
    }
    if (rbZone.isSelected()) {
      return 1;
    }
    return -1;
  }

  /**
   * getSelectedItem returns null on an empty combo, for example when there are no partitions or
   * non-default zones, so an empty description is returned then.
   */
  public String getMessageDescription()
  {
    // Generic messages carry no description; for guide and macro the text is the localized bundle
    // entry, and for partition and zone it is the section's toString.
    if (rbGeneric.isSelected()) {
      return "";
    }
    if (rbGuide.isSelected()) {
      // The macro and guide combos always hold entries and their models start with the first entry
      // selected, so getSelectedItem is not null on these two paths.
      return cbGuide.getSelectedItem().toString();
    }
    if (rbMacro.isSelected()) {
      return cbMacro.getSelectedItem().toString();
    }
    if (rbPartition.isSelected()) {
      return cbPartition.getSelectedItem() == null ? "" : cbPartition.getSelectedItem().toString();
    }
    if (rbZone.isSelected()) {
      return cbZone.getSelectedItem() == null ? "" : cbZone.getSelectedItem().toString();
    }
    return "";
  }

  /**
   * Generic gives -1. Guide, macro and partition give the combo position, so the third partition
   * gives 2 and an empty partition combo gives -1 from getSelectedIndex; zone gives the section's
   * own index because the zone combo skips default zones.
   */
  public int getMessageIndex()
  {
    if (rbGuide.isSelected()) {
      return cbGuide.getSelectedIndex();
    }
    if (rbMacro.isSelected()) {
      return cbMacro.getSelectedIndex();
    }
    if (rbPartition.isSelected()) {
      return cbPartition.getSelectedIndex();
    }
    if (rbZone.isSelected()) {
      // The selected item is null on an empty zone combo, which then gives no index.
      return cbZone.getSelectedItem() == null ? -1 : ((GeneralSection) cbZone.getSelectedItem()).getIndex();
    }
    return -1;
  }

  @Override
  public String getName()
  {
    // This text becomes the name the wizard shows for this step.
    return NbBundle.getMessage(VoiceMessageChoicePanel.class, "VOICE_CHOICE");
  }

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.ButtonGroup buttonGroup1;
  /**
   * Declared as raw JComboBox, so the constructor can install either section models or string
   * models into them.
   */
  private javax.swing.JComboBox cbGuide;
  private javax.swing.JComboBox cbMacro;
  private javax.swing.JComboBox cbPartition;
  private javax.swing.JComboBox cbZone;
  private javax.swing.JRadioButton rbGeneric;
  private javax.swing.JRadioButton rbGuide;
  private javax.swing.JRadioButton rbMacro;
  private javax.swing.JRadioButton rbPartition;
  private javax.swing.JRadioButton rbZone;

  // End of variables declaration//GEN-END:variables
  private void initComponents()
  {//GEN-BEGIN:initComponents

    buttonGroup1 = new javax.swing.ButtonGroup();
    rbZone = new javax.swing.JRadioButton();
    cbZone = new javax.swing.JComboBox();
    rbPartition = new javax.swing.JRadioButton();
    cbPartition = new javax.swing.JComboBox();
    rbMacro = new javax.swing.JRadioButton();
    cbMacro = new javax.swing.JComboBox();
    rbGuide = new javax.swing.JRadioButton();
    cbGuide = new javax.swing.JComboBox();
    rbGeneric = new javax.swing.JRadioButton();

    buttonGroup1.add(rbZone);
    // Mnemonics.setLocalizedText takes the mnemonic from an ampersand in the bundle text and
    // removes it from the shown label.
    org.openide.awt.Mnemonics.setLocalizedText(rbZone, org.openide.util.NbBundle.getMessage(VoiceMessageChoicePanel.class, "VoiceMessageChoicePanel.rbZone.text")); // NOI18N

    // Placeholder items, overwritten by the models the constructor installs.
    cbZone.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]
        {
          "Item 1", "Item 2", "Item 3", "Item 4"
        }));
    // All combos start disabled because rbGeneric is the initial selection; actionPerformed later
    // enables the one matching the chosen button.
    cbZone.setEnabled(false);

    buttonGroup1.add(rbPartition);
    org.openide.awt.Mnemonics.setLocalizedText(rbPartition, org.openide.util.NbBundle.getMessage(VoiceMessageChoicePanel.class, "VoiceMessageChoicePanel.rbPartition.text")); // NOI18N

    cbPartition.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]
        {
          "Item 1", "Item 2", "Item 3", "Item 4"
        }));
    cbPartition.setEnabled(false);

    buttonGroup1.add(rbMacro);
    org.openide.awt.Mnemonics.setLocalizedText(rbMacro, org.openide.util.NbBundle.getMessage(VoiceMessageChoicePanel.class, "VoiceMessageChoicePanel.rbMacro.text")); // NOI18N

    cbMacro.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]
        {
          "Item 1", "Item 2", "Item 3", "Item 4"
        }));
    cbMacro.setEnabled(false);

    buttonGroup1.add(rbGuide);
    org.openide.awt.Mnemonics.setLocalizedText(rbGuide, org.openide.util.NbBundle.getMessage(VoiceMessageChoicePanel.class, "VoiceMessageChoicePanel.rbGuide.text")); // NOI18N

    cbGuide.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]
        {
          "Item 1", "Item 2", "Item 3", "Item 4"
        }));
    cbGuide.setEnabled(false);

    buttonGroup1.add(rbGeneric);
    // Preselecting generic makes getMessageType return 3 and getMessageIndex return -1 until the
    // user picks another button.
    rbGeneric.setSelected(true);
    org.openide.awt.Mnemonics.setLocalizedText(rbGeneric, org.openide.util.NbBundle.getMessage(VoiceMessageChoicePanel.class, "VoiceMessageChoicePanel.rbGeneric.text")); // NOI18N

    // Two columns: radio buttons on the left and combos on the right, each row baseline-aligned so
    // a button lines up with its combo; rbGeneric sits alone on the last row and the bottom gap
    // absorbs any extra height.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
      .addContainerGap()
      .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
      .addComponent(rbGeneric, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)
      .addComponent(rbGuide, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)
      .addComponent(rbMacro, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .addComponent(rbPartition, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)
      .addComponent(rbZone, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE))
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
      .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(cbPartition, 0, 136, Short.MAX_VALUE)
      .addComponent(cbZone, 0, 136, Short.MAX_VALUE)
      .addComponent(cbMacro, 0, 136, Short.MAX_VALUE)
      .addComponent(cbGuide, 0, 136, Short.MAX_VALUE))
      .addGap(12, 12, 12))
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
      .addContainerGap()
      .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
      .addComponent(rbZone)
      .addComponent(cbZone, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
      .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
      .addComponent(rbPartition)
      .addComponent(cbPartition, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
      .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
      .addComponent(rbMacro)
      .addComponent(cbMacro, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
      .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
      .addComponent(rbGuide)
      .addComponent(cbGuide, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(rbGeneric)
      .addContainerGap(92, Short.MAX_VALUE))
    );
  }//GEN-END:initComponents

  @Override
  public void actionPerformed(ActionEvent e)
  {

    // Recomputes all four combos from the group, so switching from zone to macro, for example,
    // disables cbZone and enables cbMacro in one pass.
    cbGuide.setEnabled(rbGuide.isSelected());
    cbMacro.setEnabled(rbMacro.isSelected());
    cbPartition.setEnabled(rbPartition.isSelected());
    cbZone.setEnabled(rbZone.isSelected());
    // The old and new values 0 and 1 always differ, so the change is never suppressed as equal and
    // listeners get PROP_VALUE_CHANGED on every click, even on the button that is already
    // selected.
    firePropertyChange(VocalMessageWizardAction.PROP_VALUE_CHANGED, 0, 1);
  }
}
