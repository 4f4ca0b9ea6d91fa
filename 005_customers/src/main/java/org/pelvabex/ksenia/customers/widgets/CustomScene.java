package org.pelvabex.ksenia.customers.widgets;

import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.pelvabex.ksenia.customers.CustomerData;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.customers.manager.GlobalSaveNode;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.wizard.DeleteDeviceAction;
import org.pelvabex.ksenia.devices.wizard.NewDeviceWizardAction;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.vmd.VMDGraphScene;
import org.netbeans.api.visual.vmd.VMDNodeWidget;
import org.netbeans.api.visual.vmd.VMDPinWidget;
import org.netbeans.api.visual.widget.Widget;
import org.openide.windows.TopComponent;

/**
 * Graph shown by a CustomerManager: one node per device of the customer, with a pin per section
 * group, built by the device's WidgetFactoryProvider through CustomerData.
 */
public class CustomScene extends VMDGraphScene {

    /**
     * Loaded once and shared by every scene.
     */
    private static final Image IMAGE_LIST = KseniaGraphicProvider.getDefault().loadImage("user_config.png");
    /**
     * Device of each node and pin id (and of each device name).
     */
    public HashMap<String, GeneralDeviceProvider> devicesForNodes = new HashMap<String, GeneralDeviceProvider>();
    /**
     * When true the manager closes once the data is saved.
     */
    public boolean closeAfterSave = false;
    private final List<VMDNodeWidget> widgets = new ArrayList<VMDNodeWidget>();
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final GlobalSaveNode globalSaveNode = new GlobalSaveNode();
    private final CustomerManager parent;
    private final CustomerData customerData;
    private int nodeID = 0;
    private boolean modified = false;
    private boolean savingData = false;

    public CustomScene(Customers c, GeneralDeviceProvider device, CustomerManager parent) {
        this.parent = parent;
        // builds the device node, so the fields above must be ready
        this.customerData = new CustomerData(c, device, this);
    }

    public static Image getIMAGE_LIST() {
        return IMAGE_LIST;
    }

    @Override
    protected Widget attachNodeWidget(String node) {
        // Each node widget gets a hover action on its header, plus select and move actions. It has
        // no resize action.
        NonResizableNodeWidget widget = new NonResizableNodeWidget(this);
        // the node layer of VMDGraphScene is its second layer (background, main, connection, upper)
        getChildren().get(1).addChild(widget);
        widget.getHeader().getActions().addAction(createObjectHoverAction());
        widget.getActions().addAction(createSelectAction());
        widget.getActions().addAction(ActionFactory.createMoveAction());
        return widget;
    }

    public VMDPinWidget createPin(CustomScene scene, String nodeID, String pinID, Image image, String name, String type) {
        // The pin is added to the scene passed in, not to this one.
        VMDPinWidget pin = (VMDPinWidget) scene.addPin(nodeID, pinID);
        // A null image gives the pin no glyph, instead of a list holding null.
        pin.setProperties(name, image == null ? null : Collections.singletonList(image));
        return pin;
    }

    public GlobalSaveNode getGlobalSaveNode() {
        return globalSaveNode;
    }

    public TopComponent getParent() {
        return parent;
    }

    public CustomerData getCustomerData() {
        return customerData;
    }

    public List<VMDNodeWidget> getWidgets() {
        return widgets;
    }

    public int getNodeID() {
        return nodeID;
    }

    public void setNodeID(int nodeID) {
        this.nodeID = nodeID;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void setSavingData(boolean savingData) {
        this.savingData = savingData;
    }

    /**
     * Saves the sections and custom data of the customer's loaded devices.
     */
    public void SaveData() {
        // While a save is under way (setSavingData), a second call returns without saving.
        if (savingData) {
            return;
        }
        customerData.saveDeviceData(this);
        // After a save, both the scene flag and the global Save action are cleared.
        setModified(false);
        globalSaveNode.fire(false);
    }

    /**
     * Called when the manager closes: the device windows close and unsaved changes are dropped.
     */
    public void closeCustomer() {
        // Removed first, so the new-device and delete-device wizards no longer reach this
        // customer's data.
        NewDeviceWizardAction.getDefault().removePropertyChangeListener(customerData);
        DeleteDeviceAction.getDefault().removePropertyChangeListener(customerData);
        for (GeneralDeviceProvider gdp : customerData.getDevices().values()) {
            gdp.close();
        }
        // Removes an entry whose value is this manager, whatever its key.
        CustomerManager._alreadyOpen.values().remove(parent);
        // The unsaved changes are dropped, so the global Save action is disabled as well.
        globalSaveNode.fire(false);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        pcs.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        pcs.removePropertyChangeListener(l);
    }
}
