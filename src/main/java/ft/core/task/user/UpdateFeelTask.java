/*
 * Builds a signed request that sets the user's feel value and parses the reply into
 * UpdateFeelResp. build also stores the uid from the token bean, which the callback needs to
 * update or roll back the user-detail row.
 */
package ft.core.task.user;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.UserUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.user.UpdateFeelResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class UpdateFeelTask extends JsonHttpTask {
    public static final String TYPE = UpdateFeelTask.class.getSimpleName();
    /**
     * -10000 is the initial value and also the third argument given to setParams.
     */
    protected int feel = -10000;

    protected UpdateFeelResp resp;
    protected long uid = 0L;

    public int getFeel() {
        return feel;
    }

    public void setFeel(int value) {
        feel = value;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getId() {
        // The feel value is part of the id, so a feel of 3 gives the type name followed by 3.
        return TYPE + feel;
    }

    @Override
    protected void setResp(JSONObject resp) throws JSONException {
        ftResp = this.resp = new UpdateFeelResp();
        this.resp.toStruct(resp);
    }

    @Override
    protected JSONHttpReq build(TokenPlusBean ftBean) {
        JSONHttpReq httpReq = new JSONHttpReq(UserUrl.updateFeel(), false);
        sign(httpReq, ftBean);
        httpReq.setParams("feel", feel, -10000);
        // uid is recorded after signing and stays 0 until build runs.
        uid = ftBean.getUid();
        return httpReq;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected String getFeature() {
        return String.format("updateFeel:%d", feel);
    }
}
