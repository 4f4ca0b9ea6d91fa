package org.pelvabex.ksenia.common;

import org.openide.util.actions.CallableSystemAction;

/**
 * Service (META-INF/services) that hands out a shared action whose property changes every open
 * customer manager listens to.
 */
public interface GlobalPropertyListenerProvider {

    /**
     * Listeners only hear each other's changes when all callers get the same action.
     */
    CallableSystemAction getInstance();
}
