/*
 * Tests the print module with inputs built by hand: section groups of GeneralSection entries
 * holding string, word and int subsections, wrapped in a GeneralDeviceProvider made with
 * java.lang.reflect.Proxy. Each test points netbeans.user at a new temporary directory, starts the
 * HTML report through HtmlDocument and runs the printing code. It then flushes the report and
 * searches the programmazione.htm read back from that directory. The phonebook test goes through
 * header, panel data and phonebook and then converts the HTML to PDF. The zone and wireless tests
 * print a single component and check its markup.
 */
package org.pelvabex.ksenia.print;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.openide.util.NbPreferences;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;

import static org.junit.Assert.*;

public class PrintRunnerTest {

    /** The phonebook of a panel printed as PrintRunner does: the HTML report, then the PDF. */
    @Test
    public void phonebookReportIsWrittenAndTurnedIntoAPdf() throws Exception {
        File home = Files.createTempDirectory("print-test").toFile();
        // Set first, because the report file checked below is read from this directory.
        System.setProperty("netbeans.user", home.getPath());
        GeneralSectionGroup phonebook = new GeneralSectionGroup("Phonebook");
        // Fifteen contacts with three string fields each. Only the first holds values and the rest
        // are empty strings, so the installer's name and number found in the HTML can only come
        // from contact 1.
        for (int i = 0; i < 15; i++) {
            GeneralSection entry = new GeneralSection(i, "Contact " + (i + 1), 2);
            entry.setIndex(i);
            String[] values = (i == 0) ? new String[]{"Installer", "+39000111222", "installer@example.com"} : new String[]{"", "", ""};
            for (int j = 0; j < 3; j++) {
                StringSubSection ss = new StringSubSection(32, j);
                ss.setValue(values[j]);
                entry.addSubSection(ss);
            }
            phonebook.addSection(entry);
        }
        List<GeneralSectionGroup> groups = new ArrayList<>();
        groups.add(phonebook);
        Customers customer = new Customers(1);
        customer.setName("Customer");
        customer.setCustomercode("000001");
        Devices data = new Devices(1);
        data.setCustomersIDcustomers(customer);
        // The proxy answers getSectionGroups, getData and getVersion. Any other method returns
        // "Panel" if its return type is String and null otherwise.
        GeneralDeviceProvider panel = (GeneralDeviceProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GeneralDeviceProvider.class}, (proxy, m, args) -> {
                    switch (m.getName()) {
                        case "getSectionGroups": return groups;
                        case "getData": return data;
                        case "getVersion": return "1.6.0";
                        default: return m.getReturnType() == String.class ? "Panel" : null;
                    }
                });
        File pdf = new File(home, "report.pdf");

        // the header line Tools > Options > Print stores
        NbPreferences.forModule(PrintsettingsPanel.class).put("LINE1", "Alarm Installer Ltd");
        // The order below is that of the whole report. creaHtml starts the file and printHeader
        // adds the header whose stored line is checked later. Panel data and phonebook follow,
        // then the closing tags are appended and the file is flushed before printPdf.
        HtmlDocument pd = new HtmlDocument();
        pd.creaHtml();
        HtmlDocument.printHeader();
        XMLLoad xmlLoad = new XMLLoad(panel);
        assertEquals(16, xmlLoad.getTipo());
        HtmlDocument.getCentrale(xmlLoad);
        Layout layout = new Layout(xmlLoad);
        layout.doJobPanelData(panel.getVersion(), panel.getDeviceNameBticino(), panel.getHardcodedDeviceName(), "000001", "Customer");
        // Fills the phonebook cache from xmlLoad before the two layout calls that print the
        // phonebook.
        CacheEvtPhonebook c = new CacheEvtPhonebook(xmlLoad, -1, null);
        c.creaCache();
        layout.defineLayoutRubrica();
        layout.doJobRubrica();
        // The closing tags are appended here. The flush pushes the whole text to the file before
        // it is read back and converted.
        HtmlDocument.getFileHtm().append("</div></body></html>");
        HtmlDocument.getFileHtm().flush();
        HtmlDocument.printPdf(pdf.getPath());

        String html = new String(Files.readAllBytes(new File(home, "programmazione.htm").toPath()), StandardCharsets.UTF_8);
        assertTrue(html.contains("Alarm Installer Ltd"));
        assertTrue(html.contains("Installer"));
        assertTrue(html.contains("+39000111222"));
        // The PDF may still be written after printPdf returns. Its length is polled every 100 ms
        // for up to 30 s, then a further 500 ms passes before the first four bytes are checked for
        // the %PDF signature.
        for (int i = 0; i < 300 && pdf.length() == 0; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(500);
        byte[] head = Files.readAllBytes(pdf.toPath());
        assertEquals("%PDF", new String(head, 0, 4, StandardCharsets.US_ASCII));
    }

    /** Zones: an analog zone (mode 33) lists its thresholds from the highest down, as its level icons run. */
    @Test
    public void analogZoneBalanceListsItsThresholdsFromTheHighest() throws Exception {
        System.setProperty("netbeans.user", Files.createTempDirectory("print-test").toFile().getPath());
        GeneralSectionGroup zones = new GeneralSectionGroup("Zones");
        GeneralSection zone = new GeneralSection(0, "Zone 1", 35);
        zone.setIndex(0);
        // mode 33, thresholds min/low/mid/max, the balance states, ..., zone type (field 15)
        String[] values = {"33", "10", "20", "30", "40", "byte values: 16 16 16 16 16 ", "", "", "", "", "", "", "", "", "", "0"};
        for (int j = 0; j < values.length; j++) {
            StringSubSection ss = new StringSubSection(32, j);
            ss.setValue(values[j]);
            zone.addSubSection(ss);
        }
        zones.addSection(zone);
        GeneralDeviceProvider panel = (GeneralDeviceProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GeneralDeviceProvider.class}, (proxy, m, args) ->
                        m.getName().equals("getSectionGroups") ? Collections.singletonList(zones)
                        : m.getReturnType() == String.class ? "Panel" : null);

        new HtmlDocument().creaHtml();
        HtmlDocument.setIndex(0);
        BalanceComponent balance = new BalanceComponent(new XMLLoad(panel));
        // setG receives 35, the same number the zone section was created with.
        balance.setG(35);
        balance.print();
        HtmlDocument.getFileHtm().flush();

        String html = new String(Files.readAllBytes(new File(System.getProperty("netbeans.user"), "programmazione.htm").toPath()), StandardCharsets.UTF_8);
        // Collects the numbers of the sMin, sBas, sMed and sMax spans in document order. Entered
        // as 10, 20, 30, 40 from min to max, they must print as 40, 30, 20, 10.
        Matcher m = Pattern.compile("id=\"s(?:Min|Bas|Med|Max)\">(\\d+)<").matcher(html);
        List<String> shown = new ArrayList<>();
        while (m.find()) {
            shown.add(m.group(1));
        }
        assertEquals("[40, 30, 20, 10]", shown.toString());
    }

    /** Wireless: each family's pass prints its devices; one with no serial yet is printed by name alone. */
    @Test
    public void wirelessDevicesArePrintedInTheirFamilies() throws Exception {
        System.setProperty("netbeans.user", Files.createTempDirectory("print-test").toFile().getPath());
        GeneralSectionGroup wireless = new GeneralSectionGroup("Wireless");
        // record, name, serial with the type in its top byte (as read from the panel, negative, or as typed), zone, aux 1
        Object[][] records = {{2, "Door", -2112736170L, 0}, {3, "Hall", 2214592510L, 0}, {4, "Garage", 2231374388L, 0},
            {5, "Window", -2097152002L, 1}, {66, "Keyfob", -2069115409L, 0}};
        for (Object[] r : records) {
            // Each record becomes a section of type 81. The name goes in field 1 and the serial,
            // as a 32-bit value, in field 2. The fourth record value goes into both field 4 and
            // field 5, and field 6 is 0.
            GeneralSection device = new GeneralSection((Integer) r[0], (String) r[1], 81);
            device.setIndex((Integer) r[0]);
            StringSubSection name = new StringSubSection(32, 1);
            name.setValue(r[1]);
            device.addSubSection(name).addSubSection(new Int32SubSection((Long) r[2], 2)).addSubSection(new WordSubSection((Integer) r[3], 4))
                    .addSubSection(new WordSubSection((Integer) r[3], 5)).addSubSection(new WordSubSection(0, 6));
            wireless.addSection(device);
        }
        GeneralDeviceProvider panel = (GeneralDeviceProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GeneralDeviceProvider.class}, (proxy, m, args) ->
                        m.getName().equals("getSectionGroups") ? Collections.singletonList(wireless)
                        : m.getReturnType() == String.class ? "Panel" : null);

        new HtmlDocument().creaHtml();
        WirelessComponent component = new WirelessComponent(new XMLLoad(panel));
        // setG receives 81, the number the device sections were created with.
        component.setG(81);
        component.print();
        HtmlDocument.getFileHtm().flush();

        String html = new String(Files.readAllBytes(new File(System.getProperty("netbeans.user"), "programmazione.htm").toPath()), StandardCharsets.UTF_8);
        // Door, Garage and Keyfob must follow the poli, nebula and opera labels. Window's fragment
        // closes its div right after the bold name, so no serial text is printed for it.
        assertTrue(html.contains("poli: </span>Door Num. serie: 123456"));
        assertTrue(html.contains("<div class=\"unum\"><div id=\"wire\"><span id=\"bold\">Hall</span>"));
        assertTrue(html.contains("<span id=\"bold\">Window</span> </div>"));
        assertTrue(html.contains("<br>2 - </div></div>"));
        assertTrue(html.contains("nebula: </span> Garage"));
        assertTrue(html.contains("opera: </span>Keyfob"));
    }
}
