/*
 * Covers what a chat message carries beyond typed text: copying and forwarding a text bubble,
 * saving and forwarding a viewed picture, and sending a place picked on the map. Each test acts
 * through long-press menus or the attach grid and follows the started screens with AppDriver. It
 * then calls awaitSent, which polls the chat database until the server has taken the expected
 * number of the user's own messages in that conversation. pickMenu and findGrid reach views the
 * screens build at run time: the list in the latest dialog and the first grid inside the attach
 * panel.
 */
package dalnemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.mapapi.search.core.PoiInfo;

import dalnemex.android.R;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.MediaItem;
import ft.core.entity.chat.ChatRecordEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Location, forwarding and saving jobs: what a chat message carries beyond text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class LocationAndForwardJobsTest {

    /** Waits until the conversation with objectId holds count records the server took (chat id set). */
    static List<ChatRecordEntity> awaitSent(long objectId, int count) throws Exception {
        List<ChatRecordEntity> sent = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        // Polls in 100 ms settles for up to 10 s; each pass rebuilds the list from the database,
        // so no record is counted twice across passes.
        while (sent.size() < count && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
            sent.clear();
            for (Object c : FtCenterController.getInstance().center.getDbCenter().chatDb()
                    .searchChatsOId(objectId, Integer.MAX_VALUE, Integer.MAX_VALUE)) {
                // Only records with a chat id above zero and isMy equal to 1 count, which leaves
                // out received messages and ones without a chat id yet.
                if (((ChatRecordEntity) c).getChatId() > 0 && ((ChatRecordEntity) c).getIsMy() == 1) {
                    sent.add((ChatRecordEntity) c);
                }
            }
        }
        // The count must match exactly: with count 2, one record keeps the loop going, while three
        // end it and fail here just as a timeout would.
        assertEquals("messages the server took", count, sent.size());
        return sent;
    }

    /** Clicks the n-th entry of the long-press menu the screen shows. */
    static void pickMenu(int n) {
        // Reads the list in whichever dialog was shown last, so it has to be called right after
        // the long press that opened the menu.
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        menu.performItemClick(null, n, 0);
    }

    /**
     * A chat text's long-press menu copies it; its "forward" picks the conversation on the
     * forward screen and sends it there again.
     */
    @Test
    public void chatTextIsCopiedAndForwardedToAPickedConversation() throws Exception {
        long other = AccountJobsTest.newUser("13900000721");
        AccountJobsTest.newUser("13900000722");
        // The chat is opened with the befriended first account, whose id is then used to look up
        // the sent messages.
        ChatActivity chat = ChatJobsTest.openChat(ChatJobsTest.befriend(other));
        chat.inputView.setText("pass it on");
        chat.inputView.getItemView("send", false).performClick();
        awaitSent(other, 1);

        List<View> bubbles = AppDriver.shownViews(chat, R.id.chat_textView);
        // The last shown text bubble is taken as the message just sent.
        View bubble = bubbles.get(bubbles.size() - 1);
        bubble.performLongClick();
        // Entry 0 of the menu copies, checked through the first item of the system clipboard.
        pickMenu(0);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("pass it on", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        bubble.performLongClick();
        // Entry 1 forwards; picking the first conversation and pressing the title bar action sends
        // the text to the same friend again, so two taken messages must exist, the last returned
        // one holding the same text.
        pickMenu(1);
        Intent next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(TransmitActivity.class, next);
        TransmitActivity forward = (TransmitActivity) AppDriver.open(next);
        ((ListView) forward.findViewById(R.id.transmit_list)).performItemClick(null, 0, 0);
        ((View) forward.titlebar_title.getRightMaps().values().iterator().next()).performClick();
        List<ChatRecordEntity> sent = awaitSent(other, 2);
        assertEquals("pass it on", sent.get(sent.size() - 1).getContentText());
        // The forward screen must have closed after sending.
        assertTrue(forward.isFinishing());
    }

    /**
     * The picture viewer's long-press saves the picture to the app's image folder; its
     * "forward" goes through the forward screen's contact list to a friend.
     */
    @Test
    public void pictureIsSavedAndForwardedToAPickedFriend() throws Exception {
        long other = AccountJobsTest.newUser("13900000723");
        AccountJobsTest.newUser("13900000724");
        ChatJobsTest.befriend(other);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // A 40 by 30 JPEG is written to the cache folder so the viewer has a real file; its path
        // fills both path arguments of the MediaItem.
        File picture = new File(app.getCacheDir(), "shown.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<MediaItem> pictures = new ArrayList<>();
        pictures.add(new MediaItem(picture.getAbsolutePath(), 0, picture.getAbsolutePath(), -1));
        // The viewer is opened on that single picture at position 0.
        BrowsePicActivity viewer = (BrowsePicActivity) AppDriver.open(new Intent(app, BrowsePicActivity.class)
                .putExtra("type", 0).putExtra("position", 0).putExtra("list", (Serializable) pictures));
        View shown = AppDriver.shownViews(viewer, R.id.detail_photo).get(0);

        shown.performLongClick();
        // The dialog's primary option saves; the copy in imageDir under the same name must match
        // the source's byte length, and a toast reports the save.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPrimaryOption).performClick();
        assertTrue("not saved", new File(app.imageDir, "shown.jpg").length() == picture.length());
        assertEquals(app.getString(R.string.file_saved), ShadowToast.getTextOfLatestToast());

        shown.performLongClick();
        // The secondary option forwards; the friend is reached through address_select, and the one
        // taken message must have content type 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSecondaryOption).performClick();
        Intent next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(TransmitActivity.class, next);
        TransmitActivity forward = (TransmitActivity) AppDriver.open(next);
        forward.findViewById(R.id.address_select).performClick();
        next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(TransmitAddressActivity.class, next);
        TransmitAddressActivity contacts = (TransmitAddressActivity) AppDriver.open(next);
        ((ListView) contacts.findViewById(R.id.conversation_list)).performItemClick(null, 0, 0);
        ((View) contacts.titlebar_title.getRightMaps().values().iterator().next()).performClick();
        ChatRecordEntity sent = awaitSent(other, 1).get(0);
        assertEquals(2, sent.getContentType());
        // Both the contact picker and the forward screen must have closed.
        assertTrue(contacts.isFinishing() && forward.isFinishing());
    }

    /**
     * The chat's attach menu opens the map at the device's position; a nearby place picked
     * from the list moves the map there, and "done" sends the map snapshot with that place's
     * address as a location message, which the server takes.
     */
    @Test
    public void locationPickedOnTheMapIsSentInTheChat() throws Exception {
        long other = AccountJobsTest.newUser("13900000713");
        AccountJobsTest.newUser("13900000714");
        ChatActivity chat = ChatJobsTest.openChat(ChatJobsTest.befriend(other));
        // The add item opens the attach panel; after a short settle, cell 2 of its grid starts the
        // map screen.
        chat.inputView.getItemView("add", false).performClick();
        AppDriver.settle(300);
        findGrid(chat.addView).performItemClick(null, 2, 0);
        Intent next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(LocationActivity.class, next);
        LocationActivity map = (LocationActivity) AppDriver.open(next);
        AppDriver.settle(300);
        // The map screen must have resolved an address for the device position within the settle.
        assertNotNull("no address for the position", map.reverseGeoCodeResult);
        ListView nearby = (ListView) map.findViewById(R.id.location_poi_listview);
        // The second nearby place's address is read before it is clicked, so the sent content can
        // be checked against it.
        String picked = ((PoiInfo) nearby.getAdapter().getItem(1)).address;
        nearby.performItemClick(null, 1, 0);
        AppDriver.settle(300);
        ((View) map.titlebar_title.getRightMaps().values().iterator().next()).performClick();

        ChatRecordEntity sent = awaitSent(other, 1).get(0);
        // The message content must contain that address, and the map screen must be finishing.
        assertTrue(sent.getContent() + " is not at " + picked, sent.getContent().contains(picked));
        assertTrue(map.isFinishing());
    }

    /**
     * Depth-first search: returns the view itself if it is a GridView, otherwise the first grid
     * found among its children in order, or null when there is none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView grid = findGrid(((ViewGroup) view).getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }
}
