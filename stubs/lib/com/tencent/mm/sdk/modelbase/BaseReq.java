/*
 * Stand-in for the old WeChat SDK's BaseReq (not served; WeChat sharing is a share service).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	public String transaction;
}
