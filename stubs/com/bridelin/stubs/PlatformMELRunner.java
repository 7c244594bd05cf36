/*
 * Stand-in for the platform that uses this library: a concrete MELRunner that keeps the
 * platform's state in Hashtable s. Variables (temporaries with a stack per function call, locals,
 * globals with namespaces), master data rows per pool, the current movelet's cipher and id are
 * real; commits, variable changes, movelet mappings and warnings are recorded for the caller to
 * read. Every other platform method does nothing and returns null, 0 or false.
 */
package com.bridelin.stubs;

import com.bridelin.crypto.modes.CipherMode;
import com.bridelin.melrunner.MELRunner;
import com.bridelin.melrunner.MELVariable;
import com.bridelin.util.ArrayUtils;
import com.bridelin.util.IconConstraint;
import com.bridelin.util.masterdataquery.Filter;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class PlatformMELRunner extends MELRunner {

	private Hashtable/*<Short/Object>*/ _temps = new Hashtable();

	private final Stack/*<Hashtable>*/ _tempStack = new Stack();

	private final Hashtable/*<Short/Object>*/ _locals = new Hashtable();

	/** Globals per namespace; "" is the one without a namespace. */
	private final Hashtable/*<String/Hashtable>*/ _globals = new Hashtable();

	/** Rows per pool id, each {key, description, filter1..filter6, data}. */
	private final Hashtable/*<Long/Vector>*/ _masterdata = new Hashtable();

	private CipherMode _cipher;

	private int _moveletId;

	public int commitCount = 0;

	public final Vector/*<String>*/ changedVariables = new Vector();

	public Hashtable mappedVariables;

	public int mappedMoveletUID;

	public final Vector/*<String>*/ warnings = new Vector();

	public PlatformMELRunner(boolean isDebug, boolean disableRandom) {
		super(isDebug, disableRandom);
	}

	public void setCurrentMoveletCipher(CipherMode cipher) { _cipher = cipher; }

	public void setCurrentMoveletId(int moveletId) { _moveletId = moveletId; }

	public CipherMode getCurrentMoveletCipher() { return _cipher; }

	public int getCurrentMoveletId() { return _moveletId; }

	public void commitWriteBuffer() { commitCount++; }

	public void observeVariableChange(String variableName) { changedVariables.addElement(variableName); }

	public void registerMoveletMapping(Hashtable observedGlobalVariables, int moveletUID) {
		mappedVariables = observedGlobalVariables;
		mappedMoveletUID = moveletUID;
	}

	public void writeWarningRecord(String msg, Exception excp) { warnings.addElement(msg); }

	private static void store(Hashtable table, Object key, Object value) {
		if (value == null) table.remove(key);
		else table.put(key, value);
	}

	private static MELVariable wrap(Object value, byte scope, short vid) {
		return value instanceof MELVariable ? (MELVariable) value : new MELVariable(value, scope, vid);
	}

	public void pushTemporaryStack() {
		_tempStack.push(_temps);
		_temps = new Hashtable();
	}

	public void popTemporaryStack() { _temps = (Hashtable) _tempStack.pop(); }

	public MELVariable getTemporaryVariableValue(short vid) { return wrap(_temps.get(new Short(vid)), MELVariable.TEMP_VARIABLE, vid); }

	public void setTemporaryVariableValue(short vid, Object value) { store(_temps, new Short(vid), value); }

	public void clearTemps() { _temps.clear(); }

	public MELVariable getLocalVariableValue(short vid) { return wrap(_locals.get(new Short(vid)), MELVariable.LOCAL_VARIABLE, vid); }

	public void setLocalVariableValue(short vid, Object value) { store(_locals, new Short(vid), value); }

	public void clearLocals() { _locals.clear(); }

	private Hashtable globals(String namespace) {
		String ns = namespace == null ? "" : namespace;
		Hashtable ret = (Hashtable) _globals.get(ns);
		if (ret == null) {
			ret = new Hashtable();
			_globals.put(ns, ret);
		}
		return ret;
	}

	public MELVariable getGlobalVariableValueWithNamespace(String variableName, String namespace) {
		Object value = globals(namespace).get(variableName);
		return value instanceof MELVariable ? (MELVariable) value : new MELVariable(value, MELVariable.GLOBAL_VARIABLE, variableName);
	}

	public MELVariable getGlobalVariableValue(String variableName) { return getGlobalVariableValueWithNamespace(variableName, null); }

	public void setGlobalVariableValue(String variableName, Object variableValue, String variableNamespace) {
		store(globals(variableNamespace), variableName, variableValue);
	}

	public void setGlobalVariableValue(String variableName, Object variableValue) { setGlobalVariableValue(variableName, variableValue, null); }

	public void clearGlobals() { _globals.clear(); }

	/** Adds a master data row {key, description, filter1..filter3 (String), filter4..filter6 (Long), data}. */
	public void addMasterdata(long poolId, Hashtable row) {
		Vector rows = (Vector) _masterdata.get(new Long(poolId));
		if (rows == null) {
			rows = new Vector();
			_masterdata.put(new Long(poolId), rows);
		}
		rows.addElement(row);
	}

	private Vector rows(long poolId) {
		Vector rows = (Vector) _masterdata.get(new Long(poolId));
		return rows == null ? new Vector() : rows;
	}

	/** Rows of the pool that satisfy the filter, as {key: copy of the row}. */
	public Object queryMasterdata(long poolId, String poolGroup, Hashtable filterSpec, Hashtable retSpec) {
		Filter filter = new Filter(filterSpec == null ? new Hashtable() : filterSpec);
		Hashtable ret = new Hashtable();
		for (Enumeration e = rows(poolId).elements(); e.hasMoreElements();) {
			Hashtable row = (Hashtable) e.nextElement();
			if (filter.satisfyFilter((String) row.get("key"), (String) row.get("description"), (String) row.get("filter1"),
					(String) row.get("filter2"), (String) row.get("filter3"), (Long) row.get("filter4"), (Long) row.get("filter5"),
					(Long) row.get("filter6"))) {
				ret.put(row.get("key"), ArrayUtils.deepCloneHashtable(row));
			}
		}
		return ret;
	}

	/** {"data": copy of the row's data}, or null when the pool has no row with that key. */
	public Hashtable getMasterdata(long poolId, String key) {
		for (Enumeration e = rows(poolId).elements(); e.hasMoreElements();) {
			Hashtable row = (Hashtable) e.nextElement();
			if (row.get("key").equals(key)) {
				Hashtable ret = new Hashtable();
				ret.put("data", ArrayUtils.deepCloneHashtable(row).get("data"));
				return ret;
			}
		}
		return null;
	}

	// Platform methods that the stand-in does not provide.

	protected void stopMovilizer() { }
	protected void restartDevice() { }
	protected void backupTSDB(String destination) { }
	protected void restoreTSDB(String source) { }
	protected void backupMDDB(String destination) { }
	protected void restoreMDDB(String source) { }
	protected void deployWebapp(String archive, String destination) { }
	protected void unzipArchive(String archive, String destination) { }
	protected String getClientVersion() { return null; }
	public Hashtable getGPSCoordinates() { return null; }
	public Hashtable stopGPSCapturing() { return null; }
	public boolean startGPSCapturing(long minTimeMS, int minAccurancyMeters, long captureTimeoutInMS) { return false; }
	public byte[] generateBarcode(String barcode, String barcodeType, String outputFormat, double moduleWidthInMM, double heightInMM, String additionalParams) { return null; }
	public byte[] imageMergeSignatures(byte[] sig1Data, byte[] sig2Data, int targetWidth, int maxHeight, String targetFormat) { return null; }
	public byte[] image2BitEncoded(byte[] data, boolean flip) { return null; }
	public byte[] image2PCX(byte[] data) { return null; }
	public byte[] imageResize(byte[] data, int targetWidth, int targetHeight, boolean enableScaling) { return null; }
	public void setPlaceholder(String left, String right) { }
	public String getParameterValue(byte paraId) { return null; }
	public Object getQuestionValueOld() { return null; }
	public Object getQuestionValueNew() { return null; }
	public Object getQuestionKeyOld() { return null; }
	public Object getQuestionKeyNew() { return null; }
	public Object getQuestionClientKeyOld() { return null; }
	public Object getQuestionClientKeyNew() { return null; }
	public String getAnswerValueOldByClientKey(short answerId, String clientKey) { return null; }
	public String getAnswerValueNewByClientKey(short answerId, String clientKey) { return null; }
	public String getAnswerValueOld(short answerId) { return null; }
	public String getAnswerValueNew(short answerId) { return null; }
	public byte[] getAnswerDataOldByClientKey(short answerId, String clientKey) { return null; }
	public byte[] getAnswerDataNewByClientKey(short answerId, String clientKey) { return null; }
	public byte[] getAnswerDataOld(short answerId) { return null; }
	public byte[] getAnswerDataNew(short answerId) { return null; }
	public void clearAnswerValues() { }
	public void clearAnswerItems(short answerId) { }
	public void clearAnswerItemsByClientKey(short answerId, String clientKey) { }
	public void removeAnswer(short answerId) { }
	public void removeAnswerByClientKey(short answerId, String clientKey) { }
	public void triggerExternalEvent(String evtSrc, Object data) { }
	public void consumeExternalEvent(String evtSrc) { }
	public void melDebugHead(int moveletId, byte expression, String name, String[] sourceCode, Hashtable tempVarMappings) { }
	public void melDebugLine(int lineNo) { }
	public void melDebugReturn(int lineNo, Object value) { }
	public void setAnswerValue(short answerId, String value) { }
	public void setAnswerValueByClientKey(short answerId, String clientKey, String value) { }
	public void setAnswerData(short answerId, byte[] data) { }
	public void setAnswerDataByClientKey(short answerId, String clientKey, byte[] data) { }
	public void addAnswers(short answerId, Hashtable answerTexts, Hashtable answerValues, Hashtable answerDatas) { }
	public void addAnswer(short answerId, String key, String text) { }
	public void addAnswerItems(short answerId, String answerClientKey, Hashtable answerData) { }
	public void addAnswerItem(short answerId, String answerClientKey, String newItemKey, String text) { }
	public void writeDataContainer(String containerName, Object containerValue, short replicPriority) { }
	public void writeOnlineDataContainer(String containerName, Object containerValue) { }
	public Object readOnlineDataContainer(String containerName) { return null; }
	public Object readDataContainer(String containerName) { return null; }
	public Hashtable listDataContainers(String containerNamePrefix) { return null; }
	public Object getDocument(long poolId, String key) { return null; }
	public boolean isDocumentIncomplete(long poolId, String key) { return false; }
	public Hashtable listDocument(long poolId, boolean showLazy) { return null; }
	public Hashtable listMasterdata(long poolId, String pool, String description, String filter1, String filter2, String filter3, int offset, int limit, int displayColumn, int sortColumn, int filter1Mode, int filter2Mode, int filter3Mode) { return null; }
	public Hashtable listMasterdata(long poolId, String pool, String description, String filter1, String filter2, String filter3, int offset, int limit, int displayColumn, int sortColumn, int filter1Mode, int filter2Mode, int filter3Mode, int filter4, int filter5, int filter6, int filter4Mode, int filter5Mode, int filter6Mode) { return null; }
	public long countMasterdata(long poolId, String pool, String description, String filter1, String filter2, String filter3, int filter1Mode, int filter2Mode, int filter3Mode) { return 0; }
	public long countMasterdata(long poolId, String pool, String description, String filter1, String filter2, String filter3, int filter1Mode, int filter2Mode, int filter3Mode, int filter4, int filter5, int filter6, int filter4Mode, int filter5Mode, int filter6Mode) { return 0; }
	public void triggerOnlineSync() { }
	public void triggerOnlineSync(int connectionTimeout) { }
	public void triggerOnlineSync(int connectionTimeout, int readTimeout) { }
	public void requestDocument(long poolId, String key) { }
	public long getLastSuccessfulSync() { return 0; }
	public void enableMenuOption(byte menuOption) { }
	public void disableMenuOption(byte menuOption) { }
	public void setCustomProperty(short custPropId, String custClientKey, Object data) { }
	public void setAnswerFont(short answerId, String clientKey, byte labelFontStyle, byte labelFontSize, byte valueFontStyle, byte valueFontSize) { }
	public void setAnchor(short answerId, String clientKey) { }
	public void setFocus(short answerId, String clientKey) { }
	public void setFocusSearch() { }
	public void setFocusSearchByAnswer(short answerId, String clientKey) { }
	public void removeTableRow(String answerClientKey) { }
	public void registerExternalEventSource(long evtSrcID) { }
	public void deregisterExternalEventSource(long evtSrcID) { }
	public void setAnswerIcon(short answerId, byte iconId) { }
	public void setAnswerIconByClientKey(short answerId, String clientKey, byte iconId) { }
	public byte[] getIconDataFromID(byte iconID) { return null; }
	public IconConstraint getPreferredIconSizeFromID(short iconID) { return null; }
	public IconConstraint getScreenSize() { return null; }
	public Byte getComplexUIMode() { return null; }
	public void writeProperty(String strFile, String strKey, String strValue) { }
	public void writeProperties(String strFile, Hashtable hashIn) { }
	public String readProperty(String strFile, String strIn) { return null; }
	public Hashtable readProperties(String strFile) { return null; }
	public String getClientType() { return null; }
	public int countPendingReplies() { return 0; }
	public int countPendingContainers() { return 0; }
	public short openConnection(String url, String requestMethod, Hashtable headers) { return 0; }
	public void closeConnection(short connectionID) { }
	public void connectNetwork(boolean connect, String parameters) { }
	public boolean isNetworkConnected() { return false; }
	public void wipeAllConnections() { }
	protected void wipeApplicationData() { }
	public void writeTextToStream(short connectionID, String data, final String encoding) { }
	public void writeBinaryToStream(short connectionID, byte[] data) { }
	public Hashtable runDiscover(String protocolIdentifier) { return null; }
	public boolean isConnectionOpen(short connectionID) { return false; }
	public boolean isDirectory(final String path) { return false; }
	public String readLineFromStream(short connectionID, final String encoding) { return null; }
	public String readAllFromStream(short connectionID, final String encoding) { return null; }
	public byte[] readBinaryFromStream(short connectionID, int size) { return null; }
	public int availableBytesToRead(short connectionID) { return 0; }
	public void setMoveletFilter(String filterValue) { }
	public void setLoginTimeout(long timeout, byte[] function) { }
	public short getEncryptionPasswordIndex(String pw) { return 0; }
	public void setEncryptionPassword(final String password, short index) { }
	public boolean isLoginActive() { return false; }
	public long getUserId() { return 0; }
	public long getDeviceInstallId() { return 0; }
	public void showProgressDialog(String msg) { }
	public void setHighlight(short answerId, String answerClientKey, byte highlightType) { }
	public void clearHighlight(short answerId, String answerClientKey) { }
	public void clearAllHighlights() { }
	public String getDefaultStringEncoding() { return null; }
	public void removeDeletedConditions(Integer moveletUID) { }
	public Hashtable getChangedMoveletReferences() { return null; }
	protected void clearGlobalsCache(boolean flushAll) { }
	protected void clearLocalsCache(boolean flushAll) { }
	protected void setTitleTextAlignment(byte alignment) { }
	protected void setTitleTextFont(byte fontStyle, byte fontSize) { }
	protected void setQuestionTextAlignment(byte alignment) { }
	protected void setQuestionTextFont(byte fontStyle, byte fontSize) { }
	protected void setBackTextFont(byte fontStyle, byte fontSize) { }
	protected void setOkTextFont(byte fontStyle, byte fontSize) { }
	protected void setBackText(String backText) { }
	protected void setOkText(String okText) { }
	protected void triggerNotificationSound(byte soundType) { }
	protected byte getNetworkType() { return 0; }
	protected byte getNetworkSpeedClass() { return 0; }
	protected byte getNetworkSignalLevel() { return 0; }
	protected String getNetworkName() { return null; }
	protected String getSystemInfo(byte type) { return null; }
	protected String getDeviceAddress() { return null; }
	protected String getClientLanguage() { return null; }
	protected String getClientCoreVersion() { return null; }
}
