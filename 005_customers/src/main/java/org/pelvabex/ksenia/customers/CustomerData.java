/*
 * Holds one customer record together with its device providers, keyed by device data name, and
 * keeps that map in step with device add and delete events. The two loading constructors fill the
 * map under a progress dialog, with either all devices of the customer or a single device, and
 * then register as a listener on the new-device and delete-device actions. saveDeviceData and
 * synchronousSaveDeviceData write the sections and custom data of the devices, and
 * createGrapihcNode draws the loaded device on a scene through a matching widget factory.
 * writeExternal and readExternal export and import the customer with its devices, and on import
 * they insert them into the database as new records.
 */
package org.pelvabex.ksenia.customers;

import java.awt.Cursor;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.customers.manager.ManageCustomer;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.DevicesDataModel;
import org.pelvabex.ksenia.devices.UnassignedCustomerException;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.pelvabex.ksenia.devices.general.WidgetFactoryProvider;
import org.pelvabex.ksenia.devices.wizard.DeleteDeviceAction;
import org.pelvabex.ksenia.devices.wizard.NewDeviceWizardAction;
import org.pelvabex.ksenia.section.datamodel.SectionDataModel;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.netbeans.api.progress.ProgressUtils;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.LifecycleManager;
import org.openide.NotifyDescriptor;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class CustomerData implements PropertyChangeListener, Externalizable
{
    /**
     * Fixed value for Java serialization. The byte layout itself is set by writeExternal and
     * readExternal.
     */
    private final static long serialVersionUID=7212312332432234859L;
    /**
     * Customer entity that owns the devices. Add-device events are accepted only when their
     * customer id equals this one's id.
     */
    private Customers anagrafica;
    /**
     * Device providers keyed by getData().getName(). addDevice rejects a key that is already
     * present, while the loading code overwrites it with put.
     */
    private HashMap<String, GeneralDeviceProvider> dati;
    /**
     * True only for the no-argument constructor, which Externalizable uses before readExternal
     * fills the object.
     */
    private boolean createdFromExternalSource = false;
    
    @Override
    protected void finalize() throws Throwable
    {
        // Detaches this object from the new-device action when the garbage collector finalizes it.
        NewDeviceWizardAction.getDefault().removePropertyChangeListener(this); 
        super.finalize();
    }
    
    public HashMap<String, GeneralDeviceProvider> getDevices()
    {
        // Returns the field itself, so changes made by callers change this customer's device map.
        return this.dati;
    }

    public boolean isCreatedFromExternalSource() 
    {
        return createdFromExternalSource;
    }

    /**
     * Externalizable needs this public no-argument constructor. dati stays null until readExternal
     * assigns it.
     */
    public  CustomerData()
    {
        super();
        createdFromExternalSource = true;
    }
    
    public  CustomerData(Customers c, CustomScene scene)
    {
        super();
        createdFromExternalSource = false;
        try 
        {
            StatusDisplayer.getDefault().setStatusText(NbBundle.getMessage(CustomerData.class, "MSG_Loading_Customer"));
            this.anagrafica = c;
            dati = new HashMap<String, GeneralDeviceProvider>();
            // showProgressDialogAndRun returns only after loading has finished, so the map is full
            // before the listeners are registered.
            getDevices(scene);
            NewDeviceWizardAction.getDefault().addPropertyChangeListener(this);
            DeleteDeviceAction.getDefault().addPropertyChangeListener(this);
            StatusDisplayer.getDefault().setStatusText(NbBundle.getMessage(CustomerData.class, "MSG_Customer_Loaded"));
            // The wizard starts only if every open CustomerManager agrees to close. The first
            // refusal stops the loop and leaves "AutomaticWizard" set, so the attempt is repeated
            // the next time a customer is loaded.
            if (NbPreferences.forModule(CustomerManager.class).getBoolean("AutomaticWizard", false))
            {
                boolean clear = true;

                for (CustomerManager cm : CustomerManager._alreadyOpen.values())
                {
                    if (!cm.close())
                    {
                        clear=false;
                        //La chiusura dell'editor del cliente è stata annullata
                        break;
                    }
                }
                if (clear)
                {
                    // The preference is cleared before the wizard starts, so the wizard is
                    // launched once per request.
                    NbPreferences.forModule(CustomerManager.class).putBoolean("AutomaticWizard", false);
                    NewDeviceWizardAction.getDefault(c, scene).performAction();
                }
            }
        }
        catch (UnassignedCustomerException ex)
        {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Same flow as the constructor above, but the map ends up holding only device d, and the scene
     * node is drawn while loading.
     */
    public  CustomerData(Customers c, GeneralDeviceProvider d, CustomScene scene)
    {
        super();
        createdFromExternalSource = false;
        try 
        {
            StatusDisplayer.getDefault().setStatusText(NbBundle.getMessage(CustomerData.class, "MSG_Loading_Customer"));
            this.anagrafica = c;
            dati = new HashMap<String, GeneralDeviceProvider>();
            getDevices(scene, d);
            NewDeviceWizardAction.getDefault().addPropertyChangeListener(this);
            DeleteDeviceAction.getDefault().addPropertyChangeListener(this);
            StatusDisplayer.getDefault().setStatusText(NbBundle.getMessage(CustomerData.class, "MSG_Customer_Loaded"));
            if (NbPreferences.forModule(CustomerManager.class).getBoolean("AutomaticWizard", false))
            {
                boolean clear = true;

                for (CustomerManager cm : CustomerManager._alreadyOpen.values())
                {
                    if (!cm.close())
                    {
                        clear=false;
                        //La chiusura dell'editor del cliente è stata annullata
                        break;
                    }
                }
                if (clear)
                {
                    NbPreferences.forModule(CustomerManager.class).putBoolean("AutomaticWizard", false);
                    NewDeviceWizardAction.getDefault(c, scene).performAction();
                }
            }
        }
        catch (UnassignedCustomerException ex)
        {
            Exceptions.printStackTrace(ex);
        }
    }

    public Customers getAnagrafica() 
    {
        return anagrafica;
    }
    
    public void addDevice(GeneralDeviceProvider data)
    {
        // A second device with the same name throws IllegalArgumentException. This also happens
        // when propertyChange receives a repeated add event for the same device.
        if (!dati.containsKey(data.getData().getName()))
        {
            dati.put(data.getData().getName(), data);
        }
        else
        {
            throw new IllegalArgumentException("Device already added to customer");
        }
    }

    private void getDevices(final CustomScene scene) throws UnassignedCustomerException
    {
        ProgressUtils.showProgressDialogAndRun(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                // DevicesDataModel is shared, so the active customer and scene must be set before
                // getDevices(), which returns the devices of the active customer.
                DevicesDataModel.getDefault().setActiveCustomer(anagrafica);
                DevicesDataModel.getDefault().setActiveScene(scene);
                List<? extends GeneralDeviceProvider> list = DevicesDataModel.getDefault().getDevices();
                for (GeneralDeviceProvider gdp : list)
                {
                    // Devices with equal names overwrite each other. Each device loads its custom
                    // data from the user directory as it is added.
                    dati.put(gdp.getData().getName(), gdp);
                    gdp.loadCustomDataFromUserDir();
                }
                }
                catch (UnassignedCustomerException ex) 
                {
                    Exceptions.printStackTrace(ex);
                }
                // The runnable can run off the event thread, so resetting the cursor is queued
                // onto the Swing thread.
                SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run() 
                    {
                        WindowManager.getDefault().getMainWindow().setCursor(Cursor.getDefaultCursor());
                    }
                });
            }
        }, NbBundle.getMessage(CustomerData.class, "PRG_LoadingData"));
    }

    private void getDevices(final CustomScene scene, final GeneralDeviceProvider device) throws UnassignedCustomerException
    {
        ProgressUtils.showProgressDialogAndRun(new Runnable()
        {
            @Override
            public void run()
            {
                DevicesDataModel.getDefault().setActiveCustomer(anagrafica);
                DevicesDataModel.getDefault().setActiveScene(scene);
                // Loading happens only once per device, in this order: custom data, sections for
                // its version, device data, then open. A device that is already loaded goes
                // straight to assignScene.
                if (!device.isDataLoaded())
                {
                    device.loadCustomDataFromUserDir();
                    device.InitializeSections(device.getVersion());
                    device.loadData();
                    device.open();
                }
                device.assignScene(scene);
                // The map is cleared so it holds exactly this device. setLoadedDevice must run
                // before createGrapihcNode, because that method reads the loaded device to find
                // its key.
                dati.clear();
                dati.put(device.getData().getName(), device);
                CustomerManager.setLoadedDevice(device);
                CustomerData.this.createGrapihcNode(scene, 20, 20, CustomScene.getIMAGE_LIST(), CustomerData.this.anagrafica.getName(), CustomerData.this.anagrafica.getCustomercode(), null, (scene.getParent()));
                SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run() 
                    {
                        WindowManager.getDefault().getMainWindow().setCursor(Cursor.getDefaultCursor());
                    }
                });
            }
        }, NbBundle.getMessage(CustomerData.class, "PRG_LoadingData"));
    }
    
    public GeneralDeviceProvider getDevice(String deviceName)
    {
        throw new UnsupportedOperationException("Not yet impelmented!");        
    }
    
    public void removeDevice(String deviceName)
    {
        // a deleted device is closed as a closed one is (its windows, its navigator)
        GeneralDeviceProvider gdp = dati.remove(deviceName);
        if (gdp != null)
        {
            gdp.close();
        }
    }
    
    public void saveDeviceData(final CustomScene source)
    {
        ProgressUtils.showProgressDialogAndRun(new Runnable()
        {
            @Override
            public void run()
            {
                source.setSavingData(true);
                StatusDisplayer.getDefault().setStatusText(NbBundle.getMessage(CustomerData.class, "MSG_Saving_Customer"));
                ProgressHandle p = ProgressHandleFactory.createHandle(NbBundle.getMessage(CustomerData.class, "PRG_SavingData"));
                // The handle is started with the device count and then switched to indeterminate,
                // so it shows each device name without counts.
                int i = dati.size();
                p.start(i);
                i = 0;
                p.switchToIndeterminate();
                GeneralDeviceProvider gdp = null;
                boolean force = false;
                Collection<GeneralDeviceProvider> devs = dati.values();
                for (GeneralDeviceProvider gdp1 : devs)
                {
                    gdp = gdp1;
                    // Devices whose data was never loaded are skipped, so only devices that were
                    // opened are written.
                    if (gdp.isDataLoaded()) //non salvo i dati dei device mai aperti
                    {
                        try
                        {
                        p.progress(gdp.getData().getDeviceName());
                        }
                        catch (Exception ex)
                        {
                            System.out.println("Invalid argument exception");
                        }
                        force = false;
                        // The force flag is set for device names containing "gemino", compared
                        // case-insensitively. For example, "Gemino 4" gets force set to true.
                        if (gdp.getDeviceName().toLowerCase().contains("gemino"))
                        {
                            force = true;
                        }
                        // For each device, sections are saved first, then custom data, then the
                        // backup copy for SynchronizationAble devices.
                        SectionDataModel.getDefault(gdp.getData()).saveSections(gdp.getSectionGroups(), force);
                        gdp.saveCustomDataToUserDir();
                        if (gdp instanceof SynchronizationAble)
                        {
                            ((SynchronizationAble)gdp).LoadInBackup(gdp);
                        }
                    }
                }
                // The finished event is fired before the close is queued, so listeners see it
                // while the parent is still open.
                source.getParent().firePropertyChange("FINISHED_SAVING_DATA", false, true);
                if (source.closeAfterSave)
                {
                    SwingUtilities.invokeLater(new Runnable() 
                    {
                        public void run() 
                        {
                            source.getParent().close();
                        }
                    });
                }
                p.finish();
                StatusDisplayer.getDefault().setStatusText(NbBundle.getMessage(CustomerData.class, "MSG_Customer_Saved"));
                source.setSavingData(false);
            }
        }, NbBundle.getMessage(CustomerData.class, "MSG_Saving_Customer"));
        // This check runs after the dialog has finished saving. The preference is cleared before
        // exiting, so the next session does not exit after its first save.
        if (NbPreferences.forModule(CustomerData.class).getBoolean("CloseAfterSave", false))
        {
            NbPreferences.forModule(CustomerData.class).putBoolean("CloseAfterSave", false);
            LifecycleManager.getDefault().exit();
        }
    }
    
    /**
     * Saves on the calling thread with no progress display. Unlike saveDeviceData, it writes every
     * device in the map, whether or not its data was loaded.
     */
    public void synchronousSaveDeviceData()
    {
        Collection<GeneralDeviceProvider> devs = null;
        GeneralDeviceProvider gdp = null;
        Iterator it = null;
        boolean force;
        devs = dati.values();
        it = devs.iterator();
        while(it.hasNext())
        {
            if(it.hasNext())
            {
                gdp = (GeneralDeviceProvider)it.next();
                force = false;
                // Example: "Lares" with version "2.0" gives force true, "lares" with version
                // "1.3.x" gives false, and any name containing "gemino" gives true.
                if ((gdp.getDeviceName().toLowerCase().contains("lares") && !gdp.getVersion().equals("1.3.x")) || (gdp.getDeviceName().toLowerCase().contains("gemino")))
                {
                    force = true;
                }
                SectionDataModel.getDefault(gdp.getData()).saveSections(gdp.getSectionGroups(), force);
                gdp.saveCustomDataToUserDir();
            }
        }
    }
    

    public String createGrapihcNode(CustomScene scene, int x, int y, Image image, String name, String type, List<Image> glyphs, TopComponent parent) 
    {
        // The node id is "node" followed by the scene's counter. The device key comes from
        // CustomerManager.getLoadedDevice(), and the name argument is not passed on.
        String nodeID = "node"+scene.getNodeID();
        String k = CustomerManager.getLoadedDevice().getData().getName();
        createSingleGraphicNode(scene, x, y, image, k, type, glyphs, parent, nodeID);
        
        return nodeID;
    }
    
    private void createSingleGraphicNode(CustomScene scene, int x, int y, Image image, String name, String type, List<Image> glyphs, TopComponent parent, String nodeID)
    {
        
        String k = name;
        // Records which device backs the nodes drawn under this key.
        scene.devicesForNodes.put(k, this.dati.get(k));
        boolean flag=false;
        // The first pass looks for a widget factory registered under "Devices/widgets" whose
        // device name equals the device's name exactly.
        Collection<? extends WidgetFactoryProvider> wfps = Lookups.forPath("Devices/widgets").lookupAll(WidgetFactoryProvider.class);
        for (final WidgetFactoryProvider wf : wfps)
        {
            flag = wf.getDeviceName().equals(this.dati.get(k).getDeviceName());
            if (flag)
            {
                try
                {
                wf.setDevice(this.dati.get(k));
                // A weak listener lets the device notify the parent without keeping the parent
                // reachable. The parent is cast to PropertyChangeListener, and a failed cast ends
                // up in the catch below.
                this.dati.get(k).addPropertyChangeListener(WeakListeners.propertyChange((PropertyChangeListener)parent, this.dati.get(k)));
                wf.setCustomer(this.anagrafica);
                wf.setParentTopComponent(parent);
                wf.createGrapihcNode(scene, x+200, y, image, this.dati.get(k).getData().getName(), this.dati.get(k).getDeviceName()+" "+this.dati.get(k).getVersion(), null);
                }
                catch (Exception ex) 
                {
                    Exceptions.printStackTrace(ex);
                }
                // The loop stops at the first matching factory even if drawing threw, so flag
                // stays true and the second pass is skipped.
                break;
            }
        }
        // In the fallback pass a factory matches when its name is a substring of the device name,
        // so a factory "X" matches the device "X Plus". The type label then comes from the other
        // device-name getter instead of name plus version.
        if (!flag)
        {
            //Provo la ricerca basandomi sul nome
            String genericDeviceName = "";
            String particularDeviceName = "";
            for (final WidgetFactoryProvider wf : wfps)
            {
                genericDeviceName = wf.getDeviceName();
                particularDeviceName = this.dati.get(k).getDeviceName();
                if (!flag)
                {
                    flag=particularDeviceName.contains(genericDeviceName);
                }
                if (flag)
                {
                    try
                    {
                    wf.setDevice(this.dati.get(k));
                    this.dati.get(k).addPropertyChangeListener(WeakListeners.propertyChange((PropertyChangeListener)parent, this.dati.get(k)));
                    wf.setCustomer(this.anagrafica);
                    wf.setParentTopComponent(parent);
                    wf.createGrapihcNode(scene, x+200, y, image, 
                                                                                       this.dati.get(k).getData().getName(), 
                                                                                       this.dati.get(k).getDeviceNameBticino(), 
                                                                                       null);
                    }
                    catch (Exception ex) 
                    {
                        Exceptions.printStackTrace(ex);
                    }
                    break;
                }
            }
        }
    }
    
    
    
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // The new value is taken as the added device provider. It joins this map only when its
        // customer id equals this customer's id.
        if (evt.getPropertyName().equals("AddDeviceToManager"))
        {
            //se è un device installato per il cliente correntel allora aggiungiamolo
            if (((org.pelvabex.ksenia.devices.general.GeneralDeviceProvider)evt.getNewValue()).getData().getCustomersIDcustomers().getIDcustomers().equals(this.anagrafica.getIDcustomers()))
            {
                this.addDevice((org.pelvabex.ksenia.devices.general.GeneralDeviceProvider)evt.getNewValue());
            }    
        }
        // For removal, the old value carries the device name used as the map key.
        if (evt.getPropertyName().equals("RemoveDeviceFromManager"))
        {
            this.removeDevice((String)evt.getOldValue());
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException 
    {
        // Stream layout: version marker 1, the customer, the device count, then for each device
        // its Devices entity, its sections and its custom data. readExternal reads the data back
        // in this same order.
        out.writeObject(new Integer(1));
        out.writeObject(anagrafica);
        int NumDevices = dati.values().size();
        out.writeObject(new Integer(NumDevices));
        Collection devs = dati.values();
        Iterator it = devs.iterator();
        while(it.hasNext())
        {
            GeneralDeviceProvider gdp = (GeneralDeviceProvider)it.next();
            out.writeObject(gdp.getData());
            SectionDataModel.getDefault(gdp.getData()).externalizeSections(gdp.getSectionGroups(), out);
            gdp.externalizeCustomData(out);
        }
        
        StatusDisplayer.getDefault().setStatusText(NbBundle.getMessage(CustomerData.class, "MSG_Customer_Saved"));
        if (NbPreferences.forModule(CustomerData.class).getBoolean("CloseAfterSave", false))
        {
            NbPreferences.forModule(CustomerData.class).putBoolean("CloseAfterSave", false);
            // Flushing before exit pushes the bytes already written out to the stream.
            out.flush();
            LifecycleManager.getDefault().exit();
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, 
                                             ClassNotFoundException
    {
        int storedVersion = ((Integer)in.readObject()).intValue();
        // Any marker other than 1 throws InvalidClassException before anything else is read.
        if (storedVersion != 1) //Questa variabile serve per verificare la compatibilità
        {                       //del file in fase di caricamento
            throw new InvalidClassException("Different file version");
        }
        this.anagrafica = (Customers)in.readObject();
        // The id is cleared and the device collection emptied so that the customer is inserted as
        // a new record. Failures while clearing are ignored.
        this.anagrafica.setIDcustomers(null);
        try
        {
            this.anagrafica.getDevicesCollection().clear();
        }
        catch (Exception ex) 
        {
            System.out.println("");
        }
        try
        {
            // If the insert throws SQLException, the method returns at once, leaving dati null and
            // the rest of the stream unread.
            CustomersDataModel.getDefault().insertCustomer(this.anagrafica);
        }
        catch (SQLException ex)
        {
            //Errore nell'inserimento del cliente nel database
            return;
        }
        DevicesDataModel.getDefault().setActiveCustomer(this.anagrafica);
        int NumDevices = ((Integer)in.readObject()).intValue();
        this.dati = new HashMap<String, GeneralDeviceProvider>();
        Devices dev = null;
        for (int i = 0; i < NumDevices; i++)
        {
            Devices d = (Devices)in.readObject();
            // Each device loses its id and is attached to the newly inserted customer, so it is
            // stored as a new row.
            d.setIdDevices(null);
            d.setCustomersIDcustomers(this.anagrafica);
            // These two calls read from the stream right after the Devices object, matching the
            // sections-then-custom-data order of writeExternal.
            GeneralDeviceProvider gdp = DevicesDataModel.getDefault().getDeviceFromFile(d, in);
            gdp.loadExternalizedData(in);
            this.dati.put(gdp.getData().getName(), gdp);
            try
            {
                DevicesDataModel.getDefault().insertDevice(d);
                // The device to offer for opening is recorded only for a single-device import
                // whose insert succeeded.
                if (NumDevices == 1)
                {
                    dev = d;
                }
            }
            catch (SQLException | UnassignedCustomerException ex)
            {
                Exceptions.printStackTrace(ex);
            }
        }
        final Devices deviceToOpen = dev;
        // Writes the imported sections and custom data of every device, then refreshes the
        // customer list.
        this.synchronousSaveDeviceData();
        CustomerListViewTopComponent.RefreshNodes();
        NotifyDescriptor nd;
        // With one device the dialog asks yes or no about opening it. Otherwise it only informs,
        // and the NumDevices check below keeps its result from opening anything.
        if (NumDevices == 1)
        {
            nd = new DialogDescriptor(NbBundle.getMessage(CustomerData.class, "MSG_Inport_Complete_Open"), NbBundle.getMessage(CustomerData.class,"TTL_Inport_Complete"), true, DialogDescriptor.YES_NO_OPTION, null, null);
        }
        else
        {
            nd = new NotifyDescriptor.Confirmation(NbBundle.getMessage(CustomerData.class, "MSG_Inport_Complete"), NbBundle.getMessage(CustomerData.class,"TTL_Inport_Complete"), NotifyDescriptor.DEFAULT_OPTION, NotifyDescriptor.INFORMATION_MESSAGE);
        }
        if (DialogDisplayer.getDefault().notify(nd).equals(DialogDescriptor.YES_OPTION) && NumDevices == 1)
        {
            // The device is opened only once the main window is ready.
            WindowManager.getDefault().invokeWhenUIReady(new Runnable() 
            {
                @Override
                public void run() 
                {
                    ManageCustomer.openDevice(DevicesDataModel.getDefault().getDevice(deviceToOpen));
                }
                
            });
        }
        
    }
}
