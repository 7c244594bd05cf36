/*
 * Checked exception carrying a message, declared by the procedures' determination and evaluation
 * runs.
 */
package com.bridelin.melrunner.sapconditionengine;

public class SAPConditionEngineRunException extends Exception {

	public SAPConditionEngineRunException(String msg)
	{
		super(msg);
	}
}
