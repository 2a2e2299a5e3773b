/*
 * Builds a request to change account settings, sending four integer options as signed parameters;
 * each option starts at -10000. build also records the caller's uid from the token bean, so the
 * callback knows whose user-detail row to update. setResp parses the reply into UpdateConfigResp.
 * Fields are set through the setters or by the persist builder.
 */
package ft.core.task.user;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.UserUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.user.UpdateConfigResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class UpdateConfigTask extends JsonHttpTask {
    public static final String TYPE = UpdateConfigTask.class.getSimpleName();

    /**
     * -10000 is the initial value of every setting and is also passed to setParams alongside each
     * value.
     */
    protected int searchAble = -10000;
    protected int enterAble = -10000;
    protected int topicLevel = -10000;
    protected int appendAble = -10000;
    protected UpdateConfigResp resp;
    /**
     * Stays 0 until build copies it from the token bean.
     */
    protected long uid;

    public int getSearchAble() {
        return this.searchAble;
    }

    public void setSearchAble(int searchAble) {
        this.searchAble = searchAble;
    }

    public int getEnterAble() {
        return this.enterAble;
    }

    public void setEnterAble(int enterAble) {
        this.enterAble = enterAble;
    }

    public int getTopicLevel() {
        return this.topicLevel;
    }

    public void setTopicLevel(int topicLevel) {
        this.topicLevel = topicLevel;
    }

    public int getAppendAble() {
        return this.appendAble;
    }

    public void setAppendAble(int appendAble) {
        this.appendAble = appendAble;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getId() {
        // The id is the type alone, so all instances share it regardless of their settings.
        return TYPE;
    }

    @Override
    protected void setResp(JSONObject resp) throws JSONException {
        ftResp = this.resp = new UpdateConfigResp();
        this.resp.toStruct(resp);
    }

    @Override
    protected JSONHttpReq build(TokenPlusBean ftBean) {
        JSONHttpReq httpReq = new JSONHttpReq(UserUrl.updateConfig(), false);
        this.uid = ftBean.getUid();
        sign(httpReq, ftBean);
        // Each call passes -10000 as the third argument, matching the fields' initial value.
        httpReq.setParams("append_able", appendAble, -10000);
        httpReq.setParams("enter_able", enterAble, -10000);
        httpReq.setParams("search_able", searchAble, -10000);
        httpReq.setParams("topic_level", topicLevel, -10000);
        return httpReq;
    }

    @Override
    protected String getFeature() {
        return "updateConfig";
    }
}
