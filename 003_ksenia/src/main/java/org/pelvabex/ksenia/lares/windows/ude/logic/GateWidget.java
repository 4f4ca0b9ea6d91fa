/*
 * Builds a fixed 64x32 gate symbol for a visual-library scene. A left column holds two stacked
 * input images, the middle holds a 32x32 background image, and a right column holds one output
 * image, all laid out side by side. The three pin images are kept in fields and returned by the
 * getters, and the whole gate can be dragged on a 20-pixel grid.
 */
package org.pelvabex.ksenia.lares.windows.ude.logic;

import java.awt.Dimension;
import java.awt.Point;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.widget.ImageWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

public class GateWidget extends Widget {

    private UDEMicroevent microevent;
    
    private Widget leftWidget;
    private Widget mainWidget;
    private Widget rightWidget;
    
    private Widget input1;
    private Widget input2;
    private Widget output;
    
    public GateWidget(Scene scene, UDEMicroevent me) {
        super(scene);
        microevent = me;
        // The column widths 16, 32 and 16 add up to the 64-pixel width set on the gate below, and
        // each column is 32 high so they line up in the horizontal flow.
        leftWidget = new Widget(scene);
        leftWidget.setPreferredSize(new Dimension(16, 32));
        mainWidget = new Widget(scene);
        mainWidget.setPreferredSize(new Dimension(32, 32));
        rightWidget = new Widget(scene);
        rightWidget.setPreferredSize(new Dimension(16, 32));
        
        this.input1 = new ImageWidget(scene, KseniaGraphicProvider.getDefault().loadImage("firmware_update.png"));
        this.input1.setPreferredSize(new Dimension(16, 16));
        // Vertical flow stacks the two 16-pixel inputs so they fill the 32-pixel column exactly.
        leftWidget.setLayout(LayoutFactory.createVerticalFlowLayout());
        leftWidget.addChild(this.input1);
        this.input2 = new ImageWidget(scene, KseniaGraphicProvider.getDefault().loadImage("firmware_update.png"));
        this.input2.setPreferredSize(new Dimension(16, 16));
        leftWidget.addChild(this.input2);
        
        ImageWidget mainBG = new ImageWidget(scene, KseniaGraphicProvider.getDefault().loadImage("ev_modalita.png"));
        mainBG.setPreferredSize(new Dimension(32, 32));
        
        mainWidget.addChild(mainBG);
        
        this.output = new ImageWidget(scene, KseniaGraphicProvider.getDefault().loadImage("firmware_update.png"));
        this.output.setPreferredSize(new Dimension(16, 16));
        // rightWidget keeps the default absolute layout, so this location is used: y = 8 centres
        // the 16-pixel image in the 32-pixel column, since (32 - 16) / 2 = 8.
        this.output.setPreferredLocation(new Point(0,8));
        rightWidget.addChild(this.output);
        
        // layout
        setPreferredSize(new Dimension(64, 32));
        setLayout(LayoutFactory.createHorizontalFlowLayout());
        addChild(leftWidget);
        addChild(mainWidget);
        addChild(rightWidget);
        // Dragging moves the whole gate, with its position snapped to a 20 by 20 pixel grid.
        getActions().addAction(ActionFactory.createMoveAction(ActionFactory.createSnapToGridMoveStrategy(20, 20), null));
    }
    
    public Widget getInput1() {
        return input1;
    }

    public Widget getInput2() {
        return input2;
    }

    public Widget getOutput() {
        return output;
    }
    
}
