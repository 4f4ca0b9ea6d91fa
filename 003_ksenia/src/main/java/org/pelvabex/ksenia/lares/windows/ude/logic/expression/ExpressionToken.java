/*
 * Flat token of an editable condition expression. It holds a type from
 * ExpressionsManager.ExpressionTokenType and an integer value, plus a timer index and timer value
 * that only operator tokens use. toString turns the token into short text for display.
 */
package org.pelvabex.ksenia.lares.windows.ude.logic.expression;

import org.pelvabex.ksenia.common.CommonLib;

public class ExpressionToken {

	private final ExpressionsManager.ExpressionTokenType type;
	private final int value;
	/**
	 * Both timer fields stay -1 unless they are set, as is the case for tokens that are not
	 * operators.
	 */
	private int timerIndex = -1;
	private int timerValue = -1;

	public ExpressionToken(ExpressionsManager.ExpressionTokenType type, int value) {
		this.type = type;
		this.value = value;
	}

	public ExpressionsManager.ExpressionTokenType getType() {
		return type;
	}

	public int getValue() {
		return value;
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

	@Override
	public String toString() {
		String s;

		switch (type) {
		case OPEN_BRACKET:
			return ("( ");
		case CLOSE_BRACKET:
			return (" )");
		case CONDITION_LEFT:
			// Left and right conditions print the same way: the value passed through
			// CommonLib.padLeft with width 5 and '0', followed by a space.
			s = "C:" + CommonLib.padLeft(String.valueOf(value), 5, '0') + " ";
			return (s);
		case CONDITION_RIGHT:
			s = "C:" + CommonLib.padLeft(String.valueOf(value), 5, '0') + " ";
			return (s);
		case OPERATOR:
			switch (value) {
			case 0:
				return (" AND ");
			case 1:
				return (" OR ");
			case 2:
				return (" AND in " + String.valueOf(timerValue) + "s ");
			default:
				return ("???");
			}
		}
		return ("???");
	}
}
