/*
 * Shows the customer tree in a NetBeans window with a filter text field above it. One static
 * ExplorerManager holds the tree's root, so every instance and the static helpers share the same
 * view and selection. The root is rebuilt from a new CustomerChildFactory in three cases. These
 * are when the component is constructed, one second after the filter text last changed, and when a
 * device action fires the refresh property. The window listens to those actions only while it is
 * open.
 */
package org.pelvabex.ksenia.customers;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Logger;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.customers.manager.ManageCustomer;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.wizard.DeleteDeviceAction;
import org.pelvabex.ksenia.devices.wizard.NewDeviceWizardAction;
import org.netbeans.api.settings.ConvertAsProperties;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.BeanTreeView;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.RequestProcessor;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which displays the customer list.
 */
@ConvertAsProperties(dtd = "-//org.pelvabex.ksenia.customers//CustomerListView//EN", autostore = false)
public final class CustomerListViewTopComponent extends TopComponent
        implements ExplorerManager.Provider, PropertyChangeListener, Runnable {

    /**
     * Assigned by getDefault, which is synchronized, or by readProperties when the window system
     * restores the component.
     */
    private static CustomerListViewTopComponent instance; //cached


    /**
     * Replaces the whole root node, which drops the old children and the current selection.
     * Children.create with true runs the factory asynchronously, so the tree fills in after this
     * call returns. It may be called from the RequestProcessor thread through run.
     */
    public static void RefreshNodes() {
        em.setRootContext(new CustomersRootNode(Children.create(new CustomerChildFactory(), true)));

    }

    /**
     * Reads the shared manager, so callers need no instance reference; the result is an empty
     * array when nothing is selected.
     */
    public static Node[] getSelectedCustomer() {
        return em.getSelectedNodes();
    }
    private static final String PREFERRED_ID = "CustomerListViewTopComponent";
    private static final String PROP_REFRESH_LIST = "RefreshCustomersTree";
    private static final RequestProcessor RP = new RequestProcessor(CustomerListViewTopComponent.class);
    /**
     * A task whose body is this.run(). It belongs to the instance, but the refresh it performs
     * targets the static manager.
     */
    private final RequestProcessor.Task UPDATE = RP.create(this);
    private static final ExplorerManager em = new ExplorerManager();
    private BeanTreeView tvCustomers;
    private JTextField txtFilter;

    public CustomerListViewTopComponent() {
        initComponents();
        // refresh the tree one second after the filter text stops changing
        txtFilter.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                // Each edit reschedules the same pending task instead of queuing another, so a
                // burst of keystrokes produces a single refresh 1000 ms after the last one.
                UPDATE.schedule(1000);
            }

            public void removeUpdate(DocumentEvent e) {
                UPDATE.schedule(1000);

            }

            public void changedUpdate(DocumentEvent e) {
                UPDATE.schedule(1000);
            }
        });

        setName(NbBundle.getMessage(CustomerListViewTopComponent.class, "CTL_CustomerListViewTopComponent"));
        setToolTipText(NbBundle.getMessage(CustomerListViewTopComponent.class, "HINT_CustomerListViewTopComponent"));
        // Sets the initial root. Because the manager is static, building another instance would
        // also reset the tree every other instance shows.
        em.setRootContext(new CustomersRootNode(Children.create(new CustomerChildFactory(), true)));

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        tvCustomers = new BeanTreeView();
        txtFilter = new JTextField();

        tvCustomers.setPreferredSize(new java.awt.Dimension(180, 400));

        txtFilter.setText(org.openide.util.NbBundle.getMessage(CustomerListViewTopComponent.class, "CustomerListViewTopComponent.txtFilter.text")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tvCustomers, javax.swing.GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(txtFilter)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addComponent(txtFilter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(tvCustomers, javax.swing.GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Gets default instance, creating it if needed.
     */
    public static synchronized CustomerListViewTopComponent getDefault() {
        if (instance == null) {
            instance = new CustomerListViewTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the CustomerListViewTopComponent instance from the window system.
     */
    public static synchronized CustomerListViewTopComponent findInstance() {
        // Prefers the component the window system registered under PREFERRED_ID. Both fallbacks
        // log a warning and return the cached default, so callers always get a non-null component.
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            Logger.getLogger(CustomerListViewTopComponent.class.getName()).warning(
                    "Cannot find " + PREFERRED_ID + " component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof CustomerListViewTopComponent) {
            return (CustomerListViewTopComponent) win;
        }
        Logger.getLogger(CustomerListViewTopComponent.class.getName()).warning(
                "There seem to be multiple components with the '" + PREFERRED_ID
                + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // The window is always persisted; writeProperties and readProperties handle its saved
        // state.
        return TopComponent.PERSISTENCE_ALWAYS;
    }

    @Override
    public void componentOpened() {
        // Registers with both device actions only while open. componentClosed removes the same two
        // registrations, so the two methods must be changed together.
        NewDeviceWizardAction.getDefault().addPropertyChangeListener(this);
        DeleteDeviceAction.getDefault().addPropertyChangeListener(this);
    }

    @Override
    public void componentClosed() {
        NewDeviceWizardAction.getDefault().removePropertyChangeListener(this);
        DeleteDeviceAction.getDefault().removePropertyChangeListener(this);
    }

    void writeProperties(java.util.Properties p) {
        // Only a version marker is saved; the filter text and selection are not.
        p.setProperty("version", "1.0");
    }

    Object readProperties(java.util.Properties p) {
        // A restored component becomes the cached instance unless getDefault already created one;
        // in that case the earlier instance is returned instead of this.
        if (instance == null) {
            instance = this;
        }
        instance.readPropertiesImpl(p);
        return instance;
    }

    private void readPropertiesImpl(java.util.Properties p) {
        String version = p.getProperty("version");
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }

    public ExplorerManager getExplorerManager() {
        return em;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Dispatches on the property name. The refresh name rebuilds the root, and "OpenDevice"
        // expects a GeneralDeviceProvider as the new value and hands it to ManageCustomer. Any
        // other name is ignored.
        if (evt.getPropertyName().equals(PROP_REFRESH_LIST)) {
            RefreshNodes();
        } else if (evt.getPropertyName().equals("OpenDevice")) {
            ManageCustomer.openDevice((GeneralDeviceProvider) evt.getNewValue());
        }
    }

    /**
     * @return the txtFilter
     */
    public JTextField getTxtFilter() {
        return txtFilter;
    }

    /**
     * Body of the UPDATE task, executed on the RequestProcessor thread rather than the event
     * thread.
     */
    public void run() {
        RefreshNodes();
    }
}
