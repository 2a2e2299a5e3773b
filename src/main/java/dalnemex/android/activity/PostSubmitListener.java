/*
 * Key callback that submits the post. It hides the keyboard, logs a doPost analytics event with
 * the mention count and the image count, then calls submitPost.
 */
package dalnemex.android.activity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import dalnemex.android.component.KeyCallback;

class PostSubmitListener implements KeyCallback {
    final PostActivity activity;

    PostSubmitListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeySelected(String key) {
        activity.hideSoftInput();
        HashMap<String, String> map = new HashMap<>();
        map.put("at", String.valueOf(activity.mentions.size()));
        // With isShowAddButton true the count is fixed at 9. Otherwise the last grid item is the
        // placeholder and is not counted, e.g. 4 items give 3.
        if (activity.imageAdapter.isShowAddButton()) {
            map.put("img", String.valueOf(9));
        } else {
            map.put("img", String.valueOf(activity.imageAdapter.getCount() - 1));
        }
        MobclickAgent.onEvent(activity, "doPost", map);
        activity.submitPost();
    }
}
