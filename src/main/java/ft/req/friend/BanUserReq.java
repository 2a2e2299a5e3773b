/*
 * Request naming one target uid, which defaults to 0 and is printed as uid.
 */
package ft.req.friend;

import ft.req.TokenFtReq;

public class BanUserReq extends TokenFtReq {	
	public long getUid() {
		return uid;
	}
	public void setUid(long id) {
		uid = id;
	}
	public StringBuilder toSb() {
		return super.toSb().append(",uid:").append(uid);
	}
	
	protected long uid = 0L;

}
