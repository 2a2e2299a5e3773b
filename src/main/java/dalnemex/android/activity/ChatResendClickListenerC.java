/*
 * Confirm handler of the resend dialog. It picks the local file by content type and resets the
 * status to 0 in the item and the database. It then dispatches the entity to the contact,
 * dismisses the shared dialog and refreshes the chat list.
 */
package dalnemex.android.activity;

import android.view.View;

import ft.bean.file.ImageBean;
import ft.core.entity.chat.ChatRecordEntity;

import dalnemex.android.chat.ChatController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.ChatRecordItem;

import java.io.File;

class ChatResendClickListenerC implements View.OnClickListener {
	final ChatResendListenerC parent;
	private final ChatRecordEntity entity;
	private final ChatRecordItem listener;

	ChatResendClickListenerC(ChatResendListenerC chatResendListenerC,
			ChatRecordEntity entity, ChatRecordItem listener) {
		this.parent = chatResendListenerC;
		this.entity = entity;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		File file = null;
		// Type 2 resolves the source image file and type 3 the audio file; other types keep a null
		// file.
		switch (entity.getContentType()) {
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
			break;
		}
		listener.setRecordStatus(0);
		// The database row is chosen by the local id of the item's own record, while the entity
		// passed in is what gets dispatched, so the two are expected to be the same record.
		FtCenterController
				.getInstance()
				.center
				.getDbCenter()
				.chatDb()
				.updateChatStatusLId(listener.getRecord().getLocalId(), 0);
		ChatController.getInstance().dispatchByType(entity, entity.getContentType(),
				file, parent.activity.contact.getObjectId());
		parent.activity.notifyDialog.dismiss();
		// notifyDataSetChanged redraws the item with its status now set to 0.
		parent.activity.chatAdapter.notifyDataSetChanged();
	}

}
