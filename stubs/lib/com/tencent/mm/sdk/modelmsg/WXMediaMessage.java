/*
 * Stand-in for the old WeChat SDK's WXMediaMessage (not served): the message a share would carry.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	public interface IMediaObject {
	}

	public String description;
	public IMediaObject mediaObject;
}
