package org.pelvabex.ksenia.customers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.Exceptions;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.RequestProcessor;
import org.openide.util.actions.CallableSystemAction;

/**
 * Reads a ".bcd" file written by ExportCustomerDataAction: reading the CustomerData in it adds the
 * customer and its devices (CustomerData.readExternal).
 */
public final class ImportCustomerDataAction extends CallableSystemAction {

    /**
     * The chooser opens on the invoking thread, since asynchronous() is false. Only the file read
     * goes to the request processor.
     */
    public void performAction() {
        JFileChooser fc = new JFileChooser();
        fc.setDialogTitle(NbBundle.getMessage(ImportCustomerDataAction.class, "TTL_ChooseImportFile"));
        FileNameExtensionFilter filter = new FileNameExtensionFilter(NbBundle.getMessage(ImportCustomerDataAction.class, "KseniaCustomerFile"), "bcd");
        fc.setFileFilter(filter);
        if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            final File selected = fc.getSelectedFile();
            // read off the event thread, as the export writes, so the window stays drawn
            RequestProcessor.getDefault().post(new Runnable() {
                public void run() {
                    importData(selected);
                }
            });
        }
    }

    /**
     * Reads the one object in the file. The progress handle always finishes, and failures are only
     * printed, so the caller is not told of them.
     */
    static void importData(File file) {
        ProgressHandle ph = ProgressHandleFactory.createHandle(NbBundle.getMessage(ImportCustomerDataAction.class, "MSG_ImportData"));
        ph.start();
        // Every class named in the stream is checked before it is resolved. Only primitive arrays
        // and classes under java., org.pelvabex.ksenia. and org.eclipse.persistence. pass.
        try (ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file))) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // array names reduce to their element class; primitive arrays reduce to one letter;
                    // the entities carry EclipseLink's lazy collections, with their value holders and rows
                    String name = desc.getName().replaceFirst("^\\[+L?", "").replace(";", "");
                    // For example, "[[Ljava.lang.String;" becomes "java.lang.String", and "[B"
                    // becomes "B", a single letter, which passes.
                    if (name.length() != 1 && !name.startsWith("java.") && !name.startsWith("org.pelvabex.ksenia.")
                            && !name.startsWith("org.eclipse.persistence.")) {
                        // Thrown before the class is resolved. The catch below reports it and the
                        // import ends.
                        throw new InvalidClassException(desc.getName(), "Unexpected class in customer data file");
                    }
                    return super.resolveClass(desc);
                }
            }) {
            // The returned object is not kept, because reading it is what adds the customer.
            ois.readObject();
        } catch (Exception ex) {
            // Any failure during import is reported here and not rethrown.
            Exceptions.printStackTrace(ex);
        } finally {
            ph.finish();
        }
    }

    public String getName() {
        return NbBundle.getMessage(ImportCustomerDataAction.class, "ACT_ImportData");
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // Runs on the invoking thread, so the file chooser is shown there.
        return false;
    }
}
