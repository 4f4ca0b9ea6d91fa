/*
 * Condition kinds, operator codes that UDEHelper matches when describing operators, and the 4 by 4
 * limits that size UDEMatrix.
 */
package org.pelvabex.ksenia.lares.windows.ude.logic;

public class UDEConstants {
    
    public enum CONDITION_TYPE {
        INTERNAL_EVENT,
        MICROEVENT,
        TIMED_STATE,
        NO_CONDITION
    }
    
    public static final int OPERATOR_AND=0;
    public static final int OPERATOR_AND_TIMER=2;
    public static final int OPERATOR_OR=1;
    
    public static final int MAX_UDE_AND_CONDITIONS = 4;
    
    public static final int MAX_UDE_OR_ROWS = 4;
    
}
