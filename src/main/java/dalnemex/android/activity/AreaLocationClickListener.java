/*
 * Click listener on the located-city header. It returns the located city to the caller of
 * AreaActivity with RESULT_OK, then finishes the top activity of the shared stack.
 */
package dalnemex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class AreaLocationClickListener implements View.OnClickListener {
    final AreaLocateHandler owner;
    private final String location;

    AreaLocationClickListener(AreaLocateHandler owner, String location) {
        this.owner = owner;
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        // 返回定位城市
        Intent intent = new Intent();
        // The city goes under the key "result", while a city picked from the list is returned
        // under "city", so the caller has to check both keys.
        intent.putExtra("result", location);
        // The result is set before finishing, so it is present when the screen closes.
        owner.activity.setResult(Activity.RESULT_OK, intent);
        ActivityStack.getInstance().finishTop();
    }
}
