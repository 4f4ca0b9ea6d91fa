package org.pelvabex.ksenia.customers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.pelvabex.ksenia.customers.wizard.NewCustomerWizardAction;

/**
 * Starts the customer wizard for a new customer.
 */
public final class NewCustomer implements ActionListener {

    public void actionPerformed(ActionEvent e) {
        NewCustomerWizardAction.getDefault(null, false).performAction();
    }
}
