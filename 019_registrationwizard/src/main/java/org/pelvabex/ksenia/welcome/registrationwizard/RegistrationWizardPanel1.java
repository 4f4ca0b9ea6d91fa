/*
 * First wizard panel: the user picks a registration action in a button group, and unless "skip" is
 * chosen the panel fetches the country list from the registration web service before the wizard
 * moves on. Button actions drive isValid and change events while the panel is shown.
 * prepareValidation reads the choice and shows a progress indicator, validate makes the remote
 * call and parses the reply, and finishValidation hides the indicator. storeSettings then
 * publishes the countries, the skip flag and the action command for the iterator and the later
 * panels.
 */
package org.pelvabex.ksenia.welcome.registrationwizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.ws.WebServiceException;

import org.pelvabex.ksenia.welcome.registrationwizard.ws.GetNazioniResponse;
import org.pelvabex.ksenia.welcome.registrationwizard.ws.Nazione;
import org.pelvabex.ksenia.welcome.registrationwizard.ws.RegistrazioneUtente;
import org.pelvabex.ksenia.welcome.registrationwizard.ws.RegistrazioneUtenteSoap;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RegistrationWizardPanel1 implements WizardDescriptor.ExtendedAsynchronousValidatingPanel<WizardDescriptor>, ActionListener {

    /**
     * Days until expiration as computed by the iterator; it is only handed to the visual panel.
     */
    private int remainingDays; 
    private RegistrationVisualPanel1 component;
    
    public RegistrationWizardPanel1(int remainingDays) {
        this.remainingDays = remainingDays;
    }
    
    /**
     * Filled by validate, sorted, and stored as "CountriesModel". It is cleared before each fetch,
     * so pressing Next again does not duplicate entries.
     */
    private final ArrayList<Nazione> nazioni = new ArrayList<Nazione>();
    /**
     * Captured in prepareValidation; validate and storeSettings read this copy rather than the
     * button group.
     */
    private boolean skipRegistration = false;
    
    // The visual component is created lazily, on first use.
    public RegistrationVisualPanel1 getComponent() {
        if (component == null) {
            component = new RegistrationVisualPanel1(remainingDays);
        }
        return component;
    }
    
    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }
    
    /**
     * Starts false and changes only through button actions, so Next stays disabled until a button
     * is pressed.
     */
    private boolean isValid;
    
    public boolean isValid() {
        return isValid;
    }
    
    private final Set<ChangeListener> listeners = new HashSet<ChangeListener>(1);
    public final void addChangeListener(ChangeListener l) {
        synchronized (listeners) {
            listeners.add(l);
        }
    }
    public final void removeChangeListener(ChangeListener l) {
        synchronized (listeners) {
            listeners.remove(l);
        }
    }
    /**
     * Listeners are copied under the lock and notified outside it, so a listener may add or remove
     * listeners while it is being notified.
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
    
    public void readSettings(WizardDescriptor wiz) {
        // Uses the field directly and relies on getComponent having been called already, which the
        // iterator does when it builds the panels. The listeners added here are removed in
        // storeSettings, so repeated visits do not stack them.
        Enumeration<AbstractButton> buttons = component.getBgrRegistrationAction().getElements();
        while (buttons.hasMoreElements()) {
            AbstractButton btn = buttons.nextElement();
            btn.addActionListener(this);
        }
    }
    
    public void prepareValidation() {
        // Assumes a button is selected, which isValid ensures before Next can be pressed.
        skipRegistration = getComponent().getBgrRegistrationAction().getSelection().getActionCommand().equals("skip"); //$NON-NLS-1$
        if (!skipRegistration) {
            component.getLblContactingSite().setVisible(true);
            component.getPrgContactingSite().setIndeterminate(true);
            component.getPrgContactingSite().setVisible(true);            
        }
    }
    
    /**
     * The remote call runs only when not skipping; on skip the country list keeps whatever an
     * earlier visit fetched.
     */
    public void validate() throws WizardValidationException {
        if (!skipRegistration) {
            try {
                RegistrazioneUtente service = new RegistrazioneUtente();
                RegistrazioneUtenteSoap port = service.getRegistrazioneUtenteSoap();
                GetNazioniResponse.GetNazioniResult result = port.getNazioni();
                nazioni.clear();
                // Each child element of each content element describes one country. It must carry
                // all eight attributes, with the numeric ones parseable as int and the regex ones
                // compilable as patterns. Text between the elements (whitespace) is skipped.
                for (Object o:result.getContent()) {
                    System.out.println(o.getClass().getName());
                    if (!(o instanceof Element)) {
                        continue;
                    }
                    Element e = (Element)o;
                    NodeList c = e.getChildNodes();
                    System.out.println(c);
                    for (int i = 0; i < c.getLength(); i++) {
                        Node n = c.item(i);
                        if (n.getNodeType() != Node.ELEMENT_NODE) {
                            continue;
                        }
                        int id = Integer.valueOf(((Attr)n.getAttributes().getNamedItem("id")).getValue());
                        String nome = ((Attr)n.getAttributes().getNamedItem("nome")).getValue();
                        int maxLengthCap = Integer.valueOf(((Attr)n.getAttributes().getNamedItem("maxLenghtCap")).getValue());
                        int maxLengthPartitaIva = Integer.valueOf(((Attr)n.getAttributes().getNamedItem("maxLenghtPartitaIva")).getValue());
                        int maxLengthProvincia = Integer.valueOf(((Attr)n.getAttributes().getNamedItem("maxLenghtProvincia")).getValue());
                        Pattern regexCap = Pattern.compile(((Attr)n.getAttributes().getNamedItem("regexCap")).getValue());
                        Pattern regexPartitaIva = Pattern.compile(((Attr)n.getAttributes().getNamedItem("regexPartitaIva")).getValue());
                        Pattern regexProvincia = Pattern.compile(((Attr)n.getAttributes().getNamedItem("regexProvincia")).getValue());
                        Nazione nazione = new Nazione(id, nome, maxLengthCap, maxLengthPartitaIva, maxLengthProvincia,
                            regexCap, regexPartitaIva, regexProvincia);
                        nazioni.add(nazione);
                    }
                }
                // Sorts by the natural ordering of Nazione.
                Collections.sort(nazioni);
            } catch (NumberFormatException ex) {
            } catch (WebServiceException ex) {
                // A non-numeric attribute ends parsing with the countries read so far and lets the
                // wizard continue. A service failure instead becomes a WizardValidationException
                // with the localized "WebServiceError" message, which keeps the wizard on this
                // panel.
                throw new WizardValidationException(null, NbBundle.getMessage(RegistrationWizardPanel1.class, "WebServiceError"), null);
            }
        }
    }

    /**
     * Undoes what prepareValidation showed.
     */
    public void finishValidation() {
        component.getLblContactingSite().setVisible(false);
        component.getPrgContactingSite().setVisible(false);
    }
    
    public void storeSettings(WizardDescriptor wiz) {
        Enumeration<AbstractButton> buttons = component.getBgrRegistrationAction().getElements();
        while (buttons.hasMoreElements()) {
            AbstractButton btn = buttons.nextElement();
            btn.removeActionListener(this);
        }        
        // The iterator reads "SkipRegistration" and "action" right after this to pick the next
        // panel. "action" is the selected button's action command, such as "skip" or "login".
        wiz.putProperty("CountriesModel", nazioni);
        wiz.putProperty("SkipRegistration", skipRegistration);
        wiz.putProperty("action", getComponent().getBgrRegistrationAction().getSelection().getActionCommand()); //$NON-NLS-1$
    }

    public void actionPerformed(ActionEvent e) {
        change();        
    }

    private void change() {
        setValid(doValidation());
    }
    
    private void setValid(boolean val) {
        if (isValid != val) {
            isValid = val;
            fireChangeEvent();
        }
    }
    
    private boolean doValidation() {
        // Valid as soon as any button in the group is selected.
        return component.getBgrRegistrationAction().getSelection() != null; 
    }
}
