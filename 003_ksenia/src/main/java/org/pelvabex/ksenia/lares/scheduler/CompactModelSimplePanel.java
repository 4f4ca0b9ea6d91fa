/*
 * Draws one scheduler's timers as a 24-hour timeline and lets the user edit them with the mouse.
 * The scheduler's SUB_SCHEDULER_TIMERS byte slots hold indexes into the Lares scheduler timers,
 * and sortTimers reorders those slots. Each paint rebuilds a TimerProgOrarioSubSection per slot
 * with getSubSectionFromIndex and maps its minute of day to an x position with getXByTime. Mouse
 * moves and presses set the hover and drag fields, which painting, dragging, double-click editing
 * and the popup menu then read. Every edit writes straight into the shared Lares sections, then
 * calls sortTimers again and repaints.
 */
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

/**
 * The panel is its own mouse and motion listener, so hit testing, dragging and popup handling use
 * the same geometry that the paint methods draw with.
 */
public class CompactModelSimplePanel extends JPanel
        implements MouseMotionListener, MouseListener {

  public final static int AxisOffset = 30;
  private final static int BOTTOM_SPACER = 5;
  private final static int BOTTOM_LABELS = 10;
  private final static int OVER_BOTTOM_LABELS = 10;
  private final static int UNDER_AXIS_LABELS = 10;
  private final static int BAR = 30;
  private final static int OVER_AXIS_LABELS = 10;
  private final static int ICON = 16;
  private final static int ICON_SPACER = 2;
  private final static int TOP_BUTTON = 20;
  /**
   * FOOTER adds up to 35 px. The main axis is drawn that far above the bottom edge, and the timer
   * bars rise BAR px above it.
   */
  private final static int FOOTER = BOTTOM_SPACER + BOTTOM_LABELS + OVER_BOTTOM_LABELS + UNDER_AXIS_LABELS; //px
  /**
   * HEADER is the extra height above the bars that holds indicator lines, pins and icons. The
   * hover and press hit zone spans from the axis up through BAR and HEADER.
   */
  private final static int HEADER = 84; //px
  public final static int MouseResolution = 10;

  private Lares localLares;
  private GeneralSection model;
  private Cursor currentCursor;
  /**
   * mouseMoved sets the hover timer and mousePressed sets the drag timer. popupStoredSection keeps
   * the timer hovered at right-click time, so the popup actions still know it after the hover
   * changes.
   */
  TimerProgOrarioSubSection currentDragSection, currentHoverSection, popupStoredSection;
  private int globalXPos, globalYPos;
  /**
   * Captured at the start of every paint so setDefaultStroke can undo the thick and dashed
   * strokes.
   */
  private Stroke original;
  private Stroke dashed = new BasicStroke(3.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
          10.0f, new float[]{10.0f}, 0.0f);
  private final PopupMenu popup;

  public CompactModelSimplePanel(Lares data, GeneralSection model) {
    initComponents();
    this.localLares = data;
    this.model = model;

    // Reorders the slots once before the first paint, so the bars between consecutive slots are
    // laid out from the start.
    sortTimers (data, this.model);
    addMouseMotionListener(this);
    addMouseListener(this);
    setOpaque(true);
    popup = new PopupMenu("Edit");
    MenuItem edit = new MenuItem(NbBundle.getMessage (CompactModelSimplePanel.class, "Edit_timer"));
    final MenuItem delete = new MenuItem(NbBundle.getMessage (CompactModelSimplePanel.class, "Delete_timer"));

    edit.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Opens the detail dialog for the timer chosen at right-click, then re-sorts because the
        // dialog may have changed that timer's time.
        SchedulerDetailPanel sdp = new SchedulerDetailPanel(localLares, popupStoredSection.getSchedulerTimerIndex());
        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(sdp, javax.swing.JOptionPane.PLAIN_MESSAGE));
        sortTimers(localLares, model);
        repaint();
      }
    });

    delete.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // reset reference to this timer
        GeneralSection gs = model;
        ByteArraySubSection bass = ((ByteArraySubSection) gs.getSubSection(Lares.SUB_SCHEDULER_TIMERS));
        // Every slot of this scheduler that holds the deleted timer index is set to 0xFF, the
        // value getSubSectionFromIndex treats as an empty slot.
        for (int i = 0; i < localLares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++) {
          int timerIndex = bass.getByteAt(i);
          if (timerIndex == popupStoredSection.getSchedulerTimerIndex()) {
            bass.setByte(i, 0xFF);
          }
        }


        // check if some other section is referencing this timer
        boolean found = false;

        // This scheduler is cleared first so that, if the model is one of the scanned sections,
        // its own old reference does not keep the timer in use. The break leaves only the inner
        // loop; the outer loop keeps scanning, and found stays true.
        for (int i = 0; i < localLares.SEC_SCHEDULER_LEN; i++) {
          gs = localLares.getScheduler().getSectionAtIndex(i);
          bass = ((ByteArraySubSection) gs.getSubSection(Lares.SUB_SCHEDULER_TIMERS));
          for (int j = 0; j < localLares.SEC_TIMERS_FOR_SCHEDULER_LEN; j++) {
            if (bass.getByteAt(j) == popupStoredSection.getSchedulerTimerIndex()) {
              found = true;
              break;
            }
          }

        }

        // With no scheduler still using it, the timer is freed. Time 65535 is the marker
        // getAnEmptyTimerIndex looks for, and the timer's event section goes back to defaults.
        if (!found) {
          gs = localLares.getSchedulerTimers().getSectionAtIndex(popupStoredSection.getSchedulerTimerIndex());
          gs.getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).setValue(65535);
          gs.getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).setValue(255);

          gs = localLares.getEvents().getSectionAtIndex(localLares.getEventsManager().START_EV_TIMER_PROG_ORARIO + popupStoredSection.getSchedulerTimerIndex());
          gs.setToDefault();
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
   * Builds one TimerProgOrarioSubSection per slot, sorts them and writes their scheduler timer
   * indexes back into the same slots. A slot counts as used only if its byte lies in [0,
   * SEC_SCHEDULER_TIMERS_LEN). Any other slot becomes a placeholder with time -100.
   */
  public static void sortTimers(Lares l, GeneralSection model) {
    GeneralSection gs = model;
    TimerProgOrarioSubSection[] timers = new TimerProgOrarioSubSection[l.SEC_TIMERS_FOR_SCHEDULER_LEN];

    ByteArraySubSection bass = ((ByteArraySubSection) gs.getSubSection(Lares.SUB_SCHEDULER_TIMERS));

    for (int i = 0; i < l.SEC_TIMERS_FOR_SCHEDULER_LEN; i++) {
      int timerIndex = bass.getByteAt(i); // get the timer index from this scheduler
      if (timerIndex >= 0 && timerIndex < l.SEC_SCHEDULER_TIMERS_LEN) {
        // use it
        GeneralSection timer = l.getSchedulerTimers().getSectionAtIndex(timerIndex);
        timers[i] = new TimerProgOrarioSubSection(
                ((Integer) timer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue()).intValue(),
                ((Integer) l.getEvents().getSectionAtIndex(l.getEventsManager().START_EV_TIMER_PROG_ORARIO + timerIndex).getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue()).intValue(),
                timer.getIndex(),
                1,
                ((Integer) timer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).getValue()).intValue());


      } else {
        // use it as a fake empty element
        timers[i] = new TimerProgOrarioSubSection(-100, 0xFF, 0xFF, 0, -1);
      }
    }

    // Placeholders and real timers are sorted together in one array, and
    // TimerProgOrarioSubSection's natural ordering decides the order.
    Arrays.sort(timers);
    //now populate the scheduler with data finally sorted
    for (int i = 0; i < l.SEC_TIMERS_FOR_SCHEDULER_LEN; i++) {
      ByteArraySubSection tmrs = ((ByteArraySubSection) gs.getSubSection(Lares.SUB_SCHEDULER_TIMERS));
      tmrs.setByte(i, timers[i].getSchedulerTimerIndex());
    }
  }

  /**
   * Sets a GroupLayout with no children, only a preferred size of 712 by 148 px that can stretch
   * to any size.
   */
  @SuppressWarnings ("unchecked")
  private void initComponents() {

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 712, Short.MAX_VALUE)
            );
    layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 148, Short.MAX_VALUE)
            );
  }

  private void setDashedStroke(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
    g2.setStroke(dashed);
  }

  /**
   * Installs a new BasicStroke of the given width. Callers restore the stroke captured at the
   * start of the paint with setDefaultStroke.
   */
  private void setThickLine(Graphics g, int width) {
    Stroke s = new BasicStroke(width);
    Graphics2D g2 = (Graphics2D) g;
    g2.setStroke(s);
  }

  private void setDefaultStroke(Graphics g) {
    ((Graphics2D) g).setStroke(original);
  }

  /**
   * The paint order sets the stacking: background, 15-minute grid, timer bars, indicator lines and
   * icons, the mouse time cursor, and finally the axis on top.
   */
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

  /**
   * Writes a minute of day straight into the shared Lares timer section. The index is a timer
   * index, not a slot index.
   */
  private void setTimeOnSubSection(int Time, int index) {
    localLares.getSchedulerTimers().getSectionAtIndex(index).getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).setValue(Time);
  }

  /**
   * Reads one slot of this scheduler and builds a fresh object from the referenced timer's time,
   * its event's arm request and its code group. The byte is masked to 0..255. A value of 0xFF
   * returns a placeholder with time -100, which fails checkTimeBounds and every time >= 0 test
   * below. A new object is made on every call, so hover and drag comparisons depend on
   * TimerProgOrarioSubSection.equals, not on identity.
   */
  private TimerProgOrarioSubSection getSubSectionFromIndex(int index) {
    TimerProgOrarioSubSection result = new TimerProgOrarioSubSection(-100, 0xFF, -1, 1, -1);

    ByteArraySubSection bass = ((ByteArraySubSection) model.getSubSection(Lares.SUB_SCHEDULER_TIMERS));
    int timerIndex = bass.getByteAt(index) & 0xFF; // get the timer index from this scheduler


    if (0xFF != timerIndex) {
      GeneralSection timer = localLares.getSchedulerTimers().getSectionAtIndex(timerIndex);

      result = new TimerProgOrarioSubSection(
              ((Integer) timer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue()).intValue(),
              ((Integer) localLares.getEvents().getSectionAtIndex(localLares.getEventsManager().START_EV_TIMER_PROG_ORARIO + timerIndex).getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue()).intValue(),
              timer.getIndex(),
              1,
              ((Integer) timer.getSubSection(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX).getValue()).intValue());
      // Stores the slot's timer index on the object; paint and mouse code use it for event
      // lookups, labels and Lares writes.
      result.setSchedulerTimerIndex(timerIndex);
    }
    return result;
  }

  /**
   * Valid minutes of day run from 0 to 1439, so the -100 placeholder is rejected.
   */
  public static boolean checkTimeBounds(int time) {
    return time >= 0 && time < (60 * 24);
  }

  /**
   * For each slot with a valid time, draws a red line from the axis up to the top of the header
   * and a pin at its top. It then stacks up to three icons 18 px apart: one for an arm request
   * other than 0xFF, one for managed outputs and one for a code group other than 0xFF. Each icon
   * drawn bumps imgIdx so the next one goes below it.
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
        setThickLine(g, 2);
        int xo = getXByTime(p.getTime());
        int yo = (getHeight() - HEADER - FOOTER - BAR);

        g.drawLine(getXByTime(p.getTime()), getHeight() - FOOTER, getXByTime(p.getTime()), getHeight() - HEADER - FOOTER - BAR);
        setDefaultStroke(g);
        int imgIdx = 0;
        g.drawImage(KseniaGraphicProvider.getDefault().loadImage("pin1.png"), xo - 10, yo - 10, null);

        if (((Integer) localLares.getEvents().getSectionAtIndex(
                localLares.getEventsManager().START_EV_TIMER_PROG_ORARIO +
                p.getSchedulerTimerIndex()).getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue()).intValue() != 0xFF) {
          g.drawImage(KseniaGraphicProvider.getDefault().loadImage("scheduler_arm.png"), getXByTime(p.getTime()), getHeight() - FOOTER - BAR - HEADER + TOP_BUTTON - 10, null);
          imgIdx++;
        }
        if (isManagingOutputs(p.getSchedulerTimerIndex())) {
          g.drawImage(KseniaGraphicProvider.getDefault().loadImage("scheduler_out.png"), getXByTime(p.getTime()), getHeight() - FOOTER - BAR - HEADER + TOP_BUTTON + (18 * imgIdx) - 10, null);
          imgIdx++;
        }
        if (p.getTempCodeGroup() != 0xFF) {
          g.drawImage(KseniaGraphicProvider.getDefault().loadImage("scheduler_usr.png"), getXByTime(p.getTime()), getHeight() - FOOTER - BAR - HEADER + TOP_BUTTON + (18 * imgIdx) - 10, null);
          imgIdx++;
        }

        g.setColor(Color.darkGray);

        // The time label is centered on the line by subtracting half of its measured width.
        Rectangle2D rec = g.getFontMetrics().getStringBounds(formatTime(p.getTime()), g);
        g.drawString(formatTime(p.getTime()), (int) (getXByTime(p.getTime()) - rec.getWidth() / 2.0), getHeight() - FOOTER - AxisOffset - OVER_AXIS_LABELS);
      }
    }
  }

  /**
   * Builds the trapezoid for one bar between two x positions given in either order, BAR px tall
   * above the axis. The slant width is half the span, capped at 15 px: x 100 and 140 give corners
   * 100, 115, 125, 140, while 100 and 110 give 100, 105, 105, 110. A truncated bar keeps a
   * vertical right edge.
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
   * Each used slot among the first 16 fills a bar from its own time to the next slot's time; slot
   * 15 runs to the right margin with a truncated shape. Hovered or dragged timers are red, and the
   * others take the translucent color from getColorByMode. The label shows the timer index plus
   * one.
   */
  private void paintRectangles(Graphics g) {
    Graphics2D G = (Graphics2D) g;

    for (int i = 0; i < 16; i++) {
      TimerProgOrarioSubSection p = getSubSectionFromIndex(i);
      if (p.getTime() >= 0) {
        if (!p.equals(currentHoverSection) && !p.equals(currentDragSection)) {
          G.setColor(getColorByMode(p.getArmRequest()));
        } else {
          G.setColor(Color.red);
        }

        if (i == 15) {
          G.fill(getPolygon(getXByTime(p.getTime()), getWidth() - BOTTOM_SPACER, true));
        } else {
          G.fill(getPolygon(getXByTime(p.getTime()), getXByTime(getSubSectionFromIndex(i + 1).getTime()), false));
        }
        G.setColor(Color.black);
        G.setFont(G.getFont().deriveFont(Font.BOLD));
        G.drawString(NbBundle.getMessage (CompactModelSimplePanel.class, "SCHEDULER_TIMER") + " " +
                String.valueOf(p.getSchedulerTimerIndex() + 1), getXByTime(p.getTime()) + 10, getHeight() - FOOTER - BOTTOM_SPACER);
      }

    }

  }

  /**
   * Draws a light gray tick every 15 minutes, 96 in all, matching the quarter-hour snapping of
   * getXByTime.
   */
  private void paintMinutesGrid(Graphics g) {
    g.setColor(Color.lightGray);
    for (int i = 0; i < (60 * 24); i += 15) {
      g.drawLine(getXByTime(i), getHeight() - FOOTER, getXByTime(i), getHeight() - FOOTER - BAR - (BOTTOM_SPACER));
    }
  }

  /**
   * Draws the axis, end markers at both margins and markers at 6:00, 12:00 and 18:00, then the
   * hour labels under it. The 23:59 label is placed from its measured width so it ends 7 px inside
   * the right edge.
   */
  private void paintAxis(Graphics g) {
    g.setColor(Color.red);
    g.drawLine(BOTTOM_SPACER, getHeight() - FOOTER, getWidth() - BOTTOM_SPACER, getHeight() - FOOTER);//Main Axis
    int bottom = getHeight() - BOTTOM_SPACER - BOTTOM_LABELS;
    int top = getHeight() - FOOTER - BAR - BOTTOM_LABELS;
    g.drawLine(BOTTOM_SPACER, bottom, BOTTOM_SPACER, top);//Left Terminator
    g.drawLine(getWidth() - BOTTOM_SPACER, top, getWidth() - BOTTOM_SPACER, bottom);// Right Terminator
    g.drawLine(getXByTime(720), bottom, getXByTime(720), top);//Middle Terminator
    g.drawLine(getXByTime(360), bottom, getXByTime(360), top);//6:00 Terminator
    g.drawLine(getXByTime(1080), bottom, getXByTime(1080), top);//18:00 Terminator

    g.setColor(Color.black);
    g.drawString("0:00", 7, getHeight());
    Rectangle2D rec = g.getFontMetrics().getStringBounds("23:59", g);
    g.drawString("23:59", (int) Math.round(getWidth() - rec.getWidth()) - 7, getHeight() - BOTTOM_SPACER);
    rec = g.getFontMetrics().getStringBounds("12:00", g);
    g.drawString("12:00", (int) Math.round(BOTTOM_SPACER + getXByTime(720) - rec.getWidth() / 2.0), getHeight() - BOTTOM_SPACER);

    rec = g.getFontMetrics().getStringBounds("6:00", g);
    g.drawString("6:00", (int) Math.round(BOTTOM_SPACER + getXByTime(360) - rec.getWidth() / 2.0), getHeight() - BOTTOM_SPACER);

    rec = g.getFontMetrics().getStringBounds("18:00", g);
    g.drawString("18:00", (int) Math.round(BOTTOM_SPACER + getXByTime(1080) - rec.getWidth() / 2.0), getHeight() - BOTTOM_SPACER);

  }

  /**
   * Shows the snapped time only when the pointer is inside the margins and in the strip between
   * the axis and the bottom labels. Anywhere else it defers to the standard tooltip.
   */
  @Override
  public String getToolTipText(MouseEvent event) {
    if (event.getX() > BOTTOM_SPACER && event.getX() < (getWidth() - BOTTOM_SPACER)) {

      if (event.getY() > (getHeight() - FOOTER) && event.getY() < getHeight() - BOTTOM_SPACER - BOTTOM_LABELS) {

        return getTimeOnAxis(event.getX());
      }
    }
    return super.getToolTipText(event);
  }

  /**
   * Turns an x position into an hour and a quarter-hour: minute 719 gives 11:45. Minutes are not
   * zero-padded, so 660 gives 11:0.
   */
  private String getTimeOnAxis(int xPos) {
    xPos = xPos - BOTTOM_SPACER;
    int minutes = (xPos * ((60 * 24) - 1)) / (getWidth() - (2 * BOTTOM_SPACER));
    int ore = minutes / 60;
    minutes = ((minutes % 60) / 15) * 15;
    return (String.valueOf(ore + ":" + minutes));

  }

  /**
   * Zero-pads both parts, so 545 minutes becomes 09:05.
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
   * Inverse of getXByTime, snapped down to a multiple of 15. At width 712, x = 356 gives 351 *
   * 1439 / 702 = 719, which snaps to 705.
   */
  private int getMinutesByAxis(int xPos) {
    xPos = xPos - BOTTOM_SPACER;
    int minutes = (xPos * ((60 * 24) - 1)) / (getWidth() - (2 * BOTTOM_SPACER));
    minutes = (minutes / 15) * 15;
    return minutes;

  }

  /**
   * Snaps down to the quarter-hour, then scales 0..1439 across the width minus both margins. At
   * width 712, minute 720 maps to 5 + 720 * 702 / 1439 = 356.
   */
  private int getXByTime(int minutes) {
    minutes = (minutes / 15) * 15;
    return BOTTOM_SPACER + (minutes * (getWidth() - 2 * BOTTOM_SPACER)) / ((60 * 24) - 1);
  }

  private Color getColorByMode(int mode) {
    return new Color(Lares.LARES_RED.getRed(), Lares.LARES_RED.getGreen(), Lares.LARES_RED.getBlue(), 128);
  }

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

  /**
   * Acts only while mousePressed has picked a timer. Inside the margins it writes the snapped time
   * to both the drag object and the Lares timer, then re-sorts the slots. It repaints even when
   * the pointer is outside the margins.
   */
  public void mouseDragged(MouseEvent e) {
    if (currentDragSection != null) {
      if (e.getX() > BOTTOM_SPACER && e.getX() < (getWidth() - BOTTOM_SPACER)) {
        currentDragSection.setTime(getMinutesByAxis(e.getX()));
        setTimeOnSubSection(getMinutesByAxis(e.getX()), currentDragSection.getSchedulerTimerIndex());
        sortTimers(localLares, model);
      }
      repaint();
    }
  }

  /**
   * Records the pointer for paintRTIndicator. It then hit-tests the used slots within 10 px of
   * their x, inside the band from the axis up through the bar and header. The first match becomes
   * the hover timer and gets the move cursor; with no match, hover is cleared.
   */
  public void mouseMoved(MouseEvent e) {
    currentCursor = getCursor();
    globalXPos = e.getX();
    globalYPos = e.getY();
    int x = e.getX();
    int y = e.getY();
    if (y < (getHeight() - FOOTER) && y > (getHeight() - FOOTER - BAR - HEADER)) {

      for (int i = 0; i < 16; i++) {
        TimerProgOrarioSubSection d = getSubSectionFromIndex(i);
        if (d.getTime() >= 0 && x < getXByTime(d.getTime()) + 10 && x > getXByTime(d.getTime()) - 10) {
          setCursor(new Cursor(Cursor.MOVE_CURSOR));
          currentHoverSection = d;
          repaint();
          return;
        }
      }
    }
    currentHoverSection = null;

    if (!(currentCursor.equals(Cursor.DEFAULT_CURSOR))) {
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    repaint();
  }

  /**
   * Puts the timer index into the first slot whose byte is outside the valid timer range. It does
   * nothing if no slot is free, which is why mouseClicked checks canAcceptAnotherTimer first.
   */
  private void assignNewTimer(int idx) {
    GeneralSection gs = model;
    ByteArraySubSection bass = ((ByteArraySubSection) gs.getSubSection(Lares.SUB_SCHEDULER_TIMERS));
    for (int i = 0; i < localLares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++) {
      int timerIndex = bass.getByteAt(i);
      if (timerIndex < 0 || timerIndex >= localLares.SEC_SCHEDULER_TIMERS_LEN) {
        // use this index
        bass.setByte(i, idx);
        return;
      }
    }
  }

  /**
   * Uses the same free-slot test as assignNewTimer, so a true result means assignNewTimer will
   * find a slot.
   */
  private boolean canAcceptAnotherTimer() {

    GeneralSection gs = model;
    for (int i = 0; i < localLares.SEC_TIMERS_FOR_SCHEDULER_LEN; i++) {
      ByteArraySubSection bass = ((ByteArraySubSection) gs.getSubSection(Lares.SUB_SCHEDULER_TIMERS));
      int timerIndex = bass.getByteAt(i);
      if (timerIndex < 0 || timerIndex >= localLares.SEC_SCHEDULER_TIMERS_LEN) {
        // a free slot is available
        return true;
      }
    }
    return false;
  }

  /**
   * A timer is unused when the low 16 bits of its time are all set, the value the delete action
   * writes. Returns -1 when every timer is taken.
   */
  private int getAnEmptyTimerIndex() {
    for (int i = 0; i < localLares.SEC_SCHEDULER_TIMERS_LEN; i++) {
      int val = ((Integer) localLares.getSchedulerTimers().getSectionAtIndex(i).getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).getValue()).intValue();
      if ((val & 0xFFFF) == 0xFFFF) {
        return i;
      }
    }
    return -1;
  }

  /**
   * A right-click on a hovered timer keeps it for the popup actions. A double click on a hovered
   * timer opens its detail dialog. A double click on empty space claims a free slot and an unused
   * timer, sets its time from the click x and opens the dialog for it. Both double-click paths
   * re-sort afterwards, and creation stops quietly when there is no free slot or no unused timer.
   */
  public void mouseClicked(MouseEvent e) {
    if (e.getButton() == MouseEvent.BUTTON3) { // right button
      if (currentHoverSection != null) {
        popupStoredSection = currentHoverSection;
        popup.show(this, e.getX(), e.getY());
      }
    } else if (e.getClickCount() == 2) {
      e.consume();

      if (currentHoverSection != null) {
        SchedulerDetailPanel sdp = new SchedulerDetailPanel(localLares, currentHoverSection.getSchedulerTimerIndex());
        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(sdp, javax.swing.JOptionPane.PLAIN_MESSAGE));
        sortTimers(localLares, model);
        repaint();
      } else {
        if (!canAcceptAnotherTimer()) {
          return;
        }
        int newTimer = getAnEmptyTimerIndex();
        if (newTimer == -1) {
          return;
        }
        // assign this timer to this scheduler
        assignNewTimer(newTimer);
        // set the time
        localLares.getSchedulerTimers().getSectionAtIndex(newTimer).getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).setValue(getMinutesByAxis(e.getX()));
        // popup the detail panel
        SchedulerDetailPanel sdp = new SchedulerDetailPanel(localLares, newTimer);
        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(sdp, javax.swing.JOptionPane.PLAIN_MESSAGE));
        sortTimers(localLares, model);
        repaint();

      }
    }
  }

  /**
   * Starts a drag on the first slot whose x lies within 10 px of the press, in the same band
   * mouseMoved uses. A press anywhere else clears any drag.
   */
  public void mousePressed(MouseEvent e) {
    int x = e.getX();
    int y = e.getY();
    if (y < (getHeight() - FOOTER) && y > (getHeight() - FOOTER - BAR - HEADER)) {

      for (int i = 0; i < 16; i++) {
        TimerProgOrarioSubSection d = getSubSectionFromIndex(i);
        if (x < getXByTime(d.getTime()) + 10 && x > getXByTime(d.getTime()) - 10) {
          System.out.println("------------START DRAG");
          currentDragSection = d;
          System.out.println(String.valueOf(currentDragSection.getTime()));
          return;
        }
      }

    }
    currentDragSection = null;
  }

  /**
   * Ends the drag. mouseDragged has already written the timer's time to Lares, so nothing more is
   * saved here.
   */
  public void mouseReleased(MouseEvent e) {
    if (currentDragSection != null) {
      currentDragSection = null;
      System.out.println("------------END DRAG");
      repaint();
    }
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  private void paintBackground(Graphics g) {
    g.setColor(Color.white);
    g.fillRect(0, 0, getWidth(), getHeight());

  }

  /**
   * Draws a dashed vertical cursor at the raw pointer x with its snapped time label. It only does
   * so when no timer is hovered, a pointer position has been recorded and the pointer is low
   * enough in the panel. The label is centered on the snapped x, so it can sit a few pixels off
   * the line.
   */
  private void paintRTIndicator(Graphics g) {
    if (currentHoverSection == null && globalXPos > 0 && globalYPos > (getHeight() - FOOTER - BAR - BOTTOM_LABELS - 54)) {

      setDashedStroke(g);
      g.setColor(Color.lightGray);
      g.drawLine(globalXPos, getHeight() - BOTTOM_LABELS, globalXPos, getHeight() - FOOTER - BAR - BOTTOM_LABELS - TOP_BUTTON);
      setDefaultStroke(g);
      int Time = getMinutesByAxis(globalXPos);
      g.setColor(Color.lightGray);

      Rectangle2D rec = g.getFontMetrics().getStringBounds(formatTime(Time), g);

      g.setColor(Color.red);

      g.drawString(formatTime(Time), (int) (getXByTime(Time) - rec.getWidth() / 2.0), getHeight() - BOTTOM_SPACER - BOTTOM_LABELS - BOTTOM_SPACER);




    }
  }

  /**
   * A timer manages outputs when any of the four bytes in its event's set-output or reset-output
   * field is not 0xFF. All bytes 0xFF in both fields means it manages none.
   */
  private boolean isManagingOutputs(int schedulerTimerIndex) {
    ByteArraySubSection outs = (ByteArraySubSection)
    localLares.getEvents().
    getSectionAtIndex(
    localLares.getEventsManager().START_EV_TIMER_PROG_ORARIO + schedulerTimerIndex).
    getSubSection(Lares.SUB_EVENTS_SET_OUTPUT);

    if ((outs.getByte0() != 0xFF) ||
            (outs.getByte1() != 0xFF) ||
            (outs.getByte2() != 0xFF) ||
            (outs.getByte3() != 0xFF)) {
      return true;
    }

    outs = (ByteArraySubSection)
    localLares.getEvents().
    getSectionAtIndex(
    localLares.getEventsManager().START_EV_TIMER_PROG_ORARIO + schedulerTimerIndex).
    getSubSection(Lares.SUB_EVENTS_RESET_OUTPUT);
    if ((outs.getByte0() != 0xFF) ||
            (outs.getByte1() != 0xFF) ||
            (outs.getByte2() != 0xFF) ||
            (outs.getByte3() != 0xFF)) {
      return true;
    }
    return false;

  }
}
