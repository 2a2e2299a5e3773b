package ft.resp.chat;

import ft.resp.FtResp;

/**
 * Status and message only, with no payload keys read or written.
 */
public class LeaveGroupResp extends FtResp {
}
