/*
 * Accepts every directory, so the chooser can browse into folders, and every file whose name ends
 * in one of the listed extensions, ignoring case.
 */
package org.pelvabex.ksenia.webserver.maps.images.library;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import org.openide.util.NbBundle;

/**
 * File chooser filter of the image library: folders and the image files it can read.
 */
public class ImageFilter extends FileFilter {

    private static final String[] EXTENSIONS = {".png", ".gif", ".jpg", ".jpeg", ".bmp"};

    @Override
    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        // Lowercasing makes "PHOTO.JPG" match ".jpg".
        String name = f.getName().toLowerCase();
        for (String ext : EXTENSIONS) {
            if (name.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getDescription() {
        return NbBundle.getMessage(ImageFilter.class, "LBL_ImageFiles");
    }
}
