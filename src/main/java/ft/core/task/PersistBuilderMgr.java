/*
 * Registry of task builders keyed by task type string, used to serialize tasks to JSON and rebuild
 * them. build and toJson return null when no builder is registered for the type. Adding a builder
 * under an existing type replaces the earlier builder.
 */
package ft.core.task;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IDestory;

public class PersistBuilderMgr implements IDestory{
	private Map map = new HashMap<>();
	
	@Override
	public void destory() {
		map.clear();
	}
	
	public void addBuilder(String type,JsonHttpTask$ITaskBuilder builder){
		map.put(type, builder);
	}
	
	public void removeBuilder(String type){
		map.remove(type);
	}
	
	public boolean containTaskType(String type){
		return map.containsKey(type);
	}
	
	public JsonHttpTask build(String type,JSONObject json) throws JSONException{
		JsonHttpTask$ITaskBuilder builder = (JsonHttpTask$ITaskBuilder) map.get(type);
		return builder==null ? null : builder.build(json);
	}
	
	public JSONObject toJson(JsonHttpTask task) throws JSONException{
		JsonHttpTask$ITaskBuilder builder = (JsonHttpTask$ITaskBuilder) map.get(task.getType());
		return builder==null ? null : builder.toJson(task);
	}
}
