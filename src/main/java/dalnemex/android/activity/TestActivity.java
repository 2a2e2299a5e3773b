/*
 * Test screen that shows a ChatMusicShowView from the activity_test layout and passes its clicks
 * to TestClickListener. It extends the plain Activity, not BaseActivity.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.app.Activity;
import android.os.Bundle;

import dalnemex.android.component.ChatMusicShowView;

public class TestActivity extends Activity {
	ChatMusicShowView musicView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		musicView = (ChatMusicShowView) findViewById(R.id.test_music_show);
		musicView.setOnClickListener(new TestClickListener(this));
	}
}
