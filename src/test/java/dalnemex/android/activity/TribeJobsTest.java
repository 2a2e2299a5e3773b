package dalnemex.android.activity;

import static dalnemex.android.activity.FeedbackJobsTest.signedIn;
import static dalnemex.android.activity.FeedbackJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.StandInRecord;
import dalnemex.android.R;
import dalnemex.android.component.EditTextView;
import dalnemex.android.item.TopicItem;

/**
 * Jobs F2-F5, F7, F8: my tribe's timeline, posting a topic, the followed feed, a topic's replies
 * and likes, the tribe lord, tribe messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class TribeJobsTest {

    /**
     * F2, F3: from my tribe's timeline the new-post button opens the post screen; the topic posted
     * there reaches the server in my tribe and heads the timeline.
     */
    @Test
    public void postedTopicReachesTheServerAndHeadsMyTimeline() throws Exception {
        long me = signedIn("13900000201")[0];
        Activity tribe = openMyTribe();
        TopicItem item = postTopic(tribe, "first topic", "hello tribe");

        JSONObject topic = last(StandInRecord.topics(StandInApp.server));
        assertEquals("first topic", topic.optString("title"));
        assertEquals(me, topic.optLong("tribe_id"));
        assertEquals(me, topic.optLong("uid"));
        assertEquals("first topic", item.getTitle());
    }

    /** F5: in a topic's detail a reply and a like reach the server under that topic. */
    @Test
    public void replyAndLikeInTopicDetailReachTheServer() throws Exception {
        long me = signedIn("13900000202")[0];
        Activity tribe = openMyTribe();
        postTopic(tribe, "second topic", "any replies?");
        long topicId = last(StandInRecord.topics(StandInApp.server)).optLong("topic_id");

        // Opened again, the timeline shows the topic as sent: a tap opens its detail.
        tribe = openMyTribe();
        ListView list = (ListView) tribe.findViewById(R.id.list_topics);
        TopicItem item = (TopicItem) list.getAdapter().getItem(list.getHeaderViewsCount());
        waitFor(() -> item.getPosition() == 1, 5000);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detailIntent = AppDriver.nextStarted(3000);
        assertEquals(PostDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        PostDetailActivity detail = (PostDetailActivity) AppDriver.open(detailIntent);

        int posts = StandInRecord.posts(StandInApp.server).size();
        EditTextView input = (EditTextView) detail.findViewById(R.id.inputView);
        input.setText("first reply");
        input.getItemView("send", false).performClick();
        waitFor(() -> StandInRecord.posts(StandInApp.server).size() > posts, 10000);
        JSONObject reply = last(StandInRecord.posts(StandInApp.server));
        assertEquals(topicId, reply.optLong("topic_id"));
        assertEquals(me, reply.optLong("uid"));

        int praises = StandInRecord.praises(StandInApp.server).size();
        input.getItemView("like", true).performClick();
        waitFor(() -> StandInRecord.praises(StandInApp.server).size() > praises, 10000);
        assertEquals(topicId, last(StandInRecord.praises(StandInApp.server)).optLong("topic_id"));
        assertEquals(me, last(StandInRecord.praises(StandInApp.server)).optLong("uid"));
    }

    /**
     * F7: in a friend's tribe that has no lord the overview screen lets me apply; the server then
     * holds me as the lord and the screen shows me in office.
     */
    @Test
    public void applyingForLordOfAFriendsTribe() throws Exception {
        long[] uids = signedIn("13900000211", "13900000212");
        long owner = uids[0];
        long me = uids[1];
        dalnemex.android.chat.FriendInfoController.getInstance().addFriend2(10, owner);
        waitFor(() -> dalnemex.android.chat.FtCenterController.getInstance().center.getDbCenter()
                .contactDb().searchContact(owner) != null, 10000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonTribeActivity.class);
        intent.putExtra("contact", dalnemex.android.chat.FtCenterController.getInstance().center.getDbCenter()
                .contactDb().searchContact(owner));
        PersonTribeActivity tribe = (PersonTribeActivity) AppDriver.open(intent);
        waitFor(() -> tribe.titleBar.getRightMaps().size() == 1, 10000);
        ((View) tribe.titleBar.getRightMaps().get(tribe.getString(R.string.tribeOverview))).performClick();
        Intent overviewIntent = FeedbackJobsTest.started(kingOfAgentActivity.class, 3000);
        assertNotNull(overviewIntent);
        kingOfAgentActivity overview = (kingOfAgentActivity) AppDriver.open(overviewIntent);

        overview.findViewById(R.id.start_apply).performClick();
        waitFor(() -> StandInRecord.tribe(StandInApp.server, owner).optInt("has_lord") == 1, 10000);
        assertEquals(me, StandInRecord.tribe(StandInApp.server, owner).optLong("lord_uid"));
        waitFor(() -> overview.findViewById(R.id.start_action).getVisibility() == View.VISIBLE, 5000);
        assertEquals(overview.getString(R.string.king_of_agent),
                ((android.widget.TextView) overview.findViewById(R.id.start_action)).getText().toString());
    }

    /** F4: the followed-tribes page shows the topics posted by the friends I follow. */
    @Test
    public void followedFriendsTopicShowsInMyFeed() throws Exception {
        long friend = signedIn("13900000221", "13900000222")[0];
        dalnemex.android.chat.FriendInfoController.getInstance().addFriend2(10, friend);
        waitFor(() -> dalnemex.android.chat.FtCenterController.getInstance().center.getDbCenter()
                .contactDb().searchContact(friend) != null, 10000);
        dalnemex.android.chat.FtCenterController.getInstance().center.getTaskCenter().friend()
                .followFriend(friend, 1, null, 0);
        AppDriver.settle(500);
        // The friend signs in on this phone and posts; then I sign in again.
        dalnemex.android.chat.FtCenterController.getInstance().resetCenter();
        AccountJobsTest.bySmsCode(0, "13900000221");
        postTopic(openMyTribe(), "friend's news", "we moved");
        dalnemex.android.chat.FtCenterController.getInstance().resetCenter();
        AccountJobsTest.bySmsCode(0, "13900000222");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TribeDetailActivity.class);
        intent.putExtra("page", 1);
        Activity feed = AppDriver.open(intent);
        ListView list = (ListView) feed.findViewById(R.id.tribe_focus_content_list);
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount(), 10000);
        TopicItem item = (TopicItem) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("friend's news", item.getTitle());
    }

    /**
     * F8: a reply to my topic reaches me as a tribe message; tapping it opens the topic's detail
     * with that reply.
     */
    @Test
    public void replyToMyTopicArrivesAsATribeMessage() throws Exception {
        long owner = signedIn("13900000231", "13900000232")[0];
        dalnemex.android.chat.FtCenterController.getInstance().resetCenter();
        AccountJobsTest.bySmsCode(0, "13900000231");
        postTopic(openMyTribe(), "ask me", "anything");
        long topicId = last(StandInRecord.topics(StandInApp.server)).optLong("topic_id");
        // A friend replies to it (what the topic detail's send button does).
        dalnemex.android.chat.FtCenterController.getInstance().resetCenter();
        AccountJobsTest.bySmsCode(0, "13900000232");
        dalnemex.android.chat.FriendInfoController.getInstance().addFriend2(10, owner);
        waitFor(() -> dalnemex.android.chat.FtCenterController.getInstance().center.getDbCenter()
                .contactDb().searchContact(owner) != null, 10000);
        int posts = StandInRecord.posts(StandInApp.server).size();
        dalnemex.android.chat.TribeManager.instance().createImagePost("nice topic", null, topicId, topicId, owner, 0L, 3, 5);
        waitFor(() -> StandInRecord.posts(StandInApp.server).size() > posts, 10000);
        dalnemex.android.chat.FtCenterController.getInstance().resetCenter();
        AccountJobsTest.bySmsCode(0, "13900000231");

        waitFor(() -> !dalnemex.android.chat.FtCenterController.getInstance().center.getDbCenter()
                .mailDb().searchMails().isEmpty(), 10000);
        MessageListActivity mails = (MessageListActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class));
        ListView list = (ListView) mails.findViewById(R.id.messge_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detail = FeedbackJobsTest.started(PostDetailActivity.class, 10000);
        assertNotNull(detail);
        assertEquals(topicId, detail.getLongExtra("topicId", -1));
    }

    /** Opens my tribe's timeline the way the tribe tab does (page 0). */
    static Activity openMyTribe() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TribeDetailActivity.class);
        intent.putExtra("page", 0);
        return AppDriver.open(intent);
    }

    /**
     * Taps the new-post button of my tribe's timeline, types and sends a topic on the post screen,
     * hands its result back to the timeline and returns the timeline's first item once it is sent.
     */
    static TopicItem postTopic(Activity tribe, String title, String text) throws Exception {
        tribe.findViewById(R.id.new_post_button).performClick();
        Intent postIntent = AppDriver.nextStarted(3000);
        assertEquals(PostActivity.class.getName(), postIntent.getComponent().getClassName());
        // Not made visible: under Robolectric the post screen's layout passes never settle.
        PostActivity post = org.robolectric.Robolectric.buildActivity(PostActivity.class, postIntent)
                .create().start().resume().get();
        int before = StandInRecord.topics(StandInApp.server).size();
        View send = (View) post.titlebar_title.getRightMaps().get(post.getString(2131427396));
        send.performClick();
        AppDriver.settle(300);
        assertTrue("no title, text or image: nothing is sent", !post.isFinishing()
                && StandInRecord.topics(StandInApp.server).size() == before);
        ((EditText) post.findViewById(R.id.title_edit)).setText(title);
        ((EditText) post.findViewById(R.id.edit_view)).setText(text);
        send.performClick();
        waitFor(post::isFinishing, 10000);
        shadowOf(tribe).receiveResult(postIntent, Activity.RESULT_OK, shadowOf(post).getResultIntent());
        waitFor(() -> StandInRecord.topics(StandInApp.server).size() > before, 10000);
        ListAdapter adapter = ((ListView) tribe.findViewById(R.id.list_topics)).getAdapter();
        TopicItem first = (TopicItem) adapter.getItem(((ListView) tribe.findViewById(R.id.list_topics)).getHeaderViewsCount());
        assertNotNull(first);
        return first;
    }

    static JSONObject last(List<JSONObject> items) {
        assertTrue("none received", !items.isEmpty());
        return items.get(items.size() - 1);
    }
}
