/*
 * Send button of the reply box. It logs a doReply analytics event, then asks the activity to send
 * the post.
 */
package dalnemex.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Click post button
 */
class PostDetailReplyClickListener implements OnClickListener {
	final PostDetailActivity activity;

	PostDetailReplyClickListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Post reply content
	 */
	@Override
	public void onClick(View v) {
		Map<String, String> map = new HashMap<String, String>();

		// The img attribute is "true" when a picture is pending and "false" otherwise.
		map.put("img", String.valueOf(activity.pendingImagePath != null));
		MobclickAgent.onEvent(activity, "doReply", map);

		activity.sendPost();
	}
}
