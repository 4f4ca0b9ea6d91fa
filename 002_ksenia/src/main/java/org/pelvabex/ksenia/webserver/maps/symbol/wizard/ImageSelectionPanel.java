/*
 * A row with a caption, a centred image preview and a button that opens an image library dialog
 * for the configured image type. When the user confirms, the chosen image replaces the preview and
 * a relative path under img/map is recorded for callers to read through getImagePath. The
 * constructor supplies the starting image and path, and both stay as they are when the dialog is
 * not confirmed.
 */
package org.pelvabex.ksenia.webserver.maps.symbol.wizard;

import java.awt.Dialog;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.webserver.maps.images.library.ImageLibrary;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class ImageSelectionPanel extends javax.swing.JPanel {

    private String imgPath = "";
    /**
     * Passed to ImageLibrary to choose which set of images the dialog offers.
     */
    private int imageType;

    public ImageSelectionPanel(String caption, Image image, String imgPath, int ImageType) {
        super();
        this.imageType = ImageType;

        this.imgPath = imgPath;

        // Creates btnChange, lblCaption and pnlImg, so it must run before the lines below use
        // them.
        initComponents();

        btnChange.setIcon(new ImageIcon(KseniaGraphicProvider.getDefault().loadImage("files_search48.png")));

        // Replaces the bundle text that initComponents set on the label.
        lblCaption.setText(caption);

        ((PaintPanel) pnlImg).setImage(image);
    }

    public String getImagePath() {
        return imgPath;
    }

    /**
     * Paints its image at natural size, centred, with no scaling.
     */
    private class PaintPanel extends JPanel {

        private Image _img = null;

        public PaintPanel() {
        }

        public void setImage(Image img) {
            _img = img;
            // Repaints so that a newly chosen image appears at once.
            repaint();
        }

        public Image getImage() {
            return _img;
        }

        @Override
        public void paint(Graphics g) {
            super.paint(g);
            if (_img != null) {
                ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                // Uses integer centring. On a 50x57 panel, a 32x32 image is drawn at x=(50-32)/2=9
                // and y=(57-32)/2=12. An image larger than the panel gets negative offsets and is
                // clipped.
                g.drawImage(_img, (getWidth() - _img.getWidth(null)) / 2, (getHeight() - _img.getHeight(null)) / 2, null);
            }
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblCaption = new javax.swing.JLabel();
        // Declared as a JPanel but created as a PaintPanel, which is what makes the casts to
        // PaintPanel succeed.
        pnlImg = new PaintPanel();
        btnChange = new javax.swing.JButton();

        lblCaption.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblCaption.setText(NbBundle.getMessage(ImageSelectionPanel.class, "ImageSelectionPanel.lblCaption.text")); // NOI18N

        pnlImg.setPreferredSize(new java.awt.Dimension(50, 50));

        javax.swing.GroupLayout pnlImgLayout = new javax.swing.GroupLayout(pnlImg);
        pnlImg.setLayout(pnlImgLayout);
        pnlImgLayout.setHorizontalGroup(
            pnlImgLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        pnlImgLayout.setVerticalGroup(
            pnlImgLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 57, Short.MAX_VALUE)
        );

        btnChange.setText(NbBundle.getMessage(ImageSelectionPanel.class, "ImageSelectionPanel.btnChange.text")); // NOI18N
        // Fixing minimum, maximum and preferred size keeps the button square at 50x50 whatever the
        // layout offers.
        btnChange.setMaximumSize(new java.awt.Dimension(50, 50));
        btnChange.setMinimumSize(new java.awt.Dimension(50, 50));
        btnChange.setPreferredSize(new java.awt.Dimension(50, 50));
        btnChange.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnChangeActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the caption absorbs extra width while the preview and button keep their
        // preferred sizes.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(lblCaption, javax.swing.GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlImg, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnChange, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // The non-resizable parallel group gives all three components the same height, up to the
        // tallest of them.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(btnChange, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblCaption, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlImg, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void btnChangeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnChangeActionPerformed
        
        try{
            
        ImageLibrary il = new ImageLibrary(imageType);

        DialogDescriptor dd = new DialogDescriptor(il, NbBundle.getMessage(ImageSelectionPanel.class, "CPT_Change_Image"));

        Dialog d = DialogDisplayer.getDefault().createDialog(dd);
        // A descriptor built from a component and a title is modal, so this call blocks until the
        // dialog closes.
        d.setVisible(true);
        d.toFront();

        // Any closing other than OK, including Cancel or the window's close box, counts as
        // cancelled.
        boolean cancelled = (dd.getValue() != DialogDescriptor.OK_OPTION);

        if (!cancelled) {
        
            Image result = il.getSelectedImage();

            ((PaintPanel) pnlImg).setImage(result);

            // Built with the platform separator: choosing "cam.png" gives "img/map/cam.png" on
            // Unix-like systems and backslashes on Windows.
            imgPath = "img" + File.separator + "map" + File.separator + il.getSelectedImageName();
            
        }        
        }catch (IOException ex){
            // Reported through the platform's exception handler. The path is assigned last, so it
            // keeps its earlier value.
            Exceptions.printStackTrace(ex);
        }

    }//GEN-LAST:event_btnChangeActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnChange;
    private javax.swing.JLabel lblCaption;
    private javax.swing.JPanel pnlImg;
    // End of variables declaration//GEN-END:variables
}
