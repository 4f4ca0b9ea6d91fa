/*
 * Condition token that stands for a nested operation. It wraps a UDEOperation, and the two inputs
 * of that operation give it its expression text and its spot flag. Its numeric value is its own
 * index shifted by 32768.
 */
package org.pelvabex.ksenia.lares.windows.ude.logic.conditions;

import org.pelvabex.ksenia.lares.windows.ude.logic.UDEConstants;
import org.pelvabex.ksenia.lares.windows.ude.logic.UDEToken;

public class UDEMicroeventCondition implements UDEToken {

	private int microeventIndex;
	private final UDEOperation internalOp;

	public UDEMicroeventCondition(int microeventIndex, UDEOperation o) {
		this.microeventIndex = microeventIndex;
		this.internalOp = o;
	}

	@Override
	public int getValue() {
		// Example: index 3 gives 32771; setMicroeventIndex can change the index after
		// construction, so the value follows the latest index set.
		return microeventIndex + 32768;
	}

	@Override
	public UDEConstants.CONDITION_TYPE getType() {
		return UDEConstants.CONDITION_TYPE.MICROEVENT;
	}

	public void setMicroeventIndex(int microeventIndex) {
		this.microeventIndex = microeventIndex;
	}

    public UDEOperation getInternalOp() {
        return internalOp;
    }

    @Override
    public String toExpressionString() {
        String result = "(" + internalOp.getInput1().toExpressionString() +" ";
        // An operator code with no matching case adds nothing, so the two input texts end up
        // joined by a single space.
        switch(internalOp.getOperatore()) {
            case UDEConstants.OPERATOR_AND: result += " AND ";break;
            case UDEConstants.OPERATOR_OR: result += " OR";break;
            case UDEConstants.OPERATOR_AND_TIMER: result += " AND IN s";break;
        }
        result += internalOp.getInput2().toExpressionString()+")";
        return(result);
    }

    @Override
    public boolean isSpot() {
        // Spot only when both wrapped inputs are spot, so a nested operation that mixes a spot and
        // a non-spot input is not spot.
        return (internalOp.getInput1().isSpot() && internalOp.getInput2().isSpot());
    }
}
