/*
 * Contract for UDE expression elements: value, condition kind, expression text and spot flag.
 */
package org.pelvabex.ksenia.lares.windows.ude.logic;

public interface UDEToken {

    public abstract int getValue();

    public abstract UDEConstants.CONDITION_TYPE getType();

    public abstract String toExpressionString();

    public abstract boolean isSpot();
    
}
