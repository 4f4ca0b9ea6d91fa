/*
 * Checked exception whose getMessage returns the text given to the constructor, or "Unknown" after
 * the no-argument constructor.
 */
package org.pelvabex.ksenia.communication;

public class ProtocolInterruptedException extends Exception {
    private String _cause;

    public ProtocolInterruptedException(String message) {
        super(message);
        _cause=message;
    }

    public ProtocolInterruptedException () {
        _cause = "Unknown";
    }

    @Override
    public String getMessage () {
        return _cause;
    }
}
