/*
 * Static helpers that ask the user, through Swing and NetBeans dialogs, where to save a file, and
 * return the path to use. getFileName asks for a folder and returns a config.bti path inside it.
 * On cancel or error it falls back to a "program" folder under the netbeans.user directory, or
 * under user.home when that property is unset. getTemplateFileName asks for a name and maps it to
 * a .ktm file in TemplateManager.TEMPLATE_PATH, or returns null on cancel. getPrintFileName asks
 * for an XML file and adds the .xml extension when it is missing, using getExtension both in its
 * filter and in that check.
 */
package org.pelvabex.ksenia.lares.windows;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import org.pelvabex.ksenia.lares.TemplateManager;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class FileChooser {

    public static String getFileName() {
        String destinationFolder = "";

        // The dialog opens in the netbeans.user directory, or in user.home when that system
        // property is not set.
        JFileChooser fc = new JFileChooser(System.getProperty("netbeans.user", System.getProperty("user.home")));
        fc.setDialogTitle(NbBundle.getMessage(FileChooser.class, "MSG_SelectDestinationFolder"));
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        try {
            if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
                // getCanonicalPath can throw IOException; that case is sent to the same fallback
                // folder as a cancel.
                destinationFolder = fc.getSelectedFile().getCanonicalPath();
            } else {
                // Cancel or close still yields a usable path: with netbeans.user set to /u, the
                // method returns /u/program/config.bti.
                destinationFolder = System.getProperty("netbeans.user", System.getProperty("user.home")) + File.separator + "program";
            }
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            destinationFolder = System.getProperty("netbeans.user", System.getProperty("user.home")) + File.separator + "program";
        }

        // The file name is always appended, so callers get a file path and never the bare folder.
        return destinationFolder + File.separator + "config.bti";
    }

    public static File getTemplateFileName() {
        File destinationFile = null;

        NotifyDescriptor.InputLine il = new NotifyDescriptor.InputLine("template", "Template name");
        if (DialogDisplayer.getDefault().notify(il) == DialogDescriptor.OK_OPTION) {
            // The typed text goes into the path unchanged, so "alarm" becomes
            // TEMPLATE_PATH/alarm.ktm.
            String name = il.getInputText();

            File dir = new File(TemplateManager.TEMPLATE_PATH);
            // Creates the template folder and any missing parents before the path is handed out;
            // an existing folder is left as is, and the boolean result is not checked.
            dir.mkdirs();

            destinationFile = new File(TemplateManager.TEMPLATE_PATH + File.separator + name + ".ktm");

            return destinationFile;
        } else {
            // Cancel returns null, so callers must check for it before using the result.
            return null;
        }
    }
    
        public static File getPrintFileName() {
        File destinationFile = null;

        JFileChooser fc = new JFileChooser(System.getProperty("netbeans.user", System.getProperty("user.home")));
        fc.setDialogTitle("Salva file XML con nome");
        // Directories stay selectable so the user can move through folders; a selected folder gets
        // ".xml" appended below like any other name.
        fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        fc.setFileFilter(new FileFilter() {
            public boolean accept(File f) {
                // Folders always pass so they remain navigable; files pass when their extension is
                // xml in any letter case.
                return getExtension(f).toLowerCase().equals("xml") || f.isDirectory();
            }

            @Override
            public String getDescription() {
                return "File XML";
            }
        });

        try {
            if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
                destinationFile = fc.getSelectedFile();
            } else {
                destinationFile = null;
            }
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
            destinationFile = null;
        }

        if (destinationFile == null) {
            return null;
        }

        // "report" becomes "report.xml", while "report.XML" is returned unchanged because the
        // comparison ignores case.
        if(getExtension(destinationFile).toLowerCase().equals("xml")) {
            return destinationFile;
        }
        else {
            return new File(destinationFile.getAbsolutePath() + ".xml");
        }
    }

    /**
     * Returns the lower-cased text after the last dot, or "" when there is no dot, when the dot is
     * the first character (".xml"), or when it is the last ("name."); for example "a.tar.XML"
     * gives "xml".
     */
    public static String getExtension(File f) {
        String
                ext = "";
        String
                s = f.getName();
        int
                i = s.lastIndexOf('.');

        if (i
                > 0
                && i
                < s.length()
                - 1) {

            ext = s.substring(i + 1).toLowerCase();

        }
        return
                ext;
    }
}
