/*
 * Carries an SMS registration request: terminal machineNum, the mobile number the user typed and
 * the SMS sign. Plain accessors set and read the fields, and toSb extends FtReq's text with some
 * of them.
 */
package ft.req.login;

import ft.req.FtReq;

/**
 * <p>
 * 短信注册请求
 * 
 */
public class SmsRegisterReq extends FtReq
{
	/**
	 * <p>
	 * 用于识别请求的终端
	 */
	protected String	machineNum	= null;
	/**
	 * <p>
	 * 用户输入的手机号
	 */
	protected String	mobileNum	= null;

	/**
	 * <p>
	 * 短信验证签名
	 */
	protected String	smsSign		= null;

	/**
	 * <p>
	 * 用于识别请求的终端
	 */
	public String getMachineNum()
	{
		return machineNum;
	}

	/**
	 * <p>
	 * 用户输入的手机号
	 */
	public String getMobileNum()
	{
		return mobileNum;
	}

	/**
	 * <p>
	 * 短信验证签名
	 */
	public String getSmsSign()
	{
		return smsSign;
	}

	public void setMachineNum(String machineNum)
	{
		this.machineNum = machineNum;
	}

	/**
	 * <p>
	 * 用户输入的手机号
	 */
	public void setMobileNum(String mobileNum)
	{
		this.mobileNum = mobileNum;
	}

	public void setSmsSign(String smsSign)
	{
		this.smsSign = smsSign;
	}

	@Override
	public StringBuilder toSb()
	{
		// Appends mobileNum and the smsSign value after FtReq's text; machineNum is omitted.
		return super.toSb().append(",mobileNum:").append(mobileNum).append("sms_sign").append(smsSign);
	}
}
