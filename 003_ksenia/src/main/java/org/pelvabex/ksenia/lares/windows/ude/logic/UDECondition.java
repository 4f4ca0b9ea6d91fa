/*
 * Mutable holder for one UDE condition: its kind, value, timer index and timer value. Setters
 * check nothing, and until they are called the type is null and the three ints are 0.
 */
package org.pelvabex.ksenia.lares.windows.ude.logic;

public class UDECondition {
    
    private UDEConstants.CONDITION_TYPE type;
    
    private int value;
    
    private int timerIndex;
    
    private int timerValue;

    public UDEConstants.CONDITION_TYPE getType() {
        return type;
    }

    public void setType(UDEConstants.CONDITION_TYPE type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getTimerIndex() {
        return timerIndex;
    }

    public void setTimerIndex(int timerIndex) {
        this.timerIndex = timerIndex;
    }

    public int getTimerValue() {
        return timerValue;
    }

    public void setTimerValue(int timerValue) {
        this.timerValue = timerValue;
    }
    
}
