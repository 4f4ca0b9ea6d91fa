package org.pelvabex.ksenia.lares.windows.ude.logic.expression;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.ude.logic.UDEConstants;
import org.pelvabex.ksenia.lares.windows.ude.logic.UDEHelper;
import org.pelvabex.ksenia.lares.windows.ude.logic.UDEToken;
import org.pelvabex.ksenia.lares.windows.ude.logic.conditions.UDEEventCondition;
import org.pelvabex.ksenia.lares.windows.ude.logic.conditions.UDEMicroeventCondition;
import org.pelvabex.ksenia.lares.windows.ude.logic.conditions.UDEOperation;
import org.pelvabex.ksenia.lares.windows.ude.logic.conditions.UDETimedStateCondition;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * Keeps a flat token list with bracket counts, and converts it both to and from an UDEOperation
 * tree.
 */
public class ExpressionsManager {

	public enum ExpressionTokenType {

		OPEN_BRACKET, CLOSE_BRACKET, CONDITION_LEFT, CONDITION_RIGHT, OPERATOR
	}
	public static final String VALIDATION_EXCEPTION = "ValidationException";
	private PropertyChangeSupport pcs;
	private ArrayList<ExpressionToken> expression;
	private UDEOperation internalOp;
	/**
	 * Counts of brackets in the list. getPermittedToken compares them, so every add or remove must
	 * keep them in step.
	 */
	private int openCount = 0, closeCount = 0;
	private final Lares panel;
	private boolean showDescriptions = false;
	private int microeventIndex;
	private int analysisIndex;

	public ExpressionsManager(UDEOperation internalOp, Lares panel) {
		pcs = new PropertyChangeSupport(this);
		expression = new ArrayList<>();
		this.internalOp = internalOp;
		this.panel = panel;
		// Building the list from an existing tree goes through addToken, so the same permission
		// rules apply to it.
		parseExpression();
	}

	public void refresh() {
		expression = new ArrayList<>();
		openCount = 0;
		closeCount = 0;
		parseExpression();
	}

	public boolean isEmpty() {
		return (expression.isEmpty());
	}

	public void setShowDescriptions(boolean showDescriptions) {
		this.showDescriptions = showDescriptions;
	}

	public void addPropertyChangeListener(PropertyChangeListener pcl) {
		pcs.addPropertyChangeListener(pcl);
	}

	public void removePropertyChangeListener(PropertyChangeListener pcl) {
		pcs.removePropertyChangeListener(pcl);
	}

	private void parseExpression() {

		if (null != internalOp) {
			try {
				parseSubOperation(internalOp);
			} catch (ExpressionValidationException ex) {
				// Listeners receive the message under VALIDATION_EXCEPTION, and the old value is
				// an empty string.
				pcs.firePropertyChange(VALIDATION_EXCEPTION, "", ex.getLocalizedMessage());
			}
		} else {
			expression = new ArrayList<>();
		}
	}

	/**
	 * Rebuilds tokens in the order "(" input1 operator input2 ")". Nested microevent inputs
	 * recurse in place of a condition.
	 */
	private void parseSubOperation(UDEOperation op) throws ExpressionValidationException {

		try {
			ExpressionToken tt = new ExpressionToken(ExpressionTokenType.OPEN_BRACKET, -1);
			addToken(tt);

			if (op.getInput1() instanceof UDEMicroeventCondition) {
				UDEOperation iOp = ((UDEMicroeventCondition) op.getInput1()).getInternalOp();
				parseSubOperation(iOp);
			} else {
				tt = new ExpressionToken(ExpressionTokenType.CONDITION_LEFT, op.getInput1().getValue());
				addToken(tt);
			}

			// Inserisco operatore
			tt = new ExpressionToken(ExpressionTokenType.OPERATOR, op.getOperatore());
			tt.setTimerIndex(op.getTimerIndex());
			tt.setTimerValue(op.getTimerValue());
			addToken(tt);

			if (op.getInput2() instanceof UDEMicroeventCondition) {
				UDEOperation iOp = ((UDEMicroeventCondition) op.getInput2()).getInternalOp();
				parseSubOperation(iOp);
			} else {
				// inserisco condizione destra
				tt = new ExpressionToken(ExpressionTokenType.CONDITION_RIGHT, op.getInput2().getValue());
				addToken(tt);
			}
			// inserisco parentesi chiusa
			addToken(new ExpressionToken(ExpressionTokenType.CLOSE_BRACKET, -1));
		} catch (Exception ex) {
			// in caso di errore, invalido tutta l'espressione
			expression = new ArrayList<>();
			throw new ExpressionValidationException("parseSubOperation");
		}
	}

	/**
	 * Both cursors must start at zero before each parse, because recursion advances them as shared
	 * state.
	 */
	public UDEOperation parseOperationChain() throws ExpressionValidationException {
		microeventIndex = 0;
		analysisIndex = 0;
		return (recursiveOperationFiller());
	}

	public void parseMicroevents(int UDEIndex) {
		try {
			internalOp = parseOperationChain();
			// The top-level output is encoded as UDEIndex plus 57344.
			addOperationToMicroevent(this.internalOp, UDEIndex + 57344);
		} catch (ExpressionValidationException ex) {
		}
	}

	/**
	 * Returns the index of the first section still marked default, or -1 when every microevent is
	 * already in use.
	 */
	private int findFreeMicroeventIndex() {
		for (GeneralSection s : this.panel.getMicroevents().getSections()) {
			if (s.isDefault()) {
				return (s.getIndex());
			}
		}
		return (-1);
	}

	/**
	 * Writes op into a free microevent section, with nested inputs written first, and returns that
	 * section's index. The parent stores the child's index plus 32768 as its input.
	 */
	private int addOperationToMicroevent(UDEOperation op, int output) {
		int me = findFreeMicroeventIndex();
		if (me == -1) {
			return (-1);
		}
		GeneralSection microevent = this.panel.getMicroevents().getSectionAtIndex(me);
		// The section is not marked used before the recursion, so a nested call could pick the
		// same index if isDefault does not change when a value is written.
		microevent.getSubSection("Output1").setValue(output);

		UDEToken i1 = op.getInput1();

		switch (i1.getType()) {
			case MICROEVENT:
				int newMe = addOperationToMicroevent(((UDEMicroeventCondition) i1).getInternalOp(),
						me + 32768);
				if (newMe != -1)
					microevent.getSubSection("Input1").setValue(newMe + 32768);
				break;
			case INTERNAL_EVENT:
			case TIMED_STATE:
				microevent.getSubSection("Input1").setValue(i1.getValue());
				break;
		}

		microevent.getSubSection("Operatore").setValue(op.getOperatore());
		// operatore 2: AND con finestra temporale
		if (op.getOperatore() == UDEConstants.OPERATOR_AND_TIMER) {
			microevent.getSubSection("Timer").setValue(op.getTimerIndex());
			microevent.getSubSection("Valore").setValue(op.getTimerValue());
		}

		UDEToken i2 = op.getInput2();

		switch (i2.getType()) {
			case MICROEVENT:
				int newMe = addOperationToMicroevent(((UDEMicroeventCondition) i2).getInternalOp(),
						me + 32768);
				if (newMe != -1)
					microevent.getSubSection("Input2").setValue(newMe + 32768);
				break;
			case INTERNAL_EVENT:
			case TIMED_STATE:
				microevent.getSubSection("Input2").setValue(i2.getValue());
				break;
		}
		return (microevent.getIndex());
	}

	/**
	 * Recursive-descent parser over the token list, starting at analysisIndex. Each call consumes
	 * one bracket group or a bare condition, then an operator, then a right operand.
	 */
	private UDEOperation recursiveOperationFiller() throws ExpressionValidationException {
		if (expression.isEmpty()) {
			throw new ExpressionValidationException(NbBundle.getMessage(ExpressionsManager.class,
					"EMPTY_EXPRESSION"));
		}
		ExpressionToken t = expression.get(analysisIndex);

		UDEToken token1 = null;
		int OperatorType = -1;
		int timerIndex = -1;
		int timerValue = -1;
		UDEConstants.CONDITION_TYPE tipo;

		// ========= Primo ingresso ==========
		if (t.getType().equals(ExpressionTokenType.OPEN_BRACKET)) {
			try {
				t = expression.get(++analysisIndex); // avanzo di un elemento perchè l'elemento corrente è la parentesi
			} catch (Exception ex) {
				throw new ExpressionValidationException(NbBundle.getMessage(ExpressionsManager.class,
						"INCOMPLETE_EXPRESSION"));
			}
			// siamo all'inizio, dopo la parentesi aperta ho una condizione
			if (t.getType().equals(ExpressionTokenType.CONDITION_LEFT)) {
				tipo = UDEHelper.evaluateConditionType(t.getValue());
				// A value of any other condition type leaves token1 null. The assertions below
				// then report the error, but only when assertions are enabled.
				if (tipo.equals(UDEConstants.CONDITION_TYPE.INTERNAL_EVENT))
					token1 = new UDEEventCondition(t.getValue());
				if (tipo.equals(UDEConstants.CONDITION_TYPE.TIMED_STATE))
					token1 = new UDETimedStateCondition(t.getValue() - 49152);
			} // altrimenti ho un'altra parentesi
			else if (t.getType().equals(ExpressionTokenType.OPEN_BRACKET)) {
				token1 = new UDEMicroeventCondition(microeventIndex++, recursiveOperationFiller());
			} else {
				throw new ExpressionValidationException("RecursiveOperationFiller:219");
			}
		} else if (t.getType().equals(ExpressionTokenType.CONDITION_LEFT)) {
			tipo = UDEHelper.evaluateConditionType(t.getValue());
			if (tipo.equals(UDEConstants.CONDITION_TYPE.INTERNAL_EVENT))
				token1 = new UDEEventCondition(t.getValue());
			if (tipo.equals(UDEConstants.CONDITION_TYPE.TIMED_STATE))
				token1 = new UDETimedStateCondition(t.getValue() - 49152);
		} else {
			throw new ExpressionValidationException("RecursiveOperationFiller:230");
		}
		// =================================================
		try {
			t = expression.get(++analysisIndex); // leggo il prossimo token
		} catch (Exception ex) {
			throw new ExpressionValidationException(NbBundle.getMessage(ExpressionsManager.class,
					"INCOMPLETE_EXPRESSION_2"));
		}
		// a questo punto, dopo la prima condizione, ho sicuramente un operatore
		if (!t.getType().equals(ExpressionTokenType.OPERATOR)) {
			throw new ExpressionValidationException("RecursiveOperationFiller:240");
		}
		OperatorType = t.getValue();
		timerIndex = t.getTimerIndex();
		timerValue = t.getTimerValue();

		// a questo punto, dopo l'operatore, ho sicuramente un'altra condizione o una
		// parentesi
		UDEToken token2 = null;

		try {
			t = expression.get(++analysisIndex); // vado al prossimo
		} catch (Exception ex) {
			throw new ExpressionValidationException(NbBundle.getMessage(ExpressionsManager.class,
					"INCOMPLETE_EXPRESSION"));
		}
		// ho una condizione
		if (t.getType().equals(ExpressionTokenType.CONDITION_RIGHT)) {
			tipo = UDEHelper.evaluateConditionType(t.getValue());
			if (tipo.equals(UDEConstants.CONDITION_TYPE.INTERNAL_EVENT))
				token2 = new UDEEventCondition(t.getValue());
			if (tipo.equals(UDEConstants.CONDITION_TYPE.TIMED_STATE))
				token2 = new UDETimedStateCondition(t.getValue() - 49152);
			// dopo la condizione mi aspetto una parentesi, quindi la chiudo se non c'è
			try {
				// A missing closing bracket at the end of the list is added here and counted, so
				// the user may leave the final bracket off.
				t = expression.get(++analysisIndex); // vado al prossimo
			} catch (Exception ex) {
				// in caso di errore, inserisco la coda della parentesi
				expression.add(new ExpressionToken(ExpressionTokenType.CLOSE_BRACKET, -1));
				++closeCount;
				t = expression.get(analysisIndex);
			}
			if (!t.getType().equals(ExpressionTokenType.CLOSE_BRACKET)) {
				throw new ExpressionValidationException("RecursiveOperationFiller:258");
			}
		} // se ho una parentesi aperta è perchè dentro c'è un'altra condizione
		else if (t.getType().equals(ExpressionTokenType.OPEN_BRACKET)) {
			token2 = new UDEMicroeventCondition(microeventIndex++, recursiveOperationFiller());
			// dopo la parentesi aperta + 1 condizione, mi aspetto una parentesi chiusa, se
			// non la ho, inserisco la coda dell'espressione
			try {
				t = expression.get(++analysisIndex); // vado al prossimo
			} catch (Exception ex) {
				// in caso di errore, inserisco la coda della parentesi
				expression.add(new ExpressionToken(ExpressionTokenType.CLOSE_BRACKET, -1));
				++closeCount;
				t = expression.get(analysisIndex);
			}
			if (!t.getType().equals(ExpressionTokenType.CLOSE_BRACKET))
				throw new ExpressionValidationException("RecursiveOperationFiller:265");
		} else {
			throw new ExpressionValidationException("RecursiveOperationFiller:268");
		}

		// With assertions disabled these checks do nothing, and a null token fails later, inside
		// isSpot.
		try {
			assert token1 != null;
			assert token2 != null;
			assert OperatorType != -1;
		} catch (AssertionError ex) {
			throw new ExpressionValidationException("RecursiveOperationFiller:276");
		}
		// Se entrambi i token sono eventi di tipo "SPOT", con un AND semplice, sono
		// considerati incompatibili
		if (token1.isSpot() && token2.isSpot() && (OperatorType == UDEConstants.OPERATOR_AND)) {
			throw new ExpressionValidationException(NbBundle.getMessage(ExpressionsManager.class,
					"TIME_WINDOW_EXPECTED"));
		}
		UDEOperation result = new UDEOperation(token1, token2, OperatorType);
		result.setTimerIndex(timerIndex);
		result.setTimerValue(timerValue);
		return (result);
	}

	/**
	 * Lists the token types the editor may append after the last token. Which ones apply depends
	 * on that token and on the bracket balance.
	 */
	public ExpressionTokenType[] getPermittedToken() {
		ArrayList<ExpressionTokenType> result = new ArrayList<>();
		if (expression.isEmpty()) {
			result.add(ExpressionTokenType.OPEN_BRACKET);
			result.add(ExpressionTokenType.CONDITION_LEFT);
		} else {
			ExpressionToken last = expression.get(expression.size() - 1);
			// analizzo l'ultimo token
			switch (last.getType()) {
				case CLOSE_BRACKET:
					// se parentesi chiuse e aperte sono uguali, allora è un'espressione di primo
					// livello, posso solo inserire operatori
					if (closeCount == openCount)
						result.add(ExpressionTokenType.OPERATOR);
					// altrimenti posso ancora inserire parentesi
					else if (closeCount < openCount) {
						result.add(ExpressionTokenType.OPERATOR);
						result.add(ExpressionTokenType.CLOSE_BRACKET);
					}
					break;
				case OPEN_BRACKET:
					// dopo una parentesi aperta posso aggiungere parentesi o condizioni
					result.add(ExpressionTokenType.OPEN_BRACKET);
					result.add(ExpressionTokenType.CONDITION_LEFT);
					break;
				case CONDITION_LEFT:
					result.add(ExpressionTokenType.OPERATOR);
					break;
				case CONDITION_RIGHT:
					result.add(ExpressionTokenType.CLOSE_BRACKET);
					break;
				case OPERATOR:
					result.add(ExpressionTokenType.CONDITION_RIGHT);
					result.add(ExpressionTokenType.OPEN_BRACKET);
					break;

			}
		}
		return (result.toArray(new ExpressionTokenType[0]));
	}

	private boolean tokenInArray(ExpressionToken t, ExpressionTokenType[] set) {
		for (ExpressionTokenType token : set) {
			if (t.getType().equals(token)) {
				return (true);
			}
		}
		return (false);
	}

	/**
	 * Token types that are not permitted are ignored without any signal, so callers must check
	 * getPermittedToken themselves.
	 */
	public void addToken(ExpressionToken token) {
		// SE MI VOGLIO INSERIRE UN TOKEN
		if (tokenInArray(token, getPermittedToken())) {
			// Se non ho parentesi aperte e mi trovo ad inserire una condizione sinistra, allora simulo che sia stata inserita una parentesi aperta
			if ((openCount == 0) && (token.getType().equals(ExpressionTokenType.CONDITION_LEFT))) {
				expression.add(0, new ExpressionToken(ExpressionTokenType.OPEN_BRACKET, -1));
				expression.add(token);
				++openCount;
			} else // Se tutte le parentesi sono chiuse e mi trovo ad inserire un operatore, allora simulo che sia stata inserita una parentesi aperta
			if ((openCount == closeCount) && (token.getType().equals(ExpressionTokenType.OPERATOR))) {
				expression.add(0, new ExpressionToken(ExpressionTokenType.OPEN_BRACKET, -1));
				expression.add(token);
				++openCount;
			} // ALTRIMENTI LO INSERISCO NORMALMENTE
			else {
				expression.add(token);
				switch (token.getType()) {
					case CLOSE_BRACKET:
						++closeCount;
						break;
					case OPEN_BRACKET:
						++openCount;
						break;
				}
			}
		}
	}

	/**
	 * Throws when the list is empty. Removing a closing bracket also removes the run of brackets
	 * before it and the first token that is not a bracket; counts for any opening bracket removed
	 * that way are not updated.
	 */
	public void removeLastToken() {
		ExpressionToken e = expression.remove(expression.size() - 1);
		switch (e.getType()) {
			case CLOSE_BRACKET:
				--closeCount;
				// rimuovo a cascata i token precedenti fino al primo che non sia una parentesi chiusa (compreso)
				while (expression.remove(expression.size() - 1).getType() == ExpressionTokenType.CLOSE_BRACKET)
					--closeCount;
				break;
			case OPEN_BRACKET:
				--openCount;
				break;
		}
	}

	@Override
	public String toString() {
		String result = "";
		for (ExpressionToken t : expression) {
			result += UDEHelper.extendedDescription(panel, t, true);
		}
		return (result);
	}
}
