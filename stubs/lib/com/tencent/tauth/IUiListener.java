/*
 * Stand-in for the QQ open SDK's IUiListener (not served; QQ sharing is a sign-in and share service).
 */
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onCancel();

	void onError(UiError error);
}
