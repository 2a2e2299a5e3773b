/*
 * Handles the keyboard's search action for user search (searchType 4). It starts a server-side
 * searchUser call whose callback reports back to the activity's handler.
 */
package dalnemex.android.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import dalnemex.android.chat.FtCenterController;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns false for any other action or search type, so the editor's default handling
        // still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            switch (activity.searchType) {
                case 4:
                    String keyword = v.getText().toString();
                    // An empty keyword returns false without starting the loading state.
                    if (keyword.length() == 0) {
                        return false;
                    }
                    // Sets the loading flag and shows the pull-refresh spinner. Both are reset
                    // when the result message reaches the handler.
                    activity.loading = true;
                    activity.resultList.setPullRefreshEnable(true);
                    activity.resultList.startRefresh();
                    FtCenterController.getInstance().center
                            .getTaskCenter().user()
                            .searchUser(keyword, new SearchEditorUserTaskCallback(this));
                    activity.hideSoftInput();
                    return true;
            }
        }
        return false;
    }
}
