/*
 * Builds a signed request that sets the account username from the task's username field. It parses
 * the reply into SetUsernameResp, which the callback checks before saving the name locally.
 */
package ft.core.task.user;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.UserUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.user.SetUsernameResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class SetUsernameTask extends JsonHttpTask {
    public static final String TYPE = SetUsernameTask.class.getSimpleName();
    protected String username = null;

    protected SetUsernameResp resp;

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        username = value;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getId() {
        // Every SetUsernameTask returns the same id, unlike SearchUserTask, whose id includes its
        // parameter.
        return TYPE;
    }

    @Override
    protected void setResp(JSONObject json) throws JSONException {
        ftResp = resp = new SetUsernameResp();
        resp.toStruct(json);
    }

    /**
     * Exposes the parsed reply, which stays null until setResp has run.
     */
    public SetUsernameResp getResp() {
        return resp;
    }

    @Override
    protected JSONHttpReq build(TokenPlusBean ftBean) {
        JSONHttpReq httpReq = new JSONHttpReq(UserUrl.setUsername(), false);
        sign(httpReq, ftBean);
        httpReq.setParams("username", username);
        return httpReq;
    }

    @Override
    protected String getFeature() {
        return String.format("setUsername:%s", username);
    }
}
