/*
 * Response carrying one int msg_type on success.
 */
package ft.resp.chat;

import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveMemberResp extends FtResp {
    /**
     * Codes 1 to 3 name the kind of change; msgType starts at 0 and is read from JSON without
     * being checked against them.
     */
    public static final int REMOVE_MEMBER = 1;
    public static final int CANCEL_GROUP = 2;
    public static final int LEAVE_GROUP = 3;
    protected int msgType = 0;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * msg_type is required; getInt throws JSONException if it is missing.
     */
    @Override
    public void full(JSONObject obj) throws JSONException {
        this.msgType = obj.getInt("msg_type");
    }

    @Override
    public void toJson(JSONObject obj) throws JSONException {
        obj.put("msg_type", this.msgType);
    }
}
