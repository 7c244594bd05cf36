/*
 * Defines, as static final fields only, the numeric keys for icons, screen attributes, options and
 * option visibilities, plus byte indexes for gradients and colours with their int default colour
 * values. The class has no methods, so the values relate only through their numbering. Each
 * short-typed category keeps to its own range: icons 0–475, screen attributes 501–552, options
 * 601–640 and visibilities 641–680. Several groups line up by a fixed difference or a shared
 * order, noted beside them. A few ids share one value, and the byte-typed indexes cannot go past
 * 127.
 */
package com.bridelin.customization;

/**
 * Every member is a public static final primitive or String constant. Java inlines such
 * compile-time constants into the classes that read them, so a changed number takes effect there
 * only after those classes are recompiled.
 */
public class CustomizationConstants {

	/** Ids of Icons */
	public static final short		ICONID_NONE											= 0;
	/**
	 * Footer icons 1–32 come in idle/pressed pairs where pressed is idle + 1 and idle is always
	 * odd, e.g. sync 1/2, exit 9/10, load image 31/32. Values 33 to 47 are not assigned in this
	 * class.
	 */
	public static final short		ICONID_FOOTER_MENU_SYNC_IDLE						= 1;
	public static final short		ICONID_FOOTER_MENU_SYNC_PRESSED						= 2;
	public static final short		ICONID_FOOTER_MENU_OPTIONS_IDLE						= 3;
	public static final short		ICONID_FOOTER_MENU_OPTIONS_PRESSED					= 4;
	public static final short		ICONID_FOOTER_MENU_INFO_IDLE						= 5;
	public static final short		ICONID_FOOTER_MENU_INFO_PRESSED						= 6;
	public static final short		ICONID_FOOTER_MENU_MINIMIZE_IDLE					= 7;
	public static final short		ICONID_FOOTER_MENU_MINIMIZE_PRESSED					= 8;
	public static final short		ICONID_FOOTER_MENU_EXIT_IDLE						= 9;
	public static final short		ICONID_FOOTER_MENU_EXIT_PRESSED						= 10;
	public static final short		ICONID_FOOTER_OK_IDLE								= 11;
	public static final short		ICONID_FOOTER_OK_PRESSED							= 12;
	public static final short		ICONID_FOOTER_BACK_IDLE								= 13;
	public static final short		ICONID_FOOTER_BACK_PRESSED							= 14;
	public static final short		ICONID_FOOTER_JUMPTOCATEGORY_IDLE					= 15;
	public static final short		ICONID_FOOTER_JUMPTOCATEGORY_PRESSED				= 16;
	public static final short		ICONID_FOOTER_CAPTURE_IMAGE_IDLE					= 17;
	public static final short		ICONID_FOOTER_CAPTURE_IMAGE_PRESSED					= 18;
	public static final short		ICONID_FOOTER_CAPTURE_BARCODE_IDLE					= 19;
	public static final short		ICONID_FOOTER_CAPTURE_BARCODE_PRESSED				= 20;
	public static final short		ICONID_FOOTER_CAPTURE_GPS_IDLE						= 21;
	public static final short		ICONID_FOOTER_CAPTURE_GPS_PRESSED					= 22;
	public static final short		ICONID_FOOTER_CAPTURE_RFID_IDLE						= 23;
	public static final short		ICONID_FOOTER_CAPTURE_RFID_PRESSED					= 24;
	public static final short		ICONID_FOOTER_ERASE_SIGNATURE_IDLE					= 25;
	public static final short		ICONID_FOOTER_ERASE_SIGNATURE_PRESSED				= 26;
	public static final short		ICONID_FOOTER_TABLEOPTIONS_IDLE						= 27;
	public static final short		ICONID_FOOTER_TABLEOPTIONS_PRESSED					= 28;
	public static final short		ICONID_FOOTER_CALENDAR_NAVIGATION_IDLE				= 29;
	public static final short		ICONID_FOOTER_CALENDAR_NAVIGATION_PRESSED			= 30;
	public static final short		ICONID_FOOTER_CAPTURE_LOAD_IMAGE_IDLE				= 31;
	public static final short		ICONID_FOOTER_CAPTURE_LOAD_IMAGE_PRESSED			= 32;

	/**
	 * The gridview background pair 48/49 starts a new run after the footer block. Value 59 is
	 * skipped between sidebar collapse pressed (58) and home (60).
	 */
	public static final short		ICONID_GRIDVIEW_ICON_BACKGROUND						= 48;
	public static final short		ICONID_GRIDVIEW_ICON_BACKGROUND_PRESSED				= 49;
	public static final short		ICONID_SEARCH										= 50;
	public static final short		ICONID_SCREENTYPE_MENU								= 51;
	public static final short		ICONID_SCREENTYPE_OPTIONS							= 52;
	public static final short		ICONID_SCREENTYPE_INFO								= 53;
	public static final short		ICONID_SCREENTYPE_SYNC								= 54;
	public static final short		ICONID_SIDEBAR_EXPAND								= 55;
	public static final short		ICONID_SIDEBAR_EXPAND_PRESSED						= 56;
	public static final short		ICONID_SIDEBAR_COLLAPSE								= 57;
	public static final short		ICONID_SIDEBAR_COLLAPSE_PRESSED						= 58;
	public static final short		ICONID_HOME											= 60;

	/**
	 * From 61 on, pairs still keep pressed = idle + 1, but parity shifts. Checkbox takes five ids
	 * (69–73), radio button three (74–76) and quicklaunch one (77), so from 78 the idle ids are
	 * even (78, 80 … 96). Adding one still gives the pressed id, but an odd/even test no longer
	 * tells idle from pressed.
	 */
	public static final short		ICONID_NEXT_IDLE									= 61;
	public static final short		ICONID_NEXT_PRESSED									= 62;
	public static final short		ICONID_PREV_IDLE									= 63;
	public static final short		ICONID_PREV_PRESSED									= 64;
	public static final short		ICONID_GROUP_EXPAND_IDLE							= 65;
	public static final short		ICONID_GROUP_EXPAND_PRESSSED						= 66;
	public static final short		ICONID_GROUP_COLLAPSE_IDLE							= 67;
	public static final short		ICONID_GROUP_COLLAPSE_PRESSED						= 68;
	/**
	 * Checkbox states run idle, pressed, selected, disabled idle, disabled selected, with no
	 * disabled-pressed id. The radio button that follows has no disabled ids at all.
	 */
	public static final short		ICONID_CHECKBOX_IDLE								= 69;
	public static final short		ICONID_CHECKBOX_PRESSED								= 70;
	public static final short		ICONID_CHECKBOX_SELECTED							= 71;
	public static final short		ICONID_CHECKBOX_DISABLED_IDLE						= 72;
	public static final short		ICONID_CHECKBOX_DISABLED_SELECTED					= 73;
	public static final short		ICONID_RADIOBUTTON_IDLE								= 74;
	public static final short		ICONID_RADIONBUTTON_PRESSED							= 75;
	public static final short		ICONID_RADIOBUTTON_SELECTED							= 76;
	public static final short		ICONID_QUICKLAUNCH_IDLE								= 77;
	public static final short		ICONID_SEARCH_BARCODESCAN_IDLE						= 78;
	public static final short		ICONID_SEARCH_BARCODESCAN_PRESSED					= 79;
	public static final short		ICONID_TOGGLE_CALENDAR_DAY_IDLE						= 80;
	public static final short		ICONID_TOGGLE_CALENDAR_DAY_PRESSED					= 81;
	public static final short		ICONID_TOGGLE_CALENDAR_MONTH_IDLE					= 82;
	public static final short		ICONID_TOGGLE_CALENDAR_MONTH_PRESSED				= 83;
	public static final short		ICONID_TOGGLE_TABLE_OVERVIEW_IDLE					= 84;
	public static final short		ICONID_TOGGLE_TABLE_OVERVIEW_PRESSED				= 85;
	public static final short		ICONID_TOGGLE_TABLE_DETAIL_IDLE						= 86;
	public static final short		ICONID_TOGGLE_TABLE_DETAIL_PRESSED					= 87;
	public static final short		ICONID_TOGGLE_MAINMENU_GRID_IDLE					= 88;
	public static final short		ICONID_TOGGLE_MAINMENU_GRID_PRESSED					= 89;
	public static final short		ICONID_TOGGLE_MAINMENU_LIST_IDLE					= 90;
	public static final short		ICONID_TOGGLE_MAINMENU_LIST_PRESSED					= 91;
	public static final short        ICONID_TOGGLE_CAPTURELOCATION_IDLE                  = 92;
	public static final short        ICONID_TOGGLE_CAPTURELOCATION_PRESSED               = 93;
	public static final short        ICONID_TOGGLE_IMAGEMENU_FULL_IDLE                   = 94;
	public static final short        ICONID_TOGGLE_IMAGEMENU_FULL_PRESSED                = 95;
	public static final short        ICONID_TOGGLE_IMAGEMENU_PREVIEW_IDLE                = 96;
	public static final short        ICONID_TOGGLE_IMAGEMENU_PREVIEW_PRESSED             = 97;

	/**
	 * Splash (98) and push (99) close the consecutive run. No id from 100 to 227 is named here.
	 */
	public static final short        ICONID_SPLASH                                       = 98;

	public static final short        ICONID_PUSH                                         = 99;

	/**
	 * ICONID_MOVELET_OFFSET is 228, exactly 128 below ICONID_QUESTION_OFFSET (356), and no named
	 * id lies between the two.
	 */
	public static final short		ICONID_MOVELET_OFFSET = 228;

	/**
	 * The question block is laid out relative to ICONID_QUESTION_OFFSET: message at offset + 0,
	 * image at + 1, map at + 15 (371), capture location at + 20 (376), PDF at + 30 (386) and the
	 * customer ids at + 50 to + 52 (406–408).
	 */
	public static final short        ICONID_QUESTION_OFFSET                              = 356;
	public static final short        ICONID_QUESTION_MESSAGE                             = 356;
	public static final short        ICONID_QUESTION_IMAGE                               = 357;
	public static final short        ICONID_QUESTION_SELECTSINGLE                        = 358;
	/**
	 * Two pairs share a value here: QUESTION_OFFSET and QUESTION_MESSAGE are both 356, and
	 * SELECTSINGLE and SELECTSINGLE_LIST are both 358. A Java switch cannot use both names of a
	 * pair as case labels, because that is a duplicate case label and fails to compile. A lookup
	 * from value back to name also cannot tell the two apart.
	 */
	public static final short        ICONID_QUESTION_SELECTSINGLE_LIST                   = 358;
	public static final short        ICONID_QUESTION_TEXTFULL                            = 359;
	public static final short        ICONID_QUESTION_SELECTMULTI                         = 360;
	public static final short        ICONID_QUESTION_TEXTMULTI                           = 361;
	public static final short        ICONID_QUESTION_MENU                                = 362;
	public static final short        ICONID_QUESTION_IMAGESELECT                         = 363;
	public static final short        ICONID_QUESTION_CALENDAR                            = 364;
	public static final short        ICONID_QUESTION_TABLE                               = 365;
	public static final short        ICONID_QUESTION_CAPTURE_IMAGE                       = 366;
	public static final short        ICONID_QUESTION_CAPTURE_SIGNATURE                   = 367;
	public static final short        ICONID_QUESTION_WEBVIEW                             = 368;
	public static final short        ICONID_QUESTION_IMAGEMENU                           = 369;
	/**
	 * Value 370 is skipped before map, and 373–375 are skipped after table menu.
	 */
	public static final short        ICONID_QUESTION_MAP                          		 = 371;
	public static final short        ICONID_QUESTION_TABLE_MENU                          = 372;
	public static final short        ICONID_QUESTION_CAPTURE_LOCATION              		 = 376;
	public static final short        ICONID_QUESTION_CAPTURE_RFID              	         = 377;
	/**
	 * The four barcode capture ids run contiguously from 378 to 381 (1D, data matrix, QR, any),
	 * and 382–385 are left unassigned.
	 */
	public static final short        ICONID_QUESTION_CAPTURE_BARCODE_1D              	 = 378;
	public static final short        ICONID_QUESTION_CAPTURE_BARCODE_2D_DATAMATRIX        = 379;
	public static final short        ICONID_QUESTION_CAPTURE_BARCODE_2D_QR        		 = 380;
	public static final short        ICONID_QUESTION_CAPTURE_BARCODE_ANY              	 = 381;
	public static final short		ICONID_QUESTION_PDF									= 386;
	public static final short		ICONID_QUESTION_VIDEO								= 387;
    public static final short		ICONID_QUESTION_CORDOVA								= 388;
    public static final short       ICONID_QUESTION_IMAGEUPLOAD                			= 389;
    public static final short       ICONID_QUESTION_CORDOVA_FULL_SCREEN      	= 390;
    public static final short       ICONID_QUESTION_METAIO                      		= 391;

	/**
	 * Values 392–395 are unassigned. Intermovelet (396), epsilon (397) and not-supported (398)
	 * then follow one another.
	 */
	public static final short		ICONID_QUESTION_INTERMOVELET						= 396;

	public static final short       ICONID_QUESTION_EPSILON              				= 397;

	public static final short		ICONID_QUESTION_NOTSUPPORTED						= 398;

	/**
	 * The three customer question ids 406–408 come after an unassigned gap from 399 to 405.
	 */
	public static final short		ICONID_QUESTION_CUSTOMER1							= 406;
	public static final short		ICONID_QUESTION_CUSTOMER2							= 407;
	public static final short		ICONID_QUESTION_CUSTOMER3                   		= 408;


	/**
	 * The sort ids are ordered down (425), none (426), up (427), so "none" sits between the two
	 * directions. The search checkbox lists selected (428) before unselected (429).
	 */
	public static final short       ICONID_TABLE_SORT_DOWN                         	= 425;
	public static final short       ICONID_TABLE_SORT_NONE                      		= 426;
	public static final short       ICONID_TABLE_SORT_UP                        		= 427;
	public static final short       ICONID_TABLE_SEARCH_CHECKBOX_SELECTED       		= 428;
	public static final short       ICONID_TABLE_SEARCH_CHECKBOX_UNSELECTED     		= 429;

	/**
	 * The eight text item ids run without gaps from 430 to 437.
	 */
	public static final short       ICONID_TEXTITEM_ACTIONGOTO							= 430;
	public static final short       ICONID_TEXTITEM_DATE								= 431;
	public static final short       ICONID_TEXTITEM_DATETIME								= 432;
	public static final short       ICONID_TEXTITEM_TIME								= 433;
	public static final short       ICONID_TEXTITEM_DROPDOWN							= 434;
	public static final short       ICONID_TEXTITEM_ERROR								= 435;
	public static final short       ICONID_TEXTITEM_SEARCH								= 436;
	public static final short       ICONID_TEXTITEM_DELETE  							= 437;

	/**
	 * The plain sync icon (450) is followed by the successful id and three error variants
	 * (451–454).
	 */
	public static final short 		ICONID_SYNC											= 450;
	public static final short 		ICONID_SYNC_SUCCESSFUL								= 451;
	public static final short 		ICONID_SYNC_ERROR									= 452;
	public static final short 		ICONID_SYNC_ERROR_CONNECTION						= 453;
	public static final short 		ICONID_SYNC_ERROR_USER								= 454;

	public static final short		ICONID_MAINMENU_BACKGROUND							= 460;
	public static final short		ICONID_CATEGORY_BACKGROUND							= 461;

	/**
	 * Minus and plus each take idle, pressed, disabled in that order, so the plus id is the minus
	 * id + 3 for the same state, e.g. pressed 471 → 474. 475 is the highest icon id.
	 */
	public static final  short			ICONID_MINUS_IDLE									= 470;
	public static final  short			ICONID_MINUS_PRESSED								= 471;
	public static final  short			ICONID_MINUS_DISABLED								= 472;
	public static final  short			ICONID_PLUS_IDLE									= 473;
	public static final  short			ICONID_PLUS_PRESSED									= 474;
	public static final  short			ICONID_PLUS_DISABLED								= 475;



	/** Ids of Screen attributes */
	public static final short 		SCREEN_MAINMENU_TITLE_TEXT							= 501;
	/**
	 * Header, body, footer and searchbar each take a start, end, orientation triple at 502–513,
	 * and quicklaunch repeats that triple at 532–534. These five areas appear in the same order as
	 * GRADIENTID 0–4 further down.
	 */
	public static final short 		SCREEN_HEADER_COLOR_START							= 502;
	public static final short 		SCREEN_HEADER_COLOR_END								= 503;
	public static final short		SCREEN_HEADER_COLOR_ORIENTATION						= 504;
	public static final short 		SCREEN_BODY_COLOR_START								= 505;
	public static final short 		SCREEN_BODY_COLOR_END								= 506;
	public static final short		SCREEN_BODY_COLOR_ORIENTATION						= 507;
	public static final short 		SCREEN_FOOTER_COLOR_START							= 508;
	public static final short		SCREEN_FOOTER_COLOR_END								= 509;
	public static final short		SCREEN_FOOTER_COLOR_ORIENTATION						= 510;
	public static final short 		SCREEN_SEARCHBAR_COLOR_START						= 511;
	public static final short		SCREEN_SEARCHBAR_COLOR_END							= 512;
	public static final short		SCREEN_SEARCHBAR_COLOR_ORIENTATION					= 513;
	/**
	 * From 514 to 531, the attribute id minus 514 equals the COLORID of the same name, e.g.
	 * SCREEN_BODY_SELECT_COLOR 520 − 514 = 6 = COLORID_BODY_SELECT. The relation stops after 531,
	 * where quicklaunch and footer text ids break the run.
	 */
	public static final short		SCREEN_BODY_HIGHLIGHT_WARNING_COLOR					= 514;
	public static final short		SCREEN_BODY_HIGHLIGHT_ERROR_COLOR					= 515;
	public static final short		SCREEN_HEADER_TEXT_COLOR							= 516;
	public static final short		SCREEN_BODY_STANDARD_TEXT_COLOR						= 517;
	public static final short		SCREEN_BODY_QUESTION_TEXT_COLOR						= 518;
	public static final short		SCREEN_BODY_SEPARATOR_COLOR							= 519;
	public static final short		SCREEN_BODY_SELECT_COLOR							= 520;
	public static final short		SCREEN_FOOTER_TEXT_COLOR							= 521;
	public static final short		SCREEN_BODY_EDITTEXT_TEXT_COLOR						= 522;
	public static final short		SCREEN_BODY_EDITTEXT_SELECTED_COLOR					= 523;
	public static final short		SCREEN_BODY_EDITTEXT_TEXTMARKER_COLOR				= 524;
	public static final short		SCREEN_CALENDAR_APPOINTMENT_COLOR					= 525;
	public static final short		SCREEN_CALENDAR_BORDER_COLOR						= 526;
	public static final short		SCREEN_BODY_BUTTON_COLOR							= 527;
	public static final short		SCREEN_BODY_BUTTON_TEXT_COLOR						= 528;
	public static final short		SCREEN_BODY_SPACER_LINE_COLOR						= 529;
	public static final short		SCREEN_BODY_SPACER_TEXT_COLOR						= 530;
	public static final short		SCREEN_GRIDVIEW_MOVELETCOUNT_COLOR					= 531;
	public static final short		SCREEN_QUICKLAUNCH_COLOR_START						= 532;
	public static final short		SCREEN_QUICKLAUNCH_COLOR_END						= 533;
	public static final short		SCREEN_QUICKLAUNCH_COLOR_ORIENTATION				= 534;
	/**
	 * The footer OK and back text ids (535/536) sit inside the colour block but have no COLORID
	 * counterpart.
	 */
	public static final short		SCREEN_FOOTER_OK_TEXT								= 535;
	public static final short		SCREEN_FOOTER_BACK_TEXT								= 536;
	/**
	 * Odd (537) is listed before even (538) here, while COLORID_TABLE_ROW_EVEN (18) comes before
	 * ODD (19). Any mapping between the two sets must therefore go by name, not by position.
	 */
	public static final short		SCREEN_MOVELET_TABLE_ROW_COLOR_ODD					= 537;
	public static final short		SCREEN_MOVELET_TABLE_ROW_COLOR_EVEN				= 538;
	/**
	 * Id 539 lies among the colour attributes but has no COLORID or DEFAULT_COLOR counterpart.
	 */
	public static final short		SCREEN_MOVELET_TABLE_ZEBRA_STRIPING_ENABLED			= 539;
	/**
	 * By name, the PDF background attribute (540) corresponds to COLORID_PDF_BACKGROUND (20).
	 */
	public static final short		SCREEN_PDF_BACKGROUND_COLOR							= 540;

	/**
	 * Header text and body question text each get an alignment, font style and font size id
	 * (541–546). The footer back and OK texts get only style and size (547–550), with no
	 * alignment.
	 */
	public static final short		SCREEN_HEADER_TEXT_ALIGNMENT						= 541;
	public static final short		SCREEN_HEADER_TEXT_FONTSTYLE						= 542;
	public static final short		SCREEN_HEADER_TEXT_FONTSIZE							= 543;

	public static final short		SCREEN_BODY_QUESTION_TEXT_ALIGNMENT					= 544;
	public static final short		SCREEN_BODY_QUESTION_TEXT_FONTSTYLE					= 545;
	public static final short		SCREEN_BODY_QUESTION_TEXT_FONTSIZE					= 546;

	public static final short		SCREEN_FOOTER_BACK_TEXT_FONTSTYLE					= 547;
	public static final short		SCREEN_FOOTER_BACK_TEXT_FONTSIZE					= 548;
	public static final short		SCREEN_FOOTER_OK_TEXT_FONTSTYLE						= 549;
	public static final short		SCREEN_FOOTER_OK_TEXT_FONTSIZE						= 550;

	public static final short		SCREEN_BARCODE_ASSUME_GS1							= 551;
	/**
	 * Edit text error (552) is the last screen attribute. Its colour index,
	 * COLORID_BODY_EDITTEXT_ERROR (21), is also the last COLORID.
	 */
	public static final short		SCREEN_BODY_EDITTEXT_ERROR_COLOR					= 552;

	/** Ids of options */
	public static final short		OPTION_AUTOSYNC                           			= 601;
	/**
	 * For options 601–616 the visibility id is the option id + 40, e.g. autosync 601 → 641 and
	 * category style 616 → 656. Option 608 is unassigned, and its + 40 slot, 648, holds
	 * OPTION_PROXY_VISBILITY, which has no matching option id.
	 */
	public static final short		OPTION_MINIMIZE                           			= 602;
	public static final short		OPTION_PUSH                           				= 603;
	public static final short		OPTION_RINGTONE                           			= 604;
	public static final short		OPTION_MINSEARCHITEMS                     			= 605;
	public static final short		OPTION_CODEPAGE                           			= 606;
	public static final short		OPTION_MOVELETCOUNT                       			= 607;
	/**
	 * The five proxy option ids 609–613 map to visibilities 649–653 under the same + 40 rule.
	 */
	public static final short		OPTION_PROXY_SERVER                       			= 609;
	public static final short		OPTION_PROXY_PORT                         			= 610;
	public static final short		OPTION_PROXY_USER                         			= 611;
	public static final short		OPTION_PROXY_PASSWORD                     			= 612;
	public static final short		OPTION_PROXY_DISABLED                     			= 613;
	public static final short		OPTION_SIDE_NAVIGATION                    			= 614;

	public static final short       OPTION_MAINMENU_STYLE             					= 615;
	public static final short       OPTION_CATEGORY_STYLE             					= 616;

	/**
	 * The + 40 rule breaks from here: language 617 maps to 662 (+ 45), and sync silent through the
	 * QoS minimum signal level (618–624) map with + 47, e.g. 621 → 668.
	 */
	public static final short		OPTION_LANGUAGE                           			= 617;
	public static final short		OPTION_SYNC_SILENT                        			= 618;
	public static final short		OPTION_SYNC_SILENT_SHOW_RESULTS           			= 619;
	public static final short		OPTION_SIGNATURE_STROKE_WIDTH             			= 620;

	/**
	 * The four sync QoS options run contiguously from 621 to 624, and their visibilities from 668
	 * to 671.
	 */
	public static final short		OPTION_SYNC_QOS_MIN_UPLOADRATE						= 621;
	public static final short		OPTION_SYNC_QOS_MIN_DOWNLOADRATE					= 622;
	public static final short		OPTION_SYNC_QOS_UPLOADRATE_REGRESSION				= 623;
	public static final short		OPTION_SYNC_QOS_MIN_SIGNALLEVEL						= 624;

	/**
	 * OPTION_CUSTOM leaves 625–639 free, and 640 is the last value before the visibility block at
	 * 641. Its visibility, 680, follows the original + 40 rule.
	 */
	public static final short		OPTION_CUSTOM                             			= 640;

	/** Ids of option visibilities */
	public static final short		OPTION_AUTOSYNC_VISBILITY                 			= 641;
	public static final short		OPTION_MINIMIZE_VISBILITY                 			= 642;
	public static final short		OPTION_PUSH_VISBILITY                 				= 643;
	public static final short		OPTION_RINGTONE_VISBILITY                 			= 644;
	public static final short		OPTION_MINSEARCHITEMS_VISBILITY           			= 645;
	public static final short		OPTION_CODEPAGE_VISBILITY                 			= 646;
	public static final short		OPTION_MOVELETCOUNT_VISBILITY             			= 647;
	public static final short		OPTION_PROXY_VISBILITY                    			= 648;
	public static final short		OPTION_PROXY_SERVER_VISBILITY             			= 649;
	public static final short		OPTION_PROXY_PORT_VISBILITY               			= 650;
	public static final short		OPTION_PROXY_USER_VISBILITY               			= 651;
	public static final short		OPTION_PROXY_PASSWORD_VISBILITY           			= 652;
	public static final short		OPTION_PROXY_DISABLED_VISBILITY           			= 653;
	public static final short		OPTION_SIDE_NAVIGATION_VISBILITY          			= 654;

	public static final short		OPTION_MAINMENU_STYLE_VISBILITY           			= 655;
	public static final short       OPTION_CATEGORY_STYLE_VISBILITY                		= 656;

	/**
	 * Visibility ids 657–661 and 663–664 (encryption passwords, resets, optimize entries) have no
	 * matching option id in this class.
	 */
	public static final short		OPTION_ENCRYPTIONPASSWORD1_VISBILITY      			= 657;
	public static final short		OPTION_ENCRYPTIONPASSWORD2_VISBILITY      			= 658;
	public static final short		OPTION_ENCRYPTIONPASSWORD3_VISBILITY      			= 659;
	public static final short		OPTION_SOFTRESET_VISBILITY                			= 660;
	public static final short		OPTION_HARDRESET_VISBILITY                			= 661;
	public static final short		OPTION_LANGUAGE_VISBILITY                 			= 662;
	public static final short		OPTION_OPTIMIZEDBTS_VISBILITY             			= 663;
	public static final short        OPTION_OPTIMIZEDBMD_VISBILITY                      = 664;
	public static final short		OPTION_SYNCSILENT_VISIBILITY                      	= 665;
	public static final short        OPTION_SYNCSILENTSHOWRESULTS_VISIBILITY     		= 666;
	public static final short		OPTION_SIGNATURE_STROKE_WIDTH_VISIBILITY            = 667;
	public static final short		OPTION_SYNC_QOS_MIN_UPLOADRATE_VISIBILITY			= 668;
	public static final short		OPTION_SYNC_QOS_MIN_DOWNLOADRATE_VISIBILITY			= 669;
	public static final short		OPTION_SYNC_QOS_UPLOADRATE_REGRESSION_VISIBILITY	= 670;
	public static final short		OPTION_SYNC_QOS_MIN_SIGNALLEVEL_VISIBILITY			= 671;

	/**
	 * Values 672–679 are unassigned, so the custom visibility stands apart at 680.
	 */
	public static final short		OPTION_CUSTOM_VISIBILITY                   			= 680;

    /**
     * DELIM and DELIM_CHAR hold the same character, one as a String and one as a char. A change to
     * one must be mirrored in the other for them to stay equal.
     */
    public static final String DELIM = ".";
    public static final char DELIM_CHAR = '.';

    /**
     * The three orientation values are 0–2. ORIENTATION_NONE equals 0, which is also the value
     * Java gives an unset byte field.
     */
    public static final byte ORIENTATION_NONE = 0;
    public static final byte ORIENTATION_HORIZONTAL = 1;
    public static final byte ORIENTATION_VERTICAL = 2;

	/** STYLES **/
	//COLOR
	public static final byte		GRADIENTID_HEADER									= 0;
	/**
	 * Gradient indexes 0–4 run header, body, footer, searchbar, quicklaunch, in the same order as
	 * the GRADIENT_DEFAULT_COLOR pairs below. As bytes, they cannot exceed 127.
	 */
	public static final byte		GRADIENTID_BODY										= 1;
	public static final byte		GRADIENTID_FOOTER									= 2;
	public static final byte		GRADIENTID_SEARCHBAR								= 3;
    public static final byte		GRADIENTID_QUICKLAUNCH								= 4;

    /**
     * Each default gradient has the same start and end value, e.g. header 0xFFAA00 to 0xFFAA00, so
     * a blend between them gives that one value throughout. Every default here uses six hex
     * digits, leaving the top byte of the int zero.
     */
    public static final int		GRADIENT_DEFAULT_COLOR_HEADER_START						= 0xFFAA00;
	public static final int		GRADIENT_DEFAULT_COLOR_HEADER_END						= 0xFFAA00;
	public static final int		GRADIENT_DEFAULT_COLOR_BODY_START						= 0xFFFFFF;
	public static final int		GRADIENT_DEFAULT_COLOR_BODY_END							= 0xFFFFFF;
	public static final int		GRADIENT_DEFAULT_COLOR_FOOTER_START						= 0x000000;
	public static final int		GRADIENT_DEFAULT_COLOR_FOOTER_END						= 0x000000;
	public static final int		GRADIENT_DEFAULT_COLOR_SEARCHBAR_START					= 0xFFFFFF;
	public static final int		GRADIENT_DEFAULT_COLOR_SEARCHBAR_END					= 0xFFFFFF;
    public static final int		GRADIENT_DEFAULT_COLOR_QUICKLAUNCH_START					= 0xFFAA00;
    public static final int		GRADIENT_DEFAULT_COLOR_QUICKLAUNCH_END					= 0xFFAA00;

	/**
	 * This is the only String default apart from the delimiter pair, and it shares its "main menu
	 * title" naming with screen attribute 501.
	 */
	public static final String	DEFAULT_MAIN_MENU_TITLE									= "Movilizer";

	// COLOR ids
	public static final byte		COLORID_BODY_HIGHLIGHT_WARNING						= 0;
	/**
	 * COLORID runs contiguously from 0 to 21. The DEFAULT_COLOR constants below follow this exact
	 * order one to one, so the nth default belongs to COLORID n − 1.
	 */
	public static final byte		COLORID_BODY_HIGHLIGHT_ERROR						= 1;
	public static final byte		COLORID_HEADER_TEXT									= 2;
	public static final byte		COLORID_BODY_STANDARD_TEXT							= 3;
	public static final byte		COLORID_BODY_QUESTION_TEXT							= 4;
	public static final byte		COLORID_BODY_SEPARATOR								= 5;
	public static final byte		COLORID_BODY_SELECT									= 6;
	public static final byte		COLORID_FOOTER_TEXT									= 7;
	public static final byte		COLORID_BODY_EDITTEXT_TEXT							= 8;
	public static final byte		COLORID_BODY_EDITTEXT_SELECTED						= 9;
	public static final byte		COLORID_BODY_EDITTEXT_TEXTMARKER					= 10;
	public static final byte		COLORID_CALENDAR_APPOINTMENT						= 11;
	public static final byte		COLORID_CALENDAR_BORDER								= 12;
	public static final byte		COLORID_BODY_BUTTON									= 13;
	public static final byte		COLORID_BODY_BUTTON_TEXT							= 14;
	public static final byte		COLORID_BODY_SPACER_LINE							= 15;
	public static final byte		COLORID_BODY_SPACER_TEXT							= 16;
	public static final byte		COLORID_GRIDVIEW_MOVELETCOUNT						= 17;
	/**
	 * Even is listed before odd here and in the defaults (0xFFFFFF, then 0xEFEBEF), which reverses
	 * the order of screen attributes 537/538.
	 */
	public static final byte		COLORID_TABLE_ROW_EVEN								= 18;
	public static final byte		COLORID_TABLE_ROW_ODD								= 19;
	/**
	 * Indexes 20 and 21 are the highest, so a new colour index would take 22.
	 */
	public static final byte        COLORID_PDF_BACKGROUND							    = 20;
	public static final byte        COLORID_BODY_EDITTEXT_ERROR							= 21;



	// DEFAULT COLORS
	public static final int 		DEFAULT_COLOR_BODY_HIGHLIGHT_WARNING 				= 0xFFFF00;
	/**
	 * Several defaults repeat a value. 0xFF0000 is used for both the error highlight and edit text
	 * error. 0xD4D4D4 is used for separator, select, text marker, button, spacer line and PDF
	 * background. 0x333333 is used for standard text, edit text, button text and spacer text.
	 */
	public static final int 		DEFAULT_COLOR_BODY_HIGHLIGHT_ERROR 					= 0xFF0000;
	public static final int 		DEFAULT_COLOR_HEADER_TEXT 							= 0x000000;
	public static final int 		DEFAULT_COLOR_BODY_STANDARD_TEXT					= 0x333333;
	public static final int 		DEFAULT_COLOR_BODY_QUESTION_TEXT					= 0x858585;
	public static final int 		DEFAULT_COLOR_BODY_SEPARATOR						= 0xD4D4D4;
	public static final int 		DEFAULT_COLOR_BODY_SELECT 							= 0xD4D4D4;
	/**
	 * The footer text default equals the header and quicklaunch gradient defaults, 0xFFAA00.
	 */
	public static final int 		DEFAULT_COLOR_FOOTER_TEXT							= 0xFFAA00;
	public static final int 		DEFAULT_COLOR_BODY_EDITTEXT_TEXT 					= 0x333333;
	public static final int 		DEFAULT_COLOR_BODY_EDITTEXT_SELECTED 				= 0xFC9200;
	public static final int         DEFAULT_COLOR_BODY_EDITTEXT_TEXTMARKER              = 0xD4D4D4;
	public static final int 		DEFAULT_COLOR_CALENDAR_APPOINTMENT 					= 0xA4DE52;
	public static final int         DEFAULT_COLOR_CALENDAR_BORDER                       = 0x858585;
	public static final int         DEFAULT_COLOR_BODY_BUTTON							= 0xD4D4D4;
	public static final int 		DEFAULT_COLOR_BODY_BUTTON_TEXT						= 0x333333;
	public static final int         DEFAULT_COLOR_BODY_SPACER_LINE                      = 0xD4D4D4;
	public static final int         DEFAULT_COLOR_BODY_SPACER_TEXT                      = 0x333333;
	public static final int 		DEFAULT_COLOR_GRIDVIEW_MOVELETCOUNT 				= 0xDF3D04;
	/**
	 * The even table row default equals the body and searchbar gradient defaults, 0xFFFFFF.
	 */
	public static final int 		DEFAULT_COLOR_TABLE_ROW_EVEN 						= 0xFFFFFF;
	public static final int 		DEFAULT_COLOR_TABLE_ROW_ODD 						= 0xEFEBEF;
	public static final int         DEFAULT_COLOR_PDF_BACKGROUND 						= 0xD4D4D4;
    /**
     * This last default is index 21 in COLORID order and repeats the error highlight value.
     */
    public static final int         DEFAULT_COLOR_BODY_EDITTEXT_ERROR 					= 0xFF0000;



}
