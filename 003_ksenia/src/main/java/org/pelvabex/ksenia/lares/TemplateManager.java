package org.pelvabex.ksenia.lares;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.pelvabex.ksenia.database.installer.Installer;
import org.pelvabex.ksenia.lares.windows.FileChooser;
import org.openide.modules.InstalledFileLocator;
import org.openide.util.NbPreferences;

/**
 * Finds the panel templates (.ktm files). The user's templates live in the data folder under
 * templates/&lt;language&gt; (where the installer copies the shipped ones and where "save as
 * template" writes); the shipped ones stay in the installation under modules/lib/templates.
 */
public final class TemplateManager {

    public static final String TEMPLATE_EXTENSION = "ktm";

    /**
     * The folder the new-device wizard lists and watches: &lt;DatabasePath&gt;/templates/&lt;lang&gt;.
     */
    public static String TEMPLATE_PATH = NbPreferences.forModule(Installer.class).get("DatabasePath", null)
            + File.separator + "templates" + File.separator + LanguageManager.getCurrentLanguage();

    private TemplateManager() {
    }

    /**
     * Every template in TEMPLATE_PATH, sorted by name.
     */
    public static List<TemplateFile> getAvailableTemplates() {
        return listTemplates(new File(TEMPLATE_PATH));
    }

    /**
     * The templates shipped with the program for the current language, sorted by name; empty when
     * none is installed.
     */
    public static List<TemplateFile> getDefaultTemplates() {
        // locate returns null when the folder is not installed, and listTemplates turns that into
        // an empty list.
        File dir = InstalledFileLocator.getDefault().locate("modules/lib/templates/" + LanguageManager.getCurrentLanguage(),
                "org.pelvabex.ksenia.lares.templates", false);
        return listTemplates(dir);
    }

    private static List<TemplateFile> listTemplates(File dir) {
        List<TemplateFile> result = new ArrayList<TemplateFile>();
        if (dir == null) {
            return result;
        }
        // listFiles returns null when dir is not a readable directory.
        File[] files = dir.listFiles();
        if (files == null) {
            return result;
        }
        // Files sort by path name, so templates in one folder come out in name order. Case
        // handling follows the platform.
        Arrays.sort(files);
        for (File f : files) {
            // Subfolders and files with any other extension are skipped.
            if (f.isFile() && TEMPLATE_EXTENSION.equals(FileChooser.getExtension(f))) {
                result.add(new TemplateFile(f));
            }
        }
        return result;
    }
}
