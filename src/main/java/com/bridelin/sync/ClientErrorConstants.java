/*
 * Defines numeric client error codes as public static final short constants, one per failure or
 * condition, grouped by the part of the client their names refer to. Values rise in blocks:
 * general codes sit at 0 to 18, list and sync codes at 50 to 143, push codes at 150 to 157,
 * question, cycle and movelet codes from 200 to 299, container, data and variable codes from 300
 * to 339, MEL codes from 350 to 437, state codes from 500 to 650 and database codes at 700 to 702.
 * Every value is distinct, so one short identifies exactly one constant. The class holds no state
 * and no methods.
 */
package com.bridelin.sync;

/**
 * Holds only constants, so callers read its fields statically and need no instance. Each field is
 * a static final primitive with a constant initializer, so Java treats it as a compile-time
 * constant and copies the value into any class that reads it. Renumbering an existing code
 * therefore has no effect on already compiled callers until they are rebuilt.
 */
public class ClientErrorConstants {

	/**
	 * Zero is the lowest value in the class and the only one outside a named group. All other
	 * codes are 1 or greater, so a code of 0 can be told apart from every specific failure.
	 */
	public static final short CODE_UNKNOWN							           = 0;

	/**
	 * "General"
	 * 
	 */
	public static final short CODE_CLIENT_INIT_ERROR				 			= 1;

	/**
	 * Codes 1 to 4 run without gaps under the General heading. The numbering then jumps to 10,
	 * leaving 5 to 9 unassigned.
	 */
	public static final short CODE_STATE_PERFORM_ERROR							= 2;

	public static final short CODE_STATE_SCREEN_ERROR							= 3;

	public static final short CODE_CLIENT_MANUAL_CRASH							= 4;

	/**
	 * The SPI property, CBO init and SPI external document codes share the run 10 to 18 with no
	 * gaps. A new code in this group would have to go after 18, and 19 to 29 are unused.
	 */
	public static final short CODE_SPI_PROPERTYGET_FAILURE				     	= 10;

	public static final short CODE_SPI_PROPERTYSET_FAILURE				     	= 11;

	public static final short CODE_CBO_MOVELET_INITFAILURE					    = 12;

	public static final short CODE_CBO_QUESTION_INITFAILURE					    = 13;

	public static final short CODE_CBO_REPLYMOVELET_INITFAILURE				    = 14;

	public static final short CODE_CBO_REPLYQUESTION_INITFAILURE				= 15;

	public static final short CODE_CBO_MASTERDATA_INITFAILURE					= 16;

	public static final short CODE_CBO_CONTAINER_INITFAILURE					= 17;

	public static final short CODE_SPI_EXTERNALDOCUMENT_FAILURE					= 18;

	/**
	 * "Manager"
	 * 
	 */

	public static final short CODE_MANAGER_PASSWORD_FAILURE						= 30;

	/**
	 * "ListManager"
	 * 
	 */

	public static final short CODE_LISTMANAGER_LOADMOVELETS_FAILURE		        = 50;

	public static final short CODE_LISTMANAGER_STARTMOVELET_FAILURE		        = 51;

	public static final short CODE_LISTMANAGER_MELRUNNERINSTANCE_FAILURE		= 52;

	public static final short CODE_LISTMANAGER_PREPAREDMOVELETS_FAILURE			= 53;

	/**
	 * No constant uses 54. The ListManager run goes 50, 51, 52, 53 and then resumes at 55 here, so
	 * a table keyed by these values must not assume the run 50 to 60 is contiguous.
	 */
	public static final short CODE_LISTMANAGER_PREPAREDCATEGORIES_FAILURE		= 55;

	public static final short CODE_LISTMANAGER_REFRESHMOVELETLISTING_FAILURE	= 56;

	public static final short CODE_LISTMANAGER_REMOVEMOVELET_FAILURE			= 57;

	public static final short CODE_LISTMANAGER_ADDMOVELET_FAILURE				= 58;

	public static final short CODE_LISTMANAGER_HANDLEPUSHMOVELET_FAILURE		= 59;

	/**
	 * At 60 this code names a condition rather than a failure, yet it sits in the same numeric run
	 * as the ListManager failures above it.
	 */
	public static final short CODE_LISTMANAGER_MOVELET_ALREADY_STARTED			= 60;

	/**
	 * The SYNCMANAGER codes begin at 70 without a heading of their own, so in the source they
	 * follow the ListManager heading even though their prefix differs. Values 61 to 69 are unused.
	 */
	public static final short CODE_SYNCMANAGER_ILLEGAL_COMMAND					= 70;

	public static final short CODE_SYNCMANAGER_ILLEGAL_COMMAND_TAIL				= 71;

	public static final short CODE_SYNCMANAGER_STARTSYNC_FAILURE				= 72;

	public static final short CODE_SYNCMANAGER_SYNCRUN_FAILURE					= 73;

	public static final short CODE_SYNCMANAGER_CONNECTION_FAILURE				= 74;

	public static final short CODE_SYNCMANAGER_FINISHSYNCITERATION_FAILURE		= 75;

	public static final short CODE_SYNCMANAGER_FINISHSYNCFINAL_FAILURE			= 76;

	public static final short CODE_SYNCMANAGER_WIPE_FAILURE						= 77;

	/**
	 * This is the last code of the 70 to 78 sync run. Numbering then skips 79 to 99 and resumes at
	 * 100 with the download processing codes.
	 */
	public static final short CODE_SYNCMANAGER_ILLEGAL_DOWNLOAD_MAGIC			= 78;

	/**
	 * Codes 100 to 114 name failures while processing downloaded data, one per kind of item, and
	 * run without gaps.
	 */
	public static final short CODE_SYNCMANAGER_PROCESSDOWNLOADHEADER_FAILURE	= 100;

	public static final short CODE_SYNCMANAGER_PROCESSDOWNLOADBODY_FAILURE		= 101;

	public static final short CODE_SYNCMANAGER_PROCESSMOVELETADD_FAILURE		= 102;

	public static final short CODE_SYNCMANAGER_PROCESSMOVELETUPDATE_FAILURE		= 103;

	public static final short CODE_SYNCMANAGER_PROCESSMOVELETDELETE_FAILURE		= 104;

	public static final short CODE_SYNCMANAGER_PROCESSQUESTIONS_FAILURE			= 105;

	public static final short CODE_SYNCMANAGER_PROCESSQUESTION_FAILURE			= 106;

	public static final short CODE_SYNCMANAGER_PROCESSREPLYACK_FAILURE			= 107;

	public static final short CODE_SYNCMANAGER_PROCESSUPLOADCONTAINERACK_FAILURE = 108;

	public static final short CODE_SYNCMANAGER_PROCESSMASTERDATA_FAILURE		= 109;

	public static final short CODE_SYNCMANAGER_PROCESSTIMEUPDATE_FAILURE		= 110;

	public static final short CODE_SYNCMANAGER_PROCESSASSIGNHOST_FAILURE		= 111;

	public static final short CODE_SYNCMANAGER_PROCESSASSIGNPARTICIPANT_FAILURE	= 112;

	public static final short CODE_SYNCMANAGER_PROCESSDOCUMENT_UPDATE_FAILURE	= 113;

	public static final short CODE_SYNCMANAGER_PROCESSDOCUMENT_DELETE_FAILURE	= 114;

	/**
	 * Upload preparation codes run from 130 to 141 without gaps, and 115 to 129 are left unused.
	 * The PREPARE prefix marks this run, just as PROCESS marks the run from 100.
	 */
	public static final short CODE_SYNCMANAGER_PREPAREUPLOADDATA_FAILURE		= 130;

	public static final short CODE_SYNCMANAGER_PREPAREMOVELETREQUEST_FAILURE	= 131;

	public static final short CODE_SYNCMANAGER_PREPARECLIENTINFO_FAILURE		= 132;

	public static final short CODE_SYNCMANAGER_PREPAREMOVELETACK_FAILURE		= 133;

	public static final short CODE_SYNCMANAGER_PREPAREDELETEACK_FAILURE			= 134;

	public static final short CODE_SYNCMANAGER_PREPAREERRORUPLOAD_FAILURE		= 135;

	public static final short CODE_SYNCMANAGER_PREPAREMASTERDATAUPLOAD_FAILURE	= 136;

	public static final short CODE_SYNCMANAGER_PREPAREUPLOADCONTAINERUPLOAD_FAILURE	   = 137;

	public static final short CODE_SYNCMANAGER_PREPAREONLINECONTAINERUPLOAD_FAILURE	   = 138;

	public static final short CODE_SYNCMANAGER_PREPAREREPLYUPLOAD_FAILURE		= 139;

	public static final short CODE_SYNCMANAGER_PREPAREDOCUMENTDATAUPLOAD_FAILURE = 140;

	public static final short CODE_SYNCMANAGER_PREPAREREQUESTDOCUMENT_FAILURE	= 141;

	/**
	 * Codes 142 and 143 close the sync block with conditions rather than PREPARE steps. The block
	 * therefore spans 70 to 143, and 144 to 149 stay free before the push codes at 150.
	 */
	public static final short CODE_SYNCMANAGER_QOS_VIOLATION					= 142;

	public static final short CODE_SYNCMANAGER_CANCELLED						= 143;

	/**
	 * "PushManager"
	 * 
	 */

	public static final short CODE_PUSHMANAGER_RUNNERSINGLETHREADED_FAILURE		= 150;

	/**
	 * PushManager codes fill 150 to 157 without gaps. Values 158 to 199 are unused before the
	 * question codes at 200.
	 */
	public static final short CODE_PUSHMANAGER_RUNNERRECEIVER_FAILURE			= 151;

	public static final short CODE_PUSHMANAGER_RUNNERSENDER_FAILURE				= 152;

	public static final short CODE_PUSHMANAGER_ILLEGAL_COMMAND_TAIL				= 153;

	public static final short CODE_PUSHMANAGER_RUNNER_FAILURE					= 154;

	public static final short CODE_PUSHMANAGER_INIT_FAILURE				        = 155;

	public static final short CODE_PUSHMANAGER_CLOSE_FAILURE				    = 156;

	public static final short CODE_PUSHMANAGER_RECEIVE_FAILURE				    = 157;

	/**
	 * "QuestionState"
	 * 
	 */

	public static final short CODE_QUESTION_PREPARE_FAILURE						= 200;

	/**
	 * Question codes occupy 200 to 212 without gaps, starting with CODE_QUESTION_PREPARE_FAILURE
	 * at 200. The Cycle group starts at 230, leaving 213 to 229 free.
	 */
	public static final short CODE_QUESTION_EVENT_FAILURE						= 201;

	public static final short CODE_QUESTION_PROCESSOR_ILLEGAL_DATA				= 202;

	public static final short CODE_QUESTION_PREPAREDANSWER_FAILURE				= 203;

	public static final short CODE_QUESTION_FORWARDNAV_FAILURE					= 204;

	public static final short CODE_QUESTION_CALCOLDREPLIES_FAILURE				= 205;

	public static final short CODE_QUESTION_CALCOLDREPLIESFROMPREDEF_FAILURE	= 206;

	public static final short CODE_QUESTION_INTERMOVELET_FAILURE				= 207;

	public static final short CODE_QUESTION_INTERMOVELETCOMMIT_FAILURE			= 208;

	public static final short CODE_QUESTION_NOANSWERS_FAILURE					= 209;

	public static final short CODE_QUESTION_FETCH_FAILURE						= 210;

	public static final short CODE_QUESTION_FETCHUNKNOWNQNO_FAILURE				= 211;

	public static final short CODE_QUESTION_EXTERNALEVENT_FAILURE				= 212;

	/**
	 * "Cycle"
	 * 
	 */

	public static final short CODE_CYCLE_PUSH									= 230;

	/**
	 * The Cycle group has only three codes, 230 to 232, and none of their names ends in FAILURE.
	 */
	public static final short CODE_CYCLE_MAXREPLY								= 231;

	public static final short CODE_CYCLE_PREVORNEXTQNUMREPLY					= 232;

	/**
	 * "Movelet"
	 * 
	 */

	public static final short CODE_MOVELET_PREPAREREPLYSET_FAILURE				= 240;

	/**
	 * Movelet reply set codes continue from 240 through 249. The next movelet code is 260, so 250
	 * to 259 are unassigned.
	 */
	public static final short CODE_MOVELET_CREATEREPLYSET_FAILURE				= 241;

	public static final short CODE_MOVELET_MODIFYORINSERTREPLY_FAILURE			= 242;

	public static final short CODE_MOVELET_UPDATEMOVELET_FAILURE				= 243;

	public static final short CODE_MOVELET_UPDATEREPLYSET_FAILURE				= 244;

	public static final short CODE_MOVELET_DELETEREPLY_FAILURE					= 245;

	public static final short CODE_MOVELET_COUNTREPLY_FAILURE					= 246;

	public static final short CODE_MOVELET_FETCHREPLYSET_FAILURE				= 247;

	public static final short CODE_MOVELET_FETCHREPLIES_FAILURE					= 248;

	public static final short CODE_MOVELET_FETCHREPLIESREVALIDATED_FAILURE		= 249;

	/**
	 * From 260 to 267 the movelet codes cover opening and closing stores, finalizing, and a
	 * missing password during sync. Numbering then jumps to 278.
	 */
	public static final short CODE_MOVELET_STARTMOVELET_OPEN_FAILURE			= 260;

	public static final short CODE_MOVELET_ILLEGAL_STARTMOVELET_STORE			= 261;

	public static final short CODE_MOVELET_ILLEGAL_STARTMOVELET_RECORD			= 262;

	public static final short CODE_MOVELET_MELDATAACCESS_OPEN_FAILURE			= 263;

	public static final short CODE_MOVELET_STORE_CLOSE_FAILURE					= 264;

	public static final short CODE_MOVELET_REPLYSET_STORE_CLOSE_FAILURE			= 265;

	public static final short CODE_MOVELET_FINALIZEMOVELET						= 266;

	public static final short CODE_MOVELET_MISSINGPASSWORD_DURING_SYNC			= 267;

	/**
	 * Screen failure codes run from 278 to 299 with one value per screen type, so 268 to 277 are
	 * unused.
	 */
	public static final short CODE_MOVELET_METAIOSCREENFAILURE				    = 278;

	public static final short CODE_MOVELET_MAPSCREENFAILURE					    = 279;

	public static final short CODE_MOVELET_FULLTEXTSCREEN_FAILURE				= 280;

	public static final short CODE_MOVELET_MENUSCREEN_FAILURE					= 281;

	public static final short CODE_MOVELET_MESSAGESCREEN_FAILURE				= 282;

	public static final short CODE_MOVELET_MULTITEXTSCREEN_FAILURE				= 283;

	public static final short CODE_MOVELET_NOTSUPPORTEDSCREEN_FAILURE			= 284;

	public static final short CODE_MOVELET_SINGLESELECTSCREEN_FAILURE			= 285;

	public static final short CODE_MOVELET_MULTISELECTSCREEN_FAILURE			= 286;

	public static final short CODE_MOVELET_IMAGEMENUSCREEN_FAILURE				      = 287;

	public static final short CODE_MOVELET_BARCODE1DSCREEN_FAILURE				      = 288;

	public static final short CODE_MOVELET_BARCODEDMSCREEN_FAILURE				      = 289;

	public static final short CODE_MOVELET_GPSSCREEN_FAILURE					      = 290;

	public static final short CODE_MOVELET_IMAGEDISPLAYSCREEN_FAILURE			  = 291;

	public static final short CODE_MOVELET_IMAGECAPTURESCREEN_FAILURE			  = 292;

	/**
	 * Code 293 sits in the middle of the per-screen run and is the only one there named for an
	 * unknown screen type instead of a specific screen. The run continues at 294 with more screen
	 * types.
	 */
	public static final short CODE_MOVELET_UNKNOWN_SCREENTYPE				      = 293;

	public static final short CODE_MOVELET_PDFSCREEN_FAILURE					  = 294;

	public static final short CODE_MOVELET_VIDEOSCREEN_FAILURE					  = 295;

	public static final short CODE_MOVELET_TABLESCREEN_FAILURE					  = 296;

	public static final short CODE_MOVELET_WEBSCREEN_FAILURE					  = 297;

	public static final short CODE_MOVELET_CORDOVASCREEN_FAILURE				  = 298;

	public static final short CODE_MOVELET_SEARCHTIMER_FAILURE				      = 299;

	/**
	 * At 300 the movelet block ends and the container codes begin. Online container codes use 300
	 * to 302, and upload container codes use 310 to 315.
	 */
	public static final short CODE_ONLINECONTAINER_CREATE_FAILURE				= 300;

	public static final short CODE_ONLINECONTAINER_READ_FAILURE					= 301;

	public static final short CODE_ONLINECONTAINER_MISSINGPASSWORD				= 302;

	public static final short CODE_UPLOADCONTAINER_ACCESS_FAILURE				= 310;

	public static final short CODE_UPLOADCONTAINER_CREATE_FAILURE		        = 311;

	public static final short CODE_UPLOADCONTAINER_READ_FAILURE					= 312;

	public static final short CODE_UPLOADCONTAINER_LIST_FAILURE					= 313;

	public static final short CODE_UPLOADCONTAINER_COUNT_FAILURE				= 314;

	public static final short CODE_UPLOADCONTAINER_VARIABLE_STORE_CLOSE_FAILURE	= 315;

	/**
	 * Master data codes use 320 to 323 and document codes use 327 to 329, leaving 316 to 319 and
	 * 324 to 326 unused.
	 */
	public static final short CODE_MASTERDATA_GET_FAILURE				        = 320;

	public static final short CODE_MASTERDATA_COUNT_FAILURE				        = 321;

	public static final short CODE_MASTERDATA_LIST_FAILURE						= 322;

	public static final short CODE_MASTERDATA_MISSINGPASSWORD					= 323;

	public static final short CODE_DOCUMENT_ISDOCUMENTINCOMPLETE_FAILURE		= 327;

	public static final short CODE_DOCUMENT_GET_FAILURE							= 328;

	public static final short CODE_DOCUMENT_LIST_FAILURE				        = 329;

	/**
	 * Variable codes run from 330 to 339, filling every value. The two STORE_WRITE_BUFFER codes at
	 * 338 and 339 close the 300 block, and 340 to 349 stay free before the MEL codes.
	 */
	public static final short CODE_GLOBALVARIABLE_ACCESS_FAILURE				    = 330;

	public static final short CODE_LOCALVARIABLE_ACCESS_FAILURE				        = 331;

	public static final short CODE_VARIABLE_CLEAR_FAILURE				        	= 332;

	public static final short CODE_VARIABLE_GET_FAILURE				         	    = 333;

	public static final short CODE_VARIABLE_SET_FAILURE				                = 334;

	public static final short CODE_VARIABLE_FETCH_FAILURE				            = 335;

	public static final short CODE_VARIABLE_DELETE_FAILURE				            = 336;

	public static final short CODE_VARIABLE_STORE_CLOSE_FAILURE				        = 337;

	public static final short CODE_VARIABLE_STORE_WRITE_BUFFER_FAILURE				= 338;

	public static final short CODE_VARIABLE_STORE_WRITE_BUFFER_ARRAY_FAILURE		= 339;

	/**
	 * "MEL"
	 * 
	 */
	public static final short CODE_MEL_VISIBLEEXPRESSION_FAILURE				    = 350;

	/**
	 * MEL expression codes run from 350 to 368 without gaps, each named for one kind of expression
	 * or listener.
	 */
	public static final short CODE_MEL_CLIENTSTARTUPEXPRESSION_FAILURE			    = 351;

	public static final short CODE_MEL_MOVELETSTARTEXPRESSION_FAILURE			    = 352;

	public static final short CODE_MEL_ICONEXPRESSION_FAILURE					    = 353;

	public static final short CODE_MEL_PRIORITYEXPRESSION_FAILURE				    = 354;

	public static final short CODE_MEL_NAMEEXPRESSION_FAILURE					    = 355;

	public static final short CODE_MEL_SYNCDOWNLOADEXPRESSION_FAILURE			    = 356;

	public static final short CODE_MEL_SYNCDELETEEXPRESSION_FAILURE				    = 357;

	public static final short CODE_MEL_ONENTEREXPRESSION_FAILURE				    = 358;

	public static final short CODE_MEL_ONLEAVEBACKEXPRESSION_FAILURE			    = 359;

	public static final short CODE_MEL_ONLEAVEOKPREPAREEXPRESSION_FAILURE		    = 360;

	public static final short CODE_MEL_ONLEAVEOKPERSISTEXPRESSION_FAILURE		    = 361;

	public static final short CODE_MEL_PARAMEXPRESSION_FAILURE					    = 362;

	public static final short CODE_MEL_VALIDATIONEXPRESSION_FAILURE				    = 363;

	public static final short CODE_MEL_RESTRICTION_FAILURE						    = 364;
	
	public static final short CODE_MEL_RESTRICTIONCONDITION_FAILURE				    = 365;

	public static final short CODE_MEL_RESTRICTIONEXPRESSION_FAILURE			    = 366;

	public static final short CODE_MEL_MASTERDATALISTENER_FAILURE                   = 367;

	public static final short CODE_MEL_DOCUMENTLISTENER_FAILURE                     = 368;

	/**
	 * After 369 to 379 are skipped, 380 opens a second MEL run that continues without gaps to 403.
	 * Code 380 is the only one in the class named as a warning.
	 */
	public static final short CODE_MEL_WARNING				                        = 380;

	public static final short CODE_MEL_CONNECTION_LIMITEXCEEDED				        = 381;

	public static final short CODE_MEL_CONNECTION_FAILURE					        = 382;

	public static final short CODE_MEL_CONNECTION_WRITEFAILURE			            = 383;

	public static final short CODE_MEL_CONNECTION_UNKNOWNPROTOCOL		            = 384;

	public static final short CODE_MEL_CONNECTION_CLOSEFAILURE				        = 385;

	public static final short CODE_MEL_CONNECTION_DISCOVERFAILURE				    = 386;

	public static final short CODE_MEL_CONNECTION_READFAILURE				        = 387;


	/**
	 * A blank line precedes this constant, but the number follows straight on from 387 to 388, so
	 * the gap in the source is not a gap in the codes.
	 */
	public static final short CODE_MEL_CONNECTION_INVALID_PARAMETER				    = 388;

	public static final short CODE_MEL_ADDANSWER_FAILURE							= 389;

	public static final short CODE_MEL_ADDANSWERITEM_FAILURE						= 390;

	public static final short CODE_MEL_SETANSWERVALUE_FAILURE                       = 391;

	public static final short CODE_MEL_GETANSWERVALUE_FAILURE                       = 392;

	public static final short CODE_MEL_GETANSWERDATA_FAILURE                        = 393;

	public static final short CODE_MEL_LOGOUT                                       = 394;

	public static final short CODE_MEL_CLEARANSWERITEMS_FAILURE                     = 395;

	public static final short CODE_MEL_REMOVEANSWER_FAILURE                         = 396;

	public static final short CODE_MEL_ONSCREENVALUECHANGEEXPRESSION_FAILURE        = 397;

	public static final short CODE_MEL_ONEXTERNALEVENTEXPRESSION_FAILURE            = 398;

	public static final short CODE_MEL_TRIGGEREXTERNALEVENT_FAILURE                 = 399;

	public static final short CODE_MEL_CONSUMEEXTERNALEVENT_FAILURE                 = 400;

	public static final short CODE_MEL_SETANSWERDATA_FAILURE                        = 401;

	public static final short CODE_MEL_CLEARANSWERVALUES_FAILURE                    = 402;

	public static final short CODE_MEL_REMOVETABLEROW_FAILURE                       = 403;

	/**
	 * Customization and image codes run from 410 to 422. Values 404 to 409 are unused between them
	 * and the run that ends at 403.
	 */
	public static final short CODE_MEL_CUSTOMIZATION_SETSPLASH_FAILURE				= 410;

	public static final short CODE_MEL_CUSTOMIZATION_SETICON_FAILURE				= 411;

	public static final short CODE_MEL_CUSTOMIZATION_SETMAINTITLE_FAILURE			= 412;

	public static final short CODE_MEL_CUSTOMIZATION_INVALID_PROPERTY_KEY     		= 413;

	public static final short CODE_MEL_CUSTOMIZATION_SET_PROPERTY             		= 414;

	public static final short CODE_MEL_CUSTOMIZATION_STORE_FAILURE            		= 415;

	public static final short CODE_MEL_CUSTOMIZATION_GETICON_FAILURE		  		= 416;

	public static final short CODE_MEL_IMAGE2PCX_EXCEPTION							= 417;

	public static final short CODE_MEL_CUSTOMIZATION_CUSTOM_OPTION_FAILURE 			= 418;

	public static final short CODE_MEL_VALUE_EXPRESSION_EXCEPTION 					= 419;

	public static final short CODE_MEL_IMAGEMERGESIGNATURES_EXCEPTION				= 420;

	public static final short CODE_MEL_IMAGERESIZE_EXCEPTION				    	= 421;

	public static final short CODE_MEL_IMAGECREATE_EXCEPTION						= 422;

	/**
	 * The last MEL run goes from 430 to 437, which is the highest MEL code. Values 438 to 499 are
	 * unassigned.
	 */
	public static final short CODE_MEL_UNZIPARCHIVE_FAILURE         				= 430;

	public static final short CODE_MEL_DEPLOYWEBAPP_FAILURE         				= 431;

	public static final short CODE_MEL_CONNECTION_ISDIRECTORY_FAILURE               = 432;

	public static final short CODE_MEL_SET_BACKUP_TS_FLAG_FAILURE                   = 433;

	public static final short CODE_MEL_SET_RESTORE_TS_FLAG_FAILURE                  = 434;

	public static final short CODE_MEL_SET_BACKUP_MD_FLAG_FAILURE                   = 435;

	public static final short CODE_MEL_SET_RESTORE_MD_FLAG_FAILURE                  = 436;

	public static final short CODE_MEL_TRIGGERNOTIFICATIONSOUND_EXCEPTION           = 437;

	/**
	 * "State"
	 * 
	 */

	public static final short CODE_STATE_CLIENTSTART_PREPARE_FAILURE			= 500;

	/**
	 * State codes in the 500s stop at 502. The transition codes start at 600, and the
	 * inter-movelet transition code stands alone at 650.
	 */
	public static final short CODE_STATE_OPTIONS_HANDLE_FAILURE				    = 501;

	public static final short CODE_STATE_OPTIONS_LOAD_FAILURE				    = 502;


	/**
	 * The transition codes from 600 to 604 have no heading of their own and follow the State
	 * group's 500 codes in the source.
	 */
	public static final short CODE_STATE_TRANSITION_INITIAL_FAILURE				= 600;

	public static final short CODE_STATE_TRANSITION_BACKWARD_FAILURE			= 601;

	public static final short CODE_STATE_TRANSITION_FORWARDRESUME_FAILURE		= 602;

	public static final short CODE_STATE_TRANSITION_FORWARDRESUME_PERSISTREPLY_FAILURE	= 603;

	public static final short CODE_STATE_TRANSITION_FORWARDNEWQSTATE_FAILURE	= 604;

	/**
	 * Code 650 is the only value between 605 and 699, standing apart from the transition run that
	 * ends at 604.
	 */
	public static final short CODE_STATE_MOVELET_QUESTION_INTERMOVELET_TRANSITION	= 650;

	/**
	 * "DbKeeper"
	 * 
	 */
	public static final short CODE_DB_BACKUP_FAILURE				= 700;

	/**
	 * DbKeeper codes 700 to 702 are the highest values in the class. They are far below the short
	 * maximum of 32767, so new groups can keep taking higher hundreds without overflow.
	 */
	public static final short CODE_DB_RESTORE_FAILURE				= 701;

	public static final short CODE_DB_MIGRATION_FAILURE				= 702;

} // end of class [ClientErrorConstants]
