/*
 * Asks the user for a destination folder and returns the path of the file gemino_p.ksi inside it.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class FileChooser {    
    public static String getFileName()
    {
        String destinationFolder="";
        // The dialog starts in the netbeans.user folder, or in the user's home when that property
        // is unset.
        JFileChooser fc = new JFileChooser(System.getProperty("netbeans.user", System.getProperty("user.home")));
        fc.setDialogTitle(NbBundle.getMessage(FileChooser.class, "MSG_SelectDestinationFolder"));
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        try {
            if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) 
            {
                destinationFolder=fc.getSelectedFile().getCanonicalPath();
            }
            else
            {
                // Cancelling, or an IOException from the canonical path, falls back to a program
                // subfolder of that start folder. With start folder D the result is
                // D/program/gemino_p.ksi.
                destinationFolder=System.getProperty("netbeans.user", System.getProperty("user.home")) + File.separator + "program";
            }
         } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
                destinationFolder=System.getProperty("netbeans.user", System.getProperty("user.home")) + File.separator + "program";
         }
      
        return destinationFolder + File.separator + "gemino_p.ksi";
    }
}
