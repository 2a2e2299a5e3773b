/*
 * Handles taps on the add-friend list. Once the activity's todayAddCount is zero or below, a tap
 * only shows a limit toast. Otherwise it opens the tapped item's target screen. The QR scanner
 * target is started for a result, with a scan-format extra and the remaining count. Any other
 * target is started plainly, with the level flag and the count.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.zxing.client.android.CaptureActivity;

import java.util.Collection;
import java.util.Collections;

import dalnemex.android.item.PersonItemView;
import dalnemex.android.tool.RequestCodes;
import dalnemex.android.tool.ToastHelper;

class AddFriendItemClickListener implements AdapterView.OnItemClickListener {
	final AddFriendActivity activity;

	AddFriendItemClickListener(AddFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The quota is checked before the item is read, so no screen opens once it is used up.
		if (activity.todayAddCount <= 0) {
			new ToastHelper(activity.getApplicationContext(), activity
					.getResources().getString(R.string.beyond_max_num)).show();
		} else {
			final PersonItemView view = (PersonItemView) activity.adapter
					.getItem(position);
			Class<?> targetClass = view.getTargetClass();
			// Items without a target class do nothing on tap.
			if (targetClass != null) {
				// The class names are compared, so only the scanner entry takes the scan path.
				if (targetClass.getName().equals(
						CaptureActivity.class.getName())) {
					Intent intent = new Intent(activity, CaptureActivity.class);
					// The formats are joined with commas, so this single entry yields just
					// "QR_CODE" and two entries "A" and "B" would yield "A,B".
					Collection<String> desiredBarcodeFormats = Collections
							.singleton("QR_CODE");
					if (desiredBarcodeFormats != null) {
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
					intent.putExtra("num", activity.todayAddCount);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					// The scan result comes back to the activity's onActivityResult under
					// RequestCodes.SCAN.
					activity.startActivityForResult(intent,
							RequestCodes.SCAN);
				} else {
					Intent intent = new Intent(activity, targetClass);
					intent.putExtra("isShowLevel", true);
					intent.putExtra("allCount",
							activity.todayAddCount);
					activity.startActivity(intent);
				}
			}
		}
	}

}
