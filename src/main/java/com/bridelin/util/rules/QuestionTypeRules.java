/*
 * Static rules that classify question type codes from SyncConstants, plus two that also take an
 * answer constraint into account. Each method is a fixed membership test. Most list the types that
 * get true and return false for anything else, but isUpdateItselfInScreenValueChangeEventsAllowed,
 * isSupportedInComplexUI, both isScreenValueChangeEventSupported overloads,
 * isExternalEventSupported and isUpdateAnswersStateRequiredOnScreenValueChangeEvent list
 * exceptions and return true for every unlisted byte. The only calls between methods are from
 * isSupportedInComplexUI to isFullScreenQuestion and from the two answer-aware methods to the
 * one-argument isScreenValueChangeEventSupported.
 */
package com.bridelin.util.rules;

import com.bridelin.sync.SyncConstants;

public class QuestionTypeRules {

    /**
     * True for image capture, signature capture, image upload, EPSILON and the three customer
     * types; every other type, known or unknown, falls through to false.
     */
    public static boolean isPersistReplyDataByDefault(byte questionType) {

        switch (questionType) {

            case SyncConstants.QTYPE_CAPTURE_IMAGE: {

                return true;
            }

            case SyncConstants.QTYPE_CAPTURE_SIGNATURE: {

                return true;
            }

            case SyncConstants.QTYPE_IMAGEUPLOAD: {

                return true;
            }

            case SyncConstants.QTYPE_EPSILON: {

                return true;
            }

            case SyncConstants.QTYPE_CUSTOMER1: {

                return true;
            }

            case SyncConstants.QTYPE_CUSTOMER2: {

                return true;
            }

            case SyncConstants.QTYPE_CUSTOMER3: {

                return true;
            }
        }

        return false;
    }

    /**
     * Only CORDOVA_FULL_SCREEN and METAIO count; isSupportedInComplexUI calls this first, so
     * adding a type here also removes its complex UI support.
     */
    public static boolean isFullScreenQuestion(byte questionType) {

        switch (questionType) {

            case SyncConstants.QTYPE_CORDOVA_FULL_SCREEN: {

                return true;
            }

            case SyncConstants.QTYPE_METAIO: {

                return true;
            }

        }

        return false;
    }

    /**
     * Opt-out list: the twelve types below return false and everything else returns true. It
     * differs from isScreenValueChangeEventSupported(byte): CALENDAR and MAP still receive value
     * change events but fail here, while MENU, IMAGEMENU, TABLE_MENU and CAPTURE_SIGNATURE are
     * refused events yet pass this check.
     */
    public static boolean isUpdateItselfInScreenValueChangeEventsAllowed(byte questionType) {
        
        switch (questionType) {
            
            case SyncConstants.QTYPE_MESSAGE: {
                
                return false;
            }
            
            case SyncConstants.QTYPE_IMAGE: {
                
                return false;
            }
            
            case SyncConstants.QTYPE_CALENDAR: {
                
                return false;
            }
            
            case SyncConstants.QTYPE_WEBVIEW: {
                
                return false;
            }
            
            case SyncConstants.QTYPE_MAP: {
                
                return false;
            }
            
            case SyncConstants.QTYPE_PDF: {
                
                return false;
            }
            
            case SyncConstants.QTYPE_VIDEO: {
                
                return false;
            }
            
            case SyncConstants.QTYPE_CORDOVA: {
                
                return false;
            }
            
            case SyncConstants.QTYPE_CORDOVA_FULL_SCREEN: {
                
                return false;
            }
            
            case SyncConstants.QTYPE_METAIO: {
                
                return false;
            }
            
            case SyncConstants.QTYPE_INTERMOVELET: {
                
                return false;
            }
            
            case SyncConstants.QTYPE_EPSILON: {
                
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
        // Both case groups return true, so single select, multi select, image select and
        // single-select list all count as selection screens.
        switch (questionType) {
			case SyncConstants.QTYPE_SELECTSINGLE:
            case SyncConstants.QTYPE_SELECTMULTI:  {
                return true;
            }
			case SyncConstants.QTYPE_IMAGESELECT:
			case SyncConstants.QTYPE_SELECTSINGLELIST: {
				return true;
			}
        } 
		return false;        
	}
    /**
     * The same set as isSelectionScreen without SELECTMULTI, so every single-selection screen is
     * also a selection screen.
     */
    public static boolean isSingleSelectionScreen(byte questionType) {
    	switch (questionType) {
    	case SyncConstants.QTYPE_SELECTSINGLE:
        case SyncConstants.QTYPE_IMAGESELECT:  {
            return true;
        }
		case SyncConstants.QTYPE_SELECTSINGLELIST: {
			return true;
		}
    }
		return false;
	}
    
    /**
     * Eight types get an isolated view: the two table types, signature capture, web view, map,
     * PDF, video and CORDOVA. CORDOVA_FULL_SCREEN is absent because isSupportedInComplexUI rejects
     * it outright.
     */
    public static boolean isIsolatedViewInComplexUI(byte questionType) {
        
        switch (questionType) {
            
            case SyncConstants.QTYPE_TABLE: {
                
                return true;
            }

            case SyncConstants.QTYPE_CAPTURE_SIGNATURE: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_WEBVIEW: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_MAP: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_TABLE_MENU: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_PDF: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_VIDEO: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_CORDOVA: {
                
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Only MENU and IMAGEMENU; TABLE_MENU returns false here even though isMenuScreen accepts it.
     */
    public static boolean isHotKeySupported(byte questionType) {
        
        switch (questionType) {
            
            case SyncConstants.QTYPE_MENU: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_IMAGEMENU: {
                
                return true;
            }
            
        }
        
        return false;
    }
    
    /**
     * True for 21 listed types. MESSAGE, IMAGE, MENU, TEXTMULTI, TABLE, TABLE_MENU, SELECTSINGLE,
     * SELECTMULTI, SELECTSINGLELIST, CORDOVA_FULL_SCREEN and METAIO are absent and return false.
     */
    public static boolean isReloadScreenQuestionType(byte questionType) {

        switch (questionType) {

            case SyncConstants.QTYPE_TEXTFULL: {

                return true;
            }

            case SyncConstants.QTYPE_IMAGESELECT: {

                return true;
            }

            case SyncConstants.QTYPE_CALENDAR: {

                return true;
            }

            case SyncConstants.QTYPE_CAPTURE_IMAGE: {

                return true;
            }

            case SyncConstants.QTYPE_CAPTURE_SIGNATURE: {

                return true;
            }

            case SyncConstants.QTYPE_WEBVIEW: {

                return true;
            }

            case SyncConstants.QTYPE_IMAGEMENU: {

                return true;
            }

            case SyncConstants.QTYPE_MAP: {

                return true;
            }

            case SyncConstants.QTYPE_CAPTURE_LOCATION: {

                return true;
            }

            case SyncConstants.QTYPE_CAPTURE_RFID: {

                return true;
            }

            case SyncConstants.QTYPE_CAPTURE_BARCODE_1D: {

                return true;
            }

            case SyncConstants.QTYPE_CAPTURE_BARCODE_2D_DATAMATRIX: {

                return true;
            }

            case SyncConstants.QTYPE_CAPTURE_BARCODE_2D_QR: {

                return true;
            }

            case SyncConstants.QTYPE_CAPTURE_BARCODE_ANY: {

                return true;
            }

            case SyncConstants.QTYPE_PDF: {

                return true;
            }

            case SyncConstants.QTYPE_VIDEO: {

                return true;
            }

            case SyncConstants.QTYPE_CORDOVA: {

                return true;
            }

            case SyncConstants.QTYPE_IMAGEUPLOAD: {

                return true;
            }

            case SyncConstants.QTYPE_CUSTOMER1: {

                return true;
            }

            case SyncConstants.QTYPE_CUSTOMER2: {

                return true;
            }

            case SyncConstants.QTYPE_CUSTOMER3: {

                return true;
            }
        }
        
        return false;
    }

    /**
     * The three types isMenuScreen accepts, plus IMAGESELECT, TABLE and MAP.
     */
    public static boolean isQuestionTypeWithInvisibleAnswers(byte questionType) {
        
        switch (questionType) {
            
            case SyncConstants.QTYPE_MENU: {

                return true;
            }
            
            case SyncConstants.QTYPE_IMAGESELECT: {

                return true;
            }
            
            case SyncConstants.QTYPE_TABLE: {

                return true;
            }
            
            case SyncConstants.QTYPE_IMAGEMENU: {

                return true;
            }
            
            case SyncConstants.QTYPE_MAP: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_TABLE_MENU: {
                
                return true;
            }
            
        }
        
        return false;
    }
    
    /**
     * TABLE_MENU is both a table screen and, in isMenuScreen, a menu screen.
     */
    public static boolean isTableScreen(byte questionType) {
        
        return (questionType == SyncConstants.QTYPE_TABLE || questionType == SyncConstants.QTYPE_TABLE_MENU);
    }
    
    public static boolean isMenuScreen(byte questionType) {
        
        switch (questionType) {
            
            case SyncConstants.QTYPE_MENU: {

                return true;
            }
            
            case SyncConstants.QTYPE_IMAGEMENU: {

                return true;
            }
            
            case SyncConstants.QTYPE_TABLE_MENU: {
                
                return true;
            }
            
        }
        
        return false;
    }
    
    /**
     * Only WEBVIEW and CORDOVA; CORDOVA_FULL_SCREEN is not treated as a web screen.
     */
    public static boolean isWebScreen(byte questionType) {
        
        return questionType == SyncConstants.QTYPE_WEBVIEW || questionType == SyncConstants.QTYPE_CORDOVA;
    }
    
    /**
     * CALENDAR alone. It is also among the types that skip the answers-state update and that need
     * event data on OK.
     */
    public static boolean isProvidingNavigationAnswerDataInOKEventWithoutChangingAnswersState(byte questionType) {

        return questionType == SyncConstants.QTYPE_CALENDAR;
    }

    /**
     * The full-screen test runs first and rejects CORDOVA_FULL_SCREEN and METAIO; the switch then
     * rejects INTERMOVELET and EPSILON, and every other type is accepted. Example: MAP passes both
     * steps and returns true.
     */
    public static boolean isSupportedInComplexUI(byte questionType) {

        if (QuestionTypeRules.isFullScreenQuestion(questionType)) {

            return false;
        }
        
        switch (questionType) {
            
            case SyncConstants.QTYPE_INTERMOVELET: {
                
                return false;
            }
            
            case SyncConstants.QTYPE_EPSILON: {
                
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * True only for the three customer types.
     */
    public static boolean isCustomerScreen(byte questionType) {
        switch (questionType) {
            case SyncConstants.QTYPE_CUSTOMER1: {

                return true;
            }

            case SyncConstants.QTYPE_CUSTOMER2: {

                return true;
            }

            case SyncConstants.QTYPE_CUSTOMER3: {

                return true;
            }
        }

        return false;
    }
    
    /**
     * Nine types: the three menu types, CALENDAR, TABLE, MAP and the three customer types.
     */
    public static boolean isEventDataOnOKEventRequired(byte questionType) {
        
        switch (questionType) {
            case SyncConstants.QTYPE_MENU: {

                return true;
            }
            
            case SyncConstants.QTYPE_CALENDAR: {

                return true;
            }
            
            case SyncConstants.QTYPE_TABLE: {

                return true;
            }

            case SyncConstants.QTYPE_IMAGEMENU: {

                return true;
            }
            
            case SyncConstants.QTYPE_MAP: {

                return true;
            }

            case SyncConstants.QTYPE_TABLE_MENU: {

                return true;
            }
            
            case SyncConstants.QTYPE_CUSTOMER1: {

                return true;
            }
            
            case SyncConstants.QTYPE_CUSTOMER2: {

                return true;
            }
            
            case SyncConstants.QTYPE_CUSTOMER3: {

                return true;
            }
        }

        return false;
    }
        
    /**
     * The one-byte call resolves to the single-argument overload, so a question type that refuses
     * value change events ends the check before the constraint is considered. Example: TABLE with
     * CONSTRAINT_LABEL passes the type check and then gets false from the switch, while MENU gets
     * false whatever the constraint.
     */
    public static boolean isScreenValueChangeEventSupported(byte questionType, byte answerConstraint) {
        
        if (!isScreenValueChangeEventSupported(questionType)) {
            
            return false;
        }

        switch (answerConstraint) {
            
            case SyncConstants.CONSTRAINT_LABEL: {

                return false;
            }
            
            case SyncConstants.CONSTRAINT_SPACER: {

                return false;
            }
            
            case SyncConstants.CONSTRAINT_ICON: {

                return false;
            }
            
            case SyncConstants.CONSTRAINT_LABEL_NOLINEBR: {

                return false;
            }
            
            case SyncConstants.CONSTRAINT_MAP_CONFIG: {

                return false;
            }
            
            case SyncConstants.CONSTRAINT_DOCUMENT: {

                return false;
            }
            
            case SyncConstants.CONSTRAINT_DOCUMENT_EXTERNAL: {

                return false;
            }
            
            case SyncConstants.CONSTRAINT_DOCUMENT_WEBLINK: {

                return false;
            }
            
            case SyncConstants.CONSTRAINT_DOCUMENT_MEDIASTREAM: {

                return false;
            }
            
            case SyncConstants.CONSTRAINT_BACKGROUND_IMAGE: {

                return false;
            }
            
            case SyncConstants.CONSTRAINT_SCROLL_RANGE: {

                return false;
            }
            
            case SyncConstants.CONSTRAINT_SCROLL_DEFAULT: {

                return false;
            }
            
            case SyncConstants.CONSTRAINT_NAVIGATION_ADDITIONAL: {

                return false;
            }
            
            case SyncConstants.CONSTRAINT_NAVIGATION_FORWARD: {

                return false;
            }

        }
        
        return true;
    }
    
    /**
     * The question type must pass isScreenValueChangeEventSupported(byte) and be one of the four
     * types below, and the constraint must be in the inner list. Any other constraint leaves the
     * inner switch at the break and gets false. Example: TEXTMULTI with CONSTRAINT_EMAIL gives
     * true, and TEXTMULTI with CONSTRAINT_CHOOSE gives false.
     */
    public static boolean isTimerBasedScreenValueChangeEventSupported(byte questionType, byte answerConstraint) {
            
        if (!isScreenValueChangeEventSupported(questionType)) {
            
            return false;
        }

        switch (questionType) {
            
            
            case SyncConstants.QTYPE_TEXTFULL:
            case SyncConstants.QTYPE_TEXTMULTI:
            case SyncConstants.QTYPE_TABLE:
            case SyncConstants.QTYPE_TABLE_MENU: {
                
                // Compared with AnswerTypeRules.isTextInputFieldItem, this set leaves out CHOOSE,
                // the plain STEPPER, DATE, TIME and DATETIME and adds the two box constraints.
                switch (answerConstraint) {
                    
                    case SyncConstants.CONSTRAINT_ANY: {

                        return true;
                    }

                    case SyncConstants.CONSTRAINT_EMAIL: {

                        return true;
                    }

                    case SyncConstants.CONSTRAINT_NUMERIC: {

                        return true;
                    }

                    case SyncConstants.CONSTRAINT_PHONE: {

                        return true;
                    }

                    case SyncConstants.CONSTRAINT_URL: {

                        return true;
                    }

                    case SyncConstants.CONSTRAINT_DECIMAL: {

                        return true;
                    }

                    case SyncConstants.CONSTRAINT_PASSWORD: {

                        return true;
                    }

                    case SyncConstants.CONSTRAINT_TEXTBOX: {

                        return true;
                    }

                    case SyncConstants.CONSTRAINT_STEPPER_WITH_INPUT: {

                        return true;
                    }

                    case SyncConstants.CONSTRAINT_ANY_BOXES: {

                        return true;
                    }

                    case SyncConstants.CONSTRAINT_NUMERIC_BOXES: {

                        return true;
                    }

                }
                
                break;
            }
        }
        
        return false;
    }
    
    /**
     * Opt-out list of fourteen types; unlisted and unknown codes return true. Both answer-aware
     * methods above rely on it, so adding a type here also turns off its constraint-level and
     * timer-based value change events.
     */
    public static boolean isScreenValueChangeEventSupported(byte questionType) {

        switch (questionType) {
            case SyncConstants.QTYPE_MESSAGE: {

                return false;
            }
            
            case SyncConstants.QTYPE_IMAGE: {

                return false;
            }
            
            case SyncConstants.QTYPE_MENU: {

                return false;
            }
            
            case SyncConstants.QTYPE_CAPTURE_SIGNATURE: {

                return false;
            }

            case SyncConstants.QTYPE_WEBVIEW: {

                return false;
            }

            case SyncConstants.QTYPE_IMAGEMENU: {

                return false;
            }

            case SyncConstants.QTYPE_TABLE_MENU: {

                return false;
            }

            case SyncConstants.QTYPE_PDF: {

                return false;
            }

            case SyncConstants.QTYPE_VIDEO: {

                return false;
            }

            case SyncConstants.QTYPE_CORDOVA: {

                return false;
            }

            case SyncConstants.QTYPE_CORDOVA_FULL_SCREEN: {

                return false;
            }

            case SyncConstants.QTYPE_METAIO: {

                return false;
            }

            case SyncConstants.QTYPE_INTERMOVELET: {

                return false;
            }

            case SyncConstants.QTYPE_EPSILON: {

                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Only METAIO, INTERMOVELET and EPSILON return false; CORDOVA_FULL_SCREEN, though full screen,
     * still returns true.
     */
    public static boolean isExternalEventSupported(byte questionType) {
        
        switch (questionType) {
            
            case SyncConstants.QTYPE_METAIO: {

                return false;
            }
            
            case SyncConstants.QTYPE_INTERMOVELET: {

                return false;
            }
            
            case SyncConstants.QTYPE_EPSILON: {

                return false;
            }
        }

        return true;
    }
    
    /**
     * Opt-out list: CALENDAR, MAP and the three customer types return false, and all other types
     * return true.
     */
    public static boolean isUpdateAnswersStateRequiredOnScreenValueChangeEvent(byte questionType) {
        
        switch (questionType) {
        
            case SyncConstants.QTYPE_CALENDAR: {
            
                return false;
            }

            case SyncConstants.QTYPE_MAP: {
            
                return false;
            }

        case SyncConstants.QTYPE_CUSTOMER1: {
            
            return false;
        }
        
        case SyncConstants.QTYPE_CUSTOMER2: {
            
            return false;
        }
        
        case SyncConstants.QTYPE_CUSTOMER3: {
            
            return false;
        }
        }
        
        return true;
    }

    /**
     * Only TEXTFULL, TEXTMULTI and TABLE, which are also among the question types that
     * isTimerBasedScreenValueChangeEventSupported checks constraints for.
     */
    public static boolean isScreenValueChangeEventProcessingRequiredOnOKEvent(byte questionType) {
        
        switch (questionType) {            
            case SyncConstants.QTYPE_TEXTFULL: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_TEXTMULTI: {
                
                return true;
            }

            case SyncConstants.QTYPE_TABLE: {
                
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Twenty-five types get true. MENU, IMAGEMENU, TABLE_MENU, CALENDAR, INTERMOVELET, EPSILON and
     * the three customer types are absent, so they return false, as any unknown code does.
     */
    public static boolean isScreenWithOKButtonByDefault(byte questionType) {
        
        switch (questionType) {
            
            case SyncConstants.QTYPE_MESSAGE: {
                
                return true;
            }

            case SyncConstants.QTYPE_IMAGE: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_SELECTSINGLE: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_TEXTFULL: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_SELECTMULTI: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_TEXTMULTI: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_IMAGESELECT: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_TABLE: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_CAPTURE_IMAGE: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_CAPTURE_SIGNATURE: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_WEBVIEW: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_SELECTSINGLELIST: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_MAP: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_CAPTURE_LOCATION: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_CAPTURE_RFID: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_CAPTURE_BARCODE_1D: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_CAPTURE_BARCODE_2D_DATAMATRIX: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_CAPTURE_BARCODE_2D_QR: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_CAPTURE_BARCODE_ANY: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_PDF: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_VIDEO: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_CORDOVA: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_IMAGEUPLOAD: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_CORDOVA_FULL_SCREEN: {
                
                return true;
            }
            
            case SyncConstants.QTYPE_METAIO: {
                
                return true;
            }
            
        }
        
        return false;
    }
    
    /**
     * True for IMAGEMENU and IMAGESELECT, both of which isReloadScreenQuestionType and
     * isQuestionTypeWithInvisibleAnswers also accept.
     */
    public static boolean isImageMenuOrImageSelectScreen(byte questionType) {
        
        switch (questionType) {
            
            case SyncConstants.QTYPE_IMAGEMENU: {
                return true;
            }
            
            case SyncConstants.QTYPE_IMAGESELECT: {
                return true;
            }

        }        
        return false;
    }
    

}
