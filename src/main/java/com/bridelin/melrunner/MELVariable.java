package com.bridelin.melrunner;

import com.bridelin.util.ArrayUtils;
import com.bridelin.util.ResettableByteArrayDataInputStream;
import com.bridelin.util.StringUtils;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class used to create variable objects that represent a variable that can have a value, or can reference another variable.
 */
public class MELVariable {
	/**
	 * Variable scope.
	 */
	public final static byte
	TEMP_VARIABLE = 0, // value may be null!
	LOCAL_VARIABLE = 1,
	GLOBAL_VARIABLE = 2;
	
	/**
	 * Counter used to order the accesses of variables.
	 */
	private static int lastAccessTimeCounter = 0;
	/**
	 * Value may be a MELVariable
	 */
	private Object value;
	/**
	 * Variable scope.
	 */
	private final byte scope;
	/**
	 * Indicates if a value was changed in the context in which this var was used. Used to update variable
	 * references.
	 */
	private boolean changed = false;
	/**
	 * Variable's name, if it is a local or global variable.
	 */
	private String vname;
	/**
	 * Variable's id, if it is a temporary or local variable.
	 */
	private short vid = -1;
	/**
	 * Value from lastAccessTimeCounter -- to identify the last access of the variable.
	 */
	private int lastAccessTime;
	/**
	 * Not null, if this is an object reference to an element of a hashtable.
	 */
	private final MELVariable reference;
	/**
	 * Not null, if the reference is an object reference to an element of a hashtable.
	 */
	private String [] params;
	
	/**
	 * Create a new MELVariable that is a reference to another runtime variable, i.e. the reference refers to the parameter,
	 * or part thereof (element of a Hashtable).
	 * 
	 * @param reference the runtime variable that is referenced by this variable
	 * @param value the runtime variable itself
	 * @param params the parameters needed to identify the element inside a Hashtable
	 * 
	 * @throws IOException
	 */
	public MELVariable(MELVariable reference, Object value, String [] params) throws IOException{
		this.reference = reference;
		// A reference variable is always temporary with vid -1. value is the resolved element and
		// params is its key path within reference.
		this.scope = TEMP_VARIABLE;
		this.value = value;
		this.vid = -1;
		this.params = params;
		updateLastAccessTime();
	}
	
	/**
	 * Create a new MELVariable containing a value, and with a specific scope and id.
	 * 
	 * @param value the runtime value
	 * @param scope the scope
	 * @param vid the ID
	 */
	public MELVariable(Object value, byte scope, short vid){
		this.reference = null;
		this.scope = scope;
		this.value = value;
		this.vid = vid;
		updateLastAccessTime();
	}
	
	/**
	 * Create a new MELVariable containing a value, and with a specific scope.
	 * 
	 * @param value the value
	 * @param scope the scope
	 * @param varNameId the name or id.
	 */
	public MELVariable(Object value, byte scope, String varNameId){
		this.reference = null;
		this.value = value;
		this.scope = scope;
		switch(scope){
		case TEMP_VARIABLE:
			// A temporary id must parse as a decimal short, or NumberFormatException is thrown. An
			// unknown scope sets neither vid nor vname.
			this.vid = Short.parseShort(varNameId);
			break;
		case LOCAL_VARIABLE:
			this.vname = varNameId;
			break;
		case GLOBAL_VARIABLE:
			this.vname = varNameId;
			break;	
		}
		updateLastAccessTime();
	}
	
	/**
	 * Creates a new MELVariable with a given value.
	 * 
	 * @param value the value of the MELVariable
	 */
	public MELVariable(Object value){
		this.reference = null;
		this.scope = TEMP_VARIABLE;
		// Unlike the other constructors, a MELVariable argument is unwrapped one level here.
		this.value = MELVariable.getObjValue(value);
		updateLastAccessTime();
	}
	
	/**
	 * Returns the java runtime object that constitutes this variable.
	 *   
	 * @return the runtime value
	 */
	public Object getValue(){
		// Reads count as access too, so every conversion through getObjValue touches the variable.
		updateLastAccessTime();
		return value;
	}
	
	/**
	 * If this is an assignment, this updates the referenced object with the new value.
	 * 
	 * @param melRunner the melRunner
	 * @param allowMoveletAccess wether to allow the melrunner to access the movelet (needed to run child melets)
	 * @throws Exception
	 */
	public void updateReferenceValue(MELRunner melRunner, boolean allowMoveletAccess) throws Exception{
		// Pushes the current value through setValue again, so a referencing variable writes it
		// into the referenced element and is marked changed.
		setValue(value, melRunner, allowMoveletAccess);
	}
	
	/**
	 * If it is this MELVariable is a reference to another MELVariable (i.e. if reference != null), that other MELVariables
	 * value will be updated. Otherwise, this variable's value will be updated.
	 * 
	 * @param value the value
	 * @param melRunner the MELRunner responsible for the reference update
	 * @param allowMoveletAccess wether to allow the melrunner to access the movelet (needed to run child melets)
	 * 
	 * @throws Exception
	 */
	public void setValue(Object value, MELRunner melRunner, boolean allowMoveletAccess) throws Exception{
		if(reference != null){
			// The write into the referenced variable happens first, then this.value is taken from
			// that variable's new value through params. The referenced variable goes through
			// setValue itself, so a chain of references is updated up to its root.
			this.reference.assignReferenceWithParams(melRunner, reference, value, allowMoveletAccess, params);
			this.value = melRunner._runVariableReferenceWithParams(this.reference.getValue(), params, 0);
		}else 
			this.value = getObjValue(value);
		changed = true;
		updateLastAccessTime();
	}
	
	/**
	 * Set the value of this variable directly, without updating a referenced variable. Note the difference to 
	 * setValue(Object value, MELRunner melRunner, boolean allowMoveletAccess).
	 * 
	 * @param value the value
	 */
	public void setValue(Object value){
		this.value = getObjValue(value);
		changed = true;
		updateLastAccessTime();
	}
	
	/**
	 * Call this with <code>true</code> argument after the value of the runtime object has changed.
	 * 
	 * @param isChanged the changed value
	 */
	public void setChanged(boolean isChanged){
		updateLastAccessTime();
		changed = isChanged;
	}
	
	/**
	 * Returns the changed value (has been set to <code>true</code>when e.g. a string value has been appended.
	 * 
	 * @return the changed value.
	 */
	public boolean isChanged(){
		return changed;
	}
	
	/**
	 * Assign a value to the runtime variable with semantics as used by the MELParser/Runner.
	 * 
	 * @param melRunner the melrunner responsible for executing the assignment
	 * @param in the input stream to read the following bytes in the input
	 * @param varObj the variable value 
	 * @param value the value to be assigned to the variable
	 * @param allowMoveletAccess wether to allow the melrunner to access the movelet (needed to run child melets)
	 * @param referenceCall Set to <code>true</code> if the call needs to be considered as a reference call (e.g. for temp vars)
	 * @param execute Is <code>true</code> when the evaluation is actually executed
	 * 
	 * @throws Exception
	 */
	public void assignValue(MELRunner melRunner,
			ResettableByteArrayDataInputStream in, MELVariable varObj,
			Object value, boolean allowMoveletAccess, boolean referenceCall, boolean execute) throws Exception{
		// This runs whether or not execute is set; only the store below depends on execute.
		Object newValue = melRunner._runVariableAssignment(in, varObj.getValue(), getObjValue(value), allowMoveletAccess, execute);
		if(execute){
			this.setValue(newValue, melRunner, allowMoveletAccess);
			updateLastAccessTime();
			switch(scope){
			case TEMP_VARIABLE:
				// A reference call leaves the runner's temporary entry as it is.
				if(!referenceCall){
					melRunner.setTemporaryVariableValue(vid, this);
				}
				break;
			case LOCAL_VARIABLE:
				// While vid is still -1 it is derived from vname through hexToLong and then kept.
				// The short cast keeps only the low 16 bits.
				if(vid == -1)vid = (short)StringUtils.hexToLong(vname);
				melRunner.setLocalVariableValue(vid, this);
				break;
			case GLOBAL_VARIABLE:
				melRunner.setGlobalVariableValue(vname, this);
				break;
			}
		}
	}

	/**
	 * Assign a value to the runtime variable with semantics as used by the MELParser/Runner. In contrast for assignValue(), this method
	 * assigns a referenced variable.
	 * 
	 * @param melRunner the melrunner responsible for executing the assignment
	 * @param varObj the variable value 
	 * @param value the value to be assigned to the variable
	 * @param allowMoveletAccess wether to allow the melrunner to access the movelet (needed to run child melets)
	 * @param params parameters needed to access the referenced variable
	 * 
	 * @throws Exception
	 */
	private void assignReferenceWithParams(MELRunner melRunner, MELVariable varObj, Object value, boolean allowMoveletAccess, String [] params) throws Exception{
		// varObj is always this same variable (see setValue), so its current value is the base for
		// params. The result replaces this variable's whole value.
		Object newValue = melRunner._runReferenceAssignment(varObj.getValue(), getObjValue(value), allowMoveletAccess, params, 0);
		setValue(newValue, melRunner, allowMoveletAccess);
		updateLastAccessTime();
		// Only local and global variables are stored back in the runner here; a temporary one is
		// updated in place.
		switch(scope){
		case LOCAL_VARIABLE:
			if(vid == -1)vid = (short)StringUtils.hexToLong(vname);
			melRunner.setLocalVariableValue(vid, this);
			break;
		case GLOBAL_VARIABLE:
			melRunner.setGlobalVariableValue(vname, this);
			break;
		}
	}
	
	/**
	 * Create a new runtime variable referencing this variable.
	 * 
	 * @param melRunner the melrunner responsible for executing
	 * @param in the input stream to read next input bytes
	 * @param allowMoveletAccess wether to allow the melrunner to access the movelet (needed to run child melets)
	 * @param passByReference if <code>true</code>, return a variable reference, otherwise return a new runtime variable with only the
	 * value.
	 * 
	 * @return a new MELVariable
	 * @throws Exception
	 */
	public Object referenceVariable(MELRunner melRunner, ResettableByteArrayDataInputStream in, boolean allowMoveletAccess, boolean passByReference) throws Exception{
		updateLastAccessTime();
		// By reference, the key path met while resolving is kept, and the new variable points back
		// to this one so an assignment to it reaches this variable.
		if(passByReference){
			Vector paramsStack = new Vector();
			Object value = melRunner._runVariableReferenceGetStack(in, getValue(), allowMoveletAccess, paramsStack);
			return new MELVariable(this, value, ArrayUtils.toStringArray(paramsStack));
		}
		Object value = melRunner._runVariableReference(in, getValue(), allowMoveletAccess);
		// By value, only Hashtable results go through deepCloneHashtable before wrapping.
		if(value instanceof Hashtable) value = ArrayUtils.deepCloneHashtable((Hashtable)value);
		return new MELVariable(value);
	}
	
	/**
	 * Name (rather give id) to a temporary variable.
	 * 
	 * @param melRunner the melrunner responsible for executing
	 * @param vid the id to be given to the temporary variable
	 */
	public void nameTemporaryVariable(MELRunner melRunner, short vid){
		this.vid = vid;
		melRunner.setTemporaryVariableValue(this.vid, this);
	}
	
	/**
	 * Return the value of a runtime variable passed as an Object. If the Object is a MELVariable, the result of getValue is
	 * returned. Otherwise the Object itself is returned.
	 * 
	 * @param obj the Object
	 * @return the runtime value of theObject
	 */
	public static Object getObjValue(Object obj){
		if(obj == null) return null;
		// Unwraps one level only and, through getValue, updates the access time.
		if(obj instanceof MELVariable) return ((MELVariable)obj).getValue();
		return obj;
	}
	
	/**
	 * Update the last access time of the object.
	 */
	public void updateLastAccessTime(){
		// One counter is shared by all instances, so these values order accesses across variables.
		// It is an int, widened by getLastAccessTime.
		lastAccessTime = lastAccessTimeCounter++;
	}
	
	/**
	 * Retuns the last access time.
	 * 
	 * @return last access time
	 */
	public long getLastAccessTime(){
		return lastAccessTime;
	}
	
	/**
	 * Returns the size of this variable (in arbitrary units).
	 * 
	 * @return the size of the variable
	 */
	public int getSizeNumObjects(){
		// Only the top level counts, so nested tables add nothing. 10 entries give 22, a 120-char
		// string or 120-byte array gives 3, and null or numbers give 1.
		if(value instanceof Hashtable)
			return (((Hashtable)value).size() * 2) + 2;
		if(value instanceof String)
			return (((String)value).length() / 50) + 1;
		if(value instanceof byte [])
			return (((byte [])value).length / 50) + 1;
		return 1;
	}
	
	/**
	 * Returns a string representation of this runtime variable. This is not the data content of the variable, but the scope
	 * and id.
	 */
	public String toString(){
		String ret = "[";
		switch(scope){
		case TEMP_VARIABLE:
			ret += "T:" + vid;
			break;
		case LOCAL_VARIABLE:
			ret += "L:" + (vname == null ? Short.toString(vid) : vname);
			break;
		case GLOBAL_VARIABLE:
			ret += "G:" + vname;
			break;
		default:
			ret += "U:" + (vname == null ? Short.toString(vid) : vname);
			break;
		}
		// A reference shows its target after "->", e.g. "[T:-1 -> [G:x]]".
		ret += (reference == null ? "]" : (" -> " + reference.toString() + "]"));
		return ret;
	}
}
