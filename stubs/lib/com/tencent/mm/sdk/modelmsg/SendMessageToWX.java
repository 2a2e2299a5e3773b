/*
 * Stand-in for the old WeChat SDK's SendMessageToWX (not served): a share request.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

	public static class Req extends BaseReq {
		/** Share into a chat. */
		public static final int WXSceneSession = 0;
		/** Share into Moments. */
		public static final int WXSceneTimeline = 1;

		public int scene;
		public WXMediaMessage message;
	}
}
