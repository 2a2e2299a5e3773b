package ft.resp.login;

import ft.resp.FtResp;

/**
 * 登录类  指定iOS客户端断开连接响应
 */
public class IosDisconnResp extends FtResp {
	
	
}
