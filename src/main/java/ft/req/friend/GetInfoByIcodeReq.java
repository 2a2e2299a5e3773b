/*
 * Request keyed by an icode id plus its own icode sign, which is separate from the inherited token
 * sign.
 */
package ft.req.friend;

import ft.req.TokenFtReq;

public class GetInfoByIcodeReq extends TokenFtReq {	
	public long getIcodeId() {
		return icodeId;
	}
	public void setIcodeId(long id) {
		icodeId = id;
	}
	public String getIcodeSign() {
		return icodeSign;
	}
	public void setIcodeSign(String sign) {
		icodeSign = sign;
	}
	public StringBuilder toSb() {
		// Both icode values are printed, and an unset icode sign shows as null.
		return super.toSb().append(",icode_id:").append(icodeId).append(",icode_sign:").append(icodeSign);
	}
	
	protected long icodeId;
	protected String icodeSign;

}
