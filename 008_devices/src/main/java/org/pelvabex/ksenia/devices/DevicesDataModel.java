/*
 * Reads and writes a customer's device records through JPA and pairs each record with a
 * GeneralDeviceProvider found under the "Devices/providers" lookup path. A shared instance from
 * getDefault holds the active customer and scene. importDevices, insertDevice and deleteDevice
 * throw UnassignedCustomerException unless setActiveCustomer was given a non-null customer first,
 * and getDevices does too when no customer is passed. Each database method builds its own
 * EntityManagerFactory while the context class loader is swapped, runs its work, then closes
 * manager and factory through closeEntities. Providers are matched in two passes: exact name
 * equality first, then the first provider whose name is contained in the device name.
 */
package org.pelvabex.ksenia.devices;

import java.io.ObjectInput;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.PersistenceException;
import javax.persistence.Query;
import javax.persistence.spi.PersistenceProvider;
import javax.persistence.spi.PersistenceProviderResolver;
import javax.persistence.spi.PersistenceProviderResolverHolder;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.netbeans.api.visual.widget.Scene;
import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;

public class DevicesDataModel {
    
    /**
     * Shared instance created on the first getDefault call; the constructor is public, so other
     * callers may still build separate instances with their own customer and scene.
     */
    public static DevicesDataModel _instance = null;
    
    /**
     * Used when getDevices is called without a customer, and by insertDevice as the owner whose
     * existing names are checked; null blocks every customer-gated method.
     */
    private Customers _activeCustomer = null;
    /**
     * Handed to every provider's addMe or importMe call; stays null until setActiveScene is
     * called.
     */
    private Scene _activeScene = null;
    
    public DevicesDataModel() {
    }
    
    public static DevicesDataModel getDefault() {
        if (_instance == null)
            _instance = new DevicesDataModel();
        return _instance;
    }
    
    /**
     * Replaces the active customer outright; passing null makes later customer-gated calls throw
     * UnassignedCustomerException.
     */
    public void setActiveCustomer(Customers c) {
        if (_activeCustomer != null) {
        }
        _activeCustomer = c;
    }
    
    public void setActiveScene(Scene sc) {
        if (_activeScene != null) {
        }
        _activeScene = sc;
    }
    
    public List<? extends GeneralDeviceProvider> importDevices(ObjectInput in) throws UnassignedCustomerException {
        // The customer check comes before any work, so a missing customer is reported even when
        // there would be nothing to import.
        if(_activeCustomer==null) {
            throw new UnassignedCustomerException();
        }
        List<GeneralDeviceProvider> result = new ArrayList<GeneralDeviceProvider>();
        Lookups.forPath("Devices/providers").lookupAll(GeneralDeviceProvider.class);

        return result;
    }
   
    /**
     * Needs no active customer, only the scene. The record's name picks the provider and its
     * revision, the record itself and the stream go to that provider's importMe. Returns null when
     * no provider matches in either pass.
     */
    public GeneralDeviceProvider getDeviceFromFile(Devices dev, ObjectInput in){
        Collection<? extends GeneralDeviceProvider> gdps = null;
        GeneralDeviceProvider gdp=null;
        Iterator it = null;
        String GenericDevice = null;
        String ParticularDevice = null;
        boolean trovato = false;
        
        gdps = Lookups.forPath("Devices/providers").lookupAll(GeneralDeviceProvider.class);
        trovato = false;
        // First pass -> we try to find an exact match
        for(it=gdps.iterator();it.hasNext();) {
            if(it.hasNext()) {
                gdp=(GeneralDeviceProvider)it.next();
                GenericDevice = gdp.getDeviceName();
                ParticularDevice = dev.getDeviceName();
                // An exact match always wins over a partial one. With providers "Alarm" then
                // "Alarm X2" and a device named "Alarm X2", this pass returns "Alarm X2" even
                // though "Alarm" comes first in lookup order.
                if(ParticularDevice.equals(GenericDevice)) {
                    trovato = true;
                    return gdp.importMe(dev.getRevision(), dev, _activeScene, in);
                }
            }
        }
        // Second pass -> we accept a partial match
        if(!trovato) {
            for(it=gdps.iterator();it.hasNext();) {
                if(it.hasNext()) {
                    gdp=(GeneralDeviceProvider)it.next();
                    GenericDevice = gdp.getDeviceName();
                    ParticularDevice = dev.getDeviceName();
                    // Accepts a provider whose name is a substring of the device name; the first
                    // such provider in lookup order is used. A device named "Alarm X3" would go to
                    // "Alarm" here.
                    if(ParticularDevice.contains(GenericDevice)) {
                        trovato = true;
                        return gdp.importMe(dev.getRevision(), dev, _activeScene, in);
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Counts the given customer's rows with a JPQL count query. That query yields a Long, which is
     * narrowed to int.
     */
    public int getDevicesCount(Customers customer) {
        EntityManager entities = null;
        Class cl = null;
        // Saved so the finally block can put the thread back exactly as it was, whether or not the
        // factory was created.
        ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader(); // Save current ClassLoader
        
        try {
            // Takes the class loader registered in the default Lookup and makes it the context
            // loader while the factory is built, so JPA looks for the persistence unit and
            // provider through it.
            ClassLoader syscl=Lookup.getDefault().lookup(ClassLoader.class);
            // Hack to make JPA "just work". 
            Thread.currentThread().setContextClassLoader(syscl);
            
            // Each call builds a new factory and EntityManager, both closed once the count is read.
            entities = Persistence.createEntityManagerFactory("DatabaseEntitiesPU").createEntityManager();
        } catch (PersistenceException ex) {
             
            if (cl == null) System.out.println("Class not found!");
            
            PersistenceProviderResolver resolver = PersistenceProviderResolverHolder.getPersistenceProviderResolver();
            List<PersistenceProvider> providers = resolver.getPersistenceProviders();
         
            System.out.println("PersistenceException. Beginning debug.");
            for (PersistenceProvider prov : providers) {
                System.out.println("Loaded provider: "+prov.toString());
            }
            
        } finally {
            // Restored in finally so code running later on this thread keeps its own loader.
            Thread.currentThread().setContextClassLoader(originalClassLoader); // Reset ClassLoader
        }
        
        try {
        // The bound parameter is the Customers entity itself, compared against the relation field,
        // not against a numeric id.
        Query q=entities.createQuery("SELECT count(d) FROM Devices d WHERE d.customersIDcustomers = :idCust");
        q.setParameter("idCust", customer);
        Long devicesCount=(Long)q.getSingleResult();
        return devicesCount.intValue();
        } finally {
            // Closing here also closes the factory built above; both are per-call.
            closeEntities(entities);
        }
        
    }
    
    /**
     * Passes null, so the overload falls back to the active customer.
     */
    public List<? extends GeneralDeviceProvider> getDevices() throws UnassignedCustomerException {
        return getDevices(null);
    }
    
    
    public List<? extends GeneralDeviceProvider> getDevices(Customers customer) throws UnassignedCustomerException {
        EntityManager entities = null;
        Class cl = null;
        ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader(); // Save current ClassLoader
        try {
            ClassLoader syscl=Lookup.getDefault().lookup(ClassLoader.class);
            // Hack to make JPA "just work". 
            Thread.currentThread().setContextClassLoader(syscl);
            
            entities = Persistence.createEntityManagerFactory("DatabaseEntitiesPU").createEntityManager();
        } catch (PersistenceException ex) {
             
            if (cl == null) System.out.println("Class not found!");
            
            PersistenceProviderResolver resolver = PersistenceProviderResolverHolder.getPersistenceProviderResolver();
            List<PersistenceProvider> providers = resolver.getPersistenceProviders();
         
            System.out.println("PersistenceException. Beginning debug.");
            for (PersistenceProvider prov : providers) {
                System.out.println("Loaded provider: "+prov.toString());
            }
            
        } finally {
            Thread.currentThread().setContextClassLoader(originalClassLoader); // Reset ClassLoader
        }
        
        try {
        Query q=entities.createQuery("SELECT d FROM Devices d WHERE d.customersIDcustomers = :idCust");
        // A null argument selects the active customer. If that is also null,
        // UnassignedCustomerException is thrown inside the try, so the finally block still closes
        // the manager.
        if(customer == null) {
            if(_activeCustomer==null) {
                throw new UnassignedCustomerException();
            }
            q.setParameter("idCust", _activeCustomer);
        }
        else
        	q.setParameter("idCust", customer);
        List<Devices> devices = q.getResultList();
        
        List<GeneralDeviceProvider> result = new ArrayList<GeneralDeviceProvider>();
        
        Collection<? extends GeneralDeviceProvider> gdps = Lookups.forPath("Devices/providers").lookupAll(GeneralDeviceProvider.class);
        // Each record tries exact then partial matching; a record matching neither is left out of
        // the result. Example: three rows, one with no matching provider, give a list of two
        // providers.
        for(Iterator it=devices.iterator(); it.hasNext(); ) {
            boolean trovato = false;
            Devices singleDevice = (Devices)it.next();
            for(Iterator providerIt=gdps.iterator(); providerIt.hasNext(); ) {
                GeneralDeviceProvider gdp = (GeneralDeviceProvider)providerIt.next();
                String GenericDevice = gdp.getDeviceName();
                String ParticularDevice = singleDevice.getDeviceName();
                if(ParticularDevice.equals(GenericDevice)) {
                    trovato = true;
                    // addMe gets the record's revision, the record and the active scene; whatever
                    // it returns is added to the result as is. The break stops at the first exact
                    // match.
                    result.add(gdp.addMe(singleDevice.getRevision(),singleDevice,_activeScene));
                    break;
                }
            }
            if(!trovato)
                for(Iterator providerIt=gdps.iterator(); providerIt.hasNext(); ) {
                    GeneralDeviceProvider gdp = (GeneralDeviceProvider)providerIt.next();
                    String GenericDevice = gdp.getDeviceName();
                    String ParticularDevice = singleDevice.getDeviceName();
                    if(ParticularDevice.contains(GenericDevice)) {
                        trovato = true;
                        result.add(gdp.addMe(singleDevice.getRevision(),singleDevice,_activeScene));
                        break;
                    }
                }
        }
        
        return result;
        } finally {
            closeEntities(entities);
        }
    }
    
    /**
     * Same two-pass matching as getDevices, but the records themselves are returned, each after
     * being handed to its matched provider's setData. Records with no matching provider are
     * dropped. A null customer is bound as is, with no fallback to the active customer.
     */
    public List<Devices> getDevicesListOnly(Customers customer) {
        EntityManager entities = null;
        Class cl = null;
        ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader(); // Save current ClassLoader
        try {
            ClassLoader syscl=Lookup.getDefault().lookup(ClassLoader.class);
            // Hack to make JPA "just work". 
            Thread.currentThread().setContextClassLoader(syscl);
            
            entities = Persistence.createEntityManagerFactory("DatabaseEntitiesPU").createEntityManager();
        } catch (PersistenceException ex) {
             
            if (cl == null) System.out.println("Class not found!");
            
            PersistenceProviderResolver resolver = PersistenceProviderResolverHolder.getPersistenceProviderResolver();
            List<PersistenceProvider> providers = resolver.getPersistenceProviders();
         
            System.out.println("PersistenceException. Beginning debug.");
            for (PersistenceProvider prov : providers) {
                System.out.println("Loaded provider: "+prov.toString());
            }
            
        } finally {
            Thread.currentThread().setContextClassLoader(originalClassLoader); // Reset ClassLoader
        }
        
        try {
        Query q=entities.createQuery("SELECT d FROM Devices d WHERE d.customersIDcustomers = :idCust");
        q.setParameter("idCust", customer);
        List<Devices> devices = q.getResultList();
        
        List<Devices> result = new ArrayList<Devices>();
        
        Collection<? extends GeneralDeviceProvider> gdps = Lookups.forPath("Devices/providers").lookupAll(GeneralDeviceProvider.class);
        for(Iterator it=devices.iterator(); it.hasNext(); ) {
            boolean trovato = false;
            Devices singleDevice = (Devices)it.next();
            for(GeneralDeviceProvider gdp : gdps) {
                String GenericDevice = gdp.getDeviceName();
                String ParticularDevice = singleDevice.getDeviceName();
                if(ParticularDevice.equals(GenericDevice)) {
                    trovato = true;
                    // setData is called before the record is added, so every returned record has
                    // already been passed to a provider.
                    gdp.setData(singleDevice);
                    result.add(singleDevice);
                    break;
                }
            }
            if(!trovato)
                for(GeneralDeviceProvider gdp : gdps) {
                    String GenericDevice = gdp.getDeviceName();
                    String ParticularDevice = singleDevice.getDeviceName();
                    if(ParticularDevice.contains(GenericDevice)) {
                        trovato = true;
                        gdp.setData(singleDevice);
                        result.add(singleDevice);
                        break;
                    }
                }
        }
        
        return result;
        } finally {
            closeEntities(entities);
        }
    }
    
    /**
     * Throws UnassignedCustomerException before opening any database connection when no active
     * customer is set.
     */
    public void insertDevice(Devices d) throws SQLException, UnassignedCustomerException {
        if(_activeCustomer==null) {
            throw new UnassignedCustomerException();
        }
        EntityManager entities = null;
        Class cl = null;
        ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader(); // Save current ClassLoader
        try {
            ClassLoader syscl=Lookup.getDefault().lookup(ClassLoader.class);
            // Hack to make JPA "just work". 
            Thread.currentThread().setContextClassLoader(syscl);
            
            entities = Persistence.createEntityManagerFactory("DatabaseEntitiesPU").createEntityManager();
        } catch (PersistenceException ex) {
             
            if (cl == null) System.out.println("Class not found!");
            
            PersistenceProviderResolver resolver = PersistenceProviderResolverHolder.getPersistenceProviderResolver();
            List<PersistenceProvider> providers = resolver.getPersistenceProviders();
            
            System.out.println("PersistenceException. Beginning debug.");
            for (PersistenceProvider prov : providers) {
                System.out.println("Loaded provider: "+prov.toString());
            }
            
        } finally {
            Thread.currentThread().setContextClassLoader(originalClassLoader); // Reset ClassLoader
        }
        try {
        // We first need to check whether this device is already present in the database
        Query q=entities.createQuery("SELECT d FROM Devices d WHERE d.customersIDcustomers = :idCust");
        q.setParameter("idCust", _activeCustomer);
        List<Devices> devices = q.getResultList();
        // If we have at least a device with the same name, we can add (2) to the current device to be inserted
        for(Devices dev : devices) {
            if(dev.getName().equals(d.getName())) {
                d.setName(d.getName()+"(2)");
                break;
            }
        }
        // Now we can insert effectively the device
        entities.getTransaction().begin();
        entities.persist(d);
        entities.getTransaction().commit();
        } finally {
            // If anything failed between begin and commit, the still-active transaction is rolled
            // back before the manager is closed.
            if (entities != null && entities.getTransaction().isActive())
                entities.getTransaction().rollback();
            closeEntities(entities);
        }
    }
    
    /**
     * Needs an active customer but does not check that the record belongs to it.
     */
    public void deleteDevice(Devices d) throws SQLException, UnassignedCustomerException {
        if(_activeCustomer==null) {
            throw new UnassignedCustomerException();
        }
        EntityManager entities = null;
        Class cl = null;
        ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader(); // Save current ClassLoader
        try {
            ClassLoader syscl=Lookup.getDefault().lookup(ClassLoader.class);
            // Hack to make JPA "just work". 
            Thread.currentThread().setContextClassLoader(syscl);
            
            entities = Persistence.createEntityManagerFactory("DatabaseEntitiesPU").createEntityManager();
        } catch (PersistenceException ex) {
             
            if (cl == null) System.out.println("Class not found!");
            
            PersistenceProviderResolver resolver = PersistenceProviderResolverHolder.getPersistenceProviderResolver();
            List<PersistenceProvider> providers = resolver.getPersistenceProviders();
          
            System.out.println("PersistenceException. Beginning debug.");
            for (PersistenceProvider prov : providers) {
                System.out.println("Loaded provider: "+prov.toString());
            }
            
        } finally {
            Thread.currentThread().setContextClassLoader(originalClassLoader); // Reset ClassLoader
        }
        try {
        // We assume the device exists
        entities.getTransaction().begin();
        // The record comes from outside this new manager, so merge first yields a managed copy;
        // remove needs a managed entity.
        entities.remove(entities.merge(d));
        entities.getTransaction().commit();
        } finally {
            if (entities != null && entities.getTransaction().isActive())
                entities.getTransaction().rollback();
            closeEntities(entities);
        }
    }
    
    /**
     * Reloads the record by id in a fresh manager, then matches providers exactly as in
     * getDevices. Returns null if no provider matches. getSingleResult throws NoResultException
     * when the id has no row.
     */
    public GeneralDeviceProvider getDevice(Devices device) {
        EntityManager entities = null;
        Class cl = null;
        ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader(); // Save current ClassLoader
        try {
            ClassLoader syscl=Lookup.getDefault().lookup(ClassLoader.class);
            // Hack to make JPA "just work". 
            Thread.currentThread().setContextClassLoader(syscl);
            
            entities = Persistence.createEntityManagerFactory("DatabaseEntitiesPU").createEntityManager();
        } catch (PersistenceException ex) {
             
            if (cl == null) System.out.println("Class not found!");
            
            PersistenceProviderResolver resolver = PersistenceProviderResolverHolder.getPersistenceProviderResolver();
            List<PersistenceProvider> providers = resolver.getPersistenceProviders();
          
            System.out.println("PersistenceException. Beginning debug.");
            for (PersistenceProvider prov : providers) {
                System.out.println("Loaded provider: "+prov.toString());
            }
            
        } finally {
            Thread.currentThread().setContextClassLoader(originalClassLoader); // Reset ClassLoader
        }
        
        try {
        Query q=entities.createQuery("SELECT d FROM Devices d WHERE d.idDevices = :idDevice");
        q.setParameter("idDevice",device.getIdDevices());
        Devices singleDevice = (Devices)q.getSingleResult();
        
        Collection<? extends GeneralDeviceProvider> gdps = Lookups.forPath("Devices/providers").lookupAll(GeneralDeviceProvider.class);
        
        boolean trovato = false;
        for(GeneralDeviceProvider gdp : gdps) {
            String GenericDevice = gdp.getDeviceName();
            String ParticularDevice = singleDevice.getDeviceName();
            if(ParticularDevice.equals(GenericDevice)) {
                trovato = true;
                // Returning inside the try still runs the finally block, so the manager is closed
                // on every path.
                return gdp.addMe(singleDevice.getRevision(),singleDevice,_activeScene);
            }
        }
        if(!trovato)
            for(GeneralDeviceProvider gdp : gdps) {
                String GenericDevice = gdp.getDeviceName();
                String ParticularDevice = singleDevice.getDeviceName();
                if(ParticularDevice.contains(GenericDevice)) {
                    trovato = true;
                    return gdp.addMe(singleDevice.getRevision(),singleDevice,_activeScene);
                }
            }
        
        return null;
        } finally {
            closeEntities(entities);
        }
    }
    
    /**
     * Used by every database method in this class after its work. Null is ignored, so it can be
     * called after a failed factory creation.
     */
    public static void closeEntities(EntityManager entities) {
        if (entities == null) return;
        // The factory is fetched before closing the manager, because a closed EntityManager throws
        // IllegalStateException from getEntityManagerFactory.
        EntityManagerFactory factory = entities.getEntityManagerFactory();
        entities.close();
        factory.close();
    }
    
    
}
