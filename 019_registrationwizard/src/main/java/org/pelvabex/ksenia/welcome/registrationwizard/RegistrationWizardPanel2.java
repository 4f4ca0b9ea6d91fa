/*
 * Collects and checks the email and password fields, re-validating on every edit. In login mode it
 * checks the credentials against a login web service before the wizard moves on. readSettings
 * stores the descriptor and attaches document listeners, and each edit then recomputes validity
 * and the wizard's error message. prepareValidation, validate and finishValidation run around the
 * remote call, and storeSettings detaches the listeners and saves the entered values. The "action"
 * property set by the first panel selects the mode throughout, and the "result" property written
 * by validate is what the iterator reads to block going back.
 */
package org.pelvabex.ksenia.welcome.registrationwizard;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import login.webservice.ArrayOfString;
import login.webservice.LoginUtente;
import login.webservice.LoginUtenteSoap;

import org.pelvabex.ksenia.customers.CustomerChildFactory;
import org.pelvabex.ksenia.welcome.registrationwizard.ws.Utente;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * Second panel: email, confirmation email and password. Under the "login" action the confirmation
 * field is hidden and skipped, and validate calls the login web service. Otherwise it stores
 * a Utente.
 */
public class RegistrationWizardPanel2 implements WizardDescriptor.ExtendedAsynchronousValidatingPanel<WizardDescriptor>, DocumentListener {

    /**
     * Created by getComponent; readSettings and the other methods use the field directly after
     * that.
     */
    private RegistrationVisualPanel2 component;
    
    public RegistrationWizardPanel2() {}

    // The visual component is created lazily, on first use.
    public RegistrationVisualPanel2 getComponent() {
        if (component == null) {
            component = new RegistrationVisualPanel2();
        }
        return component;
    }
    
    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }
    
    /**
     * Updated only by document edits and starting false, so validate rejects a visit where nothing
     * was typed.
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
    
    private final Pattern emailPattern = Pattern.compile("\\w+([-+.']\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"); //$NON-NLS-1$
    
    public void readSettings(WizardDescriptor wiz) {
        // Kept for doValidation, validate and prepareValidation, which all read "action" from it,
        // so they must run after this call.
        this.wiz = wiz; 
        component.getTxtEMail().getDocument().addDocumentListener(this);
        component.getTxtConfermaEMail().getDocument().addDocumentListener(this);
        component.getPswPassword().getDocument().addDocumentListener(this);
        
        if (wiz.getProperty("action").equals("login")) {
            getComponent().getTxtConfermaEMail().setVisible(false);
            getComponent().getLblConfermaEMail().setVisible(false);
        } else {
            getComponent().getTxtConfermaEMail().setVisible(true);
            getComponent().getLblConfermaEMail().setVisible(true);
        }
    }
    public void storeSettings(WizardDescriptor wiz) {
        // Detaching here pairs with readSettings, so a return visit does not register the panel
        // twice on each document.
        component.getTxtEMail().getDocument().removeDocumentListener(this);
        component.getTxtConfermaEMail().getDocument().removeDocumentListener(this);
        component.getPswPassword().getDocument().removeDocumentListener(this);
        
        // The email is saved to the module preferences under "userMail" in both modes.
        NbPreferences.forModule(CustomerChildFactory.class).put("userMail", component.getTxtEMail().getText());  //$NON-NLS-1$
        
        boolean isLogin = wiz.getProperty("action").equals("login"); //$NON-NLS-1$
        // Only registration passes a Utente holding the email and password on to later panels, as
        // "utente".
        if (!isLogin) {
            Utente utente = new Utente();
            utente.setEmail(component.getTxtEMail().getText());
            utente.setPassword(new String(component.getPswPassword().getPassword()));
            wiz.putProperty("utente", utente);
        }
    }
    
    private WizardDescriptor wiz;
    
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

    public void validate() throws WizardValidationException {
        // Stops Next when the fields have not passed doValidation; this message is fixed rather
        // than taken from the bundle.
        if (!isValid) {
            throw new WizardValidationException(null, "Errore", null); 
        }
        if (wiz.getProperty("action").equals("login")) { //$NON-NLS-1$
            try {
                // The language code sent to the service is always "it".
                String codiceLingua = "it"; //$NON-NLS-1$
                String email = component.getTxtEMail().getText();
                String pwd = new String(component.getPswPassword().getPassword());
                LoginUtente service = new LoginUtente();
                LoginUtenteSoap port = service.getLoginUtenteSoap12();
                ArrayOfString result = port.login(codiceLingua, email, pwd);
                // "OK" only when the first returned string is exactly "Login OK"; anything else
                // gives "KO". An "OK" result blocks going back in the iterator. If the call
                // throws, "result" is "KO" as well.
                wiz.putProperty("result", result.getString().get(0).equals("Login OK") ? "OK" : "KO");
            } catch (Exception ex) {
                ex.printStackTrace();
                wiz.putProperty("result", "KO");
            }
        }
    }
    
    private boolean doValidation() {
        
        // The email pattern is checked in both modes; the mode only decides whether the
        // confirmation field counts.
        boolean validEMailPattern = component.getTxtEMail().getText().matches(emailPattern.pattern()); 
        boolean validMandatory;
        boolean validConfirmationEmailPattern;
        boolean validEmailMatches;

        if (wiz.getProperty("action").equals("login")) {
            // In login mode the confirmation checks are forced true, so the hidden confirmation
            // field never blocks the panel.
            validMandatory = component.getTxtEMail().getText().length() > 0 && 
                    component.getPswPassword().getPassword().length > 0;
            validConfirmationEmailPattern = true;
            validEmailMatches = true;
        } else {
            validMandatory = component.getTxtEMail().getText().length() > 0 && 
                    component.getTxtConfermaEMail().getText().length() > 0 &&
                    component.getPswPassword().getPassword().length > 0;
            validEmailMatches = component.getTxtEMail().getText().equals(component.getTxtConfermaEMail().getText());
            validConfirmationEmailPattern = component.getTxtConfermaEMail().getText().matches(emailPattern.pattern());
        }
        
        boolean valid = validMandatory && validEMailPattern && validConfirmationEmailPattern && validEmailMatches;
        
        // Only the first failing check is reported, in the order mandatory, email pattern,
        // confirmation pattern, match. For example, an empty password with a malformed email
        // reports only the mandatory message.
        if (!valid) {                        
            if (!validMandatory) {
                wiz.putProperty("WizardPanel_errorMessage", NbBundle.getMessage(RegistrationWizardPanel2.class, "Validation.Mandatory"));                                               
            } else 
            if (!validEMailPattern) {
                wiz.putProperty("WizardPanel_errorMessage", NbBundle.getMessage(RegistrationWizardPanel2.class, "Validation.EmailPattern")); 
            } else if (!validConfirmationEmailPattern) {
                wiz.putProperty("WizardPanel_errorMessage", NbBundle.getMessage(RegistrationWizardPanel2.class, "Validation.ConfirmationEmailPattern")); 
            } else if (!validEmailMatches) {
                wiz.putProperty("WizardPanel_errorMessage", NbBundle.getMessage(RegistrationWizardPanel2.class, "Validation.EmailMatches")); 
            }
        }
        else {
            // A null message clears any earlier error shown by the wizard.
            wiz.putProperty("WizardPanel_errorMessage", null);            
        }
        return valid;
    }

    public void prepareValidation() {
        // Progress is shown only in login mode, the only mode whose validate contacts a service.
        boolean login = wiz.getProperty("action").equals("login"); //$NON-NLS-1$
        if (login) {
            component.getLblContactingSite().setVisible(true);
            component.getPrgContactingSite().setIndeterminate(true);
            component.getPrgContactingSite().setVisible(true);
        }
    }

    public void finishValidation() {
        // Hides both in either mode, undoing prepareValidation.
        component.getLblContactingSite().setVisible(false);
        component.getPrgContactingSite().setVisible(false);
    }
}
