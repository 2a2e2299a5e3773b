/*
 * Brings the local emojis in line with the server list after a status-200 reply. Emojis missing
 * locally are inserted, and local ones the server no longer lists are deleted.
 */
package ft.core.task.chat;

import ft.bean.chat.EmojiBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.entity.emoji.EmojiEntity;

import java.util.List;
import java.util.Map;

public class GetEmojisTask$Callback extends TaskCallback<GetEmojisTask> {
	private FtDbCenter dbCenter;

	public GetEmojisTask$Callback(final FtDbCenter dbCenter) {
		super();
		this.dbCenter = dbCenter;
	}

	@Override
	public void onResult(GetEmojisTask task) {
		if (task.resp.getStatus() != 200)
			return;

		// Local emojis under parent ids 1 and 2 are merged into one map, which is looked up by
		// image id.
		Map<Long, EmojiEntity> emojiMap = dbCenter.searchEmojisPId(1L);
		emojiMap.putAll(dbCenter.searchEmojisPId(2L));
		for (EmojiBean emoji : (List<EmojiBean>) task.resp.getEmojis()) {
			EmojiEntity entity = emojiMap.get(emoji.getImageId());
			if (entity == null) {
				entity = new EmojiEntity(emoji);
				dbCenter.insertEmoji(entity);
			} else {// 已存在
				// Existing rows are not updated. Whatever is still in the map after the loop was
				// not in the reply: for example, local {5,7} and server {5,9} insert 9, drop 5
				// from the map, and delete 7.
				emojiMap.remove(emoji.getImageId());
			}
		}
		dbCenter.deleteEmojis(emojiMap.keySet());
	}

	@Override
	public void onError(GetEmojisTask task, Exception e) {

	}

}
