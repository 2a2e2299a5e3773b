/*
 * Handles taps on the city list. It returns the tapped city's title under the "city" extra with
 * RESULT_OK, then finishes the top activity of the shared stack.
 */
package dalnemex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.model.IndexedTitle;

class AreaSelectCityListener implements android.widget.AdapterView.OnItemClickListener {
    final AreaActivity activity;

    AreaSelectCityListener(AreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // No header offset is applied here, so the list position is used directly as the adapter
        // position, unlike the province list, which subtracts one.
        intent.putExtra("city", ((IndexedTitle) activity.areaAdapter.getItem(position)).getTitle());
        activity.setResult(Activity.RESULT_OK, intent);
        ActivityStack.getInstance().finishTop();
    }
}
