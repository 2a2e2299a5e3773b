/*
 * Builds a signed request that sets the user's follow-able value, sending it as follow_able and
 * parsing the reply into UpdateFollowAbleResp. build also keeps the uid from the token bean for
 * the callback's update or rollback.
 */
package ft.core.task.user;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.UserUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.user.UpdateFollowAbleResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class UpdateFollowAbleTask extends JsonHttpTask {
    public static final String TYPE = UpdateFollowAbleTask.class.getSimpleName();
    /**
     * -10000 is both the initial value and the third argument passed to setParams with it.
     */
    protected int followAble = -10000;

    protected UpdateFollowAbleResp resp;
    protected long uid = 0L;

    public int getFollowAble() {
        return followAble;
    }

    public void setFollowAble(int value) {
        followAble = value;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getId() {
        // Every instance shares the type name as its id, while getFeature includes the value, for
        // example updateFollowAble:1 for a value of 1.
        return TYPE;
    }

    @Override
    protected void setResp(JSONObject resp) throws JSONException {
        ftResp = this.resp = new UpdateFollowAbleResp();
        this.resp.toStruct(resp);
    }

    @Override
    protected JSONHttpReq build(TokenPlusBean ftBean) {
        JSONHttpReq httpReq = new JSONHttpReq(UserUrl.updateFollowAble(), false);
        sign(httpReq, ftBean);
        httpReq.setParams("follow_able", followAble, -10000);
        // The callback reads this uid, which is 0 until build has run.
        uid = ftBean.getUid();
        return httpReq;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected String getFeature() {
        return String.format("updateFollowAble:%d", followAble);
    }
}
