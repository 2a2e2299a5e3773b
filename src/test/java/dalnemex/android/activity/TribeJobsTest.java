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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.StandInRecord;
import dalnemex.android.R;
import dalnemex.android.chat.FriendInfoController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.chat.TribeManager;
import dalnemex.android.component.EditTextView;
import dalnemex.android.item.PostItem;
import dalnemex.android.item.TopicItem;
import dalnemex.android.model.MenuEntry;
import ft.common.HttpApiUrl;

/**
 * The tribe tab's failure banners, my tribe's timeline, posting a topic,
 * the followed feed, a topic's replies, likes and deletion, the tribe lord, tribe messages,
 * impeaching the lord.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class TribeJobsTest {

    /**
     * From my tribe's timeline the new-post button opens the post screen; the topic posted
     * there reaches the server in my tribe and heads the timeline, shown as sent.
     */
    @Test
    public void postedTopicReachesTheServerAndHeadsMyTimeline() throws Exception {
        // With one number, index 0 is both the signed-in user and, as the asserts show, the id of
        // my own tribe.
        long me = signedIn("13900000201")[0];
        Activity tribe = openMyTribe();
        TopicItem item = postTopic(tribe, "first topic", "hello tribe");

        // The server's latest topic record is the one just posted; it carries my uid as both
        // tribe_id and uid.
        JSONObject topic = last(StandInRecord.topics(StandInApp.server));
        assertEquals("first topic", topic.optString("title"));
        assertEquals(me, topic.optLong("tribe_id"));
        assertEquals(me, topic.optLong("uid"));
        assertEquals("first topic", item.getTitle());
        // A timeline item at position 1 is what this test takes as shown as sent.
        waitFor(() -> item.getPosition() == 1, 5000);
    }

    /**
     * In a topic's detail a reply and a like reach the server under that topic; deleting the
     * topic there, confirmed as a deletion, closes the detail and takes its row out of the open
     * timeline.
     */
    @Test
    public void replyAndLikeInTopicDetailReachTheServer() throws Exception {
        long me = signedIn("13900000202")[0];
        Activity tribe = openMyTribe();
        postTopic(tribe, "second topic", "any replies?");
        // The topic's server id is kept so the reply and like records can be matched against it.
        long topicId = last(StandInRecord.topics(StandInApp.server)).optLong("topic_id");

        ListView list = (ListView) tribe.findViewById(R.id.list_topics);
        // ListView positions count header views, so the first topic row sits at index
        // getHeaderViewsCount, the same position performItemClick takes below.
        TopicItem item = (TopicItem) list.getAdapter().getItem(list.getHeaderViewsCount());
        waitFor(() -> item.getPosition() == 1, 5000);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detailIntent = AppDriver.nextStarted(3000);
        assertEquals(PostDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        PostDetailActivity detail = (PostDetailActivity) AppDriver.open(detailIntent);

        // Counts are taken before each action, so the wait can tell a new record from those left
        // by earlier steps.
        int posts = StandInRecord.posts(StandInApp.server).size();
        EditTextView input = (EditTextView) detail.findViewById(R.id.inputView);
        input.setText("first reply");
        // The input view's send item posts the typed text as a reply to this topic.
        input.getItemView("send", false).performClick();
        waitFor(() -> StandInRecord.posts(StandInApp.server).size() > posts, 10000);
        JSONObject reply = last(StandInRecord.posts(StandInApp.server));
        assertEquals(topicId, reply.optLong("topic_id"));
        assertEquals(me, reply.optLong("uid"));

        int praises = StandInRecord.praises(StandInApp.server).size();
        input.getItemView("like", true).performClick();
        waitFor(() -> StandInRecord.praises(StandInApp.server).size() > praises, 10000);
        // Like records carry the topic id and my uid, just as reply records do.
        assertEquals(topicId, last(StandInRecord.praises(StandInApp.server)).optLong("topic_id"));
        assertEquals(me, last(StandInRecord.praises(StandInApp.server)).optLong("uid"));

        ((View) detail.titlebar_title.getRightMaps().get("detele")).performClick();
        // The title bar's delete view opens reportDialog, whose message must be the deletion
        // confirmation before ok is tapped.
        assertEquals("确定删除这条内容吗？",
                ((TextView) detail.reportDialog.findViewById(R.id.message)).getText().toString());
        detail.reportDialog.findViewById(R.id.ok).performClick();
        // The detail screen finishing is the sign that the deletion has been handled.
        waitFor(detail::isFinishing, 10000);
        // The server keeps the deleted topic as its latest record, now with topic_status 0.
        assertEquals(0, last(StandInRecord.topics(StandInApp.server)).optInt("topic_status"));
        // Rows are the adapter count minus header and footer views; for example, a count of 2 with
        // one header and one footer leaves 0, an empty timeline.
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    /**
     * With two replies failed while the server was out of reach, 重新发送 on the second
     * sends that one, once, and not the first.
     */
    @Test
    public void resendingAFailedReplySendsTheOneTapped() throws Exception {
        signedIn("13900000203");
        Activity tribe = openMyTribe();
        postTopic(tribe, "third topic", "offline replies");
        long topicId = last(StandInRecord.topics(StandInApp.server)).optLong("topic_id");
        ListView list = (ListView) tribe.findViewById(R.id.list_topics);
        // The first row is read again inside the poll, which waits for position 1 before the tap
        // opens the detail.
        waitFor(() -> ((TopicItem) list.getAdapter().getItem(list.getHeaderViewsCount())).getPosition() == 1, 5000);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        PostDetailActivity detail = (PostDetailActivity) AppDriver.open(AppDriver.nextStarted(3000));

        EditTextView input = (EditTextView) detail.findViewById(R.id.inputView);
        // While the server address points at port 1 on the loopback address, both replies are
        // expected to fail.
        HttpApiUrl.setSerAddr("http://127.0.0.1:1");
        try {
            for (String text : new String[] {"reply one", "reply two"}) {
                input.setText(text);
                input.getItemView("send", false).performClick();
            }
            // Both sends are made before the wait, so the two failed rows exist together and keep
            // list order.
            waitFor(() -> failedRows(detail).size() == 2, 10000);
        } finally {
            HttpApiUrl.setSerAddr(StandInApp.server.getHttpAddress());
        }
        // failedRows gives adapter positions without headers, but the list's item click counts
        // them, so the header count is added. This first tap is dismissed with tvCancel and must
        // send nothing.
        detail.listView.performItemClick(null, failedRows(detail).get(0) + detail.listView.getHeaderViewsCount(), 0);
        detail.optionDialog.findViewById(R.id.tvCancel).performClick();
        // The second failed reply is captured before it is resent, because once it is resent it
        // leaves failedRows and the indexes shift.
        PostItem second = (PostItem) detail.adapter.getItem(failedRows(detail).get(1));
        detail.listView.performItemClick(null, failedRows(detail).get(1) + detail.listView.getHeaderViewsCount(), 0);
        // tvFirstOption in the option dialog is the resend choice for the row just tapped.
        detail.optionDialog.findViewById(R.id.tvFirstOption).performClick();
        // The local post, found by its local id, reaching status 1 marks the resend as done.
        waitFor(() -> FtCenterController.getInstance().center.getDbCenter().postDb()
                .searchPostLId(second.getLocalId()).getStatus() == 1, 10000);
        // The extra pause lets any further send reach the server before the records are counted.
        AppDriver.settle(500);
        List<String> replies = new ArrayList<>();
        for (JSONObject post : StandInRecord.posts(StandInApp.server)) {
            // Only this topic's records with post_type 2 count as its replies; their content is a
            // JSON object whose text field holds the typed words.
            if (post.optLong("topic_id") == topicId && post.optInt("post_type") == 2) {
                replies.add(new JSONObject(post.optString("content")).optString("text"));
            }
        }
        // Exactly one reply, carrying the second text, shows that the tapped reply went once and
        // the first one never reached the server.
        assertEquals(List.of(second.getText()), replies);
    }

    /** Adapter positions of the detail's failed replies, in list order. */
    static List<Integer> failedRows(PostDetailActivity detail) {
        // Status -1 marks a reply whose send failed. The positions are adapter positions, so
        // callers add the list's header count before tapping.
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < detail.adapter.getCount(); i++) {
            if (((PostItem) detail.adapter.getItem(i)).getPost().getStatus() == -1) {
                rows.add(i);
            }
        }
        return rows;
    }

    /**
     * In a friend's tribe that has no lord the overview screen lets me apply; the server then
     * holds me as the lord and the screen shows me in office. Stepping down there ends my
     * lordship on the server, and the screen lets me apply again.
     */
    @Test
    public void applyingForLordOfAFriendsTribe() throws Exception {
        // Here index 1 is treated as me, the user left signed in, and index 0 as the owner of a
        // tribe with no lord.
        long[] uids = signedIn("13900000211", "13900000212");
        long owner = uids[0];
        long me = uids[1];
        kingOfAgentActivity overview = openOverviewOf(owner);

        // Applying makes the server record has_lord 1 with my uid as lord_uid. The screen then
        // shows start_action labelled with the king_of_agent string.
        overview.findViewById(R.id.start_apply).performClick();
        waitFor(() -> StandInRecord.tribe(StandInApp.server, owner).optInt("has_lord") == 1, 10000);
        assertEquals(me, StandInRecord.tribe(StandInApp.server, owner).optLong("lord_uid"));
        waitFor(() -> overview.findViewById(R.id.start_action).getVisibility() == View.VISIBLE, 5000);
        assertEquals(overview.getString(R.string.king_of_agent),
                ((android.widget.TextView) overview.findViewById(R.id.start_action)).getText().toString());

        overview.findViewById(R.id.start_action).performClick();
        waitFor(() -> StandInRecord.tribe(StandInApp.server, owner).optInt("has_lord") == 0, 10000);
        waitFor(() -> overview.findViewById(R.id.start_apply).getVisibility() == View.VISIBLE, 5000);
        assertEquals(0, StandInRecord.tribe(StandInApp.server, owner).optLong("lord_uid"));
    }

    /**
     * The followed-tribes page shows the topics posted by the friends I follow; a tap opens the
     * topic's detail, where a reply and a like reach the server in the friend's tribe.
     */
    @Test
    public void followedFriendsTopicShowsInMyFeed() throws Exception {
        long friend = signedIn("13900000221", "13900000222")[0];
        // The friend must be in the local contact database before the follow, so the test waits
        // for the contact to appear.
        dalnemex.android.chat.FriendInfoController.getInstance().addFriend2(10, friend);
        waitFor(() -> dalnemex.android.chat.FtCenterController.getInstance().center.getDbCenter()
                .contactDb().searchContact(friend) != null, 10000);
        // The follow is requested directly on the task center; the pause after it gives the
        // request time to reach the server.
        dalnemex.android.chat.FtCenterController.getInstance().center.getTaskCenter().friend()
                .followFriend(friend, 1, null, 0);
        AppDriver.settle(500);
        // The friend signs in on this phone and posts; then I sign in again.
        AppDriver.signOut();
        AccountJobsTest.bySmsCode(0, "13900000221");
        postTopic(openMyTribe(), "friend's news", "we moved");
        AppDriver.signOut();
        AccountJobsTest.bySmsCode(0, "13900000222");

        // Page 1 of TribeDetailActivity is the followed-tribes feed, while page 0 is my own
        // timeline.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TribeDetailActivity.class);
        intent.putExtra("page", 1);
        Activity feed = AppDriver.open(intent);
        ListView list = (ListView) feed.findViewById(R.id.tribe_focus_content_list);
        // The feed loads asynchronously; the wait ends once there is a row beyond the headers and
        // footers.
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount(), 10000);
        TopicItem item = (TopicItem) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("friend's news", item.getTitle());

        waitFor(() -> item.getPosition() == 1, 5000);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detailIntent = FeedbackJobsTest.started(PostDetailActivity.class, 3000);
        // The detail is opened with the friend's uid as tribeId, matching the tribe id equalling
        // the owner's uid seen in the first test.
        assertEquals(friend, detailIntent.getLongExtra("tribeId", -1));
        PostDetailActivity detail = (PostDetailActivity) AppDriver.open(detailIntent);
        int posts = StandInRecord.posts(StandInApp.server).size();
        EditTextView input = (EditTextView) detail.findViewById(R.id.inputView);
        input.setText("congrats");
        input.getItemView("send", false).performClick();
        waitFor(() -> StandInRecord.posts(StandInApp.server).size() > posts, 10000);
        // The reply and like made from the feed's detail are recorded in the friend's tribe, not
        // mine.
        assertEquals(friend, last(StandInRecord.posts(StandInApp.server)).optLong("tribe_id"));
        int praises = StandInRecord.praises(StandInApp.server).size();
        input.getItemView("like", true).performClick();
        waitFor(() -> StandInRecord.praises(StandInApp.server).size() > praises, 10000);
        assertEquals(friend, last(StandInRecord.praises(StandInApp.server)).optLong("tribe_id"));
    }

    /**
     * A reply to my topic reaches me as a tribe message; tapping it opens the topic's detail
     * with that reply.
     */
    @Test
    public void replyToMyTopicArrivesAsATribeMessage() throws Exception {
        // Index 0 owns the topic; the test switches to that account to post it, then to the second
        // account to reply.
        long owner = signedIn("13900000231", "13900000232")[0];
        AppDriver.signOut();
        AccountJobsTest.bySmsCode(0, "13900000231");
        postTopic(openMyTribe(), "ask me", "anything");
        long topicId = last(StandInRecord.topics(StandInApp.server)).optLong("topic_id");
        // A friend replies to it (what the topic detail's send button does).
        AppDriver.signOut();
        AccountJobsTest.bySmsCode(0, "13900000232");
        // The replier is first made the owner's friend, and the wait ensures the contact is stored
        // locally before the reply is made.
        dalnemex.android.chat.FriendInfoController.getInstance().addFriend2(10, owner);
        waitFor(() -> dalnemex.android.chat.FtCenterController.getInstance().center.getDbCenter()
                .contactDb().searchContact(owner) != null, 10000);
        int posts = StandInRecord.posts(StandInApp.server).size();
        // createImagePost is called as the detail's send button would call it. The topic id is
        // passed both as the topic and as the item replied to, and the owner's uid as the tribe.
        dalnemex.android.chat.TribeManager.instance().createImagePost("nice topic", null, topicId, topicId, owner, 0L, 3, 5);
        waitFor(() -> StandInRecord.posts(StandInApp.server).size() > posts, 10000);
        AppDriver.signOut();
        AccountJobsTest.bySmsCode(0, "13900000231");

        // Back as the owner, the reply arrives as a mail in the local mail database; the wait
        // ensures the message list has a row to tap.
        waitFor(() -> !dalnemex.android.chat.FtCenterController.getInstance().center.getDbCenter()
                .mailDb().searchMails().isEmpty(), 10000);
        MessageListActivity mails = (MessageListActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class));
        ListView list = (ListView) mails.findViewById(R.id.messge_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Tapping the first message row must start the topic's detail, with the topic id as its
        // extra.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detail = FeedbackJobsTest.started(PostDetailActivity.class, 10000);
        assertNotNull(detail);
        assertEquals(topicId, detail.getLongExtra("topicId", -1));
    }

    /**
     * Makes the user a friend, opens the friend's tribe and, from its title bar, the tribe's
     * overview screen.
     */
    static kingOfAgentActivity openOverviewOf(long owner) throws Exception {
        // Adding the owner as a friend stores their contact, which is then passed to
        // PersonTribeActivity as its contact extra.
        dalnemex.android.chat.FriendInfoController.getInstance().addFriend2(10, owner);
        waitFor(() -> dalnemex.android.chat.FtCenterController.getInstance().center.getDbCenter()
                .contactDb().searchContact(owner) != null, 10000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonTribeActivity.class);
        intent.putExtra("contact", dalnemex.android.chat.FtCenterController.getInstance().center.getDbCenter()
                .contactDb().searchContact(owner));
        PersonTribeActivity tribe = (PersonTribeActivity) AppDriver.open(intent);
        // The test waits until the title bar holds exactly one right-side view, which is then
        // looked up by the tribeOverview string and tapped.
        waitFor(() -> tribe.titleBar.getRightMaps().size() == 1, 10000);
        ((View) tribe.titleBar.getRightMaps().get(tribe.getString(R.string.tribeOverview))).performClick();
        Intent overviewIntent = FeedbackJobsTest.started(kingOfAgentActivity.class, 3000);
        assertNotNull(overviewIntent);
        return (kingOfAgentActivity) AppDriver.open(overviewIntent);
    }

    /** Opens my tribe's timeline the way the tribe tab does (page 0). */
    static Activity openMyTribe() throws Exception {
        // Page 0 is my own tribe's timeline.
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
        // The new-post button must start PostActivity, which is then built by hand from that
        // intent.
        assertEquals(PostActivity.class.getName(), postIntent.getComponent().getClassName());
        // Not made visible: under Robolectric the post screen's layout passes never settle.
        PostActivity post = org.robolectric.Robolectric.buildActivity(PostActivity.class, postIntent)
                .create().start().resume().get();
        // The topic count taken before posting lets the later wait spot the new record.
        int before = StandInRecord.topics(StandInApp.server).size();
        // The send view is found in the title bar's map under the text of a string resource.
        View send = (View) post.titlebar_title.getRightMaps().get(post.getString(2131427396));
        // The first tap is made with the title and text empty: the post screen must stay open, and
        // the server must receive no topic.
        send.performClick();
        AppDriver.settle(300);
        assertTrue("no title, text or image: nothing is sent", !post.isFinishing()
                && StandInRecord.topics(StandInApp.server).size() == before);
        ((EditText) post.findViewById(R.id.title_edit)).setText(title);
        ((EditText) post.findViewById(R.id.edit_view)).setText(text);
        // With the title and text filled in, the second tap sends the topic and the post screen
        // finishes.
        send.performClick();
        waitFor(post::isFinishing, 10000);
        // Each screen is built on its own, so the post screen's result intent is delivered to the
        // timeline by hand, with RESULT_OK.
        shadowOf(tribe).receiveResult(postIntent, Activity.RESULT_OK, shadowOf(post).getResultIntent());
        waitFor(() -> StandInRecord.topics(StandInApp.server).size() > before, 10000);
        ListAdapter adapter = ((ListView) tribe.findViewById(R.id.list_topics)).getAdapter();
        // The first row after the headers is taken as the new topic.
        TopicItem first = (TopicItem) adapter.getItem(((ListView) tribe.findViewById(R.id.list_topics)).getHeaderViewsCount());
        assertNotNull(first);
        return first;
    }

    static JSONObject last(List<JSONObject> items) {
        // An empty list fails the test with the message none received instead of an index error.
        assertTrue("none received", !items.isEmpty());
        return items.get(items.size() - 1);
    }

    /**
     * A topic sent into a friend's closed tribe and a reply to a reply deleted
     * meanwhile fail; the tribe tab then shows both red banners, which open the failed-topic and
     * failed-reply lists.
     */
    @Test
    public void failedTopicAndReplyBannersOpenTheirLists() throws Exception {
        // The friend signs up alone. The user config update with 0 is then followed by the server
        // recording enter_able 0 for the friend, which the test waits for.
        long friend = signedIn("13900000261")[0];
        dalnemex.android.chat.ConfigUpdater.updateUserConfig(null, null, 0, null);
        waitFor(() -> StandInRecord.user(StandInApp.server, friend).optInt("enter_able") == 0, 10000);
        // A second account is signed up and becomes me; my uid is read from the token.
        assertNotNull(AppDriver.signUp("13900000262"));
        long me = FtCenterController.getInstance().getTokenBean().getUid();
        FriendInfoController.getInstance().addFriend2(10, friend);
        waitFor(() -> FtCenterController.getInstance().center.getDbCenter().contactDb().searchContact(friend) != null, 10000);
        // One topic goes into the friend's tribe and one into my own; the wait checks that mine
        // has been sent.
        TribeManager.instance().createImageTopic("knock", "let me in", new ArrayList<MenuEntry>(), new ArrayList<Long>(), 0L, 3, 0, friend);
        TribeManager.instance().createImageTopic("mine", "hi", new ArrayList<MenuEntry>(), new ArrayList<Long>(), 0L, 3, 0, me);
        waitFor(() -> PersonTribeJobTest.sentTopics(me) > 0, 10000);
        // The latest server topic is taken as the one in my own tribe, to reply under.
        long topicId = last(StandInRecord.topics(StandInApp.server)).optLong("topic_id");
        // The first reply answers the topic itself and is waited on until it is sent, so it has a
        // server post id.
        long first = TribeManager.instance().createImagePost("first", null, topicId, topicId, me, 0L, 3, 5).getLocalId();
        waitFor(() -> FtCenterController.getInstance().center.getDbCenter().postDb().searchPostLId(first).getStatus() == 1, 10000);
        long firstId = FtCenterController.getInstance().center.getDbCenter().postDb().searchPostLId(first).getPostId();
        // The first reply is deleted, and the server's latest post record must show post_status 0
        // before the second reply targets it.
        TribeManager.instance().deletePost(first);
        waitFor(() -> last(StandInRecord.posts(StandInApp.server)).optInt("post_status") == 0, 10000);
        // The second reply names the deleted reply's server id as the item it answers.
        TribeManager.instance().createImagePost("second", null, topicId, firstId, me, 0L, 3, 5);
        // The main screen is opened only after the local databases hold a failed post and a failed
        // topic.
        waitFor(() -> !FtCenterController.getInstance().center.getDbCenter().mailDb().searchFailPost().isEmpty()
                && !FtCenterController.getInstance().center.getDbCenter().topicDb().searchFailTopics().isEmpty(), 10000);

        Activity main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The tribe tab must show a banner for failed topics and one for failed replies, and each
        // banner opens its own list.
        main.findViewById(R.id.tribeTab).performClick();
        AppDriver.settle(300);
        assertTrue(AppDriver.visibleTexts(main).contains(main.getString(R.string.home_fail)));
        assertTrue(AppDriver.visibleTexts(main).contains(main.getString(R.string.home_fail_reply)));
        // shownViews returns only the visible views with this id; the first one is tapped.
        AppDriver.shownViews(main, R.id.publish_fail_layout).get(0).performClick();
        assertNotNull(FeedbackJobsTest.started(PostFailListActivity.class, 3000));
        AppDriver.shownViews(main, R.id.reply_fail_layout).get(0).performClick();
        assertNotNull(FeedbackJobsTest.started(ReplyFailListActivity.class, 3000));
    }

    /**
     * On the overview of a friend's tribe whose lord is someone else, the button offers to
     * impeach and none to apply; the reason typed in the impeach dialog reaches the server, and I am
     * told it succeeded.
     */
    @Test
    public void impeachingTheLordOfAFriendsTribe() throws Exception {
        long[] uids = signedIn("13900000271", "13900000272");
        // While signed in as index 1, applying for index 0's tribe makes index 1 its lord, as the
        // lord_uid asserted at the end confirms.
        FtCenterController.getInstance().center.getTaskCenter().tribe().applyLord(uids[0], null);
        waitFor(() -> StandInRecord.tribe(StandInApp.server, uids[0]).optInt("has_lord") == 1, 10000);
        // A third account becomes me, so the lord is someone else.
        assertNotNull(AppDriver.signUp("13900000273"));
        kingOfAgentActivity overview = openOverviewOf(uids[0]);
        // With a lord in office, the apply button is gone and start_action reads 弹劾, impeach.
        assertEquals(View.GONE, overview.findViewById(R.id.start_apply).getVisibility());
        assertEquals("弹劾", ((TextView) overview.findViewById(R.id.start_action)).getText().toString());

        int before = StandInRecord.opinions(StandInApp.server).size();
        overview.findViewById(R.id.start_action).performClick();
        // The impeach dialog's ok button reads 提交, submit; the reason typed into inputtext is sent
        // when it is tapped.
        assertEquals("提交", ((TextView) overview.chiefDialog.findViewById(R.id.ok)).getText().toString());
        ((EditText) overview.chiefDialog.findViewById(R.id.inputtext)).setText("never here");
        overview.chiefDialog.findViewById(R.id.ok).performClick();
        // The server records the complaint as an opinion carrying the typed content and the lord's
        // uid.
        waitFor(() -> StandInRecord.opinions(StandInApp.server).size() > before, 10000);
        JSONObject complaint = last(StandInRecord.opinions(StandInApp.server));
        assertEquals("never here", complaint.optString("content"));
        assertEquals(uids[1], complaint.optLong("lord_uid"));
        // Success is reported as a toast with the tipAgentComplainSuccess text.
        waitFor(() -> overview.getString(R.string.tipAgentComplainSuccess).equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
