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

import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.MediaItem;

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
        assertNotNull(AppDriver.startToSignIn());
        Intent afterOther = AppDriver.signUp("13900000002");
        assertNotNull(afterOther);
        ContactEntity other = new ContactEntity();
        other.setObjectId(FtCenterController.getInstance().getTokenBean().getUid());
        other.setNickname("13900000002");

        // Registering leads on to the profile set-up screen.
        Intent afterSignUp = AppDriver.signUp("13900000001");
        assertNotNull(afterSignUp);
        assertEquals(SettingPersonalInfoActivity.class.getName(), afterSignUp.getComponent().getClassName());

        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        List<String> failures = new ArrayList<>();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] activities = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            Intent intent = callerIntent(info.name, other, image);
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
                AppDriver.settle(200);
                String unbound = unboundViews(controller.get());
                if (unbound != null) {
                    failures.add(info.name + ": " + unbound);
                }
                controller.pause().stop().destroy();
            } catch (Throwable e) {
                failures.add(info.name + ": " + e);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** The intent the screen's callers build for it. */
    private static Intent callerIntent(String name, ContactEntity other, File image) {
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        Bundle extras = new Bundle();
        String simple = name.substring(name.lastIndexOf('.') + 1);
        switch (simple) {
            case "AreaActivity":
            case "GroupListActivity":
            case "SexSelectorActivity":
            case "TribeDetailActivity":
            case "ResetPasswordActivity":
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
                extras.putLong("objectId", other.getObjectId());
                extras.putString("path", image.getPath());
                break;
            case "BrowsePicActivity":
            case "BrowsePicturesActivity":
                ArrayList<MediaItem> list = new ArrayList<>();
                list.add(new MediaItem(image.getPath(), 0L, image.getPath(), -1));
                extras.putSerializable("list", list);
                extras.putInt("position", 0);
                extras.putInt("type", 0);
                break;
            case "ChatActivity":
            case "DataSettingActivity":
            case "HistoryAvatarActivity":
            case "IntimacySettingActivity":
            case "PersonInformationActivity":
            case "PersonTribeActivity":
            case "RemarkSettingActivity":
            case "SingleChatSettingActivity":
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
                extras.putString("link", StandInApp.server.getHttpAddress() + "/");
                break;
            default:
                break;
        }
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Null when the screen shows a layout and every view field of its class is bound; otherwise
     * what is missing.
     */
    private static String unboundViews(Activity activity) throws IllegalAccessException {
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup) || ((ViewGroup) content).getChildCount() == 0) {
            return "no layout shown";
        }
        List<String> unbound = new ArrayList<>();
        for (Class<?> c = activity.getClass(); c.getName().startsWith("dalnemex."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    if (field.get(activity) == null) {
                        unbound.add(field.getName());
                    }
                }
            }
        }
        return unbound.isEmpty() ? null : "unbound " + unbound;
    }
}
