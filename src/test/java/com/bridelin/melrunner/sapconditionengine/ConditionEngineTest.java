/*
 * Runs SAPConditionEngine end to end on a PlatformMELRunner whose globals hold the customizing
 * tables (mpe_kalsm, mpe_kschl, mpe_kozgf, mpe_kozgffield, mpe_tabkeyinfo) and whose master data
 * pools hold the condition records. Each test writes these tables first, then calls
 * conditionEngineInitProcedure for a usage and a procedure, and only then conditionEngineRun,
 * which fills the item table tkomp and the condition table tkomv it is given. A run of a procedure
 * that was never initialised throws IllegalStateException. The runner records every master data
 * query filter, so a test can check that a run read nothing.
 */
package com.bridelin.melrunner.sapconditionengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bridelin.melrunner.Mel;
import com.bridelin.stubs.PlatformMELRunner;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

public class ConditionEngineTest {

	/**
	 * Filled in call order by the runner override below, and read only by the load test to prove
	 * that no master data was queried.
	 */
	private final Vector queries = new Vector();

	/** The platform stand-in, recording the filter of each master data query. */
	private final PlatformMELRunner runner = new PlatformMELRunner(false, false) {
		// Records the filter and then delegates, so the stub's own result still reaches the engine
		// unchanged.
		public Object queryMasterdata(long poolId, String poolGroup, Hashtable filterSpec, Hashtable retSpec) {
			queries.addElement(filterSpec);
			return super.queryMasterdata(poolId, poolGroup, filterSpec, retSpec);
		}
	};

	/**
	 * The engine is built on this same runner, so the globals and master data each test writes
	 * through runner are the ones a run sees.
	 */
	private final SAPConditionEngine engine = new SAPConditionEngine(runner);

	/**
	 * Reads its arguments as key, value, key, value. An odd count throws
	 * ArrayIndexOutOfBoundsException on the last key, a repeated key keeps the later value, and a
	 * null key or value makes Hashtable.put throw NullPointerException.
	 */
	public static Hashtable h(Object... kv) {
		Hashtable t = new Hashtable();
		for (int i = 0; i < kv.length; i += 2) t.put(kv[i], kv[i + 1]);
		return t;
	}

	/**
	 * Returns the table held in global name of namespace ns, or stores a new empty one when the
	 * value is null. Callers put entries into the returned table after it has been set.
	 */
	private static Hashtable global(PlatformMELRunner runner, String ns, String name) {
		Hashtable table = (Hashtable) runner.getGlobalVariableValueWithNamespace(name, ns).getValue();
		if (table == null) {
			table = new Hashtable();
			runner.setGlobalVariableValue(name, table, ns);
		}
		return table;
	}

	/**
	 * Configures condition type kschl with one access over table kotab, whose key fields are
	 * given as {name, source structure, length}; returns the condition type's descriptor.
	 */
	public static Hashtable access(PlatformMELRunner runner, String ns, String kschl, String kotab, String[][] fields) {
		// KOZGF is set to kschl, the same key under which mpe_kozgf and mpe_kozgffield get their
		// entries below.
		Hashtable condition = h("KSCHL", kschl, "KOZGF", kschl);
		global(runner, ns, "mpe_kschl").put(kschl, condition);
		// A single access step "01" that reads table kotab.
		global(runner, ns, "mpe_kozgf").put(kschl, h("01", h("KOTAB", kotab)));
		Hashtable fieldTable = new Hashtable();
		Hashtable keyInfo = new Hashtable();
		for (int i = 0; i < fields.length; i++) {
			// Field rows are keyed "01", "02" and so on in the order given. Each row names the
			// field both as ZIFNA and as QUFNA, with QUSTR taken from the second column.
			fieldTable.put("0" + (i + 1), h("ZIFNA", fields[i][0], "QUSTR", fields[i][1], "QUFNA", fields[i][0]));
			// The length is parsed from text by new Long, so a non-numeric entry throws
			// NumberFormatException. In listing, KUNNR of length 10 fits the record key
			// "A010_CUST1     MAT1": CUST1 is followed by five spaces, while the last field, MAT1,
			// is not padded.
			keyInfo.put(fields[i][0], h("LENG", new Long(fields[i][2])));
		}
		global(runner, ns, "mpe_kozgffield").put(kschl, h("01", fieldTable));
		global(runner, ns, "mpe_tabkeyinfo").put(kotab, keyInfo);
		// The descriptor is the same object stored in mpe_kschl, so callers can add KRECH or KGRPE
		// to it afterwards.
		return condition;
	}

	/**
	 * Each key field is given as {name, source structure, length}; MATERIAL reads MATNR from KOMP
	 * and CUSTOMER reads KUNNR from KOMK.
	 */
	private static final String[][] MATERIAL = { { "MATNR", "KOMP", "18" } };

	private static final String[][] CUSTOMER = { { "KUNNR", "KOMK", "10" } };

	/** The pricing procedure of condition-engine.md 2.1: a price per piece, then 5 % off. */
	public static void pricing(PlatformMELRunner runner, String ns) {
		// Steps 010 and 020 carry condition types, and step 020 names 010 in STUNB. Steps 100 and
		// 110 have only KZWIW, 1 and 8; the pricing test expects no tkomv line for step 100 but
		// KZWI1 filled.
		runner.setGlobalVariableValue("mpe_kalsm", h("010", h("KSCHL", "PR00"), "020", h("KSCHL", "K007", "STUNB", "010"),
				"100", h("KZWIW", new Long(1)), "110", h("KZWIW", new Long(8))), ns);
		// PR00 reads pool 1 and K007 reads pool 2. These numbers must match the mdPools map passed
		// by initPricing.
		access(runner, ns, "PR00", "A304", MATERIAL).put("KRECH", new Long(12));
		access(runner, ns, "K007", "A007", CUSTOMER).put("KRECH", new Long(10));
		// Record keys are the table name, an underscore and the key value, so item MAT1 finds
		// A304_MAT1 and customer CUST1 finds A007_CUST1.
		runner.addMasterdata(1, h("key", "A304_MAT1", "data", h("KNUMH", "0000000001",
				"KONP", h("01", h("KBETR", new Double(12.5), "KMEIN", "PC", "KPEIN", new Long(1), "KRECH", new Long(12))))));
		// With KBETR -50 and KRECH 10, the test expects -2.5 on the base of 50, which is the 5 %
		// off.
		runner.addMasterdata(2, h("key", "A007_CUST1", "data", h("KNUMH", "0000000002",
				"KONP", h("01", h("KBETR", new Double(-50), "KRECH", new Long(10))))));
	}

	public static Hashtable pricingItems() {
		// 4 PC at 12.5 per 1 PC gives the 50 expected for PR00.
		return h("000010", h("MATNR", "MAT1", "MGAME", new Long(4), "VRKME", "PC", "PRSDT", "20240101"));
	}

	/**
	 * Returns the condition line of item posnr at step stunr under counter "1". A missing item or
	 * step throws NullPointerException.
	 */
	private Hashtable komv(Hashtable tkomv, String posnr, String stunr) {
		return (Hashtable) ((Hashtable) ((Hashtable) tkomv.get(posnr)).get(stunr)).get("1");
	}

	private Object field(Hashtable tkomp, String posnr, String name) {
		return ((Hashtable) tkomp.get(posnr)).get(name);
	}

	/**
	 * Every run uses document id "4711". conditionEngineLoad later looks runs up by this id, as
	 * the load test shows with "D1".
	 */
	private boolean run(String kvewe, String kalsm, Hashtable komk, Hashtable tkomp, Hashtable tkomv) {
		return engine.conditionEngineRun("4711", kvewe, "V", kalsm, komk, tkomp, tkomv, new Hashtable());
	}

	private void init(String kvewe, String kalsm, Hashtable mdPools, Hashtable options) {
		engine.conditionEngineInitProcedure(kvewe, "V", kalsm, new Hashtable(), mdPools, options, new Hashtable());
	}

	private void initPricing(Hashtable options) {
		init("A", "ZPRC01", h("PR00", new Long(1), "K007", new Long(2)), options);
	}

	@Test
	public void pricingValuesPriceAndDiscount() {
		pricing(runner, null);
		initPricing(new Hashtable());
		Hashtable tkomp = pricingItems();
		Hashtable tkomv = new Hashtable();
		assertTrue(run("A", "ZPRC01", h("KUNNR", "CUST1"), tkomp, tkomv));
		assertEquals(Boolean.FALSE, runner.getGlobalVariableValue("mpe_error").getValue());
		// PR00 gives 4 × 12.5 = 50 and K007 gives -2.5, so the net value is 50 - 2.5 = 47.5,
		// checked in NETWR and KZWI1.
		assertEquals(new Double(50), komv(tkomv, "000010", "010").get("KWERT"));
		assertEquals(new Double(-2.5), komv(tkomv, "000010", "020").get("KWERT"));
		assertEquals("A304_MAT1", komv(tkomv, "000010", "010").get("VAKEY"));
		assertNull(((Hashtable) tkomv.get("000010")).get("100"));
		assertEquals(new Double(47.5), field(tkomp, "000010", "NETWR"));
		assertEquals(new Double(47.5), field(tkomp, "000010", "KZWI1"));
		// the same document again
		assertTrue(run("A", "ZPRC01", h("KUNNR", "CUST1"), tkomp, tkomv));
		// The second run gets the tables the first run filled. KZWI1 stays 47.5, and PREVA holds
		// that same value.
		assertEquals(new Double(47.5), field(tkomp, "000010", "KZWI1"));
		assertEquals(new Double(47.5), field(tkomp, "000010", "PREVA"));
	}

	@Test
	public void groupConditionSplitsItsTotalByPriceUnit() {
		runner.setGlobalVariableValue("mpe_kalsm", h("010", h("KSCHL", "GR00")));
		Hashtable condition = access(runner, null, "GR00", "A007", CUSTOMER);
		condition.put("KRECH", new Long(12));
		// KGRPE marks GR00 as a group condition; its record is keyed by customer, so both items
		// find it.
		condition.put("KGRPE", Boolean.TRUE);
		// KBETR 10 per KPEIN 10 PC, so an item of 5 PC gets 5 × 10 / 10 = 5, which is expected for
		// both items.
		runner.addMasterdata(1, h("key", "A007_CUST1", "data", h("KNUMH", "3",
				"KONP", h("01", h("KBETR", new Double(10), "KMEIN", "PC", "KPEIN", new Long(10), "KRECH", new Long(12))))));
		init("A", "ZGRP", h("GR00", new Long(1)), new Hashtable());
		Hashtable tkomp = h("000010", h("MATNR", "MAT1", "MGAME", new Long(5), "VRKME", "PC", "PRSDT", "20240101"),
				"000020", h("MATNR", "MAT2", "MGAME", new Long(5), "VRKME", "PC", "PRSDT", "20240101"));
		Hashtable tkomv = new Hashtable();
		assertTrue(run("A", "ZGRP", h("KUNNR", "CUST1"), tkomp, tkomv));
		assertEquals(new Double(5), komv(tkomv, "000010", "010").get("KWERT"));
		assertEquals(new Double(5), komv(tkomv, "000020", "010").get("KWERT"));
	}

	/**
	 * Usage "N" with pool 3. The record key A001_MAT1 is found through the MATNR of the item.
	 */
	private void freeGoods(Hashtable record) {
		runner.setGlobalVariableValue("mpe_kalsm", h("010", h("KSCHL", "NA00")));
		access(runner, null, "NA00", "A001", MATERIAL);
		runner.addMasterdata(3, h("key", "A001_MAT1", "data", record));
		init("N", "ZFREE", h("NA00", new Long(3)), new Hashtable());
	}

	@Test
	public void freeGoodsCreateTheSubItemAlsoWithARequirement() {
		freeGoods(h("KNUMH", "10", "KNRMM", new Double(10), "KNRNM", new Double(10), "KNRZM", new Double(3),
				"KNRRR", new Long(2), "KNRDD", new Long(2), "KNRME", "PC", "KNREZ", "PC", "KNRMAT", "MAT9"));
		Hashtable tkomp = h("000010", h("MATNR", "MAT1", "MGAME", new Double(25), "VRKME", "PC", "PRSDT", "20240101"));
		assertTrue(run("N", "ZFREE", new Hashtable(), tkomp, new Hashtable()));
		// The sub-item is stored under the key "11", with UEPOS pointing at 000010 and the
		// material taken from KNRMAT. A quantity of 6 matches two full units of 10 in the ordered
		// 25, at 3 free pieces each.
		assertEquals(h("UEPOS", "000010", "MATNR", "MAT9", "PMATN", "MAT9", "VRKME", "PC", "PRSFD", "B", "MGAME", new Double(6)),
				tkomp.get("11"));
		// With KNRDD 2, the main item keeps its full 25.
		assertEquals(new Double(25), field(tkomp, "000010", "MGAME"));

		// a requirement that holds: the run goes on as before
		runner.setGlobalVariableValue("mpe_reqkobev", h("R1", Mel.bytes("00 00 13 07 01")));
		// The procedure is initialised again after the requirement global is written, and the same
		// sub-item with 6 pieces is expected.
		init("N", "ZFREE", h("NA00", new Long(3)), new Hashtable());
		tkomp = h("000010", h("MATNR", "MAT1", "MGAME", new Double(25), "VRKME", "PC", "PRSDT", "20240101"));
		assertTrue(run("N", "ZFREE", new Hashtable(), tkomp, new Hashtable()));
		assertEquals(new Double(6), field(tkomp, "11", "MGAME"));
	}

	@Test
	public void freeGoodsInclusiveTakeTheQuantityFromTheMainItem() {
		// KNRDD is 1 and the record has no KNRMAT, so the sub-item falls back to the main item's
		// material.
		freeGoods(h("KNUMH", "10", "KNRMM", new Double(10), "KNRNM", new Double(10), "KNRZM", new Double(3),
				"KNRRR", new Long(2), "KNRDD", new Long(1), "KNRME", "PC", "KNREZ", "PC"));
		Hashtable tkomp = h("000010", h("MATNR", "MAT1", "MGAME", new Double(25), "VRKME", "PC", "PRSDT", "20240101"));
		assertTrue(run("N", "ZFREE", new Hashtable(), tkomp, new Hashtable()));
		// The 6 free pieces are taken out of the main item: 25 - 6 = 19.
		assertEquals(new Double(19), field(tkomp, "000010", "MGAME"));
		assertEquals("MAT1", field(tkomp, "11", "MATNR"));
		assertEquals(new Double(6), field(tkomp, "11", "MGAME"));
	}

	@Test
	public void campaignDeterminationMarksItemsAndSummarizesCampaigns() {
		runner.setGlobalVariableValue("mpe_kalsm", h("010", h("KSCHL", "CA01")));
		access(runner, null, "CA01", "A900", MATERIAL);
		runner.addMasterdata(4, h("key", "A900_MAT1", "data", h("KNUMH", "20", "CMPGN_ID", "C1", "TEXT", "Spring", "CMPGN_EXTID", "EXT1")));
		// Campaigns use usage "3" with pool 4.
		init("3", "ZCMP", h("CA01", new Long(4)), new Hashtable());
		Hashtable komk = new Hashtable();
		Hashtable tkomp = h("000010", h("MATNR", "MAT1", "PRSDT", "20240101"), "000020", h("MATNR", "MAT2", "PRSDT", "20240101"),
				"000030", h("MATNR", "MAT1", "CMPGN_ID", "X", "PRSDT", "20240101"));
		assertTrue(run("3", "ZCMP", komk, tkomp, new Hashtable()));
		// A found campaign is written as its id followed by ";", and an item with no match gets
		// ";" alone. Item 000030 is also MAT1, but its preset "X" is left unchanged.
		assertEquals("C1;", field(tkomp, "000010", "CMPGN_ID"));
		assertEquals(";", field(tkomp, "000020", "CMPGN_ID"));
		assertEquals("X", field(tkomp, "000030", "CMPGN_ID"));
		// The summary is keyed by campaign id and holds TEXT and CMPGN_EXTID. It is expected both
		// in komk under CMPGN_ID and in the global mpe_campaigns.
		Hashtable summary = h("C1", h("TEXT", "Spring", "CMPGN_EXTID", "EXT1"));
		assertEquals(summary, komk.get("CMPGN_ID"));
		assertEquals(summary, runner.getGlobalVariableValue("mpe_campaigns").getValue());
	}

	/**
	 * Shared setup for listing and exclusion. The two tests differ only in whether komk names
	 * kalsm in KALLI or in KALAU.
	 */
	private Hashtable listing(String kalsm, Hashtable komk) {
		runner.setGlobalVariableValue("mpe_kalsm", h("010", h("KSCHL", "A001")));
		access(runner, null, "A001", "A010", new String[][] { { "KUNNR", "KOMK", "10" }, { "MATNR", "KOMP", "18" } });
		// Only CUST1 with MAT1 has a record, so exactly one of the two items matches.
		runner.addMasterdata(5, h("key", "A010_CUST1     MAT1", "filter1", "A010_CUST1", "data", h("KNUMH", "30")));
		init("G", kalsm, h("A001", new Long(5)), new Hashtable());
		Hashtable tkomp = h("000010", h("MATNR", "MAT1", "MGAME", new Long(1), "PRSDT", "20240101"),
				"000020", h("MATNR", "MAT2", "MGAME", new Long(1), "PRSDT", "20240101"));
		assertTrue(run("G", kalsm, komk, tkomp, new Hashtable()));
		// The run still returns true while mpe_error is TRUE; in both callers one item is
		// rejected.
		assertEquals(Boolean.TRUE, runner.getGlobalVariableValue("mpe_error").getValue());
		return tkomp;
	}

	@Test
	public void listingAcceptsOnlyListedItems() {
		Hashtable tkomp = listing("ZLIST", h("KUNNR", "CUST1", "KALLI", "ZLIST"));
		assertEquals(Boolean.TRUE, field(tkomp, "000010", "PRSOK"));
		assertEquals(Boolean.FALSE, field(tkomp, "000020", "PRSOK"));
	}

	@Test
	public void exclusionRejectsExcludedItems() {
		Hashtable tkomp = listing("ZEXCL", h("KUNNR", "CUST1", "KALAU", "ZEXCL"));
		assertEquals(Boolean.FALSE, field(tkomp, "000010", "PRSOK"));
		assertEquals(Boolean.TRUE, field(tkomp, "000020", "PRSOK"));
	}

	@Test
	public void proceduresAreKeyedAndCleared() {
		try {
			// An unknown usage is rejected by init itself with IllegalArgumentException.
			init("X", "ZPRC01", new Hashtable(), new Hashtable());
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			// Running a procedure that has not been initialised throws IllegalStateException.
			run("A", "ZPRC01", new Hashtable(), new Hashtable(), new Hashtable());
			fail();
		} catch (IllegalStateException expected) {
		}
		pricing(runner, null);
		initPricing(new Hashtable());
		init("A", "V", h("PR00", new Long(1)), new Hashtable());
		// Clearing procedure V leaves ZPRC01 of the same usage ready, while running V now throws.
		engine.conditionEngineClearProcedure("A", "V", "V");
		assertTrue(run("A", "ZPRC01", h("KUNNR", "CUST1"), pricingItems(), new Hashtable()));
		try {
			run("A", "V", new Hashtable(), new Hashtable(), new Hashtable());
			fail();
		} catch (IllegalStateException expected) {
		}
	}

	/** An exits class named by EXIT_IMPLEMENTATION; it overrides nothing. */
	public static class NamedExits extends SAPConditionEngineExits {
		public NamedExits() {
			super(null);
		}
	}

	@Test
	public void namedExitsReadTheirFunctionsInTheGlobalNamespace() {
		// All customizing goes into namespace "ns", which the options below name as
		// GLOBAL_NAMESPACE.
		pricing(runner, "ns");
		// a requirement that records its call in the global "called" and holds
		runner.setGlobalVariableValue("mpe_reqkobev", h("R1", Mel.bytes("00 00 " + Mel.assign("07 01", Mel.global("called")) + " 13 07 01")), "ns");
		// getName gives the binary name of the nested class, with a "$" before NamedExits.
		initPricing(h("EXIT_IMPLEMENTATION", NamedExits.class.getName(), "GLOBAL_NAMESPACE", "ns"));
		Hashtable tkomp = pricingItems();
		assertTrue(run("A", "ZPRC01", h("KUNNR", "CUST1"), tkomp, new Hashtable()));
		// "called" is read without a namespace and is set, so the requirement ran. The net value
		// is still the 47.5 of the pricing test.
		assertEquals(Boolean.TRUE, runner.getGlobalVariableValue("called").getValue());
		assertEquals(new Double(47.5), field(tkomp, "000010", "NETWR"));
	}

	@Test
	public void loadFromDocumentFillsTheTablesForARunAndALoad() {
		pricing(runner, null);
		initPricing(new Hashtable());
		Hashtable items = h("000010", h("MATERIAL", "MAT1", "QTY", new Long(4), "UNIT", "PC", "DATE", "20240101"));
		Hashtable conditions = h("7", h("POSNR", "000010", "STUNR", "010", "ZAEHK", "1", "KSCHL", "PR00", "KBETR", new Double(12.5),
				"KMEIN", "PC", "KPEIN", new Long(1), "KRECH", new Long(12)));
		// Maps each KOMP field to the name of the item field it is copied from: MATNR from
		// MATERIAL, MGAME from QTY and so on.
		Hashtable rules = h("KOMP", h("MATNR", "MATERIAL", "MGAME", "QTY", "VRKME", "UNIT", "PRSDT", "DATE"));
		Hashtable komk = new Hashtable();
		Hashtable tkomp = new Hashtable();
		Hashtable tkomv = new Hashtable();
		engine.conditionEngineLoadFromDocument("D1", h("KUNNR", "CUST2"), items, conditions, komk, tkomp, tkomv, rules, new Hashtable());
		assertEquals(h("KUNNR", "CUST2"), komk);
		// The header is copied into komk as given, and the items are renamed field by field into
		// tkomp.
		assertEquals(h("000010", h("MATNR", "MAT1", "MGAME", new Long(4), "VRKME", "PC", "PRSDT", "20240101")), tkomp);
		// Condition "7" is placed by its POSNR, STUNR and ZAEHK, so it sits at 000010, step 010,
		// counter "1".
		assertEquals(conditions.get("7"), komv(tkomv, "000010", "010"));

		// the loaded price line is valued as it is; only the discount step, which has no line, is read
		assertTrue(engine.conditionEngineRun("D1", "A", "V", "ZPRC01", komk, tkomp, tkomv, new Hashtable()));
		// NETWR is the 50 of the loaded price line, with no discount applied, and no master data
		// query was recorded.
		assertEquals(new Double(50), field(tkomp, "000010", "NETWR"));
		assertEquals(0, queries.size());

		Hashtable loaded = new Hashtable();
		engine.conditionEngineLoad("D2", new Hashtable(), loaded, new Hashtable(), new Hashtable());
		// An id with no stored run, here "D2", leaves the target table empty.
		assertTrue(loaded.isEmpty());
		engine.conditionEngineLoad("D1", new Hashtable(), loaded, new Hashtable(), new Hashtable());
		// Loading "D1" gives back the items of the run made under that id.
		assertEquals(tkomp, loaded);
	}
}
