/*
 * Request carrying a uid, an image id and a MediaFile on top of the TokenFtReq fields.
 */
package ft.req.user;

import ft.req.TokenFtReq;

import wv.common.unit.MediaFile;

public class UpdatePhotoReq extends TokenFtReq {
    /**
     * Both ids start at -1000L and keep it until their setters are called.
     */
    protected long uid = -1000L;
    protected long imageId = -1000L;
    protected MediaFile image;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getImageId() {
        return imageId;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public MediaFile getImage() {
        return image;
    }

    public void setImage(MediaFile image) {
        this.image = image;
    }

    /**
     * Only uid is appended; imageId and the MediaFile stay out of the toSb text.
     */
    @Override
    public StringBuilder toSb() {
        return super.toSb().append(",uid:").append(uid);
    }
}
