/*
 * Opens SearchActivity for a result under RequestCodes.searchRequest. It passes type 7, the
 * activity's friend list serialized to JSON as phoneBook, and as num the total count minus the
 * adapter's selected count. If serialization throws JSONException, the error is printed and logged
 * and no activity is started.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.json.JSONException;

import dalnemex.android.log.AppLogger;
import dalnemex.android.model.ContactInfo;
import dalnemex.android.tool.RequestCodes;

/**
 * 跳转到搜索页面
 */
class SearchNavigationClickListener implements View.OnClickListener {
    final AddFriendByLocationActivity activity;

    SearchNavigationClickListener(AddFriendByLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 7);
        try {
            bundle.putString("phoneBook", ContactInfo.toJson(activity.friendList));
            // Example: allCount 50 with 12 contacts selected gives num 38.
            bundle.putInt("num", activity.allCount - activity.contactAdapter.getSelectedCount());
            i.putExtras(bundle);
            activity.startActivityForResult(i, RequestCodes.searchRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            AppLogger.log("AddFriendByLocationActivity", e.toString());
        }
    }
}
