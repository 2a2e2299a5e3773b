package ft.resp.syn;

import ft.resp.FtResp;

/**
 * Reply to commitVersion: status only; 501 tells the client to fetch everything again.
 */
public class CommitVersionResp extends FtResp
{
}
