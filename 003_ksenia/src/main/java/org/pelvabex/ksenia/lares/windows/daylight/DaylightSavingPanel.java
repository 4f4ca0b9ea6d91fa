package org.pelvabex.ksenia.lares.windows.daylight;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.AbstractTableModel;

import org.openide.util.NbBundle;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;

/**
 * The daylight saving table of the panel: five years, each with the instant summer time starts and
 * the instant it ends. The ten instants are the checkpoints 2..11 of the GMT section, seconds since
 * 1970 in the panel's own clock (kept as GMT), edited in place; a button fills the Italian rules.
 */
public class DaylightSavingPanel extends JPanel {

    /**
     * Row r uses checkpoints 2+2r and 3+2r, so the five years span checkpoints 2 to 11.
     */
    private static final int FIRST_CHECKPOINT = 2;
    private static final int YEARS = 5;

    private final Lares localLares;
    private final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    private DaylightModel model;

    public DaylightSavingPanel(Lares lares) {
        localLares = lares;
        // Formatting in GMT shows the stored clock value with no local offset, e.g. 1000000000
        // seconds shows as 09/09/2001 01:46.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Strict parsing rejects dates such as 31/02 instead of rolling them into March.
        format.setLenient(false);
        initComponents();
        model = new DaylightModel();
        tabDaylight.setModel(model);
    }

    private GeneralSection gmt() {
        return localLares.getGMT().getSectionAtIndex(0);
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tabDaylight = new JTable();
        btnDefault = new JButton();

        jScrollPane1.setViewportView(tabDaylight);
        btnDefault.setText(NbBundle.getMessage(DaylightSavingPanel.class, "DaylightSavingPanel.btnDefault.text")); // NOI18N
        btnDefault.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                localLares.fillDefaultDaylightItaly();
                // Every cell may have changed, so the whole table is redrawn.
                model.fireTableDataChanged();
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnDefault)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnDefault))
        );
    }

    /**
     * Row r is year r of the table: column 0 the start of summer time (checkpoint 2+2r), column 1
     * its end (checkpoint 3+2r). A zero instant is an empty cell.
     */
    private class DaylightModel extends AbstractTableModel {

        @Override
        public int getRowCount() {
            return YEARS;
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return NbBundle.getMessage(DaylightSavingPanel.class, column == 0 ? "COL_DST_Start" : "COL_DST_End");
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return true;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // Each checkpoint subsection must hold a Long.
            long seconds = (Long) gmt().getSubSection(FIRST_CHECKPOINT + rowIndex * 2 + columnIndex).getValue();
            return seconds == 0 ? "" : format.format(new Date(seconds * 1000));
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            // An empty cell stores 0, which reads back as an empty cell.
            String text = aValue.toString().trim();
            long seconds;
            if (text.isEmpty()) {
                seconds = 0;
            } else {
                try {
                    // The form has no seconds, so an edited instant always falls on a whole minute
                    // and any stored seconds are lost.
                    seconds = format.parse(text).getTime() / 1000;
                } catch (ParseException ex) {
                    // Text that is no date in the shown form leaves the instant as it was.
                    return;
                }
            }
            gmt().getSubSection(FIRST_CHECKPOINT + rowIndex * 2 + columnIndex).setValue(Long.valueOf(seconds));
            fireTableCellUpdated(rowIndex, columnIndex);
        }
    }

    private JButton btnDefault;
    private JScrollPane jScrollPane1;
    private JTable tabDaylight;
}
