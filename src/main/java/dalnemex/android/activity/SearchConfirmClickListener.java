/*
 * Confirm button of the search screen. It hides the keyboard and then finishes the top activity.
 * For searchType 7 only, it first returns the selected phone numbers under "result" with
 * RESULT_OK.
 */
package dalnemex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.model.ContactInfo;

import java.util.ArrayList;

class SearchConfirmClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchConfirmClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
        if (activity.searchType == 7) {
            Intent intent = new Intent();
            ArrayList items = activity.resultAdapter.getData();

            ArrayList<String> mobiles = new ArrayList<String>();
            // Collects the phones of the selected contacts in adapter order; for example, 3 items
            // with the first and third selected give a list of 2 numbers.
            for (Object item : items) {
                ContactInfo info = (ContactInfo) item;
                if (info.isSelected()) {
                    mobiles.add(info.getPhone());
                }
            }
            intent.putExtra("result", mobiles);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        ActivityStack.getInstance().finishTop();
    }
}
