/*
 * Starts a server-side user search when a key is submitted, with a SearchUserTaskCallback that
 * reports back to the activity's handler.
 */
package dalnemex.android.activity;

import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.KeyCallback;

class SearchSubmitListener implements KeyCallback {
    final SearchActivity activity;

    SearchSubmitListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeySelected(String key) {
        // The keyboard is hidden even when the input is empty and the method returns early.
        activity.hideSoftInput();
        String keyword = activity.searchInput.getText().toString();
        if (keyword.length() == 0) {
            return;
        }
        // Sets the loading flag and shows the spinner, which SearchHandler clears when the
        // callback's message arrives.
        activity.loading = true;
        activity.resultList.setPullRefreshEnable(true);
        activity.resultList.startRefresh();
        FtCenterController.getInstance().center.getTaskCenter().user()
                .searchUser(keyword, new SearchUserTaskCallback(this));
    }
}
