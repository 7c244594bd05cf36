/*
 * Interprets a compact prefix bytecode: each public entry point wraps a byte array in a resettable
 * stream, and the private evaluators read opcodes from it and dispatch on them. runStatements
 * drives runStatement for control flow and procedures, while run evaluates one expression
 * recursively into a Long, Double, Boolean, String, byte array, Hashtable or MELVariable
 * reference, which the typed run helpers unwrap and convert. Block results travel back as
 * MELReturnResult values of type END, RETURN, BREAK or CONTINUE, and nested blocks are read as
 * branches of the stream whose lengths precede them. Storage, UI, IO and sync are left to abstract
 * hooks that subclasses implement. Besides the two constructor flags, the only state is the
 * observed-globals table, set just while registerCondition evaluates, and a lazily created
 * condition engine.
 */
package com.bridelin.melrunner;

import com.bridelin.crypto.digests.Digest;
import com.bridelin.crypto.digests.MD5Digest;
import com.bridelin.crypto.digests.SHA1Digest;
import com.bridelin.crypto.digests.SHA512Digest;
import com.bridelin.crypto.encoding.Hex;
import com.bridelin.crypto.modes.CipherMode;
import com.bridelin.melrunner.sapconditionengine.SAPConditionEngine;
import com.bridelin.sync.SyncConvertV11;
import com.bridelin.util.ArrayUtils;
import com.bridelin.util.BitMask;
import com.bridelin.util.DateUtils;
import com.bridelin.util.IOSTranslationUtil;
import com.bridelin.util.IconConstraint;
import com.bridelin.util.NumericUtils;
import com.bridelin.util.ParseUtils;
import com.bridelin.util.ResettableByteArrayDataInputStream;
import com.bridelin.util.ResettableByteArrayInputStream;
import com.bridelin.util.StringUtils;

import java.io.DataInput;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Subclasses implement the abstract hooks. Reads from the stream are interleaved with hook calls
 * and operand evaluation, so the order in which each case evaluates its operands is part of the
 * byte layout and must not be rearranged.
 */
public abstract class MELRunner {

	/**
	 * Read only by mergeArrays, where it makes an unknown merge mode throw instead of leaving the
	 * shared key to the second array's value.
	 */
	private final boolean _isDebug;
	/**
	 * When set, the system-time function returns 0 and generateIV returns an unfilled array, so
	 * runs that depend on time or IV repeat exactly; the random-number function does not consult
	 * it.
	 */
	private final boolean _disableRandom;

	public static final int MAX_CONNECTIONS = 4;
	public static final long POINT_SHIFTER = 10000000L;
	/**
	 * The enable and disable menu procedures pass the opcode's distance from the SYNC opcode of
	 * their group, and these constants name the resulting values 0 to 3.
	 */
	public static final byte MEL_MENU_SYNC = 0;
	public static final byte MEL_MENU_OPTIONS = 1;
	public static final byte MEL_MENU_EXIT = 2;
	public static final byte MEL_MENU_INFO = 3;
	/**
	 * Caps the result of the PRE function; it matches the seven decimal places kept by the
	 * arithmetic and division opcodes, which round through value times 1E07.
	 */
	public static final byte MAX_DOUBLE_PRECISION = 7;
	
	// used to register observed global variables as conditions
	protected Hashtable /*<String/String> */ _observedGlobalVariables = null; // if not null then it records all global variables

	// Condition Engine
	protected SAPConditionEngine _sapConditionEngine = null;
	
	/**
	 * Both flags stay fixed for the instance's lifetime; the observed-globals table and the
	 * condition engine start null.
	 */
	public MELRunner(boolean isDebug, boolean disableRandom){
		this._isDebug = isDebug;
		this._disableRandom = disableRandom;
	}

	/**
	 * Evaluates the whole array as one boolean expression with local access allowed; bytes after
	 * the expression are not read, and no write-buffer commit follows.
	 */
	public boolean runCondition(byte[] melByteCode) throws Exception{
		final ResettableByteArrayDataInputStream in = new ResettableByteArrayDataInputStream(new ResettableByteArrayInputStream(melByteCode));
		return runBoolean(in, true, true);
	}
	
	/**
	 * A null or empty array returns at once without committing. Otherwise statements run until
	 * END, or until a RETURN, BREAK or CONTINUE whose result is dropped, and commitWriteBuffer
	 * runs only afterwards, so an exception thrown by a statement skips the commit.
	 */
	public void runAssignmentBlock(byte[] melByteCode) throws Exception{
		if (ArrayUtils.isEmpty(melByteCode)){
			return;
		}

		final ResettableByteArrayDataInputStream in = new ResettableByteArrayDataInputStream(new ResettableByteArrayInputStream(melByteCode));
		runStatements(in, true);
		commitWriteBuffer();
	}
	/**
	 * Called once after each non-empty assignment block has finished executing.
	 */
	public abstract void commitWriteBuffer();

	/**
	 * Runs statements one after another; runStatement returns null for an ordinary statement and a
	 * result for END, RETURN, BREAK and CONTINUE, which ends this block and goes to the caller.
	 * The counter only feeds the unknown-opcode message, and every call passes execute as true.
	 */
	private MELReturnResult runStatements(ResettableByteArrayDataInputStream in, boolean allowMoveletAccess) throws Exception{
		for (int i = 0;; i++){
			// The pool opened here is closed at the end of the iteration only when the statement
			// returned null.
			IOSTranslationUtil.autoreleasepoolStart();
			final MELReturnResult ret = runStatement(i, in, allowMoveletAccess, true);
			if (ret != null){
				return ret;
			}
			
			IOSTranslationUtil.autoreleasepoolEnd();
		}
	}

	/**
	 * Every opcode read in the interpreter goes through here, so debug head and debug line records
	 * embedded anywhere in statements or expressions are consumed and reported to the debug hooks,
	 * and callers only ever see the next real opcode. An exhausted stream reads as END, so a block
	 * that ends without its own terminator still stops.
	 */
	private short readOpCode(ResettableByteArrayDataInputStream in) throws Exception {
		if (in.available() <= 0){
			return MELConstantsV9.MELOP_END; // just in case, return with the main exit point
		}
		final short op = SyncConvertV11.wire2s(in);
		switch(op){
		// debug statements
		case MELConstantsV9.MELOP_CMD_PROCEDURE_DEBUG_HEAD: {
			// parse meta data
			final int moveletId = SyncConvertV11.wire2i(in);
			// Header layout after the opcode: movelet id, an expression byte, a name, a line count
			// followed by that many source lines, then the temporary-variable mapping count and
			// its id and name pairs.
			final byte expression = SyncConvertV11.wire2b(in);
			final String name = SyncConvertV11.wire2u(in);
			final int numLines = SyncConvertV11.wire2i(in);
			// A negative line count makes the array constructor throw NegativeArraySizeException.
			final String[] sourceCode = new String[numLines];
			for (int iline = 0; iline < numLines; iline++) {
				sourceCode[iline] = SyncConvertV11.wire2u(in);
			}
			final Hashtable/*<Short/String>*/ tempVarMappings;
			final int numTempMappings = SyncConvertV11.wire2i(in);
			// A count of zero yields an empty mapping table while a negative count yields null, so
			// the debug hook can tell an empty mapping from an absent one.
			if (numTempMappings >= 0) {
				tempVarMappings = new Hashtable/*<Short/String>*/();
				for (int i = 0; i < numTempMappings; i++) {
					final short tempvarid = SyncConvertV11.wire2s(in);
					final String tempvarname = SyncConvertV11.wire2u(in);
					// Keys are boxed Short ids so the debug hook can look names up by temporary
					// variable id.
					tempVarMappings.put(new Short(tempvarid), tempvarname);
				}
			} else {
				tempVarMappings = null;
			}
			melDebugHead(moveletId, expression, name, sourceCode, tempVarMappings);
			break;
		}
		case MELConstantsV9.MELOP_CMD_PROCEDURE_DEBUG_LINE:
			// debug line number
			{
				// The line number is reported before the next statement or expression opcode is
				// read.
				final int lineNo = SyncConvertV11.wire2i(in);
				melDebugLine(lineNo);
			}
			break;
		default:
			// Any other opcode, including END, is returned as read for the caller to dispatch.
			return op;
		}
		// debug statements are skipped, read the next opcode
		return readOpCode(in);
	}

	/**
	 * Reads one statement opcode and its operands and performs it. It returns null to continue
	 * with the next statement, or a MELReturnResult that ends the current block. The index i
	 * appears only in the unknown-opcode message. The execute flag is forwarded into operand
	 * evaluation and checked directly only by the while loop; through runStatements it is always
	 * true.
	 */
	private MELReturnResult runStatement(int i, ResettableByteArrayDataInputStream in, boolean allowMoveletAccess, boolean execute) throws Exception{

		final short op = readOpCode(in);
		switch(op){

		case MELConstantsV9.MELOP_END:
			// The END result carries null, so a function body that runs off its end yields null to
			// runFunction.
			return new MELReturnResult(null, MELReturnResult.END);

		case MELConstantsV9.MELOP_CMD_ASSIGNMENT:
			// The value expression precedes the target in the byte code; runAssignment reads both
			// in that order.
			runAssignment(in, allowMoveletAccess, execute); // assignment
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_BACKUP_TSDB:
			{
				final String destination = runStringNotNull(in, allowMoveletAccess, execute);
				backupTSDB(destination);
				break;
			}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_RESTORE_TSDB:
			{
				final String source = runStringNotNull(in, allowMoveletAccess, execute);
				restoreTSDB(source);
				break;
			}

		// Byte layout: loop variable id, array expression, a byte with the number of optional
		// bounds (0 none, 1 start, 2 start and end), the bounds, then a length-prefixed body. Keys
		// are visited in Hashtable order, not sorted.
		case MELConstantsV9.MELOP_CMD_FOREACH: { // foreach over unsorted keys
			final short vid = SyncConvertV11.wire2s(in);
			final Hashtable/*<String/Object>*/ array = runArray(in, allowMoveletAccess, execute); // list

			// run optional parameters (start/end)
			final short optionalParamsNum = (short) SyncConvertV11.wire2b(in); // optional params
			// With one bound only the start is read; the end stays null and that side is open.
			final String startValue;
			if (optionalParamsNum > 0){ // get start param
				startValue = runStringNullable(in, allowMoveletAccess, execute);
			}else{
				startValue = null; // default
			}
			final String endValue;
			if (optionalParamsNum > 1){ // get end param
				endValue = runStringNullable(in, allowMoveletAccess, execute);
			}else{
				endValue = null; // default
			}

			final int len = SyncConvertV11.wire2i(in); // string block
			// The body is taken as a branch of len bytes while the outer stream skips the same
			// bytes, so after the loop the outer stream already stands behind the body even if the
			// array was empty or a RETURN ends the loop.
			final ResettableByteArrayDataInputStream iIn = in.branch(len);
			// Remembered so the shared body branch can be rewound before each key.
			final int startpos = iIn.getPosition();
			in.skipBytes(len); // move stream
			// Keys are taken through ArrayUtils.detachEnumeration before any body run.
			final Enumeration/*<String>*/ keys = ArrayUtils.detachEnumeration(array.keys()); // get the keys of the array (not sorted)
			while(keys.hasMoreElements()){
				IOSTranslationUtil.autoreleasepoolStart();
				final String key = keys.nextElement().toString();
				// Bounds compare the key strings lexicographically and inclusively: with start "b"
				// and end "d", keys "b", "c" and "d" pass while "a" and "e" are skipped, and a key
				// like "10" sorts before "9".
				if (    (startValue == null || startValue.compareTo(key) <= 0)
						&& (endValue == null || endValue.compareTo(key) >= 0)){
					// The loop variable receives the key string, not the element; bodies read the
					// element through the array themselves.
					setTemporaryVariableValue(vid, key); // assign key in order
					iIn.setPosition(startpos); // move to string block
					final MELReturnResult ret = runStatements(iIn, allowMoveletAccess);
					// RETURN leaves the statement and goes up to the caller; BREAK ends the loop;
					// CONTINUE and END both go on with the next key.
					if (ret.getReturnType() == MELReturnResult.RETURN){
						return ret;
					}else if (ret.getReturnType() == MELReturnResult.BREAK){
						break;
					}
				}
				IOSTranslationUtil.autoreleasepoolEnd();
			}
			break;
		}

		// Byte layout: condition expression, then the true block and the false block, each
		// preceded by its length. Both lengths are always read and both blocks skipped in turn, so
		// the stream ends up behind the whole statement.
		case MELConstantsV9.MELOP_CMD_IFELSE: { // if
			final boolean condition = runBoolean(in, allowMoveletAccess, execute); // condition
			for(int ifVal = 0; ifVal < 2; ifVal++){ // succ and fail branch
				// run lengths
				final int len = SyncConvertV11.wire2i(in); // string block
				// ifVal 0 stands for the true block. With condition false, the first pass only
				// skips the true block and the second pass runs the false block and then skips it.
				if ((ifVal == 0) == condition){ // success, if
					// The chosen block runs from a branch, so the skip after it is still needed to
					// move the outer stream.
					final MELReturnResult ret = runStatements(in.branch(len), allowMoveletAccess); // enter branch
					// RETURN, BREAK and CONTINUE go on to the enclosing loop or function without
					// skipping the rest of this statement; an enclosing loop rewinds its own
					// branch before reuse or ends, so the position left here no longer matters.
					if ((ret.getReturnType() == MELReturnResult.RETURN)
							|| (ret.getReturnType() == MELReturnResult.BREAK)
							|| (ret.getReturnType() == MELReturnResult.CONTINUE)){
						return ret;
					}
				}
				in.skipBytes(len); // move stream
			}
			break;
		}

		case MELConstantsV9.MELOP_CMD_CALLFUNCTION: {
			// Used as a statement the call's return value is dropped.
			runCallFunction(in, allowMoveletAccess, execute);
			break;
		}
		case MELConstantsV9.MELOP_CMD_RETURN: { // return
			// The expression is evaluated by value and unwrapped, so the variable's current
			// content, not the variable itself, is carried up through nested blocks to
			// runFunction.
			final Object retval = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute));
			return new MELReturnResult(retval, MELReturnResult.RETURN); // interrupt running, return
		}

		// Byte layout: condition length and condition, then body length and body. Both are
		// branches that are rewound on every pass, and the outer stream is moved behind both
		// before the loop starts.
		case MELConstantsV9.MELOP_CMD_WHILE: { // loop with condition
			int lenCondition = SyncConvertV11.wire2i(in); // loop length (condition)
			ResettableByteArrayDataInputStream inCondition = in.branch(lenCondition); // enter condition branch
			int startposCondition = inCondition.getPosition();
			in.skipBytes(lenCondition); // move stream
			int lenBody = SyncConvertV11.wire2i(in); // loop length (body)
			ResettableByteArrayDataInputStream inBody = in.branch(lenBody); // enter loop body branch
			int startposBody = inBody.getPosition();
			in.skipBytes(lenBody); // move stream
			// With execute false the loop is skipped entirely and only the stream is advanced.
			if (execute){
				while(true){
					IOSTranslationUtil.autoreleasepoolStart();
					// The condition is re-evaluated from its start on every pass, so changes made
					// by the body take effect.
					inCondition.setPosition(startposCondition); // move condition branch to start
					final boolean conditionResult = runBoolean(inCondition, allowMoveletAccess, true); // check condition
					if (!conditionResult){ // not fullfilled = end loop
						break;
					}
					inBody.setPosition(startposBody); // move loop body branch to start
					// RETURN goes up; BREAK ends the loop; CONTINUE and END both go to the next
					// condition check.
					final MELReturnResult ret = runStatements(inBody, allowMoveletAccess); // enter loop body
					if (ret.getReturnType() == MELReturnResult.RETURN){
						return ret; // interrupt
					}else if (ret.getReturnType() == MELReturnResult.BREAK){
						break; // end loop
					}
					IOSTranslationUtil.autoreleasepoolEnd();
				}
			}
			break;
		}
		// Byte layout: direction flag, loop variable id, array expression, a byte with the bound
		// count, the bounds, then a length-prefixed body. Keys are sorted once before the loop, so
		// changes to the array inside the body do not alter which keys are visited.
		case MELConstantsV9.MELOP_CMD_FOREACHSORTED: { // foreach over sorted keys

			boolean ascending = SyncConvertV11.wire2x(in); // foreach direction
			short vid = SyncConvertV11.wire2s(in); // foreach element var id
			final Hashtable/*<String/Object>*/ array = runArray(in, allowMoveletAccess, execute); // array (var)

			// run optional parameters (start/end)
			final short optionalParamsNum = (short) SyncConvertV11.wire2b(in); // optional params
			// Both stay null when fewer bounds are given, leaving that side open.
			String startValue = null; // default
			String endValue = null; // default
			for (int paramId = 0; paramId < optionalParamsNum; paramId++){ // get parameters
				final String paramValue = runStringNullable(in, allowMoveletAccess, execute); // parameter value
				// In descending order the first bound is the upper one. For descending with bounds
				// "m" then "c", pass 0 sets endValue to "m" and pass 1 sets startValue to "c", so
				// sortHashTableKeys always receives the lower bound as start and the upper as end.
				if (ascending == (paramId == 0)){ // param 0 in ascending = real start value
					startValue = paramValue;
				}else{
					endValue = paramValue;
				}
			}
			// Sorting, direction and bound filtering are all done by ArrayUtils.sortHashTableKeys.
			String[] keys = ArrayUtils.sortHashTableKeys(array, ascending, startValue, endValue);

			int len = SyncConvertV11.wire2i(in); // mapped foreach body
			ResettableByteArrayDataInputStream iIn = in.branch(len);
			int startpos = iIn.getPosition();
			in.skipBytes(len); // move stream

			// traverse array
			int arraysize = keys.length;
			for(int arrayiter = 0; arrayiter < arraysize; arrayiter++){
				IOSTranslationUtil.autoreleasepoolStart();
				final String key = keys[arrayiter];
				// A null slot in the returned array ends the iteration early.
				if (key == null) {
					break;
				}
				setTemporaryVariableValue(vid, key); // assign key in order

				iIn.setPosition(startpos); // move to string block
				// The same body branch is rewound and reused for each key; RETURN goes up, BREAK
				// ends the loop, CONTINUE and END move to the next key.
				final MELReturnResult ret = runStatements(iIn, allowMoveletAccess); // enter loop body
				if (ret.getReturnType() == MELReturnResult.RETURN){
					return ret; // interrupt
				}else if (ret.getReturnType() == MELReturnResult.BREAK){
					break; // end loop
				}
				IOSTranslationUtil.autoreleasepoolEnd();
			}
			break;
		}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SETANSWERDATA:
			{
				// The answer id is the low 16 bits of the integer result, so 70000 becomes 4464.
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				final byte[] data = runBinary(in, allowMoveletAccess, execute); // answer value
				setAnswerData(answerId, data);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SETANSWERDATACLIENTKEY:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				final String clientKey = runStringNotNull(in, allowMoveletAccess, execute);
				final byte[] data = runBinary(in, allowMoveletAccess, execute); // answer value
				setAnswerDataByClientKey(answerId, clientKey, data);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SETPLACEHOLDER:
			{
				final String left = runStringNotNull(in, allowMoveletAccess, execute);
				final String right = runStringNotNull(in, allowMoveletAccess, execute);
				setPlaceholder(left, right);
				break;
			}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_CLEARGLOBALS:
			// Clears all global variables
			clearGlobals();
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_CLEARLOCALS:
			// Clears all local variables
			clearLocals();
			break;
		case MELConstantsV9.MELOP_CMD_PROCEDURE_CLEARANSWERVALUES:
			// Clears all answer Values
			clearAnswerValues();
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SETANSWERVALUE:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				// The value is read as nullable and then passed through
				// MELRunnerUtils.toStringNotNull before it reaches the hook.
				final String value = runStringNullable(in, allowMoveletAccess, execute); // answer value
				setAnswerValue(answerId, MELRunnerUtils.toStringNotNull(value));
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SETANSWERVALUECLIENTKEY:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				final String clientKey = runStringNotNull(in, allowMoveletAccess, execute); // answer client key
				final String value = runStringNotNull(in, allowMoveletAccess, execute); // answer value
				setAnswerValueByClientKey(answerId, clientKey, MELRunnerUtils.toStringNotNull(value));
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_ADDANSWERS:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				// The three arrays are evaluated in the order texts, values, datas, matching the
				// operand order in the byte code.
				final Hashtable answerTexts = runArray(in, allowMoveletAccess, execute);
				final Hashtable answerValues = runArray(in, allowMoveletAccess, execute);
				final Hashtable answerDatas = runArray(in, allowMoveletAccess, execute);
				addAnswers(answerId, answerTexts, answerValues, answerDatas);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_ADDANSWER:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				final String key = runStringNotNull(in, allowMoveletAccess, execute);
				final String text = runStringNotNull(in, allowMoveletAccess, execute);
				addAnswer(answerId, key, text);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_ADDANSWERITEMS:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				final String answerClientKey = runStringNullable(in, allowMoveletAccess, execute);
				final Hashtable answerData = runArray(in, allowMoveletAccess, execute);
				addAnswerItems(answerId, answerClientKey, answerData);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_ADDANSWERITEM:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				final String answerClientKey = runStringNullable(in, allowMoveletAccess, execute);
				final String newItemKey = runStringNotNull(in, allowMoveletAccess, execute);
				final String text = runStringNotNull(in, allowMoveletAccess, execute);
				addAnswerItem(answerId, answerClientKey, newItemKey, text);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_WARNING:
			{
				final String msg = runStringNotNull(in, allowMoveletAccess, execute);
				// A warning raised from script carries no exception object.
				writeWarningRecord(msg, null /* excp */);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SETMOVELETFILTER:
			{
				final String filterValue = runStringNullable(in, allowMoveletAccess, execute);
				setMoveletFilter(filterValue);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SETLOGINTIMEOUT:
			{
				// The function argument reaches the hook as raw bytes, the same form runFunction
				// takes for callable code.
				final long timeout = runInteger(in, allowMoveletAccess, execute);
				final byte[] function = runBinary(in, allowMoveletAccess, execute);
				setLoginTimeout(timeout, function);
			}
			break;
		case MELConstantsV9.MELOP_CMD_PROCEDURE_SLEEP:
			{
				final long time = runInteger(in, allowMoveletAccess, execute);
				// Zero or negative durations return at once; otherwise the interpreting thread
				// blocks for that many milliseconds.
				if (time > 0){
					Thread.sleep(time);
				}
			}
			break;
		case MELConstantsV9.MELOP_CMD_PROCEDURE_WRITEPROPERTIES:
			{
				final String strFile = runStringNotNull(in, allowMoveletAccess, execute);
				final Hashtable hashIn = runArray(in, allowMoveletAccess, execute);
				writeProperties(strFile, hashIn);
				break;
			}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_WRITEPROPERTY:
			{
				final String strFile = runStringNotNull(in, allowMoveletAccess, execute);
				final String strKey = runStringNotNull(in, allowMoveletAccess, execute);
				final String strValue = runStringNotNull(in, allowMoveletAccess, execute);
				writeProperty(strFile, strKey, strValue);
				break;
			}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SET_CUSTOM_PROPERTY:
			{
				final short custPropId = (short)runInteger(in, allowMoveletAccess, execute); // custom property id
				// Any value type is passed through unwrapped; this variant without a client key
				// passes null as the key.
				final Object data = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute)); // data
				setCustomProperty(custPropId, null, data);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_HIGHLIGHT_ANSWER:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				final String answerClientKey = runStringNullable(in, allowMoveletAccess, execute); // answer client key
				// The type is truncated to a byte, so values outside -128 to 127 wrap.
				final byte highlightType = (byte)runInteger(in, allowMoveletAccess, execute); // highlight type
				setHighlight(answerId, answerClientKey, highlightType);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_HIGHLIGHT_CLEAR:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				final String answerClientKey = runStringNullable(in, allowMoveletAccess, execute); // answer client key
				clearHighlight(answerId, answerClientKey);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_HIGHLIGHT_CLEAR_ALL:
			{
				clearAllHighlights();
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SET_ANSWER_FONT:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				final String clientKey = runStringNullable(in, allowMoveletAccess, execute); // answer client key
				final byte labelFontStyle = (byte)runInteger(in, allowMoveletAccess, execute); // label font style
				final byte labelFontSize = (byte)runInteger(in, allowMoveletAccess, execute); // label font size
				final byte valueFontStyle = (byte)runInteger(in, allowMoveletAccess, execute); // value font style
				final byte valueFontSize = (byte)runInteger(in, allowMoveletAccess, execute); // value font size
				setAnswerFont(answerId, clientKey, labelFontStyle, labelFontSize, valueFontStyle, valueFontSize);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SET_ANCHOR:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				final String clientKey = runStringNullable(in, allowMoveletAccess, execute); // answer client key
				setAnchor(answerId, clientKey);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SET_ANSWER_ICON:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				final byte iconId = (byte)runInteger(in, allowMoveletAccess, execute); // icon id
				setAnswerIcon(answerId, iconId);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SET_ANSWER_ICON_BY_CLIENT_KEY:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				final String clientKey = runStringNullable(in, allowMoveletAccess, execute); // answer client key
				final byte iconId = (byte)runInteger(in, allowMoveletAccess, execute); // icon id
				setAnswerIconByClientKey(answerId, clientKey, iconId);
			}
			break;

		// ======== io ===========

		case MELConstantsV9.MELOP_CMD_PROCEDURE_CLOSECONNECTION: {
			// Connection handles are truncated to short like answer ids.
			final short connectionID = (short)runInteger(in, allowMoveletAccess, execute); // connection id
			closeConnection(connectionID);
			break;
		}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_WRITETOSTREAM: {
			final short connectionID = (short)runInteger(in, allowMoveletAccess, execute); // connection id
			final String data = runStringNotNull(in, allowMoveletAccess, execute);
			// A null encoding leaves the choice of charset to the host.
			writeTextToStream(connectionID, data, null);
			break;
		}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_WRITETOSTREAM_ENC: {
			final short connectionID = (short)runInteger(in, allowMoveletAccess, execute); // connection id
			final String data = runStringNotNull(in, allowMoveletAccess, execute);
			final String encoding = runStringNotNull(in, allowMoveletAccess, execute);
			writeTextToStream(connectionID, data, encoding);
			break;
		}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_WRITELINETOSTREAM: {
			final short connectionID = (short)runInteger(in, allowMoveletAccess, execute); // connection id
			// The line variants append a newline to the text before writing, so the encoding
			// applies to it as well.
			final String data = runStringNotNull(in, allowMoveletAccess, execute) + "\n";
			writeTextToStream(connectionID, data, null);
			break;
		}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_WRITELINETOSTREAM_ENC: {
			final short connectionID = (short)runInteger(in, allowMoveletAccess, execute); // connection id
			final String data = runStringNotNull(in, allowMoveletAccess, execute) + "\n";
			final String encoding = runStringNotNull(in, allowMoveletAccess, execute);
			writeTextToStream(connectionID, data, encoding);
			break;
		}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_WRITEBINARYTOSTREAM: {
			final short connectionID = (short)runInteger(in, allowMoveletAccess, execute); // connection id
			final byte[] data = runBinary(in, allowMoveletAccess, execute);
			writeBinaryToStream(connectionID, data);
			break;
		}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_WIPECONNECTIONS:
			wipeAllConnections();
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SET_CUSTOM_PROPERTY_CLIENT_KEY:
			{
				final short custPropId = (short)runInteger(in, allowMoveletAccess, execute); // custom property id
				final String custClientKey = runStringNullable(in, allowMoveletAccess, execute);
				final Object data = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute)); // data
				setCustomProperty(custPropId, custClientKey, data);
			}
			break;

		case MELConstantsV9.MELOP_CMD_BREAK:
			// BREAK and CONTINUE are returned as results; the nearest enclosing loop statement
			// decides what they do.
			return new MELReturnResult(null, MELReturnResult.BREAK); // break return result

		case MELConstantsV9.MELOP_CMD_CONTINUE:
			return new MELReturnResult(null, MELReturnResult.CONTINUE);

		case MELConstantsV9.MELOP_CMD_PROCEDURE_WRITECONTAINER:
			{
				final String containerName = runStringNotNull(in, allowMoveletAccess, execute);
				final Object containerValue = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute));
				final short replicPriority = (short)runInteger(in, allowMoveletAccess, execute);
				writeDataContainer(containerName, containerValue, replicPriority);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_WRITEONLINECONTAINER:
			{
				final String containerName = runStringNotNull(in, allowMoveletAccess, execute);
				final Object containerValue = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute));
				writeOnlineDataContainer(containerName, containerValue);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_TRIGGERONLINESYNC:
			triggerOnlineSync();
			break;

		// Byte layout: selector expression, case count, one entry per case of value, offset and
		// block length, the total length of the case area, the case area itself, then the default
		// length and default block. Offsets are measured from the start of the case area.
		case MELConstantsV9.MELOP_CMD_SWITCHCASE: { // switch
			final long calculatedValue = runInteger(in, allowMoveletAccess, execute);
			final int arrayCount = SyncConvertV11.wire2i(in);
			int matchingStartPos = -1;
			int usedBlockLength = -1;
			// Every entry is read so the stream reaches the total length; if two entries share a
			// value, the later one wins.
			for (int j = 0; j < arrayCount; j++) {
				final long value = SyncConvertV11.wire2l(in);
				final int position = SyncConvertV11.wire2i(in);
				final int blockLength = SyncConvertV11.wire2i(in);
				if (calculatedValue == value) {
					matchingStartPos = position;
					usedBlockLength = blockLength;
				}
			}
			final int totalLength = SyncConvertV11.wire2i(in);
			MELReturnResult ret = null;
			// Only the matched block runs, so there is no fall-through into the next case.
			if (matchingStartPos >= 0) { // run matching case, skip default case
				// For a case at offset 12 with length 10 in a 40-byte area: skip 12, run the
				// 10-byte branch, skip 28 more to stand at the default length, then skip the
				// default block.
				in.skipBytes(matchingStartPos);
				ret = runStatements(in.branch(usedBlockLength), allowMoveletAccess);
				in.skipBytes(totalLength - matchingStartPos);
				final int defaultLength = SyncConvertV11.wire2i(in);
				in.skipBytes(defaultLength);
			} else { // execute default case
				in.skipBytes(totalLength);
				final int defaultLength = SyncConvertV11.wire2i(in);
				if (defaultLength > 0) {
					// The default block runs directly on the outer stream, so it ends with its own
					// END opcode and leaves the stream behind it.
					ret = runStatements(in, allowMoveletAccess);
				}
			}
			// END from a case is absorbed here, while RETURN, BREAK and CONTINUE go on up.
			if (ret != null
					&& (ret.getReturnType() == MELReturnResult.RETURN
					|| ret.getReturnType() == MELReturnResult.BREAK
					|| ret.getReturnType() == MELReturnResult.CONTINUE)) {
				return ret;
			}
			break;
		}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_CLEAR_ANSWERITEMS:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				clearAnswerItems(answerId);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_CLEAR_ANSWERITEMS_BY_CLIENTKEY:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				final String clientKey = runStringNullable(in, allowMoveletAccess, execute);
				clearAnswerItemsByClientKey(answerId, clientKey);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_ENABLE_MENU_SYNC:
		case MELConstantsV9.MELOP_CMD_PROCEDURE_ENABLE_MENU_OPTIONS:
		case MELConstantsV9.MELOP_CMD_PROCEDURE_ENABLE_MENU_EXIT:
		case MELConstantsV9.MELOP_CMD_PROCEDURE_ENABLE_MENU_INFO:
			// The byte is the opcode's offset from the SYNC variant, which the MEL_MENU constants
			// name.
			enableMenuOption((byte)(op - MELConstantsV9.MELOP_CMD_PROCEDURE_ENABLE_MENU_SYNC));
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_DISABLE_MENU_SYNC:
		case MELConstantsV9.MELOP_CMD_PROCEDURE_DISABLE_MENU_OPTIONS:
		case MELConstantsV9.MELOP_CMD_PROCEDURE_DISABLE_MENU_EXIT:
		case MELConstantsV9.MELOP_CMD_PROCEDURE_DISABLE_MENU_INFO:
			disableMenuOption((byte)(op - MELConstantsV9.MELOP_CMD_PROCEDURE_DISABLE_MENU_SYNC));
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SET_ENCRYPTION_PW:
			{
				final String pw = runStringNotNull(in, allowMoveletAccess, execute);
				setEncryptionPassword(pw);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SET_ENCRYPTION_PW_IDX:
			{
				final String pw = runStringNotNull(in, allowMoveletAccess, execute);
				final short idx = (short)runInteger(in, allowMoveletAccess, execute); // index
				// The single-argument overload passes index -1.
				setEncryptionPassword(pw, idx);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_WRITEGLOBALVARIABLE:
		{
			final String variableName = runStringNotNull(in, allowMoveletAccess, execute);
			// The value is unwrapped, so the global receives content rather than a reference.
			final Object variableValue = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute));

			final String variableNamespace = runStringNullable(in, allowMoveletAccess, execute);
			// A null namespace chooses the two-argument setter.
			if (variableNamespace != null){
				setGlobalVariableValue(
					variableName,
					variableValue,
					variableNamespace
				);
			}else{
				setGlobalVariableValue(
					variableName,
					variableValue
				);
			}

			// Reported after every write through this procedure, just as after a direct global
			// assignment.
			observeVariableChange(variableName);
			break;
		}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_REMOVE_ANSWER:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); //answer id
				removeAnswer(answerId);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_REMOVE_ANSWER_BY_CLIENTKEY:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); //answer id
				final String clientKey = runStringNullable(in, allowMoveletAccess, execute);
				removeAnswerByClientKey(answerId, clientKey);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_TRIGGER_EXTERNAL_EVENT:
			{
				final String evtSrc = runStringNullable(in, allowMoveletAccess, execute);
				final Object data = runObject(in, allowMoveletAccess, execute);
				triggerExternalEvent(evtSrc, data);
			}
			break;

		// Byte layout: try length and block, catch length and block followed by the catch variable
		// id (present only when the catch length is positive), then finally length and block. The
		// try block is skipped on the outer stream before it runs, so the catch length is read at
		// the right place whether or not the try block throws.
		case MELConstantsV9.MELOP_CMD_TRY: // try / catch / finally
			{
				boolean exceptionOccured = false;
				try {
					final int len = SyncConvertV11.wire2i(in); // string block
					if (len > 0) {
						final ResettableByteArrayDataInputStream iIn = in.branch(len);
						in.skipBytes(len); // move stream
						final MELReturnResult ret = runStatements(iIn, allowMoveletAccess);
						// Only RETURN leaves the statement early; the finally clause below still
						// reads past the catch part and runs the finally block before the result
						// goes up. A BREAK or CONTINUE inside the try block just ends that block.
						if (ret.getReturnType() == MELReturnResult.RETURN){
							return ret;
						}
					}
				} catch (Exception e) {
					exceptionOccured = true;
					// Reached on an exception from the try block; the catch block is branched and
					// skipped before the variable id is read, because the id follows the block
					// bytes.
					final int len = SyncConvertV11.wire2i(in); // string block
					if (len > 0) {
						final ResettableByteArrayDataInputStream iIn = in.branch(len);
						in.skipBytes(len); // move stream
						final short vid = SyncConvertV11.wire2s(in);
						// The catch variable gets the exception message, which may be null.
						setTemporaryVariableValue(vid, e.getMessage());
						// The catch block's result, including a RETURN, is dropped; an exception
						// from it propagates after the finally block has run.
						runStatements(iIn, allowMoveletAccess);
					}
				} finally {
					// clean up catch
					if (!exceptionOccured) { // otherwise skipped already
						final int len = SyncConvertV11.wire2i(in); // string block
						if (len > 0) {
							in.skipBytes(len); // move stream
							SyncConvertV11.wire2s(in); // catch var id
						}
					}
					// run finally
					final int len = SyncConvertV11.wire2i(in); // string block
					if (len > 0) {
						final ResettableByteArrayDataInputStream iIn = in.branch(len);
						in.skipBytes(len); // move stream
						// The finally block runs in every case and its result is dropped.
						runStatements(iIn, allowMoveletAccess);
					}
				}
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_CONSUME_EXTERNAL_EVENT:
			{
				final String evtSrc = runStringNullable(in, allowMoveletAccess, execute);
				consumeExternalEvent(evtSrc);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_CONNECTNETWORK:
			{
				final boolean connect = runBoolean(in, allowMoveletAccess, execute);
				final String parameters = runStringNotNull(in, allowMoveletAccess, execute);
				connectNetwork(connect, parameters);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SHOW_PROGRESS_DIALOG:
			{
				final String msg = runStringNotNull(in, allowMoveletAccess, execute);
				showProgressDialog(msg);
				break;
			}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_UNZIP_ARCHIVE:
			{
				final String archive = runStringNotNull(in, allowMoveletAccess, execute);
				final String destination = runStringNotNull(in, allowMoveletAccess, execute);
				unzipArchive(archive, destination);
				break;
			}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_DEPLOY_WEBAPP:
			{
				final String archive = runStringNotNull(in, allowMoveletAccess, execute);
				final String destination = runStringNotNull(in, allowMoveletAccess, execute);
				deployWebapp(archive, destination);
				break;
			}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_CLEARTEMPS:
			{
				clearTemps();
				break;
			}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_RESTART_DEVICE:
			restartDevice();
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_STOP_MOVILIZER:
			stopMovilizer();
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SAP_CONDITIONENGINEINITPROC:
			{
				// The three identifiers may each be null; the four arrays follow in operand order.
				final String kvewe = runStringNullable(in, allowMoveletAccess, execute);
				final String kappl = runStringNullable(in, allowMoveletAccess, execute);
				final String kalsm = runStringNullable(in, allowMoveletAccess, execute);
				final Hashtable procedureDescriptors = runArray(in, allowMoveletAccess, execute);
				final Hashtable mdPools = runArray(in, allowMoveletAccess, execute);
				final Hashtable options = runArray(in, allowMoveletAccess, execute);
				final Hashtable callbacks = runArray(in, allowMoveletAccess, execute);
				conditionEngineInitProcedure(kvewe, kappl, kalsm, procedureDescriptors, mdPools, options, callbacks);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SAP_CONDITIONENGINELOADDOC:
			{
				final String documentNumber = runStringNullable(in, allowMoveletAccess, execute);
				// typed and updates after method execution:
				final MELVariable header = runArrayRef(in, allowMoveletAccess, execute);
				final MELVariable items = runArrayRef(in, allowMoveletAccess, execute);
				final MELVariable conditions = runArrayRef(in, allowMoveletAccess, execute);
				final MELVariable komk = runArrayRef(in, allowMoveletAccess, execute);
				final MELVariable tkomp = runArrayRef(in, allowMoveletAccess, execute);
				final MELVariable tkomv = runArrayRef(in, allowMoveletAccess, execute);

				final Hashtable mappingRules = runArray(in, allowMoveletAccess, execute);
				final Hashtable options = runArray(in, allowMoveletAccess, execute);
				// All engine calls are ignored while no engine has been initialised.
				conditionEngineLoadFromDocument(documentNumber, (Hashtable)header.getValue(),  (Hashtable)items.getValue(), (Hashtable)conditions.getValue(), (Hashtable)komk.getValue(), (Hashtable)tkomp.getValue(), (Hashtable)tkomv.getValue(), mappingRules, options);

				header.updateReferenceValue(this, allowMoveletAccess);
				items.updateReferenceValue(this, allowMoveletAccess);
				conditions.updateReferenceValue(this, allowMoveletAccess);
				komk.updateReferenceValue(this, allowMoveletAccess);
				tkomp.updateReferenceValue(this, allowMoveletAccess);
				tkomv.updateReferenceValue(this, allowMoveletAccess);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SAP_CONDITIONENGINELOAD:
			{
				final String documentNumber = runStringNullable(in, allowMoveletAccess, execute);
				// typed and updates after method execution:
				final MELVariable komk = runArrayRef(in, allowMoveletAccess, execute);
				final MELVariable tkomp = runArrayRef(in, allowMoveletAccess, execute);
				final MELVariable tkomv = runArrayRef(in, allowMoveletAccess, execute);

				final Hashtable options = runArray(in, allowMoveletAccess, execute);
				conditionEngineLoad(documentNumber, (Hashtable)komk.getValue(), (Hashtable)tkomp.getValue(), (Hashtable)tkomv.getValue(), options);
				komk.updateReferenceValue(this, allowMoveletAccess);
				tkomp.updateReferenceValue(this, allowMoveletAccess);
				tkomv.updateReferenceValue(this, allowMoveletAccess);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SAP_CONDITIONENGINECLEARPROC:
			{
				final String kvewe = runStringNullable(in, allowMoveletAccess, execute);
				final String kappl = runStringNullable(in, allowMoveletAccess, execute);
				final String kalsm = runStringNullable(in, allowMoveletAccess, execute);
				conditionEngineClearProcedure(kvewe, kappl, kalsm);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_TRIGGERONLINESYNC_TIMEOUT:
			{
				// Timeouts are truncated to int.
				final int connectionTimeout = (int)runInteger(in, allowMoveletAccess, execute); // connection timeout
				triggerOnlineSync(connectionTimeout);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_TRIGGERONLINESYNC_TIMEOUT_READ:
			{
				final int connectionTimeout = (int)runInteger(in, allowMoveletAccess, execute); // connection timeout
				final int readTimeout = (int)runInteger(in, allowMoveletAccess, execute); // read timeout
				triggerOnlineSync(connectionTimeout, readTimeout);
			}
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SETFOCUS:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				final String clientKey = runStringNotNull(in, allowMoveletAccess, execute);
				setFocus(answerId, clientKey);
				break;
			}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SETFOCUS_SEARCH:
			setFocusSearch();
			break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SETFOCUS_SEARCH_BYANSWER:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				final String clientKey = runStringNotNull(in, allowMoveletAccess, execute);
				setFocusSearchByAnswer(answerId, clientKey);
				break;
			}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_REMOVETABLEROW:
			{
				final String clientKey = runStringNotNull(in, allowMoveletAccess, execute);
				removeTableRow(clientKey);
				break;
			}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_CLEAR_LOCALS_CACHE:
			{
				final boolean flushAll = runBoolean(in, allowMoveletAccess, execute);
				clearLocalsCache(flushAll);
				break;
			}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_CLEAR_GLOBALS_CACHE:
			{
				final boolean flushAll = runBoolean(in, allowMoveletAccess, execute);
				clearGlobalsCache(flushAll);
				break;
			}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_BACKUP_MDDB:
			{
				final String destination = runStringNotNull(in, allowMoveletAccess, execute);
				backupMDDB(destination);
				break;
			}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_RESTORE_MDDB:
			{
				final String source = runStringNotNull(in, allowMoveletAccess, execute);
				restoreMDDB(source);
				break;
			}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_REQUESTDOCUMENT:
			{
				final long poolId = runInteger(in, allowMoveletAccess, execute);
				final String key = runStringNotNull(in, allowMoveletAccess, execute);
				requestDocument(poolId, key);
				break;
			}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_REGISTER_EXTERNAL_EVENT_SOURCE:
			{
				final long evtSrcID = runInteger(in, allowMoveletAccess, execute);
				registerExternalEventSource(evtSrcID);
				break;
			}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_DEREGISTER_EXTERNAL_EVENT_SOURCE:
			{
				final long evtSrcID = runInteger(in, allowMoveletAccess, execute);
				deregisterExternalEventSource(evtSrcID);
				break;
			}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SET_TITLETEXT_ALIGNMENT: {
			final byte alignment = (byte)runInteger(in, allowMoveletAccess, execute);
			setTitleTextAlignment(alignment);
		}
		break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SET_TITLETEXT_FONT: {
			final byte fontStyle = (byte)runInteger(in, allowMoveletAccess, execute);
			final byte fontSize = (byte)runInteger(in, allowMoveletAccess, execute);
			setTitleTextFont(fontStyle, fontSize);
		}
		break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SET_QUESTIONTEXT_ALIGNMENT: {
			final byte alignment = (byte)runInteger(in, allowMoveletAccess, execute);
			setQuestionTextAlignment(alignment);
		}
		break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SET_QUESTIONTEXT_FONT: {
			final byte fontStyle = (byte)runInteger(in, allowMoveletAccess, execute);
			final byte fontSize = (byte)runInteger(in, allowMoveletAccess, execute);
			setQuestionTextFont(fontStyle, fontSize);
		}
		break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SET_BACKTEXT_FONT: {
			final byte fontStyle = (byte)runInteger(in, allowMoveletAccess, execute);
			final byte fontSize = (byte)runInteger(in, allowMoveletAccess, execute);
			setBackTextFont(fontStyle, fontSize);
		}
		break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SET_OKTEXT_FONT: {
			final byte fontStyle = (byte)runInteger(in, allowMoveletAccess, execute);
			final byte fontSize = (byte)runInteger(in, allowMoveletAccess, execute);
			setOkTextFont(fontStyle, fontSize);
		}
		break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SET_BACKTEXT: {
			final String backText = runStringNotNull(in, allowMoveletAccess, execute);
			setBackText(backText);
		}
		break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_SET_OKTEXT: {
			final String okText = runStringNotNull(in, allowMoveletAccess, execute);
			setOkText(okText);
		}
		break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_TRIGGER_NOTIFICATION_SOUND: {
			final byte soundType = (byte)runInteger(in, allowMoveletAccess, execute);
			triggerNotificationSound(soundType);
		}
		break;

		case MELConstantsV9.MELOP_CMD_PROCEDURE_WIPE_APPLICATION_DATA:
			wipeApplicationData();
			break;

		default:
			// The message names the statement index in the current block and the opcode.
			throw new IllegalArgumentException("Unknown Assignment " + i + ": " + op);
		}
		// null tells runStatements to read the next statement.
		return null; // statement executed, continue with the next one
	}

	protected abstract void stopMovilizer();

	protected abstract void restartDevice();

	protected abstract void backupTSDB(String destination);

	protected abstract void restoreTSDB(String source);

	protected abstract void backupMDDB(String destination);

	protected abstract void restoreMDDB(String source);

	protected abstract void deployWebapp(String archive, String destination);

	protected abstract void unzipArchive(String archive, String destination);

	/**
	 * Evaluates the array as one integer expression with local access and execution on.
	 */
	public long runNumericExpression(byte[] melByteCode) throws Exception{
		final ResettableByteArrayDataInputStream in = new ResettableByteArrayDataInputStream(new ResettableByteArrayInputStream(melByteCode));
		return runInteger(in, true, true);
	}

	/**
	 * Evaluates one string expression, converted with MELRunnerUtils.toStringNotNull.
	 */
	public String runStringExpression(byte[] melByteCode) throws Exception{
		final ResettableByteArrayDataInputStream in = new ResettableByteArrayDataInputStream(new ResettableByteArrayInputStream(melByteCode));
		return runStringNotNull(in, true, true);
	}

	public byte[] runBinaryDataExpression(byte[] melByteCode) throws Exception{
		final ResettableByteArrayDataInputStream in = new ResettableByteArrayDataInputStream(new ResettableByteArrayInputStream(melByteCode));
		return runBinary(in, true, true);
	}

	/**
	 * The value expression is evaluated first, then the target opcode is read; assignValue then
	 * reads the target's index chain from the same stream, so the order of these reads follows the
	 * byte layout.
	 */
	private void runAssignment(ResettableByteArrayDataInputStream in, boolean allowMoveletAccess, boolean execute) throws Exception{
		final Object value = run(in, true, allowMoveletAccess, execute); // run assignment
		final short op = readOpCode(in); // run assignment target
		switch(op){ // assignment target
		// Temporary and local targets are addressed by short id, globals by name.
		case MELConstantsV9.MELOP_CMD_IDENTIFIER_VARIABLE_TEMPORARY: { // temporary variable
			final short vid = SyncConvertV11.wire2s(in);
			final MELVariable varObj = getTemporaryVariableValue(vid);
			varObj.assignValue(this, in, varObj, value, allowMoveletAccess, false, execute);
			break;
		}
		case MELConstantsV9.MELOP_CMD_IDENTIFIER_VARIABLE_GLOBAL: { // global variable
			final String vname = SyncConvertV11.wire2u(in);
			final MELVariable varObj = getGlobalVariableValue(vname);
			varObj.assignValue(this, in, varObj, value, allowMoveletAccess, false, execute);
			// Global writes are reported through observeVariableChange; temporary and local writes
			// are not.
			observeVariableChange(vname);
			break;
		}
		case MELConstantsV9.MELOP_CMD_IDENTIFIER_VARIABLE_LOCAL: { // local variable
			final short vid = SyncConvertV11.wire2s(in);
			if (!allowMoveletAccess){
				// Refused before the index chain is read; the message includes the value.
				throw new IllegalStateException("Illegal local var access: " + vid + "=" + value);
			}
			final MELVariable varObj = getLocalVariableValue(vid);
			varObj.assignValue(this, in, varObj, value, allowMoveletAccess, false, execute);
			break;
		}
		default:
			// Any other target opcode is not assignable.
			throw new IllegalArgumentException("var assignment  " + op);
		}
	}
	/**
	 * Walks the index chain of an assignment target such as a[k1][k2], reading a PARA or END
	 * marker before each key. At each level the current object is used if it is a Hashtable,
	 * otherwise a new one replaces it. A null result removes the key, and a table left empty
	 * becomes null, so emptied arrays disappear. For a = {"x":{"y":1}}, a["x"]["y"] = null removes
	 * "y", then "x", and returns null, so a becomes null.
	 */
	protected Object _runVariableAssignment(ResettableByteArrayDataInputStream in, Object varObj, Object value, boolean allowMoveletAccess, boolean execute) throws Exception {
		final boolean isP = isParameterized(in);
		if (isP){
			final Object arrayKeyVal = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute));
			if (arrayKeyVal != null){
				final Hashtable/*<String/Object>*/ arrayObj;
				if (varObj instanceof Hashtable){
					// value is array, use value
					arrayObj = (Hashtable) varObj;
				}else{
					// value is not an array, create new array
					arrayObj = new Hashtable/*<String/Object>*/();
				}
				// Keys are converted to strings before lookup and storage.
				final String arrayKeyValStr = MELRunnerUtils.toStringNotNull(arrayKeyVal);
				final Object newObj = _runVariableAssignment(in, arrayObj.get(arrayKeyValStr), value, allowMoveletAccess, execute);
				if (newObj == null){
					arrayObj.remove(arrayKeyValStr);
				}else{
					arrayObj.put(arrayKeyValStr, newObj);
				}
				if (arrayObj.size() <= 0){
					return null;
				}
				return arrayObj;
			}
			// A null key leaves the variable unchanged, but the remaining index expressions are
			// still evaluated with null operands so the stream stays aligned; a[null]["k"] = 5
			// changes nothing.
			_runVariableAssignment(in, null, null, allowMoveletAccess, execute);
			return varObj;
		}else{
			// With no index the value replaces the whole variable.
			return value;
		}
	}

	/**
	 * Same rules as _runVariableAssignment, with keys taken from a prepared string array starting
	 * at paramIndex instead of from the stream. A null key stops at that level and returns the
	 * current object without looking at later keys. With params {"a","b"} and paramIndex 0, the
	 * value lands at [a][b] and intermediate tables are created as needed.
	 */
	public Object _runReferenceAssignment(final Object varObj, final Object value, boolean allowMoveletAccess, String[] params, int paramIndex){
		if (params == null || params.length <= paramIndex){
			return value;
		}
		final String key = params[paramIndex];
		if (key != null){
			final Hashtable/*<String/Object>*/ arrayObj;
			if (varObj instanceof Hashtable){
				// value is array, use value
				arrayObj = (Hashtable)varObj;
			}else{
				// value is not an array, create new array
				arrayObj = new Hashtable/*<String/Object>*/();
			}
			final Object newObj = _runReferenceAssignment(arrayObj.get(key), value, allowMoveletAccess, params, paramIndex + 1);
			if (newObj == null){
				arrayObj.remove(key);
			}else{
				arrayObj.put(key, newObj);
			}
			if (arrayObj.size() <= 0){
				return null;
			}
			return arrayObj;
		}else{
			return varObj; // no assignment (e.g. this[null]="x")
		}
	}

	/**
	 * Reads an element through an index chain. A null key, a missing key or a non-array at any
	 * level gives null from then on, but every remaining index expression is still evaluated so
	 * the stream stays aligned. Index expressions are always evaluated with execute true.
	 */
	protected Object _runVariableReference(ResettableByteArrayDataInputStream in, Object varObj, boolean allowMoveletAccess) throws Exception {
		final boolean isP = isParameterized(in);
		if (isP){
			final Object arrayKeyVal = MELVariable.getObjValue(run(in, true, allowMoveletAccess, true));
			final Object obj;
			if (arrayKeyVal == null){
				obj = null;
			}else if (varObj instanceof Hashtable){
				obj = ((Hashtable)varObj).get(MELRunnerUtils.toStringNotNull(arrayKeyVal));
			}else{
				obj = null;
			}
			return _runVariableReference(in, obj, allowMoveletAccess);
		}
		return varObj;
	}

	/**
	 * Same as _runVariableReference, but appends each key string that was looked up in a Hashtable
	 * to paramsStack in order. Levels with a null key or a non-array are not recorded, so the
	 * stack can be shorter than the chain.
	 */
	protected Object _runVariableReferenceGetStack(ResettableByteArrayDataInputStream in, Object varObj, boolean allowMoveletAccess, Vector paramsStack) throws Exception {
		final boolean isP = isParameterized(in);
		if (isP){
			final Object arrayKeyVal = MELVariable.getObjValue(run(in, true, allowMoveletAccess, true));
			final Object obj;
			if (arrayKeyVal == null){
				obj = null;
			}else if (varObj instanceof Hashtable){
				final String key = MELRunnerUtils.toStringNotNull(arrayKeyVal);
				obj = ((Hashtable)varObj).get(key);
				paramsStack.add(key);
			}else{
				obj = null;
			}
			return _runVariableReferenceGetStack(in, obj, allowMoveletAccess, paramsStack);
		}
		return varObj;
	}

	/**
	 * Reads through keys already computed, starting at paramIndex; null keys and non-arrays give
	 * null as in the stream variant. With varObj {"a":{"b":5}} and params {"a","b"}, the result is
	 * 5.
	 */
	public Object _runVariableReferenceWithParams(Object varObj, Object[] params, int paramIndex){
		if (params == null || params.length <= paramIndex){
			return varObj;
		}
		final Object arrayKeyVal = params[paramIndex];
		final Object obj;
		if (arrayKeyVal == null){
			obj = null;
		}else if (varObj instanceof Hashtable){
			obj = ((Hashtable/*<String/Object>*/)varObj).get(MELRunnerUtils.toStringNotNull(arrayKeyVal));
		}else{
			obj = null;
		}
		return _runVariableReferenceWithParams(obj, params, paramIndex + 1);
	}

	/**
	 * Each typed helper evaluates one expression by value, unwraps a MELVariable with getObjValue
	 * and converts through MELRunnerUtils; the NotNull and Nullable string variants differ only in
	 * that converter.
	 */
	private String runStringNotNull(ResettableByteArrayDataInputStream in, boolean allowMoveletAccess, boolean execute) throws Exception{
		return MELRunnerUtils.toStringNotNull(MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute)));
	}
	private String runStringNullable(ResettableByteArrayDataInputStream in, boolean allowMoveletAccess, boolean execute) throws Exception{
		return MELRunnerUtils.toStringNullable(MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute)));
	}

	/**
	 * Length as used by the LENGTH function: null and arrays give 0, binary gives its byte count,
	 * a Double the length of its "*0.0*" formatting, anything else the length of toString. A Long
	 * 12345 gives 5.
	 */
	private int runValueLength(ResettableByteArrayDataInputStream in, boolean allowMoveletAccess, boolean execute) throws Exception{
		final Object obj = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute));
		if (obj == null) {
			return 0;
		}
		final Object newObj = MELVariable.getObjValue(obj); // run reference value
		if (newObj == null) {
			return 0;
		}
		if (newObj instanceof Hashtable) {
			return 0;
		} else if (newObj instanceof byte[]) {
			return ((byte[]) newObj).length;
		} else if (newObj instanceof Double) {
			return MELRunnerUtils.numberFormat("*0.0*", ((Double)newObj).doubleValue(), null).length();
		} else {
			return newObj.toString().length();
		}
	}
	private byte[] runBinary(ResettableByteArrayDataInputStream in, boolean allowMoveletAccess, boolean execute) throws Exception{
		return MELRunnerUtils.toBinaryNotNull(MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute)));
	}
	private boolean runBoolean(ResettableByteArrayDataInputStream in, boolean allowMoveletAccess, boolean execute) throws Exception{
		return MELRunnerUtils.toBoolean(MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute)));
	}
	private long runInteger(ResettableByteArrayDataInputStream in, boolean allowMoveletAccess, boolean execute) throws Exception{
		return MELRunnerUtils.toInteger(MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute)));
	}

	private double runFloat(ResettableByteArrayDataInputStream in, boolean allowMoveletAccess, boolean execute) throws Exception{
		return MELRunnerUtils.toFloat(MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute)));
	}

	private Hashtable/*<String/Object>*/ runArray(ResettableByteArrayDataInputStream in, boolean allowMoveletAccess, boolean execute) throws Exception{
		return MELRunnerUtils.toArrayNotNull(MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute)));
	}

	/**
	 * Evaluates by reference and requires a MELVariable, so only variable expressions are accepted
	 * here; anything else throws IllegalStateException. The variable's value is replaced by its
	 * array form, so callers can cast getValue to Hashtable and later write it back.
	 */
	private MELVariable runArrayRef(ResettableByteArrayDataInputStream in, boolean allowMoveletAccess, boolean execute) throws Exception{
		final Object obj = run(in, false, allowMoveletAccess, execute); // typed reference
		if(!(obj instanceof MELVariable)) {
			throw new IllegalStateException();
		}
		final MELVariable melVarObj = (MELVariable) obj;
		melVarObj.setValue(MELRunnerUtils.toArrayNotNull(melVarObj.getValue()));
		return melVarObj;
	}

	private Object runObject(ResettableByteArrayDataInputStream in, boolean allowMoveletAccess, boolean execute) throws Exception{
		return MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute));
	}

	/**
	 * Evaluates one expression in prefix form: the opcode, then its operands, each itself an
	 * expression read by a recursive call. byVal false is forwarded only to variable identifiers,
	 * which may then return a reference; operands of functions and operators are evaluated by
	 * value. The execute flag is forwarded into operands; AND and OR use it to skip, and
	 * runCallFunction does not call the function when it is false.
	 */
	private Object run(ResettableByteArrayDataInputStream in, boolean byVal, boolean allowMoveletAccess, boolean execute) throws Exception{ // one element e.g. a number or string
		final short op = readOpCode(in);
		switch(op){
		case MELConstantsV9.MELOP_CMD_FUNCTION_CASTDATATOBYTE: // cast data to 1 byte numeric
			{
				final byte[] data = runBinary(in, allowMoveletAccess, execute);
				final boolean signed = runBoolean(in, allowMoveletAccess, execute);
				// One byte has no byte order, so little-endian is passed as true without reading a
				// flag.
				return castDataToNumeric(data, 1, signed, true);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_CASTDATATOSHORT: // cast data to 2 byte numeric
			{
				final byte[] data = runBinary(in, allowMoveletAccess, execute);
				final boolean signed = runBoolean(in, allowMoveletAccess, execute);
				final boolean littleEndian = runBoolean(in, allowMoveletAccess, execute);
				return castDataToNumeric(data, 2, signed, littleEndian);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_CASTDATATOINT: // cast data to 4 byte numeric
			{
				final byte[] data = runBinary(in, allowMoveletAccess, execute);
				final boolean signed = runBoolean(in, allowMoveletAccess, execute);
				final boolean littleEndian = runBoolean(in, allowMoveletAccess, execute);
				return castDataToNumeric(data, 4, signed, littleEndian);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_CASTDATATOLONG: // cast data to 8 byte numeric
			{
				final byte[] data = runBinary(in, allowMoveletAccess, execute);
				final boolean littleEndian = runBoolean(in, allowMoveletAccess, execute);
				// Eight bytes fill the long completely, so no sign flag is read and no sign
				// extension applies.
				return castDataToNumeric(data, 8, false, littleEndian);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_CASTDATATOSTRING: // castDataToString
			{
				final byte[] data = runBinary(in, allowMoveletAccess, execute);
				// An empty encoding falls back to the host default; if that is empty too, new
				// String(data) uses the platform charset.
				String encoding = runStringNotNull(in, allowMoveletAccess, execute);
				if (StringUtils.isEmptyString(encoding)) {
					encoding = getDefaultStringEncoding();
				}

				try {
					if (!StringUtils.isEmptyString(encoding)) {
						return new String(data, encoding);
					}
				} catch (UnsupportedEncodingException uee) {
					// Unsupported encodings are logged and the platform charset is used instead of
					// failing.
					writeWarningRecord("The specified encoding: " + encoding + " is not supported on your device. " +
							"castDataToString was executed using the device's default encoding instead", uee);
				}
				return new String(data);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_CASTBYTETODATA: // cast numeric to 1 byte data
			{
				final long numVal = runInteger(in, allowMoveletAccess, execute);
				return castNumericToData(numVal, 1, true);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_CASTSHORTTODATA: // cast numeric to 2 byte data
			{
				final long numVal = runInteger(in, allowMoveletAccess, execute);
				final boolean littleEndian = runBoolean(in, allowMoveletAccess, execute);
				return castNumericToData(numVal, 2, littleEndian);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_ISNETWORKCONNECTED:
			// Returned as the shared Boolean instances.
			return isNetworkConnected()
					? Boolean.TRUE
							: Boolean.FALSE;

		case MELConstantsV9.MELOP_CMD_FUNCTION_RANDOM: // random number
			{
				final long max = runInteger(in, allowMoveletAccess, execute); // number
				Random random = new Random();
				// The sign bit is masked off so the remainder lies in 0 to max minus 1; for max 10
				// that is 0 to 9. With a negative max the Java remainder keeps the dividend's
				// sign, so the range is 0 to -max minus 1, and a max of 0 throws
				// ArithmeticException.
				return new Long((random.nextLong() & Long.MAX_VALUE) % max);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_CASTINTTODATA: // cast numeric to 4 byte data
			{
				final long numVal = runInteger(in, allowMoveletAccess, execute);
				final boolean littleEndian = runBoolean(in, allowMoveletAccess, execute);
				return castNumericToData(numVal, 4, littleEndian);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_CASTLONGTODATA: // cast numeric to 8 byte data
			{
				final long numVal = runInteger(in, allowMoveletAccess, execute);
				final boolean littleEndian = runBoolean(in, allowMoveletAccess, execute);
				return castNumericToData(numVal, 8, littleEndian);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_CASTSTRINGTODATA: // castStringToData
			{
				final String str = runStringNotNull(in, allowMoveletAccess, execute);
				String encoding = runStringNotNull(in, allowMoveletAccess, execute);
				if (StringUtils.isEmptyString(encoding)) {
					encoding = getDefaultStringEncoding();
				}
				try {
					if (!StringUtils.isEmptyString(encoding)) {
						return str.getBytes(encoding);
					}
				} catch (UnsupportedEncodingException uee) {
					writeWarningRecord("The specified encoding: " + encoding + " is not supported on your device. " +
							"castStringToData was executed using the device's default encoding instead", uee);
				}
				return str.getBytes();
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETSCREENHEIGHT: {
			IconConstraint constraint = getScreenSize();
			// Width and height are boxed as Long like every integer result.
			long ret = constraint.getHeight();
			return new Long(ret);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETSCREENWIDTH: {
			IconConstraint constraint = getScreenSize();
			long ret = constraint.getWidth();
			return new Long(ret);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_PERMUTATE: {
			final Hashtable a = runArray(in, allowMoveletAccess, execute);
			final String pattern = runStringNotNull(in, allowMoveletAccess, execute);
			// See permutate for how the placeholder table expands the pattern.
			return permutate(a, pattern);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETICONDATAFROMID:
		{
			final byte iconID = (byte)runInteger(in, allowMoveletAccess, execute);
			return getIconDataFromID(iconID);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETENCRYPTIONPASSINDEX:
		{
			final String pw = runStringNotNull(in, allowMoveletAccess, execute);
			return new Long(getEncryptionPasswordIndex(pw));
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_READGLOBALVARIABLEWITHNAMESPACE:
		{
			final String variableName = runStringNotNull(in, allowMoveletAccess, execute);
			final String namespace = runStringNotNull(in,allowMoveletAccess,execute);
			// Returns the MELVariable itself; unlike the global identifier opcode, this read does
			// not record the name in _observedGlobalVariables.
			return getGlobalVariableValueWithNamespace(variableName, namespace);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_READGLOBALVARIABLE:
		{
			final String variableName = runStringNotNull(in, allowMoveletAccess, execute);
			return getGlobalVariableValue(variableName);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETLASTSYNC:
		{
			return new Long(getLastSuccessfulSync());
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETPREFERREDICONHEIGHT: // preferred icon height
		case MELConstantsV9.MELOP_CMD_FUNCTION_GETPREFERREDICONWIDTH: // preferred icon width
			{
				final short iconID = (short)runInteger(in, allowMoveletAccess, execute);
				final IconConstraint constraint = getPreferredIconSizeFromID(iconID);
				if (constraint == null) {
					return null;
				}
				final long ret;
				// Both preferred-size opcodes share this code; the opcode decides which dimension
				// is returned, and a missing constraint gives null.
				if (op == MELConstantsV9.MELOP_CMD_FUNCTION_GETPREFERREDICONWIDTH) {
					ret = constraint.getWidth();
				} else {
					ret = constraint.getHeight();
				}
				return new Long(ret);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_QUERYMASTERDATA: // query masterdata
			{
				final long poolId = runInteger(in, allowMoveletAccess, execute);
				final String poolGroup = runStringNullable(in, allowMoveletAccess, execute);
				// Filter and return specs arrive here as arrays produced by runArray.
				final Hashtable/*<String>|null*/ filterSpec = runArray(in, allowMoveletAccess, execute);
				final Hashtable/*<String>|null*/ retSpec = runArray(in, allowMoveletAccess, execute);
				final Object ret = queryMasterdata(
						poolId,
						poolGroup,
						filterSpec,
						retSpec
						);
				return ret;
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_COUNTMASTERDATA: // count masterdata
			{
				final long poolId = runInteger(in, allowMoveletAccess, execute);
				final String poolGroup = runStringNullable(in, allowMoveletAccess, execute);
				final String descriptionLike = runStringNullable(in, allowMoveletAccess, execute);
				final String filter1 = runStringNullable(in, allowMoveletAccess, execute);
				final String filter2 = runStringNullable(in, allowMoveletAccess, execute);
				final String filter3 = runStringNullable(in, allowMoveletAccess, execute);
				// Filter modes follow all three filters in the byte code rather than each filter.
				final int filter1Mode = (int)runInteger(in, allowMoveletAccess, execute);
				final int filter2Mode = (int)runInteger(in, allowMoveletAccess, execute);
				final int filter3Mode = (int)runInteger(in, allowMoveletAccess, execute);
				return new Long(countMasterdata(poolId, poolGroup, descriptionLike, filter1, filter2, filter3, filter1Mode, filter2Mode, filter3Mode));
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETMASTERDATA: // read masterdata
			{
				final long poolId = runInteger(in, allowMoveletAccess, execute);
				final String key = runStringNotNull(in, allowMoveletAccess, execute);
				return getMasterdata(poolId, key);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_LISTMASTERDATA: // list masterdata
			{
				final long poolId = runInteger(in, allowMoveletAccess, execute);
				final String poolGroup = runStringNullable(in, allowMoveletAccess, execute);
				final String descriptionLike = runStringNullable(in, allowMoveletAccess, execute);
				final String filter1 = runStringNullable(in, allowMoveletAccess, execute);
				final String filter2 = runStringNullable(in, allowMoveletAccess, execute);
				final String filter3 = runStringNullable(in, allowMoveletAccess, execute);
				// Operand order is offset, limit, display column, sort column, then the three
				// filter modes.
				final int offset = (int)runInteger(in, allowMoveletAccess, execute);
				final int limit = (int)runInteger(in, allowMoveletAccess, execute);
				final int displayColumn = (int)runInteger(in, allowMoveletAccess, execute);
				final int sortColumn = (int)runInteger(in, allowMoveletAccess, execute);
				final int filter1Mode = (int)runInteger(in, allowMoveletAccess, execute);
				final int filter2Mode = (int)runInteger(in, allowMoveletAccess, execute);
				final int filter3Mode = (int)runInteger(in, allowMoveletAccess, execute);
				return listMasterdata(poolId, poolGroup, descriptionLike, filter1, filter2, filter3, offset, limit, displayColumn, sortColumn, filter1Mode, filter2Mode, filter3Mode);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_LISTCONTAINERS:
			{
				final String containerNamePrefix = runStringNotNull(in, allowMoveletAccess, execute);
				return listDataContainers(containerNamePrefix);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_READCONTAINER:
			{
				final String containerName = runStringNotNull(in, allowMoveletAccess, execute);
				return readDataContainer(containerName);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_READONLINECONTAINER:
			{
				final String containerName = runStringNotNull(in, allowMoveletAccess, execute);
				return readOnlineDataContainer(containerName);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_IMAGEMERGESIGNATURES:
			{
				final byte[] sig1Data = runBinary(in, allowMoveletAccess, execute);
				final byte[] sig2Data = runBinary(in, allowMoveletAccess, execute);
				final int targetWidth = (int)runInteger(in, allowMoveletAccess, execute);
				final int maxHeight = (int)runInteger(in, allowMoveletAccess, execute);
				final String targetFormat = runStringNotNull(in, allowMoveletAccess, execute);
				return imageMergeSignatures(sig1Data, sig2Data, targetWidth, maxHeight, targetFormat);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_IMAGE2PCX:
			{
				final byte[] data = runBinary(in, allowMoveletAccess, execute);
				return image2PCX(data);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_PARSEARRAY:
			{
				final String arrayStr = runStringNotNull(in, allowMoveletAccess, execute);
				final String prefix = runStringNotNull(in, allowMoveletAccess, execute);
				final String keyValueDelimeter = runStringNotNull(in, allowMoveletAccess, execute);
				final String elementDelimeter = runStringNotNull(in, allowMoveletAccess, execute);
				final String suffix = runStringNotNull(in, allowMoveletAccess, execute);
				final String elementEncloser = runStringNotNull(in, allowMoveletAccess, execute);
				return parseArray(arrayStr, prefix, keyValueDelimeter, elementDelimeter, suffix, elementEncloser);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_AVAILABLE: {
			final short connectionID = (short)runInteger(in, allowMoveletAccess, execute); // connection id
			return new Long(availableBytesToRead(connectionID));
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GENERATE_BARCODE:
			{
				final String barcode = runStringNotNull(in, allowMoveletAccess, execute);
				final String barcodeType = runStringNotNull(in, allowMoveletAccess, execute);
				final String outputFormat = runStringNotNull(in, allowMoveletAccess, execute);
				final double moduleWidthInMM = runFloat(in, allowMoveletAccess, execute);
				final double heightInMM = runFloat(in, allowMoveletAccess, execute);
				final String additionalParams = runStringNotNull(in, allowMoveletAccess, execute);
				return generateBarcode(barcode, barcodeType, outputFormat, moduleWidthInMM, heightInMM, additionalParams);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_DATALENGTH: // byte length
			{
				final byte[] data = runBinary(in, allowMoveletAccess, execute);
				// Length of the binary form of the operand, as produced by
				// MELRunnerUtils.toBinaryNotNull.
				return new Long(data.length);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_DATAFINDBYTE: // index of byte
			{
				final byte[] data = runBinary(in, allowMoveletAccess, execute);
				final int start = (int)runInteger(in, allowMoveletAccess, execute);
				final byte searchbyte = (byte)runInteger(in, allowMoveletAccess, execute); // byte
				final int datalen = data.length;
				int ret=-1;
				// A linear search from start; a start at or beyond the length finds nothing and
				// gives -1, while a negative start throws ArrayIndexOutOfBoundsException. For data
				// {1,2,3,2}, start 2 and byte 2, the result is 3.
				for(int i = start; i < datalen; i++){
					if (data[i] == searchbyte){
						ret = i;
						break;
					}
				}
				return new Long(ret);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_READALLBINARYFROMSTREAM: {
			final short connectionID = (short)runInteger(in, allowMoveletAccess, execute); // connection id
			// Size -1 asks the host to read everything available.
			return readBinaryFromStream(connectionID, -1);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETQUESTIONKEYOLD:
			{
				return getQuestionKeyOld();
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETQUESTIONKEYNEW:
			{
				return getQuestionKeyNew();
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETANSWERVALUEOLD:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				return getAnswerValueOld(answerId);
			}
		case MELConstantsV9.MELOP_CMD_FUNCTION_GETANSWERVALUENEW:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				return getAnswerValueNew(answerId);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETQUESTIONVALUEOLD:
			{
				return getQuestionValueOld();
			}
		case MELConstantsV9.MELOP_CMD_FUNCTION_GETQUESTIONVALUENEW:
			{
				return getQuestionValueNew();
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETPARAMETERVALUE:
		{
			final long paraId = runInteger(in, allowMoveletAccess, execute);
			// The parameter id is truncated to a byte.
			return getParameterValue((byte) paraId);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_ISPARAMETERVALUE: {
			final long paraId = runInteger(in, allowMoveletAccess, execute); // number
			final Object value = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute)); // object
			final String v = getParameterValue((byte)paraId);
			// Compared as strings; a null on either side gives false.
			if (v != null && value != null){
				return new Boolean(v.equals(MELRunnerUtils.toStringNotNull(value)));
			}else{
				return new Boolean(false);
			}
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_ISANSWERSELECTEDOLD:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				// An answer counts as selected when its value string is not empty.
				final boolean retval = !StringUtils.isEmptyString(getAnswerValueOld(answerId));
				return new Boolean(retval);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_ISANSWERSELECTEDNEW:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				final boolean retval = !StringUtils.isEmptyString(getAnswerValueNew(answerId));
				return new Boolean(retval);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETQUESTIONCLIENTKEYOLD:
			{
				return getQuestionClientKeyOld();
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETQUESTIONCLIENTKEYNEW:
			{
				return getQuestionClientKeyNew();
			}

		// sub array of byte array
		case MELConstantsV9.MELOP_CMD_FUNCTION_DATARANGE: {
			final byte[] data = runBinary(in, allowMoveletAccess, execute);
			final int start = (int) runInteger(in, allowMoveletAccess, execute); // start
			final int length = (int) runInteger(in, allowMoveletAccess, execute); // length
			// Operands are start and length, not start and end, as passed to ArrayUtils.subArray.
			return ArrayUtils.subArray(data, start, length);
		}

		// merge byte arrays
		case MELConstantsV9.MELOP_CMD_FUNCTION_DATACONCAT: {
			final byte[] dataLeft = runBinary(in, allowMoveletAccess, execute);
			final byte[] dataRight = runBinary(in, allowMoveletAccess, execute);
			return ArrayUtils.mergeArray(dataLeft, dataRight);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETANSWERDATAOLD:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				return getAnswerDataOld(answerId);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETANSWERDATANEW:
			{
				final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
				return getAnswerDataNew(answerId);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETANSWERDATABYCLIENTKEYOLD: {
			final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
			final String clientKey = runStringNotNull(in, allowMoveletAccess, execute);
			return getAnswerDataOldByClientKey(answerId, clientKey);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETANSWERDATABYCLIENTKEYNEW: {
			final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
			final String clientKey = runStringNotNull(in, allowMoveletAccess, execute);
			return getAnswerDataNewByClientKey(answerId, clientKey);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_ISANSWERSELECTEDBYCLIENTKEYOLD: {
			final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
			final String clientKey = runStringNotNull(in, allowMoveletAccess, execute);
			final boolean retval = !StringUtils.isEmptyString(getAnswerValueOldByClientKey(answerId, clientKey));
			return new Boolean(retval);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_ISANSWERSELECTEDBYCLIENTKEYNEW: {
			final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
			final String clientKey = runStringNotNull(in, allowMoveletAccess, execute);
			final boolean retval = !StringUtils.isEmptyString(getAnswerValueNewByClientKey(answerId, clientKey));
			return new Boolean(retval);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETANSWERVALUEBYCLIENTKEYOLD: {
			final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
			final String clientKey = runStringNotNull(in, allowMoveletAccess, execute);
			return getAnswerValueOldByClientKey(answerId, clientKey);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETANSWERVALUEBYCLIENTKEYNEW: {
			final short answerId = (short)runInteger(in, allowMoveletAccess, execute); // answer id
			final String clientKey = runStringNotNull(in, allowMoveletAccess, execute);
			return getAnswerValueNewByClientKey(answerId, clientKey);
		}

		// Pads strBasis up to length with whole repetitions of strAppend, in front or behind.
		// Basis "7", append "0", length 3 gives "007". Only whole repetitions are added, so basis
		// "x", append "ab", length 4 leaves 3 missing, 3/2 = 1 repetition, and gives "abx".
		case MELConstantsV9.MELOP_CMD_FUNCTION_APPENDTOSTRING: { // pad string
			final String strBasis = runStringNotNull(in, allowMoveletAccess, execute);
			final String strAppend = runStringNotNull(in, allowMoveletAccess, execute);
			final double length = runFloat(in, allowMoveletAccess, execute);
			final boolean appendAtStart = runBoolean(in, allowMoveletAccess, execute);
			if (strAppend.length() == 0){
				return strBasis;
			}
			// The length is read as a float and truncated, so 3.9 counts as 3.
			final int numMissingCharacters = (int)(length - strBasis.length());
			if (numMissingCharacters <= 0){
				return strBasis;
			}
			final StringBuffer buf = new StringBuffer();
			for(int j = 0; j < numMissingCharacters / strAppend.length(); j++){
				buf.append(strAppend);
			}
			if (appendAtStart){
				return buf.toString() + strBasis;
			}else{
				return strBasis + buf.toString();
			}
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_NUMBERFORMAT_THOUSAND_SEP:
			{
				final String formatStr = runStringNotNull(in, allowMoveletAccess, execute);
				final double value = runFloat(in, allowMoveletAccess, execute);
				final String thousandSeparator = runStringNotNull(in, allowMoveletAccess, execute);
				// Formatting is delegated to MELRunnerUtils.numberFormat with the separator; the
				// plain NUMBERFORMAT opcode passes null instead.
				return MELRunnerUtils.numberFormat(formatStr, value, thousandSeparator);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETPENDINGCONTAINERNUMBER:
			return new Long(countPendingContainers());

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETPENDINGREPLYNUMBER:
			return new Long(countPendingReplies());

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETCLIENTTYPE:
			{
				return getClientType();
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_READPROPERTY: {
			final String strFile = runStringNotNull(in, allowMoveletAccess, execute);
			final String strIn = runStringNotNull(in, allowMoveletAccess, execute);
			return readProperty(strFile, strIn);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_READPROPERTIES: {
			final String strFile = runStringNotNull(in, allowMoveletAccess, execute);
			return readProperties(strFile);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_ISDIRECTORY: {
			final String path = runStringNotNull(in, allowMoveletAccess, execute);
			return new Boolean(isDirectory(path));
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETDEVICEINSTALLID:
		{
			return new Long(getDeviceInstallId());
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETUSERID:
		{
			return new Long(getUserId());
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_ISLOGINACTIVE:
			return new Boolean(isLoginActive());

		case MELConstantsV9.MELOP_CMD_FUNCTION_ISCONNECTIONOPEN: {
			final short connectionID = (short)runInteger(in, allowMoveletAccess, execute); // connection id
			return new Boolean(isConnectionOpen(connectionID));
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_DISCOVER: {
			final String protocol = runStringNotNull(in, allowMoveletAccess, execute);
			return runDiscover(protocol);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_READLINEFROMSTREAM_ENC: {
			final short connectionID = (short)runInteger(in, allowMoveletAccess, execute); // connection id
			final String encoding = runStringNotNull(in, allowMoveletAccess, execute);
			return readLineFromStream(connectionID, encoding);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_READALLFROMSTREAM_ENC: {
			final short connectionID = (short)runInteger(in, allowMoveletAccess, execute); // connection id
			final String encoding = runStringNotNull(in, allowMoveletAccess, execute);
			return readAllFromStream(connectionID, encoding);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_READLINEFROMSTREAM: {
			final short connectionID = (short)runInteger(in, allowMoveletAccess, execute); // connection id
			return readLineFromStream(connectionID, null);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_READALLFROMSTREAM: {
			final short connectionID = (short)runInteger(in, allowMoveletAccess, execute); // connection id
			return readAllFromStream(connectionID, null);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_OPENCONNECTION_PARAMS: {
			final String url = runStringNotNull(in, allowMoveletAccess, execute);
			final String requestMethod = runStringNotNull(in, allowMoveletAccess, execute);
			final Hashtable params = runArray(in, allowMoveletAccess, execute);
			return new Short(openConnection(url, requestMethod, params));
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_OPENCONNECTION: {
			final String url = runStringNotNull(in, allowMoveletAccess, execute);
			final String requestMethod = runStringNotNull(in, allowMoveletAccess, execute);
			return new Short(openConnection(url, requestMethod, null));
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_PRINTINT: { // number to string with radix
			final long inputNumber = runInteger(in, allowMoveletAccess, execute);
			final int iRadix = (int)runInteger(in, allowMoveletAccess, execute);
			try{
				// Long.toString falls back to radix 10 for a radix outside 2 to 36 instead of
				// throwing; 255 with radix 16 gives "ff".
				return Long.toString(inputNumber, iRadix);
			}catch(Exception e){
				return null;
			}
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_TIMESTAMPTOTIME: // time from timestamp
		case MELConstantsV9.MELOP_CMD_FUNCTION_TIMESTAMPTODATETIME: // datetime from timestamp
		{
			// Both opcodes build the full date-time string; the time variant returns the text
			// after the first "T".
			final long timestamp = runInteger(in, allowMoveletAccess, execute);
			final String tzStr = runStringNotNull(in, allowMoveletAccess, execute);
			final boolean ignoreTimezone = runBoolean(in, allowMoveletAccess, execute);
			TimeZone tz;
			// An empty zone means the device default; TimeZone.getTimeZone yields GMT for an ID it
			// does not know.
			if (StringUtils.isEmptyString(tzStr)){
				tz = TimeZone.getDefault();
			}else{
				tz = TimeZone.getTimeZone(tzStr);
			}
			final Date date = new Date(timestamp);
			final String dateTimeString = DateUtils.convertDateTime2String(DateUtils.moveToCorrectDate(date, tz, false), tz, ignoreTimezone);
			if (op == MELConstantsV9.MELOP_CMD_FUNCTION_TIMESTAMPTOTIME){
				// get time from datetime stamp
				return dateTimeString.substring(dateTimeString.indexOf("T")+1);
			}else{
				return dateTimeString;
			}
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_DATETOTIMESTAMP:
			{
				final String date = runStringNotNull(in, allowMoveletAccess, execute);
				// Parsing rules are in _getTimestampFromTimeString; empty input gives null.
				return _getTimestampFromTimeString(date, false);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_TIMESTAMPTODATE: { // date from timestamp
			final long timestamp = runInteger(in, allowMoveletAccess, execute);
			final String tzStr = runStringNotNull(in, allowMoveletAccess, execute);
			final boolean ignoreTimezone = runBoolean(in, allowMoveletAccess, execute);
			TimeZone tz;
			if(StringUtils.isEmptyString(tzStr)) {
				tz = TimeZone.getDefault();
			} else {
				tz = TimeZone.getTimeZone(tzStr);
			}
			// A null zone falls back to DateUtils.UTC.
			if (tz == null) {
				tz = DateUtils.UTC;
			}
			return DateUtils.convertDate2String(DateUtils.moveToCorrectDate(new Date(timestamp), tz, false), tz, ignoreTimezone);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_CURRENTCIPHER_DECRYPT: // decrypt
		{
			// Cipher opcodes work only where local movelet access is allowed, since they use the
			// current movelet's cipher.
			if (!allowMoveletAccess) {
				throw new IllegalStateException("Cipher call from wrong Movelet");
			}
			final String input = runStringNotNull(in, allowMoveletAccess, execute);
			// The input is the "iv#data" hex form produced by encryptCurrent.
			return decryptCurrent(input, getCurrentMoveletCipher());
		}
		case MELConstantsV9.MELOP_CMD_FUNCTION_CURRENTCIPHER_ENCRYPT: // encrypt
		{
			if (!allowMoveletAccess) {
				throw new IllegalStateException("Cipher call from wrong Movelet");
			}
			final String plaintext = runStringNotNull(in, allowMoveletAccess, execute);
			// A fresh IV is generated per call and stored in the result, so equal plaintexts
			// encrypt differently unless randomness is disabled.
			final byte[] iv = generateIV();
			return encryptCurrent(plaintext, iv, getCurrentMoveletCipher());
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_NUMBERFORMAT:
			{
				final String formatStr = runStringNotNull(in, allowMoveletAccess, execute);
				final double value = runFloat(in, allowMoveletAccess, execute);
				return MELRunnerUtils.numberFormat(formatStr, value, null);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_REMOVELEADINGZEROS: { // remove leading zeros
			String strIn = runStringNotNull(in, allowMoveletAccess, execute);
			// Every leading '0' character goes, so "00120" gives "120" and "000" gives the empty
			// string.
			while (strIn.startsWith("0")){
				strIn = strIn.substring(1);
			}
			return strIn;
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_STRISBLANK: // empty after trim
		{
			final String strIn = runStringNotNull(in, allowMoveletAccess, execute).trim();
			return new Boolean(strIn.length() <= 0);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_SHA512: // sha512
		case MELConstantsV9.MELOP_CMD_FUNCTION_MD5: // md5
		case MELConstantsV9.MELOP_CMD_FUNCTION_SHA1: // sha1
			{
				// The three digests share this code; the inner switch picks the algorithm and the
				// result is the hex text of the digest, 32 characters for MD5, 40 for SHA-1 and
				// 128 for SHA-512.
				final byte[] dataIn = runBinary(in, allowMoveletAccess, execute);
				Digest digest = null;
				switch (op) {
					case MELConstantsV9.MELOP_CMD_FUNCTION_SHA512:
						digest = new SHA512Digest();
						break;
					case MELConstantsV9.MELOP_CMD_FUNCTION_MD5:
						digest = new MD5Digest();
						break;
					case MELConstantsV9.MELOP_CMD_FUNCTION_SHA1:
						digest = new SHA1Digest();
						break;
					default:
						return null;	// this will never happen due to the above switch
				}
				digest.reset();
				digest.update(dataIn);
				return StringUtils.newString(Hex.encode(digest.doFinal()));
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_STRTOKENARRAY: {
			final String strIn = runStringNotNull(in, allowMoveletAccess, execute);
			final String strDelim = runStringNotNull(in, allowMoveletAccess, execute);
			// See strTokenArray for key numbering and empty tokens.
			return strTokenArray(strIn, strDelim);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_STRTOKENSIMPLE: {
			final String strIn = runStringNotNull(in, allowMoveletAccess, execute);
			final String strDelim = runStringNotNull(in, allowMoveletAccess, execute);
			final long tokenId = runInteger(in, allowMoveletAccess, execute);
			// See strTokenSimple; the token index counts from 0.
			return strTokenSimple(strIn, strDelim, tokenId);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_STREQUALSIGNORECASE: { // equals ignoring case
			// Case is ignored by lowering both sides before comparing.
			final String strIn = runStringNotNull(in, allowMoveletAccess, execute).toLowerCase();
			final String strComp = runStringNotNull(in, allowMoveletAccess, execute).toLowerCase();
			return new Boolean(strIn.equals(strComp));
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_STREQUALS: {
			final String left = runStringNotNull(in, allowMoveletAccess, execute);
			final String right = runStringNotNull(in, allowMoveletAccess, execute);
			// Uses the same type-driven comparison as the == operator.
			return new Boolean(equals(left, right));
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_DEFAULT: // null value
			{
				// Both operands are always evaluated, so the default expression runs even when the
				// first value is not null; only null, not an empty string, selects the default.
				final Object val = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute));
				final boolean isNull = val == null;
				final Object defaultValue = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute)); // default value
				if (isNull){
					return defaultValue;
				}else{
					return val;
				}
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_ENDSWITH: {
			final String strIn = runStringNotNull(in, allowMoveletAccess, execute);
			final String strComp = runStringNotNull(in, allowMoveletAccess, execute);
			return new Boolean(strIn.endsWith(strComp));
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_STARTSWITH:
		{
			final String strIn = runStringNotNull(in, allowMoveletAccess, execute);
			final String strComp = runStringNotNull(in, allowMoveletAccess, execute);
			return new Boolean(strIn.startsWith(strComp));
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_SYSTEMTIME: // now
			{
				// Only during registerCondition: a fresh Object key is added so the recorded table
				// holds an entry that is not a variable name whenever the condition depends on the
				// time.
				if (_observedGlobalVariables != null){
					// enable refresh always
					final Object refreshAlwaysMarker = new Object();
					_observedGlobalVariables.put(refreshAlwaysMarker, refreshAlwaysMarker);
				}
				if (_disableRandom) {
					// With random disabled the clock reads 0 so results repeat.
					return new Long(0);
				}
				return new Long(System.currentTimeMillis());
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_CONDITION: { // ?...:... complex if
			// Unlike AND and OR, both results are always evaluated before one is chosen.
			final boolean bCondition = runBoolean(in, allowMoveletAccess, execute); // condition
			final Object resultA = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute)); // result A
			final Object resultB = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute)); // result B
			if (bCondition){
				return resultA;
			}else{
				return resultB;
			}
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_ISDEFINED: { // is set
			final Object val = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute));
			// An empty array counts as undefined, just like null.
			if (val != null && val instanceof Hashtable){ // for arrays return not-empty
				return new Boolean(!ArrayUtils.isEmptyHashtable( ((Hashtable)val)) );
			}else{
				return new Boolean(val != null);
			}
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_ROUND: // round
		{
			final double v = runFloat(in, allowMoveletAccess, execute);
			// round rounds halves away from zero, so 2.5 gives 3 and -2.5 gives -3.
			return new Long(round(v));
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_PARSEINT: { // string to number with radix
			final String str = runStringNotNull(in, allowMoveletAccess, execute);
			final long iRadix = runInteger(in, allowMoveletAccess, execute);
			try{
				// A malformed string or bad radix gives null; "ff" with radix 16 gives 255.
				return  new Long(Long.parseLong(str, (int)iRadix));
			}catch(Exception e){
				return null;
			}
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_TRIM:
			{
				final String strIn = runStringNotNull(in, allowMoveletAccess, execute);
				return strIn.trim();
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_INDEXOF:
			{
				final String strIn = runStringNotNull(in, allowMoveletAccess, execute);
				final String strComp = runStringNotNull(in, allowMoveletAccess, execute);
				return new Long(strIn.indexOf(strComp));
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_STRREPLACE:
			{
				final String strIn = runStringNotNull(in, allowMoveletAccess, execute);
				final String strComp = runStringNotNull(in, allowMoveletAccess, execute);
				final String strReplace = runStringNotNull(in, allowMoveletAccess, execute);
				return StringUtils.replaceAll(strIn, strComp, strReplace);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_SUBSTRING:
			{
				final String strIn = runStringNotNull(in, allowMoveletAccess, execute);
				final long intStart = runInteger(in, allowMoveletAccess, execute);
				final long intEnd = runInteger(in, allowMoveletAccess, execute);
				// Start and end are Java substring indices with the end exclusive; out-of-range
				// values throw StringIndexOutOfBoundsException.
				return strIn.substring((int)intStart, (int)intEnd);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_CONCAT: { // concat
			final String firstString = runStringNotNull(in, allowMoveletAccess, execute);
			final String secondString = runStringNotNull(in, allowMoveletAccess, execute);
			return firstString + secondString;
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_COUNT: {
			final Hashtable/*<String/Object>*/ a = runArray(in, allowMoveletAccess, execute);
			// Counts top-level entries only.
			return new Long(a.size());
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_PRE:
		{
			// Read as nullable, so a null operand reaches NumericUtils.pre as null.
			final String val = MELRunnerUtils.toStringNullable(runObject(in, allowMoveletAccess, execute));
			final Long res = NumericUtils.pre(val);
			// The result is capped at MAX_DOUBLE_PRECISION. A null result stays null.
			return res != null && res.longValue() > MAX_DOUBLE_PRECISION ? new Long(MAX_DOUBLE_PRECISION) : res;
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_LENGTH: // length of value
		{
			final int lValue = runValueLength(in, allowMoveletAccess, execute);
			return new Long(lValue);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_SQRT: // SQRT
		{
			final double lIn = runFloat(in, allowMoveletAccess, execute);
			return new Double(Math.sqrt(lIn));
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_ABS: // ABS
		{
			double lIn = runFloat(in, allowMoveletAccess, execute);
			if (lIn < 0){
				lIn = -lIn;
			}
			return new Double(lIn);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_MIN: // ARRAY MIN
		{
			final Hashtable/*<String/Object>*/ a = runArray(in, allowMoveletAccess, execute);
			final Enumeration/*<Object>*/ e = a.elements();
			// An empty array gives Double.MAX_VALUE here, and MAX gives -Double.MAX_VALUE, since
			// the start values are never replaced.
			double vret = Double.MAX_VALUE;
			while(e.hasMoreElements()){
				final double v = MELRunnerUtils.toFloat(e.nextElement());
				if (v < vret){
					vret = v;
				}
			}
			return new Double(vret);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_MAX: // ARRAY MAX
		{
			final Hashtable/*<String/Object>*/ a = runArray(in, allowMoveletAccess, execute);
			final Enumeration/*<Object>*/ e = a.elements();
			double vret = -Double.MAX_VALUE;
			while(e.hasMoreElements()){
				final double v = MELRunnerUtils.toFloat(e.nextElement());
				if (v > vret){
					vret = v;
				}
			}
			return new Double(vret);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_AVG: // ARRAY AVERAGE
		{
			final Hashtable/*<String/Object>*/ a = runArray(in, allowMoveletAccess, execute);
			final Enumeration/*<Object>*/ e = a.elements();
			double avg = 0; int num = 0;
			while(e.hasMoreElements()){
				avg += MELRunnerUtils.toFloat(e.nextElement());
				num++;
			}
			// An empty array gives 0 divided by 0, which is NaN.
			return new Double(avg / num);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_HASKEY: { // array has key
			final Hashtable/*<>*/ a = runArray(in, allowMoveletAccess, execute);
			final String v = runStringNotNull(in, allowMoveletAccess, execute);
			// The key is compared as a string, matching the string keys arrays use.
			return new Boolean(a.containsKey(v));
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_HASVALUE: { // array has value
			final Hashtable/*<>*/ a = runArray(in, allowMoveletAccess, execute);
			final Object v = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute));
			if (v != null){
				// Hashtable.contains checks values with equals, so a Long 1 does not match the
				// string "1".
				return new Boolean(a.contains(v));
			}else{
				return new Boolean(false);
			}
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_SUM: // ARRAY SUM
		{
			final Hashtable/*<String/Object>*/ a = runArray(in, allowMoveletAccess, execute);
			final Enumeration/*<Object>*/ e = a.elements();
			double sum = 0;
			while(e.hasMoreElements()){
				sum += MELRunnerUtils.toFloat(e.nextElement());
			}
			return new Double(sum);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETDAYOFWEEK: { // day of week
			final Object param = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute)); // parameter
			// A Long is taken as a timestamp and a String is parsed; any other operand leaves the
			// calendar at the current time. The result runs from 1 for Sunday to 7 for Saturday,
			// in UTC.
			final Calendar cal = Calendar.getInstance(DateUtils.UTC); // calendar in UTC
			if (param instanceof Long){
				final long timeStamp = ((Long)param).longValue();
				cal.setTime(new Date(timeStamp));
			}else if (param instanceof String){
				cal.setTime(new Date(_getTimestampFromTimeString((String)param, false).longValue()));
			}
			return new Long(cal.get(Calendar.DAY_OF_WEEK)); // returns 1 for sunday
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETCURRENTTIMEZONEID: {
			return TimeZone.getDefault().getID();
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_READBINARYFROMSTREAM: {
			final short connectionID = (short)runInteger(in, allowMoveletAccess, execute);
			final int length = (int)runInteger(in, allowMoveletAccess, execute);
			return readBinaryFromStream(connectionID, length);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_MERGEARRAYS:
		case MELConstantsV9.MELOP_CMD_FUNCTION_CONCATARRAYS:
		case MELConstantsV9.MELOP_CMD_FUNCTION_MULTIPLYARRAYS:
		case MELConstantsV9.MELOP_CMD_FUNCTION_ADDARRAYS:
			{
				final Hashtable/*<String/Object>*/ array1 = runArray(in, allowMoveletAccess, execute);
				final Hashtable/*<String/Object>*/ array2 = runArray(in, allowMoveletAccess, execute);
				// The opcode selects the merge mode; see mergeArrays.
				return mergeArrays(array1, array2, op);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_TRANSFORMARRAY:
		{
			final Object arrayMultiDimIn = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute));
			final Hashtable arrayTransformRules = runArray(in, allowMoveletAccess, execute);			
			// Transformation starts at level 0; see transformArray.
			return transformArray(
					arrayMultiDimIn, 
					arrayTransformRules, 
					0
			);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_PRINTARRAY:
		{
			final Hashtable/*<String/Object>*/ array = runArray(in, allowMoveletAccess, execute);
			final String prefix = runStringNotNull(in, allowMoveletAccess, execute);
			final String keyValueDelimeter = runStringNotNull(in, allowMoveletAccess, execute);
			final String elementDelimeter = runStringNotNull(in, allowMoveletAccess, execute);	
			final String suffix = runStringNotNull(in, allowMoveletAccess, execute);
			final String elementEncloser = runStringNotNull(in, allowMoveletAccess, execute);
			return printArrayRecursively(
					array, 
					prefix, 
					keyValueDelimeter, 
					elementDelimeter, 
					suffix,
					elementEncloser
			);
		}

		case MELConstantsV9.MELOP_DEFINE_INTEGER: // long literal
			return new Long(SyncConvertV11.wire2l(in));

		case MELConstantsV9.MELOP_DEFINE_BOOLEAN: // boolean literal
			return new Boolean(SyncConvertV11.wire2x(in));

		case MELConstantsV9.MELOP_DEFINE_STRING: // string literal
			return SyncConvertV11.wire2u(in);

		case MELConstantsV9.MELOP_DEFINE_ARRAY: { // array literal
			// Byte layout: pairs of PARA, key expression, PARA, value expression, ended by END. A
			// key not followed by PARA throws. A null key or value drops the pair, and a later
			// pair with the same key string overwrites an earlier one.
			final Hashtable/*<String/Object>*/ arrayData = new Hashtable/*<String/Object>*/();
			while (isParameterized(in)) {
				final Object key = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute));
				if (!isParameterized(in)) {
					throw new IllegalArgumentException("PARA !=" + op);
				}
				final Object val = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute));
				if (key != null && val != null) {
					arrayData.put(MELRunnerUtils.toStringNotNull(key), val);
				}
			}
			return arrayData;
		}

		case MELConstantsV9.MELOP_DEFINE_NULL: // null
			return null;

		case MELConstantsV9.MELOP_DEFINE_FLOAT: // double literal
			return new Double(SyncConvertV11.wire2d(in));

		case MELConstantsV9.MELOP_CMD_IDENTIFIER_VARIABLE_TEMPORARY: { // temporary variable
			final short vid = SyncConvertV11.wire2s(in);
			final MELVariable varObj = getTemporaryVariableValue(vid);
			// The variable reads its own index chain from the stream through referenceVariable and
			// returns a reference when byVal is false.
			return varObj.referenceVariable(this, in, allowMoveletAccess, !byVal);
		}

		case MELConstantsV9.MELOP_CMD_IDENTIFIER_VARIABLE_GLOBAL: { // global variable
			final String vname = SyncConvertV11.wire2u(in);
			// While registerCondition runs, every global read is recorded, even in operands
			// skipped by AND or OR, since this step is not guarded by execute.
			if (_observedGlobalVariables != null) {
				_observedGlobalVariables.put(vname, vname);
			}
			final MELVariable varObj = getGlobalVariableValue(vname);
			return varObj.referenceVariable(this, in, allowMoveletAccess, !byVal);
		}

		case MELConstantsV9.MELOP_CMD_IDENTIFIER_VARIABLE_LOCAL: { // local variable
			final short vid = SyncConvertV11.wire2s(in);
			// Local variables need movelet access; refused before the variable or its indices are
			// read.
			if (!allowMoveletAccess) {
				throw new IllegalStateException("Illegal local var access: " + vid);
			}
			final MELVariable varObj = getLocalVariableValue(vid);
			return varObj.referenceVariable(this, in, allowMoveletAccess, !byVal);
		}

		case MELConstantsV9.MELOP_CMD_CALLFUNCTION:
			return runCallFunction(in, allowMoveletAccess, execute);

		case MELConstantsV9.MELOP_DEFINE_BINARY: { // binary literal
			return SyncConvertV11.wire2ba(in);
		}

		case MELConstantsV9.MELOP_CMD_ADDITIVE_ADDITION: // addition
		case MELConstantsV9.MELOP_CMD_ADDITIVE_SUBTRACT: // subtraction
		case MELConstantsV9.MELOP_CMD_MULTIPLICATIVE_MULTIPLICATION: { // multiplication

			final Object leftObj = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute));
			final Object rightObj = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute));

			// Only two Long operands use integer arithmetic, which wraps on overflow; any other
			// mix, including null, goes through doubles.
			if(leftObj != null && rightObj != null && leftObj instanceof Long && rightObj instanceof Long) {
				final long left = MELRunnerUtils.toInteger(leftObj);
				final long right = MELRunnerUtils.toInteger(rightObj);
				long ret = 0;
				switch(op){
				case MELConstantsV9.MELOP_CMD_ADDITIVE_ADDITION:
					ret = left + right;
					break;
				case MELConstantsV9.MELOP_CMD_ADDITIVE_SUBTRACT:
					ret = left - right;
					break;
				case MELConstantsV9.MELOP_CMD_MULTIPLICATIVE_MULTIPLICATION:
					ret = left * right;
					break;
				default:
					break;
				}
				return new Long(ret);
			}
			final double left = MELRunnerUtils.toFloat(leftObj);
			final double right = MELRunnerUtils.toFloat(rightObj);
			double retD = 0;
			switch(op){
			case MELConstantsV9.MELOP_CMD_ADDITIVE_ADDITION:
				retD = left + right;
				break;
			case MELConstantsV9.MELOP_CMD_ADDITIVE_SUBTRACT:
				retD = left - right;
				break;
			case MELConstantsV9.MELOP_CMD_MULTIPLICATIVE_MULTIPLICATION:
				retD = left * right;
				break;
			default:
				break;
			}
			// Double results keep seven decimals: 0.1 + 0.2 gives 0.30000000000000004, times 1E07
			// is about 3000000.0000000005, rounded 3000000, divided back 0.3.
			return new Double(round(retD * 1E07) / 1E07); // cut the decimal places after the 7th digit
		}

		case MELConstantsV9.MELOP_CMD_MULTIPLICATIVE_DIVISION: // division
			{
				final double left = runFloat(in, allowMoveletAccess, execute);
				final double right = runFloat(in, allowMoveletAccess, execute);
				// Division is always done in doubles, so 7 / 2 gives 3.5 and 1 / 3 gives
				// 0.3333333; a zero divisor throws.
				if (right == 0.0) {
					throw new Exception("Division by zero (" + left + " / " + right + ")");
				}
				try{
					return new Double(round(left / right * 1E07) / 1E07);
				}catch(Exception e){
					return null;
				}
			}

		case MELConstantsV9.MELOP_CMD_MULTIPLICATIVE_DIVISION_INT: // integer division
		case MELConstantsV9.MELOP_CMD_MULTIPLICATIVE_MODULO: // remainder
			{
				final long left = runInteger(in, allowMoveletAccess, execute);
				final long right = runInteger(in, allowMoveletAccess, execute);
				// Integer division truncates toward zero and the remainder keeps the dividend's
				// sign: -7 \ 2 gives -3 and -7 % 2 gives -1.
				if (right == 0) {
					final String operation = op == MELConstantsV9.MELOP_CMD_MULTIPLICATIVE_DIVISION_INT ? " \\ " : " % ";
					throw new Exception("Division by zero (" + left + operation + right + ")");
				}
				long ret = 0;
				switch(op){
				case MELConstantsV9.MELOP_CMD_MULTIPLICATIVE_DIVISION_INT:
					ret = left / right;
					break;
				case MELConstantsV9.MELOP_CMD_MULTIPLICATIVE_MODULO:
					ret = left % right;
					break;
				default:
					break;
				}
				return new Long(ret);
			}

		case MELConstantsV9.MELOP_CMD_AND: { // AND
			final boolean left = runBoolean(in, allowMoveletAccess, execute);
			if(left){
				boolean right = runBoolean(in, allowMoveletAccess, execute);
				return new Boolean(right);
			}else{
				// The right operand must still be read to move the stream; with execute false,
				// function calls and while loops inside it are not run, but other opcodes in it
				// are still evaluated.
				runBoolean(in, allowMoveletAccess, false); // skip
				return new Boolean(false);
			}
		}

		case MELConstantsV9.MELOP_CMD_OR: { // OR
			final boolean left = runBoolean(in, allowMoveletAccess, execute);
			if (left){
				// Same short-circuit as AND, for a true left operand.
				runBoolean(in, allowMoveletAccess, false); // skip
				return new Boolean(true);
			}else{
				final boolean right = runBoolean(in, allowMoveletAccess, execute);
				final boolean z = left || right;
				return new Boolean(z);
			}
		}

		case MELConstantsV9.MELOP_CMD_EQUALITY_EQUALS: // equality
		case MELConstantsV9.MELOP_CMD_EQUALITY_NOTEQUALS: // inequality
			{
				final Object left = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute));
				final Object right = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute));
				// One comparison serves both opcodes: the equals result is matched against whether
				// the opcode is EQUALS.
				boolean ret = (equals(left, right) == (op == MELConstantsV9.MELOP_CMD_EQUALITY_EQUALS));
				return new Boolean(ret);
			}

		case MELConstantsV9.MELOP_CMD_NEGATE: // negation
			// The result is always a Double, so negating the Long 5 gives -5.0.
			return new Double(-runFloat(in, allowMoveletAccess, execute));

		case MELConstantsV9.MELOP_CMD_NOT: // NOT
			return new Boolean(!runBoolean(in, allowMoveletAccess, execute));

		// comparison eg: a > b
		case MELConstantsV9.MELOP_CMD_RELATIONAL_GREATER:
		case MELConstantsV9.MELOP_CMD_RELATIONAL_SMALLER:
		case MELConstantsV9.MELOP_CMD_RELATIONAL_GREATEREQUALS:
		case MELConstantsV9.MELOP_CMD_RELATIONAL_SMALLEREQUALS: {
			// All four comparisons convert both sides with MELRunnerUtils.toFloat and compare the
			// doubles.
			final double left = runFloat(in, allowMoveletAccess, execute);
			final double right = runFloat(in, allowMoveletAccess, execute);

			boolean ret = false;
			switch(op){
			case MELConstantsV9.MELOP_CMD_RELATIONAL_GREATER:
				ret = left > right;
				break;

			case MELConstantsV9.MELOP_CMD_RELATIONAL_SMALLER:
				ret = left < right;
				break;

			case MELConstantsV9.MELOP_CMD_RELATIONAL_GREATEREQUALS:
				ret = left >= right;
				break;

			case MELConstantsV9.MELOP_CMD_RELATIONAL_SMALLEREQUALS:
				ret = left <= right;
				break;

			default:
				break;
			}
			return new Boolean(ret);
		}

		case MELConstantsV9.MELOP_CMD_BITWISE_LSHIFT: // shift left
		case MELConstantsV9.MELOP_CMD_BITWISE_RSHIFTSIGNED: // shift right
		case MELConstantsV9.MELOP_CMD_BITWISE_RSHIFTUNSIGNED: // unsigned shift right
		case MELConstantsV9.MELOP_CMD_BITWISE_EXCLUSIVEOR: // xor
		case MELConstantsV9.MELOP_CMD_BITWISE_INCLUSIVEOR: // or
		case MELConstantsV9.MELOP_CMD_BITWISE_AND: // and
		{
			final long left = runInteger(in, allowMoveletAccess, execute);
			final long right = runInteger(in, allowMoveletAccess, execute);
			try{
				long ret=0;
				switch(op){
				case MELConstantsV9.MELOP_CMD_BITWISE_LSHIFT:
					// Java uses only the low six bits of a long shift count, so 1 << 65 gives 2.
					ret = left << (int)right;
					break;
				case MELConstantsV9.MELOP_CMD_BITWISE_RSHIFTSIGNED:
					ret = left >> (int)right;
					break;
				case MELConstantsV9.MELOP_CMD_BITWISE_RSHIFTUNSIGNED:
					ret = left >>> (int)right;
					break;
				case MELConstantsV9.MELOP_CMD_BITWISE_EXCLUSIVEOR:
					ret = left ^ right;
					break;
				case MELConstantsV9.MELOP_CMD_BITWISE_INCLUSIVEOR:
					ret = left | right;
					break;
				case MELConstantsV9.MELOP_CMD_BITWISE_AND:
					ret = left & right;
					break;
				default:
					break;
				}
				return new Long(ret);
			}catch(Exception e){
				return null;
			}
		}

		case MELConstantsV9.MELOP_CMD_PROCEDURE_DEBUG_RETURN: { // debug return value
			final int lineNo = SyncConvertV11.wire2i(in);
			final Object value = run(in, true, allowMoveletAccess, execute);
			// The value is passed on unchanged after reporting it with its line number.
			melDebugReturn(lineNo, value);
			return value;
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_PARSENUMERIC:
			{
				final String str = runStringNotNull(in, allowMoveletAccess, execute);
				final String digSep = runStringNotNull(in, allowMoveletAccess, execute);
				final String thousandSep = runStringNotNull(in, allowMoveletAccess, execute);
				try {
					// Unparseable input gives null.
					return parseNumeric(str, digSep, thousandSep);
				} catch (Exception e) {
					return null;
				}
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETCOMPLEXUIMODE:
			{
				return getComplexUIMode();
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_SAP_CONDITIONENGINERUN:
			{
				return sapConditionEngineRun(in, allowMoveletAccess, execute);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_LISTDOCUMENT:
			{
				final long poolId = runInteger(in, allowMoveletAccess, execute);
				return listDocument(poolId, false);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GETDOCUMENT:
			{
				final long poolId = runInteger(in, allowMoveletAccess, execute);
				final String key = runStringNotNull(in, allowMoveletAccess, execute);
				return getDocument(poolId, key);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_IMAGE_RESIZE:
			{
				final byte[] data = runBinary(in, allowMoveletAccess, execute);
				final int targetWidth = (int)runInteger(in, allowMoveletAccess, execute);
				final int targetHeight = (int)runInteger(in, allowMoveletAccess, execute);
				final boolean enableScaling = runBoolean(in, allowMoveletAccess, execute);
				return imageResize(data, targetWidth, targetHeight, enableScaling);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_IMAGE2BITENCODED:
			{
				final byte[] data = runBinary(in, allowMoveletAccess, execute);
				final boolean flip = runBoolean(in, allowMoveletAccess, execute);
				return image2BitEncoded(data, flip);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_LISTMASTERDATA_A19: // list masterdata with six filters
			{
				final long poolId = runInteger(in, allowMoveletAccess, execute);
				final String poolGroup = runStringNullable(in, allowMoveletAccess, execute);
				final String descriptionLike = runStringNullable(in, allowMoveletAccess, execute);
				final String filter1 = runStringNullable(in, allowMoveletAccess, execute);
				final String filter2 = runStringNullable(in, allowMoveletAccess, execute);
				final String filter3 = runStringNullable(in, allowMoveletAccess, execute);
				final int offset = (int)runInteger(in, allowMoveletAccess, execute);
				final int limit = (int)runInteger(in, allowMoveletAccess, execute);
				final int displayColumn = (int)runInteger(in, allowMoveletAccess, execute);
				final int sortColumn = (int)runInteger(in, allowMoveletAccess, execute);
				final int filter1Mode = (int)runInteger(in, allowMoveletAccess, execute);
				final int filter2Mode = (int)runInteger(in, allowMoveletAccess, execute);
				final int filter3Mode = (int)runInteger(in, allowMoveletAccess, execute);
				final int filter4 = (int) runInteger(in, allowMoveletAccess, execute);
				final int filter5 = (int) runInteger(in, allowMoveletAccess, execute);
				final int filter6 = (int) runInteger(in, allowMoveletAccess, execute);
				final int filter4Mode = (int) runInteger(in, allowMoveletAccess, execute);
				final int filter5Mode = (int) runInteger(in, allowMoveletAccess, execute);
				final int filter6Mode = (int) runInteger(in, allowMoveletAccess, execute);
				// The six-filter variant reads filters 4 to 6 and their modes as integers after
				// the first three modes.
				return listMasterdata(poolId, poolGroup, descriptionLike, filter1, filter2, filter3, offset, limit, displayColumn, sortColumn, filter1Mode, filter2Mode, filter3Mode, filter4, filter5, filter6, filter4Mode, filter5Mode, filter6Mode);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_COUNTMASTERDATA_A15: // count masterdata with six filters
			{
				final long poolId = runInteger(in, allowMoveletAccess, execute);
				final String poolGroup = runStringNullable(in, allowMoveletAccess, execute);
				final String descriptionLike = runStringNullable(in, allowMoveletAccess, execute);
				final String filter1 = runStringNullable(in, allowMoveletAccess, execute);
				final String filter2 = runStringNullable(in, allowMoveletAccess, execute);
				final String filter3 = runStringNullable(in, allowMoveletAccess, execute);
				final int filter1Mode = (int)runInteger(in, allowMoveletAccess, execute);
				final int filter2Mode = (int)runInteger(in, allowMoveletAccess, execute);
				final int filter3Mode = (int)runInteger(in, allowMoveletAccess, execute);
				final int filter4 = (int) runInteger(in, allowMoveletAccess, execute);
				final int filter5 = (int) runInteger(in, allowMoveletAccess, execute);
				final int filter6 = (int) runInteger(in, allowMoveletAccess, execute);
				final int filter4Mode = (int) runInteger(in, allowMoveletAccess, execute);
				final int filter5Mode = (int) runInteger(in, allowMoveletAccess, execute);
				final int filter6Mode = (int) runInteger(in, allowMoveletAccess, execute);
				return new Long(countMasterdata(poolId, poolGroup, descriptionLike, filter1, filter2, filter3, filter1Mode, filter2Mode, filter3Mode, filter4, filter5, filter6, filter4Mode, filter5Mode, filter6Mode));
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GPS_START_CAPTURING: // GPS
			{
				final long minTimeMS = runInteger(in, allowMoveletAccess, execute);
				final int minAccurancyMeters = (int)runInteger(in, allowMoveletAccess, execute);
				final long captureTimeoutInMS = runInteger(in, allowMoveletAccess, execute);
				return startGPSCapturing(minTimeMS, minAccurancyMeters, captureTimeoutInMS);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GPS_STOP_CAPTURING: // GPS
			{
				return stopGPSCapturing();
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GPS_FETCH_DATA: // GPS
			{
				return getGPSCoordinates();
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_TO_UPPERCASE: {
			final String input = runStringNotNull(in, allowMoveletAccess, execute);
			return input.toUpperCase();
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_TO_LOWERCASE: {
			final String input = runStringNotNull(in, allowMoveletAccess, execute);
			return input.toLowerCase();
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_MATCHES: {
			final String input = runStringNotNull(in, allowMoveletAccess, execute);
			final String regularExpression = runStringNotNull(in, allowMoveletAccess, execute);
			// String.matches must match the whole input; an invalid pattern throws
			// PatternSyntaxException.
			return input.matches(regularExpression);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_INSTANCE_OF: { // type check
			final Object val = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute));
			final String objType = runStringNotNull(in, allowMoveletAccess, execute).toLowerCase();
			// A null value is false for every type name, before the name is checked.
			if (val == null) {
				return false;
			}
			if (objType.equals("binary")) {
				return val instanceof byte[];
			}
			if (objType.equals("string")) {
				return val instanceof String;
			}
			if (objType.equals("array")) {
				return val instanceof Hashtable;
			}
			if (objType.equals("boolean")) {
				return val instanceof Boolean;
			}
			if (objType.equals("number")) {
				// "number" means Long only, "decimal" Double only and "numeric" either; names are
				// compared in lower case.
				return val instanceof Long;
			}
			if (objType.equals("decimal")) {
				return val instanceof Double;
			}
			if (objType.equals("numeric")) {
				return val instanceof Long || val instanceof Double;
			}
			throw new IllegalArgumentException("Illegal data type '" + objType + "'");
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GET_CLIENT_VERSION:
			{
				return getClientVersion();
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_OBJECT_TO_JSON: {
			final Object value = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute));
			// Conversion in both directions is left to ParseUtils.
			return ParseUtils.toJSON(value);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_JSON_TO_OBJECT: {
			final String input = runStringNotNull(in, allowMoveletAccess, execute);
			return ParseUtils.fromJSON(input);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_ISDOCUMENTINCOMPLETE:
		{
			final long poolId = runInteger(in, allowMoveletAccess, execute);
			final String key = runStringNotNull(in, allowMoveletAccess, execute);
			return new Boolean(isDocumentIncomplete(poolId, key));
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GET_NETWORK_TYPE:
			{
				return new Byte(getNetworkType());
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GET_NETWORK_SPEED_CLASS:
			{
				return new Byte(getNetworkSpeedClass());
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GET_NETWORK_SIGNAL_LEVEL:
			{
				return new Byte(getNetworkSignalLevel());
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GET_NETWORK_NAME:
			{
				return getNetworkName();
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GET_SYSTEM_INFO: {
			final byte type = (byte)runInteger(in, allowMoveletAccess, execute);
			return getSystemInfo(type);
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GET_DEVICE_ADDRESS: {
			return getDeviceAddress();
		}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GET_CLIENT_LANGUAGE:
			{
				return getClientLanguage();
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_GET_CLIENT_CORE_VERSION:
			{
				return getClientCoreVersion();
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_DATETOTIMESTAMP_APPLYOFFSET:
			{
				final String date = runStringNotNull(in, allowMoveletAccess, execute);
				final boolean forceApplyOffsetForDate = runBoolean(in, allowMoveletAccess, execute);
				// The flag inserts a midnight time before an offset on a date-only string.
				return _getTimestampFromTimeString(date, forceApplyOffsetForDate);
			}

		case MELConstantsV9.MELOP_CMD_FUNCTION_LISTDOCUMENT_WITHLAZYFLAG:
			{
				final long poolId = runInteger(in, allowMoveletAccess, execute);
				boolean showLazy = runBoolean(in, allowMoveletAccess, execute);
				return listDocument(poolId, showLazy);
			}

		default:
			// The message includes the stream position to locate the bad byte.
			throw new IllegalArgumentException("Invalid Opcode: " + op + " " + in.getPosition());
		}
	}

	protected abstract String getClientVersion();

	public abstract Hashtable getGPSCoordinates();

	public abstract Hashtable stopGPSCapturing();

	public abstract boolean startGPSCapturing(long minTimeMS, int minAccurancyMeters, long captureTimeoutInMS);

	public static Double parseNumeric(String str, String digSep, String thousandSep) {
		return NumericUtils.parseDouble(str, digSep, thousandSep);
	}

	public abstract byte[] generateBarcode(String barcode, String barcodeType, String outputFormat, double moduleWidthInMM, double heightInMM, String additionalParams);

	public abstract byte[] imageMergeSignatures(byte[] sig1Data, byte[] sig2Data, int targetWidth, int maxHeight, String targetFormat);

	public abstract byte[] image2BitEncoded(byte[] data, boolean flip);

	public abstract byte[] image2PCX(byte[] data);

	public abstract byte[] imageResize(byte[] data, int targetWidth, int targetHeight, boolean enableScaling);

	/**
	 * Expands a pattern: the result starts as {pattern}, and for each placeholder key in hash
	 * every string collected so far is combined with every variant key of that placeholder's
	 * table. With pattern "A-B" and hash {"A":{"1":..,"2":..},"B":{"x":..}}, the result keys are
	 * "1-x" and "2-x", each mapped to itself. A placeholder whose table is empty makes the result
	 * empty.
	 */
	public final Hashtable /*<String/String>*/ permutate(final Hashtable/*<String/Hashtable<String/String>>*/ hash, final String pattern){
		final Enumeration/*<String>*/ permKeys = hash.keys();
		Hashtable/*<String/String>*/  permutationResult = new Hashtable/*<String/String>*/();
		permutationResult.put(pattern, pattern);
		while(permKeys.hasMoreElements()){
			final String key = permKeys.nextElement().toString();
			final Hashtable/*<String/String>*/ permutationVariables = (Hashtable)hash.get(key);
			permutationResult = generatePremutations(permutationResult, permutationVariables, key);
		}
		return permutationResult;
	}

	/**
	 * String.replace swaps every occurrence of the placeholder, and duplicate results collapse
	 * because they are keys.
	 */
	private Hashtable /*<String/String>*/ generatePremutations(final Hashtable permutationResultVector, final Hashtable/*<String/String>*/ variants, final String replacementKey){
		final Hashtable extendedResultVector = new Hashtable/*<String/String>*/();
		final Enumeration/*<String>*/ variantsEnum = variants.keys();
		while(variantsEnum.hasMoreElements()){
			final String keyVariant = variantsEnum.nextElement().toString();
			final Enumeration permutationResultIterator = permutationResultVector.keys();
			while(permutationResultIterator.hasMoreElements()){
				final String permutationResult = permutationResultIterator.nextElement().toString();
				final String newResult = permutationResult.replace(replacementKey, keyVariant);
				extendedResultVector.put(newResult, newResult);
			}
		}
		return extendedResultVector;
	}

	/**
	 * Assembles a numeric value from exactly numBytes bytes; any other length gives null. revi is
	 * the byte's weight position, so the shift is revi times 8. Big-endian signed {0xFF,0xFE}:
	 * byte 0 has weight 1 and is sign-extended to 0xFF..FF00, byte 1 adds 0xFE, giving -2.
	 */
	private Long castDataToNumeric(byte[] in, int numBytes, boolean signed, boolean littleEndian) {
		if (in.length != numBytes) {
			return null;
		}
		long ret = 0;
		for(int i = 0; i < numBytes ; i++) {
			int revi;
			if (littleEndian) {
				revi = i;
			} else {
				revi = numBytes - 1 - i;
			}
			long ival = (in[i] & 0xff);
			// sign extension of the most significant byte
			if (revi == numBytes - 1 && signed && numBytes < 8 && (ival & 0x80) != 0) {
				// Only the most significant byte of a signed value shorter than 8 bytes is
				// sign-extended.
				ival |= 0xFFFFFFFFFFFFFF00L;
			}
			ret |= ival << (revi << 3);
		}
		return new Long(ret);
	}
	/**
	 * Writes the low numBytes bytes of the value and drops higher bits. 258 in 2 bytes is
	 * {0x01,0x02} big-endian or {0x02,0x01} little-endian, and 65536 becomes {0,0}.
	 */
	private byte[] castNumericToData(long in, int numBytes, boolean littleEndian) {
		byte[] ret = new byte[numBytes];
		for(int i = 0; i < numBytes ; i++) {
			int revi;
			if (littleEndian) {
				revi = i;
			} else {
				revi = numBytes - 1 - i;
			}
			ret[i] = (byte) ((in >> (revi << 3)) & 0xff);
		}
		return ret;
	}

	/**
	 * Byte layout: a parameter count byte, an expression giving the function bytes, then one
	 * expression per argument. If the function expression does not give binary data, the arguments
	 * are still evaluated by reference to advance the stream and null is returned. The function's
	 * own by-value mask decides for each argument whether it is passed as a value or as a variable
	 * reference.
	 */
	private Object runCallFunction(ResettableByteArrayDataInputStream in, boolean allowMoveletAccess, boolean execute) throws Exception {
		final int numParametersCall = SyncConvertV11.wire2b(in);
		final Object opsdata = MELVariable.getObjValue(run(in, true, allowMoveletAccess, execute)); // run ops
		if (!(opsdata instanceof byte[])) {
			for(int i = 0; i < numParametersCall; i++) {
				run(in, false, allowMoveletAccess, execute); // run parameters
			}
			return null; // skipping
		}
		final byte[/*ops*/] ops = (byte[])opsdata;
		// get by-value mask to qualify the use of call-by-value/reference
		final byte[] bitMask = new byte[BitMask.countBytes(numParametersCall)];
		// Index 0 of the function bytes holds its parameter count, so the mask starts at index 1,
		// where runFunction also reads it.
		System.arraycopy(ops, 1, bitMask, 0, bitMask.length); // copy bit mask from function def, starting at 1
		final BitMask byValueMask = new BitMask(bitMask, numParametersCall);
		final Object[] params = new Object[numParametersCall];
		for(int i = 0; i < numParametersCall; i++) {
			// run parameters with respective by value by reference flag
			params[i] = run(in, byValueMask.getValue(i), allowMoveletAccess, execute);
		}

		// run function
		if (execute){
			// With execute false the arguments are evaluated but the function is not run.
			return runFunction(ops, params);
		} else {
			return null;
		}
	}

	/**
	 * Function byte layout: parameter count, by-value mask bytes, movelet id, then the body
	 * statements. The argument count must equal the definition's count. Arguments are bound to
	 * temporary ids 1 to n on a freshly pushed temporary stack, the body runs, and the stack is
	 * popped in the finally block even when the body throws. The result is the RETURN value, or
	 * null when the body ends.
	 */
	public Object runFunction(byte[] ops, Object[] params) throws Exception{
		final int numParametersCall = params.length;
		final ResettableByteArrayDataInputStream funcin = new ResettableByteArrayDataInputStream(new ResettableByteArrayInputStream(ops));
		// Zero or one byte counts as an empty function and gives null without checking arguments.
		if (funcin.available() <= 1) {
			return null; // empty function
		}
		// check for number of parameters, read func def
		final int numParametersDef = SyncConvertV11.wire2bUnsigned(funcin);
		if (numParametersCall != numParametersDef) {
			throw new IllegalArgumentException("Cannot call function: Illegal number of parameters: " + numParametersCall + "!=" + numParametersDef);
		}
		final byte[] bitMask = new byte[BitMask.countBytes(numParametersCall)];
		// The mask bytes are read past here to reach the movelet id; runCallFunction applies them
		// when evaluating arguments.
		for(int i = 0; i < bitMask.length; i++) {
			bitMask[i] = SyncConvertV11.wire2b(funcin);
		}
		final int moveletId = SyncConvertV11.wire2i(funcin);

		// run the function
		Object funcret = null;
		// Arguments and body temporaries live on the stack pushed here, which is popped again
		// below.
		pushTemporaryStack();
		try {
			// create temporary variables
			for(int i = 0; i < numParametersCall; i++) {
				Object param = params[i];
				short varNameId = (short)(i+1);
				// A reference argument is bound by naming it, so assignments in the body reach the
				// caller's variable; plain values are set directly as the new temporary's value.
				if (param != null && param instanceof MELVariable) {
					((MELVariable)param).nameTemporaryVariable(this, varNameId);
				} else {
					setTemporaryVariableValue(varNameId, param);
				}
			}
			// check if its allowed to access locals of the function
			boolean allowLocalVarAccess = moveletId == getCurrentMoveletId();

			// Locals are reachable only when the function belongs to the current movelet.
			final MELReturnResult ret = runStatements(funcin, allowLocalVarAccess);
			funcret = ret.getValue();
		} finally {
			popTemporaryStack();
		}
		return funcret;
	}

	/**
	 * Reads one byte marker before each optional index or array entry: END gives false, PARA true,
	 * anything else throws. The marker is a single byte, while opcodes are read as shorts.
	 */
	private static boolean isParameterized(DataInput in) throws Exception {
		final byte op = SyncConvertV11.wire2b(in);
		switch(op){
		case MELConstantsV9.MELOP_END: // END
			return false;
		case MELConstantsV9.MELOP_PARA: // PARA
			return true;
		default:
			throw new IllegalArgumentException("END or PARA: " + op);
		}
	}

	/**
	 * Combines two arrays into a new table. In merge mode every key of array1 keeps its value and
	 * array2 only adds missing keys. The other modes combine values of shared keys: concat joins
	 * their strings, multiply and add store the double result as a String, so {"a":2} added to
	 * {"a":3} gives {"a":"5.0"}. Keys only in array2 are always added.
	 */
	private Hashtable mergeArrays(final Hashtable/*<String/Object>*/ array1, final Hashtable/*<String/Object>*/ array2, final short mergeMode) {
		Hashtable /*<String/Object>*/ resultTable = new Hashtable/*<String/Object>*/();

		Enumeration/*<String>*/ keys1 = array1.keys();
		while(keys1.hasMoreElements()){
			Object  key = keys1.nextElement();
			if(mergeMode != MELConstantsV9.MELOP_CMD_FUNCTION_MERGEARRAYS && array2.containsKey(key)) {
				Object left = array1.get(key);
				Object right = array2.get(key);

				switch(mergeMode) {
				case MELConstantsV9.MELOP_CMD_FUNCTION_CONCATARRAYS: {
					String value1 = MELRunnerUtils.toStringNotNull(left);
					String value2 = MELRunnerUtils.toStringNotNull(right);
					resultTable.put(key, value1.concat(value2));
					break;
				}

				case MELConstantsV9.MELOP_CMD_FUNCTION_MULTIPLYARRAYS: {
					double value1 = MELRunnerUtils.toFloat(left);
					double value2 = MELRunnerUtils.toFloat(right);
					resultTable.put(key, String.valueOf(value1 * value2));
					break;
				}

				case MELConstantsV9.MELOP_CMD_FUNCTION_ADDARRAYS: {
					double value1 = MELRunnerUtils.toFloat(left);
					double value2 = MELRunnerUtils.toFloat(right);
					resultTable.put(key, String.valueOf(value1 + value2));
					break;
				}

				default:
					// Outside debug mode an unknown mode leaves the shared key out here, so the
					// second loop then adds array2's value for it.
					if (_isDebug) {
						throw new IllegalArgumentException("Trying to merge arrays but encountered an unknown merge mode: " + mergeMode);
					}
					break;
				}
			} else {
				resultTable.put(key, array1.get(key));
			}
		}
		Enumeration/*<String>*/ keys2 = array2.keys();
		while(keys2.hasMoreElements()){
			Object  key = keys2.nextElement();
			if(!resultTable.containsKey(key)) {
				resultTable.put(key, array2.get(key));
			}
		}
		return resultTable;
	}



	public abstract void setPlaceholder(String left, String right);

	public abstract CipherMode getCurrentMoveletCipher();

	/**
	 * The IV is 4 bytes from SecureRandom; with random disabled a new unfilled array is returned
	 * so runs repeat.
	 */
	public byte[] generateIV(){
		if (_disableRandom) {
			return new byte[4];
		}
		final byte[] iv = new byte[4];
		new SecureRandom().nextBytes(iv);
		return iv;
	}

	public abstract int getCurrentMoveletId();

	public abstract String getParameterValue(byte paraId);

	public abstract Object getQuestionValueOld();

	public abstract Object getQuestionValueNew();

	public abstract Object getQuestionKeyOld();

	public abstract Object getQuestionKeyNew();

	public abstract Object getQuestionClientKeyOld();

	public abstract Object getQuestionClientKeyNew();

	public abstract String getAnswerValueOldByClientKey(short answerId, /*Nullable*/String clientKey);

	public abstract String getAnswerValueNewByClientKey(short answerId, /*Nullable*/String clientKey);

	public abstract String getAnswerValueOld(short answerId);

	public abstract String getAnswerValueNew(short answerId);

	public abstract byte[] getAnswerDataOldByClientKey(short answerId, /*Nullable*/String clientKey);

	public abstract byte[] getAnswerDataNewByClientKey(short answerId, /*Nullable*/String clientKey);


	public abstract byte[] getAnswerDataOld(short answerId);

	public abstract byte[] getAnswerDataNew(short answerId);

	public abstract void clearAnswerValues();

	public abstract void clearAnswerItems(short answerId);

	public abstract void clearAnswerItemsByClientKey(short answerId, /*Nullable*/ String clientKey);

	public abstract void removeAnswer(short answerId);

	public abstract void removeAnswerByClientKey(short answerId, /*Nullable*/ String clientKey);

	public abstract void triggerExternalEvent(/*Nullable*/ String evtSrc, /*Nullable*/ Object data);

	public abstract void consumeExternalEvent(/*Nullable*/ String evtSrc);

	/**
	 * Invoked from readOpCode whenever a debug header is met; the mapping table may be null.
	 */
	public abstract void melDebugHead(int moveletId, byte expression, String name, String[] sourceCode, Hashtable /*<Short/String>*/ tempVarMappings);

	public abstract void melDebugLine(int lineNo);

	public abstract void melDebugReturn(int lineNo, Object value);

	public abstract void setAnswerValue(short answerId, String value);

	public abstract void setAnswerValueByClientKey(short answerId, /*Nullable*/ String clientKey, String value);

	public abstract void setAnswerData(short answerId, byte[] data);

	public abstract void setAnswerDataByClientKey(short answerId, /*Nullable*/ String clientKey, byte[] data);

	public abstract void addAnswers(short answerId, Hashtable/*<String>*/ answerTexts, Hashtable/*<String>*/ answerValues, Hashtable/*<String>*/ answerDatas);

	public abstract void addAnswer(short answerId, String key, String text);

	public abstract void addAnswerItems(short answerId, /*Nullable*/ String answerClientKey, Hashtable/*<String>*/ answerData);

	public abstract void addAnswerItem(short answerId, /*Nullable*/ String answerClientKey, String newItemKey, String text);

	/**
	 * Called by runFunction before binding arguments and always paired with popTemporaryStack in a
	 * finally block.
	 */
	public abstract void pushTemporaryStack();

	public abstract void popTemporaryStack();

	/**
	 * Returns a MELVariable used both for reading and as an assignment target; inside a function,
	 * ids 1 to n are the arguments.
	 */
	public abstract MELVariable getTemporaryVariableValue(short vid);

	/**
	 * Used by foreach loops for keys, catch blocks for exception messages and runFunction for
	 * value arguments.
	 */
	public abstract void setTemporaryVariableValue(short vid, Object value);

	public abstract void clearLocals();

	public abstract void clearTemps();

	public abstract MELVariable getLocalVariableValue(short vid);

	public abstract void setLocalVariableValue(short vid, Object value);

	public abstract void writeDataContainer(String containerName, Object containerValue, short replicPriority);

	public abstract void writeOnlineDataContainer(String containerName, Object containerValue);

	public abstract Object readOnlineDataContainer(String containerName);

	public abstract Object readDataContainer(String containerName);

	public abstract Hashtable/*<String>*/ listDataContainers(String containerNamePrefix);

	public abstract Object getDocument(long poolId, String key);

	public abstract boolean isDocumentIncomplete(long poolId, String key);

	public abstract Hashtable listDocument(long poolId, boolean showLazy);

	public abstract Hashtable getMasterdata(long poolId, /*Nullable*/ String key);
	
	public abstract Hashtable listMasterdata(long poolId, /*nullable*/String pool, /*nullable*/String description, /*nullable*/String filter1, /*nullable*/String filter2, /*nullable*/String filter3, int offset, int limit, int displayColumn, int sortColumn, int filter1Mode, int filter2Mode, int filter3Mode);
	
	public abstract Hashtable listMasterdata(long poolId, /*nullable*/String pool, /*nullable*/String description, /*nullable*/String filter1, /*nullable*/String filter2, /*nullable*/String filter3, int offset, int limit, int displayColumn, int sortColumn, int filter1Mode, int filter2Mode, int filter3Mode, int filter4, int filter5, int filter6, int filter4Mode , int filter5Mode , int filter6Mode);

	public abstract Object queryMasterdata(long poolId, /*Nullable*/ String poolGroup, Hashtable/*<String>|null*/ filterSpec, Hashtable/*<String>|null*/ retSpec);

	public abstract long countMasterdata(long poolId, String pool, String description, String filter1, String filter2, String filter3, int filter1Mode , int filter2Mode , int filter3Mode);
	
	public abstract long countMasterdata(long poolId, String pool, String description, String filter1, String filter2, String filter3, int filter1Mode , int filter2Mode , int filter3Mode, int filter4, int filter5, int filter6, int filter4Mode , int filter5Mode , int filter6Mode);

	public abstract void triggerOnlineSync();

	public abstract void triggerOnlineSync(int connectionTimeout);

	public abstract void triggerOnlineSync(int connectionTimeout, int readTimeout);

	public abstract void requestDocument(long poolId, String key);

	public abstract long getLastSuccessfulSync();

	public abstract void enableMenuOption(byte menuOption);

	public abstract void disableMenuOption(byte menuOption);

	public abstract void setCustomProperty(short custPropId, /*Nullable*/ String custClientKey, Object data);

	public abstract void setAnswerFont(short answerId, /*Nullable*/ String clientKey, byte labelFontStyle, byte labelFontSize, byte valueFontStyle, byte valueFontSize);

	public abstract void setAnchor(short answerId, /*Nullable*/ String clientKey);

	public abstract void setFocus(short answerId, String clientKey);

	public abstract void setFocusSearch();

	public abstract void setFocusSearchByAnswer(short answerId, String clientKey);

	public abstract void removeTableRow(String answerClientKey);

	public abstract void registerExternalEventSource(long evtSrcID);

	public abstract void deregisterExternalEventSource(long evtSrcID);

	public abstract void setAnswerIcon(short answerId, byte iconId);

	public abstract void setAnswerIconByClientKey(short answerId, String clientKey, byte iconId);

	public abstract byte[] getIconDataFromID(byte iconID);

	public abstract IconConstraint getPreferredIconSizeFromID(short iconID);

	public abstract IconConstraint getScreenSize();

	public abstract Byte getComplexUIMode();

	public abstract void clearGlobals();

	/**
	 * Returns a MELVariable that both reads and assignments go through.
	 */
	public abstract MELVariable getGlobalVariableValue(String variableName);

	public abstract MELVariable getGlobalVariableValueWithNamespace(String variableName, String namespace);

	public abstract void setGlobalVariableValue(String variableName, Object variableValue);

	public abstract void setGlobalVariableValue(String variableName, Object variableValue, String variableNamespace);

	public abstract void writeProperty(String strFile, String strKey, String strValue) throws IOException;

	public abstract void writeProperties(String strFile, Hashtable /*<String/String>*/ hashIn) throws IOException;

	public abstract String readProperty(String strFile, String strIn);

	public abstract Hashtable readProperties(String strFile);

	public abstract String getClientType();

	public abstract int countPendingReplies();

	public abstract int countPendingContainers();

	public abstract void writeWarningRecord(String msg, Exception excp);


	/**
	 * Creates a connection defined by the URL and returns a handle to it
	 * @param url the url to connect to
	 * @return handle to the open connection
	 */
	public abstract short openConnection(String url, String requestMethod, Hashtable headers);



	public abstract void closeConnection(short connectionID);

	public abstract void connectNetwork(boolean connect, String parameters);

	public abstract boolean isNetworkConnected();


	public abstract void wipeAllConnections();


	protected abstract void wipeApplicationData();

	/**
	 * Writes a String using the specified encoding to a connection
	 * @param connectionID handle to the connection
	 * @param data the data to write
	 */
	public abstract void writeTextToStream(short connectionID, String data, final String encoding);


	public abstract void writeBinaryToStream(short connectionID, byte[] data);

	/** discover devices with a certain radio technology
	 *
	 * @param protocolIdentifier
	 * @return Hashtable that contains mappings between the addresses of the discovered devices and friendly names
	 */
	public abstract Hashtable /*<String/String>*/ runDiscover(String protocolIdentifier);

	/**
	 * Checks if a connection is open
	 * @param connectionID connectionID handle to the connection
	 * @return true if the connection is open, false otherwise
	 */
	public abstract boolean isConnectionOpen(short connectionID);

	public abstract boolean isDirectory(final String path);

	/**
	 * Reads a line from the connection
	 * @param connectionID handle to the connection
	 */
	public abstract String readLineFromStream(short connectionID, final String encoding);

	/**
	 * Reads all data from the stream
	 * @param connectionID handle to the connection
	 */
	public abstract String readAllFromStream(short connectionID, final String encoding);

	/**
	 * Reads the specified number of bytes from the stream
	 * @param connectionID handle to the connection
	 */
	public abstract byte[] readBinaryFromStream(short connectionID, int size);

	/**
	 * Returns the number of bytes available for reading in the stream
	 * @param connectionID handle to the connection
	 */
	public abstract int availableBytesToRead(short connectionID);

	public abstract void setMoveletFilter(String filterValue);

	public abstract void setLoginTimeout(long timeout, byte[] function);

	public abstract short getEncryptionPasswordIndex(String pw);

	public void setEncryptionPassword(final String password){
		// Index -1 is the value used when no explicit index is given.
		setEncryptionPassword(password, (short)-1);
	}
	public abstract void setEncryptionPassword(final String password, short index);

	public abstract boolean isLoginActive();

	public abstract long getUserId();

	public abstract long getDeviceInstallId();

	public abstract void showProgressDialog(String msg);

	public abstract void setHighlight(short answerId, String answerClientKey, byte highlightType);

	public abstract void clearHighlight(short answerId, String answerClientKey);

	public abstract void clearAllHighlights();

	public abstract String getDefaultStringEncoding();

	/*
	 * Comparison method used by == and !=.
	 * Arrays are never equal, otherwise the values are compared
	 * as decimal, number, boolean, binary or string.
	 */
	private static boolean equals(Object a, Object b){
		// null equals only null.
		if (a == null || b == null){
			return a == b;
		}
		if (a instanceof Hashtable) return false;
		if (b instanceof Hashtable) return false;

		// Types are tried in a fixed order, and the first one either side has decides how both
		// sides convert: a Long 5 and a Double 5.0 are compared as doubles and are equal.
		if (a instanceof Double || b instanceof Double) {
			return MELRunnerUtils.toFloat(a) == MELRunnerUtils.toFloat(b);
		} else if (a instanceof Long || b instanceof Long) {
			return MELRunnerUtils.toInteger(a) == MELRunnerUtils.toInteger(b);
		} else if(a instanceof Boolean || b instanceof Boolean) {
			return MELRunnerUtils.toBoolean(a) == MELRunnerUtils.toBoolean(b);
		} else if (a instanceof byte[] || b instanceof byte[]) {
			return ArrayUtils.arrayEquals(MELRunnerUtils.toBinaryNotNull(a), MELRunnerUtils.toBinaryNotNull(b));
		} else if (a instanceof String || b instanceof String) {
			return MELRunnerUtils.toStringNotNull(a).equals(MELRunnerUtils.toStringNotNull(b));
		} else {
			return a.equals(b);
		}
	}

	/**
	 * null gives the empty string, all zeros give the empty string, and "0042" gives "42".
	 */
	public static String removeLeadingZeroes(String number){
		if (number == null){
			return "";
		}
		int zeroIndex;
		for(zeroIndex = 0; (number.length() > zeroIndex) && ('0' == number.charAt(zeroIndex)); zeroIndex++){
		}
		return number.substring(zeroIndex);
	}

	/**
	 * Left-pads with '0' up to totalDigits; "42" with 5 gives "00042", and longer input is
	 * returned unchanged.
	 */
	public static String appendLeadingZeroes(String number, int totalDigits){
		if (number == null){
			return "";
		}
		int numFill = totalDigits - number.length();
		if (numFill <= 0){
			return number;
		}
		final StringBuffer buf = new StringBuffer();
		while(numFill > 0){
			buf.append("0");
			numFill--;
		}
		buf.append(number);
		return buf.toString();
	}

	/**
	 * Returns the token at tokenId, counting from 0, by cutting off one token per recursive call.
	 * ("a;b;c", ";", 1) gives "b"; an index past the last token gives null, and with no delimiter
	 * at all only index 0 gives the input.
	 */
	public static String strTokenSimple(String input, String delim, long tokenId){
		final int idx = input.indexOf(delim);
		if (idx >= 0){
			if (tokenId == 0){
				return input.substring(0, idx);
			}else{
				final String right = input.substring(idx + delim.length());
				return strTokenSimple(right, delim, tokenId - 1);
			}
		}else{
			if (tokenId == 0){
				return input;
			}
			return null;
		}
	}

	/**
	 * Tokens are stored under keys "0", "1" and so on; "a,,b" with "," gives
	 * {"0":"a","1":"","2":"b"}, and a trailing delimiter adds an empty last token.
	 */
	public static Hashtable strTokenArray(String input, String delim){
		final Hashtable/*<String/String>*/ ret = new Hashtable/*<String/String>*/();
		strTokenArrayLinear(input, delim, ret);
		return ret;
	}
	/**
	 * Keys come from ht.size(), so tokens are numbered after any entries already in ht. An empty
	 * delim is never found, so the input is a single token.
	 */
	private static void strTokenArrayLinear(String input, String delim, Hashtable/*<String/String>*/ ht){
		// An empty delimiter is handled up front because indexOf("") would find it at index 0
		// every time.
		int idx = delim.length() == 0 ? -1 : input.indexOf(delim);
		String right = input;
		if (idx == -1) {
			ht.put(Long.toString(ht.size()), input);
		}else{
			while(idx >= 0){
				final String left = right.substring(0, idx);
				ht.put(Long.toString(ht.size()), left);
				right = right.substring(idx + delim.length());
				idx = right.indexOf(delim);
				if (idx == -1) {
					ht.put(Long.toString(ht.size()), right);
				}
			}
		}
	}

	/**
	 * Prints keys in ascending sorted order. Keys and scalar values are wrapped in the encloser,
	 * nested arrays are printed recursively with the same prefix and suffix and are not wrapped,
	 * and the element delimiter goes only between entries. {"a":"1","b":"2"} with "[", "=", ",",
	 * "]" and an empty encloser gives "[a=1,b=2]".
	 */
	public static String printArrayRecursively(Hashtable/*<String/Object>*/ array, String prefix, String keyValueDelimeter, String elementDelimeter, String suffix, String elementEncloser) {
		StringBuffer resultBuffer = new StringBuffer();

		if (prefix != null) {
			resultBuffer.append(prefix);
		}

		String[] keys = ArrayUtils.sortHashTableKeys(array, true, null, null);

		final int arraysize = keys.length;
		for(int arrayiter = 0; arrayiter < arraysize; arrayiter++) {
			final String key = keys[arrayiter];
			final Object value = array.get(key);
			resultBuffer.append(enclose(key, elementEncloser));
			if (keyValueDelimeter != null) {
				resultBuffer.append(keyValueDelimeter);
			}			
			if (value instanceof Hashtable) {
				resultBuffer.append(printArrayRecursively((Hashtable)value, prefix, keyValueDelimeter, elementDelimeter, suffix, elementEncloser));
			} else {
				resultBuffer.append(enclose(MELRunnerUtils.toStringNotNull(value), elementEncloser));
			}
			if (elementDelimeter != null && arrayiter < (arraysize-1))
			{
				resultBuffer.append(elementDelimeter);	
			}						
		}

		if (suffix != null) {
			resultBuffer.append(suffix);
		}

		return resultBuffer.toString();
	}

	public static Hashtable /*<String/String>*/ parseArray(final String arrayStr, final String prefix, final String keyValueDelimeter, final String elementDelimeter, final String suffix, final String elementEncloser) {
		return ParseUtils.parseArray(arrayStr, prefix, keyValueDelimeter, elementDelimeter, suffix, elementEncloser);
	}

	/**
	 * Plain concatenation, so a null encloser would appear as the text "null".
	 */
	private static String enclose(String stringNotNull, String elementEncloser) {
		return elementEncloser + stringNotNull + elementEncloser;
	}

	/**
	 * Rounds halves away from zero: 2.5 gives 3, -2.5 gives -3, 2.4 gives 2; values beyond the
	 * long range saturate through the Java cast.
	 */
	public static long round(final double value){
		if (value > 0){
			return (long)(value + 0.5);
		}else if (value < 0){
			return (long)(value - 0.5);
		}else{
			return (long)value;
		}
	}

	/**
	 * Reshapes a nested array level by level. The rules table maps a level number, as a string, to
	 * a key; at a level with a rule only that key's child is kept and the level itself disappears,
	 * at other levels every entry is kept and transformed. With {"a":{"x":1,"y":2},"b":{"x":3}}
	 * and rules {"1":"x"}, the result is {"a":1,"b":3}. Non-arrays are returned unchanged, and
	 * entries that become null are dropped.
	 */
	public static Object transformArray(final Object arrayMultiDimInObj, final Hashtable arrayTransformRulesObj, final int level){

		if(!(arrayMultiDimInObj instanceof Hashtable)) {
			return arrayMultiDimInObj;
		}

		final Hashtable arrayMultiDimIn = MELRunnerUtils.toArrayNotNull(arrayMultiDimInObj);

		Object currentRule = MELRunnerUtils.toStringNullable(arrayTransformRulesObj.get(Integer.toString(level)));

		// if a rule exists for this level, choose only that sub path and proceed the transformation recursively
		if(currentRule != null){
			// A selected key that does not exist gives null, which the parent level then drops.
			return transformArray(
					arrayMultiDimIn.get(currentRule), 
					arrayTransformRulesObj, 
					(level+1)
			);
		}


		Hashtable result = new Hashtable();

        Enumeration keysMultiDimIn = arrayMultiDimIn.keys();
        while(keysMultiDimIn.hasMoreElements()){
        			
			final Object keyMultiDimIn = keysMultiDimIn.nextElement();
			final Object valMultiDimIn = arrayMultiDimIn.get(keyMultiDimIn);

			final Object val = transformArray(
					valMultiDimIn, 
					arrayTransformRulesObj, 
					(level+1)
			);

			if(val != null){
				result.put(
						keyMultiDimIn, 
						val
				);
			}
        }
   
        return result;
	}
	
	/**
	 * Encodes the plaintext with StringUtils.getBytes, encrypts it with the given IV and returns
	 * "ivhex#datahex", the form decryptCurrent splits again.
	 */
	public static String encryptCurrent(final String plaintext, byte[] iv, CipherMode cipher){
		final byte[] plaindata = StringUtils.getBytes(plaintext);
		final byte[] encrypteddata = cipher.processBytes(plaindata, iv);

		final String encryptedtext = StringUtils.newString(Hex.encode(encrypteddata));
		final String ivtext = StringUtils.newString(Hex.encode(iv));
		return ivtext + "#" + encryptedtext;
	}

	/**
	 * Splits at "#" into IV and data hex; if either part is missing the result is the empty
	 * string.
	 */
	public static String decryptCurrent(String input, CipherMode cipher){
		final String ivtext = StringUtils.stringLeft(input, "#");
		final String encryptedtext = StringUtils.stringRight(input, "#");

		if(ivtext == null || encryptedtext == null) {
			return "";
		}

		final byte[] iv = Hex.decode(ivtext);
		final byte[] encrypteddata = Hex.decode(encryptedtext);

		final byte[] plaindata = cipher.processBytes(encrypteddata, iv);
		return StringUtils.newString(plaindata);
	}

	/**
	 * Evaluates a condition once to learn which globals it reads: while it runs, each global
	 * identifier read puts its name into the table, and the system time adds a marker entry. The
	 * table is handed to registerMoveletMapping and then cleared in the finally block, even when
	 * evaluation throws.
	 */
	public void registerCondition(byte[] melByteCode, int moveletUID) throws Exception{
		this._observedGlobalVariables = new Hashtable/*<String/String>*/();
		try {
			final ResettableByteArrayDataInputStream in = new ResettableByteArrayDataInputStream(new ResettableByteArrayInputStream(melByteCode));
			runBoolean(in, true, true);
			registerMoveletMapping(this._observedGlobalVariables, moveletUID);
		} finally {
			// Reset, also when the condition throws, so that later evaluations no longer record reads.
			this._observedGlobalVariables = null;
		}
	}

	/**
	 * Receives the names read by a condition together with the movelet uid.
	 */
	public abstract void registerMoveletMapping(Hashtable observedGlobalVariables, int moveletUID);

	/**
	 * Called after each global variable write from byte code.
	 */
	public abstract void observeVariableChange(String variableName);
	
	public abstract void removeDeletedConditions(Integer moveletUID);

	public abstract Hashtable getChangedMoveletReferences();

	private void _divideByZeroCheck(float left, float right, boolean isIntDivision) throws Exception{
		if (right == 0.0f){
			if (isIntDivision ){
				throw new Exception("Division by zero (" + left + "/" + right + ")");
			} else{
				throw new Exception("Division by zero (" + (int)left + "/" + (int)right + ")");
			}
		}
	}
	
	/**
	 * Converts a date, date-time or time string to milliseconds, and empty input gives null. The
	 * zone counts as given when a "Z" or "+" appears after position 0, or a dash appears where
	 * only an offset can be. A string with "T" is parsed as date-time, one with two dashes as a
	 * date, anything else as a time.
	 */
	private Long _getTimestampFromTimeString(String date, boolean applyOffsetIfDate) {
		
		if(StringUtils.isEmptyString(date)) {
			return null;
		} else {
			boolean ignoreTimezone = true;			
			if (date.indexOf("Z") > 0) {
				ignoreTimezone = false;
			} else if (date.indexOf("+") >0) { // offset given
				ignoreTimezone = false;
			}	
				
			if(date.indexOf("T") > 0){
				// In yyyy-MM-dd the dashes sit at indexes 4 and 7, so a dash past index 10 can
				// only start a negative offset.
				if(date.lastIndexOf("-".charAt(0)) > 10){ // check if ends with a negative offset
					ignoreTimezone = false;
				}
				return new Long(DateUtils.convertString2DateTime(date, ignoreTimezone).getTime());
			} else {				
				int index1 = date.indexOf("-");
				if(index1>0){
					int index2 = date.indexOf("-", index1+1);
					if(index2>0){
						if(date.lastIndexOf("-".charAt(0)) >= 10){ // check if ends with a negative offset
							ignoreTimezone = false;
						}
						
						// Without the flag, or without an offset, a date-only string is parsed as
						// a date.
						if(applyOffsetIfDate == false || ignoreTimezone == true){
							return new Long(DateUtils.convertString2Date(date, ignoreTimezone).getTime());
						}else{	// If the time part is missing and a offset exists, then insert a midnight time before the offset
							String dateString;
							if(date.lastIndexOf("+".charAt(0)) > 0){ // positive offset
								int tzIndex = date.lastIndexOf("+".charAt(0));
								// A midnight time is inserted in front of the offset so the string
								// parses as a date-time with that offset; the negative branch
								// finds the offset's dash by lastIndexOf.
								dateString = date.substring(0, tzIndex) + "T00:00:00.000" + date.substring(tzIndex);
							}else{	// negative offset "-xx:xx"
								int tzIndex = date.lastIndexOf("-".charAt(0));
								dateString = date.substring(0, tzIndex) + "T00:00:00.000" + date.substring(tzIndex);
							} 
							return new Long(DateUtils.convertString2DateTime(dateString, ignoreTimezone).getTime());
						}
					}
				}
			}

			// A time string such as hh:mm:ss-hh:mm has its offset dash past index 1.
			if(date.lastIndexOf("-".charAt(0)) > 1){ // check if ends with a negative offset
				ignoreTimezone = false;
			}
			return new Long(DateUtils.convertString2Time(date, ignoreTimezone).getTime());
		}
	}
	
	/**
	 * The engine is created on the first init and handed this runner; later inits reuse it.
	 */
	private void conditionEngineInitProcedure(final String kvewe, final String kappl, final String kalsm, final Hashtable procedureDescriptors, final Hashtable mdPools, final Hashtable options, final Hashtable callback) {
		if (this._sapConditionEngine == null) {
			this._sapConditionEngine = new SAPConditionEngine(this);
		}

		if (this._sapConditionEngine != null) {
			this._sapConditionEngine.conditionEngineInitProcedure(kvewe, kappl, kalsm, procedureDescriptors, mdPools, options, callback);
		}
	}

	private void conditionEngineLoadFromDocument(final String documentNumber, final Hashtable header, final Hashtable items, final Hashtable conditions, final Hashtable komk, final Hashtable tkomp, final Hashtable tkomv, final Hashtable mappingRules, final Hashtable options) {
		if (this._sapConditionEngine != null) {
			this._sapConditionEngine.conditionEngineLoadFromDocument(documentNumber, header, items, conditions, komk, tkomp, tkomv, mappingRules, options);
		}
	}
	private void conditionEngineLoad(final String documentNumber, final Hashtable komk, final Hashtable tkomp, final Hashtable tkomv, final Hashtable options) {
		if (this._sapConditionEngine != null) {
			this._sapConditionEngine.conditionEngineLoad(documentNumber, komk, tkomp, tkomv, options);
		}
	}

	/**
	 * Reads the operands in byte order, runs the engine on the referenced arrays, and writes the
	 * arrays back to their variables; without an engine the result is false but the write-back
	 * still happens.
	 */
	private boolean sapConditionEngineRun(final ResettableByteArrayDataInputStream in, boolean allowMoveletAccess, boolean execute) throws Exception{

		final String documentNumber = runStringNullable(in, allowMoveletAccess, execute);
		final String kvewe = runStringNullable(in, allowMoveletAccess, execute);
		final String kappl = runStringNullable(in, allowMoveletAccess, execute);
		final String kalsm = runStringNullable(in, allowMoveletAccess, execute);
		final MELVariable komk = runArrayRef(in, allowMoveletAccess, execute);
		final MELVariable tkomp = runArrayRef(in, allowMoveletAccess, execute);
		final MELVariable tkomv = runArrayRef(in, allowMoveletAccess, execute);
		final Hashtable options = runArray(in, allowMoveletAccess, execute);

		boolean ret = conditionEngineRun(
				documentNumber,
				kvewe,
				kappl,
				kalsm,
				(Hashtable)komk.getValue(),
				(Hashtable)tkomp.getValue(),
				(Hashtable)tkomv.getValue(),
				options
		);
		komk.updateReferenceValue(this, allowMoveletAccess);
		tkomp.updateReferenceValue(this, allowMoveletAccess);
		tkomv.updateReferenceValue(this, allowMoveletAccess);

		return ret;
	}

	private boolean conditionEngineRun(String documentNumber, String kvewe, String kappl, String kalsm, Hashtable komk, Hashtable tkomp, Hashtable tkomv, Hashtable options) {
		if (this._sapConditionEngine != null) {
			return this._sapConditionEngine.conditionEngineRun(
					documentNumber,
					kvewe,
					kappl,
					kalsm,
					komk,
					tkomp,
					tkomv,
					options
			);
		} else {
			return false;
		}
	}

	/**
	 * Clearing with all three identifiers null also discards the engine, so the next init builds a
	 * fresh one.
	 */
	private void conditionEngineClearProcedure(String kvewe, String kappl, String kalsm) {
		if (this._sapConditionEngine != null) {
			this._sapConditionEngine.conditionEngineClearProcedure(kvewe, kappl, kalsm);
		}
		if (kvewe == null && kappl == null && kalsm == null){
			this._sapConditionEngine = null; // clear condition engine
		}
	}

	protected abstract void clearGlobalsCache(boolean flushAll);

	protected abstract void clearLocalsCache(boolean flushAll);

	protected abstract void setTitleTextAlignment(byte alignment);

	protected abstract void setTitleTextFont(byte fontStyle, byte fontSize);

	protected abstract void setQuestionTextAlignment(byte alignment);

	protected abstract void setQuestionTextFont(byte fontStyle, byte fontSize);

	protected abstract void setBackTextFont(byte fontStyle, byte fontSize);

	protected abstract void setOkTextFont(byte fontStyle, byte fontSize);

	protected abstract void setBackText(String backText);

	protected abstract void setOkText(String okText);

	protected abstract void triggerNotificationSound(byte soundType);
	
	protected abstract byte getNetworkType();
	
	protected abstract byte getNetworkSpeedClass();
	
	protected abstract byte getNetworkSignalLevel();
	
	protected abstract String getNetworkName();

	protected abstract String getSystemInfo(byte type);
	
	protected abstract String getDeviceAddress();
	
	protected abstract String getClientLanguage();
	
	protected abstract String getClientCoreVersion();
}
