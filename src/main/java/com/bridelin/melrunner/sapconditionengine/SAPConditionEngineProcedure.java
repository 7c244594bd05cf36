/*
 * Computes KOMV condition entries for the items of a document by running a configured sequence of
 * steps. The constructor and initConfiguration load step, condition-type, access-sequence and
 * table-key descriptors from global MEL variables and pick an exits object. run then calls
 * prepareRun, runRequirementPresteps, runConditionDetermination and runConditionEvaluation in that
 * order. Determination builds lookup keys with vakeyBuild, queries master data pools through
 * conditionAccess and stores KOMV tables in document.tkomv by item and step. Evaluation walks the
 * steps in order: it sets base values, computes KWERT per KRECH, pools group conditions by key,
 * and adds to item totals, subtotals and range values. The per-run tables are created in
 * prepareRun and cleared when run ends, so the worker methods only work inside run.
 */
package com.bridelin.melrunner.sapconditionengine;

import com.bridelin.melrunner.MELRunner;
import com.bridelin.util.ArrayUtils;
import com.bridelin.util.IOSTranslationUtil;
import com.bridelin.util.StringUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Subclasses can override public hooks such as buildGKey or vakeyGet; although the class is
 * abstract, it declares no abstract method of its own.
 */
public abstract class SAPConditionEngineProcedure implements SAPConditionEngineConstants {
	/**
	 * Runtime used for global MEL variables, master data reads, permutation of keys and warning
	 * records; the exits receive the same runner.
	 */
	public final MELRunner melRunner;

	/**
	 * First character of the kvewe argument; conditionCheckValidity applies its single-item rule
	 * only when this is 'A'.
	 */
	public final char kvewe;

	public final String kappl;

	public final String kalsm;

	/**
	 * Maps a condition type, or its RKSCHL replacement, to the Long id of the master data pool
	 * that conditionAccess and conditionGet query; a type with no entry yields no records.
	 */
	public final Hashtable mdPools;

	/**
	 * Constructor options; EXIT_IMPLEMENTATION and GLOBAL_NAMESPACE are read during construction,
	 * and getMelVariableName reads any other entry by name.
	 */
	public final Hashtable options;

	/**
	 * Step numbers taken from the keys of configKalsm, in the order sortHashTableKeys gives;
	 * determination and evaluation both iterate steps in this order, and evaluationUpdateTotals
	 * treats element 0 as the lowest step.
	 */
	public String[] sortedStunr;

	/**
	 * Step number to step descriptor, carrying keys such as KSCHL, KOBED, KSTAT, KZWIW, STUNB,
	 * STUN2, ACCESS_MODE, EVAL_MODE and the formula keys.
	 */
	public Hashtable configKalsm;

	/**
	 * Condition type to condition descriptor (KOZGF, KRECH, KGRPE, KOAID, STFKZ, RKSCHL);
	 * initConfiguration writes HIERARCHICAL into these descriptors.
	 */
	public Hashtable configKschl;

	/**
	 * Access sequence to a table of access descriptors keyed by KOLNR, each naming KOTAB, KOBED,
	 * KZEXL and HIERARCHICAL.
	 */
	public Hashtable configKozgf;

	/**
	 * Access sequence, then KOLNR, then field counter to field descriptors with ZIFNA, QUSTR,
	 * QUFNA, QUDIW, FSTST, MULTI, KZINI and MBWRT.
	 */
	public Hashtable configKozgfField;

	/**
	 * Table name (KOTAB) to per-field key info; the LENG of each field fixes the width of its slot
	 * inside a VAKEY.
	 */
	public Hashtable configTableKey;

	/**
	 * Step number to the range keys that updateRangeValue adds the step's KWERT and KBETR to;
	 * initConfiguration does not assign it.
	 */
	public Hashtable configRangeMapping;

	public Hashtable configTvap;

	/**
	 * Access sequence to the ZIFNA names that vakeyBuild replaces by a wildcard for hierarchical
	 * accesses; initConfiguration builds it from FSTST A fields.
	 */
	public Hashtable configKozgfDynamicField;

	/**
	 * Currency key to decimal count, read by normalizeAmount; unlike the other tables, its initial
	 * values are not removed.
	 */
	public Hashtable configTcurx;

	/**
	 * Hooks for requirements, formulas, validity checks and the access and evaluation decisions;
	 * after construction this holds either the configured class or a default
	 * SAPConditionEngineExits.
	 */
	public SAPConditionEngineExits exits;

	/**
	 * Key set to TRUE on a KOMV entry to ask evaluation to recompute it; evaluation reads and then
	 * removes it, so each request is acted on once.
	 */
	public static final String FLAG_REEVALUATE = "RE-EVAL";

	/**
	 * Step descriptor flag: when it is true, existing KOMV data for the step is not reused and a
	 * new determination runs.
	 */
	public static final String FLAG_DO_NOT_COPY = "NO-COPY";

	/**
	 * Per item, range key to the accumulated KWERT and KBETR; it is published as MEL variable
	 * mpe_stunrRangeValue, so exits see the same object.
	 */
	public Hashtable stunrRangeValue;

	/**
	 * Prestep key to Boolean result; every lookup defaults to TRUE, so only an explicit FALSE
	 * blocks a requirement here.
	 */
	public Hashtable kobevResult;

	/**
	 * Per item, work accumulators WORKD to WORKK that subtotalsUpdate fills for codes 13 to 20; it
	 * is published as mpe_work.
	 */
	public Hashtable work;

	/**
	 * Group key to the Vector of member KOMV entries across all items, filled during
	 * determination.
	 */
	public Hashtable tgkoni;

	/**
	 * Group key to the aggregated group KOMV that buildGKomv builds during evaluation.
	 */
	public Hashtable tgkomv;

	public SAPConditionEngineDocument document;

	/**
	 * Log for the current run only; conditionCheckValidity writes to it, so that method needs an
	 * active run.
	 */
	public SAPConditionEngineLog log;

	/**
	 * Item number to its CMPGN_ID, rebuilt at the start of every determination.
	 */
	public Hashtable campaignTable;

	/**
	 * Stores the keys, loads the configuration, then sets up the exits. initConfiguration runs
	 * before exits exists, so it must not use it. A missing descriptor propagates as
	 * IllegalStateException.
	 */
	public SAPConditionEngineProcedure(MELRunner melRunner, String kvewe, String kappl, String kalsm,
	        Hashtable configurationRoot, Hashtable mdPools, Hashtable options, Hashtable savedContext)
	        throws IllegalStateException {

		this.melRunner = melRunner;
		// Only the first character is kept; an empty string throws
		// StringIndexOutOfBoundsException.
		this.kvewe = kvewe.charAt(0);
		this.kappl = kappl;
		this.kalsm = kalsm;
		this.mdPools = mdPools;
		this.options = options;
		// Sets the global namespace that the exits below are read in.
		initConfiguration();

		// Loads the exits class named by EXIT_IMPLEMENTATION reflectively. Any failure, including
		// a class that is not a SAPConditionEngineExits, is swallowed and leaves exits null, so
		// the default below is used.
		try {
			String exitImplementation = SAPConditionEngineUtils.getStringFromHashtable(this.options,
			        "EXIT_IMPLEMENTATION", null);
			if (!StringUtils.isEmptyString(exitImplementation)) {
				@SuppressWarnings("rawtypes")
				Class exitClass = Class.forName(exitImplementation);
				Object exitInstance = exitClass.newInstance();
				exits = (SAPConditionEngineExits) exitInstance;
				// The reflective path uses the no-argument constructor, so the runner is set on
				// the field directly.
				exits.melRunner = melRunner;
			}
		}
		catch (ClassNotFoundException cnfe) {
		}
		catch (InstantiationException ie) {
		}
		catch (IllegalAccessException iae) {
		}
		catch (NullPointerException npe) {
		}
		catch (Exception e) {
		}

		if (exits == null) {
			exits = new SAPConditionEngineExits(melRunner);
		}

		if (exits != null) {
			// load receives the original kvewe string, not the single character kept in the field.
			exits.load(kvewe, kappl, kalsm);
		}
	}

	/**
	 * Reads the configuration tables from global MEL variables, checks that every step has
	 * complete descriptors, and derives the HIERARCHICAL flags and the dynamic fields.
	 * MEL_GLOBAL_NAMESPACE is assigned through the utility class, so the namespace set here
	 * applies to everything that reads that static field.
	 */
	public void initConfiguration() throws IllegalStateException {
		String globalNamespace = SAPConditionEngineUtils.getStringFromHashtable(this.options, "GLOBAL_NAMESPACE", null);
		if (globalNamespace != null && globalNamespace.length() > 0) {
			SAPConditionEngineUtils.MEL_GLOBAL_NAMESPACE = globalNamespace;
		}
		else {
			SAPConditionEngineUtils.MEL_GLOBAL_NAMESPACE = null;
		}
		configKalsm = (Hashtable) SAPConditionEngineUtils.getGlobalMELVariable(melRunner, "mpe_kalsm");
		// Each table has its initial values removed before use; configTcurx further down is taken
		// as it is.
		SAPConditionEngineUtils.removeInitialValuesFromHashtable(configKalsm, true);
		configKschl = (Hashtable) SAPConditionEngineUtils.getGlobalMELVariable(melRunner, "mpe_kschl");
		SAPConditionEngineUtils.removeInitialValuesFromHashtable(configKschl, true);
		configKozgf = (Hashtable) SAPConditionEngineUtils.getGlobalMELVariable(melRunner, "mpe_kozgf");
		SAPConditionEngineUtils.removeInitialValuesFromHashtable(configKozgf, true);
		configKozgfField = (Hashtable) SAPConditionEngineUtils.getGlobalMELVariable(melRunner, "mpe_kozgffield");
		SAPConditionEngineUtils.removeInitialValuesFromHashtable(configKozgfField, true);
		configTableKey = (Hashtable) SAPConditionEngineUtils.getGlobalMELVariable(melRunner, "mpe_tabkeyinfo");
		SAPConditionEngineUtils.removeInitialValuesFromHashtable(configTableKey, true);
		configTvap = (Hashtable) SAPConditionEngineUtils.getGlobalMELVariable(melRunner, "mpe_tvap");
		SAPConditionEngineUtils.removeInitialValuesFromHashtable(configTvap, true);
		configTcurx = (Hashtable) SAPConditionEngineUtils.getGlobalMELVariable(melRunner, "mpe_tcurx");
		// Steps exist only as keys of configKalsm, so adding a step means adding a key there.
		sortedStunr = ArrayUtils.sortHashTableKeys(configKalsm, true, null, null);
		configKozgfDynamicField = new Hashtable();
		for (int stunrIdx = 0; stunrIdx < this.sortedStunr.length; stunrIdx++) {
			String stunr = this.sortedStunr[stunrIdx];
			Hashtable step = SAPConditionEngineUtils.getHashtableFromHashtable(this.configKalsm, stunr);
			// A missing step, condition or access-sequence descriptor aborts construction with an
			// IllegalStateException that names the missing key.
			if (step == null) {
				throw new IllegalStateException("Descriptor missing for step " + stunr);
			}
			if (this.hasCondition(step)) {
				Hashtable kschl = this.getConditionDescriptor(step);
				if (kschl == null) {
					throw new IllegalStateException("Descriptor missing for condition " + this.getConditionType(step));
				}
				if (hasAccessSequence(kschl)) {
					String kozgfKey = SAPConditionEngineUtils.getStringFromHashtable(kschl, "KOZGF", null);
					Vector dynamicFields = null;
					// dynamicFields stays null when an earlier step already used this access
					// sequence, so its fields are gathered only once.
					if (!this.configKozgfDynamicField.containsKey(kozgfKey)) {
						dynamicFields = new Vector();
						this.configKozgfDynamicField.put(kozgfKey, dynamicFields);
					}
					Hashtable kozgf = this.getAccessSequenceDescriptor(kschl);
					if (kozgf == null) {
						throw new IllegalStateException("Descriptor missing for access sequence "
						        + this.getAccessSequence(kschl));
					}
					String[] sortedKolnr = ArrayUtils.sortHashTableKeys(kozgf, true, null, null);
					for (int i = 0; i < sortedKolnr.length; i++) {
						String kolnr = sortedKolnr[i];
						Hashtable accessDescriptor = this.getAccessDescriptor(kozgf, kolnr);
						// One hierarchical access marks the whole condition descriptor
						// HIERARCHICAL, which makes conditionGet search that condition access by
						// access.
						if ((accessDescriptor instanceof Hashtable)
						        && (SAPConditionEngineUtils.getBooleanFromHashtable(accessDescriptor, "HIERARCHICAL",
						                Boolean.FALSE))) {
							kschl.put("HIERARCHICAL", Boolean.TRUE);
							if (dynamicFields != null) {
								Hashtable asFields = this.getAccessSequenceFieldDescriptors(kozgfKey, kolnr);
								Enumeration asFieldsEnum = asFields.elements();
								while (asFieldsEnum.hasMoreElements()) {
									try {
										Hashtable asField = (Hashtable) asFieldsEnum.nextElement();
										String fstst = SAPConditionEngineUtils.getStringFromHashtable(asField, "FSTST",
										        null);
										// Only FSTST A fields of hierarchical accesses become
										// dynamic. Field entries that are not tables are skipped
										// by the ClassCastException catch.
										if ("A".equals(fstst)) {
											String zifna = SAPConditionEngineUtils.getStringFromHashtable(asField,
											        "ZIFNA", null);
											if ((zifna != null) && (!dynamicFields.contains(zifna))) {
												dynamicFields.add(zifna);
											}
										}
									}
									catch (ClassCastException e) {
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Runs the four phases in order on the given document and returns false if any of them throws.
	 * Both catch paths set mpe_error to TRUE and write a warning built from buildProcedureKey and
	 * the document number. The finally block drops the per-run tables and closes the log on
	 * success and failure alike, so those fields are null after run, while document keeps its
	 * reference.
	 */
	public boolean run(SAPConditionEngineDocument document, Hashtable runOptions) {
		this.log = new SAPConditionEngineLog(this.kvewe, this.kappl, this.kalsm, runOptions, this.melRunner);
		this.document = document;
		try {
			this.prepareRun();
			this.runRequirementPresteps();
			this.runConditionDetermination();
			this.runConditionEvaluation();
		}
		catch (SAPConditionEngineRunException rce) {
			SAPConditionEngineUtils.setGlobalMELVariable(melRunner, "mpe_error", Boolean.TRUE);
			melRunner.writeWarningRecord("MPE ERROR "
			        + SAPConditionEngineProcedure.buildProcedureKey("" + this.kvewe, this.kappl, this.kalsm) + " / v2 / "
			        + this.document.getDocumentNumber() + " / " + rce.getMessage(), rce);
			this.log.logException(rce);
			return false;
		}
		catch (Exception e) {
			SAPConditionEngineUtils.setGlobalMELVariable(melRunner, "mpe_error", Boolean.TRUE);
			melRunner.writeWarningRecord("MPE ERROR "
			        + SAPConditionEngineProcedure.buildProcedureKey("" + this.kvewe, this.kappl, this.kalsm) + " / v2 / "
			        + this.document.getDocumentNumber() + " / " + e.getMessage(), e);
			this.log.logException(e);
			return false;
		}
		finally {
			this.tgkoni = null;
			this.tgkomv = null;
			this.kobevResult = null;
			this.work = null;
			this.stunrRangeValue = null;
			this.log.logDocument(this.document);
			this.log.finalize();
			this.log = null;
		}
		return true;
	}

	/**
	 * Every run gets new tables, and the two shared ones are published again as MEL globals, so
	 * exits and MEL code see this run's objects.
	 */
	public void prepareRun() {
		this.exits.clearKobedBuffer();
		this.stunrRangeValue = new Hashtable();
		SAPConditionEngineUtils.setGlobalMELVariable(this.melRunner, "mpe_stunrRangeValue", this.stunrRangeValue);
		this.work = new Hashtable();
		SAPConditionEngineUtils.setGlobalMELVariable(this.melRunner, "mpe_work", this.work);
		this.kobevResult = new Hashtable();
		this.tgkoni = new Hashtable();
		this.tgkomv = new Hashtable();
		SAPConditionEngineUtils.setGlobalMELVariable(this.melRunner, "mpe_error", Boolean.FALSE);
		// Result fields are removed from every item because evaluation adds onto NETWR, MWSBP, the
		// KZWI subtotals and the other totals; values left from an earlier run would otherwise be
		// counted twice.
		if ((this.document != null) && (this.document.tkomp != null)) {
			Enumeration posnrEnum = this.document.tkomp.keys();
			while (posnrEnum.hasMoreElements()) {
				Object posnr = posnrEnum.nextElement();
				Hashtable komp = this.document.getKomp((String) posnr);
				if (komp != null) {
					komp.remove("BRTWR");
					komp.remove("KZWI1");
					komp.remove("KZWI2");
					komp.remove("KZWI3");
					komp.remove("KZWI4");
					komp.remove("KZWI5");
					komp.remove("KZWI6");
					komp.remove("BONBA");
					komp.remove("PREVA");
					komp.remove("CMPRE");
					komp.remove("MWSBP");
					komp.remove("NETWR");
				}
			}
		}
	}

	/**
	 * Runs each prestep once per run and caches its outcome in kobevResult; a null enumeration
	 * means there are no presteps.
	 */
	public void runRequirementPresteps() {
		Enumeration prestepKeys = this.exits.getRequirementPrestepKeys();
		if (prestepKeys == null) {
			return;
		}
		while (prestepKeys.hasMoreElements()) {
			Object key = prestepKeys.nextElement();
			boolean active = this.exits.executeRequirementPrestep(key);
			this.kobevResult.put(key, active);
		}
	}

	/**
	 * For each item in sortedPosnr order and each step, decides whether to reuse the item's
	 * existing KOMV entries or to look up condition records anew. mpe_posnr and mpe_stunr are set
	 * before any exit runs, so exits know the current item and step.
	 */
	public void runConditionDetermination() throws SAPConditionEngineRunException {
		this.campaignTable = new Hashtable();

		for (int posnrIdx = 0; posnrIdx < this.document.sortedPosnr.length; posnrIdx++) {
			String posnr = this.document.sortedPosnr[posnrIdx];
			SAPConditionEngineUtils.setGlobalMELVariable(melRunner, "mpe_posnr", posnr);
			boolean reEvaluateSubsequent = false;
			Hashtable komp = this.document.getKomp(posnr);
			double mgame = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "MGAME", 0.0);
			double prcQuantity = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "PRCQTY", 0.0);
			String vrkme = SAPConditionEngineUtils.getStringFromHashtable(komp, "VRKME", "");
			String prcuom = SAPConditionEngineUtils.getStringFromHashtable(komp, "PRCUOM", null);
			String cmpgnid = SAPConditionEngineUtils.getStringFromHashtable(komp, "CMPGN_ID", null);

			if (cmpgnid != null) {
				campaignTable.put(posnr, cmpgnid);
			}

			// A quantity or unit that differs from the pricing quantity or unit forces
			// recomputation of every reused entry of this item, e.g. MGAME 5 against PRCQTY 4. The
			// flag is never reset inside the step loop, so once set it holds for all later steps.
			if ((mgame != prcQuantity) || (!vrkme.equals(prcuom))) {
				reEvaluateSubsequent = true;
			}
			Object komvByPosnr = SAPConditionEngineUtils.getFromHashtableDeep(this.document.tkomv,
			        new String[] { posnr }, 0);
			boolean hasKomvForPosnr = false;
			if ((komvByPosnr instanceof Hashtable) && (((Hashtable) komvByPosnr).size() > 0)) {
				hasKomvForPosnr = true;
			}
			for (int stunrIdx = 0; stunrIdx < this.sortedStunr.length; stunrIdx++) {
				String stunr = this.sortedStunr[stunrIdx];
				SAPConditionEngineUtils.setGlobalMELVariable(melRunner, "mpe_stunr", stunr);
				Hashtable stepDescriptor = (Hashtable) this.configKalsm.get(stunr);
				Hashtable conditionDescriptor = this.getConditionDescriptor(stepDescriptor);
				boolean doNotCopy = SAPConditionEngineUtils.getBooleanFromHashtable(stepDescriptor, FLAG_DO_NOT_COPY,
				        Boolean.FALSE);
				boolean isGroupCondition = false;
				if (conditionDescriptor != null) {
					isGroupCondition = SAPConditionEngineUtils.getBooleanFromHashtable(conditionDescriptor, "KGRPE",
					        Boolean.FALSE);
				}
				// Existing entries are reused when the step is copyable and the item has any KOMV
				// data; a step without an entry of its own then gets no new lookup.
				if (!doNotCopy && hasKomvForPosnr) {
					Object komvByStunr = SAPConditionEngineUtils.getFromHashtableDeep((Hashtable) komvByPosnr,
					        new String[] { stunr }, 0);
					if (komvByStunr instanceof Hashtable) {
						// A reused group condition forces recomputation of its own step and every
						// later step of the item. Its entries are registered again under their
						// group key because prepareRun replaced tgkoni with an empty table.
						if (isGroupCondition) {
							reEvaluateSubsequent = true;
						}
						if (reEvaluateSubsequent) {
							Enumeration zaehkKeys = ((Hashtable) komvByStunr).keys();
							while (zaehkKeys.hasMoreElements()) {
								Object zaehk = zaehkKeys.nextElement();
								Hashtable komv = SAPConditionEngineUtils.getHashtableFromHashtable(
								        (Hashtable) komvByStunr, zaehk);
								if (komv instanceof Hashtable) {
									komv.put(SAPConditionEngineProcedure.FLAG_REEVALUATE, Boolean.TRUE);
									if (isGroupCondition) {
										Object gkey = this.buildGKey(komp, komv);
										komv.put("GKEY", gkey);
										this.addKomvToGroupIndexTab(posnr, stunr, gkey, komv);
									}
								}
							}
						}
					}
				}
				else {
					// New determination path: records are looked up only when
					// conditionAccessRequired agrees, and one KOMV is built per record under the
					// counter that conditionGet assigned.
					IOSTranslationUtil.autoreleasepoolStart();
					Hashtable tkonh = null;
					Hashtable tkomv = null;
					if ((conditionDescriptor != null)
					        && (this.conditionAccessRequired(posnr, stepDescriptor))) {
						tkonh = this.conditionGet(posnr, stunr, stepDescriptor, false);
						if ((tkonh != null) && (tkonh.size() > 0)) {
							Enumeration tkonhKeys = tkonh.keys();
							while (tkonhKeys.hasMoreElements()) {
								Object zaehk = tkonhKeys.nextElement();
								Object konh = tkonh.get(zaehk);
								if (konh instanceof Hashtable) {
									Hashtable komv = this.buildKomv(posnr, stunr, stepDescriptor,
									        (Hashtable) konh, zaehk);
									komv.put(SAPConditionEngineProcedure.FLAG_REEVALUATE, Boolean.TRUE);
									if (isGroupCondition) {
										Object gkey = this.buildGKey(komp, komv);
										komv.put("GKEY", gkey);
										this.addKomvToGroupIndexTab(posnr, stunr, gkey, komv);
									}
									if (tkomv == null) {
										tkomv = new Hashtable();
									}
									tkomv.put(zaehk, komv);
								}
							}
						}
					}
					// Stores the step's table, or null when nothing was found, replacing whatever
					// this item and step held before.
					SAPConditionEngineUtils.setToHashtableDeep(this.document.tkomv, new String[] { posnr, stunr }, tkomv,
					        0);
					IOSTranslationUtil.autoreleasepoolEnd();
				}
			}
		}
	}

	/**
	 * Stamps POSNR and STUNR on the entry so evaluateGKomv can post its value back to the right
	 * item and step; evaluateGKomv removes both keys again. Entries with the same key from
	 * different items share one Vector.
	 */
	public void addKomvToGroupIndexTab(Object posnr, Object stunr, Object gkey, Hashtable komv) {
		komv.put("POSNR", posnr);
		komv.put("STUNR", stunr);
		Vector komvList;
		if (!this.tgkoni.containsKey(gkey)) {
			komvList = new Vector();
			this.tgkoni.put(gkey, komvList);
		}
		else {
			komvList = (Vector) this.tgkoni.get(gkey);
		}
		komvList.add(komv);
	}

	/**
	 * The group key is the record's KNUMH, so every item that hit the same condition record joins
	 * one group; the result is null when komv is not a table.
	 */
	public Object buildGKey(Hashtable komp, Object komv) {
		if (!(komv instanceof Hashtable)) {
			return null;
		}
		return SAPConditionEngineUtils.getStringFromHashtable((Hashtable) komv, "KNUMH", null);
	}

	/**
	 * Reads a condition record directly by VAKEY from the pool of the step's condition type, or of
	 * its RKSCHL, and picks the record with the given KNUMH; scaleUpdateKomv uses this to reach
	 * the scale lines. Returns null for a null VAKEY, an unknown pool or no match.
	 */
	public Hashtable conditionGet(Hashtable stepDescriptor, String vakey, String knumh) {
		if (vakey == null) {
			return null;
		}
		String kschl = this.getConditionType(stepDescriptor);
		Hashtable conditionDescriptor = this.getConditionDescriptor(stepDescriptor);
		kschl = SAPConditionEngineUtils.getStringFromHashtable(conditionDescriptor, "RKSCHL", kschl);
		Long poolId = SAPConditionEngineUtils.getLongFromHashtable(this.mdPools, kschl, null);
		if (poolId == null) {
			return null;
		}
		Hashtable result = this.melRunner.getMasterdata(poolId, vakey);
		if (!(result instanceof Hashtable)) {
			return null;
		}
		Hashtable data = SAPConditionEngineUtils.getHashtableFromHashtable(result, "data");
		if (data == null) {
			return null;
		}
		// COUNT tells whether data is a single record or a table of several records keyed by
		// KNUMH. An unparsable value leaves 0, so data is then treated as one record. COUNT is
		// removed so it is never taken for a record.
		int count = 0;
		try {
			Object o = data.get("COUNT");
			data.remove("COUNT");
			if (o instanceof String) {
				count = Integer.parseInt((String) o);
			}
			if (o instanceof Long) {
				count = ((Long) o).intValue();
			}
		}
		catch (Exception e) {
		}
		if (count > 1) {
			return SAPConditionEngineUtils.getHashtableFromHashtable(data, knumh);
		}
		else {
			if (knumh.equals(SAPConditionEngineUtils.getStringFromHashtable(data, "KNUMH", null))) {
				return data;
			}
		}
		return null;
	}

	/**
	 * Walks the accesses in KOLNR order and queries each one separately, so each hierarchical
	 * access can be narrowed on its own. Hits are appended under running counters 1, 2 and so on.
	 * Returns null when a descriptor, the item number or the item's PRSDT is missing, and an empty
	 * table when no access finds anything.
	 */
	public Hashtable conditionGetAccessByAccess(String posnr, String stunr, Hashtable stepDescriptor,
	        boolean headerAccess) {
		Hashtable conditionDescriptor;
		Hashtable accessSequenceDescriptor;
		Hashtable komp;
		Hashtable tvakey;
		Hashtable tkonhTemp;
		Hashtable accessDescriptor;
		Hashtable tkonh = new Hashtable();
		conditionDescriptor = this.getConditionDescriptor(stepDescriptor);
		accessSequenceDescriptor = this.getAccessSequenceDescriptor(conditionDescriptor);
		if ((conditionDescriptor == null) || (accessSequenceDescriptor == null) || (posnr == null)) {
			return null;
		}
		String[] sortedKolnr = ArrayUtils.sortHashTableKeys(accessSequenceDescriptor, true, null, null);
		komp = this.document.getKomp(posnr);
		String kodat = SAPConditionEngineUtils.getStringFromHashtable(komp, "PRSDT", null);
		if (kodat == null) {
			return null;
		}
		int zaehk = 0;
		for (int i = 0; i < sortedKolnr.length; i++) {
			String kolnr = sortedKolnr[i];
			accessDescriptor = this.getAccessDescriptor(accessSequenceDescriptor, kolnr);
			boolean hierarchical = SAPConditionEngineUtils.getBooleanFromHashtable(accessDescriptor, "HIERARCHICAL",
			        Boolean.FALSE);
			Object kobed = SAPConditionEngineUtils.getStringFromHashtable(accessDescriptor, "KOBED", null);

			if ((kobed != null)) {
				// An access with a requirement is skipped when its prestep result is FALSE or the
				// exit reports that the requirement fails; the exit is not called when the prestep
				// already failed.
				if ((!SAPConditionEngineUtils.getBooleanFromHashtable(this.kobevResult, kobed, Boolean.TRUE))
				        || (!exits.executeRequirement(kobed, posnr, stepDescriptor))) {
					continue;
				}
			}
			tvakey = this.vakeyGet(posnr, conditionDescriptor, accessDescriptor, kolnr, headerAccess);
			if ((tvakey != null) && (tvakey.size() > 0)) {
				// No KOLNR map is passed, so conditionAccess returns records keyed by KNUMH alone.
				tkonhTemp = this.conditionAccess(posnr, stepDescriptor, kodat, tvakey, null, headerAccess, hierarchical,
				        accessDescriptor);

				if ((tkonhTemp == null) || (tkonhTemp.size() <= 0)) {
					continue;
				}

				if ((tkonhTemp != null) && (tkonhTemp.size() > 0)) {
					Boolean exclusive = SAPConditionEngineUtils.getBooleanFromHashtable(accessDescriptor, "KZEXL",
					        Boolean.FALSE);
					// An exclusive access with hits discards everything gathered before, renumbers
					// its own records from 1 and ends the search. Example: access 10 finds two
					// records and the next access 20, flagged KZEXL, finds one; the result is
					// access 20's record alone under 1.
					if (exclusive) {
						zaehk = 0;
						tkonh = new Hashtable();
						String[] knumhKeys = ArrayUtils.sortHashTableKeys(tkonhTemp, true, null, null);
						for (int j = 0; j < knumhKeys.length; j++) {
							zaehk++;
							tkonh.put("" + zaehk,
							        tkonhTemp.get(knumhKeys[j]));

						}
						return tkonh;
					}
					String[] knumhKeys = ArrayUtils.sortHashTableKeys(tkonhTemp, true, null, null);
					for (int j = 0; j < knumhKeys.length; j++) {
						zaehk++;
						tkonh.put("" + zaehk, tkonhTemp.get(knumhKeys[j]));
					}
				}
			}
		}
		return tkonh;
	}

	/**
	 * Chooses the search per condition: descriptors marked HIERARCHICAL by initConfiguration are
	 * searched access by access, all others with one combined query.
	 */
	public Hashtable conditionGet(String posnr, String stunr, Hashtable stepDescriptor, boolean headerAccess) {
		Hashtable conditionDescriptor = this.getConditionDescriptor(stepDescriptor);
		if ((conditionDescriptor == null) || (posnr == null)) {
			return null;
		}
		else {
			if (SAPConditionEngineUtils.getBooleanFromHashtable(conditionDescriptor, "HIERARCHICAL", Boolean.FALSE)) {
				return this.conditionGetAccessByAccess(posnr, stunr, stepDescriptor, headerAccess);
			}
			else {
				return this.conditionGetMassAccess(posnr, stunr, stepDescriptor, headerAccess);
			}
		}
	}

	/**
	 * Builds the keys of all applicable accesses first, remembering for each VAKEY the KOLNR that
	 * produced it, and sends them in one conditionAccess call. The result, nested by KOLNR, is
	 * read back in KOLNR order with the same counter and KZEXL rules as the access-by-access
	 * search.
	 */
	public Hashtable conditionGetMassAccess(String posnr, String stunr, Hashtable stepDescriptor,
	        boolean headerAccess) {
		Hashtable conditionDescriptor;
		Hashtable accessSequenceDescriptor;
		Hashtable komp;
		Hashtable tvakey;
		Hashtable tvakeyToKolnr;
		Hashtable tkonhTemp;
		Hashtable accessDescriptor;
		Hashtable tkonh = new Hashtable();
		conditionDescriptor = this.getConditionDescriptor(stepDescriptor);
		accessSequenceDescriptor = this.getAccessSequenceDescriptor(conditionDescriptor);
		if ((conditionDescriptor == null) || (accessSequenceDescriptor == null) || (posnr == null)) {
			return null;
		}
		String[] sortedKolnr = ArrayUtils.sortHashTableKeys(accessSequenceDescriptor, true, null, null);
		komp = this.document.getKomp(posnr);
		String kodat = SAPConditionEngineUtils.getStringFromHashtable(komp, "PRSDT", null);
		if (kodat == null) {
			return null;
		}
		tvakey = new Hashtable();
		tvakeyToKolnr = new Hashtable();
		for (int i = 0; i < sortedKolnr.length; i++) {
			String kolnr = sortedKolnr[i];
			accessDescriptor = this.getAccessDescriptor(accessSequenceDescriptor, kolnr);
			Object kobed = SAPConditionEngineUtils.getStringFromHashtable(accessDescriptor, "KOBED", null);
			if ((kobed != null)) {
				if ((!SAPConditionEngineUtils.getBooleanFromHashtable(this.kobevResult, kobed, Boolean.TRUE))
				        || (!exits.executeRequirement(kobed, posnr, stepDescriptor))) {
					continue;
				}
			}
			Hashtable tvakeyTemp = this.vakeyGet(posnr, conditionDescriptor, accessDescriptor, kolnr, headerAccess);
			if ((tvakeyTemp != null) && (tvakeyTemp.size() > 0)) {
				Enumeration keys = tvakeyTemp.keys();
				while (keys.hasMoreElements()) {
					Object key = keys.nextElement();
					// When two accesses yield the same VAKEY, the later KOLNR in sort order is the
					// one remembered.
					tvakeyToKolnr.put(key, kolnr);
				}
				ArrayUtils.mergeHashtable(tvakeyTemp, tvakey);
			}
		}
		// When no access yields a key, the result is an empty table rather than null.
		if (tvakey.size() > 0) {
			tkonhTemp = this.conditionAccess(posnr, stepDescriptor, kodat, tvakey, tvakeyToKolnr, headerAccess, false,
			        null);
			if ((tkonhTemp != null) && (tkonhTemp.size() > 0)) {
				int zaehk = 0;
				for (int i = 0; i < sortedKolnr.length; i++) {
					String kolnr = sortedKolnr[i];
					accessDescriptor = this.getAccessDescriptor(accessSequenceDescriptor, kolnr);
					if (tkonhTemp.containsKey(kolnr)) {
						Boolean exclusive = SAPConditionEngineUtils.getBooleanFromHashtable(accessDescriptor, "KZEXL",
						        Boolean.FALSE);
						// An exclusive access takes effect only if it found records. Example:
						// accesses 10, 20 and 30 with 20 exclusive; 10 gives two records and 20
						// gives one, so counters 1 and 2 from access 10 are dropped, access 20's
						// record becomes 1, and access 30 is never read.
						if (exclusive) {
							zaehk = 0;
							tkonh = new Hashtable();
							Hashtable tkonhByKnumh = (Hashtable) tkonhTemp.get(kolnr);
							String[] knumhKeys = ArrayUtils.sortHashTableKeys(tkonhByKnumh, true, null, null);
							for (int j = 0; j < knumhKeys.length; j++) {
								zaehk++;
								tkonh.put("" + zaehk,
								        tkonhByKnumh.get(knumhKeys[j]));

							}
							return tkonh;
						}
						Hashtable tkonhByKnumh = (Hashtable) tkonhTemp.get(kolnr);
						String[] knumhKeys = ArrayUtils.sortHashTableKeys(tkonhByKnumh, true, null, null);
						for (int j = 0; j < knumhKeys.length; j++) {
							zaehk++;
							tkonh.put("" + zaehk,
							        tkonhByKnumh.get(knumhKeys[j]));
						}
					}
				}
			}
		}
		return tkonh;
	}

	/**
	 * Queries the pool for the given VAKEYs and returns the valid records, keyed by KOLNR and
	 * KNUMH when tvakeyToKolnr is given, else by KNUMH alone. The filtered column depends on the
	 * mode: filter1 for header access, filter2 for hierarchical access, key otherwise. tvakey is
	 * used up by the query and is left empty, except when a single query returns no table.
	 */
	public Hashtable conditionAccess(String posnr, Hashtable stepDescriptor, String kodat, Hashtable tvakey,
	        Hashtable tvakeyToKolnr, boolean headerAccess, boolean hierarchical, Hashtable accessDescriptor) {
		if ((tvakey == null) || (tvakey.size() == 0)) {
			return null;
		}
		String kschl = this.getConditionType(stepDescriptor);
		Hashtable conditionDescriptor = this.getConditionDescriptor(stepDescriptor);
		kschl = SAPConditionEngineUtils.getStringFromHashtable(conditionDescriptor, "RKSCHL", kschl);
		Long poolId = SAPConditionEngineUtils.getLongFromHashtable(this.mdPools, kschl, null);
		if (poolId == null) {
			return null;
		}
		Hashtable filterSpec = new Hashtable();
		Hashtable filter0 = new Hashtable();
		if (headerAccess) {
			filter0.put("col", "filter1");
		}
		else {
			if (hierarchical) {
				filter0.put("col", "filter2");
			}
			else {
				filter0.put("col", "key");
			}
		}
		filter0.put("op", "in");
		Hashtable filterAnd = new Hashtable();
		filterAnd.put("0", filter0);
		filterSpec.put("and", filterAnd);
		Hashtable resultSpec = new Hashtable();
		// A hierarchical access first fetches keys only; full records are fetched further down,
		// after conditionAccessCheckHierarchicalKey has narrowed those keys.
		if (hierarchical) {
			resultSpec.put("result", "key");
		}
		else {
			resultSpec.put("result", "all");
		}
		Object queryResultObj = null;
		Hashtable queryResult = null;
		int keyCount = tvakey.size();
		// More than 500 keys are sent in chunks. With 1200 keys, 500 go when the chunk fills (700
		// left), 200 more when the remaining count drops to 500, and the last 500 in one final
		// query: three queries, merged into queryResult.
		if (keyCount > 500) {
			queryResult = new Hashtable();
			Hashtable tvakeySubset = new Hashtable();
			Enumeration keys = ArrayUtils.detachEnumeration(tvakey.keys());
			while (keyCount > 500) {
				Object key = keys.nextElement();
				tvakeySubset.put(key, tvakey.get(key));
				tvakey.remove(key);
				keyCount--;
				if ((tvakeySubset.size() >= 500) || (keyCount <= 500)) {
					filter0.put("val", tvakeySubset);
					queryResultObj = this.melRunner.queryMasterdata(poolId, null, filterSpec, resultSpec);

					if (queryResultObj instanceof Hashtable) {
						ArrayUtils.mergeHashtable((Hashtable) queryResultObj, queryResult);
						((Hashtable) queryResultObj).clear();
					}
					tvakeySubset.clear();
				}
			}
			if (tvakey.size() > 0) {
				filter0.put("val", tvakey);
				queryResultObj = this.melRunner.queryMasterdata(poolId, null, filterSpec, resultSpec);

				if (queryResultObj instanceof Hashtable) {
					ArrayUtils.mergeHashtable((Hashtable) queryResultObj, queryResult);
					((Hashtable) queryResultObj).clear();
				}
				tvakey.clear();
			}
		}
		else {
			filter0.put("val", tvakey);
			queryResultObj = this.melRunner.queryMasterdata(poolId, null, filterSpec, resultSpec);
			if (!(queryResultObj instanceof Hashtable)) {
				return null;
			}
			queryResult = (Hashtable) queryResultObj;
			tvakey.clear();
		}
		if ((queryResult == null) || (queryResult.size() == 0)) {
			return null;
		}

		// The second query reuses the same filter and result objects, switched to the key column
		// and full results for the narrowed key set.
		if (hierarchical) {
			Hashtable htkey = this.conditionAccessCheckHierarchicalKey(posnr, stepDescriptor, accessDescriptor,
			        queryResult);
			if ((htkey == null) || (htkey.size() == 0)) {
				return null;
			}
			queryResult = null;
			resultSpec.put("result", "all");
			filter0.put("col", "key");
			filter0.put("val", htkey);
			queryResultObj = this.melRunner.queryMasterdata(poolId, null, filterSpec, resultSpec);
			if (!(queryResultObj instanceof Hashtable)) {
				return null;
			}
			queryResult = (Hashtable) queryResultObj;
			if ((queryResult == null) || (queryResult.size() == 0)) {
				return null;
			}
		}
		Hashtable tkonh = new Hashtable();
		Enumeration queryResultKeys = queryResult.keys();
		while (queryResultKeys.hasMoreElements()) {
			String vakey = queryResultKeys.nextElement().toString();
			Hashtable data = SAPConditionEngineUtils.getHashtableFromHashtable(
			        (Hashtable) queryResult.get(vakey), "data");
			String kolnr = null;
			// With a KOLNR map, each VAKEY is traced back to its access; for header access, the
			// result's filter1 value is used as the map key when present. A VAKEY missing from the
			// map gives a null KOLNR, so that record is stored under KNUMH only.
			if (tvakeyToKolnr instanceof Hashtable) {
				kolnr = (String) tvakeyToKolnr.get(vakey);
				if (headerAccess) {
					String filter1 = SAPConditionEngineUtils.getStringFromHashtable(
					        (Hashtable) queryResult.get(vakey), "filter1", null);
					if ((filter1 != null) && (filter1.length() > 0)) {
						kolnr = (String) tvakeyToKolnr.get(filter1);
					}
				}
			}
			int count = 0;
			try {
				Object o = data.get("COUNT");
				if (o instanceof String) {
					count = Integer.parseInt((String) o);
				}
				if (o instanceof Long) {
					count = ((Long) o).intValue();
				}
			}
			catch (Exception e) {
			}
			data.remove("COUNT");
			// KOTAB is the VAKEY text before the first underscore, matching the kotab_ prefix that
			// vakeyBuild writes.
			String kotab = MELRunner.strTokenSimple(vakey, "_", 0L);
			if (count > 1) {
				Enumeration knumhEnum = data.keys();
				while (knumhEnum.hasMoreElements()) {
					String knumh = (String) knumhEnum.nextElement();
					Hashtable konh = (Hashtable) data.get(knumh);
					// VAKEY is stored on each record so buildKomv can copy it; scaleUpdateKomv and
					// evaluationSetKomvInActive later read it from the entry.
					konh.put("VAKEY", vakey);
					boolean valid = this.conditionCheckValidity(kschl, kotab, kodat, konh);
					if (valid == true) {
						if (kolnr != null) {
							SAPConditionEngineUtils.setToHashtableDeep(tkonh, new String[] { kolnr, knumh }, konh, 0);
						}
						else {
							SAPConditionEngineUtils.setToHashtableDeep(tkonh, new String[] { knumh }, konh, 0);
						}
					}
				}
			}
			else {
				// A single record is checked as it stands, and its own KNUMH gives its key in the
				// result.
				boolean valid = this.conditionCheckValidity(kschl, kotab, kodat, data);
				String knumh = SAPConditionEngineUtils.getStringFromHashtable(data, "KNUMH", null);
				data.put("VAKEY", vakey);
				if (valid == true) {
					if (kolnr != null) {
						SAPConditionEngineUtils.setToHashtableDeep(tkonh, new String[] { kolnr, knumh }, data, 0);
					}
					else {
						SAPConditionEngineUtils.setToHashtableDeep(tkonh, new String[] { knumh }, data, 0);
					}
				}
			}
		}
		return tkonh;
	}

	/**
	 * Narrows the key-only hits of a hierarchical access by comparing the FSTST A fields, grouped
	 * by their MBWRT priority, against the document values. Returns the surviving VAKEYs as a
	 * key-to-key table for the second query, and removes rejected keys from queryResult as well.
	 */
	public Hashtable conditionAccessCheckHierarchicalKey(String posnr, Hashtable stepDescriptor,
	        Hashtable accessDescriptor, Hashtable queryResult) {
		Hashtable tvakey = new Hashtable();
		Hashtable asFieldDescriptor;
		Hashtable asFieldDescriptors;
		Hashtable tkinfo;
		String kozgf = SAPConditionEngineUtils.getStringFromHashtable(accessDescriptor, "KOZGF", null);
		String kolnr = SAPConditionEngineUtils.getStringFromHashtable(accessDescriptor, "KOLNR", null);
		String kotab = SAPConditionEngineUtils.getStringFromHashtable(accessDescriptor, "KOTAB", null);
		asFieldDescriptors = this.getAccessSequenceFieldDescriptors(kozgf, kolnr);
		Hashtable tableKeyDescriptor = this.getTableKeyDescriptor(kotab);

		Hashtable priorities = new Hashtable();
		String[] sortedZaehk = ArrayUtils.sortHashTableKeys(asFieldDescriptors, true, null, null);
		// Field slots start after kotab and its underscore, and each takes LENG characters: kotab
		// T1 with fields of LENG 2 and 4 gives offsets 3 and 5. The scan stops at the first field
		// without LENG, or at KFRST, DATBI or KBSTAT, so later fields get no OFFSET and are never
		// compared.
		double offset = kotab.length() + 1;
		for (int i = 0; i < sortedZaehk.length; i++) {
			String zaehk = sortedZaehk[i];

			asFieldDescriptor = (Hashtable) asFieldDescriptors.get(zaehk);
			String fstst = SAPConditionEngineUtils.getStringFromHashtable(asFieldDescriptor, "FSTST", null);
			String zifna = SAPConditionEngineUtils.getStringFromHashtable(asFieldDescriptor, "ZIFNA", null);
			tkinfo = SAPConditionEngineUtils.getHashtableFromHashtable(tableKeyDescriptor, zifna);
			Long leng = SAPConditionEngineUtils.getLongFromHashtable(tkinfo, "LENG", null);
			if ((leng == null) || ("KFRST".equals(zifna)) || ("DATBI".equals(zifna)) || ("KBSTAT".equals(zifna))) {
				break;
			}

			if ("A".equals(fstst)) {
				Double mbwrt = SAPConditionEngineUtils.getDoubleFromHashtable(asFieldDescriptor, "MBWRT", null);
				if (mbwrt != null) {
					Hashtable prio;
					if (priorities.containsKey(mbwrt)) {
						prio = (Hashtable) priorities.get(mbwrt);
					}
					else {
						prio = new Hashtable();
						priorities.put(mbwrt, prio);
					}
					prio.put(zaehk, asFieldDescriptor);
				}
			}
			// OFFSET is written into the field descriptor held in configKozgfField, so it stays
			// there after this call.
			asFieldDescriptor.put("OFFSET", new Double(offset));
			offset = offset + leng.intValue();
		}
		Vector prevPrioVakeys = null;
		Vector currPrioVakeys = null;
		Vector defaultVakeys = new Vector();
		// Priorities are processed in the order sortHashTableKeysDouble gives with true.
		// defaultVakeys receives every key on the first pass and loses each key that matches a
		// field exactly.
		Double[] sortedPriorities = SAPConditionEngineUtils.sortHashTableKeysDouble(priorities, true, null, null);
		for (int i = 0; i < sortedPriorities.length; i++) {
			Hashtable prio = (Hashtable) priorities.get(sortedPriorities[i]);
			currPrioVakeys = new Vector();
			Enumeration vakeys = ArrayUtils.detachEnumeration(queryResult.keys());
			while (vakeys.hasMoreElements()) {
				String vakey = (String) vakeys.nextElement();
				if (i == 0) {
					defaultVakeys.add(vakey);
				}

				Enumeration zaehkEnum = prio.keys();
				while (zaehkEnum.hasMoreElements()) {
					String zaehk = (String) zaehkEnum.nextElement();
					asFieldDescriptor = (Hashtable) prio.get(zaehk);

					String fstst = SAPConditionEngineUtils.getStringFromHashtable(asFieldDescriptor, "FSTST", null);
					String zifna = SAPConditionEngineUtils.getStringFromHashtable(asFieldDescriptor, "ZIFNA", null);
					String qustr = SAPConditionEngineUtils.getStringFromHashtable(asFieldDescriptor, "QUSTR", null);
					String qufna = SAPConditionEngineUtils.getStringFromHashtable(asFieldDescriptor, "QUFNA", null);

					tkinfo = SAPConditionEngineUtils.getHashtableFromHashtable(tableKeyDescriptor, zifna);
					Long leng = SAPConditionEngineUtils.getLongFromHashtable(tkinfo, "LENG", null);
					Double firstOffset = SAPConditionEngineUtils.getDoubleFromHashtable(asFieldDescriptor, "OFFSET",
					        null);

					// A key too short to hold this field's slot is dropped at once.
					if (vakey.length() < (firstOffset.intValue() + leng.intValue())) {
						queryResult.remove(vakey);
						break;
					}
					String condValue = vakey.substring(firstOffset.intValue(),
					        firstOffset.intValue() + leng.intValue());
					condValue = (condValue != null) ? condValue.trim() : condValue;
					String docValue = null;
					if ("KOMK".equals(qustr) || "KOMKG".equals(qustr)) {
						Object o = this.document.getKomkValue(qufna);
						if (o != null) {
							docValue = o.toString();
						}
					}
					else if ("KOMP".equals(qustr) || "KOMPG".equals(qustr)) {
						Object o = this.document.getKompValue(posnr, qufna);
						if (o != null) {
							docValue = o.toString();
						}
					}
					// A blank slot in the record acts as a wildcard and keeps the key as a
					// candidate, still among the defaults. An equal value keeps it and removes it
					// from the defaults. Any other value drops the key completely and skips its
					// remaining fields at this priority. Example with document value AA: T1_AA and
					// a blank T1_ stay, T1_BB is dropped, and only T1_AA leaves the defaults.
					if ("A".equals(fstst)) {
						if (StringUtils.isEmptyString(condValue)) {
							if (!currPrioVakeys.contains(vakey)) {
								currPrioVakeys.add(vakey);
							}
						}
						else if (condValue.equals(docValue)) {
							defaultVakeys.removeElement(vakey);
							if (!currPrioVakeys.contains(vakey)) {
								currPrioVakeys.add(vakey);
							}
						}
						else {
							if (StringUtils.isEmptyString(docValue)) {
								defaultVakeys.removeElement(vakey);
								currPrioVakeys.removeElement(vakey);
								queryResult.remove(vakey);
							}
							else {
								defaultVakeys.removeElement(vakey);
								currPrioVakeys.removeElement(vakey);
								queryResult.remove(vakey);
							}
							break;
						}
					}
				}
			}
			// When a priority has candidates, keys that survived the previous priority but are not
			// candidates now are removed; a priority without candidates leaves the previous list
			// in place.
			if (currPrioVakeys.size() > 0) {
				if (prevPrioVakeys != null) {
					Enumeration prevPrioEnum = prevPrioVakeys.elements();
					while (prevPrioEnum.hasMoreElements()) {
						Object o = prevPrioEnum.nextElement();
						if (!currPrioVakeys.contains(o)) {
							queryResult.remove(o);
						}
					}
				}
				prevPrioVakeys = currPrioVakeys;
			}
		}
		// The outcome follows the last priority's list: if it has keys, the defaults are removed
		// from queryResult and that list is returned; otherwise the default keys are returned.
		if ((currPrioVakeys != null) && (currPrioVakeys.size() > 0)) {
			if ((defaultVakeys != null) && (defaultVakeys.size() > 0)) {
				Enumeration defaultVakeysEnum = defaultVakeys.elements();
				while (defaultVakeysEnum.hasMoreElements()) {
					queryResult.remove(defaultVakeysEnum.nextElement());
				}
			}
			Enumeration keys = currPrioVakeys.elements();
			while (keys.hasMoreElements()) {
				Object vakey = keys.nextElement();
				tvakey.put(vakey, vakey);
			}
		}
		else {
			if ((defaultVakeys != null) && (defaultVakeys.size() > 0)) {
				Enumeration keys = defaultVakeys.elements();
				while (keys.hasMoreElements()) {
					Object vakey = keys.nextElement();
					tvakey.put(vakey, vakey);
				}
			}
		}
		return tvakey;
	}

	/**
	 * Checks a found record in this order: the item count for kvewe A, then the validity period
	 * when the table key has DATBI, then the exits, whose verdict is returned and can overrule the
	 * result either way. Rejections are logged at info level through the run's log.
	 */
	public boolean conditionCheckValidity(String kschl, String kotab, String kodat, Hashtable konh) {
		Boolean isValid = Boolean.TRUE;
		String knumh = SAPConditionEngineUtils.getStringFromHashtable(konh, "KNUMH", "");
		if (Boolean.TRUE == isValid) {
			// For kvewe 'A', the record must carry a KONP table with exactly one entry; zero
			// entries or several invalidate it.
			if (this.kvewe == 'A') {
				if (konh.containsKey("KONP") == false) {
					isValid = Boolean.FALSE;
					this.log.add(SAPConditionEngineLog.LEVEL_INFO, "Condition record " + knumh + " found but has no items (1).");
				}
				else {
					Hashtable konp = SAPConditionEngineUtils.getHashtableFromHashtable(konh, "KONP");
					if (konp == null) {
						isValid = Boolean.FALSE;
						this.log.add(SAPConditionEngineLog.LEVEL_INFO, "Condition record " + knumh + " found but has no items (2).");
					}
					else if (konp.size() < 1) {
						isValid = Boolean.FALSE;
						this.log.add(SAPConditionEngineLog.LEVEL_INFO, "Condition record " + knumh + " found but has no items (3).");
					}
					else if (konp.size() > 1) {
						isValid = Boolean.FALSE;
						this.log.add(SAPConditionEngineLog.LEVEL_INFO, "Condition record " + knumh
						        + " found but has invalid number of items (" + konp.size() + ").");
					}
				}
			}
		}
		if (Boolean.TRUE == isValid) {
			Hashtable tableKeyDescriptor = this.getTableKeyDescriptor(kotab);
			// The record is valid if any VALIDITY period contains kodat, bounds included, and
			// invalid when VALIDITY is missing. Dates are compared as integers, so kodat and the
			// bounds must be digit strings of the same layout; a non-numeric value throws
			// NumberFormatException. A period lacking DATAB or DATBI uses the literal default
			// written here for that bound.
			if (tableKeyDescriptor.containsKey("DATBI")) {
				int kodatInt = Integer.parseInt(kodat);
				isValid = Boolean.FALSE;
				Hashtable validity = SAPConditionEngineUtils.getHashtableFromHashtable(konh, "VALIDITY");
				if (validity != null) {
					Enumeration validityKeys = validity.keys();
					while (validityKeys.hasMoreElements() && (isValid == Boolean.FALSE)) {
						Object validityKey = validityKeys.nextElement();
						Hashtable period = SAPConditionEngineUtils.getHashtableFromHashtable(validity, validityKey);
						if (period != null) {
							int datab = Integer.parseInt(SAPConditionEngineUtils.getStringFromHashtable(period,
							        "DATAB", "99991231"));
							int datbi = Integer.parseInt(SAPConditionEngineUtils.getStringFromHashtable(period,
							        "DATBI", "19700101"));
							if ((kodatInt >= datab) && (kodatInt <= datbi)) {
								isValid = Boolean.TRUE;
							}
						}
					}
				}
				if (isValid == Boolean.FALSE) {
					this.log.add(SAPConditionEngineLog.LEVEL_INFO, "Condition record "
					        + knumh + " found but is not valid on " + kodat + ".");
				}
			}
		}
		if (Boolean.TRUE == isValid) {
			Hashtable tableKeyDescriptor = this.getTableKeyDescriptor(kotab);
			if (tableKeyDescriptor.containsKey("KFRST")) {
				String kfrst = "";
				if ("A".equals(kfrst) || ("B".equals(kfrst)) || ("C".equals(kfrst))) {
					isValid = Boolean.FALSE;
				}
			}
		}
		isValid = this.exits.conditionCheckValidity(kotab, kodat, konh, isValid);
		return isValid;
	}

	/**
	 * Hook for key building; both lookups call this instead of vakeyBuild, so a subclass can
	 * replace the key logic here.
	 */
	public Hashtable vakeyGet(String posnr, Hashtable conditionDescriptor, Hashtable accessDescriptor, String kolnr,
	        boolean komkOnly) {
		return this.vakeyBuild(posnr, conditionDescriptor, accessDescriptor, kolnr, komkOnly);
	}

	/**
	 * Builds the lookup keys for one access as kotab_ followed by one fixed-width slot per field.
	 * Each value comes from the header (KOMK/KOMKG), from the item (KOMP/KOMPG) or from a constant
	 * QUDIW. Returns a key-to-key table, with several keys once MULTI fields are expanded, or null
	 * when the table key is unknown or a required value is missing. komkOnly is the header-access
	 * flag, and item fields are then left out.
	 */
	public Hashtable vakeyBuild(String posnr, Hashtable conditionDescriptor, Hashtable accessDescriptor,
	        String kolnr, boolean komkOnly) {
		Hashtable tvakey = new Hashtable();
		Object o;
		Hashtable tableKeyDescriptor;
		Hashtable asFieldDescriptor;
		Hashtable asFieldDescriptors;
		Hashtable tkinfo;
		String qudiw, qufna;
		Boolean kzini, multi;
		boolean prevIsVariable;
		boolean hierarchical;
		Vector dynamicFields;
		boolean fail;
		String pattern, value;
		String ph;
		Hashtable multiValues = new Hashtable();
		fail = false;
		String kozgf = this.getAccessSequence(conditionDescriptor);
		String kotab = SAPConditionEngineUtils.getStringFromHashtable(accessDescriptor, "KOTAB", null);
		hierarchical = SAPConditionEngineUtils.getBooleanFromHashtable(accessDescriptor, "HIERARCHICAL", Boolean.FALSE);
		tableKeyDescriptor = this.getTableKeyDescriptor(kotab);

		if ((tableKeyDescriptor == null) || (tableKeyDescriptor.size() == 0)) {
			return null;
		}
		pattern = kotab + "_";

		asFieldDescriptors = this.getAccessSequenceFieldDescriptors(kozgf, kolnr);
		String[] sortedAsFields = ArrayUtils.sortHashTableKeys(asFieldDescriptors, true, null, null);

		dynamicFields = null;
		if (hierarchical && this.configKozgfDynamicField.containsKey(kozgf)) {
			dynamicFields = (Vector) this.configKozgfDynamicField.get(kozgf);
		}

		prevIsVariable = false;
		for (int i = 0; i < sortedAsFields.length; i++) {
			String zaehk = sortedAsFields[i];

			asFieldDescriptor = SAPConditionEngineUtils.getHashtableFromHashtable(asFieldDescriptors, zaehk);

			String qustr = SAPConditionEngineUtils.getStringFromHashtable(asFieldDescriptor, "QUSTR", "");
			qufna = SAPConditionEngineUtils.getStringFromHashtable(asFieldDescriptor, "QUFNA", "");
			String zifna = SAPConditionEngineUtils.getStringFromHashtable(asFieldDescriptor, "ZIFNA", null);
			String fstst = SAPConditionEngineUtils.getStringFromHashtable(asFieldDescriptor, "FSTST", null);

			multi = SAPConditionEngineUtils.getBooleanFromHashtable(asFieldDescriptor, "MULTI", Boolean.FALSE);

			kzini = SAPConditionEngineUtils.getBooleanFromHashtable(asFieldDescriptor, "KZINI", Boolean.FALSE);

			// FSTST B and C fields and the DATBI field never appear in the key.
			if (("B".equals(fstst) == true) || ("C".equals(fstst) == true)
			        || ("DATBI".equals(zifna) == true)) {
				continue;
			}
			tkinfo = SAPConditionEngineUtils.getHashtableFromHashtable(tableKeyDescriptor, zifna);

			if (tkinfo == null) {
				// Any other field without table key info aborts the run.
				throw new IllegalStateException("Table key information not available.");
			}
			Long leng = SAPConditionEngineUtils.getLongFromHashtable(tkinfo, "LENG", null);

			value = null;
			// A dynamic field of a hierarchical access becomes the wildcard *, and consecutive
			// dynamic fields collapse to one *, so the key then has fewer slots than fields. In
			// header access, dynamic fields are filled from the document like any other field.
			if ((hierarchical == false) || (dynamicFields == null) || !dynamicFields.contains(zifna) || komkOnly) {
				prevIsVariable = false;
				if ("KOMK".equals(qustr) || "KOMKG".equals(qustr)) {
					o = this.document.getKomkValue(qufna);
					if (o != null) {
						value = o.toString();
					}
				}
				else if ("KOMP".equals(qustr) || "KOMPG".equals(qustr)) {
					if (komkOnly) {
						continue;
					}
					o = this.document.getKompValue(posnr, qufna);
					if (o != null) {
						value = o.toString();
					}
				}
				else if ("".equals(qustr) && ("".equals(qufna))) {
					qudiw = SAPConditionEngineUtils.getStringFromHashtable(asFieldDescriptor, "QUDIW", null);
					if (qudiw != null) {
						value = qudiw.toString();
					}
				}
				else {
					if (komkOnly) {
						continue;
					}
				}
			}
			else {
				if (prevIsVariable) {
					continue;
				}
				value = "*";
				prevIsVariable = true;
			}
			// A missing value fails the whole key unless the field allows an initial value (KZINI)
			// and is not MULTI; in that case a blank slot is used.
			if ((value == null) || ("".equals(value))
			        || (";".equals(value)) && (multi == Boolean.TRUE)) {
				if (((value == null) || ("".equals(value))) && (kzini) && (multi == false)) {
					value = "";
				}
				else {
					fail = true;
					break;
				}
			}

			// MULTI values are split on semicolons, a leading minus or plus is dropped, each token
			// is brought to LENG, and the placeholder __ZIFNA__ goes into the pattern. Example:
			// value A;-B gives tokens A and B; melRunner.permutate receives that table to expand
			// the placeholder.
			if (multi == true) {
				ph = "__" + zifna + "__";
				Hashtable values = new Hashtable();
				Hashtable tokens = MELRunner.strTokenArray(value, ";");
				Enumeration tokensEnum = tokens.elements();
				while (tokensEnum.hasMoreElements()) {
					value = (String) tokensEnum.nextElement();
					if ((value == null) || (value.length() == 0)) {
						continue;
					}
					if ((value.charAt(0) == '-') && (value.length() > 1)) {
						value = value.substring(1);
					}
					if ((value.charAt(0) == '+') && (value.length() > 1)) {
						value = value.substring(1);
					}
					value = SAPConditionEngineUtils.appendString(value, " ", leng.doubleValue(), false);
					values.put(value, value);
				}
				multiValues.put(ph, values);
				value = ph;
			}
			else {
				// appendString with LENG keeps each field in a fixed slot, which
				// conditionAccessCheckHierarchicalKey relies on when it cuts fields out by offset.
				value = SAPConditionEngineUtils.appendString(value, " ", leng.doubleValue(), false);
			}

			pattern = pattern + value;
		}
		if (!fail) {
			// Trailing blanks from the last slot are trimmed. Example: kotab T1 with values 10
			// (LENG 4) and M1 (LENG 6) gives T1_10  M1.
			pattern = pattern.trim();
			if (multiValues.size() > 0) {
				tvakey = melRunner.permutate(multiValues, pattern);
			}
			else {
				tvakey.put(pattern, pattern);
			}
			return tvakey;
		}
		return null;
	}

	/**
	 * Evaluates step by step across all items, so each step's values exist for every item before
	 * the next step reads them through range values or totals. Steps without a condition type act
	 * as subtotal steps, and their entries are removed from document.tkomv for every item at the
	 * end, after later steps have used them.
	 */
	public void runConditionEvaluation() throws SAPConditionEngineRunException {
		Vector subtotalStep = new Vector();
		for (int stunrIdx = 0; stunrIdx < this.sortedStunr.length; stunrIdx++) {
			String stunr = this.sortedStunr[stunrIdx];
			SAPConditionEngineUtils.setGlobalMELVariable(melRunner, "mpe_stunr", stunr);
			this.runConditionEvaluationStep(stunr, subtotalStep);
		}
		Enumeration subtotalStepEnum = subtotalStep.elements();
		while (subtotalStepEnum.hasMoreElements()) {
			String stunr = subtotalStepEnum.nextElement().toString();
			for (int posnrIdx = 0; posnrIdx < this.document.sortedPosnr.length; posnrIdx++) {
				String posnr = this.document.sortedPosnr[posnrIdx];
				SAPConditionEngineUtils.setToHashtableDeep(this.document.tkomv, new String[] { posnr, stunr }, null, 0);
			}
		}
	}

	/**
	 * Evaluates one step for every item and collects group keys; groups are settled afterwards
	 * because a group's base is the sum over all its items. A step without a condition descriptor
	 * is recorded as a subtotal step.
	 */
	public void runConditionEvaluationStep(String stunr, Vector subtotalStep) throws SAPConditionEngineRunException {
		Hashtable stepDescriptor = (Hashtable) this.configKalsm.get(stunr);
		Hashtable conditionDescriptor = this.getConditionDescriptor(stepDescriptor);
		Hashtable accessSequenceDescriptor = this.getAccessSequenceDescriptor(conditionDescriptor);
		if (conditionDescriptor == null) {
			subtotalStep.add(stunr);
		}
		Vector gkeys = new Vector();
		for (int posnrIdx = 0; posnrIdx < this.document.sortedPosnr.length; posnrIdx++) {
			String posnr = this.document.sortedPosnr[posnrIdx];
			SAPConditionEngineUtils.setGlobalMELVariable(melRunner, "mpe_posnr", posnr);
			this.runConditionEvaluationItem(stunr, posnr, stepDescriptor, conditionDescriptor,
			        accessSequenceDescriptor, gkeys);
		}
		if (gkeys.size() > 0) {
			Enumeration gkeyEnumeration = gkeys.elements();
			while (gkeyEnumeration.hasMoreElements()) {
				Object gkey = gkeyEnumeration.nextElement();
				Hashtable gkomv = (Hashtable) this.tgkomv.get(gkey);
				this.evaluateGKomv(gkey, stunr, stepDescriptor, gkomv);
			}
		}

	}

	/**
	 * Evaluates one item's entries for the step and posts the results to range values, totals and
	 * subtotals.
	 */
	public void runConditionEvaluationItem(String stunr, String posnr, Hashtable stepDescriptor,
	        Hashtable conditionDescriptor, Hashtable accessSequenceDescriptor, Vector gkeys)
	        throws SAPConditionEngineRunException {
		Object tkomv;
		tkomv = SAPConditionEngineUtils
		        .getFromHashtableDeep(this.document.tkomv, new String[] { posnr, stunr }, 0);
		// An empty table is treated as absent and removed; a step with an access sequence and no
		// entries has nothing to evaluate.
		if ((tkomv != null) && (((Hashtable) tkomv).size() == 0)) {
			tkomv = null;
			SAPConditionEngineUtils.setToHashtableDeep(this.document.tkomv, new String[] { posnr, stunr }, null, 0);
		}
		if ((accessSequenceDescriptor != null) && (tkomv == null)) {
			return;
		}
		// When evaluationRequired says no, the step's entries are removed, so they are neither
		// output nor added to totals.
		if (this.evaluationRequired(posnr, stunr, stepDescriptor) == false) {
			if (tkomv != null) {
				tkomv = null;
				SAPConditionEngineUtils.setToHashtableDeep(this.document.tkomv, new String[] { posnr, stunr }, null, 0);
			}
			return;
		}
		// Entries are visited in sorted counter order. Non-group entries that are not flagged keep
		// their KWERT, but are still added to range values, totals and subtotals; prepareRun reset
		// those, so reused values count again in this run.
		if (accessSequenceDescriptor != null) {
			if (tkomv instanceof Hashtable) {
				String[] tkomvKeys = ArrayUtils.sortHashTableKeys(((Hashtable) tkomv), true, null, null);
				for (int zaehkIndex = 0; zaehkIndex < tkomvKeys.length; zaehkIndex++) {
					Object zaehk = tkomvKeys[zaehkIndex];
					Hashtable komv = SAPConditionEngineUtils.getHashtableFromHashtable((Hashtable) tkomv, zaehk);

					if (komv == null) {
						continue;
					}
					boolean isEvaluationRequired = false;
					boolean isGroupCondition = SAPConditionEngineUtils.getBooleanFromHashtable(conditionDescriptor,
					        "KGRPE", Boolean.FALSE);
					// Campaign activity is settled first because a change sets RE-EVAL, which the
					// check just below then consumes.
					this.evaluationSetKomvInActive(posnr, stunr, komv);
					boolean kinak = SAPConditionEngineUtils.getBooleanFromHashtable(komv, "KINAK", Boolean.FALSE);

					if (komv.containsKey(SAPConditionEngineProcedure.FLAG_REEVALUATE)) {
						isEvaluationRequired = SAPConditionEngineUtils.getBooleanFromHashtable(komv,
						        SAPConditionEngineProcedure.FLAG_REEVALUATE, Boolean.FALSE);
						komv.remove(SAPConditionEngineProcedure.FLAG_REEVALUATE);
					}
					if (isEvaluationRequired) {
						this.setKomvBaseValue(posnr, stunr, stepDescriptor, komv);
					}
					// Active group entries only feed the group aggregate here; their KWERT and
					// postings come later in evaluateGKomv. Inactive entries (KINAK) add nothing
					// anywhere.
					if (isEvaluationRequired && isGroupCondition && (kinak == false)) {
						Object gkey = komv.get("GKEY");
						this.buildGKomv(gkey, posnr, stunr, stepDescriptor, komv);
						if (gkeys.contains(gkey) == false) {
							gkeys.addElement(gkey);
						}
					}
					if (isEvaluationRequired && (isGroupCondition == false) && (kinak == false)) {
						this.evaluationKomv(posnr, stunr, stepDescriptor, komv);
					}
					if ((isGroupCondition == false) && (kinak == false)) {
						this.updateRangeValue(posnr, stunr, komv);
						// KSTAT steps still update range values and subtotals, but leave the item
						// totals alone.
						if (SAPConditionEngineUtils.getBooleanFromHashtable(stepDescriptor, "KSTAT",
						        Boolean.FALSE) == false) {
							this.evaluationUpdateTotals(posnr, stunr, stepDescriptor, komv);
						}
						this.subtotalsUpdate(posnr, stunr, stepDescriptor, komv);
					}
				}
			}
		}
		else {
			// Steps without an access sequence get one synthetic entry under counter 1, built
			// without a condition record and flagged for computation.
			if ((tkomv instanceof Hashtable) == false || (((Hashtable) tkomv).size() < 1)) {
				tkomv = new Hashtable();
				String zaehk = "1";
				Hashtable komv = this.buildKomv(posnr, stunr, stepDescriptor, null, "1");
				komv.put(SAPConditionEngineProcedure.FLAG_REEVALUATE, Boolean.TRUE);
				((Hashtable) tkomv).put("1", komv);
				SAPConditionEngineUtils.setToHashtableDeep(this.document.tkomv, new String[] { posnr, stunr }, tkomv, 0);
			}
			if ((tkomv instanceof Hashtable) && (((Hashtable) tkomv).size() > 0)) {
				Enumeration tkomvKeys = ((Hashtable) tkomv).keys();
				while (tkomvKeys.hasMoreElements()) {
					Object zaehk = tkomvKeys.nextElement();
					Hashtable komv = SAPConditionEngineUtils.getHashtableFromHashtable((Hashtable) tkomv, zaehk);
					if (komv == null) {
						continue;
					}
					boolean isEvaluationRequired = false;
					if (komv.containsKey(SAPConditionEngineProcedure.FLAG_REEVALUATE)) {
						isEvaluationRequired = SAPConditionEngineUtils.getBooleanFromHashtable(komv,
						        SAPConditionEngineProcedure.FLAG_REEVALUATE, Boolean.FALSE);
						komv.remove(SAPConditionEngineProcedure.FLAG_REEVALUATE);
					}
					if (isEvaluationRequired) {
						this.setKomvBaseValue(posnr, stunr, stepDescriptor, komv);
						this.evaluationKomv(posnr, stunr, stepDescriptor, komv);
					}
					this.updateRangeValue(posnr, stunr, komv);
					if (SAPConditionEngineUtils.getBooleanFromHashtable(stepDescriptor, "KSTAT",
					        Boolean.FALSE) == false) {
						// Item totals change only for steps with a condition type, so pure
						// subtotal steps feed just range values and subtotals.
						if (conditionDescriptor != null) {
							this.evaluationUpdateTotals(posnr, stunr, stepDescriptor, komv);
						}
					}
					this.subtotalsUpdate(posnr, stunr, stepDescriptor, komv);
				}
			}
		}
	}

	/**
	 * Settles one group: it may rescale the group rate, works out the expected group total, and
	 * shares it among the member entries by their KAWRT. Each member is then posted to range
	 * values, totals and subtotals under its own item. Rounding remainders go to the member with
	 * the largest KAWRT.
	 */
	public void evaluateGKomv(Object gkey, String stunr, Hashtable stepDescriptor, Hashtable gkomv)
	        throws SAPConditionEngineRunException {
		double rest = 0;
		double gkawrt = SAPConditionEngineUtils.getDoubleFromHashtable(gkomv, "KAWRT", 0.0);
		double gkpein = SAPConditionEngineUtils.getDoubleFromHashtable(gkomv, "KPEIN", 1d);
		Hashtable conditionDescriptor = this.getConditionDescriptor(stepDescriptor);
		Double kzbzg = SAPConditionEngineUtils.getDoubleFromHashtable(gkomv, "KZBZG", null);
		Double gkstbm = null;

		// With a scale base (KZBZG above 0), the group's summed KSTBM, or the result of the KOFRS
		// formula, picks the scale line, and scaleUpdateKomv replaces the group's KBETR.
		if ((kzbzg != null) && (kzbzg.intValue() > 0)) {
			gkstbm = SAPConditionEngineUtils.getDoubleFromHashtable(gkomv, "KSTBM", 0.0);
			if ((conditionDescriptor != null) && (conditionDescriptor.containsKey("KOFRS"))) {
				Double kstbm = this.exits.executeScaleBaseValueFormula(conditionDescriptor.get("KOFRS"),
				        stepDescriptor, gkomv);
				if (kstbm != null) {
					gkstbm = kstbm;
					gkomv.put("KSTBM", kstbm);
				}
			}
			this.scaleUpdateKomv(stunr, null, stepDescriptor, gkomv);
		}
		double gkbetr = SAPConditionEngineUtils.getDoubleFromHashtable(gkomv, "KBETR", 0.0);
		// rest starts as the expected group total, and each member's rounded share is subtracted
		// from it below. Example for KRECH_A: KAWRT 300 and KBETR 50 give 15. Types other than
		// KRECH_A, KRECH_H and KRECH_C start from KBETR alone.
		if ((conditionDescriptor != null)
		        && (SAPConditionEngineUtils.getDoubleFromHashtable(conditionDescriptor, "KRECH", 0.0d).intValue() == SAPConditionEngineConstants.KRECH_A)) {
			rest = (gkawrt * gkbetr) / 1000;
		}
		else if ((conditionDescriptor != null)
		        && (SAPConditionEngineUtils.getDoubleFromHashtable(conditionDescriptor, "KRECH", 0.0d).intValue() == SAPConditionEngineConstants.KRECH_H)) {
			rest = (gkawrt * gkbetr) / (1000 + gkbetr);
		}
		else if ((conditionDescriptor != null)
		        && (SAPConditionEngineUtils.getDoubleFromHashtable(conditionDescriptor, "KRECH", 0.0d).intValue() == SAPConditionEngineConstants.KRECH_C)) {
			rest = (gkawrt * gkbetr) / gkpein;
		}
		else {
			rest = gkbetr;
		}
		double kawrt;
		double kwert;
		int krech;
		double kbetr;
		Hashtable maxKomv = null;
		// Members come from tgkoni as filled during determination.
		Vector komvVector = (Vector) this.tgkoni.get(gkey);
		if (komvVector != null) {
			Hashtable komv;
			Enumeration komvEnum = komvVector.elements();
			while (komvEnum.hasMoreElements()) {
				komv = (Hashtable) komvEnum.nextElement();
				// Every member gets the group KBETR and scale base; the member with the largest
				// KAWRT, the first one on ties, is kept for the remainder.
				krech = SAPConditionEngineUtils.getDoubleFromHashtable(conditionDescriptor, "KRECH", 0d)
				        .intValue();

				if (gkstbm != null) {
					komv.put("KSTBM", gkstbm);
				}
				kbetr = gkbetr;
				komv.put("KBETR", new Double(kbetr));
				kawrt = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KAWRT", 0.0);
				if ((maxKomv == null)
				        || (kawrt > SAPConditionEngineUtils.getDoubleFromHashtable(maxKomv, "KAWRT", 0.0))) {
					maxKomv = komv;
				}
				// Scaled groups evaluate each member on its own with the group rate, except when
				// KRECH is 11, and no remainder is spread.
				if ((kzbzg != null) && (kzbzg.intValue() > 0) && (krech != 11)) {
					this.evaluationKomv(null, stunr, stepDescriptor, komv);
					rest = 0;
					continue;
				}

				// Shares are the member's KAWRT over the group KAWRT. Example for KRECH_B with
				// KBETR 10 and three members of KAWRT 100: each gets 3.33, about 0.01 is left, and
				// the first member ends at 3.34. For KRECH_C with a group KAWRT of 0, the share
				// uses the member's own KAWRT and is not subtracted from rest.
				switch (krech) {
					case SAPConditionEngineConstants.KRECH_H:
						kwert = 0;
						if (gkawrt != 0) {
							kwert = ((gkawrt * gkbetr) * kawrt) / (gkawrt * (1000 + gkbetr));
							kwert = SAPConditionEngineUtils.round(2, kwert);
							rest -= kwert;
						}
						komv.put("KWERT", new Double(kwert));
						break;
					case SAPConditionEngineConstants.KRECH_C:
						kwert = 0;
						if (gkawrt != 0) {
							kwert = (gkbetr * gkawrt) / (gkawrt / kawrt);
							kwert = kwert / gkpein;
							kwert = SAPConditionEngineUtils.round(2, kwert);
							rest -= kwert;
						}
						else {
							kwert = (gkbetr * kawrt);
							kwert = kwert / gkpein;
							kwert = SAPConditionEngineUtils.round(2, kwert);
						}
						komv.put("KWERT", new Double(kwert));
						break;
					case SAPConditionEngineConstants.KRECH_A:
						kwert = 0;
						if (gkawrt != 0) {
							kwert = ((gkawrt * gkbetr) * kawrt) / (1000 * gkawrt);
							kwert = SAPConditionEngineUtils.round(2, kwert);
							rest -= kwert;
						}
						komv.put("KWERT", new Double(kwert));
						break;
					case SAPConditionEngineConstants.KRECH_B:
						kwert = 0;
						if (gkawrt != 0) {
							kwert = (gkbetr * kawrt) / gkawrt;
							kwert = SAPConditionEngineUtils.round(2, kwert);
							rest -= kwert;
						}
						komv.put("KWERT", new Double(kwert));
						break;
					default:
						throw new IllegalStateException("Calculation type " + krech + " not supported for step "
						        + stunr + " of " + this.kvewe + "/" + this.kappl
						        + "/" + this.kalsm);
				}
			}

		}
		if ((rest != 0) && (maxKomv != null)) {
			kwert = SAPConditionEngineUtils.getDoubleFromHashtable(maxKomv, "KWERT", 0.0);
			maxKomv.put("KWERT", new Double(SAPConditionEngineUtils.round(2, kwert + rest)));
		}

		Object gposnr;
		Object gstunr;
		// mpe_posnr is switched to each member's item while its formula and postings run, and is
		// then restored to its previous value.
		Object posnr = SAPConditionEngineUtils.getGlobalMELVariable(this.melRunner, "mpe_posnr");
		Hashtable komv;
		if (komvVector != null) {
			Enumeration komvEnum = komvVector.elements();
			while (komvEnum.hasMoreElements()) {
				komv = (Hashtable) komvEnum.nextElement();
				gposnr = komv.get("POSNR");
				gstunr = komv.get("STUNR");
				komv.remove("POSNR");
				komv.remove("STUNR");
				SAPConditionEngineUtils.setGlobalMELVariable(this.melRunner, "mpe_posnr", gposnr);
				// A KOFRM formula can override each member's distributed KWERT before the member
				// is posted.
				if (stepDescriptor.containsKey("KOFRM")) {
					Double formulaKwert = this.exits.executeValueFormula(stepDescriptor.get("KOFRM"), stepDescriptor,
					        komv);
					if (formulaKwert != null) {
						komv.put("KWERT", formulaKwert);
					}
				}
				this.updateRangeValue(gposnr.toString(), gstunr.toString(), komv);
				if (SAPConditionEngineUtils
				        .getBooleanFromHashtable(stepDescriptor, "KSTAT", Boolean.FALSE) == false) {
					this.evaluationUpdateTotals(gposnr.toString(), gstunr.toString(), stepDescriptor, komv);
				}
				this.subtotalsUpdate(gposnr.toString(), gstunr.toString(), stepDescriptor, komv);
			}
		}
		SAPConditionEngineUtils.setGlobalMELVariable(this.melRunner, "mpe_posnr", posnr);
	}

	/**
	 * Adds one member to its group aggregate in tgkomv. The first member seeds KBETR, KPEIN,
	 * KMEIN, VAKEY, KNUMH and the descriptor's KSCHL and KRECH. Every member adds its KAWRT, and
	 * with KZBZG_C also its KSTBM; members with KAWRT 100 and 250 leave 350.
	 */
	public Hashtable buildGKomv(Object gkey, String posnr, String stunr, Hashtable stepDescriptor, Hashtable komv) {
		Object kschl;
		Object kbetr;
		Object kpein;
		Object kmein;
		Object vakey;
		Object knumh;
		Double krech;
		Double kzbzg;
		double kawrt;
		Hashtable conditionDescriptor = this.getConditionDescriptor(stepDescriptor);
		Hashtable gkomv = SAPConditionEngineUtils.getHashtableFromHashtable(this.tgkomv, gkey);
		if (gkomv == null) {
			gkomv = new Hashtable();
			this.tgkomv.put(gkey, gkomv);
			kbetr = komv.get("KBETR");
			gkomv.put("KBETR", kbetr);
			kpein = komv.get("KPEIN");
			gkomv.put("KPEIN", kpein);
			kmein = komv.get("KMEIN");
			gkomv.put("KMEIN", kmein);
			vakey = komv.get("VAKEY");
			gkomv.put("VAKEY", vakey);
			knumh = komv.get("KNUMH");
			gkomv.put("KNUMH", knumh);
			if (conditionDescriptor != null) {
				kschl = SAPConditionEngineUtils.getStringFromHashtable(conditionDescriptor, "KSCHL", "");
				gkomv.put("KSCHL", kschl);
				krech = SAPConditionEngineUtils.getDoubleFromHashtable(conditionDescriptor, "KRECH", 0.0);
				gkomv.put("KRECH", krech);
			}
		}
		if (conditionDescriptor != null) {
			krech = (Double) gkomv.get("KRECH");
			// The four accepted calculation types all sum KAWRT; any other type aborts the run.
			switch (krech.intValue()) {
				case SAPConditionEngineConstants.KRECH_H:
					kawrt = SAPConditionEngineUtils.getDoubleFromHashtable(gkomv, "KAWRT", 0.0);
					double kawrt1 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KAWRT", 0.0);
					gkomv.put("KAWRT", kawrt + kawrt1);
					break;
				case SAPConditionEngineConstants.KRECH_C:
					kawrt = SAPConditionEngineUtils.getDoubleFromHashtable(gkomv, "KAWRT", 0.0);
					kawrt1 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KAWRT", 0.0);
					gkomv.put("KAWRT", kawrt + kawrt1);
					break;
				case SAPConditionEngineConstants.KRECH_A:
					kawrt = SAPConditionEngineUtils.getDoubleFromHashtable(gkomv, "KAWRT", 0.0);
					kawrt1 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KAWRT", 0.0);
					gkomv.put("KAWRT", kawrt + kawrt1);
					break;
				case SAPConditionEngineConstants.KRECH_B:
					kawrt = SAPConditionEngineUtils.getDoubleFromHashtable(gkomv, "KAWRT", 0.0);
					kawrt1 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KAWRT", 0.0);
					gkomv.put("KAWRT", kawrt + kawrt1);
					break;
				default:
					throw new IllegalStateException("Calculation type " + krech + " not supported for step " + stunr
					        + " of " + this.kvewe + "/" + this.kappl + "/"
					        + this.kalsm);
			}
			kzbzg = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KZBZG", null);
			if ((kzbzg != null) && (kzbzg.intValue() > 0)) {
				gkomv.put("KZBZG", kzbzg);
				// Only KZBZG_C is accepted as a scale base; any other positive indicator throws.
				switch (kzbzg.intValue()) {
					case SAPConditionEngineConstants.KZBZG_C:
						double gkstbm = SAPConditionEngineUtils.getDoubleFromHashtable(gkomv, "KSTBM", 0.0);
						double kstbm = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KSTBM", 0.0);
						gkomv.put("KSTBM", gkstbm + kstbm);
						break;
					default:
						Object info = SAPConditionEngineUtils.getStringFromHashtable(komv, "KNUMH", stunr);
						throw new IllegalStateException("Scale base indicator "
						        + kzbzg.toString() + " of condition " + info
						        + " not supported.");
				}
			}
		}
		else {
			kawrt = SAPConditionEngineUtils.getDoubleFromHashtable(gkomv, "KAWRT", 0.0);
			double kawrt1 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KAWRT", 0.0);
			gkomv.put("KAWRT", kawrt + kawrt1);
		}
		return gkomv;
	}

	/**
	 * Joins the trimmed parts with underscores, e.g. A, V and P1 with a trailing blank give
	 * A_V_P1; any null part throws IllegalArgumentException.
	 */
	public static String buildProcedureKey(String kvewe, String kappl, String kalsm)
	        throws IllegalArgumentException {
		if ((kvewe == null) || (kappl == null) || (kalsm == null)) {
			throw new IllegalArgumentException("Invalid procedure");
		}
		return kvewe.trim() + "_" + kappl.trim() + "_" + kalsm.trim();
	}

	/**
	 * Returns the option under melvar when it is a non-empty string, otherwise defaultName, also
	 * when options is null.
	 */
	public String getMelVariableName(String melvar, String defaultName) {
		if (this.options == null) {
			return defaultName;
		}
		Object o = this.options.get(melvar);
		if ((o instanceof String) == false) {
			return defaultName;
		}
		if (((String) o).length() == 0) {
			return defaultName;
		}
		return (String) o;
	}

	public boolean hasCondition(Hashtable step) {
		if (step == null) {
			return false;
		}
		return step.containsKey("KSCHL");
	}

	public String getConditionType(Hashtable stepDescriptor) {
		if (stepDescriptor == null) {
			return null;
		}
		return SAPConditionEngineUtils.getStringFromHashtable(stepDescriptor, "KSCHL", null);
	}

	/**
	 * Resolves the step's KSCHL to its descriptor in configKschl; the result is null when the step
	 * has no KSCHL.
	 */
	public Hashtable getConditionDescriptor(Hashtable stepDescriptor) {
		String condType = this.getConditionType(stepDescriptor);
		if (condType == null) {
			return null;
		}
		return SAPConditionEngineUtils.getHashtableFromHashtable(this.configKschl, condType);
	}

	/**
	 * Resolves configKozgfField by access sequence and then by KOLNR; the result is null when
	 * either level is missing.
	 */
	public Hashtable getAccessSequenceFieldDescriptors(String kozgf, String kolnr) {
		Object kozgfField = SAPConditionEngineUtils.getHashtableFromHashtable(this.configKozgfField, kozgf);
		if ((kozgfField instanceof Hashtable) == false) {
			return null;
		}
		Object o = SAPConditionEngineUtils.getHashtableFromHashtable((Hashtable) kozgfField, kolnr);
		return (o instanceof Hashtable) ? (Hashtable) o : null;
	}

	public boolean hasAccessSequence(Hashtable conditionDescriptor) {
		if (conditionDescriptor == null) {
			return false;
		}
		return conditionDescriptor.containsKey("KOZGF");
	}

	public String getAccessSequence(Hashtable conditionDescriptor) {
		if (conditionDescriptor == null) {
			return null;
		}
		return SAPConditionEngineUtils.getStringFromHashtable(conditionDescriptor, "KOZGF", null);
	}

	public Hashtable getAccessSequenceDescriptor(Hashtable conditionDescriptor) {
		String as = this.getAccessSequence(conditionDescriptor);
		if (as == null) {
			return null;
		}
		return SAPConditionEngineUtils.getHashtableFromHashtable(this.configKozgf, as);
	}

	public Hashtable getTableKeyDescriptor(String kotab) {
		Object o = SAPConditionEngineUtils.getHashtableFromHashtable(this.configTableKey, kotab);
		return (o instanceof Hashtable) ? (Hashtable) o : null;
	}

	public Hashtable getAccessDescriptor(Hashtable accessSequenceDescriptor, String kolnr) {
		Object o = SAPConditionEngineUtils.getHashtableFromHashtable(accessSequenceDescriptor, kolnr);
		return (o instanceof Hashtable) ? (Hashtable) o : null;
	}

	/**
	 * Decides per step and item whether records are looked up. ACCESS_MODE blank or a single
	 * space: only when the condition has an access sequence. N: never. C: the exit decides,
	 * starting from that default. Any other value, including a missing key: KSTAT steps and steps
	 * without a sequence start at no, then the exit decides. A yes is then subject to the step's
	 * KOBED, checked against the prestep result before the exit is called.
	 */
	public boolean conditionAccessRequired(String posnr, Hashtable stepDescriptor) {
		Boolean accessRequired = Boolean.TRUE;
		Hashtable condDescriptor = this.getConditionDescriptor(stepDescriptor);
		String accessMode = SAPConditionEngineUtils.getStringFromHashtable(stepDescriptor, "ACCESS_MODE", null);
		if (("".equals(accessMode) == true) || (" ".equals(accessMode) == true)) {
			if (!this.hasAccessSequence(condDescriptor)) {
				accessRequired = Boolean.FALSE;
			}
			else {
				accessRequired = Boolean.TRUE;
			}
		}
		else if ("N".equals(accessMode) == true) {
			accessRequired = Boolean.FALSE;
		}
		else if ("C".equals(accessMode) == true) {
			if (!this.hasAccessSequence(condDescriptor)) {
				accessRequired = Boolean.FALSE;
			}
			else {
				accessRequired = Boolean.TRUE;
			}
			accessRequired = this.exits.conditionAccessRequired(posnr, stepDescriptor.get("STUNR"), accessRequired);
		}
		else {
			if (SAPConditionEngineUtils.getBooleanFromHashtable(stepDescriptor, "KSTAT", Boolean.FALSE) == true) {
				accessRequired = Boolean.FALSE;
			}
			if ((accessRequired == true) && (!this.hasAccessSequence(condDescriptor))) {
				accessRequired = Boolean.FALSE;
			}
			accessRequired = this.exits.conditionAccessRequired(posnr, stepDescriptor.get("STUNR"), accessRequired);
		}
		if ((accessRequired == true) && (stepDescriptor.containsKey("KOBED"))) {
			Object kobed = stepDescriptor.get("KOBED");
			if (SAPConditionEngineUtils.getBooleanFromHashtable(this.kobevResult, kobed.toString(), Boolean.TRUE) == false) {
				accessRequired = Boolean.FALSE;
			}
			else {
				boolean active = this.exits.executeRequirement(kobed, posnr, stepDescriptor);
				if (active == false) {
					accessRequired = Boolean.FALSE;
				}
			}
		}
		return accessRequired;
	}

	/**
	 * Sets the KAWRT that evaluationKomv combines with KBETR, according to the calculation type,
	 * plus KSTBM when the entry has a scale base. The values come from range values of earlier
	 * steps, from the item NETWR, or from the item's MGAME converted to the entry's unit. A
	 * non-null KOFRA formula result replaces whatever was set.
	 */
	public void setKomvBaseValue(String posnr, String stunr, Hashtable stepDescriptor, Hashtable komv)
	        throws SAPConditionEngineRunException {
		Hashtable conditionDescriptor = this.getConditionDescriptor(stepDescriptor);
		if (conditionDescriptor != null) {
			// Entries without KSCHL, such as those from buildKomv, take KSCHL and, when present,
			// KRECH from the condition descriptor, replacing a KRECH taken from KONP.
			if ((komv.containsKey("KSCHL") == false) || (komv.containsKey("KRECH") == false)) {
				String kschl = SAPConditionEngineUtils.getStringFromHashtable(conditionDescriptor, "KSCHL", null);
				if (kschl != null) {
					komv.put("KSCHL", kschl);
				}
				Object krech = SAPConditionEngineUtils.getDoubleFromHashtable(conditionDescriptor, "KRECH", null);
				if (krech != null) {
					komv.put("KRECH", krech);
				}
			}
			Hashtable komp = this.document.getKomp(posnr);
			Double krech = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KRECH", 0.0);
			Double kzbzg = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KZBZG", null);
			String kmein = SAPConditionEngineUtils.getStringFromHashtable(komv, "KMEIN", null);
			String vrkme = SAPConditionEngineUtils.getStringFromHashtable(komp, "VRKME", null);
			if ((kzbzg != null) && (kzbzg.intValue() > 0)) {
				switch (kzbzg.intValue()) {
					// The KZBZG_C scale base is the item KSTBM, or MGAME when KSTBM is missing or
					// 0, converted from VRKME to KONMS when the two differ.
					case SAPConditionEngineConstants.KZBZG_C:
						Double kstbm = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "KSTBM", null);
						String konms = SAPConditionEngineUtils.getStringFromHashtable(komv, "KONMS", null);
						if ((kstbm == null) || (kstbm.doubleValue() == 0)) {
							kstbm = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "MGAME", 0.0);
						}
						if ((konms != null) && (!SAPConditionEngineUtils.uomEquals(vrkme, konms))) {
							kstbm = SAPConditionEngineUtils.uomConversion(kstbm, vrkme, konms,
							        SAPConditionEngineUtils.getStringFromHashtable(komp, "MATNR", null),
							        SAPConditionEngineUtils.getHashtableFromHashtable(komp, "MARM"));
						}
						komv.put("KSTBM", kstbm);
						break;
					default:
						Object info = SAPConditionEngineUtils.getStringFromHashtable(komv, "KNUMH", stunr);
						throw new IllegalStateException("Scale base indicator "
						        + kzbzg.toString() + " of condition " + info
						        + " not supported.");
				}
			}
			// Group conditions take the range value, or else the item NETWR, passed through
			// normalizeAmount unless KRECH is 10 or 17; e.g. NETWR 12.5 with two currency decimals
			// gives 1250. KRECH_C groups then use MGAME in KMEIN instead.
			if (SAPConditionEngineUtils.getBooleanFromHashtable(conditionDescriptor, "KGRPE", Boolean.FALSE) == true
			        && (kzbzg == null || kzbzg < 10)) {
				Double kawrt = this.getRangeValue(posnr, stunr, stepDescriptor);
				if (kawrt == null) {
					if (komp != null) {
						kawrt = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "NETWR", 0.0);
					}
					else {
						kawrt = 0.0;
					}
				}
				if ((krech != 10)
						&& (krech != 17)) {
					kawrt = this.normalizeAmount(SAPConditionEngineUtils.getStringFromHashtable(komv, "WAERS", null), kawrt);
				}

				komv.put("KAWRT", kawrt);
				if ((krech == SAPConditionEngineConstants.KRECH_C) && (komp != null)) {
					kawrt = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "MGAME", null);
					if (kawrt != null) {
						if ((kmein != null) && (!SAPConditionEngineUtils.uomEquals(vrkme, kmein))) {
							kawrt = SAPConditionEngineUtils.uomConversion(kawrt, vrkme, kmein,
							        SAPConditionEngineUtils.getStringFromHashtable(komp, "MATNR", null),
							        SAPConditionEngineUtils.getHashtableFromHashtable(komp, "MARM"));
						}
						komv.put("KAWRT", SAPConditionEngineUtils.toDouble(kawrt));
					}
				}
			}
			else {
				// KRECH_A and KRECH_H take only a range value and leave KAWRT alone when there is
				// none; KRECH_B falls back to NETWR; KRECH_C and KRECH_G use MGAME, with KRECH_C
				// converted to KMEIN.
				switch (krech.intValue()) {
					case SAPConditionEngineConstants.KRECH_A:
						Double kawrt = this.getRangeValue(posnr, stunr, stepDescriptor);
						if (kawrt != null) {
							komv.put("KAWRT", SAPConditionEngineUtils.toDouble(kawrt));
						}
						break;
					case SAPConditionEngineConstants.KRECH_B:
						kawrt = this.getRangeValue(posnr, stunr, stepDescriptor);
						if (kawrt == null) {
							if (komp != null) {
								kawrt = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "NETWR", 0.0);
							}
							else {
								kawrt = 0.0;
							}
						}
						kawrt = this.normalizeAmount(SAPConditionEngineUtils.getStringFromHashtable(komv, "WAERS", null), kawrt);
						komv.put("KAWRT", kawrt);
						break;
					case SAPConditionEngineConstants.KRECH_C:
						if (komp != null) {
							kawrt = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "MGAME", null);
							if (kawrt != null) {
								if ((kmein != null) && (!SAPConditionEngineUtils.uomEquals(vrkme, kmein))) {
									kawrt = SAPConditionEngineUtils.uomConversion(kawrt, vrkme, kmein,
									        SAPConditionEngineUtils.getStringFromHashtable(komp, "MATNR", null),
									        SAPConditionEngineUtils.getHashtableFromHashtable(komp, "MARM"));
								}
								komv.put("KAWRT", SAPConditionEngineUtils.toDouble(kawrt));
							}
						}
						break;
					case SAPConditionEngineConstants.KRECH_G:
						if (komp != null) {
							Object o = komp.get("MGAME");
							if (o != null) {
								komv.put("KAWRT", SAPConditionEngineUtils.toDouble(o));
							}
						}
						break;
					case SAPConditionEngineConstants.KRECH_H:
						kawrt = this.getRangeValue(posnr, stunr, stepDescriptor);
						if (kawrt != null) {
							komv.put("KAWRT", SAPConditionEngineUtils.toDouble(kawrt));
						}
						break;
					default:
						throw new IllegalStateException("Calculation type " + krech + " not supported for step "
						        + stunr + " of " + this.kvewe + "/" + this.kappl
						        + "/" + this.kalsm);
				}
			}
		}
		else {
			komv.put("KRECH", new Double(12));
			Hashtable komp = this.document.getKomp(posnr);
			if (komp != null) {
				Object o = komp.get("MGAME");
				if (o != null) {
					komv.put("KAWRT", o);
				}
			}
		}
		if (stepDescriptor.containsKey("KOFRA")) {
			Double kawrt = this.exits.executeBaseValueFormula(stepDescriptor.get("KOFRA"), stepDescriptor, komv);
			if (kawrt != null) {
				komv.put("KAWRT", kawrt);
			}
		}
	}

	/**
	 * Creates a KOMV entry and registers it in document.tkomv at item, step and counter before
	 * filling it, so it is visible there at once. The step flags KOBLI and DRUKZ are copied; with
	 * a record, its KNUMH and VAKEY are copied, plus KBETR, KMEIN, KPEIN, KRECH, KZBZG and KONMS
	 * from a KONP item.
	 */
	public Hashtable buildKomv(String posnr, String stunr, Hashtable stepDescriptor, Hashtable konh, Object zaehk)
	        throws SAPConditionEngineRunException {
		Hashtable komv = new Hashtable();
		SAPConditionEngineUtils.setToHashtableDeep(this.document.tkomv, new String[] { posnr, stunr, zaehk.toString() },
		        komv, 0);
		Boolean kobli = SAPConditionEngineUtils.getBooleanFromHashtable(stepDescriptor, "KOBLI", Boolean.FALSE);
		if (kobli != null) {
			komv.put("KOBLI", kobli);
		}
		String drukz = SAPConditionEngineUtils.getStringFromHashtable(stepDescriptor, "DRUKZ", null);
		if (drukz != null) {
			komv.put("DRUKZ", drukz);
		}
		if (konh != null) {
			String knumh = SAPConditionEngineUtils.getStringFromHashtable(konh, "KNUMH", null);
			if (knumh != null) {
				komv.put("KNUMH", knumh);
			}
			String vakey = SAPConditionEngineUtils.getStringFromHashtable(konh, "VAKEY", null);
			if (vakey != null) {
				komv.put("VAKEY", vakey);
			}
			Hashtable tkonp = SAPConditionEngineUtils.getHashtableFromHashtable(konh, "KONP");
			if (tkonp != null) {
				Hashtable konp;
				Enumeration konpKeys = tkonp.keys();
				// only the first available condition item is taken over
				while (konpKeys.hasMoreElements()) {
					Object konpKey = konpKeys.nextElement();
					konp = SAPConditionEngineUtils.getHashtableFromHashtable(tkonp, konpKey);
					if (konp == null) {
						continue;
					}
					Object kbetr = konp.get("KBETR");
					if (kbetr != null) {
						kbetr = SAPConditionEngineUtils.toDouble(kbetr);
						komv.put("KBETR", kbetr);
					}
					Object kmein = konp.get("KMEIN");
					if (kmein != null) {
						komv.put("KMEIN", kmein);
					}
					Object kpein = konp.get("KPEIN");
					if (kpein != null) {
						komv.put("KPEIN", kpein);
					}
					Object krech = SAPConditionEngineUtils.getDoubleFromHashtable(konp, "KRECH", null);
					komv.put("KRECH", krech);
					Double kzbzg = SAPConditionEngineUtils.getDoubleFromHashtable(konp, "KZBZG", null);
					if (kzbzg != null) {
						komv.put("KZBZG", kzbzg);
					}
					Object konms = konp.get("KONMS");
					if (konms != null) {
						komv.put("KONMS", konms);
					}
					break;
				}
			}
		}
		return komv;
	}

	/**
	 * Reads the base that an entry takes from earlier steps. With STUNB set and STUN2 0, it sums
	 * KWERT over the item's entries of step STUNB; two entries of 5 and 7 give 12. With both set,
	 * it reads range key STUNB_STUN2 from stunrRangeValue, giving 0 when absent. With STUNB 0 it
	 * returns null. Both values must parse as integers.
	 */
	public Double getRangeValue(String posnr, String stunr, Hashtable stepDescriptor) {
		double value = 0;
		String stunb = SAPConditionEngineUtils.getStringFromHashtable(stepDescriptor, "STUNB", "000");
		String stun2 = SAPConditionEngineUtils.getStringFromHashtable(stepDescriptor, "STUN2", "000");
		int ab = Integer.parseInt(stunb);
		int bi = Integer.parseInt(stun2);
		if ((ab > 0) && (bi == 0)) {
			Object o = SAPConditionEngineUtils.getFromHashtableDeep(this.document.tkomv, new String[] { posnr, stunb },
			        0);
			if (o instanceof Hashtable) {
				Enumeration komvKeys = ((Hashtable) o).keys();
				while (komvKeys.hasMoreElements()) {
					Object komvKey = komvKeys.nextElement();
					Hashtable komv = (Hashtable) ((Hashtable) o).get(komvKey);
					Double kwert = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
					value += kwert.doubleValue();
				}
			}
		}
		else if ((ab > 0) && (bi > 0)) {
			String rangeId = stunb + "_" + stun2;
			Object o = SAPConditionEngineUtils.getFromHashtableDeep(this.stunrRangeValue, new String[] { posnr,
			        rangeId }, 0);
			if (o instanceof Hashtable) {
				Double kwert = SAPConditionEngineUtils.getDoubleFromHashtable((Hashtable) o, "KWERT", 0.0);
				value += kwert.doubleValue();
			}
		}
		else {
			return null;
		}
		return new Double(value);
	}

	/**
	 * EVAL_MODE blank or a single space: yes. N: no. C: the exit decides, starting from yes. Any
	 * other value, including a missing key: KSTAT steps start at no, then the exit decides. The
	 * step's KOBED is applied here only to steps without a condition type or access sequence; for
	 * the others, conditionAccessRequired checked it at lookup time.
	 */
	public boolean evaluationRequired(String posnr, String stunr, Hashtable stepDescriptor) {
		Boolean active = Boolean.TRUE;
		String evaluationMode = SAPConditionEngineUtils.getStringFromHashtable(stepDescriptor, "EVAL_MODE", null);
		if (("".equals(evaluationMode) == true) || (" ".equals(evaluationMode) == true)) {
			active = Boolean.TRUE;
		}
		else if ("N".equals(evaluationMode) == true) {
			active = Boolean.FALSE;
		}
		else if ("C".equals(evaluationMode) == true) {
			active = this.exits.evaluationRequired(posnr, stunr, active);
		}
		else {
			if (SAPConditionEngineUtils.getBooleanFromHashtable(stepDescriptor, "KSTAT", Boolean.FALSE) == true) {
				active = Boolean.FALSE;
			}
			active = this.exits.evaluationRequired(posnr, stunr, active);
		}
		if (active == true) {
			Hashtable conditionDescriptor = this.getConditionDescriptor(stepDescriptor);
			if ((conditionDescriptor == null) || (this.getAccessSequenceDescriptor(conditionDescriptor) == null)) {
				Object kobed = SAPConditionEngineUtils.getStringFromHashtable(stepDescriptor, "KOBED", null);
				if (kobed != null) {
					if (SAPConditionEngineUtils.getBooleanFromHashtable(this.kobevResult, kobed, Boolean.TRUE) == false) {
						active = Boolean.FALSE;
					}
					else {
						if (this.exits.executeRequirement(kobed, posnr, stepDescriptor) == false) {
							active = Boolean.FALSE;
						}
					}
				}
			}
		}
		return active;
	}

	/**
	 * Posts an entry's KWERT to the item according to the condition's KOAID: D adds it to MWSBP, B
	 * sets NETWR outright, and any other value adds it to NETWR. Sums are rounded to two places,
	 * so NETWR 100 with KWERT -5.5 becomes 94.5.
	 */
	public void evaluationUpdateTotals(String posnr, String stunr, Hashtable stepDescriptor, Hashtable komv) {
		Hashtable conditionDescriptor = this.getConditionDescriptor(stepDescriptor);
		String koaid = SAPConditionEngineUtils.getStringFromHashtable(conditionDescriptor, "KOAID", null);
		Hashtable komp = this.document.getKomp(posnr);
		if (komp == null) {
			return;
		}
		if ("D".equals(koaid)) {
			double mwsbp = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "MWSBP", 0.0);
			double kwert = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
			mwsbp += kwert;
			mwsbp = SAPConditionEngineUtils.round(2, mwsbp);
			komp.put("MWSBP", new Double(mwsbp));
		}
		else if ("B".equals(koaid)) {
			Double kwert = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
			Double netwr = new Double(kwert.doubleValue());
			komp.put("NETWR", netwr);
			komp.put("MWSBP", 0.0);
			int stunrInt = Integer.parseInt(stunr);
			Object tkomvByPos = this.document.tkomv.get(posnr);
			if (tkomvByPos instanceof Hashtable) {
				Enumeration stunrKeys = ((Hashtable) tkomvByPos).keys();
				int minStunrInt = Integer.parseInt(this.sortedStunr[0]);
				if (stunrInt > minStunrInt) {
					while (stunrKeys.hasMoreElements()) {
						Object stunrKey = stunrKeys.nextElement();
						int stunrKeyInt = Integer.parseInt(stunrKey.toString());
						if (stunrKeyInt < stunrInt) {
							Object tkomvByStunr = SAPConditionEngineUtils.getFromHashtableDeep(this.document.tkomv,
							        new String[] { posnr, stunrKey.toString() }, 0);
							if (tkomvByStunr instanceof Hashtable) {
								Enumeration zaehkKeys = ((Hashtable) tkomvByStunr).keys();
								while (zaehkKeys.hasMoreElements()) {
									Object zaehkKey = zaehkKeys.nextElement();
									Hashtable prevKomv = SAPConditionEngineUtils.getHashtableFromHashtable(
									        (Hashtable) tkomvByStunr, zaehkKey);
									if (prevKomv != null) {
										prevKomv.put("KINAK", Boolean.TRUE);
									}
								}
							}
						}
					}
				}
			}
		}
		else {
			Double netwr = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "NETWR", 0.0);
			Double kwert = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
			netwr = new Double(SAPConditionEngineUtils.round(2, netwr.doubleValue() + kwert.doubleValue()));
			komp.put("NETWR", netwr);
		}
	}

	/**
	 * Computes KWERT by calculation type, rounded to two places. KRECH_A is KAWRT*KBETR/1000, so
	 * 200 and 25 give 5. KRECH_H is KAWRT*KBETR/(1000+KBETR), so 119 and 190 give 19. KRECH_C is
	 * KAWRT*KBETR/KPEIN, so 3, 2.5 and 1 give 7.5. KRECH_B is KBETR itself. KRECH_G leaves KWERT
	 * unchanged, and any other type throws.
	 */
	public void evaluationKomv(String posnr, String stunr, Hashtable stepDescriptor, Hashtable komv)
	        throws SAPConditionEngineRunException {
		Double krech = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KRECH", 0.0);
		Hashtable conditionDescriptor = this.getConditionDescriptor(stepDescriptor);
		double kwert;
		if (conditionDescriptor != null) {
			switch (krech.intValue()) {
				case SAPConditionEngineConstants.KRECH_H:
					Double kawrt = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KAWRT", 0.0);
					Double kbetr = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KBETR", 0.0);
					kwert = (kawrt * kbetr) / (1000 + kbetr);
					kwert = SAPConditionEngineUtils.round(2, kwert);
					komv.put("KWERT", new Double(kwert));
					break;
				case SAPConditionEngineConstants.KRECH_C:
					kawrt = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KAWRT", 0.0);
					kbetr = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KBETR", 0.0);
					Double kpein = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KPEIN", 1d);
					kwert = kawrt * kbetr;
					kwert = kwert / kpein;
					kwert = SAPConditionEngineUtils.round(2, kwert);
					komv.put("KWERT", new Double(kwert));
					break;
				case SAPConditionEngineConstants.KRECH_A:
					kawrt = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KAWRT", 0.0);
					kbetr = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KBETR", 0.0);
					kwert = kawrt * kbetr / 1000.0;
					kwert = SAPConditionEngineUtils.round(2, kwert);
					komv.put("KWERT", new Double(kwert));
					break;
				case SAPConditionEngineConstants.KRECH_G:
					break;
				case SAPConditionEngineConstants.KRECH_B:
					kbetr = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KBETR", 0.0);
					kwert = SAPConditionEngineUtils.round(2, kbetr);
					komv.put("KWERT", new Double(kwert));
					break;
				default:
					throw new IllegalStateException("Calculation type " + krech + " not supported for step "
					        + stunr + " of " + this.kvewe + "/" + this.kappl
					        + "/" + this.kalsm);
			}
		}
		else {
			// Without a condition type, only a KRECH_C entry gets a value: the range value, or
			// else the item NETWR. KBETR is then KWERT over KAWRT, rounded (50 over 4 gives 12.5),
			// or 0 when either is 0.
			kwert = 0;
			if (krech.intValue() == SAPConditionEngineConstants.KRECH_C) {
				Double rangeValue = this.getRangeValue(posnr, stunr, stepDescriptor);
				if (rangeValue != null) {
					kwert = rangeValue.doubleValue();
				}
				else {
					Hashtable komp = this.document.getKomp(posnr);
					if (komp != null) {
						Double netwr = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "NETWR", 0.0);
						kwert = netwr.doubleValue();
					}
				}
			}
			komv.put("KWERT", new Double(kwert));
			double kawrt = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KAWRT", 0.0);
			if ((kwert != 0) && (kawrt != 0)) {
				double kbetr = kwert / kawrt;
				kbetr = SAPConditionEngineUtils.round(2, kbetr);
				komv.put("KBETR", new Double(kbetr));
			}
			else {
				komv.put("KBETR", new Double(0));
			}
		}
		// A KOFRM formula result overrides KWERT on both paths.
		if (stepDescriptor.containsKey("KOFRM")) {
			Double formulaKwert = this.exits.executeValueFormula(stepDescriptor.get("KOFRM"), stepDescriptor, komv);
			if (formulaKwert != null) {
				komv.put("KWERT", formulaKwert);
			}
		}
	}

	/**
	 * Adds the entry's KWERT and KBETR, per item, to every range key configured for the step,
	 * creating the range on first use. getRangeValue reads these back under keys formed as
	 * STUNB_STUN2.
	 */
	public void updateRangeValue(String posnr, String stunr, Hashtable komv) {
		Hashtable ranges = SAPConditionEngineUtils.getHashtableFromHashtable(this.configRangeMapping, stunr);
		if (ranges == null) {
			return;
		}
		Enumeration rangeKeys = ranges.keys();
		while (rangeKeys.hasMoreElements()) {
			Object rangeKey = rangeKeys.nextElement();
			Object range = SAPConditionEngineUtils.getFromHashtableDeep(this.stunrRangeValue, new Object[] { posnr,
			        rangeKey }, 0);
			if ((range instanceof Hashtable) == false) {
				range = new Hashtable();
				SAPConditionEngineUtils
				        .setToHashtableDeep(this.stunrRangeValue, new Object[] { posnr, rangeKey }, range, 0);
			}
			// Both values accumulate, so a range fed by several steps or entries holds their sums.
			Double kwert = SAPConditionEngineUtils.getDoubleFromHashtable((Hashtable) range, "KWERT", 0.0);
			kwert = kwert + SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
			((Hashtable) range).put("KWERT", kwert);
			Double kbetr = SAPConditionEngineUtils.getDoubleFromHashtable((Hashtable) range, "KBETR", 0.0);
			kbetr = kbetr + SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KBETR", 0.0);
			((Hashtable) range).put("KBETR", kbetr);
		}
	}

	/**
	 * Adds KWERT to the item field chosen by the step's KZWIW: 1 to 6 go to KZWI1 to KZWI6, 7 to
	 * BONBA, 8 to PREVA, 9 to BRTWR, and 13 to 19 to the work values WORKD to WORKJ; 20 adds KBETR
	 * to WORKK. A zero or missing KZWIW does nothing; 11, 12 and values above 20 throw.
	 */
	public void subtotalsUpdate(String posnr, String stunr, Hashtable stepDescriptor, Hashtable komv) {
		int kzwiw = SAPConditionEngineUtils.getDoubleFromHashtable(stepDescriptor, "KZWIW", 0.0).intValue();
		if (kzwiw <= 0) {
			return;
		}
		Hashtable komp = this.document.getKomp(posnr);
		if (komp == null) {
			return;
		}
		switch (kzwiw) {
			case 1:
				Double kzwi1 = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "KZWI1", 0.0);
				Double kwert1 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
				kzwi1 += kwert1;
				komp.put("KZWI1", kzwi1);
				break;
			case 2:
				Double kzwi2 = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "KZWI2", 0.0);
				Double kwert2 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
				kzwi2 += kwert2;
				komp.put("KZWI2", kzwi2);
				break;
			case 3:
				Double kzwi3 = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "KZWI3", 0.0);
				Double kwert3 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
				kzwi3 += kwert3;
				komp.put("KZWI3", kzwi3);
				break;
			case 4:
				Double kzwi4 = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "KZWI4", 0.0);
				Double kwert4 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
				kzwi4 += kwert4;
				komp.put("KZWI4", kzwi4);
				break;
			case 5:
				Double kzwi5 = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "KZWI5", 0.0);
				Double kwert5 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
				kzwi5 += kwert5;
				komp.put("KZWI5", kzwi5);
				break;
			case 6:
				Double kzwi6 = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "KZWI6", 0.0);
				Double kwert6 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
				kzwi6 += kwert6;
				komp.put("KZWI6", kzwi6);
				break;
			case 7:
				Double bonba = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "BONBA", 0.0);
				Double kwert7 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
				bonba += kwert7;
				komp.put("BONBA", bonba);
				break;
			case 8:
				Double preva = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "PREVA", 0.0);
				Double kwert8 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
				preva += kwert8;
				komp.put("PREVA", preva);
				break;
			case 9:
				Double brtwr = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "BRTWR", 0.0);
				Double kwert9 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
				brtwr += kwert9;
				komp.put("BRTWR", brtwr);
				break;
			// Code 10 overwrites CMPRE instead of adding to it: KWERT times 10 over MGAME, so
			// KWERT 50 and MGAME 4 give 125. Nothing is set when MGAME is missing or 0.
			case 10:
				Double mgame = SAPConditionEngineUtils.getDoubleFromHashtable(komp, "MGAME", null);
				if ((mgame != null) && (mgame.doubleValue() != 0)) {
					Double kwert10 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
					Double cmpre = (kwert10 * 10) / mgame;
					komp.put("CMPRE", cmpre);
				}
				break;
			case 13:
				Double workd = SAPConditionEngineUtils.toDouble(SAPConditionEngineUtils.getFromHashtableDeep(this.work,
				        new String[] { posnr, "WORKD" }, 0));
				Double kwert13 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
				workd += kwert13;
				SAPConditionEngineUtils.setToHashtableDeep(this.work, new String[] { posnr, "WORKD" }, workd, 0);
				break;
			case 14:
				Double worke = SAPConditionEngineUtils.toDouble(SAPConditionEngineUtils.getFromHashtableDeep(this.work,
				        new String[] { posnr, "WORKE" }, 0));
				Double kwert14 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
				worke += kwert14;
				SAPConditionEngineUtils.setToHashtableDeep(this.work, new String[] { posnr, "WORKE" }, worke, 0);
				break;
			case 15:
				Double workf = SAPConditionEngineUtils.toDouble(SAPConditionEngineUtils.getFromHashtableDeep(this.work,
				        new String[] { posnr, "WORKF" }, 0));
				Double kwert15 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
				workf += kwert15;
				SAPConditionEngineUtils.setToHashtableDeep(this.work, new String[] { posnr, "WORKF" }, workf, 0);
				break;
			case 16:
				Double workg = SAPConditionEngineUtils.toDouble(SAPConditionEngineUtils.getFromHashtableDeep(this.work,
				        new String[] { posnr, "WORKG" }, 0));
				Double kwert16 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
				workg += kwert16;
				SAPConditionEngineUtils.setToHashtableDeep(this.work, new String[] { posnr, "WORKG" }, workg, 0);
				break;
			case 17:
				Double workh = SAPConditionEngineUtils.toDouble(SAPConditionEngineUtils.getFromHashtableDeep(this.work,
				        new String[] { posnr, "WORKH" }, 0));
				Double kwert17 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
				workh += kwert17;
				SAPConditionEngineUtils.setToHashtableDeep(this.work, new String[] { posnr, "WORKH" }, workh, 0);
				break;
			case 18:
				Double worki = SAPConditionEngineUtils.toDouble(SAPConditionEngineUtils.getFromHashtableDeep(this.work,
				        new String[] { posnr, "WORKI" }, 0));
				Double kwert18 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
				worki += kwert18;
				SAPConditionEngineUtils.setToHashtableDeep(this.work, new String[] { posnr, "WORKI" }, worki, 0);
				break;
			case 19:
				Double workj = SAPConditionEngineUtils.toDouble(SAPConditionEngineUtils.getFromHashtableDeep(this.work,
				        new String[] { posnr, "WORKJ" }, 0));
				Double kwert19 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KWERT", 0.0);
				workj += kwert19;
				SAPConditionEngineUtils.setToHashtableDeep(this.work, new String[] { posnr, "WORKJ" }, workj, 0);
				break;
			case 20:
				Double workk = SAPConditionEngineUtils.toDouble(SAPConditionEngineUtils.getFromHashtableDeep(this.work,
				        new String[] { posnr, "WORKK" }, 0));
				Double kbetr20 = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KBETR", 0.0);
				workk += kbetr20;
				SAPConditionEngineUtils.setToHashtableDeep(this.work, new String[] { posnr, "WORKK" }, workk, 0);
				break;
			default:
				throw new IllegalStateException("Subtotal " + kzwiw
				        + " not supported for step " + stunr + " of " + this.kvewe
				        + "/" + this.kappl + "/" + this.kalsm);
		}
	}

	/**
	 * Reads the entry's condition record again by VAKEY and KNUMH, finds the scale line for the
	 * entry's KSTBM, and copies that line's KBETR to the entry. Any missing piece leaves the entry
	 * unchanged.
	 */
	public void scaleUpdateKomv(String stunr, String posnr, Hashtable stepDescriptor, Hashtable komv) {
		String vakey = SAPConditionEngineUtils.getStringFromHashtable(komv, "VAKEY", null);
		if (vakey == null) {
			return;
		}
		String knumh = SAPConditionEngineUtils.getStringFromHashtable(komv, "KNUMH", null);
		if (knumh == null) {
			return;
		}
		Hashtable konh = this.conditionGet(stepDescriptor, vakey, knumh);
		if (konh == null) {
			return;
		}
		Double kstbm = SAPConditionEngineUtils.getDoubleFromHashtable(komv, "KSTBM", null);
		if (kstbm == null) {
			return;
		}
		Object o;
		Hashtable konp;
		Hashtable tkonp = SAPConditionEngineUtils.getHashtableFromHashtable(konh, "KONP");
		if (tkonp != null) {
			Enumeration konpKeys = tkonp.keys();
			// only the first available condition item is used for the scale
			while (konpKeys.hasMoreElements()) {
				Object konpKey = konpKeys.nextElement();
				konp = SAPConditionEngineUtils.getHashtableFromHashtable(tkonp, konpKey);
				if (konp == null) {
					continue;
				}
				Hashtable konm = this.scaleDetermine(posnr, stunr, stepDescriptor, konp, kstbm);
				if (konm != null) {
					o = konm.get("KBETR");
					if (o != null) {
						komv.put("KBETR", o);
					}
				}
				break;
			}
		}
	}

	/**
	 * Picks the scale line for a base value; a negative base is made positive, so -12 is looked up
	 * as 12. Lines are taken in the order sortHashTableKeys gives with false, and the first whose
	 * KSTBM is at most the base wins. Without a match, STFKZ_A yields a line with KBETR 0 and
	 * KSTBM 0, while STFKZ_B yields null. A missing STFKZ, or one of 0 or less, means no scale;
	 * other types throw.
	 */
	public Hashtable scaleDetermine(String posnr, String stunr, Hashtable stepDescriptor, Hashtable konp,
	        Double kstbmDouble) {
		Hashtable conditionDescriptor = this.getConditionDescriptor(stepDescriptor);
		if (conditionDescriptor == null) {
			return null;
		}
		if (kstbmDouble == null) {
			return null;
		}
		double kstbm = kstbmDouble.doubleValue();
		if (kstbm < 0) {
			kstbm *= -1;
		}
		Double stfkz = SAPConditionEngineUtils.getDoubleFromHashtable(conditionDescriptor, "STFKZ", null);
		if ((stfkz == null) || (stfkz.intValue() <= 0)) {
			return null;
		}
		Hashtable konm;
		Hashtable tab;
		Double konmKstbm;
		Object scaleKbetr = null;
		switch (stfkz.intValue()) {
			case SAPConditionEngineConstants.STFKZ_A:
				tab = SAPConditionEngineUtils.getHashtableFromHashtable(konp, "KONM");
				if ((tab != null) && (tab.size() > 0)) {
					String[] keys = ArrayUtils.sortHashTableKeys(tab, false, null, null);
					for (int i = 0; i < keys.length; i++) {
						konm = SAPConditionEngineUtils.getHashtableFromHashtable(tab, keys[i]);
						konmKstbm = SAPConditionEngineUtils.getDoubleFromHashtable(konm, "KSTBM", null);
						if ((konmKstbm != null) && (kstbm >= konmKstbm)) {
							return konm;
						}
					}
				}
				konm = new Hashtable();
				konm.put("KBETR", new Double(0));
				konm.put("KSTBM", new Double(0));
				return konm;
			case SAPConditionEngineConstants.STFKZ_B:
				tab = SAPConditionEngineUtils.getHashtableFromHashtable(konp, "KONM");
				if ((tab != null) && (tab.size() > 0)) {
					String[] keys = ArrayUtils.sortHashTableKeys(tab, false, null, null);
					for (int i = 0; i < keys.length; i++) {
						konm = SAPConditionEngineUtils.getHashtableFromHashtable(tab, keys[i]);
						konmKstbm = SAPConditionEngineUtils.getDoubleFromHashtable(konm, "KSTBM", null);
						if ((konmKstbm != null) && (konmKstbm <= kstbm)) {
							return konm;
						}
					}
				}
				break;
			default:
				throw new IllegalStateException("Scale type " + stfkz.toString()
				        + " of step " + stunr + " not supported.");
		}
		return null;
	}

	/**
	 * Entries from campaign tables, whose key info has CMPGN_ID or CMPGN_ID_MULTI, are inactive
	 * unless one of the item's semicolon-separated CMPGN_ID tokens, prefixed by an underscore,
	 * occurs in the VAKEY; tokens starting with a minus never activate. Example: CMPGN_ID C1;-C2
	 * activates a VAKEY containing _C1 but not one containing only _C2. Entries from other tables
	 * end up active. A changed state sets KINAK and RE-EVAL.
	 */
	public void evaluationSetKomvInActive(String posnr, String stunr, Hashtable komv) {
		if ((komv instanceof Hashtable) == false) {
			return;
		}
		boolean newInactive = false;
		boolean oldInactive = SAPConditionEngineUtils.getBooleanFromHashtable(komv, "KINAK", Boolean.FALSE);
		String vakey = SAPConditionEngineUtils.getStringFromHashtable(komv, "VAKEY", "");
		String kotab = MELRunner.strTokenSimple(vakey, "_", 0L);
		Hashtable tableKeyDescriptor = this.getTableKeyDescriptor(kotab);
		if ((tableKeyDescriptor != null)
		        && ((tableKeyDescriptor.containsKey("CMPGN_ID")) || (tableKeyDescriptor.containsKey("CMPGN_ID_MULTI")))) {
			newInactive = true;
			String cmpgnid = (String) this.document.getKompValue(posnr, "CMPGN_ID");
			if (cmpgnid != null) {
				Hashtable cmpgnidTable = MELRunner.strTokenArray(cmpgnid, ";");
				Enumeration cmpgnidEnum = cmpgnidTable.elements();
				while (cmpgnidEnum.hasMoreElements()) {
					cmpgnid = (String) cmpgnidEnum.nextElement();
					cmpgnid = "_" + cmpgnid;
					if ((cmpgnid != null) && (cmpgnid.length() > 1) && (cmpgnid.charAt(1) != '-') && (vakey.contains(cmpgnid))) {
						newInactive = false;
						break;
					}
				}
			}
		}

		if (newInactive != oldInactive) {
			komv.put("KINAK", newInactive);
			komv.put(SAPConditionEngineProcedure.FLAG_REEVALUATE, Boolean.TRUE);
		}
	}

	/**
	 * Scales the amount by ten to the power of the currency's decimal count from configTcurx, so
	 * 12.5 with 3 decimals becomes 12500; without the table, or without an entry for the currency,
	 * it multiplies by 100.
	 */
	public Double normalizeAmount(String waers, Double amount) {
		if (configTcurx == null) {
			return (amount * 100.0);
		}

		Integer currdec = SAPConditionEngineUtils.getIntegerFromHashtable(configTcurx, waers, null);

		if (currdec == null) {
			return (amount * 100.0);
		}

		double scaled = amount;
		for (int i = 0; i < currdec.intValue(); i++) {
			scaled *= 10.0;
		}
		return scaled;
	}
}
