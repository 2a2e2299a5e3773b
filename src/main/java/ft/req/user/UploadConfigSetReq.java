/*
 * Request carrying one configContent string; its toSb is the one inherited from TokenFtReq.
 */
package ft.req.user;

import ft.req.TokenFtReq;

public class UploadConfigSetReq extends TokenFtReq {
	protected String configContent;

	public String getConfigContent() {
		return configContent;
	}

	public void setConfigContent(String configContent) {
		this.configContent = configContent;
	}
}
