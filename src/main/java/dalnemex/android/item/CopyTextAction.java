/*
 * Menu action that copies the visible text of the post's link view to the system clipboard as
 * plain text, then closes the long-press popup menu that offered it.
 */
package dalnemex.android.item;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;

import dalnemex.android.model.ActionCallback;

class CopyTextAction implements ActionCallback {
	final PostHeaderView headerView;

	CopyTextAction(PostHeaderView o) {
		super();
		headerView = o;
	}

	@Override
	public void execute() {
		// Only versions above Honeycomb (API 11) use the ClipData-based clipboard. The test is
		// strictly greater, so API 11 itself and older take the legacy text clipboard branch.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) headerView.activity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("s", headerView.linkView.getText()
					.toString());
			clipboard.setPrimaryClip(clip);
		} else {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) headerView.activity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(headerView.linkView.getText().toString());
		}
		// LongClickListener creates popupMenu before this action can be chosen, so it is set when
		// this runs from the menu.
		headerView.popupMenu.dismiss();
	}
}
