package org.pelvabex.ksenia.devices.general;

/**
 * Holds a boolean authenticated state that callers can both query and set.
 */
public interface Authenticable {

    public boolean isAuthenticated();

    public void setAuthentication(boolean flag);
}
