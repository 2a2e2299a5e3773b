/*
 * Stand-in for the QQ open SDK's Tencent (not served; QQ sharing is a sign-in and share service).
 * There is no QQ app on this device: every share is reported to the caller's listener as an error
 * saying so, on the main thread after the call returns, and no share request is left pending.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

	/** The error code reported when the QQ app is missing. */
	public static final int ERROR_QQ_NOT_INSTALLED = -6;

	private final String appId;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		reportNotInstalled(listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		reportNotInstalled(listener);
	}

	/** No share ever waits for a result here, so none is handled. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	private void reportNotInstalled(final IUiListener listener) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", "app id " + appId));
			}
		});
	}
}
