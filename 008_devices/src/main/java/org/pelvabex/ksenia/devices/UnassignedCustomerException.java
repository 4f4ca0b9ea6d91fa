package org.pelvabex.ksenia.devices;

/**
 * Exception to be thrown when an operation to databases is cast without having previously assigned a customer data structure.
 *
 */
public class UnassignedCustomerException extends Exception {
}
