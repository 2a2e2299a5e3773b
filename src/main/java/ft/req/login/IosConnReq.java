/*
 * Token-bearing request that adds one iOS token string, which stays null until setIosToken is
 * called.
 */
package ft.req.login;

import ft.req.TokenFtReq;

// 连接ios的协议接口

public class IosConnReq extends TokenFtReq {
	protected String iosToken=null;
	public String getIosToken() {
		return iosToken;
	}
	public void setIosToken(String iosToken) {
		this.iosToken = iosToken;
	}
}
