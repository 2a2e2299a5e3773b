/*
 * Carries what an invitation-code registration needs: machine number, mobile number, SMS signature
 * and an int invitation code. Each value is stored and read back through plain setters and
 * getters, and toSb adds them to the parent's text.
 */
package ft.req.login;

import ft.req.FtReq;

// 使用邀请码注册
public class AInvitationRegisterReq extends FtReq {
	
	protected String machineNum = null;
	protected String mobileNum = null;
	protected String smsSign = null;
	/**
	 * Stays 0 until setInvitationCode is called, and toSb then prints it as 0.
	 */
	protected int    invitationCode = 0;
	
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
	
	public int getInvitationCode(){
		return invitationCode;
	}
	
	public void setInvitationCode(int c){
		invitationCode = c;
	}
	

	/**
	 * machineNum is not written, and a null mobile number or sign prints as "null".
	 */
	public StringBuilder toSb() {
		return super.toSb()
			.append(",mobile_num:")
			.append(mobileNum)
			.append(",sms_sign:")
			.append(smsSign)
			.append(",invitation_code:")
			.append(invitationCode);
	}
}
