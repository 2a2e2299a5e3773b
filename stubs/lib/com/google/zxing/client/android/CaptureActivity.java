/*
 * Stand-in for ZXing Android's CaptureActivity (not served; it is a camera scanner). It scans
 * nothing: the text it returns as "scanned" comes from the starting intent's SCAN_RESULT extra or,
 * when that is absent, from the setting zxing.scan.result (a system property). It finishes at once
 * with RESULT_OK and that text in SCAN_RESULT (format in SCAN_RESULT_FORMAT), or with
 * RESULT_CANCELED when there is no text, as a user backing out of the camera would.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

	/** The setting that holds the text the stand-in camera "sees". */
	public static final String SCAN_RESULT_PROPERTY = "zxing.scan.result";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent start = getIntent();
		String text = start != null ? start.getStringExtra("SCAN_RESULT") : null;
		if (text == null) {
			text = System.getProperty(SCAN_RESULT_PROPERTY);
		}
		if (text == null || text.length() == 0) {
			setResult(RESULT_CANCELED);
		} else {
			Intent result = new Intent();
			result.putExtra("SCAN_RESULT", text);
			result.putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
			setResult(RESULT_OK, result);
		}
		finish();
	}
}
