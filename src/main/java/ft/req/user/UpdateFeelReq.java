/*
 * Request carrying one int feel, starting at 0, added to the parent's toSb text as feel.
 */
package ft.req.user;

import ft.req.TokenFtReq;

public class UpdateFeelReq extends TokenFtReq {
    protected int feel = 0;

    public int getFeel() {
        return feel;
    }

    public void setFeel(int feel) {
        this.feel = feel;
    }

    @Override
    public StringBuilder toSb() {
        return super.toSb().append(",feel:").append(feel);
    }
}
