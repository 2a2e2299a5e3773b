/*
 * Handles a click on an avatar: it picks the image path, preferring secondaryFile when it exists,
 * and then acts by adapter.position. Position 1 opens SettingPersonalInfoActivity with the photo
 * list, extra map, path and photo id; position 2 returns the path and id as an OK result and
 * finishes the top activity. Any other value does nothing.
 */
package dalnemex.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.io.Serializable;

import dalnemex.android.activity.SettingPersonalInfoActivity;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.model.ChatRecord;

class PhotoPickClickListener implements View.OnClickListener {
	final AvaterAdapter adapter;
	private final File primaryFile;
	private final File secondaryFile;
	private final int index;

	PhotoPickClickListener(AvaterAdapter adapter, File primaryFile,
			File secondaryFile, int index) {
		super();
		this.adapter = adapter;
		this.primaryFile = primaryFile;
		this.secondaryFile = secondaryFile;
		this.index = index;
	}

	public void onClick(View v) {
		String thumbNailPath = primaryFile.getAbsolutePath();
		if (secondaryFile.exists()) {
			thumbNailPath = secondaryFile.getAbsolutePath();
		}
		if (adapter.position == 1) {
			Intent intent = new Intent(adapter.context,
					SettingPersonalInfoActivity.class);
			Bundle bundle = new Bundle();
			// photoList and extraMap must be Serializable at runtime or these casts throw.
			bundle.putSerializable("list", (Serializable) adapter.photoList);
			bundle.putSerializable("map", (Serializable) adapter.extraMap);
			bundle.putString("path", thumbNailPath);
			bundle.putBoolean("isPerson", true);
			bundle.putBoolean("canBack", true);
			// The photo id is the timestamp of the ChatRecord at this listener's index.
			bundle.putLong("photoId", ((ChatRecord) adapter.avatars.get(index)).getTimestamp());
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		} else if (adapter.position == 2) {
			Intent intent = new Intent();
			intent.putExtra("path", thumbNailPath);
			intent.putExtra("photoId", ((ChatRecord) adapter.avatars.get(index)).getTimestamp());
			((Activity) adapter.context).setResult(Activity.RESULT_OK, intent);
			// The result is set before finishing so the caller receives it.
			ActivityStack.getInstance().finishTop();
		}
	}
}
