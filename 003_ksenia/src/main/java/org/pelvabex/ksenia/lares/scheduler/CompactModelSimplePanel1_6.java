package org.pelvabex.ksenia.lares.scheduler;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MenuItem;
import java.awt.Polygon;
import java.awt.PopupMenu;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.sections.TimerProgOrarioSubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class CompactModelSimplePanel1_6 extends JPanel implements MouseMotionListener, MouseListener {

    public static final int AxisOffset = 30;
    private static final int BOTTOM_SPACER = 5;
    private static final int BOTTOM_LABELS = 10;
    private static final int OVER_BOTTOM_LABELS = 10;
    private static final int UNDER_AXIS_LABELS = 10;
    private static final int BAR = 30;
    private static final int OVER_AXIS_LABELS = 10;
    private static final int ICON = 16;
    private static final int ICON_SPACER = 2;
    private static final int TOP_BUTTON = 20;
    private static final int FOOTER = 35;
    private static final int HEADER = 84;
    public static final int MouseResolution = 10;
    /*the scheduler instance*/
    private Lares localLares;
    /*the default scheduler section*/
    private GeneralSection model;
    private Cursor currentCursor;
    TimerProgOrarioSubSection currentDragSection, currentHoverSection, popupStoredSection;
    /**
     * current pointer position on the axis
     */
    private int globalXPos;
    /**
     * current pointer position on the axis. We use this variable to paint the Real Time indicator every time the axis
     * is repainted
     */
    private int globalYPos;
    /* the stroke to use in filling the rectangles. this is cached on each paint call*/
    private Stroke original;
    /**
     * the stroke to use for the real time indicator
     */
    private Stroke dashed = new BasicStroke(3f, BasicStroke.CAP_BUTT,
            BasicStroke.JOIN_MITER, 10f, new float[]{10f}, 0f);
    // a popup menu to give the option to the user to edit any timer as Clicked right button
    private final PopupMenu popup;

    /**
     * This opens the occasion to properly assign the data reference, so it should elsewhere and not in the
     * initComponents
     *
     * @param data
     */
    public CompactModelSimplePanel1_6(final Lares data, GeneralSection model) {
        initComponents();
        this.localLares = data;
        this.model = model;
        CompactModelSimplePanel1_6.sortTimers(data, model);
        addMouseMotionListener(this);
        addMouseListener(this);
        setOpaque(true);
        // create the popup
        popup = new PopupMenu("Edit");
        MenuItem edit = new MenuItem(NbBundle.getMessage(CompactModelSimplePanel1_6.class, "Edit_timer"));
        MenuItem delete = new MenuItem(NbBundle.getMessage(CompactModelSimplePanel1_6.class, "Delete_timer"));
        edit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                SchedulerDetailPanel1_6 sdp = new SchedulerDetailPanel1_6(localLares, popupStoredSection.getSchedulerTimerIndex());
                DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(sdp,
                        NotifyDescriptor.PLAIN_MESSAGE));
                sortTimers(localLares, model);
                repaint();
            }
        });
        delete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                GeneralSection gs = model;
                ByteArraySubSection bass = (ByteArraySubSection) gs.getSubSection(Lares.SUB_SCHEDULER_TIMERS);
                for (int i = 0; i < localLares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++) {
                    int timerIndex = bass.getByteAt(i);
                    if (timerIndex == popupStoredSection.getSchedulerTimerIndex()) {
                        bass.setByte(i, 255);
                    }
                }
                //Depending on the amount of the global timer usages, we should reset too the other associated subsections
                boolean found = false;
                for (int i = 0; i < localLares.SEC_SCHEDULER_LEN; i++) {
                    gs = localLares.getScheduler().getSectionAtIndex(i);
                    bass = (ByteArraySubSection) gs.getSubSection(Lares.SUB_SCHEDULER_TIMERS);
                    for (int j = 0; j < localLares.SEC_TIMERS_FOR_SCHEDULER_LEN; j++) {
                        if (bass.getByteAt(j) == popupStoredSection.getSchedulerTimerIndex()) {
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    // we can delete the time and reset the timer. it's not used anymore!!
                    GeneralSection timer = localLares.getSchedulerTimers().getSectionAtIndex(popupStoredSection.getSchedulerTimerIndex());
                    timer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).setValue(0XFFFF);
                    timer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).setValue(0XFF);
                    // timer prog orario
                    timer = localLares.getEvents().getSectionAtIndex(localLares.getEventsManager().START_EV_TIMER_PROG_ORARIO + popupStoredSection.getSchedulerTimerIndex());
                    timer.setToDefault();
                }
                sortTimers(localLares, model);
                repaint();
            }
        });
        popup.add(edit);
        popup.add(delete);
        add(popup);
    }

    /**
     * static method to sort timers back (method 2!!)
     *
     * @param l
     * @param model
     */
    public static void sortTimers(Lares l, GeneralSection model) {
        GeneralSection gs = model;
        //we read all slots
        TimerProgOrarioSubSection[] timers = new TimerProgOrarioSubSection[l.SEC_TIMERS_FOR_SCHEDULER_LEN];
        ByteArraySubSection bass = (ByteArraySubSection) gs.getSubSection(Lares.SUB_SCHEDULER_TIMERS);
        for (int i = 0; i < l.SEC_TIMERS_FOR_SCHEDULER_LEN; i++) {
            int timerIndex = bass.getByteAt(i);
            if (timerIndex >= 0 && timerIndex < l.SEC_SCHEDULER_TIMERS_LEN) {
                GeneralSection timer = l.getSchedulerTimers().getSectionAtIndex(timerIndex);
                timers[i] = new TimerProgOrarioSubSection(
                        (Integer) timer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue(),
                        (Integer) l.getEvents().getSectionAtIndex(
                        l.getEventsManager().START_EV_TIMER_PROG_ORARIO + timerIndex).getSubSection(
                        Lares.SUB_EVENTS_ARM_REQUEST).getValue(),
                        timer.getIndex(),
                        1,
                        (Integer) timer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).getValue());
            } else {
                timers[i] = new TimerProgOrarioSubSection(-100, 255, 0xFF, 0, -1);
            }
        }
        //we sort this set of timers in memory
        Arrays.sort(timers);
        //we make the assignment back
        for (int i = 0; i < l.SEC_TIMERS_FOR_SCHEDULER_LEN; i++) {
            ByteArraySubSection tmrs = (ByteArraySubSection) gs.getSubSection(Lares.SUB_SCHEDULER_TIMERS);
            tmrs.setByte(i, timers[i].getSchedulerTimerIndex());
        }
    }

    /**
     * Sets up an empty GroupLayout for the panel
     */
    private void initComponents() {
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 712, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 148, Short.MAX_VALUE));
    }

    /**
     * Sets the stroke as dashed stroke in the Graphics context
     *
     * @param g
     */
    private void setDashedStroke(Graphics g) {
        ((Graphics2D) g).setStroke(dashed);
    }

    /**
     * Sets a thick Line stroke
     *
     * @param g
     * @param width
     */
    private void setThickLine(Graphics g, int width) {
        Stroke s = new BasicStroke(width);
        ((Graphics2D) g).setStroke(s);
    }

    /**
     * Sets default stroke to the Graphics context (the cached line!!)
     *
     * @param g
     */
    private void setDefaultStroke(Graphics g) {
        ((Graphics2D) g).setStroke(original);
    }

    /**
     * Paints the whole scheduler bar: background, grid, timer bars, indicators and axis
     *
     * @param g
     */
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        original = ((Graphics2D) g).getStroke();
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        paintBackground(g);
        paintMinutesGrid(g);
        paintRectangles(g);
        paintIndicators(g);
        paintRTIndicator(g);
        paintAxis(g);
    }

    /*stores a dragged time on the scheduler timer*/
    private void setTimeOnSubSection(int Time, int index) {
        localLares.getSchedulerTimers().getSectionAtIndex(index).getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).setValue(Time);
    }

    /**
     * classic SubSection Local getter.
     *
     * @param index The index (0 to 15 For Scheduler)
     */
    private TimerProgOrarioSubSection getSubSectionFromIndex(int index) {
        TimerProgOrarioSubSection result = new TimerProgOrarioSubSection(-100, 255, -1, 1, -1);
        ByteArraySubSection bass = (ByteArraySubSection) model.getSubSection(Lares.SUB_SCHEDULER_TIMERS);
        int timerIndex = bass.getByteAt(index) & 0xFF;
        if (255 != timerIndex) {
            GeneralSection timer = localLares.getSchedulerTimers().getSectionAtIndex(timerIndex);
            result = new TimerProgOrarioSubSection(
                    (Integer) timer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue(),
                    (Integer) localLares.getEvents().getSectionAtIndex(
                    localLares.getEventsManager().START_EV_TIMER_PROG_ORARIO + timerIndex).getSubSection(
                    Lares.SUB_EVENTS_ARM_REQUEST).getValue(),
                    timer.getIndex(),
                    1,
                    (Integer) timer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).getValue());
            result.setSchedulerTimerIndex(timerIndex);
        }
        return result;
    }

    /*checks that the time lies within a day*/
    public static boolean checkTimeBounds(int time) {
        return (time >= 0 && time < 1440);
    }

    /**
     * Paint the icon Indicator; first it will be paint the red line, then the pin, then the icons and the time label
     *
     * @param g
     */
    private void paintIndicators(Graphics g) {
        for (int i = 0; i < localLares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++) {
            TimerProgOrarioSubSection p = getSubSectionFromIndex(i);
            if (checkTimeBounds(p.getTime())) {
                if (p.equals(currentHoverSection)) {
                    setThickLine(g, 3);
                } else {
                    setDefaultStroke(g);
                }
                g.setColor(Color.red);
                setThickLine(g, 2); //thick the line
                int xo = getXByTime(p.getTime()); //middle pivot (in pixels)
                int yo = getHeight() - HEADER - FOOTER - BAR; //middle pivot  (in pixels)
                //For this we have the pin from the top
                g.drawLine(getXByTime(p.getTime()), getHeight() - FOOTER, getXByTime(p.getTime()),
                        getHeight() - HEADER - FOOTER - BAR);
                setDefaultStroke(g);
                //make an image idx to increase icons
                int imgIdx = 0;
                g.drawImage(KseniaGraphicProvider.getDefault().loadImage("pin1.png"), xo - OVER_AXIS_LABELS, yo - OVER_AXIS_LABELS, null);
                if ((Integer) localLares.getEvents().getSectionAtIndex(
                        localLares.getEventsManager().START_EV_TIMER_PROG_ORARIO + p.getSchedulerTimerIndex()).getSubSection(
                        Lares.SUB_EVENTS_ARM_REQUEST).getValue() != 0XFF) {
                    g.drawImage(KseniaGraphicProvider.getDefault().loadImage("scheduler_arm.png"),
                            getXByTime(p.getTime()),
                            getHeight() - FOOTER - BAR - HEADER + TOP_BUTTON - OVER_AXIS_LABELS, null);
                    imgIdx++;
                }
                if (isManagingOutputs(p.getSchedulerTimerIndex())) {
                    g.drawImage(KseniaGraphicProvider.getDefault().loadImage("scheduler_out.png"),
                            getXByTime(p.getTime()),
                            getHeight() - FOOTER - BAR - HEADER + TOP_BUTTON + (ICON + ICON_SPACER) * imgIdx - OVER_AXIS_LABELS, null);
                    imgIdx++;
                }
                if (p.getTempCodeGroup() != 255) {
                    g.drawImage(KseniaGraphicProvider.getDefault().loadImage("scheduler_usr.png"),
                            getXByTime(p.getTime()),
                            getHeight() - FOOTER - BAR - HEADER + TOP_BUTTON + (ICON + ICON_SPACER) * imgIdx - OVER_AXIS_LABELS, null);
                    imgIdx++;
                }
                g.setColor(Color.darkGray);
                Rectangle2D rec = g.getFontMetrics().getStringBounds(formatTime(p.getTime()), g);
                g.drawString(formatTime(p.getTime()), (int) (getXByTime(p.getTime()) - rec.getWidth() / 2),
                        getHeight() - FOOTER - BAR - OVER_AXIS_LABELS);
            }
        }//end for
    }

    /**
     * Generates a polygon, filling the small space under the Axis We try to do that by inspecting the width in the
     * axis, with the difference, for the last period, of the width axis offset
     *
     * @param passX1      starting point ( in pixels )
     * @param passX2      ending point ( in pixels )
     * @param truncated   true if this is the Last  polygon to be created, false otherwise
     */
    private Polygon getPolygon(int passX1, int passX2, boolean truncated) {
        int x1, x2;
        if (passX1 >= passX2) {
            x1 = passX2;
            x2 = passX1;
        } else {
            x1 = passX1;
            x2 = passX2;
        }
        float midx = Math.min(Math.abs((x2 - x1) / 2), 15);
        int xPoints[] = new int[4];
        xPoints[0] = x1;
        xPoints[1] = Math.round(x1 + midx);
        if (truncated) {
            xPoints[2] = x2;
        } else {
            xPoints[2] = Math.round(x2 - midx);
        }
        xPoints[3] = x2;
        int yPoints[] = new int[4];
        yPoints[0] = getHeight() - FOOTER;
        yPoints[1] = getHeight() - FOOTER - BAR;
        yPoints[2] = getHeight() - FOOTER - BAR;
        yPoints[3] = getHeight() - FOOTER;
        return new Polygon(xPoints, yPoints, 4);
    }

    /**
     * Function that paints the bars between consecutive timers, with their labels
     *
     * @param g
     */
    private void paintRectangles(Graphics g) {
        Graphics2D G = (Graphics2D) g;
        for (int i = 0; i < 16; i++) {
            TimerProgOrarioSubSection p = getSubSectionFromIndex(i);
            if (p.getTime() < 0) {
                continue;
            }
            if (p.equals(currentHoverSection) || p.equals(currentDragSection)) {
                G.setColor(Color.red);
            } else {
                G.setColor(getColorByMode(p.getArmRequest()));
            }
            //Now lets assign polygon points
            if (i == 15) { //ended time is the end of the width!
                G.fill(getPolygon(getXByTime(p.getTime()), getWidth() - BOTTOM_SPACER, true));
            } else {
                G.fill(getPolygon(getXByTime(p.getTime()),
                        getXByTime(
                        getSubSectionFromIndex(i + 1).getTime()), false));
            }
            G.setColor(Color.black);
            G.setFont(G.getFont().deriveFont(Font.BOLD));
            G.drawString(NbBundle.getMessage(CompactModelSimplePanel1_6.class, "SCHEDULER_TIMER") + " " + String.valueOf(p.getSchedulerTimerIndex() + 1),
                    getXByTime(p.getTime()) + OVER_BOTTOM_LABELS, getHeight() - FOOTER - BOTTOM_SPACER);
        }
    }

    /**
     * Function that paints the base grid for minutes
     *
     * @param g
     */
    private void paintMinutesGrid(Graphics g) {
        g.setColor(Color.lightGray);
        for (int i = 0; i < 1440; i = i + 15) {
            g.drawLine(getXByTime(i), getHeight() - FOOTER, getXByTime(i), getHeight() - FOOTER - BAR - BOTTOM_SPACER);
        }
    }

    private void paintAxis(Graphics g) {
        g.setColor(Color.red);
        g.drawLine(BOTTOM_SPACER, getHeight() - FOOTER, getWidth() - BOTTOM_SPACER, getHeight() - FOOTER);
        int bottom = getHeight() - BOTTOM_SPACER - UNDER_AXIS_LABELS;
        int top = getHeight() - FOOTER - BAR - UNDER_AXIS_LABELS;
        g.drawLine(BOTTOM_SPACER, bottom, BOTTOM_SPACER, top);
        g.drawLine(getWidth() - BOTTOM_SPACER, top, getWidth() - BOTTOM_SPACER, bottom);
        g.drawLine(getXByTime(12 * 60), bottom, getXByTime(12 * 60), top);
        g.drawLine(getXByTime(6 * 60), bottom, getXByTime(6 * 60), top);
        g.drawLine(getXByTime(18 * 60), bottom, getXByTime(18 * 60), top);
        g.setColor(Color.black);
        g.drawString("0:00", 7, getHeight());
        Rectangle2D r = g.getFontMetrics().getStringBounds("23:59", g);
        g.drawString("23:59", (int) Math.round((getWidth() - r.getWidth())) - 7, getHeight() - BOTTOM_SPACER);
        r = g.getFontMetrics().getStringBounds("12:00", g);
        g.drawString("12:00", (int) Math.round(BOTTOM_SPACER + getXByTime(12 * 60) - r.getWidth() / 2), getHeight() - BOTTOM_SPACER);
        r = g.getFontMetrics().getStringBounds("6:00", g);
        g.drawString("6:00", (int) Math.round(BOTTOM_SPACER + getXByTime(6 * 60) - r.getWidth() / 2), getHeight() - BOTTOM_SPACER);
        r = g.getFontMetrics().getStringBounds("18:00", g);
        g.drawString("18:00", (int) Math.round(BOTTOM_SPACER + getXByTime(18 * 60) - r.getWidth() / 2), getHeight() - BOTTOM_SPACER);
    }

    /**
     * This reports to the Built-in Tooltip functionality the scheduler Time
     *
     * @param event
     * @return The Tooltip Text
     */
    @Override
    public String getToolTipText(MouseEvent event) {
        if (event.getX() > BOTTOM_SPACER && event.getX() < this.getWidth() - BOTTOM_SPACER && event.getY() > getHeight() - FOOTER && event.getY() < getHeight() - FOOTER + UNDER_AXIS_LABELS + BOTTOM_LABELS) {
            return getTimeOnAxis(event.getX());
        }
        return super.getToolTipText(event);
    }

    /**
     * Returns a human representation of a scheduler time (10:00) Given an x position by the Axis
     *
     * @param xPos The Axis offset
     * @return The readable time (integer number of hours : integer number minutes)
     */
    private String getTimeOnAxis(int xPos) {
        xPos = xPos - BOTTOM_SPACER;
        int minutes = (xPos * 1439) / (this.getWidth() - 2 * BOTTOM_SPACER);
        int ore = minutes / 60;
        minutes = minutes % 60;
        minutes = (minutes / 15) * 15;
        return String.valueOf(ore + ":" + minutes);
    }

    /**
     * Utility method that formats a time like xx:yy, where x are hours and y are minutes
     *
     * @param minutes
     * @return
     */
    private String formatTime(int minutes) {
        StringBuilder sb = new StringBuilder(String.valueOf(minutes % 60));
        if (sb.length() == 1) {
            sb = sb.insert(0, "0");
        }
        String paddedMinutes = sb.toString();
        sb = new StringBuilder(String.valueOf(minutes / 60));
        if (sb.length() == 1) {
            sb = sb.insert(0, "0");
        }
        String hour = sb.toString();
        return hour + ":" + paddedMinutes;
    }

    /**
     * Returns the minutes given an x position on Axis
     *
     * @param xPos
     */
    private int getMinutesByAxis(int xPos) {
        xPos = xPos - BOTTOM_SPACER;
        int minutes = (xPos * 1439) / (this.getWidth() - 2 * BOTTOM_SPACER);
        return (minutes / 15) * 15;
    }

    /**
     * Gets the X coordinates for a place on the axis by the given time in minutes
     *
     * @param minutes
     * @return
     */
    private int getXByTime(int minutes) {
        minutes = (minutes / 15) * 15;
        return BOTTOM_SPACER + (minutes * (this.getWidth() - 2 * BOTTOM_SPACER)) / 1439;
    }

    /**
     * Gets the color for a mode; currently every mode gets the same translucent red
     *
     * @param mode
     * @return
     */
    private Color getColorByMode(int mode) {
        return new Color(Lares.LARES_RED.getRed(), Lares.LARES_RED.getGreen(), Lares.LARES_RED.getBlue(), 128);
    }

    /**
     * Gets the corresponding mode by a color
     *
     * @param c
     * @return
     */
    private int getModeByColor(Color c) {
        if (c.equals(Color.green)) {
            return 0;
        }
        if (c.equals(Color.blue)) {
            return 1;
        }
        if (c.equals(Color.yellow)) {
            return 2;
        }
        return 3;
    }

    public void mouseDragged(MouseEvent e) {
        if (currentDragSection != null) {
            if (e.getX() > BOTTOM_SPACER && e.getX() < getWidth() - BOTTOM_SPACER) {
                currentDragSection.setTime(getMinutesByAxis(e.getX()));
                setTimeOnSubSection(getMinutesByAxis(e.getX()), currentDragSection.getSchedulerTimerIndex());
                sortTimers(localLares, model);
            }
            repaint();
        }
    }

    /**
     * Implementing the mouse motion to allow a mouse over style
     *
     * @param e
     */
    public void mouseMoved(MouseEvent e) {
        currentCursor = getCursor();
        globalXPos = e.getX();
        globalYPos = e.getY();
        int x = e.getX();
        int y = e.getY();
        if (y < getHeight() - FOOTER && y > getHeight() - FOOTER - BAR - HEADER) {
            for (int i = 0; i < 16; i++) {
                TimerProgOrarioSubSection d = getSubSectionFromIndex(i);
                if (d.getTime() < 0) {
                    continue;
                }
                if (x < getXByTime(d.getTime()) + OVER_AXIS_LABELS && x > getXByTime(d.getTime()) - OVER_AXIS_LABELS) {
                    setCursor(new Cursor(Cursor.MOVE_CURSOR));
                    currentHoverSection = d;
                    repaint();
                    return;
                }
            }
        }
        currentHoverSection = null;
        if (currentCursor.getType() != Cursor.DEFAULT_CURSOR) {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        repaint();
    }

    /**
     * Assign a new timer
     *
     * @param idx index
     */
    private void assignNewTimer(int idx) {
        GeneralSection gs = model;
        ByteArraySubSection bass = (ByteArraySubSection) gs.getSubSection(Lares.SUB_SCHEDULER_TIMERS);
        for (int i = 0; i < localLares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++) {
            //we change the first byte available in the section
            int timerIndex = bass.getByteAt(i);
            if (timerIndex < 0 || timerIndex >= localLares.SEC_SCHEDULER_TIMERS_LEN) {
                bass.setByte(i, idx);
                return;
            }
        }
    }

    /**
     * Check whether or not one can create a new timer for this section
     *
     * @return
     */
    private boolean canAcceptAnotherTimer() {
        GeneralSection gs = model;
        for (int i = 0; i < localLares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++) {
            //we look for a free slot in the section
            ByteArraySubSection bass = (ByteArraySubSection) gs.getSubSection(Lares.SUB_SCHEDULER_TIMERS);
            int timerIndex = bass.getByteAt(i);
            if (timerIndex < 0 || timerIndex >= localLares.SEC_SCHEDULER_TIMERS_LEN) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scan starting from the first timer and return the first empty timer
     *
     * @return
     */
    private int getAnEmptyTimerIndex() {
        for (int i = 0; i < localLares.SEC_SCHEDULER_TIMERS_LEN; i++) {
            int val = (Integer) localLares.getSchedulerTimers().getSectionAtIndex(i).getSubSection(
                    Lares.SUB_SCHEDULER_TIMERS_TIME).getValue(); //only the first short as the mask
            if ((val & 0XFFFF) == 65535) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Right click opens the popup on the hovered timer; double click edits it or creates a new timer
     *
     * @param e
     */
    public void mouseClicked(MouseEvent e) {
        if (MouseEvent.BUTTON3 == e.getButton()) {
            //popup menu
            if (currentHoverSection != null) {
                popupStoredSection = currentHoverSection;
                popup.show(this, e.getX(), e.getY());
            }
        } else if (e.getClickCount() == 2) {  //only for double clicks
            e.consume();
            if (currentHoverSection != null) {
                SchedulerDetailPanel1_6 sdp = new SchedulerDetailPanel1_6(localLares, currentHoverSection.getSchedulerTimerIndex());
                DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(sdp,
                        NotifyDescriptor.PLAIN_MESSAGE));
                sortTimers(localLares, model);
                repaint();
            } else {
                //We should load the first empty scheduler timer and assign that to the scheduler!!
                if (!canAcceptAnotherTimer()) {
                    return;
                }
                int newTimer = getAnEmptyTimerIndex();
                if (newTimer != -1) {
                    assignNewTimer(newTimer);
                    localLares.getSchedulerTimers().getSectionAtIndex(newTimer).getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).setValue(getMinutesByAxis(e.getX()));
                    SchedulerDetailPanel1_6 sdp = new SchedulerDetailPanel1_6(localLares, newTimer);
                    DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(sdp,
                            NotifyDescriptor.PLAIN_MESSAGE));
                    sortTimers(localLares, model);
                    repaint();
                }
            }
        }
    }

    public void mousePressed(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
        if (y < getHeight() - FOOTER && y > getHeight() - FOOTER - BAR - HEADER) {
            for (int i = 0; i < 16; i++) {
                TimerProgOrarioSubSection d = getSubSectionFromIndex(i);
                if (x < getXByTime(d.getTime()) + OVER_AXIS_LABELS && x > getXByTime(d.getTime()) - OVER_AXIS_LABELS) {
                    System.out.println("------------START DRAG");
                    currentDragSection = d;
                    System.out.println(String.valueOf(d.getTime()));
                    return;
                }
            }
        }
        currentDragSection = null;
    }

    public void mouseReleased(MouseEvent e) {
        if (currentDragSection != null) {
            currentDragSection = null;
            System.out.println("------------END DRAG");
            repaint();
        }
    }

    //Useless for now, but need to be implemented
    public void mouseEntered(MouseEvent e) {
    }
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Utility private method that paints the background
     *
     * @param g
     */
    private void paintBackground(Graphics g) {
        g.setColor(Color.white);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
    }

    /**
     * Utility method that takes the last registered globalXPos and paints the Real Time Indicator, that represents the
     * time under the pointer on the Scheduler. This is painted only if we are with the cursor in the scheduler window
     *
     * @param g
     */
    private void paintRTIndicator(Graphics g) {
        //paint the RT indicator
        if (currentHoverSection == null && globalXPos > 0 && globalYPos > getHeight() - FOOTER - BAR - BOTTOM_LABELS - 54) {
            //paint the line over
            setDashedStroke(g);
            g.setColor(Color.lightGray);
            g.drawLine(globalXPos, getHeight() - BOTTOM_LABELS, globalXPos, getHeight() - FOOTER - BAR - BOTTOM_LABELS - TOP_BUTTON);
            setDefaultStroke(g);
            int Time = getMinutesByAxis(globalXPos); //the time under the pointer
            g.setColor(Color.lightGray);
            Rectangle2D r = g.getFontMetrics().getStringBounds(formatTime(Time), g);
            g.setColor(Color.red);
            g.drawString(formatTime(Time), (int) (getXByTime(Time) - r.getWidth() / 2), getHeight() - BOTTOM_SPACER - UNDER_AXIS_LABELS - BOTTOM_SPACER);
        }
    }

    /**
     * Utility methods that analyzes the section identified by this index and tells if it is managing outputs
     *
     * @param schedulerTimerIndex
     * @return
     */
    private boolean isManagingOutputs(int schedulerTimerIndex) {
        ByteArraySubSection outs = (ByteArraySubSection) localLares.getEvents().getSectionAtIndex(
                localLares.getEventsManager().START_EV_TIMER_PROG_ORARIO + schedulerTimerIndex).getSubSection(
                Lares.SUB_EVENTS_SET_OUTPUT);
        if (outs.getByte0() == 0XFF && outs.getByte1() == 0XFF && outs.getByte2() == 0XFF && outs.getByte3() == 0XFF) {
            outs = (ByteArraySubSection) localLares.getEvents().getSectionAtIndex(
                    localLares.getEventsManager().START_EV_TIMER_PROG_ORARIO +
                    schedulerTimerIndex).getSubSection(Lares.SUB_EVENTS_RESET_OUTPUT);
            if (outs.getByte0() == 0XFF && outs.getByte1() == 0XFF && outs.getByte2() == 0XFF && outs.getByte3() == 0XFF) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
}
