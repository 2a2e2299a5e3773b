/*
 * Main-thread handler that renders every search outcome on the search screen. Code 0 carries a
 * single contact from a user search. Code 1 carries error text. Code 2 carries a local result list
 * from SearchQueryRunnable. Code 3 means no user was found.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import ft.core.entity.base.ContactEntity;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.tool.ToastHelper;

import java.util.ArrayList;

class SearchHandler extends Handler {
    final SearchActivity activity;

    SearchHandler(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Before any case runs, each message stops the refresh spinner, disables pull refresh and
        // clears the adapter, so results never pile up across searches.
        activity.resultList.stopRefresh();
        activity.resultList.setPullRefreshEnable(false);
        activity.resultAdapter.clear();
        switch (message.what) {
            case 0:
                ContactEntity searchList = (ContactEntity) message.obj;
                // Finding one's own uid shows the search_error toast instead of opening a profile.
                if (FtCenterController.getInstance().getFtInfo()
                        .getUid() == searchList.getObjectId()) {
                    ToastHelper toast1 = new ToastHelper(
                            activity.getApplicationContext(),
                            activity.getResources().getString(R.string.search_error));
                    toast1.show();
                }
                else {
                    Intent intent = new Intent(activity,
                            PersonInformationActivity.class);

                    intent.putExtra("contact", searchList);
                    activity.startActivity(intent);
                }
                break;
            case 1:
                String errors = (String) message.obj;
                ToastHelper toast = new ToastHelper(
                        activity.getApplicationContext(), errors);
                toast.show();
                break;
            case 2:
                // Non-empty lists are added to the adapter, and an empty list makes the empty view
                // visible.
                ArrayList cons = (ArrayList) message.obj;
                if (cons != null && cons.size() != 0) {
                    activity.resultAdapter.addData(cons);
                }
                if (cons.size() == 0) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                // A user search without a 200 status shows only the empty view.
                activity.emptyView.setVisibility(View.VISIBLE);
                break;
        }
        // Called for every code, including unknown ones, so the cleared adapter is always redrawn.
        activity.resultAdapter.notifyDataSetChanged();
    }
}
