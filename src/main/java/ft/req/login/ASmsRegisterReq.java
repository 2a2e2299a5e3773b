/*
 * Holds the machine number, mobile number and SMS signature for an SMS registration, each through
 * plain getters and setters; toSb appends the mobile number and the signature after the parent's
 * text.
 */
package ft.req.login;

import ft.req.FtReq;

// 使用短信注册
public class ASmsRegisterReq extends FtReq {
	
	protected String machineNum = null;
	protected String mobileNum = null;
	protected String smsSign = null;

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
	
	/**
	 * The key written here is mobileNum, not mobile_num as in the invitation request, and
	 * machineNum is not printed.
	 */
	public StringBuilder toSb() {
		return super.toSb()
			.append(",mobileNum:")
			.append(mobileNum)
			.append(",sms_sign:")
			.append(smsSign);
	}
}
