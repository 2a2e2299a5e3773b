/*
 * Carries an SMS-code login: terminal machineNum, entered name and the SMS sign. Plain accessors
 * set and read the fields, and toSb appends part of them to FtReq's text.
 */
package ft.req.login;

import ft.req.FtReq;

public class SmsLoginReq extends FtReq
{
	/**
	 * <p>
	 * 用于识别请求的终端
	 */
	protected String	machineNum	= null;
	/**
	 * <p>
	 * 用户输入的用户名
	 */
	protected String	name		= null;

	/**
	 * <p>
	 * 短信验证签名
	 */
	protected String	smsSign		= null;

	/**
	 * 用于识别请求的终端
	 */
	public String getMachineNum()
	{
		return machineNum;
	}

	/**
	 * <p>
	 * 用户输入的用户名
	 */
	public String getName()
	{
		return name;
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

	public void setName(String name)
	{
		this.name = name;
	}

	public void setSmsSign(String smsSign)
	{
		this.smsSign = smsSign;
	}

	@Override
	public StringBuilder toSb()
	{
		// Adds name and the smsSign value after FtReq's text; machineNum is not appended.
		return super.toSb().append(",name:").append(name).append("sms_sign").append(smsSign);
	}
}
