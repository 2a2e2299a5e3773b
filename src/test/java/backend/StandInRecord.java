package backend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Test-side view of what the stand-in server (stubs/server) holds, so a test of a screen can read
 * what the app sent: copies taken under the state's lock.
 */
public final class StandInRecord {
    private StandInRecord() {
    }

    /** A user's stored record (profile, settings), or null. */
    public static JSONObject user(StandInServer s, long uid) {
        synchronized (s.state) {
            JSONObject u = s.state.users.get(uid);
            return u == null ? null : copy(u);
        }
    }

    /** The feedback, appeals and reports received, oldest first. */
    public static List<JSONObject> opinions(StandInServer s) {
        synchronized (s.state) {
            return copy(s.state.opinions);
        }
    }

    /** The topics received, oldest first. */
    public static List<JSONObject> topics(StandInServer s) {
        synchronized (s.state) {
            return copy(s.state.topics.values());
        }
    }

    /** The posts (floors and replies) received, oldest first. */
    public static List<JSONObject> posts(StandInServer s) {
        synchronized (s.state) {
            return copy(s.state.posts.values());
        }
    }

    /** The praises received, oldest first. */
    public static List<JSONObject> praises(StandInServer s) {
        synchronized (s.state) {
            return copy(s.state.praises.values());
        }
    }

    /** A tribe's record (a user's tribe has the user's id), or null. */
    public static JSONObject tribe(StandInServer s, long tribeId) {
        synchronized (s.state) {
            JSONObject t = s.state.tribes.get(tribeId);
            return t == null ? null : copy(t);
        }
    }

    /** The friendship from one user to another (level, ps_name, is_follow...), or null. */
    public static JSONObject friend(StandInServer s, long from, long to) {
        synchronized (s.state) {
            JSONObject f = s.state.friend(from, to);
            return f == null ? null : copy(f);
        }
    }

    /** The chats sent to a user, oldest first. */
    public static List<JSONObject> chats(StandInServer s, long uid) {
        List<JSONObject> out = new ArrayList<>();
        synchronized (s.state) {
            for (State.Entry e : s.state.logs.get(uid))
                if (e.key.equals("chat"))
                    out.add(copy((JSONObject) e.value));
        }
        return out;
    }

    /** Whether one user has blocked another. */
    public static boolean blocked(StandInServer s, long from, long to) {
        synchronized (s.state) {
            return s.state.blacks.containsKey(from + "/" + to);
        }
    }

    private static List<JSONObject> copy(Iterable<JSONObject> items) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : items)
            out.add(copy(o));
        return out;
    }

    private static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(o.toString());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
