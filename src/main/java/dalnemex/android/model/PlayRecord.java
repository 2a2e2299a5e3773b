/*
 * One recorded note, with its key, type, a time and a disTime. Static helpers turn a list of
 * records into a JSON array string and back, using those four keys. ChatMusicDialog's send action
 * serialises the edit view's note list with toJsonString.
 */
package dalnemex.android.model;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayRecord {

    private long time;
    private long disTime;
    private int type;
    private int key;

    public PlayRecord() {
    }

    /**
     * The argument order is disTime, type, key, time, not the order of the fields.
     */
    public PlayRecord(long disTime, int type, int key, long time) {
        this.disTime = disTime;
        this.type = type;
        this.key = key;
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDisTime() {
        return disTime;
    }

    public void setDisTime(long disTime) {
        this.disTime = disTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }


    public static String toJsonString(LinkedList list) throws JSONException {

        // A null list throws NullPointerException and an empty list gives "[]", unlike
        // MusicUserInfo.toJsonString.
        JSONArray jsonArray = new JSONArray();
        for (Object obj : list) {
            // Each element must be a PlayRecord; key 60, type 1, disTime 0 and time 250 become one
            // object holding those four values.
            PlayRecord info = (PlayRecord) obj;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("key", info.getKey());
            jsonObject.put("type", info.getType());
            jsonObject.put("disTime", info.getDisTime());
            jsonObject.put("time", info.getTime());
            jsonArray.put(jsonObject);

        }
        return jsonArray.toString();
    }



    public static LinkedList parseList(String jsonStr) throws JSONException {

        LinkedList<PlayRecord> list = new LinkedList<PlayRecord>();

        // Null or empty input yields an empty list; "[]" from toJsonString also yields one.
        if (jsonStr == null || jsonStr.isEmpty()) {
            return list;
        }
        JSONArray jsonArray = new JSONArray(jsonStr);

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);


            // Each element needs all four keys; a missing or non-numeric value throws
            // JSONException.
            int key = jsonObject.getInt("key");
            int type = jsonObject.getInt("type");

            long time = jsonObject.getLong("time");
            long disTime = jsonObject.getLong("disTime");

            PlayRecord record = new PlayRecord();

            record.setKey(key);
            record.setType(type);
            record.setTime(time);
            record.setDisTime(disTime);

            list.add(record);

        }


        return list;
    }
}
