/*
 * Base class for responses: it holds a status code and message, maps them to the JSON keys s and
 * m, and hands the body to the full and toJson hooks only when status equals RespStatus.SUCCESS.
 * The public toStruct and toJson are final, so subclasses add their payload by overriding the
 * protected hooks.
 */
package ft.resp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJson;
import wv.common.api.IToStruct;

public class FtResp implements IToJson, IToStruct {
    protected int status = RespStatus.SUCCESS;
    protected String msg = "ok";

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public final void toStruct(JSONObject obj) throws JSONException {
        // getInt throws JSONException when s is missing or not a number; m is optional and becomes
        // null when absent.
        this.status = obj.getInt("s");
        this.msg = obj.optString("m", null);
        // Status is stored before the check, so for {"s":402} the object keeps 402, full is
        // skipped and subclass fields keep their prior values.
        if (status == RespStatus.SUCCESS)
            full(obj);
    }

    protected void full(JSONObject obj) throws JSONException {
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("s", status);
        obj.put("m", msg);
        // Error responses carry only s and m.
        if (status == RespStatus.SUCCESS)
            toJson(obj);
        return obj;
    }

    protected void toJson(JSONObject obj) throws JSONException {
    }
}
