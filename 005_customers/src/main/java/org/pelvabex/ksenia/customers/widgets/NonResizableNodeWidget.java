package org.pelvabex.ksenia.customers.widgets;

import org.netbeans.api.visual.vmd.VMDNodeWidget;
import org.netbeans.api.visual.widget.Scene;

/**
 * Device node of a CustomScene. It gets no resize action: its size follows its pins.
 */
public class NonResizableNodeWidget extends VMDNodeWidget {

    /**
     * Adds no actions of its own, so nothing can resize the node.
     */
    public NonResizableNodeWidget(Scene scene) {
        super(scene);
    }
}
