/*
 * Request pairing one uid with an int isIgnore value; neither is range-checked and both default to
 * 0.
 */
package ft.req.friend;

import ft.req.TokenFtReq;

public class IgnoreUserReq extends TokenFtReq {	
	public long getUid() {
		return uid;
	}
	public void setUid(long id) {
		uid = id;
	}
	public int getIsIgnore() {
		return isIgnore;
	}
	public void setIsIgnore(int ignore) {
		isIgnore = ignore;
	}
	public StringBuilder toSb() {
		// For example, uid 7 and isIgnore 1 append ,uid:7,is_ignore:1 after the token fields.
		return super.toSb().append(",uid:").append(uid).append(",is_ignore:").append(isIgnore);
	}
	protected long uid = 0L;
	protected int isIgnore = 0;

}
