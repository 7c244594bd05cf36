/*
 * Defines the numeric byte opcodes of a version-6 instruction set, one named constant per
 * operation, plus the version number itself. Name prefixes group the codes: DEFINE for literal
 * kinds, CMD for statements and operators, PROCEDURE and FUNCTION for built-in calls. Values are
 * not in declaration order and leave gaps, so anything matching on them must go by value, not by
 * position. Apart from MELVERSION, every MELOP_ value in the class is distinct, which is what lets
 * a single byte pick out one operation.
 */
package com.bridelin.melrunner;

/**
 * Holds only static final constants; being final, it cannot be subclassed to add or shadow codes.
 */
public final class MELConstantsV6 {

    /**
     * Value 6 matches the V6 suffix of the class name; it equals MELOP_DEFINE_INTEGER8
     * numerically, so a version byte and an opcode byte cannot be told apart by value alone.
     */
    public static final byte MELVERSION = 6;

    /**
     * Zero is the lowest non-negative code; every later code in this group counts up from it.
     */
    public static final byte MELOP_END = 0;

    public static final byte MELOP_PARA = 1;

    public static final byte MELOP_CMD_ASSIGNMENT = 2;

    public static final byte MELOP_CMD_ASSIGNMENT_ADD = 3;

    /**
     * Literal-definition codes occupy 4 through 11, one per value kind; the binary literal sits
     * apart at 18.
     */
    public static final byte MELOP_DEFINE_INTEGER64 = 4;

    public static final byte MELOP_DEFINE_INTEGER16 = 5;

    public static final byte MELOP_DEFINE_INTEGER8 = 6;

    public static final byte MELOP_DEFINE_BOOLEAN = 7;

    public static final byte MELOP_DEFINE_STRING = 8;

    public static final byte MELOP_DEFINE_ARRAY = 9;

    public static final byte MELOP_DEFINE_NULL = 10;

    public static final byte MELOP_DEFINE_FLOAT = 11;

    /**
     * The three variable scopes take the consecutive codes 12, 13 and 14.
     */
    public static final byte MELOP_CMD_IDENTIFIER_VARIABLE_TEMPORARY = 12;

    public static final byte MELOP_CMD_IDENTIFIER_VARIABLE_GLOBAL = 13;

    public static final byte MELOP_CMD_IDENTIFIER_VARIABLE_LOCAL = 14;

    /**
     * Control-flow codes are split: WHILE and FOREACHSORTED use 36 and 37, while FOREACH and
     * IFELSE use 15 and 16 further down, so adjacency in the source says nothing about adjacency
     * in value.
     */
    public static final byte MELOP_CMD_WHILE = 36;

    public static final byte MELOP_CMD_FOREACHSORTED = 37;

    public static final byte MELOP_CMD_FOREACH = 15;

    public static final byte MELOP_CMD_IFELSE = 16;

    public static final byte MELOP_CMD_CALLFUNCTION = 17;

    public static final byte MELOP_DEFINE_BINARY = 18;

    public static final byte MELOP_CMD_RETURN = 19;

    /**
     * Additive operators use 20 and 21; the bitwise group declared next jumps to 53 through 58
     * before the multiplicative codes resume at 22.
     */
    public static final byte MELOP_CMD_ADDITIVE_ADDITION = 20;

    public static final byte MELOP_CMD_ADDITIVE_SUBTRACT = 21;

    public static final byte MELOP_CMD_BITWISE_LSHIFT = 53;

    public static final byte MELOP_CMD_BITWISE_RSHIFTSIGNED = 54;

    public static final byte MELOP_CMD_BITWISE_RSHIFTUNSIGNED = 55;

    public static final byte MELOP_CMD_BITWISE_EXCLUSIVEOR = 56;

    public static final byte MELOP_CMD_BITWISE_INCLUSIVEOR = 57;

    public static final byte MELOP_CMD_BITWISE_AND = 58;

    /**
     * Multiplicative, logical, equality, unary and relational operators fill 22 through 35 without
     * gaps.
     */
    public static final byte MELOP_CMD_MULTIPLICATIVE_MULTIPLICATION = 22;

    public static final byte MELOP_CMD_MULTIPLICATIVE_DIVISION = 23;

    public static final byte MELOP_CMD_MULTIPLICATIVE_DIVISION_INT = 24;

    public static final byte MELOP_CMD_MULTIPLICATIVE_MODULO = 25;

    public static final byte MELOP_CMD_AND = 26;

    public static final byte MELOP_CMD_OR = 27;

    public static final byte MELOP_CMD_EQUALITY_EQUALS = 28;

    public static final byte MELOP_CMD_EQUALITY_NOTEQUALS = 29;

    public static final byte MELOP_CMD_NEGATE = 30;

    public static final byte MELOP_CMD_NOT = 31;

    public static final byte MELOP_CMD_RELATIONAL_GREATER = 32;

    public static final byte MELOP_CMD_RELATIONAL_SMALLER = 33;

    public static final byte MELOP_CMD_RELATIONAL_GREATEREQUALS = 34;

    public static final byte MELOP_CMD_RELATIONAL_SMALLEREQUALS = 35;

    /**
     * Procedure codes start at 38 and run through 52 here, then continue in scattered blocks (59
     * to 77, 80 to 86, 90 to 100, 110, 111).
     */
    public static final byte MELOP_CMD_PROCEDURE_SETANSWERDATA = 38;

    public static final byte MELOP_CMD_PROCEDURE_SETANSWERDATACLIENTKEY = 39;

    public static final byte MELOP_CMD_PROCEDURE_SETPLACEHOLDER = 40;

    public static final byte MELOP_CMD_PROCEDURE_CLEARGLOBALS = 41;

    public static final byte MELOP_CMD_PROCEDURE_CLEARLOCALS = 42;

    public static final byte MELOP_CMD_PROCEDURE_CLEARANSWERVALUES = 43;

    public static final byte MELOP_CMD_PROCEDURE_SETANSWERVALUE = 44;

    public static final byte MELOP_CMD_PROCEDURE_SETANSWERVALUECLIENTKEY = 45;

    public static final byte MELOP_CMD_PROCEDURE_ADDANSWERS = 46;

    public static final byte MELOP_CMD_PROCEDURE_ADDANSWER = 47;

    public static final byte MELOP_CMD_PROCEDURE_ADDANSWERITEMS = 48;

    public static final byte MELOP_CMD_PROCEDURE_ADDANSWERITEM = 49;

    public static final byte MELOP_CMD_PROCEDURE_WARNING = 50;

    public static final byte MELOP_CMD_PROCEDURE_SETMOVELETFILTER = 51;

    public static final byte MELOP_CMD_PROCEDURE_SETLOGINTIMEOUT = 52;

    public static final byte MELOP_CMD_PROCEDURE_WRITEPROPERTIES = 60;

    public static final byte MELOP_CMD_PROCEDURE_WRITEPROPERTY = 61;

    public static final byte MELOP_CMD_PROCEDURE_SET_CUSTOM_PROPERTY = 62;

    /**
     * Uses 77 although declared among the 60s, which keeps it clear of the 70 to 76 connection and
     * stream codes.
     */
    public static final byte MELOP_CMD_PROCEDURE_SET_CUSTOM_PROPERTY_CLIENT_KEY = 77;

    public static final byte MELOP_CMD_PROCEDURE_SET_ANSWER_FONT = 66;

    public static final byte MELOP_CMD_PROCEDURE_SET_ANCHOR = 67;

    public static final byte MELOP_CMD_PROCEDURE_SET_ANSWER_ICON = 68;

    public static final byte MELOP_CMD_PROCEDURE_SET_ANSWER_ICON_BY_CLIENT_KEY = 69;

    public static final byte MELOP_CMD_PROCEDURE_CLOSECONNECTION = 70;

    public static final byte MELOP_CMD_PROCEDURE_WRITETOSTREAM = 71;

    public static final byte MELOP_CMD_PROCEDURE_WRITETOSTREAM_ENC = 72;

    public static final byte MELOP_CMD_PROCEDURE_WRITELINETOSTREAM = 73;

    public static final byte MELOP_CMD_PROCEDURE_WRITELINETOSTREAM_ENC = 74;

    public static final byte MELOP_CMD_PROCEDURE_WRITEBINARYTOSTREAM = 75;

    public static final byte MELOP_CMD_PROCEDURE_WIPECONNECTIONS = 76;

    /**
     * Container codes take only even values 80, 82 and 84, with 86 following; the odd values 81,
     * 83, 85 and 87 are not assigned in this class.
     */
    public static final byte MELOP_CMD_PROCEDURE_WRITECONTAINER = 80;

    public static final byte MELOP_CMD_PROCEDURE_READCONTAINER = 82;

    public static final byte MELOP_CMD_PROCEDURE_WRITEONLINECONTAINER = 84;

    public static final byte MELOP_CMD_PROCEDURE_TRIGGERONLINESYNC = 86;

    public static final byte MELOP_CMD_PROCEDURE_ENABLE_MENU_SYNC = 90;

    public static final byte MELOP_CMD_PROCEDURE_ENABLE_MENU_OPTIONS = 91;

    public static final byte MELOP_CMD_PROCEDURE_ENABLE_MENU_EXIT = 92;

    public static final byte MELOP_CMD_PROCEDURE_ENABLE_MENU_INFO = 93;

    public static final byte MELOP_CMD_PROCEDURE_DISABLE_MENU_SYNC = 94;

    public static final byte MELOP_CMD_PROCEDURE_DISABLE_MENU_OPTIONS = 95;

    public static final byte MELOP_CMD_PROCEDURE_DISABLE_MENU_EXIT = 96;

    public static final byte MELOP_CMD_PROCEDURE_DISABLE_MENU_INFO = 97;

    public static final byte MELOP_CMD_PROCEDURE_SET_ENCRYPTION_PW = 98;

    public static final byte MELOP_CMD_PROCEDURE_SET_ENCRYPTION_PW_IDX = 99;

    /**
     * At 111 this is the highest procedure code; 101 to 109 and 112 to 125 are unassigned among
     * the positive bytes.
     */
    public static final byte MELOP_CMD_PROCEDURE_SHOW_PROGRESS_DIALOG = 111;

    public static final byte MELOP_CMD_PROCEDURE_HIGHLIGHT_ANSWER = 63;

    public static final byte MELOP_CMD_PROCEDURE_HIGHLIGHT_CLEAR = 64;

    public static final byte MELOP_CMD_PROCEDURE_HIGHLIGHT_CLEAR_ALL = 65;

    public static final byte MELOP_CMD_PROCEDURE_WRITEGLOBALVARIABLE = 100;

    public static final byte MELOP_CMD_PROCEDURE_CONNECTNETWORK = 110;

    /**
     * Sleep uses 59, the one value left between the bitwise block ending at 58 and the property
     * codes at 60.
     */
    public static final byte MELOP_CMD_PROCEDURE_SLEEP = 59;

    /**
     * Function codes are negative bytes counting down from -1, so their range does not overlap the
     * non-negative statement and procedure codes.
     */
    public static final byte MELOP_CMD_FUNCTION_ADDARRAYS = -1;

    public static final byte MELOP_CMD_FUNCTION_MULTIPLYARRAYS = -2;

    public static final byte MELOP_CMD_FUNCTION_CONCATARRAYS = -3;

    public static final byte MELOP_CMD_FUNCTION_PRINTARRAY = -4;

    public static final byte MELOP_CMD_FUNCTION_TRANSFORMARRAY = -5;

    public static final byte MELOP_CMD_FUNCTION_MERGEARRAYS = -6;

    /**
     * -7 is skipped in this run and assigned further down to READBINARYFROMSTREAM, so -1 through
     * -56 is still fully used.
     */
    public static final byte MELOP_CMD_FUNCTION_GETCURRENTTIMEZONEID = -8;

    public static final byte MELOP_CMD_FUNCTION_GETDAYOFWEEK = -9;

    public static final byte MELOP_CMD_FUNCTION_SUM = -10;

    public static final byte MELOP_CMD_FUNCTION_HASVALUE = -11;

    public static final byte MELOP_CMD_FUNCTION_HASKEY = -12;

    public static final byte MELOP_CMD_FUNCTION_AVG = -13;

    public static final byte MELOP_CMD_FUNCTION_MAX = -14;

    public static final byte MELOP_CMD_FUNCTION_MIN = -15;

    public static final byte MELOP_CMD_FUNCTION_ABS = -16;

    public static final byte MELOP_CMD_FUNCTION_SQRT = -17;

    public static final byte MELOP_CMD_FUNCTION_LENGTH = -18;

    public static final byte MELOP_CMD_FUNCTION_PRE = -19;

    public static final byte MELOP_CMD_FUNCTION_COUNT = -20;

    public static final byte MELOP_CMD_FUNCTION_CONCAT = -21;

    public static final byte MELOP_CMD_FUNCTION_SUBSTRING = -22;

    public static final byte MELOP_CMD_FUNCTION_STRREPLACE = -23;

    public static final byte MELOP_CMD_FUNCTION_INDEXOF = -24;

    public static final byte MELOP_CMD_FUNCTION_TRIM = -25;

    public static final byte MELOP_CMD_FUNCTION_PARSEINT = -26;

    public static final byte MELOP_CMD_FUNCTION_ROUND = -27;

    public static final byte MELOP_CMD_FUNCTION_ISDEFINED = -28;

    public static final byte MELOP_CMD_FUNCTION_CONDITION = -29;

    public static final byte MELOP_CMD_FUNCTION_SYSTEMTIME = -30;

    public static final byte MELOP_CMD_FUNCTION_STARTSWITH = -31;

    public static final byte MELOP_CMD_FUNCTION_ENDSWITH = -32;

    public static final byte MELOP_CMD_FUNCTION_DEFAULT = -33;

    public static final byte MELOP_CMD_FUNCTION_STREQUALS = -34;

    public static final byte MELOP_CMD_FUNCTION_STREQUALSIGNORECASE = -35;

    public static final byte MELOP_CMD_FUNCTION_STRTOKENSIMPLE = -36;

    public static final byte MELOP_CMD_FUNCTION_STRTOKENARRAY = -37;

    public static final byte MELOP_CMD_FUNCTION_SHA1 = -38;

    public static final byte MELOP_CMD_FUNCTION_MD5 = -39;

    public static final byte MELOP_CMD_FUNCTION_SHA512 = -40;

    public static final byte MELOP_CMD_FUNCTION_STRISBLANK = -41;

    public static final byte MELOP_CMD_FUNCTION_REMOVELEADINGZEROS = -42;

    public static final byte MELOP_CMD_FUNCTION_NUMBERFORMAT = -43;

    public static final byte MELOP_CMD_FUNCTION_CURRENTCIPHER_ENCRYPT = -44;

    public static final byte MELOP_CMD_FUNCTION_CURRENTCIPHER_DECRYPT = -45;

    public static final byte MELOP_CMD_FUNCTION_TIMESTAMPTODATE = -46;

    public static final byte MELOP_CMD_FUNCTION_DATETOTIMESTAMP = -47;

    public static final byte MELOP_CMD_FUNCTION_TIMESTAMPTODATETIME = -48;

    public static final byte MELOP_CMD_FUNCTION_TIMESTAMPTOTIME = -49;

    public static final byte MELOP_CMD_FUNCTION_PRINTINT = -50;

    /**
     * The trailing hex gives the byte read as unsigned: -78 plus 256 is 178, which is 0xb2; the
     * same rule gives 0xb1 for -79.
     */
    public static final byte MELOP_CMD_FUNCTION_DATACONCAT = -78; // 0xb2

    public static final byte MELOP_CMD_FUNCTION_DATARANGE = -79; // 0xb1

    public static final byte MELOP_CMD_FUNCTION_DATAFINDBYTE = -93; // 0xa3

    public static final byte MELOP_CMD_FUNCTION_DATALENGTH = -94; // 0xa2

    /**
     * The cast codes pack into -117 to -128; -120 and -121 inside that span belong to RANDOM and
     * ISNETWORKCONNECTED below.
     */
    public static final byte MELOP_CMD_FUNCTION_CASTSTRINGTODATA = -117; // 0x8b

    public static final byte MELOP_CMD_FUNCTION_CASTLONGTODATA = -118; // 0x8a

    public static final byte MELOP_CMD_FUNCTION_CASTINTTODATA = -119; // 0x89

    public static final byte MELOP_CMD_FUNCTION_CASTSHORTTODATA = -122; // 0x86

    public static final byte MELOP_CMD_FUNCTION_CASTBYTETODATA = -123; // 0x85

    public static final byte MELOP_CMD_FUNCTION_CASTDATATOSTRING = -124; // 0x84

    public static final byte MELOP_CMD_FUNCTION_CASTDATATOLONG = -125; // 0x83

    public static final byte MELOP_CMD_FUNCTION_CASTDATATOINT = -126; // 0x82

    public static final byte MELOP_CMD_FUNCTION_CASTDATATOSHORT = -127; // 0x81

    /**
     * -128 is the smallest value a Java byte can hold, so no function code can be placed below it.
     */
    public static final byte MELOP_CMD_FUNCTION_CASTDATATOBYTE = -128; // 0x80

    /**
     * Connection and stream functions resume the countdown at -51 through -56, after the data
     * codes that jumped to -78 and lower.
     */
    public static final byte MELOP_CMD_FUNCTION_OPENCONNECTION = -51;

    public static final byte MELOP_CMD_FUNCTION_OPENCONNECTION_PARAMS = -52;

    public static final byte MELOP_CMD_FUNCTION_READALLFROMSTREAM = -53;

    public static final byte MELOP_CMD_FUNCTION_READLINEFROMSTREAM = -54;

    public static final byte MELOP_CMD_FUNCTION_READALLFROMSTREAM_ENC = -55;

    public static final byte MELOP_CMD_FUNCTION_READLINEFROMSTREAM_ENC = -56;

    public static final byte MELOP_CMD_FUNCTION_READBINARYFROMSTREAM = -7;

    public static final byte MELOP_CMD_FUNCTION_READALLBINARYFROMSTREAM = -92;

    /**
     * -95 is not assigned, leaving a single gap between AVAILABLE at -96 and DATALENGTH at -94.
     */
    public static final byte MELOP_CMD_FUNCTION_AVAILABLE = -96;

    public static final byte MELOP_CMD_FUNCTION_DISCOVER = -57;

    public static final byte MELOP_CMD_FUNCTION_ISCONNECTIONOPEN = -58;

    public static final byte MELOP_CMD_FUNCTION_ISLOGINACTIVE = -59;

    public static final byte MELOP_CMD_FUNCTION_GETUSERID = -60;

    public static final byte MELOP_CMD_FUNCTION_GETDEVICEINSTALLID = -61;

    public static final byte MELOP_CMD_FUNCTION_ISDIRECTORY = -62;

    public static final byte MELOP_CMD_FUNCTION_READPROPERTIES = -63;

    public static final byte MELOP_CMD_FUNCTION_READPROPERTY = -64;

    public static final byte MELOP_CMD_FUNCTION_GETCLIENTTYPE = -65;

    public static final byte MELOP_CMD_FUNCTION_GETPENDINGREPLYNUMBER = -66;

    public static final byte MELOP_CMD_FUNCTION_GETPENDINGCONTAINERNUMBER = -67;

    /**
     * Each NEW/OLD pair uses two adjacent codes with the NEW variant one higher, for example -70
     * and -71; -68 and -69 are not assigned.
     */
    public static final byte MELOP_CMD_FUNCTION_GETANSWERVALUEBYCLIENTKEYNEW = -70;

    public static final byte MELOP_CMD_FUNCTION_GETANSWERVALUEBYCLIENTKEYOLD = -71;

    public static final byte MELOP_CMD_FUNCTION_ISANSWERSELECTEDBYCLIENTKEYNEW = -72;

    public static final byte MELOP_CMD_FUNCTION_ISANSWERSELECTEDBYCLIENTKEYOLD = -73;

    public static final byte MELOP_CMD_FUNCTION_GETANSWERDATABYCLIENTKEYNEW = -74;

    public static final byte MELOP_CMD_FUNCTION_GETANSWERDATABYCLIENTKEYOLD = -75;

    public static final byte MELOP_CMD_FUNCTION_GETANSWERDATANEW = -76;

    public static final byte MELOP_CMD_FUNCTION_GETANSWERDATAOLD = -77;

    /**
     * -80 and -81 follow directly on the data codes at -78 and -79 declared earlier.
     */
    public static final byte MELOP_CMD_FUNCTION_GETQUESTIONCLIENTKEYNEW = -80;

    public static final byte MELOP_CMD_FUNCTION_GETQUESTIONCLIENTKEYOLD = -81;

    public static final byte MELOP_CMD_FUNCTION_ISANSWERSELECTEDNEW = -82;

    public static final byte MELOP_CMD_FUNCTION_ISANSWERSELECTEDOLD = -83;

    public static final byte MELOP_CMD_FUNCTION_ISPARAMETERVALUE = -84;

    public static final byte MELOP_CMD_FUNCTION_GETPARAMETERVALUE = -85;

    public static final byte MELOP_CMD_FUNCTION_GETQUESTIONVALUENEW = -86;

    public static final byte MELOP_CMD_FUNCTION_GETQUESTIONVALUEOLD = -87;

    public static final byte MELOP_CMD_FUNCTION_GETANSWERVALUENEW = -88;

    public static final byte MELOP_CMD_FUNCTION_GETANSWERVALUEOLD = -89;

    public static final byte MELOP_CMD_FUNCTION_GETQUESTIONKEYNEW = -90;

    public static final byte MELOP_CMD_FUNCTION_GETQUESTIONKEYOLD = -91;

    /**
     * Container and master-data functions take -100 through -105; -106 is not assigned.
     */
    public static final byte MELOP_CMD_FUNCTION_READONLINECONTAINER = -100;

    public static final byte MELOP_CMD_FUNCTION_READCONTAINER = -101;

    public static final byte MELOP_CMD_FUNCTION_LISTCONTAINERS = -102;

    public static final byte MELOP_CMD_FUNCTION_LISTMASTERDATA = -103;

    public static final byte MELOP_CMD_FUNCTION_GETMASTERDATA = -104;

    public static final byte MELOP_CMD_FUNCTION_COUNTMASTERDATA = -105;

    /**
     * -110 to -113 continue the countdown, -114 is not assigned, and the screen-size codes resume
     * at -115.
     */
    public static final byte MELOP_CMD_FUNCTION_READGLOBALVARIABLE = -110;

    public static final byte MELOP_CMD_FUNCTION_READGLOBALVARIABLEWITHNAMESPACE = -111;

    public static final byte MELOP_CMD_FUNCTION_GETENCRYPTIONPASSINDEX = -112;

    public static final byte MELOP_CMD_FUNCTION_GETICONDATAFROMID = -113;

    public static final byte MELOP_CMD_FUNCTION_GETSCREENWIDTH = -115;

    public static final byte MELOP_CMD_FUNCTION_GETSCREENHEIGHT = -116;

    /**
     * Icon-size codes sit at -107 and -108, filling the span between the master-data block and the
     * global-variable block.
     */
    public static final byte MELOP_CMD_FUNCTION_GETPREFERREDICONWIDTH = -107;

    public static final byte MELOP_CMD_FUNCTION_GETPREFERREDICONHEIGHT = -108;

    public static final byte MELOP_CMD_FUNCTION_RANDOM = -120;

    public static final byte MELOP_CMD_FUNCTION_ISNETWORKCONNECTED = -121;

    /**
     * -109 completes the run -107 to -113 alongside the icon-size and global-variable codes.
     */
    public static final byte MELOP_CMD_FUNCTION_GETLASTSYNC = -109;

    /**
     * -97 to -99 sit just above READONLINECONTAINER at -100, closing the gap after AVAILABLE at
     * -96.
     */
    public static final byte MELOP_CMD_FUNCTION_PARSEARRAY = -97;

    public static final byte MELOP_CMD_FUNCTION_IMAGE2PCX = -98;

    public static final byte MELOP_CMD_FUNCTION_IMAGEMERGESIGNATURES = -99;

    /**
     * These two function codes are positive, 126 and 127, so the sign of a code does not by itself
     * separate functions from statements and procedures.
     */
    public static final byte MELOP_CMD_FUNCTION_IMAGE_RESIZE = 126; // 0x7e

    /**
     * 127 is the largest value a Java byte can hold; a literal of 128 or more would need an
     * explicit cast and would wrap to a negative code.
     */
    public static final byte MELOP_CMD_FUNCTION_IMAGE2BITENCODED = 127; // 0x7f

}
