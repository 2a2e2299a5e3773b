/*
 * Stand-in for the Baidu map SDK's SDKInitializer (not served; the SDK is a map service). It only
 * keeps the application context; the stand-in map and search classes need nothing else.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static Context context;

	public static void initialize(Context appContext) {
		context = appContext.getApplicationContext();
	}

	/** The context given to initialize, or null before it. */
	public static Context getContext() {
		return context;
	}
}
