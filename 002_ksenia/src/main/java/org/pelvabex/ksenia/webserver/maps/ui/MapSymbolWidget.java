/*
 * Draws one draggable, resizable item on a map scene: either a symbol, shown as its state-0 image
 * inside a 10-pixel margin, or a child map, shown as a translucent red box holding its name. The
 * constructor picks the mode from whether the symbol argument is null and attaches select, resize
 * and snap-to-grid move actions. Resizing writes the snapped size back into the symbol or map and
 * rebuilds the image, while moves are handed to SymbolMoveProvider or MapMoveProvider. Each state
 * change redraws the border and reports the widget, and its enclosing map, to the shared helper.
 */
package org.pelvabex.ksenia.webserver.maps.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.pelvabex.ksenia.webserver.maps.KseniaMapUtils;
import org.pelvabex.ksenia.webserver.maps.elements.Map;
import org.pelvabex.ksenia.webserver.maps.elements.MapSymbol;
import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.EditProvider;
import org.netbeans.api.visual.action.ResizeProvider;
import org.netbeans.api.visual.action.ResizeStrategy;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.model.ObjectScene;
import org.netbeans.api.visual.model.ObjectState;
import org.netbeans.api.visual.model.StateModel;
import org.netbeans.api.visual.widget.ImageWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

public class MapSymbolWidget extends Widget {

    private ImageWidget backgroundWidget;
    private LabelWidget labelWidget;
    private final StateModel symbolState = new StateModel();
    /**
     * A non-null map makes updateUI refresh the label and makes the resize strategy store the new
     * size on the map, independently of whether a symbol is set.
     */
    private Map currentMap = null;
    private final MapSymbol symbol;
    private final KseniaMapHelper localHelper;
    private final Scene scene;
    private final VisLibScrollPane parentPane;

    public VisLibScrollPane getParentPane() {
        return parentPane;
    }

    /**
     * The parent pane's scene must be an ObjectScene, because both modes cast it to build the
     * select action. When symbol is null, map must be non-null, since its name, size and position
     * are read directly.
     */
    public MapSymbolWidget(VisLibScrollPane parent, Map map, MapSymbol symbol, KseniaMapHelper kmh) {
        super(parent.getScene());
        this.localHelper = kmh;
        this.parentPane = parent;
        this.scene = parent.getScene();
        this.currentMap = map;
        this.symbol = symbol;
        if (null != symbol) {
            System.out.println("--------CREATE--------");
            System.out.println("****SYMBOL****");
            System.out.println("X: " + symbol.getPosx());
            System.out.println("Y: " + symbol.getPosy());
            System.out.println("W: " + symbol.getW());
            System.out.println("H: " + symbol.getH());
            // The image is always rendered from the symbol's state 0, scaled to the symbol's
            // stored width and height.
            backgroundWidget = localHelper.createSymbolImage(scene, symbol.getImageAtState(0), false, null, new Dimension(symbol.getW(), symbol.getH()));
            backgroundWidget.setPreferredSize(new Dimension(symbol.getW(), symbol.getH()));
            addChild(backgroundWidget);
            // The widget is 20 pixels larger than its image, leaving the 10-pixel border drawn in
            // notifyStateChanged on each side: a 60x40 symbol gives an 80x60 widget.
            setPreferredSize(new Dimension(backgroundWidget.getPreferredSize().width + 20, backgroundWidget.getPreferredSize().height + 20));
            // The minus-ten and plus-ten cancel, so the widget starts at the symbol's own posx and
            // posy.
            setPreferredLocation(new Point((symbol.getPosx() - 10) + 10, (symbol.getPosy() - 10) + 10));
            System.out.println("****WIDGET****");
            System.out.println("X: " + this.getPreferredLocation().getX());
            System.out.println("Y: " + this.getPreferredLocation().getY());
            System.out.println("W: " + this.getPreferredSize().getWidth());
            System.out.println("H: " + this.getPreferredSize().getHeight());
            // Selection goes through the ObjectScene's object model, which is what drives
            // notifyStateChanged.
            getActions().addAction(((ObjectScene) scene).createSelectAction());
            getActions().addAction(ActionFactory.createResizeAction(new SymbolResizeStrategy(kmh, parent), null));
            // Drags snap to a 10-pixel grid. SymbolMoveProvider copies each new location into the
            // symbol.
            getActions().addAction(ActionFactory.createMoveAction(ActionFactory.createSnapToGridMoveStrategy(10, 10), new SymbolMoveProvider(symbol, kmh, parent)));
            getActions().addAction(ActionFactory.createEditAction(new SymbolEditProvider()));
            setToolTipText(KseniaMapUtils.getSymbolTooltip(symbol, kmh));
        } else {
            // Map mode: the map's name is shown over a half-transparent red rectangle, sized and
            // placed the same way as a symbol, with the 20-pixel margin added.
            labelWidget = new LabelWidget(scene, map.getName());
            labelWidget.setOpaque(false);
            setPreferredSize(new Dimension(map.getW() + 20, map.getH() + 20));
            setPreferredLocation(new Point((map.getPosx() - 10) + 10, (map.getPosy() - 10) + 10));
            setLayout(LayoutFactory.createOverlayLayout());
            setBackground(new Color(1.0f, 0f, 0f, 0.5f));
            setOpaque(true);
            addChild(labelWidget);
            getActions().addAction(((ObjectScene) scene).createSelectAction());
            getActions().addAction(ActionFactory.createResizeAction(new SymbolResizeStrategy(kmh, parent), null));
            // Only map mode uses MapMoveProvider, and it gets no edit action.
            getActions().addAction(ActionFactory.createMoveAction(ActionFactory.createSnapToGridMoveStrategy(10, 10), new MapMoveProvider(map, kmh, parent)));
        }
    }

    /**
     * Rebuilds the symbol image from the symbol's current size and places the widget exactly at
     * posx and posy. Then it refreshes the map label. The label refresh relies on labelWidget
     * existing, which only map-mode construction provides.
     */
    public void updateUI() {
        if (null != symbol) {
            backgroundWidget.removeFromParent();
            backgroundWidget = localHelper.createSymbolImage(scene, symbol.getImageAtState(0), false, null, new Dimension(symbol.getW(), symbol.getH()));
            backgroundWidget.setPreferredSize(new Dimension(symbol.getW(), symbol.getH()));
            setPreferredSize(new Dimension(backgroundWidget.getPreferredSize().width + 20, backgroundWidget.getPreferredSize().height + 20));
            setPreferredLocation(new Point(symbol.getPosx(), symbol.getPosy()));
            addChild(backgroundWidget);
            repaint();
        }
        if (null != currentMap) {
            labelWidget.setLabel(currentMap.getName());
        }
    }

    @Override
    protected void notifyStateChanged(ObjectState previousState, ObjectState state) {
        if (state.isSelected()) {
            setBorder(BorderFactory.createResizeBorder(10, Color.black, false));
        } else {
            setBorder(BorderFactory.createEmptyBorder(10));
        }
        localHelper.performNodeSelection(this);
        Widget w = KseniaMapHelper.findParentMap(this);
        if (w != null) {
            localHelper.setSelectedMap((KseniaMapWidget) w, true);
        }
    }

    public StateModel getSymbolState() {
        return symbolState;
    }

    private class SymbolEditProvider implements EditProvider {

        @Override
        public void edit(Widget widget) {
        }

    }
    
    /**
     * Resize handler shared by both modes. The rectangle it returns is what the resize action
     * applies to the widget.
     */
    private class SymbolResizeStrategy implements ResizeStrategy {

        private KseniaMapHelper helper;
        private VisLibScrollPane pane;
        public SymbolResizeStrategy(KseniaMapHelper helper, VisLibScrollPane pane) {
            this.helper = helper;
            this.pane = pane;
        }

        @Override
        public Rectangle boundsSuggested(Widget widget, Rectangle originalBounds, Rectangle suggestedBounds, ResizeProvider.ControlPoint controlPoint) {
            // snap the suggested size to multiples of 5
            Rectangle result = new Rectangle(suggestedBounds.width / 5 * 5, suggestedBounds.height / 5 * 5);
            // The snapped rectangle has its origin at 0,0. Integer division rounds down, so a
            // suggested 133x87 becomes 130x85, and the symbol below stores 110x65 once the
            // 20-pixel margin is removed.
            if (null != symbol) {
                symbol.setW(result.width - 20);
                symbol.setH(result.height - 20);
                backgroundWidget.removeFromParent();
                backgroundWidget = localHelper.createSymbolImage(scene, symbol.getImageAtState(0), false, null, new Dimension(symbol.getW(), symbol.getH()));
                backgroundWidget.setPreferredSize(new Dimension(symbol.getW(), symbol.getH()));
                // After a resize the image sits at (10,10) inside the widget. From then on the
                // symbol's position is 10 pixels past the widget's location, which
                // SymbolMoveProvider accounts for.
                backgroundWidget.setPreferredLocation(new Point(10, 10));
                addChild(backgroundWidget);
                // This flag is what makes SymbolMoveProvider add the 10-pixel offset on later
                // moves.
                symbol.setResized();
                System.out.println("--------RESIZE--------");
                System.out.println("****SYMBOL****");
                System.out.println("X: " + symbol.getPosx());
                System.out.println("Y: " + symbol.getPosy());
                System.out.println("W: " + symbol.getW());
                System.out.println("H: " + symbol.getH());
                System.out.println("****WIDGET****");
                System.out.println("X: " + MapSymbolWidget.this.getPreferredLocation().getX());
                System.out.println("Y: " + MapSymbolWidget.this.getPreferredLocation().getY());
                System.out.println("W: " + MapSymbolWidget.this.getPreferredSize().getWidth());
                System.out.println("H: " + MapSymbolWidget.this.getPreferredSize().getHeight());
            } 
            
            // now check on the map level
            if (null != currentMap){
                // The map keeps the same snapped size less the margin, so the 130x85 example
                // stores 110x65 here as well.
                currentMap.setW(result.width - 20);
                currentMap.setH(result.height - 20);            
            }
            return result;
        }
    }

}
