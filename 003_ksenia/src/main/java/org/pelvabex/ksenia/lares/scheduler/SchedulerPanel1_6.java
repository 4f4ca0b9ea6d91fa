/*
 * Renders one scheduler entry as a Swing panel: two enlarged bold labels phrase the start and
 * optional end of the entry, and a CompactModelSimplePanel1_6 below them shares the same Lares and
 * GeneralSection. updateTexts masks the eight start and stop fields of the model to bytes, and
 * getRow converts each group into words with locale month and weekday names plus NbBundle strings.
 * A double click calls LaresHelper.addSchedulerModel on the model and refreshes the labels.
 * Gaining or losing focus switches between a plain border and a red one and fires PROP_FOCUSED.
 */
package org.pelvabex.ksenia.lares.scheduler;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresHelper;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

public class SchedulerPanel1_6 extends JPanel implements ChangeListener, FocusListener {

    /**
     * Property that switches when focus status changes.
     * Clients should check for this property and highlight themselves
     * accordingly.
     */
    public static final String PROP_FOCUSED = "HasMouseFocus";
    /**
     * Only read in this class; handed to the child panel and to LaresHelper when the user
     * double-clicks.
     */
    private Lares localLares;
    /**
     * Section providing the scheduler sub-sections; the same reference is given to
     * CompactModelSimplePanel1_6 and returned by getModel.
     */
    private GeneralSection model;
    /**
     * Border while unfocused; its 4-pixel empty inset matches the width of focusedBorder, so the
     * layout does not shift on focus changes.
     */
    private Border normalBorder = BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(4, 4, 4, 4),
            BorderFactory.createTitledBorder(""));
    /**
     * Border while focused: a red (255, 51, 51) 4-pixel matte around the same untitled titled
     * border.
     */
    private Border focusedBorder = BorderFactory.createCompoundBorder(
            BorderFactory.createMatteBorder(4, 4, 4, 4,
                                            new Color(255, 51, 51)),
            BorderFactory.createTitledBorder(""));

    /**
     * Produces the text for one group of fields, skipping each field whose value is 254. Day with
     * month yields the number, the month name and an optional year. Day alone yields the number
     * and the DIOGNIMESE text, plus DEL and the year when the year is set. Weekday yields OGNI and
     * the weekday name, then optionally DI and a month name, then optionally the year. Month alone
     * yields its name and an optional year. When day, month and weekday are all 254, an empty
     * string comes back regardless of the year.
     */
    private String getRow(int YS, int MS, int DS, int DowS) {
        String row1 = "";
        if (DS != 254 && MS != 254) {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            // The day of month is set to 1 before the month, so changing the month cannot overflow
            // into the following month when the current day exceeds its length. The year stays the
            // current one. MS=12 gives month index 11, the long name of the last month.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, MS - 1);
            row1 = Integer.valueOf(DS) + " " +
                    calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            if (YS != 254) {
                // The year field is an offset from 2000.
                row1 = row1 + " " + Integer.toString(2000 + YS);
            }
        } else {
            if (DS != 254) {
                row1 = Integer.valueOf(DS) + " " +
                        NbBundle.getMessage(SchedulerPanel1_6.class, "DIOGNIMESE");
                if (YS != 254) {
                    row1 = row1 + " " + NbBundle.getMessage(SchedulerPanel1_6.class, "DEL") +
                            " " + Integer.valueOf(2000 + YS);
                }
            } else {
                if (DowS != 254) {
                    Calendar calendar = Calendar.getInstance(Locale.getDefault());
                    // The offset of 2 aligns with Calendar numbering, where Sunday is 1 and Monday
                    // is 2, so DowS=0 selects Calendar.MONDAY.
                    calendar.set(Calendar.DAY_OF_WEEK, DowS + 2);
                    row1 = NbBundle.getMessage(SchedulerPanel1_6.class, "OGNI") + " " +
                            calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
                    if (MS != 254) {
                        // A separate Calendar resolves the month name appended after the DI text,
                        // again pinned to day 1 first.
                        calendar = Calendar.getInstance(Locale.getDefault());
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        calendar.set(Calendar.MONTH, MS - 1);
                        row1 = row1 + " " + NbBundle.getMessage(SchedulerPanel1_6.class, "DI");
                        row1 = row1 + " " +
                                calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                    }
                    if (YS != 254) {
                        row1 = row1 + " " + Integer.toString(2000 + YS);
                    }
                } else {
                    // With no day and no weekday set, only the month and an optional year appear;
                    // if the month is also 254, the row stays empty.
                    if (MS != 254) {
                        Calendar calendar = Calendar.getInstance(Locale.getDefault());
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        calendar.set(Calendar.MONTH, MS - 1);
                        row1 = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                        if (YS != 254) {
                            row1 = row1 + " " + Integer.toString(2000 + YS);
                        }
                    }
                }
            }
        }

        return row1;
    }

    /**
     * Fetches the eight fields and keeps only the low byte of each, so a value such as -1 reads as
     * 255 and -2 reads as 254. Then it fills both labels. It depends on initComponents having
     * created lblRow1 and lblRow2.
     */
    private void updateTexts() {
        int YS = ((Integer) model.getSubSection(Lares.SUB_SCHEDULER_Y_START).getValue()).intValue() & 0xff;
        int MS = ((Integer) model.getSubSection(Lares.SUB_SCHEDULER_M_START).getValue()).intValue() & 0xff;
        int DS = ((Integer) model.getSubSection(Lares.SUB_SCHEDULER_D_START).getValue()).intValue() & 0xff;
        int DowS = ((Integer) model.getSubSection(Lares.SUB_SCHEDULER_DOW_START).getValue()).intValue() & 0xff;
        int YE = ((Integer) model.getSubSection(Lares.SUB_SCHEDULER_Y_STOP).getValue()).intValue() & 0xff;
        int ME = ((Integer) model.getSubSection(Lares.SUB_SCHEDULER_M_STOP).getValue()).intValue() & 0xff;
        int DE = ((Integer) model.getSubSection(Lares.SUB_SCHEDULER_D_STOP).getValue()).intValue() & 0xff;
        int DowE = ((Integer) model.getSubSection(Lares.SUB_SCHEDULER_DOW_STOP).getValue()).intValue() & 0xff;

        String row1 = "";
        String row2 = "";

        // Tutti sono 254
        if ((YS == 254) && (MS == 254) && (DS == 254) && (DowS == 254)) {
            row1 = NbBundle.getMessage(SchedulerPanel1_6.class, "TUTTIIGIORNI");
            row2 = "";
        }
        else {
            // Se la fine e' tutta 255 non c'e' nessuna scadenza
            if ((YE == 255) && (ME == 255) && (DE == 255) && (DowE == 255)) {
                row1 = getRow(YS, MS, DS, DowS);
            }
            else {
                // Otherwise the start phrase gets the INIZIO prefix and the end phrase the FINE
                // prefix, both formatted by getRow.
                row1 = NbBundle.getMessage(SchedulerPanel1_6.class, "INIZIO") + " " + getRow(YS, MS, DS, DowS);
                row2 = NbBundle.getMessage(SchedulerPanel1_6.class, "FINE") + " " + getRow(YE, ME, DE, DowE);
            }
        }

        lblRow1.setText(row1);
        lblRow2.setText(row2);
    }
    /** Creates new form SchedulerPanel1_6 */
    public SchedulerPanel1_6(Lares lares, GeneralSection model) {
        // Assigned before initComponents because the child panel's constructor receives both
        // values.
        localLares = lares;
        this.model = model;
        initComponents();
        // Listening to its own focus events drives the border swap in focusGained and focusLost.
        addFocusListener(this);
        updateTexts();
        // Overrides the bundle-titled border set in initComponents; afterwards only normalBorder
        // and focusedBorder are used.
        setBorder(normalBorder);
    }

    public GeneralSection getModel() {
        return model;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Built from the shared lares and model, then given a mouse listener and its own layout
        // below.
        pnlModel = new org.pelvabex.ksenia.lares.scheduler.CompactModelSimplePanel1_6(localLares, model);
        lblRow1 = new javax.swing.JLabel();
        lblRow2 = new javax.swing.JLabel();

        setBorder(javax.swing.BorderFactory.createCompoundBorder(
                javax.swing.BorderFactory.createEmptyBorder(4, 4, 4, 4),
                javax.swing.BorderFactory.createTitledBorder(
                NbBundle.getMessage(SchedulerPanel1_6.class, "SchedulerPanel1_6.border.insideBorder.title"))));
        addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                formMouseEntered(evt);
            }

            public void mousePressed(java.awt.event.MouseEvent evt) {
                formMousePressed(evt);
            }
        });
        addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {

            public void mouseMoved(java.awt.event.MouseEvent evt) {
                formMouseMoved(evt);
            }
        });

        // A press inside the child goes to the child's listener instead of this panel's, so this
        // listener routes it to a focus request on the outer panel.
        pnlModel.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mousePressed(java.awt.event.MouseEvent evt) {
                pnlModelMousePressed(evt);
            }
        });

        // The empty 600 by 164 gap sets the child's preferred size, and it may grow in both
        // directions.
        GroupLayout pnlModelLayout = new GroupLayout(pnlModel);
        pnlModel.setLayout(pnlModelLayout);
        pnlModelLayout.setHorizontalGroup(
            pnlModelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 600, Short.MAX_VALUE));
        pnlModelLayout.setVerticalGroup(
            pnlModelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 164, Short.MAX_VALUE));

        // Enlarged by 3 points and made bold; the bundle text set here is replaced when the
        // constructor calls updateTexts.
        lblRow1.setFont(lblRow1.getFont().deriveFont(lblRow1.getFont().getStyle() | java.awt.Font.BOLD, lblRow1.getFont().getSize() + 3));
        lblRow1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblRow1.setText(NbBundle.getMessage(SchedulerPanel1_6.class, "SchedulerPanel1_6.lblRow1.text")); // NOI18N

        lblRow2.setFont(lblRow2.getFont().deriveFont(lblRow2.getFont().getStyle() | java.awt.Font.BOLD, lblRow2.getFont().getSize() + 3));
        lblRow2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblRow2.setText(NbBundle.getMessage(SchedulerPanel1_6.class, "SchedulerPanel1_6.lblRow2.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Every component spans the full width; vertically the labels come first and the child
        // follows at its preferred height.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblRow1, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE).addComponent(lblRow2, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE).addComponent(pnlModel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(lblRow1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lblRow2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(pnlModel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
    }

    private void formMouseMoved(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_formMouseMoved
    }//GEN-LAST:event_formMouseMoved

    private void formMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_formMouseEntered
    }//GEN-LAST:event_formMouseEntered

    /**
     * Every press requests focus to show the red border; only a click count of at least 2 reaches
     * the model edit.
     */
    private void formMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_formMousePressed
        requestFocusInWindow();
        if (evt.getClickCount() >= 2) {
            // Consumed so that no later listener handles this double click again.
            evt.consume();
            // Se fa il double click modifico il modello
            LaresHelper.addSchedulerModel(model, localLares);
            // Re-reading the fields after the helper call refreshes the labels, and invalidate
            // with repaint lets the layout and screen follow the new text sizes.
            updateTexts();
            invalidate();
            repaint();
        }
    }//GEN-LAST:event_formMousePressed

    private void pnlModelMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_pnlModelMousePressed
        requestFocusInWindow();
    }//GEN-LAST:event_pnlModelMousePressed

    public void stateChanged(ChangeEvent e) {
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel lblRow1;
    private javax.swing.JLabel lblRow2;
    /**
     * Typed as a JPanel while holding a CompactModelSimplePanel1_6.
     */
    private javax.swing.JPanel pnlModel;
    // End of variables declaration//GEN-END:variables

    public void focusGained(FocusEvent e) {
        // Switches to the red border and fires PROP_FOCUSED from false to true, values that
        // differ, so listeners are notified.
        setBorder(focusedBorder);
        firePropertyChange(PROP_FOCUSED, false, true);
    }

    public void focusLost(FocusEvent e) {
        // Goes back to normalBorder and fires PROP_FOCUSED from true to false.
        setBorder(normalBorder);
        firePropertyChange(PROP_FOCUSED, true, false);
    }
}
