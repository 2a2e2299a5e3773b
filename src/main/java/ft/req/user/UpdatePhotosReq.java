/*
 * Request carrying a raw map of images and a raw list of uids, with only the list shown in toSb.
 */
package ft.req.user;

import ft.req.TokenFtReq;

import java.util.List;
import java.util.Map;

public class UpdatePhotosReq extends TokenFtReq {
    protected Map images;
    protected List uids = null;

    public List getUids() {
        return uids;
    }

    public void setUids(List uids) {
        this.uids = uids;
    }

    public Map getImages() {
        return images;
    }

    public void setImages(Map images) {
        this.images = images;
    }

    /**
     * The whole uids list is written under the singular label uid.
     */
    @Override
    public StringBuilder toSb() {
        return super.toSb().append(",uid:").append(uids);
    }
}
