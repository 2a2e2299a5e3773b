/*
 * Extends a TopicBean with the post that holds its content, and merges the post's JSON keys into
 * the topic's own object instead of nesting them.
 */
package ft.resp.bean;

import ft.bean.tribe.PostBean;
import ft.bean.tribe.TopicBean;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailBean extends TopicBean
{
	private static final long serialVersionUID = 1;
	
	protected PostBean content;
	
	public TopicDetailBean()
	{
		
	}
	
	public TopicDetailBean(TopicBean topic)
	{
		set(topic);
	}

	public PostBean getContent()
	{
		return content;
	}
	
	public void setContent(PostBean content)
	{
		this.content = content;
	}
	
	/**
	 * content must be set first, since a null post throws NullPointerException here; its keys go
	 * into the same object after the topic's.
	 */
	public JSONObject toJson() throws JSONException
	{
		JSONObject json = super.toJson();
		
		content.toJson(json);
		
		return json;
	}

	/**
	 * Reads the topic fields and then fills a new PostBean from the same flat object.
	 */
	public void toStruct(JSONObject json) throws JSONException
	{
		super.toStruct(json);
		
		content = new PostBean();
		content.toStruct(json);
	}
}
