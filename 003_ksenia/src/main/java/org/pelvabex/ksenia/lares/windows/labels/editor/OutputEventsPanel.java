/*
 * Lists each event whose set or reset slots name one output, split over four Swing lists by the
 * two-bit state code the event stores for that slot: code 1 goes to the first list, 2 to the
 * second, 3 to the third and 0 to the fourth. A worker thread sorts all events with
 * shouldIncludeSection, then refills the four list models on the event dispatch thread. Dropping
 * an event on a list puts the output into a free slot of that event with the list's code. A double
 * click removes the output from the selected event. Both change the event's byte sub-sections in
 * place.
 */
package org.pelvabex.ksenia.lares.windows.labels.editor;

import java.awt.Font;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.lares.windows.OutColorLine;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class OutputEventsPanel extends javax.swing.JPanel {

    /**
     * One handler per list. Each writes its own state code (1, 2, 3 or 0) into the dropped event
     * and appends the new line to its own list's model.
     */
    private TransferHandler thOn, thOff, thToggle, thDown;
    /**
     * Supplies the full event group for each re-parse and is passed to every OutColorLine built
     * here.
     */
    private Lares localLares;
    /**
     * The output whose index is searched for and written into event slots; only its getIndex value
     * is used.
     */
    private GeneralSection theOut;

    /**
     * Creates new form OutputEventsPanel
     */
    public OutputEventsPanel(Lares localLares, GeneralSection theOut) {
        // Must run first, because it creates the JList fields that the following lines configure.
        initComponents();
        this.theOut = theOut;
        this.localLares = localLares;
        // Plain DefaultListModel instances are installed because the handlers, the worker thread
        // and the click handlers all cast the models to DefaultListModel.
        listActive.setModel(new DefaultListModel());
        listInactive.setModel(new DefaultListModel());
        listToggled.setModel(new DefaultListModel());
        listDown.setModel(new DefaultListModel());

        // The first argument is the state code stored for the output, so dropping an event on a
        // list gives it that list's meaning; the fourth list, for example, writes code 0.
        thOn = new OutputsOnTransferHandler(1, (DefaultListModel) listActive.getModel());
        thOff = new OutputsOnTransferHandler(2, (DefaultListModel) listInactive.getModel());
        thToggle = new OutputsOnTransferHandler(3, (DefaultListModel) listToggled.getModel());
        thDown = new OutputsOnTransferHandler(0, (DefaultListModel) listDown.getModel());

        listActive.setTransferHandler(thOn);
        listInactive.setTransferHandler(thOff);
        listToggled.setTransferHandler(thToggle);
        listDown.setTransferHandler(thDown);
        // Fills the lists straight away from the current events, on a background thread.
        this.parseEvents(localLares.getEvents());
    }
    /**
     * Set true by the worker when it starts and set false only after the event dispatch thread has
     * refilled the models, so it covers the whole refresh.
     */
    private boolean parsingEvents = false;
    /**
     * The most recent worker; it is null until the first parseEvents call.
     */
    private eventRunnable doParse;

    /**
     * Worker that sorts events away from the event dispatch thread. While scanning it only reads
     * the events, and it touches the Swing models only inside invokeLater.
     */
    public class eventRunnable extends Thread {

        /**
         * The event group to scan, fixed when the worker is built.
         */
        GeneralSectionGroup allEvents;

        public eventRunnable(GeneralSectionGroup allEvents) {
            this.allEvents = allEvents;
        }

        @Override
        public void run() {
            parsingEvents = true;
            final ArrayList<GeneralSection> outsOn = new ArrayList<>();
            final ArrayList<GeneralSection> outsOff = new ArrayList<>();
            final ArrayList<GeneralSection> outsToggle = new ArrayList<>();
            final ArrayList<GeneralSection> outsDown = new ArrayList<>();
            // Each event is tested against all four codes. shouldIncludeSection compares a single
            // two-bit field with the code, so an event lands in at most one list, and in none if
            // the output is in none of its slots.
            for (GeneralSection g : allEvents.getSections()) {
                // The slots of outputs this event sets and resets, plus the timer sub-section
                // whose second and third bytes hold the two-bit state codes for those slots.
                ByteArraySubSection outOn = ((ByteArraySubSection) g.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT));
                ByteArraySubSection outOff = ((ByteArraySubSection) g.getSubSection(Lares.SUB_EVENTS_RESET_OUTPUT));
                ByteArraySubSection tmrs = ((ByteArraySubSection) g.getSubSection(Lares.SUB_EVENTS_TIMER));
                if (shouldIncludeSection(theOut.getIndex(), outOn, outOff, tmrs, 1)) {
                    outsOn.add(g);
                }
                if (shouldIncludeSection(theOut.getIndex(), outOn, outOff, tmrs, 2)) {
                    outsOff.add(g);
                }
                if (shouldIncludeSection(theOut.getIndex(), outOn, outOff, tmrs, 3)) {
                    outsToggle.add(g);
                }
                if (shouldIncludeSection(theOut.getIndex(), outOn, outOff, tmrs, 0)) {
                    outsDown.add(g);
                }
            }
            // Results are collected in local lists first, so the Swing models are cleared and
            // refilled in one step on the event dispatch thread, where Swing components must be
            // changed.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    ((DefaultListModel) listActive.getModel()).clear();
                    ((DefaultListModel) listInactive.getModel()).clear();
                    ((DefaultListModel) listToggled.getModel()).clear();
                    ((DefaultListModel) listDown.getModel()).clear();
                    // Each line is tagged with the same code that selected it, so it matches the
                    // list it appears in.
                    for (GeneralSection g : outsOn) {
                        ((DefaultListModel) listActive.getModel()).addElement(new OutColorLine(g, 1, localLares));
                    }

                    for (GeneralSection g : outsOff) {
                        ((DefaultListModel) listInactive.getModel()).addElement(new OutColorLine(g, 2, localLares));
                    }

                    for (GeneralSection g : outsToggle) {
                        ((DefaultListModel) listToggled.getModel()).addElement(new OutColorLine(g, 3, localLares));
                    }
                    for (GeneralSection g : outsDown) {
                        ((DefaultListModel) listDown.getModel()).addElement(new OutColorLine(g, 0, localLares));
                    }
                    // Cleared only once the models hold the new content, so a parseEvents call
                    // made before this point still sees a refresh in progress.
                    parsingEvents = false;
                }
            });
        }
    }

    /**
     * Starts a new worker for the given events and interrupts one that is still running.
     * parsingEvents is tested first, so doParse is not read while it is still null on the first
     * call.
     */
    public void parseEvents(GeneralSectionGroup allEvents) {
        if (parsingEvents && doParse.isAlive()) {
            doParse.interrupt();
        }
        doParse = new eventRunnable(allEvents);
        doParse.start();
    }

    /**
     * Drop target for one list: type is the two-bit state code written for the output, and model
     * is the list model a new line is appended to.
     */
    public class OutputsOnTransferHandler extends TransferHandler {

        private int type;
        private DefaultListModel model;

        public OutputsOnTransferHandler(int type, DefaultListModel model) {
            this.type = type;
            this.model = model;
        }

        @Override
        public boolean importData(TransferSupport support) {
            try {
                // Only the event flavor is read. If it cannot be obtained, control goes to the
                // catch blocks and the drop returns false.
                LaresDragableSection lds = (LaresDragableSection) support.getTransferable().getTransferData(LaresDragableSection.DATA_FLAVOR_EVENT);
                ByteArraySubSection tmr = (ByteArraySubSection) lds.getSubSection(Lares.SUB_EVENTS_TIMER);
                // Current state codes of the four set slots, two bits per slot, with slot 0 in the
                // lowest bits.
                int bits = tmr.getByte2();
                // flag records that the output was placed in a slot. reset records that it was
                // first removed from a slot, which means another list may still show a stale line.
                boolean flag = false;
                boolean reset = false;
                ByteArraySubSection bass = (ByteArraySubSection) lds.getSubSection(Lares.SUB_EVENTS_RESET_OUTPUT);
                //cancellazione da reset
                for (int i = 0; i < 4; i++) {
                    // Every reset slot that holds this output is emptied by writing 255, before a
                    // new slot is chosen below.
                    if (bass.getByteAt(i) == theOut.getIndex()) {
                        bass.setByte(i, 255);
                        reset = true;
                    }
                }

                //cancellazione da set
                bass = (ByteArraySubSection) lds.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT);
                // Only the first set slot holding the output is emptied; the break stops the
                // search after it.
                for (int i = 0; i < 4; i++) {
                    if (bass.getByteAt(i) == theOut.getIndex()) {
                        bass.setByte(i, 255);
                        reset = true;
                        break;
                    }
                }

                //ricerca nel set
                if (!flag) {
                    for (int i = 0; i < 4; i++) {
                        // 255 marks an empty slot, and the byte is masked to its low eight bits
                        // before the comparison. The first empty slot is used.
                        if ((bass.getByteAt(i)&0xFF) == 255) {
                            bass.setByte(i, theOut.getIndex());
                            // Clears the two bits of slot i and writes the code there. Example:
                            // slot 2, bits 0xFF, type 2: 0xFF & 0xCF = 0xCF, then 0xCF | 0x20 =
                            // 0xEF, so bits 4 and 5 now read 10.
                            switch (i) {
                                case 0:
                                    bits &= 0xFC;
                                    bits |= type;
                                    break;
                                case 1:
                                    bits &= 0xF3;
                                    bits |= type << 2;
                                    break;
                                case 2:
                                    bits &= 0xCF;
                                    bits |= type << 4;
                                    break;
                                case 3:
                                    bits &= 0x3F;
                                    bits |= type << 6;
                                    break;
                            }
                            // The merged codes go back into the second timer byte, which is the
                            // byte shouldIncludeSection reads for set slots.
                            tmr.setByte2(bits);
                            flag = true;
                            // The new line is appended directly to this list, with no re-parse
                            // unless reset below triggers one.
                            OutColorLine line = new OutColorLine(lds, type, localLares);
                            model.addElement(line);
                            break;
                        }
                    }
                }

                //ricerca nel reset
                if (!flag) {
                    // Reached only when all four set slots are in use; the same slot search and
                    // bit layout are then applied to the reset slots.
                    bass = (ByteArraySubSection) lds.getSubSection(Lares.SUB_EVENTS_RESET_OUTPUT);
                    // The reset slots take their state codes from the third timer byte. The result
                    // below is written back with setByte3.
                    bits = tmr.getByte3();
                    for (int i = 0; i < 4; i++) {
                        if ((bass.getByteAt(i)&0xFF) == 255) {
                            bass.setByte(i, theOut.getIndex());
                            switch (i) {
                                case 0:
                                    bits &= 0xFC;
                                    bits |= type;
                                    break;
                                case 1:
                                    bits &= 0xF3;
                                    bits |= type << 2;
                                    break;
                                case 2:
                                    bits &= 0xCF;
                                    bits |= type << 4;
                                    break;
                                case 3:
                                    bits &= 0x3F;
                                    bits |= type << 6;
                                    break;
                            }
                            tmr.setByte3(bits);
                            flag = true;
                            OutColorLine line = new OutColorLine(lds, type, localLares);
                            model.addElement(line);
                            break;
                        }
                    }
                }
                // A re-parse rebuilds all four lists, so the line left in the list the event came
                // from disappears; it also replaces the line just appended.
                if (reset) {
                    parseEvents(localLares.getEvents());
                }
                // True is returned once the data has been read, whether or not a free slot was
                // found.
                return true;
            } catch (UnsupportedFlavorException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            return false;
        }

        @Override
        public boolean canImport(TransferSupport support) {
            // Only drags carrying an event section are accepted, so any other data is refused
            // before importData runs.
            return support.isDataFlavorSupported(LaresDragableSection.DATA_FLAVOR_EVENT);
        }
    }

    /**
     * Tells whether the event's code for outIndex equals state. Set slots are searched first, up
     * to getRango, and the first match decides using the second timer byte. Reset slots are
     * searched, using the third byte, only when no set slot matches. No match gives false.
     * Example: set slot 1 holds outIndex and byte2 is 0x27, so (0x27 & 0x0C) >> 2 = 1 and only
     * state 1 returns true.
     */
    public boolean shouldIncludeSection(int outIndex, ByteArraySubSection outs1, ByteArraySubSection outs2, ByteArraySubSection tmrs, int state) {
        //cerco corrispondenza con il set outputs
        int act = tmrs.getByte2();
        // outIndex is compared with the slot value masked to eight bits.
        for (int i = 0; i < outs1.getRango(); i++) {
            if ((outs1.getByteAt(i)&0xFF) == outIndex) {
                // 3 << i * 2 shifts by i*2, because multiplication binds tighter than the shift;
                // this picks out the two bits of slot i.
                return ((act & (3 << i * 2)) >> i * 2) == state;
            }
        }
        //cerco corrispondenza con il set reset
        act = tmrs.getByte3();
        // Searched only when the output sits in no set slot.
        for (int i = 0; i < outs2.getRango(); i++) {
            if ((outs2.getByteAt(i)&0xFF) == outIndex) {
                return ((act & (3 << i * 2)) >> i * 2) == state;
            }
        }
        // The output is in neither slot group, so the event belongs to no list.
        return false;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout of four columns, each a bold centred title above a scrolling list. The
        // columns hold, in order, the first, second, third and fourth list.
        jPanel4 = new JPanel();
        jScrollPane2 = new JScrollPane();
        listActive = new JList<>();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jScrollPane3 = new JScrollPane();
        listInactive = new JList<>();
        jScrollPane4 = new JScrollPane();
        listToggled = new JList<>();
        jScrollPane5 = new JScrollPane();
        listDown = new JList<>();
        lblDecrementedBy = new JLabel();

        // Each list gets a click listener that forwards to its handler below, where a double click
        // removes the output from an event.
        listActive.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                listActiveMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(listActive);

        jLabel6.setFont(jLabel6.getFont().deriveFont(jLabel6.getFont().getStyle() | Font.BOLD));
        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        // Title texts come from this class's resource bundle, looked up by key.
        jLabel6.setText(NbBundle.getMessage(OutputEventsPanel.class, "OutputEventsPanel.jLabel6.text")); // NOI18N

        jLabel7.setFont(jLabel7.getFont().deriveFont(jLabel7.getFont().getStyle() | Font.BOLD));
        jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel7.setText(NbBundle.getMessage(OutputEventsPanel.class, "OutputEventsPanel.jLabel7.text")); // NOI18N

        jLabel8.setFont(jLabel8.getFont().deriveFont(jLabel8.getFont().getStyle() | Font.BOLD));
        jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel8.setText(NbBundle.getMessage(OutputEventsPanel.class, "OutputEventsPanel.jLabel8.text")); // NOI18N

        listInactive.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                listInactiveMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(listInactive);

        listToggled.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                listToggledMouseClicked(evt);
            }
        });
        jScrollPane4.setViewportView(listToggled);

        listDown.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                listDownMouseClicked(evt);
            }
        });
        jScrollPane5.setViewportView(listDown);

        lblDecrementedBy.setFont(lblDecrementedBy.getFont().deriveFont(lblDecrementedBy.getFont().getStyle() | Font.BOLD));
        lblDecrementedBy.setHorizontalAlignment(SwingConstants.CENTER);
        lblDecrementedBy.setText(NbBundle.getMessage(OutputEventsPanel.class, "OutputEventsPanel.lblDecrementedBy.text")); // NOI18N

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // In these calls -1 is GroupLayout.DEFAULT_SIZE and -2 is PREFERRED_SIZE. The columns have
        // preferred widths of 124, 138, 114 and 146 and can grow without limit.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane2, -1, 124, Short.MAX_VALUE)
                    .addComponent(jLabel6, -1, 124, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane3, -1, 138, Short.MAX_VALUE)
                    .addComponent(jLabel7, -1, 138, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane4, -1, 114, Short.MAX_VALUE)
                    .addComponent(jLabel8, -1, 114, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(lblDecrementedBy, -1, 146, Short.MAX_VALUE)
                    .addComponent(jScrollPane5, -1, 146, Short.MAX_VALUE)))
        );
        // Titles keep their preferred height of 14, while the four lists share the remaining
        // height and stretch together.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel6, -2, 14, -2)
                    .addComponent(jLabel7, -2, 14, -2)
                    .addComponent(jLabel8, -2, 14, -2)
                    .addComponent(lblDecrementedBy, -2, 14, -2))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane4, -1, 96, Short.MAX_VALUE)
                    .addComponent(jScrollPane3, -1, 96, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, -1, 96, Short.MAX_VALUE)
                    .addComponent(jScrollPane5, -1, 96, Short.MAX_VALUE)))
        );

        // The outer layout only wraps jPanel4 so that it fills the panel; the parallel gaps of 540
        // and 116 set the panel's preferred width and height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 540, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jPanel4, -1, -1, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 116, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jPanel4, -1, -1, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * A double click removes the output from the selected event: every set and reset slot holding
     * its index becomes 255, and the line leaves this list. The timer state bits are left
     * unchanged.
     */
    private void listActiveMouseClicked(MouseEvent evt) {//GEN-FIRST:event_listActiveMouseClicked
        // Single clicks only select; removal needs a click count of two or more.
        if (evt.getClickCount() >= 2) {
            OutColorLine ocl = (OutColorLine) listActive.getSelectedValue();
            int outIndex = theOut.getIndex();

            ByteArraySubSection bass = (ByteArraySubSection) ocl.event.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT);
            for (int i = 0; i < 4; i++) {
                if (bass.getByteAt(i) == outIndex) {
                    bass.setByte(i, 255);
                }
            }
            bass = (ByteArraySubSection) ocl.event.getSubSection(Lares.SUB_EVENTS_RESET_OUTPUT);
            for (int i = 0; i < 4; i++) {
                if (bass.getByteAt(i) == outIndex) {
                    bass.setByte(i, 255);
                }
            }

            ((DefaultListModel) listActive.getModel()).removeElement(ocl);
            // Marks the click as consumed once the removal is done.
            evt.consume();
        }
    }//GEN-LAST:event_listActiveMouseClicked

    /**
     * The same removal as for the first list, applied to the line selected in the second list.
     */
    private void listInactiveMouseClicked(MouseEvent evt) {//GEN-FIRST:event_listInactiveMouseClicked
        if (evt.getClickCount() >= 2) {
            OutColorLine ocl = (OutColorLine) listInactive.getSelectedValue();
            int outIndex = theOut.getIndex();

            ByteArraySubSection bass = (ByteArraySubSection) ocl.event.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT);
            for (int i = 0; i < 4; i++) {
                if (bass.getByteAt(i) == outIndex) {
                    bass.setByte(i, 255);
                }
            }
            bass = (ByteArraySubSection) ocl.event.getSubSection(Lares.SUB_EVENTS_RESET_OUTPUT);
            for (int i = 0; i < 4; i++) {
                if (bass.getByteAt(i) == outIndex) {
                    bass.setByte(i, 255);
                }
            }

            ((DefaultListModel) listInactive.getModel()).removeElement(ocl);
            evt.consume();
        }
    }//GEN-LAST:event_listInactiveMouseClicked

    /**
     * The same removal as for the first list, applied to the line selected in the third list.
     */
    private void listToggledMouseClicked(MouseEvent evt) {//GEN-FIRST:event_listToggledMouseClicked
        if (evt.getClickCount() >= 2) {
            OutColorLine ocl = (OutColorLine) listToggled.getSelectedValue();
            int outIndex = theOut.getIndex();

            ByteArraySubSection bass = (ByteArraySubSection) ocl.event.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT);
            for (int i = 0; i < 4; i++) {
                if (bass.getByteAt(i) == outIndex) {
                    bass.setByte(i, 255);
                }
            }
            bass = (ByteArraySubSection) ocl.event.getSubSection(Lares.SUB_EVENTS_RESET_OUTPUT);
            for (int i = 0; i < 4; i++) {
                if (bass.getByteAt(i) == outIndex) {
                    bass.setByte(i, 255);
                }
            }

            ((DefaultListModel) listToggled.getModel()).removeElement(ocl);
            evt.consume();
        }
    }//GEN-LAST:event_listToggledMouseClicked

    /**
     * The same removal as for the first list, applied to the line selected in the fourth list.
     */
    private void listDownMouseClicked(MouseEvent evt) {//GEN-FIRST:event_listDownMouseClicked
        if (evt.getClickCount() >= 2) {
            OutColorLine ocl = (OutColorLine) listDown.getSelectedValue();
            int outIndex = theOut.getIndex();

            ByteArraySubSection bass = (ByteArraySubSection) ocl.event.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT);
            for (int i = 0; i < 4; i++) {
                if (bass.getByteAt(i) == outIndex) {
                    bass.setByte(i, 255);
                }
            }
            bass = (ByteArraySubSection) ocl.event.getSubSection(Lares.SUB_EVENTS_RESET_OUTPUT);
            for (int i = 0; i < 4; i++) {
                if (bass.getByteAt(i) == outIndex) {
                    bass.setByte(i, 255);
                }
            }

            ((DefaultListModel) listDown.getModel()).removeElement(ocl);
            evt.consume();
        }
    }//GEN-LAST:event_listDownMouseClicked
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel4;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JLabel lblDecrementedBy;
    /**
     * Generated raw JList fields, which is why their values are cast to OutColorLine.
     */
    private JList listActive;
    private JList listDown;
    private JList listInactive;
    private JList listToggled;
    // End of variables declaration//GEN-END:variables
}
