/*
 * Holds one integer that full reads from the "result" key of the response data and toJson writes
 * back under that key; two public int constants are declared alongside it.
 */
package ft.resp.tribe;

import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteTopicResp extends FtResp {
	public static final int DELETE_TOPIC = 1;
	public static final int DELETE_TTMAP = 2;
	protected int deleteResult;
	
	@Override
	protected void full(JSONObject data) throws JSONException {
		// getInt throws JSONException if "result" is missing or not numeric, so full fails rather
		// than leaving deleteResult at 0.
		deleteResult = data.getInt("result");
	}

	@Override
	protected void toJson(JSONObject data) throws JSONException {
		data.put("result", deleteResult);
	}

	public int getDeleteResult() {
		return deleteResult;
	}

	public void setDeleteResult(int create) {
		this.deleteResult = create;
	}
}
