/*
 * Request carrying a raw list of uids on top of the TokenFtReq fields, and adding that list to the
 * toSb text.
 */
package ft.req.user;

import ft.req.TokenFtReq;

import java.util.List;

public class GetInfoBatchReq extends TokenFtReq {
    protected List uids;

    public List getUids() {
        return uids;
    }

    public void setUids(List uids) {
        this.uids = uids;
    }

    /**
     * The list is appended through its toString, so a null list prints as null.
     */
    @Override
    public StringBuilder toSb() {
        return super.toSb().append(",uids:").append(uids);
    }
}
