package ft.req.login;

import ft.req.TokenFtReq;

// 断开ios的协议接口
public class IosDisconnReq extends TokenFtReq {
	
}
