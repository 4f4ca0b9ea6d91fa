/*
 * Keeps a shared list of custom zone balances, refilled on a background thread from the .kzb files
 * in the balances folder.
 */
package org.pelvabex.ksenia.xml;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import org.pelvabex.ksenia.lares.windows.FileChooser;

public class ZoneBalanceLoader {
    /**
     * The loader thread clears and refills this list while holding its lock, so readers that
     * synchronize on it never see a half-loaded list.
     */
    public static final List<ZoneBalance> customBalances = new ArrayList<ZoneBalance>();
    
    public static void loadCustomBalances() {
        // Returns at once, and the list is filled later; each call starts a new thread.
        new Thread(internalHandle).start();
    }
    
    private static Runnable internalHandle = new Runnable() {

        @Override
        public void run() {
            synchronized (customBalances) {
                customBalances.clear();
                File dir = new File(ZoneBalance.CUSTOM_BALANCES_PATH);
                // Creates the folder when it is missing, so listFiles has a directory to read.
                dir.mkdirs();
                File[] lista = dir.listFiles(new FileFilter() {

                    @Override
                    public boolean accept(File pathname) {
                        // Directories pass the filter, but getFromFile cannot open a directory and
                        // returns null for it, so none is added.
                        if (pathname.isDirectory()) {
                            return true;
                        }
                        String extension = FileChooser.getExtension(pathname);
                        if (extension != null) {
                            if (extension.equals("kzb")) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                        return false;
                    }
                    });
                for (File f : lista) {
                    ZoneBalance zb = ZoneBalance.getFromFile(f);
                    // Files that fail to parse or carry another version are skipped.
                    if (zb != null) {
                        customBalances.add(zb);
                    }
                }
            }
        }
    };
}
