/*
 * Shows a fixed heading row: one centred bold label, two points larger than the default font,
 * whose text is the caption passed to the constructor. It holds no model, so dataToForm has
 * nothing to reload.
 */
package org.pelvabex.ksenia.lares.windows.labels.editor.panels;

public class SectionDescriptionPanel extends AbstractLabelPanel {

    /** Creates new form SectionDescriptionPanel */
    public SectionDescriptionPanel(String caption) {
        initComponents();
        // Must follow initComponents, which first sets the label to its bundle text; this call
        // replaces that text with the caption.
        jLabel1.setText(caption);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();

        setMaximumSize(new java.awt.Dimension(32767, 32));
        setMinimumSize(new java.awt.Dimension(0, 32));
        setPreferredSize(new java.awt.Dimension(600, 32));

        // Adds bold to the existing style and raises the size by 2, so a 12-point font becomes
        // 14-point bold.
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | java.awt.Font.BOLD, jLabel1.getFont().getSize()+2));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText(org.openide.util.NbBundle.getMessage(SectionDescriptionPanel.class, "SectionDescriptionPanel.jLabel1.text")); // NOI18N
        jLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    // End of variables declaration//GEN-END:variables

    @Override
    public void dataToForm() {
        //NOP
    }
}
