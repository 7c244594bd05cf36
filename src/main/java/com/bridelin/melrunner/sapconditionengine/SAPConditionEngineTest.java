/*
 * Small entry point that rounds a sample value to two decimals and prints it.
 */
package com.bridelin.melrunner.sapconditionengine;

public class SAPConditionEngineTest {

	
	public static void main(String[] args) {

		double d = 1.12492;
		d = round(d, 2);
		System.out.println(d);
	}

	
	/**
	 * Scales by 10^n, rounds to the nearest whole number and scales back: 1.12492 becomes 112.492,
	 * then 112, then 1.12.
	 */
	public static double round(double value, int numberOfDecimals) {

	    if (numberOfDecimals < 0) throw new IllegalArgumentException("Du doof!");


	    double power = Math.pow(10, numberOfDecimals);
	    double tempRounding = Math.round( value * power);
	    return tempRounding / power;
	}	
	
}
