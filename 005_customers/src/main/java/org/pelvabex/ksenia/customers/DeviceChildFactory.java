/*
 * Builds the device nodes under one customer in the customer tree. It loads that customer's
 * devices, sorts them by name, and keeps those that match the list's filter text.
 */
package org.pelvabex.ksenia.customers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.DevicesDataModel;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

class DeviceChildFactory extends ChildFactory<Devices> {

    private List<Devices> _resultList;
    private final Customers customer;

    public DeviceChildFactory(Customers customer) {
        this.customer = customer;
    }

    @Override
    protected boolean createKeys(List<Devices> toPopulate) {

        // The list returned by DevicesDataModel is kept in a field and sorted in place.
        _resultList = DevicesDataModel.getDefault().getDevicesListOnly(customer);
        Comparator comparator = new Comparator<Devices>() {

            @Override
            public int compare(Devices o1, Devices o2) {
                // A plain String compareTo is case-sensitive, so "Zeta" sorts before "alpha".
                return o1.getName().compareTo(o2.getName());
            }
        };

        Collections.sort(_resultList, comparator);


        for (Devices c : _resultList) {
            // The match ignores case. If the customer's name contains the filter, every one of its
            // devices is kept; otherwise only devices whose own name contains it are. For filter
            // "ro", customer "Bianchi" with devices "Router" and "Cam" keeps only "Router". An
            // empty filter keeps every device.
            if (customer.getName().toUpperCase().contains(CustomerListViewTopComponent.getDefault().getTxtFilter().getText().toUpperCase()) ||
                    c.getName().toUpperCase().contains(CustomerListViewTopComponent.getDefault().getTxtFilter().getText().toUpperCase())) {
                toPopulate.add(c);
            }
        }

        // True tells ChildFactory that the key list is complete, so it does not call createKeys
        // again for more.
        return true;
    }

    @Override
    protected Node createNodeForKey(Devices key) {
        return new DeviceNode(key);
    }
}
