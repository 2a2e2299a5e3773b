/*
 * Holds the same fields as the invitation registration request plus an iOS token. The getters and
 * setters only store and return values, and toSb appends the mobile number, sign and invitation
 * code after the parent's text.
 */
package ft.req.login;

import ft.req.FtReq;

// ios使用邀请码注册
public class IosInvitationRegisterReq extends FtReq {

	protected String machineNum = null;
	protected String mobileNum = null;
	protected String smsSign = null;
	/**
	 * Stays 0 unless setInvitationCode is called.
	 */
	protected int invitationCode = 0;
	protected String iosToken = null;

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public String getSmsSign() {
		return smsSign;
	}

	public void setSmsSign(String smsSign) {
		this.smsSign = smsSign;
	}

	public String getMachineNum() {

		return machineNum;
	}

	public void setMachineNum(String machineNum) {

		this.machineNum = machineNum;
	}

	public int getInvitationCode() {
		return invitationCode;
	}

	public void setInvitationCode(int c) {
		invitationCode = c;
	}

	public String getIosToken() {
		return iosToken;
	}

	public void setIosToken(String iosToken) {
		this.iosToken = iosToken;
	}

	/**
	 * Example: with mobile null, sign "s" and code 0, the appended text is
	 * ",mobile_num:null,sms_sign:s,invitation_code:0". machineNum and iosToken are not appended.
	 */
	public StringBuilder toSb() {
		return super.toSb().append(",mobile_num:").append(mobileNum).append(",sms_sign:").append(smsSign)
				.append(",invitation_code:").append(invitationCode);
	}
}
