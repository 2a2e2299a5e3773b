package dalnemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import dalnemex.android.R;
import dalnemex.android.adapter.ExpressionPageAdapter;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.Notice;
import dalnemex.android.model.SelectableEntry;
import dalnemex.android.model.ViewAdapterPair;
import dalnemex.android.net.ServerAddresses;
import ft.common.HttpApiUrl;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Chat sticker panel and album switch; add-friend hub and profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class StickerAndAlbumJobsTest {

    /**
     * HttpApiUrl is set through static methods, so pointing it at the addresses in ServerAddresses
     * before every test keeps an address changed elsewhere from carrying over into this test.
     */
    @Before
    public void pointAtStandIn() {
        HttpApiUrl.setTcpAddr(ServerAddresses.tcpHost, ServerAddresses.tcpPort);
        HttpApiUrl.setSerAddr(ServerAddresses.serverAddress);
        HttpApiUrl.setLogAddr(ServerAddresses.logAddress);
    }

    /** A small JPEG in the given folder under the cache. */
    static String picture(String folder, int color) throws Exception {
        // The folder name is the album the picture is listed under, as the album test relies on
        // when it picks Camera. Each call writes the same file name, so a second call for one
        // folder overwrites the earlier picture.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), folder);
        dir.mkdirs();
        File file = new File(dir, "p.jpg");
        // A 120 by 80 bitmap is filled with the given ARGB colour and saved as JPEG at quality 90;
        // the tests only check that the picture is listed, never its content.
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * The chat's sticker tab, its first cell opens the sticker editor; a sticker added there
     * shows in the tab once back in the chat.
     */
    @Test
    public void stickerAddedInTheEditorShowsInTheChatPanel() throws Exception {
        long friend = AccountJobsTest.newUser("13900121201");
        AccountJobsTest.newUser("13900121202");
        ChatActivity chat = ChatJobsTest.openChat(ChatJobsTest.befriend(friend));
        chat.toggleExpression();
        AppDriver.settle(300);
        RecyclerView tabs = (RecyclerView) chat.expressionView.findViewById(R.id.expression_category);
        // The tab row is a RecyclerView whose view holders exist only after a layout pass, so the
        // test scrolls to tab 1 and polls for its holder before tapping it.
        tabs.scrollToPosition(1);
        assertTrue(AppDriver.until(() -> tabs.findViewHolderForAdapterPosition(1) != null, 3000));
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        ViewPager pager = (ViewPager) chat.expressionView.findViewById(R.id.attach_view_page);
        // The pager's first page is an ExpressionPageAdapter item whose view holds the grid of
        // sticker cells.
        GridView cells = (GridView) ((ViewAdapterPair) ((ExpressionPageAdapter) pager.getAdapter()).getItems().get(0))
                .getView().findViewById(R.id.myGridView_page);
        // With no stickers yet, the page holds exactly one cell, the one that opens the editor.
        assertEquals(1, cells.getAdapter().getCount());
        cells.performItemClick(null, 0, 0);
        Intent editor = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(EditMyExpressionActivity.class, editor);

        // The album picker reads its pictures from PictureStore, registered under the authority
        // media; setting its static list first decides what the picker will find.
        OtherJobsTest.PictureStore.pictures = new String[] {picture("stickers", 0xff3366cc)};
        Robolectric.setupContentProvider(OtherJobsTest.PictureStore.class, "media");
        // runForResult runs a started screen and hands its result back to the screen that started
        // it. Here it nests from chat to editor to album to crop, so each level's result reaches
        // the screen that opened it.
        OtherJobsTest.runForResult(chat, editor, screen -> {
            EditMyExpressionActivity stickers = (EditMyExpressionActivity) screen;
            OtherJobsTest.awaitCells(stickers, 1);
            ((GridView) stickers.findViewById(R.id.create_group_grid_view)).performItemClick(null, 0, 0);
            // The editor's first cell was tapped to open a dialog; its tvAlbum choice starts the
            // album picker.
            ShadowDialog.getLatestDialog().findViewById(R.id.tvAlbum).performClick();
            Intent pick = AppDriver.nextStarted(3000);
            OtherJobsTest.runForResult(stickers, pick, album -> {
                GridView photos = (GridView) album.findViewById(R.id.gridView);
                // The grid fills in only after the pictures load, so the test waits up to five
                // seconds for a child before tapping its image.
                assertTrue(AppDriver.until(() -> photos.getChildCount() > 0, 5000));
                photos.getChildAt(0).findViewById(R.id.image).performClick();
                Intent cut = AppDriver.nextStarted(3000);
                OtherJobsTest.runForResult(album, cut, crop -> crop.findViewById(R.id.pc_confirm).performClick());
            });
            // Two cells mean the add cell plus the new sticker, so the crop's result has reached
            // the editor.
            OtherJobsTest.awaitCells(stickers, 2);
            stickers.onBackPressed();
        });

        // The first key of the map that searchEmojisPId returns for 1L is taken as the stored
        // sticker's id.
        long sticker = (Long) FtCenterController.getInstance().center.getDbCenter().emojiDb().searchEmojisPId(1L)
                .keySet().iterator().next();
        // Back in the chat, the same first page is looked up again and now counts two cells.
        cells = (GridView) ((ViewAdapterPair) ((ExpressionPageAdapter) pager.getAdapter()).getItems().get(0))
                .getView().findViewById(R.id.myGridView_page);
        assertEquals(2, cells.getAdapter().getCount());
        // The new sticker's cell item is a Notice whose getEndTime holds the id read from the
        // database.
        assertEquals(sticker, ((Notice) cells.getAdapter().getItem(1)).getEndTime());
    }

    /** The picker's title button lists the albums; picking one shows only its pictures. */
    @Test
    public void albumPickedInThePickerShowsOnlyItsPictures() throws Exception {
        AccountJobsTest.newUser("13900121203");
        // Two folders give two albums, Camera and Download, with one picture each.
        OtherJobsTest.PictureStore.pictures = new String[] {picture("Camera", 0xffcc6633), picture("Download", 0xff33cc66)};
        Robolectric.setupContentProvider(OtherJobsTest.PictureStore.class, "media");
        PhotoSelectActivity picker = (PhotoSelectActivity) AppDriver.open(new Intent(
                RuntimeEnvironment.getApplication(), PhotoSelectActivity.class).putExtra("num", 9));
        // The grid is checked only once the picker's loaded flag turns true.
        assertTrue(AppDriver.until(() -> picker.loaded, 5000));
        GridView photos = (GridView) picker.findViewById(R.id.gridView);
        // Before an album is picked, the grid lists the pictures of both albums.
        assertEquals(2, photos.getAdapter().getCount());

        View shown = null;
        // The title bar keeps its right-side views in a map; the last one currently shown is taken
        // as the album button.
        for (Object item : picker.titlebar_title.getRightMaps().values()) {
            if (((View) item).isShown()) {
                shown = (View) item;
            }
        }
        shown.performClick();
        ListView albums = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        int camera = -1;
        // Camera is found by its name, so the test does not depend on the order of the album list.
        for (int i = 0; i < albums.getAdapter().getCount(); i++) {
            if ("Camera".equals(((SelectableEntry) albums.getAdapter().getItem(i)).getName())) {
                camera = i;
            }
        }
        albums.performItemClick(null, camera, camera);
        AppDriver.settle(300);
        // After Camera is picked, only its one picture remains, and the album name shows on the
        // screen.
        assertEquals(1, photos.getAdapter().getCount());
        assertTrue(AppDriver.visibleTexts(picker).contains("Camera"));
    }

    /** The add-friend hub says how many adds are left today: one fewer after adding a friend. */
    @Test
    public void hubCountsTheAddsLeftToday() throws Exception {
        long friend = AccountJobsTest.newUser("13900121204");
        AccountJobsTest.newUser("13900121205");
        // The expected text says 49 friends can still be added today, counted after this befriend.
        ChatJobsTest.befriend(friend);
        AddFriendActivity hub = (AddFriendActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class));
        TextView count = (TextView) hub.findViewById(R.id.addFriendCount);
        // The wait's result is ignored; if the text never matches, the assertion after it fails
        // and reports the text actually shown.
        AppDriver.until(() -> "今天还可添加49位好友".equals(count.getText().toString()), 5000);
        assertEquals("今天还可添加49位好友", count.getText().toString());
    }

    /** After adding a stranger from their profile, it shows the chat button and no add button. */
    @Test
    public void profileTurnsIntoAFriendsProfileAfterAdding() throws Exception {
        // The profile searched for below belongs to the first account.
        AccountJobsTest.newUser("13900121206");
        AccountJobsTest.newUser("13900121207");
        // The hub's search box opens the search by account (type 4).
        SearchActivity search = (SearchActivity) AppDriver.open(new Intent(
                RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", 4));
        // The search box is the first child of the activity_input group.
        EditText input = (EditText) ((ViewGroup) search.findViewById(R.id.activity_input)).getChildAt(0);
        input.setText("13900121206");
        // The keyboard's search action runs the search; a match starts the profile screen, awaited
        // for up to ten seconds.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = AppDriver.nextStarted(10000);
        AccountJobsTest.assertScreen(PersonInformationActivity.class, next);
        PersonInformationActivity profile = (PersonInformationActivity) AppDriver.open(next);
        View add = profile.findViewById(R.id.pi_addBtn);
        View chat = profile.findViewById(R.id.pi_chat);
        // For a stranger, the add button appears once the profile has loaded, while the chat
        // button stays hidden.
        assertTrue(AppDriver.until(() -> add.isShown(), 5000));
        assertFalse(chat.isShown());

        add.performClick();
        // A dialog follows the add tap and is closed with its cancel button. The profile is still
        // expected to switch to a friend's, with chat shown and add hidden.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue("no chat button after adding", AppDriver.until(() -> chat.isShown() && !add.isShown(), 10000));
    }
}
