/*
 * Runs two accounts under Robolectric to check a friend's tribe screen. The first account posts an
 * image topic into its own tribe and waits until the server has given it an id. The second account
 * then adds the first as a friend and opens PersonTribeActivity with that contact. The test checks
 * that the adapter and the visible texts hold exactly that topic, and that a click on the header's
 * follow layout changes the follow label. sentTopics reads the app's local topic table through
 * FtCenterController, so it only sees what the signed-in account's database holds.
 */
package dalnemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import ft.core.entity.base.ContactEntity;
import ft.core.entity.tribe.TopicEntity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dalnemex.android.R;
import dalnemex.android.chat.FriendInfoController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.chat.TribeManager;
import dalnemex.android.item.TopicItem;
import dalnemex.android.model.MenuEntry;

/**
 * A friend's tribe, which this phone has never loaded, shows the topics the friend
 * posted, and its header follows or unfollows the friend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PersonTribeJobTest {

    @Test
    public void friendsTribeShowsTheirTopic() throws Exception {
        assertNotNull(AppDriver.startToSignIn());
        assertNotNull(AppDriver.signUp("13900000301"));
        // The uid is read now, while the first account is signed in; it is needed later to add
        // this account as a friend and to look up the contact.
        long owner = FtCenterController.getInstance().getTokenBean().getUid();
        // The owner posts a topic into the own tribe (what the post screen sends).
        TribeManager.instance().createImageTopic("owner's topic", "hello", new ArrayList<MenuEntry>(),
                new ArrayList<Long>(), 0L, 3, 0, owner);
        // Blocks until at least one own topic has a server id, so the friend's later load has a
        // topic to find.
        AppDriver.until(() -> sentTopics(owner) > 0, 10000);

        assertNotNull(AppDriver.signUp("13900000302"));
        // The second account adds the owner. The wait below polls the local contact table until
        // the owner is stored as a contact.
        FriendInfoController.getInstance().addFriend2(10, owner);
        AppDriver.until(() -> FtCenterController.getInstance().center.getDbCenter().contactDb()
                .searchContact(owner) != null, 10000);
        ContactEntity friend = FtCenterController.getInstance().center.getDbCenter().contactDb()
                .searchContact(owner);
        assertNotNull(friend);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonTribeActivity.class);
        // The contact entity goes in under the "contact" key, which is how PersonTribeActivity
        // gets the friend.
        intent.putExtra("contact", friend);
        PersonTribeActivity tribe = (PersonTribeActivity) AppDriver.open(intent);
        // Both must hold: the tribe field is set and the topic title is among the rendered texts.
        AppDriver.until(() -> tribe.tribe != null && AppDriver.visibleTexts(tribe).contains("owner's topic"), 10000);
        assertNotNull("the tribe was not loaded", tribe.tribe);
        // Exactly one item, because only one topic was posted.
        assertEquals(1, tribe.adapter.getCount());
        assertEquals("owner's topic", ((TopicItem) tribe.adapter.getItem(0)).getTitle());
        assertTrue(AppDriver.visibleTexts(tribe).contains("owner's topic"));

        // The header's follow control toggles following the friend's updates.
        TextView followText = (TextView) AppDriver.shownViews(tribe, R.id.follow_status_text).get(0);
        // The label is captured before the click. The test only requires it to change, so it
        // passes whether the friend starts out followed or not.
        String before = followText.getText().toString();
        AppDriver.shownViews(tribe, R.id.follow_status_layout).get(0).performClick();
        AppDriver.until(() -> !before.equals(followText.getText().toString()), 10000);
        assertNotEquals(before, followText.getText().toString());
    }

    /** How many of the user's own topics the server has taken (they have a server id). */
    static int sentTopics(long uid) {
        // Each returned element is typed Object, hence the cast below. The query is called with
        // the uid, Long.MAX_VALUE and 10.
        int sent = 0;
        for (Object topic : FtCenterController.getInstance().center.getDbCenter().topicDb()
                .searchTopicsTrId(uid, Long.MAX_VALUE, 10)) {
            // A positive topic id marks a topic the server has taken; topics without one do not
            // count.
            if (((TopicEntity) topic).getTopicId() > 0) {
                sent++;
            }
        }
        // Returns 0 while nothing has been taken, which keeps the caller's wait polling.
        return sent;
    }
}
