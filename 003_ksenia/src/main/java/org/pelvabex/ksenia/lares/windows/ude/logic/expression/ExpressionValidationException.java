/*
 * Checked exception that carries a message about a failed expression validation.
 */
package org.pelvabex.ksenia.lares.windows.ude.logic.expression;

public class ExpressionValidationException extends Exception {
	
	public ExpressionValidationException(String message) {
		super(message);
	}
	
}
