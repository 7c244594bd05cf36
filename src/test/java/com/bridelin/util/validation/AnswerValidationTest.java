/*
 * Checks AnswerValidation.isValidAnswer and the type rules against fixed inputs, where a null
 * result means the answer is accepted and any other result is an error message. Most cases go
 * through validate, which fixes the last four arguments, and the other cases pass those arguments
 * directly to show what changes when they differ.
 */
package com.bridelin.util.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridelin.util.rules.AnswerTypeRules;
import com.bridelin.util.rules.QuestionTypeRules;

import org.junit.Test;

public class AnswerValidationTest {

	/**
	 * Passes null, false, false and true as the last four arguments, so each case states only the
	 * type, constraint, text and value.
	 */
	private static String validate(int questionType, int constraint, String text, String value) {
		return AnswerValidation.isValidAnswer((byte) questionType, (byte) constraint, text, value, null, false, false, true);
	}

	@Test
	public void rulesClassifyQuestionAndAnswerTypes() {
		assertTrue(QuestionTypeRules.isTableScreen((byte) 9));
		assertFalse(QuestionTypeRules.isTableScreen((byte) 6));
		assertTrue(QuestionTypeRules.isMenuScreen((byte) 6));
		assertTrue(QuestionTypeRules.isWebScreen((byte) 32));
		assertTrue(AnswerTypeRules.isStepperItem((byte) 21));
		assertFalse(AnswerTypeRules.isStepSizeRangeValueValidationRequired((byte) 21));
		assertTrue(AnswerTypeRules.isInputBoxesItem((byte) 23));
	}

	@Test
	public void textBoxLineCountMustBeNumeric() {
		assertNull(validate(5, 17, "Label¤3", null));
		assertNotNull(validate(5, 17, "Label¤x", null));
	}

	@Test
	public void stepperValueMustLieInItsRange() {
		assertNull(validate(9, 20, "Label¤0¤10¤2", "4"));
		assertNotNull(validate(9, 20, "Label¤0¤10¤2", "11"));
		// -4 is -10 plus two steps of 3 and passes, while -2 lies inside -10..-1 and is still
		// rejected.
		assertNull(validate(9, 20, "Qty¤-10¤-1¤3", "-4"));
		assertNotNull(validate(9, 20, "Qty¤-10¤-1¤3", "-2"));
		assertNotNull(validate(9, 20, "Label¤10¤0", null));
		// The input of the line above is accepted once the sixth argument is true.
		assertNull(AnswerValidation.isValidAnswer((byte) 9, (byte) 20, "Label¤10¤0", null, null, true, false, true));
	}

	@Test
	public void locationTriggerMustHoldTwoCoordinates() {
		assertNull(validate(35, 55, "12.5:3.25", "img¤1.5¤3"));
		String triggerMessage = validate(35, 55, "abc:def", "img¤1.5¤3");
		assertTrue(triggerMessage.startsWith("TriggerValue"));
		assertTrue(validate(35, 55, "12.5:3.25", null).startsWith("ReplacementValue"));
		// Constraint 56 with a false last argument gives exactly the message for the bad trigger
		// text above.
		assertEquals(triggerMessage, AnswerValidation.isValidAnswer((byte) 35, (byte) 56, "1:2", "img¤1.5¤3", null, false, false, false));
		assertEquals("Invalid constraint: 1", validate(35, 1, "x", "y"));
	}
}
