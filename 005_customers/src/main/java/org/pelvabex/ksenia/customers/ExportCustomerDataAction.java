/*
 * Context action that exports data from a selected node that offers Exportable. It asks for a
 * target path in a file chooser filtered to .bcd and makes sure the chosen name ends in ".bcd"
 * before calling ExportData on it. The action is enabled when any selected node carries an
 * Exportable, and it runs on the calling thread.
 */
package org.pelvabex.ksenia.customers;

import java.io.File;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.pelvabex.ksenia.common.interfaces.Exportable;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.filesystems.FileUtil;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

public class ExportCustomerDataAction extends CookieAction {
    
    public ExportCustomerDataAction() {
        putValue(Action.SHORT_DESCRIPTION, NbBundle.getMessage(ExportCustomerDataAction.class, "DSC_ExportData"));
    }
    
    /**
     * MODE_ANY enables the action as soon as at least one selected node has an Exportable, even if
     * the others do not.
     */
    protected int mode() {
        return CookieAction.MODE_ANY;
    }
    
    @Override
    protected Class<?>[] cookieClasses() {
        return new Class[]{Exportable.class};
    }
    
    protected void performAction(Node[] nodes) {
        Exportable d = null;
        // The d==null test ends the loop after the first node that has an Exportable, so only that
        // one node is exported even when several are selected.
        for (int i=0; ((d==null)&&(i<nodes.length)); i++) {
            d = nodes[i].getLookup().lookup(Exportable.class);
            if (d!=null)
            {
                JFileChooser fc = new JFileChooser();
                fc.setDialogTitle(NbBundle.getMessage(ExportCustomerDataAction.class, "TTL_ChooseExportPath"));
        		// Directories can be picked as well; a chosen directory still has ".bcd" added to
        		// its path below.
        		fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

                FileNameExtensionFilter filter = new FileNameExtensionFilter(NbBundle.getMessage(ExportCustomerDataAction.class, "KseniaCustomerFile"), "bcd");
                fc.setFileFilter(filter);
                
                try
                {
                    // A cancelled or closed dialog leaves the method without exporting.
                    if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
                        
                        File selected = fc.getSelectedFile();
                        // The extension check is case-sensitive and looks only at the text after
                        // the last dot, so "data" becomes "data.bcd", "data.txt" becomes
                        // "data.txt.bcd" and "data.BCD" becomes "data.BCD.bcd".
                        if (!FileUtil.getExtension(selected.getAbsolutePath()).equals("bcd"))
                        {
                             selected = new File(selected.getAbsolutePath()+".bcd");
                        }
                        d.ExportData(selected);
                
                    }
                }
                catch (Exception ex)
                {
                    // Any failure during the export is reported here and not passed on to the
                    // caller.
                    Exceptions.printStackTrace(ex);
                }

            }
        }
    }

    public String getName() {
        return NbBundle.getMessage(ExportCustomerDataAction.class, "ACT_ExportData");
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("user_export.png");
    }

    @Override
    protected boolean asynchronous() {
        return false;
    }
};
