/*
 * Stand-in for the old WeChat SDK's WXAPIFactory (not served; WeChat sharing is a share service).
 * There is no WeChat app on this device: the API it makes says WeChat is not installed, supports no
 * API level, and sends nothing.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return false;
			}

			@Override
			public int getWXAppSupportAPI() {
				return 0;
			}

			@Override
			public boolean isWXAppInstalled() {
				return false;
			}

			@Override
			public boolean sendReq(BaseReq request) {
				return false;
			}
		};
	}
}
