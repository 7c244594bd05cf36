/*
 * Pricing procedure that keeps the base setup. In initConfiguration it also loads the step range
 * mapping from the MEL variable mpe_stunrRangeMap into configRangeMapping, after the base
 * configuration has been read.
 */
package com.bridelin.melrunner.sapconditionengine;

import com.bridelin.melrunner.MELRunner;

import java.util.Hashtable;

/**
 * 
 * 	Price conditions procedure.
 *
 */
public class SAPConditionEngineProcedurePricing extends SAPConditionEngineProcedure {

	public SAPConditionEngineProcedurePricing(MELRunner melRunner,String kvewe,String kappl,String kalsm,Hashtable descriptors,Hashtable mdPools,Hashtable options,Hashtable callback)
	{
		super(melRunner, kvewe, kappl,kalsm,descriptors,mdPools,options,callback);
	}

	public void initConfiguration() throws IllegalStateException
	{
		super.initConfiguration();
		
		// Additional configuration: step range mapping
		configRangeMapping = (Hashtable)SAPConditionEngineUtils.getGlobalMELVariable(melRunner, "mpe_stunrRangeMap");
		SAPConditionEngineUtils.removeInitialValuesFromHashtable(configRangeMapping, true);
		
	}

}
