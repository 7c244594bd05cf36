/*
 * Names every byte code of version 7 of MEL as a compile-time constant. There are two sets: block
 * kinds (MEL_BLOCK_*) and opcodes for operators, commands, procedures and functions (MELOP_*).
 * There are no methods and no state. The two sets reuse the same small numbers: 0x01 is both
 * MEL_BLOCK_MEL_FUNCTION and MELOP_PARA. So a byte maps to one name only once it is known which
 * set it comes from. Within the opcode set, constants are listed by theme rather than by value,
 * and related codes are often far apart numerically.
 */
package com.bridelin.melrunner;

/**
 * Final and holding only public static final primitives set from constant expressions. Java copies
 * such values into every class that uses them, so changing a value here reaches other classes only
 * after they are recompiled as well. Being constants, they can serve as switch case labels.
 */
public final class MELConstantsV7 {

	/**
	 * Stored as a byte like every other code here, so it must stay within -128 to 127. Its value 7
	 * matches the V7 in the class name.
	 */
	public final static byte MELVERSION = 7;

	/**
	 * Block codes are 0x00 for UNKNOWN and then run without gaps from 0x01 to 0x16, which is 22
	 * named block kinds in declaration order.
	 */
	public final static byte MEL_BLOCK_UNKNOWN = 0x00;
	public final static byte MEL_BLOCK_MEL_FUNCTION = 0x01;
	public final static byte MEL_BLOCK_MOVELET_SYNCDOWNLOAD = 0x02;
	public final static byte MEL_BLOCK_MOVELET_NAMEEXPR = 0x03;
	public final static byte MEL_BLOCK_MOVELET_ICONEXPR = 0x04;
	public final static byte MEL_BLOCK_MOVELET_VISIBLEEXPR = 0x05;
	public final static byte MEL_BLOCK_MOVELET_PRIORITYEXPR = 0x06;
	public final static byte MEL_BLOCK_MOVELET_SYNCDELETE = 0x07;
	public final static byte MEL_BLOCK_MOVELET_CLIENTSTART = 0x08;
	public final static byte MEL_BLOCK_MOVELET_MOVELETSTART = 0x09;
	public final static byte MEL_BLOCK_MOVELET_MASTERDATACHANGE = 0x0A;
	public final static byte MEL_BLOCK_MOVELET_CELLVALUE = 0x0B;
	public final static byte MEL_BLOCK_QUESTION_ONENTER = 0x0C;
	public final static byte MEL_BLOCK_QUESTION_ONLEAVEOKPREPARE = 0x0D;
	public final static byte MEL_BLOCK_QUESTION_ONLEAVEOKPERSIST = 0x0E;
	public final static byte MEL_BLOCK_QUESTION_ONLEAVEBACK = 0x0F;
	public final static byte MEL_BLOCK_QUESTION_PARAMEXPR = 0x10;
	public final static byte MEL_BLOCK_QUESTION_ONEXTERNALEVENT = 0x11;
	public final static byte MEL_BLOCK_QUESTION_ONSCREENVALCHANGE = 0x12;
	public final static byte MEL_BLOCK_RESTRICTION_CONDITION = 0x13;
	public final static byte MEL_BLOCK_RESTRICTION_EXPRESSION = 0x14;
	public final static byte MEL_BLOCK_VALIDATION_CONDITION = 0x15;
	public final static byte MEL_BLOCK_VALIDATION_EXPRESSION = 0x16;

	/**
	 * Opcodes share the block codes' numbers, so MELOP_END and MEL_BLOCK_UNKNOWN are both 0x00.
	 * From here on, declaration order does not follow value order.
	 */
	public final static byte MELOP_END = 0x00;
	public final static byte MELOP_PARA = 0x01;

	/**
	 * Together with BACKUP_TSDB and RESTORE_TSDB at 0x04 and 0x05 further down, these fill every
	 * value from 0x00 to 0x05 before the DEFINE run starts.
	 */
	public final static byte MELOP_CMD_ASSIGNMENT = 0x02;
	public final static byte MELOP_CMD_ASSIGNMENT_ADD = 0x03;

	/**
	 * The DEFINE codes 0x06 to 0x0B run in order. DEFINE_BINARY is the exception, declared further
	 * down as 0x12 among the control-flow codes.
	 */
	public final static byte MELOP_DEFINE_INTEGER = 0x06;
	public final static byte MELOP_DEFINE_BOOLEAN = 0x07;
	public final static byte MELOP_DEFINE_STRING = 0x08;
	public final static byte MELOP_DEFINE_ARRAY = 0x09;
	public final static byte MELOP_DEFINE_NULL = 0x0A;
	public final static byte MELOP_DEFINE_FLOAT = 0x0B;

	/**
	 * The three variable-identifier kinds take 0x0C, 0x0D and 0x0E. The next value, 0x0F, belongs
	 * to FOREACH.
	 */
	public final static byte MELOP_CMD_IDENTIFIER_VARIABLE_TEMPORARY = 0x0C;
	public final static byte MELOP_CMD_IDENTIFIER_VARIABLE_GLOBAL = 0x0D;
	public final static byte MELOP_CMD_IDENTIFIER_VARIABLE_LOCAL = 0x0E;

	/**
	 * Control-flow codes are scattered across the range. WHILE and FOREACHSORTED sit at 0x24 and
	 * 0x25, directly after the relational run, while FOREACH and IFELSE take 0x0F and 0x10.
	 * SWITCHCASE, TRY, BREAK and CONTINUE lie far higher, at 0x57, 0x68, 0x4E and 0x4F.
	 */
	public final static byte MELOP_CMD_WHILE = 0x24;
	public final static byte MELOP_CMD_FOREACHSORTED = 0x25;
	public final static byte MELOP_CMD_FOREACH = 0x0F;
	public final static byte MELOP_CMD_IFELSE = 0x10;
	public final static byte MELOP_CMD_CALLFUNCTION = 0x11;
	public final static byte MELOP_DEFINE_BINARY = 0x12;
	public final static byte MELOP_CMD_RETURN = 0x13;
	public final static byte MELOP_CMD_SWITCHCASE = 0x57;
	public final static byte MELOP_CMD_TRY = 0x68;

	/**
	 * Addition and subtraction open a gapless run from 0x14 to 0x23. It continues through the
	 * multiplicative, logical, equality, unary and relational codes below, even though the bitwise
	 * group is declared in between.
	 */
	public final static byte MELOP_CMD_ADDITIVE_ADDITION = 0x14;
	public final static byte MELOP_CMD_ADDITIVE_SUBTRACT = 0x15;

	/**
	 * Bitwise codes run from 0x35 to 0x3A. The next value, 0x3B, is taken by PROCEDURE_SLEEP,
	 * declared much later.
	 */
	public final static byte MELOP_CMD_BITWISE_LSHIFT = 0x35;
	public final static byte MELOP_CMD_BITWISE_RSHIFTSIGNED = 0x36;
	public final static byte MELOP_CMD_BITWISE_RSHIFTUNSIGNED = 0x37;
	public final static byte MELOP_CMD_BITWISE_EXCLUSIVEOR = 0x38;
	public final static byte MELOP_CMD_BITWISE_INCLUSIVEOR = 0x39;
	public final static byte MELOP_CMD_BITWISE_AND = 0x3A;

	/**
	 * Continues straight on from SUBTRACT at 0x15. DIVISION at 0x17 and DIVISION_INT at 0x18 are
	 * separate codes, so the two kinds of division are told apart by the opcode alone.
	 */
	public final static byte MELOP_CMD_MULTIPLICATIVE_MULTIPLICATION = 0x16;
	public final static byte MELOP_CMD_MULTIPLICATIVE_DIVISION = 0x17;
	public final static byte MELOP_CMD_MULTIPLICATIVE_DIVISION_INT = 0x18;
	public final static byte MELOP_CMD_MULTIPLICATIVE_MODULO = 0x19;

	public final static byte MELOP_CMD_AND = 0x1A;
	public final static byte MELOP_CMD_OR = 0x1B;

	/**
	 * Equality codes follow AND and OR, and come just before NEGATE and NOT at 0x1E and 0x1F.
	 */
	public final static byte MELOP_CMD_EQUALITY_EQUALS = 0x1C;
	public final static byte MELOP_CMD_EQUALITY_NOTEQUALS = 0x1D;

	public final static byte MELOP_CMD_NEGATE = 0x1E;
	public final static byte MELOP_CMD_NOT = 0x1F;

	/**
	 * The relational codes end the arithmetic and comparison run at 0x23. WHILE takes the
	 * following value, 0x24.
	 */
	public final static byte MELOP_CMD_RELATIONAL_GREATER = 0x20;
	public final static byte MELOP_CMD_RELATIONAL_SMALLER = 0x21;
	public final static byte MELOP_CMD_RELATIONAL_GREATEREQUALS = 0x22;
	public final static byte MELOP_CMD_RELATIONAL_SMALLEREQUALS = 0x23;

	/**
	 * Procedure codes start at 0x26, right after FOREACHSORTED. CLEARTEMPS breaks the sequence
	 * with 0x73, so the run jumps from CLEARLOCALS at 0x2A to CLEARANSWERVALUES at 0x2B.
	 */
	public final static byte MELOP_CMD_PROCEDURE_SETANSWERDATA = 0x26;
	public final static byte MELOP_CMD_PROCEDURE_SETANSWERDATACLIENTKEY = 0x27;
	public final static byte MELOP_CMD_PROCEDURE_SETPLACEHOLDER = 0x28;
	public final static byte MELOP_CMD_PROCEDURE_CLEARGLOBALS = 0x29;
	public final static byte MELOP_CMD_PROCEDURE_CLEARLOCALS = 0x2A;
	public final static byte MELOP_CMD_PROCEDURE_CLEARTEMPS = 0x73;
	public final static byte MELOP_CMD_PROCEDURE_CLEARANSWERVALUES = 0x2B;

	/**
	 * These nine codes, 0x2C to 0x34, follow on without gaps from CLEARANSWERVALUES.
	 */
	public final static byte MELOP_CMD_PROCEDURE_SETANSWERVALUE = 0x2C;
	public final static byte MELOP_CMD_PROCEDURE_SETANSWERVALUECLIENTKEY = 0x2D;
	public final static byte MELOP_CMD_PROCEDURE_ADDANSWERS = 0x2E;
	public final static byte MELOP_CMD_PROCEDURE_ADDANSWER = 0x2F;
	public final static byte MELOP_CMD_PROCEDURE_ADDANSWERITEMS = 0x30;
	public final static byte MELOP_CMD_PROCEDURE_ADDANSWERITEM = 0x31;
	public final static byte MELOP_CMD_PROCEDURE_WARNING = 0x32;
	public final static byte MELOP_CMD_PROCEDURE_SETMOVELETFILTER = 0x33;
	public final static byte MELOP_CMD_PROCEDURE_SETLOGINTIMEOUT = 0x34;

	/**
	 * WRITEPROPERTIES and WRITEPROPERTY are 0x3C and 0x3D, straight after SLEEP at 0x3B.
	 */
	public final static byte MELOP_CMD_PROCEDURE_WRITEPROPERTIES = 0x3C;
	public final static byte MELOP_CMD_PROCEDURE_WRITEPROPERTY = 0x3D;

	/**
	 * The plain form is 0x3E. Its client-key form is 0x4D, which sits between WIPECONNECTIONS and
	 * BREAK rather than next to it.
	 */
	public final static byte MELOP_CMD_PROCEDURE_SET_CUSTOM_PROPERTY = 0x3E;
	public final static byte MELOP_CMD_PROCEDURE_SET_CUSTOM_PROPERTY_CLIENT_KEY = 0x4D;

	/**
	 * Answer font, anchor and icon codes take 0x42 to 0x45. The HIGHLIGHT codes declared below
	 * fill 0x3F to 0x41, between SET_CUSTOM_PROPERTY and these.
	 */
	public final static byte MELOP_CMD_PROCEDURE_SET_ANSWER_FONT = 0x42;
	public final static byte MELOP_CMD_PROCEDURE_SET_ANCHOR = 0x43;
	public final static byte MELOP_CMD_PROCEDURE_SET_ANSWER_ICON = 0x44;
	public final static byte MELOP_CMD_PROCEDURE_SET_ANSWER_ICON_BY_CLIENT_KEY = 0x45;

	/**
	 * Connection and stream-writing procedures form a gapless run from 0x46 to 0x4C. Each _ENC
	 * code is one above its plain counterpart, for example WRITETOSTREAM 0x47 and
	 * WRITETOSTREAM_ENC 0x48.
	 */
	public final static byte MELOP_CMD_PROCEDURE_CLOSECONNECTION = 0x46;
	public final static byte MELOP_CMD_PROCEDURE_WRITETOSTREAM = 0x47;
	public final static byte MELOP_CMD_PROCEDURE_WRITETOSTREAM_ENC = 0x48;
	public final static byte MELOP_CMD_PROCEDURE_WRITELINETOSTREAM = 0x49;
	public final static byte MELOP_CMD_PROCEDURE_WRITELINETOSTREAM_ENC = 0x4A;
	public final static byte MELOP_CMD_PROCEDURE_WRITEBINARYTOSTREAM = 0x4B;
	public final static byte MELOP_CMD_PROCEDURE_WIPECONNECTIONS = 0x4C;

	/**
	 * Container procedures use only even values here, 0x50, 0x52, 0x54 and 0x56. No constant in
	 * this class has 0x51, 0x53 or 0x55.
	 */
	public final static byte MELOP_CMD_PROCEDURE_WRITECONTAINER = 0x50;
	public final static byte MELOP_CMD_PROCEDURE_READCONTAINER = 0x52;

	public final static byte MELOP_CMD_PROCEDURE_WRITEONLINECONTAINER = 0x54;
	public final static byte MELOP_CMD_PROCEDURE_TRIGGERONLINESYNC = 0x56;

	/**
	 * Menu toggles pair up with a fixed offset: each DISABLE code is its ENABLE code plus 4. For
	 * example, ENABLE_MENU_SYNC 0x5A matches DISABLE_MENU_SYNC 0x5E, and ENABLE_MENU_INFO 0x5D
	 * matches DISABLE_MENU_INFO 0x61.
	 */
	public final static byte MELOP_CMD_PROCEDURE_ENABLE_MENU_SYNC = 0x5A;
	public final static byte MELOP_CMD_PROCEDURE_ENABLE_MENU_OPTIONS = 0x5B;
	public final static byte MELOP_CMD_PROCEDURE_ENABLE_MENU_EXIT = 0x5C;
	public final static byte MELOP_CMD_PROCEDURE_ENABLE_MENU_INFO = 0x5D;

	public final static byte MELOP_CMD_PROCEDURE_DISABLE_MENU_SYNC = 0x5E;
	public final static byte MELOP_CMD_PROCEDURE_DISABLE_MENU_OPTIONS = 0x5F;
	public final static byte MELOP_CMD_PROCEDURE_DISABLE_MENU_EXIT = 0x60;
	public final static byte MELOP_CMD_PROCEDURE_DISABLE_MENU_INFO = 0x61;

	/**
	 * These continue directly after DISABLE_MENU_INFO at 0x61.
	 */
	public final static byte MELOP_CMD_PROCEDURE_SET_ENCRYPTION_PW = 0x62;
	public final static byte MELOP_CMD_PROCEDURE_SET_ENCRYPTION_PW_IDX = 0x63;

	/**
	 * 0x6F lies between CONNECTNETWORK at 0x6E and GETCOMPLEXUIMODE at 0x70.
	 */
	public final static byte MELOP_CMD_PROCEDURE_SHOW_PROGRESS_DIALOG = 0x6F;

	public final static byte MELOP_CMD_PROCEDURE_HIGHLIGHT_ANSWER = 0x3F;
	public final static byte MELOP_CMD_PROCEDURE_HIGHLIGHT_CLEAR = 0x40;
	public final static byte MELOP_CMD_PROCEDURE_HIGHLIGHT_CLEAR_ALL = 0x41;

	/**
	 * 0x64 comes right after SET_ENCRYPTION_PW_IDX at 0x63. REMOVE_ANSWER follows at 0x65.
	 */
	public final static byte MELOP_CMD_PROCEDURE_WRITEGLOBALVARIABLE = 0x64;

	/**
	 * CONNECTNETWORK and SLEEP are declared together but far apart in value, at 0x6E and 0x3B.
	 */
	public final static byte MELOP_CMD_PROCEDURE_CONNECTNETWORK = 0x6E;
	public final static byte MELOP_CMD_PROCEDURE_SLEEP = 0x3B;

	/**
	 * BREAK and CONTINUE take 0x4E and 0x4F, just past SET_CUSTOM_PROPERTY_CLIENT_KEY at 0x4D and
	 * before WRITECONTAINER at 0x50.
	 */
	public final static byte MELOP_CMD_BREAK = 0x4E;
	public final static byte MELOP_CMD_CONTINUE = 0x4F;

	/**
	 * Each BY_CLIENTKEY variant is one above its plain form: 0x58 and 0x59, then 0x65 and 0x66.
	 */
	public final static byte MELOP_CMD_PROCEDURE_CLEAR_ANSWERITEMS = 0x58;
	public final static byte MELOP_CMD_PROCEDURE_CLEAR_ANSWERITEMS_BY_CLIENTKEY = 0x59;
	public final static byte MELOP_CMD_PROCEDURE_REMOVE_ANSWER = 0x65;
	public final static byte MELOP_CMD_PROCEDURE_REMOVE_ANSWER_BY_CLIENTKEY = 0x66;

	/**
	 * TRIGGER and CONSUME are 0x67 and 0x6C. The values between them go to TRY (0x68) and the
	 * three DEBUG codes (0x69 to 0x6B).
	 */
	public final static byte MELOP_CMD_PROCEDURE_TRIGGER_EXTERNAL_EVENT = 0x67;
	public final static byte MELOP_CMD_PROCEDURE_CONSUME_EXTERNAL_EVENT = 0x6C;

	public final static byte MELOP_CMD_PROCEDURE_DEBUG_HEAD = 0x69;
	public final static byte MELOP_CMD_PROCEDURE_DEBUG_LINE = 0x6A;
	public final static byte MELOP_CMD_PROCEDURE_DEBUG_RETURN = 0x6B;

	/**
	 * Most function codes are negative bytes. Read unsigned, for example with value & 0xFF, -0x01
	 * becomes 0xFF (255) and -0x80 becomes 0x80 (128). Code that compares them must use the same
	 * signedness on both sides.
	 */
	public final static byte MELOP_CMD_FUNCTION_ADDARRAYS = -0x01;
	public final static byte MELOP_CMD_FUNCTION_MULTIPLYARRAYS = -0x02;
	public final static byte MELOP_CMD_FUNCTION_CONCATARRAYS = -0x03;
	public final static byte MELOP_CMD_FUNCTION_PRINTARRAY = -0x04;
	public final static byte MELOP_CMD_FUNCTION_TRANSFORMARRAY = -0x05;
	public final static byte MELOP_CMD_FUNCTION_MERGEARRAYS = -0x06;
	/**
	 * This run skips -0x07. READBINARYFROMSTREAM, declared among the stream functions, takes that
	 * value.
	 */
	public final static byte MELOP_CMD_FUNCTION_GETCURRENTTIMEZONEID = -0x08;
	public final static byte MELOP_CMD_FUNCTION_GETDAYOFWEEK = -0x09;
	public final static byte MELOP_CMD_FUNCTION_SUM = -0x0A;
	public final static byte MELOP_CMD_FUNCTION_HASVALUE = -0x0B;
	public final static byte MELOP_CMD_FUNCTION_HASKEY = -0x0C;
	public final static byte MELOP_CMD_FUNCTION_AVG = -0x0D;
	public final static byte MELOP_CMD_FUNCTION_MAX = -0x0E;
	public final static byte MELOP_CMD_FUNCTION_MIN = -0x0F;
	public final static byte MELOP_CMD_FUNCTION_ABS = -0x10;
	public final static byte MELOP_CMD_FUNCTION_SQRT = -0x11;
	public final static byte MELOP_CMD_FUNCTION_LENGTH = -0x12;
	public final static byte MELOP_CMD_FUNCTION_PRE = -0x13;
	public final static byte MELOP_CMD_FUNCTION_COUNT = -0x14;
	public final static byte MELOP_CMD_FUNCTION_CONCAT = -0x15;
	public final static byte MELOP_CMD_FUNCTION_SUBSTRING = -0x16;
	public final static byte MELOP_CMD_FUNCTION_STRREPLACE = -0x17;
	public final static byte MELOP_CMD_FUNCTION_INDEXOF = -0x18;
	public final static byte MELOP_CMD_FUNCTION_TRIM = -0x19;
	public final static byte MELOP_CMD_FUNCTION_PARSEINT = -0x1A;
	public final static byte MELOP_CMD_FUNCTION_ROUND = -0x1B;
	public final static byte MELOP_CMD_FUNCTION_ISDEFINED = -0x1C;
	public final static byte MELOP_CMD_FUNCTION_CONDITION = -0x1D;
	public final static byte MELOP_CMD_FUNCTION_SYSTEMTIME = -0x1E;
	public final static byte MELOP_CMD_FUNCTION_STARTSWITH = -0x1F;
	public final static byte MELOP_CMD_FUNCTION_ENDSWITH = -0x20;
	public final static byte MELOP_CMD_FUNCTION_DEFAULT = -0x21;
	public final static byte MELOP_CMD_FUNCTION_STREQUALS = -0x22;
	public final static byte MELOP_CMD_FUNCTION_STREQUALSIGNORECASE = -0x23;
	public final static byte MELOP_CMD_FUNCTION_STRTOKENSIMPLE = -0x24;
	public final static byte MELOP_CMD_FUNCTION_STRTOKENARRAY = -0x25;
	public final static byte MELOP_CMD_FUNCTION_SHA1 = -0x26;
	public final static byte MELOP_CMD_FUNCTION_MD5 = -0x27;
	public final static byte MELOP_CMD_FUNCTION_SHA512 = -0x28;
	public final static byte MELOP_CMD_FUNCTION_STRISBLANK = -0x29;
	public final static byte MELOP_CMD_FUNCTION_REMOVELEADINGZEROS = -0x2A;

	/**
	 * APPENDTOSTRING at -0x45 sits beside NUMBERFORMAT_THOUSAND_SEP at -0x44, not beside the
	 * string functions above it.
	 */
	public final static byte MELOP_CMD_FUNCTION_APPENDTOSTRING = -0x45;

	/**
	 * NUMBERFORMAT continues the run at -0x2B. Its thousand-separator form is far away at -0x44.
	 */
	public final static byte MELOP_CMD_FUNCTION_NUMBERFORMAT = -0x2B;
	public final static byte MELOP_CMD_FUNCTION_NUMBERFORMAT_THOUSAND_SEP = -0x44;
	public final static byte MELOP_CMD_FUNCTION_CURRENTCIPHER_ENCRYPT = -0x2C;
	public final static byte MELOP_CMD_FUNCTION_CURRENTCIPHER_DECRYPT = -0x2D;
	public final static byte MELOP_CMD_FUNCTION_TIMESTAMPTODATE = -0x2E;
	public final static byte MELOP_CMD_FUNCTION_DATETOTIMESTAMP = -0x2F;
	public final static byte MELOP_CMD_FUNCTION_TIMESTAMPTODATETIME = -0x30;
	public final static byte MELOP_CMD_FUNCTION_TIMESTAMPTOTIME = -0x31;
	public final static byte MELOP_CMD_FUNCTION_PRINTINT = -0x32;

	/**
	 * DATACONCAT and DATARANGE take -0x4E and -0x4F, which are skipped by the NEW/OLD answer-data
	 * functions below. DATAFINDBYTE and DATALENGTH take -0x5D and -0x5E.
	 */
	public final static byte MELOP_CMD_FUNCTION_DATACONCAT = -0x4e;
	public final static byte MELOP_CMD_FUNCTION_DATARANGE = -0x4f;
	public final static byte MELOP_CMD_FUNCTION_DATAFINDBYTE = -0x5d;
	public final static byte MELOP_CMD_FUNCTION_DATALENGTH = -0x5e;

	/**
	 * The cast codes reach the bottom of the byte range: -0x80 is -128, the smallest value a byte
	 * literal can take without a cast. RANDOM and ISNETWORKCONNECTED use -0x78 and -0x79, which
	 * sit between CASTINTTODATA and CASTSHORTTODATA.
	 */
	public final static byte MELOP_CMD_FUNCTION_CASTSTRINGTODATA = -0x75;
	public final static byte MELOP_CMD_FUNCTION_CASTLONGTODATA = -0x76;
	public final static byte MELOP_CMD_FUNCTION_CASTINTTODATA = -0x77;
	public final static byte MELOP_CMD_FUNCTION_CASTSHORTTODATA = -0x7a;
	public final static byte MELOP_CMD_FUNCTION_CASTBYTETODATA = -0x7b;
	public final static byte MELOP_CMD_FUNCTION_CASTDATATOSTRING = -0x7c;
	public final static byte MELOP_CMD_FUNCTION_CASTDATATOLONG = -0x7d;
	public final static byte MELOP_CMD_FUNCTION_CASTDATATOINT = -0x7e;
	public final static byte MELOP_CMD_FUNCTION_CASTDATATOSHORT = -0x7f;
	public final static byte MELOP_CMD_FUNCTION_CASTDATATOBYTE = -0x80;

	/**
	 * Each _ENC read code follows its plain form in a falling sequence: READALLFROMSTREAM -0x35,
	 * READLINEFROMSTREAM -0x36, READALLFROMSTREAM_ENC -0x37, READLINEFROMSTREAM_ENC -0x38.
	 */
	public final static byte MELOP_CMD_FUNCTION_OPENCONNECTION = -0x33;
	public final static byte MELOP_CMD_FUNCTION_OPENCONNECTION_PARAMS = -0x34;
	public final static byte MELOP_CMD_FUNCTION_READALLFROMSTREAM = -0x35;
	public final static byte MELOP_CMD_FUNCTION_READLINEFROMSTREAM = -0x36;
	public final static byte MELOP_CMD_FUNCTION_READALLFROMSTREAM_ENC = -0x37;
	public final static byte MELOP_CMD_FUNCTION_READLINEFROMSTREAM_ENC = -0x38;
	public final static byte MELOP_CMD_FUNCTION_READBINARYFROMSTREAM = -0x7;
	public final static byte MELOP_CMD_FUNCTION_READALLBINARYFROMSTREAM = -0x5c;
	public final static byte MELOP_CMD_FUNCTION_AVAILABLE = -0x60;

	/**
	 * These run from -0x39 to -0x43 without gaps. The sequence then skips -0x44 and -0x45, which
	 * go to NUMBERFORMAT_THOUSAND_SEP and APPENDTOSTRING.
	 */
	public final static byte MELOP_CMD_FUNCTION_DISCOVER = -0x39;
	public final static byte MELOP_CMD_FUNCTION_ISCONNECTIONOPEN = -0x3A;
	public final static byte MELOP_CMD_FUNCTION_ISLOGINACTIVE = -0x3B;
	public final static byte MELOP_CMD_FUNCTION_GETUSERID = -0x3C;
	public final static byte MELOP_CMD_FUNCTION_GETDEVICEINSTALLID = -0x3D;
	public final static byte MELOP_CMD_FUNCTION_ISDIRECTORY = -0x3E;
	public final static byte MELOP_CMD_FUNCTION_READPROPERTIES = -0x3F;
	public final static byte MELOP_CMD_FUNCTION_READPROPERTY = -0x40;
	public final static byte MELOP_CMD_FUNCTION_GETCLIENTTYPE = -0x41;
	public final static byte MELOP_CMD_FUNCTION_GETPENDINGREPLYNUMBER = -0x42;
	public final static byte MELOP_CMD_FUNCTION_GETPENDINGCONTAINERNUMBER = -0x43;
	/**
	 * In each NEW/OLD pair, the OLD code is one below the NEW code, for example
	 * GETANSWERVALUEBYCLIENTKEYNEW -0x46 and GETANSWERVALUEBYCLIENTKEYOLD -0x47. After -0x4D the
	 * pairs resume at -0x50.
	 */
	public final static byte MELOP_CMD_FUNCTION_GETANSWERVALUEBYCLIENTKEYNEW = -0x46;
	public final static byte MELOP_CMD_FUNCTION_GETANSWERVALUEBYCLIENTKEYOLD = -0x47;
	public final static byte MELOP_CMD_FUNCTION_ISANSWERSELECTEDBYCLIENTKEYNEW = -0x48;
	public final static byte MELOP_CMD_FUNCTION_ISANSWERSELECTEDBYCLIENTKEYOLD = -0x49;
	public final static byte MELOP_CMD_FUNCTION_GETANSWERDATABYCLIENTKEYNEW = -0x4A;
	public final static byte MELOP_CMD_FUNCTION_GETANSWERDATABYCLIENTKEYOLD = -0x4B;
	public final static byte MELOP_CMD_FUNCTION_GETANSWERDATANEW = -0x4C;
	public final static byte MELOP_CMD_FUNCTION_GETANSWERDATAOLD = -0x4D;
	public final static byte MELOP_CMD_FUNCTION_GETQUESTIONCLIENTKEYNEW = -0x50;
	public final static byte MELOP_CMD_FUNCTION_GETQUESTIONCLIENTKEYOLD = -0x51;
	public final static byte MELOP_CMD_FUNCTION_ISANSWERSELECTEDNEW = -0x52;
	public final static byte MELOP_CMD_FUNCTION_ISANSWERSELECTEDOLD = -0x53;
	public final static byte MELOP_CMD_FUNCTION_ISPARAMETERVALUE = -0x54;
	public final static byte MELOP_CMD_FUNCTION_GETPARAMETERVALUE = -0x55;
	public final static byte MELOP_CMD_FUNCTION_GETQUESTIONVALUENEW = -0x56;
	public final static byte MELOP_CMD_FUNCTION_GETQUESTIONVALUEOLD = -0x57;

	public final static byte MELOP_CMD_FUNCTION_GETANSWERVALUENEW = -0x58;
	public final static byte MELOP_CMD_FUNCTION_GETANSWERVALUEOLD = -0x59;

	public final static byte MELOP_CMD_FUNCTION_GETQUESTIONKEYNEW = -0x5a;
	public final static byte MELOP_CMD_FUNCTION_GETQUESTIONKEYOLD = -0x5b;

	/**
	 * Container and master-data queries run from -0x64 to -0x6A. LISTDOCUMENT and GETDOCUMENT are
	 * positive, 0x7C and 0x7D, although their names say FUNCTION, so a code's sign does not
	 * separate functions from procedures.
	 */
	public final static byte MELOP_CMD_FUNCTION_READONLINECONTAINER = -0x64;
	public final static byte MELOP_CMD_FUNCTION_READCONTAINER = -0x65;
	public final static byte MELOP_CMD_FUNCTION_LISTCONTAINERS = -0x66;
	public final static byte MELOP_CMD_FUNCTION_LISTMASTERDATA = -0x67;

	public final static byte MELOP_CMD_FUNCTION_GETMASTERDATA = -0x68;
	public final static byte MELOP_CMD_FUNCTION_COUNTMASTERDATA = -0x69;
	public final static byte MELOP_CMD_FUNCTION_QUERYMASTERDATA = -0x6a;
	public final static byte MELOP_CMD_FUNCTION_LISTDOCUMENT = 0x7c;
	public final static byte MELOP_CMD_FUNCTION_GETDOCUMENT = 0x7d;

	/**
	 * These values are not in declaration order. GETPREFERREDICONWIDTH, GETPREFERREDICONHEIGHT and
	 * GETLASTSYNC use -0x6B to -0x6D, just below QUERYMASTERDATA at -0x6A. The screen-size codes
	 * -0x73 and -0x74 sit next to PERMUTATE at -0x72.
	 */
	public final static byte MELOP_CMD_FUNCTION_READGLOBALVARIABLE = -0x6e;
	public final static byte MELOP_CMD_FUNCTION_READGLOBALVARIABLEWITHNAMESPACE = -0x6f;
	public final static byte MELOP_CMD_FUNCTION_GETENCRYPTIONPASSINDEX = -0x70;
	public final static byte MELOP_CMD_FUNCTION_GETICONDATAFROMID = -0x71;
	public final static byte MELOP_CMD_FUNCTION_GETSCREENWIDTH = -0x73;
	public final static byte MELOP_CMD_FUNCTION_GETSCREENHEIGHT = -0x74;
	public final static byte MELOP_CMD_FUNCTION_GETPREFERREDICONWIDTH = -0x6B;
	public final static byte MELOP_CMD_FUNCTION_GETPREFERREDICONHEIGHT = -0x6C;
	public final static byte MELOP_CMD_FUNCTION_RANDOM = -0x78;
	public final static byte MELOP_CMD_FUNCTION_ISNETWORKCONNECTED = -0x79;
	public final static byte MELOP_CMD_FUNCTION_GETLASTSYNC = -0x6D;

	/**
	 * PARSEARRAY and the two image functions take -0x61 to -0x63. This leaves -0x60 for AVAILABLE
	 * and -0x64 for READONLINECONTAINER on either side.
	 */
	public final static byte MELOP_CMD_FUNCTION_PARSEARRAY = -0x61;
	public final static byte MELOP_CMD_FUNCTION_IMAGE2PCX = -0x62;
	public final static byte MELOP_CMD_FUNCTION_IMAGEMERGESIGNATURES = -0x63;

	public final static byte MELOP_CMD_FUNCTION_PERMUTATE = -0x72;
	/**
	 * GENERATE_BARCODE at -0x5F lies between DATALENGTH at -0x5E and AVAILABLE at -0x60.
	 */
	public final static byte MELOP_CMD_FUNCTION_GENERATE_BARCODE = -0x5F;

	/**
	 * 0x7F is 127, the largest value a byte holds, so nothing can be added above these without
	 * going negative.
	 */
	public final static byte MELOP_CMD_FUNCTION_IMAGE_RESIZE = 0x7e;
	public final static byte MELOP_CMD_FUNCTION_IMAGE2BITENCODED = 0x7f;

	/**
	 * Two more positive function codes: 0x6D sits beside the trigger and debug procedures, and
	 * 0x70 beside SHOW_PROGRESS_DIALOG.
	 */
	public final static byte MELOP_CMD_FUNCTION_PARSENUMERIC = 0x6d;
	public final static byte MELOP_CMD_FUNCTION_GETCOMPLEXUIMODE = 0x70;

	/**
	 * These five take 0x77 to 0x7B. The one FUNCTION among them, 0x7A, is placed between procedure
	 * codes.
	 */
	public final static byte MELOP_CMD_PROCEDURE_SAP_CONDITIONENGINEINITPROC = 0x77;
	public final static byte MELOP_CMD_PROCEDURE_SAP_CONDITIONENGINELOADDOC = 0x78;
	public final static byte MELOP_CMD_PROCEDURE_SAP_CONDITIONENGINELOAD = 0x79;
	public final static byte MELOP_CMD_FUNCTION_SAP_CONDITIONENGINERUN = 0x7A;
	public final static byte MELOP_CMD_PROCEDURE_SAP_CONDITIONENGINECLEARPROC = 0x7B;
	
	/**
	 * 0x71 and 0x72 come right after GETCOMPLEXUIMODE at 0x70. CLEARTEMPS takes 0x73.
	 */
	public final static byte MELOP_CMD_PROCEDURE_UNZIP_ARCHIVE = 0x71;
	public final static byte MELOP_CMD_PROCEDURE_DEPLOY_WEBAPP = 0x72;
	
	/**
	 * RESTART_DEVICE and STOP take 0x74 and 0x75. No constant here has 0x76, and the next positive
	 * code is 0x77.
	 */
	public final static byte MELOP_CMD_PROCEDURE_RESTART_DEVICE = 0x74;
	public final static byte MELOP_CMD_PROCEDURE_STOP_MOVILIZER = 0x75;
	
	/**
	 * These two use 0x04 and 0x05, the low values between ASSIGNMENT_ADD at 0x03 and
	 * DEFINE_INTEGER at 0x06.
	 */
	public final static byte MELOP_CMD_PROCEDURE_BACKUP_TSDB = 0x04;
	public final static byte MELOP_CMD_PROCEDURE_RESTORE_TSDB = 0x05;


}
