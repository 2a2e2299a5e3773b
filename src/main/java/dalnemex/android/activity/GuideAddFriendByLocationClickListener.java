/*
 * Opens the add-friend-by-location screen from the guide. It passes a title built from the
 * auto_friend string resource, an allCount of 5 and isSignUp set to true.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.view.View;

import dalnemex.android.R;

class GuideAddFriendByLocationClickListener implements View.OnClickListener{
	private final GuidePlayActivity activity;
	
	GuideAddFriendByLocationClickListener(GuidePlayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddFriendByLocationActivity.class);
		intent.putExtra("title",
				String.format(activity.getString(R.string.auto_friend), 5));
		intent.putExtra("allCount", 5);
		intent.putExtra("isSignUp", true);
		activity.startActivity(intent);
	}
}
