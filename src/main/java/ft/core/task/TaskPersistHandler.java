/*
 * Stores queued tasks in the t_persist table for PersistQueue, using PersistBuilderMgr to turn
 * each task into JSON and back. Rows are keyed by name, the PersistObj key, and also hold a
 * life_time count, creation time, task type and JSON value. select rebuilds the tasks oldest
 * first. Rows with invalid JSON, or with a type that has no builder, are skipped so the remaining
 * tasks still load.
 */
package ft.core.task;

import android.database.Cursor;

import ft.common.ALog;
import ft.common.db.DBInstance;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.list.PersistQueue$IPersistHandler;
import wv.common.list.PersistQueue$PersistObj;

/**
 * 任务本地持久化
 *
 */
public class TaskPersistHandler implements PersistQueue$IPersistHandler{
	private final static String INSERT = "INSERT INTO t_persist (name,life_time,create_time,type,value) VALUES (?,?,?,?,?)";
	private final static String DELETE = "DELETE FROM t_persist WHERE name = ?";
	private final static String UPDATE = "UPDATE t_persist SET life_time = ?,value = ? WHERE name = ?";
	private final static String UPDATE_LIFE = "UPDATE t_persist SET life_time = ? WHERE name = ?";
	private final static String SELECT = "SELECT name,life_time,value,type FROM t_persist ORDER BY create_time ASC";
	
	private DBInstance db;
	private PersistBuilderMgr taskFactory;
	
	public TaskPersistHandler(DBInstance db,PersistBuilderMgr taskFactory){
		this.db = db;
		this.taskFactory = taskFactory;
	}

	@Override
	public void destory() {
		this.db = null;
	}

	@Override
	public void insert(PersistQueue$PersistObj po) {
		try {
			// A task whose type has no builder yields null JSON and is not stored; a JSONException
			// is ignored the same way.
			JSONObject json = taskFactory.toJson((JsonHttpTask)po.value);
			if(json!=null){
				// create_time is the insert moment in milliseconds; SELECT orders rows by it, so
				// reloaded tasks keep their original order.
				db.exeSql(INSERT, po.key,po.lifeTime,System.currentTimeMillis(),((JsonHttpTask)po.value).getType(),json.toString());
			}
		} catch (JSONException e) {
		}
	}

	@Override
	public void delete(PersistQueue$PersistObj po) {
		db.exeSql(DELETE, po.key);
	}

	@Override
	public void update(PersistQueue$PersistObj po) {
		try {
			JSONObject json = taskFactory.toJson((JsonHttpTask)po.value);
			if(json!=null){
				// Rewrites life_time and value for the row; a null JSON or a JSONException leaves
				// the stored row unchanged.
				db.exeSql(UPDATE, po.lifeTime,json.toString(),po.key);
			}
		} catch (JSONException e) {
		}
	}

	@Override
	public void updateLifeTime(PersistQueue$PersistObj po) {
		// Changes only life_time and keeps the stored JSON, so no serialization is needed.
		db.exeSql(UPDATE_LIFE, po.lifeTime,po.key);
	}

	@Override
	public void clear() {
	}

	@Override
	public List select() {
		Cursor csr = db.exeQuery(SELECT);
		List list = new LinkedList<>();
		while(csr.moveToNext()){
			String key = csr.getString(csr.getColumnIndex("name"));
			String type = csr.getString(csr.getColumnIndex("type"));
			String value = csr.getString(csr.getColumnIndex("value"));
			// The stored life_time becomes the third PersistObj argument, which insert and update
			// write back from lifeTime.
			int chance = csr.getInt(csr.getColumnIndex("life_time"));
			try {
				JSONObject json = new JSONObject(value);
				// Returns null for an unregistered type, and that row is then left out of the
				// list.
				JsonHttpTask task = taskFactory.build(type, json);
				if(task!=null){
					list.add(new PersistQueue$PersistObj(key, task, chance));
				}
			} catch (JSONException e) {
				ALog.log("TaskPersistHandler", e.toString(), e);
			}
		}
		csr.close();
		return list;
	}
	
}
