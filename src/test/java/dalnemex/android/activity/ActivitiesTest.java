/*
 * Starts each activity the manifest lists under the app's own package, from an intent filled the
 * way its callers fill it, and reports every screen that throws, shows no layout or leaves a view
 * field null. The single test first registers two accounts through AppDriver, makes the first
 * account a friend of the signed-in one, creates a group with it and a topic, and writes a small
 * PNG. This gives callerIntent a contact, a group, a topic and an image path for the extras.
 * Failures are collected instead of thrown, so one run lists every broken screen. unboundViews
 * gives each screen's verdict, and appFrame points at the app's own frame of a throwable.
 */
package dalnemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import ft.core.entity.base.ContactEntity;
import ft.core.entity.tribe.TopicEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import dalnemex.android.chat.FriendInfoController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.chat.GroupChatManager;
import dalnemex.android.chat.TribeManager;
import dalnemex.android.model.MediaItem;
import dalnemex.android.model.MenuEntry;

/**
 * Every activity of the manifest, created and resumed from the intent its callers build, by a user
 * who has just registered (and with another user on the stand-in server to look at): its layout is
 * shown and its views are bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ActivitiesTest {

    @Test
    public void eachActivityOfTheManifestShowsItsLayout() throws Exception {
        // The launcher and guide must run first, because signUp needs the server addresses the
        // launcher hands on. startToSignIn also signs out any account an earlier test left signed
        // in.
        assertNotNull(AppDriver.startToSignIn());
        assertNotNull(AppDriver.signUp("13900000002"));
        // The token bean now holds the account just registered, so its uid is read before the next
        // sign-up replaces it.
        long other = FtCenterController.getInstance().getTokenBean().getUid();
        // Registering leads on to the profile set-up screen.
        Intent afterSignUp = AppDriver.signUp("13900000001");
        assertNotNull(afterSignUp);
        assertEquals(SettingPersonalInfoActivity.class.getName(), afterSignUp.getComponent().getClassName());
        // This is read after the second sign-up, so me is the account every screen below opens as.
        long me = FtCenterController.getInstance().getTokenBean().getUid();

        // What the screens show: the other user as a friend (added as the chat's "add friend"
        // bar adds one), a group with that friend, and a topic in my own tribe.
        FriendInfoController.getInstance().addFriend2(10, other);
        // Adding a friend completes on background threads. until keeps the main looper running
        // until the contact appears in the local store, for at most 10 s. Its result is ignored
        // here, so the assert below is what catches a timeout.
        AppDriver.until(() -> FtCenterController.getInstance().center.getDbCenter().contactDb()
                .searchContact(other) != null, 10000);
        ContactEntity friend = FtCenterController.getInstance().center.getDbCenter().contactDb().searchContact(other);
        assertNotNull("the friend was not stored", friend);
        ArrayList<MenuEntry> members = new ArrayList<>();
        members.add(new MenuEntry(other, 0L, "13900000002"));
        GroupChatManager.getInstance().createGroup2("group", null, members);
        AppDriver.until(() -> !FtCenterController.getInstance().center.getDbCenter().contactDb()
                .searchAllGroups().isEmpty(), 10000);
        // searchAllGroups returns a map. After the wait it holds at least one group, and whichever
        // value its iterator yields first is used.
        ContactEntity group = (ContactEntity) FtCenterController.getInstance().center.getDbCenter().contactDb()
                .searchAllGroups().values().iterator().next();
        TribeManager.instance().createImageTopic("topic", "text", new ArrayList<MenuEntry>(), new ArrayList<Long>(),
                0L, 3, 0, me);
        // This waits until PersonTribeJobTest.sentTopics(me) is positive. The first topic
        // searchTopicsTrId returns for my uid, Long.MAX_VALUE and 10 is then used.
        AppDriver.until(() -> PersonTribeJobTest.sentTopics(me) > 0, 10000);
        TopicEntity topic = (TopicEntity) FtCenterController.getInstance().center.getDbCenter().topicDb()
                .searchTopicsTrId(me, Long.MAX_VALUE, 10).get(0);

        // A 40 x 40 PNG in the cache dir gives the picture screens a real file to decode; its size
        // matches the width and height put into ShowEmojiActivity's extras.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        List<String> failures = new ArrayList<>();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // GET_ACTIVITIES fills the activities array from the merged manifest, which includes
        // library entries; the prefix check below skips those.
        ActivityInfo[] activities = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            if (!info.name.startsWith("dalnemex.")) {
                continue; // stand-ins of outside screens (stubs/lib)
            }
            // This is built outside the try, so an exception while filling the extras aborts the
            // whole test instead of being listed for one screen.
            Intent intent = callerIntent(info.name, friend, group, topic, image);
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
                // setup drives create, start, post-create, resume and visible, so anything a
                // lifecycle step throws lands in the catch below under this screen's name.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
                // Lets background work the screen started reach the main thread before its fields
                // are checked.
                AppDriver.settle(300);
                String unbound = unboundViews(controller.get());
                if (unbound != null) {
                    failures.add(info.name + ": " + unbound);
                }
                // Each screen is torn down before the next is built, so its listeners and timers
                // do not act during the next one; an exception here is recorded for this screen
                // too.
                controller.pause().stop().destroy();
                AppDriver.settle(100);
            } catch (Throwable e) {
                failures.add(info.name + ": " + e + appFrame(e));
            }
        }
        // All failures, one per line, form the message, so a failing run names each broken screen
        // at once.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** Where in the app's own code the throwable came from. */
    private static String appFrame(Throwable e) {
        // Walks the stack from the throwing frame outward and returns the first frame in the app's
        // package. For example, a NullPointerException raised inside a framework call still points
        // at the app line that made the call. A throwable with no such frame adds an empty suffix.
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().startsWith("dalnemex.")) {
                return " at " + frame;
            }
        }
        return "";
    }

    /** The intent the screen's callers build for it. */
    private static Intent callerIntent(String name, ContactEntity other, ContactEntity group,
            TopicEntity topic, File image) {
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        Bundle extras = new Bundle();
        // The switch is on the simple class name, so dalnemex.android.activity.ChatActivity gives
        // ChatActivity; any activity with one of these names gets the same extras, whatever its
        // package.
        String simple = name.substring(name.lastIndexOf('.') + 1);
        switch (simple) {
            case "AreaActivity":
            case "GroupListActivity":
            case "SexSelectorActivity":
            case "TribeDetailActivity":
            case "ResetPasswordActivity":
                // These five screens share one case, so each receives all three keys set to zero,
                // even if it reads just one of them.
                extras.putInt("type", 0);
                extras.putInt("sex", 0);
                extras.putInt("page", 0);
                break;
            case "AvaterSelectActivity":
                extras.putSerializable("list", new ArrayList<>());
                extras.putSerializable("map", new HashMap<>());
                extras.putInt("type", 2);
                break;
            case "BackgroundPreviewActivity":
                // other is the friend contact passed in from the test; its object id is the key
                // this screen and the two below receive.
                extras.putLong("objectId", other.getObjectId());
                extras.putString("path", image.getPath());
                break;
            case "BrowsePicActivity":
            case "BrowsePicturesActivity":
                ArrayList<MediaItem> list = new ArrayList<>();
                // The image path fills both string fields of the MediaItem, and the list of one
                // item is opened at position 0.
                list.add(new MediaItem(image.getPath(), 0L, image.getPath(), -1));
                extras.putSerializable("list", list);
                extras.putInt("position", 0);
                extras.putInt("type", 0);
                break;
            case "GroupChatSettingActivity":
                // The group goes in as a Serializable extra under contact, the same key the
                // single-contact screens below get the friend under.
                extras.putSerializable("contact", (Serializable) group);
                break;
            case "EditMySignatureActivity":
                extras.putString("mySignature", "");
                break;
            case "PostDetailActivity":
                extras.putLong("localId", topic.getLocalId());
                extras.putLong("topicId", topic.getTopicId());
                extras.putLong("tribeId", topic.getTribeId());
                break;
            case "ChatActivity":
            case "DataSettingActivity":
            case "HistoryAvatarActivity":
            case "IntimacySettingActivity":
            case "PersonInformationActivity":
            case "PersonTribeActivity":
            case "RemarkSettingActivity":
            case "SingleChatSettingActivity":
                // All eight screens opened about one contact get the friend and type 1.
                extras.putSerializable("contact", (Serializable) other);
                extras.putInt("type", 1);
                break;
            case "ChatBackgroundSelectActivity":
                extras.putLong("objectId", other.getObjectId());
                break;
            case "GuidePlayActivity":
                extras.putInt("type", GuidePlayActivity.TYPE_START);
                break;
            case "MemberSelectorActivity":
                extras.putInt("type", 0);
                break;
            case "MessageCodeActivity":
                extras.putInt("flag", 0);
                break;
            case "PhotoCutActivity":
            case "ShowExpressionActivity":
                extras.putString("img", image.getPath());
                break;
            case "PhotoSelectActivity":
                extras.putInt("num", 1);
                break;
            case "PostActivity":
                // This is read when the intent is built, so it is the uid of the account signed in
                // while the loop runs.
                extras.putLong("uid", FtCenterController.getInstance().getTokenBean().getUid());
                break;
            case "PraiseListActivity":
                extras.putInt("num", 0);
                extras.putLong("topicId", 0L);
                break;
            case "ReportActivity":
                extras.putLong("objectId", other.getObjectId());
                break;
            case "SearchActivity":
                extras.putInt("type", 1);
                break;
            case "SettingPersonalInfoActivity":
                extras.putBoolean("isPerson", true);
                break;
            case "ShowEmojiActivity":
                extras.putString("path", image.getPath());
                extras.putInt("width", 40);
                extras.putInt("heigh", 40);
                break;
            case "TransmitActivity":
            case "TransmitAddressActivity":
                extras.putInt("transmitType", 1);
                extras.putInt("type", 1);
                extras.putString("text", "hello");
                break;
            case "WebActivity":
                extras.putString("title", "web");
                // Points the web screen at the root of StandInApp.server's HTTP address, so the
                // page load goes to the test server.
                extras.putString("link", StandInApp.server.getHttpAddress() + "/");
                break;
            // Screens not named here get an empty bundle and are started with their class alone.
            default:
                break;
        }
        intent.putExtras(extras);
        return intent;
    }

    /**
     * View fields that the screen sets only later or in another mode: the view last touched, the
     * invitation field (invitations on), the friend count footer (once the friend list is there).
     */
    private static final List<String> SET_LATER = java.util.Arrays.asList("BaseActivity.lastView",
            "MessageCodeActivity.invitationInput", "NorFriendListActivity.footerCountView");

    /**
     * Null when the screen shows a layout and every view field of its class is bound; otherwise
     * what is missing.
     */
    private static String unboundViews(Activity activity) throws IllegalAccessException {
        // android.R.id.content is the frame that setContentView fills, so a screen whose layout
        // was never set has no children there.
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup) || ((ViewGroup) content).getChildCount() == 0) {
            return "no layout shown";
        }
        List<String> unbound = new ArrayList<>();
        // Walks up from the screen's class while the classes stay in the app's package. Fields of
        // app base classes such as BaseActivity are checked; framework classes are not.
        for (Class<?> c = activity.getClass(); c.getName().startsWith("dalnemex."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Only instance fields whose declared type is View or a subclass count. SET_LATER
                // is matched on the declaring class's simple name plus the field name, e.g.
                // BaseActivity.lastView.
                if (!Modifier.isStatic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())
                        && !SET_LATER.contains(c.getSimpleName() + "." + field.getName())) {
                    // Lifts the access check so private view fields can be read by the get below.
                    field.setAccessible(true);
                    if (field.get(activity) == null) {
                        unbound.add(field.getName());
                    }
                }
            }
        }
        // For example, two null fields named title and list give "unbound [title, list]".
        return unbound.isEmpty() ? null : "unbound " + unbound;
    }
}
