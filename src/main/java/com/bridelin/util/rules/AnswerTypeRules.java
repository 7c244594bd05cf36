package com.bridelin.util.rules;

/**
 * Static predicates over answer constraint codes. Codes match literally, and unlisted codes get
 * each method's default.
 */
public class AnswerTypeRules {

    /**
     * This lookup is inverted: only 34, 68 and 72 return false and every other code returns true.
     * All three are also read-only by default below.
     */
    public static boolean isAnswerContainedByDefaultInPreparedAnswersMap(byte constraint) {
        switch (constraint) {

            case 34: {
                break;
            }
            case 68: {
                break;
            }
            case 72: {
                break;
            }
            default: {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Code 53 is in this list and in isSkipShowResult, so it sets both behaviours.
     */
    public static boolean isSkipEmpty(byte constraint) {
        return constraint == 51 || constraint == 53;
    }
    
    public static boolean isSkipShowResult(byte constraint) {
        return constraint == 52 || constraint == 53;
    }
    
    /**
     * 
     * @param constraint - answer constraint
     * @return - true if item answer type support text input and requires software keyboard editor
     */
    public static boolean isTextInputFieldItem(byte constraint) {
                
        // Codes 20 and 21 are also stepper items, so both predicates hold for them.
        switch (constraint){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 17:
            case 20:
            case 21:
            case 65:
            case 66:
            case 67:
                return true;
        }
        return false;
}
    
    public static boolean isInputBoxesItem(byte constraint) {
        return (constraint == 23 || constraint == 24);
    }
    
    public static boolean isStepperItem(byte constraint) {
        return constraint == 20 || constraint == 21;
    }
    
    /**
     * This overlaps isStepperItem only on 20. Code 21 is a stepper without this validation, and 18
     * needs validation without being a stepper.
     */
    public static boolean isStepSizeRangeValueValidationRequired(byte constraint) {
        return constraint == 18 || constraint == 20;
    }
    
    public static boolean isSupportingAnswerItems(byte constraint) {
        
        switch (constraint) {
            
            case 6: {

                return true;
            }
            
            case 22: {
                
                return true;
            }
            
        }
        
        return false;
    }
    
    /**
     * These codes match the constraints rejected by
     * QuestionTypeRules.isScreenValueChangeEventSupported(byte, byte), except 15, 16, 19, 32 and
     * 73.
     */
    public static boolean isReadOnlyItemByDefault(byte constraint) {
        
        switch (constraint) {
            
            case 8: {

                return true;
            }
            
            case 9: {

                return true;
            }
            
            case 12: {
                
                return true;
            }
            
            case 13: {
                
                return true;
            }
            
            case 15: {
                
                return true;
            }
            
            case 16: {
                
                return true;
            }
            
            case 19: {

                return true;
            }

            case 32: {
                
                return true;
            }
            
            case 34: {
                
                return true;
            }
            
            case 40: {
                
                return true;
            }
            
            case 41: {
                
                return true;
            }
            
            case 42: {
                
                return true;
            }
            
            case 43: {
                
                return true;
            }
            
            case 68: {
                
                return true;
            }
            
            case 69: {
                
                return true;
            }
            
            case 70: {
                
                return true;
            }
            
            case 71: {
                
                return true;
            }
            
            case 72: {
                
                return true;
            }
            
            case 73: {
                
                return true;
            }
        }
        
        return false;
    }

    
}
