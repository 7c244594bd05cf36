/*
 * Holds the byte codes of instruction set version 5, one public static final byte per operation:
 * literal kinds, variable kinds, control flow, arithmetic, bitwise, logical and relational
 * operators, procedures and functions. The class has no methods and no mutable state, so other
 * code can only read these values by name. Every constant whose name contains FUNCTION is
 * negative, and every other MELOP_ constant is zero or positive, so the two groups share the
 * signed byte range -128 to 127 without overlap. No two MELOP_ constants carry the same value.
 */
package com.bridelin.melrunner;

/**
 * Final, so it cannot be extended; no constructor is declared, so Java supplies a public
 * no-argument one, but an instance holds nothing because every member is static.
 */
public final class MELConstantsV5  {

    /**
     * Not a MELOP_ code, and its value 5 equals MELOP_DEFINE_INTEGER16, so a switch listing both
     * as case labels would not compile, since Java rejects duplicate case constants.
     */
    public static final byte MELVERSION = 5;

    /**
     * Zero is also the value each element of a new Java byte array starts with, so a byte that was
     * never written reads back as this code.
     */
    public static final byte MELOP_END = 0;
    /**
     * Written in hex unlike its neighbours, but it is plain 1, one above MELOP_END.
     */
    public static final byte MELOP_PARA = 0x01;

    /**
     * Assignment codes 2 and 3 sit directly below the literal-definition block that starts at 4.
     */
    public static final byte MELOP_CMD_ASSIGNMENT = 2;
    public static final byte MELOP_CMD_ASSIGNMENT_ADD = 3;

    /**
     * Literal kinds run from 4 to 11 in declaration order; the binary literal is outside this run
     * at 18, between CALLFUNCTION and RETURN.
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
     * The three variable-identifier codes are consecutive, 12 to 14, in the order temporary,
     * global, local.
     */
    public static final byte MELOP_CMD_IDENTIFIER_VARIABLE_TEMPORARY = 12;
    public static final byte MELOP_CMD_IDENTIFIER_VARIABLE_GLOBAL = 13;
    public static final byte MELOP_CMD_IDENTIFIER_VARIABLE_LOCAL = 14;

    /**
     * Declared before FOREACH but numbered 36 and 37, past the relational block that ends at 35,
     * so neighbouring lines here need not hold neighbouring values.
     */
    public static final byte MELOP_CMD_WHILE = 36;
    public static final byte MELOP_CMD_FOREACHSORTED = 37;
    public static final byte MELOP_CMD_FOREACH = 15;
    public static final byte MELOP_CMD_IFELSE = 16;
    public static final byte MELOP_CMD_CALLFUNCTION = 17;
    public static final byte MELOP_DEFINE_BINARY = 18;
    public static final byte MELOP_CMD_RETURN = 19;

    public static final byte MELOP_CMD_ADDITIVE_ADDITION = 20;
    public static final byte MELOP_CMD_ADDITIVE_SUBTRACT = 21;

    // Bit operations
    public static final byte MELOP_CMD_BITWISE_LSHIFT = 53;
    public static final byte MELOP_CMD_BITWISE_RSHIFTSIGNED = 54;
    public static final byte MELOP_CMD_BITWISE_RSHIFTUNSIGNED = 55;
    public static final byte MELOP_CMD_BITWISE_EXCLUSIVEOR = 56;
    public static final byte MELOP_CMD_BITWISE_INCLUSIVEOR = 57;
    /**
     * The bitwise block takes 53 to 58; the next value, 59, is SLEEP, which is declared far below
     * among the procedures.
     */
    public static final byte MELOP_CMD_BITWISE_AND = 58;


    /**
     * Two division codes exist, 23 and the _INT variant 24, followed by modulo at 25.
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

    /**
     * With these relational codes and WHILE and FOREACHSORTED, the values 0 to 37 form one run
     * with no gap.
     */
    public static final byte MELOP_CMD_RELATIONAL_GREATER = 32;
    public static final byte MELOP_CMD_RELATIONAL_SMALLER = 33;
    public static final byte MELOP_CMD_RELATIONAL_GREATEREQUALS = 34;
    public static final byte MELOP_CMD_RELATIONAL_SMALLEREQUALS = 35;

    /**
     * Procedure codes start at 38, straight after FOREACHSORTED, and run consecutively up to 52.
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

    /**
     * From 60 on, procedure codes come in blocks with gaps: 60–61, 70–76, 80, 82, 84, 86, 90–97,
     * 100 and 110.
     */
    public static final byte MELOP_CMD_PROCEDURE_WRITEPROPERTIES = 60;
    public static final byte MELOP_CMD_PROCEDURE_WRITEPROPERTY = 61;
    public static final byte MELOP_CMD_PROCEDURE_CLOSECONNECTION = 70;

    /**
     * Each _ENC write code is one above its plain form: 71 and 72 for write, 73 and 74 for write
     * line.
     */
    public static final byte MELOP_CMD_PROCEDURE_WRITETOSTREAM = 71;
    public static final byte MELOP_CMD_PROCEDURE_WRITETOSTREAM_ENC = 72;
    public static final byte MELOP_CMD_PROCEDURE_WRITELINETOSTREAM = 73;
    public static final byte MELOP_CMD_PROCEDURE_WRITELINETOSTREAM_ENC = 74;
    public static final byte MELOP_CMD_PROCEDURE_WRITEBINARYTOSTREAM = 75;
    public static final byte MELOP_CMD_PROCEDURE_WIPECONNECTIONS = 76;

    public static final byte MELOP_CMD_PROCEDURE_WRITECONTAINER = 80;
    public static final byte MELOP_CMD_PROCEDURE_READCONTAINER = 82;
    public static final byte MELOP_CMD_PROCEDURE_WRITEONLINECONTAINER = 84;

    public static final byte MELOP_CMD_PROCEDURE_TRIGGERONLINESYNC = 86;


    /**
     * The disable codes mirror these: each is its enable code plus 4, in the same order, for
     * example ENABLE_MENU_EXIT 92 + 4 = DISABLE_MENU_EXIT 96.
     */
    public static final byte MELOP_CMD_PROCEDURE_ENABLE_MENU_SYNC = 90;
    public static final byte MELOP_CMD_PROCEDURE_ENABLE_MENU_OPTIONS = 91;
    public static final byte MELOP_CMD_PROCEDURE_ENABLE_MENU_EXIT = 92;
    public static final byte MELOP_CMD_PROCEDURE_ENABLE_MENU_INFO = 93;

    public static final byte MELOP_CMD_PROCEDURE_DISABLE_MENU_SYNC = 94;
    public static final byte MELOP_CMD_PROCEDURE_DISABLE_MENU_OPTIONS = 95;
    public static final byte MELOP_CMD_PROCEDURE_DISABLE_MENU_EXIT = 96;
    public static final byte MELOP_CMD_PROCEDURE_DISABLE_MENU_INFO = 97;


    /**
     * 110 is the largest code here; a byte cannot exceed 127, so 111 to 127 are the only higher
     * values the type allows.
     */
    public static final byte MELOP_CMD_PROCEDURE_WRITEGLOBALVARIABLE = 100;
    public static final byte MELOP_CMD_PROCEDURE_CONNECTNETWORK = 110;
    /**
     * Declared with the procedures but valued 59, which places it right after the bitwise block.
     */
    public static final byte MELOP_CMD_PROCEDURE_SLEEP = 59;

    // Array functions
    public static final byte MELOP_CMD_FUNCTION_ADDARRAYS = -1;
    /**
     * Function codes count down from -1; this group takes -1 to -6, and -7 goes to
     * READBINARYFROMSTREAM further down.
     */
    public static final byte MELOP_CMD_FUNCTION_MULTIPLYARRAYS = -2;
    public static final byte MELOP_CMD_FUNCTION_CONCATARRAYS = -3;
    public static final byte MELOP_CMD_FUNCTION_PRINTARRAY = -4;
    public static final byte MELOP_CMD_FUNCTION_TRANSFORMARRAY = -5;
    public static final byte MELOP_CMD_FUNCTION_MERGEARRAYS = -6;

    public static final byte MELOP_CMD_FUNCTION_GETCURRENTTIMEZONEID = -8;
    public static final byte MELOP_CMD_FUNCTION_GETDAYOFWEEK = -9;


    // Math functions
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

    /**
     * ENCRYPT and DECRYPT are adjacent, -44 and -45.
     */
    public static final byte MELOP_CMD_FUNCTION_CURRENTCIPHER_ENCRYPT = -44;
    public static final byte MELOP_CMD_FUNCTION_CURRENTCIPHER_DECRYPT = -45;

    public static final byte MELOP_CMD_FUNCTION_TIMESTAMPTODATE = -46;
    public static final byte MELOP_CMD_FUNCTION_DATETOTIMESTAMP = -47;
    public static final byte MELOP_CMD_FUNCTION_TIMESTAMPTODATETIME = -48;
    public static final byte MELOP_CMD_FUNCTION_TIMESTAMPTOTIME = -49;

    public static final byte MELOP_CMD_FUNCTION_PRINTINT = -50;

    /**
     * The stream reads pair plain and _ENC forms two apart, READALL -53 with -55 and READLINE -54
     * with -56, unlike the write procedures, where the _ENC form is the very next value.
     */
    public static final byte MELOP_CMD_FUNCTION_OPENCONNECTION = -51;
    public static final byte MELOP_CMD_FUNCTION_OPENCONNECTION_PARAMS = -52;
    public static final byte MELOP_CMD_FUNCTION_READALLFROMSTREAM = -53;
    public static final byte MELOP_CMD_FUNCTION_READLINEFROMSTREAM = -54;
    public static final byte MELOP_CMD_FUNCTION_READALLFROMSTREAM_ENC = -55;
    public static final byte MELOP_CMD_FUNCTION_READLINEFROMSTREAM_ENC = -56;
    /**
     * Sits in the stream block but takes -7, between the array group and -8.
     */
    public static final byte MELOP_CMD_FUNCTION_READBINARYFROMSTREAM = -7;

    /**
     * -92 and -96 are placed apart from the other stream codes; -93 and -94 between them belong to
     * the data functions at the end of the class.
     */
    public static final byte MELOP_CMD_FUNCTION_READALLBINARYFROMSTREAM = -92;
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
     * Each NEW/OLD pair here and below gives NEW an even value and OLD the next lower one, for
     * example -70 and -71; no constant takes -68 or -69.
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
     * The data functions are split: -78 and -79 here, and -93 and -94 at the end.
     */
    public static final byte MELOP_CMD_FUNCTION_DATACONCAT = -78;
    public static final byte MELOP_CMD_FUNCTION_DATARANGE = -79;


    public static final byte MELOP_CMD_FUNCTION_GETQUESTIONCLIENTKEYNEW = -80;
    public static final byte MELOP_CMD_FUNCTION_GETQUESTIONCLIENTKEYOLD = -81;
    public static final byte MELOP_CMD_FUNCTION_ISANSWERSELECTEDNEW = -82;
    public static final byte MELOP_CMD_FUNCTION_ISANSWERSELECTEDOLD = -83;

    /**
     * -84 and -85 interrupt the NEW/OLD pairs, which resume at -86 with the same even/odd layout.
     */
    public static final byte MELOP_CMD_FUNCTION_ISPARAMETERVALUE = -84;
    public static final byte MELOP_CMD_FUNCTION_GETPARAMETERVALUE = -85;

    public static final byte MELOP_CMD_FUNCTION_GETQUESTIONVALUENEW = -86;
    public static final byte MELOP_CMD_FUNCTION_GETQUESTIONVALUEOLD = -87;
    public static final byte MELOP_CMD_FUNCTION_GETANSWERVALUENEW = -88;
    public static final byte MELOP_CMD_FUNCTION_GETANSWERVALUEOLD = -89;

    public static final byte MELOP_CMD_FUNCTION_GETQUESTIONKEYNEW = -90;
    public static final byte MELOP_CMD_FUNCTION_GETQUESTIONKEYOLD = -91;

    /**
     * Container and master-data functions run from -100 to -105, and the global-variable reads
     * take -110 and -111.
     */
    public static final byte MELOP_CMD_FUNCTION_READONLINECONTAINER = -100;
    public static final byte MELOP_CMD_FUNCTION_READCONTAINER = -101;

    public static final byte MELOP_CMD_FUNCTION_LISTCONATINERS = -102;
    public static final byte MELOP_CMD_FUNCTION_LISTMASTERDATA = -103;
    public static final byte MELOP_CMD_FUNCTION_GETMASTERDATA = -104;
    public static final byte MELOP_CMD_FUNCTION_COUNTMASTERDATA = -105;

    public static final byte MELOP_CMD_FUNCTION_READGLOBALVARIABLE = -110;
    public static final byte MELOP_CMD_FUNCTION_READGLOBALVARIABLEWITHNAMESPACE = -111;



    /**
     * These two take -120 and -121 inside the cast block, which is why the short and byte casts
     * into data jump to -122 and -123 after -119.
     */
    public static final byte MELOP_CMD_FUNCTION_RANDOM = -120;
    public static final byte MELOP_CMD_FUNCTION_ISNETWORKCONNECTED = -121;

    /**
     * Casts into data run in the order string, long, int, short, byte from -117 downward, skipping
     * -120 and -121.
     */
    public static final byte MELOP_CMD_FUNCTION_CASTSTRINGTODATA = -117;
    public static final byte MELOP_CMD_FUNCTION_CASTLONGTODATA = -118;
    public static final byte MELOP_CMD_FUNCTION_CASTINTTODATA = -119;
    public static final byte MELOP_CMD_FUNCTION_CASTSHORTTODATA = -122;
    public static final byte MELOP_CMD_FUNCTION_CASTBYTETODATA = -123;

    /**
     * Casts out of data use the same type order from -124 to -128 with no gap.
     */
    public static final byte MELOP_CMD_FUNCTION_CASTDATATOSTRING = -124;
    public static final byte MELOP_CMD_FUNCTION_CASTDATATOLONG = -125;
    public static final byte MELOP_CMD_FUNCTION_CASTDATATOINT = -126;
    public static final byte MELOP_CMD_FUNCTION_CASTDATATOSHORT = -127;
    /**
     * -128 is Byte.MIN_VALUE, so no lower byte code exists; a reader that widens bytes with & 0xFF
     * sees this code as 128 and -1 as 255, so such values must be cast back to byte before they
     * are compared with these constants.
     */
    public static final byte MELOP_CMD_FUNCTION_CASTDATATOBYTE = -128;

    /**
     * These two codes lie inside the stream range, between READALLBINARYFROMSTREAM at -92 and
     * AVAILABLE at -96.
     */
    public static final byte MELOP_CMD_FUNCTION_DATAFINDBYTE = -93;
    public static final byte MELOP_CMD_FUNCTION_DATALENGTH = -94;
}
