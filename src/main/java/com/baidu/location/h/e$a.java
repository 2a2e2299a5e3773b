/*
 * Handles Wi-Fi scan-result broadcasts for its owning e: it stores the scan time in seconds, calls
 * back into the owner, then passes data to o when a_2's timestamp is recent.
 */
package com.baidu.location.h;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.baidu.location.e.a_2;
import com.baidu.location.e.m;
import com.baidu.location.e.o;

class e$a extends BroadcastReceiver {
	e$a(e owner) {
		a = owner;
	}

	final e a;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other broadcast action is ignored, so the scan time is only stamped for real scan
		// results.
		if (context == null
				|| !intent.getAction().equals(
						WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
			return;
		}

		// scan time in seconds
		e.j8 = System.currentTimeMillis() / 1000l;
		a.dd();
        m.bg().bf();

		// only when the last update is at most 5 s old
		if (System.currentTimeMillis() - a_2.for_() <= 5000) {
			o.do__2(a_2.a(),
					a.c6(), a_2.if__2(),
					a_2.do__2());
		}
	}
}
