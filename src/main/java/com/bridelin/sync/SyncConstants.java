package com.bridelin.sync;

/**
 * This class holds only constants. It is final and its constructor is private, so it can be
 * neither subclassed nor instantiated.
 */
public final class SyncConstants
{
	private SyncConstants() {
	}

	// Settings security
	public static final String PROP_SYNCURL = "SyncURL",
			PROP_USERID = "UserID",
			PROP_SECRET = "Secret",
			PROP_SECRET_ALPHANUMERICAL = "SecretAlphanumerical",
			PROP_INSTALLDATE = "InstallDate",
			PROP_BUILD = "Build",
			PROP_VENDOR = "Vendor",
			PROP_INFOURL = "Info-URL",
			PROP_VERSION = "Version",
			PROP_LANGUAGE = "Language",
			PROP_MAIN_TITLE = "MainMenuTitle",

			PROP_DELETE_EXTERNAL_PROPERTY_FILE = "DeleteExternalPropertyFile",
			PROP_RESTORE_TS_DB_FROM_FILE = "RestoreTSDBFromFile",
			PROP_RESTORE_MD_DB_FROM_FILE = "RestoreMDDBFromFile",
			PROP_DOCUMENTSTORAGE_EXT_SDCARD = "DocumentStorageExtSDCard",

			PROP_AUTOSYNC = "AutosyncInterval",
			PROP_MINIMIZE_ENABLED = "MinimizedInterval",
			PROP_USE_RINGTONE = "RingtoneEnabled",
			PROP_USE_PUSH = "Push",

			PROP_ENCRYPTION_PW0 = "EncryptionPassword1",
			PROP_ENCRYPTION_PW1 = "EncryptionPassword2",
			PROP_ENCRYPTION_PW2 = "EncryptionPassword3",

			PROP_MIN_SEARCHITEMS = "MinSearchItems",
			PROP_MODULECONNECTION_CODEPAGE = "EncodingCodepage",
			PROP_MAINMENU_STYLE = "MainMenuStyle",
			PROP_CATEGORY_STYLE = "CategoryStyle",
			PROP_IS_MAINMENU_STYLE_VARIABLE = "MainMenuStyleVariable",
			PROP_IS_CATEGORY_STYLE_VARIABLE = "CategoryStyleVariable",

			PROP_HTTP_PROXY = "Proxy",
			PROP_HTTP_PROXY_PORT = "ProxyPort",
			PROP_HTTP_PROXY_USER = "ProxyUser",
			PROP_HTTP_PROXY_PW = "ProxyPassword",
			PROP_HTTP_PROXY_DISABLED = "ProxyDisabled",

			PROP_USE_MOVELETCOUNT = "MoveletCount",
			PROP_FILTERVALUE = "MoveletFilterValue",

			PROP_MENU_ITEMS = "MenuItemMask",
			PROP_SHOW_SIDE_NAVIGATION = "ShowSideNavigation",

			PROP_IS_MOVELET_TABLE_ZEBRA_STRIPING = "MoveletTableZebraStriping",

			PROP_IS_BARCODE_ASSUME_GS1 = "BarcodeAssumeGS1",

			PROP_HEADER_TEXT_ALIGNMENT = "HeaderTextAlignment",
			PROP_HEADER_TEXT_FONTSTYLE = "HeaderTextFontStyle",
			PROP_HEADER_TEXT_FONTSIZE = "HeaderTextFontSize",

			PROP_QUESTION_TEXT_ALIGNMENT = "QuestionTextAlignment",
			PROP_QUESTION_TEXT_FONTSTYLE = "QuestionTextFontStyle",
			PROP_QUESTION_TEXT_FONTSIZE = "QuestionTextFontSize",

			PROP_BACK_TEXT_FONTSTYLE = "BackTextFontStyle",
			PROP_BACK_TEXT_FONTSIZE = "BackTextFontSize",

			PROP_OK_TEXT_FONTSTYLE = "OkTextFontStyle",
			PROP_OK_TEXT_FONTSIZE = "OkTextFontSize",

			PROP_SIGNATURE_STROKE_WIDTH = "SignatureStrokeWidth";

	// URL parts
	public static final String URL_USERID = "UserID";

	// permanent push protocol configurations
	public static final int PUSH_UDP_UDP_PORT_ROUTER = 31337;
	public static final int PUSH_UDP_UDP_PORT_SERVER = 31338;
	public static final int PUSH_UDP_UDP_PORT_CLIENT = 31339;
	/**
	 * Ports 31337 to 31344 run in sequence, with 31340 and 31342 unused, and 31348 lies outside
	 * that run. All ports in this class are distinct, including MAF_DEBUG_TCP_PORT_SERVER at
	 * 31350; new ports must stay distinct too.
	 */
	public static final int PUSH_APNS_TCP_PORT_SERVER = 31348;
	public static final int PUSH_MIX_UDP_PORT_CLIENT = 31341;
	public static final int PUSH_MIX_UDP_PORT_SERVER = 31343;
	public static final int PUSH_MIX_TCP_PORT_SERVER = 31344;

	// push protocol "identifications"
	public static final String PUSH_PROTOCOL_MIX = "MIX";
	public static final String PUSH_PROTOCOL_APNS = "APNS";
	public static final String PUSH_PROTOCOL_UDP = "UDP";

	// MAF debugging
	public static final int MAF_DEBUG_TCP_PORT_SERVER = 31350;

	// the possible IDs of the client
	public static final int APP_ID_MOVILIZER0 = 0;
	/**
	 * Only two client IDs are defined, 0 and 4.
	 */
	public static final int APP_ID_MOVILIZER4 = 4;

	// Sync protocol versions
	public static final byte SYNC_VERSION_2 = 0x02;
	public static final byte SYNC_VERSION_3 = 0x03;
	public static final byte SYNC_VERSION_4 = 0x04;
	public static final byte SYNC_VERSION_5 = 0x05;
	public static final byte SYNC_VERSION_6 = 0x06;
	public static final byte SYNC_VERSION_7 = 0x07;
	public static final byte SYNC_VERSION_8 = 0x08;
	public static final byte SYNC_VERSION_9 = 0x09;
	public static final byte SYNC_VERSION_10 = 0x0A;
	public static final byte SYNC_VERSION_11 = 0x0B;
	public static final byte SYNC_VERSION_12 = 0x0C;
	public static final byte SYNC_VERSION_13 = 0x0D;
	public static final byte SYNC_VERSION_14 = 0x0E;

	// Compression constants
	static public final byte COMPRESSION_NONE = (byte)0x00;
	static public final byte COMPRESSION_MOVICOMPRESS = (byte)0x01;
	static public final byte COMPRESSION_GZIP = (byte)0x02;
	static public final byte COMPRESSION_DEFLATE = (byte)0x03;

	// Encryption constants
	static public final byte ENCRYPT_NONE = (byte)0x00;
	/**
	 * As with compression, each scheme is a single byte code and 0 means none.
	 */
	static public final byte ENCRYPT_AES128 = (byte)0x01;
	static public final byte ENCRYPT_RC6128 = (byte)0x02;
	static public final byte ENCRYPT_DES = (byte)0x03;
	static public final byte ENCRYPT_DESEDE = (byte)0x04; // Triple DES (EDE mode: Encryption / decryption / encryption) 
	static public final byte ENCRYPT_CAMELLIA128 = (byte)0x05;

	// Header Flags
	static public final short HEADER_FLAG_WIPE = 0x0001;
	static public final short HEADER_FLAG_RESYNC = 0x0002;
	/**
	 * 0x00FF has all of the low eight bits set. A bitwise test for HEADER_FLAG_WIPE or
	 * HEADER_FLAG_RESYNC therefore also succeeds on this value; only an equality check tells it
	 * apart from them.
	 */
	static public final short SYNC_DOWNLOAD_MAGIC = 0x00FF;

	// Supercommand constants
	static public final int SCMD_NONE = 0x0000;
	static public final int SCMD_ACK_REPLY = 0x0002; // acknowledge upload
	static public final int SCMD_REPLYSET = 0x0004; // list of replies
	static public final int SCMD_ACK_MOVELET = 0x0006; // acknowledge download
	static public final int SCMD_MOVELET = 0x0008; // single movelet
	static public final int SCMD_DELETEMOVELET = 0x000A; // delete information
	static public final int SCMD_CLINFO = 0x000C; // single client information
	static public final int SCMD_MESSAGE = 0x000E; // message to handheld
	static public final int SCMD_WAIT = 0x0010;
	static public final int SCMD_ERROR = 0x0014;
	static public final int SCMD_ASSIGNPARTICIPANT = 0x001C;
	static public final int SCMD_MOVELETUPDATE = 0x0024;
	static public final int SCMD_ASSIGNHOST = 0x0026;
	static public final int SCMD_ACK_MOVELETDELETE = 0x0028;
	static public final int SCMD_REQUEST_MOVELET = 0x002A;
	static public final int SCMD_REQUEST_LIST = 0x002C;
	static public final int SCMD_UPLOADDATACONTAINER = 0x002E;
	static public final int SCMD_ACK_UPLOADDATACONTAINER = 0x0030;
	static public final int SCMD_ONLINEDATACONTAINER = 0x0032;
	static public final int SCMD_ACK_ONLINECONTAINER = 0x0034;
	static public final int SCMD_TIMEUPDATE = 0x0036;
	static public final int SCMD_MOVELET_PUSH = 0x0038;
	static public final int SCMD_MASTERDATA_DOWNLOAD = 0x003A;
	static public final int SCMD_MASTERDATA_DOWNLOAD_UPDATE = 0x003C;
	static public final int SCMD_MASTERDATA_DOWNLOAD_DELETE_KEY = 0x003E;
	static public final int SCMD_MASTERDATA_DOWNLOAD_DELETE_GRP = 0x0040;
	static public final int SCMD_MASTERDATA_ACK = 0x0042;

	static public final int SCMD_DOCUMENT_UPDATE_DOWNLOAD = 0x0044;
	static public final int SCMD_DOCUMENT_DELETE_DOWNLOAD = 0x0046;
	static public final int SCMD_DOCUMENT_ACK = 0x0048;
	static public final int SCMD_REQUEST_DOCUMENT = 0x004A;

	/**
	 * 0x00FF is the only odd supercommand code; all the others are even. It has the same value as
	 * SYNC_DOWNLOAD_MAGIC.
	 */
	static public final int SCMD_FINISH = 0x00FF;
	/**
	 * The codes 0x0016 to 0x0022 fall between values listed above. Check a new code against the
	 * whole list, not just this block.
	 */
	static public final int SCMD_MOVELET_QUESTION = 0x0016;
	static public final int SCMD_MOVELET_ANSWER = 0x0018;
	static public final int SCMD_MOVELET_RESTRICTION = 0x001A;
	static public final int SCMD_MOVELET_VALIDATION = 0x0022;
	static public final int SCMD_MOVELET_ANSWERITEM = 0x001E;
	static public final int SCMD_REPLYSET_REPLY = 0x0020;

	// Question Types
	static public final byte QTYPE_MESSAGE = 0;
	static public final byte QTYPE_IMAGE = 1;
	static public final byte QTYPE_SELECTSINGLE = 2;
	static public final byte QTYPE_TEXTFULL = 3;
	static public final byte QTYPE_SELECTMULTI = 4;
	static public final byte QTYPE_TEXTMULTI = 5;
	static public final byte QTYPE_MENU = 6;
	static public final byte QTYPE_IMAGESELECT = 7;
	static public final byte QTYPE_CALENDAR = 8;
	static public final byte QTYPE_TABLE = 9;
	static public final byte QTYPE_CAPTURE_IMAGE = 10;
	static public final byte QTYPE_CAPTURE_SIGNATURE = 11;
	static public final byte QTYPE_WEBVIEW = 12;
	static public final byte QTYPE_IMAGEMENU = 13;
	static public final byte QTYPE_SELECTSINGLELIST = 14;
	static public final byte QTYPE_MAP = 15;
	static public final byte QTYPE_TABLE_MENU = 16;
	/**
	 * Question type codes leave gaps: 17 to 19, 26 to 29, 36 to 39 and 43 to 49 are unused.
	 */
	static public final byte QTYPE_CAPTURE_LOCATION = 20;
	static public final byte QTYPE_CAPTURE_RFID = 21;
	static public final byte QTYPE_CAPTURE_BARCODE_1D = 22;
	static public final byte QTYPE_CAPTURE_BARCODE_2D_DATAMATRIX = 23;
	static public final byte QTYPE_CAPTURE_BARCODE_2D_QR = 24;
	static public final byte QTYPE_CAPTURE_BARCODE_ANY = 25;
	static public final byte QTYPE_PDF = 30;
	static public final byte QTYPE_VIDEO = 31;
	static public final byte QTYPE_CORDOVA = 32;
	static public final byte QTYPE_IMAGEUPLOAD = 33;
	static public final byte QTYPE_CORDOVA_FULL_SCREEN = 34;
	static public final byte QTYPE_METAIO = 35;

	static public final byte QTYPE_INTERMOVELET = 40;
	static public final byte QTYPE_EPSILON = 41;
	static public final byte QTYPE_NOTSUPPORTED = 42;
	/**
	 * Every question type code is at most 52, which is below 0x80. The top bit used by
	 * QTYPEFLAG_ISSEARCHABLE therefore never overlaps a type code.
	 */
	static public final byte QTYPE_CUSTOMER1 = (byte)50;
	static public final byte QTYPE_CUSTOMER2 = (byte)51;
	static public final byte QTYPE_CUSTOMER3 = (byte)52;

	// QTypeFlags
	static public final byte QTYPEFLAG_ISSEARCHABLE = ((byte)0x80);

	static public final byte VALIDATIONTYPE_WARNING = ((byte)0x00);
	static public final byte VALIDATIONTYPE_ERROR = ((byte)0x01);

	// Severity values
	static public final byte SEVERITY_INFO = ((byte)0x01);
	/**
	 * Severity rises with the value from 1 to 4; no severity uses 0.
	 */
	static public final byte SEVERITY_WARNING = ((byte)0x02);
	static public final byte SEVERITY_ERROR = ((byte)0x03);
	static public final byte SEVERITY_FATAL = ((byte)0x04);

	/**
	 * These named booleans let call sites pass a readable flag instead of a bare true or false.
	 */
	public static final boolean SEARCH_CASE_SENSITIVE = true;
	public static final boolean SEARCH_CASE_INSENSITIVE = false;

	/**
	 * -1 lies outside the 0 to 3 range of the real match conditions, just as
	 * SEARCH_SPACER_DEACTIVATED does for the spacer modes.
	 */
	public static final byte SEARCH_TEXT_COND_DEACTIVATED = -1;
	public static final byte SEARCH_TEXT_COND_CONTAINS = 0;
	public static final byte SEARCH_TEXT_COND_STARTSWITH = 1;
	public static final byte SEARCH_TEXT_COND_ENDSWITH = 2;
	public static final byte SEARCH_TEXT_COND_EQUALS = 3;

	// Values for determining how spacers should be processed within search results
	public static final byte SEARCH_SPACER_DEACTIVATED = -1; // Spacers are deactivated for search result
	public static final byte SEARCH_SPACER_NO_SPACERS = 0; // Spacers should be deleted within the search result
	public static final byte SEARCH_SPACER_ALL_SPACERS = 1; // All spacers should be displayed
	public static final byte SEARCH_SPACER_DEPENDING_SPACERS = 2; // Only spacers directly preceeding a searched question should be displayed
	public static final byte SEARCH_SPACER_CATEGORY_SPACERS = 3; // Only spacers preceeding a category tag should be displayed

	// The possible different types of parameters which can occur within a movelet
	static public final int PARAMETER_TYPE_ANSWERID = 0;
	static public final int PARAMETER_TYPE_TIMESTAMP = 1;
	static public final int PARAMETER_TYPE_CLEAR = 2;
	static public final int PARAMETER_TYPE_MEL = 3;
	static public final int PARAMETER_TYPE_ANSWERVALUE = 4;

	// The maximum number of parameters until version 5
	static public final int MAX_PARAMETERS_UNTIL_V5 = 8;
	// The maximum number of parameters since version 6
	static public final int MAX_PARAMETERS_SINCE_V6 = 64;

	public static final int MAX_ERRORINFOTRACES = 16;
	public static final int MAX_ERRORSTACKTRACES = 16;

	/**
	 * The char and the String hold the same character, U+00A4, so change them together.
	 */
	public static final char IMAGE_MENU_DELIMETER = 0x00A4;
	public static final String IMAGE_MENU_DELIMETER_STR = "\u00A4";

	// Movelet Download actions
	public static final byte ACTION_NONE = 0x00;
	public static final byte ACTION_FULLSYNC = 0x01;
	public static final byte ACTION_UPLOADONLY = 0x02;
	public static final byte ACTION_DOWNLOADONLY = 0x03;
	public static final byte ACTION_EMPTYSYNC = 0x04;

	/**
	 * Each silent action is its plain counterpart plus 0x10. For example, ACTION_FULLSYNC 0x01
	 * becomes 0x11 and ACTION_EMPTYSYNC 0x04 becomes 0x14. The high nibble separates the groups
	 * and the low nibble keeps the base action.
	 */
	public static final byte ACTION_FULLSYNCSILENT = 0x11;
	public static final byte ACTION_UPLOADONLYSILENT = 0x12;
	public static final byte ACTION_DOWNLOADONLYSILENT = 0x13;
	public static final byte ACTION_EMPTYSYNCSILENT = 0x14;

	/**
	 * List sync and online sync take the next nibble groups, 0x2_ and 0x3_, and both use low
	 * nibble 1.
	 */
	public static final byte ACTION_LISTSYNC = 0x21;
	public static final byte ACTION_ONLINESYNC = 0x31;

	// Movelet Synchronization Priority
	public static final byte SYNCPRIO_NONE = 0x00;
	public static final byte SYNCPRIO_NOTIFY = 0x01;
	public static final byte SYNCPRIO_LAZYSYNC = 0x02;
	public static final byte SYNCPRIO_ONLINE = 0x03;
	public static final byte SYNCPRIO_TRIGGERSYNCMOVELET = 0x04;
	public static final byte SYNCPRIO_TRIGGERSYNC = 0x05;

	// Constraint Types
	static public final byte CONSTRAINT_ANY = (byte)0; // Entry field may contain anything
	static public final byte CONSTRAINT_EMAIL = (byte)1; // Entry field validates on e-mail
	static public final byte CONSTRAINT_NUMERIC = (byte)2; // Entry field must contain a non-decimal number
	static public final byte CONSTRAINT_PHONE = (byte)3; // Validation on phone number for text multi
	static public final byte CONSTRAINT_URL = (byte)4; // Validates an URL
	static public final byte CONSTRAINT_DECIMAL = (byte)5; // Must contain a decimal (float) number
	static public final byte CONSTRAINT_CHOOSE = (byte)6; // Choose option / either select a value from the given ones or enter a new one
	static public final byte CONSTRAINT_PASSWORD = (byte)7; // Entry field has to be a password
	static public final byte CONSTRAINT_LABEL = (byte)8; // Single row label
	static public final byte CONSTRAINT_SPACER = (byte)9; // Spacer
	static public final byte CONSTRAINT_EXCLUSIVE_SELECTION = (byte)10; // Checkbox
	static public final byte CONSTRAINT_CHECKBOX = (byte)11; // Select field by checkbox yes/no
	static public final byte CONSTRAINT_ICON = (byte)12; // Marks a question as having to display icons
	static public final byte CONSTRAINT_LABEL_NOLINEBR = (byte)13; // Single row label with no line breaks
	static public final byte CONSTRAINT_BUTTON = (byte)14; // Button
	static public final byte CONSTRAINT_LABEL_DECIMAL = (byte)15; // Non-editable decimal entry
	static public final byte CONSTRAINT_LABEL_NUMERIC = (byte)16; // Non-editable numerical entry
	static public final byte CONSTRAINT_TEXTBOX = (byte)17; // TextBox (for textareas)
	static public final byte CONSTRAINT_SLIDER = (byte)18; // Slider
	static public final byte CONSTRAINT_STATUS_TAG = (byte)19; // StatusTag-Button to navigate directly to the selected question
	static public final byte CONSTRAINT_STEPPER = (byte)20; // Stepper + or - control
	static public final byte CONSTRAINT_STEPPER_WITH_INPUT = (byte)21; // Stepper + or - control and input field
	static public final byte CONSTRAINT_TAGS = (byte)22;
	static public final byte CONSTRAINT_ANY_BOXES = (byte)23;
	static public final byte CONSTRAINT_NUMERIC_BOXES = (byte)24;
	static public final byte CONSTRAINT_DYNAMIC_INTERMOVELET = (byte)31; // Marks a question as dynamically-loaded intermoveletquestion
	static public final byte CONSTRAINT_ROW_SELECTION = (byte)32; // Marks this question as the row selection for a table
	static public final byte CONSTRAINT_GROUP = (byte)33; // Delimiter of a group of questions
	static public final byte CONSTRAINT_MAP_CONFIG = (byte)34; // Map config constraint
	static public final byte CONSTRAINT_DOCUMENT = (byte)40; // Document Download Constraint
	static public final byte CONSTRAINT_DOCUMENT_EXTERNAL = (byte)41; // Documentname service constraint
	static public final byte CONSTRAINT_DOCUMENT_WEBLINK = (byte)42; // Document link to web download constraint
	static public final byte CONSTRAINT_DOCUMENT_MEDIASTREAM = (byte)43; // Document mediastream download constraint
	static public final byte CONSTRAINT_CAPTURE_SKIP_EMPTY = (byte)51; // Skip test for SCAN information
	static public final byte CONSTRAINT_CAPTURE_SKIP_TAKE = (byte)52; // Skip scan, take data from question (if not empty)
	static public final byte CONSTRAINT_CAPTURE_SKIP_BOTH = (byte)53; // Skip scan, take data from question
	static public final byte CONSTRAINT_METAIO_IMAGE = (byte)55; // Metaio image
	static public final byte CONSTRAINT_METAIO_TEXT = (byte)56; // Metaio Text
	static public final byte CONSTRAINT_METAIO_VIDEO = (byte)57; // Metaio Video

	static public final byte CONSTRAINT_MASKDATE = (byte)64; // Contraint for Date Mask (everything between a - is considered regex)
	static public final byte CONSTRAINT_DATE = (byte)65; // Contraint for Date
	static public final byte CONSTRAINT_TIME = (byte)66; // Contraint for Time
	static public final byte CONSTRAINT_DATETIME = (byte)67; // Contraint for Date and Time
	static public final byte CONSTRAINT_BACKGROUND_IMAGE = (byte)68; // Marks this Icon question as the background image of the page
	static public final byte CONSTRAINT_SCROLL_RANGE = (byte)69; // Define the range for a horizontal scroll group
	static public final byte CONSTRAINT_SCROLL_DEFAULT = (byte)70; // Define the default page for a horizontal scroll group
	static public final byte CONSTRAINT_NAVIGATION_ADDITIONAL = (byte)71; // Define a question which must also be successfully answered in order to let the workflow continue
	static public final byte CONSTRAINT_NAVIGATION_FORWARD = (byte)72; // Define for a question given in range which QuestionNumber to jump in when done
	static public final byte CONSTRAINT_SIGNATURE_IMAGE = (byte)73; // Show signature pad in image capture dialog

	/**
	 * This value is decimal 80 (0x50), not the 0x80 used by CONSTRAINT_READONLY on the next line.
	 */
	public static final byte CONSTRAINT_LISTVIEW = ((byte)80); // affects for question of type tag the list view
	/**
	 * As a byte, 0x80 is -128, so comparing it with the int literal 0x80 never matches unless the
	 * byte is first masked with 0xFF. Every other constraint code is below 0x80, so this top bit
	 * overlaps none of them.
	 */
	public static final byte CONSTRAINT_READONLY = (byte)0x80; // Marks this question as read-only

	// Movelet Constraint Combination
	static public final byte COLUMN_TYPE_EQUAL = (byte)1;
	static public final byte COLUMN_TYPE_ROWS = (byte)2;
	static public final byte COLUMN_TYPE_LEFT = (byte)3;
	static public final byte COLUMN_TYPE_RIGHT = (byte)4;

	// Intermovelet persist state after mail exchange
	static public final byte INTERMOVELET_PERSIST_NONE = 0; // Don't create intermovelet in database
	static public final byte INTERMOVELET_PERSIST_IMMEDIATELY = 1; // Persist intermovelet immediately
	static public final byte INTERMOVELET_PERSIST_FINALIZE = 2; // Persist when finalizing
	static public final byte INTERMOVELET_INTERRUPT_PARENT = 3; // Interrupt parent movelet (prior to mail exchange) and set the intermovelet active

	// Special question numbers
	public static final short QNUM_END = -1;
	/**
	 * All special question numbers are negative, from -1 to -3, so a new one must not reuse these
	 * values.
	 */
	public static final short QNUM_NONE = -2;
	public static final short QNUM_END_NO_FINALIZE = -3;

	// Platform/OS constants
	static public final byte PLTFRM_ROUNDTRIPTESTS = 0x00;
	/**
	 * Platform families start near multiples of ten: MIDP at 0x01 to 0x07, Android at 0x0A (10),
	 * MS at 0x14 (20), Swing at 0x1E (30), iPhone at 0x28 (40), BlackBerry at 0x32 (50) and the
	 * online client at 0x3C (60).
	 */
	static public final byte PLTFRM_MIDP = 0x01;
	static public final byte PLTFRM_MIDP_MINIMIZE = 0x02;
	static public final byte PLTFRM_MIDP_BLACKBERRY = 0x03;
	static public final byte PLTFRM_MIDP_DEBUG = 0x04;
	static public final byte PLTFRM_MIDP_LIGHT = 0x05;
	static public final byte PLTFRM_MIDP_LIGHT_DEBUG = 0x06;
	static public final byte PLTFRM_MIDP_MULTIMEDIA = 0x07;
	public static final byte PLTFRM_ANDROID_1_5 = 0x0A;
	public static final byte PLTFRM_ANDROID_2_1 = 0x0B;
	static public final byte PLTFRM_MS_CF_2_0 = 0x14;
	static public final byte PLTFRM_MS_CF_3_5 = 0x15;
	static public final byte PLTFRM_MS_PHONE7 = 0x16;
	public static final byte PLTFRM_SWING_DEV = 0x1E;
	public static final byte PLTFRM_SWING_TABLET = 0x1F;
	public static final byte PLTFRM_SWING_DESKTOP_FX = 0x20;
	public static final byte PLTFRM_SWING_DESKTOP_NATIVE = 0x21;
	public static final byte PLTFRM_IPHONE = 0x28;
	/**
	 * This code differs from PLTFRM_MIDP_BLACKBERRY (0x03), so a check for one does not match the
	 * other.
	 */
	public static final byte PLTFRM_BLACKBERRY = 0x32;
	public static final byte PLTFRM_ONLINECLIENT = 0x3C;

	/**
	 * 768000 is 750 x 1024, and the icon limit of 256000 is 250 x 1024. IMAGEDATA_DATASIZE_LIMIT
	 * uses the same 768000.
	 */
	public static final int ANSWER_DATA_DATASIZE_LIMIT = 768000;
	public static final int ANSWER_DATA_ICON_DATASIZE_LIMIT = 256000;

	public static final int IMAGEDATA_DATASIZE_LIMIT = 768000;
	/**
	 * 6000000 pixels is, for example, exactly 3000 x 2000.
	 */
	public static final int IMAGEDATA_PIXEL_LIMIT = 6000000;

	public static final byte QUICKLAUNCH_LOC_NONE = (byte)0x00;
	public static final byte QUICKLAUNCH_LOC_HEADER = (byte)0x01;
	public static final byte QUICKLAUNCH_LOC_FOOTER = (byte)0x02;

	/**
	 * These codes reuse the values of supercommands defined above. 0x0002 is also SCMD_ACK_REPLY,
	 * 0x0004 is SCMD_REPLYSET, 0x0006 is SCMD_ACK_MOVELET, 0x0008 is SCMD_MOVELET, 0x000a is
	 * SCMD_DELETEMOVELET and 0x0010 is SCMD_WAIT. A received value alone cannot tell the two sets
	 * apart, and a switch that names constants from both sets fails to compile because of
	 * duplicate case labels.
	 */
	static public final int SCMD_ACK_UPLD = 0x0002;
	static public final int SCMD_UPLOAD = 0x0004;
	static public final int SCMD_ACK_DNLD = 0x0006;
	static public final int SCMD_DOWNLOAD = 0x0008;
	static public final int SCMD_DELETE = 0x000a;
	static public final int SCMD_INSERT = 0x0010;
	static public final int SCMD_VALUE = 0x0012;

	// Font Sizes
	public static final byte FONT_SIZE_SMALL = (byte)0;
	/**
	 * Font sizes grow with the value, from 0 for the smallest to 3 for the largest.
	 */
	public static final byte FONT_SIZE_NORMAL = (byte)1;
	public static final byte FONT_SIZE_LARGE = (byte)2;
	public static final byte FONT_SIZE_VERYLARGE = (byte)3;

	// Font Styles
	public static final byte FONT_STYLE_NORMAL = (byte)0;
	public static final byte FONT_STYLE_BOLD = (byte)1;
	public static final byte FONT_STYLE_ITALIC = (byte)2;
	/**
	 * Bold-italic equals BOLD | ITALIC, that is 1 | 2 = 3.
	 */
	public static final byte FONT_STYLE_BOLDITALIC = (byte)3;

	// Text Alignments
	public static final byte ALIGNMENT_LEFT = (byte)0;
	public static final byte ALIGNMENT_RIGHT = (byte)1;
	public static final byte ALIGNMENT_CENTER = (byte)2;

	public static final byte SORT_NONE = (byte)0;
	public static final byte SORT_ASC = (byte)1;
	public static final byte SORT_DESC = (byte)2;

	public static final String MEL_DATATYPE_ANY = "Any";
	public static final String MEL_DATATYPE_BOOLEAN = "Boolean";
	public static final String MEL_DATATYPE_NUMERIC = "Numeric";
	public static final String MEL_DATATYPE_STRING = "String";
	public static final String MEL_DATATYPE_ARRAY = "Array";
	public static final String MEL_DATATYPE_BINARY = "Binary";

	public static final String MEL_DATATYPE_ANSWERDESCRIPTOR = "Answer Descriptor";
	public static final String MEL_DATATYPE_PARAMETERVALUEDESCRIPTOR = "Paramerter Descriptor";
	public static final String MEL_DATATYPE_MASTERDATADESCRIPTOR = "Masterdata Descriptor";
	public static final String MEL_DATATYPE_ERROR = "Error";

	public static final String HOTKEY_F1 = "F1";
	public static final String HOTKEY_F2 = "F2";
	public static final String HOTKEY_F3 = "F3";
	public static final String HOTKEY_F4 = "F4";
	public static final String HOTKEY_F5 = "F5";
	public static final String HOTKEY_F6 = "F6";
	public static final String HOTKEY_F7 = "F7";
	public static final String HOTKEY_F8 = "F8";
	public static final String HOTKEY_F9 = "F9";
	public static final String HOTKEY_F10 = "F10";
	public static final String HOTKEY_F11 = "F11";
	public static final String HOTKEY_F12 = "F12";
	public static final String HOTKEY_NUMPAD0 = "NUMPAD0";
	public static final String HOTKEY_NUMPAD1 = "NUMPAD1";
	public static final String HOTKEY_NUMPAD2 = "NUMPAD2";
	public static final String HOTKEY_NUMPAD3 = "NUMPAD3";
	public static final String HOTKEY_NUMPAD4 = "NUMPAD4";
	public static final String HOTKEY_NUMPAD5 = "NUMPAD5";
	public static final String HOTKEY_NUMPAD6 = "NUMPAD6";
	public static final String HOTKEY_NUMPAD7 = "NUMPAD7";
	public static final String HOTKEY_NUMPAD8 = "NUMPAD8";
	public static final String HOTKEY_NUMPAD9 = "NUMPAD9";

	/**
	 * System info keys are consecutive from 0 to 8.
	 */
	public static final byte SYSTEM_INFO_OS_NAME = (byte)0x00;
	public static final byte SYSTEM_INFO_OS_VERSION = (byte)0x01;
	public static final byte SYSTEM_INFO_OS_BUILDNUMBER = (byte)0x02;
	public static final byte SYSTEM_INFO_SYSTEM_ARCH = (byte)0x03;
	public static final byte SYSTEM_INFO_DEVICE_HARDWARE_ID = (byte)0x04;
	public static final byte SYSTEM_INFO_DEVICE_LANGUAGE = (byte)0x05;
	public static final byte SYSTEM_INFO_DEVICE_MODEL = (byte)0x06;
	public static final byte SYSTEM_INFO_DEVICE_IMEI = (byte)0x07;
	public static final byte SYSTEM_INFO_NATIVE_DEVICE_ID = (byte)0x08;

}
