package com.bridelin.melrunner.sapconditionengine;

import com.bridelin.melrunner.MELRunner;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Holds the MEL callbacks read from global MEL variables by load(). Every exit returns the
 * caller's default, or true or null, when no function is registered or the function returns a
 * result it cannot use.
 */
public class SAPConditionEngineExits {
	
	public MELRunner melRunner;

	public String kvewe = null;
	public String kappl = null;
	public String kalsm = null;

	/**
	 * functions called at the beginning of the process to execute
	 * preliminary actions (KOBEV table)
	 */
	public Hashtable melFunctionsKobev;

	/**
	 * functions called to evaluate a requirement (KOBED table)
	 */
	public Hashtable melFunctionsKobed;

	/**
	 * functions executed to determine the base value of formulas
	 */
	public Hashtable melFunctionsKofra;

	/**
	 * functions executed to determine the scale base value
	 */
	public Hashtable melFunctionsKofrs;

	/**
	 * functions executed to calculate the condition value
	 */
	public Hashtable melFunctionsKofrm;

	/**
	 * MEL function called by "conditionAccessRequired"
	 */
	public Object melFuncCondAccessRequired;

	/**
	 * MEL function called by "evaluationRequired"
	 */
	public Object melFuncEvalRequired;
	
	/**
	 * MEL function called by "conditionCheckValidity"
	 */
	public Object melFuncCondValid;

	/**
	 * MEL function called by "conditionIsActive"
	 */
	public Object melFuncCondIsActive;

	public Hashtable kobedBuffer;

	/**
	 * 
	 * @param melRunner
	 */
	public SAPConditionEngineExits(MELRunner melRunner) {
		this.melRunner = melRunner;
	}
	
	/**
	 * Each table is taken only if its global variable is a Hashtable, and each callback only if it
	 * is non-null. Otherwise the field keeps its previous value, so a later load without a
	 * variable does not clear a callback set earlier.
	 */
	public void load(String kvewe, String kappl, String kalsm) {
		this.kvewe = kvewe;
		this.kappl = kappl;
		this.kalsm = kalsm;

		// find the customer function to be executed in the requirement tables
		Object melVar = SAPConditionEngineUtils.getGlobalMELVariable(melRunner, "mpe_reqkobed");
		if (melVar instanceof Hashtable) {
			melFunctionsKobed = (Hashtable)melVar;
		}
		
		melVar = SAPConditionEngineUtils.getGlobalMELVariable(melRunner, "mpe_reqkobev");
		if (melVar instanceof Hashtable) {
			melFunctionsKobev = (Hashtable)melVar;
		}

		// formula functions
		melVar = SAPConditionEngineUtils.getGlobalMELVariable(melRunner, "mpe_formkofra");
		if (melVar instanceof Hashtable) {
			melFunctionsKofra = (Hashtable)melVar;
		}
		
		melVar = SAPConditionEngineUtils.getGlobalMELVariable(melRunner, "mpe_formkofrm");
		if (melVar instanceof Hashtable) {
			melFunctionsKofrm = (Hashtable)melVar;
		}

		melVar = SAPConditionEngineUtils.getGlobalMELVariable(melRunner, "mpe_formkofrs");
		if (melVar instanceof Hashtable) {
			melFunctionsKofrs = (Hashtable)melVar;
		}
		
		// custom function configuration
		melVar = SAPConditionEngineUtils.getGlobalMELVariable(melRunner, "mpe_cbCondAccessRequired");
		if (melVar != null) {
			melFuncCondAccessRequired = melVar;
		}
		
		melVar = SAPConditionEngineUtils.getGlobalMELVariable(melRunner, "mpe_cbEvalRequired");
		if (melVar != null) {
			melFuncEvalRequired = melVar;
		}	
		
		melVar = SAPConditionEngineUtils.getGlobalMELVariable(melRunner, "mpe_cbCondValid");
		if (melVar != null) {
			melFuncCondValid = melVar;
		}	
		
		melVar = SAPConditionEngineUtils.getGlobalMELVariable(melRunner, "mpe_cbCondIsActive");
		if (melVar != null) {
			melFuncCondIsActive = melVar;
		}			

		// make sure these hashtables are defined
		if (melFunctionsKobed == null) {
			melFunctionsKobed = new Hashtable();
		}

		if (melFunctionsKobev == null) {
			melFunctionsKobev = new Hashtable();
		}

		if (melFunctionsKofra == null) {
			melFunctionsKofra = new Hashtable();
		}

		if (melFunctionsKofrm == null) {
			melFunctionsKofrm = new Hashtable();
		}

		if (melFunctionsKofrs == null) {
			melFunctionsKofrs = new Hashtable();
		}
	}
	/**
	 * A fresh table discards results cached for an earlier run. It is published as mpe_kobedBuffer
	 * so MEL code works on the same instance that executeRequirement reads and writes.
	 */
	public void clearKobedBuffer() {
		kobedBuffer = new Hashtable();
		
		SAPConditionEngineUtils.setGlobalMELVariable(melRunner, "mpe_kobedBuffer", kobedBuffer);
	}
	
	/**
	 * Function called for every condition (item), if condition access is required or not
	 * 
	 * @param posnr
	 * @param stunr
	 * @param isActive
	 * @return
	 */
	public boolean conditionAccessRequired(Object posnr, Object stunr, boolean isActive) {
		// The callback receives the engine's default as its third argument. A Boolean result
		// replaces the default, and so does "true" or "false" in any case. Null, any other string
		// or any other type keeps the default.
		if (melFuncCondAccessRequired != null) {
			Object[] arguments = new Object[] {posnr, stunr, isActive}; 
			Object result = SAPConditionEngineUtils.runMELFunction(melRunner, melFuncCondAccessRequired, arguments);
			if (result instanceof Boolean) {
				isActive = ((Boolean)result).booleanValue();
			} else if (result instanceof String) {
				if ("true".equalsIgnoreCase((String)result)) {
					isActive = true;
				}
				if ("false".equalsIgnoreCase((String)result)) {
					isActive = false;
				}
			}
		}
		return isActive;
	}

	/**
	 * Function called for every step and condition, if condition calculation is executed or not
	 * 
	 * @param posnr
	 * @param stunr
	 * @param isActive
	 * @return
	 */
	public boolean evaluationRequired(Object posnr, Object stunr, boolean isActive) {
		if (melFuncEvalRequired != null) {
			Object[] arguments = new Object[] {posnr, stunr, isActive}; 
			Object result = SAPConditionEngineUtils.runMELFunction(melRunner, melFuncEvalRequired, arguments);
			if (result instanceof Boolean) {
				isActive = ((Boolean)result).booleanValue();
			} else if (result instanceof String) {
				if ("true".equalsIgnoreCase((String)result)) {
					isActive = true;
				}
				if ("false".equalsIgnoreCase((String)result)) {
					isActive = false;
				}
			}
		}
		return isActive;
	}	

	/**
	 * Function called for every condition (item), to check validity
	 * 
	 * @param kotab
	 * @param kodat
	 * @param konh
	 * @param isValid
	 * @return
	 */
	public boolean conditionCheckValidity(Object kotab, Object kodat, Object konh, boolean isValid) {
		if (melFuncCondValid != null) {
			// The MEL function always gets six arguments, and the first two are always null.
			Object[] arguments = new Object[] {null, null, kotab, kodat, konh, isValid}; 
			Object result = SAPConditionEngineUtils.runMELFunction(melRunner, melFuncCondValid, arguments);
			if (result instanceof Boolean) {
				isValid = ((Boolean)result).booleanValue();
			} else if (result instanceof String) {
				if ("true".equalsIgnoreCase((String)result)) {
					isValid = true;
				}
				if ("false".equalsIgnoreCase((String)result)) {
					isValid = false;
				}
			}
		}	
		return isValid;
	}

	/**
	 * Function called for every condition (item), if condition is active
	 * 
	 * @param komv
	 * @param isActive
	 * @return
	 */
	public boolean conditionIsActive(Object komv, boolean isActive) {
		if (melFuncCondIsActive != null) {
			Object[] arguments = new Object[] {komv, isActive}; 
			Object result = SAPConditionEngineUtils.runMELFunction(melRunner, melFuncCondIsActive, arguments);
			if (result instanceof Boolean) {
				isActive = ((Boolean)result).booleanValue();
			} else if (result instanceof String) {
				if ("true".equalsIgnoreCase((String)result)) {
					isActive = true;
				}
				if ("false".equalsIgnoreCase((String)result)) {
					isActive = false;
				}
			}
		}
		return isActive;
	}

	/**
	 * Determine if a function for this requirement exists or not
	 * 
	 * @param key
	 * @return
	 */
	public boolean requirementExists(Object key) {
		if (melFunctionsKobed.containsKey(key)) {
			return true;
		}
		return false;		
	}

	/**
	 * Determine if a prestep function for this requirement exists or not
	 * 
	 * @param key
	 * @return
	 */
	public boolean requirementPrestepExists(Object key) {
		if (melFunctionsKobev.containsKey(key)) {
			return true;
		}
		return false;		
	}

	public Enumeration getRequirementPrestepKeys() {
		return melFunctionsKobev.keys();
	}
	
	public Enumeration getRequirementKeys() {
		return melFunctionsKobed.keys();
	}
	
	/**
	 * Execute preliminary actions, return true or false depending on result
	 * 
	 * @param key
	 * @return
	 */
	public boolean executeRequirementPrestep(Object key) {
		// A null key, or a key of "0" or "000", means there is no requirement, so the step passes.
		if (key == null) {
			return true;
		}
		// A Long key is turned into its decimal text so it can match the String keys of the table.
		// For example 5L becomes "5", which does not match a key registered as "005".
		if (key instanceof Long) {
			key = ((Long)key).toString();
		}
		
		if (key == null || "000".equals(key) || "0".equals(key)) {
			return true;
		}
		
		// An unknown key or an unusable result also yields true, so only an explicit false blocks.
		if (melFunctionsKobev.containsKey(key)) {
			Object melfunc = melFunctionsKobev.get(key);
			Object result = SAPConditionEngineUtils.runMELFunction(melRunner, melfunc, new Object[] {});
			if (result instanceof Boolean) {
				return (Boolean)result;
			} else if (result instanceof String) {
				if ("true".equalsIgnoreCase((String)result)) {
					return true;
				}
				if ("false".equalsIgnoreCase((String)result)) {
					return false;
				}
			}
		}
		return true;
	}
	

	/**
	 * Execute requirement, return true or false depending on result
	 * 
	 * @param key
	 * @return
	 */
	public boolean executeRequirement(Object key, String posnr, Hashtable stepDescriptor) {
		if (key == null) {
			return true;
		}
		if (key instanceof Long) {
			key = ((Long)key).toString();
		}
		
		if (key == null || "000".equals(key) || "0".equals(key)) {
			return true;
		}
		
		if (melFunctionsKobed.containsKey(key)) {
			// results are buffered per item and requirement
			String[] modeKeys = new String[] {posnr, key.toString()};
			Object result = SAPConditionEngineUtils.getFromHashtableDeep(kobedBuffer, modeKeys, 0);
			if (result instanceof Boolean) {
				return ((Boolean)result).booleanValue();
			}		
			// The flag is set before the call. The MEL function can set mpe_kobedBufferActive to
			// false to keep its result out of the cache, and the result is stored only if the flag
			// is still Boolean true afterwards.
			SAPConditionEngineUtils.setGlobalMELVariable(melRunner, "mpe_kobedBufferActive", Boolean.TRUE);
			
			Object melfunc = melFunctionsKobed.get(key);
			result = SAPConditionEngineUtils.runMELFunction(melRunner, melfunc, new Object[] {posnr, stepDescriptor});
			if (result instanceof Boolean) {
				Object kobedBufferActive = SAPConditionEngineUtils.getGlobalMELVariable(melRunner, "mpe_kobedBufferActive");
				if (kobedBufferActive instanceof Boolean && ((Boolean)kobedBufferActive).booleanValue()) {
					SAPConditionEngineUtils.setToHashtableDeep(kobedBuffer, modeKeys, result, 0);
				}				
				return ((Boolean)result).booleanValue();
			} 			
		}
		// A non-Boolean result is neither cached nor treated as false.
		return true;
	}


	/**
	 * execute custom function for base value formula
	 * 
	 * @param key
	 * @return
	 */
	public Double executeBaseValueFormula(Object key, Hashtable stepDescriptor, Hashtable komv) {
		// Null means the formula gives no value: the key is empty or unknown, or the result is
		// null or cannot be parsed. A Double is returned as is, Long 3 becomes 3.0, the string
		// "12.5" becomes 12.5, and "abc" gives null.
		if (key == null) {
			return null;
		}
		if (key instanceof Long) {
			key = ((Long)key).toString();
		}
		
		if (key == null || "000".equals(key) || "0".equals(key)) {
			return null;
		}
		
		if (melFunctionsKofra.containsKey(key)) {
			Object melfunc = melFunctionsKofra.get(key);
			Object[] arguments = new Object[] {stepDescriptor, komv};
			Object result = SAPConditionEngineUtils.runMELFunction(melRunner, melfunc, arguments);
			if (result instanceof Double) {
				return (Double)result;
			} else if (result instanceof Long) {
				return new Double(((Long)result).doubleValue());
			} else if (result instanceof Object) {
				try {
					return Double.valueOf(result.toString());
				} catch (NumberFormatException e) {}
			}
		}
		return null;
	}
	
	/**
	 * execute custom function for condition formula
	 * 
	 * @param key
	 * @return
	 */
	public Double executeValueFormula(Object key, Hashtable stepDescriptor, Hashtable komv) {
		if (key == null) {
			return null;
		}
		if (key instanceof Long) {
			key = ((Long)key).toString();
		}

		if (key == null || "000".equals(key) || "0".equals(key)) {
			return null;
		}
		
		if (melFunctionsKofrm.containsKey(key)) {
			Object melfunc = melFunctionsKofrm.get(key);
			Object[] arguments = new Object[] {stepDescriptor, komv};
			Object result = SAPConditionEngineUtils.runMELFunction(melRunner, melfunc, arguments);
			if (result instanceof Double) {
				return (Double)result;
			} else if (result instanceof Long) {
				return new Double(((Long)result).doubleValue());				
			} else if (result instanceof Object) {
				try {
					return Double.valueOf(result.toString());
				} catch (NumberFormatException e) {}
			}
		}
		return null;
	}	

	/**
	 * execute custom function for scale base value formula
	 * 
	 * @param key
	 * @return
	 */
	public Double executeScaleBaseValueFormula(Object key, Hashtable stepDescriptor, Hashtable komv) {
		if (key == null) {
			return null;
		}
		if (key instanceof Long) {
			key = ((Long)key).toString();
		}

		if (key == null || "000".equals(key) || "0".equals(key)) {
			return null;
		}
		
		if (melFunctionsKofrs.containsKey(key)) {
			Object melfunc = melFunctionsKofrs.get(key);
			Object[] arguments = new Object[] {stepDescriptor, komv};
			Object result = SAPConditionEngineUtils.runMELFunction(melRunner, melfunc, arguments);
			if (result instanceof Double) {
				return (Double)result;
			} else if (result instanceof Long) {
				return new Double(((Long)result).doubleValue());
			} else if (result instanceof Object) {
				try {
					return Double.valueOf(result.toString());
				} catch (NumberFormatException e) {}
			}
		}
		return null;
	}
}
