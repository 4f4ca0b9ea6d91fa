/*
 * Collects the last optional profile details and a required mobile number, then submits the whole
 * registration to a SOAP service while the wizard validates asynchronously. While editing, only
 * the mobile field is watched, and an empty value blocks the panel. When the user proceeds,
 * `prepareValidation` copies the remaining fields into the shared `Utente` and shows a progress
 * indicator. `validate` then calls `registraUtente` with every collected value, and
 * `finishValidation` hides the indicator and publishes the service's reply under the wizard
 * property "result".
 */
package org.pelvabex.ksenia.welcome.registrationwizard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceException;

import org.pelvabex.ksenia.common.KseniaDeltaCommerceSecurityTokenHTTPHandler;
import org.pelvabex.ksenia.welcome.registrationwizard.ws.NumeroImpianti;
import org.pelvabex.ksenia.welcome.registrationwizard.ws.RegistrazioneUtente;
import org.pelvabex.ksenia.welcome.registrationwizard.ws.RegistrazioneUtenteSoap;
import org.pelvabex.ksenia.welcome.registrationwizard.ws.TipologiaProfessionale;
import org.pelvabex.ksenia.welcome.registrationwizard.ws.Utente;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class RegistrationWizardPanel4 implements WizardDescriptor.ExtendedAsynchronousValidatingPanel<WizardDescriptor>, DocumentListener  {
    private RegistrationVisualPanel4 component;
    private Utente utente;
    private boolean isValid;
    private final Set<ChangeListener> listeners = new HashSet<ChangeListener>(1);
    /**
     * Holds the service's reply string; it stays null until a call succeeds and is published by
     * `finishValidation`.
     */
    private String result = null;
    private WizardDescriptor wiz;
    
    public RegistrationVisualPanel4 getComponent() {
        if (component == null) {
            component = new RegistrationVisualPanel4();
        }
        return component;
    }

    public HelpCtx getHelp() {
        // Show no Help button for this panel:
        return HelpCtx.DEFAULT_HELP;
    }

    public boolean isValid() {
        return isValid;
    }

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
    
    public void insertUpdate(DocumentEvent e) {
        change();
    }

    public void removeUpdate(DocumentEvent e) {
        change();
    }

    public void changedUpdate(DocumentEvent e) {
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
    
    public void readSettings(WizardDescriptor wiz) {
        this.wiz = wiz;
        
        // The mobile number is the only field whose edits trigger validation; the supplier fields
        // and combos are not checked.
        component.getTxtCellulare().getDocument().addDocumentListener(this);
        
        // This is the `Utente` that earlier panels filled in, including the email and password
        // sent later.
        utente = (Utente) wiz.getProperty("utente");
    }

    public void storeSettings(WizardDescriptor wiz) {
        // No values are copied here; `prepareValidation` copies the fields into `utente` when the
        // user proceeds.
        component.getTxtCellulare().getDocument().removeDocumentListener(this);    
    }
    
    private boolean doValidation() {
        // As on the previous panel, a whitespace-only value counts as filled.
        boolean valid = component.getTxtCellulare().getText().length() > 0;
        
        if (!valid) {
            wiz.putProperty("WizardPanel_errorMessage", NbBundle.getMessage(RegistrationWizardPanel4.class, "Validation.Mandatory"));
        }
        else {
            wiz.putProperty("WizardPanel_errorMessage", null);
        }
        
        return valid;
    }
    
    public void prepareValidation() {
        utente.setFornitoreSensoriRilevamento(component.getTxtSensori().getText());
        utente.setFornitoreComunicatori(component.getTxtComunicatori().getText());
        utente.setFornitoreSirene(component.getTxtSirene().getText());
        utente.setFornitoreCentraliAllarme(component.getTxtCentrali().getText());
        // The selected combo items are stored by id only, and both casts assume an item is
        // selected.
        utente.setTipologiaProfessionale(((TipologiaProfessionale)component.getCmbTipologia().getSelectedItem()).getId());
        utente.setImpiantiAntintrusioneInstallatiAlMese(((NumeroImpianti)component.getCmbNumeroImpianti().getSelectedItem()).getId());
        utente.setCellulare(component.getTxtCellulare().getText());
        utente.setIscrizioneNewsletter(component.getChbOfferte().isSelected());
        
        component.getLblCompletingRegistration().setVisible(true);
        // The label and the indeterminate progress bar stay visible until `finishValidation` hides
        // them.
        component.getPrgCompletingRegistration().setIndeterminate(true);
        component.getPrgCompletingRegistration().setVisible(true);
    }

    public void validate() throws WizardValidationException {
        try {
            // Each validation attempt builds a new service proxy, so the handler below is attached
            // only to this call's port.
            RegistrazioneUtente service = new RegistrazioneUtente();
            RegistrazioneUtenteSoap port = service.getRegistrazioneUtenteSoap();
            
            Binding binding = ((BindingProvider) port).getBinding();
            // Under JAX-WS the returned list is a copy, so the handler is added to it and the list
            // is passed back through `setHandlerChain` to take effect. A null list is replaced
            // with an empty one first.
            List hchain = binding.getHandlerChain();
            if (hchain == null)
                hchain = new ArrayList();
            hchain.add(new KseniaDeltaCommerceSecurityTokenHTTPHandler());
            binding.setHandlerChain(hchain);
            
            // All collected fields travel in one call. The reply is interpreted later by the next
            // panel, which treats "OK" as success and a reply starting with "Error - " as failure.
            result = port.registraUtente(utente.getEmail(), utente.getPassword(), utente.getNome(), utente.getCognome(), utente.getIdNazione(), utente.getRagioneSociale(),
                               utente.getPartitaIva(), utente.getComune(), utente.getProvincia(), utente.getIndirizzo(), utente.getNumeroCivico(), utente.getCap(),
                               utente.getTelefono(), utente.getCellulare(), utente.getFornitoreSensoriRilevamento(), utente.getFornitoreComunicatori(), utente.getFornitoreSirene(),
                               utente.getFornitoreCentraliAllarme(), utente.getTipologiaProfessionale(), utente.getImpiantiAntintrusioneInstallatiAlMese(), utente.isIscrizioneNewsletter());
        }
        catch (WebServiceException ex) {
            // Only `WebServiceException` is turned into a localized validation error that keeps
            // the user on this panel; other runtime exceptions are not caught here.
            throw new WizardValidationException(null, NbBundle.getMessage(RegistrationWizardPanel4.class, "WebServiceError"), null);
        }
    }

    public void finishValidation() { 
        component.getLblCompletingRegistration().setVisible(false);
        component.getPrgCompletingRegistration().setVisible(false);
        // Makes the reply visible to the next panel's `readSettings`.
        wiz.putProperty("result", result);
    }
}
