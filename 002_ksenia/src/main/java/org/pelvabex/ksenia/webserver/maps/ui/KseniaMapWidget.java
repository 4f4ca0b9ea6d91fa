/*
 * Builds a framed map widget for a scene: a header strip with the map name, a scroll area showing
 * the map's background image, and a footer strip, all on black. The constructor and updateUI both
 * build the background file path from the helper's image prefix plus the last path segment of
 * theMap's background, load the image, and center it when it is smaller than the 480x254 viewport.
 * Selecting, snap-to-grid moving and editing are added as actions. Editing opens a
 * MapDetailsPanel, writes its values back into the Map and calls updateUI to redraw.
 */
package org.pelvabex.ksenia.webserver.maps.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.webserver.maps.elements.Map;
import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.EditProvider;
import org.netbeans.api.visual.action.SelectProvider;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.model.ObjectScene;
import org.netbeans.api.visual.model.ObjectState;
import org.netbeans.api.visual.widget.ImageWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.util.Utilities;

public class KseniaMapWidget extends Widget {

    private final Map theMap;
    private final Widget parent;
    private final Widget header;
    private final Widget footer;
    /**
     * scrollArea is held at exactly 480x254 through its preferred, minimum and maximum sizes, and
     * the fallback sizes and centering arithmetic below assume those numbers.
     */
    private final KseniaScrollWidget scrollArea;
    private final Widget view;
    private final ImageWidget viewBackground;
    private final LabelWidget headerCaption;
    private final KseniaMapHelper localHelper;
    private int level;

    public KseniaMapWidget(Scene scene,Map map,Widget parent,String label,KseniaMapHelper kmh) {


        //create the overall widget (with background image)

        super(scene);
        localHelper = kmh;
        this.parent = parent;
        theMap = map;
        String background = kmh.getIMAGE_PREFIX()	;
        String name = "";
        // Only the part after the last "/" is kept: "img/map/a.png" becomes "a.png". A value with
        // no "/" gives lastIndexOf -1, so substring starts at 0 and the whole string is kept.
        background+=File.separator+theMap.getBackground().substring(theMap.getBackground().lastIndexOf("/")+1,theMap.getBackground().length());
        name = theMap.getName();
        //header
        header = new Widget(scene);
        header.setPreferredSize(new Dimension(480,33));
        header.setOpaque(true);
        header.setCheckClipping(true);
        header.setBackground(Color.black);
        ImageWidget headerBg = localHelper.createSymbolImage(scene,null,true,KseniaGraphicProvider.getDefault().loadImage("webserver_header.png"),null);
        // The overlay layout stacks headerBg and paddingWidget in one area, so the caption inside
        // paddingWidget is drawn over the header image.
        header.setLayout(LayoutFactory.createOverlayLayout());
        header.addChild(headerBg);
        Widget paddingWidget = new Widget(scene);
        header.addChild(paddingWidget);
        headerCaption = new LabelWidget(scene,name);
        paddingWidget.addChild(headerCaption);
        headerCaption.setForeground(Color.white);
        // 500x340 is the 480-wide children plus the 10-pixel empty border on each side. In height
        // it is 33 + 254 + 33 = 320, plus the same 20 of border.
        setPreferredSize(new Dimension(500,340));
        setLayout(LayoutFactory.createVerticalFlowLayout());
        addChild(header);
        headerCaption.setPreferredLocation(new Point(98,0));
        headerBg.setPreferredLocation(new Point(0,0));
        scrollArea = new KseniaScrollWidget(scene);
        scrollArea.setPreferredSize(new Dimension(480,254));
        scrollArea.setMinimumSize(new Dimension(480,254));
        scrollArea.setMaximumSize(new Dimension(480,254));
        scrollArea.setBackground(Color.green);
        addChild(scrollArea);
        //footer
        footer = localHelper.createSymbolImage(scene,null,true,KseniaGraphicProvider.getDefault().loadImage("webserver_footer.png"),null);
        footer.setPreferredSize(new Dimension(480,33));
        footer.setOpaque(true);
        footer.setCheckClipping(true);
        footer.setBackground(Color.black);
        addChild(footer);

        //internal view widget shown inside the scroll area
        view = new Widget(scene);

        viewBackground = new ImageWidget(scene);
        //if the image is not found or cannot be read, use a black default area
        background =  background.replace( "/", File.separator );
        File f = new File(background);
        if(f.exists()){
            try {
                Image img = ImageIO.read(f);
                // ImageIO.read returns null when no installed reader accepts the file, so that
                // case is turned into an IOException and gets the same black fallback.
                if (img == null) {
                    throw new IOException("No image reader for " + f);
                }

                viewBackground.setImage(img);
                // The background takes the image's own size, so the scroll area can scroll when
                // the image is larger than 480x254.
                viewBackground.setPreferredSize(new Dimension(img.getWidth(null),img.getHeight(null)));
            }
            catch(IOException ex) {
                viewBackground.setPreferredSize(new Dimension(480,254));

                viewBackground.setBackground(Color.black);
                viewBackground.setOpaque(true);
            }
        }

        else {
            viewBackground.setPreferredSize(new Dimension(480,254));

                viewBackground.setBackground(Color.black);
                viewBackground.setOpaque(true);

        }
        view.addChild(viewBackground);

        view.setPreferredSize(new Dimension(480,254));
        // view's children are the widgets that KseniaScrollWidget inspects each time it calculates
        // its client area.
        scrollArea.setView(view);

        // This 10-pixel empty border matches the 10-pixel line border used while selected, so
        // selecting leaves the insets and layout unchanged.
        setBorder(BorderFactory.createEmptyBorder(10));

         view.setOpaque(true);
                view.setBackground(Color.black);
                setOpaque(true);
                setBackground(Color.black);

                 //center images smaller than the view area
                 Dimension d = viewBackground.getPreferredSize();
        if(null!=d)
        {
            // If either side is shorter than the viewport, the image is offset by half the
            // difference. A 200x100 image goes to (140, 77), while a 600x100 image gets (-60, 77).
            if(d.getWidth()<480||d.getHeight()<254)
            {
                   viewBackground.setPreferredLocation(new Point((int)((480.0d-d.getWidth())/2),(int)((254.0d-d.getHeight())/2)))           ;
            }
        }
    // Moves snap to a 20x20 grid and use the library's default move provider, because the provider
    // argument is null.
    getActions().addAction(ActionFactory.createSelectAction(new MapSelectProvider()));
   getActions().addAction(ActionFactory.createMoveAction(ActionFactory.createSnapToGridMoveStrategy(20,20),null));
    getActions().addAction(ActionFactory.createEditAction(new MapEditProvider()));

    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    /**
     * Re-reads the name and background from theMap and repeats the constructor's loading, fallback
     * and centering steps on the existing widgets.
     */
    public void updateUI() {
        headerCaption.setLabel(theMap.getName());
            String background = localHelper.getIMAGE_PREFIX()	;
            background+=File.separator+theMap.getBackground().substring(theMap.getBackground().lastIndexOf("/")+1,theMap.getBackground().length());

        background =  background.replace( "/", File.separator );
        File f = new File(background);
        if(f.exists()){
            try {
                Image img = ImageIO.read(f);
                if (img == null) {
                    throw new IOException("No image reader for " + f);
                }

                viewBackground.setImage(img);
                viewBackground.setPreferredSize(new Dimension(img.getWidth(null),img.getHeight(null)));
            }
            catch(IOException ex) {
                viewBackground.setPreferredSize(new Dimension(480,254));
                viewBackground.setOpaque(true);
                viewBackground.setBackground(Color.black);
            }
        }

        else {
            viewBackground.setPreferredSize(new Dimension(480,254));

                viewBackground.setBackground(Color.BLACK);
                viewBackground.setOpaque(true);

        }

            // Clearing the old location first keeps an earlier centering offset from sticking to a
            // new image that fills the viewport.
            viewBackground.setPreferredLocation(null);
            Dimension d = viewBackground.getPreferredSize();
        if(null!=d)
        {
            if(d.getWidth()<480||d.getHeight()<254)
            {
                   viewBackground.setPreferredLocation(new Point((int)((480.0d-d.getWidth())/2),(int)((254.0d-d.getHeight())/2)))           ;
            }
        }
    }

    /**
     * Selected and focused gives gray, selected but not focused gives red, and both get a 10-pixel
     * red line border. Leaving selection restores black and the empty border.
     */
    @Override
    protected void notifyStateChanged(ObjectState previousState, ObjectState state) {
        if (state.isSelected()) {
            if (state.isFocused()) {
                setBackground(Color.gray);
            } else {
                setBackground(Color.red);
            }
            setBorder(BorderFactory.createLineBorder(10, Color.red));
ObjectScene s = (ObjectScene) getScene();
Object o = s.findObject(this);
    // The Node goes to the helper's getEm object only while the scene's own selected-object set is
    // empty and the widget maps to a Node. A PropertyVetoException is only printed.
    if(s.getSelectedObjects().isEmpty() && null!=o&&o instanceof Node)
    {
        try {
            localHelper.getEm().setSelectedNodes(new Node[]{(Node)o});
        } catch (PropertyVetoException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
        } else if (!state.isSelected()) {
            setBackground(Color.black);
            setBorder(BorderFactory.createEmptyBorder(10));
        }

    }

    public Widget getView() {
        return view;
    }

    /**
     * This class provides support to select this widget on the scene
     */


    private class MapSelectProvider implements SelectProvider {

        public boolean isAimingAllowed(Widget widget, Point localLocation, boolean invertSelection) {
            return true;
        }

        public boolean isSelectionAllowed(Widget widget, Point localLocation, boolean invertSelection) {
            return true;
        }

        /**
         * The helper handles node selection for the clicked widget first. For a map widget it then
         * records the selected map with a flag that is false under invertSelection, and finally
         * empties the scene's selected-object set.
         */
        public void select(Widget widget, Point localLocation, boolean invertSelection) {

            localHelper.performNodeSelection(widget);

            if(widget instanceof KseniaMapWidget)
            {
            localHelper.setSelectedMap(((KseniaMapWidget)widget), !invertSelection);
                            ((ObjectScene)widget.getScene()).setSelectedObjects(Collections.EMPTY_SET) ;
            }
        }
    }

    /************
     * Edit provider for map - edits name and image
     */

    private class MapEditProvider implements EditProvider {

        /**
         * The Map comes from the lookup of the Node that the scene maps to this widget, and
         * nothing happens when that lookup holds no Map.
         */
        public void edit(Widget widget) {
            if(widget instanceof KseniaMapWidget)
            {
                Node n = (Node)((ObjectScene)widget.getScene()).findObject(widget);
                Map m = n.getLookup().lookup(Map.class);
                if(null!=m){
                    MapDetailsPanel mdp = new MapDetailsPanel(m,localHelper);
                    DialogDescriptor dd = new DialogDescriptor(mdp,NbBundle.getMessage(KseniaMapWidget.class, "EDIT MAP"));
                    // Name and image path are written only when the dialog closes with OK; any
                    // other result leaves the Map untouched.
                    if(DialogDisplayer.getDefault().notify(dd).equals(NotifyDescriptor.OK_OPTION)){
                        m.setName(mdp.getMapName());
                        m.setBackground(mdp.getImagePath());
                        updateUI();
                        VisLibScrollPane pane = Utilities.actionsGlobalContext().lookup(VisLibScrollPane.class);
                    }
                }
            }
        }
    }





}
