/*
 * Confirm handler of the resend dialog. It finds the source image or audio file for the record and
 * resets the record to status 0 in the item and the database. It then calls dispatchByType for the
 * contact's object id, dismisses the dialog and refreshes the adapter.
 */
package dalnemex.android.activity;

import android.view.View;

import ft.bean.file.ImageBean;
import ft.core.entity.chat.ChatRecordEntity;

import dalnemex.android.chat.ChatController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.ChatRecordItem;

import java.io.File;

class ChatResendClickListenerB implements View.OnClickListener {
	final ChatResendListenerB parent;
	private final ChatRecordEntity entity;
	private final ChatRecordItem listener;

	ChatResendClickListenerB(ChatResendListenerB chatResendListenerB,
			ChatRecordEntity entity, ChatRecordItem listener) {
		this.parent = chatResendListenerB;
		this.entity = entity;
		this.listener = listener;
	}

	@Override
	public void onClick(View arg0) {
		File file = null;
		// 2 图片 3 音频
		switch (entity.getContentType()) {
		// Type 2 selects the SOURCE-size image file, and type 3 selects the audio file, both by
		// the entity's file name.
		case 2:
			file = FtCenterController.getInstance().center
					.getFileCenter()
					.getChatImageFile(entity.getFileName(),
							ImageBean.ImageType.SOURCE);
			break;
		case 3:
			file = FtCenterController.getInstance().center.getFileCenter()
					.getChatAudioFile(entity.getFileName());
			break;
		default:
			// Any other content type leaves the file null for dispatch.
			break;
		}
		// The status is reset in the UI item first and then in the chat table, keyed by the
		// entity's local id.
		listener.setRecordStatus(0);
		FtCenterController
				.getInstance()
				.center
				.getDbCenter()
				.chatDb()
				.updateChatStatusLId(entity.getLocalId(), 0);
		ChatController.getInstance().dispatchByType(entity,
				entity.getContentType(), file, parent.activity.contact.getObjectId());
		// Dismissal and the list refresh follow the dispatch call.
		parent.activity.notifyDialog.dismiss();
		parent.activity.chatAdapter.notifyDataSetChanged();
	}

}
