/*
 * Request carrying one int followAble, which starts at the Java default of 0, and appending it to
 * the toSb text as follow_able.
 */
package ft.req.user;

import ft.req.TokenFtReq;

public class UpdateFollowAbleReq extends TokenFtReq {
    protected int followAble;

    public int getFollowAble() {
        return followAble;
    }

    public void setFollowAble(int followAble) {
        this.followAble = followAble;
    }

    @Override
    public StringBuilder toSb() {
        return super.toSb().append(",follow_able:").append(followAble);
    }
}
