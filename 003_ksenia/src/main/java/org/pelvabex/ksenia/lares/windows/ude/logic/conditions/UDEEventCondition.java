/*
 * Condition token for one internal event: its numeric value is the raw event index, it renders as
 * that index alone, and whether it is spot comes from a threshold held in UDEOperation.
 */
package org.pelvabex.ksenia.lares.windows.ude.logic.conditions;

import org.pelvabex.ksenia.lares.windows.ude.logic.UDEConstants;
import org.pelvabex.ksenia.lares.windows.ude.logic.UDEToken;

public class UDEEventCondition implements UDEToken {

	private final int eventIndex;

	public UDEEventCondition(int eventIndex) {
		this.eventIndex = eventIndex;
	}

	@Override
	public int getValue() {
		return eventIndex;
	}

	@Override
	public UDEConstants.CONDITION_TYPE getType() {
		return UDEConstants.CONDITION_TYPE.INTERNAL_EVENT;
	}

    @Override
    public String toExpressionString() {
        return (" " + String.valueOf(eventIndex) + " ");
    }

    @Override
    public boolean isSpot() {
        // Reads the public static, non-final UDEOperation.UDE_FIRST_SPOT_EVENT on each call; while
        // it is -1, every index of -1 or more counts as spot.
        return (eventIndex >= UDEOperation.UDE_FIRST_SPOT_EVENT);
    }
}
