/*
 * Request holding a new password plus an icode id and sign, on top of the TokenFtReq fields.
 */
package ft.req.user;

import ft.req.TokenFtReq;

public class ResetPwReq extends TokenFtReq {
    protected String password = null;
    protected long icodeId = 0;
    protected String icodeSign = null;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getIcodeId() {
        return icodeId;
    }

    public void setIcodeId(long icodeId) {
        this.icodeId = icodeId;
    }

    public String getIcodeSign() {
        return icodeSign;
    }

    public void setIcodeSign(String icodeSign) {
        this.icodeSign = icodeSign;
    }

    /**
     * Only icode_id and icode_sign are added to the parent's text; the password is not appended.
     */
    @Override
    public StringBuilder toSb() {
        return super.toSb().append(",icode_id:").append(icodeId).append(",icode_sign:").append(icodeSign);
    }
}
