/*
 * Contract for a device handled by the application. It covers the device's connection settings
 * (COM port, IP address, UDP port), its database record and its section groups. It also covers
 * saving custom data, either to the user directory or through object streams, installer and user
 * codes, bulk load and send with progress listeners, and the scene the device is drawn in.
 */
package org.pelvabex.ksenia.devices.general;

import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.database.entities.Sections;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.spi.navigator.NavigatorLookupHint;

public interface GeneralDeviceProvider {

    /**
     * Serial port name used to reach the device.
     */
    String getAssignedComPort();

    void setAssignedComPort(String assignedComPort);

    /**
     * Network address and UDP port for the device, set and read separately from the COM port.
     */
    InetAddress getAssignedInetAddress();

    void setAssignedInetAddress(InetAddress assignedInetAddress);

    int getAssignedUDPPort();

    void setAssignedUDPPort(int assignedUDPPort);

    void setData(Devices data);

    Devices getData();

    /**
     * Both addMe and importMe return a GeneralDeviceProvider built from a name, a database record
     * and a scene; importMe also receives an ObjectInput.
     */
    GeneralDeviceProvider addMe(String deviceName, Devices data, Scene scene);

    GeneralDeviceProvider importMe(String deviceName, Devices data, Scene scene, ObjectInput oi);

    ArrayList<String> getMainSectionNames();

    /**
     * Section and group lookups take a name string and return the matching GeneralSection or
     * GeneralSectionGroup.
     */
    GeneralSection getSectionDefaultByName(String defaultSectionName);

    GeneralSectionGroup getSectionGroupByName(String defaultSectionName);

    List<GeneralSectionGroup> getSectionGroups();

    void setSectionGroups(ArrayList<GeneralSectionGroup> sectionGroups);

    /**
     * save customData in right file
     */
    public void saveCustomDataToUserDir();

    /**
     * load customData from right location
     */
    public void loadCustomDataFromUserDir();

    /**
     * Writing custom data to an ObjectOutput may throw IOException, while the matching
     * loadExternalizedData declares no checked exception.
     */
    void externalizeCustomData(ObjectOutput out) throws IOException;

    void loadExternalizedData(ObjectInput in);

    void setVersion(String version);

    String getVersion();

    String getDeviceName();

    String getDeviceNameBticino();

    String getHardcodedDeviceName();

    PopupMenuProvider getPupupMenuProvider();

    GeneralSection createSectionData(Sections section);

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);

    /**
     * Reports whether an installer code is required; the code itself has its own getter and
     * setter.
     */
    boolean isInstallerCodeNeeded();

    String getInstallerCode();

    void setInstallerCode(String installerCode);

    String getUserCode();

    void setUserCode(String userCode);

    int getStartProgrammingCommand();

    public void close();

    public void open();

    NavigatorLookupHint getNavigatorLookupHint();

    /**
     * The overload adds shouldLoadPinsTagsWs; both variants report progress to the listener.
     */
    public void performLoadAllAction(PropertyChangeListener listener, boolean autoSync);

    public void performLoadAllAction(PropertyChangeListener listener, boolean autoSync, boolean shouldLoadPinsTagsWs);

    /**
     * Send counterpart of the load action, with the same listener and autoSync parameters.
     */
    public void performSendAllAction(PropertyChangeListener listener, boolean autoSync);

    public void loadData();

    public void InitializeSections(String deviceName);

    /**
     * Flag that records whether a data read has completed, read back through isDataLoaded.
     */
    public void setDataLoaded(boolean readDataCompleted);

    public boolean isDataLoaded();

    public void saveSceneData();

    /**
     * Attaches a scene to the device; closeScene is the counterpart when the scene is closed.
     */
    public void assignScene(Scene scene);

    void closeScene();
}
