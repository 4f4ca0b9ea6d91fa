/*
 * Builds the keys and nodes for the customer list tree. createKeys loads every customer from
 * CustomersDataModel and, when a "userMail" preference is stored, reports the customer count to
 * the RegistrazioneUtente SOAP service. It then sorts by name or by customer code, following a
 * preference, and keeps only the customers that pass the list view's filter text. createNodeForKey
 * picks the node class from each customer's device count.
 */
package org.pelvabex.ksenia.customers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;

import org.pelvabex.ksenia.common.KseniaDeltaCommerceSecurityTokenHTTPHandler;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.DevicesDataModel;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;
import org.openide.util.NbPreferences;

import org.pelvabex.ksenia.welcome.registrationwizard.ws.RegistrazioneUtente;
import org.pelvabex.ksenia.welcome.registrationwizard.ws.RegistrazioneUtenteSoap;

public class CustomerChildFactory extends ChildFactory<Customers>
{
    /**
     * The list comes from CustomersDataModel.getCustomers() and is reordered in place by
     * Collections.sort below.
     */
    private List<Customers> _resultList;
    @Override
    protected boolean createKeys(List<Customers> list)
    {
        
        _resultList = CustomersDataModel.getDefault().getCustomers();
        String userMail;
        // Null when the preference was never stored, which skips the web service call.
        userMail = NbPreferences.forModule(CustomerChildFactory.class).get("userMail", null);
        if (userMail!=null)
        {
            try 
            { 
                // The reported number is every customer loaded, counted before the text filter is
                // applied.
                int number = _resultList.size();
                String email = userMail;
                RegistrazioneUtente service = new RegistrazioneUtente();
                RegistrazioneUtenteSoap port = service.getRegistrazioneUtenteSoap12();
                
                BindingProvider bp = (BindingProvider)port;
                Binding binding = bp.getBinding();
                // getHandlerChain may give null here, so a new list is made. The chain is written
                // back with setHandlerChain so that the security-token handler takes part in the
                // call.
                List hchain = binding.getHandlerChain();
                if (hchain == null)
                {
                    hchain = new ArrayList();
                }
                hchain.add(new KseniaDeltaCommerceSecurityTokenHTTPHandler());
                binding.setHandlerChain(hchain);            
                
                // The result is only printed. Any exception from the call is caught and ignored,
                // so the list is still built when the service cannot be reached.
                java.lang.String result = port.aggiornaNumeroInstallazioni(number, email);
                System.out.println("Result = "+result);
            } 
            catch (Exception ex) 
            {
                //TODO handle custom exceptions here
            }             
            
        }
        Comparator comparator = null;
        // Defaults to true, so sorting by name applies until the "Sorting by names" preference is
        // set to false.
        if (NbPreferences.forModule(CustomerListViewTopComponent.class).getBoolean("Sorting by names", true))
        {
            comparator = new Comparator<Customers>() {
            @Override
            public int compare(Customers o1, Customers o2) {
                return o1.getName().compareTo(o2.getName());
                }
            };
        }
        else
        {
            comparator = new Comparator<Customers>() {
            @Override
            public int compare(Customers o1, Customers o2) {
                return o1.getCustomercode().compareTo(o2.getCustomercode());
                }
            };
        }
        Collections.sort(_resultList, comparator);
        for (Customers c : _resultList)
        {
            List<Devices> devs = DevicesDataModel.getDefault().getDevicesListOnly(c);
            // An empty filter keeps every customer. Otherwise both sides are upper-cased, so the
            // filter "ros" matches the name "Rossi".
            if ((CustomerListViewTopComponent.getDefault().getTxtFilter().getText().isEmpty()) || (c.getName().toUpperCase().contains(CustomerListViewTopComponent.getDefault().getTxtFilter().getText().toUpperCase())))
            {
                list.add(c);
            }
            else
            {
                // Devices are searched only when the name did not match. The break adds the
                // customer once even if several device names match.
                for (Devices dev : devs)
                {
                    if (dev.getName().toUpperCase().contains(CustomerListViewTopComponent.getDefault().getTxtFilter().getText().toUpperCase()))
                    {
                        list.add(c);
                        break;
                    }
                }
            }
        }
        // Returning true tells ChildFactory that the key list is complete.
        return true;
    }

    @Override
    protected Node createNodeForKey(Customers t)
    {
        int count = DevicesDataModel.getDefault().getDevicesCount(t);
        Node result = null;
        // A customer with 0 or 1 device gets a plain CustomerNode, and one with 3 devices gets a
        // CustomerWithChildrenNode.
        if (count <= 1)
        {
            result = new CustomerNode(t);
        }
        else
        {
            result = new CustomerWithChildrenNode(t);
        }
        return result;
    }
    
    
}
