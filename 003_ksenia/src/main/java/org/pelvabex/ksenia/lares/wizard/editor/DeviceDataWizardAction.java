/*
 * Runs a one-step wizard that edits a Lares device's data and, on finish, converts the device to
 * the version chosen in the wizard. The class keeps a single shared instance. getDefault(Lares)
 * stores the device and clears the cached panels, and performAction then reads that stored device,
 * so the device must be set before performAction runs. After conversion the device data is saved,
 * and a temporary listener closes the customer window once the save reports that it has finished.
 */
package org.pelvabex.ksenia.lares.wizard.editor;

import java.awt.Component;
import java.awt.Dialog;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.pelvabex.ksenia.customers.CustomerListViewTopComponent;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresWizardPanel;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_5;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_6;
import org.pelvabex.ksenia.lares.windows.IMQ.IMQEvents;
import org.pelvabex.ksenia.lares.windows.wls.WlsEvents;
import org.netbeans.api.progress.ProgressUtils;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

public final class DeviceDataWizardAction extends CallableSystemAction {

    /**
     * Property key under which the wizard panels find the device being edited.
     */
    public static final String PROP_LOCAL_LARES = "LocalLares";
    
    /**
     * Cached wizard steps. They are built lazily by getPanels and set back to null by both
     * getDefault methods, so each run builds them from the current device.
     */
    private WizardDescriptor.Panel[] panels;
    
    /**
     * Shared instance. performAction reads the device through it rather than through this.
     */
    private static DeviceDataWizardAction _instance=null;
    
    private Lares   localLares;
    
    /**
     * Sets the device that the next performAction will edit.
     */
    public static DeviceDataWizardAction getDefault(Lares panel) {
        _instance = getDefault();

        _instance.localLares=panel;
        _instance.panels = null;
        
        return _instance;
    }

    public static DeviceDataWizardAction getDefault() {
        if ( _instance == null ) {
            _instance = new DeviceDataWizardAction();
        }

        _instance.panels = null;
        
        return _instance;
    }

    @Override
    public void performAction() {
        // Create an instance of the wizard descriptor using
        // the panels you want to iterate over.
        WizardDescriptor wizardDescriptor = new WizardDescriptor(getPanels());

        // Set the title format to be used with the aforementioned "bullet" look.
        wizardDescriptor.setTitleFormat( new MessageFormat( "{0}" ) );

        // Set a descriptive title.
        wizardDescriptor.setTitle( NbBundle.getMessage( DeviceDataWizardAction.class, "DEVICE_DATA" ) );
        
        // Pass the localLares as entry to all the wizard panels
        wizardDescriptor.putProperty(PROP_LOCAL_LARES, _instance.localLares);
        
        // DeviceData starts as the current data. When the wizard finishes, the value is cast to
        // Lares, so the panel must have stored a Lares under this key by then.
        wizardDescriptor.putProperty( "DeviceProvider", _instance.localLares);
        wizardDescriptor.putProperty( "DeviceData", _instance.localLares.getData());

        // Create the wizard using the descriptor.
        Dialog dialog = DialogDisplayer.getDefault().createDialog( wizardDescriptor );
        dialog.setVisible( true );
        dialog.toFront();

        // Read after setVisible returns. Any way of closing other than Finish counts as cancelled,
        // and the device is then left untouched.
        boolean cancelled = wizardDescriptor.getValue() != WizardDescriptor.FINISH_OPTION;

        if ( !cancelled ) {
            Lares newLares=(Lares) wizardDescriptor.getProperty("DeviceData");
            newLares.getData();
            
            //If necessary convert the data:
            String oldVersion=_instance.localLares.getVersion();
            String newVersion=newLares.getVersion();
            
            // Versions are compared by their "1.x" prefix, mapped to x. For example, old "1.4.2"
            // gives 4 and new "1.5" gives 5, so 4 > 5 is false and conversion runs. Old "1.6" with
            // new "1.5" gives 6 > 5, so only the warning is shown.
            int oldVerInt=0;
            int newVerInt=0;
            
            // An old version matching no prefix becomes -1, which is never greater than the new
            // value, so conversion is always attempted.
            if (oldVersion.startsWith("1.0")) oldVerInt=0;
            else if (oldVersion.startsWith("1.1")) oldVerInt=1;
            else if (oldVersion.startsWith("1.2")) oldVerInt=2;
            else if (oldVersion.startsWith("1.3")) oldVerInt=3;
            else if (oldVersion.startsWith("1.4")) oldVerInt=4;
            else if (oldVersion.startsWith("1.5")) oldVerInt=5;
            else if (oldVersion.startsWith("1.6")) oldVerInt=6;
            else oldVerInt=-1;
            
            // A new version matching no prefix keeps 0.
            if (newVersion.startsWith("1.0")) newVerInt=0;
            if (newVersion.startsWith("1.1")) newVerInt=1;
            if (newVersion.startsWith("1.2")) newVerInt=2;
            if (newVersion.startsWith("1.3")) newVerInt=3;
            if (newVersion.startsWith("1.4")) newVerInt=4;   
            if (newVersion.startsWith("1.5")) newVerInt=5;
            if (newVersion.startsWith("1.6")) newVerInt=6; 
            
            // Copies are made because the anonymous Runnable can only capture final locals.
            final int finalNewVer=newVerInt;
            final int finalOldVer=oldVerInt;
            
            if (oldVerInt>newVerInt) {
                DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(NbBundle.getMessage(DeviceDataWizardAction.class, "MSG_CannotConvert"),NotifyDescriptor.WARNING_MESSAGE));
            }
            else {
                // The conversion and save run behind a progress dialog that shows the localized
                // conversion message.
                ProgressUtils.showProgressDialogAndRun(new Runnable() {
                    @Override
                    public void run() {
                        newLares.convert(_instance.localLares, newLares);
                        newLares.setSimpleTemplate(_instance.localLares.isSimpleTemplate());
                        _instance.localLares.setSectionGroups((ArrayList) newLares.getSectionGroups());
                        // The device id and the owning customer are captured before setData
                        // replaces the data object, then copied onto the new data so the device
                        // keeps its identity and owner.
                        int devId=_instance.localLares.getData().getIdDevices();
                        Customers c=_instance.localLares.getData().getCustomersIDcustomers();
                        _instance.localLares.setData(newLares.getData());
                        _instance.localLares.getData().setCustomersIDcustomers(c);
                        _instance.localLares.getData().setIdDevices(devId);
                        _instance.localLares.setVersion(newLares.getVersion());
                        
                        //Set the right EventManager
                        if (finalNewVer==3) _instance.localLares.setEventsManager(new WlsEvents(newLares));
                        if (finalNewVer==4) _instance.localLares.setEventsManager(new IMQEvents(newLares));
                        if (finalNewVer==5) _instance.localLares.setEventsManager(new Events1_5(newLares));
                        if (finalNewVer==6) _instance.localLares.setEventsManager(new Events1_6(newLares));
                        _instance.localLares.setSimpleTemplate(newLares.isSimpleTemplate());
                        
                        // The listener is added before SaveData is called so that the
                        // FINISHED_SAVING_DATA notification fired by the save is not missed.
                        _instance.localLares.getScene().closeAfterSave=true;
                        PropertyChangeListener tempListener=new PropertyChangeListener() {

                            @Override
                            public void propertyChange(PropertyChangeEvent evt) {
                                if (evt.getPropertyName().equals("FINISHED_SAVING_DATA")) {
                                    // The close is posted to the Swing event thread because the
                                    // notification can arrive on the progress task's thread.
                                    SwingUtilities.invokeLater(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((CustomerManager)(Object)_instance.localLares.getScene().getParent()).forceClose=true;
                                            ((CustomerManager)(Object)_instance.localLares.getScene().getParent()).close();
                                        }
                                    });
                                }

                            }
                        };
                        _instance.localLares.getScene().getParent().addPropertyChangeListener(tempListener);
                        
                        _instance.localLares.getScene().SaveData();
                    }
                },NbBundle.getMessage( DeviceDataWizardAction.class, "MSG_Conversione_Dati" ));
            }
            // Runs whenever the wizard finished, whether the data was converted or only the
            // warning was shown.
            CustomerListViewTopComponent.RefreshNodes();
        }
    } //end performAction()

    
    /**
     * Initialize panels representing individual wizard's steps and sets
     * various gui properties.
     */
    private WizardDescriptor.Panel[] getPanels() {
        // The panels are built only when the cache is empty, so between two getDefault calls the
        // same panel objects are reused.
        if ( panels == null ) {
            // A single step, built from the device's type and its simple-template flag.
            panels = new WizardDescriptor.Panel[] {
                new LaresWizardPanel(localLares.getDeviceType(), false,_instance.localLares.isSimpleTemplate()),
            };
            // The same steps array is given to every panel, so each panel lists all step names.
            String[] steps = new String[ panels.length];

            for ( int i = 0; i < panels.length; i++ ) {
                Component c = panels[i].getComponent();
                steps[i] = c.getName();

                // The client properties below are keys read by the platform wizard to draw the
                // step list, the numbering and the current-step highlight.
                if ( c instanceof JComponent ) { // assume Swing components
                    JComponent jc = (JComponent) c;
                    // Sets step number of a component
                    jc.putClientProperty( "WizardPanel_contentSelectedIndex", Integer.valueOf(i));

                    // Sets steps names for a panel
                    jc.putClientProperty( "WizardPanel_contentData", steps );

                    // Turn on subtitle creation on each step
                    jc.putClientProperty( "WizardPanel_autoWizardStyle", Boolean.TRUE );

                    // Show steps on the left side with the image on the background
                    jc.putClientProperty( "WizardPanel_contentDisplayed", Boolean.TRUE );

                    // Turn on numbering of all steps
                    jc.putClientProperty( "WizardPanel_contentNumbered", Boolean.TRUE );
                }
            }
        }
        return panels;
    }

    @Override
    public String getName() {
        return NbBundle.getMessage( DeviceDataWizardAction.class, "ACT_DeviceDataWizard" );
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // false makes performAction run synchronously on the event thread instead of in the
        // background.
        return false;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("user_config.png");
    }
}
