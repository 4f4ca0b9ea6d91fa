/*
 * Shows one customer's device configuration as a graphic scene in a NetBeans window, and keeps
 * that scene in step with events from the wizard, delete and global actions. resetCaptions builds
 * a new CustomScene and puts it in the scroll pane; the constructor does this once, and later
 * openings and refresh events do it again. The window's lookup always offers three nodes (global
 * save, export, programming wizard), plus whatever is added to dynamicNavigator. Several static
 * fields are shared by every instance: the loaded device, the communication flag, currentDevice
 * and the _alreadyOpen map. Closing goes through canClose, which may save the scene first.
 */
package org.pelvabex.ksenia.customers.manager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.zip.ZipOutputStream;

import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import org.pelvabex.ksenia.common.GlobalPropertyListenerProvider;
import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.common.interfaces.Exportable;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.customers.wizard.NewCustomerWizardAction;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.wizard.DeleteDeviceAction;
import org.pelvabex.ksenia.devices.wizard.NewDeviceWizardAction;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.netbeans.api.visual.vmd.VMDNodeWidget;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.filesystems.FileUtil;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.RequestProcessor;
import org.openide.util.Utilities;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;

/**
 * Top component which displays the graphic editor set for the selected customer.
 * 
 */
@TopComponent.Description(preferredID = "CustomerManagerTopComponent")
public class CustomerManager extends TopComponent implements PropertyChangeListener{

    
    /**
     * Event names shared with other modules; of these three, propertyChange below only tests
     * PROP_REMOVE_DEVICE.
     */
    public static final String PROP_ADD_DEVICE = "AddDeviceToManager";
    public static final String PROP_REMOVE_DEVICE = "RemoveDeviceFromManager";
    public static final String PROP_AUTO_WIZARD = "AutomaticWizard";
    /**
     * Shared by all managers; btnNewDeviceActionPerformed tries to close every value in it before
     * starting the new device wizard.
     */
    public static HashMap<Integer, CustomerManager> _alreadyOpen = new HashMap();
    
    /*is set to true when the communication dialog (program, enroll ecc) is visible*/
    private static boolean communicationInProgress = false;
    
    /**
     * Static, so one flag covers every manager; canClose refuses to close any of them while it is
     * true.
     */
    public static boolean isCommunicationInProgress(){
        return communicationInProgress;
    }
    
    public static void setCommunicationInProgress(boolean comm){
        communicationInProgress = comm;
    }
    
    /**
     * Replaced by resetCaptions and by an UpdateCustomer event whose customer has the same ID.
     */
    private Customers _activeCust = null;
    /**
     * Each resetCaptions replaces this with a new scene, so a reference obtained earlier from
     * getScene refers to the previous scene.
     */
    private CustomScene scene = null;
    /**
     * defaultLookup keeps the instance created in the constructor, so assigning this field later
     * through setGlobalLookup does not change what getLookup returns.
     */
    private Lookup TheLookup;
    /**
     * Taken from the scene built in the constructor; fire(true) is called on section edits and
     * fire(false) at start.
     */
    private final GlobalSaveNode dummyNode;
    private final DummyNode programmingWizardActivator;
    private final ExportNode exportProvider;
    
    private final Lookup defaultLookup;
    private final InstanceContent dynamicNavigator;
    /**
     * Weak wrapper registered with long-lived action singletons so they do not keep this window
     * reachable; the same instance must be passed to both add and remove calls.
     */
    private final PropertyChangeListener weakListener = WeakListeners.propertyChange(this, this);
    
    /**
     * The device currently loaded in the manager.
     */
    private static GeneralDeviceProvider loadedDevice;

    public static GeneralDeviceProvider getLoadedDevice() {
        return loadedDevice;
    }

    public static void setLoadedDevice(GeneralDeviceProvider aLoadedDevice) {
        loadedDevice = aLoadedDevice;
    }

    /**
     * True only between the constructor and the first componentOpened, which then skips rebuilding
     * the scene the constructor has just built.
     */
    private boolean justIstantiated = false;
    
    /**
     * Set by DummyNode.fire to the device whose programming cookies are published, and set to null
     * when they are cleared.
     */
    public static GeneralDeviceProvider currentDevice = null;
    
    /**
     * Order matters here: initComponents must create pnlScene before resetCaptions fills it, and
     * the scene must exist before its global save node is read into the final dummyNode field.
     */
    public CustomerManager(GeneralDeviceProvider device) {
        this.justIstantiated = true;
        this._activeCust = device.getData().getCustomersIDcustomers();
        initComponents();
        setIcon(KseniaGraphicProvider.getDefault().loadImage("user_config.png"));
        this.setLoadedDevice(device);
        // loadedDevice was set on the line above, so the first scene is built for the device
        // passed in.
        this.resetCaptions(_activeCust, loadedDevice);
        this.dummyNode = scene.getGlobalSaveNode();
        this.exportProvider = new ExportNode();
        this.programmingWizardActivator = new DummyNode(this);
        
        //icons
        btnExpand.setIcon(KseniaGraphicProvider.getDefault().loadIcon("expand_24.png"));
        btnCollapse.setIcon(KseniaGraphicProvider.getDefault().loadIcon("collapse_24.png"));
        btnAlign.setIcon(KseniaGraphicProvider.getDefault().loadIcon("align_24.png"));
        
        this.dynamicNavigator = new InstanceContent();
        this.TheLookup = new AbstractLookup(dynamicNavigator);
        // Only TheLookup changes after this point: content added to dynamicNavigator appears in
        // this window's lookup next to the three fixed nodes.
        this.defaultLookup = new ProxyLookup(new Lookup[]{Lookups.singleton(dummyNode), Lookups.singleton(exportProvider), Lookups.singleton(programmingWizardActivator), TheLookup});
        this.associateLookup(defaultLookup);

        //initial state of the global save node
        dummyNode.fire(false);

    }

    /**
     * Callers add or remove instances here to change this window's lookup without rebuilding the
     * scene.
     */
    public InstanceContent getDynamicNavigator() {
        return dynamicNavigator;
    }
    
    @Override
    public Lookup getLookup() {
        return this.defaultLookup;
    }
    
    public void setGlobalLookup(Lookup l){
        this.TheLookup = l;
    }
    
    public CustomScene getScene(){
        return this.scene;
    }
    
    public void setScene(CustomScene scene){
        this.scene = scene;
    }
    
    /**
     * Passing a null pwp removes the programming, communication and template cookies; see
     * DummyNode.fire.
     */
    public void fireProgrammingWizardChange(ProgrammingWizardProvider pwp, GeneralDeviceProvider gdp, PropertyChangeListener pcl) {
        this.programmingWizardActivator.fire(pwp, gdp, pcl);
    }
            
    /**
     * The bundle messages get "name [code]"; for example, a customer named "Shop" with code "42"
     * yields "Shop [42]". The new scene replaces the old one in the viewport, and the old scene's
     * state, such as its modified flag, is not carried over.
     */
    public void resetCaptions(Customers c, GeneralDeviceProvider device){
        this._activeCust = c;
        this.setName(NbBundle.getMessage(CustomerManager.class, "CTL_CustomerManager", this._activeCust.getName() + " [" + this._activeCust.getCustomercode() + "]"));
        this.setToolTipText(NbBundle.getMessage(CustomerManager.class, "HINT_CustomerManager", this._activeCust.getName() + " [" + this._activeCust.getCustomercode() + "]"));
        
        //rebuilds the whole scene for the customer
        scene = new CustomScene(_activeCust, device, this);
        pnlScene.setViewportView(scene.createView());
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents()
    {


        pnlScene = new JScrollPane();
        btnAlign = new JButton();
        btnExpand = new JButton();
        btnCollapse = new JButton();
        btnNewDevice = new JButton();

        btnNewDevice.setIcon(NewDeviceWizardAction.getDefault().getIcon());

        btnAlign.setText(NbBundle.getMessage(CustomerManager.class, "CustomerManager.btnAlign.text")); // NOI18N
        // The align, expand and collapse buttons are created and wired but hidden, so only the new
        // device button shows.
        btnAlign.setVisible(false);
        btnAlign.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnAlignActionPerformed(evt);
            }
        });

        btnExpand.setText(NbBundle.getMessage(CustomerManager.class, "CustomerManager.btnExpand.text")); // NOI18N
        btnExpand.setVisible(false);
        btnExpand.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnExpandActionPerformed(evt);
            }
        });

        btnCollapse.setText(NbBundle.getMessage(CustomerManager.class, "CustomerManager.btnCollapse.text")); // NOI18N
        btnCollapse.setVisible(false);
        btnCollapse.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnCollapseActionPerformed(evt);
            }
        });

        btnNewDevice.setText(NbBundle.getMessage(NewDeviceWizardAction.class, "CTL_NewDevice")); // NOI18N
        btnNewDevice.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnNewDeviceActionPerformed(evt);
            }
        });

        // The buttons sit in one row after a 7 pixel gap; the scroll pane below them grows from a
        // preferred 458 by 364 to fill the rest.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(7, 7, 7).addComponent(btnAlign).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnExpand).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnCollapse).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnNewDevice).addContainerGap(-1, Short.MAX_VALUE)).addComponent(pnlScene, -1, 458, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnAlign).addComponent(btnExpand).addComponent(btnCollapse).addComponent(btnNewDevice)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(pnlScene, -1, 364, Short.MAX_VALUE)));
    }// </editor-fold>//GEN-END:initComponents

    private void btnAlignActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnAlignActionPerformed
    {//GEN-HEADEREND:event_btnAlignActionPerformed
        scene.layoutScene();
    }//GEN-LAST:event_btnAlignActionPerformed

    private void btnExpandActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnExpandActionPerformed
    {//GEN-HEADEREND:event_btnExpandActionPerformed
        // Layout runs after every widget changes size, so positions match the new sizes; collapse
        // below follows the same order.
        for (VMDNodeWidget n : scene.getWidgets()) {
            n.expandWidget();
        }
        scene.layoutScene();
    }//GEN-LAST:event_btnExpandActionPerformed

    private void btnCollapseActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnCollapseActionPerformed
    {//GEN-HEADEREND:event_btnCollapseActionPerformed
        for (VMDNodeWidget n : scene.getWidgets()) {
            n.collapseWidget();
        }
        scene.layoutScene();
    }//GEN-LAST:event_btnCollapseActionPerformed

    private void btnNewDeviceActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnNewDeviceActionPerformed
    {//GEN-HEADEREND:event_btnNewDeviceActionPerformed
        
        // Stops at the first manager that refuses to close (canClose false) and then does not
        // start the wizard. This manager can be closed as well, yet its scene is still passed to
        // the wizard.
        boolean clear = true;
        for (CustomerManager cm : _alreadyOpen.values()) {
            if (!cm.close()) {
                clear = false;
                break;
            }
        }
        if (clear) {
            NewDeviceWizardAction.getDefault(_activeCust, this.getScene()).performAction();
        }
        
    }//GEN-LAST:event_btnNewDeviceActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAlign;
    private JButton btnCollapse;
    private JButton btnExpand;
    private JButton btnNewDevice;
    private JScrollPane pnlScene;
    // End of variables declaration//GEN-END:variables

    public int getPersistenceType() {
        // The window is never saved or restored between sessions.
        return PERSISTENCE_NEVER;
    }

    @Override
    protected void componentOpened() {

        // The constructor has already built the scene; later openings rebuild it, because
        // componentClosed called closeCustomer on it.
        if (justIstantiated) {
            this.justIstantiated = false;
        } else {
            this.resetCaptions(_activeCust, loadedDevice);
        }
        // Cleared so that a close confirmed earlier does not let the next close skip the checks in
        // canClose.
        forceClose = false;
        
        //listen for wizard, delete and global property events
        NewDeviceWizardAction.getDefault(_activeCust, scene).addPropertyChangeListener(weakListener);
        NewCustomerWizardAction.getDefault(_activeCust).addPropertyChangeListener(weakListener);
        DeleteDeviceAction.getDefault().addPropertyChangeListener(weakListener);
        // Each GlobalPropertyListenerProvider registered in the default lookup exposes a source
        // that sends global events such as GlobalRefresh.
        Collection<? extends GlobalPropertyListenerProvider> coll = Lookup.getDefault().lookupAll(GlobalPropertyListenerProvider.class);
        Iterator it = coll.iterator();
        while (it.hasNext()) {
            GlobalPropertyListenerProvider act = (GlobalPropertyListenerProvider) it.next();
            act.getInstance().addPropertyChangeListener(weakListener);
        }
        
        //activates the action for showing the navigator on opening this manager
        List<? extends Action> actionList = Utilities.actionsForPath("Actions/TaskBar/Utilities/NavigatorButton");
        // Only the first action found at that path is run; the event ID is the current time in
        // milliseconds cast to int.
        if (actionList.size() > 0) {
            Action act = actionList.get(0);
            act.actionPerformed(new ActionEvent(this, (int)System.currentTimeMillis(), "ShowNavigator"));
        }
        
    }
    
    /**
     * Set by the save branch of canClose so that a later check returns true at once; reset in
     * componentOpened.
     */
    public boolean forceClose = false;
    
    /**
     * Checks in order: an already confirmed close, a running communication, then unsaved data. If
     * there is unsaved data, YES saves and closes, NO closes without saving, and any other answer,
     * such as closing the dialog, keeps the window open.
     */
    public boolean canClose(){
        
        //closing already confirmed, no further checks
        if (forceClose) {
            return true;
        }
        
        //First: we don't close the manager while a communication is on progress
        if (communicationInProgress) {
            NotifyDescriptor.Message msg = new NotifyDescriptor.Message(NbBundle.getMessage(CustomerManager.class, "MSG_CommunicationInProgress"));
            DialogDisplayer.getDefault().notifyLater(msg);
            return false;
        }
        
        //Second: if there's some data that can be saved, ask for closing manager
        boolean saveButtonEnabled = false;
        // An enabled global save action counts as unsaved data even when this scene is not marked
        // modified.
        Action saveAction = FileUtil.getConfigObject("Actions/File/org-pelvabex-ksenia-customers-SaveAction.instance", Action.class);
        if (saveAction != null) {
            saveButtonEnabled = saveAction.isEnabled();
        }
        
        if ((scene.isModified()) || (saveButtonEnabled)) {
            NotifyDescriptor.Confirmation msg = new NotifyDescriptor.Confirmation(NbBundle.getMessage(CustomerManager.class, "MSG_UnsavedData"));
            Object result = DialogDisplayer.getDefault().notify(msg);
            if (result == DialogDescriptor.YES_OPTION) { 
                // run() executes the body on the calling thread, so SaveData completes before
                // canClose returns true; the flags are set before the save begins.
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        scene.setModified(false);
                        scene.closeAfterSave = true;
                        forceClose = true;
                        scene.SaveData();
                        
                    }                
                });
                t.run();
                return true;
            } else if (result == DialogDescriptor.NO_OPTION) {
                //do nothing, simply close a manager
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        } 
    }

    @Override
    protected void componentClosed() {
        // These remove the same weak wrapper that componentOpened registered, and the device
        // wizard here is fetched without customer or scene.
        NewDeviceWizardAction.getDefault().removePropertyChangeListener(weakListener);
        NewCustomerWizardAction.getDefault(_activeCust).removePropertyChangeListener(weakListener);
        DeleteDeviceAction.getDefault().removePropertyChangeListener(weakListener);
        for (GlobalPropertyListenerProvider act : Lookup.getDefault().lookupAll(GlobalPropertyListenerProvider.class)) {
            act.getInstance().removePropertyChangeListener(weakListener);
        }
        // Listeners are removed first, so no event reaches the scene while closeCustomer runs.
        scene.closeCustomer();

    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Only the stored customer is replaced; the title and scene are rebuilt only by a later
        // refresh. For example, with active ID 7, an event carrying ID 9 is ignored.
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers)  evt.getNewValue();
            int vecchio = this._activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            if (vecchio == nuovo) {
                this._activeCust = (Customers) evt.getNewValue();
            }
        }
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            // Unlike GlobalRefresh, this rebuilds even when the window is closed, but only once
            // some device has been loaded.
            if (getLoadedDevice() != null) {
                this.resetCaptions(_activeCust, loadedDevice);
           }            
        }
        // Only an open manager is rebuilt: a closed one is rebuilt when it opens again, and the
        // loaded device may meanwhile be the next editor's, still loading.
        if (evt.getPropertyName().equals("GlobalRefresh") && isOpened()) {
            this.resetCaptions(_activeCust, loadedDevice);
        }
        
        // Enables the global save node and marks the scene modified, so canClose will ask before
        // closing.
        if ((evt.getPropertyName().equals("SubSectionValue")) || (evt.getPropertyName().equals("SectionValue"))) {
            try {
                dummyNode.fire(true);
                scene.setModified(true);
            } catch (Exception e) {
                System.out.println("Eccezione su pcl customer manager");
            }     
        }
        
        // Saves without closing.
        if (evt.getPropertyName().equals("ForceSaveData")) {
            this.scene.SaveData();
        }
        
        if (evt.getPropertyName().equals(PROP_REMOVE_DEVICE)) {
            // Clearing the modified flag first means canClose asks only if the global save action
            // is enabled.
            scene.setModified(false);       
            this.close();    
        }
        
    }
    
    /**
     * Does nothing for a null device or for the device already loaded. For example, with device 3
     * loaded, loading 3 does nothing, while loading 5 saves the scene, closes this manager and
     * then loads 5.
     */
    public void loadDevice(GeneralDeviceProvider gdp){
        if ((gdp != null) && ((getLoadedDevice() == null) || (gdp.getData().getIdDevices() != getLoadedDevice().getData().getIdDevices()))) {
            // The current scene is saved before the manager is closed; if the close is refused,
            // the new device is not loaded.
            if (getLoadedDevice() != null) {
                scene.SaveData();
                if (!this.close()) {
                    return;
                }
            }
            // Sections are built for the device version before its data is loaded, and the device
            // is recorded as loaded only after it is opened.
            gdp.InitializeSections(gdp.getVersion());
            gdp.loadData();
            gdp.open();
            setLoadedDevice(gdp);
        }
        
    }

    /**
     * Puts an Exportable in this node's cookie set, so export actions find it through this
     * manager's lookup.
     */
    class ExportNode extends AbstractNode {
        
        private final ExportableImp exp;
        
        public ExportNode() {
            super(Children.LEAF);
            this.exp = new ExportableImp();
            this.getCookieSet().assign(Exportable.class, exp);
        }
        
        private class ExportableImp implements Exportable{

            /**
             * Runs on a new RequestProcessor, so the caller does not wait. It writes the scene's
             * customer data to theFile with Java serialization, creating missing parent folders,
             * and then shows the file's absolute path in a message.
             */
            public void ExportData(File theFile) {
                
                RequestProcessor rp = new RequestProcessor();
                rp.post(new Runnable() {
                    public void run() {
                        BufferedOutputStream bos = null;
                        FileOutputStream file = null;
                        ObjectOutputStream oos = null;

                        ProgressHandle ph = null;
                        ZipOutputStream zos = null;
                        ph = ProgressHandleFactory.createHandle(NbBundle.getMessage(ExportableImp.class, "MSG_ExportData"));
                        ph.start();
                        ph.switchToIndeterminate();
                        oos = null;
                        zos = null;
                        try {
                            theFile.getParentFile().mkdirs();
                            file = new  FileOutputStream(theFile);
                            bos = new BufferedOutputStream(file);
                            oos = new ObjectOutputStream(bos);
                            oos.writeObject(CustomerManager.this.getScene().getCustomerData());
                            NotifyDescriptor.Message msg = new NotifyDescriptor.Message(NbBundle.getMessage(CustomerManager.class, "MSG_DataExported", theFile.getAbsolutePath()), NotifyDescriptor.INFORMATION_MESSAGE);
                            DialogDisplayer.getDefault().notify(msg);
                        } catch (IOException | MissingResourceException e) {
                        }

                        try {
                            if (oos != null) {
                                // Closing the object stream also closes the buffered and file
                                // streams under it; the progress handle is finished whether or not
                                // the close succeeds.
                                oos.close();
                            }
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        } finally {
                            ph.finish();
                        }
                    }
                });
                
            }
            
        }
    }
    
 /**
  * The three cookie wrappers are created once and filled again on each fire call.
  */
 private class DummyNode extends AbstractNode {
        
        private final DeviceCommunicationAbleImpl devCommAble;
        private final DeviceTemplateAbleImpl devTempAble;
        private final ProgrammingWizardProviderImpl local_pwp;
        
        public DummyNode(CustomerManager theParent) {
            super(Children.LEAF);
            devCommAble = new DeviceCommunicationAbleImpl();
            devTempAble = new DeviceTemplateAbleImpl();
            local_pwp   = new ProgrammingWizardProviderImpl();
        }                
        
        /**
         * A null pwp assigns empty arrays, which removes all three cookies. Otherwise all three
         * wrappers are filled, and the template cookie is published only when gdp implements
         * DeviceTemplateAble.
         */
        public void fire(ProgrammingWizardProvider pwp, GeneralDeviceProvider gdp, PropertyChangeListener pcl){
            if (pwp == null) {
                this.getCookieSet().assign(ProgrammingWizardProvider.class, new ProgrammingWizardProvider[0]);
                this.getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble[0]);
                this.getCookieSet().assign(DeviceTemplateAble.class, new DeviceTemplateAble[0]);
                currentDevice = null;
            } else {
                this.local_pwp.setPwp(pwp);
                this.getCookieSet().assign(ProgrammingWizardProvider.class, local_pwp);
                devCommAble.setDeviceParams(gdp, pcl);
                this.getCookieSet().assign(DeviceCommunicationAble.class, devCommAble);
                devTempAble.setDeviceParams(gdp, pcl);                
                if (gdp instanceof DeviceTemplateAble) {
                    this.getCookieSet().assign(DeviceTemplateAble.class, devTempAble);
                } else {
                    this.getCookieSet().assign(DeviceTemplateAble.class, new DeviceTemplateAble[0]);
                }
                currentDevice = gdp;
            }            
        }

        /**
         * Forwards to the pwp stored by the latest fire.
         */
        private final class ProgrammingWizardProviderImpl implements ProgrammingWizardProvider {

            private ProgrammingWizardProvider localPwp;
            
            public void setPwp(ProgrammingWizardProvider pwp){
                this.localPwp = pwp;
            }
            
            public void activateProgrammingWizard() {
               this.localPwp.activateProgrammingWizard();
            }
            
        }
        
        
        private final class DeviceTemplateAbleImpl implements DeviceTemplateAble {

            private GeneralDeviceProvider device;
            private PropertyChangeListener pcl;

            public GeneralDeviceProvider getDevice() {
                return this.device;
            }

            public PropertyChangeListener getPcl() {
                return this.pcl;
            }
            
            public void setDeviceParams(GeneralDeviceProvider device, PropertyChangeListener pcl) {
                this.device = device;
                this.pcl = pcl;
            }
            
            /**
             * The cast holds only because fire publishes this cookie just when the device
             * implements DeviceTemplateAble.
             */
            public void CreateDeviceTemplate() {
                ((DeviceTemplateAble)getDevice()).CreateDeviceTemplate();
            }
        
        }
        
        
        private final class DeviceCommunicationAbleImpl implements DeviceCommunicationAble {

            private GeneralDeviceProvider device;
            private PropertyChangeListener pcl;

            public GeneralDeviceProvider getDevice() {
                return this.device;
            }

            public PropertyChangeListener getPcl() {
                return this.pcl;
            }
            
            public void setDeviceParams(GeneralDeviceProvider device, PropertyChangeListener pcl) {
                this.device = device;
                this.pcl = pcl;
            }
            
            /**
             * ProgramDevice passes toFile on, while EnrollDevice always passes true.
             */
            public void ProgramDevice(boolean toFile) {
                getDevice().performSendAllAction(getPcl(), toFile);
            }

            public void EnrollDevice() {
                getDevice().performLoadAllAction(pcl, true);
            }
            
        }
        
    }

    
}
