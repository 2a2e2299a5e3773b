package backend;

import java.io.ByteArrayInputStream;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in server's in-memory state: users, tokens, friends, groups, tribes, files, and each
 * user's sync log. Entities are JSON objects holding the keys the client reads; the views below
 * pick the keys of each bean (backend-api.md §2). Callers hold the lock on this object.
 */
final class State {
    static final long GROUP_BASE = 1_000_000_000L;

    static final String[] INFO = {"uid", "nickname", "create_utime", "first_utime", "is_use", "sex",
            "birthday_date", "head_photo", "mobile_num", "user_sign", "place"};
    static final String[] DETAIL_EXTRA = {"feel", "feel_utime", "follow_able", "enter_able",
            "topic_level", "append_able"};
    static final String[] AUTH = {"uid", "username", "user_status", "mobile", "mobile_num",
            "is_set_pw", "is_set_un", "is_use"};
    static final String[] DATA = {"uid", "last_version", "friend_limit", "best_limit", "good_limit",
            "add_day_limit", "strange_limit", "group_limit", "feel", "feel_utime", "follow_able",
            "search_able", "enter_able", "append_able", "topic_level"};
    static final String[] SIMPLE_DATA = {"uid", "feel", "feel_utime", "follow_able", "enter_able",
            "append_able", "topic_level"};
    static final String[] SIMPLE_INFO = {"uid", "nickname", "head_photo"};
    static final String[] TOPIC = {"topic_id", "uid", "tribe_id", "create_time", "last_time",
            "praise_num", "post_num", "floor_num", "topic_type", "topic_status", "title"};
    static final String[] TRIBE = {"tribe_id", "lord_uid", "lord_id", "start_utime", "has_lord",
            "tribe_status", "create_time", "tribe_background"};
    static final String[] GROUP = {"group_id", "owner_uid", "create_utime", "update_utime",
            "group_icon", "group_name"};

    private long nextId = 1, nextUid = 100001, nextGroup = 1, lastMs;
    TcpChannel tcp;

    final Map<Long, JSONObject> users = new HashMap<>();
    final Map<Long, JSONObject> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Long, JSONObject> icodes = new HashMap<>();
    final Map<String, JSONObject> invitationCodes = new LinkedHashMap<>();
    final Map<Long, JSONObject> userOrgs = new HashMap<>();
    /** "from/to" -> Friend (the direction from_uid -> to_uid). */
    final Map<String, JSONObject> friends = new LinkedHashMap<>();
    final Map<String, JSONObject> blacks = new LinkedHashMap<>();
    final Map<Long, JSONObject> groups = new LinkedHashMap<>();
    /** group id -> uid -> GroupMember. */
    final Map<Long, Map<Long, JSONObject>> members = new HashMap<>();
    /** "viewer/group" -> is_ignore */
    final Map<String, Integer> groupIgnore = new HashMap<>();
    /** "viewer/group" -> background_img */
    final Map<String, String> groupBackground = new HashMap<>();
    /** System accounts (Npc), sent to every client with its data: the customer service "contact us" opens. */
    final List<JSONObject> npcs = List.of(obj("uid", 10485760010L, "npc_type", 0,
            "create_utime", now(), "head_photo", 0L, "birthday_date", 0, "sex", 0, "feel", 0, "nickname", "客服"));
    final Map<Long, JSONObject> tribes = new HashMap<>();
    final Map<Long, JSONObject> topics = new LinkedHashMap<>();
    final Map<Long, JSONObject> posts = new LinkedHashMap<>();
    final Map<Long, JSONObject> praises = new LinkedHashMap<>();
    /** "tribe/topic" -> TTMap of a topic shown in a tribe. */
    final Map<String, JSONObject> ttmaps = new LinkedHashMap<>();
    final Map<Long, List<JSONObject>> emojis = new HashMap<>();
    final Map<Long, List<JSONObject>> photos = new HashMap<>();
    final List<JSONObject> opinions = new ArrayList<>();
    /** file id -> bytes; a video's cover is kept under the video's id in covers. */
    final Map<Long, byte[]> blobs = new HashMap<>();
    final Map<Long, byte[]> covers = new HashMap<>();
    /** Sync: per user, the version counter, the committed version, and the log. */
    final Map<Long, Long> versions = new HashMap<>();
    final Map<Long, Long> committed = new HashMap<>();
    final Map<Long, List<Entry>> logs = new HashMap<>();

    static final class Entry {
        final long version;
        final String key;
        final Object value;

        Entry(long version, String key, Object value) {
            this.version = version;
            this.key = key;
            this.value = value;
        }
    }

    long id() {
        return nextId++;
    }

    long newUid() {
        return nextUid++;
    }

    long newGroupId() {
        return GROUP_BASE + nextGroup++;
    }

    static boolean isGroup(long id) {
        return id / GROUP_BASE == 1;
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** Milliseconds for the tribe side, strictly increasing so offsets never skip an item. */
    long nowMs() {
        lastMs = Math.max(lastMs + 1, System.currentTimeMillis());
        return lastMs;
    }

    // ------------------------------------------------------------------ views

    static JSONObject pick(JSONObject src, String[]... keyLists) {
        JSONObject o = new JSONObject();
        try {
            for (String[] keys : keyLists)
                for (String k : keys)
                    if (src.has(k))
                        o.put(k, src.get(k));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    static JSONObject merge(JSONObject a, JSONObject b) {
        JSONObject o = new JSONObject();
        try {
            for (Iterator<String> it = a.keys(); it.hasNext(); ) {
                String k = it.next();
                o.put(k, a.get(k));
            }
            for (Iterator<String> it = b.keys(); it.hasNext(); ) {
                String k = it.next();
                o.put(k, b.get(k));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    static JSONObject put(JSONObject o, Object... kv) {
        try {
            for (int i = 0; i < kv.length; i += 2)
                if (kv[i + 1] != null)
                    o.put((String) kv[i], kv[i + 1]);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    static JSONObject obj(Object... kv) {
        return put(new JSONObject(), kv);
    }

    JSONObject user(long uid) throws StandInServer.Fail {
        JSONObject u = users.get(uid);
        if (u == null)
            throw new StandInServer.Fail(30201, "user does not exist");
        return u;
    }

    JSONObject info(long uid) {
        return hashMobile(pick(users.get(uid), INFO));
    }

    JSONObject detail(long uid) {
        return hashMobile(pick(users.get(uid), INFO, DETAIL_EXTRA));
    }

    /** A user's info carries mobile_num hashed, as the client compares it with its phonebook (Md5Coder.md5Str). */
    static JSONObject hashMobile(JSONObject info) {
        return put(info, "mobile_num", StandInServer.md5Hex(info.optString("mobile_num")));
    }

    JSONObject simpleInfo(long uid) {
        return pick(users.get(uid), SIMPLE_INFO);
    }

    JSONObject simpleData(long uid) {
        return pick(users.get(uid), SIMPLE_DATA);
    }

    JSONObject userData(long uid) {
        return put(pick(users.get(uid), DATA), "last_version", versions.get(uid));
    }

    JSONObject auth(long uid) {
        return pick(users.get(uid), AUTH);
    }

    JSONObject friend(long from, long to) {
        return friends.get(from + "/" + to);
    }

    /** FriendDetail: the relation from -> to, plus the reverse direction's level and grade. */
    JSONObject friendDetail(JSONObject f) {
        JSONObject back = friend(f.optLong("to_uid"), f.optLong("from_uid"));
        return put(merge(f, new JSONObject()),
                "level2", back == null ? 0 : back.optInt("level"),
                "grade2", back == null ? 0 : back.optInt("grade"));
    }

    JSONObject friend2(JSONObject f) {
        JSONObject d = friendDetail(f);
        return pick(d, new String[]{"friend_id", "from_uid", "to_uid", "level2", "grade2"});
    }

    /** Users that have a friend relation toward uid (their contact rows show uid). */
    List<Long> friendsOf(long uid) {
        List<Long> l = new ArrayList<>();
        for (JSONObject f : friends.values())
            if (f.optLong("to_uid") == uid && f.optInt("level") > 0)
                l.add(f.optLong("from_uid"));
        return l;
    }

    JSONObject groupDetail(long gid, long viewer) {
        JSONArray m = new JSONArray();
        for (JSONObject x : members.get(gid).values())
            m.put(x);
        Integer ign = groupIgnore.get(viewer + "/" + gid);
        return put(pick(groups.get(gid), GROUP), "is_ignore", ign == null ? 0 : ign, "member", m,
                "background_img", groupBackground.get(viewer + "/" + gid));
    }

    JSONObject tribe(long tid) {
        return pick(tribes.get(tid), TRIBE);
    }

    JSONObject tribeDetail(long tid) {
        JSONObject t = tribe(tid);
        long lord = t.optLong("lord_uid");
        return lord > 0 ? put(t, "lord", simpleInfo(lord)) : t;
    }

    /** TopicDetail: the topic's keys merged with its first-floor post. */
    JSONObject topicDetail(JSONObject topic) {
        return merge(posts.get(topic.optLong("first_post")), pick(topic, TOPIC));
    }

    // ------------------------------------------------------------------ files

    long storeFile(byte[] data) {
        long id = id();
        blobs.put(id, data);
        return id;
    }

    byte[] file(String kind, long id) {
        if (kind.equals("image") && covers.containsKey(id))
            return covers.get(id);
        return blobs.get(id);
    }

    /** Width and height of a stored image, 0 when it cannot be read. */
    int[] size(long id) {
        byte[] b = file("image", id);
        try {
            BufferedImage img = b == null ? null : ImageIO.read(new ByteArrayInputStream(b));
            if (img != null)
                return new int[]{img.getWidth(), img.getHeight()};
        } catch (Exception ignored) {
        }
        return new int[]{0, 0};
    }

    // ------------------------------------------------------------------ sync

    /**
     * Appends the given (key, value) entries to uid's sync log under one new version and pushes
     * "<version>:1" to uid's TCP connections. An array key (a_friend, chat...) takes one bean a
     * entry; ua/ui/ud hold an object.
     */
    void log(long uid, Object... kv) {
        if (!users.containsKey(uid))
            return;
        long v = versions.get(uid) + 1;
        versions.put(uid, v);
        List<Entry> l = logs.get(uid);
        for (int i = 0; i < kv.length; i += 2)
            l.add(new Entry(v, (String) kv[i], kv[i + 1]));
        if (tcp != null)
            tcp.push(uid, v + ":1");
    }
}
