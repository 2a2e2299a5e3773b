/*
 * Receives the located city string in msg.obj and updates the area screen's header. If the string
 * contains "null", the header shows a failure text and gets no click action. Otherwise it shows
 * the city and gets a listener that returns the city as the result. The progress spinner is hidden
 * in both cases.
 */
package dalnemex.android.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AreaLocateHandler extends Handler {
    final AreaActivity activity;

    AreaLocateHandler(AreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a non-null String; any other value makes this cast or the contains call
        // throw.
        String location = (String) msg.obj;
        if (location.contains("null")) {
            activity.headerText.setText("定位失败");
        } else {
            activity.headerText.setText(location);
            activity.headerLayout.setOnClickListener(new AreaLocationClickListener(this, location));
        }
        activity.headerProgress.setVisibility(View.GONE);
    }
}
