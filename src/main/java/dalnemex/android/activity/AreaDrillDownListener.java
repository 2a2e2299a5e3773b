/*
 * Handles taps on the province list. It opens another AreaActivity for the tapped province,
 * passing that province's index as "id" and 1 as "type". The child is started for a result under
 * RequestCodes.REQUEST_AREA, so its answer comes back to this activity.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import dalnemex.android.model.IndexedTitle;
import dalnemex.android.tool.RequestCodes;

class AreaDrillDownListener implements android.widget.AdapterView.OnItemClickListener {
    final AreaActivity activity;

    AreaDrillDownListener(AreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //第一项是显示当前定位城市
        if (position != 0) {
            // The tapped province's title is stored on the activity before the child screen is
            // launched.
            activity.currentProvince = ((IndexedTitle) activity.areaAdapter.getItem(position - 1))
                    .getTitle();
            Intent intent = new Intent(activity, AreaActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", ((IndexedTitle) activity.areaAdapter.getItem(position - 1)).getIndex());
            bundle.putInt("type", 1);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, RequestCodes.REQUEST_AREA);
        }
    }
}
