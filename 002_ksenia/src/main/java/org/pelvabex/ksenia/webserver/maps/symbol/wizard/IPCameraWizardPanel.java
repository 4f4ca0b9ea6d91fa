/*
 * A wizard step that edits an IP camera symbol. readSettings copies one MapAction from the
 * descriptor's list into the visual panel: addresses, refresh interval, Base64-encoded
 * credentials, stream ports and the mobile stream flag, plus the symbol name. storeSettings writes
 * the panel's action list and camera name back. While the step is shown, it listens to the visual
 * panel. On each change it checks that both addresses and the camera name are non-blank, posts an
 * error message into the descriptor, and notifies wizard listeners only when validity flips.
 */
package org.pelvabex.ksenia.webserver.maps.symbol.wizard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.webserver.maps.elements.MapAction;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

import java.util.Base64;

public class IPCameraWizardPanel implements WizardDescriptor.FinishablePanel, PropertyChangeListener {

    /**
     * The visual component that displays this panel. If you need to access the
     * component from this class, just use getComponent().
     */
    private IPCameraVisualPanel component;
    /**
     * Assigned in readSettings. checkValidity and storeSettings write to it, so readSettings must
     * run first.
     */
    private WizardDescriptor model;
    /**
     * Starts false, so the first check that passes counts as a flip and fires a change event.
     */
    private boolean isValid;
    public static final String PROP_MAP_ACTIONS = "MapActions";

    // The component is created lazily, only when the panel is actually needed.
    @Override
    public IPCameraVisualPanel getComponent() {
        if (component == null) {
            component = new IPCameraVisualPanel();
        }
        return component;
    }

    @Override
    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void readSettings(Object settings) {
        model = (WizardDescriptor) settings;
        try {

            // Resets the symbol state paths to a one-element array whose only entry is null before
            // anything is loaded.
            String[] paths = new String[1];
            getComponent().setSymbolStatePaths(paths);

            ArrayList<MapAction> actions = (ArrayList<MapAction>) model.getProperty(PROP_MAP_ACTIONS);

            if (actions != null) {

                // With exactly one action, index 0 is read. Any other size takes the second entry,
                // so that branch needs at least two actions.
                if (actions.size() == 1) {
                    MapAction lnk = actions.get(0);
                    getComponent().setAddresses(lnk.getLocalValue(), lnk.getRemoteValue());

                    // A non-numeric value throws NumberFormatException to the outer catch. That
                    // skips credentials, ports, the mobile flag and the camera name, though the
                    // listener is still attached afterwards. For example, "5" gives an interval of
                    // 5, while "abc" leaves the rest unloaded.
                    getComponent().setRefreshInterval(Integer.parseInt(lnk.getValue()));

                    // The MIME decoder ignores characters outside the Base64 alphabet, such as
                    // line breaks in the stored value.
                    Base64.Decoder dec = Base64.getMimeDecoder();


                    String encoded = lnk.getAuth();

                    if (encoded != null && !encoded.equals("")) {
                        try {
                            String decoded = new String(dec.decode(encoded));

                            // credentials are stored as "username:password"
                            String[] credentials = decoded.split(":", 2);
                            getComponent().setTxtUsername(credentials[0]);
                            getComponent().setTxtPassword(credentials.length > 1 ? credentials[1] : "");
                        } catch (IllegalArgumentException ex) {
                            getComponent().setTxtUsername("");
                            getComponent().setTxtPassword("");
                        }
                    } else {
                        getComponent().setTxtUsername("");
                        getComponent().setTxtPassword("");
                    }

                    // Ports are passed through as stored here. The multi-action branch below
                    // substitutes "0" for null.
                    getComponent().setLocalStreamPort(lnk.getLocalStreamPort());
                    getComponent().setRemoteStreamPort(lnk.getRemoteStreamPort());

                    getComponent().setEnableMobileVideoStream(lnk.getEnableMobileVideoStream());



                } else {
                    MapAction lnk = actions.get(1);
                    getComponent().setAddresses(lnk.getLocalValue(), lnk.getRemoteValue());

                    getComponent().setRefreshInterval(Integer.parseInt(lnk.getValue()));

                    Base64.Decoder dec = Base64.getMimeDecoder();


                    String encoded = lnk.getAuth();

                    if (encoded != null && !encoded.equals("")) {
                        try {
                            String decoded = new String(dec.decode(encoded));

                            // credentials are stored as "username:password"
                            String[] credentials = decoded.split(":", 2);
                            getComponent().setTxtUsername(credentials[0]);
                            getComponent().setTxtPassword(credentials.length > 1 ? credentials[1] : "");
                        } catch (IllegalArgumentException ioe) {
                            getComponent().setTxtUsername("");
                            getComponent().setTxtPassword("");
                        }
                    } else {
                        getComponent().setTxtUsername("");
                        getComponent().setTxtPassword("");
                    }

                    getComponent().setLocalStreamPort(lnk.getLocalStreamPort() == null ? "0" : lnk.getLocalStreamPort());
                    getComponent().setRemoteStreamPort(lnk.getRemoteStreamPort() == null ? "0" : lnk.getRemoteStreamPort());

                    getComponent().setEnableMobileVideoStream(lnk.getEnableMobileVideoStream());
                }


            }

            // The camera name comes from the separate "SymbolName" descriptor property, not from
            // the action.
            getComponent().setCamName((String) model.getProperty("SymbolName"));


        } catch (NumberFormatException nfe) {
        }

        // Listening starts only after the fields are filled, so loading values does not trigger
        // validation field by field; it runs once here for the loaded values.
        getComponent().addPropertyChangeListener(this);
        propertyChange(null);
    }

    @Override
    public void storeSettings(Object settings) {
        ArrayList<MapAction> actions = getComponent().getMapActions();
        // Stores a fresh list built by the visual panel, replacing whatever readSettings loaded.
        model.putProperty(PROP_MAP_ACTIONS, actions);

        model.putProperty("SymbolName", getComponent().getCamName());

        // Pairs with the add in readSettings. Without it, each revisit of the step would register
        // this panel again and validate several times per change.
        getComponent().removePropertyChangeListener(this);
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    /**
     * Listeners notified when the validity of the panel changes.
     */
    private final Set<ChangeListener> listeners = new HashSet<ChangeListener>(1);

    @Override
    public final void addChangeListener(ChangeListener l) {
        synchronized (listeners) {
            listeners.add(l);
        }
    }

    @Override
    public final void removeChangeListener(ChangeListener l) {
        synchronized (listeners) {
            listeners.remove(l);
        }
    }

    /**
     * Copies the set under the lock and notifies outside it. Listeners can then add or remove
     * themselves during a callback without a ConcurrentModificationException, and no callback runs
     * while the lock is held.
     */
    protected final void fireChangeEvent() {
        Iterator<ChangeListener> it;
        synchronized (listeners) {
            it = new HashSet<ChangeListener>(listeners).iterator();
        }
        ChangeEvent ev = new ChangeEvent(this);
        while (it.hasNext()) {
            it.next().stateChanged(ev);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        boolean oldState = isValid;
        isValid = checkValidity();

        // Fires only on a change of state, such as false to true, not on every edit.
        if (oldState != isValid) {
            fireChangeEvent();
        }
    }

    private boolean checkValidity() {
        // Whitespace-only text counts as empty. Addresses are checked first, so when both an
        // address and the name are blank, only the address message is shown.
        if (getComponent().getLocalAddress().trim().isEmpty() || getComponent().getRemoteAddress().trim().isEmpty()) {
            setMessage("WizardPanel_errorMessage", NbBundle.getMessage(IPCameraVisualPanel.class, "Empty_Addresses"));
            return false;
        } else {
            if (getComponent().getCamName().trim().isEmpty()) {
                setMessage("WizardPanel_errorMessage", NbBundle.getMessage(IPCameraVisualPanel.class, "Empty_CamName"));
                return false;
            }
        }

        // Null clears any earlier error message from the descriptor.
        setMessage("WizardPanel_errorMessage", null);
        return true;
    }

    private void setMessage(String type, String message) {
        model.putProperty(type, message);
    }

    @Override
    public boolean isFinishPanel() {
        // Finish becomes available on this step whenever isValid returns true.
        return true;
    }
}
