package ft.resp.login;

import ft.resp.FtResp;

/**
 * 登录类  指定iOS客户端连接信息响应
 */
public class IosConnResp extends FtResp {
	
	
}
