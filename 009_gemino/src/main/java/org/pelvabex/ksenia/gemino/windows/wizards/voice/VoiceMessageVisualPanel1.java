/*
 * First step of the voice message wizard: three radio buttons in one group choose the source of
 * the message, and getOperation turns that choice into a number code.
 */
package org.pelvabex.ksenia.gemino.windows.wizards.voice;

import org.openide.util.NbBundle;

public final class VoiceMessageVisualPanel1 extends javax.swing.JPanel
{

  /**
   * Creates new form VoiceMessageVisualPanel1
   */
  public VoiceMessageVisualPanel1()
  {
    // initComponents must run first, since getOperation reads the buttons it creates.
    initComponents();
  }

  @Override
  public String getName()
  {
    return NbBundle.getMessage(VoiceMessageVisualPanel1.class, "VOICE MESSAGE TYPE");
  }

  /**
   * The codes are 1 for rbWave, 2 for rbMicrophone and 3 for rbTTS. The three buttons share
   * buttonGroup1 and rbWave starts selected, so clicking always leaves exactly one selected. A -1
   * result comes only if the selection is cleared in code.
   */
  public int getOperation()
  {

    if (rbWave.isSelected()) {
      return 1;
    }
    if (rbMicrophone.isSelected()) {
      return 2;
    }
    if (rbTTS.isSelected()) {
      return 3;
    }
    return -1;
  }

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.ButtonGroup buttonGroup1;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JRadioButton rbMicrophone;
  private javax.swing.JRadioButton rbTTS;
  private javax.swing.JRadioButton rbWave;

  // End of variables declaration//GEN-END:variables
  private void initComponents()
  {//GEN-BEGIN:initComponents

    buttonGroup1 = new javax.swing.ButtonGroup();
    jLabel1 = new javax.swing.JLabel();
    rbWave = new javax.swing.JRadioButton();
    rbMicrophone = new javax.swing.JRadioButton();
    rbTTS = new javax.swing.JRadioButton();

    org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(VoiceMessageVisualPanel1.class, "VoiceMessageVisualPanel1.jLabel1.text")); // NOI18N

    // Adding all three buttons to one group makes them exclusive. Selecting rbWave here makes 1
    // the default answer of getOperation.
    buttonGroup1.add(rbWave);
    rbWave.setSelected(true);
    org.openide.awt.Mnemonics.setLocalizedText(rbWave, org.openide.util.NbBundle.getMessage(VoiceMessageVisualPanel1.class, "VoiceMessageVisualPanel1.rbWave.text")); // NOI18N

    buttonGroup1.add(rbMicrophone);
    org.openide.awt.Mnemonics.setLocalizedText(rbMicrophone, org.openide.util.NbBundle.getMessage(VoiceMessageVisualPanel1.class, "VoiceMessageVisualPanel1.rbMicrophone.text")); // NOI18N

    buttonGroup1.add(rbTTS);
    org.openide.awt.Mnemonics.setLocalizedText(rbTTS, org.openide.util.NbBundle.getMessage(VoiceMessageVisualPanel1.class, "VoiceMessageVisualPanel1.rbTTS.text")); // NOI18N

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    // All four rows share one column that prefers 376 pixels and can stretch to the panel width.
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
      .addContainerGap()
      .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(rbTTS, javax.swing.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
      .addComponent(rbWave, javax.swing.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
      .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
      .addComponent(rbMicrophone, javax.swing.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE))
      .addContainerGap())
    );
    // From top to bottom: the label, a fixed 18-pixel gap, then the three buttons separated by
    // unrelated-size gaps, with the free height left at the bottom.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
      .addContainerGap()
      .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
      .addGap(18, 18, 18)
      .addComponent(rbWave)
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(rbMicrophone)
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(rbTTS)
      .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
  }//GEN-END:initComponents
}
