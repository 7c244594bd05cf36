/*
 * Defines the numeric codes of version 8 of the MEL format as public static final constants, with
 * no methods and no state beyond them. Block type codes are bytes numbered without gaps from 0 to
 * 22. Instruction codes are shorts spread from -128 to 0x8f, and the source order does not follow
 * the values, so look a code up by its value rather than by its position. Every field is a
 * compile-time constant, so Java inlines it into each class that reads it, and a changed number
 * only reaches classes that are recompiled against this one.
 */
package com.bridelin.melrunner;

public final class MELConstantsV8 {
	
	/**
	 * The value 8 matches the V8 in the class name; held as a byte, the version can go no higher
	 * than 127.
	 */
	public static final byte MELVERSION = 8;
	
	/**
	 * MEL MOVSCRIPT Block Types
	 */
	public static final byte MEL_BLOCK_UNKNOWN	= 0;
	/**
	 * Block types run in one unbroken sequence grouped by prefix: MEL_FUNCTION is 1, MOVELET
	 * blocks take 2 to 11, QUESTION 12 to 18, RESTRICTION 19 and 20, and VALIDATION 21 and 22,
	 * with UNKNOWN at 0.
	 */
	public static final byte MEL_BLOCK_MEL_FUNCTION = 1;

	/**
	 * The ten MOVELET codes are consecutive, from SYNCDOWNLOAD at 2 to CELLVALUE at 11, so the
	 * EXPR entries sit between the sync and start codes rather than in a block of their own.
	 */
	public static final byte MEL_BLOCK_MOVELET_SYNCDOWNLOAD	= 2;
	public static final byte MEL_BLOCK_MOVELET_NAMEEXPR	= 3;
	public static final byte MEL_BLOCK_MOVELET_ICONEXPR	= 4;
	public static final byte MEL_BLOCK_MOVELET_VISIBLEEXPR	= 5;
	public static final byte MEL_BLOCK_MOVELET_PRIORITYEXPR	= 6;
	public static final byte MEL_BLOCK_MOVELET_SYNCDELETE	= 7;
	public static final byte MEL_BLOCK_MOVELET_CLIENTSTART	= 8;
	public static final byte MEL_BLOCK_MOVELET_MOVELETSTART = 9;
	public static final byte MEL_BLOCK_MOVELET_MASTERDATACHANGE = 10;
	public static final byte MEL_BLOCK_MOVELET_CELLVALUE = 11;

	/**
	 * The QUESTION codes run 12 to 18; ONLEAVEOKPREPARE at 13 comes directly before
	 * ONLEAVEOKPERSIST at 14.
	 */
	public static final byte MEL_BLOCK_QUESTION_ONENTER = 12;
	public static final byte MEL_BLOCK_QUESTION_ONLEAVEOKPREPARE = 13;
	public static final byte MEL_BLOCK_QUESTION_ONLEAVEOKPERSIST = 14;
	public static final byte MEL_BLOCK_QUESTION_ONLEAVEBACK = 15;
	public static final byte MEL_BLOCK_QUESTION_PARAMEXPR = 16;
	public static final byte MEL_BLOCK_QUESTION_ONEXTERNALEVENT = 17;
	public static final byte MEL_BLOCK_QUESTION_ONSCREENVALCHANGE = 18;
	
	/**
	 * In both the RESTRICTION and VALIDATION pairs, CONDITION takes the lower number and
	 * EXPRESSION the next one up: 19 and 20, then 21 and 22.
	 */
	public static final byte MEL_BLOCK_RESTRICTION_CONDITION = 19;
	public static final byte MEL_BLOCK_RESTRICTION_EXPRESSION = 20;

	public static final byte MEL_BLOCK_VALIDATION_CONDITION = 21;
	public static final byte MEL_BLOCK_VALIDATION_EXPRESSION = 22;

	/**
	 * MEL MOVSCRIPT Instruction Arguments Types
	 */
	public static final short MELOP_END	= 			0;
	/**
	 * No two instruction codes in this table share a value, checked across the positive, negative
	 * and hex entries alike. Values 81, 83, 85, 118 and 0x8a are not used by any of them.
	 */
	public static final short MELOP_PARA = 			1;
	public static final short MELOP_CMD_ASSIGNMENT = 	2;
	public static final short MELOP_CMD_ASSIGNMENT_ADD = 3;
	/**
	 * The literal definition codes 6 to 11 cover integer, boolean, string, array, null and float.
	 * DEFINE_BINARY lies outside that run at 18.
	 */
	public static final short MELOP_DEFINE_INTEGER = 	6;
	public static final short MELOP_DEFINE_BOOLEAN = 	7;
	public static final short MELOP_DEFINE_STRING = 	8;
	public static final short MELOP_DEFINE_ARRAY = 		9;
	public static final short MELOP_DEFINE_NULL = 		10;
	public static final short MELOP_DEFINE_FLOAT = 		11;
	/**
	 * The three variable scopes take consecutive codes: temporary 12, global 13, local 14.
	 */
	public static final short MELOP_CMD_IDENTIFIER_VARIABLE_TEMPORARY = 12;
	public static final short MELOP_CMD_IDENTIFIER_VARIABLE_GLOBAL = 13;
	public static final short MELOP_CMD_IDENTIFIER_VARIABLE_LOCAL = 14;
	/**
	 * WHILE at 36 and FOREACHSORTED at 37 are listed ahead of FOREACH at 15, an example of source
	 * order that does not follow value.
	 */
	public static final short MELOP_CMD_WHILE = 36;
	public static final short MELOP_CMD_FOREACHSORTED = 37;
	public static final short MELOP_CMD_FOREACH = 15;
	public static final short MELOP_CMD_IFELSE = 16;
	public static final short MELOP_CMD_CALLFUNCTION = 17;
	public static final short MELOP_DEFINE_BINARY = 18;
	public static final short MELOP_CMD_RETURN = 19;
	/**
	 * SWITCHCASE at 87 and TRY at 104 are control-flow codes numbered far from the other
	 * control-flow codes, which lie between 15 and 19.
	 */
	public static final short MELOP_CMD_SWITCHCASE = 87;
	public static final short MELOP_CMD_TRY = 104;
	
	/**
	 * The expression operators take consecutive codes by family: additive 20 and 21,
	 * multiplicative 22 to 25, AND and OR 26 and 27, equality 28 and 29, NEGATE and NOT 30 and 31,
	 * relational 32 to 35. The bitwise codes listed here fall elsewhere, at 53 to 58.
	 */
	public static final short MELOP_CMD_ADDITIVE_ADDITION = 20;
	public static final short MELOP_CMD_ADDITIVE_SUBTRACT = 21;
	/**
	 * The six bitwise codes run from LSHIFT at 53 to AND at 58, in the order written here.
	 */
	public static final short MELOP_CMD_BITWISE_LSHIFT = 53;
	public static final short MELOP_CMD_BITWISE_RSHIFTSIGNED = 54;
	public static final short MELOP_CMD_BITWISE_RSHIFTUNSIGNED = 55;
	public static final short MELOP_CMD_BITWISE_EXCLUSIVEOR = 56;
	public static final short MELOP_CMD_BITWISE_INCLUSIVEOR = 57;
	public static final short MELOP_CMD_BITWISE_AND = 58;
	public static final short MELOP_CMD_MULTIPLICATIVE_MULTIPLICATION = 22;
	public static final short MELOP_CMD_MULTIPLICATIVE_DIVISION = 23;
	public static final short MELOP_CMD_MULTIPLICATIVE_DIVISION_INT = 24;
	public static final short MELOP_CMD_MULTIPLICATIVE_MODULO = 25;
	public static final short MELOP_CMD_AND			= 26;
	public static final short MELOP_CMD_OR			= 27;
	public static final short MELOP_CMD_EQUALITY_EQUALS = 28;
	public static final short MELOP_CMD_EQUALITY_NOTEQUALS = 29;
	public static final short MELOP_CMD_NEGATE			= 30;
	public static final short MELOP_CMD_NOT			= 31;
	public static final short MELOP_CMD_RELATIONAL_GREATER = 32;
	public static final short MELOP_CMD_RELATIONAL_SMALLER = 33;
	public static final short MELOP_CMD_RELATIONAL_GREATEREQUALS = 34;
	public static final short MELOP_CMD_RELATIONAL_SMALLEREQUALS = 35;
	/**
	 * Procedure codes begin at 38, directly after the control and operator codes, and continue up
	 * through 117 with gaps.
	 */
	public static final short MELOP_CMD_PROCEDURE_SETANSWERDATA  = 38;
	public static final short MELOP_CMD_PROCEDURE_SETANSWERDATACLIENTKEY = 39;
	public static final short MELOP_CMD_PROCEDURE_SETPLACEHOLDER = 40;
	public static final short MELOP_CMD_PROCEDURE_CLEARGLOBALS = 41;
	public static final short MELOP_CMD_PROCEDURE_CLEARLOCALS = 42;
	/**
	 * CLEARTEMPS is written beside CLEARGLOBALS (41) and CLEARLOCALS (42), but its value of 115
	 * puts it near the device procedures.
	 */
	public static final short MELOP_CMD_PROCEDURE_CLEARTEMPS = 115;
	public static final short MELOP_CMD_PROCEDURE_CLEARANSWERVALUES = 43;
	/**
	 * A plain procedure and its CLIENTKEY variant often take adjacent codes, the plain one lower:
	 * SETANSWERDATA 38 and 39, SETANSWERVALUE 44 and 45. ADDANSWERS 46 and ADDANSWER 47 follow the
	 * same plural-then-singular order as ADDANSWERITEMS 48 and ADDANSWERITEM 49.
	 */
	public static final short MELOP_CMD_PROCEDURE_SETANSWERVALUE = 44;
	public static final short MELOP_CMD_PROCEDURE_SETANSWERVALUECLIENTKEY = 45;
	public static final short MELOP_CMD_PROCEDURE_ADDANSWERS = 46;
	public static final short MELOP_CMD_PROCEDURE_ADDANSWER = 47;
	public static final short MELOP_CMD_PROCEDURE_ADDANSWERITEMS = 48;
	public static final short MELOP_CMD_PROCEDURE_ADDANSWERITEM = 49;
	public static final short MELOP_CMD_PROCEDURE_WARNING = 50;
	public static final short MELOP_CMD_PROCEDURE_SETMOVELETFILTER = 51;
	public static final short MELOP_CMD_PROCEDURE_SETLOGINTIMEOUT = 52;
	public static final short MELOP_CMD_PROCEDURE_WRITEPROPERTIES = 60;
	public static final short MELOP_CMD_PROCEDURE_WRITEPROPERTY = 61;
	public static final short MELOP_CMD_PROCEDURE_SET_CUSTOM_PROPERTY = 62;
	/**
	 * SET_CUSTOM_PROPERTY is 62, but its CLIENT_KEY variant is 77, so the adjacency seen in the
	 * answer procedures does not hold here.
	 */
	public static final short MELOP_CMD_PROCEDURE_SET_CUSTOM_PROPERTY_CLIENT_KEY = 77;
	public static final short MELOP_CMD_PROCEDURE_SET_ANSWER_FONT = 66;
	public static final short MELOP_CMD_PROCEDURE_SET_ANCHOR = 67;
	public static final short MELOP_CMD_PROCEDURE_SET_ANSWER_ICON = 68;
	/**
	 * The plain answer-icon procedure is 68 and the BY_CLIENT_KEY variant is 69.
	 */
	public static final short MELOP_CMD_PROCEDURE_SET_ANSWER_ICON_BY_CLIENT_KEY = 69;
	public static final short MELOP_CMD_PROCEDURE_CLOSECONNECTION = 70;
	/**
	 * The stream writes come in pairs, each with an _ENC variant one above it: WRITETOSTREAM 71
	 * and 72, WRITELINETOSTREAM 73 and 74. WRITEBINARYTOSTREAM at 75 has no _ENC partner.
	 */
	public static final short MELOP_CMD_PROCEDURE_WRITETOSTREAM = 71;
	public static final short MELOP_CMD_PROCEDURE_WRITETOSTREAM_ENC = 72;
	public static final short MELOP_CMD_PROCEDURE_WRITELINETOSTREAM = 73;
	public static final short MELOP_CMD_PROCEDURE_WRITELINETOSTREAM_ENC = 74;
	public static final short MELOP_CMD_PROCEDURE_WRITEBINARYTOSTREAM = 75;
	public static final short MELOP_CMD_PROCEDURE_WIPECONNECTIONS = 76;
	public static final short MELOP_CMD_PROCEDURE_WRITECONTAINER = 80;
	public static final short MELOP_CMD_PROCEDURE_READCONTAINER = 82;
	public static final short MELOP_CMD_PROCEDURE_WRITEONLINECONTAINER = 84;
	public static final short MELOP_CMD_PROCEDURE_TRIGGERONLINESYNC = 86;
	/**
	 * Each DISABLE_MENU code equals its ENABLE_MENU code plus 4, and both follow the order SYNC,
	 * OPTIONS, EXIT, INFO. For example, ENABLE_MENU_EXIT is 92 and DISABLE_MENU_EXIT is 96.
	 */
	public static final short MELOP_CMD_PROCEDURE_ENABLE_MENU_SYNC = 90;
	public static final short MELOP_CMD_PROCEDURE_ENABLE_MENU_OPTIONS = 91;
	public static final short MELOP_CMD_PROCEDURE_ENABLE_MENU_EXIT = 92;
	public static final short MELOP_CMD_PROCEDURE_ENABLE_MENU_INFO = 93;
	public static final short MELOP_CMD_PROCEDURE_DISABLE_MENU_SYNC = 94;
	public static final short MELOP_CMD_PROCEDURE_DISABLE_MENU_OPTIONS = 95;
	public static final short MELOP_CMD_PROCEDURE_DISABLE_MENU_EXIT = 96;
	public static final short MELOP_CMD_PROCEDURE_DISABLE_MENU_INFO = 97;
	/**
	 * SET_ENCRYPTION_PW is 98 and its _IDX variant is 99.
	 */
	public static final short MELOP_CMD_PROCEDURE_SET_ENCRYPTION_PW = 98;
	public static final short MELOP_CMD_PROCEDURE_SET_ENCRYPTION_PW_IDX = 99;	
	public static final short MELOP_CMD_PROCEDURE_SHOW_PROGRESS_DIALOG = 111;
	/**
	 * The three highlight codes, 63 to 65, are listed after SHOW_PROGRESS_DIALOG at 111 even
	 * though their values lie between WRITEPROPERTY (61) and SET_ANSWER_FONT (66).
	 */
	public static final short MELOP_CMD_PROCEDURE_HIGHLIGHT_ANSWER = 63;
	public static final short MELOP_CMD_PROCEDURE_HIGHLIGHT_CLEAR = 64;
	public static final short MELOP_CMD_PROCEDURE_HIGHLIGHT_CLEAR_ALL = 65;
	public static final short MELOP_CMD_PROCEDURE_WRITEGLOBALVARIABLE = 100;
	public static final short MELOP_CMD_PROCEDURE_CONNECTNETWORK = 110;
	public static final short MELOP_CMD_PROCEDURE_SLEEP = 59;
	/**
	 * BREAK at 78 and CONTINUE at 79 carry the plain CMD prefix, yet their values sit inside the
	 * procedure range.
	 */
	public static final short MELOP_CMD_BREAK = 78;
	public static final short MELOP_CMD_CONTINUE = 79;
	public static final short MELOP_CMD_PROCEDURE_CLEAR_ANSWERITEMS = 88;
	public static final short MELOP_CMD_PROCEDURE_CLEAR_ANSWERITEMS_BY_CLIENTKEY = 89;
	public static final short MELOP_CMD_PROCEDURE_REMOVE_ANSWER = 101;
	public static final short MELOP_CMD_PROCEDURE_REMOVE_ANSWER_BY_CLIENTKEY = 102;
	public static final short MELOP_CMD_PROCEDURE_TRIGGER_EXTERNAL_EVENT = 103;
	public static final short MELOP_CMD_PROCEDURE_CONSUME_EXTERNAL_EVENT = 108;
	/**
	 * The three debug codes are consecutive, 105 to 107, and are followed by
	 * CONSUME_EXTERNAL_EVENT at 108, which is listed above them.
	 */
	public static final short MELOP_CMD_PROCEDURE_DEBUG_HEAD = 105;
	public static final short MELOP_CMD_PROCEDURE_DEBUG_LINE = 106;
	public static final short MELOP_CMD_PROCEDURE_DEBUG_RETURN = 107;
	
	/**
	 * Most FUNCTION codes are negative, counting down from -1. The array functions take -1 to -6,
	 * and -7 belongs to READBINARYFROMSTREAM further down.
	 */
	public static final short MELOP_CMD_FUNCTION_ADDARRAYS		= -1;
	public static final short MELOP_CMD_FUNCTION_MULTIPLYARRAYS = -2;
	public static final short MELOP_CMD_FUNCTION_CONCATARRAYS	= -3;
	public static final short MELOP_CMD_FUNCTION_PRINTARRAY		= -4;
	public static final short MELOP_CMD_FUNCTION_TRANSFORMARRAY = -5;
	public static final short MELOP_CMD_FUNCTION_MERGEARRAYS	= -6;
	
	public static final short MELOP_CMD_FUNCTION_GETCURRENTTIMEZONEID	= -8;
	public static final short MELOP_CMD_FUNCTION_GETDAYOFWEEK	= -9;
	
	/**
	 * Codes from SUM at -10 to PRINTINT at -50 are each one below the last, except the two entries
	 * written out of order below.
	 */
	public static final short MELOP_CMD_FUNCTION_SUM		= -10;
	public static final short MELOP_CMD_FUNCTION_HASVALUE	= -11;
	public static final short MELOP_CMD_FUNCTION_HASKEY		= -12;
	public static final short MELOP_CMD_FUNCTION_AVG		= -13;
	public static final short MELOP_CMD_FUNCTION_MAX		= -14;
	public static final short MELOP_CMD_FUNCTION_MIN		= -15;
	public static final short MELOP_CMD_FUNCTION_ABS		= -16;
	public static final short MELOP_CMD_FUNCTION_SQRT		= -17;
	public static final short MELOP_CMD_FUNCTION_LENGTH		= -18;
	public static final short MELOP_CMD_FUNCTION_PRE		= -19;
	public static final short MELOP_CMD_FUNCTION_COUNT		= -20;
	public static final short MELOP_CMD_FUNCTION_CONCAT		= -21;
	public static final short MELOP_CMD_FUNCTION_SUBSTRING	= -22;
	public static final short MELOP_CMD_FUNCTION_STRREPLACE	= -23;
	public static final short MELOP_CMD_FUNCTION_INDEXOF	= -24;
	public static final short MELOP_CMD_FUNCTION_TRIM		= -25;
	public static final short MELOP_CMD_FUNCTION_PARSEINT	= -26;
	public static final short MELOP_CMD_FUNCTION_ROUND		= -27;
	public static final short MELOP_CMD_FUNCTION_ISDEFINED	= -28;
	public static final short MELOP_CMD_FUNCTION_CONDITION	= -29;
	public static final short MELOP_CMD_FUNCTION_SYSTEMTIME	= -30;
	public static final short MELOP_CMD_FUNCTION_STARTSWITH	= -31;
	public static final short MELOP_CMD_FUNCTION_ENDSWITH	 = -32;
	public static final short MELOP_CMD_FUNCTION_DEFAULT	= -33;
	public static final short MELOP_CMD_FUNCTION_STREQUALS  = -34;
	public static final short MELOP_CMD_FUNCTION_STREQUALSIGNORECASE  = -35;
	public static final short MELOP_CMD_FUNCTION_STRTOKENSIMPLE  = -36;
	public static final short MELOP_CMD_FUNCTION_STRTOKENARRAY  = -37;
	public static final short MELOP_CMD_FUNCTION_SHA1  = -38;
	public static final short MELOP_CMD_FUNCTION_MD5 = -39;
	public static final short MELOP_CMD_FUNCTION_SHA512  = -40;
	public static final short MELOP_CMD_FUNCTION_STRISBLANK  = -41;
	public static final short MELOP_CMD_FUNCTION_REMOVELEADINGZEROS  = -42;
	/**
	 * APPENDTOSTRING is written between -42 and -43, but its value is -69.
	 */
	public static final short MELOP_CMD_FUNCTION_APPENDTOSTRING = -69;
	public static final short MELOP_CMD_FUNCTION_NUMBERFORMAT  = -43;
	/**
	 * The thousand-separator variant of NUMBERFORMAT is -68, not next to NUMBERFORMAT's own value
	 * of -43.
	 */
	public static final short MELOP_CMD_FUNCTION_NUMBERFORMAT_THOUSAND_SEP  = -68;
	public static final short MELOP_CMD_FUNCTION_CURRENTCIPHER_ENCRYPT = -44;
	public static final short MELOP_CMD_FUNCTION_CURRENTCIPHER_DECRYPT = -45;
	public static final short MELOP_CMD_FUNCTION_TIMESTAMPTODATE = -46;
	public static final short MELOP_CMD_FUNCTION_DATETOTIMESTAMP = -47;
	public static final short MELOP_CMD_FUNCTION_TIMESTAMPTODATETIME = -48;
	public static final short MELOP_CMD_FUNCTION_TIMESTAMPTOTIME = -49;
	public static final short MELOP_CMD_FUNCTION_PRINTINT = -50;
	
	public static final short MELOP_CMD_FUNCTION_DATACONCAT = -78;
	public static final short MELOP_CMD_FUNCTION_DATARANGE = -79;
	
	public static final short MELOP_CMD_FUNCTION_DATAFINDBYTE = -93;
	public static final short MELOP_CMD_FUNCTION_DATALENGTH = -94;
	
	/**
	 * The cast codes mirror each other. Types cast to data take -117, -118 and -119 for string,
	 * long and int, then -122 and -123 for short and byte, with -120 and -121 given to RANDOM and
	 * ISNETWORKCONNECTED. Casts back from data run -124 to -128 in the same type order.
	 */
	public static final short MELOP_CMD_FUNCTION_CASTSTRINGTODATA = -117;
	public static final short MELOP_CMD_FUNCTION_CASTLONGTODATA   = -118;
	public static final short MELOP_CMD_FUNCTION_CASTINTTODATA    = -119;
	public static final short MELOP_CMD_FUNCTION_CASTSHORTTODATA  = -122;
	public static final short MELOP_CMD_FUNCTION_CASTBYTETODATA   = -123;
	public static final short MELOP_CMD_FUNCTION_CASTDATATOSTRING = -124;
	public static final short MELOP_CMD_FUNCTION_CASTDATATOLONG   = -125;
	public static final short MELOP_CMD_FUNCTION_CASTDATATOINT    = -126;
	public static final short MELOP_CMD_FUNCTION_CASTDATATOSHORT  = -127;
	/**
	 * At -128 this is the lowest code in the table and equals Byte.MIN_VALUE. All the negative
	 * codes fall within the range of a signed byte.
	 */
	public static final short MELOP_CMD_FUNCTION_CASTDATATOBYTE   = -128;

	public static final short MELOP_CMD_FUNCTION_OPENCONNECTION	= -51;
	public static final short MELOP_CMD_FUNCTION_OPENCONNECTION_PARAMS	= -52;
	/**
	 * For reading, the _ENC variant sits two below its plain form: READALLFROMSTREAM -53 and -55,
	 * READLINEFROMSTREAM -54 and -56.
	 */
	public static final short MELOP_CMD_FUNCTION_READALLFROMSTREAM	= -53;
	public static final short MELOP_CMD_FUNCTION_READLINEFROMSTREAM	= -54;
	public static final short MELOP_CMD_FUNCTION_READALLFROMSTREAM_ENC	= -55;
	public static final short MELOP_CMD_FUNCTION_READLINEFROMSTREAM_ENC	= -56;
	public static final short MELOP_CMD_FUNCTION_READBINARYFROMSTREAM	= -7;
	public static final short MELOP_CMD_FUNCTION_READALLBINARYFROMSTREAM	= -92;
	public static final short MELOP_CMD_FUNCTION_AVAILABLE = -96;
	public static final short MELOP_CMD_FUNCTION_DISCOVER = -57;
	public static final short MELOP_CMD_FUNCTION_ISCONNECTIONOPEN = -58;
	public static final short MELOP_CMD_FUNCTION_ISLOGINACTIVE = -59;
	public static final short MELOP_CMD_FUNCTION_GETUSERID = -60;
	public static final short MELOP_CMD_FUNCTION_GETDEVICEINSTALLID = -61;
	public static final short MELOP_CMD_FUNCTION_ISDIRECTORY = -62;
	public static final short MELOP_CMD_FUNCTION_READPROPERTIES	= -63;
	public static final short MELOP_CMD_FUNCTION_READPROPERTY = -64;
	public static final short MELOP_CMD_FUNCTION_GETCLIENTTYPE = -65;
	public static final short MELOP_CMD_FUNCTION_GETPENDINGREPLYNUMBER = -66;
	public static final short MELOP_CMD_FUNCTION_GETPENDINGCONTAINERNUMBER = -67;
	/**
	 * Each NEW code is one above its OLD partner. For example, GETANSWERVALUEBYCLIENTKEY is -70
	 * for NEW and -71 for OLD, and GETQUESTIONKEY is -90 and -91.
	 */
	public static final short MELOP_CMD_FUNCTION_GETANSWERVALUEBYCLIENTKEYNEW = -70;
	public static final short MELOP_CMD_FUNCTION_GETANSWERVALUEBYCLIENTKEYOLD = -71;
	public static final short MELOP_CMD_FUNCTION_ISANSWERSELECTEDBYCLIENTKEYNEW = -72;
	public static final short MELOP_CMD_FUNCTION_ISANSWERSELECTEDBYCLIENTKEYOLD = -73;
	public static final short MELOP_CMD_FUNCTION_GETANSWERDATABYCLIENTKEYNEW = -74;
	public static final short MELOP_CMD_FUNCTION_GETANSWERDATABYCLIENTKEYOLD = -75;
	public static final short MELOP_CMD_FUNCTION_GETANSWERDATANEW = -76;
	public static final short MELOP_CMD_FUNCTION_GETANSWERDATAOLD = -77;
	public static final short MELOP_CMD_FUNCTION_GETQUESTIONCLIENTKEYNEW = -80;
	public static final short MELOP_CMD_FUNCTION_GETQUESTIONCLIENTKEYOLD = -81;
	public static final short MELOP_CMD_FUNCTION_ISANSWERSELECTEDNEW = -82;
	public static final short MELOP_CMD_FUNCTION_ISANSWERSELECTEDOLD = -83;
	/**
	 * ISPARAMETERVALUE at -84 and GETPARAMETERVALUE at -85 have no NEW and OLD forms; they sit
	 * between the answer-selected and question-value pairs.
	 */
	public static final short MELOP_CMD_FUNCTION_ISPARAMETERVALUE = -84;
	public static final short MELOP_CMD_FUNCTION_GETPARAMETERVALUE = -85;
	public static final short MELOP_CMD_FUNCTION_GETQUESTIONVALUENEW = -86;
	public static final short MELOP_CMD_FUNCTION_GETQUESTIONVALUEOLD = -87;
	public static final short MELOP_CMD_FUNCTION_GETANSWERVALUENEW = -88;
	public static final short MELOP_CMD_FUNCTION_GETANSWERVALUEOLD = -89;
	public static final short MELOP_CMD_FUNCTION_GETQUESTIONKEYNEW = -90;
	public static final short MELOP_CMD_FUNCTION_GETQUESTIONKEYOLD = -91;
	/**
	 * The container and master-data functions run from -100 to -106.
	 */
	public static final short MELOP_CMD_FUNCTION_READONLINECONTAINER = -100;
	public static final short MELOP_CMD_FUNCTION_READCONTAINER = -101;
	public static final short MELOP_CMD_FUNCTION_LISTCONTAINERS = -102;
	public static final short MELOP_CMD_FUNCTION_LISTMASTERDATA	= -103;
	public static final short MELOP_CMD_FUNCTION_GETMASTERDATA = -104;
	public static final short MELOP_CMD_FUNCTION_COUNTMASTERDATA = -105;
	public static final short MELOP_CMD_FUNCTION_QUERYMASTERDATA = -106;
	/**
	 * A FUNCTION prefix does not mean a negative value. LISTDOCUMENT 124, GETDOCUMENT 125,
	 * IMAGE_RESIZE 126, IMAGE2BITENCODED 127, PARSENUMERIC 109 and GETCOMPLEXUIMODE 112 are all
	 * positive.
	 */
	public static final short MELOP_CMD_FUNCTION_LISTDOCUMENT	= 124;
	public static final short MELOP_CMD_FUNCTION_GETDOCUMENT	= 125;
	public static final short MELOP_CMD_FUNCTION_READGLOBALVARIABLE = -110;
	public static final short MELOP_CMD_FUNCTION_READGLOBALVARIABLEWITHNAMESPACE = -111;
	public static final short MELOP_CMD_FUNCTION_GETENCRYPTIONPASSINDEX = -112;
	public static final short MELOP_CMD_FUNCTION_GETICONDATAFROMID = -113;
	public static final short MELOP_CMD_FUNCTION_GETSCREENWIDTH = -115;
	public static final short MELOP_CMD_FUNCTION_GETSCREENHEIGHT = -116;
	public static final short MELOP_CMD_FUNCTION_GETPREFERREDICONWIDTH = -107;
	public static final short MELOP_CMD_FUNCTION_GETPREFERREDICONHEIGHT = -108;
	/**
	 * RANDOM (-120) and ISNETWORKCONNECTED (-121) fill the two values the cast codes skip.
	 */
	public static final short MELOP_CMD_FUNCTION_RANDOM = -120;
	public static final short MELOP_CMD_FUNCTION_ISNETWORKCONNECTED = -121;
	public static final short MELOP_CMD_FUNCTION_GETLASTSYNC = -109;
	public static final short MELOP_CMD_FUNCTION_PARSEARRAY = -97;
	public static final short MELOP_CMD_FUNCTION_IMAGE2PCX			= -98;
	public static final short MELOP_CMD_FUNCTION_IMAGEMERGESIGNATURES = -99;
	public static final short MELOP_CMD_FUNCTION_PERMUTATE = -114;
	public static final short MELOP_CMD_FUNCTION_GENERATE_BARCODE = -95;
	public static final short MELOP_CMD_FUNCTION_IMAGE_RESIZE = 126;
	public static final short MELOP_CMD_FUNCTION_IMAGE2BITENCODED = 127;
	public static final short MELOP_CMD_FUNCTION_PARSENUMERIC = 109;
	public static final short MELOP_CMD_FUNCTION_GETCOMPLEXUIMODE = 112;
	/**
	 * The condition-engine codes run from 119 to 123. The one FUNCTION among them, the run code,
	 * takes 122, between the load procedures (120, 121) and the clear procedure (123).
	 */
	public static final short MELOP_CMD_PROCEDURE_SAP_CONDITIONENGINEINITPROC =119;
 	public static final short MELOP_CMD_PROCEDURE_SAP_CONDITIONENGINELOADDOC =120;
	public static final short MELOP_CMD_PROCEDURE_SAP_CONDITIONENGINELOAD  	= 121;
	public static final short MELOP_CMD_FUNCTION_SAP_CONDITIONENGINERUN = 122;
	public static final short MELOP_CMD_PROCEDURE_SAP_CONDITIONENGINECLEARPROC = 123;
	/**
	 * The device-level procedures take 113, 114, 116 and 117. The 115 between them is CLEARTEMPS.
	 */
	public static final short MELOP_CMD_PROCEDURE_UNZIP_ARCHIVE = 113;
	public static final short MELOP_CMD_PROCEDURE_DEPLOY_WEBAPP = 114;
	public static final short MELOP_CMD_PROCEDURE_RESTART_DEVICE = 116;
	public static final short MELOP_CMD_PROCEDURE_STOP_MOVILIZER = 117;
	/**
	 * Written in hex, these are 4 and 5, the only values below 6 that no other instruction code
	 * uses. BACKUP takes the lower number.
	 */
	public static final short MELOP_CMD_PROCEDURE_BACKUP_TSDB = 0x4;
	public static final short MELOP_CMD_PROCEDURE_RESTORE_TSDB = 0x5;
	/**
	 * From 0x80 (128) upward, the values exceed Byte.MAX_VALUE, so only the short type can hold
	 * them. TRIGGERONLINESYNC itself is 86, its _TIMEOUT form is 0x80, and its _TIMEOUT_READ form
	 * is 0x86.
	 */
	public static final short MELOP_CMD_PROCEDURE_TRIGGERONLINESYNC_TIMEOUT = 0x80;
	/**
	 * These suffixed forms are positive, unlike the base functions: LISTMASTERDATA is -103 and its
	 * A19 form 0x81; COUNTMASTERDATA is -105 and its A15 form 0x82.
	 */
	public static final short MELOP_CMD_FUNCTION_LISTMASTERDATA_A19	= 0x81;
	public static final short MELOP_CMD_FUNCTION_COUNTMASTERDATA_A15 = 0x82;
	/**
	 * The three GPS codes are consecutive, 0x83 to 0x85.
	 */
	public static final short MELOP_CMD_FUNCTION_GPS_START_CAPTURING = 0x83;
	public static final short MELOP_CMD_FUNCTION_GPS_STOP_CAPTURING = 0x84;
	public static final short MELOP_CMD_FUNCTION_GPS_FETCH_DATA = 0x85;
	public static final short MELOP_CMD_PROCEDURE_TRIGGERONLINESYNC_TIMEOUT_READ = 0x86;
	/**
	 * The SETFOCUS codes run 0x87 to 0x89. REMOVETABLEROW follows at 0x8b, so 0x8a is left unused.
	 */
	public static final short MELOP_CMD_PROCEDURE_SETFOCUS = 0x87;
	public static final short MELOP_CMD_PROCEDURE_SETFOCUS_SEARCH = 0x88;
	public static final short MELOP_CMD_PROCEDURE_SETFOCUS_SEARCH_BYANSWER = 0x89;
	public static final short MELOP_CMD_PROCEDURE_REMOVETABLEROW = 0x8b;
	/**
	 * The cache-clearing codes put locals (0x8c) before globals (0x8d), the same order CLEARLOCALS
	 * and CLEARGLOBALS use at the low end but with locals first here.
	 */
	public static final short MELOP_CMD_PROCEDURE_CLEAR_LOCALS_CACHE = 0x8c;
	public static final short MELOP_CMD_PROCEDURE_CLEAR_GLOBALS_CACHE = 0x8d;
	/**
	 * BACKUP_MDDB at 0x8e and RESTORE_MDDB at 0x8f follow the TSDB pattern of backup first,
	 * restore one above. At 143, RESTORE_MDDB is the highest code in the table.
	 */
	public static final short MELOP_CMD_PROCEDURE_BACKUP_MDDB =0x8e;
	public static final short MELOP_CMD_PROCEDURE_RESTORE_MDDB =0x8f;
}
