/*
 * Carries a name-and-password login together with the terminal's machineNum. Plain accessors set
 * and read the fields, and toSb builds the request's text form on top of FtReq's.
 */
package ft.req.login;

import ft.req.FtReq;

/**
 * 账号密码登录
 * 
 */
public class PwLoginReq extends FtReq
{
	/**
	 * <p>
	 * 用于识别请求的终端
	 */
	protected String	machineNum	= null;
	/**
	 * <p>
	 * 登录密码
	 */
	protected String	password	= null;

	/**
	 * <p>
	 * 用户输入的用户名
	 */
	protected String	name		= null;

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
	 * 用户输入的用户名
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * 登录密码
	 */
	public String getPassword()
	{
		return password;
	}

	public void setMachineNum(String machineNum)
	{
		this.machineNum = machineNum;
	}

	/**
	 * <p>
	 * 用户输入的用户名
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	/**
	 * The password field is never read here. Only name and a fixed "***" follow FtReq's text, so
	 * the password value and machineNum stay out of the output.
	 */
	@Override
	public StringBuilder toSb()
	{
		// 密码不输出明文
		return super.toSb().append(",name:").append(name).append("password").append("***");
	}
}
