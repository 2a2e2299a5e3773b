package ft.resp.tribe;

import ft.resp.FtResp;

/**
 * Declares no payload fields of its own beyond FtResp.
 */
public class GetUpLordResp extends FtResp {
}
