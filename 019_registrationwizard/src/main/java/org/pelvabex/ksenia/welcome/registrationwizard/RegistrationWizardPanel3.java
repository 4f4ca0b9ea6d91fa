/*
 * Collects a user's name, company and address details, checks them against the selected country's
 * patterns, and writes them into the shared `Utente` held in the wizard property "utente".
 * `readSettings` loads the country list from "CountriesModel" and attaches listeners to the ten
 * text fields and the country combo. Each edit or selection reruns `doValidation`, which sets the
 * wizard's error message and updates `isValid`, notifying change listeners only when validity
 * flips. `storeSettings` detaches those listeners and copies every field into the `Utente`.
 * `getComponent` must have created the visual panel before `readSettings` runs, because
 * `readSettings` and the later calls use `component` directly.
 */
package org.pelvabex.ksenia.welcome.registrationwizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.welcome.registrationwizard.ws.Nazione;
import org.pelvabex.ksenia.welcome.registrationwizard.ws.Utente;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class RegistrationWizardPanel3 implements WizardDescriptor.ValidatingPanel<WizardDescriptor>, DocumentListener {
    private RegistrationVisualPanel3 component;
    private Utente utente;
    /**
     * Guarded by its own monitor because the wizard can add or remove listeners from any thread;
     * `fireChangeEvent` notifies from a copy of the set.
     */
    private final Set<ChangeListener> listeners = new HashSet<ChangeListener>(1);
    /**
     * Starts false and is changed only by `setValid`; `readSettings` does not revalidate, so a
     * revisited panel keeps the result of its last edit.
     */
    private boolean isValid;
    private WizardDescriptor wiz;
    private ArrayList<Nazione> dataModel = null;
    /**
     * A country change must rerun validation because the VAT, province and postcode patterns come
     * from the selected `Nazione`. It is held in a field so `storeSettings` can remove the same
     * instance it added.
     */
    private final ActionListener nazioneListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            change();
        }
    };
    
    public RegistrationVisualPanel3 getComponent() {
        if (component == null) {
            component = new RegistrationVisualPanel3();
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
            // The set is copied under the lock and iterated outside it, so a listener that adds or
            // removes listeners while being notified neither alters the loop nor runs while the
            // lock is held.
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

    /**
     * Fires only on a real transition. For example, typing a further character into an already
     * valid form leaves `isValid` true and notifies nobody.
     */
    private void setValid(boolean val) {
        if (isValid != val) {
            isValid = val;
            fireChangeEvent();
        }
    }

    // You can use a settings object to keep track of state. Normally the
    // settings object will be the WizardDescriptor, so you can use
    // WizardDescriptor.getProperty & putProperty to store information entered
    // by the user.
    public void readSettings(WizardDescriptor wiz) {
        // Kept so `doValidation`, which runs later from listener callbacks, can write the error
        // message property.
        this.wiz = wiz;
        
        // Expects an `ArrayList<Nazione>` placed under "CountriesModel" before this panel is
        // shown; the cast is unchecked.
        dataModel = (ArrayList<Nazione>)wiz.getProperty("CountriesModel");
        // A fresh `DefaultComboBoxModel` built from a non-empty array selects its first element,
        // so each visit starts with the first country rather than the one chosen before.
        component.getCmbNazione().setModel(new DefaultComboBoxModel(dataModel.toArray(new Nazione[0])));
        component.getCmbNazione().addActionListener(nazioneListener);
   
        // Each of these ten additions is paired with a removal in `storeSettings`, so going back
        // and forward attaches exactly one listener per document.
        component.getTxtNome().getDocument().addDocumentListener(this);
        component.getTxtCognome().getDocument().addDocumentListener(this);
        component.getTxtRagioneSociale().getDocument().addDocumentListener(this);
        component.getTxtPartitaIVA().getDocument().addDocumentListener(this);
        component.getTxtComune().getDocument().addDocumentListener(this);
        component.getTxtProvincia().getDocument().addDocumentListener(this);
        component.getTxtIndirizzo().getDocument().addDocumentListener(this);
        component.getTxtNumeroCivico().getDocument().addDocumentListener(this);
        component.getTxtCAP().getDocument().addDocumentListener(this);
        component.getTxtTelefono().getDocument().addDocumentListener(this);
        
        // This is the same `Utente` object that `storeSettings` fills in and puts back under the
        // same key.
        utente = (Utente) wiz.getProperty("utente");       
    }

    public void storeSettings(WizardDescriptor wiz) {
        // use wiz.putProperty to remember current panel state
         component.getTxtNome().getDocument().removeDocumentListener(this);
         component.getTxtCognome().getDocument().removeDocumentListener(this);
         component.getTxtRagioneSociale().getDocument().removeDocumentListener(this);
         component.getTxtPartitaIVA().getDocument().removeDocumentListener(this);
         component.getTxtComune().getDocument().removeDocumentListener(this);
         component.getTxtProvincia().getDocument().removeDocumentListener(this);
         component.getTxtIndirizzo().getDocument().removeDocumentListener(this);
         component.getTxtNumeroCivico().getDocument().removeDocumentListener(this);
         component.getTxtCAP().getDocument().removeDocumentListener(this);
         component.getTxtTelefono().getDocument().removeDocumentListener(this);
         component.getCmbNazione().removeActionListener(nazioneListener);

         // Text is copied as typed, with no trimming, matching what `doValidation` checked.
         utente.setNome(component.getTxtNome().getText());
         utente.setCognome(component.getTxtCognome().getText());
         utente.setRagioneSociale(component.getTxtRagioneSociale().getText());
         // Only the id of the selected `Nazione` is stored; the cast assumes a country is
         // selected.
         utente.setIdNazione(((Nazione)component.getCmbNazione().getSelectedItem()).getId());
         utente.setPartitaIva(component.getTxtPartitaIVA().getText());
         utente.setComune(component.getTxtComune().getText());
         utente.setProvincia(component.getTxtProvincia().getText());
         utente.setIndirizzo(component.getTxtIndirizzo().getText());
         utente.setNumeroCivico(component.getTxtNumeroCivico().getText());
         utente.setCap(component.getTxtCAP().getText());
         utente.setTelefono(component.getTxtTelefono().getText());
        
         wiz.putProperty("utente", utente);
    }

    private boolean doValidation() {
        Nazione nazione = (Nazione)component.getCmbNazione().getSelectedItem();
        
        // Only emptiness is checked here, so a field holding just spaces passes this test and is
        // left to the pattern checks that exist for three of the fields.
        boolean validMandatory = (component.getTxtNome().getText().length() > 0
                                  && component.getTxtCognome().getText().length() > 0
                                  && component.getTxtRagioneSociale().getText().length() > 0
                                  && component.getTxtPartitaIVA().getText().length() > 0
                                  && component.getTxtComune().getText().length() > 0
                                  && component.getTxtProvincia().getText().length() > 0
                                  && component.getTxtIndirizzo().getText().length() > 0
                                  && component.getTxtNumeroCivico().getText().length() > 0
                                  && component.getTxtCAP().getText().length() > 0
                                  && component.getTxtTelefono().getText().length() > 0);
        
        // `String.matches` requires the whole text to match the country's pattern, not just a
        // substring. The pattern source is recompiled on every keystroke.
        boolean validPartitaIVA = component.getTxtPartitaIVA().getText().matches(nazione.getRegexPartitaIva().pattern()); 
        boolean validProvincia = component.getTxtProvincia().getText().matches(nazione.getRegexProvincia().pattern());
        boolean validCAP = component.getTxtCAP().getText().matches(nazione.getRegexCap().pattern());
        
        boolean valid = validMandatory && validPartitaIVA && validProvincia && validCAP;
        
        // Only one message is shown, chosen in priority order: missing fields first, then VAT
        // number, then province (under the "Validation.Country" key), then postcode. For example,
        // an empty name together with a bad postcode reports only the mandatory-field message.
        if (!valid) {
            if (!validMandatory) {
                wiz.putProperty("WizardPanel_errorMessage", NbBundle.getMessage(RegistrationWizardPanel3.class, "Validation.Mandatory"));
            }
            else {
                if (!validPartitaIVA) {
                    wiz.putProperty("WizardPanel_errorMessage", NbBundle.getMessage(RegistrationWizardPanel3.class, "Validation.VAT"));
                }
                else {
                    if (!validProvincia) {
                        wiz.putProperty("WizardPanel_errorMessage", NbBundle.getMessage(RegistrationWizardPanel3.class, "Validation.Country"));
                    }
                    else {
                        if (!validCAP) {
                            wiz.putProperty("WizardPanel_errorMessage", NbBundle.getMessage(RegistrationWizardPanel3.class, "Validation.ZIP"));
                        }
                    }
                }
            }
        }
        else {
            // A null message clears any error the wizard was showing.
            wiz.putProperty("WizardPanel_errorMessage", null);
        }
        
        return valid;
    }

    public void validate() throws WizardValidationException {
        // Uses the cached flag instead of validating again, so the result is whatever the last
        // listener-driven validation produced.
        if (!isValid) {
            // isValid did not hold
            throw new WizardValidationException(null, "Errore", null);
        }
    }
}
