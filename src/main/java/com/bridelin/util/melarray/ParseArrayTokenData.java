/*
 * Mutable holder for one token: the operand the state machine dispatches on, its value text and an
 * index.
 */
package com.bridelin.util.melarray;

public class ParseArrayTokenData {

	public String operand;
	public String value;
	public int index;
	
	public ParseArrayTokenData(String op, String v, int i) {
		
		operand = op;
		value = v;
		index = i;
	}
	
	public String toString() {
		return "Op:'" + operand + "' value:'" + value + "' index:" + index;
	}
}
