/*
 * Shows, in a list, the events whose destination bytes hold this panel's slot, and lets the user
 * add or remove events from that slot. The slot is stored as idx+1, and 255 marks a free
 * destination byte. parseEvents rebuilds the list from every event in localLares. A double-click
 * removes one event, the first button clears the slot from every event after a confirmation, the
 * second button delegates to LaresHelper, and drag and drop adds single events or whole groups.
 * The panel and the transfer handler mutate the same DefaultListModel, and each change flags
 * EventsDetailsTopComponent as modified.
 */
package org.pelvabex.ksenia.lares.events.editor;

import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.TransferHandler;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresHelper;
import org.pelvabex.ksenia.lares.nodes.FilteredEventsChildren;
import org.pelvabex.ksenia.lares.nodes.InternalEventNode;
import org.pelvabex.ksenia.lares.palette.EventsGroupNode;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.lares.windows.OutputPanel;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;

public class PhonebookEventsPanel extends javax.swing.JPanel {
    private Lares localLares;
    private PhonebookTransferHandler th;
    /**
     * Zero-based slot index, while the event bytes store idx+1: idx 2 matches a destination byte
     * of value 3.
     */
    private int idx;
    /** Creates new form PhonebookEventsPanel
     * @param panel */
    public PhonebookEventsPanel(Lares panel, int idx) {
        localLares = panel;
        this.idx = idx;
        initComponents();
        // Replaces the placeholder string model set in initComponents. parseEvents and the
        // transfer handler cast the model to DefaultListModel, and the handler below captures this
        // exact instance, so this line must come before it is built.
        listEvents.setModel(new DefaultListModel());        
        th = new PhonebookTransferHandler((DefaultListModel)listEvents.getModel());
        listEvents.setTransferHandler(th);
        parseEvents();
    }
    /**
     * Gathers the matching events first, then clears and refills the model, so the list order
     * follows the order of the events section.
     */
    private void parseEvents(){
        ArrayList<GeneralSection> dests = new ArrayList<GeneralSection>();
        for(GeneralSection g : localLares.getEvents().getSections()){
            ByteArraySubSection destinations = (ByteArraySubSection)g.getSubSection(Lares.SUB_EVENTS_DESTINATIONS);
            if (shouldIncludeSection(idx, destinations)) {
                dests.add(g);
            }
        }   
        ((DefaultListModel)listEvents.getModel()).clear();
        // Each line is built with type 0, so it renders with the plain, uncoloured branch of
        // toString.
        for(GeneralSection g : dests){       
            ((DefaultListModel)listEvents.getModel()).addElement(new OutColorLine(g, 0));
        }
    }

    /**
     * List entry wrapping an event; the JList shows its toString. Type 1, 2 or 3 picks a red, dark
     * green or blue font, and any other type gives plain HTML. The description is fetched from the
     * events manager by event index on every render, so it follows later edits to the event.
     */
    private class OutColorLine{
        private GeneralSection event;
        private int type;
        public OutColorLine(GeneralSection event, int type){
            this.event = event;
            this.type = type;
        }

        @Override
        public String toString(){
            switch (type){
                case 1:
                    return "<html><font color=\"ff0000\">" + localLares.getEventsManager().getAdvancedDescription(event.getIndex()) + "</font></html>";
                case 2:
                    return "<html><font color=\"005500\">" + localLares.getEventsManager().getAdvancedDescription(event.getIndex()) + "</font></html>";
                case 3:
                    return "<html><font color=\"0000ff\">" + localLares.getEventsManager().getAdvancedDescription(event.getIndex()) + "</font></html>";
                default:
                    return "<html>" + localLares.getEventsManager().getAdvancedDescription(event.getIndex()) + "</html>";
            }
        }
    }


        /**
     * Check if a section should be included or not in the list
     * @param index
     * @param dests
     * @return true if it matches the criteria
     */
    private boolean shouldIncludeSection(int index, ByteArraySubSection dests) {
        // Scans getRango() destination bytes. Masking with 0xff keeps only the low 8 bits, so the
        // value is compared as unsigned 0..255. For example, idx 4 matches a byte of 5.
        for (int i = 0; i < dests.getRango(); i++) {
            int dest = dests.getByteAt(i)    & 0xff;
            if (dest == index + 1) {
                return true;
            }
        }
        return false;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        listEvents = new javax.swing.JList();

        jLabel1.setText(org.openide.util.NbBundle.getMessage(PhonebookEventsPanel.class, "PhonebookEventsPanel.jLabel1.text")); // NOI18N

        jButton1.setText(org.openide.util.NbBundle.getMessage(PhonebookEventsPanel.class, "PhonebookEventsPanel.jButton1.text")); // NOI18N
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText(org.openide.util.NbBundle.getMessage(PhonebookEventsPanel.class, "PhonebookEventsPanel.jButton2.text")); // NOI18N
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        listEvents.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        listEvents.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        listEvents.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                listEventsMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(listEvents);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1)
                .addContainerGap())
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                    .addComponent(jButton2)
                    .addComponent(jButton1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void listEventsMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_listEventsMouseClicked
        // Two or more clicks remove the selected event from this slot.
        if(evt.getClickCount() >= 2){

                    OutColorLine oco = (OutColorLine)listEvents.getSelectedValue();
                    // A double-click with no selection changes nothing.
                    if (oco == null)
                        return;
                    int output = idx;
                    ByteArraySubSection bass = (ByteArraySubSection) oco.event.getSubSection(Lares.SUB_EVENTS_DESTINATIONS);                    
                    // Checks the first eight destination bytes and frees, by writing 255, every
                    // byte equal to idx+1, not just the first.
                    for(int i=0; i<8; i++){
                        if (bass.getByteAt(i)== output + 1)
                            bass.setByte(i,255);                   
                    }
                    ((DefaultListModel)listEvents.getModel()).removeElement(oco);
                    evt.consume();
                    EventsDetailsTopComponent.getDefault().setModified(true);
        }
    }//GEN-LAST:event_listEventsMouseClicked

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Adds the phonebook entries to the events and then rebuilds the list. The modified flag
        // is then set to true.
        LaresHelper.addPhonebookContactsToEvents(localLares, idx);
        parseEvents();
        EventsDetailsTopComponent.getDefault().setModified(true);
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Only a YES answer to the confirmation dialog changes any data.
        if(DialogDisplayer.getDefault().notify(new NotifyDescriptor.Confirmation(org.openide.util.NbBundle.getMessage(OutputPanel.class,"ConfermaPuliziaRubrica"))) == NotifyDescriptor.YES_OPTION){
            // For every event, each of the eight destination bytes equal to idx+1 becomes 255; for
            // example, with idx 0 every byte of value 1 is freed.
            for (GeneralSection g: localLares.getEvents().getSections()){
                ByteArraySubSection outs = (ByteArraySubSection)g.getSubSection(Lares.SUB_EVENTS_DESTINATIONS);
                if (outs.getByte0() == idx+1)
                        outs.setByte0(255);
                if (outs.getByte1() == idx+1)
                        outs.setByte1(255);
                if (outs.getByte2() == idx+1)
                        outs.setByte2(255);
                if (outs.getByte3() == idx+1)
                        outs.setByte3(255);
                if (outs.getByte4() == idx+1)
                        outs.setByte4(255);
                if (outs.getByte5() == idx+1)
                        outs.setByte5(255);
                if (outs.getByte6() == idx+1)
                        outs.setByte6(255);
                if (outs.getByte7() == idx+1)
                        outs.setByte7(255);
            }
            // Rebuilds the list so the events that were cleared disappear from it.
            parseEvents();
            // Runs only when the user confirmed.
            EventsDetailsTopComponent.getDefault().setModified(true);
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Accepts a single dragged event or a group of events and assigns this slot to each of them,
     * appending lines to the shared model.
     */
    private final class PhonebookTransferHandler extends TransferHandler {

        DefaultListModel model;

        public PhonebookTransferHandler(DefaultListModel model) {
            this.model = model;
        }

        @Override
        public boolean importData(TransferHandler.TransferSupport support) {
            try {
                ArrayList<LaresDragableSection> events = new ArrayList<LaresDragableSection> ();
                // The group flavor is expanded recursively into its events; any other payload is
                // read as a single event.
                if (support.getTransferable().isDataFlavorSupported(EventsGroupNode.eventGroupDataFlavor)) {
                    EventsGroupNode egn = (EventsGroupNode) support.getTransferable().getTransferData(EventsGroupNode.eventGroupDataFlavor);
                    events.addAll(getChildrenEvents(egn));
                } else {
                    events.add((LaresDragableSection) support.getTransferable().getTransferData(LaresDragableSection.DATA_FLAVOR_EVENT));
                }
                for (LaresDragableSection lds : events) {
                    boolean flag = false;
                    boolean reset = false;
                    // Any of the first four reset-output bytes that point at this slot is freed to
                    // 255, and reset is noted so the list gets rebuilt.
                    ByteArraySubSection bass = (ByteArraySubSection) lds.getSubSection(Lares.SUB_EVENTS_RESET_OUTPUT);
                    for (int i = 0; i<4; i++) {
                        if (bass.getByteAt(i) == idx + 1) {
                            bass.setByte(i, 255);
                            reset = true;
                        }

                    }
                    bass = (ByteArraySubSection) lds.getSubSection(Lares.SUB_EVENTS_DESTINATIONS);
                    // If the event already lists this slot, only the first matching destination
                    // byte is freed and the scan stops.
                    for(int i=0; i<8; i++){
                        if (bass.getByteAt(i)== idx + 1){
                            //se l'evento è già esistente, lo azzero
                            bass.setByte(i,255);
                            reset = true;
                            break;
                        }
                    }
                    // flag is still false here, so this block runs for every event. It writes
                    // idx+1 into the first free (255) byte, which may be the one just freed, and
                    // appends a line. When no byte is free, nothing is written and no line is
                    // added.
                    if (!flag) {
                        for(int i=0; i<8; i++){
                            if ((bass.getByteAt(i) & 0xff) == 255){
                                bass.setByte(i,idx + 1);
                                flag = true;
                                OutColorLine line = new OutColorLine(lds, 0);
                                model.addElement(line);
                                break;
                            }
                        }
                    }
                    // After a byte was cleared, the list is rebuilt from the data. This replaces
                    // any line added above, and the event shows up again because its new byte is
                    // already written.
                    if (reset)
                        parseEvents();
                }
                // Reached after every dropped event is processed. A flavor or IO failure instead
                // prints the stack trace and returns false without setting the modified flag.
                EventsDetailsTopComponent.getDefault().setModified(true);
                return true;
            } catch (UnsupportedFlavorException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            return false;
        }

        /**
         * Accepts a drop carrying either the single-event flavor or the event-group flavor.
         */
        public boolean canImport(TransferHandler.TransferSupport support) {
            return support.isDataFlavorSupported(LaresDragableSection.DATA_FLAVOR_EVENT) ||
                    support.isDataFlavorSupported(EventsGroupNode.eventGroupDataFlavor);
        }

        /**
         * Scansione ricorsiva dell'albero dei nodi per trovare tutti gli eventi dentro un albero virtuale
         */
        private ArrayList<LaresDragableSection> getChildrenEvents(Node egn) {
            ArrayList<LaresDragableSection> list = new ArrayList <LaresDragableSection>();
            // A node whose children are FilteredEventsChildren holds the events themselves; their
            // non-null events are collected. Any other node is treated as a group of groups and
            // searched depth-first.
            if (egn.getChildren() instanceof FilteredEventsChildren) {
                for (Node node : egn.getChildren().getNodes()) {
                    InternalEventNode ien = (InternalEventNode) node;
                    if (ien.getEvent() != null) {
                        list.add(ien.getEvent());
                    }
                }
            } else {
                for (Node childrenGroup : egn.getChildren().getNodes()) {
                    list.addAll(getChildrenEvents(childrenGroup));
                }
            }
            return list;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JList listEvents;
    // End of variables declaration//GEN-END:variables

}
