/*
 * Builds the child nodes for one folder of images. createKeys keeps each plain file whose name
 * maps to an image MIME type and which ImageIO can decode. createNodeForKey wraps each such file
 * in a leaf node that shows the file name and a 32x32 scaled copy as its icon.
 */
package org.pelvabex.ksenia.webserver.maps.images.library;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.List;

import javax.imageio.ImageIO;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.lookup.Lookups;

public class ImageNodeChildFactory extends ChildFactory<FileObject> {

    private String root;

    /**
     * Guesses the type from the file name in the URL alone, using the JDK's name map; the content
     * is never read, and the result is null for an unknown extension.
     */
    public static String getMimeType(String fileUrl) throws IOException {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        return fileNameMap.getContentTypeFor(fileUrl);
    }
    
    public ImageNodeChildFactory(String root) throws IOException {
        this.root = root; 
    }

    @Override
    protected boolean createKeys(List<FileObject> toPopulate) {
        //Get root file.
        try {
            // Syncs the file system view with the disk so that files written directly to the
            // folder appear in the listing.
            FileUtil.refreshAll();
            // Returns the folder, creating it when absent, so a missing library lists no images
            // instead of failing.
            FileObject rootFolder = FileUtil.createFolder(new File(root));
            //List and read all files inside the folder.
            for(FileObject f : rootFolder.getChildren()) {
                if (!f.isFolder()) {
                    // The name-based MIME check filters cheaply first. Then the full decode drops
                    // files ImageIO cannot read. Files with no known MIME type are skipped.
                    String mimeType = getMimeType(f.getURL().toString());
                    if (mimeType != null && mimeType.contains("image")) {
                        try {
                            Image image = ImageIO.read(f.getURL());
                            if (image != null) {
                                toPopulate.add(f);
                            }
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }
                }
            }
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        // True tells ChildFactory the key list is complete after this single pass.
        return true;
    }
    
    @Override
    protected Node createNodeForKey(FileObject key) {
        return new ImageNode(key);
    }
    
    private class ImageNode extends AbstractNode {
        private Image cachedImg;
        
        public ImageNode(FileObject fo) {
            // The lookup carries the FileObject so selection listeners can get the file back from
            // the node.
            super(Children.LEAF, Lookups.singleton(fo));
            setDisplayName(fo.getNameExt());
            try {
                cachedImg = ImageIO.read(fo.getURL());
                // If decoding fails, the exception is caught below and the icon stays null.
                cachedImg = cachedImg.getScaledInstance(32, 32, Image.SCALE_AREA_AVERAGING);
            } catch (Exception ex) {
                System.out.println("ERROR!");
            }
        }
        
        @Override
        public Image getIcon(int type) {
            return cachedImg;
        }
    } 
}
