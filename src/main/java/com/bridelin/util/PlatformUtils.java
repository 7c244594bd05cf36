/*
 * Maps a one-byte platform code to a readable platform name. The first call to getPlatformString
 * finds the table empty and fills it through init; later calls reuse it. Lookups box the code as a
 * Byte, and any code that init did not add gives null. The codes are grouped by family in steps of
 * ten: 0 to 7 are the test client and MIDP variants, the 10s are Android, the 20s Microsoft, the
 * 30s Swing, then 40 iPhone, 50 BlackBerry and 60 the online client.
 */
package com.bridelin.util;

import java.util.Hashtable;

public class PlatformUtils
{
	//--------------------------------------- 
	// Platform definition strings
	//---------------------------------------  
	private static final String PLTFRM_STR_ROUNDTRIPTESTS = "Roundtrip Test Client";
	
	//Standard Midp2.0 Devices
	private static final String PLTFRM_STR_MIDP = "MIDP CLDC11 autoSync noMinimize";

	private static final String PLTFRM_STR_MIDP_MINIMIZE = "MIDP CLDC11 autoSync minimize";

	private static final String PLTFRM_STR_MIDP_BLACKBERRY = "MIDP CLDC11 BlackBerry autoSync noMinimize";
	
	private static final String PLTFRM_STR_MIDP_DEBUG = "MIDP CLDC11 DEBUG";
	//Light MIDP2.0 Devices
	private static final String PLTFRM_STR_MIDP_LIGHT = "MIDP CLDC10";	

	private static final String PLTFR_STR_MIDP_LIGHT_DEBUG = "MIDP CLDC10 DEBUG";	
	// Multimedia MIDP2.0 Devices
	private static final String PLTFRM_STR_MIDP_MULTIMEDIA = "MIDP CLDC11 MultiMedia";
	// Android
	private static final String PLTFRM_STR_ANDROID_1_5 = "Android 1.5";
	private static final String PLTFRM_STR_ANDROID_2_1 = "Android 2.1";
	// Microsoft Platforms
	private static final String PLTFRM_STR_MS_CF_2_0  ="MicroSoft Compact Framework 2.0";
	private static final String PLTFRM_STR_MS_CF_3_5  ="MicroSoft Compact Framework 3.5";
	private static final String PLTFRM_STR_MS_PHONE7  ="MicroSoft Windows Phone 7";

	// Swing clients
	private static final String PLTFRM_STR_SWING_DEV ="Swing Developer Client";
	private static final String PLTFRM_STR_SWING_TABLET ="Swing Desktop Client";
	private static final String PLTFRM_STR_SWING_DESKTOP_FX ="Swing Desktop JavaFX Client";
	private static final String PLTFRM_STR_SWING_DESKTOP_NATIVE ="Swing Desktop Native Client";
	
	// iPhone
	private static final String PLTFRM_STR_IPHONE = "iPhone";	
	private static final String PLTFRM_STR_BLACKBERRY = "Native Blackberry";

	// Online client
	private static final String PLTFRM_STR_ONLINECLIENT = "Online Client";
	
	//--------------------------------------- 
	// Platform mappings
	//---------------------------------------  	
	private static Hashtable _platformMappings = null; // (byte)<platformCode> -> value(String)
	
	/**
	 * Builds a new table each time it runs. Every key is a Byte object, so a lookup must also use
	 * a Byte: an Integer with the same value is never equal to it and would miss.
	 */
	private static void init()
	{
		_platformMappings = new Hashtable();
		
		// The codes have gaps, such as 8, 9 and 12. getPlatformString returns null for those.
		_platformMappings.put(new Byte((byte) 0),	PLTFRM_STR_ROUNDTRIPTESTS);
		_platformMappings.put(new Byte((byte) 1),	PLTFRM_STR_MIDP);
		_platformMappings.put(new Byte((byte) 2),	PLTFRM_STR_MIDP_MINIMIZE);
		_platformMappings.put(new Byte((byte) 3),	PLTFRM_STR_MIDP_BLACKBERRY);
		_platformMappings.put(new Byte((byte) 4),	PLTFRM_STR_MIDP_DEBUG);
		_platformMappings.put(new Byte((byte) 5),	PLTFRM_STR_MIDP_LIGHT);
		_platformMappings.put(new Byte((byte) 6),	PLTFR_STR_MIDP_LIGHT_DEBUG);
		_platformMappings.put(new Byte((byte) 7),	PLTFRM_STR_MIDP_MULTIMEDIA);
		_platformMappings.put(new Byte((byte) 10),	PLTFRM_STR_ANDROID_1_5);
		_platformMappings.put(new Byte((byte) 11),	PLTFRM_STR_ANDROID_2_1);
		_platformMappings.put(new Byte((byte) 20),	PLTFRM_STR_MS_CF_2_0);
		_platformMappings.put(new Byte((byte) 21),	PLTFRM_STR_MS_CF_3_5);
		_platformMappings.put(new Byte((byte) 22),	PLTFRM_STR_MS_PHONE7);
        _platformMappings.put(new Byte((byte) 30),	PLTFRM_STR_SWING_DEV);
        _platformMappings.put(new Byte((byte) 31),	PLTFRM_STR_SWING_TABLET);
        _platformMappings.put(new Byte((byte) 32),	PLTFRM_STR_SWING_DESKTOP_FX);
        _platformMappings.put(new Byte((byte) 33),	PLTFRM_STR_SWING_DESKTOP_NATIVE);
		_platformMappings.put(new Byte((byte) 40),	PLTFRM_STR_IPHONE);
		_platformMappings.put(new Byte((byte) 50),	PLTFRM_STR_BLACKBERRY);

		_platformMappings.put(new Byte((byte) 60),	PLTFRM_STR_ONLINECLIENT);
	}

	
	/**
	 * 
	 * @param platformCode
	 * @return {@link String} representation of Platform, null if the code is unknown
	 */
	public static String getPlatformString(final byte platformCode)
	{
		// Lazy setup. Any call before the first lookup leaves the field null, so this check has to
		// stay ahead of the get.
		if(_platformMappings == null)
			init();
			
		// The key type must match the keys init uses. For example, (byte) 22 finds the Windows
		// Phone 7 string and (byte) 9 finds nothing.
		final Object res = _platformMappings.get(new Byte(platformCode));
		return res != null ? (String)res : null;
	}
}
