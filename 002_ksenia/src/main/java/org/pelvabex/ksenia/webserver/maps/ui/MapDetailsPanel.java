/*
 * Dialog panel for editing a map's name and background image. The constructor fills the name field
 * from the Map, keeps the Map's background as the initial image path, and shows a preview of the
 * matching file under the helper's image prefix. The button opens an ImageLibrary dialog, and
 * choosing an image there with OK replaces both the preview and the path. A caller reads
 * getMapName and getImagePath after its own dialog closes, as KseniaMapWidget's edit provider
 * does.
 */
package org.pelvabex.ksenia.webserver.maps.ui;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.pelvabex.ksenia.webserver.maps.elements.Map;
import org.pelvabex.ksenia.webserver.maps.images.library.ImageLibrary;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.util.NbBundle;

public class MapDetailsPanel extends javax.swing.JPanel {

    /**
     * Stays equal to the Map's background unless a library image is chosen, in which case it
     * becomes "img/map/" plus that image's name.
     */
    private String imgPath;
    /** Creates new form MapDetailsPanel */
    public MapDetailsPanel(Map theMap,KseniaMapHelper helper) {
        initComponents();
        tfMapName.setText(theMap.getName());
        String background = theMap.getBackground()	;
        imgPath = theMap.getBackground();
        try {
         // Unlike KseniaMapWidget, this keeps the leading "/": "img/map/a.png" gives "/a.png",
         // which is joined to the prefix with no extra separator. With no "/", lastIndexOf gives
         // -1, substring throws, and the catch leaves only the prefix.
         background = background.substring(background.lastIndexOf("/"),background.length());
        }
        catch(IndexOutOfBoundsException ex){
            //no path separator in the background
            background = "";
        }
        String image = "";
         image = helper.getIMAGE_PREFIX()+background;
           image =  image.replace( "/", File.separator );
            File f = new File(image);
            // A preview is tried only for an existing file. A read failure leaves the preview
            // empty, and a null from ImageIO.read reaches setImage, which then changes no size.
            if(f.exists()){
                try {
               Image img = ImageIO.read(f);
((PaintPanel)pnlBackground).setImage(img);
           }
        catch(IOException e){}
        }
    }

  

    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    /**
     * pnlBackground is always created as a PaintPanel, and the casts to PaintPanel in this class
     * rely on that.
     */
    private javax.swing.JPanel pnlBackground;
    private javax.swing.JTextField tfMapName;

private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        tfMapName = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        pnlBackground = new PaintPanel();
        jButton1 = new javax.swing.JButton();

        jLabel1.setText(org.openide.util.NbBundle.getMessage(MapDetailsPanel.class, "MapDetailsPanel.jLabel1.text")); // NOI18N

        tfMapName.setText(org.openide.util.NbBundle.getMessage(MapDetailsPanel.class, "MapDetailsPanel.tfMapName.text")); // NOI18N

        jLabel2.setText(org.openide.util.NbBundle.getMessage(MapDetailsPanel.class, "MapDetailsPanel.jLabel2.text")); // NOI18N

        // The preview area prefers 485x255 but may shrink to 0 or grow without limit.
        javax.swing.GroupLayout pnlBackgroundLayout = new javax.swing.GroupLayout(pnlBackground);
        pnlBackground.setLayout(pnlBackgroundLayout);
        pnlBackgroundLayout.setHorizontalGroup(
            pnlBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 485, Short.MAX_VALUE)
        );
        pnlBackgroundLayout.setVerticalGroup(
            pnlBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 255, Short.MAX_VALUE)
        );

        jButton1.setText(org.openide.util.NbBundle.getMessage(MapDetailsPanel.class, "MapDetailsPanel.jButton1.text")); // NOI18N
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(pnlBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(tfMapName, javax.swing.GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE)
                    .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE)
                    .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE)
                    .addComponent(jButton1, javax.swing.GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertical order: name label, name field, image label, preview, then the library button.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfMapName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlBackground, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButton1)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * The descriptor's dialog is modal by default, so setVisible returns only after the dialog
     * closes, and dd.getValue then holds the chosen option. Cancelling, closing the dialog, or an
     * IOException from ImageLibrary leaves both the preview and imgPath as they were.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        ImageLibrary il;
        try {
            il = new ImageLibrary(1);
            DialogDescriptor dd = new DialogDescriptor(il, //displayed panel
                NbBundle.getMessage(MapDetailsPanel.class, "TTL_Library"));//dialog title
        Dialog d = DialogDisplayer.getDefault().createDialog(dd);
        d.setVisible(true);
        d.toFront();

        boolean cancelled = dd.getValue() != DialogDescriptor.OK_OPTION;
        if (!cancelled) {
            Image result = il.getSelectedImage();
            ((PaintPanel)pnlBackground).setImage(result);
             imgPath = "img/map/" + il.getSelectedImageName();
        }
        }
        catch(IOException e){

        }

    }

    public String getMapName() {
        return   tfMapName.getText();
    }

    public String getImagePath() {
        return   imgPath;
    }


/**
 * Paints its image centered over the normal panel painting, with antialiasing turned on.
 */
private class  PaintPanel extends JPanel {
    private Image _img = null;


    /**
     * A non-null image sets the preferred size to the image's own size, then re-lays out and
     * repaints. A null image is stored without changing size or layout, and paint draws nothing
     * the next time it runs.
     */
    public void setImage ( Image img ) {
        this._img = img;
        if(_img!=null) {
            this.setPreferredSize(new Dimension(_img.getWidth(null), _img.getHeight(null)));
            revalidate();
            repaint();
        }
    }

    public Image getImage(){
        return _img;
    }
    public void paint(Graphics g) {
        super.paint(g);

        // Return if no image to draw
        if ( _img == null )
            return;
        // Offsets are half the free space: a 285x155 image in a 485x255 panel is drawn at (100,
        // 50). A larger image gets negative offsets and is cropped evenly on both sides.
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                             RenderingHints.VALUE_ANTIALIAS_ON);

        // Draw the image centered
        g.drawImage(  this._img
                    ,(this.getWidth()  - this._img.getWidth (null))/2
                    ,(this.getHeight() - this._img.getHeight(null))/2
                    , null
                    );
        }


}
}
