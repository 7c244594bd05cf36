/*
 * Static yes/no rules over answer constraint codes from SyncConstants, each a fixed set tested
 * with a switch or with equality checks. isAnswerContainedByDefaultInPreparedAnswersMap lists its
 * exceptions and answers true for any other byte, including unknown codes, while every other
 * method lists the codes that get true. Switch case labels must be distinct compile-time
 * constants, so constraint codes that share a value would stop these switches from compiling.
 */
package com.bridelin.util.rules;

import com.bridelin.sync.SyncConstants;

public class AnswerTypeRules {

    /**
     * The three listed codes break out to the false at the end, and every other code returns true
     * from default, so a new constraint code is included in the prepared answers map unless it is
     * added here.
     */
    public static boolean isAnswerContainedByDefaultInPreparedAnswersMap(byte constraint) {
        switch (constraint) {

            case SyncConstants.CONSTRAINT_MAP_CONFIG: {
                break;
            }
            case SyncConstants.CONSTRAINT_BACKGROUND_IMAGE: {
                break;
            }
            case SyncConstants.CONSTRAINT_NAVIGATION_FORWARD: {
                break;
            }
            default: {
                return true;
            }
        }
        
        return false;
    }
    
    public static boolean isSkipEmpty(byte constraint) {
        // SKIP_BOTH passes both this check and isSkipShowResult, so it combines the two skip
        // behaviours.
        return constraint == SyncConstants.CONSTRAINT_CAPTURE_SKIP_EMPTY || constraint == SyncConstants.CONSTRAINT_CAPTURE_SKIP_BOTH;
    }
    
    public static boolean isSkipShowResult(byte constraint) {
        return constraint == SyncConstants.CONSTRAINT_CAPTURE_SKIP_TAKE || constraint == SyncConstants.CONSTRAINT_CAPTURE_SKIP_BOTH;
    }
    
    /**
     * 
     * @param constraint - answer constraint
     * @return - true if item answer type support text input and requires software keyboard editor
     */
    public static boolean isTextInputFieldItem(byte constraint) {
                
        // The listed codes fall through to one shared return true. The box constraints are not in
        // this set; isInputBoxesItem covers them.
        switch (constraint){
            case SyncConstants.CONSTRAINT_ANY:
            case SyncConstants.CONSTRAINT_EMAIL:
            case SyncConstants.CONSTRAINT_NUMERIC:
            case SyncConstants.CONSTRAINT_PHONE:
            case SyncConstants.CONSTRAINT_URL:
            case SyncConstants.CONSTRAINT_DECIMAL:
            case SyncConstants.CONSTRAINT_CHOOSE:
            case SyncConstants.CONSTRAINT_PASSWORD:
            case SyncConstants.CONSTRAINT_TEXTBOX:
            case SyncConstants.CONSTRAINT_STEPPER:
            case SyncConstants.CONSTRAINT_STEPPER_WITH_INPUT:
            case SyncConstants.CONSTRAINT_DATE:
            case SyncConstants.CONSTRAINT_TIME:
            case SyncConstants.CONSTRAINT_DATETIME:
                return true;
        }
        return false;
}
    
    public static boolean isInputBoxesItem(byte constraint) {
        return (constraint == SyncConstants.CONSTRAINT_ANY_BOXES || constraint == SyncConstants.CONSTRAINT_NUMERIC_BOXES);
    }
    
    public static boolean isStepperItem(byte constraint) {
        // Both stepper variants count here, but step-size range validation below applies only to
        // the slider and the plain stepper, not to STEPPER_WITH_INPUT.
        return constraint == SyncConstants.CONSTRAINT_STEPPER || constraint == SyncConstants.CONSTRAINT_STEPPER_WITH_INPUT;
    }
    
    public static boolean isStepSizeRangeValueValidationRequired(byte constraint) {
        return constraint == SyncConstants.CONSTRAINT_SLIDER || constraint == SyncConstants.CONSTRAINT_STEPPER;
    }
    
    /**
     * Only CHOOSE and TAGS get true.
     */
    public static boolean isSupportingAnswerItems(byte constraint) {
        
        switch (constraint) {
            
            case SyncConstants.CONSTRAINT_CHOOSE: {

                return true;
            }
            
            case SyncConstants.CONSTRAINT_TAGS: {
                
                return true;
            }
            
        }
        
        return false;
    }
    
    /**
     * Every code that isAnswerContainedByDefaultInPreparedAnswersMap excludes (map config,
     * background image, navigation forward) is read-only here.
     * QuestionTypeRules.isScreenValueChangeEventSupported rejects a similar set, but
     * LABEL_DECIMAL, LABEL_NUMERIC, STATUS_TAG, ROW_SELECTION and SIGNATURE_IMAGE are read-only
     * here without being rejected there.
     */
    public static boolean isReadOnlyItemByDefault(byte constraint) {
        
        switch (constraint) {
            
            case SyncConstants.CONSTRAINT_LABEL: {

                return true;
            }
            
            case SyncConstants.CONSTRAINT_SPACER: {

                return true;
            }
            
            case SyncConstants.CONSTRAINT_ICON: {
                
                return true;
            }
            
            case SyncConstants.CONSTRAINT_LABEL_NOLINEBR: {
                
                return true;
            }
            
            case SyncConstants.CONSTRAINT_LABEL_DECIMAL: {
                
                return true;
            }
            
            case SyncConstants.CONSTRAINT_LABEL_NUMERIC: {
                
                return true;
            }
            
            case SyncConstants.CONSTRAINT_STATUS_TAG: {

                return true;
            }

            case SyncConstants.CONSTRAINT_ROW_SELECTION: {
                
                return true;
            }
            
            case SyncConstants.CONSTRAINT_MAP_CONFIG: {
                
                return true;
            }
            
            case SyncConstants.CONSTRAINT_DOCUMENT: {
                
                return true;
            }
            
            case SyncConstants.CONSTRAINT_DOCUMENT_EXTERNAL: {
                
                return true;
            }
            
            case SyncConstants.CONSTRAINT_DOCUMENT_WEBLINK: {
                
                return true;
            }
            
            case SyncConstants.CONSTRAINT_DOCUMENT_MEDIASTREAM: {
                
                return true;
            }
            
            case SyncConstants.CONSTRAINT_BACKGROUND_IMAGE: {
                
                return true;
            }
            
            case SyncConstants.CONSTRAINT_SCROLL_RANGE: {
                
                return true;
            }
            
            case SyncConstants.CONSTRAINT_SCROLL_DEFAULT: {
                
                return true;
            }
            
            case SyncConstants.CONSTRAINT_NAVIGATION_ADDITIONAL: {
                
                return true;
            }
            
            case SyncConstants.CONSTRAINT_NAVIGATION_FORWARD: {
                
                return true;
            }
            
            case SyncConstants.CONSTRAINT_SIGNATURE_IMAGE: {
                
                return true;
            }
        }
        
        return false;
    }

    
}
