/*
 * Builds the profile step's form and hands its components out unwrapped. The constructor fills
 * both combos from bundle keys formed as a prefix plus the item id, lays out one inherited row per
 * component, and keeps the label that row() returns for the progress bar. That label and the bar
 * start hidden, and the getters return the same component objects the form shows, so the caller
 * reads the user's entries from them and can show the progress row later.
 */
package org.pelvabex.ksenia.welcome.registrationwizard;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

import org.pelvabex.ksenia.welcome.registrationwizard.ws.NumeroImpianti;
import org.pelvabex.ksenia.welcome.registrationwizard.ws.TipologiaProfessionale;
import org.openide.util.NbBundle;

/**
 * Fourth step: mobile number, professional profile, suppliers and the newsletter consent. The
 * profile ids (1 to 6) are the ones Utente.setTipologiaProfessionale documents.
 */
public class RegistrationVisualPanel4 extends RegistrationForm {

    private final JTextField txtCellulare = new JTextField();
    private final JComboBox cmbTipologia = new JComboBox();
    private final JComboBox cmbNumeroImpianti = new JComboBox();
    private final JTextField txtSensori = new JTextField();
    private final JTextField txtComunicatori = new JTextField();
    private final JTextField txtSirene = new JTextField();
    private final JTextField txtCentrali = new JTextField();
    /**
     * The check box text comes from the bundle when the field is initialised, so row(null,
     * chbOfferte) can add it without a label of its own.
     */
    private final JCheckBox chbOfferte = new JCheckBox(NbBundle.getMessage(RegistrationVisualPanel4.class, "Lbl.Offerte"));
    private final JProgressBar prgCompletingRegistration = new JProgressBar();
    /**
     * Not created here: it is the label row() returns for the progress bar, assigned once in the
     * constructor.
     */
    private final JLabel lblCompletingRegistration;

    public RegistrationVisualPanel4() {
        super("Step.Profile");
        // Items go in by ascending id, so combo index equals id minus one: index 2 holds id 3,
        // label key "Tipologia.3". A missing key makes NbBundle.getMessage throw and the form is
        // not built.
        for (int i = 1; i <= 6; i++) {
            cmbTipologia.addItem(new TipologiaProfessionale(i, NbBundle.getMessage(RegistrationVisualPanel4.class, "Tipologia." + i)));
        }
        // Five items, ids 0 to 4, so here the combo index equals the id.
        for (int i = 0; i <= 4; i++) {
            cmbNumeroImpianti.addItem(new NumeroImpianti(i, NbBundle.getMessage(RegistrationVisualPanel4.class, "NumeroImpianti." + i)));
        }
        row("Lbl.Cellulare", txtCellulare);
        row("Lbl.Tipologia", cmbTipologia);
        row("Lbl.NumeroImpianti", cmbNumeroImpianti);
        row("Lbl.Sensori", txtSensori);
        row("Lbl.Comunicatori", txtComunicatori);
        row("Lbl.Sirene", txtSirene);
        row("Lbl.Centrali", txtCentrali);
        // No label key: the check box shows its own text.
        row(null, chbOfferte);
        // The returned label is kept so it can be hidden and shown together with the bar.
        lblCompletingRegistration = row("Lbl.CompletingRegistration", prgCompletingRegistration);
        // Both stay hidden until a caller sets them visible. Showing only one leaves the row half
        // drawn.
        lblCompletingRegistration.setVisible(false);
        prgCompletingRegistration.setVisible(false);
    }

    public JTextField getTxtCellulare() {
        return txtCellulare;
    }

    public JComboBox getCmbTipologia() {
        return cmbTipologia;
    }

    public JComboBox getCmbNumeroImpianti() {
        return cmbNumeroImpianti;
    }

    public JTextField getTxtSensori() {
        return txtSensori;
    }

    public JTextField getTxtComunicatori() {
        return txtComunicatori;
    }

    public JTextField getTxtSirene() {
        return txtSirene;
    }

    public JTextField getTxtCentrali() {
        return txtCentrali;
    }

    public JCheckBox getChbOfferte() {
        return chbOfferte;
    }

    public JLabel getLblCompletingRegistration() {
        return lblCompletingRegistration;
    }

    public JProgressBar getPrgCompletingRegistration() {
        return prgCompletingRegistration;
    }
}
