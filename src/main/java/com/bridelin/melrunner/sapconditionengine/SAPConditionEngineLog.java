/*
 * Collects the log messages of one pricing run in memory and prints them as one block. The
 * constructor sets the level threshold and output switches from an options table. add and
 * logException store messages under a running, zero-padded counter, and logDocument renders a
 * document's items and conditions as one info entry. finalize prints every stored entry in counter
 * order under a header line when file logging is on, then empties the store so the next run starts
 * counting from one again.
 */
package com.bridelin.melrunner.sapconditionengine;

import com.bridelin.melrunner.MELRunner;
import com.bridelin.util.ArrayUtils;

import java.text.DecimalFormat;
import java.util.Hashtable;

public class SAPConditionEngineLog implements SAPConditionEngineConstants {

	/**
	 * A higher value is more severe, and add keeps a message only when its level is at least
	 * logLevel: with logLevel 20, an INFO (10) message is dropped while WARNING and ERROR are
	 * kept.
	 */
	public static final byte LEVEL_ERROR = 30;
	
	public static final byte LEVEL_WARNING = 20;
	
	public static final byte LEVEL_INFO = 10;
		
	public static final String OPTION_LOG_VIA_DC = "LOG_VIA_DC";
	
	private static final String OPTION_LOGLEVEL = "LOG_LEVEL";
	
	private static final String OPTION_LOGTOMDS = "LOG_TO_MDS";
	
	private static final String OPTION_LOGTOFILE = "LOG_TO_FILE";
	
	
	private byte logLevel;
	
	/**
	 * Message text keyed by the zero-padded counter, filled by add and emptied by finalize.
	 */
	private final Hashtable entries;
	
	private final MELRunner melRunner;
	
	private final boolean logToMDS;

	private boolean logToFile;

	private int counter = 0;
	
	private final DecimalFormat df;

	private final char kvewe;

	private final String kappl;

	private final String kalsm;

	private final String belnr;

	private final String clientType;

	/**
	 * 
	 * @param kvewe char
	 * @param kappl String
	 * @param kalsm String
	 * @param options Hashtable
	 * @param melRunner MELRunner
	 */
	public SAPConditionEngineLog(char kvewe, String kappl, String kalsm, Hashtable options, MELRunner melRunner) {
		this.kvewe = kvewe;
		this.kappl = kappl;
		this.kalsm = kalsm;
		this.melRunner = melRunner;

		// A missing LOG_LEVEL gives 30, the error level, so by default only errors are kept.
		logLevel = SAPConditionEngineUtils.getIntegerFromHashtable(options, OPTION_LOGLEVEL, 30).byteValue();
		logToMDS = SAPConditionEngineUtils.getBooleanFromHashtable(options, OPTION_LOGTOMDS, Boolean.FALSE);
		logToFile = SAPConditionEngineUtils.getBooleanFromHashtable(options, OPTION_LOGTOFILE, Boolean.FALSE);
		belnr = SAPConditionEngineUtils.getStringFromHashtable(options, "BELNR", "");
		
		entries  = new Hashtable();
		df = new DecimalFormat("000000");
		
		clientType = this.melRunner.getClientType(); 
		if ("31".equals(clientType) || "32".equals(clientType)) { // these client types log everything to the console
			// Overrides whatever the options gave, so on these clients every level is kept and
			// finalize prints to standard output.
			logLevel = LEVEL_INFO;
			logToFile = true;
		}
	}

	public void logException(Exception e) {
		// On these client types the stack trace is printed whatever the level; the message itself
		// is stored only when errors pass the threshold.
		if ("31".equals(clientType) || "32".equals(clientType)) {
			e.printStackTrace();
		}
		if (e == null || logLevel < LEVEL_ERROR) {
			return;
		}
		add(LEVEL_ERROR, e.getMessage());
	}

	/**
	 * Overrides Object.finalize, so the JVM may also invoke it during garbage collection besides
	 * explicit calls. With both outputs off it only discards the entries.
	 */
	public void finalize() {
		if (!logToFile && !logToMDS) {
			entries.clear();
			return;
		}
		if (entries.size() == 0) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		String[] keyArray = ArrayUtils.sortHashTableKeys(entries, true, null, null);
		if (keyArray.length > 0) {
			// The header names the procedure key built from kvewe, kappl and kalsm, plus the
			// document number and the current time in milliseconds.
			sb.append("\nMPE RUN LOG // " + SAPConditionEngineProcedure.buildProcedureKey(kvewe + "", kappl, kalsm) + " // Document " + belnr
					+ " // Version " + 2 + " // TimeStamp " + System.currentTimeMillis());
			for (int i=0; i<keyArray.length; i++) {
				Object o = entries.get(keyArray[i]);
				sb.append("\n" + o.toString());
			}
			String log = sb.toString();
			// Only file logging produces output, and it goes to standard output.
			if (logToFile) {
				System.out.println(log);
			}
		}
		entries.clear();
		// Resetting the counter restarts keys at 000001 for the next run.
		counter = 0;
	}

	/**
	 * 
	 * @param level byte
	 * @param o Object
	 */
	public void add(byte level, Object o) {
		if (level < logLevel || o == null) {
			return;
		}
		// With both outputs off nothing is stored, so messages don't pile up waiting for finalize.
		if (!logToFile && !logToMDS) {
			return;
		}
		counter++;
		// Six-digit padding makes string order match insertion order: counter 9 gives "000009",
		// which sorts before "000010".
		entries.put(df.format(counter), o.toString());
	}

	/**
	 * 
	 * @param length int
	 * @param text String
	 * @return String
	 */
	public static String addBlank(int length, String text) {
		// Pads on the right up to length; a text already that long or longer comes back unchanged
		// because the loop doesn't run. Example: length 10 and "KBETR=5" (7 characters) gets three
		// spaces.
		int missing = length - text.length();
		for (int i=missing; i>0; i--) {
			text = text + " ";
		}
		return text;
	}

	/**
	 * 
	 * @param document SAPConditionEngineDocument
	 */
	public void logDocument(SAPConditionEngineDocument document) {
		// Renders only when the threshold is INFO.
		if (logLevel > LEVEL_INFO) {
			return;
		}
		// Turns file output on for the rest of this log's life, so the next check doesn't stop
		// here and finalize will print.
		logToFile = true;
		if (!logToFile && !logToMDS) {
			return;
		}
		if (document == null) {
			return;
		}
		String text = "";
		// For kvewe 'A', each item line shows net value, MWSBP, and quantity with unit, then its
		// conditions between braces, nested by step number and then counter, each level sorted.
		if (kvewe == 'A' && document.tkomv != null) {
			for (int posnrIdx=0; posnrIdx<document.sortedPosnr.length; posnrIdx++) {
				String posnr = document.sortedPosnr[posnrIdx];
				Hashtable komp = document.getKomp(posnr);
				if (komp != null) {
					String netwr = SAPConditionEngineUtils.getStringFromHashtable(komp, "NETWR", "");
					String cell = SAPConditionEngineLog.addBlank(10, "NETWR=" + netwr); 
					text += "\nPOSNR=" + posnr + "\t" + cell;

					String mwsbp = SAPConditionEngineUtils.getStringFromHashtable(komp, "MWSBP", "");
					cell = SAPConditionEngineLog.addBlank(10, "MWSBP=" + mwsbp);

					String mgame = SAPConditionEngineUtils.getStringFromHashtable(komp, "MGAME", "");
					String vrkme = SAPConditionEngineUtils.getStringFromHashtable(komp, "VRKME", "");
					text += "\t" + cell + "\t" + mgame + vrkme + " {";

					Object tkomvByPosnr = document.tkomv.get(posnr);
					if (tkomvByPosnr instanceof Hashtable) {
						String[] stunrKeys = ArrayUtils.sortHashTableKeys((Hashtable)tkomvByPosnr, true, null, null);
						for (int stunrIdx=0; stunrIdx<stunrKeys.length; stunrIdx++) {
							String stunr = stunrKeys[stunrIdx];
							Object tkomvByStunr = ((Hashtable)tkomvByPosnr).get(stunr);
							if (tkomvByStunr instanceof Hashtable) {
								String[] zaehkKeys = ArrayUtils.sortHashTableKeys((Hashtable)tkomvByStunr, true, null, null);
								for (int zaehkIdx=0; zaehkIdx<zaehkKeys.length; zaehkIdx++) {
									String zaehk = zaehkKeys[zaehkIdx];
									Hashtable komv = SAPConditionEngineUtils.getHashtableFromHashtable((Hashtable)tkomvByStunr, zaehk);
									if (komv != null) {
										cell = SAPConditionEngineLog.addBlank(5, stunr + "/" + zaehk); 
										text += "\n\t" + cell;

										String kschl = SAPConditionEngineUtils.getStringFromHashtable(komv, "KSCHL", "");
										text += "\t" + kschl;

										String kbetr = SAPConditionEngineUtils.getStringFromHashtable(komv, "KBETR", "");
										cell = SAPConditionEngineLog.addBlank(10, "KBETR=" + kbetr); 
										text += "\t" + cell;

										String kawrt = SAPConditionEngineUtils.getStringFromHashtable(komv, "KAWRT", "");
										cell = SAPConditionEngineLog.addBlank(10, "KAWRT=" + kawrt); 
										text += "\t" + cell;

										String kwert = SAPConditionEngineUtils.getStringFromHashtable(komv, "KWERT", "");
										cell = SAPConditionEngineLog.addBlank(10, "KWERT=" + kwert); 
										text += "\t" + cell;

										String knumh = SAPConditionEngineUtils.getStringFromHashtable(komv, "KNUMH", "");
										cell = SAPConditionEngineLog.addBlank(10, "KNUMH=" + knumh); 
										text += "\t" + cell;

										String kinak = SAPConditionEngineUtils.getStringFromHashtable(komv, "KINAK", "");
										cell = SAPConditionEngineLog.addBlank(10, "KINAK=" + kinak); 
										text += "\t" + cell;
									}
								}							
							}
						}
						// The closing brace is written only when the item has a condition table.
						text += "\n}";
					}
				}
			}
			
		}
		// For kvewe '3', only the campaign id of each item is listed.
		if (kvewe == '3') {
			for (int posnrIdx=0; posnrIdx<document.sortedPosnr.length; posnrIdx++) {
				String posnr = document.sortedPosnr[posnrIdx];
				Hashtable komp = document.getKomp(posnr);
				if (komp != null) {
					String cmpgnid = SAPConditionEngineUtils.getStringFromHashtable(komp, "CMPGN_ID", "");
					String cell = SAPConditionEngineLog.addBlank(10, "CMPGN_ID=" + cmpgnid); 
					text += "\nPOSNR=" + posnr + "\t" + cell;
				}
			}
		}
		// The whole rendering becomes a single INFO entry, so it keeps its place in counter order.
		add(LEVEL_INFO, text);
	}
}
