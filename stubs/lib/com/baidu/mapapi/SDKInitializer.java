/*
 * Stand-in for the Baidu map SDK's SDKInitializer (not served; the SDK is a map service). The
 * stand-in map and search classes need no set-up, so initialize has nothing to do.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context appContext) {
	}
}
