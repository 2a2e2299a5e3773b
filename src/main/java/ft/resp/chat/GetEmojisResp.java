/*
 * Response whose success payload is a raw list of EmojiBean under key emoji, converted through
 * ToHelper.
 */
package ft.resp.chat;

import ft.bean.chat.EmojiBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class GetEmojisResp extends FtResp {
    protected List emojis;

    /**
     * optJSONArray yields null rather than throwing when emoji is absent, and that null goes
     * straight to ToHelper.toList.
     */
    @Override
    protected void full(JSONObject obj) throws JSONException {
        this.emojis = ToHelper.toList(EmojiBean.class, obj.optJSONArray("emoji"));
    }

    @Override
    protected void toJson(JSONObject obj) throws JSONException {
        obj.put("emoji", ToHelper.toArray(this.emojis));
    }

    public List getEmojis() {
        return emojis;
    }

    public void setEmojis(List emojis) {
        this.emojis = emojis;
    }
}
