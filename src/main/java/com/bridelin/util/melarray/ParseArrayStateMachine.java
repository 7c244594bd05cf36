/*
 * Builds nested Hashtables from tokens fed one at a time to next, where each token carries an
 * operand (the delimiter that was matched) and the text paired with it. keyStack holds keys still
 * waiting for a value or for a nested array to close, arrayStack holds the enclosing arrays, and
 * movArray is the array being filled. On a suffix, the closed array is stored in its parent under
 * the popped key. When an element encloser is configured, keys and values are quoted and
 * delimiters inside a quoted value are kept as text; without one, keys and values are bare.
 */
package com.bridelin.util.melarray;

import com.bridelin.util.StringUtils;

import java.util.Hashtable;
import java.util.Stack;

public class ParseArrayStateMachine {

	
	/**
	 * Keys read but not yet bound; the key of a nested array stays here until that array's suffix
	 * arrives.
	 */
	private final Stack keyStack;
	private final Stack arrayStack;
	static final int NEW_ARRAY = 0;
	static final int END_ARRAY = 1;
	static final int VALUE_DEF = 2;
	static final int KEY_DEF = 3;
	static final int START_KEY_DEF = 4;
	static final int END_KEY_DEF = 5;
	static final int START_VALUE_DEF = 6;
	static final int END_VALUE_DEF = 7;
	static final int NEW_VALUE_DEF = 8;
	/**
	 * Starts at -1, which matches none of the state constants, until the first prefix token.
	 */
	int currentState = -1;
    private final String prefix;
    private final String keyValueDelimeter;
    private final String elementDelimeter;
    private final String suffix;
    private final String elementEncloser;
    
    private Hashtable movArray;
    
    /**
     * Fixed at construction; it selects which of the two token grammars next applies.
     */
    private final boolean withEnclosers;
    
    /**
     * Collects the text of a quoted value across several tokens until its closing encloser.
     */
    private String currentValue;
    
    public ParseArrayStateMachine(String prefix, String keyValueDelimeter, String elementDelimeter, String suffix, String elementEncloser) {
        this.keyStack = new Stack();
        this.arrayStack = new Stack();
        this.prefix = prefix;
        this.keyValueDelimeter = keyValueDelimeter;
        this.elementDelimeter = elementDelimeter;
        this.suffix = suffix;
        this.elementEncloser = elementEncloser;
        movArray = null;
        withEnclosers = !StringUtils.isEmptyString(elementEncloser);
        
    }
    
    public void next(ParseArrayTokenData token) {

        // Operands are compared in the order prefix, suffix, encloser, key-value delimiter,
        // element delimiter, so if two of these strings are equal the earlier branch wins.
        if (withEnclosers) {
            if (currentState == START_VALUE_DEF && (token.operand.equals(prefix) || token.operand.equals(suffix))) {
                // Inside an open value, prefix and suffix are literal text.
                currentValue += token.value + token.operand;
            }
            else if (token.operand.equals(prefix)) { // start of array
                currentState = NEW_VALUE_DEF;
                if (movArray != null) {
                    // The array being filled is parked so the matching suffix can restore it as
                    // the parent.
                    arrayStack.push(movArray);
                }
                movArray = new Hashtable();
            }
            else if (token.operand.equals(suffix)) { // end of array
                
                // A key without an enclosed value is dropped, so the pop below gets the array's
                // own key.
                if (currentState == VALUE_DEF || currentState == END_KEY_DEF) {
                    popKey();
                }
                
                currentState = ParseArrayStateMachine.END_ARRAY;
                
                // This key names the just-closed array in its parent. For the outermost array the
                // stack is empty, so null comes back and movArray stays the root.
                String key = popKey();
                
                Hashtable currArray = movArray;
                if (key != null && movArray != null) {
                    movArray = popArray();
                    // A key left over with no parent array on the stack is reported together with
                    // the token that closed the array.
                    if (movArray == null) {
                        throw new NullPointerException("Current mov array is null Token: " + token.toString());
                    }
                    movArray.put(key, currArray);
                }
            }
            else if (token.operand.equals(elementEncloser)) { // start or end of key or value
                
                // Quoted pairs move through NEW_VALUE_DEF, START_KEY_DEF, END_KEY_DEF (key
                // pushed), VALUE_DEF (after the key-value delimiter), START_VALUE_DEF and
                // END_VALUE_DEF (value stored). Example with '"' and ':': tokens ('"',''),
                // ('"','k'), (':',''), ('"',''), ('"','v') store k=v.
                if (currentState == NEW_VALUE_DEF) {
                    currentState = START_KEY_DEF;
                }
                else if (currentState == START_KEY_DEF) {
                    currentState = END_KEY_DEF;
                    keyStack.push(token.value);
                }
                else if (currentState == VALUE_DEF) {
                    currentState = START_VALUE_DEF;
                    // The text between the key-value delimiter and the opening encloser is dropped
                    // here.
                    currentValue = "";
                }
                else if (currentState == START_VALUE_DEF) {
                    // An encloser preceded by a backslash is literal: both the backslash and the
                    // encloser are kept and the value stays open, so the tokens ('"','a\') and
                    // ('"','b') store a\"b.
                    if (token.value.endsWith("\\")) {
                        currentValue += token.value + token.operand;
                    }
                    else {
                        currentState = END_VALUE_DEF;
                        String key = popKey();
                        if (key != null) {
                            movArray.put(key, currentValue + token.value);
                        }
                    }
                }
            }
            else if (token.operand.equals(keyValueDelimeter)) {
                if (currentState == START_VALUE_DEF) {
                    currentValue += token.value + token.operand;
                }
                else {
                    currentState = VALUE_DEF;
                }
            }
            else if (token.operand.equals(elementDelimeter)) {
                if (currentState == VALUE_DEF || currentState == END_KEY_DEF) {
                    popKey(); // no value for the key, ignoring
                }
                if (currentState == START_VALUE_DEF) {
                    currentValue += token.value + token.operand;
                }
                else {
                    currentState = NEW_VALUE_DEF;
                }
            }
        }
        else {
            if (token.operand.equals(prefix)) { // start of array
                currentState = NEW_VALUE_DEF;
                if (movArray != null) {
                    arrayStack.push(movArray);
                }
                movArray = new Hashtable();
            }
            else if (token.operand.equals(suffix)) { // end of array
                
                // The last element has no trailing element delimiter, so its value arrives with
                // the suffix token.
                if (currentState == VALUE_DEF) {
                    String key = popKey();
                    if (key != null) {
                        movArray.put(key, token.value);
                    }
                }
                
                String key = popKey();
                Hashtable currArray = movArray;
                if (key != null && movArray != null && currArray != null) {
                    movArray = popArray();
                    movArray.put(key, currArray);
                }
                
                currentState = END_ARRAY;
            }
            else if (token.operand.equals(keyValueDelimeter)) {
                // In bare mode the key is the text of the key-value delimiter token. Example:
                // tokens ('[',''), ('=','a'), (',','1'), ('=','b'), (']','2') give {a=1, b=2}.
                currentState = VALUE_DEF;
                keyStack.push(token.value);
            }
            else if (token.operand.equals(elementDelimeter)) {
                // Without a pending key the element delimiter's text is ignored.
                if (currentState == VALUE_DEF) {
                    String key = popKey();
                    if (key != null) {
                        movArray.put(key, token.value);
                    }
                }
                currentState = NEW_VALUE_DEF;
            }
        }
    }

    /**
     * Returns null on an empty stack instead of throwing, which next uses to recognise the
     * outermost array.
     */
    private Hashtable popArray() {
        try {
            return (Hashtable) arrayStack.pop();
        }
        catch (Throwable th) {
            return null;
        }
    }

    private String popKey() {
        try {
            return (String) keyStack.pop();
        }
        catch (Throwable th) {
            return null;
        }
    }

    /**
     * Before the last suffix has been processed, this is the innermost open array, not the root.
     */
    public Hashtable getMovArray() {
        return movArray;
    }
    
}
