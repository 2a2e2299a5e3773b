/*
 * Extends TopicBean with a content PostBean whose JSON keys sit in the same flat object as the
 * topic's keys.
 */
package ft.bean.other;

import ft.bean.tribe.PostBean;
import ft.bean.tribe.TopicBean;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailBean extends TopicBean {

	private static final long serialVersionUID = 1L;

	public static final Comparator DESC = new TopicCreateTimeComparator();

	protected PostBean content;

	public TopicDetailBean() {
		super();
	}

	public TopicDetailBean(TopicBean tb) {
		set(tb);
	}

	public PostBean getContent() {
		return content;
	}

	public void setContent(PostBean content) {
		this.content = content;
	}

	@Override
	public void toStruct(JSONObject jo) throws JSONException {
		super.toStruct(jo);
		content = new PostBean();
		content.toStruct(jo);
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject jo = super.toJson();
		// content must be set before toJson is called, since it is used directly here. Its keys
		// are written into the topic's own object.
		content.toJson(jo);
		return jo;
	}

}
