/*
 * A long press on a failed topic opens a three-option dialog. Its resend and delete options are
 * rebound to the pressed row on every press.
 */
package dalnemex.android.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import dalnemex.android.dialog.ThreeOptionDialog;
import dalnemex.android.R;

class PostFailListItemLongClickListener implements OnItemLongClickListener {
	final PostFailListActivity activity;

	PostFailListItemLongClickListener(PostFailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		// resend or delete options
		position -= activity.listView.getHeaderViewsCount();

		// The dialog is created once and reused. Setting new listeners on each press replaces the
		// ones bound to the previous row.
		if (activity.optionDialog == null) {
			activity.optionDialog = new ThreeOptionDialog(activity, R.style.CommonDialog);
		}

		// listener for deleting
		activity.optionDialog.setSecondListener(new PostFailListDeleteCallback(this, position));

		// listener for resending
		activity.optionDialog.setFirstListener(new PostFailListCancelCallback(this, position));

		activity.optionDialog.show();

		// Returning true consumes the long press.
		return true;
	}
}
