/*
 * Adds no fields and relies wholly on FtResp for full and toJson.
 */
package ft.resp.user;

import ft.resp.FtResp;

public class UploadConfigSetResp extends FtResp
{

    public UploadConfigSetResp()
    {
        super();
    }
}
