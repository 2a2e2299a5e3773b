/*
 * Lists the ways to add a friend and shows how many more friends may be added today. The list and
 * title are built in onCreate without waiting for a token; only the remaining-count text waits,
 * refreshed in onResume when a token exists and again on tokenReady. A QR scan returns through
 * onActivityResult, and its "id&code" text is parsed and passed to the friend task's
 * getInfoByIcode lookup.
 */
package dalnemex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;

import java.util.ArrayList;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import dalnemex.android.R;
import dalnemex.android.adapter.GroupAdapter;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.SearchInputShapeView;
import dalnemex.android.item.PersonItemView;
import dalnemex.android.tool.RequestCodes;

/**
 * Page for adding friends by QR scan, phone contacts or search; shows how many can still be added today.
 */
public class AddFriendActivity extends BaseActivity implements NotificationListener {

	
	private SearchInputShapeView searchView;
	private ListView  listView;
	GroupAdapter adapter;
	private TextView addCountText;
	
	/**
	 * Last remaining-count value shown in addCountText.
	 */
	int todayAddCount;
	
	
	
	private final String tag = "AddFriendActivity";
	/**
	 * Rows for the list adapter, appended in initView; each row is given the activity class it
	 * leads to.
	 */
	private ArrayList items = new ArrayList();
	Handler handler = new AddFriendHandler(AddFriendActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.frame_addfriend, this);
		registerNotification();
		initTitle();
		initView();
	}


	private void registerNotification() {
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.tokenReady);
	}


	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.tokenReady);
	}


	@Override
	protected void initView() {
		searchView = (SearchInputShapeView) findViewById(R.id.addSearch);
		listView = (ListView) findViewById(R.id.addFriendList);
		addCountText = (TextView) findViewById(R.id.addFriendCount);
		items.add(new PersonItemView(AddFriendActivity.this, "扫一扫",R.drawable.add_btn_scan, "扫描二维码名片", CaptureActivity.class, 0));
		items.add(new PersonItemView(AddFriendActivity.this, "手机联系人",R.drawable.add_btn_phone_contacts, "添加手机通讯录中的朋友", AddFriendByLocationActivity.class, 0));
		adapter = new GroupAdapter(items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AddFriendItemClickListener(AddFriendActivity.this));
		searchView.setOnClickEvent(new AddFriendSearchClickListener(AddFriendActivity.this));
	}


	@Override
	protected void onResume() {
		super.onResume();
		if (FtCenterController.getInstance().isTokenPresent()) {
			todayAddCount = getTodayAddLimitLeft();
			addCountText.setText(String.format(getResources().getString(R.string.today_add_already), todayAddCount));
		}
	}
	
	
	/**
	 * how many friends can still be added today, never below zero
	 *  
	 */
	private int getTodayAddLimitLeft() {
		// Example: a daily limit of 20 with 5 added today leaves 15; with 25 added today the
		// difference is -5 and is clamped to 0.
		int leftCount = FtCenterController.getInstance().center.getDbCenter().getInfo().getAddDayLimit()
				- FtCenterController.getInstance().center.getDbCenter().friendDb().searchTodayNum();
		if(leftCount <= 0) {
			leftCount = 0;
		}
		return leftCount;
	}


	private void handleScanResult(String resultString) {
		// String.split drops trailing empty parts, so "123&" yields one part and is ignored, while
		// "123&abc&x" yields id 123 and code "abc", with the rest unused.
		String[] arr = resultString.split("&");
		// a scanned code that is not an "id&code" pair is ignored
		if (arr.length < 2) {
			return;
		}
		Long id;
		// A first part that is not a whole number, such as in "abc&x", ends the method silently.
		try {
			id = Long.valueOf(arr[0]);
		} catch (NumberFormatException e) {
			return;
		}
		FtCenterController.getInstance().center.getTaskCenter().friend().getInfoByIcode(id, arr[1], new AddFriendTaskCallback(AddFriendActivity.this));
		
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful scan request is handled; other request codes and results go no further
		// than super.
		if (requestCode == RequestCodes.REQUEST_SCAN && resultCode == Activity.RESULT_OK) {
			handleScanResult(data.getStringExtra("SCAN_RESULT"));
		}
	
	}

	@Override
	protected void initTitle() {
		titlebar_title.setTitle(getResources().getString(R.string.group_add_friend));
		titlebar_title.setLeftClick(new AddFriendCloseClickListener(AddFriendActivity.this));
	}


	@Override
	public void didReceivedNotification(int id, Object... args) {
		if (id == NotificationCenter.tokenReady) {
			// Same refresh as onResume, for a token that arrives while the page is open.
			todayAddCount = getTodayAddLimitLeft();
			addCountText.setText(String.format(getResources().getString(R.string.today_add_already), todayAddCount));
		}
	}
	
}
