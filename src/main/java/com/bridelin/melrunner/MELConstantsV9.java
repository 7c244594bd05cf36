/*
 * Defines the numeric codes of version 9 of a format named MEL: a one-byte version tag, one-byte
 * block kinds, and two-byte operation codes. The class has no methods and no mutable state, only
 * public static final primitives, so it serves as a shared lookup table for any code that reads or
 * writes this format. Block kinds run from 0x00 to 0x17 with no gaps. Operation codes lie in two
 * bands: small positive values up to 0x00ae, and values from 0xff80 up that are cast to short and
 * so become negative. Every field is a compile-time constant, so each one can be used directly as
 * a case label in a Java switch.
 */
package com.bridelin.melrunner;

/**
 * Declared final so it cannot be subclassed. All members are static, so callers refer to them
 * through the class name, for example MELConstantsV9.MELOP_END.
 */
public final class MELConstantsV9{
	/**
	 * Version tag for this table, stored as a byte like the block kinds. Its value 9 matches the
	 * V9 suffix of the class name.
	 */
	public static final byte MELVERSION = 9;

	/**
	 * Block kinds are bytes numbered 0x00 through 0x17, which is 24 values in a row. 0x00 is the
	 * UNKNOWN kind, so a new kind would take 0x18. Java bytes are signed, so any value above 0x7f
	 * would need a (byte) cast, the same way the short codes further down need (short).
	 */
	public static final byte MEL_BLOCK_UNKNOWN = 0x00;
    public static final byte MEL_BLOCK_MEL_FUNCTION = 0x01;
    public static final byte MEL_BLOCK_MOVELET_SYNCDOWNLOAD = 0x02;
    public static final byte MEL_BLOCK_MOVELET_NAMEEXPR = 0x03;
    public static final byte MEL_BLOCK_MOVELET_ICONEXPR = 0x04;
    public static final byte MEL_BLOCK_MOVELET_VISIBLEEXPR = 0x05;
    public static final byte MEL_BLOCK_MOVELET_PRIORITYEXPR = 0x06;
    public static final byte MEL_BLOCK_MOVELET_SYNCDELETE = 0x07;
    public static final byte MEL_BLOCK_MOVELET_CLIENTSTART = 0x08;
    public static final byte MEL_BLOCK_MOVELET_MOVELETSTART = 0x09;
    public static final byte MEL_BLOCK_MOVELET_MASTERDATACHANGE = 0x0a;
    public static final byte MEL_BLOCK_MOVELET_CELLVALUE = 0x0b;
    /**
     * The QUESTION kinds take 0x0c to 0x12. They sit directly after the MOVELET kinds, which end
     * at CELLVALUE 0x0b.
     */
    public static final byte MEL_BLOCK_QUESTION_ONENTER = 0x0c;
    public static final byte MEL_BLOCK_QUESTION_ONLEAVEOKPREPARE = 0x0d;
    public static final byte MEL_BLOCK_QUESTION_ONLEAVEOKPERSIST = 0x0e;
    public static final byte MEL_BLOCK_QUESTION_ONLEAVEBACK = 0x0f;
    public static final byte MEL_BLOCK_QUESTION_PARAMEXPR = 0x10;
    public static final byte MEL_BLOCK_QUESTION_ONEXTERNALEVENT = 0x11;
    public static final byte MEL_BLOCK_QUESTION_ONSCREENVALCHANGE = 0x12;
    /**
     * The RESTRICTION and VALIDATION kinds each come as a CONDITION/EXPRESSION pair. For example,
     * RESTRICTION uses 0x13 and 0x14.
     */
    public static final byte MEL_BLOCK_RESTRICTION_CONDITION = 0x13;
    public static final byte MEL_BLOCK_RESTRICTION_EXPRESSION = 0x14;
    public static final byte MEL_BLOCK_VALIDATION_CONDITION = 0x15;
    public static final byte MEL_BLOCK_VALIDATION_EXPRESSION = 0x16;
    /**
     * Placed at 0x17, after the validation kinds, not beside the other MOVELET kinds at 0x02 to
     * 0x0b. Numeric order therefore does not follow the name prefixes.
     */
    public static final byte MEL_BLOCK_MOVELET_DOCUMENTCHANGE = 0x17;

    /**
     * Operation codes are shorts. END is 0x00, then PARA and the two assignment codes take 0x01 to
     * 0x03. The DEFINE codes start at 0x06 because 0x04 and 0x05 belong to the TSDB backup and
     * restore procedures declared near the end of the class.
     */
    public static final short MELOP_END = 0x00;
    public static final short MELOP_PARA = 0x01;
    public static final short MELOP_CMD_ASSIGNMENT = 0x02;
    public static final short MELOP_CMD_ASSIGNMENT_ADD = 0x03;
    public static final short MELOP_DEFINE_INTEGER = 0x06;
    public static final short MELOP_DEFINE_BOOLEAN = 0x07;
    public static final short MELOP_DEFINE_STRING = 0x08;
    public static final short MELOP_DEFINE_ARRAY = 0x09;
    public static final short MELOP_DEFINE_NULL = 0x0a;
    public static final short MELOP_DEFINE_FLOAT = 0x0b;
    /**
     * The three variable scopes, TEMPORARY, GLOBAL and LOCAL, use the consecutive codes 0x0c, 0x0d
     * and 0x0e.
     */
    public static final short MELOP_CMD_IDENTIFIER_VARIABLE_TEMPORARY = 0x0c;
    public static final short MELOP_CMD_IDENTIFIER_VARIABLE_GLOBAL = 0x0d;
    public static final short MELOP_CMD_IDENTIFIER_VARIABLE_LOCAL = 0x0e;
    /**
     * WHILE (0x24) and FOREACHSORTED (0x25) follow the relational codes numerically, while FOREACH
     * (0x0f) is listed just below them. Declaration order in this class does not match numeric
     * order, so always check the value before reusing one.
     */
    public static final short MELOP_CMD_WHILE = 0x24;
    public static final short MELOP_CMD_FOREACHSORTED = 0x25;
    public static final short MELOP_CMD_FOREACH = 0x0f;
    public static final short MELOP_CMD_IFELSE = 0x10;
    public static final short MELOP_CMD_CALLFUNCTION = 0x11;
    /**
     * DEFINE_BINARY is 0x12. It sits among the control commands, away from the other DEFINE codes
     * at 0x06 to 0x0b.
     */
    public static final short MELOP_DEFINE_BINARY = 0x12;
    public static final short MELOP_CMD_RETURN = 0x13;
    /**
     * The short cast only matters for literals above 0x7fff. For 0x57 it changes nothing, and the
     * value stays 87.
     */
    public static final short MELOP_CMD_SWITCHCASE = (short)0x57;
    public static final short MELOP_CMD_TRY = 0x68;
    public static final short MELOP_CMD_ADDITIVE_ADDITION = 0x14;
    public static final short MELOP_CMD_ADDITIVE_SUBTRACT = 0x15;
    /**
     * The six bitwise operations take the consecutive codes 0x35 to 0x3a. They are listed next to
     * the additive codes 0x14 and 0x15 but are numbered well above them.
     */
    public static final short MELOP_CMD_BITWISE_LSHIFT          = 0x35;
    public static final short MELOP_CMD_BITWISE_RSHIFTSIGNED    = 0x36;
    public static final short MELOP_CMD_BITWISE_RSHIFTUNSIGNED  = 0x37;
    public static final short MELOP_CMD_BITWISE_EXCLUSIVEOR     = 0x38;
    public static final short MELOP_CMD_BITWISE_INCLUSIVEOR     = 0x39;
    public static final short MELOP_CMD_BITWISE_AND             = 0x3a;
    /**
     * Division has two separate codes: DIVISION at 0x17 and DIVISION_INT at 0x18. MODULO follows
     * at 0x19.
     */
    public static final short MELOP_CMD_MULTIPLICATIVE_MULTIPLICATION = 0x16;
    public static final short MELOP_CMD_MULTIPLICATIVE_DIVISION = 0x17;
    public static final short MELOP_CMD_MULTIPLICATIVE_DIVISION_INT = 0x18;
    public static final short MELOP_CMD_MULTIPLICATIVE_MODULO = 0x19;
    public static final short MELOP_CMD_AND = 0x1a;
    public static final short MELOP_CMD_OR = 0x1b;
    public static final short MELOP_CMD_EQUALITY_EQUALS = 0x1c;
    public static final short MELOP_CMD_EQUALITY_NOTEQUALS = 0x1d;
    public static final short MELOP_CMD_NEGATE = 0x1e;
    public static final short MELOP_CMD_NOT = 0x1f;
    public static final short MELOP_CMD_RELATIONAL_GREATER = 0x20;
    public static final short MELOP_CMD_RELATIONAL_SMALLER = 0x21;
    public static final short MELOP_CMD_RELATIONAL_GREATEREQUALS = 0x22;
    public static final short MELOP_CMD_RELATIONAL_SMALLEREQUALS = 0x23;
    /**
     * The procedure codes from SETANSWERDATA to SETLOGINTIMEOUT form a run from 0x26 to 0x34.
     * CLEARTEMPS is the exception: it is listed inside this run but numbered 0x73.
     */
    public static final short MELOP_CMD_PROCEDURE_SETANSWERDATA = 0x26;
    public static final short MELOP_CMD_PROCEDURE_SETANSWERDATACLIENTKEY = 0x27;
    public static final short MELOP_CMD_PROCEDURE_SETPLACEHOLDER = 0x28;
    public static final short MELOP_CMD_PROCEDURE_CLEARGLOBALS = 0x29;
    public static final short MELOP_CMD_PROCEDURE_CLEARLOCALS = 0x2a;
    /**
     * CLEARTEMPS is 0x73, far from CLEARGLOBALS (0x29) and CLEARLOCALS (0x2a), even though the
     * three are declared together.
     */
    public static final short MELOP_CMD_PROCEDURE_CLEARTEMPS = 0x73;
    public static final short MELOP_CMD_PROCEDURE_CLEARANSWERVALUES = 0x2b;
    public static final short MELOP_CMD_PROCEDURE_SETANSWERVALUE = 0x2c;
    public static final short MELOP_CMD_PROCEDURE_SETANSWERVALUECLIENTKEY = 0x2d;
    public static final short MELOP_CMD_PROCEDURE_ADDANSWERS = 0x2e;
    public static final short MELOP_CMD_PROCEDURE_ADDANSWER = 0x2f;
    public static final short MELOP_CMD_PROCEDURE_ADDANSWERITEMS = 0x30;
    public static final short MELOP_CMD_PROCEDURE_ADDANSWERITEM = 0x31;
    public static final short MELOP_CMD_PROCEDURE_WARNING = 0x32;
    public static final short MELOP_CMD_PROCEDURE_SETMOVELETFILTER = 0x33;
    public static final short MELOP_CMD_PROCEDURE_SETLOGINTIMEOUT = 0x34;
    public static final short MELOP_CMD_PROCEDURE_WRITEPROPERTIES = 0x3c;
    public static final short MELOP_CMD_PROCEDURE_WRITEPROPERTY = 0x3d;
    public static final short MELOP_CMD_PROCEDURE_SET_CUSTOM_PROPERTY = 0x3e;
    /**
     * The client-key variant of SET_CUSTOM_PROPERTY is 0x4d, not the next value after 0x3e. That
     * places it just before BREAK (0x4e).
     */
    public static final short MELOP_CMD_PROCEDURE_SET_CUSTOM_PROPERTY_CLIENT_KEY = 0x4d;

    /**
     * The answer font, anchor and icon procedures take 0x42 to 0x45. They follow the highlight
     * codes 0x3f to 0x41.
     */
    public static final short MELOP_CMD_PROCEDURE_SET_ANSWER_FONT = 0x42;
    public static final short MELOP_CMD_PROCEDURE_SET_ANCHOR = 0x43;
    public static final short MELOP_CMD_PROCEDURE_SET_ANSWER_ICON = 0x44;
    public static final short MELOP_CMD_PROCEDURE_SET_ANSWER_ICON_BY_CLIENT_KEY = 0x45;

    /**
     * The connection and stream-writing procedures take 0x46 to 0x4c. Each encrypted variant is
     * one above its plain form: WRITETOSTREAM is 0x47 and its _ENC form is 0x48; WRITELINETOSTREAM
     * is 0x49 and its _ENC form is 0x4a.
     */
    public static final short MELOP_CMD_PROCEDURE_CLOSECONNECTION = 0x46;
    public static final short MELOP_CMD_PROCEDURE_WRITETOSTREAM = 0x47;
    public static final short MELOP_CMD_PROCEDURE_WRITETOSTREAM_ENC = 0x48;  // write to encrypted streams
    public static final short MELOP_CMD_PROCEDURE_WRITELINETOSTREAM = 0x49;
    public static final short MELOP_CMD_PROCEDURE_WRITELINETOSTREAM_ENC = 0x4a;  // write to encrypted streams
    public static final short MELOP_CMD_PROCEDURE_WRITEBINARYTOSTREAM = 0x4b;
    public static final short MELOP_CMD_PROCEDURE_WIPECONNECTIONS = 0x4c;

    /**
     * These four container and sync procedures use only even values: 0x50, 0x52, 0x54 and 0x56.
     */
    public static final short MELOP_CMD_PROCEDURE_WRITECONTAINER = 0x50;
    public static final short MELOP_CMD_PROCEDURE_READCONTAINER = 0x52;
    public static final short MELOP_CMD_PROCEDURE_WRITEONLINECONTAINER = 0x54;
    public static final short MELOP_CMD_PROCEDURE_TRIGGERONLINESYNC = 0x56;

    /**
     * The menu toggles come in matching halves. Each DISABLE code is its ENABLE code plus 4. For
     * example, ENABLE_MENU_SYNC is 0x5a and DISABLE_MENU_SYNC is 0x5e; ENABLE_MENU_INFO is 0x5d
     * and DISABLE_MENU_INFO is 0x61.
     */
    public static final short MELOP_CMD_PROCEDURE_ENABLE_MENU_SYNC = 0x5a;
    public static final short MELOP_CMD_PROCEDURE_ENABLE_MENU_OPTIONS = 0x5b;
    public static final short MELOP_CMD_PROCEDURE_ENABLE_MENU_EXIT = 0x5c;
    public static final short MELOP_CMD_PROCEDURE_ENABLE_MENU_INFO = 0x5d;
    public static final short MELOP_CMD_PROCEDURE_DISABLE_MENU_SYNC = 0x5e;
    public static final short MELOP_CMD_PROCEDURE_DISABLE_MENU_OPTIONS = 0x5f;
    public static final short MELOP_CMD_PROCEDURE_DISABLE_MENU_EXIT = 0x60;
    public static final short MELOP_CMD_PROCEDURE_DISABLE_MENU_INFO = 0x61;

    /**
     * The two encryption-password procedures take 0x62 and 0x63. The _IDX form is the next value
     * after the plain form.
     */
    public static final short MELOP_CMD_PROCEDURE_SET_ENCRYPTION_PW = 0x62;
    public static final short MELOP_CMD_PROCEDURE_SET_ENCRYPTION_PW_IDX = 0x63;

    public static final short MELOP_CMD_PROCEDURE_SHOW_PROGRESS_DIALOG = 0x6f;

    /**
     * The highlight codes 0x3f to 0x41 fill the space between SET_CUSTOM_PROPERTY (0x3e) and
     * SET_ANSWER_FONT (0x42).
     */
    public static final short MELOP_CMD_PROCEDURE_HIGHLIGHT_ANSWER = 0x3f;
    public static final short MELOP_CMD_PROCEDURE_HIGHLIGHT_CLEAR = 0x40;
    public static final short MELOP_CMD_PROCEDURE_HIGHLIGHT_CLEAR_ALL = 0x41;

    public static final short MELOP_CMD_PROCEDURE_WRITEGLOBALVARIABLE = 0x64;
    public static final short MELOP_CMD_PROCEDURE_CONNECTNETWORK = 0x6e;
	
	/**
	 * SLEEP is 0x3b. It sits between bitwise AND (0x3a) and WRITEPROPERTIES (0x3c).
	 */
	public static final short MELOP_CMD_PROCEDURE_SLEEP = 0x3b;
	
	/**
	 * BREAK and CONTINUE take 0x4e and 0x4f, directly after SET_CUSTOM_PROPERTY_CLIENT_KEY (0x4d).
	 */
	public static final short MELOP_CMD_BREAK = 0x4e;
	public static final short MELOP_CMD_CONTINUE = 0x4f;
	
	/**
	 * The two clear-answer-items procedures take 0x58 and 0x59, between SWITCHCASE (0x57) and the
	 * first menu code (0x5a).
	 */
	public static final short MELOP_CMD_PROCEDURE_CLEAR_ANSWERITEMS = (short) 0x58;
	public static final short MELOP_CMD_PROCEDURE_CLEAR_ANSWERITEMS_BY_CLIENTKEY = (short) 0x59;

	/**
	 * REMOVE_ANSWER, its client-key form and TRIGGER_EXTERNAL_EVENT take 0x65 to 0x67. TRY follows
	 * at 0x68. CONSUME_EXTERNAL_EVENT is not next to them: it is at 0x6c, after the debug codes.
	 */
	public static final short MELOP_CMD_PROCEDURE_REMOVE_ANSWER = (short) 0x65;
	public static final short MELOP_CMD_PROCEDURE_REMOVE_ANSWER_BY_CLIENTKEY = (short) 0x66;
	public static final short MELOP_CMD_PROCEDURE_TRIGGER_EXTERNAL_EVENT = (short) 0x67;
	public static final short MELOP_CMD_PROCEDURE_CONSUME_EXTERNAL_EVENT = (short) 0x6c;


	/**
	 * The three debug procedures take the consecutive codes 0x69, 0x6a and 0x6b.
	 */
	public static final short MELOP_CMD_PROCEDURE_DEBUG_HEAD = (short) 0x69;
	public static final short MELOP_CMD_PROCEDURE_DEBUG_LINE = (short) 0x6a;
	public static final short MELOP_CMD_PROCEDURE_DEBUG_RETURN = (short) 0x6b;

    /**
     * From here on, codes are written as hex above 0x7fff and cast to short, which wraps them to
     * negative values. So (short)0xffff is -1, (short)0xfffe is -2, and the values keep counting
     * down. Without the cast, the int literal 65535 would not fit in a short and the line would
     * not compile.
     */
    public static final short MELOP_CMD_FUNCTION_ADDARRAYS = (short)0xffff;
    public static final short MELOP_CMD_FUNCTION_MULTIPLYARRAYS = (short)0xfffe;
    public static final short MELOP_CMD_FUNCTION_CONCATARRAYS = (short)0xfffd;
    public static final short MELOP_CMD_FUNCTION_PRINTARRAY = (short)0xfffc;
    public static final short MELOP_CMD_FUNCTION_TRANSFORMARRAY = (short)0xfffb;
    public static final short MELOP_CMD_FUNCTION_MERGEARRAYS = (short)0xfffa;
    /**
     * GETCURRENTTIMEZONEID is 0xfff8, which is -8. The value in between, 0xfff9 (-7), belongs to
     * READBINARYFROMSTREAM, which is declared with the stream functions.
     */
    public static final short MELOP_CMD_FUNCTION_GETCURRENTTIMEZONEID = (short)0xfff8;
    public static final short MELOP_CMD_FUNCTION_GETDAYOFWEEK = (short)0xfff7;
    public static final short MELOP_CMD_FUNCTION_SUM = (short)0xfff6;
    public static final short MELOP_CMD_FUNCTION_HASVALUE = (short)0xfff5;
    public static final short MELOP_CMD_FUNCTION_HASKEY = (short)0xfff4;
    public static final short MELOP_CMD_FUNCTION_AVG = (short)0xfff3;
    public static final short MELOP_CMD_FUNCTION_MAX = (short)0xfff2;
    public static final short MELOP_CMD_FUNCTION_MIN = (short)0xfff1;
    /**
     * Counting down from -1 continues here: ABS is 0xfff0, which is -16, and SQRT is 0xffef, which
     * is -17.
     */
    public static final short MELOP_CMD_FUNCTION_ABS = (short)0xfff0;
    public static final short MELOP_CMD_FUNCTION_SQRT = (short)0xffef;
    public static final short MELOP_CMD_FUNCTION_LENGTH = (short)0xffee;
    public static final short MELOP_CMD_FUNCTION_PRE = (short)0xffed;
    public static final short MELOP_CMD_FUNCTION_COUNT = (short)0xffec;
    public static final short MELOP_CMD_FUNCTION_CONCAT = (short)0xffeb;
    public static final short MELOP_CMD_FUNCTION_SUBSTRING = (short)0xffea;
    public static final short MELOP_CMD_FUNCTION_STRREPLACE = (short)0xffe9;
    public static final short MELOP_CMD_FUNCTION_INDEXOF = (short)0xffe8;
    public static final short MELOP_CMD_FUNCTION_TRIM = (short)0xffe7;
    public static final short MELOP_CMD_FUNCTION_PARSEINT = (short)0xffe6;
    public static final short MELOP_CMD_FUNCTION_ROUND = (short)0xffe5;
    public static final short MELOP_CMD_FUNCTION_ISDEFINED = (short)0xffe4;
    public static final short MELOP_CMD_FUNCTION_CONDITION = (short)0xffe3;
    public static final short MELOP_CMD_FUNCTION_SYSTEMTIME = (short)0xffe2;
    public static final short MELOP_CMD_FUNCTION_STARTSWITH = (short)0xffe1;
    public static final short MELOP_CMD_FUNCTION_ENDSWITH = (short)0xffe0;
    public static final short MELOP_CMD_FUNCTION_DEFAULT = (short)0xffdf;
    public static final short MELOP_CMD_FUNCTION_STREQUALS = (short)0xffde;
    public static final short MELOP_CMD_FUNCTION_STREQUALSIGNORECASE = (short)0xffdd;
    public static final short MELOP_CMD_FUNCTION_STRTOKENSIMPLE = (short)0xffdc;
    public static final short MELOP_CMD_FUNCTION_STRTOKENARRAY = (short)0xffdb;
    public static final short MELOP_CMD_FUNCTION_SHA1 = (short)0xffda;
    public static final short MELOP_CMD_FUNCTION_MD5 = (short)0xffd9;
    public static final short MELOP_CMD_FUNCTION_SHA512 = (short)0xffd8;
    public static final short MELOP_CMD_FUNCTION_STRISBLANK = (short)0xffd7;
    public static final short MELOP_CMD_FUNCTION_REMOVELEADINGZEROS = (short)0xffd6;
	/**
	 * APPENDTOSTRING is 0xffbb, which is -69. It is declared beside the string helpers but
	 * numbered next to NUMBERFORMAT_THOUSAND_SEP (0xffbc) and the client-key getters, which start
	 * at 0xffba.
	 */
	public static final short MELOP_CMD_FUNCTION_APPENDTOSTRING = (short)0xffbb;

	/**
	 * The two number-format codes are far apart. NUMBERFORMAT is 0xffd5, which is -43;
	 * NUMBERFORMAT_THOUSAND_SEP is 0xffbc, which is -68.
	 */
	public static final short MELOP_CMD_FUNCTION_NUMBERFORMAT = (short)0xffd5;
	public static final short MELOP_CMD_FUNCTION_NUMBERFORMAT_THOUSAND_SEP = (short)0xffbc;

	/**
	 * The cipher encrypt and decrypt codes take 0xffd4 and 0xffd3, just below NUMBERFORMAT
	 * (0xffd5).
	 */
	public static final short MELOP_CMD_FUNCTION_CURRENTCIPHER_ENCRYPT = (short)0xffd4;
    public static final short MELOP_CMD_FUNCTION_CURRENTCIPHER_DECRYPT = (short)0xffd3;
    public static final short MELOP_CMD_FUNCTION_TIMESTAMPTODATE = (short)0xffd2;
    public static final short MELOP_CMD_FUNCTION_DATETOTIMESTAMP = (short)0xffd1;
    public static final short MELOP_CMD_FUNCTION_TIMESTAMPTODATETIME = (short)0xffd0;
    public static final short MELOP_CMD_FUNCTION_TIMESTAMPTOTIME = (short)0xffcf;
    public static final short MELOP_CMD_FUNCTION_PRINTINT = (short)0xffce;
    /**
     * The data helpers are numbered in two places: DATACONCAT and DATARANGE take 0xffb2 and
     * 0xffb1, while DATAFINDBYTE and DATALENGTH take 0xffa3 and 0xffa2.
     */
    public static final short MELOP_CMD_FUNCTION_DATACONCAT = (short)0xffb2;
    public static final short MELOP_CMD_FUNCTION_DATARANGE = (short)0xffb1;
    public static final short MELOP_CMD_FUNCTION_DATAFINDBYTE = (short)0xffa3;
    public static final short MELOP_CMD_FUNCTION_DATALENGTH = (short)0xffa2;
    
    //cast(String/Long/Int/Short/Byte) to Data and vice versa
    public static final short MELOP_CMD_FUNCTION_CASTSTRINGTODATA = (short)0xff8b;
    /**
     * The casts to data run 0xff8b, 0xff8a, 0xff89, then jump to 0xff86 and 0xff85. The skipped
     * values 0xff88 and 0xff87 belong to RANDOM and ISNETWORKCONNECTED, declared lower down.
     */
    public static final short MELOP_CMD_FUNCTION_CASTLONGTODATA = (short)0xff8a;
    public static final short MELOP_CMD_FUNCTION_CASTINTTODATA = (short)0xff89;
    public static final short MELOP_CMD_FUNCTION_CASTSHORTTODATA = (short)0xff86;
    public static final short MELOP_CMD_FUNCTION_CASTBYTETODATA =(short)0xff85;
    public static final short MELOP_CMD_FUNCTION_CASTDATATOSTRING = (short)0xff84;
    public static final short MELOP_CMD_FUNCTION_CASTDATATOLONG = (short)0xff83;
    public static final short MELOP_CMD_FUNCTION_CASTDATATOINT = (short)0xff82;
    public static final short MELOP_CMD_FUNCTION_CASTDATATOSHORT = (short)0xff81;
    /**
     * CASTDATATOBYTE is (short)0xff80, which is -128. It is the most negative code in the class,
     * so the negative band runs from -128 to -1.
     */
    public static final short MELOP_CMD_FUNCTION_CASTDATATOBYTE = (short)0xff80;
    
    //Stream functions
    public static final short MELOP_CMD_FUNCTION_OPENCONNECTION = (short)0xffcd;
    /**
     * The two OPENCONNECTION forms take 0xffcd and 0xffcc. The _PARAMS form is one below the plain
     * form.
     */
    public static final short MELOP_CMD_FUNCTION_OPENCONNECTION_PARAMS = (short)0xffcc;
    public static final short MELOP_CMD_FUNCTION_READALLFROMSTREAM = (short)0xffcb;
    public static final short MELOP_CMD_FUNCTION_READLINEFROMSTREAM = (short)0xffca;
    /**
     * The encrypted read codes are two below their plain forms: READALLFROMSTREAM is 0xffcb and
     * its _ENC form is 0xffc9; READLINEFROMSTREAM is 0xffca and its _ENC form is 0xffc8.
     */
    public static final short MELOP_CMD_FUNCTION_READALLFROMSTREAM_ENC = (short)0xffc9;
    public static final short MELOP_CMD_FUNCTION_READLINEFROMSTREAM_ENC = (short)0xffc8;
    /**
     * READBINARYFROMSTREAM is 0xfff9, which is -7, so it falls numerically among the array
     * functions at the top of the band. READALLBINARYFROMSTREAM is far from it, at 0xffa4.
     */
    public static final short MELOP_CMD_FUNCTION_READBINARYFROMSTREAM = (short)0xfff9;
    public static final short MELOP_CMD_FUNCTION_READALLBINARYFROMSTREAM = (short)0xffa4;
    /**
     * AVAILABLE is 0xffa0, which is -96.
     */
    public static final short MELOP_CMD_FUNCTION_AVAILABLE = (short)0xffa0;

    public static final short MELOP_CMD_FUNCTION_DISCOVER = (short)0xffc7;
    public static final short MELOP_CMD_FUNCTION_ISCONNECTIONOPEN = (short)0xffc6;
    public static final short MELOP_CMD_FUNCTION_ISLOGINACTIVE = (short)0xffc5;
    public static final short MELOP_CMD_FUNCTION_GETUSERID = (short)0xffc4;
    public static final short MELOP_CMD_FUNCTION_GETDEVICEINSTALLID = (short)0xffc3;
    public static final short MELOP_CMD_FUNCTION_ISDIRECTORY = (short)0xffc2;
    public static final short MELOP_CMD_FUNCTION_READPROPERTIES = (short)0xffc1;
    public static final short MELOP_CMD_FUNCTION_READPROPERTY = (short)0xffc0;
    public static final short MELOP_CMD_FUNCTION_GETCLIENTTYPE = (short)0xffbf;

    public static final short MELOP_CMD_FUNCTION_GETPENDINGREPLYNUMBER = (short)0xffbe;
    public static final short MELOP_CMD_FUNCTION_GETPENDINGCONTAINERNUMBER = (short)0xffbd;

    /**
     * Every NEW/OLD pair here and further down uses two adjacent values, with NEW one above OLD.
     * For example, GETANSWERVALUEBYCLIENTKEYNEW is 0xffba (-70) and its OLD form is 0xffb9 (-71).
     */
    public static final short MELOP_CMD_FUNCTION_GETANSWERVALUEBYCLIENTKEYNEW = (short)0xffba;
    public static final short MELOP_CMD_FUNCTION_GETANSWERVALUEBYCLIENTKEYOLD = (short)0xffb9;
    public static final short MELOP_CMD_FUNCTION_ISANSWERSELECTEDBYCLIENTKEYNEW = (short)0xffb8;
    public static final short MELOP_CMD_FUNCTION_ISANSWERSELECTEDBYCLIENTKEYOLD = (short)0xffb7;
    public static final short MELOP_CMD_FUNCTION_GETANSWERDATABYCLIENTKEYNEW = (short)0xffb6;
    public static final short MELOP_CMD_FUNCTION_GETANSWERDATABYCLIENTKEYOLD = (short)0xffb5;
    public static final short MELOP_CMD_FUNCTION_GETANSWERDATANEW = (short)0xffb4;
    public static final short MELOP_CMD_FUNCTION_GETANSWERDATAOLD = (short)0xffb3;

    public static final short MELOP_CMD_FUNCTION_GETQUESTIONCLIENTKEYNEW = (short)0xffb0;
    public static final short MELOP_CMD_FUNCTION_GETQUESTIONCLIENTKEYOLD = (short)0xffaf;
    public static final short MELOP_CMD_FUNCTION_ISANSWERSELECTEDNEW = (short)0xffae;
    public static final short MELOP_CMD_FUNCTION_ISANSWERSELECTEDOLD = (short)0xffad;
    /**
     * The two parameter functions take 0xffac and 0xffab. Unlike their neighbours, they have no
     * NEW/OLD split.
     */
    public static final short MELOP_CMD_FUNCTION_ISPARAMETERVALUE = (short)0xffac;
    public static final short MELOP_CMD_FUNCTION_GETPARAMETERVALUE = (short)0xffab;
    public static final short MELOP_CMD_FUNCTION_GETQUESTIONVALUENEW = (short)0xffaa;
    public static final short MELOP_CMD_FUNCTION_GETQUESTIONVALUEOLD = (short)0xffa9;
    public static final short MELOP_CMD_FUNCTION_GETANSWERVALUENEW = (short)0xffa8;
    public static final short MELOP_CMD_FUNCTION_GETANSWERVALUEOLD = (short)0xffa7;
    public static final short MELOP_CMD_FUNCTION_GETQUESTIONKEYNEW = (short)0xffa6;
    public static final short MELOP_CMD_FUNCTION_GETQUESTIONKEYOLD = (short)0xffa5;

    /**
     * The three container functions take 0xff9c down to 0xff9a. The container write and read
     * procedures are far away in the positive band, at 0x50 and 0x52.
     */
    public static final short MELOP_CMD_FUNCTION_READONLINECONTAINER = (short)0xff9c;
    public static final short MELOP_CMD_FUNCTION_READCONTAINER = (short)0xff9b;
    public static final short MELOP_CMD_FUNCTION_LISTCONTAINERS = (short)0xff9a;

    /**
     * The four master-data functions take 0xff99 down to 0xff96. The LISTMASTERDATA_A19 and
     * COUNTMASTERDATA_A15 forms are positive, at 0x81 and 0x82.
     */
    public static final short MELOP_CMD_FUNCTION_LISTMASTERDATA = (short)0xff99;
    public static final short MELOP_CMD_FUNCTION_GETMASTERDATA = (short)0xff98;
    public static final short MELOP_CMD_FUNCTION_COUNTMASTERDATA = (short)0xff97;
    public static final short MELOP_CMD_FUNCTION_QUERYMASTERDATA = (short)0xff96;

	/**
	 * Although declared among the negative function codes, this value is positive: 0x007C is 124.
	 * The sign of a code therefore does not tell whether its name says FUNCTION or PROCEDURE.
	 * REQUESTDOCUMENT, at 0x0097, is another example in the same positive range.
	 */
	public static final short MELOP_CMD_FUNCTION_LISTDOCUMENT = (short)0x007C;
	public static final short MELOP_CMD_FUNCTION_GETDOCUMENT = (short)0x007D;
	public static final short MELOP_CMD_PROCEDURE_REQUESTDOCUMENT = (short)0x0097;
	public static final short MELOP_CMD_FUNCTION_ISDOCUMENTINCOMPLETE = (short)0x0098;
	/**
	 * The global-variable reads take 0xff92 and 0xff91. The matching write, WRITEGLOBALVARIABLE,
	 * is 0x64 in the positive band.
	 */
	public static final short MELOP_CMD_FUNCTION_READGLOBALVARIABLE = (short)0xff92;
    public static final short MELOP_CMD_FUNCTION_READGLOBALVARIABLEWITHNAMESPACE = (short)0xff91;
    public static final short MELOP_CMD_FUNCTION_GETENCRYPTIONPASSINDEX = (short)0xff90;
    public static final short MELOP_CMD_FUNCTION_GETICONDATAFROMID = (short)0xff8f;
    /**
     * The screen-size functions take 0xff8d and 0xff8c. The preferred icon sizes are declared next
     * to them but use 0xff95 and 0xff94.
     */
    public static final short MELOP_CMD_FUNCTION_GETSCREENWIDTH = (short)0xff8d;
    public static final short MELOP_CMD_FUNCTION_GETSCREENHEIGHT = (short)0xff8c;
    public static final short MELOP_CMD_FUNCTION_GETPREFERREDICONWIDTH = (short)0xff95;
    public static final short MELOP_CMD_FUNCTION_GETPREFERREDICONHEIGHT = (short)0xff94;

    /**
     * RANDOM is 0xff88, which is -120. ISNETWORKCONNECTED is 0xff87, which is -121.
     */
    public static final short MELOP_CMD_FUNCTION_RANDOM = (short)0xff88;
    public static final short MELOP_CMD_FUNCTION_ISNETWORKCONNECTED = (short)0xff87;

    public static final short MELOP_CMD_FUNCTION_GETLASTSYNC = (short)0xff93;
    /**
     * PARSEARRAY and the two image functions take 0xff9f down to 0xff9d, directly below AVAILABLE
     * (0xffa0).
     */
    public static final short MELOP_CMD_FUNCTION_PARSEARRAY = (short)0xff9f;
    public static final short MELOP_CMD_FUNCTION_IMAGE2PCX = (short)0xff9e;
    public static final short MELOP_CMD_FUNCTION_IMAGEMERGESIGNATURES = (short)0xff9d;
    public static final short MELOP_CMD_FUNCTION_PERMUTATE = (short)0xff8e;
    /**
     * GENERATE_BARCODE is 0xffa1, which is negative. The next two image functions are positive:
     * IMAGE_RESIZE is 0x7e and IMAGE2BITENCODED is 0x7f.
     */
    public static final short MELOP_CMD_FUNCTION_GENERATE_BARCODE = (short)0xffa1;
    public static final short MELOP_CMD_FUNCTION_IMAGE_RESIZE = (short)0x007e;
    public static final short MELOP_CMD_FUNCTION_IMAGE2BITENCODED = (short)0x007f;

    /**
     * PARSENUMERIC is 0x6d, between CONSUME_EXTERNAL_EVENT (0x6c) and CONNECTNETWORK (0x6e).
     * GETCOMPLEXUIMODE is 0x70, just after SHOW_PROGRESS_DIALOG (0x6f).
     */
    public static final short MELOP_CMD_FUNCTION_PARSENUMERIC = (short)0x006d;
    public static final short MELOP_CMD_FUNCTION_GETCOMPLEXUIMODE = (short)0x0070;

    // call sapconditionengine methods
    public static final short MELOP_CMD_PROCEDURE_SAP_CONDITIONENGINEINITPROC = (short)0x0077;
    /**
     * The condition-engine codes take 0x77 to 0x7b. The one named FUNCTION, at 0x7a, sits among
     * names with PROCEDURE.
     */
    public static final short MELOP_CMD_PROCEDURE_SAP_CONDITIONENGINELOADDOC = (short)0x0078;
    public static final short MELOP_CMD_PROCEDURE_SAP_CONDITIONENGINELOAD = (short)0x0079;
    public static final short MELOP_CMD_FUNCTION_SAP_CONDITIONENGINERUN = (short)0x007a;
    public static final short MELOP_CMD_PROCEDURE_SAP_CONDITIONENGINECLEARPROC = (short)0x007b;

	/**
	 * UNZIP_ARCHIVE and DEPLOY_WEBAPP take 0x71 and 0x72. RESTART_DEVICE and STOP_MOVILIZER take
	 * 0x74 and 0x75. The value between them, 0x73, is CLEARTEMPS.
	 */
	public static final short MELOP_CMD_PROCEDURE_UNZIP_ARCHIVE = (short)0x0071;
	public static final short MELOP_CMD_PROCEDURE_DEPLOY_WEBAPP = (short)0x0072;
    public static final short MELOP_CMD_PROCEDURE_RESTART_DEVICE = (short)0x0074;
    public static final short MELOP_CMD_PROCEDURE_STOP_MOVILIZER = (short)0x0075;
	/**
	 * The TSDB backup and restore codes take 0x0004 and 0x0005, which sit between ASSIGNMENT_ADD
	 * (0x03) and DEFINE_INTEGER (0x06).
	 */
	public static final short MELOP_CMD_PROCEDURE_BACKUP_TSDB = (short)0x0004;
	public static final short MELOP_CMD_PROCEDURE_RESTORE_TSDB = (short)0x0005;

    /**
     * The timeout forms of online sync are 0x80 and 0x86, while the plain TRIGGERONLINESYNC is
     * 0x56.
     */
    public static final short MELOP_CMD_PROCEDURE_TRIGGERONLINESYNC_TIMEOUT = (short)0x0080;
	public static final short MELOP_CMD_FUNCTION_LISTMASTERDATA_A19 = (short)0x0081;
	public static final short MELOP_CMD_FUNCTION_COUNTMASTERDATA_A15 = (short)0x0082;
	/**
	 * The three GPS codes take the consecutive values 0x83, 0x84 and 0x85.
	 */
	public static final short MELOP_CMD_FUNCTION_GPS_START_CAPTURING = (short)0x0083;
	public static final short MELOP_CMD_FUNCTION_GPS_STOP_CAPTURING = (short)0x0084;
	public static final short MELOP_CMD_FUNCTION_GPS_FETCH_DATA = (short)0x0085;

	public static final short MELOP_CMD_PROCEDURE_TRIGGERONLINESYNC_TIMEOUT_READ = (short)0x0086;

	/**
	 * The three SETFOCUS forms take 0x87 to 0x89. REMOVETABLEROW follows at 0x8b.
	 */
	public static final short MELOP_CMD_PROCEDURE_SETFOCUS = (short)0x0087;
	public static final short MELOP_CMD_PROCEDURE_SETFOCUS_SEARCH = (short)0x0088;
	public static final short MELOP_CMD_PROCEDURE_SETFOCUS_SEARCH_BYANSWER = (short)0x0089;
	public static final short MELOP_CMD_PROCEDURE_REMOVETABLEROW = (short)0x008b;

    /**
     * The two cache-clearing procedures take 0x8c and 0x8d, apart from CLEARGLOBALS (0x29) and
     * CLEARLOCALS (0x2a).
     */
    public static final short MELOP_CMD_PROCEDURE_CLEAR_LOCALS_CACHE = (short)0x008c;
    public static final short MELOP_CMD_PROCEDURE_CLEAR_GLOBALS_CACHE = (short)0x008d;

    /**
     * MDDB backup and restore take 0x8e and 0x8f. They mirror the TSDB pair at 0x04 and 0x05.
     */
    public static final short MELOP_CMD_PROCEDURE_BACKUP_MDDB = (short)0x008e;
    public static final short MELOP_CMD_PROCEDURE_RESTORE_MDDB = (short)0x008f;

    /**
     * The case conversions take 0x90 for upper case and 0x91 for lower case.
     */
    public static final short MELOP_CMD_FUNCTION_TO_UPPERCASE = (short)0x0090;
    public static final short MELOP_CMD_FUNCTION_TO_LOWERCASE = (short)0x0091;

    public static final short MELOP_CMD_FUNCTION_MATCHES = (short)0x0092;

    public static final short MELOP_CMD_FUNCTION_INSTANCE_OF = (short)0x0093;
    public static final short MELOP_CMD_FUNCTION_GET_CLIENT_VERSION = (short)0x0094;

    /**
     * The JSON conversions take 0x95 and 0x96. The next two values, 0x97 and 0x98, belong to
     * REQUESTDOCUMENT and ISDOCUMENTINCOMPLETE, declared with the other document codes.
     */
    public static final short MELOP_CMD_FUNCTION_OBJECT_TO_JSON = (short)0x0095;
	public static final short MELOP_CMD_FUNCTION_JSON_TO_OBJECT = (short)0x0096;

	/**
	 * Registering and deregistering an external event source take 0x99 and 0x9a.
	 */
	public static final short MELOP_CMD_PROCEDURE_REGISTER_EXTERNAL_EVENT_SOURCE = (short)0x0099;
	public static final short MELOP_CMD_PROCEDURE_DEREGISTER_EXTERNAL_EVENT_SOURCE = (short)0x009a;

	/**
	 * The eight title, question, back and ok text procedures take the consecutive codes 0x9b to
	 * 0xa2.
	 */
	public static final short MELOP_CMD_PROCEDURE_SET_TITLETEXT_ALIGNMENT = (short)0x009b;
	public static final short MELOP_CMD_PROCEDURE_SET_TITLETEXT_FONT = (short)0x009c;
	public static final short MELOP_CMD_PROCEDURE_SET_QUESTIONTEXT_ALIGNMENT = (short)0x009d;
	public static final short MELOP_CMD_PROCEDURE_SET_QUESTIONTEXT_FONT = (short)0x009e;
	public static final short MELOP_CMD_PROCEDURE_SET_BACKTEXT_FONT = (short)0x009f;
	public static final short MELOP_CMD_PROCEDURE_SET_OKTEXT_FONT = (short)0x00a0;
	public static final short MELOP_CMD_PROCEDURE_SET_BACKTEXT = (short)0x00a1;
	public static final short MELOP_CMD_PROCEDURE_SET_OKTEXT = (short)0x00a2;
    public static final short MELOP_CMD_PROCEDURE_TRIGGER_NOTIFICATION_SOUND = (short)0x00a3;
    /**
     * The four network-query functions take the consecutive codes 0xa4 to 0xa7.
     */
    public static final short MELOP_CMD_FUNCTION_GET_NETWORK_TYPE = (short)0x00a4;
    public static final short MELOP_CMD_FUNCTION_GET_NETWORK_SPEED_CLASS = (short)0x00a5;
    public static final short MELOP_CMD_FUNCTION_GET_NETWORK_SIGNAL_LEVEL = (short)0x00a6;
    public static final short MELOP_CMD_FUNCTION_GET_NETWORK_NAME = (short)0x00a7;
    public static final short MELOP_CMD_PROCEDURE_WIPE_APPLICATION_DATA = (short)0x00a8;
    public static final short MELOP_CMD_FUNCTION_GET_SYSTEM_INFO = (short)0x00a9;
    public static final short MELOP_CMD_FUNCTION_GET_DEVICE_ADDRESS = (short)0x00aa;
    public static final short MELOP_CMD_FUNCTION_GET_CLIENT_LANGUAGE = (short)0x00ab;
    public static final short MELOP_CMD_FUNCTION_GET_CLIENT_CORE_VERSION = (short)0x00ac;
    /**
     * This offset-applying form is 0xad, which is positive. The plain DATETOTIMESTAMP is 0xffd1,
     * which is -47.
     */
    public static final short MELOP_CMD_FUNCTION_DATETOTIMESTAMP_APPLYOFFSET = (short)0x00ad;
    /**
     * At 0xae (174), this is the highest positive code in the class. Its plain counterpart
     * LISTDOCUMENT is 0x7c. A new code must use a value that no constant here already has, because
     * two names sharing a value could not be told apart by that value.
     */
    public static final short MELOP_CMD_FUNCTION_LISTDOCUMENT_WITHLAZYFLAG = (short)0x00ae;

}
