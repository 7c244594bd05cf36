package com.bridelin.util.rules;

/**
 * Static predicates over question type codes. Codes match literally, and unlisted codes fall to
 * each method's final return.
 */
public class QuestionTypeRules {

    /**
     * Codes 50-52 are also the isCustomerScreen codes.
     */
    public static boolean isPersistReplyDataByDefault(byte questionType) {

        switch (questionType) {

            case 10: {

                return true;
            }

            case 11: {

                return true;
            }

            case 33: {

                return true;
            }

            case 41: {

                return true;
            }

            case 50: {

                return true;
            }

            case 51: {

                return true;
            }

            case 52: {

                return true;
            }
        }

        return false;
    }

    /**
     * isSupportedInComplexUI consults this first, so adding a code here also removes it from
     * complex UI.
     */
    public static boolean isFullScreenQuestion(byte questionType) {

        switch (questionType) {

            case 34: {

                return true;
            }

            case 35: {

                return true;
            }

        }

        return false;
    }

    /**
     * Defaults to true. The false list differs from isScreenValueChangeEventSupported(byte): 8 and
     * 15 are rejected here but pass there, while 6, 11, 13 and 16 do the reverse.
     */
    public static boolean isUpdateItselfInScreenValueChangeEventsAllowed(byte questionType) {
        
        switch (questionType) {
            
            case 0: {
                
                return false;
            }
            
            case 1: {
                
                return false;
            }
            
            case 8: {
                
                return false;
            }
            
            case 12: {
                
                return false;
            }
            
            case 15: {
                
                return false;
            }
            
            case 30: {
                
                return false;
            }
            
            case 31: {
                
                return false;
            }
            
            case 32: {
                
                return false;
            }
            
            case 34: {
                
                return false;
            }
            
            case 35: {
                
                return false;
            }
            
            case 40: {
                
                return false;
            }
            
            case 41: {
                
                return false;
            }

        }
        
        return true;
    }
    
    /**
     * 
     * @param questionType- ACD question type
     * @return - true for screens that are based on some selection, where user selections potentially correspond to interface items location offset 
     */
    public static boolean isSelectionScreen(byte questionType) {
        // Every isSingleSelectionScreen code is included here, and 4 is the only code here that it
        // rejects.
        switch (questionType) {
			case 2:
            case 4:  {
                return true;
            }
			case 7:
			case 14: {
				return true;
			}
        } 
		return false;        
	}
    /**
     * This is a subset of isSelectionScreen, so keep the two lists aligned.
     */
    public static boolean isSingleSelectionScreen(byte questionType) {
    	switch (questionType) {
    	case 2:
        case 7:  {
            return true;
        }
		case 14: {
			return true;
		}
    }
		return false;
	}
    
    public static boolean isIsolatedViewInComplexUI(byte questionType) {
        
        switch (questionType) {
            
            case 9: {
                
                return true;
            }

            case 11: {
                
                return true;
            }
            
            case 12: {
                
                return true;
            }
            
            case 15: {
                
                return true;
            }
            
            case 16: {
                
                return true;
            }
            
            case 30: {
                
                return true;
            }
            
            case 31: {
                
                return true;
            }
            
            case 32: {
                
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Types 6 and 13 are also menu screens, while 16 is a menu screen that does not qualify here.
     */
    public static boolean isHotKeySupported(byte questionType) {
        
        switch (questionType) {
            
            case 6: {
                
                return true;
            }
            
            case 13: {
                
                return true;
            }
            
        }
        
        return false;
    }
    
    public static boolean isReloadScreenQuestionType(byte questionType) {

        switch (questionType) {

            case 3: {

                return true;
            }

            case 7: {

                return true;
            }

            case 8: {

                return true;
            }

            case 10: {

                return true;
            }

            case 11: {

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

            case 20: {

                return true;
            }

            case 21: {

                return true;
            }

            case 22: {

                return true;
            }

            case 23: {

                return true;
            }

            case 24: {

                return true;
            }

            case 25: {

                return true;
            }

            case 30: {

                return true;
            }

            case 31: {

                return true;
            }

            case 32: {

                return true;
            }

            case 33: {

                return true;
            }

            case 50: {

                return true;
            }

            case 51: {

                return true;
            }

            case 52: {

                return true;
            }
        }
        
        return false;
    }

    public static boolean isQuestionTypeWithInvisibleAnswers(byte questionType) {
        
        switch (questionType) {
            
            case 6: {

                return true;
            }
            
            case 7: {

                return true;
            }
            
            case 9: {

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
            
        }
        
        return false;
    }
    
    /**
     * Types 9 and 16 also appear in isQuestionTypeWithInvisibleAnswers and
     * isEventDataOnOKEventRequired.
     */
    public static boolean isTableScreen(byte questionType) {
        
        return (questionType == 9 || questionType == 16);
    }
    
    public static boolean isMenuScreen(byte questionType) {
        
        switch (questionType) {
            
            case 6: {

                return true;
            }
            
            case 13: {

                return true;
            }
            
            case 16: {
                
                return true;
            }
            
        }
        
        return false;
    }
    
    /**
     * Types 12 and 32 are also isolated views and are rejected by
     * isScreenValueChangeEventSupported(byte).
     */
    public static boolean isWebScreen(byte questionType) {
        
        return questionType == 12 || questionType == 32;
    }
    
    /**
     * Only type 8 qualifies. It is also one of the exclusions in
     * isUpdateAnswersStateRequiredOnScreenValueChangeEvent.
     */
    public static boolean isProvidingNavigationAnswerDataInOKEventWithoutChangingAnswersState(byte questionType) {

        return questionType == 8;
    }

    /**
     * Defaults to true, so unknown codes count as supported. Only the full-screen types 34 and 35
     * and types 40 and 41 are refused.
     */
    public static boolean isSupportedInComplexUI(byte questionType) {

        if (QuestionTypeRules.isFullScreenQuestion(questionType)) {

            return false;
        }
        
        switch (questionType) {
            
            case 40: {
                
                return false;
            }
            
            case 41: {
                
                return false;
            }
        }
        
        return true;
    }
    
    public static boolean isCustomerScreen(byte questionType) {
        switch (questionType) {
            case 50: {

                return true;
            }

            case 51: {

                return true;
            }

            case 52: {

                return true;
            }
        }

        return false;
    }
    
    public static boolean isEventDataOnOKEventRequired(byte questionType) {
        
        switch (questionType) {
            case 6: {

                return true;
            }
            
            case 8: {

                return true;
            }
            
            case 9: {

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
            
            case 50: {

                return true;
            }
            
            case 51: {

                return true;
            }
            
            case 52: {

                return true;
            }
        }

        return false;
    }
        
    /**
     * Both checks must pass. An excluded question type returns false for every constraint before
     * the constraint list is consulted.
     */
    public static boolean isScreenValueChangeEventSupported(byte questionType, byte answerConstraint) {
        
        if (!isScreenValueChangeEventSupported(questionType)) {
            
            return false;
        }

        switch (answerConstraint) {
            
            case 8: {

                return false;
            }
            
            case 9: {

                return false;
            }
            
            case 12: {

                return false;
            }
            
            case 13: {

                return false;
            }
            
            case 34: {

                return false;
            }
            
            case 40: {

                return false;
            }
            
            case 41: {

                return false;
            }
            
            case 42: {

                return false;
            }
            
            case 43: {

                return false;
            }
            
            case 68: {

                return false;
            }
            
            case 69: {

                return false;
            }
            
            case 70: {

                return false;
            }
            
            case 71: {

                return false;
            }
            
            case 72: {

                return false;
            }

        }
        
        return true;
    }
    
    /**
     * Only pairings that pass isScreenValueChangeEventSupported(byte) and appear in the switch
     * below can return true. Every other pairing returns false.
     */
    public static boolean isTimerBasedScreenValueChangeEventSupported(byte questionType, byte answerConstraint) {
            
        if (!isScreenValueChangeEventSupported(questionType)) {
            
            return false;
        }

        switch (questionType) {
            
            
            case 3:
            case 5:
            case 9:
            case 16: {
                
                // This is the text input list from AnswerTypeRules minus 6, 20 and 65-67, plus the
                // input box codes 23 and 24.
                switch (answerConstraint) {
                    
                    case 0: {

                        return true;
                    }

                    case 1: {

                        return true;
                    }

                    case 2: {

                        return true;
                    }

                    case 3: {

                        return true;
                    }

                    case 4: {

                        return true;
                    }

                    case 5: {

                        return true;
                    }

                    case 7: {

                        return true;
                    }

                    case 17: {

                        return true;
                    }

                    case 21: {

                        return true;
                    }

                    case 23: {

                        return true;
                    }

                    case 24: {

                        return true;
                    }

                }
                
                // An unlisted constraint breaks out to the final return false.
                break;
            }
        }
        
        return false;
    }
    
    /**
     * Defaults to true. Both two-argument methods call this first, so listing a type here disables
     * the event for every constraint.
     */
    public static boolean isScreenValueChangeEventSupported(byte questionType) {

        switch (questionType) {
            case 0: {

                return false;
            }
            
            case 1: {

                return false;
            }
            
            case 6: {

                return false;
            }
            
            case 11: {

                return false;
            }

            case 12: {

                return false;
            }

            case 13: {

                return false;
            }

            case 16: {

                return false;
            }

            case 30: {

                return false;
            }

            case 31: {

                return false;
            }

            case 32: {

                return false;
            }

            case 34: {

                return false;
            }

            case 35: {

                return false;
            }

            case 40: {

                return false;
            }

            case 41: {

                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Defaults to true, and only 35, 40 and 41 are refused.
     */
    public static boolean isExternalEventSupported(byte questionType) {
        
        switch (questionType) {
            
            case 35: {

                return false;
            }
            
            case 40: {

                return false;
            }
            
            case 41: {

                return false;
            }
        }

        return true;
    }
    
    /**
     * Defaults to true, and types 8, 15 and 50-52 skip the answers state update.
     */
    public static boolean isUpdateAnswersStateRequiredOnScreenValueChangeEvent(byte questionType) {
        
        switch (questionType) {
        
            case 8: {
            
                return false;
            }

            case 15: {
            
                return false;
            }

        case 50: {
            
            return false;
        }
        
        case 51: {
            
            return false;
        }
        
        case 52: {
            
            return false;
        }
        }
        
        return true;
    }

    /**
     * Types 3, 5 and 9 are also in the timer-based event list of
     * isTimerBasedScreenValueChangeEventSupported.
     */
    public static boolean isScreenValueChangeEventProcessingRequiredOnOKEvent(byte questionType) {
        
        switch (questionType) {            
            case 3: {
                
                return true;
            }
            
            case 5: {
                
                return true;
            }

            case 9: {
                
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Types 6, 8, 13 and 16, and every code above 35 such as 40, 41 and 50-52, return false.
     */
    public static boolean isScreenWithOKButtonByDefault(byte questionType) {
        
        switch (questionType) {
            
            case 0: {
                
                return true;
            }

            case 1: {
                
                return true;
            }
            
            case 2: {
                
                return true;
            }
            
            case 3: {
                
                return true;
            }
            
            case 4: {
                
                return true;
            }
            
            case 5: {
                
                return true;
            }
            
            case 7: {
                
                return true;
            }
            
            case 9: {
                
                return true;
            }
            
            case 10: {
                
                return true;
            }
            
            case 11: {
                
                return true;
            }
            
            case 12: {
                
                return true;
            }
            
            case 14: {
                
                return true;
            }
            
            case 15: {
                
                return true;
            }
            
            case 20: {
                
                return true;
            }
            
            case 21: {
                
                return true;
            }
            
            case 22: {
                
                return true;
            }
            
            case 23: {
                
                return true;
            }
            
            case 24: {
                
                return true;
            }
            
            case 25: {
                
                return true;
            }
            
            case 30: {
                
                return true;
            }
            
            case 31: {
                
                return true;
            }
            
            case 32: {
                
                return true;
            }
            
            case 33: {
                
                return true;
            }
            
            case 34: {
                
                return true;
            }
            
            case 35: {
                
                return true;
            }
            
        }
        
        return false;
    }
    
    /**
     * Type 13 is also a menu screen and 7 is also a single selection screen.
     */
    public static boolean isImageMenuOrImageSelectScreen(byte questionType) {
        
        switch (questionType) {
            
            case 13: {
                return true;
            }
            
            case 7: {
                return true;
            }

        }        
        return false;
    }
    

}
