package com.bridelin.util.validation;

import com.bridelin.sync.SyncConstants;
import com.bridelin.util.ColorUtils;
import com.bridelin.util.StringUtils;
import com.bridelin.util.rules.AnswerTypeRules;

/**
 * Validates the answer text, answer value and answer item values according to the question and answer rules
 * Answer texts which must contain multiple values such as stepper or slider have predefined formats which have to be validated
 * Textual answers e.g. textbox and input boxes may contain predefined values which must match
 * the required value lengths
 * Tag based answer items may define up to two colors in their answer item values which have to be validated
 */
public class AnswerValidation {
	public final static int TEXTBOX_ITEM_DEFAULT_NUM_OF_TEXTLINES = 5;
	public final static int TEXTBOX_ITEM_MAX_NUM_OF_TEXTLINES = 10;
	/**
	 * These bounds keep maxValue - minValue inside int: 1073741823 - (-1073741824) = 2147483647,
	 * which is Integer.MAX_VALUE, so the range computed further down cannot overflow.
	 */
	public final static int SLIDER_STEPPER_MIN_VALUE = -1073741824;
	public final static int SLIDER_STEPPER_MAX_VALUE = 1073741823;
	public final static int SLIDER_STEPPER_STEPSIZE_DEFAULT = 1;
	
	public final static int INPUTBOXES_DEFAULT_NUM_MAX_CHARS_PERBOX = 1;
	public final static int INPUTBOXES_DEFAULT_NUM_BOXES = 1;
	public final static int INPUTBOXES_MAX_NUM_BOXES = 10;
	public final static int INPUTBOXES_MAX_NUM_CHARS_PER_BOX = 18;
	public final static String INPUTBOXES_MAX_CHARS_PERBOX_SEPARATOR = ",";
	
	private final static String INVALID_SLIDER_ITEM_DEFINITION = "The answer text must conform to the following format Label¤minValue¤maxValue[¤stepWidth]";
	private final static String INVALID_STEPPER_ITEM_DEFINITION = "The answer text must conform to the following format Label¤minValue¤maxValue[¤stepWidth[¤stepperValueFieldAlignment]]";
	private final static String INVALID_STEP_DEFINITION = "The step value must be a positive numeric value";
	private final static String INVALID_STEPSIZE_DEFINITION = "The defined step size is not valid as the defined range must be divisible by the step width without rest";
	private final static String INVALID_MINMAX_ITEM_MINMAX = "The maximum value must be larger than minimum value";
	private final static String INVALID_MINMAX_ITEM_NOTNUMERIC = "The minimum and maximum value, respectively the item value for the item must be of type numeric between "+SLIDER_STEPPER_MIN_VALUE+" and "+SLIDER_STEPPER_MAX_VALUE;
	private final static String INVALID_MINMAX_ITEM_RANGE = "The range must be defined somewhere between "+SLIDER_STEPPER_MIN_VALUE+" and "+SLIDER_STEPPER_MAX_VALUE;
	private final static String INVALID_MINMAX_ITEM_VALUE = "The value must be a numeric value between minimum and maximum value";
	private final static String INVALID_MINMAX_ITEM_VALUE_STEPSIZE = "The value must be a discrete value according to the range and step size";
	private final static String INVALID_STYLE_VALUE = "The style of this stepper is invalid";
	
	private final static String INVALID_TEXTBOX_ITEM_DEFINITION = "The answer text must conform to the following format Label[¤1-"+TEXTBOX_ITEM_MAX_NUM_OF_TEXTLINES+"]";

	private final static String INVALID_TAG_ANSWERITEM_DEFINITION = "The value for the answer item value must conform to the following format TagValue[¤#rrggbb[¤#rrggbb]]";
	private final static String INVALID_TAG_ITEM_DEFINITION = "The answer value must conform to the following format TagValue[¤#rrggbb[¤#rrggbb]]";

	private final static String INVALID_INPUTBOXES_ITEM_DEFINITION = "The answer text must conform to the following format Label¤numInputBoxes(1-10)¤numCharsPerInputBox(1-18)[¤valueSeparatorCharacter¤strictValueValidation(Y/N)¤maskInput(Y/N)]";
	private final static String INVALID_INPUTBOXES_ITEM_MAX_CHARS_PER_BOX = "The predefined value for the input boxes item is not valid since it not strictly matches the required number of chars per input box";
	private final static String INVALID_INPUTBOXES_ITEM_MAX_CHARS_PER_BOX_EXCEEDED = "The predefined value for the input boxes item is not valid as the number of characters per input box is exceeded";
	private final static String INVALID_INPUTBOXES_ITEM_SEPERATORCHAR = "The separator char for an input boxes item may only have a length of one character";
	private final static String INVALID_INPUTBOXES_ITEM_PREDEF_NUMERIC = "The predefined value for the input boxes item contains values which are not positive numeric values";
	
	/**
	 * Validates the answer text, answer value and answer item values according to the question type and the constraint
	 * If the result is null, the answer is valid otherwise result contains the invalid message
	 * @param questionType the type of the question
	 * @param constraint the constraint of the answer
	 * @param answerText an abstract answer text depending on the question and answer type .e.g a tag based answer has just a label, a numeric stepper a pre definition in the answer text e.g. min, max and step size
	 * @param answerValue the value of the answer e.g. a tag based answer has just a label (+ two color values for the tag) etc.
	 * @param answerItemValues the values of the answer items of dynamic answers, e.g. tag values with up to two color values
	 * @param isEncrypted indicates whether the given answer text, answer value answer item values are encrypted
	 * @param isDummyAnswer indicates whether a dummy answer is processed where the answer
	 * 			text, answer value and answer item values are empty
	 * @param isCoreRuntimeValidation indicates whether the validation is executed at the core side, or
	 * 			at the mobile device
	 * @return If the result is null, the answer is valid otherwise result contains the invalid message
	 */
	public static String isValidAnswer(byte questionType, byte constraint, String answerText, String answerValue, String[] answerItemValues, boolean isEncrypted, boolean isDummyAnswer, boolean isCoreRuntimeValidation){
		// Returns null when the answer is valid, otherwise a message; combinations not listed
		// below are never validated and are accepted.
		switch (questionType) {
			case SyncConstants.QTYPE_TABLE:
			case SyncConstants.QTYPE_TABLE_MENU:
				switch (constraint) {
					case SyncConstants.CONSTRAINT_STEPPER:
					case SyncConstants.CONSTRAINT_STEPPER_WITH_INPUT:
						return validateStepperOrSlider(constraint, answerText, answerValue, null, isEncrypted, isDummyAnswer, isCoreRuntimeValidation);
					case SyncConstants.CONSTRAINT_STATUS_TAG:
						return validateStatusTag(constraint, answerText, answerValue, null, isEncrypted, isDummyAnswer, isCoreRuntimeValidation);
					default: // no value validation required
						return null;
				}
			
			case SyncConstants.QTYPE_TEXTMULTI:
					switch(constraint){
					case SyncConstants.CONSTRAINT_TEXTBOX:
						return validateTextBox(constraint, answerText, answerValue, null, isEncrypted, isDummyAnswer, isCoreRuntimeValidation);
					case SyncConstants.CONSTRAINT_ANY_BOXES:
					case SyncConstants.CONSTRAINT_NUMERIC_BOXES:
						return validateInputBoxes(constraint, answerText, answerValue, null, isEncrypted, isDummyAnswer, isCoreRuntimeValidation);
					case SyncConstants.CONSTRAINT_SLIDER:
					case SyncConstants.CONSTRAINT_STEPPER:
					case SyncConstants.CONSTRAINT_STEPPER_WITH_INPUT:
						return validateStepperOrSlider(constraint, answerText, answerValue, null, isEncrypted, isDummyAnswer, isCoreRuntimeValidation);
					case SyncConstants.CONSTRAINT_STATUS_TAG:
						return validateStatusTag(constraint, answerText, answerValue, null, isEncrypted, isDummyAnswer, isCoreRuntimeValidation);
					case SyncConstants.CONSTRAINT_TAGS:
						return validateTags(constraint, answerText, answerValue, answerItemValues, isEncrypted, isDummyAnswer,isCoreRuntimeValidation);
					default: // no value validation required
						return null;
						
				}	
			
			case SyncConstants.QTYPE_METAIO:
				switch (constraint) {
					case SyncConstants.CONSTRAINT_METAIO_IMAGE:
					case SyncConstants.CONSTRAINT_METAIO_TEXT:
					case SyncConstants.CONSTRAINT_METAIO_VIDEO:
						// Encrypted or dummy answers skip all checks and are accepted.
						if(!isEncrypted && !isDummyAnswer){
							boolean isTriggerValueValid = true;
							if(StringUtils.isEmptyString(answerText)){
								isTriggerValueValid = false;
							}
							
							if (isTriggerValueValid && answerText.contains(":")){
								String [] locationValues = StringUtils.split(answerText, ":");
								// A trigger containing ':' passes only during core validation with
								// exactly two parts that both parse as double; on the device such
								// a trigger is always rejected.
								if(isCoreRuntimeValidation && (locationValues != null) && (locationValues.length == 2)){
									try {
										Double.parseDouble(locationValues[0]);
										Double.parseDouble(locationValues[1]);
									} catch(NumberFormatException nfe){
										isTriggerValueValid = false;
									}
								} else {
									isTriggerValueValid = false;
								}
							}
							if(!isTriggerValueValid){
								return new String ("TriggerValue in the answerText must define an image trigger (valid local file link) or a location trigger value in format [latitude:longitude].");
							}
							
							boolean isReplacementValueValid = true;
							if(StringUtils.isEmptyString(answerValue)){
								isReplacementValueValid = false;
							}
							
							if(isReplacementValueValid){
								// The replacement value needs exactly three fields: a non-empty
								// first field, a double scale and an int id, e.g. "text¤1.5¤3".
								String [] tokens = StringUtils.split(answerValue, "¤");
								if((tokens == null) || (tokens.length != 3)){
									isReplacementValueValid = false;
								} else {
									try {
										Double.parseDouble(tokens[1]);
										Integer.parseInt(tokens[2]);
									} catch(NumberFormatException nfe){
										isReplacementValueValid = false;
									}
									
									if(StringUtils.isEmptyString(tokens[0])){
										isReplacementValueValid = false;
									}
								}
							}
							
							if(!isReplacementValueValid){
								return new String ("ReplacementValue in the answerValue is invalid. Must be defined in format [local file link||text¤scale¤id].");
							}
							return null;
						}
						return null;
						
					// Unlike the other question types, an unknown constraint here is reported as
					// invalid instead of being accepted.
					default:
						return new String ("Invalid constraint: " + constraint);
				}
				
			default: // no value validation required
				return null;
		}
	}
	
	private static String validateStepperOrSlider(byte constraint, String answerText, String answerValue, String[] answerItemValues, boolean isEncrypted, boolean isDummyAnswer, boolean isCoreRuntimeValidation){
		// Encrypted or dummy answers are accepted without checking.
		if(!isEncrypted && !isDummyAnswer){
			// At least two separators are required, so the min and max fields are expected at
			// tokens 1 and 2.
			if(StringUtils.isEmptyString(answerText) || (StringUtils.countOccurences(answerText, '¤') < 2)){
				// For constraint 18 the message is returned without the constraint and text
				// suffix.
				if(constraint == SyncConstants.CONSTRAINT_SLIDER){
					return INVALID_SLIDER_ITEM_DEFINITION;
				} else {
					return INVALID_STEPPER_ITEM_DEFINITION+generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
				}
			} else {
				int minValue = SLIDER_STEPPER_MIN_VALUE;
				int maxValue = SLIDER_STEPPER_MAX_VALUE;
				int stepSize = SLIDER_STEPPER_STEPSIZE_DEFAULT;
				String[] tokens = StringUtils.split(answerText, "¤");
			
				try{
					minValue = Integer.parseInt(tokens[1]);
					maxValue = Integer.parseInt(tokens[2]);
					if(minValue >= maxValue){
						return INVALID_MINMAX_ITEM_MINMAX + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
					}
					if((minValue < SLIDER_STEPPER_MIN_VALUE) || (maxValue > SLIDER_STEPPER_MAX_VALUE)){
						return INVALID_MINMAX_ITEM_RANGE + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
					}
					
					if(!StringUtils.isEmptyString(answerValue)){
						try{
							// The value is parsed as long inside its own try, so a non-numeric or
							// out-of-range value gets the value message rather than the
							// not-numeric message of the outer catch.
							long value = Long.parseLong(answerValue);
							if(value < minValue || value > maxValue){
								return INVALID_MINMAX_ITEM_VALUE + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
							}
						}catch(NumberFormatException nfe){
							return INVALID_MINMAX_ITEM_VALUE + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
						}
					}
				} catch(NumberFormatException nfe){
					return INVALID_MINMAX_ITEM_NOTNUMERIC + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
				}
			
			if(tokens.length > 3){
				try {
					stepSize = Integer.parseInt(tokens[3]);
					if((!StringUtils.isEmptyString(tokens[3]) && tokens[3].startsWith("-")) || (stepSize <= 0)){
						return INVALID_STEP_DEFINITION + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
					}
				} catch (NumberFormatException nfe){
					return INVALID_STEP_DEFINITION + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
				}
			}
			
			if(AnswerTypeRules.isStepSizeRangeValueValidationRequired(constraint)){
				// the range must be divisible by the step width without rest
				// e.g. min = 0, max = 10 -> stepSize 1,2,5,10 is possible; stepSize 3 is not possible, since has the rest of 1
				// min = 1, max = 10 -> stepSize 1,3 is possible; stepSize 2 is not possible, since has the rest of 1
				// min = -5, max = 5 -> stepSize 1,2,5 is possible; stepSize 3 is not possible, since has the rest of 1
				long range = maxValue-minValue;
				// Without a fourth token stepSize stays 1, and any range divides by 1, so only an
				// explicit step width can fail here. Example: min 0, max 10, step 3 gives rest 1,
				// rejected.
				if(range % stepSize != 0){
					return INVALID_STEPSIZE_DEFINITION + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
				}
				
				// check if given value is a discrete value according to the range and the step size
				if(!StringUtils.isEmptyString(answerValue)){
					// This parse cannot fail at this point: answerValue already parsed as a long
					// and lay between minValue and maxValue, which are both ints.
					int value = Integer.parseInt(answerValue);
					
					// the value lies on the grid when its distance from minValue is a multiple of
					// stepSize; any non-zero rest rejects the value. Example: min -10, max -1,
					// step 3, value -4 gives -4 + 10 = 6, rest 0, accepted.
					int rest = (value - minValue) % stepSize;
					if(rest != 0){
						return INVALID_MINMAX_ITEM_VALUE_STEPSIZE + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
					}
				  
				}
			}
			
			// The style field is read only for stepper items and only accepts 0, 1 or 2.
			if(AnswerTypeRules.isStepperItem(constraint) && (tokens.length > 4)){
				try {
					byte style = Byte.parseByte(tokens[4]);
					if(!(style == 2) && !(style == 0) && !(style == 1)){
						return INVALID_STYLE_VALUE + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
					}
				} catch (NumberFormatException nfe){
					return INVALID_STYLE_VALUE + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
				}
			}
		}
		return null;
		} else {
			return null;
		}
	}
	
	
	private static String validateStatusTag(byte constraint, String answerText, String answerValue, String [] answerItemValues, boolean isEncrypted, boolean isDummyAnswer, boolean isCoreRuntimeValidation){
		if(!isEncrypted && !isDummyAnswer){
			if(!StringUtils.isEmptyString(answerValue)){
				String[] tokens = StringUtils.split(answerValue, "¤");
				// Empty color fields are allowed; a non-empty one at index 1 or 2 must be a valid
				// color string, and later fields are ignored.
				if((tokens.length > 1) && !StringUtils.isEmptyString(tokens[1]) && !ColorUtils.isColorStringValid(tokens[1])){
					return INVALID_TAG_ITEM_DEFINITION + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
				}
				
				if((tokens.length > 2) && !StringUtils.isEmptyString(tokens[2]) && !ColorUtils.isColorStringValid(tokens[2])){
					return INVALID_TAG_ITEM_DEFINITION + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
				}
			}
		}
		return null;
	}
	
	
	private static String validateTextBox(byte constraint, String answerText, String answerValue, String[] answerItemValues, boolean isEncrypted, boolean isDummyAnswer, boolean isCoreRuntimeValidation){
	if(!isEncrypted && !isDummyAnswer){
		if(StringUtils.isEmptyString(answerText))
			return null;
		
		String [] tokens = StringUtils.split(answerText, "¤");
		
		// Only a text with exactly two fields is checked; a label alone or more than two fields
		// are accepted unchecked.
		if(tokens.length == 2){  // only validated if the number of text lines is given
			try{
				int numTextLines = Integer.parseInt(tokens[1]);
				if((numTextLines < 1) || (numTextLines > TEXTBOX_ITEM_MAX_NUM_OF_TEXTLINES)){
					return INVALID_TEXTBOX_ITEM_DEFINITION + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
				}
			} catch(NumberFormatException nfe){
				return INVALID_TEXTBOX_ITEM_DEFINITION + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
			}
		} else {
			return null;
		}
		
		return null;
	} else {
		return null;
	}
	}
	
	
	private static String validateInputBoxes(byte constraint, String answerText, String answerValue, String[] answerItemValues, boolean isEncrypted, boolean isDummyAnswer, boolean isCoreRuntimeValidation){
		if(!isEncrypted && !isDummyAnswer){
			// At least two separators are required, so the label, box count and chars-per-box
			// fields are expected at tokens 0 to 2.
			if(StringUtils.isEmptyString(answerText) || (StringUtils.countOccurences(answerText, '¤') < 2)){
				return INVALID_INPUTBOXES_ITEM_DEFINITION + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
			} else {
				String[] tokens = StringUtils.split(answerText, "¤");
				int numTokens = tokens.length;
			
				try{
					int numInputBoxes = Integer.parseInt(tokens[1]);
					if((numInputBoxes < 1) || (numInputBoxes > INPUTBOXES_MAX_NUM_BOXES)){
						return INVALID_INPUTBOXES_ITEM_DEFINITION + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
					}
					
					int [] charsPerBox = new int[numInputBoxes];
					
					String [] numCharsTokens = StringUtils.split(tokens[2], INPUTBOXES_MAX_CHARS_PERBOX_SEPARATOR);
					
					// boxes without an own definition take the last defined number of chars
					int lastValue = INPUTBOXES_DEFAULT_NUM_MAX_CHARS_PERBOX;
					// A box with no count of its own reuses the last parsed count, or 1 if none
					// was given. Example: "Label¤4¤3,5" gives 3, 5, 5, 5 chars for the four boxes.
					for(int i=0; i<numInputBoxes; i++){
						if(i >= numCharsTokens.length){
							charsPerBox[i] = lastValue;
						} else {
							try{
								int numMaxCharsInputBox = Integer.parseInt(numCharsTokens[i]);
								if((numMaxCharsInputBox < 1) || (numMaxCharsInputBox > INPUTBOXES_MAX_NUM_CHARS_PER_BOX)){
									return INVALID_INPUTBOXES_ITEM_DEFINITION + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
								}
								charsPerBox[i] = Integer.parseInt(numCharsTokens[i]);
								lastValue = charsPerBox[i];
							} catch(NumberFormatException nfre){
								return INVALID_INPUTBOXES_ITEM_DEFINITION + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
							}
						}
					}

					String separatorChar = ""; // "" ==> no separator
					if(numTokens > 3){
						separatorChar = tokens[3];
						// An empty separator means no separator; anything longer than one
						// character is rejected.
						if(!StringUtils.isEmptyString(separatorChar) && (separatorChar.length() > 1)){
							return INVALID_INPUTBOXES_ITEM_SEPERATORCHAR + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
						}
					}
					
					// Strict validation stays on for an empty value or "Y" (any case); only "N"
					// turns it off, and anything else is rejected.
					boolean isStrictValidation = true;
					if(numTokens > 4){
						String value = tokens[4];
						if(!StringUtils.isEmptyString(value) &&  !value.toUpperCase().equals("Y")){
							if(value.toUpperCase().equals("N")){
								isStrictValidation = false;
							} else {
								return INVALID_INPUTBOXES_ITEM_DEFINITION + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
							}
						}
					}
					
					// The sixth field is checked for Y/N (any case) only; its value is not used by
					// this validation.
					if(numTokens > 5){
						String value = tokens[5];
						if(!StringUtils.isEmptyString(value) && !value.toUpperCase().equals("Y") && !value.toUpperCase().equals("N")){
							return INVALID_INPUTBOXES_ITEM_DEFINITION + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
						}
					}
					

					if(StringUtils.isEmptyString(answerValue)){ // no predefined value to validate
						return null;
					} else {
						String [] boxesValues = new String[numInputBoxes];

						for(int i=0; i<numInputBoxes; i++){
							boxesValues[i] = "";
						}
						
						String [] parsedValues = StringUtils.split(answerValue, "¤");
						for(int i=0; i<parsedValues.length; i++){
							// Values beyond the declared number of boxes are ignored; missing ones
							// stay "" and count as undefined.
							if(i+1 <= boxesValues.length){
								boxesValues[i] = parsedValues[i];
							}
						}
						
						// validate the predefined values
						for(int i=0; i<numInputBoxes; i++){
						try{
							String val = boxesValues[i];
							if(!StringUtils.isEmptyString(val)){ // only validate the values which are defined
								// In strict mode each defined value must have exactly the box
								// length; otherwise it may be shorter. Example: box length 3,
								// value "12" fails strict but passes non-strict.
								if(isStrictValidation && (val.length() != charsPerBox[i])){
									return INVALID_INPUTBOXES_ITEM_MAX_CHARS_PER_BOX + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
								}
								
								if(val.length() > charsPerBox[i])
									return INVALID_INPUTBOXES_ITEM_MAX_CHARS_PER_BOX_EXCEEDED + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
								
								// For constraint 24 each defined box value must parse as a long; a
								// failure lands in the catch below.
								if(constraint == SyncConstants.CONSTRAINT_NUMERIC_BOXES)
									Long.parseLong(val);
							} else if(isStrictValidation){ // all fields must contain a value
								return INVALID_INPUTBOXES_ITEM_MAX_CHARS_PER_BOX + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
							}
							
						}catch(NumberFormatException nfe) {
							return INVALID_INPUTBOXES_ITEM_PREDEF_NUMERIC + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
						}
						 
						}
						     
						
					}
				}catch(NumberFormatException nfe){
					// Reached when the box count field is not an integer.
					return INVALID_INPUTBOXES_ITEM_DEFINITION + generateConstraintAnswerTextMsg(constraint, answerText, answerValue);
				}
				
				
				return null;
			}
		} else {
			return null;
		}
	}
	
	private static String validateTags(byte constraint, String answerText, String answerValue, String [] answerItemValues, boolean isEncrypted, boolean isDummyAnswer, boolean isCoreRuntimeValidation){
		// Only encrypted values skip this check; dummy answers are still validated.
		if(isEncrypted){
			return null;
		}
		
		if(answerItemValues != null){
			
			for(int i=0; i<answerItemValues.length; i++){
				String answerItemValue = answerItemValues[i];
				// Each non-empty item value is checked for color strings at index 1 and 2; the
				// first invalid item ends the validation.
				if(!StringUtils.isEmptyString(answerItemValue)){
					String [] parsedValues = StringUtils.split(answerItemValue, "¤");
					

					if(parsedValues.length > 1){
						if(!ColorUtils.isColorStringValid(parsedValues[1])){
							return INVALID_TAG_ANSWERITEM_DEFINITION + generateConstraintAnswerItemValueMsg(constraint, answerItemValue);
						}
					}
					
					if(parsedValues.length > 2){
						if(!ColorUtils.isColorStringValid(parsedValues[2])){
							return INVALID_TAG_ANSWERITEM_DEFINITION + generateConstraintAnswerItemValueMsg(constraint, answerItemValue);
						}
					}
					
				}
			}
		}
		return null;
	}

	/**
	 * Builds the context suffix appended to error messages; StringBuffer writes a null text or
	 * value as "null".
	 */
	private static String generateConstraintAnswerTextMsg(byte constraint, String answerText, String answerValue){
		return new StringBuffer(" [constraint=").append(constraint).append(", answerText=").append(answerText).append(", answerValue=").append(answerValue).append("]").toString();
	}

	private static String generateConstraintAnswerItemValueMsg(byte constraint, String answerItemValue){
		return new StringBuffer(" [constraint=").append(constraint).append(", answerItemValue=").append(answerItemValue).append("]").toString();
	}
}
