/*
 * Tapping a failed reply shows a progress dialog and asks the activity to open that mail's post.
 * The handler dismisses the dialog.
 */
package dalnemex.android.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.item.MailWrapper;
import dalnemex.android.R;

class ReplyFailListItemClickListener implements OnItemClickListener {
	final ReplyFailListActivity activity;

	ReplyFailListItemClickListener(ReplyFailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.progressDialog == null) {
			activity.progressDialog = new SquareDialog(activity, R.style.SquareProgressDialog);
		}
		activity.progressDialog.show();

		// Assumes exactly one header row, so tap position 1 maps to adapter item 0. The post list
		// reads the header count instead.
		position -= 1;
		MailWrapper item = (MailWrapper) activity.adapter.getItem(position);
		activity.openFailedPost(item.getMail());
	}
}
