/*
 * Builds a signed HTTP request that searches for a user by name, and holds the parsed reply plus
 * the entities the callback stores. build turns the name into the request and setResp parses the
 * JSON reply into resp. The callback later reads resp and fills contact and user.
 */
package ft.core.task.user;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.UserUrl;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.base.UserDetailEntity;
import ft.core.task.JsonHttpTask;
import ft.resp.user.SearchUserResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

public class SearchUserTask extends JsonHttpTask {
    public static final String TYPE = SearchUserTask.class.getSimpleName();
    protected String name = null;

    protected SearchUserResp resp;

    protected ContactEntity contact;
    protected UserDetailEntity user;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getId() {
        // The id joins the type with the name, so searches for different names get different ids.
        // With a null name, string concatenation yields the type followed by "null".
        return TYPE + name;
    }

    @Override
    protected void setResp(JSONObject resp) throws JSONException {
        // ftResp and resp point at the same object, so the base class and the callback see one
        // parsed reply.
        ftResp = this.resp = new SearchUserResp();
        this.resp.toStruct(resp);
    }

    public ContactEntity getContact() {
        return this.contact;
    }

    public UserDetailEntity getUser() {
        return this.user;
    }

    @Override
    protected JSONHttpReq build(TokenPlusBean ftBean) {
        JSONHttpReq httpReq = new JSONHttpReq(UserUrl.searchUser(), false);
        sign(httpReq, ftBean);
        httpReq.setParams("name", name);
        return httpReq;
    }

    @Override
    protected String getFeature() {
        return "searchUser:" + name;
    }
}
