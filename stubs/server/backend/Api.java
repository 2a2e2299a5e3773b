package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.StandInServer.Fail;
import backend.StandInServer.Req;
import ft.common.Constant;

import static backend.State.now;
import static backend.State.obj;
import static backend.State.put;

/**
 * The stand-in server's endpoints (backend-api.md §3), one row each in the table built by the
 * constructor: the URL name, the feature string the client signs (null for the unsigned login
 * and opinion calls), and the handler that computes the reply from the request and the state.
 */
final class Api {
    interface Handler {
        JSONObject handle(Req r) throws Exception;
    }

    private static final class Route {
        final Function<Req, String> feature;
        final Handler handler;

        Route(Function<Req, String> feature, Handler handler) {
            this.feature = feature;
            this.handler = handler;
        }
    }

    private final StandInServer server;
    private final State st;
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Api(StandInServer server) {
        this.server = server;
        this.st = server.state;
        // login (unsigned, each with its own proof) and opinion
        route("login/reqSms", null, this::reqSms);
        route("login/smsLogin", null, r -> login(r, false));
        route("login/smsRegister", null, r -> register(r, null));
        route("login/invitationRegister", null, r -> register(r, r.s("code")));
        route("login/pwLogin", null, this::pwLogin);
        route("login/forgetPwSmsLogin", null, r -> login(r, true));
        route("login/checkToken", f("checkToken"), r -> new JSONObject());
        route("opinion/complainLord", f("complainLord:%d:%d:%d:%d", "tribe_id", "lord_id", "lord_uid", "type"), this::opinion);
        route("opinion/complainUser", f("complainUser:%d:%d", "uid", "type"), this::opinion);
        route("opinion/userAppeal", null, this::opinion);
        route("opinion/userOpinion", null, this::opinion);
        // friend
        route("friend/addFriend", f("addFriend:%d", "uid"), this::addFriend);
        route("friend/addFriendByMobile", f("addFriendByMobile"), this::addFriendByMobile);
        route("friend/applyIcode", f("applyIcode"), r -> obj("icode", icode(r.uid)));
        route("friend/getInfoByIcode", f("getInfoByIcode:%d", "icode_id"), r -> obj("user", st.detail(checkIcode(r, false).optLong("uid"))));
        route("friend/banUser", f("banUser:%d", "uid"), this::banUser);
        route("friend/cancelBan", f("cancelBan:%d", "uid"), r -> {
            st.blacks.remove(r.uid + "/" + r.l("uid"));
            return new JSONObject();
        });
        route("friend/deleteFriend", f("deleteFriend:%d", "uid"), this::deleteFriend);
        route("friend/followFriend", f("followFriend:%d:%d", "uid", "is_follow"), this::followFriend);
        route("friend/ignoreUser", f("ignoreUser:%d:%d", "uid", "is_ignore"), this::ignoreUser);
        route("friend/grade", f("grade:%d:%d", "uid", "level"), this::grade);
        route("friend/updateFriendPs", f("updateFriendPs:%d:%s", "uid", "ps"), r -> {
            JSONObject fr = myFriend(r);
            put(fr, "ps_name", r.s("ps"), "update_utime", now());
            return obj("friend", fr);
        });
        route("friend/getGradeDetail", f("getGradeDetail:%d", "uid"), this::gradeDetail);
        // chat
        route("chat/sendChat", f("sendChat:%d:%d", "to_uid", "content_type"), this::sendChat);
        route("chat/getMsgs", f("getMsgs"), this::getMsgs);
        route("chat/createGroup", f("createGroup"), this::createGroup);
        route("chat/addMember", r -> String.format("addMember:%d:%d", r.l("group_id"), r.ids("uid").size()), this::addMember);
        route("chat/removeMember", f("removeMember:%d:%d", "group_id", "uid"), this::removeMember);
        route("chat/leaveGroup", f("leaveGroup:%d", "group_id"), this::leaveGroup);
        route("chat/updateGroupInfo", f("updateGroupInfo:%d", "group_id"), this::updateGroupInfo);
        route("chat/uploadEmoji", f("uploadEmoji"), this::uploadEmoji);
        route("chat/updateBackgrounpImg", f("updateBackgroundImg:%d", "id"), this::updateBackgroundImg);
        route("chat/getEmojis", f("getEmojis"), r -> obj("emoji", new JSONArray(emojis(r.uid))));
        route("chat/deleteEmoji", f("deleteEmoji:%d", "image_id"), r -> {
            emojis(r.uid).removeIf(e -> e.optLong("i") == r.l("image_id"));
            return new JSONObject();
        });
        // invitation
        route("invitation/getInvitationCodes", f("getInvitationCodes"), this::invitationCodes);
        // syn
        route("syn/getData", f("getData"), this::getData);
        route("syn/synchronize", f("synchronize"), this::synchronize);
        route("syn/commitVersion", f("commitVersion"), this::commitVersion);
        // user
        route("user/getInfo", f("getInfo:%d", "uid"), r -> obj("user", st.detail(st.user(r.l("uid")).optLong("uid"))));
        route("user/searchUser", f("searchUser:%s", "name"), this::searchUser);
        route("user/updateInfo", f("updateInfo:%d", "uid"), this::updateInfo);
        route("user/updateConfig", f("updateConfig"), this::updateConfig);
        route("user/setUsername", r -> "setUsername:" + r.s("username"), this::setUsername);
        route("user/setPassword", r -> "setPassword:" + plain(r), r -> {
            put(st.users.get(r.uid), "password", plain(r), "is_set_pw", 1);
            return new JSONObject();
        });
        route("user/reqResetPw", f("reqResetPw"), r -> {
            checkPassword(st.users.get(r.uid), r);
            return obj("icode", icode(r.uid));
        });
        route("user/resetPw", r -> "resetPw:" + plain(r), r -> {
            st.icodes.remove(checkIcode(r, true).optLong("icode_id"));
            put(st.users.get(r.uid), "password", plain(r), "is_set_pw", 1);
            return new JSONObject();
        });
        route("user/getPhotos", f("getPhotos:%d", "uid"), this::getPhotos);
        route("user/updatePhoto", f("updatePhoto:%d", "uid"), r -> obj("cur_photo",
                setPhoto(r.uid, r.l("uid"), fileId(r, "image", "image_id"))));
        route("user/updatePhotos", f("updatePhotos"), this::updatePhotos);
        route("user/deletePhoto", f("deletePhoto:%d:%d", "uid", "image_id"), this::deletePhoto);
        // tribe
        route("tribe/sendTopic", f("sendTopic:%d:%d", "tribe_id", "content_type"), this::sendTopic);
        route("tribe/sendPost", f("sendPost:%d:%d", "tribe_id", "to_post_id"), this::sendPost);
        route("tribe/deletePost", f("deletePost:%d:%d", "topic_id", "post_id"), this::deletePost);
        route("tribe/deleteTopic", f("deleteTopic:%d:%d", "tribe_id", "topic_id"), this::deleteTopic);
        route("tribe/praise", f("praise:%d:%d", "tribe_id", "topic_id"), this::praise);
        route("tribe/getTopics", f("getTopics:%d:%d", "tribe_id", "offset"), r -> topicPage(r, "info",
                tribeTopics(r.l("tribe_id"), t -> t.optLong("create_time") < offsetOrMax(r.l("offset")), true), false));
        route("tribe/getNewTopics", f("getNewTopics:%d:%d", "tribe_id", "offset"), this::getNewTopics);
        route("tribe/getFollowTopics", f("getFollowTopics"), this::getFollowTopics);
        route("tribe/getTribeDynamic", f("getTribeDynamic:%d", "tribe_id"), r -> put(topicPage(r, "sinfo",
                tribeTopics(tribeOf(r.l("tribe_id")).optLong("tribe_id"), t -> true, true), false),
                "tribe", st.tribeDetail(r.l("tribe_id"))));
        route("tribe/getPosts", f("getPosts:%d:%d", "topic_id", "offset"), r -> postPage(r, r.l("offset"), Long.MAX_VALUE, r.has("num") ? r.i("num") : 20));
        route("tribe/getPostsBetween", f("getPostsBetween:%d:%d:%d", "topic_id", "down_offset", "up_offset"),
                r -> postPage(r, r.l("down_offset"), r.l("up_offset"), Integer.MAX_VALUE));
        route("tribe/getPraises", f("getPraises:%d:%d", "topic_id", "offset"), this::getPraises);
        route("tribe/applyLord", f("applyLord:%d", "tribe_id"), this::applyLord);
        route("tribe/getUpLord", f("getUpLord:%d", "tribe_id"), r -> {
            JSONObject t = tribeOf(r.l("tribe_id"));
            if (t.optLong("lord_uid") == r.uid)
                put(t, "lord_uid", 0L, "lord_id", 0L, "has_lord", 0, "start_utime", now());
            return new JSONObject();
        });
        route("tribe/updateTribe", f("updateTribeInfo:%d", "tribe_id"), this::updateTribe);
    }

    private void route(String name, Function<Req, String> feature, Handler h) {
        routes.put(name, new Route(feature, h));
    }

    /** A feature string from a format and the params it names: %d numbers, %s text. */
    private static Function<Req, String> f(String format, String... keys) {
        return r -> {
            Object[] args = new Object[keys.length];
            String[] specs = format.split("%", -1);
            for (int i = 0; i < keys.length; i++)
                args[i] = specs[i + 1].startsWith("d") ? (Object) r.l(keys[i]) : r.s(keys[i]);
            return String.format(format, args);
        };
    }

    /** Runs the endpoint; null when the client has no such endpoint. */
    JSONObject call(String name, Req r) throws Exception {
        Route route = routes.get(name);
        if (route == null)
            return null;
        if (route.feature != null)
            server.checkSign(r, route.feature.apply(r));
        return route.handler.handle(r);
    }

    // ------------------------------------------------------------------ login

    private JSONObject reqSms(Req r) throws Fail {
        String mobile = r.s("name");
        if (mobile == null || !mobile.matches("\\d{6,15}"))
            throw new Fail(20004, "mobile error");
        if (!StandInServer.md5Hex(mobile + "&" + Constant.SMS_KEY + "&" + r.s("unittime")).equalsIgnoreCase(r.s("req_sign")))
            throw new Fail(401, "sign error");
        String code = String.format("%06d", random.nextInt(1000000));
        st.smsCodes.put(mobile, code);
        return obj("captchas", StandInServer.md5Hex(mobile + code));
    }

    /** The sms_sign proves the code issued to that mobile: md5Hex(mobile&code&unittime). */
    private void checkSms(Req r, String mobile) throws Fail {
        String code = st.smsCodes.get(mobile);
        if (code == null)
            throw new Fail(412, "no sms code for this mobile");
        if (!StandInServer.md5Hex(mobile + "&" + code + "&" + r.s("unittime")).equalsIgnoreCase(r.s("sms_sign")))
            throw new Fail(401, "sms code error");
        st.smsCodes.remove(mobile);
    }

    private JSONObject login(Req r, boolean forgetPw) throws Fail {
        String mobile = r.s("name");
        Long uid = findUser(mobile, false);
        if (uid == null || st.users.get(uid).optInt("is_use") == 0)
            throw new Fail(30101, "account does not exist");
        checkSms(r, mobile);
        if (st.users.get(uid).optInt("user_status") == 0)
            throw new Fail(30202, "user disabled");
        JSONObject out = obj("token", token(uid));
        return forgetPw ? put(out, "icode", icode(uid)) : out;
    }

    private JSONObject register(Req r, String invitation) throws Fail {
        String mobile = r.s("mobile_num");
        if (mobile == null || !mobile.matches("\\d{6,15}"))
            throw new Fail(20004, "mobile error");
        checkSms(r, mobile);
        Long held = findUser(mobile, false); // a number friends added is held as an unused user (is_use 0)
        if (held != null && st.users.get(held).optInt("is_use") != 0)
            throw new Fail(30203, "mobile already registered");
        JSONObject code = invitation == null ? null : st.invitationCodes.get(invitation.toUpperCase());
        if (invitation != null && code == null)
            throw new Fail(30001, "invitation code invalid");
        if (code != null && code.optInt("status") == 0) // the app shows status 1 as usable, 0 as used
            throw new Fail(30002, "invitation code used");
        long uid = held != null ? held : newUser(mobile); // registering takes over the held record
        put(st.users.get(uid), "is_use", 1);
        infoChanged(uid, uid);
        if (code != null) {
            put(code, "status", 0, "slave_uid", uid, "use_utime", now());
            long master = code.optLong("uid");
            put(st.userOrgs.get(uid), "master_uid", master, "code", code.optInt("code_id"));
            JSONObject org = st.userOrgs.get(master);
            put(org, "slave_count1", org.optInt("slave_count1") + 1);
        }
        return obj("enter_type", 1, "token", token(uid));
    }

    private long newUser(String mobile) {
        long uid = st.newUid();
        int now = now();
        st.users.put(uid, obj("uid", uid, "mobile_num", mobile, "mobile", mobile, "nickname", mobile,
                "create_utime", now, "first_utime", 0, "is_use", 1, "sex", 0, "birthday_date", 0,
                "head_photo", 0L, "user_status", 1, "is_set_pw", 0, "is_set_un", 0,
                "friend_limit", 500, "best_limit", 10, "good_limit", 50, "add_day_limit", 50,
                "strange_limit", 50, "group_limit", 20, "feel", 0, "feel_utime", now,
                "follow_able", 1, "search_able", 1, "enter_able", 1, "append_able", 1, "topic_level", 0));
        st.tribes.put(uid, obj("tribe_id", uid, "lord_uid", 0L, "lord_id", 0L, "start_utime", 0,
                "has_lord", 0, "tribe_status", 1, "create_time", st.nowMs(), "tribe_background", 0L));
        st.versions.put(uid, 1L);
        st.committed.put(uid, 1L);
        st.logs.put(uid, new ArrayList<>());
        st.emojis.put(uid, new ArrayList<>());
        st.photos.put(uid, new ArrayList<>());
        st.userOrgs.put(uid, obj("uid", uid, "create_utime", now, "code", 0, "master_uid", 0L,
                "slave_level", 0, "slave_count1", 0, "slave_count2", 0, "slave_count3", 0));
        for (int i = 0; i < 3; i++) { // each new user can invite three others
            String code;
            do {
                code = Long.toString(36L * 36 * 36 * 36 * 36 + random.nextInt(35 * 36 * 36 * 36 * 36), 36).toUpperCase();
            } while (st.invitationCodes.containsKey(code));
            st.invitationCodes.put(code, obj("code_str", code, "code_id", (int) st.id(), "uid", uid,
                    "create_utime", now, "use_utime", 0, "slave_uid", 0L, "status", 1));
        }
        return uid;
    }

    private Long findUser(String name, boolean byUsername) {
        for (JSONObject u : st.users.values())
            if (u.optString("mobile_num").equals(name) || (byUsername && name.equals(u.optString("username", null))))
                return u.optLong("uid");
        return null;
    }

    private JSONObject token(long uid) {
        JSONObject u = st.users.get(uid);
        if (u.optInt("first_utime") == 0)
            put(u, "first_utime", now());
        // A new sign-in ends the account's earlier session: its tokens are refused (402, TCP auth
        // 0x20) and its TCP connections are told "<version>:0", the client's forced close.
        if (st.tokens.values().removeIf(t -> t.optLong("uid") == uid) && st.tcp != null)
            st.tcp.push(uid, st.versions.get(uid) + ":0");
        long id = st.id();
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder secret = new StringBuilder();
        for (byte x : b)
            secret.append(String.format("%02x", x & 0xFF));
        JSONObject t = obj("token_id", id, "uid", uid, "secret", secret.toString(), "status", 1,
                "app_id", 1L, "create_utime", now(), "server_id", 1L, "is_online", 0);
        st.tokens.put(id, t);
        return t;
    }

    private JSONObject pwLogin(Req r) throws Fail {
        Long uid = r.s("name") == null ? null : findUser(r.s("name"), true);
        if (uid == null)
            throw new Fail(30101, "account does not exist");
        JSONObject u = st.users.get(uid);
        checkPassword(u, r);
        if (u.optInt("user_status") == 0)
            throw new Fail(30202, "user disabled");
        return obj("token", token(uid));
    }

    /** The client proves its password as md5Hex(password&unittime). */
    private static void checkPassword(JSONObject u, Req r) throws Fail {
        if (!u.has("password"))
            throw new Fail(30204, "no password set");
        if (!StandInServer.md5Hex(u.optString("password") + "&" + r.s("unittime")).equalsIgnoreCase(r.s("password")))
            throw new Fail(30102, "password error");
    }

    private static String plain(Req r) throws Fail {
        if (!r.has("plain"))
            r.p.put("plain", StandInServer.aesDecrypt(r.s("password")));
        return r.s("plain");
    }

    private JSONObject icode(long uid) {
        long id = st.id();
        JSONObject c = obj("icode_id", id, "secret", Long.toHexString(random.nextLong()), "uid", uid, "create_utime", now());
        st.icodes.put(id, c);
        return c;
    }

    /** icode_sign = md5Hex(icodeSecret&unittime); a reset icode must belong to the caller. */
    private JSONObject checkIcode(Req r, boolean own) throws Fail {
        JSONObject c = st.icodes.get(r.l("icode_id"));
        if (c == null || (own && c.optLong("uid") != r.uid))
            throw new Fail(421, "icode invalid");
        if (!StandInServer.md5Hex(c.optString("secret") + "&" + r.s("unittime")).equalsIgnoreCase(r.s("icode_sign")))
            throw new Fail(423, "icode sign error");
        return c;
    }

    private JSONObject opinion(Req r) {
        JSONObject o = new JSONObject();
        for (Map.Entry<String, String> e : r.p.entrySet())
            if (!e.getKey().equals("sign"))
                put(o, e.getKey(), e.getValue());
        st.opinions.add(put(o, "from_uid", r.uid, "create_utime", now()));
        return new JSONObject();
    }

    // ------------------------------------------------------------------ friends

    private JSONObject relate(long from, long to, int orgType) {
        JSONObject fr = st.friend(from, to);
        int now = now();
        if (fr == null) {
            fr = obj("friend_id", st.id(), "from_uid", from, "to_uid", to, "org_type", orgType,
                    "friend_type", 1, "create_utime", now, "grade", 0, "max_level", 4, "is_lock", 0,
                    "is_ignore", 0, "is_follow", 0);
            st.friends.put(from + "/" + to, fr);
        }
        if (fr.optInt("level") < 1)
            put(fr, "level", 2);
        return put(fr, "update_utime", now);
    }

    /** Adds me -> uid (and uid -> me when missing, so both sides can chat). */
    private JSONObject addFriend(long me, long uid, int orgType) throws Fail {
        JSONObject target = st.user(uid);
        if (uid == me)
            throw new Fail(30601, "cannot add yourself");
        if (target.optInt("append_able") == 0)
            throw new Fail(30211, "user does not accept friends");
        if (st.blacks.containsKey(uid + "/" + me))
            throw new Fail(30210, "blocked");
        st.blacks.remove(me + "/" + uid);
        JSONObject mine = relate(me, uid, orgType);
        JSONObject back = relate(uid, me, orgType);
        st.log(uid, "a_friend", st.friendDetail(back), "info", st.info(me), "data", st.simpleData(me));
        return st.friendDetail(mine);
    }

    private JSONObject addFriend(Req r) throws Fail {
        JSONObject fr = addFriend(r.uid, r.l("uid"), r.i("org_type"));
        return obj("user", st.detail(r.l("uid")), "friend", fr, "change", new JSONArray());
    }

    private JSONObject addFriendByMobile(Req r) throws Exception {
        JSONArray users = new JSONArray(), friends = new JSONArray(), failed = new JSONArray();
        JSONArray mobiles = new JSONArray(r.s("mobile"));
        for (int i = 0; i < mobiles.length(); i++) {
            Object m = mobiles.get(i); // a MobileBean {"mobile","name"} or a bare number
            String mobile = m instanceof JSONObject ? ((JSONObject) m).optString("mobile") : String.valueOf(m);
            Long uid = findUser(mobile, false);
            try {
                if (uid == null && !mobile.matches("\\d{6,15}"))
                    throw new Fail(20004, "mobile error");
                if (uid == null) // held as an unused user until the number registers
                    put(st.users.get(uid = newUser(mobile)), "is_use", 0);
                friends.put(addFriend(r.uid, uid, r.has("org_type") ? r.i("org_type") : 2));
                users.put(st.detail(uid));
            } catch (Fail f) {
                failed.put(StandInServer.md5Hex(mobile)); // hashed, as the client compares it
            }
        }
        return obj("user", users, "friend", friends, "change", new JSONArray(), "add_status", failed);
    }

    private JSONObject myFriend(Req r) throws Fail {
        st.user(r.l("uid"));
        JSONObject fr = st.friend(r.uid, r.l("uid"));
        if (fr == null || fr.optInt("level") < 1)
            throw new Fail(30302, "not a friend");
        return fr;
    }

    private JSONObject banUser(Req r) throws Fail {
        long uid = r.l("uid");
        st.user(uid);
        if (uid == r.uid)
            throw new Fail(30701, "cannot ban yourself");
        JSONObject black = obj("uid", r.uid, "to_uid", uid, "create_utime", now());
        st.blacks.put(r.uid + "/" + uid, black);
        unfriend(r.uid, uid);
        return obj("black", black);
    }

    private void unfriend(long me, long uid) {
        JSONObject fr = st.friends.remove(me + "/" + uid);
        JSONObject back = st.friend(uid, me);
        if (fr != null && back != null)
            st.log(uid, "u_friend2", st.friend2(back));
    }

    private JSONObject deleteFriend(Req r) throws Fail {
        st.user(r.l("uid"));
        unfriend(r.uid, r.l("uid"));
        return new JSONObject();
    }

    private JSONObject followFriend(Req r) throws Fail {
        if (r.l("uid") == r.uid)
            throw new Fail(30801, "cannot follow yourself");
        JSONObject fr = myFriend(r);
        if (r.i("is_follow") == 1 && st.users.get(r.l("uid")).optInt("follow_able") == 0)
            throw new Fail(30212, "user cannot be followed");
        put(fr, "is_follow", r.i("is_follow"), "update_utime", now());
        return new JSONObject();
    }

    private JSONObject ignoreUser(Req r) throws Fail {
        if (State.isGroup(r.l("uid"))) {
            member(r.l("uid"), r.uid);
            st.groupIgnore.put(r.uid + "/" + r.l("uid"), r.i("is_ignore"));
        } else {
            put(myFriend(r), "is_ignore", r.i("is_ignore"));
        }
        return new JSONObject();
    }

    private JSONObject grade(Req r) throws Fail {
        int level = r.i("level");
        if (level < 1 || level > 4)
            throw new Fail(30901, "level out of range");
        JSONObject fr = put(myFriend(r), "level", level, "update_utime", now());
        JSONObject back = st.friend(r.l("uid"), r.uid);
        if (back != null)
            st.log(r.l("uid"), "u_friend2", st.friend2(back));
        return obj("friend", fr, "change", new JSONArray());
    }

    private JSONObject gradeCount(long uid) {
        int[] c = new int[5];
        for (JSONObject f : st.friends.values())
            if (f.optLong("from_uid") == uid && f.optInt("level") >= 1 && f.optInt("level") <= 4)
                c[f.optInt("level")]++;
        return obj("count1", c[1], "count2", c[2], "count3", c[3], "count4", c[4]);
    }

    private JSONObject gradeDetail(Req r) throws Fail {
        JSONObject fr = myFriend(r);
        JSONObject back = st.friend(r.l("uid"), r.uid);
        int rank = 1; // my place among uid's friends, by the grade uid gives them
        for (JSONObject f : st.friends.values())
            if (back != null && f.optLong("from_uid") == r.l("uid") && f.optInt("grade") > back.optInt("grade"))
                rank++;
        return obj("rank", rank, "friend", st.friend2(fr), "count1", gradeCount(r.uid), "count2", gradeCount(r.l("uid")));
    }

    // ------------------------------------------------------------------ chat and groups

    /** An uploaded file part, or an existing file id given in idKey. */
    private long fileId(Req r, String part, String idKey) throws Fail {
        byte[] b = r.file(part);
        if (b != null)
            return st.storeFile(b);
        if (r.has(idKey) && st.blobs.containsKey(r.l(idKey)))
            return r.l(idKey);
        throw new Fail(20002, "params lack: " + part);
    }

    /** The content JSON text of a chat or post (backend-api.md §2.5). */
    private String content(Req r, boolean chat) throws Fail {
        JSONObject c = new JSONObject();
        switch (r.i("content_type")) {
            case 1:
                return put(c, "text", r.s("text"), "relate_uid", chat ? r.s("relate_uid") : null).toString();
            case 2: {
                if (chat) {
                    long id = fileId(r, "image", "image_id");
                    int[] wh = st.size(id);
                    return put(c, "image_id", id, "width", wh[0], "height", wh[1]).toString();
                }
                JSONArray images = new JSONArray();
                List<byte[]> parts = r.files.get("image");
                for (byte[] b : parts == null ? Collections.<byte[]>emptyList() : parts) {
                    long id = st.storeFile(b);
                    int[] wh = st.size(id);
                    images.put(obj("image_id", id, "width", wh[0], "height", wh[1]));
                }
                return put(c, "text", r.s("text"), "image", images).toString();
            }
            case 3:
                return put(c, "media_id", fileId(r, "audio", "media_id"), "media_length", r.i("media_length"),
                        "text", chat ? null : r.s("text")).toString();
            case 4: {
                long id = fileId(r, "vedio", "media_id");
                if (r.file("image") != null)
                    st.covers.put(id, r.file("image"));
                int[] wh = st.size(id);
                return put(c, "media_id", id, "media_length", r.i("media_length"), "width", wh[0],
                        "height", wh[1], "text", chat ? null : r.s("text")).toString();
            }
            case 5: {
                long id = r.l("image_id");
                int[] wh = st.size(id);
                return put(c, "image_id", id, "package_id", r.l("package_id"), "width", wh[0], "height", wh[1]).toString();
            }
            case 6:
            case 7:
                return put(c, "data", r.s("data"), "media_length", r.i("media_length"),
                        "music_type", r.i("content_type") == 7 ? r.i("music_type") : null,
                        "text", chat ? null : r.s("text")).toString();
            case 51:
                return put(c, "text", r.s("text"), "image_id", fileId(r, "image", "image_id"),
                        "lat", r.d("lat"), "lng", r.d("lng")).toString();
            default: // group notices (11 joined): the app shows a chat's content as it is (LocalChatEntity)
                return chat ? r.s("text") : put(c, "text", r.s("text")).toString();
        }
    }

    private JSONObject sendChat(Req r) throws Fail {
        long to = r.l("to_uid");
        List<Long> recipients = new ArrayList<>();
        if (State.isGroup(to)) {
            member(to, r.uid);
            for (long uid : st.members.get(to).keySet())
                if (uid != r.uid)
                    recipients.add(uid);
        } else if (st.npcs.stream().noneMatch(n -> n.optLong("uid") == to)) { // a system account takes messages, read by no client
            st.user(to);
            if (st.blacks.containsKey(to + "/" + r.uid))
                throw new Fail(30210, "blocked");
            recipients.add(to);
        }
        JSONObject chat = obj("chat_id", st.id(), "from_uid", r.uid, "to_uid", to, "dialogue_id", 0L,
                "package_id", r.has("photo_package_id") ? r.l("photo_package_id") : 0L,
                "photo_id", r.has("photo_id") ? r.l("photo_id") : 0L, "create_utime", now(),
                "content_type", r.i("content_type"), "content", content(r, true));
        for (long uid : recipients)
            st.log(uid, "chat", chat, "sinfo", st.simpleInfo(r.uid));
        return obj("chat_record", chat);
    }

    /** Chats logged for the caller after the version it has committed. */
    private JSONObject getMsgs(Req r) {
        JSONArray chats = new JSONArray();
        for (State.Entry e : st.logs.get(r.uid))
            if (e.key.equals("chat") && e.version > st.committed.get(r.uid))
                chats.put(e.value);
        return obj("chat", chats);
    }

    private JSONObject member(long gid, long uid) throws Fail {
        Map<Long, JSONObject> m = st.members.get(gid);
        if (m == null || !m.containsKey(uid))
            throw new Fail(31001, "not a group member");
        return m.get(uid);
    }

    private JSONObject newMember(long gid, long uid, int role) {
        JSONObject m = obj("member_id", st.id(), "group_id", gid, "uid", uid, "create_utime", now(), "role", role);
        st.members.get(gid).put(uid, m);
        return m;
    }

    private JSONArray sinfos(Iterable<Long> uids) {
        JSONArray a = new JSONArray();
        for (long uid : uids)
            a.put(st.simpleInfo(uid));
        return a;
    }

    private JSONObject createGroup(Req r) throws Fail {
        long gid = st.newGroupId();
        int now = now();
        // The app sends icon_id 0 for a group without an icon (GroupChatManager.createGroup2).
        long icon = r.file("icon") != null || r.l("icon_id") > 0 ? fileId(r, "icon", "icon_id") : 0L;
        st.groups.put(gid, obj("group_id", gid, "owner_uid", r.uid, "create_utime", now, "update_utime", now,
                "group_icon", icon, "group_name", r.s("group_name")));
        st.members.put(gid, new LinkedHashMap<>());
        newMember(gid, r.uid, 1);
        for (long uid : r.ids("uid"))
            if (st.users.containsKey(uid) && uid != r.uid)
                newMember(gid, uid, 0);
        for (long uid : st.members.get(gid).keySet())
            if (uid != r.uid)
                st.log(uid, "a_group", st.groupDetail(gid, uid), "sinfo", sinfos(st.members.get(gid).keySet()));
        return obj("group", st.groupDetail(gid, r.uid));
    }

    private JSONObject addMember(Req r) throws Fail {
        long gid = r.l("group_id");
        member(gid, r.uid);
        Map<Long, JSONObject> m = st.members.get(gid);
        List<Long> old = new ArrayList<>(m.keySet());
        JSONArray added = new JSONArray();
        for (long uid : r.ids("uid")) {
            if (!st.users.containsKey(uid) || m.containsKey(uid))
                continue;
            if (m.size() >= 100)
                throw new Fail(31003, "group is full");
            added.put(newMember(gid, uid, 0));
        }
        for (int i = 0; i < added.length(); i++) {
            long uid = added.optJSONObject(i).optLong("uid");
            st.log(uid, "a_group", st.groupDetail(gid, uid), "sinfo", sinfos(m.keySet()));
        }
        for (long uid : old)
            if (uid != r.uid && added.length() > 0)
                for (int i = 0; i < added.length(); i++)
                    st.log(uid, "a_member", added.optJSONObject(i), "sinfo", st.simpleInfo(added.optJSONObject(i).optLong("uid")));
        return obj("member", added);
    }

    /** Removes uid from the group; the group ends when its owner leaves or nobody is left. */
    private int dropMember(long gid, long uid) {
        Map<Long, JSONObject> m = st.members.get(gid);
        JSONObject gone = m.remove(uid);
        st.log(uid, "d_group", gid);
        if (m.isEmpty() || st.groups.get(gid).optLong("owner_uid") == uid) {
            for (long other : m.keySet())
                st.log(other, "c_group", gid);
            st.groups.remove(gid);
            st.members.remove(gid);
            return 2;
        }
        for (long other : m.keySet())
            st.log(other, "d_member", gone.optLong("member_id"));
        return 1;
    }

    private JSONObject removeMember(Req r) throws Fail {
        long gid = r.l("group_id");
        member(gid, r.uid);
        if (st.groups.get(gid).optLong("owner_uid") != r.uid)
            throw new Fail(31002, "not the group owner");
        member(gid, r.l("uid"));
        return obj("msg_type", dropMember(gid, r.l("uid")));
    }

    private JSONObject leaveGroup(Req r) throws Fail {
        member(r.l("group_id"), r.uid);
        dropMember(r.l("group_id"), r.uid);
        return new JSONObject();
    }

    private JSONObject updateGroupInfo(Req r) throws Fail {
        long gid = r.l("group_id");
        member(gid, r.uid);
        JSONObject g = st.groups.get(gid);
        if (r.has("group_name"))
            put(g, "group_name", r.s("group_name"));
        if (r.file("icon") != null || r.has("icon_id"))
            put(g, "group_icon", fileId(r, "icon", "icon_id"));
        put(g, "update_utime", now());
        for (long uid : st.members.get(gid).keySet())
            if (uid != r.uid)
                st.log(uid, "u_group", State.pick(st.groupDetail(gid, uid), State.GROUP, new String[]{"is_ignore"}));
        return obj("group", State.pick(g, State.GROUP));
    }

    private List<JSONObject> emojis(long uid) {
        return st.emojis.get(uid);
    }

    private JSONObject uploadEmoji(Req r) throws Fail {
        long id = fileId(r, "image", "image_id");
        int[] wh = st.size(id);
        List<JSONObject> list = emojis(r.uid);
        long removed = 0;
        if (list.size() >= 100)
            removed = list.remove(0).optLong("i");
        JSONObject e = obj("i", id, "p", (long) r.i("type"), "t", now(), "w", wh[0], "h", wh[1],
                "f", r.has("flag") ? r.i("flag") : null, "c", r.s("content"));
        list.add(e);
        return obj("emoji", e, "remove_id", removed);
    }

    /** The caller's own background of a chat with a friend or group: a new picture, or none (reset). */
    private JSONObject updateBackgroundImg(Req r) throws Exception {
        long id = r.l("id");
        String bg = r.file("background_img") == null ? null : String.valueOf(st.storeFile(r.file("background_img")));
        if (State.isGroup(id)) {
            member(id, r.uid);
            st.groupBackground.put(r.uid + "/" + id, bg);
        } else {
            JSONObject fr = st.friend(r.uid, id);
            if (fr == null || fr.optInt("level") < 1)
                throw new Fail(30302, "not a friend");
            fr.put("background_img", bg);
        }
        return obj("background_img", bg);
    }

    // ------------------------------------------------------------------ invitation and sync

    private JSONObject invitationCodes(Req r) {
        JSONArray codes = new JSONArray();
        for (JSONObject c : st.invitationCodes.values())
            if (c.optLong("uid") == r.uid)
                codes.put(State.pick(c, new String[]{"code_str", "uid", "create_utime", "use_utime", "slave_uid", "status"}));
        return obj("user_org", st.userOrgs.get(r.uid), "code", codes);
    }

    private JSONObject getData(Req r) {
        long me = r.uid;
        JSONArray friends = new JSONArray(), infos = new JSONArray(), blacks = new JSONArray(),
                groups = new JSONArray(), sinfo = new JSONArray();
        for (JSONObject f : st.friends.values())
            if (f.optLong("from_uid") == me) {
                friends.put(st.friendDetail(f));
                infos.put(st.detail(f.optLong("to_uid")));
            }
        for (JSONObject b : st.blacks.values())
            if (b.optLong("uid") == me)
                blacks.put(b);
        for (long gid : st.members.keySet())
            if (st.members.get(gid).containsKey(me)) {
                groups.put(st.groupDetail(gid, me));
                for (long uid : st.members.get(gid).keySet())
                    sinfo.put(st.simpleInfo(uid));
            }
        List<JSONObject> topics = tribeTopics(me, t -> true, true);
        JSONObject page = topicPage(r, "sinfo", topics, false);
        return obj("ua", st.auth(me), "ui", st.info(me), "ud", st.userData(me), "tribe", st.tribeDetail(me),
                "npc", new JSONArray(st.npcs), "friend", friends, "black", blacks, "group", groups,
                "topic", page.optJSONArray("topic"), "info", infos, "sinfo", sinfo,
                "new_offset", page.optLong("new_offset"));
    }

    private static final String[] SYNC_ARRAYS = {"info", "data", "sinfo", "all_friend", "a_friend",
            "u_friend1", "u_friend2", "d_friend", "a_black", "d_black", "a_group", "u_group", "d_group",
            "c_group", "a_member", "u_member", "d_member", "chat", "s_msg", "d_mtopic", "d_topic",
            "d_post", "d_praise", "a_topic", "a_post", "a_praise", "tribe_msg"};

    /** The log entries after the given version, whole versions at a time, ~num entries a page. */
    private JSONObject synchronize(Req r) throws Fail {
        long from = r.l("version");
        int num = r.has("num") ? r.i("num") : 25;
        if (from < 1 || from > st.versions.get(r.uid))
            throw new Fail(501, "version unknown");
        JSONObject out = new JSONObject();
        for (String k : SYNC_ARRAYS)
            put(out, k, new JSONArray());
        long version = from;
        int count = 0;
        for (State.Entry e : st.logs.get(r.uid)) {
            if (e.version <= from)
                continue;
            if (e.version != version && count >= num)
                break;
            version = e.version;
            count++;
            if (e.key.length() == 2 && e.key.startsWith("u")) {
                put(out, e.key, e.value); // ua, ui, ud
            } else if (e.value instanceof JSONArray) {
                for (int i = 0; i < ((JSONArray) e.value).length(); i++)
                    out.optJSONArray(e.key).put(((JSONArray) e.value).opt(i));
            } else {
                out.optJSONArray(e.key).put(e.value);
            }
        }
        return put(out, "version", version, "num", count);
    }

    private JSONObject commitVersion(Req r) throws Fail {
        long v = r.l("version");
        if (v < 1 || v > st.versions.get(r.uid))
            throw new Fail(501, "version unknown");
        st.committed.put(r.uid, Math.max(v, st.committed.get(r.uid)));
        return new JSONObject();
    }

    // ------------------------------------------------------------------ user

    private JSONObject searchUser(Req r) throws Fail {
        Long uid = r.s("name") == null ? null : findUser(r.s("name"), true);
        if (uid == null)
            throw new Fail(30201, "user does not exist");
        if (uid != r.uid && st.users.get(uid).optInt("search_able") == 0)
            throw new Fail(30209, "user cannot be searched");
        return obj("user", st.detail(uid));
    }

    /** A user's own profile, or a friend's (friends may edit each other's nickname and photo). */
    private JSONObject editable(long me, long uid) throws Fail {
        JSONObject u = st.user(uid);
        if (uid != me && st.friend(me, uid) == null)
            throw new Fail(30302, "not a friend");
        return u;
    }

    private void infoChanged(long me, long uid) {
        if (uid != me)
            st.log(uid, "ui", st.info(uid));
        for (long f : st.friendsOf(uid))
            if (f != me)
                st.log(f, "info", st.info(uid));
    }

    private JSONObject updateInfo(Req r) throws Fail {
        long uid = r.l("uid");
        JSONObject u = editable(r.uid, uid);
        for (String k : new String[]{"sex", "birthday_date"})
            if (r.has(k))
                put(u, k, r.i(k));
        for (String k : new String[]{"nickname", "user_sign", "place"})
            if (r.s(k) != null)
                put(u, k, r.s(k));
        infoChanged(r.uid, uid);
        return obj("info", st.info(uid));
    }

    private JSONObject updateConfig(Req r) {
        JSONObject u = st.users.get(r.uid);
        for (String k : new String[]{"append_able", "enter_able", "search_able", "topic_level"})
            if (r.has(k))
                put(u, k, r.i(k));
        for (long f : st.friendsOf(r.uid))
            st.log(f, "data", st.simpleData(r.uid));
        return obj("data", st.userData(r.uid));
    }

    private JSONObject setUsername(Req r) throws Fail {
        String name = r.s("username");
        if (name == null || name.isEmpty())
            throw new Fail(20002, "params lack");
        Long owner = findUser(name, true);
        if (owner != null && owner != r.uid)
            throw new Fail(30208, "username taken");
        put(st.users.get(r.uid), "username", name, "is_set_un", 1);
        return new JSONObject();
    }

    private JSONObject setPhoto(long me, long uid, long imageId) throws Fail {
        editable(me, uid);
        // The history names who set the photo; the reply names whose photo it is (updatePhotos' parts).
        st.photos.get(uid).add(obj("i", imageId, "s", me, "t", now()));
        put(st.users.get(uid), "head_photo", imageId);
        infoChanged(me, uid);
        return obj("i", imageId, "s", uid, "t", now());
    }

    private JSONObject updatePhotos(Req r) throws Fail {
        JSONArray out = new JSONArray();
        for (long uid : r.ids("uid"))
            if (r.file(String.valueOf(uid)) != null)
                out.put(setPhoto(r.uid, uid, st.storeFile(r.file(String.valueOf(uid)))));
        return obj("photo", out);
    }

    private JSONObject getPhotos(Req r) throws Fail {
        long uid = r.l("uid");
        st.user(uid);
        Set<Long> involved = new LinkedHashSet<>(Collections.singleton(uid));
        for (JSONObject photo : st.photos.get(uid))
            involved.add(photo.optLong("s"));
        return obj("photo", new JSONArray(st.photos.get(uid)), "info", sinfos(involved));
    }

    private JSONObject deletePhoto(Req r) throws Fail {
        long uid = r.l("uid");
        JSONObject u = editable(r.uid, uid);
        List<JSONObject> list = st.photos.get(uid);
        if (!list.removeIf(p -> p.optLong("i") == r.l("image_id")))
            throw new Fail(30401, "no such photo");
        if (u.optLong("head_photo") == r.l("image_id")) {
            put(u, "head_photo", list.isEmpty() ? 0L : list.get(list.size() - 1).optLong("i"));
            infoChanged(r.uid, uid);
        }
        return obj("cur_photo", u.optLong("head_photo"));
    }

    // ------------------------------------------------------------------ tribe

    private JSONObject tribeOf(long tid) throws Fail {
        JSONObject t = st.tribes.get(tid);
        if (t == null)
            throw new Fail(30201, "tribe does not exist");
        return t;
    }

    private JSONObject ttmap(long tribeId, JSONObject topic, int status) {
        String key = tribeId + "/" + topic.optLong("topic_id");
        JSONObject m = st.ttmaps.get(key);
        long now = st.nowMs();
        if (m == null) {
            m = obj("tribe_id", tribeId, "create_time", now, "topic_id", topic.optLong("topic_id"), "uid", topic.optLong("uid"));
            st.ttmaps.put(key, m);
        }
        return put(m, "update_time", now, "tt_status", status);
    }

    private JSONObject newPost(Req r, long postId, long topicId, long toPostId, int floor, int type) throws Fail {
        long now = st.nowMs();
        JSONObject p = obj("post_id", postId, "topic_id", topicId, "to_post_id", toPostId, "tribe_id", r.l("tribe_id"),
                "uid", r.uid, "photo_id", Math.max(r.l("photo_id"), 0L), "package_id", Math.max(r.l("photo_package_id"), 0L),
                "floor", floor, "create_time", now, "update_time", now, "is_anonymous", Math.max(r.i("is_anonymous"), 0),
                "post_type", type, "post_status", 1, "content_type", r.i("content_type"),
                "relate_uid_array", r.s("relate_uid"), "content", content(r, false));
        st.posts.put(p.optLong("post_id"), p);
        return p;
    }

    private JSONObject tribeMsg(int command, long id, long topicId) {
        return obj("t", st.nowMs(), "c", command, "i", id, "topic_id", topicId);
    }

    private JSONObject sendTopic(Req r) throws Fail {
        long tid = r.l("tribe_id");
        JSONObject tribe = tribeOf(tid);
        if (tid != r.uid && st.users.get(tid).optInt("enter_able") == 0)
            throw new Fail(30214, "tribe closed");
        long topicId = st.id(); // the first floor shares the topic's id: replies to a topic name it
        JSONObject first = newPost(r, topicId, topicId, 0L, 1, 1);
        JSONObject topic = obj("topic_id", topicId, "uid", r.uid, "tribe_id", tribe.optLong("tribe_id"),
                "create_time", first.optLong("create_time"), "last_time", first.optLong("create_time"),
                "praise_num", 0, "post_num", 1, "floor_num", 1, "topic_type", r.i("content_type"), "topic_status", 1,
                "title", r.s("title"), "first_post", first.optLong("post_id"));
        st.topics.put(topicId, topic);
        JSONArray maps = new JSONArray().put(ttmap(tid, topic, 1));
        JSONObject detail = st.topicDetail(topic);
        if (tid != r.uid)
            st.log(tid, "a_topic", detail, "tribe_msg", tribeMsg(4101, topicId, topicId), "sinfo", st.simpleInfo(r.uid));
        for (long uid : r.ids("relate_uid"))
            if (uid != r.uid)
                st.log(uid, "a_topic", detail, "tribe_msg", tribeMsg(4011, topicId, topicId), "sinfo", st.simpleInfo(r.uid));
        for (JSONObject f : st.friends.values())
            if (f.optLong("to_uid") == r.uid && f.optInt("is_follow") == 1)
                st.log(f.optLong("from_uid"), "s_msg", obj("t", st.nowMs(), "c", 4021, "i", r.uid));
        return obj("topic", detail, "ttmap", maps);
    }

    private JSONObject liveTopic(long topicId) throws Fail {
        JSONObject t = st.topics.get(topicId);
        if (t == null || t.optInt("topic_status") != 1)
            throw new Fail(31401, "topic does not exist");
        return t;
    }

    private JSONObject sendPost(Req r) throws Fail {
        JSONObject to = st.posts.get(r.l("to_post_id"));
        if (to == null || to.optInt("post_status") != 1)
            throw new Fail(31601, "post does not exist");
        JSONObject topic = liveTopic(to.optLong("topic_id"));
        int floor = topic.optInt("floor_num") + 1;
        int type = to.optInt("post_type") == 1 ? 2 : to.optInt("post_type") == 2 ? 12 : 22;
        JSONObject post = newPost(r, st.id(), topic.optLong("topic_id"), to.optLong("post_id"), floor, type);
        put(topic, "floor_num", floor, "post_num", topic.optInt("post_num") + 1, "last_time", post.optLong("create_time"));
        long author = topic.optLong("uid");
        JSONObject detail = st.topicDetail(topic);
        if (author != r.uid)
            st.log(author, "a_topic", detail, "a_post", post, "tribe_msg", tribeMsg(4102, post.optLong("post_id"), topic.optLong("topic_id")), "sinfo", st.simpleInfo(r.uid));
        long replied = to.optLong("uid");
        if (type != 2 && replied != r.uid && replied != author)
            st.log(replied, "a_topic", detail, "a_post", post, "tribe_msg", tribeMsg(4103, post.optLong("post_id"), topic.optLong("topic_id")), "sinfo", st.simpleInfo(r.uid));
        for (long uid : r.ids("relate_uid"))
            if (uid != r.uid && uid != author)
                st.log(uid, "a_topic", detail, "a_post", post, "tribe_msg", tribeMsg(4104, post.optLong("post_id"), topic.optLong("topic_id")), "sinfo", st.simpleInfo(r.uid));
        return obj("post", post);
    }

    private JSONObject deletePost(Req r) throws Fail {
        JSONObject p = st.posts.get(r.l("post_id"));
        if (p == null || p.optLong("topic_id") != r.l("topic_id"))
            throw new Fail(31301, "post not in topic");
        if (p.optLong("uid") != r.uid || p.optInt("post_type") == 1)
            throw new Fail(31302, "cannot delete this post");
        JSONObject topic = st.topics.get(p.optLong("topic_id"));
        if (p.optInt("post_status") == 1) {
            put(p, "post_status", 0, "update_time", st.nowMs());
            put(topic, "post_num", topic.optInt("post_num") - 1);
            if (topic.optLong("uid") != r.uid)
                st.log(topic.optLong("uid"), "d_post", p.optLong("post_id"));
        }
        return new JSONObject();
    }

    private JSONObject deleteTopic(Req r) throws Fail {
        JSONObject topic = liveTopic(r.l("topic_id"));
        long tid = r.l("tribe_id");
        if (tid == topic.optLong("tribe_id") && topic.optLong("uid") == r.uid) {
            put(topic, "topic_status", 0, "last_time", st.nowMs());
            for (JSONObject m : st.ttmaps.values())
                if (m.optLong("topic_id") == topic.optLong("topic_id")) {
                    ttmap(m.optLong("tribe_id"), topic, 0);
                    if (m.optLong("tribe_id") != r.uid)
                        st.log(m.optLong("tribe_id"), "d_topic", topic.optLong("topic_id"));
                }
        } else if (tid == r.uid && st.ttmaps.containsKey(tid + "/" + r.l("topic_id"))) {
            ttmap(tid, topic, 0); // taken out of my tribe's view only
        } else {
            throw new Fail(31201, "cannot delete this topic");
        }
        return obj("result", 1);
    }

    private JSONObject praise(Req r) throws Fail {
        JSONObject topic = liveTopic(r.l("topic_id"));
        for (JSONObject p : st.praises.values())
            if (p.optLong("topic_id") == topic.optLong("topic_id") && p.optLong("uid") == r.uid && p.optInt("praise_status") == 1)
                return obj("praise", p, "praise_num", topic.optInt("praise_num"));
        long now = st.nowMs();
        JSONObject p = obj("praise_id", st.id(), "topic_id", topic.optLong("topic_id"), "tribe_id", r.l("tribe_id"),
                "update_time", now, "uid", r.uid, "create_time", now, "praise_status", 1);
        st.praises.put(p.optLong("praise_id"), p);
        put(topic, "praise_num", topic.optInt("praise_num") + 1);
        if (topic.optLong("uid") != r.uid)
            st.log(topic.optLong("uid"), "a_praise", p, "a_topic", st.topicDetail(topic),
                    "tribe_msg", tribeMsg(4105, p.optLong("praise_id"), topic.optLong("topic_id")), "sinfo", st.simpleInfo(r.uid));
        return obj("praise", p, "praise_num", topic.optInt("praise_num"));
    }

    private static long offsetOrMax(long offset) {
        return offset <= 0 ? Long.MAX_VALUE : offset;
    }

    /** Live topics shown in a tribe, newest first. */
    private List<JSONObject> tribeTopics(long tid, java.util.function.Predicate<JSONObject> filter, boolean live) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject m : st.ttmaps.values()) {
            JSONObject t = st.topics.get(m.optLong("topic_id"));
            if (m.optLong("tribe_id") == tid && (!live || (m.optInt("tt_status") == 1 && t.optInt("topic_status") == 1)) && filter.test(t))
                l.add(t);
        }
        l.sort((a, b) -> Long.compare(b.optLong("create_time"), a.optLong("create_time")));
        return l;
    }

    /**
     * A page of topics with their authors and ttmaps; new_offset is the newest time returned
     * when newest is set, else the oldest create_time (the request's offset when empty).
     */
    private JSONObject topicPage(Req r, String usersKey, List<JSONObject> topics, boolean newest) {
        int num = r.has("num") && r.i("num") > 0 ? r.i("num") : 20;
        JSONArray out = new JSONArray(), maps = new JSONArray();
        List<Long> authors = new ArrayList<>();
        long offset = r.has("offset") ? r.l("offset") : 0L;
        for (JSONObject t : topics.subList(0, Math.min(num, topics.size()))) {
            out.put(st.topicDetail(t));
            JSONObject m = st.ttmaps.get(t.optLong("tribe_id") + "/" + t.optLong("topic_id"));
            maps.put(m == null ? ttmap(t.optLong("tribe_id"), t, 1) : m);
            if (!authors.contains(t.optLong("uid")))
                authors.add(t.optLong("uid"));
            offset = newest ? Math.max(offset, Math.max(t.optLong("last_time"), m == null ? 0 : m.optLong("update_time")))
                    : t.optLong("create_time");
        }
        return obj("topic", out, usersKey, sinfos(authors), "ttmap", maps, "new_offset", offset);
    }

    private JSONObject getNewTopics(Req r) throws Fail {
        long tid = r.l("tribe_id");
        long offset = Math.max(r.l("offset"), 0L);
        tribeOf(tid);
        List<JSONObject> changed = new ArrayList<>();
        JSONArray removed = new JSONArray();
        for (JSONObject m : st.ttmaps.values()) {
            if (m.optLong("tribe_id") != tid || m.optLong("update_time") <= offset && st.topics.get(m.optLong("topic_id")).optLong("last_time") <= offset)
                continue;
            JSONObject t = st.topics.get(m.optLong("topic_id"));
            if (m.optInt("tt_status") == 1 && t.optInt("topic_status") == 1)
                changed.add(t);
            else
                removed.put(m);
        }
        r.p.put("num", "1000");
        JSONObject out = topicPage(r, "sinfo", changed, true);
        JSONArray maps = out.optJSONArray("ttmap");
        long newOffset = out.optLong("new_offset");
        for (int i = 0; i < removed.length(); i++) {
            maps.put(removed.optJSONObject(i));
            newOffset = Math.max(newOffset, removed.optJSONObject(i).optLong("update_time"));
        }
        put(out, "new_offset", newOffset);
        return r.l("need") == 1 ? put(out, "tribe", st.tribeDetail(tid)) : out;
    }

    private JSONObject getFollowTopics(Req r) {
        long offset = Math.max(r.l("offset"), 0L);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject f : st.friends.values())
            if (f.optLong("from_uid") == r.uid && f.optInt("is_follow") == 1)
                l.addAll(tribeTopics(f.optLong("to_uid"), t -> t.optLong("create_time") > offset && t.optLong("uid") == f.optLong("to_uid"), true));
        r.p.put("offset", String.valueOf(offset));
        JSONObject out = topicPage(r, "info", l, true);
        return l.isEmpty() ? put(out, "new_offset", st.nowMs()) : out;
    }

    private JSONObject postPage(Req r, long after, long upTo, int num) throws Fail {
        JSONObject topic = st.topics.get(r.l("topic_id"));
        if (topic == null)
            throw new Fail(31401, "topic does not exist");
        after = Math.max(after, 0L);
        JSONArray out = new JSONArray(), removed = new JSONArray();
        List<Long> authors = new ArrayList<>();
        long newOffset = after;
        for (JSONObject p : st.posts.values()) {
            if (p.optLong("topic_id") != topic.optLong("topic_id") || p.optInt("post_type") == 1)
                continue;
            if (p.optInt("post_status") != 1) {
                if (p.optLong("update_time") > after)
                    removed.put(p.optLong("post_id"));
            } else if (p.optLong("create_time") > after && p.optLong("create_time") <= upTo && out.length() < num) {
                out.put(p);
                newOffset = Math.max(newOffset, p.optLong("create_time"));
                if (!authors.contains(p.optLong("uid")))
                    authors.add(p.optLong("uid"));
            }
        }
        return obj("remove_post", removed, "post", out, "sinfo", sinfos(authors), "new_offset", newOffset,
                "post_num", topic.optInt("post_num"), "praise_num", topic.optInt("praise_num"));
    }

    private JSONObject getPraises(Req r) throws Fail {
        JSONObject topic = st.topics.get(r.l("topic_id"));
        if (topic == null)
            throw new Fail(31401, "topic does not exist");
        long offset = Math.max(r.l("offset"), 0L), newOffset = offset;
        JSONArray out = new JSONArray(), removed = new JSONArray();
        List<Long> users = new ArrayList<>();
        for (JSONObject p : st.praises.values()) {
            if (p.optLong("topic_id") != topic.optLong("topic_id") || p.optLong("update_time") <= offset)
                continue;
            if (p.optInt("praise_status") == 1) {
                out.put(p);
                users.add(p.optLong("uid"));
            } else {
                removed.put(p.optLong("praise_id"));
            }
            newOffset = Math.max(newOffset, p.optLong("update_time"));
        }
        return obj("remove_praise", removed, "praise", out, "sinfo", sinfos(users), "new_offset", newOffset,
                "post_num", topic.optInt("post_num"), "praise_num", topic.optInt("praise_num"));
    }

    private JSONObject applyLord(Req r) throws Fail {
        JSONObject t = tribeOf(r.l("tribe_id"));
        if (t.optInt("has_lord") == 1)
            throw new Fail(31101, "tribe has a lord");
        put(t, "lord_uid", r.uid, "lord_id", st.id(), "has_lord", 1, "start_utime", now());
        return obj("tribe", st.tribe(r.l("tribe_id")));
    }

    private JSONObject updateTribe(Req r) throws Fail {
        JSONObject t = tribeOf(r.l("tribe_id"));
        if (r.l("tribe_id") != r.uid)
            throw new Fail(31801, "not your tribe");
        put(t, "tribe_background", fileId(r, "image", "image_id"));
        return obj("tribe", st.tribe(r.l("tribe_id")));
    }
}
