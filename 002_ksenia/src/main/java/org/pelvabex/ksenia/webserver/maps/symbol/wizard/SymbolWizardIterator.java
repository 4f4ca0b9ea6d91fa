/*
 * Drives a three-panel wizard that creates a camera map symbol: a first panel, then one of two
 * camera panels chosen by the wizard-type property. All state (panels, index, descriptor) lives on
 * a lazily created shared instance. Every iterator method reads and writes that shared instance,
 * so the new iterators handed to each WizardDescriptor all move the same index. addCamera shows
 * the dialog, then reads the properties stored on the descriptor and builds a MapSymbol from them.
 */
package org.pelvabex.ksenia.webserver.maps.symbol.wizard;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.NoSuchElementException;

import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.webserver.maps.elements.MapAction;
import org.pelvabex.ksenia.webserver.maps.elements.MapDisplay;
import org.pelvabex.ksenia.webserver.maps.elements.MapSymbol;
import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;

public final class SymbolWizardIterator implements WizardDescriptor.Iterator, ActionListener {

    
    /**
     * Keys of properties read from the wizard descriptor after the dialog closes; PROP_WIZARD_TYPE
     * must hold an Integer equal to one of the SYMBOL_WIZARD values.
     */
    public static final String PROP_WIZARD_TYPE = "SymbolWizardType";
    public static final String PROP_SYMBOL_NAME = "SymbolName";
    public static final String PROP_MAP_ACTION_CAPTION = "MapActionCaption";
    public static final String PROP_MAP_ACTIONS = "MapActions";
    
    /**
     * These values double as panel indexes: nextPanel jumps from index 0 straight to the panel at
     * this position, so 1 is the IP camera panel and 2 is the ONVIF panel.
     */
    public static final int SYMBOL_WIZARD_CAMERA = 1;
    public static final int SYMBOL_WIZARD_ONVIF = 2;
      
    private WizardDescriptor wizardDescriptor;
    
    /**
     * Only the shared instance's copy of this index is read by the iterator methods.
     */
    private int index;
    
    private WizardDescriptor.Panel[] panels;
    private static SymbolWizardIterator _instance;
    /**
     * Lazily creates the shared instance without synchronization; call it before any other method,
     * because each of them dereferences the shared instance.
     */
    public static SymbolWizardIterator getDefault() {
        if(null == _instance) {
            _instance = new SymbolWizardIterator();
        }
        return _instance;
    }
    /**
     * Built once and cached on the shared instance until addCamera clears it. The same steps array
     * is handed to every panel, so names the loop fills in later also show up in earlier panels'
     * content data.
     */
    private WizardDescriptor.Panel[] getPanels() {
        if (_instance.panels == null) {
            _instance.panels = new WizardDescriptor.Panel[]{
                        new SymbolWizardPanel1(),
                        new IPCameraWizardPanel(),
                        new ONVIFCameraWizardPanel()
                    };
            String[] steps = new String[_instance.panels.length];
            for (int i = 0; i < _instance.panels.length; i++) {
                Component c = _instance.panels[i].getComponent();
                // Default step name to component name of panel.
                steps[i] = c.getName();
                if (c instanceof JComponent) {
                    JComponent jc = (JComponent) c;
                    // Sets step number of a component
                    jc.putClientProperty("WizardPanel_contentSelectedIndex", new Integer(i));
                    // Sets steps names for a panel
                    jc.putClientProperty("WizardPanel_contentData", steps);
                    // Turn on subtitle creation on each step
                    jc.putClientProperty("WizardPanel_autoWizardStyle", Boolean.TRUE);
                    // Hide the steps list on the left side
                    jc.putClientProperty("WizardPanel_contentDisplayed", Boolean.FALSE);
                    // Turn off numbering of steps
                    jc.putClientProperty("WizardPanel_contentNumbered", Boolean.FALSE);
                }
            }
        }
        return _instance.panels;
    }

    public WizardDescriptor.Panel current() {
        return _instance.getPanels()[_instance.index];
    }

    public String name() {
        // Integer addition runs before string concatenation, so at index 1 with three panels the
        // result is "2", then the bundle text, then "3".
        return _instance.index + 1 + NbBundle.getMessage(SymbolWizardIterator.class, "FROM ") + _instance.getPanels().length;
    }

    public boolean hasNext() {
        // The camera panels are final steps; the else branch is reached only at index 0, where 0 <
        // 2 gives true.
        if (_instance.index == 2 || _instance.index == 1) {
            return false;
        } else {
            return _instance.index < _instance.getPanels().length - 1;
        }
    }

    public boolean hasPrevious() {
        return _instance.index > 0;
    }

    public void nextPanel() {
        if (!_instance.hasNext()) {
            throw new NoSuchElementException();
        }
        // Jumps rather than stepping: a type of 2 goes from the first panel directly to the ONVIF
        // panel, passing over the IP camera panel. Unboxing the property fails if it is unset.
        if (_instance.index == 0) {
            int type = (int) _instance.wizardDescriptor.getProperty(PROP_WIZARD_TYPE);
            _instance.index = type;
        }
    }

    public void previousPanel() {
        
        if (!_instance.hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Each camera panel returns straight to the first panel, whichever one was shown.
        _instance.index = 0;
        
    }

    /**
     * Listeners are not kept, so the iterator never signals changes to the wizard.
     */
    public void addChangeListener(ChangeListener l) {
    }

    public void removeChangeListener(ChangeListener l) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Resets the shared index so the new dialog opens on the first panel; the new iterator
        // given to the descriptor works on the shared state.
        _instance.index = 0;
        WizardDescriptor.Iterator iterator = new SymbolWizardIterator();
        _instance.wizardDescriptor = new WizardDescriptor(iterator);
        // {0} will be replaced by WizardDesriptor.Panel.getComponent().getName()
        _instance.wizardDescriptor.setTitleFormat(new MessageFormat("{0} ({1})"));
        _instance.wizardDescriptor.setTitle(NbBundle.getMessage(SymbolWizardIterator.class, "DLG_Symbol"));
        Dialog dialog = DialogDisplayer.getDefault().createDialog(_instance.wizardDescriptor);
        dialog.setVisible(true);
        dialog.toFront();
        boolean cancelled = _instance.wizardDescriptor.getValue() != WizardDescriptor.FINISH_OPTION;

    }
    
    public MapSymbol addCamera() {
        
        // Writes this instance's index, which the iterator methods read only when this is the
        // shared instance from getDefault.
        index = 0;
        boolean isEditing = false;
      

        WizardDescriptor.Iterator iterator = new SymbolWizardIterator();
        _instance.wizardDescriptor = new WizardDescriptor(iterator);
        // {0} will be replaced by WizardDesriptor.Panel.getComponent().getName()
        _instance.wizardDescriptor.setTitleFormat(new MessageFormat("{0} "));
        _instance.wizardDescriptor.setTitle(NbBundle.getMessage(SymbolWizardIterator.class, "NEW MAP SYMBOL"));
        
        isEditing = false;
        

        Dialog dialog = DialogDisplayer.getDefault().createDialog(_instance.wizardDescriptor);
        dialog.setVisible(true);
        dialog.toFront();
        // Any closing option other than FINISH leads to the null return below.
        boolean cancelled = _instance.wizardDescriptor.getValue() != WizardDescriptor.FINISH_OPTION;
        if (!cancelled) {
            
            MapSymbol result = new MapSymbol(false);
            MapDisplay dis = new MapDisplay();
            
            result.setName("Symbol");
            result.setCaption((String)_instance.wizardDescriptor.getProperty(PROP_MAP_ACTION_CAPTION));
            result.setDisplay(dis);
            
            // isEditing is never set true here, so the symbol gets a 50x50 box at (100,100).
            if (isEditing == false) {
                result.setH(50);
                result.setW(50);
                result.setPosx(100);
                result.setPosy(100);
            }
            
            // For either known type, the caption from PROP_MAP_ACTION_CAPTION is replaced by the
            // bundle's ActivateCamera text and the name by PROP_SYMBOL_NAME; any other value keeps
            // that caption and the name "Symbol".
            int tipo = (int)_instance.wizardDescriptor.getProperty(PROP_WIZARD_TYPE);
            switch (tipo) {  
                case SymbolWizardIterator.SYMBOL_WIZARD_CAMERA:                    
                    dis.setKind("symbol");   
                    result.setCaption(NbBundle.getMessage(SymbolWizardIterator.class, "ActivateCamera" ));
                    result.setName((String)_instance.wizardDescriptor.getProperty(PROP_SYMBOL_NAME));
                    dis.setIndex("1");
                break;
                case SymbolWizardIterator.SYMBOL_WIZARD_ONVIF:                    
                    dis.setKind("symbol");   
                    result.setCaption(NbBundle.getMessage(SymbolWizardIterator.class, "ActivateCamera" ));
                    result.setName((String)_instance.wizardDescriptor.getProperty(PROP_SYMBOL_NAME));
                    dis.setIndex("1");
                    break;                    
            }
            
            @SuppressWarnings("unchecked")
            ArrayList<MapAction> actions = (ArrayList<MapAction>)_instance.wizardDescriptor.getProperty(PROP_MAP_ACTIONS);
            // Replaces the symbol's actions with the collected ones; if PROP_MAP_ACTIONS is unset,
            // the loop throws.
            result.getActions().clear();
            for (MapAction ma:actions) {
                result.getActions().add(ma);
            }
            // Drops the cached panels so the next wizard builds new panel instances.
            _instance.panels = null;
            return result;
        } else {
            return null;
        }
    }

}
