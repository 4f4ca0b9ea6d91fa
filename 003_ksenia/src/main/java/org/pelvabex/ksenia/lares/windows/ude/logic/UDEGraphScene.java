/*
 * Graph scene with String nodes, edges and pins. Each node is drawn as a movable icon, each pin as
 * a small image inside its node's label, and each edge as an orthogonally routed connection. Nodes
 * live in mainLayer and connections in connectionLayer, and edge anchors follow the rectangles of
 * the pins passed in. A pin can be attached only after its node exists, because attachPinWidget
 * looks the node widget up and casts it.
 */
package org.pelvabex.ksenia.lares.windows.ude.logic;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.anchor.Anchor;
import org.netbeans.api.visual.anchor.AnchorFactory;
import org.netbeans.api.visual.anchor.AnchorShape;
import org.netbeans.api.visual.graph.GraphPinScene;
import org.netbeans.api.visual.router.RouterFactory;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.ImageWidget;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.api.visual.widget.general.IconNodeWidget;

public class UDEGraphScene extends GraphPinScene<String, String, String> {
    
    private LayerWidget mainLayer = new LayerWidget (this);
    private LayerWidget connectionLayer;

    public UDEGraphScene() {
        // mainLayer is added first, so the connection layer is painted over the nodes.
        addChild(mainLayer);
        
        connectionLayer = new LayerWidget (this);
        addChild(connectionLayer);
    }

   @Override
    protected Widget  attachNodeWidget(String n) {
        IconNodeWidget widget = new IconNodeWidget(this);
        widget.setImage(KseniaGraphicProvider.getDefault().loadImage("ev_modalita.png"));
        widget.getActions().addAction(ActionFactory.createMoveAction());
        mainLayer.addChild(widget);
        return widget;
    }

    @Override
    protected Widget attachEdgeWidget(String e) {
        ConnectionWidget widget = new ConnectionWidget (this);
        // No arrowhead is drawn at the target end.
        widget.setTargetAnchorShape(AnchorShape.NONE);
        // The router collects obstacles from both layers and lays the line out in horizontal and
        // vertical segments.
        widget.setRouter(RouterFactory.createOrthogonalSearchRouter(mainLayer, connectionLayer));
        connectionLayer.addChild(widget);
        return widget;
    }
    
    @Override
    protected Widget attachPinWidget(String node, String pin)  {
        ImageWidget widget = new ImageWidget (this, KseniaGraphicProvider.getDefault().loadImage("firmware_update.png"));
        IconNodeWidget n = (IconNodeWidget) findWidget(node);
        n.getLabelWidget().addChild(widget);
        return widget;
    }
    
    /**
     * p1 is the new source pin and the anchor follows that pin widget's bounds; p, the previous
     * pin, is not read.
     */
    @Override
    protected void attachEdgeSourceAnchor(String e, String p, String p1) {
        ConnectionWidget c = (ConnectionWidget) findWidget(e);
        Widget w = findWidget(p1);
        Anchor a = AnchorFactory.createRectangularAnchor(w);
        c.setSourceAnchor(a);

    }

    @Override
    protected void attachEdgeTargetAnchor(String e, String p, String p1) {
        ConnectionWidget c = (ConnectionWidget) findWidget(e);
        Widget w = findWidget(p1);
        Anchor a = AnchorFactory.createRectangularAnchor(w);
        c.setTargetAnchor(a);
    }
    
}
