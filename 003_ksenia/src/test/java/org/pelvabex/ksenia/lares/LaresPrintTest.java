/*
 * Prints part of a Lares 128 IP configuration: it builds the HTML report for the panel data,
 * partitions, insertions and zones, then turns the report into a PDF. The steps run in a fixed
 * order. creaHtml and printHeader open the document, XMLLoad reads the panel, and each
 * define/doJob pair of Layout appends one section. The test closes the HTML by hand, then checks
 * the report text and the PDF header.
 */
package org.pelvabex.ksenia.lares;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.*;
import org.junit.Test;
import org.pelvabex.ksenia.print.HtmlDocument;
import org.pelvabex.ksenia.print.Layout;
import org.pelvabex.ksenia.print.XMLLoad;

/** The configuration of a Lares 128 IP printed: the HTML report of the chosen sections, then the PDF. */
public class LaresPrintTest {

    @Test
    public void zonesAndPartitionsOfThePanelAreReportedAndTurnedIntoAPdf() throws Exception {
        // The shared data folder is also netbeans.user, and the report file programmazione.htm is
        // read back from there.
        File home = LaresTestSupport.database();
        System.setProperty("netbeans.user", home.getPath());
        Lares lares = LaresTestSupport.newLares(LaresTestSupport.customer("Print"), 3, 0, "Office");
        // The description of zone index 5 is set so that the report must carry it.
        lares.getZones().getSectionAtIndex(5).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).setValue("Warehouse door");
        File pdf = new File(home, "office.pdf");

        // what PrintRunner does for the sections Partitions and Zones once the PDF name is chosen
        new HtmlDocument().creaHtml();
        HtmlDocument.printHeader();
        XMLLoad xmlLoad = new XMLLoad(lares);
        // A panel made with wizard type 3 is read by XMLLoad as type 128.
        assertEquals(128, xmlLoad.getTipo());
        HtmlDocument.getCentrale(xmlLoad);
        Layout layout = new Layout(xmlLoad);
        // This writes the panel header, including the customer's code and name, so "Customer:
        // Print" appears in the report.
        layout.doJobPanelData(lares.getVersion(), lares.getDeviceNameBticino(), lares.getHardcodedDeviceName(),
                lares.getData().getCustomersIDcustomers().getCustomercode(), lares.getData().getCustomersIDcustomers().getName());
        layout.defineLayoutPartizione();
        layout.doJobPartizioni();
        layout.defineLayoutInserimento();
        layout.doJobInserimenti();
        layout.defineLayoutZone();
        layout.doJobZone();
        // This closes the markup that creaHtml and printHeader opened. The flush makes sure the
        // file is complete before it is read or converted.
        HtmlDocument.getFileHtm().append("</div></body></html>");
        HtmlDocument.getFileHtm().flush();
        HtmlDocument.printPdf(pdf.getPath());

        String html = new String(Files.readAllBytes(new File(home, "programmazione.htm").toPath()), StandardCharsets.UTF_8);
        assertTrue(html.contains("Customer: Print"));
        assertTrue(html.contains("Warehouse door"));
        // The loop waits up to 300 × 100 ms = 30 s for the PDF to get any bytes, then pauses a
        // further 500 ms so that more than the start has been written.
        for (int i = 0; i < 300 && pdf.length() == 0; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(500);
        // A PDF file begins with the four ASCII bytes "%PDF".
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, StandardCharsets.US_ASCII));
    }
}
