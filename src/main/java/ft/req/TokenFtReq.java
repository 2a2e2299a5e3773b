/*
 * Adds a token id and sign to the base request, with final accessors that subclasses cannot
 * override.
 */
package ft.req;

public class TokenFtReq extends FtReq {
    public final String getSign() {
        return sign;
    }

    public final void setSign(String s) {
        sign = s;
    }

    public final long getTokenId() {
        return tokenId;
    }

    public final void setTokenId(long id) {
        tokenId = id;
    }

    public StringBuilder toSb() {
        // The output continues the base text, e.g. unittime:0,token_id:5,sign:null when sign was
        // never set, since appending a null String writes null.
        return super.toSb().append(",token_id:").append(tokenId).append(",sign:").append(sign);
    }

    protected long tokenId = 0L;
    protected String sign = null;
}
