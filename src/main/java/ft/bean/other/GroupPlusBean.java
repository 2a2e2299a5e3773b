/*
 * Adds an is_ignore flag to GroupBean, written to JSON after the parent's keys.
 */
package ft.bean.other;

import ft.bean.friend.GroupBean;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupPlusBean extends GroupBean {

	private static final long serialVersionUID = 1L;
	protected int isIgnore = 0;

	public GroupPlusBean() {
		super();
	}

	public GroupPlusBean(GroupBean gb) {
		set(gb);
	}

	@Override
	public void toStruct(JSONObject jo) throws JSONException {
		super.toStruct(jo);
		// optInt with a default of 0 lets input that lacks is_ignore still parse, and treats the
		// flag as 0.
		isIgnore = jo.optInt("is_ignore", 0);
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject jo = super.toJson();
		jo.put("is_ignore", isIgnore);
		return jo;
	}

	public int getIsIgnore() {
		return isIgnore;
	}

	public void setIsIgnore(int isIgnore) {
		this.isIgnore = isIgnore;
	}
}
