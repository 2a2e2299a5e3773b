package ft.resp.friend;

import ft.resp.FtResp;

/**
 * Carries no payload fields. Parsing and serialization are inherited from FtResp.
 */
public class IgnoreUserResp extends FtResp {

}
