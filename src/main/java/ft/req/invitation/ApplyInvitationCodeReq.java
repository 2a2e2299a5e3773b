package ft.req.invitation;

import ft.req.TokenFtReq;

// 申请邀请码的请求

public class ApplyInvitationCodeReq extends TokenFtReq {

}
