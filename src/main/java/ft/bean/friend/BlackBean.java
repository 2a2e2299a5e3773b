/*
 * Represents one block-list entry: the blocking user's id, the blocked user's id and the time it
 * was added. toJson writes the three fields under the keys uid, to_uid and create_utime. toStruct
 * reads them back from the same keys, and set copies another instance field by field.
 */
package ft.bean.friend;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;

/**
* ft_black - 
*/
public class BlackBean implements Serializable,IToJsonPlus,IToStruct
{
	private static final long serialVersionUID = 1L;

	//变量列表
	protected long	uid		=0;				//	黑名单用户 */
	protected long	toUid		=0;			//	被加入黑名单 */
	protected int	createUtime	=0;				//	加入时间 */
	

	@Override
	public JSONObject toJson(JSONObject json) throws JSONException 
	{
		json.put("uid", uid);
		json.put("to_uid", toUid);
		json.put("create_utime", createUtime);
		return json;
	}

	@Override
	public JSONObject toJson() throws JSONException 
	{
		return this.toJson(new JSONObject());
	}

	@Override
	public void toStruct(JSONObject json) throws JSONException 
	{	
		// All three keys are required. A missing or non-numeric one makes getLong or getInt throw
		// JSONException, and any field assigned before that has already been overwritten.
		this.uid		=json.getLong("uid");
		this.toUid	=json.getLong("to_uid");
		this.createUtime	=json.getInt("create_utime");
	}
	
	/**
	 * Copies all three fields from b, so b must be non-null.
	 */
	public void set(BlackBean b)
	{
		this.uid		=b.uid;
		this.toUid	=b.toUid;
		this.createUtime	=b.createUtime;
	}
	
	public long getUid() {
		return uid;
	}
	public void setUid(long uid) {
		this.uid = uid;
	}
	public long getToUid() {
		return toUid;
	}
	public void setToUid(long toUid) {
		this.toUid = toUid;
	}
	public int getCreateUtime() {
		return createUtime;
	}
	public void setCreateUtime(int createUtime) {
		this.createUtime = createUtime;
	}
	
	
}
