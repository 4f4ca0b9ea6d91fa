/*
 * Opens NewCustomerWizardAction on the Customers entity of the first node selected in the customer
 * list, passing true where the new-customer action passes false.
 */
package org.pelvabex.ksenia.customers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.pelvabex.ksenia.customers.wizard.NewCustomerWizardAction;
import org.pelvabex.ksenia.database.entities.Customers;
import org.openide.nodes.Node;

/**
 * Starts the customer wizard on the customer selected in the list.
 */
public final class EditCustomer implements ActionListener {

    public void actionPerformed(ActionEvent e) {
        Node[] nodes = CustomerListViewTopComponent.getSelectedCustomer();
        // With no selection nothing happens, and with several selected only the first node is
        // used.
        if (nodes.length > 0) {
            NewCustomerWizardAction.getDefault(nodes[0].getLookup().lookup(Customers.class), true).performAction();
        }
    }
}
