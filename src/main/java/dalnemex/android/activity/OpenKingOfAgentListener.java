/*
 * Key callback that opens kingOfAgentActivity for the current tribe, passing the tribe as the
 * "item" extra; the selected key is not used.
 */
package dalnemex.android.activity;

import android.content.Intent;

import dalnemex.android.component.KeyCallback;

class OpenKingOfAgentListener implements KeyCallback {
	final PersonTribeActivity activity;

	OpenKingOfAgentListener(PersonTribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeySelected(String key) {
		Intent intent = new Intent(this.activity, kingOfAgentActivity.class);
		intent.putExtra("item", this.activity.tribe);
		this.activity.startActivity(intent);
	}

}
