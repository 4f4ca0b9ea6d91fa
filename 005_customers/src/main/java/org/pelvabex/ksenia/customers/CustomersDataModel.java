/*
 * Reads and writes Customers rows through JPA, building a fresh entity manager factory and entity
 * manager for the DatabaseEntitiesPU unit on every call. Each public method first swaps the
 * thread's context class loader for the one published in the global Lookup, creates the manager,
 * and restores the caller's loader before running its query or transaction. Writes run inside a
 * transaction that a finally block rolls back if it is still active, then hand the manager to
 * DevicesDataModel.closeEntities. insertCustomer calls suggestNextCustomerCode when a typed code
 * clashes with a stored one, so both use the same numbering rule.
 */
package org.pelvabex.ksenia.customers;

import java.sql.SQLException;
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

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.devices.DevicesDataModel;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class CustomersDataModel {
    
    /**
     * Created lazily by getDefault and then reused for every later call.
     */
    private static CustomersDataModel _instance;
    
    
    /**
     * Creates the instance on the first call and returns that same object on every call after it.
     */
    public static CustomersDataModel getDefault() {
        
        if (_instance == null)
            _instance = new CustomersDataModel();
        
        return _instance;
    }
    
    /**
     * Returns every Customers row, in whatever order the database supplies, as a list of entities.
     */
    public List<Customers> getCustomers() {
        
        
        EntityManager entities = null;
        
        
        // Saved so the finally block can put the caller's loader back whatever happens while the
        // factory is built.
        ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader();
        try
        { 
            // Persistence locates providers and persistence.xml through the thread's context class
            // loader, so the module's own loader would not see the persistence unit; the loader
            // from the global Lookup is used instead.
            ClassLoader syscl = Lookup.getDefault().lookup(ClassLoader.class);
            Thread.currentThread().setContextClassLoader(syscl);
            
            EntityManagerFactory managerFactory = Persistence.createEntityManagerFactory("DatabaseEntitiesPU");
            entities = managerFactory.createEntityManager();
            
        } catch (PersistenceException ex) 
        {
            // The providers are only printed for diagnosis; they do not affect which loader is
            // tried next.
            PersistenceProviderResolver resolver = PersistenceProviderResolverHolder.getPersistenceProviderResolver();
            List<PersistenceProvider> providers = resolver.getPersistenceProviders();
            System.out.println("PersistenceException. Beginning debug."); 
            for (PersistenceProvider prov : providers) 
            {
                    System.out.println("Loaded provider: "+prov.toString());
            }
            // try every registered class loader until one yields an entity manager
            Collection<? extends ClassLoader> allClassLoaders = Lookup.getDefault().lookupAll(ClassLoader.class);
            System.out.println("ClassLoaders found: "+allClassLoaders.size()); 
            // Each loader is installed as the context loader in turn, and the loop stops at the
            // first one whose factory yields a non-null manager.
            for (ClassLoader classloader:allClassLoaders)
            {
                System.out.println("ClassLoader: "+classloader.toString()); 
                Thread.currentThread().setContextClassLoader(classloader);
                EntityManagerFactory managerFactory = Persistence.createEntityManagerFactory("DatabaseEntitiesPU");
                entities = managerFactory.createEntityManager();
                if (entities!=null) break;
            }
        }
        finally 
        { 
            // Runs on both the normal and the exception path, so the calling thread never keeps
            // the borrowed loader.
            Thread.currentThread().setContextClassLoader(originalClassLoader); 
        }
        try {
        Query q = entities.createQuery("SELECT c FROM Customers c");
        
        // getResultList runs the query before the finally block closes the manager, so the list is
        // fully fetched and its entities are detached by the time the caller sees it.
        return (List<Customers>) q.getResultList();
        } finally {
            // The factory stays open: the devices collection of the returned customers is loaded
            // lazily through it after this returns.
            if (entities != null) entities.close();
        }
    }

    /**
     * Copies the editable fields of c onto the stored row that has the same ID, so c can be a
     * detached or freshly built object.
     */
    public void updateCustomer(Customers c) throws SQLException {
        
        EntityManager entities = null;
        
        
        Class cl = null;
        ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader();
        try
        { 
            ClassLoader syscl = Lookup.getDefault().lookup(ClassLoader.class);
            Thread.currentThread().setContextClassLoader(syscl);
            
            EntityManagerFactory managerFactory = Persistence.createEntityManagerFactory("DatabaseEntitiesPU");
            entities = managerFactory.createEntityManager();
            
        } catch (PersistenceException ex) 
        {
            if (cl==null) 
                    System.out.println("Class not found!");
            PersistenceProviderResolver resolver = PersistenceProviderResolverHolder.getPersistenceProviderResolver();
            List<PersistenceProvider> providers = resolver.getPersistenceProviders();
            System.out.println("PersistenceException. Beginning debug."); 
            for (PersistenceProvider prov : providers) 
            {
                    System.out.println("Loaded provider: "+prov.toString());
            }
        }
        finally { Thread.currentThread().setContextClassLoader(originalClassLoader); }
        
        try {
        entities.getTransaction().begin();
        // find returns the managed instance, and changes made to it are written at commit without
        // a merge call.
        Customers cust = entities.find(Customers.class, c.getIDcustomers());
        // Seven fields are copied: address, city, code, description, name, notes and telephone.
        // Any other state on c, its devices included, is not transferred.
        cust.setAddress(c.getAddress());
        cust.setCity(c.getCity());
        cust.setCustomercode(c.getCustomercode());
        cust.setDescription(c.getDescription());
        cust.setName(c.getName());
        cust.setNotes(c.getNotes());
        cust.setTelephone(c.getTelephone());
                
        entities.getTransaction().commit();
        } finally {
            // The transaction is still active only if something failed between begin and commit;
            // rolling it back here keeps a half-applied update from surviving.
            if (entities != null && entities.getTransaction().isActive())
                entities.getTransaction().rollback();
            DevicesDataModel.closeEntities(entities);
        }
    }

    /**
     * Suggests the next customer number as the highest stored customer ID plus one. It is based on
     * the primary key, not on the customer code column.
     */
    public int suggestNextCustomerCode() {
        EntityManager entities = null;
        
        
        Class cl = null;
        ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader();
        try
        { 
            ClassLoader syscl = Lookup.getDefault().lookup(ClassLoader.class);
            Thread.currentThread().setContextClassLoader(syscl);
            
            EntityManagerFactory managerFactory = Persistence.createEntityManagerFactory("DatabaseEntitiesPU");
            entities = managerFactory.createEntityManager();
            
        } catch (PersistenceException ex) 
        {
            if (cl==null) 
                    System.out.println("Class not found!");
            PersistenceProviderResolver resolver = PersistenceProviderResolverHolder.getPersistenceProviderResolver();
            List<PersistenceProvider> providers = resolver.getPersistenceProviders();
            System.out.println("PersistenceException. Beginning debug."); 
            for (PersistenceProvider prov : providers) 
            {
                    System.out.println("Loaded provider: "+prov.toString());
            }
        }
        finally { Thread.currentThread().setContextClassLoader(originalClassLoader); }
        
        try {
        // Sorting by ID descending puts the largest ID first. For stored IDs 3, 7 and 12 the
        // result is 13.
        Query q = entities.createQuery("SELECT c FROM Customers c ORDER BY c.iDcustomers DESC");
        List<Customers> res = q.getResultList();
        if (res.size()>0) {
            // An empty table skips this branch and yields 0.
            return res.get(0).getIDcustomers()+1;
        }
        else return 0;
        } finally {
            DevicesDataModel.closeEntities(entities);
        }
    }

    /**
     * Persists c as a new customer after checking its code against every stored one. On a clash,
     * the user either accepts a new code or aborts with an SQLException.
     */
    public void insertCustomer(Customers c) throws SQLException {
        
        Customers cus = null;
        DialogDescriptor dd = null;
        
        EntityManager entities = null;
        Iterator iterator = null;
        List<Customers> custs = null;
        Query query = null;
        boolean sameCode = false;
        boolean sameName = false;
        
        Class cl = null;
        ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader();
        try
        { 
            ClassLoader syscl = Lookup.getDefault().lookup(ClassLoader.class);
            Thread.currentThread().setContextClassLoader(syscl);
            
            EntityManagerFactory managerFactory = Persistence.createEntityManagerFactory("DatabaseEntitiesPU");
                entities = managerFactory.createEntityManager();
            
        } catch (PersistenceException ex) 
            {
                if (cl==null) 
						System.out.println("Class not found!");
                PersistenceProviderResolver resolver = PersistenceProviderResolverHolder.getPersistenceProviderResolver();
                List<PersistenceProvider> providers = resolver.getPersistenceProviders();
                System.out.println("PersistenceException. Beginning debug."); 
                for (PersistenceProvider prov : providers) 
                {
                        System.out.println("Loaded provider: "+prov.toString());
                }
            }
        finally { Thread.currentThread().setContextClassLoader(originalClassLoader); }
        
        try {
        sameCode = false;
        sameName = false;
        // All customers are loaded and compared in memory rather than with a filtered query.
        query = entities.createQuery("SELECT c FROM Customers c");
        custs = (List<Customers>) query.getResultList();
        iterator = custs.iterator();
        
        while (iterator.hasNext()) {
            if (!iterator.hasNext()) {
                continue;
            }
            cus = (Customers) iterator.next();
            
            // Both sides pass through the same CommonLib.padLeft(…, 5, '0') call, so the
            // comparison is made on the padded forms rather than on the raw strings.
            if (CommonLib.padLeft(cus.getCustomercode(), 5, '0').equals(CommonLib.padLeft(c.getCustomercode(), 5, '0'))) {
                System.out.println("SAME CUSTOMER CODE!!");
                sameCode = true;
                break;
            }
        }
        
        iterator = custs.iterator();
        while (iterator.hasNext())
        {
            if (!iterator.hasNext())
                continue;
            cus = (Customers) iterator.next();
            if (cus.getName().equals(c.getName()))
            {
                System.out.println("SAME NAME!!");
                sameName = true;
                break;
            }
        }

        // Only a code clash changes the flow; the name comparison above only prints a message.
        if (sameCode) {
            dd = new DialogDescriptor(NbBundle.getMessage(CustomersDataModel.class, "MSG_CustomerQuery1"),NbBundle.getMessage(CustomersDataModel.class, "TTL_CustomerQuery"), true, DialogDescriptor.YES_NO_OPTION, null, null);
            DialogDisplayer.getDefault().notify(dd);
            // Any answer other than Yes, a closed dialog included, aborts before the transaction
            // begins, so nothing is persisted.
            if (!dd.getValue().equals(DialogDescriptor.YES_OPTION))
            {
                throw new SQLException("Customer import aborted");
            }
            // The suggestion opens its own entity manager while this one is still open. For a
            // highest ID of 12 the new code becomes the padded form of "13".
            c.setCustomercode(CommonLib.padLeft(String.valueOf(suggestNextCustomerCode()), 5, '0'));
            
        }
        
        // persist and commit run in one transaction. If commit throws, the finally block rolls
        // back and the exception propagates to the caller.
        entities.getTransaction().begin();
        entities.persist(c);
        entities.getTransaction().commit();
        } finally {
            if (entities != null && entities.getTransaction().isActive())
                entities.getTransaction().rollback();
            DevicesDataModel.closeEntities(entities);
        }
    }

    /**
     * Removes the row that corresponds to c, which may be detached.
     */
    public void deleteCustomer(Customers c) throws SQLException {
        
        EntityManager entities = null;
        
        Class cl = null;
        ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader();
        try
        { 
            ClassLoader syscl = Lookup.getDefault().lookup(ClassLoader.class);
            Thread.currentThread().setContextClassLoader(syscl);
            
            EntityManagerFactory managerFactory = Persistence.createEntityManagerFactory("DatabaseEntitiesPU");
                entities = managerFactory.createEntityManager();
            
        } catch (PersistenceException ex) 
            {
                if (cl==null) 
						System.out.println("Class not found!");
                PersistenceProviderResolver resolver = PersistenceProviderResolverHolder.getPersistenceProviderResolver();
                List<PersistenceProvider> providers = resolver.getPersistenceProviders();
                System.out.println("PersistenceException. Beginning debug."); 
                for (PersistenceProvider prov : providers) 
                {
                        System.out.println("Loaded provider: "+prov.toString());
                }
            }
        finally { Thread.currentThread().setContextClassLoader(originalClassLoader); }
        
        try {
        entities.getTransaction().begin();
        // remove accepts only a managed entity, so c is first merged into this manager and the
        // managed copy returned by merge is removed.
        entities.remove(entities.merge(c));
        entities.getTransaction().commit();
        } finally {
            if (entities != null && entities.getTransaction().isActive())
                entities.getTransaction().rollback();
            DevicesDataModel.closeEntities(entities);
        }
    }
    
    
}
