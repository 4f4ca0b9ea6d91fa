/*
 * Draws an editable 24-hour schedule for one scheduler model, with one horizontal row per
 * partition and one per code group. In each row a colored bar starts at each assigned timer's time
 * and runs to the next timer that sets a non-zero mode, or to the end of the day. The constructor
 * copies arm requests, code group modes, scheduler timers and the model's assigned-timer slots
 * from the Lares data into working groups of its own, which painting, mouse handling and the
 * public getters then read and change. A press either cycles a row's mode for the timer in effect
 * at the clicked time or, when the caller has switched on the adding, moving or removing flag,
 * assigns, drags or clears timer slots. X coordinates map to minutes of the day in 15-minute steps
 * through the same axis width in every paint and hit-test method.
 */
package org.pelvabex.ksenia.lares.scheduler;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.sections.TimerProgOrarioSubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.util.NbBundle;

public class ExtendedModelPanel extends javax.swing.JPanel implements TableCellRenderer, MouseMotionListener, MouseListener, AdjustmentListener{
    
    private final static int BAR_HEIGHT = 20;
    private final static int TOP_SPACER = 5;
    private final static int AXIS_HEIGHT = 1;
    private final static int BOTTOM_SPACER = 5;
    /**
     * Height of one row: a 20 px band above the axis, a 5 px spacer, a 1 px axis, a 5 px spacer
     * and a 20 px band below, 51 px in all. Disarm and deactivate segments are drawn in the lower
     * band.
     */
    private final static int SINGLE_PARTITION_HEIGHT = BAR_HEIGHT + TOP_SPACER + AXIS_HEIGHT + BOTTOM_SPACER + BAR_HEIGHT;
    /**
     * Strip kept at the bottom for the global time axis and the timer time labels; rows are
     * stacked upward from its top edge.
     */
    private final static int BOTTOM_LEGEND_HEIGHT = 30;
    
    /**
     * Static, so each constructor call overwrites it with the partition count of its Lares data
     * for every instance of this panel; the default of 8 only holds until the first instance is
     * built.
     */
    private static int PARTITION_NUMBER = 8;
    private static int CODE_GROUP_NUMBER = 4;
    
    /**
     * Width of the left column that holds row names; the time axis starts at this x.
     */
    private final static int PARTITION_NAME_WIDTH = 100;
    
    /**
     * Together with MouseResolution this sets the hit zone around a timer marker: a point is on
     * the marker when it lies strictly within MAX_TIME_GAP - MouseResolution/2 = 10 px of the
     * marker's x, on either side.
     */
    public final static int MAX_TIME_GAP = 15;
    public final static int MouseResolution = 10;
    
    
    private final static String PROP_REAL_INDEX = "GlobalIndex";
    /**
     * Grazie alla classe di supporto dei timer d'orario si e' in grado di ricevere un Integer che esprime il codice arm request.
     */
    public final static String PROP_ASSIGNED_ARM_REQEUST = "AssignedArmRequest";
    
    /**
     * Scheduler timer being dragged. A press in moving mode near a marker sets it and release
     * clears it; while it is null, mouseDragged does nothing.
     */
    GeneralSection currentDragSection;
    
    boolean pointRemoved = false;
    
    /**
     * Cursor that was in effect when the last mouse move arrived.
     */
    private Cursor currentCursor;
    /**
     * Stroke the Graphics had at the start of paint, restored by setDefaultStroke after dashed or
     * thick drawing.
     */
    private Stroke original;
    /**
     * 3 px wide line with 10 px dashes and 10 px gaps, used for the timer markers.
     */
    private Stroke dashed = new BasicStroke(3, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float [] {10}, 0f);
    
    private Lares localLares;
    private int modelIndex;
    /**
     * Working arm requests; each timer's arm request selects one, and byte k of its arm mode array
     * is the mode for partition row k.
     */
    private GeneralSectionGroup supposedArmReqs;
    /**
     * The 16 working pin group mode entries; each timer's code group index selects one, and byte k
     * of its modes array is the mode for code group row k.
     */
    private GeneralSectionGroup supposedCodeGroups;
    /**
     * Working copy of all scheduler timers; the arm request of each is kept as the
     * PROP_ASSIGNED_ARM_REQEUST property rather than as a sub section.
     */
    private GeneralSectionGroup supposedTimers;
    /**
     * One entry per timer slot of this model, holding a scheduler timer index. Painting treats
     * values outside the scheduler timer range as empty, the mouse handlers use checkTimerBounds,
     * and removal writes 255.
     */
    private int[] supposedAssignedTimers = null;
    /**
     * Last mouse x seen by mouseMoved, used to draw the preview line for a new timer in adding
     * mode.
     */
    private int globalXPos = 0;
    
    /**
     * Mode flags switched on by the caller. mousePressed clears the adding and removing flags
     * itself and fires NoMoreAddingProp or NoMoreRemovingProp, while moving stays on until the
     * caller clears it. With all three off, presses cycle row modes.
     */
    private boolean STATE_ADDING_TIMER = false;
    private boolean STATE_MOVING_TIMER = false;
    private boolean STATE_REMOVING_TIMER = false;
    
    /**
     * Scheduler timer index found near the pointer in adding mode, or -1. It is drawn as a
     * half-transparent phantom segment and goes into a free slot on the next press.
     */
    private int currentTimer = -1;
        
    /**
     * Copies the Lares state that this panel edits, then registers itself for mouse events and
     * sets the preferred height from the row counts.
     */
    public ExtendedModelPanel(Lares data, int modelIndex) {
        
        localLares = data;
        PARTITION_NUMBER = localLares.SEC_PARTITIONS_LEN;
        CODE_GROUP_NUMBER = 4;
        this.modelIndex = modelIndex;
        
        //INIZIALIZZAZIONE GRUPPO ASSIEME ARMATURE
        supposedArmReqs = new GeneralSectionGroup(localLares.getArmRequests().getGroupName(), localLares.generateArmRequestsRel1());
        // Copies every byte of each arm request's arm mode array into the matching working entry.
        for(int i = 0; i < localLares.SEC_ARM_REQUESTS_LEN; i++){
            ByteArraySubSection bass1 = (ByteArraySubSection)supposedArmReqs.getSectionAtIndex(i).getSubSection(Lares.SUB_ARM_REQUESTS_ARM_MODE);
            ByteArraySubSection bass2 = (ByteArraySubSection)localLares.getArmRequests().getSectionAtIndex(i).getSubSection(Lares.SUB_ARM_REQUESTS_ARM_MODE);
            for(int j = 0; j < bass1.getRango(); j++){
                bass1.setByte(j, bass2.getByteAt(j));
            }
        }
        //INIZIALIZZAZIONE CODE GROUP
        supposedCodeGroups = new GeneralSectionGroup(localLares.getPinGroupModes().getGroupName(), localLares.generatePinGroupModesRel1());
        // The bound of 16 matches the 16 code group mode entries that timers index into and that
        // paintCodeGoupModes checks against.
        for(int i = 0; i < 16; i++){
            ByteArraySubSection bass1 = (ByteArraySubSection)supposedCodeGroups.getSectionAtIndex(i).getSubSection(Lares.SUB_PIN_GROUP_MODES_MODES);
            ByteArraySubSection bass2 = (ByteArraySubSection)localLares.getPinGroupModes().getSectionAtIndex(i).getSubSection(Lares.SUB_PIN_GROUP_MODES_MODES);
            for(int j = 0; j < bass1.getRango(); j++){
                bass1.setByte(j, bass2.getByteAt(j));
            }
        }
        
        //INIZIALIZZAZIONE TIMERS
        supposedAssignedTimers = new int[localLares.SEC_TIMERS_FOR_SCHEDULER_LEN];
        supposedTimers = new GeneralSectionGroup(localLares.getSchedulerTimers().getGroupName(), localLares.generateSchedulerTimersRel1());
        //INIZIALIZZAZIONE RIFERIMENTI DEI TIMERS AGLI EVENTI
        for(int i = 0; i < localLares.SEC_SCHEDULER_TIMERS_LEN; i++){
            supposedTimers.getSectionAtIndex(i).getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).setValue(localLares.getSchedulerTimers().getSectionAtIndex(i).getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue());
            supposedTimers.getSectionAtIndex(i).getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).setValue(localLares.getSchedulerTimers().getSectionAtIndex(i).getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).getValue());
            // The arm request for scheduler timer i is read from the event at
            // START_EV_TIMER_PROG_ORARIO + i, so timer i and that event are paired by position.
            supposedTimers.getSectionAtIndex(i).putProperty(PROP_ASSIGNED_ARM_REQEUST, localLares.getEvents().getSectionAtIndex(data.getEventsManager().START_EV_TIMER_PROG_ORARIO + (i)).getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue());
        }
        //INIZIALIZZAZIONE VETTORE SUPPOSTO TIMER ASSEGNATI
        for(int i = 0; i< localLares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++){
            // Slot i takes byte i of this model's timer list, from the scheduler section at
            // modelIndex.
            ByteArraySubSection bass = (ByteArraySubSection)localLares.getScheduler().getSectionAtIndex(modelIndex).getSubSection(Lares.SUB_SCHEDULER_TIMERS);
            supposedAssignedTimers[i] = bass.getByteAt(i);
        }
        
        // The same object listens for both motion and button events, so mouseMoved and
        // mousePressed share the mode state and currentTimer.
        addMouseMotionListener(this);
        addMouseListener(this);
        initComponents();
        // Example: with 8 partitions and 4 code groups the preferred height is 30 + 12 * 51 = 642
        // px; the width of 800 is only a starting preference.
        setPreferredSize(new Dimension(800, BOTTOM_LEGEND_HEIGHT + (PARTITION_NUMBER +CODE_GROUP_NUMBER)* SINGLE_PARTITION_HEIGHT));
        validate();
    }
    
    /**
     * Recomputes the preferred height and keeps the current preferred width. It is needed after
     * the static row counts change, for instance when another instance is built with different
     * Lares data.
     */
    public void adjustVerticalSize(){
        setPreferredSize(new Dimension(getPreferredSize().width, BOTTOM_LEGEND_HEIGHT + (PARTITION_NUMBER +CODE_GROUP_NUMBER)* SINGLE_PARTITION_HEIGHT));
        validate();
    }
    
    public boolean isAddingTimer(){
        return STATE_ADDING_TIMER;
    }
    public void setAddingTimer(boolean STATE_ADDING_TIMER) {
        this.STATE_ADDING_TIMER = STATE_ADDING_TIMER;
    }

    public boolean isMovingTimer() {
        return STATE_MOVING_TIMER;
    }

    public void setMovingTimer(boolean STATE_MOVING_TIMER) {
        this.STATE_MOVING_TIMER = STATE_MOVING_TIMER;
    }

    public boolean isRemovingTimer() {
        return STATE_REMOVING_TIMER;
    }

    public void setRemovingTimer(boolean removingTimer) {
        this.STATE_REMOVING_TIMER = removingTimer;
    }
    
    
    
    /**
     * Metodo che restituisce il gruppo theoricamente calcolato, dei code group, dopo tutte
     * le modifiche grafiche.
     * 
     * @return GeneralSectionGroup
     */
    public GeneralSectionGroup getSupposedCodeGroups(){
        return supposedCodeGroups;
    }
    
    /**
     * Metodo che restituisce il gruppo theoricamente calcolato, degli arm requests, dopo tutte
     * le modifiche grafiche.
     * 
     * @return GeneralSectionGroup
     */
    public GeneralSectionGroup getSupposedArmRequests(){
        return supposedArmReqs;
    }
    /**
     * Metodo che restituisce il gruppo theoricamente calcolato, di timers di scheduler, dopo tutte
     * le modifiche grafiche.
     * 
     * @return GeneralSectionGroup
     */
    public GeneralSectionGroup getSupposedTimers(){
        return supposedTimers;
    }
    
    public int[] getSupposedCodeGroupMode(){
        return null;
    }
    
    /**
     * Returns the array itself, so later slot changes made by this panel show through the caller's
     * reference.
     */
    public int[] getSupposedAssignedTimers(){
        return supposedAssignedTimers;
    }
    
    /**
     * GroupLayout with no children whose gaps only give a preferred size of 400 x 300 and a
     * minimum of 0; the constructor replaces the preferred size right after.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );
    }//GEN-END:initComponents
    
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public String getToolTipText(MouseEvent event)
    {
        // The tooltip shows the time under the pointer only inside the chart area: right of the
        // name column, left of the last 10 px and above the bottom legend.
        if(event.getX() > PARTITION_NAME_WIDTH && event.getX() < getWidth() - 10 &&
                event.getY() < getHeight() - BOTTOM_LEGEND_HEIGHT){
            return getTimeOnAxis(event.getX());
        } else {
            return super.getToolTipText(event);
        }
        
    }
    
    /**
     * Paint order matters: the white chart background comes first, then the 15-minute grid, the
     * axes and the row bars, and last the timer markers so the dashed lines lie on top. The stroke
     * in use on entry is saved so that the helpers can restore it.
     */
    public void paint(Graphics g) {
        super.paint(g);
        original = ((Graphics2D)g).getStroke();
        g.setColor(Color.white);
        g.fillRect(PARTITION_NAME_WIDTH, AXIS_HEIGHT, getWidth(), getHeight() - BOTTOM_LEGEND_HEIGHT);
        paintMinutesGrid(g);
        paintGlobalAxis(g);
        paintPartitionNames(g);
        paintVerticalIndicators(g);
    }
    
    private void paintGlobalAxis(Graphics g){
        g.setColor(Color.darkGray);
        g.drawLine(TOP_SPACER, getHeight() - BOTTOM_LEGEND_HEIGHT, getWidth() - BOTTOM_SPACER*2, getHeight() - BOTTOM_LEGEND_HEIGHT);
        // Labels sit 10 px above the bottom of the clip rather than of the panel, so they stay at
        // the bottom of the visible area when the panel is scrolled; adjustmentValueChanged
        // repaints for that.
        int timeY = (int)Math.round(g.getClipBounds().getY() + g.getClipBounds().getHeight()) - BOTTOM_SPACER*2;
        // Vertical line separating the name column from the time axis.
        g.drawLine(PARTITION_NAME_WIDTH, getHeight() - TOP_SPACER, PARTITION_NAME_WIDTH, TOP_SPACER);
        g.setColor(Color.black);
        g.drawString("0.00", PARTITION_NAME_WIDTH + 10, timeY);
        Rectangle2D rec = g.getFontMetrics().getStringBounds("23:59", g);
        g.drawString("23:59", (int)(getWidth() - rec.getWidth() - BOTTOM_SPACER*2), timeY);
    }
    
    private void setDashedStroke(Graphics g){
        
        ((Graphics2D)g).setStroke(dashed);
    }
    
    private void setThickLine(Graphics g, int width){
        Stroke s = new BasicStroke(width);
        ((Graphics2D)g).setStroke(s);
    }
    private void setDefaultStroke(Graphics g){
        ((Graphics2D)g).setStroke(original);
    }
    
    /**
     * Works in row-local coordinates, where x 0 is the start of the time axis and y 25 is the line
     * between the upper and lower bar bands.
     */
    private void paintPartitionAxis(Graphics g){
        g.setColor(Color.black);
        g.drawLine(0, BAR_HEIGHT + TOP_SPACER, getWidth() - PARTITION_NAME_WIDTH - BOTTOM_SPACER*2, BAR_HEIGHT + TOP_SPACER);
    }
    
    /**
     * Expects the origin already moved to the row's top-left time-axis corner by
     * paintPartitionNames, so the name is drawn back in the name column at x -90. Indexes below
     * PARTITION_NUMBER are partitions and the rest are code groups numbered from 0.
     */
    private void paintPartitionPanel(Graphics g, String name, int index){
        g.setColor(Color.black);
        g.drawString(name, -PARTITION_NAME_WIDTH + 10, BAR_HEIGHT + TOP_SPACER);
        if(index < PARTITION_NUMBER){
            paintPartitionModes(g, index);
        } else {
            paintCodeGoupModes(g, index - PARTITION_NUMBER);
        }
        
        // The thick axis is drawn after the bars so that it stays visible across them.
        setThickLine(g, 3);
        paintPartitionAxis(g);
        setDefaultStroke(g);
    }
    
    private void paintPartitionNames(Graphics g){
        // Moves the origin to the left end of the bottom axis and steps up one row height before
        // each row. Partitions are painted from last to first and then code groups the same way,
        // so partition 0 is topmost among partitions and all code groups sit above them.
        g.translate(PARTITION_NAME_WIDTH, getHeight() - BOTTOM_LEGEND_HEIGHT);
        for(int i = (PARTITION_NUMBER - 1); i >= 0; i--){
            g.translate(0, -SINGLE_PARTITION_HEIGHT);
            paintPartitionPanel(g, localLares.getPartitions().getSectionAtIndex(i).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString(), i);
        }
        for(int i = CODE_GROUP_NUMBER - 1; i >= 0; i--){
            g.translate(0, -SINGLE_PARTITION_HEIGHT);
            paintPartitionPanel(g, localLares.getPinGroupNames().getSectionAtIndex(i).getSubSection(Lares.SUB_PIN_GROUP_DESCRIZIONE).toString(), i + PARTITION_NUMBER);
        }
        // These two translations undo every shift made above; without them all later painting
        // would be offset.
        g.translate(0, (SINGLE_PARTITION_HEIGHT * (PARTITION_NUMBER + CODE_GROUP_NUMBER)));
        g.translate(-PARTITION_NAME_WIDTH, -getHeight() + BOTTOM_LEGEND_HEIGHT);
    }
    
    /**
     * Turns a slot index into a display entry. If the slot holds a valid scheduler timer index,
     * the entry carries that timer's time, arm request property, index and code group index;
     * otherwise it has time -100, which each caller skips through its time >= 0 test.
     */
    private TimerProgOrarioSubSection getSubSectionFromIndex(int index){
        TimerProgOrarioSubSection result = new TimerProgOrarioSubSection(-100,-1,255, 1, -1);
        int timerIndex = supposedAssignedTimers[index];
        if(timerIndex >= 0 && timerIndex < localLares.SEC_SCHEDULER_TIMERS_LEN){
            GeneralSection timer = supposedTimers.getSectionAtIndex(timerIndex);
            result = new TimerProgOrarioSubSection( (Integer)timer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue(),
                    (Integer)timer.getProperty(PROP_ASSIGNED_ARM_REQEUST),
                    timer.getIndex(),
                    1,
                    (Integer)timer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).getValue());
        }
        
        return result;
        
    }
    
    /**
     * Draws a dashed vertical marker with a centered bold label for each assigned timer. In adding
     * mode it then draws a light gray line with a red label, either at the hovered existing timer
     * or, when none is hovered, at the pointer's snapped time.
     */
    private void paintVerticalIndicators(Graphics g){
        
        setDashedStroke(g);
        g.setColor(Color.darkGray);
        g.setFont(g.getFont().deriveFont(Font.BOLD));
        for(int i = 0; i< localLares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++){
            
            TimerProgOrarioSubSection t = getSubSectionFromIndex(i);
            
            if(t.getTime() >= 0){
                g.drawLine(getXByTime(t.getTime()), getHeight() - BOTTOM_LEGEND_HEIGHT + TOP_SPACER, getXByTime(t.getTime()), BAR_HEIGHT/2);
                Rectangle2D rec = g.getFontMetrics().getStringBounds(formatTime(t.getTime()), g);
                g.drawString(formatTime(t.getTime()), (int)(getXByTime(t.getTime()) - rec.getWidth()/2.0), (int)Math.round(g.getClipBounds().getY() + g.getClipBounds().getHeight()) - BOTTOM_SPACER*2);
            }
        }
        
        if(isAddingTimer() && currentTimer != -1){
            
            int Time = (Integer)supposedTimers.getSectionAtIndex(currentTimer).getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue();
            g.setColor(Color.lightGray);
            g.drawLine(getXByTime(Time), getHeight() - BOTTOM_LEGEND_HEIGHT + TOP_SPACER, getXByTime(Time), BAR_HEIGHT/2);
            Rectangle2D rec = g.getFontMetrics().getStringBounds(formatTime(Time), g);
            g.setColor(Color.red);
            g.drawString(formatTime(Time), (int)(getXByTime(Time) - rec.getWidth()/2.0), (int)Math.round(g.getClipBounds().getY() + g.getClipBounds().getHeight()) - BOTTOM_SPACER*2);
        } else if(isAddingTimer() & globalXPos > PARTITION_NAME_WIDTH){
            
            int Time = getMinutesByAxis(globalXPos);
            g.setColor(Color.lightGray);
            g.drawLine(getXByTime(Time), getHeight() - BOTTOM_LEGEND_HEIGHT + TOP_SPACER, getXByTime(Time), BAR_HEIGHT/2);
            Rectangle2D rec = g.getFontMetrics().getStringBounds(formatTime(Time), g);
            g.setColor(Color.red);
            g.drawString(formatTime(Time), (int)(getXByTime(Time) - rec.getWidth()/2.0), (int)Math.round(g.getClipBounds().getY() + g.getClipBounds().getHeight()) - BOTTOM_SPACER*2);
        }
        
        setDefaultStroke(g);
    }
    
    private void paintMinutesGrid(Graphics g){
        g.setColor(Color.lightGray);
        // 96 lines, one every 15 minutes from 0 to 1425, each spanning from the bottom axis to the
        // top of the highest row.
        for (int i = 0; i < 1440 ; i+=15) {
            g.drawLine(getXByTime(i), getHeight() - BOTTOM_LEGEND_HEIGHT, getXByTime(i), 
                    getHeight() - BOTTOM_LEGEND_HEIGHT - (PARTITION_NUMBER + CODE_GROUP_NUMBER)*SINGLE_PARTITION_HEIGHT);
        }
    }
    
    /**
     * Uses the same scaling as getMinutesByAxis, truncates the minutes to the quarter hour and
     * adds no zero padding. Example at width 800: x 445 gives 345 * 1439 / 690 = 719 minutes, so
     * hour 11 with 59 truncated to 45, giving 11:45.
     */
    private String getTimeOnAxis(int xPos){
        xPos -= PARTITION_NAME_WIDTH;
        int ore;
        int minutes = xPos * 1439 / (getWidth() - BOTTOM_SPACER*2 - PARTITION_NAME_WIDTH);
        ore = minutes / 60;
        minutes = ((minutes % 60) / 15) * 15;
        return String.valueOf(ore + ":" + minutes);
    }
    
    /**
     * Pads both parts to two digits: 65 minutes gives 01:05 and 1439 gives 23:59.
     */
    private String formatTime(int minutes){
        StringBuilder sb = new StringBuilder(String.valueOf(minutes % 60));
        if(sb.length() == 1) sb = sb.insert(0, "0");
        String paddedMinutes = sb.toString();
        sb = new StringBuilder(String.valueOf(minutes / 60));
        if(sb.length() == 1) sb = sb.insert(0, "0");
        String hour = sb.toString();
        return hour + ":"+ paddedMinutes;
    }
    
    /**
     * Maps x to minutes over an axis 110 px narrower than the panel (the name column plus a 10 px
     * right margin), scaled to 1439 and floored to 15. Example at width 800: x 445 gives 719,
     * which is returned as 705. Points left of the name column give zero or negative values.
     */
    private int getMinutesByAxis(int xPos){
        xPos -= PARTITION_NAME_WIDTH;
        int minutes = xPos * 1439 / (getWidth() - BOTTOM_SPACER*2 - PARTITION_NAME_WIDTH);
        return (minutes / 15) * 15;
    }
    
    /**
     * Floors the time to 15 minutes and scales it back onto the axis: 705 gives 100 + 705 * 690 /
     * 1439 = 438 at width 800. Because of integer rounding, converting x to minutes and back need
     * not return the same x.
     */
    private int getXByTime(int minutes){
        minutes = (minutes / 15) * 15;
        return PARTITION_NAME_WIDTH + (minutes*(getWidth() - BOTTOM_SPACER*2 - PARTITION_NAME_WIDTH)/1439);
    }
    
    /**
     * Same as getXByTime without the name-column offset, for drawing inside a row whose origin is
     * already at the start of the axis.
     */
    private int getLocalXByTime(int minutes){
        minutes = (minutes / 15) * 15;
        return (minutes*(getWidth() - BOTTOM_SPACER*2 - PARTITION_NAME_WIDTH)/1439);
    }
    
    /**
     * Builds one entry for each assigned timer with a valid time and a code group index below 16,
     * plus the hovered phantom timer in adding mode. Each entry carries this row's byte from that
     * timer's code group modes. After sorting, each non-zero entry gets a bar that ends at the
     * next entry with a non-zero mode, or at the right end of the axis if there is none. The spare
     * array slot means the phantom always fits; unused slots stay placeholders with time -100.
     */
    private void paintCodeGoupModes(Graphics g, int index){
        
        TimerProgOrarioSubSection[] appoggio = new TimerProgOrarioSubSection[localLares.SEC_TIMERS_FOR_SCHEDULER_LEN + 1];
        for(int j = 0; j < localLares.SEC_TIMERS_FOR_SCHEDULER_LEN + 1; j++){
            appoggio[j] = new TimerProgOrarioSubSection(-100, -1, 255, 0, -1);
        }
        int count = 0;
        for(int i = 0; i< localLares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++){
            TimerProgOrarioSubSection t = getSubSectionFromIndex(i);
            if(t.getTime() >= 0 && t.getTempCodeGroup() < 16){
                ByteArraySubSection bass = (ByteArraySubSection)supposedCodeGroups.getSectionAtIndex(t.getTempCodeGroup()).getSubSection(Lares.SUB_PIN_GROUP_MODES_MODES);
                int mode = bass.getByteAt(index);
                appoggio[count++] = new TimerProgOrarioSubSection(t.getTime(), mode, t.getSchedulerTimerIndex(), -1, t.getTempCodeGroup());
            }
        }
        //AGGIUNTA DEL POLIGONO DI DEBUG
        if(isAddingTimer() && currentTimer != -1){
            GeneralSection appoTimer = supposedTimers.getSectionAtIndex(currentTimer);
            ByteArraySubSection bass = (ByteArraySubSection)supposedCodeGroups.getSectionAtIndex((Integer)appoTimer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).getValue()).getSubSection(Lares.SUB_PIN_GROUP_MODES_MODES);
            int mode = bass.getByteAt(index);
            appoggio[count] = new TimerProgOrarioSubSection((Integer)appoTimer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue(), mode, appoTimer.getIndex(), 1, (Integer)appoTimer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).getValue());
            appoggio[count++].setPhantom(true);
        }
        //FINE AGGIUNTA DEL POLIGONO DI DEBUG
        
        Arrays.sort(appoggio);
        
        for(int i = 0; i < localLares.SEC_TIMERS_FOR_SCHEDULER_LEN + 1; i++){
            
            if(appoggio[i].getTime() >= 0){
                int mode = ((ByteArraySubSection)supposedCodeGroups.getSectionAtIndex(appoggio[i].getTempCodeGroup()).getSubSection(Lares.SUB_PIN_GROUP_MODES_MODES)).getByteAt(index);
                if(mode != 0){
                    // The last array slot has no successor, so its bar runs to the right end of
                    // the axis with a square right edge.
                    if(i == (localLares.SEC_TIMERS_FOR_SCHEDULER_LEN - 1) + 1){
                        paintLocalCodeGroupPoly(g, getLocalXByTime(appoggio[i].getTime()), getWidth() - PARTITION_NAME_WIDTH - BOTTOM_SPACER*2, true, mode, appoggio[i].isPhantom());
                    } else {
                        int succ = i+1;
                        
                        int modeSucc = ((ByteArraySubSection)supposedCodeGroups.getSectionAtIndex(appoggio[succ].getTempCodeGroup()).getSubSection(Lares.SUB_PIN_GROUP_MODES_MODES)).getByteAt(index);
                        // This loop skips successors whose mode is 0, stopping at the last slot;
                        // the line after re-reads the mode at whatever slot it stopped on.
                        while(modeSucc == 0 && succ < localLares.SEC_TIMERS_FOR_SCHEDULER_LEN - 1 + 1){
                            succ++;
                            modeSucc = ((ByteArraySubSection)supposedCodeGroups.getSectionAtIndex(appoggio[succ].getTempCodeGroup()).getSubSection(Lares.SUB_PIN_GROUP_MODES_MODES)).getByteAt(index);
                        }
                        modeSucc = ((ByteArraySubSection)supposedCodeGroups.getSectionAtIndex(appoggio[succ].getTempCodeGroup()).getSubSection(Lares.SUB_PIN_GROUP_MODES_MODES)).getByteAt(index);
                        // When no later entry has a non-zero mode the bar runs to the end of the
                        // day; otherwise it ends where the next active entry begins, with sloped
                        // sides at both ends.
                        if(modeSucc == 0){
                            paintLocalCodeGroupPoly(g, getLocalXByTime(appoggio[i].getTime()), getWidth() - PARTITION_NAME_WIDTH - BOTTOM_SPACER*2, true, mode, appoggio[i].isPhantom());
                        } else {
                            paintLocalCodeGroupPoly(g, getLocalXByTime(appoggio[i].getTime()), getLocalXByTime(appoggio[succ].getTime()), false, mode, appoggio[i].isPhantom());
                        }
                    }
                    
                }
            }
            
        }
    }
    
    /**
     * Built the same way as paintCodeGoupModes, but for a partition row. Each timer's arm request
     * selects a working arm request, byte index of its arm mode array is the mode, and that mode
     * is stored in the entry's arm request field, which the drawing loop reads back.
     */
    private void paintPartitionModes(Graphics g, int index){
        
        TimerProgOrarioSubSection[] appoggio = new TimerProgOrarioSubSection[localLares.SEC_TIMERS_FOR_SCHEDULER_LEN + 1];
        for(int j = 0; j < localLares.SEC_TIMERS_FOR_SCHEDULER_LEN + 1; j++){
            appoggio[j] = new TimerProgOrarioSubSection(-100, -1, 255, 0, -1);
        }
        int count = 0;
        for(int i = 0; i< localLares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++){
            
            TimerProgOrarioSubSection t = getSubSectionFromIndex(i);
            if(t.getTime() >= 0){
                ByteArraySubSection bass = (ByteArraySubSection)supposedArmReqs.getSectionAtIndex(t.getArmRequest()).getSubSection(Lares.SUB_ARM_REQUESTS_ARM_MODE);
                int mode = bass.getByteAt(index);
                appoggio[count++] = new TimerProgOrarioSubSection(t.getTime(), mode, t.getSchedulerTimerIndex(), -1, -1);
            }
        }
        //AGGIUNTA DEL POLIGONO DI DEBUG
        if(isAddingTimer() && currentTimer != -1){
            GeneralSection appoTimer = supposedTimers.getSectionAtIndex(currentTimer);
            ByteArraySubSection bass = (ByteArraySubSection)supposedArmReqs.getSectionAtIndex((Integer)appoTimer.getProperty(PROP_ASSIGNED_ARM_REQEUST)).getSubSection(Lares.SUB_ARM_REQUESTS_ARM_MODE);
            int mode = bass.getByteAt(index);
            appoggio[count] = new TimerProgOrarioSubSection((Integer)appoTimer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue(), mode, appoTimer.getIndex(), 1, (Integer)appoTimer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).getValue());
            appoggio[count++].setPhantom(true);
        }
        //FINE AGGIUNTA DEL POLIGONO DI DEBUG
        
        Arrays.sort(appoggio);
        
        for(int i = 0; i < localLares.SEC_TIMERS_FOR_SCHEDULER_LEN + 1; i++){
            
            // Mode 0 draws nothing. In the successor search it also does not end the previous bar,
            // so a timer with no action for this partition leaves the earlier mode running.
            if(appoggio[i].getTime() >= 0 && appoggio[i].getArmRequest() != 0){
                if(i == localLares.SEC_TIMERS_FOR_SCHEDULER_LEN - 1 + 1){
                    paintLocalPartitionPoly(g, getLocalXByTime(appoggio[i].getTime()), getWidth() - PARTITION_NAME_WIDTH - BOTTOM_SPACER*2, true, appoggio[i].getArmRequest(), appoggio[i].isPhantom());
                } else {
                    int succ = i+1;
                    while(appoggio[succ].getArmRequest() == 0&& 
                            succ < localLares.SEC_TIMERS_FOR_SCHEDULER_LEN - 1 + 1) succ++;
                    if(appoggio[succ].getArmRequest() == 0){
                        paintLocalPartitionPoly(g, getLocalXByTime(appoggio[i].getTime()), getWidth() - PARTITION_NAME_WIDTH - BOTTOM_SPACER*2, true, appoggio[i].getArmRequest(), appoggio[i].isPhantom());
                    } else {
                        paintLocalPartitionPoly(g, getLocalXByTime(appoggio[i].getTime()), getLocalXByTime(appoggio[succ].getTime()), false, appoggio[i].getArmRequest(), appoggio[i].isPhantom());
                    }
                }
                
            }
            
        }
    }
    
    /**
     * Draws a trapezoid from x1 to x2 whose sides slope over midx = min((x2 - x1) / 2, 15) px.
     * Example: x1 40 and x2 100 give x points 40, 55, 85, 100, while x1 40 and x2 60 give 40, 50,
     * 50, 60, a triangle. When truncated, the right side is vertical at x2.
     */
    private void paintLocalPartitionPoly(Graphics g, int x1, int x2, boolean truncated, int mode, boolean phantom){
        boolean inverted = false;
        float midx = Math.min((x2 - x1)/2, 15);
        int[] xPoints = new int[4];
        xPoints[0] = x1;
        xPoints[1] = Math.round(x1 + midx);
        if(truncated){
            xPoints[2] = x2;
        } else {
            xPoints[2] = Math.round(x2 - midx);
        }
        xPoints[3] = x2;
        int[] yPoints = new int[4];
        // Disarm flips the shape below the axis and every other mode rises above it; unknown modes
        // fall back to orange.
        switch (mode) {
            case Lares.ARM_REQ_NO_ACTION :
                g.setColor(Color.white);
                break;
            case Lares.ARM_REQ_ARM_INSTANT :
                g.setColor(Lares.LARES_RED);
                break;
            case Lares.ARM_REQ_DISARM :
                g.setColor(Lares.LARES_GREEN);
                inverted = true;
                break;
            case Lares.ARM_REQ_TOGGLE :
                g.setColor(Lares.LARES_BLUE);
                break;
            default :
                g.setColor(Lares.LARES_ORANGE);
        }
        // Phantom bars keep the mode's color with alpha 127 out of 255, about half transparent.
        if(phantom){
            g.setColor(new Color(g.getColor().getRed(), g.getColor().getGreen(), g.getColor().getBlue(), 127));
        }
        if(inverted){
            yPoints[0] = BAR_HEIGHT + TOP_SPACER;
            yPoints[1] = (BAR_HEIGHT + TOP_SPACER) + BAR_HEIGHT;
            yPoints[2] = (BAR_HEIGHT + TOP_SPACER) + BAR_HEIGHT;
            yPoints[3] = BAR_HEIGHT + TOP_SPACER;
        } else {
            yPoints[0] = BAR_HEIGHT + TOP_SPACER;
            yPoints[1] = TOP_SPACER;
            yPoints[2] = TOP_SPACER;
            yPoints[3] = BAR_HEIGHT + TOP_SPACER;
        }
        g.fillPolygon(xPoints, yPoints, 4);
    }
    
    /**
     * Same shape rules as paintLocalPartitionPoly with code group colors: activate and unknown
     * modes in green above the axis, deactivate in red below it, no action in white.
     */
    private void paintLocalCodeGroupPoly(Graphics g, int x1, int x2, boolean truncated, int mode, boolean phantom){
        boolean inverted = false;
        float midx = Math.min((x2 - x1)/2, 15);
        int[] xPoints = new int[4];
        xPoints[0] = x1;
        xPoints[1] = Math.round(x1 + midx);
        if(truncated){
            xPoints[2] = x2;
        } else {
            xPoints[2] = Math.round(x2 - midx);
        }
        xPoints[3] = x2;
        int[] yPoints = new int[4];
        
        switch (mode) {
            case Lares.CODE_GROUP_NO_ACTION :
                g.setColor(Color.white);
                break;
            case Lares.CODE_GROUP_ACTIVATE :
                g.setColor(Lares.LARES_GREEN);
                break;
            case Lares.CODE_GROUP_DEACTIVATE :
                g.setColor(Lares.LARES_RED);
                inverted = true;
                break;
            default :
                g.setColor(Lares.LARES_GREEN);
                break;
        }
        if(phantom){
            g.setColor(new Color(g.getColor().getRed(), g.getColor().getGreen(), g.getColor().getBlue(), 127));
        }
        if(inverted){
            yPoints[0] = BAR_HEIGHT + TOP_SPACER;
            yPoints[1] = (BAR_HEIGHT + TOP_SPACER) + BAR_HEIGHT;
            yPoints[2] = (BAR_HEIGHT + TOP_SPACER) + BAR_HEIGHT;
            yPoints[3] = BAR_HEIGHT + TOP_SPACER;
        } else {
            yPoints[0] = BAR_HEIGHT + TOP_SPACER;
            yPoints[1] = TOP_SPACER;
            yPoints[2] = TOP_SPACER;
            yPoints[3] = BAR_HEIGHT + TOP_SPACER;
        }
        g.fillPolygon(xPoints, yPoints, 4);
    }
    
    /**
     * Acts only while a press in moving mode has set currentDragSection. The timer's time follows
     * the snapped pointer time while x stays between the name column and 5 px from the right edge;
     * outside that band the time is kept but the panel still repaints.
     * CompactModelPanel.sortTimers is called with the Lares data and this model after each change.
     */
    public void mouseDragged(MouseEvent e) {
        
        
        if(currentDragSection != null){
            
            if(e.getX() > PARTITION_NAME_WIDTH && e.getX() < getWidth() - BOTTOM_SPACER){
                currentDragSection.getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).setValue(getMinutesByAxis(e.getX()));
                CompactModelPanel.sortTimers(localLares,modelIndex);
            }
            repaint();
        }
    }
    
    /**
     * Updates either the hovered timer or the cursor, depending on the mode. The adding branch
     * returns early, so cursor shapes apply only to moving and removing.
     */
    public void mouseMoved(MouseEvent e) {
        
        currentCursor = getCursor();
        globalXPos = e.getX();
        int x = e.getX();
        int y = e.getY();
        
        if(isAddingTimer()){
            //TIMER AUTO DETECT
            int gap = Integer.MAX_VALUE;
            int timerToReturn = -1;
            int mouseTime = getMinutesByAxis(x);
            for(int i = 0; i < localLares.SEC_SCHEDULER_TIMERS_LEN; i++){
                int currentTime = (Integer)supposedTimers.getSectionAtIndex(i).getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue();
                if(CompactModelPanel.checkTimeBounds(currentTime)){
                    int diff = Math.abs(currentTime - mouseTime);
                    if(diff < gap && diff < 15){
                        timerToReturn = i;
                        gap = diff;
                    }
                }
            }
            if(timerToReturn != currentTimer){
                if(timerToReturn == -1){
                    currentTimer = -1;
                    repaint();
                } else {
                    // A timer already in one of this model's slots is not offered again;
                    // currentTimer then keeps its previous value.
                    boolean found = false;
                    for(int i = 0; i< localLares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++){
                        if(supposedAssignedTimers[i] == timerToReturn){
                            found = true;
                        }
                    }
                    if(!found){
                        currentTimer = timerToReturn;
                        repaint();
                    }
                }
            } else if(currentTimer == -1){
                repaint();
            }
            //FINE - TIMER AUTO DETECT
            return;
            
        }
        if(isMovingTimer()){
            // Only the first 16 slots are checked; the pointer must be within 10 px of a marker's
            // x to get the move cursor.
            for(int i = 0; i < 16; i++){
                TimerProgOrarioSubSection d = getSubSectionFromIndex(i);
                if(d.getTime() >= 0){
                    if(x < getXByTime(d.getTime()) + MAX_TIME_GAP - MouseResolution/2 && x > getXByTime(d.getTime()) - MAX_TIME_GAP + MouseResolution/2 ){
                        setCursor(new Cursor(Cursor.MOVE_CURSOR));
                        return;
                    }
                }
            }
        }
        if(isRemovingTimer()){
            // Same 10 px test as in moving mode, giving the hand cursor over a removable marker.
            for(int i = 0; i < 16; i++){
                TimerProgOrarioSubSection d = getSubSectionFromIndex(i);
                if(d.getTime() >= 0){
                    if(x < getXByTime(d.getTime()) + MAX_TIME_GAP - MouseResolution/2 && x > getXByTime(d.getTime()) - MAX_TIME_GAP + MouseResolution/2 ){
                        setCursor(new Cursor(Cursor.HAND_CURSOR));
                        return;
                    }
                }
            }
        }
        // Reached when no marker is near or no mode is active.
        if(!currentCursor.equals(Cursor.DEFAULT_CURSOR))
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    /**
     * Restituisce l'indice del code group la cui fascia contiene la coordinata Y.
     * @param y Coordinata della Y
     * @return indice del code group, oppure -1
     */
    private int getCodeGroupFromYCoord(int y){
        // Code group rows sit above all partition rows, so the search starts one block of
        // partition rows above the bottom axis. Row i, counted upward, has its axis 51 * i + 25 px
        // higher, and a y strictly within 20 px of it matches. The upward count is turned into the
        // painted index with CODE_GROUP_NUMBER - i - 1.
        final int TOTAL_PART_HEIGHT = SINGLE_PARTITION_HEIGHT * PARTITION_NUMBER;
        for(int i = 0; i < CODE_GROUP_NUMBER; i++){
            int PartAxis = (getHeight() - BOTTOM_LEGEND_HEIGHT) - TOTAL_PART_HEIGHT - (SINGLE_PARTITION_HEIGHT * i) - (TOP_SPACER + BAR_HEIGHT);
            if(y < PartAxis + BAR_HEIGHT&&
                    y > PartAxis -  BAR_HEIGHT){
                return CODE_GROUP_NUMBER - i -1;
            }
        }
        return -1;
    }
    /**
     * Row i, counted up from the bottom axis, has its axis at bottom - 51 * i - 25. Because the
     * last partition is painted lowest, it maps to partition PARTITION_NUMBER - i - 1. Example: at
     * height 642, i 0 has its axis at 587 and matches y 568 to 606; the 11 px between bands belong
     * to no row and give -1.
     */
    private int getPartitionFromYCoord(int y){
        for(int i = 0; i < PARTITION_NUMBER; i++){
            int PartAxis = (getHeight() - BOTTOM_LEGEND_HEIGHT)  - (SINGLE_PARTITION_HEIGHT * i) - (TOP_SPACER + BAR_HEIGHT);
            if(y < PartAxis + BAR_HEIGHT&&
                    y > PartAxis -  BAR_HEIGHT ){
                return PARTITION_NUMBER -i -1;
            }
        }
        return -1;
    }
    
    /**
     * Returns the assigned timer with the latest time at or before the pointer's snapped minute,
     * which is the timer whose bar covers that point. It returns null if the point lies before
     * every timer. Example: with timers at 480 and 1080, a click at minute 705 gives the 480
     * timer; on equal times the lower slot wins.
     */
    private TimerProgOrarioSubSection getCurrentTimeFromAxis(int x){
        int ora = getMinutesByAxis(x);
        int gap = Integer.MAX_VALUE;
        TimerProgOrarioSubSection result = null;
        for(int i = 0; i< localLares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++){
            TimerProgOrarioSubSection e = getSubSectionFromIndex(i);
            if(e.getTime() >= 0 && e.getTime() <= ora){
                if(ora - e.getTime() < gap){
                    gap = ora - e.getTime();
                    result = e;
                }
            }
        }
        return result;
    }
    /**
     * Metodo che restituisce un indice relativo ad un arm request assolutamente vuoto.
     * @return int Indice preso dal vettore supposedArmReqs, 0 se nessuno e' vuoto
     */
    private int getEmptyArmRequest(){
        // Only the first PARTITION_NUMBER bytes of each arm request are checked. Index 0 is also
        // the result when nothing qualifies, so a result of 0 does not by itself mean arm request
        // 0 is empty.
        boolean found = true;
        for(int i = 0; i < localLares.SEC_ARM_REQUESTS_LEN; i++){
            found = true;
            for(int j = 0; j < PARTITION_NUMBER; j++){
                ByteArraySubSection bass = (ByteArraySubSection)supposedArmReqs.getSectionAtIndex(i).getSubSection(Lares.SUB_ARM_REQUESTS_ARM_MODE);
                if(bass.getByteAt(j) != 0){
                    found = false;
                    break;
                }
            }
            if(found){
                return i;
            }
        }
        return  0;
    }
    /**
     * Verifica se un valore di timer assegnato e' un indice valido.
     * @param timerValue
     * @return
     */
    private boolean checkTimerBounds(int timerValue){
        // Removal writes 255 into a slot, which this test reads as free whenever the slot count is
        // at most 255.
        return (timerValue >= 0 && timerValue < localLares.SEC_TIMERS_FOR_SCHEDULER_LEN);
    }
    
    
    public void mouseClicked(MouseEvent e) {
    }
    
    public void mousePressed(MouseEvent e) {
        // The panel stops listening for presses while this runs, including while the modal choice
        // dialogs below are showing, and listens again at the end.
        removeMouseListener(this);
        // With no mode active, a press edits modes. On a partition row it steps that partition's
        // byte in the arm request used by the timer in effect at the click, wrapping from 4 to 0;
        // on a code group row it steps the code group's byte, wrapping from 2 to 0. The byte
        // belongs to the shared working entry, so every timer using the same entry changes with
        // it.
        if(!isAddingTimer() && !isMovingTimer() && !isRemovingTimer()){
            e.consume();
            int part = getPartitionFromYCoord(e.getY());//part contiene l'indice supposto
            if(part == -1){
                part = getCodeGroupFromYCoord(e.getY());
                TimerProgOrarioSubSection timer = getCurrentTimeFromAxis(e.getX());
                if(part >= 0 && timer != null){
                    ByteArraySubSection bass = (ByteArraySubSection)supposedCodeGroups.getSectionAtIndex(timer.getTempCodeGroup()).getSubSection(Lares.SUB_PIN_GROUP_MODES_MODES);
                    bass.setByte(part, bass.getByteAt(part) + 1);
                    if(bass.getByteAt(part) > 2){
                        bass.setByte(part, 0);
                    }
                }
                
            }else {
                TimerProgOrarioSubSection timer = getCurrentTimeFromAxis(e.getX());
                if(part >= 0 && timer != null){
                    ByteArraySubSection bass = (ByteArraySubSection)supposedArmReqs.getSectionAtIndex(timer.getArmRequest()).getSubSection(Lares.SUB_ARM_REQUESTS_ARM_MODE);
                    bass.setByte(part, bass.getByteAt(part) + 1);
                    if(bass.getByteAt(part) > 4){
                        bass.setByte(part, 0);
                    }
                }
            }
            repaint();
        } else {
            // Mode actions react to single presses only; rapid repeat presses raise the click
            // count above 1.
            if(e.getClickCount() == 1){
                if(isAddingTimer()){
                    // A hovered existing timer goes into the first free slot and adding ends; if
                    // every slot is taken, nothing changes and adding stays on.
                    if(currentTimer != -1){
                        e.consume();
                        for(int i = 0; i< localLares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++){
                            if(!checkTimerBounds(supposedAssignedTimers[i])){
                                supposedAssignedTimers[i] = currentTimer;
                                currentTimer = -1;
                                setAddingTimer(false);
                                firePropertyChange("NoMoreAddingProp", 0, 1);
                                break;
                            }
                        }
                    } else {
                        // Without a hovered timer, a new one is created only when a free slot
                        // exists. The user picks an arm request and then a code group mode, and
                        // the new timer gets the click's snapped minute and those choices. Adding
                        // ends after the dialogs whatever was chosen.
                        e.consume();
                        for(int i = 0; i< localLares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++){
                            if(!checkTimerBounds(supposedAssignedTimers[i])){
                                ArmRequestSelector panel = new ArmRequestSelector(localLares);
                                DialogDescriptor d = new DialogDescriptor(panel, NbBundle.getMessage(ExtendedModelPanel.class, "CHOOSEARMREQUEST") );
                                if(DialogDisplayer.getDefault().notify(d).equals(DialogDescriptor.OK_OPTION)){
                                    CodeGroupModeSelector panel2 = new CodeGroupModeSelector(localLares);
                                    d = new DialogDescriptor(panel2, NbBundle.getMessage(ExtendedModelPanel.class, "CHOOSECODEGROUPMODE") );
                                    if(DialogDisplayer.getDefault().notify(d).equals(DialogDescriptor.OK_OPTION)){
                                        // If createNewTimer finds no free timer it returns -1, and
                                        // the slot is then left unassigned.
                                        int newTimer = createNewTimer();
                                        if(newTimer != -1){
                                            supposedAssignedTimers[i] = newTimer;
                                            supposedTimers.getSectionAtIndex(supposedAssignedTimers[i]).getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).setValue(getMinutesByAxis(e.getX()));
                                            supposedTimers.getSectionAtIndex(supposedAssignedTimers[i]).putProperty(PROP_ASSIGNED_ARM_REQEUST, panel.getSelectedRequest());
                                            supposedTimers.getSectionAtIndex(supposedAssignedTimers[i]).getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).setValue(panel2.getSelectedMode());
                                        }
                                    }
                                }
                                currentTimer = -1;
                                setAddingTimer(false);
                                firePropertyChange("NoMoreAddingProp", 0, 1);
                                break;
                            }
                        }
                    }
                } else if(isMovingTimer()){
                    // Starts a drag on the first assigned timer whose marker lies within 10 px of
                    // the press. currentDragSection is reset after each slot that does not match,
                    // so it ends up null when none matches. Moving mode stays on for further
                    // drags.
                    int x = e.getX();
                    for(int i = 0; i< localLares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++){
                        if(checkTimerBounds(supposedAssignedTimers[i])){
                            int time = (Integer)supposedTimers.getSectionAtIndex(supposedAssignedTimers[i]).getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue();
                            time = getXByTime(time);
                            if( x > time - MAX_TIME_GAP + MouseResolution/2 &&
                                    x < time + MAX_TIME_GAP - MouseResolution/2){
                                currentDragSection = supposedTimers.getSectionAtIndex(supposedAssignedTimers[i]);
                                e.consume();
                                break;
                            }
                        }
                        currentDragSection = null;
                    }
                } else if(isRemovingTimer()){
                    // Clears the first slot whose marker lies within 10 px of the press by writing
                    // 255, ends removing mode and notifies listeners. The scheduler timer keeps
                    // its time, which is why createNewTimer cannot reuse it.
                    int x = e.getX();
                    for(int i = 0; i< localLares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++){
                        if(checkTimerBounds(supposedAssignedTimers[i])){
                            int time = (Integer)supposedTimers.getSectionAtIndex(supposedAssignedTimers[i]).getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue();
                            time = getXByTime(time);
                            if( x > time - MAX_TIME_GAP + MouseResolution/2 &&
                                    x < time + MAX_TIME_GAP - MouseResolution/2){
                                supposedAssignedTimers[i] = 255;
                                e.consume();
                                setRemovingTimer(false);
                                firePropertyChange("NoMoreRemovingProp", 0, 1);
                                break;
                            }
                        }
                    }
                }
                
                repaint();
            }
        }
        addMouseListener(this);
    }
    
    /**
     * Ends a drag started in mousePressed; the time already set by mouseDragged stays.
     */
    public void mouseReleased(MouseEvent e) {
        if(currentDragSection != null){
            currentDragSection = null;
            repaint();
        }
    }
    
    public void mouseEntered(MouseEvent e) {
        
    }
    
    public void mouseExited(MouseEvent e) {
        
    }
    
    /**
     * Returns the first scheduler timer whose time fails CompactModelPanel.checkTimeBounds, or -1
     * when every timer holds a valid time. Hover detection in adding mode uses the same test the
     * other way round, so timers returned here are never offered as hovered timers.
     */
    private int createNewTimer(){
        
        for(int i = 0 ; i< localLares.SEC_SCHEDULER_TIMERS_LEN; i++){
            GeneralSection gs = supposedTimers.getSectionAtIndex(i);
            int time = (Integer)gs.getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue();
            if(!CompactModelPanel.checkTimeBounds(time)){
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Repaints on scroll so that the labels placed against the clip bottom are redrawn at the new
     * visible bottom.
     */
    public void adjustmentValueChanged(AdjustmentEvent e) {
        repaint();
    }
    
    
    
}
