/*
 * Contract for objects that draw a device into a NetBeans visual GraphPinScene. Setters supply the
 * device, a customer object and the owning TopComponent. createGrapihcNode builds the node from
 * its size, picture, names and icons, returns a String, and may throw.
 */
package org.pelvabex.ksenia.devices.general;

import java.awt.Image;
import java.util.List;

import org.netbeans.api.visual.graph.GraphPinScene;
import org.openide.windows.TopComponent;

public interface WidgetFactoryProvider {
    
    public void setDevice(GeneralDeviceProvider device);
    
    public void setCustomer(Object device);
    
    public void setParentTopComponent(TopComponent parent);
    
    public String getDeviceName();
    
    public String createGrapihcNode(GraphPinScene scene, int width, int height, Image devicePicture, String deviceName, String groupName, List<Image> iconList) throws Exception;
    
}
