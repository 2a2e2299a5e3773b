/*
 * Builds a signed request that sets the account password and parses the reply into SetPwResp for
 * the callback. The password is passed through Aes128Coder.encodeBase64 with Constant.CLIENT_KEY
 * before it is sent.
 */
package ft.core.task.user;

import ft.bean.user.TokenPlusBean;
import ft.common.Constant;
import ft.common.HttpApiUrl.UserUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.user.SetPwResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.coder.Aes128Coder;
import wv.common.http.JSONHttpReq;

public class SetPasswordTask extends JsonHttpTask {
    public static final String TYPE = SetPasswordTask.class.getSimpleName();
    protected String password = null;

    protected SetPwResp resp;

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        password = value;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getId() {
        // The id is the type alone, so every SetPasswordTask shares one id whatever password it
        // carries.
        return TYPE;
    }

    @Override
    protected void setResp(JSONObject json) throws JSONException {
        ftResp = resp = new SetPwResp();
        resp.toStruct(json);
    }

    @Override
    protected JSONHttpReq build(TokenPlusBean ftBean) {
        JSONHttpReq httpReq = new JSONHttpReq(UserUrl.setPassword(), false);
        sign(httpReq, ftBean);
        // The parameter carries the value returned by Aes128Coder.encodeBase64 for the password
        // and Constant.CLIENT_KEY, not the plain text.
        httpReq.setParams("password", Aes128Coder.encodeBase64(password, Constant.CLIENT_KEY));
        return httpReq;
    }

    @Override
    protected String getFeature() {
        return String.format("setPassword:%s", password);
    }
}
