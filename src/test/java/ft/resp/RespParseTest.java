/*
 * Feeds JSON replies to the toStruct methods of response classes and checks the typed fields that
 * come out. The replies use unquoted keys and single-quoted strings, which org.json's lenient
 * parser accepts. The tests also cover a non-200 status, a missing status key and the
 * toJson-then-toStruct round trip. LocationContent is checked both when built from its JSON string
 * and when written back to it.
 */
package ft.resp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ft.bean.chat.ChatRecordBean;
import ft.bean.chat.content.LocationContent;
import ft.bean.other.FriendDetailBean;
import ft.bean.user.SimpleInfoBean;
import ft.resp.chat.GetMembersResp;
import ft.resp.friend.GetFriendsResp;
import ft.resp.syn.SynchronizeResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

/**
 * Parsing of server replies into the ft.resp objects.
 */
public class RespParseTest {

    /**
     * One friend record shared by the synchronize and friends tests; its level2 of 3 and grade of
     * 5 are read back by the assertions.
     */
    private static final String FRIEND = "{friend_id:1,from_uid:7,to_uid:9,org_type:0,friend_type:0,"
            + "create_utime:1,level:2,grade:5,max_level:4,is_lock:0,is_ignore:0,is_follow:1,"
            + "update_utime:2,level2:3,grade2:6}";

    @Test
    public void synchronizeFillsTypedLists() throws JSONException {
        SynchronizeResp resp = new SynchronizeResp();
        resp.toStruct(new JSONObject("{s:200,version:12,num:3,d_friend:[3,4],a_friend:[" + FRIEND + "],"
                + "chat:[{chat_id:5,from_uid:9,to_uid:7,dialogue_id:0,package_id:0,photo_id:0,"
                + "create_utime:10,content_type:1,content:'{\"text\":\"hi\"}'}]}"));
        assertEquals(12L, resp.getNewVersion());
        // d_friend holds bare ids read as Longs, so index 1 is the 4.
        assertEquals(Long.valueOf(4), resp.getDeleteFriends().get(1));
        FriendDetailBean friend = resp.getAddFriends().get(0);
        assertEquals(9L, friend.getToUid());
        assertEquals(3, friend.getLevel2());
        ChatRecordBean chat = resp.getChats().get(0);
        assertEquals(5L, chat.getChatId());
        // keys absent from the reply give empty lists
        assertEquals(0, resp.getAddGroups().size());
    }

    @Test
    public void errorStatusSkipsPayload() throws JSONException {
        SynchronizeResp resp = new SynchronizeResp();
        // With status 501 only s and m are read: the test expects the status and message but a
        // null friend-delete list, unlike the empty lists of a 200 reply that lacks those keys.
        resp.toStruct(new JSONObject("{s:501,m:'version error'}"));
        assertEquals(501, resp.getStatus());
        assertEquals("version error", resp.getMsg());
        assertNull(resp.getDeleteFriends());
    }

    @Test(expected = JSONException.class)
    public void missingStatusIsRejected() throws JSONException {
        // Without the s key toStruct throws JSONException instead of defaulting the status.
        new GetFriendsResp().toStruct(new JSONObject("{m:'ok'}"));
    }

    @Test
    public void friendsSurviveARoundTrip() throws JSONException {
        GetFriendsResp resp = new GetFriendsResp();
        resp.toStruct(new JSONObject("{s:200,friend:[" + FRIEND + "]}"));
        GetFriendsResp back = new GetFriendsResp();
        // Parsing what toJson wrote must give back the same friend; users were absent from the
        // first reply and stay an empty list.
        back.toStruct(resp.toJson());
        List friends = back.getFriends();
        assertEquals(5, ((FriendDetailBean) friends.get(0)).getGrade());
        assertEquals(0, back.getUsers().size());
    }

    @Test
    public void membersKeepTheirInfosThroughARoundTrip() throws JSONException {
        GetMembersResp resp = new GetMembersResp();
        resp.toStruct(new JSONObject("{s:200,group:{group_id:3,owner_uid:7,create_utime:1,update_utime:2,"
                + "group_icon:0,member:[]},sinfo:[{uid:9,head_photo:4}]}"));
        GetMembersResp back = new GetMembersResp();
        back.toStruct(resp.toJson());
        assertEquals(9L, ((SimpleInfoBean) back.getSinfos().get(0)).getUid());
    }

    @Test
    public void locationContentReadsAddressFromText() throws JSONException {
        // The address comes from the "text" key; image_id, lat and lng map to their own getters.
        LocationContent c = new LocationContent("{image_id:8,lat:30.5,lng:114.25,text:'Main St'}");
        assertEquals(8L, c.getImageId());
        assertEquals(114.25, c.getLng(), 0);
        assertEquals("Main St", c.getAddress());
        // Writing with toJson and parsing the result again keeps lat at 30.5.
        assertEquals(30.5, new LocationContent(c.toJson()).getLat(), 0);
    }
}
