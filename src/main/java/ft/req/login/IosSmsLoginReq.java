/*
 * Carries the name, SMS signature, machine number and iOS token for a verification-code login,
 * with plain getters and setters; toSb adds the name and the signature after the parent's text.
 */
package ft.req.login;

import ft.req.FtReq;

// 使用验证码登录
public class IosSmsLoginReq extends FtReq {
	
	protected String machineNum = null;
	protected String name = null;
	protected String smsSign = null;
	protected String iosToken=null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
	 * machineNum and iosToken are not written; a null name prints as "name:null".
	 */
	public StringBuilder toSb() {
		return super.toSb()
			.append(",name:")
			.append(name)
			.append(",sms_sign:")
			.append(smsSign);
	}
}
