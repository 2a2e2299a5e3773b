package ft.req.invitation;

import ft.req.TokenFtReq;

// 查询我的邀请码
public class GetInvitationCodesReq extends TokenFtReq {

}
