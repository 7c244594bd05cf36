/*
 * Gathers the fixed strings, characters and numbers the condition engine shares: callback and
 * mapping-variable names, the four procedure usage characters, step names, table field keys, coded
 * field values and mode codes. As interface fields they are implicitly public, static and final.
 * This makes the usage characters compile-time constants that SAPConditionEngine can use as switch
 * case labels. Several constants in different groups carry the same text, such as every KBETR key
 * and every CMPGN_ID key. Each is still its own constant, so changing one leaves the others
 * unchanged.
 */
package com.bridelin.melrunner.sapconditionengine;

public interface SAPConditionEngineConstants {
    
    // Current Engine Logic Version
    final static int VERSION = 2;
    
    // Procedure Options
    final static String OPTION_EXIT_IMPL = "EXIT_IMPLEMENTATION";
    
    // Callback names
    final static String CALLBACK_KOBEV = "KOBEV";
    /**
     * KOBED, KOFRM and KOFRA also appear below as STEP_ constants with the same text, and KOFRS as
     * COND_KOFRS; they are separate constants that only share their value.
     */
    final static String CALLBACK_KOBED = "KOBED";
    final static String CALLBACK_KOFRM = "KOFRM";
    final static String CALLBACK_KOFRS = "KOFRS";
    final static String CALLBACK_KOFRA = "KOFRA";
    
    // Internal Callbacks
    final static String CALLBACK_CONDACCESSREQUIRED = "COND_ACCESS_REQUIRED";
    final static String CALLBACK_EVALREQUIRED = "EVAL_REQUIRED";
    final static String CALLBACK_CONDVALID = "COND_VALID";

    // Mapping Entries Names
    final static String MELVAR_KALSM = "mpe_kalsm";
    final static String MELVAR_KSCHL = "mpe_kschl";
    final static String MELVAR_KOZGF = "mpe_kozgf";
    final static String MELVAR_KOZGF_FIELD = "mpe_kozgffield";
    final static String MELVAR_TABKEY_INFO = "mpe_tabkeyinfo";
    final static String MELVAR_STUNR_RANGE_MAPPING = "mpe_stunrRangeMap";
    
    final static String MELVAR_POSNR = "mpe_posnr";
    final static String MELVAR_STUNR = "mpe_stunr";
    final static String MELVAR_ERROR = "mpe_error";
    final static String MELVAR_WORK = "mpe_work";
    final static String MELVAR_STUNR_RANGE_VALUE= "mpe_stunrRangeValue";
    final static String MELVAR_T184 = "mpe_t184";
    final static String MELVAR_TVAP = "mpe_tvap";
    final static String MELVAR_TCURX = "mpe_tcurx";
    final static String MELVAR_CAMPAIGNS = "mpe_campaigns";
    
    // Procedure Usage Types
    final static char KVEWE_PRICING = 'A';
    /**
     * The four characters must stay distinct, because SAPConditionEngine switches on them and
     * duplicate case labels do not compile. A usage character not listed here makes
     * conditionEngineInitProcedure throw IllegalArgumentException.
     */
    final static char KVEWE_CAMPAIGN_DETERMINATION = '3';
    final static char KVEWE_FREEGOODS = 'N';
    final static char KVEWE_LISTINGS_EXCLUSIONS = 'G';
    
    // Procedure Logic Steps
    final static String STEP_STUNR = "STUNR";
    /**
     * STEP_KSCHL, STEP_KSTAT, STEP_KOBLI and STEP_DRUKZ share their text with constants in the
     * condition and KOMV groups, so a step name and a field key can look alike in the same table.
     */
    final static String STEP_STUNB = "STUNB";
    final static String STEP_STUN2 = "STUN2";
    final static String STEP_KSCHL = "KSCHL";
    final static String STEP_KOBED = "KOBED";
    final static String STEP_KOFRA = "KOFRA";
    final static String STEP_KOFRM = "KOFRM";
    final static String STEP_KZWIW = "KZWIW";
    final static String STEP_KSTAT = "KSTAT";
    final static String STEP_KOBLI = "KOBLI";
    final static String STEP_DRUKZ = "DRUKZ";
    final static String STEP_EVALMODE = "EVAL_MODE";
    final static String STEP_ACCESSMODE = "ACCESS_MODE";
    final static String STEP_VALIDMODE = "VALID_MODE";
    
    // Content Entries
    final static String COND_KGRPE = "KGRPE";
    final static String COND_KSTAT = "KSTAT";
    final static String COND_KRECH = "KRECH";
    final static String COND_STFKZ = "STFKZ";
    final static String COND_KZBZG = "KZBZG";
    final static String COND_KOFRS = "KOFRS";
    final static String COND_KSCHL = "KSCHL";
    final static String COND_KOZGF = "KOZGF";
    final static String COND_RKSCHL = "RKSCHL";
    final static String COND_HIERARCHICALACCESS = "HIERARCHICAL";
    /**
     * COND_HIERARCHICALACCESS and ACCESS_HIERARCHICAL hold the same text, so an equals test cannot
     * tell which of the two a value came from.
     */
    final static String ACCESS_HIERARCHICAL = "HIERARCHICAL";
    final static String ACCESSFIELD_MBWRT = "MBWRT";
    final static String ACCESSFIELD_FSTST = "FSTST";
    final static String ACCESSFIELD_ZIFNA = "ZIFNA";
    final static String ACCESSFIELD_QUFNA = "QUFNA";
    final static String ACCESSFIELD_QUSTR = "QUSTR";
    
    final static String KONH_KNUMH = "KNUMH";
    final static String KONH_KONP = "KONP";
    final static String KONH_VAKEY = "VAKEY";
    
    final static String KOND3_CMPGNID = "CMPGN_ID";
    final static String KOND3_CMPGNEXTID = "CMPGN_EXTID";
    final static String KOND3_TEXT = "TEXT";

    final static String KONDN_KNRMM = "KNRMM";
    final static String KONDN_KNRNM = "KNRNM";
    final static String KONDN_KNRME = "KNRME";
    final static String KONDN_KNRZM = "KNRZM";
    final static String KONDN_KNREZ = "KNREZ";
    final static String KONDN_KNRDD = "KNRDD";
    final static String KONDN_KNRMAT = "KNRMAT";
    final static String KONDN_KNRRR = "KNRRR";
    
    final static String KONP_KBETR = "KBETR";
    final static String KONP_KMEIN = "KMEIN";
    final static String KONP_KPEIN = "KPEIN";
    final static String KONP_KRECH = "KRECH";
    final static String KONP_STFKZ = "STFKZ";
    final static String KONP_KZBZG = "KZBZG";
    final static String KONP_KONM = "KONM";
    final static String KONP_KONMS = "KONMS";
    
    final static String KONM_KSTBM = "KSTBM";
    final static String KONM_KBETR = "KBETR";
    
    final static String KOMK_KALLI = "KALLI";
    final static String KOMK_KALAU = "KALAU";
    final static String KOMK_CMPGNID = "CMPGN_ID";
    final static String KOMK_AUART = "AUART";
    
    final static String KOMP_MATNR = "MATNR";
    final static String KOMP_PMATN = "PMATN";
    final static String KOMP_MGAME = "MGAME";
    /**
     * UEPOS is read from each item by SAPConditionEngineDocument.setData to group sub-items under
     * their parent position.
     */
    final static String KOMP_UEPOS = "UEPOS";
    final static String KOMP_MWSBP = "MWSBP";
    final static String KOMP_NETWR = "NETWR";
    final static String KOMP_CMPRE = "CMPRE";
    final static String KOMP_KZWI1 = "KZWI1";
    final static String KOMP_KZWI2 = "KZWI2";
    final static String KOMP_KZWI3 = "KZWI3";
    final static String KOMP_KZWI4 = "KZWI4";
    final static String KOMP_KZWI5 = "KZWI5";
    final static String KOMP_KZWI6 = "KZWI6";
    final static String KOMP_BONBA = "BONBA";
    final static String KOMP_PREVA = "PREVA";
    final static String KOMP_BRTWR = "BRTWR";
    final static String KOMP_VRKME = "VRKME";
    final static String KOMP_CMPGNID = "CMPGN_ID";
    final static String KOMP_PRODSEGMENTID = "PROD_SEGMENT_ID";
    final static String KOMP_TARGETGROUPID = "TARGET_GROUP_ID";
    final static String KOMP_PRCQTY = "PRCQTY";
    final static String KOMP_PRCUOM = "PRCUOM";
    final static String KOMP_MARM = "MARM";
    final static String KOMP_KSTBM = "KSTBM";
    final static String KOMP_PSTYV = "PSTYV";
    final static String KOMP_MTART = "MTART";
    final static String KOMP_MTPOS = "MTPOS";
    
    final static String KOMP_PRSFD = "PRSFD";
    final static String KOMP_PRSOK = "PRSOK";
    
    final static String KOMV_KOBLI = "KOBLI";
    final static String KOMV_DRUKZ = "DRUKZ";
    final static String KOMV_KNUMH = "KNUMH";
    final static String KOMV_KBETR = "KBETR";
    final static String KOMV_KMEIN = "KMEIN";
    final static String KOMV_KPEIN = "KPEIN";
    final static String KOMV_KRECH = "KRECH";
    final static String KOMV_KSCHL = "KSCHL";
    final static String KOMV_KAWRT = "KAWRT";
    final static String KOMV_KWERT = "KWERT";
    final static String KOMV_KINAK = "KINAK";
    final static String KOMV_GKEY = "GKEY";
    /**
     * POSNR, STUNR and ZAEHK are read from each condition row by conditionEngineLoadFromDocument.
     * They form the three-level path under which that row is filed in tkomv.
     */
    final static String KOMV_POSNR = "POSNR";
    final static String KOMV_STUNR = "STUNR";
    final static String KOMV_ZAEHK = "ZAEHK";
    final static String KOMV_KSTBM = "KSTBM";
    final static String KOMV_KZBZG = "KZBZG";
    final static String KOMV_VAKEY = "VAKEY";
    final static String KOMV_KOLNR = "KOLNR";
    final static String KOMV_KONMS = "KONMS";
    
    final static String WORK_WORKA = "WORKA";
    final static String WORK_WORKB = "WORKB";
    final static String WORK_WORKC = "WORKC";
    final static String WORK_WORKD = "WORKD";
    final static String WORK_WORKE = "WORKE";
    final static String WORK_WORKF = "WORKF";
    final static String WORK_WORKG = "WORKG";
    final static String WORK_WORKH = "WORKH";
    final static String WORK_WORKI = "WORKI";
    final static String WORK_WORKJ = "WORKJ";
    final static String WORK_WORKK = "WORKK";    
    /**
     * The range keys share their text with KOMV_KWERT and KOMV_KBETR, so the same key name can
     * appear both in a range entry and in a condition row.
     */
    final static String RANGE_KWERT = "KWERT";
    final static String RANGE_KBETR = "KBETR";
    
    final static String MARM_UMREN = "UMREN";
    final static String MARM_UMREZ = "UMREZ";
    
    // Content Values
    final static int KRECH_A = 10;
    /**
     * Within the KRECH, STFKZ and KZBZG groups, each value rises by one per letter of its suffix,
     * starting from A at 10; so STFKZ_D is 13 and KRECH_G is 16. The groups reuse the same
     * numbers, so a value only has meaning together with its field.
     */
    final static int KRECH_B = 11;
    final static int KRECH_C = 12;
    final static int KRECH_G = 16;
    final static int KRECH_H = 17;
    
    final static int STFKZ_A = 10;
    final static int STFKZ_B = 11;
    final static int STFKZ_D = 13;
    
    final static int KZBZG_B = 11;
    final static int KZBZG_C = 12;
    final static int KZBZG_F = 15;
    
    /**
     * The KNRDD and KNRRR codes both run from 1 to 3, so the same number means different things in
     * the two fields.
     */
    final static int KNRDD_INCL = 1;
    final static int KNRDD_EXCL = 2;
    final static int KNRDD_INCL_NO_ITEM = 3;
    
    final static int KNRRR_PROPORTIONAL = 1;
    final static int KNRRR_UNIT_REF = 2;
    final static int KNRRR_WHOLE_UNIT = 3;
            
    /**
     * These codes are one-letter Strings, unlike the char usage types, so comparing them needs
     * equals rather than ==.
     */
    final static String PRSFD_FREE = "B";
    final static String PRSFD_STANDARD = "X";
    final static String PRSFD_EMPTIES = "A";    
    
    // Condition Modes
    final static String EVALMODE_ALWAYS = "";
    /**
     * NEVER and CALLBACK use the codes N and C in both the evaluation and the access group, so a
     * mode code alone does not show which group it belongs to.
     */
    final static String EVALMODE_NEVER = "N";
    final static String EVALMODE_CALLBACK = "C";
    
    final static String ACCESSMODE_ALWAYS = "";
    final static String ACCESSMODE_NEVER = "N";
    final static String ACCESSMODE_CALLBACK = "C";

    // Various
    final static String TRUE = "true";
    /**
     * TRUE and FALSE match the text that Boolean.toString produces for the two boolean values.
     */
    final static String FALSE = "false";
    /**
     * ZERO is one shared boxed Double; == between Double objects compares references, so a value
     * test should go through doubleValue.
     */
    final static Double ZERO = Double.valueOf(0);
}
