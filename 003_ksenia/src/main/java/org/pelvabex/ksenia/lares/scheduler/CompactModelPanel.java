/*
 * Draws one scheduler model's day as a Swing panel and lets the user drag its timers along it.
 * Each slot byte of the model names a scheduler timer; the time and code group index are read from
 * that timer's section, and the arm request from the event at START_EV_TIMER_PROG_ORARIO plus the
 * timer index. paintComponent layers markers and labels, a 15-minute grid, translucent trapezoid
 * bands and an axis, all mapped so x=5..width-5 covers minutes 0..1439. A press near a marker
 * selects it, each drag writes the new quarter-hour time into the Lares data and re-sorts the
 * slots, and release clears the selection. The static parseSupposedArmRequests merges incoming arm
 * requests, code groups and timers into the Lares data by reusing identical entries or filling
 * empty ones, then rewrites and sorts the model's slots.
 */
package org.pelvabex.ksenia.lares.scheduler;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.JTable;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.sections.TimerProgOrarioSubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.util.NbBundle;

/**
 * Descrive la fascia oraria del singolo modello
 *
 */
public class CompactModelPanel extends JPanel implements javax.swing.table.TableCellRenderer, MouseMotionListener, MouseListener {

    /**
     * Vertical distance in pixels from the panel bottom to the main axis; the markers, bands,
     * tooltip strip and hit tests are all placed relative to height-AxisOffset.
     */
    public static final int AxisOffset = 15;
    public static final int MouseResolution = 10;
    
    /**
     * Lares data read on every paint and hit test, and written to when a marker is dragged.
     */
    private Lares localLares;
    /**
     * Index of the scheduler section whose timer slots this panel shows and sorts.
     */
    private int modelIndex;
    /**
     * Cursor in effect when the latest mouseMoved call began; read at the end of that call to
     * decide whether to reset it.
     */
    private Cursor currentCursor;

    /**
     * Timer picked by mousePressed; non-null means a drag is in progress and mouseReleased sets it
     * back to null. It is a separate object built by getSubSectionFromIndex, which is why
     * mouseDragged also writes the time into the scheduler timer section.
     */
    TimerProgOrarioSubSection currentDragSection;
    /**
     * When true, the next double click only clears it and returns.
     */
    boolean pointRemoved = false;

    
    /**
     * Registers the panel as its own motion and button listener, so pressing, dragging and
     * hovering all go through the methods below.
     */
    public CompactModelPanel(Lares data, int modelIndex) {
        initComponents();
        this.localLares = data;
        this.modelIndex = modelIndex;

        // Sorting before the first paint matters because paintRectangles draws each band from slot
        // i's time to slot i+1's time.
        sortTimers(data, modelIndex);
        
        this.addMouseMotionListener(this);
        this.addMouseListener(this);
        calculatePoints();
        this.setOpaque(true);
    }
    
    
    private static TimerProgOrarioSubSection getTimerSectionFromSchedulerIndex(int index) {
        return null;
    }

    
    /**
     * Rebuilds one object per slot, orders them with Arrays.sort using the natural order of
     * TimerProgOrarioSubSection, and writes the scheduler timer indexes back into the slot bytes
     * in that order. It is called after every drag step and at the end of
     * parseSupposedArmRequests, so slot order is refreshed whenever times or assignments change.
     */
    public static void sortTimers(Lares l, int modelIndex) {

        // Kept so the write-back loop targets the same scheduler section that was read.
        GeneralSection gs = l.getScheduler().getSectionAtIndex(modelIndex);
        TimerProgOrarioSubSection[] timers = new TimerProgOrarioSubSection[l.SEC_TIMERS_FOR_SCHEDULER_LEN];
        for (int i=0; i<l.SEC_TIMERS_FOR_SCHEDULER_LEN; i++) {
            ByteArraySubSection bass = (ByteArraySubSection)l.getScheduler().getSectionAtIndex(modelIndex).getSubSection(Lares.SUB_SCHEDULER_TIMERS);
            int timerIndex = bass.getByteAt(i);
            // Only bytes in 0..SEC_SCHEDULER_TIMERS_LEN-1 are looked up; any other value gets the
            // placeholder below instead of an out-of-range section access.
            if (timerIndex >= 0 && timerIndex < l.SEC_SCHEDULER_TIMERS_LEN) {
                GeneralSection timer = l.getSchedulerTimers().getSectionAtIndex(timerIndex);
                // The arm request is read from the events table at
                // START_EV_TIMER_PROG_ORARIO+timerIndex rather than from the timer section;
                // parseSupposedArmRequests writes it to the same place.
                timers[i] = new TimerProgOrarioSubSection(
                                                            (Integer)timer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue(),
                                                            (Integer)l.getEvents().getSectionAtIndex(l.getEventsManager().START_EV_TIMER_PROG_ORARIO+timerIndex).getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue(), 
                                                            timer.getIndex(), 
                                                            1, 
                                                            (Integer)timer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).getValue());        
            } else {
                // Placeholder time -100 fails checkTimeBounds and every time>=0 test, so such a
                // slot is never drawn as a marker or band.
                timers[i] = new TimerProgOrarioSubSection(-100, 255, 255, 0, -1);
            }
        }
        
        // Fai un bel sort dell'oggetto
        Arrays.sort(timers);

        // Riscriviamo gli indici ordinati nello scheduler
        for (int i=0; i<l.SEC_TIMERS_FOR_SCHEDULER_LEN; i++) {
            // Slot i receives the scheduler timer index of the i-th object after sorting.
            ByteArraySubSection tmrs = (ByteArraySubSection)gs.getSubSection(Lares.SUB_SCHEDULER_TIMERS);
            tmrs.setByte(i, timers[i].getSchedulerTimerIndex());
        }
    }
        
    private void computePoints() {

    }


    private void calculatePoints() {

    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 712, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 65, Short.MAX_VALUE)
        );
    }
    
    @Override
    public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    

    /**
     * Layers are painted in order, so later ones cover earlier ones: markers and time labels, then
     * the grid, then the half-transparent bands and their captions, and the axis last so it stays
     * on top.
     */
    @Override
    protected void paintComponent(java.awt.Graphics g) {
        super.paintComponent(g);

        paintIndicators(g);

        // Griglia 
        paintMinutesGrid(g);

        // Rettangolini!
        paintRectangles(g);

        // Settiamo l'asse e le tacche
        paintAxis(g);
    }
    
    
    /**
     * Builds a fresh object from the current data on each call, so painting and hit tests always
     * see the latest times; a slot holding 255 yields the default with time -100.
     */
    private TimerProgOrarioSubSection getSubSectionFromIndex(int index) { 
        TimerProgOrarioSubSection result = new TimerProgOrarioSubSection(-100, 255, -1, 1, -1);
        
        ByteArraySubSection bass = (ByteArraySubSection)localLares.getScheduler().getSectionAtIndex(modelIndex).getSubSection(Lares.SUB_SCHEDULER_TIMERS);
        // Masking keeps the low 8 bits, so a value read as -1 becomes 255 and matches the
        // empty-slot test below.
        int timerIndex = bass.getByteAt(index) & 0x000000ff;
        if (255 != timerIndex) {
            GeneralSection timer = localLares.getSchedulerTimers().getSectionAtIndex(timerIndex);
            result = new TimerProgOrarioSubSection(
                    (Integer)timer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue(),
                    (Integer)localLares.getEvents().getSectionAtIndex(localLares.getEventsManager().START_EV_TIMER_PROG_ORARIO+timerIndex).getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue(), 
                    timer.getIndex(), 
                    1, 
                    (Integer)timer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).getValue());            
        }
        
        return result;
    }
    
    
    /**
     * Accepts a minute of the day, 0..1439; for example 1440 or the placeholder -100 are rejected.
     */
    public static boolean checkTimeBounds(int time) {
        return time >= 0 && time < 1440;
    }
    
    /**
     * For each slot with a valid time, draws a vertical line in the arm-request colour from the
     * axis to the band top, with the HH:MM label above it. With height 65 the line spans y=50 to
     * y=25 and the label baseline is y=20.
     */
    private void paintIndicators(java.awt.Graphics g) {
        for (int i=0; i<localLares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++) {
            TimerProgOrarioSubSection p = getSubSectionFromIndex(i);
            if (checkTimeBounds(p.getTime())) {
                g.setColor(getColorByMode(p.getArmRequest()));
                g.drawLine(getXByTime(p.getTime()), this.getHeight()-AxisOffset, getXByTime(p.getTime()), (this.getHeight()-10-AxisOffset*2));


                g.setColor(Color.darkGray);
                // Subtracting half the string width centres the label on the marker line.
                Rectangle2D rec = g.getFontMetrics().getStringBounds(formatTime(p.getTime()), g);
                g.drawString(formatTime(p.getTime()), (int)(getXByTime(p.getTime()) - (rec.getWidth() / 2.0)), this.getHeight()-AxisOffset*3);
            }
        }        
    }
    
    /**
     * Returns a trapezoid between two x positions, swapped first so x1 is the smaller. Each sloped
     * side is half the span (integer division) but at most 15 px wide; for x1=100 and x2=120 the
     * side is 10 px, giving points 100,110,110,120, a triangle. With truncated the right side is
     * vertical, which paintRectangles uses for the last slot.
     */
    private java.awt.Polygon getPolygon(int passX1, int passX2, boolean truncated) {
        int x1, x2;
        if (passX1 >= passX2) {
            x1 = passX2;
            x2 = passX1;
        } else {
            x1 = passX1;
            x2 = passX2;
        }
        
        float midx = Math.min(Math.abs((x2-x1)/2), 15); // Copre al massimo 15 punti
        int[] xPoints = new int[4];
        xPoints[0] = x1;
        xPoints[1] = Math.round(x1+midx);
        if (truncated) {
            xPoints[2] = x2;
        } else {
            xPoints[2] = Math.round(x2-midx);
        }
        xPoints[3] = x2;
        
        // The bottom edge lies on the axis and the top at height-10-2*AxisOffset, the same band
        // that mouseMoved and mousePressed test against.
        int[] yPoints = new int[4];
        yPoints[0] = this.getHeight()-AxisOffset;
        yPoints[1] = this.getHeight()-10-AxisOffset*2;
        yPoints[2] = this.getHeight()-10-AxisOffset*2;
        yPoints[3] = this.getHeight()-AxisOffset;
                
        return new java.awt.Polygon(xPoints,yPoints,4);
    }
    
    /**
     * Fills a band for each of 16 slots with time>=0, from its own x to the next slot's x; slot 15
     * has no successor and runs to the right margin at width-5 with a vertical right edge. The
     * bands only follow the day in order while the slots are sorted.
     */
    private void paintRectangles(java.awt.Graphics g) {
        java.awt.Graphics2D G = (java.awt.Graphics2D)g;
        for (int i=0; i<16; i++) {
            TimerProgOrarioSubSection p = getSubSectionFromIndex(i);
            
            if (p.getTime() >= 0) {
                G.setColor(getColorByMode(p.getArmRequest()));

                if (i == (16-1))
                    G.fill(getPolygon(getXByTime(p.getTime()), this.getWidth()-5, true));
                else
                    G.fill(getPolygon(getXByTime(p.getTime()), getXByTime(getSubSectionFromIndex(i+1).getTime()), false));

                G.setColor(Color.black);
                // setFont changes the Graphics object that paintAxis receives next, so the axis
                // labels are drawn in this bold font too.
                G.setFont(G.getFont().deriveFont(java.awt.Font.BOLD));
                // Caption is the bundle text SCHEDULER_TIMER plus the 1-based timer index,
                // starting 10 px right of the timer's x on the axis baseline.
                G.drawString(NbBundle.getMessage(CompactModelPanel.class, "SCHEDULER_TIMER") + " " + String.valueOf(p.getSchedulerTimerIndex()+1), getXByTime(p.getTime())+10, this.getHeight()-AxisOffset);
            }
        }
    }
    
    /**
     * Draws 96 light-gray lines, one every 15 minutes from 0 to 1425, from the axis up to the same
     * top as the bands.
     */
    private void paintMinutesGrid(java.awt.Graphics g) {
        g.setColor(Color.lightGray);
        for (int i=0; i<1440; i+=15) {
            g.drawLine(getXByTime(i), this.getHeight()-AxisOffset, getXByTime(i), this.getHeight()-5-AxisOffset-AxisOffset-5);
        }
    }
     
    /**
     * Red axis from x=5 to width-5, with ticks at both ends and at 360, 720 and 1080 minutes
     * running from height-5 up to the band top. Labels sit on the bottom edge: 0:00 left-aligned
     * at x=7, 23:59 right-aligned 7 px from the right edge, and the hour labels centred 5 px right
     * of their ticks.
     */
    private void paintAxis(java.awt.Graphics g) {
        g.setColor(Color.red);
        // 5 + x + 5
        g.drawLine(5, this.getHeight()-AxisOffset, this.getWidth()-5, this.getHeight()-AxisOffset); // Asse principale
        
        int bottom = this.getHeight()-5;
        int top = this.getHeight()-10-AxisOffset*2;
        g.drawLine(5, bottom, 5, top); // Verticale bordo sx
        g.drawLine(this.getWidth()-5, top, this.getWidth()-5, bottom); // Verticale bordo dx
        g.drawLine(getXByTime(720), bottom, getXByTime(720), top); // Tacca 720 minuti
        g.drawLine(getXByTime(360), bottom, getXByTime(360), top); // Tacca 360 minuti
        g.drawLine(getXByTime(1080), bottom, getXByTime(1080), top); // Tacca 1080 minuti
        
        g.setColor(Color.black);
        g.drawString("0:00", 7, this.getHeight());

        java.awt.geom.Rectangle2D rec;
        rec = g.getFontMetrics().getStringBounds("23:59", g);        
        g.drawString("23:59", (int)Math.round((this.getWidth()-rec.getWidth()))-7, this.getHeight());

        rec = g.getFontMetrics().getStringBounds("12:00", g);
        g.drawString("12:00", (int)Math.round(5+getXByTime(720)-(rec.getWidth()/2.0)), this.getHeight());           

        rec = g.getFontMetrics().getStringBounds("6:00", g);
        g.drawString("6:00", (int)Math.round(5+getXByTime(360)-(rec.getWidth()/2.0)), this.getHeight());
        
        rec = g.getFontMetrics().getStringBounds("18:00", g);
        g.drawString("18:00", (int)Math.round(5+getXByTime(1080)-(rec.getWidth()/2.0)), this.getHeight());
    }

    /**
     * Only the strip x in (5, width-5) and y between height-2*AxisOffset-5 and height-AxisOffset
     * (30 to 50 when height is 65) gets the time under the pointer.
     */
    @Override
    public String getToolTipText(MouseEvent event) {
        if (event.getX() > 5 && event.getX() < (this.getWidth()-5) && event.getY() > (this.getHeight()-AxisOffset*2-5) && event.getY() < (this.getHeight()-AxisOffset)) {
            return getTimeOnAxis(event.getX());
        } else
            return super.getToolTipText(event);        
    }

    /**
     * Inverts the axis mapping and rounds minutes down to a quarter hour, but does not zero-pad.
     * With width 712, x=358 gives 353*1439/702 = 723 minutes, hour 12 and minute 0, returned as
     * "12:0".
     */
    private String getTimeOnAxis(int xPos) {
        xPos = xPos - 5;
        int minutes = (xPos * 1439 / (this.getWidth()-10));
        int ore = minutes / 60;
        minutes = ((minutes % 60) / 15) * 15;
        return String.valueOf(ore + ":" + minutes);
    }

    /**
     * Zero-pads hours and minutes to two digits; 545 minutes gives "09:05".
     */
    private String formatTime(int minutes) {
        StringBuilder sb;
        sb = new StringBuilder(String.valueOf(minutes % 60));
        if (sb.length() == 1)
            sb = sb.insert(0, "0");
        String paddedMinutes = sb.toString();
        
        sb = new StringBuilder(String.valueOf(minutes / 60));
        if (sb.length() == 1)
            sb = sb.insert(0, "0");        
        String hour = sb.toString();
        return hour + ":" + paddedMinutes;        
    }

    /**
     * Same pixel-to-minute mapping as getTimeOnAxis but returns the minute count rounded down to a
     * multiple of 15; with width 712, x=358 gives 723 and then 720.
     */
    private int getMinutesByAxis(int xPos) {
        xPos = xPos - 5;
        int minutes = (xPos * 1439 / (this.getWidth()-10));
        return (minutes / 15) * 15;
    }

    /**
     * Rounds minutes down to a quarter hour, then maps linearly so minute 0 is at x=5 and each
     * minute is (width-10)/1439 pixels. With width 712, 720 maps to 5+720*702/1439 = 356.
     */
    private int getXByTime(int minutes) {
        minutes = (minutes / 15) * 15;
        return 5 + (minutes * (this.getWidth()-10) / 1439);
    }

    /**
     * Builds LARES_RED with alpha 128 whatever mode is passed, so bands let the grid and marker
     * lines drawn before them show through.
     */
    private java.awt.Color getColorByMode(int mode) {
        return new java.awt.Color(Lares.LARES_RED.getRed(), Lares.LARES_RED.getGreen(), Lares.LARES_RED.getBlue(), 128);
    }

    /**
     * Only exact green, blue and yellow map to 0, 1 and 2; any other colour, including the
     * translucent red used for drawing, gives 3.
     */
    private int getModeByColor(java.awt.Color c) {
        if (c.equals(Color.green))
            return 0;
        if (c.equals(Color.blue))
            return 1;
        if (c.equals(Color.yellow))
            return 2;
        return 3;
    }
    
    /**
     * The new time is rounded to a quarter hour, stored on the picked object and written into its
     * scheduler timer section. The slots are then re-sorted. currentDragSection keeps the
     * scheduler timer index rather than the slot position, so it still names the same timer if the
     * sort moves it. A repaint happens even when the pointer is outside the axis range.
     */
    @Override
    public void mouseDragged(MouseEvent e) {
        if (currentDragSection != null) {
            if (e.getX() > 5 && e.getX() < this.getWidth()-5) {
                currentDragSection.setTime(this.getMinutesByAxis(e.getX()));
                localLares.getSchedulerTimers().getSectionAtIndex(currentDragSection.getSchedulerTimerIndex()).getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).setValue(currentDragSection.getTime());
                sortTimers(this.localLares, modelIndex);
            }
            this.repaint();
            this.computePoints();
        }
    }

    /**
     * Inside the band between the band top and the axis (y 25 to 50 at height 65), the move cursor
     * appears within 10 px on either side of a non-empty marker, checking slots in order; the
     * early return keeps it from being reset below.
     */
    @Override
    public void mouseMoved(MouseEvent e) {
        currentCursor = this.getCursor();
        int x = e.getX();
        int y = e.getY();
        
        if (y < (this.getHeight()-AxisOffset) && y > (this.getHeight()-10-AxisOffset*2)) {
            for (int i=0; i<16; i++) { 
                TimerProgOrarioSubSection d = getSubSectionFromIndex(i);
                if (d.getTime() >=0) {
                    if ((x < (getXByTime(d.getTime())+10) && x > (getXByTime(d.getTime())-10))) {
                        this.setCursor(new Cursor(Cursor.MOVE_CURSOR));
                        return;
                    }
                }
            }
        }

        if (!currentCursor.equals(Cursor.DEFAULT_CURSOR))
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    
    /**
     * A timer counts as empty when its time is outside 0..1439; the merge uses this both to skip
     * incoming timers and to find free cells.
     */
    private static boolean EmptySchedulerTimer(GeneralSection ar) {
        int time = (Integer)ar.getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue();
        return !(checkTimeBounds(time));
    }

    /**
     * A code group counts as empty when all four mode bytes are zero.
     */
    private static boolean EmptyCodeGroup(Lares l, GeneralSection ar) {
        ByteArraySubSection bass = (ByteArraySubSection)ar.getSubSection(Lares.SUB_PIN_GROUP_MODES_MODES);
        for (int i=0; i< 4; i++) {
            if (bass.getByteAt(i) != 0)
                return false;
        }
        return true;
    }

    /**
     * An arm request counts as empty when its mode byte is zero for every partition.
     */
    private static boolean EmptyArmRequest(Lares l, GeneralSection ar) {
        ByteArraySubSection bass = (ByteArraySubSection)ar.getSubSection(Lares.SUB_ARM_REQUESTS_ARM_MODE);
        for (int i=0; i< l.SEC_PARTITIONS_LEN; i++) {
            if (bass.getByteAt(i) != 0)
                return false;
        }
        return true;
    }
    
    private static void replaceSchedulerTimer(Lares l, int[] armRequests, int oldIndex, int newIndex) {
        for (int i=0; i<l.SEC_TIMERS_FOR_SCHEDULER_LEN; i++) {
            if (armRequests[i] == oldIndex)
                armRequests[i] = newIndex;
        }
    }

    /**
     * Matches against the snapshot original, not the current property, so a timer is remapped at
     * most once. For example, if a timer's request 0 is mapped to 1, a later remap of 1 to 2
     * leaves it on 1.
     */
    private static void replaceArmRequestFrom(GeneralSectionGroup requests, int[] original, int oldIndex, int newIndex) {
        for (int i=0; i<original.length; i++) {
            if (original[i] == oldIndex)
                requests.getSectionAtIndex(i).putProperty("AssignedArmRequest", newIndex);
        }
    }

    /**
     * Same snapshot rule as replaceArmRequestFrom, applied to each timer's code group index
     * subsection.
     */
    private static void replaceCodeGroupFrom(GeneralSectionGroup requests, int[] original, int oldIndex, int newIndex) {
        for (int i=0; i<original.length; i++) {
            if (original[i] == oldIndex)
                requests.getSectionAtIndex(i).getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).setValue(newIndex);
        }
    }

    /**
     * Reads the snapshot but writes into assigned, so slots already moved to a new timer index are
     * not matched again later in the same merge.
     */
    private static void replaceSchedulerTimerFrom(Lares l, int[] assigned, int[] original, int oldIndex, int newIndex) {
        for (int i=0; i<l.SEC_TIMERS_FOR_SCHEDULER_LEN; i++) {
            if (original[i] == oldIndex)
                assigned[i] = newIndex;
        }
    }

    /**
     * Unlike the From variants, compares current values, so repeated calls can move an entry more
     * than once.
     */
    private static void replaceCodeGroup(Lares lares, GeneralSectionGroup requests, int oldIndex, int newIndex) {
        for (int i=0; i<16; i++) {
            
            int armReq = (Integer)requests.getSectionAtIndex(i).getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).getValue();            
            if (armReq == oldIndex)
                requests.getSectionAtIndex(i).getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).setValue(newIndex);
        }
    }
    
    private static void replaceArmRequest(Lares lares, GeneralSectionGroup requests, int oldIndex, int newIndex) {       
        for (int i=0; i<lares.SEC_SCHEDULER_TIMERS_LEN; i++) {
            int armReq = (Integer)requests.getSectionAtIndex(i).getProperty("AssignedArmRequest");
            if (armReq == oldIndex) {
                
                requests.getSectionAtIndex(i).putProperty("AssignedArmRequest", newIndex);
            }      
        }        
    }

    /**
     * Merges incoming data in three passes whose order matters: arm requests, then code groups,
     * then timers. The timer pass compares each timer's remapped request and group indexes against
     * the existing data, so the first two passes must be done first. Each pass skips empty
     * incoming entries, reuses the first identical existing entry, or else copies into the first
     * empty one. If none is empty, references keep their incoming index. Cells filled earlier in a
     * pass can match later entries, so two identical incoming requests share one cell.
     */
    public static void parseSupposedArmRequests(Lares panel, GeneralSectionGroup newArmRequests, GeneralSectionGroup newTimers, 
                                                       int[] newAssignedTimers, int modelIndex, GeneralSectionGroup newGroupCodes) {
        // Snapshot of each incoming timer's AssignedArmRequest before any remapping, used by
        // replaceArmRequestFrom.
        int[] originalRequests = new int[panel.SEC_SCHEDULER_TIMERS_LEN];
        for (int t=0; t<originalRequests.length; t++)
            originalRequests[t] = (Integer)newTimers.getSectionAtIndex(t).getProperty("AssignedArmRequest");
        
        for (int i=0; i<panel.SEC_ARM_REQUESTS_LEN; i++) {
            
            ByteArraySubSection bass = (ByteArraySubSection)newArmRequests.getSectionAtIndex(i).getSubSection(Lares.SUB_ARM_REQUESTS_ARM_MODE);
            if (EmptyArmRequest(panel, newArmRequests.getSectionAtIndex(i)))
                continue;

            int InserimentoIdentico = -1;
            // Cerchiamo se questo inserimento è uguale.
            for (int j=0; j<panel.SEC_ARM_REQUESTS_LEN; j++) {
                ByteArraySubSection bass2 = (ByteArraySubSection)panel.getArmRequests().getSectionAtIndex(j).getSubSection(Lares.SUB_ARM_REQUESTS_ARM_MODE);
                boolean uguali = true;
                for (int k=0; k<panel.SEC_PARTITIONS_LEN; k++) {
                    if (bass.getByteAt(k) != bass2.getByteAt(k)) {
                        uguali = false; 
                        break;
                    }
                }
                if (uguali) {
                    InserimentoIdentico = j; 
                    break;
                }
            }

            // Since the incoming request is not empty, an identical existing one cannot be empty
            // either, so a match is always an in-use cell.
            if (InserimentoIdentico != -1)
                replaceArmRequestFrom(newTimers, originalRequests, i, InserimentoIdentico); // Se n'è trovato uno uguale usa QUELLO
            else {
                
                for (int j=0; j<panel.SEC_ARM_REQUESTS_LEN; j++) { // Cerchiamo una cella vuota
                     if (EmptyArmRequest(panel, panel.getArmRequests().getSectionAtIndex(j))) {
                        GeneralSection gs = panel.getArmRequests().getSectionAtIndex(j);
                        // Description is the bundle text PROG_ORARIO formatted with the 1-based
                        // cell number.
                        gs.getSubSection(Lares.SUB_ARM_REQUESTS_DESCRIPTION).setValue(NbBundle.getMessage(CompactModelPanel.class, "PROG_ORARIO", j+1));
                        ByteArraySubSection bass2 = (ByteArraySubSection)gs.getSubSection(Lares.SUB_ARM_REQUESTS_ARM_MODE);
                        for (int k=0; k<panel.SEC_PARTITIONS_LEN; k++)
                            bass2.setByte(k, bass.getByteAt(k));
                        
                        replaceArmRequestFrom(newTimers, originalRequests, i, j);
                        break;
                     }
                }
            }
        }
        
        // Snapshot of the 16 incoming timers' code group indexes, taken after the arm request pass
        // and before any group remapping.
        int[] originalGroups = new int[16];
        for (int t=0; t<16; t++)
            originalGroups[t] = (Integer)newTimers.getSectionAtIndex(t).getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).getValue();

        for (int i=0; i<16; i++) {
            ByteArraySubSection bass = (ByteArraySubSection)newGroupCodes.getSectionAtIndex(i).getSubSection(Lares.SUB_PIN_GROUP_MODES_MODES);
            if (EmptyCodeGroup(panel, newGroupCodes.getSectionAtIndex(i)))
                continue;

            int GruppoIdentico = -1;
            // Cerchiamo se questo gruppo è uguale.
            for (int j=0; j<16; j++) {
                ByteArraySubSection bass2 = (ByteArraySubSection)panel.getPinGroupModes().getSectionAtIndex(j).getSubSection(Lares.SUB_PIN_GROUP_MODES_MODES);
                boolean uguali = true;
                for (int k=0; k<4; k++) {
                    if (bass.getByteAt(k) != bass2.getByteAt(k)) {
                        uguali = false; 
                        break;
                    }
                }
                if (uguali) {
                    GruppoIdentico = j; 
                    break;
                }
            }

            if (GruppoIdentico != -1)
                replaceCodeGroupFrom(newTimers, originalGroups, i, GruppoIdentico); // Se n'è trovato uno uguale usa QUELLO
            else {
                for (int j=0; j<16; j++) { // Cerchiamo una cella vuota
                     if (EmptyCodeGroup(panel, panel.getPinGroupModes().getSectionAtIndex(j))) {
                        GeneralSection gs = panel.getPinGroupModes().getSectionAtIndex(j);
                        gs.getSubSection(Lares.SUB_PIN_GROUP_MODES_DESCRIZIONE).setValue(NbBundle.getMessage(CompactModelPanel.class, "PROG_ORARIO", j+1));
                        ByteArraySubSection bass2 = (ByteArraySubSection)gs.getSubSection(Lares.SUB_PIN_GROUP_MODES_MODES);
                        for (int k=0; k<4; k++)
                            bass2.setByte(k, bass.getByteAt(k));
                        
                        replaceCodeGroupFrom(newTimers, originalGroups, i, j);
                        break;
                     }
                }
            }
        } 
        
        // The clone keeps the original slot assignments so replaceSchedulerTimerFrom matches on
        // them while newAssignedTimers is rewritten.
        int[] originalAssigned = newAssignedTimers.clone();
        for (int i=0; i<panel.SEC_SCHEDULER_TIMERS_LEN; i++) {

            int loopTime = (Integer)newTimers.getSectionAtIndex(i).getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue(); 
            int loopRequest = (Integer)newTimers.getSectionAtIndex(i).getProperty("AssignedArmRequest"); 
            int loopGroup = (Integer)newTimers.getSectionAtIndex(i).getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).getValue(); 
            int timerIdentico = -1;
            
            if (EmptySchedulerTimer(newTimers.getSectionAtIndex(i))) // Skippa le celle vuote
                continue;
            
            // Cerchiamo se questo timerino è uguale a qualcuno già presente
            for (int j=0; j<panel.SEC_SCHEDULER_TIMERS_LEN; j++) {
                int localTime = (Integer)panel.getSchedulerTimers().getSectionAtIndex(j).getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue(); 
                int localGroup = (Integer)panel.getSchedulerTimers().getSectionAtIndex(j).getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).getValue(); 
                int localRequest = (Integer)panel.getEvents().getSectionAtIndex(panel.getEventsManager().START_EV_TIMER_PROG_ORARIO+j).getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue();
                
                // A timer is identical only when time, arm request and code group all match; the
                // request is read from the events table, as sortTimers reads it.
                if ( localTime == loopTime && localRequest == loopRequest && localGroup == loopGroup) {
                    timerIdentico = j; break;
                }
            }
            

            if (timerIdentico != -1)
                replaceSchedulerTimerFrom(panel, newAssignedTimers, originalAssigned, i, timerIdentico);
            else {
                
                for (int j=0; j<panel.SEC_SCHEDULER_TIMERS_LEN; j++) {
                     if (EmptySchedulerTimer(panel.getSchedulerTimers().getSectionAtIndex(j))) {
                        GeneralSection gs = panel.getSchedulerTimers().getSectionAtIndex(j);
                        gs.getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).setValue(loopGroup);
                        
                        // The arm request goes into the event at START_EV_TIMER_PROG_ORARIO+j,
                        // where sortTimers and getSubSectionFromIndex read it.
                        panel.getEvents().getSectionAtIndex(panel.getEventsManager().START_EV_TIMER_PROG_ORARIO+j).getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(loopRequest); 
                        gs.getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).setValue(loopTime);
                        
                        replaceSchedulerTimerFrom(panel, newAssignedTimers, originalAssigned, i, j);
                        break;
                     }
                }
            }
        }
        
        // Scrivi i nuovi timer nello scheduler
        ByteArraySubSection timers = (ByteArraySubSection)panel.getScheduler().getSectionAtIndex(modelIndex).getSubSection(Lares.SUB_SCHEDULER_TIMERS);
        // Writes the merged assignments into the model's slots; the sort afterwards restores time
        // order.
        for (int i=0; i<panel.SEC_TIMERS_FOR_SCHEDULER_LEN; i++) {
            timers.setByte(i, newAssignedTimers[i]);
        }

        sortTimers(panel, modelIndex);
    }

    /**
     * Only double clicks are handled: the event is consumed and, if pointRemoved is set, it is
     * cleared.
     */
    @Override
    public void mouseClicked(MouseEvent e) {

        // Doppio click
        if (e.getClickCount() == 2) {
            e.consume();

            // Skippa se abbiamo appena rimosso un punto
            if (pointRemoved) {
                pointRemoved = false;
                return;
            }
        }
    }

    /**
     * Uses the same band and 10 px window as mouseMoved but does not skip empty slots. An empty
     * slot's time -100 maps, with width 712, to 5+(-90*702/1439) = -38, so its window lies left of
     * x=0. The first slot whose window contains x becomes the drag target, and a press elsewhere
     * clears it.
     */
    @Override
    public void mousePressed(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
        
        if (y < (this.getHeight()-AxisOffset) && y > (this.getHeight()-10-AxisOffset*2)) {
            for (int i=0; i<16; i++) { 
                TimerProgOrarioSubSection d = getSubSectionFromIndex(i);
                if ((x < (getXByTime(d.getTime())+10) && x > (getXByTime(d.getTime())-10))) {
                    currentDragSection = d;
                    return;
                }
            }
        }
        
        currentDragSection = null;
    }

    /**
     * Ends a drag and repaints, so the final position is drawn from the stored data.
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        if (currentDragSection != null) {
            calculatePoints();        
            currentDragSection = null;
            this.repaint();
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
