/*
 * Adds no fields and overrides neither full nor toJson of FtResp.
 */
package ft.resp.user;

import ft.resp.FtResp;

public class SetUsernameResp extends FtResp
{
    public SetUsernameResp()
    {
        super();
    }
}
