/*
 * Builds, for one kind of configuration section at a time, a set of print components tied to fixed
 * group numbers of the loaded XMLLoad document, then writes them as HTML into HtmlDocument's
 * shared buffer. A defineLayout method must run first: it replaces genericContainer (or
 * evtContainer) and sets the title, and the zone layout also appends the legend. A matching doJob
 * method then walks the entries, sets HtmlDocument's static index that the components read, prints
 * the components held in Container's static list, and clears that list. The private static
 * break_page counter is shared by every instance and reset by most doJob methods when they finish.
 */
package org.pelvabex.ksenia.print;

import java.io.IOException;

import org.pelvabex.ksenia.section.general.GeneralSectionGroup;

public class Layout {

    /**
     * Replaced by every defineLayout method except defineLayoutEventi; it starts null, so any
     * doJob method that prints it throws NullPointerException unless a define call came first.
     */
    Container genericContainer;
    /**
     * Filled only by defineLayoutEventi, through addEvent rather than addComponent.
     */
    Container evtContainer;
    /** Main title of page (section name). */
    Title title = new Title();
    /** Legenda */
    Legenda legenda = new Legenda();
    /**
     * Source of every value and label; handed to each component built below.
     */
    XMLLoad doc;

    /** Inizializzo il layout. */
    public Layout(XMLLoad doc) throws IOException {
        this.doc = doc;
    }

    /**
     * Definisco il layout delle partizioni.
     * @throws IOException
     */
    public void defineLayoutPartizione() throws IOException {
        // Inizializzo le Label
        LabelComponent lblTempoIn = new LabelComponent(doc);
        // Label texts come from group 37, label numbers 1 to 6; in genericContainer below, each
        // label is placed right before its datum.
        lblTempoIn.setTesto(doc.getLabel(37, 1));
        lblTempoIn.setId("tempoinE");
        LabelComponent lblTempoOut = new LabelComponent(doc);
        lblTempoOut.setTesto(doc.getLabel(37, 2));
        lblTempoOut.setId("tempooE");
        LabelComponent lblWarning = new LabelComponent(doc);
        lblWarning.setTesto(doc.getLabel(37, 3));
        lblWarning.setId("warningE");
        LabelComponent lblPatrol = new LabelComponent(doc);
        lblPatrol.setTesto(doc.getLabel(37, 4));
        lblPatrol.setId("patrolE");
        LabelComponent lblNegligency = new LabelComponent(doc);
        lblNegligency.setTesto(doc.getLabel(37, 5));
        lblNegligency.setId("negligencyE");
        LabelComponent lblCycle = new LabelComponent(doc);
        lblCycle.setTesto(doc.getLabel(37, 6));
        lblCycle.setId("cycleE");
        // Inizializzo i Dati Partizioni
        NomePartizioneComponent datoEtichetta = new NomePartizioneComponent(doc);
        // All partition data read group 37, the same group that doJobPartizioni checks to skip
        // partitions with empty names; this component reads subsection 0 at HtmlDocument's
        // partition index.
        datoEtichetta.setG(37);
        datoEtichetta.setSs(0);
        datoEtichetta.setId("etichettaD");
        datoEtichetta.setOffsetSezione(null);
        DatoComponent datoTempoIn = new DatoComponent(doc);
        datoTempoIn.setG(37);
        datoTempoIn.setSs(1);
        datoTempoIn.setOffsetSezione(null);
        datoTempoIn.setId("tempoinD");
        DatoComponent datoTempoOut = new DatoComponent(doc);
        datoTempoOut.setG(37);
        datoTempoOut.setSs(2);
        datoTempoOut.setId("tempoouD");
        datoTempoOut.setOffsetSezione(null);
        DatoComponent negligency = new DatoComponent(doc);
        negligency.setG(37);
        negligency.setSs(3);
        negligency.setOffsetSezione(null);
        negligency.setId("negligencyD");
        DatoComponent cycle = new DatoComponent(doc);
        cycle.setG(37);
        cycle.setSs(4);
        cycle.setOffsetSezione(null);
        cycle.setId("cycleD");
        DatoComponent warning = new DatoComponent(doc);
        warning.setG(37);
        warning.setSs(5);
        warning.setOffsetSezione(null);
        warning.setId("warningD");
        DatoComponent patrol = new DatoComponent(doc);
        patrol.setG(37);
        patrol.setSs(6);
        patrol.setOffsetSezione(null);
        patrol.setId("patrolD");
        // resets
        BitComponent bitReset = new BitComponent(doc);
        // The reset flag is bit 0 of subsection 8 of the same group.
        bitReset.setG(37);
        bitReset.setSs(8);
        bitReset.setB(0);
        bitReset.setId("bitReset");
        //behaviors
        Offset[] offsetArray = new Offset[]{
            new Offset(Offset.OPERATORE_ADDIZIONE, 2742, null),
            new Offset(Offset.OPERATORE_ADDIZIONE, 2762, null),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 1344, null)),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 1, new Offset(Offset.OPERATORE_ADDIZIONE, 1344, null))),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 2322, null)),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 1, new Offset(Offset.OPERATORE_ADDIZIONE, 2322, null))),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 2362, null)),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 1, new Offset(Offset.OPERATORE_ADDIZIONE, 2362, null))),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 2402, null)),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 1, new Offset(Offset.OPERATORE_ADDIZIONE, 2402, null))),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 2442, null)),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 1, new Offset(Offset.OPERATORE_ADDIZIONE, 2442, null))),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 2482, null)),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 1, new Offset(Offset.OPERATORE_ADDIZIONE, 2482, null))),
            new Offset(Offset.OPERATORE_ADDIZIONE, 3971, null)
        };
        // Each Offset maps an integer n through calcola: the outer operation runs first and its
        // result feeds the nested one. The first two entries give n+2742 and n+2762. Each
        // following pair gives 2n+base and 2n+1+base; for example, n=3 with base 1344 gives 1350
        // and 1351 (3*2=6, then +1=7, then +1344). The last entry gives n+3971.
        EventContainer evcon = new EventContainer(doc, offsetArray);
        // addComponent returns the container, which allows the chain below: the partition name
        // first, then each label followed by its datum, then the reset bit and the event
        // container.
        genericContainer = new Container();
        genericContainer.addComponent(datoEtichetta).addComponent(lblTempoIn).addComponent(datoTempoIn).
                addComponent(lblTempoOut).addComponent(datoTempoOut).addComponent(lblWarning).addComponent(warning).
                addComponent(lblPatrol).addComponent(patrol).
                addComponent(lblNegligency).addComponent(negligency).
                addComponent(lblCycle).addComponent(cycle).
                addComponent(bitReset).
                addComponent(evcon);
        // Titolo
        title.setTitle(HtmlDocument.getStringFromBundle("LBL_Partizioni"));
    }

    /**
     * Definisco il layout degli eventi.
     * @throws IOException
     */
    public void defineLayoutEventi(int s) throws IOException {
        // Every component here gets group 34 and the caller's event number s, so one call
        // describes one event; a second call replaces evtContainer.
        OutStateComponent outStateA = new OutStateComponent(doc);
        outStateA.setG(34);
        outStateA.setS(s);
        outStateA.setSs(3);
        outStateA.setByteTimer(4);
        outStateA.setOutIndex(1);
        TimerComponent timer1 = new TimerComponent(doc);
        timer1.setG(34);
        timer1.setS(s);
        timer1.setSs(3);
        timer1.setIndexT(0);
        TimerComponent timer2 = new TimerComponent(doc);
        timer2.setG(34);
        timer2.setS(s);
        timer2.setSs(3);
        timer2.setIndexT(1);
        // The destinations read subsection 2 at index 0, and the arm request reads subsection 6 of
        // the same event.
        DestinationsComponent destinations1 = new DestinationsComponent(doc);
        destinations1.setG(34);
        destinations1.setS(s);
        destinations1.setSs(2);
        destinations1.setIndex(0);
        ArmRequestComponent arm1 = new ArmRequestComponent(doc);
        arm1.setG(34);
        arm1.setS(s);
        arm1.setSs(6);
        // bit
        BitEvtComponent bitCancCoda = new BitEvtComponent(doc);
        // The three flags are bits 0, 1 and 2 of subsection 7 of event s.
        bitCancCoda.setG(34);
        bitCancCoda.setSs(7);
        bitCancCoda.setB(0);
        bitCancCoda.setS(s);
        bitCancCoda.setId("canccoda");
        BitEvtComponent bitResetA = new BitEvtComponent(doc);
        bitResetA.setG(34);
        bitResetA.setSs(7);
        bitResetA.setB(1);
        bitResetA.setS(s);
        bitResetA.setId("reseta");
        BitEvtComponent bitResetMem = new BitEvtComponent(doc);
        bitResetMem.setG(34);
        bitResetMem.setS(s);
        bitResetMem.setSs(7);
        bitResetMem.setB(2);
        bitResetMem.setId("resetmem");

        // Added with addEvent in this order: destinations, output state, arm request, then the
        // three bits.
        evtContainer = new Container();
        evtContainer.addEvent(destinations1).addEvent(outStateA).addEvent(arm1).addEvent(bitCancCoda).addEvent(bitResetA).addEvent(bitResetMem);
    }

    /**
     * Definisco il layout delle Zone.
     * @throws IOException
     */
    public void defineLayoutZone() throws IOException {
        // Zone components read group 35. Several of them are given setS(0), but
        // LogicaInOutComponent and ModoComponent take the zone from HtmlDocument.getIndex(), which
        // doJobZone sets for each entry.
        BalanceComponent zone = new BalanceComponent(doc);
        zone.setG(35);
        zone.setS(0);
        ModoComponent modoCom = new ModoComponent(doc);
        // The mode is bit 27 of subsection 12; see ModoComponent.getModo.
        modoCom.setB(27);
        modoCom.setS(0);
        modoCom.setG(35);
        DatoZoneComponent desc = new DatoZoneComponent(doc);
        desc.setG(35);
        desc.setSs(11);
        PartitionMaskComponent partition = new PartitionMaskComponent(doc);
        partition.setB(0);
        partition.setG(35);
        partition.setS(0);
        LogicaInOutComponent logicaInOut = new LogicaInOutComponent(doc);
        logicaInOut.setG(35);
        logicaInOut.setS(0);
        TipoComponent tipo = new TipoComponent(doc);
        tipo.setG(35);
        AttributeComponent attribute = new AttributeComponent(doc);
        attribute.setG(35);
        CilciZoneComponent cicli = new CilciZoneComponent(doc);
        cicli.setG(35);
        cicli.setSs(6);

        NoteComponent note = new NoteComponent(doc);
        //behaviors
        Offset[] offsetArray = new Offset[]{
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 0, null)),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 1, new Offset(Offset.OPERATORE_ADDIZIONE, 0, null))),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 512, null)),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 1, new Offset(Offset.OPERATORE_ADDIZIONE, 512, null))),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 256, null)),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 1, new Offset(Offset.OPERATORE_ADDIZIONE, 256, null))),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 768, null)),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 1, new Offset(Offset.OPERATORE_ADDIZIONE, 768, null))),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 1024, null)),
            new Offset(Offset.OPERATORE_MOLTIPLICAZIONE, 2, new Offset(Offset.OPERATORE_ADDIZIONE, 1, new Offset(Offset.OPERATORE_ADDIZIONE, 1024, null)))
        };

        // The ten entries give 2n and 2n+1 for the bases 0, 512, 256, 768 and 1024, in that order.
        // For example, n=5 gives 10, 11, 522, 523, 266, 267, 778, 779, 1034 and 1035.
        EventContainer evcon = new EventContainer(doc, offsetArray);
        // The order is description, type, balance, mode, partitions, attributes, logic, cycles,
        // events and note. setLegenda at the end appends the legend HTML straight into
        // HtmlDocument during this call, so it lands before anything doJobZone writes.
        genericContainer = new Container();
        genericContainer.addComponent(desc).addComponent(tipo).addComponent(zone).addComponent(modoCom).
                addComponent(partition).addComponent(attribute).addComponent(logicaInOut).addComponent(cicli).addComponent(evcon).addComponent(note);
        // Titolo
        title.setTitle(HtmlDocument.getStringFromBundle("LBL_Zone"));
        //Legenda
        legenda.setLegenda();
    }

    /**
     * Definisco il layout scheda madre.
     * @throws IOException
     */
    public void defineLayoutSchedaMadre() throws IOException {
        // Like the bus, outputs, address-book and wireless layouts, this puts one component, bound
        // to one group, in a fresh container.
        SchedaMadreComponent schedaMadre = new SchedaMadreComponent(doc);
        schedaMadre.setG(40);
        schedaMadre.setS(0);
        genericContainer = new Container();
        genericContainer.addComponent(schedaMadre);
        // Titolo
        title.setTitle(HtmlDocument.getStringFromBundle("LBL_SchedaMadre"));
    }

    /**
     * Definisco il layout del bus.
     * @throws IOException
     */
    public void defineLayoutBus() throws IOException {
        BusComponent bus = new BusComponent(doc);
        bus.setG(30);
        genericContainer = new Container();
        genericContainer.addComponent(bus);
        // Titolo
        title.setTitle(HtmlDocument.getStringFromBundle("LBL_Bus"));
    }

    /**
     * Definisco il layout delle uscite.
     * @throws IOException
     */
    public void defineLayoutUscite() throws IOException {
        UscitaComponent uscita = new UscitaComponent(doc);
        // Group 39 is also the group whose subsection 0 doJob tests for 255 on each entry.
        uscita.setG(39);
        genericContainer = new Container();
        genericContainer.addComponent(uscita);
        // Titolo
        title.setTitle(HtmlDocument.getStringFromBundle("LBL_Uscite"));
    }

    /**
     * Definisco il layout della rubrica.
     * @throws IOException
     */
    public void defineLayoutRubrica() throws IOException {
        RubricaComponent rubrica = new RubricaComponent(doc);
        // Group 2 is the group doJobRubrica reads names from to decide which entries to print.
        rubrica.setG(2);
        genericContainer = new Container();
        genericContainer.addComponent(rubrica);
        // Titolo
        title.setTitle(HtmlDocument.getStringFromBundle("LBL_Rubrica"));
    }

    /**
     * Definisco il layout del tipo di inserimento.
     * @throws IOException
     */
    public void defineLayoutInserimento() throws IOException {
        // Carico il nome delle partizioni dalla sezioni generali.
        GeneralSectionGroup parts = doc.getSectionGroup(37);
        // parts (group 37) is passed to the header and to every row.
        genericContainer = new Container();
        // Add the title for columns headers
        InserimentoComponent header = new InserimentoComponent(doc, false, parts);
        // The header row is built with false and subsection -1, separate from the data rows.
        header.setG(38);
        header.setS(-1);
        genericContainer.addComponent(header);
        int count = 0;
        // Scans the 64 subsections of group 38 and adds a row only where the string at (38, i, 0)
        // is non-empty. The boolean alternates with the count of rows kept, not with i: if only
        // entries 0 and 5 are named, row 0 gets true and row 5 gets false.
        for (int i = 0; i < 64; i++) {
            String name = doc.getStringSubSectionValue(38, i, 0);
            if (!name.isEmpty()) {
                InserimentoComponent ins = new InserimentoComponent(doc, (count % 2) == 0, parts);
                ins.setG(38);
                ins.setS(i);
                count++;
                genericContainer.addComponent(ins);
            }
        }
        // Titolo
        title.setTitle(HtmlDocument.getStringFromBundle("LBL_Inserimenti"));

    }

    /**
     * Definisco il layout degli wireless sensor.
     * @throws IOException
     */
    public void defineLayoutWireless() throws IOException {
        WirelessComponent wireless = new WirelessComponent(doc);
        wireless.setG(81);
        wireless.setS(0);
        genericContainer = new Container();
        genericContainer.addComponent(wireless);
        // Titolo
        title.setTitle(HtmlDocument.getStringFromBundle("LBL_Wireless"));
    }

    /**
     * @throws IOException
     */
    public void doJob() throws IOException {
        // The loop bound is HtmlDocument.getSezioni().length. setIndex must come before both the
        // check and the print, because getVal and the components read HtmlDocument.getIndex().
        for (int i = 0; i < HtmlDocument.getSezioni().length; i++) {
            HtmlDocument.setIndex(i);
            // 255 marks an unused entry
            if (!doc.getVal(39, HtmlDocument.getIndex(), 0).equals("255")) {
                // Each printed entry increments the static break_page; stampaComponenti(0) never
                // resets it, so it returns to zero only after the loop.
                break_page++;
                genericContainer.printContainer();
                stampaComponenti(0);
            }
        }
        break_page=0;
        // Clearing Container's static list leaves it empty for the next layout.
        Container.getArrcomp().clear();
    }

    public void doJobRubrica() throws IOException {
        // Walks the HtmlDocument.getRubrica() entries. Names that are empty or equal to the
        // literal ECCEZIONE! are skipped, without counting or printing them.
        for (int i = 0; i < HtmlDocument.getRubrica().length; i++) {
            HtmlDocument.setIndex(i);
            String nome = (doc.getStringSubSectionValue(2, HtmlDocument.getIndex(), 0)).toString();
                if (nome.isEmpty() || nome.equals("ECCEZIONE!")) {
                    continue;
                } else {
            break_page++;
            genericContainer.printContainer();
            // Sezione 6 makes stampaComponenti reset break_page each time it reaches 6.
            stampaComponenti(6);
        }
        }
        Container.getArrcomp().clear();
        if (break_page == 0);
        break_page=0;
    }

    public void doJobZone() throws IOException {
        // The same walk as doJob, but it tests group 35 for 255 and prints with sezione 6.
        for (int i = 0; i < HtmlDocument.getSezioni().length; i++) {
            HtmlDocument.setIndex(i);
            // 255 marks an unused entry
            if (!doc.getVal(35, HtmlDocument.getIndex(), 0).equals("255")) {
                break_page++;
                genericContainer.printContainer();
                stampaComponenti(6);
            }
        }
        Container.getArrcomp().clear();
        if (break_page == 0);
        break_page=0;
    }
    /**
     * Private static, so it is shared by all Layout instances and kept between calls until a doJob
     * method resets it.
     */
    private static int break_page = 0;
    public void doJobPartizioni() throws IOException {
        // Uses i directly and sets HtmlDocument's partition index rather than the general one;
        // NomePartizioneComponent reads the partition index.
        for (int i = 0; i < HtmlDocument.getPartizioni().length; i++) {
                if (doc.getStringSubSectionValue(37,i,0).equals("")) {
                    continue;
                }else{
                break_page++;
                HtmlDocument.setIndexPartizioni(i);
                genericContainer.printContainer();
                // With sezione 3, break_page goes back to 0 after every third printed partition,
                // so it runs 1, 2, 0, 1, 2, 0.
                stampaComponenti(3);
        }
        }
        Container.getArrcomp().clear();
        if (break_page == 0);
        break_page=0;
    }
    /**
     * Writes one legend-style line with the panel identity. Each caller-supplied value passes
     * through HtmlDocument.getEncoded, while the bundle labels are appended as they are. It needs
     * no define call, since it doesn't touch genericContainer.
     */
    public void doJobPanelData(String version, String deviceName, String hardcodedName, String customerCode, String customerName) {
        HtmlDocument.setIndex(0);
        HtmlDocument.getFileHtm().append("<div class=\"legenda\"><span><b>"+HtmlDocument.getEncoded(hardcodedName)+" </b></span><span> | <b>"+HtmlDocument.getStringFromBundle("LBL_CustomerCode")+": "+HtmlDocument.getEncoded(customerCode) + "</b></span><span><b> "+HtmlDocument.getStringFromBundle("LBL_CustomerName")+" " + HtmlDocument.getEncoded(customerName) + "</b></span><span> | <b>" + HtmlDocument.getStringFromBundle("LBL_DeviceName") + " " + HtmlDocument.getEncoded(deviceName) +""
                + "</b></span></div>");
    }
    /**
     * Writes the key for the letters N, I, R, D and C, then prints the container's components
     * inside a single table, so defineLayoutInserimento must run first. Unlike the other doJob
     * methods, it leaves break_page as it is.
     */
    public void doJobInserimenti() throws IOException {
        HtmlDocument.setIndex(0);
        HtmlDocument.getFileHtm().append("<div class=\"legenda\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Legenda") + ": </span>"
                + "<span><b>" + HtmlDocument.getStringFromBundle("LBL_N") + "</b> - " + HtmlDocument.getStringFromBundle("LBL_NessunaAzione") + "</span>"
                + " | "
                + "<span><b>" + HtmlDocument.getStringFromBundle("LBL_I") + "</b> - " + HtmlDocument.getStringFromBundle("LBL_Inserisci") + "</span>"
                + " | "
                + "<span><b>" + HtmlDocument.getStringFromBundle("LBL_R") + "</b> - " + HtmlDocument.getStringFromBundle("LBL_Ritarda") + "</span>"
                + " | "
                + "<span><b>" + HtmlDocument.getStringFromBundle("LBL_D") + "</b> - " + HtmlDocument.getStringFromBundle("LBL_Disinserisci") + "</span>"
                + " | "
                + "<span><b>" + HtmlDocument.getStringFromBundle("LBL_C") + "</b> - " + HtmlDocument.getStringFromBundle("LBL_CommutaInserimento") + "</span>"
                + "</div>");
        genericContainer.printContainer();
        HtmlDocument.getFileHtm().append("<table style=\"width: 100%\">");
        // Components are printed here directly rather than through stampaComponenti, so break_page
        // is not updated and the closing tags are written explicitly.
        for (Component com : Container.getArrcomp()) {
            com.print();
        }
        HtmlDocument.getFileHtm().append("</table></div>");
        Container.getArrcomp().clear();
    }

    /**
     * A single pass at index 0, for layouts that print once rather than once per entry.
     */
    public void doJobSingle() throws IOException {
        Container.getArrcomp().size();
        for (int i = 0; i < 1; i++) {
            HtmlDocument.setIndex(i);
                genericContainer.printContainer();
                stampaComponenti(0);
        }
        Container.getArrcomp().clear();
        break_page=0;
    }

   
    /**
     * Prints every component in Container's static list, closes with </div>, then updates
     * break_page according to sezione: 3 resets it when it reaches 3, 6 resets it when it reaches
     * 6, and any other value leaves it alone. For example, with sezione 6, after the sixth printed
     * zone break_page is 6 and goes back to 0.
     */
    public void stampaComponenti(int sezione) {
        for (Component com : Container.getArrcomp()) {
            com.print();
        }
        HtmlDocument.getFileHtm().append("</div>");
        switch (sezione) {
            case 3:
                if (break_page == 3) {
                    break_page = 0;
                } 
            case 6:
                if (break_page == 6) {
                    break_page = 0;
                }
                break;
            default:
                break;
        }
    }
}
