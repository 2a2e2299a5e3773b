/*
 * Holds the name, password, machine number and iOS token for a password login; toSb appends the
 * name and a masked password to the parent's text.
 */
package ft.req.login;

import ft.req.FtReq;

// 密码登录
public class IosPwLoginReq extends FtReq {
	
	protected String machineNum = null;
	protected String password = null;
	protected String name = null;
	protected String iosToken=null;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
	 * A null password appends "null" and any other value appends "***", so an empty string also
	 * shows as "***"; machineNum and iosToken are left out.
	 */
	public StringBuilder toSb() {
		// 密码不写入文本，只标明是否有值
		return super.toSb()
			.append(",name:")
			.append(name)
			.append(",password:")
			.append(password == null ? null : "***");
	}
}
