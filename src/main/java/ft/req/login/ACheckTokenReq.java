package ft.req.login;

import ft.req.TokenFtReq;

// 验证token是否有效

public class ACheckTokenReq extends TokenFtReq {
}
