/*
 * Clickable span over a user mention in the post's link text. Tapping a user other than the
 * signed-in one opens that user's profile from the local contact database. If the contact is
 * unknown, it shows a loading dialog and requests the user's info from the server, and
 * UserInfoCallback and HeaderHandler finish the flow.
 */
package dalnemex.android.item;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import ft.core.entity.base.ContactEntity;

import dalnemex.android.R;
import dalnemex.android.activity.PersonInformationActivity;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.model.MusicUserInfo;

class UserSpan extends ClickableSpan {
	final PostHeaderView headerView;

	UserSpan(PostHeaderView o, MusicUserInfo musicuserinfo) {
		super();
		headerView = o;
		mention = musicuserinfo;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		// Crimson with no underline, matching the ForegroundColorSpan that getView puts on the
		// same range.
		ds.setColor(headerView.activity.getResources().getColor(R.color.crimson));
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
		// Mentions of the signed-in user do nothing.
		if (mention.getUid() != FtCenterController.getInstance().getFtInfo()
				.getUid()) {
			ContactEntity contact = FtCenterController.getInstance()
					.center.getDbCenter().contactDb()
					.searchContact(mention.getUid());
			if (contact == null) {
				// unknown contact: fetch it from the server, the handler opens it
				if (headerView.loadingDialog == null) {
					headerView.loadingDialog = new SquareDialog(
							headerView.activity,
							R.style.loadingDialogStyle);
				}
				headerView.loadingDialog.show();
				// The request is asynchronous, so this method returns while the dialog is still
				// showing.
				FtCenterController.getInstance().center
						.getTaskCenter().user()
						.getInfo(mention.getUid(), new UserInfoCallback(this));
			} else {
				Intent intent = new Intent(headerView.activity,
						PersonInformationActivity.class);
				intent.putExtra("contact", contact);
				headerView.activity.startActivity(intent);
			}
		}
	}

	/**
	 * The mention this span covers; its uid selects the contact.
	 */
	private final MusicUserInfo mention;
}
