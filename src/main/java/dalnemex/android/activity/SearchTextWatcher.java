/*
 * Runs a live local search after each edit of the search box and clears the list when the box
 * becomes empty.
 */
package dalnemex.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence arg0, final int arg1,
                                  final int arg2, final int arg3) {
    }

    @Override
    public void onTextChanged(final CharSequence arg0, final int arg1,
                              final int arg2, final int arg3) {
    }

    @Override
    public void afterTextChanged(final Editable arg0) {
        // Any earlier "no result" view is hidden as soon as the text changes.
        activity.emptyView.setVisibility(View.GONE);
        if (arg0.length() == 0) {
            // Empty text only clears the list and starts no search, so no spinner is left running.
            activity.resultAdapter.clear();
            activity.resultAdapter.notifyDataSetChanged();
        }
        else {
            // Types 4 and 8 are not searched while typing; they search only when the search is
            // submitted.
            if (activity.searchType == 4
                    || activity.searchType == 8) {
                return;
            }
            activity.resultList.setPullRefreshEnable(true);
            activity.resultList.startRefresh();
            String query = arg0.toString();
            // Each edit starts a new search, so fast typing can start several at once.
            activity.startSearchThread(query);
        }
    }
}
