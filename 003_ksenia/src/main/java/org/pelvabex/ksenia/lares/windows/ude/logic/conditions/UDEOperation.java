/*
 * Binary node of a condition tree: two UDEToken inputs joined by an integer operator code, plus an
 * output, a timer index and a timer value that are set after construction. An input can be a
 * microevent token that wraps another operation, so toString and the tokens' toExpressionString
 * recurse down the tree.
 */
package org.pelvabex.ksenia.lares.windows.ude.logic.conditions;

import org.pelvabex.ksenia.lares.windows.ude.logic.UDEToken;

public class UDEOperation {

    /**
     * Public and mutable threshold that UDEEventCondition.isSpot reads; changing it changes spot
     * checks wherever the value is read.
     */
    public static int UDE_FIRST_SPOT_EVENT = -1;
    
	private UDEToken input1, input2;
	private int output;
	private int operatore;
	private int timerIndex;
	/**
	 * output, timerIndex and timerValue stay 0 until their setters run, because the constructor
	 * leaves them untouched.
	 */
	private int timerValue;

	public UDEOperation(UDEToken input1, UDEToken input2, int Operatore) {
		this.input1 = input1;
		this.input2 = input2;
		this.operatore = Operatore;
	}

	public UDEToken getInput1() {
		return input1;
	}

	public void setInput1(UDEToken input1) {
		this.input1 = input1;
	}

	public UDEToken getInput2() {
		return input2;
	}

	public void setInput2(UDEToken input2) {
		this.input2 = input2;
	}

	public int getOutput() {
		return output;
	}

	public void setOutput(int output) {
		this.output = output;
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

	public int getOperatore() {
		return operatore;
	}

	public void setOperatore(int operatore) {
		this.operatore = operatore;
	}

    @Override
    public String toString() {
        String result = input1.toExpressionString();
        // Example: input1 " 5 ", code 2, timerValue 10 and input2 " 7 " give " 5  AND IN 10s  7 ";
        // a code outside 0 to 2 adds no operator text.
        switch(operatore) {
            case 0: result += " AND ";break;
            case 1: result += " OR ";break;
            case 2: result += " AND IN "+String.valueOf(timerValue)+"s ";break;
        }
        result += input2.toExpressionString();
        return(result);
    }
	
	
}
