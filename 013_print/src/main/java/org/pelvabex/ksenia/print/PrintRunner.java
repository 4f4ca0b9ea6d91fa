/*
 * Runs a full print job: it copies the configured logo next to the user settings, asks for a PDF
 * destination, then builds an HTML document section by section and converts it to PDF while a
 * progress handle advances. The PrintSections flags passed in with the device provider choose the
 * sections. Each chosen section calls a Layout define method and then a doJob method on the same
 * Layout, which shares one XMLLoad read from the provider. HTML accumulates in the buffer returned
 * by HtmlDocument.getFileHtm, so the order of the section blocks is the order of the printed
 * document.
 */
package org.pelvabex.ksenia.print;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * Esegue la stampa delle parti scelte dall'utente
 */
public class PrintRunner implements Runnable {

    /**
     * Source of the configuration data and of the header fields: version, device names, and
     * customer code and name.
     */
    private GeneralDeviceProvider panel;
    private PrintSections sections;

    public PrintRunner(GeneralDeviceProvider panel, PrintSections sections) {
        this.panel = panel;
        this.sections = sections;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // LOGO is the path saved by PrintsettingsPanel.store.
        String file = NbPreferences.forModule(PrintsettingsPanel.class).get("LOGO", "");
        File logoFile = new File(file);
        
        // Prova a copiare direttamente il logo, non è essenziale che sia fatto
        // dunque ignora tutti gli errori
        if (logoFile.exists()) {
            try {
                // The copy always lands in the NetBeans user directory, or the home directory when
                // that property is absent, under the fixed name logo.png whatever the source
                // format.
                File dest = new File(System.getProperty("netbeans.user", System.getProperty("user.home")) + File.separator + "logo.png");
                FileChannel source = new FileInputStream(file).getChannel();
                FileChannel destination = new FileOutputStream(dest).getChannel();
                 // transferTo copies the whole source channel to the destination in one call; an
                 // IOException only skips the logo, and printing continues.
                 source.transferTo(0, source.size(), destination); 
                 source.close();
                 destination.close();
            } catch (IOException ex) {
            }
           
        }
        
        // Removing the default accept-all filter leaves PDF as the only offered filter; cancelling
        // the dialog ends run without printing anything.
        JFileChooser jF = new JFileChooser();
        jF.removeChoosableFileFilter(jF.getFileFilter());
        jF.addChoosableFileFilter(new FileNameExtensionFilter("PDF Document ( *.pdf )", "pdf"));
        int choice = jF.showSaveDialog(null);
        if (choice == JFileChooser.APPROVE_OPTION) {

            ProgressHandle ph = ProgressHandleFactory.createHandle("Print");
            // Eleven steps are enough for every section: header, partitions, zones, main board, bus and
            // wireless take one each, outputs and phonebook two each, and the PDF one.
            ph.start(11);
            // avanzamento counts completed steps; each ph.progress call reports the current value
            // and then increments it, so the first report is 1.
            int avanzamento = 1;

            String pdf = jF.getSelectedFile().toString();
            
            // Adds the extension only when ".pdf" appears nowhere in the path, so "plan.pdf.old"
            // is kept as typed.
            if (!pdf.contains(".pdf")) pdf+=".pdf";

            try { // Create HTML document            
                HtmlDocument pd = new HtmlDocument();
                // creaHtml runs before printHeader and every section, all of which append to the
                // buffer read through getFileHtm.
                pd.creaHtml();

                HtmlDocument.printHeader();
                ph.progress(avanzamento++);

                XMLLoad xmlLoad = new XMLLoad(panel);                
                // getCentrale receives the loaded data before the Layout is built and before any
                // section prints.
                HtmlDocument.getCentrale(xmlLoad);
                
                Layout layout = new Layout(xmlLoad);
                
                layout.doJobPanelData(panel.getVersion(), panel.getDeviceNameBticino(), panel.getHardcodedDeviceName(), panel.getData().getCustomersIDcustomers().getCustomercode(),
                       panel.getData().getCustomersIDcustomers().getName());

                // Partitions and insertions share one flag and one progress step.
                if (sections.isPartizioni()) {
                    layout.defineLayoutPartizione();
                    layout.doJobPartizioni();
                    
                    layout.defineLayoutInserimento();
                    layout.doJobInserimenti();
                    
                    ph.progress(avanzamento++);                
                }                

                if (sections.isZone()) {
                    layout.defineLayoutZone();
                    layout.doJobZone();
                    ph.progress(avanzamento++);                
                }

                if (sections.isSchedaMadre()) {
                    layout.defineLayoutSchedaMadre();
                    layout.doJobSingle();
                    ph.progress(avanzamento++);  
                }

                if (sections.isBus()) {
                    layout.defineLayoutBus();
                    layout.doJobSingle();
                    ph.progress(avanzamento++);  
                }
                
                if (sections.isWireless()) {
                    layout.defineLayoutWireless();
                    layout.doJobSingle();
                    ph.progress(avanzamento++);  
                }

                if (sections.isUscite()) {
                    // The event cache is built before the outputs layout runs and counts as its
                    // own progress step.
                    CacheEvt c = new CacheEvt(xmlLoad, -1, null);
                    c.creaCache();
                    ph.progress(avanzamento++);
                    layout.defineLayoutUscite();
                    layout.doJob();
                    ph.progress(avanzamento++);
                }

                if (sections.isRubrica()) {
                    // RubricaComponent reads CacheEvtPhonebook.getCache() while printing, so this
                    // cache has to be filled before doJobRubrica.
                    CacheEvtPhonebook c = new CacheEvtPhonebook(xmlLoad, -1, null);
                    c.creaCache();
                    ph.progress(avanzamento++);
                    layout.defineLayoutRubrica();
                    layout.doJobRubrica();
                    ph.progress(avanzamento++);
                }

                // Closes the markup opened earlier; the PDF is written to the chosen path only
                // after every chosen section has appended.
                HtmlDocument.getFileHtm().append("</div></body></html>"); // Chiude il tutto
                HtmlDocument.printPdf(pdf);
                ph.progress(avanzamento++);
                StatusDisplayer.getDefault().setStatusText(NbBundle.getMessage(Layout.class, "MSG_Filepdfcreato"));
            } catch (IOException ex) {
                Logger.getLogger(PrintRunner.class.getName()).log(Level.SEVERE, null, ex);
            } catch (Exception ex) {
                Logger.getLogger(PrintRunner.class.getName()).log(Level.SEVERE, null, ex);
            } finally {
                // The handle is finished on success and on every caught error; errors only reach
                // the log, and the success status text is then skipped.
                ph.finish();
            }
        }

    }
}
