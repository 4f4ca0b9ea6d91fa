package org.pelvabex.ksenia.webserver.maps.images.library;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.IconView;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.modules.InstalledFileLocator;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Panel which displays images and symbols.
 */
public class ImageLibrary extends JPanel implements ExplorerManager.Provider, PropertyChangeListener {
    
    public static final int LIBRARY_KIND_SYMBOLS = 0;
    public static final int LIBRARY_KIND_BACKGROUNDS = 1;
    
    private int libraryKind = LIBRARY_KIND_SYMBOLS;
    private File root;
    private ExplorerManager manager = new ExplorerManager();
    private FileObject selectedImageFile = null;
    
    /**
     * Constructor for the image library.
     * 
     * @param libraryKind an int value which selects the library to show. They 
     *                    are selected based on the constants LIBRARY_KIND_*.
     * 
     * @throws IOException if the library folder cannot be read
     */
    public ImageLibrary(int libraryKind) throws IOException {
        this.libraryKind = libraryKind;
        selectedImageFile = null;
        initComponents();
        updateManager();
     
    }
    
    /*
     * Private method: updates the ExplorerManager with the right set of images.
     */
    private void updateManager() throws IOException {
    //Remove the listener while the root context changes.
    manager.removePropertyChangeListener(this);
    File theRoot = null;
    
    //Build the root file based on the library kind.
    if (libraryKind == LIBRARY_KIND_SYMBOLS) {
        theRoot = InstalledFileLocator.getDefault().locate("modules/lib/maps/library/symbols", "org.ksenia.webserver.maps.images.library", false);
    } else {
        theRoot = InstalledFileLocator.getDefault().locate("modules/lib/maps/library/images", "org.ksenia.webserver.maps.images.library", false);
    }
    this.root = theRoot;
    
    //Update the ExplorerManager with the new data.
    manager.setRootContext(new AbstractNode(Children.create(new ImageNodeChildFactory(theRoot.getAbsolutePath()), true)));
    
    //Add again the listener.
    manager.addPropertyChangeListener(this);
}
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        lblTitle = new JLabel();
        jSplitPane1 = new JSplitPane();
        ivImages = new IconView();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        pnlPreview = new PaintPanel();
        jButton1 = new JButton();

        lblTitle.setFont(lblTitle.getFont().deriveFont(lblTitle.getFont().getStyle() | Font.BOLD, lblTitle.getFont().getSize()+2));
        lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitle.setText(NbBundle.getMessage(ImageLibrary.class, "ImageLibrary.lblTitle.text")); // NOI18N

        jSplitPane1.setDividerLocation(400);
        jSplitPane1.setLeftComponent(ivImages);

        GroupLayout pnlPreviewLayout = new GroupLayout(pnlPreview);
        pnlPreview.setLayout(pnlPreviewLayout);
        pnlPreviewLayout.setHorizontalGroup(
            pnlPreviewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 554, Short.MAX_VALUE)
        );
        pnlPreviewLayout.setVerticalGroup(
            pnlPreviewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 424, Short.MAX_VALUE)
        );

        jScrollPane1.setViewportView(pnlPreview);

        jButton1.setText(NbBundle.getMessage(ImageLibrary.class, "ImageLibrary.jButton1.text")); // NOI18N
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 474, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
                .addGap(12, 12, 12))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 381, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1)
                .addContainerGap())
        );

        jSplitPane1.setRightComponent(jPanel1);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(lblTitle, GroupLayout.DEFAULT_SIZE, 880, Short.MAX_VALUE)
            .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 880, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(lblTitle)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE))
        );
    }


    //Returns the file name without its extension
    private String getFileWithoutExtension(String name) {
        // lastIndexOf returns -1 when the name has no dot, so substring throws
        // StringIndexOutOfBoundsException.
        return name.substring(0, name.lastIndexOf("."));
    }
    
    /**
     * Method to get the selected image. Can be used by other components to get 
     * the reference to the selected image.
     * 
     * @return a <code>java.awt.Image</code> object which reflects the selected 
     *         image, or null if no image was selected.
     */
    public Image getSelectedImage() {
       
        // The file is decoded on every call, so each call returns a new Image read from disk.
        if (null != selectedImageFile ) {
            try {
                return ImageIO.read(selectedImageFile.getURL());
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
                return null;
            }
        } else {
            return null;
        }
    }
    
    /**
     * Returns the name with its extension of the selected image.
     * 
     * @return a string in the form {image name.ext}.
     */
    public String getSelectedImageName() {
        if (null != selectedImageFile) {
            return selectedImageFile.getNameExt();
        } else {
            // An empty string, not null, means that nothing is selected.
            return "";
        }
    }
    
    /*
     * Private method: saves a new background in the library.
     * 
     * @param f a reference to the file to be saved.
     */
    private void saveNewBackground(File f) { 
         try {
            //Open the new file as an image.
            FileObject fo = FileUtil.toFileObject(f);
            // The type is guessed from the file name only. A name with no known type yields null,
            // and contains then throws, which lands in the catch below.
            if (ImageNodeChildFactory.getMimeType(fo.getURL().toString()).contains("image")) {
                // ImageIO.read returns null for formats it cannot decode, and source.getWidth
                // would then throw.
                BufferedImage source = ImageIO.read(fo.getURL());

                //Image is a valid one, write it in the local directory.
                File out = new File(root, getFileWithoutExtension(fo.getNameExt()) + ".gif");
                //Calculate the scaled factor.
                int w = source.getWidth();
                int h = source.getHeight();
                // Worked example for a 960x508 source: widthFactor is 508/960 = 0.529 and
                // heigthFactor is 960/508 = 1.89. Both are computed before any bound changes w or
                // h.
                float widthFactor = ((float)h)/w;//you want to multiply this to the width in order to get your height
                float heigthFactor = ((float)w)/h;//you want to multiply this to the height in order to get your width

                int w2 = 0;
                int h2 = 0;
                int w3 = 0;
                int h3 = 0;
                
                // Backgrounds are bounded to 480x254. Smaller images keep their size, and the user
                // is not notified.
                if (w > 480 || h > 254) {
                    if (w > 480) {
                        w2 = 480;
                        h2 = Math.round(w2 * widthFactor);
                    } else {
                        w2 = w;
                        h2 = Math.round(w2 * widthFactor);
                    }
                    
                    if (h > 254) {
                        h3 = 254;
                        w3 = Math.round(h3 * heigthFactor);
                    } else {
                        h3 = h;
                        w3 = Math.round(h3 * heigthFactor);
                    }
                    //Prefer the height-based size if it fits the limits
                    if ( w3 <=480 && h3 <= 254 ) {
                        w = w3;
                        h = h3;
                    } else {
                        w = w2;
                        h = h2;
                    }
                    //Notify the user that the image was resized
                    NotifyDescriptor.Message msg = new NotifyDescriptor.Message(NbBundle.getMessage(ImageLibrary.class, "WRN_BigFile"), NotifyDescriptor.INFORMATION_MESSAGE);
                    DialogDisplayer.getDefault().notify(msg);
                    
                }

                // Some readers return TYPE_CUSTOM (0) from getType, which this BufferedImage
                // constructor rejects, so such images are scaled into an ARGB image.
                BufferedImage scaledImage = new BufferedImage(w, h, source.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : source.getType());  
                Graphics2D graphics2D = scaledImage.createGraphics();  
                graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC); 
                // The fully transparent colour fills any pixels the source leaves transparent
                // before drawing.
                graphics2D.drawImage(source, 0, 0, w, h, new Color(1,1,1,0), null);  
                graphics2D.dispose();  

                System.out.println(ImageIO.write(scaledImage, "gif", out));
            }
        } catch (Exception ex) {
            System.out.println("ECCEZIONE");
            Exceptions.printStackTrace(ex);
        }
    }
    
    /*
     * Private method: save the selected symbol in a new file, adding it in the
     * library.
     * 
     * @param f a reference to the file to be saved.
     */
    private void saveNewSymbol(File f) {
        try {
            //Open the new file as an image.
            FileObject fo = FileUtil.toFileObject(f);
            if (ImageNodeChildFactory.getMimeType(fo.getURL().toString()).contains("image")) {
                BufferedImage source = ImageIO.read(fo.getURL());

                //Image is a valid one, write it in the local directory.
                File out = new File(root, getFileWithoutExtension(fo.getNameExt()) + ".png");
                //Calculate the scaled factor.
                int w = source.getWidth();
                int h = source.getHeight();
                // Symbols fit a 50x50 box and keep their aspect ratio by scaling the longer side
                // to 50. For example, 200x100 becomes 50x25. Square images take the else branch.
                if (w > 50 || h > 50) {
                    if (w > h) {
                        float factor = ((float)h)/w;
                        w = 50;
                        h = Math.round(50 * factor);
                    } else {
                        float factor = ((float)w)/h;
                        h = 50;
                        w = Math.round(50 * factor);
                    }
                }

                BufferedImage scaledImage = new BufferedImage(w, h, source.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : source.getType());  
                Graphics2D graphics2D = scaledImage.createGraphics();  
                graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC); 
                graphics2D.drawImage(source, 0, 0, w, h, null);  
                graphics2D.dispose();  

                System.out.println(ImageIO.write(scaledImage, "png", out));
            }
        } catch (Exception ex) {
            System.out.println("ECCEZIONE");
            Exceptions.printStackTrace(ex);
        }
    }
    
    private void jButton1ActionPerformed(ActionEvent evt) {
        //Ask the user to choose a file.
        final JFileChooser ch = new JFileChooser(root);
        ch.setDialogType(JFileChooser.OPEN_DIALOG);
        ch.setDialogTitle(NbBundle.getMessage(ImageLibrary.class, "SELECT AN IMAGE"));
        // Directories are selectable too. A directory reaches the save methods, where a missing
        // extension or MIME type ends in the caught exception.
        ch.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        ch.setFileFilter(new ImageFilter());
        File f = ch.showOpenDialog(this) == JFileChooser.APPROVE_OPTION ? ch.getSelectedFile() : null;

        if (null != f) {
            // Only the two known kinds save anything. Any other libraryKind still refreshes the
            // view below.
            if (libraryKind == LIBRARY_KIND_SYMBOLS) {
                saveNewSymbol(f);
            }
            if (libraryKind == LIBRARY_KIND_BACKGROUNDS) {
               saveNewBackground(f);
            } 
        }
        //Refresh the explorer manager.
        f = null;
        // The listener is detached while the root context is replaced, so selection events from
        // the old tree do not reach propertyChange. It is reattached afterwards. This is the same
        // order as in updateManager.
        manager.removePropertyChangeListener(this);
        try {
            // A new factory is built so createKeys runs again and lists the file just written.
            manager.setRootContext(new AbstractNode(Children.create(new ImageNodeChildFactory(root.getAbsolutePath()), true)));
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        manager.addPropertyChangeListener(this);
    }


    /**
     * The explorer manager for this class.
     */
    @Override
    public ExplorerManager getExplorerManager() {
        return manager;
    }

    /**
     * Listener for ExplorerManager changes.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (ExplorerManager.PROP_SELECTED_NODES.equals(evt.getPropertyName())) {
            if (manager.getSelectedNodes().length > 0) {
                // Only the first selected node is used when several are selected.
                FileObject fo = manager.getSelectedNodes()[0].getLookup().lookup(FileObject.class);
                if (fo != null) {
                    selectedImageFile = fo;
                    try {
                        // ImageIO.read can return null for unreadable content, and setImage then
                        // throws when it sizes the panel.
                        Image img = ImageIO.read(fo.getInputStream());
                        ((PaintPanel)pnlPreview).setImage(img);
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                    
                } else {
                    selectedImageFile = null;
                }
            } else {
                selectedImageFile = null;
            }
        }
    }
    
    //Custom JPanel to paint the selected image.
    private class PaintPanel extends JPanel {
    @Override
    public void paint(Graphics g) {
        super.paint(g);
        if (_img != null) {
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // The image is centred. When it is larger than the panel, the offset is negative and
            // the image is clipped evenly on both sides.
            g.drawImage(_img, (this.getWidth() - _img.getWidth(null)) / 2, (this.getHeight() - _img.getHeight(null)) / 2, null);
        }
    }
    
    private Image _img = null;
    
    public void setImage(Image img) {
        _img = img;
        // The preferred size equals the image size so the enclosing scroll pane can scroll large
        // images. The image must not be null here.
        setPreferredSize(new Dimension(_img.getWidth(null), _img.getHeight(null)));
        revalidate();
        repaint();
    }
    
     public Image getImage() {
         return _img;
     }
}

    private IconView ivImages;
    private JButton jButton1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JSplitPane jSplitPane1;
    private JLabel lblTitle;
    private JPanel pnlPreview;

    
}
