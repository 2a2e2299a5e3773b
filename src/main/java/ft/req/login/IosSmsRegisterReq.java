/*
 * Holds the three fields of the plain SMS registration request plus an iOS token, all null until
 * set; toSb adds the mobile number and the signature after the parent's text.
 */
package ft.req.login;

import ft.req.FtReq;

// ios使用短信注册
public class IosSmsRegisterReq extends FtReq {
	
	protected String machineNum = null;
	protected String mobileNum = null;
	protected String smsSign = null;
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

	public String getMachineNum(){

		return machineNum;
	}
	
	public void setMachineNum(String machineNum){
		
		this.machineNum = machineNum;
	}

	public String getIosToken() {
		return iosToken;
	}

	public void setIosToken(String iosToken) {
		this.iosToken = iosToken;
	}

	/**
	 * Uses the key mobileNum rather than mobile_num, as ASmsRegisterReq does; machineNum and
	 * iosToken are left out, and nulls print as "null".
	 */
	public StringBuilder toSb() {
		return super.toSb()
			.append(",mobileNum:")
			.append(mobileNum)
			.append(",sms_sign:")
			.append(smsSign);
	}
}
