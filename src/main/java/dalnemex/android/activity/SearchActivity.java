/*
 * Searches one of several in-memory sources, chosen by the "type" extra: chat summaries from the
 * chat database (0), friends from the contact database (1), a phone book passed in as JSON (7), or
 * city points of interest through the Baidu PoiSearch service (8). onCreate reads the type and
 * builds the view at once when a token is present; otherwise initView waits for the LOGIN_SUCCESS
 * notification. Input from SearchTextWatcher and SearchEditorActionListener leads to
 * startSearchThread, which numbers each query with searchSeq and runs SearchQueryRunnable on a
 * background thread. POI pages arrive in onGetPoiResult, which appends them to the adapter and
 * falls back through suggested cities when a keyword finds nothing or is ambiguous.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.external.maxwin.view.XListView;
import com.external.maxwin.view.XListViewListener;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import ft.core.entity.base.ContactEntity;
import ft.core.entity.chat.CChatDetailEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.adapter.MultiTypeAdapter;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.SearchInputView;
import dalnemex.android.item.ContactItem;
import dalnemex.android.item.MessageItemView;
import dalnemex.android.log.AppLogger;
import dalnemex.android.model.ContactInfo;
import dalnemex.android.model.MenuItem;
import dalnemex.android.tool.ImageUtils;

import org.json.JSONException;

public class SearchActivity extends BaseActivity implements
        NotificationListener, OnGetPoiSearchResultListener, XListViewListener {

    ContactEntity contact;
    XListView resultList;
    SearchInputView searchInput;
    TextView emptyView;
    MultiTypeAdapter resultAdapter;

    /**
     * The list the adapter is first built on in initView.
     */
    private ArrayList searchResults;
    /**
     * Filled once by loadChatDetails; its items are search records whose text fields hold contact
     * names and pinyin rather than message text.
     */
    private ArrayList chatDetails;
    private ArrayList phoneBookEntries;
    private Map friendsMap;
    /**
     * Read from the "num" extra; it becomes the adapter's max count, and zero or less turns
     * selection off.
     */
    private int phoneBookCount;

    /**
     * Set from an AMBIGUOUS_KEYWORD result; cityIndex walks through it, and starting cityIndex at
     * -1 makes the first increment pick index 0.
     */
    private List<CityInfo> suggestCities;
    private final String logTag = "SearchActivity";

    /**
     * -1 until onCreate reads the intent.
     */
    int searchType = -1;
    boolean loading = false;

    /**
     * Incremented before each search thread starts, so every query carries its own number.
     */
    int searchSeq;
    Handler handler;
    String cityName;
    /**
     * city is the city being queried and is replaced by suggested cities; cityName keeps the city
     * from the intent.
     */
    String city;
    /**
     * POI page number: onLoadMore increments it, and switching to a suggested city resets it to 0.
     */
    int pageNum;
    /**
     * Starts null; onLoadMore and the suggested-city retries reuse it as the query text.
     */
    String keyword;
    int cityIndex = -1;
    PoiSearch poiSearch;

    public SearchActivity() {
        chatDetails = new ArrayList();
        searchResults = new ArrayList();
        pageNum = 0;
        keyword = null;
        handler = new SearchHandler(this);
        searchSeq = 0;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_search, this);
        // getExtras() must be non-null; a missing "type" reads as 0, the chat search.
        searchType = getIntent().getExtras().getInt("type");
        initTitle();
        // initTitle runs either way; only the list setup is deferred until login.
        if (FtCenterController.getInstance().isTokenPresent()) {
            initView();
        } else {
            registerObservers();
        }

    }

    private void registerObservers() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.LOGIN_SUCCESS);
    }

    protected void onDestroy() {
        super.onDestroy();
        // poiSearch exists only for type 8 after initView ran, so the null check covers a screen
        // closed before login finished.
        if (searchType == 8 && poiSearch != null) {
            poiSearch.destroy();
        }
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.LOGIN_SUCCESS);
    }

    protected void initTitle() {
        titlebar_title.setTitle(getResources().getString(R.string.search_input_hint));
        titlebar_title.setLeftClick(new SearchConfirmClickListener(this));
        // Types 4 and 8 get the same right-hand button but different submit listeners.
        if (searchType == 4) {
            ArrayList titleList = new ArrayList();
            MenuItem sureMItem = new MenuItem(getResources().getString(R.string.search_input_hint), R.color.titlebar_button_text_color, 0,
                    R.drawable.search_dis);
            titleList.add(sureMItem);
            titlebar_title.setRighClick(titleList);
            titlebar_title.setOnRightListener(new SearchSubmitListener(this));
        }
        if (searchType == 8) {
            ArrayList titleList = new ArrayList();
            MenuItem sureMItem = new MenuItem(getResources().getString(R.string.search_input_hint), R.color.titlebar_button_text_color, 0,
                    R.drawable.search_dis);
            titleList.add(sureMItem);
            titlebar_title.setRighClick(titleList);
            titlebar_title.setOnRightListener(new SearchCitySubmitListener(this));
        }
    }

    protected void initView() {
        switch (searchType) {
            // Each case loads the data that later search calls read; other types need no
            // preparation here.
            case 0:
                loadChatDetails();
                break;
            case 1:
                friendsMap = FtCenterController.getInstance().center.getDbCenter()
                        .contactDb().searchAllFriends();
                break;
            case 6:
                contact = (ContactEntity) getIntent().getExtras().getSerializable("contact");
                break;
            case 7:
                String s = getIntent().getExtras().getString("phoneBook");
                // If parsing fails, phoneBookEntries stays null and phoneBookCount stays 0, so
                // nothing matches and selection is disabled.
                try {
                    phoneBookEntries = ContactInfo.fromJson(s);
                    phoneBookCount = getIntent().getExtras().getInt("num");
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppLogger.log(logTag, e.toString());
                }
                break;
            case 8:
                poiSearch = PoiSearch.newInstance();
                poiSearch.setOnGetPoiSearchResultListener(this);
                city = (String) getIntent().getStringExtra("city");
                cityName = city;
                break;
        }
        resultList = (XListView) findViewById(R.id.activity_result);
        searchInput = (SearchInputView) findViewById(R.id.activity_input);
        emptyView = (TextView) findViewById(R.id.activity_empty);
        // Load-more starts off and is switched on only after a successful POI page in
        // onGetPoiResult.
        resultList.setPullRefreshEnable(false);
        resultList.setPullLoadEnable(false);
        resultList.resetState();
        resultList.setXListViewListener(this, 1);
        // Creates the adapter once; later POI pages are added to it rather than replacing it.
        if (resultAdapter == null) {
            resultAdapter = new MultiTypeAdapter(this, searchResults, searchType);
            if (searchType == 7) {
                resultAdapter.setMaxCount(phoneBookCount);
                if (phoneBookCount <= 0) {
                    resultAdapter.setCanSelect(false);
                }
            }
            resultList.setAdapter(resultAdapter);
        }
        // The phone book type selects rows inside the adapter instead of reacting to item clicks;
        // onBackPressed collects the selection.
        if (searchType != 7) {
            resultList.setOnItemClickListener(new SearchItemClickListener(this));
        }
        searchInput.addTextWatcher(new SearchTextWatcher(this));
        searchInput.setEditorActionListener(new SearchEditorActionListener(this));
    }

    final void startSearchThread(String input) {
        // Incrementing before building the runnable hands it the new number; the query itself runs
        // off the UI thread.
        searchSeq++;
        Thread searchThread = new Thread(new SearchQueryRunnable(this, input, searchSeq));
        searchThread.start();
    }

    /**
     * Contact type 0 passes whether the info level is above 1; other types always pass true and
     * set icon 1. After construction, the four text fields are overwritten with nickname pinyin,
     * nickname, ps name and ps pinyin, which is what searchChats matches.
     */
    private void loadChatDetails() {
        List<CChatDetailEntity> list = FtCenterController.getInstance().center
                .getDbCenter().cchatDb().searchAllCChatDetails();
        for (CChatDetailEntity entity : list) {
            MessageItemView item;
            if (entity.getContactType() == 0) {
                item = new MessageItemView(this, entity.getLocalId(),
                        entity.getObjectId(), ImageUtils.getDisplayName(entity
                                .getInfo()), entity.getLastChatUtime(), entity
                                .getInfo().getHeadPhoto(), entity.getContent(),
                        entity.getInfo().getLevel() > 1,
                        entity.getUnReadCount(), entity.getIsIgnore() == 1,
                        entity.getStatus(), entity.getEditContent());
            } else {
                item = new MessageItemView(this, entity.getLocalId(),
                        entity.getObjectId(), ImageUtils.getDisplayName(entity
                                .getInfo()), entity.getLastChatUtime(), entity
                                .getInfo().getHeadPhoto(), entity.getContent(),
                        true, entity.getUnReadCount(), entity.getIsIgnore() == 1,
                        entity.getStatus(), entity.getEditContent());
                item.setIconRes(1);
            }
            item.setSenderName(entity.getInfo().getNicknamePy());
            item.setContent(entity.getInfo().getNickname());
            item.setSummary(entity.getInfo().getPsName());
            item.setTimeText(entity.getInfo().getPsPy());
            chatDetails.add(item);
        }
    }

    /**
     * Pinyin fields are matched against the upper-cased key and name fields against the key as
     * typed, using case-sensitive contains. Example: key "zh" matches sender name "ZHANG" through
     * "ZH". An empty key matches every record with a non-null field.
     */
    final ArrayList searchChats(String key) {
        ArrayList reList = new ArrayList();
        if (chatDetails != null) {
            for (int i = 0; i < chatDetails.size(); i++) {
                MessageItemView chat = (MessageItemView) chatDetails.get(i);
                if ((chat.getSenderName() != null && chat.getSenderName()
                        .contains(key.toUpperCase()))
                        || (chat.getTimeText() != null && chat.getTimeText()
                                .contains(key.toUpperCase()))
                        || (chat.getContent() != null && chat.getContent()
                                .contains(key))
                        || (chat.getSummary() != null && chat.getSummary()
                                .contains(key))) {
                    reList.add(chat);
                }
            }
        }
        return reList;
    }

    /**
     * Uses the same matching rule as searchChats over the friends map; each hit is wrapped in a
     * new ContactItem, in the map's iteration order.
     */
    protected ArrayList searchContacts(String key) {
        ArrayList reList = new ArrayList();
        if (friendsMap != null) {
            Iterator it = friendsMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry map = (Map.Entry) it.next();
                ContactEntity contact = (ContactEntity) map.getValue();
                if ((contact.getNicknamePy() != null && contact
                        .getNicknamePy().contains(key.toUpperCase()))
                        || (contact.getPsPy() != null && contact.getPsPy()
                                .contains(key.toUpperCase()))
                        || (contact.getNickname() != null && contact
                                .getNickname().contains(key))
                        || (contact.getPsName() != null && contact.getPsName()
                                .contains(key))) {
                    reList.add(new ContactItem(this, contact, false));
                }
            }
        }
        return reList;
    }

    protected ArrayList searchPhoneBook(String key) {
        ArrayList list = new ArrayList();
        if (phoneBookEntries != null) {
            for (int i = 0; i < phoneBookEntries.size(); i++) {
                ContactInfo contactInfo = (ContactInfo) phoneBookEntries
                        .get(i);
                // Pinyin and name are not null-checked, so every entry must have both; pinyin is
                // compared with the upper-cased key.
                if (contactInfo.getPinyin()
                        .contains(key.toUpperCase())
                        || contactInfo.getName().contains(key)) {
                    list.add(contactInfo);
                }
            }
        }
        return list;
    }

    @Override
    public void onRefresh(int id) {
        // Only resets the list; pull-to-refresh is disabled in initView.
        resultList.resetState();
    }

    @Override
    public void onLoadMore(int id) {
        // Only the POI type pages: it requests the next page for the same city and keyword, and
        // the reply is appended in onGetPoiResult.
        switch (searchType) {
            case 8:
                pageNum++;
                PoiCitySearchOption option = new PoiCitySearchOption().city(city)
                        .keyword(keyword).pageNum(pageNum);
                poiSearch.searchInCity(option);
                break;
        }
    }

    public void onBackPressed() {
        if (searchType == 7) {
            Intent in = new Intent();
            // Returns the phone numbers of selected entries under "result" with RESULT_OK, even
            // when the list is empty.
            ArrayList allList = resultAdapter != null ? resultAdapter.getData() : new ArrayList();
            ArrayList list = new ArrayList();
            for (int i = 0; i < allList.size(); i++) {
                ContactInfo cInfo = (ContactInfo) allList.get(i);
                if (cInfo.isSelected()) {
                    list.add(cInfo.getPhone());
                }
            }
            in.putExtra("result", list);
            this.setResult(RESULT_OK, in);
        }
        ActivityStack.getInstance().finishTop();
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.LOGIN_SUCCESS) {
            // Runs the view setup that onCreate deferred while no token was present.
            initView();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult arg0) {

    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null or not-found result moves to the next suggested city from page 0, if a suggestion
        // list exists. Example: with suggestions [A, B], A then B are tried; when B also fails,
        // cityIndex becomes 2, which is not below the size 2, so load-more stops.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            if (suggestCities != null) {
                cityIndex++;
                if (suggestCities.size() > cityIndex) {
                    pageNum = 0;
                    city = suggestCities.get(cityIndex).city;
                    PoiCitySearchOption option = new PoiCitySearchOption().city(city)
                            .keyword(keyword).pageNum(pageNum);
                    poiSearch.searchInCity(option);
                } else {
                    resultList.stopLoadMore();
                    resultList.setPullLoadEnable(false);
                }
            }
            return;
        }
        // A page is appended with the footer stopped; if no adapter exists yet, a new one is built
        // on this page alone. Load-more is enabled afterwards so the next page can be requested.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            List poi = result.getAllPoi();
            if (poi != null) {
                ArrayList list = new ArrayList();
                list.addAll(poi);
                if (resultAdapter != null) {
                    resultList.stopLoadMore();
                    resultAdapter.addData(list);
                    resultAdapter.notifyDataSetChanged();
                } else {
                    resultAdapter = new MultiTypeAdapter(this, list, searchType);
                    resultList.setAdapter(resultAdapter);
                }
            }
            resultList.setPullLoadEnable(true);
        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // The ambiguous keyword supplies candidate cities; the search retries in the next one
            // from page 0, or stops load-more once cityIndex reaches the list size.
            suggestCities = result.getSuggestCityList();
            cityIndex++;
            if (suggestCities.size() > cityIndex) {
                pageNum = 0;
                city = suggestCities.get(cityIndex).city;
                PoiCitySearchOption option = new PoiCitySearchOption().city(city)
                        .keyword(keyword).pageNum(pageNum);
                poiSearch.searchInCity(option);
            } else {
                resultList.stopLoadMore();
                resultList.setPullLoadEnable(false);
            }
        }
    }
}
