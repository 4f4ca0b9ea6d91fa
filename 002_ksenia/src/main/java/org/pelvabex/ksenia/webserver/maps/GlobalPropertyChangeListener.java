/*
 * Refreshes the widgets that display a Map whenever that Map's name or background changes. One
 * shared instance, created on first call to getDefault, is registered as a listener on model
 * objects. It does nothing until setScene supplies the ObjectScene. On a matching event it walks
 * every object in the scene, finds the Nodes whose lookup holds an equal Map, and calls updateUI
 * on their KseniaMapWidget or MapSymbolWidget widgets.
 */
package org.pelvabex.ksenia.webserver.maps;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.pelvabex.ksenia.webserver.maps.elements.Map;
import org.pelvabex.ksenia.webserver.maps.ui.KseniaMapWidget;
import org.pelvabex.ksenia.webserver.maps.ui.MapSymbolWidget;
import org.netbeans.api.visual.model.ObjectScene;
import org.netbeans.api.visual.widget.Widget;
import org.openide.nodes.Node;

public class GlobalPropertyChangeListener implements PropertyChangeListener {

    /**
     * Created lazily by getDefault, so it stays null until the first call.
     */
    public static GlobalPropertyChangeListener _instance;
    private ObjectScene scene;

    public static GlobalPropertyChangeListener getDefault() {
        if (null == _instance) {
            _instance = new GlobalPropertyChangeListener();
        }
        return _instance;
    }

    public ObjectScene getScene() {
        return scene;
    }

    public void setScene(ObjectScene scene) {
        this.scene = scene;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        // Events that arrive before setScene has been called are dropped and are not replayed
        // later.
        if (null == this.scene) {
            return;
        }
        // Only the "Name" and "Background" property names trigger a refresh, and only when the
        // source is a Map; position, size and other changes are ignored here.
        if ((evt.getPropertyName().equals("Background") || evt.getPropertyName().equals("Name")) && evt.getSource() instanceof Map) {
            UpdateGUIForElement((Map) evt.getSource());
        }
    }

    @SuppressWarnings("unchecked")
    public void UpdateGUIForElement(Map element) {
        for (Object o : scene.getObjects()) {

            if (o instanceof Node) {
                Map m = ((Node) o).getLookup().lookup(Map.class);
                // Matching uses equals, so a scene object is refreshed only if its lookup holds a
                // Map equal to the one that fired.
                if (null != m && m.equals(element)) {
                    List<Widget> widgets = scene.findWidgets(o);
                    for (Widget w : widgets) {
                        // A widget can match both checks, and then updateUI is called twice.
                        if (w instanceof KseniaMapWidget) {
                            ((KseniaMapWidget) w).updateUI();
                        }
                        if (w instanceof MapSymbolWidget) {
                            ((MapSymbolWidget) w).updateUI();
                        }
                    }
                }
            }
        }
    }

}
