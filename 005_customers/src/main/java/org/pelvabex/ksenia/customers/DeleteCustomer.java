/*
 * Deletes the customers selected in the customer list after a Yes/No confirmation, then refreshes
 * the list. The prompt names a single customer directly; for several it lists one name per line,
 * so "A", "B" and "C" give the deletion header, then "\nA\nB\nC", then the are-you-sure line. If
 * the loaded device in CustomerManager belongs to a deleted customer, every open CustomerManager
 * is closed.
 */
package org.pelvabex.ksenia.customers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.database.entities.Customers;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public final class DeleteCustomer implements ActionListener {

    public void actionPerformed(ActionEvent e) {
        ArrayList<Node> nodes = new ArrayList<Node>(Arrays.asList(CustomerListViewTopComponent.getSelectedCustomer()));
        String theMessage = new String();
        
        if (nodes.size() == 1) {
            Node n = nodes.get(0);
            theMessage = NbBundle.getMessage(DeleteCustomer.class, "MSG_Confirm_Single_Deletion", n.getLookup().lookup(Customers.class).getName());
            theMessage += "\n" + NbBundle.getMessage(DeleteCustomer.class, "MSG_AreYouSure");
        } else {
            theMessage = NbBundle.getMessage(DeleteCustomer.class, "MSG_Confirm_Deletion");
            Iterator it = nodes.iterator();
            while (it.hasNext()) {
                Node n = (Node) it.next();
                theMessage += "\n" + n.getLookup().lookup(Customers.class).getName();
            }
            theMessage += "\n" + NbBundle.getMessage(DeleteCustomer.class, "MSG_AreYouSure");
        }
        
        // With an empty selection the message is still built, but no dialog appears and nothing is
        // deleted.
        if (nodes.size() > 0) {
            NotifyDescriptor desc = new NotifyDescriptor.Confirmation(theMessage, NbBundle.getMessage(DeleteCustomer.class, "CPT_Confirm_Deletion"));
            if (DialogDisplayer.getDefault().notify(desc) == NotifyDescriptor.YES_OPTION) {
                try {
                    // Deletions run one at a time. An SQLException stops the loop, so earlier
                    // customers stay deleted and the list is not refreshed.
                    for(Node n : nodes) {
                        Customers cust = n.getLookup().lookup(Customers.class);
                        CustomersDataModel.getDefault().deleteCustomer(cust);

                        if (CustomerManager.getLoadedDevice() != null &&
                                Objects.equals(CustomerManager.getLoadedDevice().getData().getCustomersIDcustomers().getIDcustomers(), cust.getIDcustomers())) {
                            // Every open manager is closed, not only the one for this customer,
                            // after its scene's modified flag is cleared.
                            for(CustomerManager cm : CustomerManager._alreadyOpen.values()) {
                                cm.getScene().setModified(false);
                                cm.close();
                            }
                        }
                    }
                    CustomerListViewTopComponent.RefreshNodes();
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
