/*
 * Exercises screens outside plain chatting: choosing, cropping, uploading, deleting and re-adding
 * a sticker, the update offer at start, the background package download, the ranking web page and
 * the customer service chat. PictureStore answers media queries with the files a test puts in its
 * static array, so the album screen lists them. runForResult opens a started screen, applies a
 * ScreenAction, requires the screen to be finishing and hands its result back to the caller's
 * shadow, so nested screens return to each other in order. The loops poll with AppDriver.settle up
 * to a deadline because the results come from the server.
 */
package dalnemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.net.ServerAddresses;
import dalnemex.android.tool.ApkDownloader;
import ft.core.entity.chat.ChatRecordEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Other jobs: picking and cropping pictures, stickers, web pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class OtherJobsTest {

    /** The device's picture store, holding the pictures the test puts there. */
    public static class PictureStore extends ContentProvider {
        /**
         * Shared by every query; it must be set before any query, since query reads its length.
         */
        static String[] pictures;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its uri, projection, selection or order, returns one row per
            // stored path, with ids counting from 1 and the JPEG MIME type.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data", "mime_type"});
            for (int i = 0; i < pictures.length; i++) {
                cursor.addRow(new Object[] {i + 1, pictures[i], "image/jpeg"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not handled: insert returns null, and delete and update report no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Runs the screen that intent starts until it finishes, and hands its result to caller. */
    static Activity runForResult(Activity caller, Intent intent, ScreenAction action) throws Exception {
        // After the action the screen must be finishing; its result code and intent then reach
        // caller through receiveResult with the same intent, as if caller had started it for a
        // result.
        Activity screen = AppDriver.open(intent);
        action.act(screen);
        assertTrue(screen.getClass().getSimpleName() + " stays open", screen.isFinishing());
        shadowOf(caller).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    interface ScreenAction {
        /**
         * May throw, so actions can wait, assert and nest further runForResult calls.
         */
        void act(Activity screen) throws Exception;
    }

    /** Waits until the sticker grid (its add tile included) has count cells. */
    static void awaitCells(EditMyExpressionActivity stickers, int count) throws Exception {
        // The count includes the add tile, so an empty pack shows 1 cell and one sticker makes 2;
        // polls for up to 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (stickers.emojiAdapter.getCount() != count && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertEquals(count, stickers.emojiAdapter.getCount());
    }

    /**
     * The sticker editor's add tile picks a picture from the album, crops it and uploads
     * it as a sticker; tapping it and confirming deletes it. A received sticker's screen adds
     * it to my pack, and refuses it once it is there.
     */
    @Test
    public void stickerIsPickedCroppedUploadedDeletedAndAddedBack() throws Exception {
        AccountJobsTest.newUser("13900000731");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffcc6633);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The album's files are set before the provider is registered under the media authority.
        PictureStore.pictures = new String[] {picture.getAbsolutePath()};
        Robolectric.setupContentProvider(PictureStore.class, "media");

        EditMyExpressionActivity stickers = (EditMyExpressionActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), EditMyExpressionActivity.class));
        // A new account's pack starts empty, so the only cell is the add tile at position 0.
        awaitCells(stickers, 1);
        GridView grid = (GridView) stickers.findViewById(R.id.create_group_grid_view);
        grid.performItemClick(null, 0, 0);
        // The dialog's album option starts the photo picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAlbum).performClick();
        Intent pick = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(PhotoSelectActivity.class, pick);
        // The picker runs for a result to the sticker editor, and inside it the crop screen runs
        // for a result to the picker; the crop's result reaches the picker first, and the picker
        // must then be finishing so its own result goes to the editor.
        runForResult(stickers, pick, album -> {
            GridView photos = (GridView) album.findViewById(R.id.gridView);
            long end = System.currentTimeMillis() + 5000;
            // Waits up to 5 s for the album grid to show the store's single picture.
            while (photos.getChildCount() == 0 && System.currentTimeMillis() < end) {
                AppDriver.settle(100);
            }
            photos.getChildAt(0).findViewById(R.id.image).performClick();
            Intent cut = AppDriver.nextStarted(3000);
            AccountJobsTest.assertScreen(PhotoCutActivity.class, cut);
            // The crop screen gets the album file's path as its img extra.
            assertEquals(picture.getAbsolutePath(), cut.getStringExtra("img"));
            runForResult(album, cut, crop -> crop.findViewById(R.id.pc_confirm).performClick());
        });
        // After the upload the grid holds the sticker and the add tile; the sticker's image id is
        // kept for the received-sticker screen.
        awaitCells(stickers, 2);
        long imageId = stickers.emojiAdapter.getItems().get(0).getImageId();

        grid.performItemClick(null, 1, 0);
        // Confirming the delete dialog must bring the grid back to the add tile alone.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAlternateConfirm).performClick();
        awaitCells(stickers, 1);

        // The received-sticker screen is opened on the deleted sticker's image id, which is no
        // longer in the pack.
        ShowEmojiActivity received = (ShowEmojiActivity) AppDriver.open(new Intent(
                RuntimeEnvironment.getApplication(), ShowEmojiActivity.class).putExtra("imageId", imageId));
        // Two passes: the first add must produce the thank_gift toast, the second, with the
        // sticker in the pack, the ft_in_expression_pack toast; both strings are looked up by
        // name.
        for (String expected : new String[] {"thank_gift", "ft_in_expression_pack"}) {
            ((View) received.titlebar_title.getRightMaps().values().iterator().next()).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvAction).performClick();
            String text = received.getString(received.getResources().getIdentifier(expected, "string",
                    received.getPackageName()));
            long end = System.currentTimeMillis() + 10000;
            // The toast is polled because it appears only after the server replies.
            while (!text.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
                AppDriver.settle(100);
            }
            assertEquals(text, ShadowToast.getTextOfLatestToast());
            long until = System.currentTimeMillis() + 10000;
            // Before the next pass the loop waits until pack 1 in the local emoji database holds
            // the image, so the second tap meets the sticker already there.
            while (!FtCenterController.getInstance().center.getDbCenter().emojiDb().searchEmojisPId(1L)
                    .containsKey(imageId) && System.currentTimeMillis() < until) {
                AppDriver.settle(100);
            }
        }
    }

    /**
     * The start offers the update the config names; "download" fetches the package in the
     * background, offers it for install, and the start goes on.
     */
    @Test
    public void offeredUpdateIsDownloadedAndOfferedForInstall() throws Exception {
        // The two system properties shape the config behind the update offer; the finally block
        // clears them so later tests do not see them.
        System.setProperty("backend.versioncontrol", "2");
        System.setProperty("backend.apkurl", StandInApp.server.getHttpAddress() + "/config/splash.png");
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            long end = System.currentTimeMillis() + 10000;
            // updateDialog stays null until the offer arrives, so it is polled for up to 10 s.
            while (welcome.updateDialog == null && System.currentTimeMillis() < end) {
                AppDriver.settle(100);
            }
            assertTrue("no update offered", welcome.updateDialog.isShowing());
            welcome.updateDialog.findViewById(R.id.ok).performClick();
        } finally {
            System.clearProperty("backend.versioncontrol");
            System.clearProperty("backend.apkurl");
        }
        Intent install = null;
        boolean goesOn = false;
        long end = System.currentTimeMillis() + 10000;
        // Started intents are read every 500 ms: a view action is the install offer, any other one
        // means the start went on past the update; both must be seen within 10 s.
        while ((install == null || !goesOn) && System.currentTimeMillis() < end) {
            Intent next = AppDriver.nextStarted(500);
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                install = next;
            } else if (next != null) {
                goesOn = true;
            }
        }
        assertTrue("the start stopped at the update", goesOn);
        // The install offer must carry the package MIME type and point at a non-empty downloaded
        // file.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
        // In the app's own folder, not beside it.
        assertEquals(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                new File(install.getData().getPath()).getParentFile());
    }

    /** The background update (no progress shown) tells a saved package from a failed download. */
    @Test
    public void backgroundUpdateDownloadTellsSavedFromFailed() throws Exception {
        List<Integer> codes = new ArrayList<>();
        // The handler on the main looper records each message's what code, so codes are only
        // collected while the main looper runs.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                codes.add(msg.what);
            }
        };
        String config = StandInApp.server.getHttpAddress() + "/config/";
        // The first download points at a file the server serves, the second at one it lacks; both
        // run without a progress display.
        new ApkDownloader().downloadApk(config + "splash.png", RuntimeEnvironment.getApplication(), handler, false);
        new ApkDownloader().downloadApk(config + "none.apk", RuntimeEnvironment.getApplication(), handler, false);
        // settle lets the main looper deliver the messages; exactly one code per download is
        // expected, in call order.
        AppDriver.settle(100);
        assertEquals(Arrays.asList(3, 4), codes);
    }

    /** The ranking page opens in the built-in browser, titled, at the server's rank page. */
    @Test
    public void rankPageOpensInTheBuiltInBrowser() throws Exception {
        AccountJobsTest.newUser("13900000732");
        Activity authority = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), AuthorityActivity.class));
        authority.findViewById(R.id.authority_item_rank).performClick();
        Intent next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(WebActivity.class, next);
        WebActivity web = (WebActivity) AppDriver.open(next);
        // The web view must have loaded the rank path under the server address.
        assertEquals(ServerAddresses.serverAddress + "/rank/", shadowOf(web.webView).getLastLoadedUrl());
        // The rank item's title must be among the screen's visible texts.
        assertTrue(AppDriver.visibleTexts(web).contains(web.getString(R.string.authority_item_rank)));
    }

    /** About, contact us: the customer service, a contact after the sign-up sync, opens in a chat. */
    @Test
    public void contactUsOpensTheCustomerServiceChat() throws Exception {
        AccountJobsTest.newUser("13900000741");
        // The customer service contact comes from the sync after sign-up, so the test waits up to
        // 10 s for it in the contact database before opening About.
        assertTrue("no customer service contact", AppDriver.until(() -> FtCenterController.getInstance().center
                .getDbCenter().contactDb().searchContact(10485760010L) != null, 10000));
        Activity about = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        about.findViewById(R.id.settingContact).performClick();
        Intent next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(ChatActivity.class, next);
        ChatActivity chat = (ChatActivity) AppDriver.open(next);
        // The chat must be with that contact and show the customer service label among its texts.
        assertEquals(10485760010L, chat.contact.getObjectId());
        assertTrue(AppDriver.visibleTexts(chat).toString(), AppDriver.visibleTexts(chat).contains("客服"));
        // No dialog that was shown may still be showing, and the bottom add-friend layout must be
        // gone.
        assertTrue("a dialog stops the chat", ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals("the add-friend bar shows", View.GONE,
                chat.findViewById(R.id.LinearLayout_chat_bottomLayout).getVisibility());
        chat.inputView.setText("a question");
        chat.inputView.getItemView("send", false).performClick();
        // The message counts as sent once any record in that conversation has a chat id above
        // zero, within 10 s.
        assertTrue("the message to the customer service was not sent", AppDriver.until(() -> FtCenterController
                .getInstance().center.getDbCenter().chatDb().searchChatsOId(10485760010L, Integer.MAX_VALUE,
                        Integer.MAX_VALUE).stream().anyMatch(c -> ((ChatRecordEntity) c).getChatId() > 0), 10000));
    }
}
