/*
 * Condition token for a timed state: its numeric value is the index offset by 49152, its
 * expression text puts T: before the index, and it is never spot.
 */
package org.pelvabex.ksenia.lares.windows.ude.logic.conditions;

import org.pelvabex.ksenia.lares.windows.ude.logic.UDEConstants;
import org.pelvabex.ksenia.lares.windows.ude.logic.UDEToken;

public class UDETimedStateCondition implements UDEToken {

	private final int timedStateIndex;

	public UDETimedStateCondition(int timedStateIndex) {
		this.timedStateIndex = timedStateIndex;
	}

	@Override
	public int getValue() {
		// Example: index 5 gives 49157; ExpressionsManager subtracts 49152 again when it turns
		// such a value back into this token.
		return timedStateIndex + 49152;
	}

	@Override
	public UDEConstants.CONDITION_TYPE getType() {
		return UDEConstants.CONDITION_TYPE.TIMED_STATE;
	}
	
    @Override
    public String toExpressionString() {
        return (" T:" + String.valueOf(timedStateIndex) + " ");
    }

    @Override
    public boolean isSpot() {
        return (false);
    }
}
