/*
 * Carries an invitation-based registration: terminal machineNum, mobile number, SMS sign and an
 * invitation code. The code is an int that defaults to 0, while the other fields default to null.
 * The fields are set through plain accessors, and toSb adds them to FtReq's log text.
 */
package ft.req.login;

import ft.req.FtReq;

public class InvitationRegisterReq extends FtReq
{
	/**
	 * <p>
	 * 用于识别请求的终端
	 */
	protected String	machineNum		= null;
	/**
	 * <p>
	 * 用户输入的手机号
	 */
	protected String	mobileNum		= null;

	/**
	 * <p>
	 * 短信验证签名
	 */
	protected String	smsSign			= null;
	/**
	 * <p>
	 * 邀请码
	 */
	protected int		invitationCode	= 0;

	/**
	 * <p>
	 * 邀请码
	 */
	public int getInvitationCode()
	{
		return invitationCode;
	}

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

	/**
	 * <p>
	 * 邀请码
	 */
	public void setInvitationCode(int invitationCode)
	{
		this.invitationCode = invitationCode;
	}

	public void setMachineNum(String machineNum)
	{
		this.machineNum = machineNum;
	}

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
		// Appends mobileNum, smsSign and the numeric invitationCode after FtReq's text; machineNum
		// is left out.
		return super.toSb().append(",mobile_num:").append(mobileNum).append(",sms_sign:").append(smsSign)
				.append(",invitation_code:").append(invitationCode);
	}
}
