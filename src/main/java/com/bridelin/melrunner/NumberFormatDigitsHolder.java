package com.bridelin.melrunner;

/**
 * Data holder class for helping the formatting of numbers.
 */

public class NumberFormatDigitsHolder {
	
	private String stringRep = null;
	
	/**
	 * Create a new data holder for the number.
	 * 
	 * @param number the number in question.
	 */
	public NumberFormatDigitsHolder(long number){
		// The sign is dropped and placed by the caller. Zero still yields one digit, "0".
		stringRep = "" + Math.abs(number);
	}
	
	/**
	 * Returns the next digit in an internal pointer references starting at the right. After a
	 * digit has been returned, the internal pointer is decremented, until no digits can be returned any longer.
	 * In that case, the result is null.
	 * 
	 * @return the next digit or null.
	 */
	public String getNextDigit(){
		if(stringRep == null || stringRep.length() == 0) return null;
		// Digits come from the right: 105 gives "5", "0", "1", then null.
		String returnDigit = stringRep.substring(stringRep.length()-1, stringRep.length());
		stringRep = stringRep.substring(0, stringRep.length()-1);
		return returnDigit;
	}
	
	/**
	 * Tells the caller wether the object internal representation has leading non-zero digits.
	 * 
	 * @return true, if there are digits other than zero, otherwise false.
	 */
	public boolean isLeadByNonZero(){
		// Only digits not yet returned are checked: in 105, after "0" the remaining "1" gives
		// true.
		for(int i = stringRep.length()-1; i >= 0; i--){
			if(stringRep.charAt(i) != '0') return true;
		}
		return false;
	}
}
