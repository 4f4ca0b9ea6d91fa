/*
 * Provides an editor window for the IP-camera symbols on one device's web-server map. The
 * constructor reads the map XML file into an explorer tree shown in the list view. Each selection
 * change puts an IPCameraVisualPanel for the first selected symbol in the right-hand container,
 * and each edit in that panel calls update(). update() copies the panel's values into the symbol
 * and its MapAction, rewrites the map file and refreshes the size bar. The delete, add, reload,
 * program and read commands are reached through cookies on a hidden leaf node placed in the
 * window's lookup.
 */
package org.pelvabex.ksenia.lares.windows.webserver.map;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang3.ArrayUtils;
import org.eclipse.persistence.internal.oxm.conversion.Base64;
import org.pelvabex.ksenia.common.interfaces.Addable;
import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.common.interfaces.Deletable;
import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.ReloadAble;
import org.pelvabex.ksenia.customers.manager.GlobalSaveNode;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresHelper;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.webserver.upload.WebserverUtils;
import org.pelvabex.ksenia.webserver.maps.KseniaMapUtils;
import org.pelvabex.ksenia.webserver.maps.elements.CameraChildFactory;
import org.pelvabex.ksenia.webserver.maps.elements.MapAction;
import org.pelvabex.ksenia.webserver.maps.elements.MapSymbol;
import org.pelvabex.ksenia.webserver.maps.elements.SceneSerializer;
import org.pelvabex.ksenia.webserver.maps.nodes.SymbolNode;
import org.pelvabex.ksenia.webserver.maps.symbol.wizard.IPCameraVisualPanel;
import org.pelvabex.ksenia.webserver.maps.symbol.wizard.SymbolWizardIterator;
import org.pelvabex.ksenia.webserver.maps.ui.KseniaMapHelper;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.ListView;
import org.openide.filesystems.FileUtil;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public final class MapCreator extends TopComponent implements PropertyChangeListener, DocumentListener, FocusListener, ItemListener, ChangeListener, ExplorerManager.Provider
{

    /**
     * Taken from the device passed to the constructor; used for the window title and published in
     * the lookup.
     */
    private Customers _activeCust = null;
    private Lares _activeLares = null;
    
    /**
     * Global actions find the selection, the cookie node, the save node, the device and the
     * customer through this lookup.
     */
    private final ProxyLookup theLookup;

    private final DummyNode dummyNode;
    private final GlobalSaveNode saveNode;
    
    private final ExplorerManager em = new ExplorerManager();
    private final ExplorerManager childManager = new ExplorerManager();
    
    private final KseniaMapHelper theHelper;
    /**
     * Map XML file that is read at construction and by reload(), and overwritten by every
     * serializeAndReload() call.
     */
    private final File currentMapFile;
    
    private ButtonGroup buttonGroup1;
    private ListView listView1;
    private JPanel pnlContainer;
    private javax.swing.JProgressBar pbWebserverSize;

    
    public MapCreator(Lares l) {
        
        _activeCust = l.getData().getCustomersIDcustomers();
        _activeLares = l;
        
        // Must run before anything below touches listView1, pnlContainer or pbWebserverSize.
        initComponents();
        
        listView1.addMouseListener(new MouseAdapter() {
        });
        
        // Created before the lookup so the lookup can contain it; its constructor already assigns
        // the CommunicationAble cookie.
        dummyNode = new DummyNode(this);
        saveNode = l.getScene().getGlobalSaveNode();
        theHelper = KseniaMapHelper.getDefault(l.getData());
        currentMapFile = theHelper.getMapFile();
        Node firstChild;
        try {
            firstChild = KseniaMapUtils.getFirstNodeFromFile(currentMapFile);
            // The tree is built from the first "map" element of the document, not from the first
            // node returned by the helper.
            firstChild = firstChild.getOwnerDocument().getElementsByTagName("map").item(0);
            em.setRootContext(new AbstractNode(Children.Array.create(new CameraChildFactory(firstChild,null), false)));
        } catch (FileNotFoundException ex) {
           Exceptions.printStackTrace(ex);
        } catch (IOException|SAXException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        theHelper.setEm(em);
        // the bar shows how much of the panel's web-server memory the image with these maps takes
        LaresHelper.checkWebserverSize(_activeLares, pbWebserverSize);
        
        // Registered only after the root context is set, so building the initial tree does not run
        // propertyChange.
        em.addPropertyChangeListener(this);
        
        theLookup = new ProxyLookup(new Lookup[]{
            ExplorerUtils.createLookup(em, getActionMap())
            ,Lookups.fixed(dummyNode)
            ,Lookups.fixed(saveNode)
            ,Lookups.singleton(_activeLares)
            ,Lookups.singleton(_activeCust)
            ,Lookups.singleton(new LaresNavigatorLookupHint(_activeLares))
        });

        associateLookup(theLookup);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")        
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        listView1 = new org.openide.explorer.view.ListView();
        pnlContainer = new javax.swing.JPanel();
        pbWebserverSize = new javax.swing.JProgressBar();

        listView1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        listView1.setDropTarget(false);

        pnlContainer.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        javax.swing.GroupLayout pnlContainerLayout = new javax.swing.GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 429, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(listView1, javax.swing.GroupLayout.PREFERRED_SIZE, 216, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pbWebserverSize, javax.swing.GroupLayout.PREFERRED_SIZE, 216, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlContainer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(pnlContainer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(listView1, javax.swing.GroupLayout.DEFAULT_SIZE, 422, Short.MAX_VALUE)
                        .addComponent(pbWebserverSize)))
                .addContainerGap())
        );
    }
    
    @Override
    public int getPersistenceType() {
        // The window is not restored when the application restarts.
        return TopComponent.PERSISTENCE_NEVER;
    }
    
    @Override
    public void componentOpened() {
        // The title comes from the bundle key and is filled with the device name and "customer
        // name [customer code]".
        setName(NbBundle.getMessage(MapCreator.class, "CTL_Map_SingleDevice",_activeLares.getData().getName(),_activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        setToolTipText("");
    }
    
    @Override
    public void componentClosed() {
    }
    
    private static int counter=0;
    /**
     * Panel for the currently selected symbol; update() reads from it, so it exists only once a
     * symbol has been selected.
     */
    IPCameraVisualPanel jpan;
    
     @Override
    public void propertyChange(PropertyChangeEvent evt) {
        
        // Only the first selected node is edited, and it must be a SymbolNode or the cast fails.
        if(em.getSelectedNodes().length > 0) {
            SymbolNode sn = (SymbolNode) em.getSelectedNodes()[0];
            counter = 0;
            int height = 0;
            // Any previous panel is removed so the container holds one editor at a time.
            pnlContainer.removeAll(); 
            BoxLayout layout = new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);
            pnlContainer.setLayout(layout);

            // The argument is true here, so the CommunicationAble cookie is present while a symbol
            // is selected.
            dummyNode.fire(em.getSelectedNodes().length != 0);

            MapSymbol camera = sn.getLookup().lookup(MapSymbol.class);
            MapAction action = camera.getCamAction();
            String kind = action.getKind();

            // A new panel is built for every selection event, and it holds the selected symbol.
            jpan = new IPCameraVisualPanel(camera);
                
            //Let's dynamically attach listeners :)
            jpan.getCamNameField().getDocument().addDocumentListener(this);
            // Every text, spinner, checkbox or combo change goes to update(), so the map file is
            // rewritten on each keystroke.
            jpan.getUserField().getDocument().addDocumentListener(this);
            jpan.getPwdField().getDocument().addDocumentListener(this);
            jpan.getLAField().getDocument().addDocumentListener(this);
            jpan.getRAField().getDocument().addDocumentListener(this);            
            jpan.getRefreshField().addChangeListener(this);
            jpan.getspnLocalStreamPort().addChangeListener(this);
            jpan.getspnRemoteStreamPort().addChangeListener(this);
            jpan.getchkEnableMobileVideoStream().addChangeListener(this);            
            jpan.getCbCam().addItemListener(this);
            
            pnlContainer.add(jpan);
            // The container's preferred height follows the single panel's preferred height.
            height += jpan.getPreferredSize().getHeight();
            counter++;

            if (counter == 0) pnlContainer.setPreferredSize(new Dimension(640, height));
            else pnlContainer.setPreferredSize(new Dimension(840, height));
            // validate() lays out the newly added panel. Without it the old layout stays on
            // screen.
            pnlContainer.validate();
        }
        else {
            // With an empty selection the argument is false, which removes the CommunicationAble
            // cookie.
            dummyNode.fire(em.getSelectedNodes().length != 0);

            pnlContainer.removeAll();
            BoxLayout layout = new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);
            pnlContainer.setLayout(layout);
            // Repaint clears the area where the removed panel was drawn.
            pnlContainer.repaint();
        }
    }

     
    @Override
    public void insertUpdate(DocumentEvent e) {
        update();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        update();
    }

    /**
     * Needs a non-empty selection and a jpan built for it. Index 0 is read without a length check.
     */
    private void update() { 
        final org.openide.nodes.Node[] n = em.getSelectedNodes();

        // Refreshes the panel's own values from its fields before they are read below.
        jpan.updateTexts();

        MapSymbol smbl = n[0].getLookup().lookup(MapSymbol.class);

        smbl.setName(jpan.getCamName());

        MapAction action = smbl.getCamAction();
        // Local and remote values come from the panel's second MapAction (index 1).
        action.setRemoteValue(jpan.getMapActions().get(1).getRemoteValue());
        action.setLocalValue(jpan.getMapActions().get(1).getLocalValue());
        action.setLocalStreamPort(jpan.getLocalStreamPort());
        action.setRemoteStreamPort(jpan.getRemoteStreamPort());
        action.setManifacturer(jpan.getManifacturer());
        action.setEnableMobileVideoStream(jpan.getEnabledMobileVideoStream());
        // A non-empty user name stores Base64 of "user:password". For user "a" and password "b"
        // this is the Base64 of "a:b". An empty user name stores an empty string, so earlier
        // credentials are cleared.
        if(!jpan.getTxtUsername().isEmpty()) {
            String auth = new String(Base64.base64Encode(jpan.getTxtUsername().concat(":").concat(jpan.getTxtPassword()).getBytes()));
            action.setAuth(auth);
        }
        else {
            action.setAuth("");
        }

        action.setValue(jpan.getRefresh());            

        // Saves without reloading, so the node tree and the panel being edited stay in place.
        serializeAndReload(false);
        
    }
    
    /**
     * Attribute-only document changes do not alter text and are ignored.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        update();
    }

    @Override
    public void stateChanged(ChangeEvent e) {
      update();
    }
    
    @Override
    public ExplorerManager getExplorerManager() {
        return em;
    }
    
    /**
     * Writes the whole tree held by em to the map file and recomputes the size bar. Passing true
     * also rebuilds the tree from the file.
     */
    private void serializeAndReload(boolean reload) {
        SceneSerializer.serialize(em, currentMapFile);
        LaresHelper.checkWebserverSize(_activeLares, pbWebserverSize);
        if (reload) reload();
    }
    
    /**
     * Replaces the root with nodes parsed again from the file, so node objects obtained earlier no
     * longer belong to the tree.
     */
    private void reload() {
        Node firstChild;
        try {
            firstChild = KseniaMapUtils.getFirstNodeFromFile(currentMapFile);
            firstChild = firstChild.getOwnerDocument().getElementsByTagName("map").item(0);
            em.setRootContext(new AbstractNode(Children.create(new CameraChildFactory(firstChild,null), false)));
        } catch (IOException|SAXException ex) {
            Exceptions.printStackTrace(ex);
        }            
    }
    
    /**
     * Leaf node with no children, used only as a holder for the cookies that global actions look
     * up.
     */
    private class DummyNode extends AbstractNode {

        private final DeletableImpl impl ;
        private final AddableImpl addable;
        private final CommunicationAbleImpl communication;
        private final ReloadAbleImpl reload;
        private final MapCreator _parent;

        public DummyNode(MapCreator theParent) {
            super(Children.LEAF);
            _parent = theParent;
            impl = new DeletableImpl();
            addable = new AddableImpl();
            communication = new CommunicationAbleImpl();
            reload = new ReloadAbleImpl();

            // Called with true so communication is available before any symbol is selected.
            fire(true);
        }   

        /**
         * assign() replaces any earlier instance of each class, so calling this again only toggles
         * CommunicationAble and puts in new instances of the other cookies.
         */
        public void fire(boolean canDelete) {
            if(canDelete) getCookieSet().assign( CommunicationAble.class, communication );
            else getCookieSet().assign(CommunicationAble.class);

            getCookieSet().assign( Deletable.class, impl );
            getCookieSet().assign( Addable.class, addable );
            getCookieSet().assign( ReloadAble.class, reload );
            getCookieSet().assign( ProgrammingWizardProvider.class, _activeLares);
            // Programming sends all data to the device, optionally to a file. Enrolling loads all
            // data with the flag set to true.
            getCookieSet().assign( DeviceCommunicationAble.class , new DeviceCommunicationAble(){
                @Override
                public void ProgramDevice(boolean toFile) {
                    _activeLares.performSendAllAction(_parent, toFile);
                }

                @Override
                public void EnrollDevice() {
                    _activeLares.performLoadAllAction(_parent, true);
                }
            });

        }
        private final class DeletableImpl implements Deletable{
            @Override
            public void delete() {
                org.openide.nodes.Node[] selectedNodes = em.getSelectedNodes();
                for (org.openide.nodes.Node selectedNode : selectedNodes) {
                    int i = ArrayUtils.indexOf(em.getRootContext().getChildren().getNodes(), selectedNode);                
                    if(i >= 0) em.getRootContext().getChildren().getNodes()[i] = null;
                }

                // Rewrites the map from the current tree and reads it back so the list matches the
                // file.
                serializeAndReload(true);
            }        
        }

        private final class AddableImpl implements Addable{
            @Override
            public void add() {
                // When the wizard returns null nothing is added, but the map is still saved and
                // reloaded.
                MapSymbol symbol = SymbolWizardIterator.getDefault().addCamera();

                if(symbol != null) {
                    SymbolNode node = new SymbolNode(symbol);
                    em.getRootContext().getChildren().add(new org.openide.nodes.Node[] {node});
                }

                serializeAndReload(true);               

                // After an add the application's Save action is enabled through its registered
                // configuration instance.
                Action saveAction = FileUtil.getConfigObject("Actions/File/org-pelvabex-ksenia-customers-SaveAction.instance", Action.class);

                saveAction.setEnabled(true);

            }        
        }
        
        private final class ReloadAbleImpl implements ReloadAble{
            @Override
            public void reload() {
                MapCreator.this.reload();
            }        
        }

        private final class CommunicationAbleImpl implements MultiCommunicationAble{

            @Override
            public void WriteAllToDevice(boolean toFile) {
                // Writing builds the compact web-server image that contains the maps, either for
                // the device or for a file, as the flag selects.
                LaresHelper.generateCompactWebserverWithMaps(theHelper,_activeLares,toFile);
            }

            @Override
            public void ReadAllFromDevice() {
                
                // Reading the web server from the panel runs on its own thread instead of the
                // thread that invoked the command.
                Thread t = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        
                        WebserverUtils wsu = new WebserverUtils();
                        wsu.readWebserverFromPanel(_activeLares);
                        File map = null;
                        try {
                            // Looks for "xml/map/map.xml" first and falls back to
                            // "xml/map/map.ksm" when that is not found.
                            map = wsu.getFileByName("xml/map/map.xml", currentMapFile, theHelper);
                            if (map == null) map = wsu.getFileByName("xml/map/map.ksm", currentMapFile, theHelper);
                        } catch (FileNotFoundException ex) {
                            Exceptions.printStackTrace(ex);
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                        if(map != null) {
                            // The tree is reloaded only when a map file was obtained, after
                            // background names are restored in it.
                            wsu.restoreBackgroundNames(map);
                            MapCreator.this.reload();
                        }

                    }
                    
                });
                t.start();
            }
           
        }
        
    }
    
}
