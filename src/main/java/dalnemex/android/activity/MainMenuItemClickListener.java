/*
 * Handles the popup menu by position. 0 opens add-friend and 1 opens the personal-info settings
 * with isPerson false. 2 starts the QR scanner when quota remains, and 3 refreshes the message
 * list. Afterwards the menu is dismissed if it is still showing.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.zxing.client.android.CaptureActivity;

import java.util.Collection;
import java.util.Collections;

import dalnemex.android.tool.RequestCodes;
import dalnemex.android.tool.ToastHelper;

class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	MainMenuItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, long id) {
		final Intent intent = new Intent();
		switch (position) {
		case 0:
			activity.openAddFriend();
			break;
		case 1:
			Bundle bundle = new Bundle();
			intent.setClass(activity, SettingPersonalInfoActivity.class);
			bundle.putBoolean("isPerson", false);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
		case 2:
			// The remaining count is read on each tap; at zero or below only the beyond_max_num
			// toast appears.
			int count = activity.getRemainingAddCount();
			if (count > 0) {
				intent.setClass(activity, CaptureActivity.class);
				Collection<String> desiredBarcodeFormats = Collections
						.singleton("QR_CODE");
				if (desiredBarcodeFormats != null) {
					// The formats are joined with commas as in AddFriendItemClickListener, which
					// gives "QR_CODE" here.
					StringBuilder scanFormats = new StringBuilder();
					for (String format : desiredBarcodeFormats) {
						if (scanFormats.length() > 0) {
							scanFormats.append(',');
						}
						scanFormats.append(format);
					}
					intent.putExtra("SCAN_FORMATS",
							scanFormats.toString());
				}
				// The remaining count travels as "num", and the scan result returns under
				// RequestCodes.SCAN.
				intent.putExtra("num", count);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				activity.startActivityForResult(intent,
						RequestCodes.SCAN);
			} else {
				new ToastHelper(
						activity.getApplicationContext(),
						activity.getResources().getString(
								R.string.beyond_max_num)).show();
			}
			break;
		case 3:
			activity.messageFragment.refresh();
			break;
		default:
			break;
		}
		// This runs after every branch, unknown positions included, so any tap closes the menu.
		if (activity.popupMenu.isShowing()) {
			activity.popupMenu.dismiss();
		}
	}
}
