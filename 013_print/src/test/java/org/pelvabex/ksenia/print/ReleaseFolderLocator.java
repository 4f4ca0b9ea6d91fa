package org.pelvabex.ksenia.print;

import java.io.File;

import org.openide.modules.InstalledFileLocator;

/**
 * Test support: finds the files this module ships under modules/lib in src/main/release, as the
 * installed cluster holds them.
 */
public class ReleaseFolderLocator extends InstalledFileLocator {

    @Override
    public File locate(String relativePath, String codeNameBase, boolean localized) {
        // Resolved against the working directory, so tests must run from the module folder. Gives
        // null when the file is not there.
        File f = new File("src/main/release", relativePath).getAbsoluteFile();
        return f.exists() ? f : null;
    }
}
