package org.pelvabex.ksenia.communication;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/**
 * Dialogs shared by several modules.
 */
public class CommonDialogs {

    /**
     * Tells the user the Java heap ran out, with the heap limit in MB.
     */
    public static void showOutOfHeapMemoryDialog() {
        // Bytes to whole MB, rounded down: 536870912 gives 512.
        long maxMb = Runtime.getRuntime().maxMemory() / (1024 * 1024);
        // notifyLater returns at once, so this can be called off the event thread.
        DialogDisplayer.getDefault().notifyLater(new NotifyDescriptor.Message(
                NbBundle.getMessage(CommonDialogs.class, "MSG_OutOfHeapMemory", maxMb), NotifyDescriptor.ERROR_MESSAGE));
    }
}
