package ft.req.syn;

import ft.req.TokenFtReq;

// 用于同步的协议
public class GetDataReq extends TokenFtReq {

}
