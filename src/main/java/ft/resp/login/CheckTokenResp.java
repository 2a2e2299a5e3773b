package ft.resp.login;

import ft.resp.FtResp;

/**
 * 登录类 检查token
 */
public class CheckTokenResp extends FtResp {
	
}
