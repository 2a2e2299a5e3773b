package ft.resp.opinion;

import ft.resp.FtResp;

/**
 * 建议反馈响应
 */
public class OpinionResp extends FtResp {

}
