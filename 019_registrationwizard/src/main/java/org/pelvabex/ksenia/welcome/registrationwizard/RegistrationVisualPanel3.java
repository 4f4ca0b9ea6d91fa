/*
 * Lays out the data step as eleven labelled RegistrationForm rows, each field kept in a final
 * field and exposed through its own getter. Nothing here fills the fields or gives the country
 * combo box any items, so they all start empty.
 */
package org.pelvabex.ksenia.welcome.registrationwizard;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Third step: personal, company and address data; the country list comes from the service.
 */
public class RegistrationVisualPanel3 extends RegistrationForm {

    private final JTextField txtNome = new JTextField();
    private final JTextField txtCognome = new JTextField();
    private final JTextField txtRagioneSociale = new JTextField();
    /**
     * Raw JComboBox with no model or items set here; whatever fills it must do so after
     * construction.
     */
    private final JComboBox cmbNazione = new JComboBox();
    private final JTextField txtPartitaIVA = new JTextField();
    private final JTextField txtComune = new JTextField();
    private final JTextField txtProvincia = new JTextField();
    private final JTextField txtIndirizzo = new JTextField();
    private final JTextField txtNumeroCivico = new JTextField();
    private final JTextField txtCAP = new JTextField();
    private final JTextField txtTelefono = new JTextField();

    public RegistrationVisualPanel3() {
        super("Step.Data");
        // Each row call takes the next grid row, so the order of these calls is the top-to-bottom
        // order on screen.
        row("Lbl.Nome", txtNome);
        row("Lbl.Cognome", txtCognome);
        row("Lbl.RagioneSociale", txtRagioneSociale);
        row("Lbl.Nazione", cmbNazione);
        row("Lbl.PartitaIVA", txtPartitaIVA);
        row("Lbl.Comune", txtComune);
        row("Lbl.Provincia", txtProvincia);
        row("Lbl.Indirizzo", txtIndirizzo);
        row("Lbl.NumeroCivico", txtNumeroCivico);
        row("Lbl.CAP", txtCAP);
        row("Lbl.Telefono", txtTelefono);
    }

    public JTextField getTxtNome() {
        return txtNome;
    }

    public JTextField getTxtCognome() {
        return txtCognome;
    }

    public JTextField getTxtRagioneSociale() {
        return txtRagioneSociale;
    }

    public JComboBox getCmbNazione() {
        return cmbNazione;
    }

    public JTextField getTxtPartitaIVA() {
        return txtPartitaIVA;
    }

    public JTextField getTxtComune() {
        return txtComune;
    }

    public JTextField getTxtProvincia() {
        return txtProvincia;
    }

    public JTextField getTxtIndirizzo() {
        return txtIndirizzo;
    }

    public JTextField getTxtNumeroCivico() {
        return txtNumeroCivico;
    }

    public JTextField getTxtCAP() {
        return txtCAP;
    }

    public JTextField getTxtTelefono() {
        return txtTelefono;
    }
}
