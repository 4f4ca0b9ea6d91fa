/*
 * Extends the Swing-backed scroll widget so that every client-area calculation also flags each
 * MapSymbolWidget in the scrolled view by its position, then returns the superclass's area
 * unchanged.
 */
package org.pelvabex.ksenia.webserver.maps.ui;

import java.awt.Rectangle;

import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.SwingScrollWidget;
import org.netbeans.api.visual.widget.Widget;

    public class KseniaScrollWidget extends SwingScrollWidget {

        public KseniaScrollWidget(Scene scene) {
            super(scene);
        }

        protected Rectangle calculateClientArea() {



            java.util.List<Widget> children =  getView().getChildren();
            for(Widget w:children){
                //mark symbols lying outside the visible area (with a margin) through their symbol state
                try {
                if(w instanceof MapSymbolWidget){
                         double widgetX = w.getLocation().getX();
                         double widgetY = w.getLocation().getY();
                         double widgetW = w.getClientArea().getWidth();
                         double widgetH = w.getClientArea().getHeight();
                         double viewX = getView().getLocation().getX();
                         double viewY = getView().getLocation().getY();
                         double areaW = getClientArea().getWidth();
                         double areaH = getClientArea().getHeight();
                         // Positions include the view's scroll offset. The state becomes true when
                         // x is below 20, y is below -20, or either exceeds the area's size minus
                         // the symbol's size plus 20, and false otherwise. An exception leaves
                         // that symbol's state as it was, and the loop moves on.
                         if((widgetX+viewX<20.0||widgetY+viewY<-20.0)||(widgetX+viewX>areaW-widgetW+20.0||widgetY+viewY>areaH-widgetH+20.0)){
                ((MapSymbolWidget)w).getSymbolState().setBooleanState(true);
                         }
                         else {
                        ((MapSymbolWidget)w).getSymbolState().setBooleanState(false);
                         }
                     }
                }
                catch(Exception e){

                }
            }


            // The flags are only a side effect; the returned area comes from the superclass.
            return super.calculateClientArea();
    }
    }
