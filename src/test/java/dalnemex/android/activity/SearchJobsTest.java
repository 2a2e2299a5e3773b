/*
 * Opens SearchActivity with the extras each caller supplies and drives its modes end to end. These
 * cover conversation, friend-remark and chat-history searches that open chat or profile screens,
 * an account lookup from the add-friend hub, a phone-book picker that returns its selection, and a
 * place search that returns coordinates. The shared steps are these: the intent's type extra picks
 * the mode, typeAndWait types into the first child of the input view and polls the result adapter
 * until it has rows, and tapRow shifts positions past the list's headers. Outcomes are read from
 * the next started intent, or from the activity's result code and intent.
 */
package dalnemex.android.activity;

import static dalnemex.android.activity.FeedbackJobsTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import ft.core.entity.base.ContactEntity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.SearchInputView;
import dalnemex.android.model.ContactInfo;

/** Search jobs: conversations, friends, chat history, accounts, phone book, places. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SearchJobsTest {

    /** SearchActivity opened with the extras its callers give. */
    static SearchActivity openSearch(Intent intent) throws Exception {
        // setClass keeps the caller's extras and only points the intent at SearchActivity.
        intent.setClass(RuntimeEnvironment.getApplication(), SearchActivity.class);
        return (SearchActivity) AppDriver.open(intent);
    }

    /** Types into the search box and waits until the result list shows rows. */
    static ListView typeAndWait(SearchActivity search, String text) throws Exception {
        ((EditText) ((ViewGroup) search.findViewById(R.id.activity_input)).getChildAt(0)).setText(text);
        // Settles 100 at a time until rows appear or ten seconds pass. The assertion then fails
        // with the searched text in its message.
        long end = System.currentTimeMillis() + 10000;
        while (search.resultAdapter.getCount() == 0 && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertTrue("no result for " + text, search.resultAdapter.getCount() > 0);
        return (ListView) search.findViewById(R.id.activity_result);
    }

    /** Taps the n-th result row (the list has a header). */
    static void tapRow(ListView list, int n) {
        // List positions include the headers, so n counts result rows only. With one header, n = 0
        // clicks position 1.
        list.performItemClick(null, list.getHeaderViewsCount() + n, 0);
    }

    /**
     * Conversations by the friend's name open their chat; friends by the pinyin of their
     * remark open the profile;
     * the chat's history (from its settings) finds the text and opens the chat at it.
     */
    @Test
    public void conversationFriendAndHistorySearchOpenTheirScreens() throws Exception {
        long other = AccountJobsTest.newUser("13900000701");
        AccountJobsTest.newUser("13900000702");
        // The first user becomes a contact, and a message is sent in their chat, so the
        // conversation and history searches have something to find.
        ContactEntity friend = ChatJobsTest.befriend(other);
        ChatActivity chat = ChatJobsTest.openChat(friend);
        chat.inputView.setText("find me later");
        chat.inputView.getItemView("send", false).performClick();
        // Settles one second so the sent message is stored before the history search runs.
        AppDriver.settle(1000);

        // Type 0 with the last digits of the friend's number must open ChatActivity with that
        // contact.
        SearchActivity search = openSearch(new Intent().putExtra("type", 0));
        tapRow(typeAndWait(search, "0701"), 0);
        Intent next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(ChatActivity.class, next);
        assertEquals(other, ((ContactEntity) next.getSerializableExtra("contact")).getObjectId());

        Intent remarkIntent = new Intent(RuntimeEnvironment.getApplication(), RemarkSettingActivity.class);
        // Sets a remark for the friend and confirms it with the title bar's only right-hand
        // button. The type 1 search then finds the friend by a pinyin prefix of that remark and
        // opens the profile.
        RemarkSettingActivity remark = (RemarkSettingActivity) AppDriver.open(remarkIntent.putExtra("contact", friend));
        ((SearchInputView) remark.findViewById(R.id.remarkInput)).setText("张伟");
        ((View) remark.titlebar_title.getRightMaps().values().iterator().next()).performClick();
        search = openSearch(new Intent().putExtra("type", 1));
        tapRow(typeAndWait(search, "zhangw"), 0);
        next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(PersonInformationActivity.class, next);
        assertEquals(other, ((ContactEntity) next.getSerializableExtra("contact")).getObjectId());

        Intent settings = new Intent(RuntimeEnvironment.getApplication(), SingleChatSettingActivity.class);
        settings.putExtra("contact", friend);
        // The history search is reached from the chat settings' search row, and its started intent
        // carries the extras. The query spans parts of two words of the sent text.
        AppDriver.open(settings).findViewById(R.id.chat_recore_search).performClick();
        search = (SearchActivity) AppDriver.open(AppDriver.nextStarted(3000));
        tapRow(typeAndWait(search, "me lat"), 0);
        next = AppDriver.nextStarted(3000);
        AccountJobsTest.assertScreen(ChatActivity.class, next);
        // The opened chat's chatId is looked up in the local chat table and must be the sent
        // message, so the chat opens at the hit.
        assertEquals("find me later", FtCenterController.getInstance().center.getDbCenter().chatDb()
                .searchChatLId(next.getLongExtra("chatId", -1)).getContentText());
    }

    /** The account found on the server opens its profile; my own account only gives a toast. */
    @Test
    public void userFoundByAccountOpensTheProfile() throws Exception {
        // Given two numbers, signedIn leaves the second one signed in, while its first returned
        // element is the other account's id, checked against the profile below.
        long other = signedIn("13900000501", "13900000502")[0];
        AddFriendActivity hub = (AddFriendActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class));
        hub.findViewById(R.id.addSearch).performClick();
        Intent searchIntent = FeedbackJobsTest.started(SearchActivity.class, 3000);
        // The hub opens the search with type 4.
        assertEquals(4, searchIntent.getIntExtra("type", -1));
        SearchActivity search = (SearchActivity) AppDriver.open(searchIntent);
        SearchInputView input = (SearchInputView) search.findViewById(R.id.activity_input);
        // The submit button is keyed in the title bar by the search hint string.
        View submit = (View) search.titlebar_title.getRightMaps().get(search.getString(R.string.search_input_hint));

        input.setText("13900000502");
        submit.performClick();
        // Searching one's own number starts no profile within 1000 and shows the search_error
        // toast.
        assertNull(FeedbackJobsTest.started(PersonInformationActivity.class, 1000));
        assertEquals(search.getString(R.string.search_error), ShadowToast.getTextOfLatestToast());

        input.setText("13900000501");
        submit.performClick();
        // The other account's number opens its profile, checked by the contact's object id.
        Intent profile = FeedbackJobsTest.started(PersonInformationActivity.class, 10000);
        assertNotNull(profile);
        assertEquals(PersonInformationActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(other, ((ContactEntity) profile.getSerializableExtra("contact")).getObjectId());
    }

    /** The phone book picker: the filter finds by name, selection stops at the quota, back returns it. */
    @Test
    public void phoneBookPickerStopsAtQuotaAndReturnsSelection() throws Exception {
        AccountJobsTest.newUser("13900000703");
        // Three phone-book entries, two of which share the name the filter uses.
        ArrayList<ContactInfo> book = new ArrayList<>();
        for (String[] entry : new String[][] {{"Lily A", "13811112222"}, {"Lily B", "13833334444"},
                {"Tom", "13855556666"}}) {
            ContactInfo info = new ContactInfo();
            info.setName(entry[0]);
            info.setPhone(entry[1]);
            book.add(info);
        }
        // Type 7 gets the book as JSON and a num of 1 as the quota.
        SearchActivity search = openSearch(new Intent().putExtra("type", 7)
                .putExtra("phoneBook", ContactInfo.toJson(book)).putExtra("num", 1));
        ListView list = typeAndWait(search, "Lily");
        // Only the two Lily entries match the filter.
        assertEquals(2, search.resultAdapter.getCount());
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.add_contact_item_container).performClick();
        // Both matching rows are tapped. With a quota of 1, only the first stays selected, so the
        // returned list holds one number.
        list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.add_contact_item_container).performClick();
        // Back sets RESULT_OK, and the selection goes into the "result" extra, whose toString
        // lists the chosen phone number.
        search.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("[13811112222]", shadowOf(search).getResultIntent().getSerializableExtra("result").toString());
    }

    /**
     * Places: a keyword with no match in the given city falls back to the suggested city, and
     * the tapped place's coordinates go back to the map.
     */
    @Test
    public void placeSearchFallsBackToSuggestedCityAndReturnsThePlace() throws Exception {
        AccountJobsTest.newUser("13900000704");
        // Type 8 with a city extra. The keyword is submitted through the title bar's only
        // right-hand button.
        SearchActivity search = openSearch(new Intent().putExtra("type", 8).putExtra("city", "北京市"));
        ((EditText) ((ViewGroup) search.findViewById(R.id.activity_input)).getChildAt(0)).setText("广州塔");
        ((View) search.titlebar_title.getRightMaps().values().iterator().next()).performClick();
        // Waits up to five seconds for rows. After the fallback to the suggested city, exactly one
        // place is expected.
        long end = System.currentTimeMillis() + 5000;
        while (search.resultAdapter.getCount() == 0 && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertEquals(1, search.resultAdapter.getCount());
        // Tapping the place sets RESULT_OK and puts its latitude in the result intent. The
        // comparison allows a difference of 1e-6.
        tapRow((ListView) search.findViewById(R.id.activity_result), 0);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(23.1064, shadowOf(search).getResultIntent().getDoubleExtra("latitude", 0), 1e-6);
    }
}
