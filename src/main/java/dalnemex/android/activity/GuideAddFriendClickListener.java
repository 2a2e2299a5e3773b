/*
 * Guide click handler that starts the add-friend-by-location screen with a title formatted from
 * auto_friend, allCount 5 and isSignUp true.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.view.View;

import dalnemex.android.R;

class GuideAddFriendClickListener implements View.OnClickListener{
	private final GuidePlayActivity activity;
	
	GuideAddFriendClickListener(GuidePlayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddFriendByLocationActivity.class);
		// The title's count and allCount share the literal 5 and must stay equal.
		intent.putExtra("title",
				String.format(activity.getString(R.string.auto_friend), 5));
		intent.putExtra("allCount", 5);
		intent.putExtra("isSignUp", true);
		activity.startActivity(intent);
	}
}
