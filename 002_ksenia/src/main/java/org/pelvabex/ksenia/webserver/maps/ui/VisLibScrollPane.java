/*
 * Hosts the map editor's ObjectScene in a scroll pane and builds it from the node tree of the
 * enclosing ExplorerManager. Each child map gets two widgets: a small MapSymbolWidget inside its
 * parent map's view, and a full KseniaMapWidget placed in a column per nesting level and linked to
 * the first. Symbols become MapSymbolWidgets inside their map's view. globalId numbers every map
 * and symbol in creation order, and grid holds the next free row for each level. Both are reset on
 * rebuild and shared with the later add methods. The select provider copies scene selection back
 * into the explorer's selected nodes.
 */
package org.pelvabex.ksenia.webserver.maps.ui;

import java.awt.Color;
import java.awt.Point;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.JScrollPane;

import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.webserver.maps.GlobalPropertyChangeListener;
import org.pelvabex.ksenia.webserver.maps.elements.Map;
import org.pelvabex.ksenia.webserver.maps.elements.MapSymbol;
import org.pelvabex.ksenia.webserver.maps.nodes.MapNode;
import org.pelvabex.ksenia.webserver.maps.nodes.SymbolNode;
import org.pelvabex.ksenia.webserver.maps.symbol.wizard.SymbolWizardIterator;
import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.SelectProvider;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.model.ObjectScene;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Widget;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.explorer.ExplorerManager;
import org.openide.modules.InstalledFileLocator;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class VisLibScrollPane extends JScrollPane {

    ExplorerManager em;
    ObjectScene scene;
    LayerWidget mainLayer;
    LayerWidget connectionLayer;
    WidgetAction selectAction;
    /**
     * A map widget at level L and row R is placed at (L*500, R*340).
     */
    private static final int STEP_X = 500;
    private static final int STEP_Y = 340;
    /**
     * The index is the nesting level and the value is the next free row at that level. resetScene
     * seeds level 0.
     */
    ArrayList grid = new ArrayList();
    private KseniaMapWidget mapRoot;
    /**
     * Shared counter for map and symbol ids. Every map or symbol created through this pane takes
     * the next value.
     */
    private int globalId = 0;
    private KseniaMapHelper localHelper;
    private GeneralSectionGroup zones;
    private GeneralSectionGroup partitions;
    private GeneralSectionGroup outputs;
    private GeneralSection macros;

    public VisLibScrollPane(KseniaMapHelper localHelper, GeneralSectionGroup zones, GeneralSectionGroup partitions, GeneralSectionGroup outputs, GeneralSection macros) {
        super();
        this.zones = zones;
        this.partitions = partitions;
        this.outputs = outputs;
        this.macros = macros;
        this.localHelper = localHelper;
        this.localHelper.setZones(this.zones);
        this.localHelper.setPartitions(this.partitions);
        this.localHelper.setOutputs(this.outputs);
        this.localHelper.setMacros(this.macros);
        // Built around SelectProviderImpl so that a click updates both the scene selection and the
        // explorer's selected nodes.
        selectAction = ActionFactory.createSelectAction(new SelectProviderImpl());
    }

    @Override
    public void addNotify() {
        super.addNotify();
        ExplorerManager m = ExplorerManager.find(this);
        // The scene is rebuilt only when the enclosing ExplorerManager has changed, so re-adding
        // the pane under the same manager keeps the current scene.
        if (m != em) {
            em = m;
            resetScene();
        }
    }

    public ObjectScene getScene() {
        return scene;
    }

    public LayerWidget getMainLayer() {
        return mainLayer;
    }

    public KseniaMapWidget getMapRoot() {
        return mapRoot;
    }

    /**
     * The id counter and row grid restart, so ids follow the tree's visiting order. The main layer
     * is added before the connection layer, so connections are drawn above the map widgets.
     */
    public void resetScene() {
        globalId = 0;
        scene = new ObjectScene();
        mainLayer = new LayerWidget(scene);
        connectionLayer = new LayerWidget(scene);
        grid.clear();
        Node root = em.getRootContext();
        scene.addChild(mainLayer);
        scene.addChild(connectionLayer);
        grid.add(0);
        scene.setBackground(Color.BLACK);
        addWidgetsForNodes(root.getChildren().getNodes(), scene, null, 0);
        scene.getActions().addAction(ActionFactory.createZoomAction());
        setViewportView(scene.createView());
    }

    private void addWidgetsForNodes(Node[] nodes, ObjectScene scene, Widget container, int level) {
        File backgrounds = InstalledFileLocator.getDefault().locate(
                "modules/lib/maps/library/images", "org.ksenia.webserver.maps.images.library", false);
        File symbols = InstalledFileLocator.getDefault().locate(
                "modules/lib/maps/library/symbols", "org.ksenia.webserver.maps.images.library", false);
        // The image and symbol directories are looked up and handed to the helper on every call,
        // including each recursive one.
        localHelper.setIMAGE_PREFIX(backgrounds.getAbsolutePath());
        localHelper.setSYMBOL_PREFIX(symbols.getAbsolutePath());
        backgrounds = null;
        symbols = null;
        GlobalPropertyChangeListener.getDefault().setScene(scene);
        Integer stepy = 0;
        // Each recursive call goes one level deeper than its caller, so at most one append is
        // needed to make index level exist. The new level starts at row 0.
        if (grid.size() < level + 1) {
            grid.add(0);
        } else {
            stepy = (Integer) grid.get(level);
        }
        for (int i = 0; i < nodes.length; i++) {
            Node node = nodes[i];
            Map map = node.getLookup().lookup(Map.class);
            if (null != map) {
                Widget w = null;
                // a 480x254 map is the base map
                if (map.getW() == 480 && map.getH() == 254) {
                    w = new KseniaMapWidget(scene, map, null, NbBundle.getMessage(VisLibScrollPane.class, "BASE"), localHelper);
                    localHelper.getMapList().add((KseniaMapWidget) w);
                    ((KseniaMapWidget) w).setLevel(0);
                    mapRoot = (KseniaMapWidget) w;
                    localHelper.setMainContainer(mapRoot);
                } else {
                    w = new MapSymbolWidget(this, map, null, localHelper);
                }
                // The id is given after the widget is built and before any children are visited,
                // so parents always get smaller ids than their descendants.
                map.setId(globalId++);
                if (container != null) {
                    if (container instanceof KseniaMapWidget) {
                        ((KseniaMapWidget) container).getView().addChild(w);
                    } else {
                        container.addChild(w);
                    }
                    // The row is read once per call and advanced per sibling. For example, with
                    // rows 0 and 1 already used at level 2, the next map there goes to (1000,
                    // 680), and grid[2] becomes 3.
                    KseniaMapWidget w2 = new KseniaMapWidget(scene, map, container, map.getName() + " " + String.valueOf(level), localHelper);
                    localHelper.getMapList().add(w2);
                    w2.setLevel(level);
                    grid.set(level, stepy + 1);
                    w2.setPreferredLocation(new Point(level * STEP_X, stepy++ * STEP_Y));
                    KseniaMapHelper.createConnection(scene, connectionLayer, w, container, w2);
                    mainLayer.addChild(w2);
                    // The node maps to both the thumbnail and the full widget, so selecting either
                    // one finds the same node.
                    scene.addObject(node, new Widget[]{w, w2});
                    if (node.getChildren().getNodes().length > 0) {
                        addWidgetsForNodes(node.getChildren().getNodes(), scene, w2, level + 1);
                    }
                } else {
                    // A top-level map sits directly on the main layer and is the container for its
                    // children.
                    mainLayer.addChild(w);
                    if (node.getChildren().getNodes().length > 0) {
                        addWidgetsForNodes(node.getChildren().getNodes(), scene, w, level + 1);
                    }
                    scene.addObject(node, new Widget[]{w});
                }
            }
            MapSymbol symbol = node.getLookup().lookup(MapSymbol.class);
            // A node is checked for both a Map and a MapSymbol. Symbols are only placed when the
            // container is a KseniaMapWidget, where they go into its view.
            if (null != symbol && null != container) {
                Widget w = new MapSymbolWidget(this, null, symbol, localHelper);
                symbol.setId(globalId++);
                if (container instanceof KseniaMapWidget) {
                    ((KseniaMapWidget) container).getView().addChild(w);
                    w.revalidate();
                    scene.addObject(node, new Widget[]{w});
                }
            }
        }
    }

    /**
     * Runs the symbol wizard and attaches the result under the first node selected in the
     * explorer. At least one node must be selected. The widget goes into the first KseniaMapWidget
     * found for that parent node, but the node is returned even if no such widget exists. Null
     * means the wizard was cancelled.
     */
    public SymbolNode addSymbolToMap() {
        MapSymbol symbol = SymbolWizardIterator.getDefault().addCamera();
        // check if cancelled
        if (symbol != null) {
            SymbolNode node = new SymbolNode(symbol);
            Node parent = em.getSelectedNodes()[0];
            parent.getChildren().add(new Node[]{node});
            Widget w = new MapSymbolWidget(this, null, symbol, localHelper);
            symbol.setId(globalId++);
            List<Widget> parentWidgets = scene.findWidgets(parent);
            if (parentWidgets != null) {
                for (Widget c : parentWidgets) {
                    if (c instanceof KseniaMapWidget) {
                        ((KseniaMapWidget) c).getView().addChild(w);
                        w.revalidate();
                        scene.addObject(node, new Widget[]{w});
                        scene.validate();
                        break;
                    }
                }
            }
            return node;
        } else {
            return null;
        }
    }

    /**
     * Creates a 100x50 map at (50,50) and lets the user name it and pick a background. On OK, it
     * adds the map under the selected node as a thumbnail in source's view plus a full widget one
     * level below source. For example, a source at level 0 with grid [1] appends a row counter, so
     * the new widget lands at (500, 0). Returns null if the dialog is not confirmed.
     */
    public KseniaMapWidget addMapToScene(KseniaMapWidget source) {
        Map m = new Map();
        m.setBackground("");
        m.setName(NbBundle.getMessage(VisLibScrollPane.class, "NEW MAP"));
        m.setPosx(50);
        m.setPosy(50);
        m.setW(100);
        m.setH(50);
        // The id is taken before the dialog is shown, so a cancelled dialog still advances the
        // counter.
        m.setId(globalId++);
        MapDetailsPanel mdp = new MapDetailsPanel(m, localHelper);
        DialogDescriptor dd = new DialogDescriptor(mdp, NbBundle.getMessage(VisLibScrollPane.class, "NEW MAP"));
        if (DialogDisplayer.getDefault().notify(dd).equals(NotifyDescriptor.OK_OPTION)) {
            m.setName(mdp.getMapName());
            m.setBackground(mdp.getImagePath());
            MapNode node = new MapNode(m);
            em.getSelectedNodes()[0].getChildren().add(new Node[]{node});
            Widget w = new MapSymbolWidget(this, m, null, localHelper);
            Integer stepy = 0;
            // The child level is source.getLevel()+1, and grid needs that index. If it is absent,
            // one entry is appended and the map takes row 0.
            if (grid.size() < source.getLevel() + 2) {
                grid.add(0);
            } else {
                stepy = (Integer) grid.get(source.getLevel() + 1);
            }
            if (source instanceof KseniaMapWidget) {
                source.getView().addChild(w);
            } else {
                source.addChild(w);
            }
            KseniaMapWidget w2 = new KseniaMapWidget(scene, m, source, m.getName() + " " + String.valueOf(source.getLevel() + 1), localHelper);
            localHelper.getMapList().add(w2);
            w2.setLevel(source.getLevel() + 1);
            grid.set(w2.getLevel(), stepy + 1);
            w2.setPreferredLocation(new Point(w2.getLevel() * STEP_X, stepy++ * STEP_Y));
            KseniaMapHelper.createConnection(scene, connectionLayer, w, source, w2);
            mainLayer.addChild(w2);
            scene.addObject(node, new Widget[]{w, w2});
            scene.validate();
            return w2;
        } else {
            return null;
        }
    }

    /**
     * Aiming and selection are allowed on every widget.
     */
    private class SelectProviderImpl implements SelectProvider {

        public boolean isAimingAllowed(Widget widget, Point localLocation, boolean invertSelection) {
            return true;
        }

        public boolean isSelectionAllowed(Widget widget, Point localLocation, boolean invertSelection) {
            return true;
        }

        /**
         * The clicked object becomes focused. Clicking an already-selected object without
         * inversion returns before the explorer is touched. A click on a widget with no object
         * clears the selection. When the object is a Node, every Node now selected in the scene is
         * pushed to the ExplorerManager, and a veto from the manager is only printed.
         */
        public void select(Widget widget, Point localLocation, boolean invertSelection) {
            try {
                ObjectScene scene = (ObjectScene) widget.getScene();
                Object object = scene.findObject(widget);
                scene.setFocusedObject(object);
                if (object != null) {
                    if (!invertSelection && scene.getSelectedObjects().contains(object)) {
                        return;
                    }
                    scene.userSelectionSuggested(Collections.singleton(object), invertSelection);
                } else {
                    scene.userSelectionSuggested(Collections.emptySet(), invertSelection);
                }
                if (object instanceof Node) {
                    Set selected = scene.getSelectedObjects();
                    ArrayList selectedNodes = new ArrayList();
                    for (Object object1 : selected) {
                        if (object1 instanceof Node) {
                            selectedNodes.add((Node) object1);
                        }
                    }
                    em.setSelectedNodes((Node[]) selectedNodes.toArray(new Node[0]));
                }
            } catch (PropertyVetoException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

}
