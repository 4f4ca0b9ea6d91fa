/*
 * Checked exception type that declares nothing beyond what Exception provides.
 */
package org.pelvabex.ksenia.devices;

public class UnassignedDeviceException extends Exception {
}
