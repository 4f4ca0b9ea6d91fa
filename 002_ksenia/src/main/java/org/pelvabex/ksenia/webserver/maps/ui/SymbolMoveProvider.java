/*
 * Move handler for symbol widgets that keeps the MapSymbol's stored position in step with the
 * widget while it is dragged. getOriginalLocation records the drag's start point, setNewLocation
 * moves the widget and writes the position into the symbol, and movementFinished clears the
 * recorded start.
 */
package org.pelvabex.ksenia.webserver.maps.ui;

import java.awt.Point;

import org.pelvabex.ksenia.webserver.maps.elements.MapSymbol;
import org.netbeans.api.visual.action.MoveProvider;
import org.netbeans.api.visual.widget.Widget;

public class SymbolMoveProvider implements MoveProvider {

    private Point original;
    private MapSymbol symbol;
    private KseniaMapHelper helper;
    private VisLibScrollPane pane;

    public SymbolMoveProvider(MapSymbol symbol, KseniaMapHelper theHelper, VisLibScrollPane pane) {
        this.helper = theHelper;
        this.pane = pane;
        this.symbol = symbol;
    }

    @Override
    public void movementStarted(Widget widget) {
    }

    @Override
    public void movementFinished(Widget widget) {
        original = null;
    }

    @Override
    public Point getOriginalLocation(Widget widget) {
        // Takes the widget's current preferred location as the origin the move action measures the
        // drag from.
        original = widget.getPreferredLocation();
        return original;
    }

    @Override
    public void setNewLocation(Widget widget, Point location) {
        widget.setPreferredLocation(location);
        // Once resized, the image sits 10 pixels inside the widget, so the symbol is stored at the
        // widget location plus 10. A drop at (200,150) gives (210,160) for a resized symbol and
        // (200,150) otherwise.
        if (symbol.hasBeenResized()) {
            symbol.setPosx(location.x + 10);
            symbol.setPosy(location.y + 10);
        } else {
            symbol.setPosx(location.x);
            symbol.setPosy(location.y);
        }
        
        System.out.println("---------MOVE---------");
        System.out.println("****SYMBOL****");
        System.out.println("X: " + symbol.getPosx());
        System.out.println("Y: " + symbol.getPosy());
        System.out.println("W: " + symbol.getW());
        System.out.println("H: " + symbol.getH());
        System.out.println("****WIDGET****");
        System.out.println("X: " + widget.getPreferredLocation().getX());
        System.out.println("Y: " + widget.getPreferredLocation().getY());
        System.out.println("W: " + widget.getPreferredSize().getWidth());
        System.out.println("H: " + widget.getPreferredSize().getHeight());
    }

}
