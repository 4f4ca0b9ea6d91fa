/*
 * Move provider that keeps a dragged widget inside its parent's client area and copies each new
 * position into the Map's posx and posy.
 */
package org.pelvabex.ksenia.webserver.maps.ui;

import java.awt.Point;

import org.pelvabex.ksenia.webserver.maps.elements.Map;
import org.netbeans.api.visual.action.MoveProvider;
import org.netbeans.api.visual.widget.Widget;

public class MapMoveProvider implements MoveProvider {

    private Point original;
    private final Map map;
    private KseniaMapHelper helper;
    private VisLibScrollPane pane;

    public MapMoveProvider(Map map,KseniaMapHelper theHelper,VisLibScrollPane pane) {
        helper=theHelper;
        this.pane = pane;
        this.map = map;
    }

    public void movementStarted(Widget widget) {

    }

    public void movementFinished(Widget widget) {
        original = null;

    }

    public Point getOriginalLocation(Widget widget) {
        original = widget.getPreferredLocation();
        return original;
    }

    /**
     * With a 480x254 parent area and a 40x30 widget the limits are 440 and 224, so a drop at (500,
     * -5) is clamped to (440, 0). When the widget is larger than its parent, the limit goes
     * negative and the max with 0 pins it at 0.
     */
    public void setNewLocation(Widget widget, Point location) {
    double maxX = widget.getParentWidget().getClientArea().getWidth();

        double maxY = widget.getParentWidget().getClientArea().getHeight();

        maxX -= widget.getClientArea().getWidth();
        maxY -= widget.getClientArea().getHeight();

        //keep the widget inside its parent's client area
        maxX = Math.min (maxX, location.getX ());
        maxY = Math.min (maxY, location.getY ());

        maxX = Math.max (0, maxX);
        maxY = Math.max (0, maxY);

        location.setLocation (maxX, maxY);
         widget.setPreferredLocation (location);
        map.setPosx(location.x);
        map.setPosy(location.y);
    }

    }
