/*
 * Holds the data for one conversation row and renders its preview line into a TextView, choosing
 * the layout from displayMode. The constructor takes turnOnMessage as the first mode.
 * setDisplayState, setDisplayMode and setDisplayModeAlt all write displayMode, and setUnreadCount,
 * setUnreadCountAlt and setDisplayState all write unreadCount, so any of them changes what the
 * next render shows.
 */
package dalnemex.android.item;

import android.app.Activity;
import android.widget.TextView;

import ft.common.ALog;
import dalnemex.android.R;
import dalnemex.android.tool.EmojiManager;

public class MessageItemView {
	private String body;	
	private long timestamp;
	private long sequenceId;
	private long chatId;
	private long duration;
	private Activity activity;
	private String ownerName;
	private String detail;
	private String timeText;
	private boolean pinned = false;
	private int unreadCount = 0;
	private boolean outgoing = false;
	
	private String summary;
	private String content;
	
	/**
	 * render handles values 0 to 4; any other value leaves the TextView untouched.
	 */
	private int displayMode;

	private String senderName;
	private boolean muted = false;
	private int iconRes = 0;
		
	/**
	 * Summary, content, timeText, senderName, muted and iconRes are not constructor arguments and
	 * keep their defaults until set.
	 */
	public MessageItemView(Activity activity,long chatId, long sequenceId, String ownerName, long duration,
			long timestamp,  
			String body, 
			boolean outgoing, int unreadCount, boolean pinned, int turnOnMessage,String detail) {
		super();
		this.activity = activity;
		this.ownerName = ownerName;
		this.body = body;		
				
		this.timestamp = timestamp;
		this.sequenceId = sequenceId;
		this.chatId = chatId;
		this.duration = duration;
		this.outgoing = outgoing;
		this.unreadCount = unreadCount;
		this.pinned = pinned;
		this.displayMode = turnOnMessage;
		this.detail = detail;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTimeText() {
		return timeText;
	}

	public void setTimeText(String timeText) {
		this.timeText = timeText;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public boolean isMuted() {
		return muted;
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	public long getSequenceId() {
		return sequenceId;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public boolean isOutgoing() {
		return outgoing;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int count) {
		unreadCount = count;
	}

	public boolean isPinned() {
		return pinned;
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

	public void setDisplayState(int i, int j) {
		displayMode = i;
		unreadCount = j;
	}

	public void setDisplayMode(int i) {
		displayMode = i;
	}

	public void setUnreadCountAlt(int i) {
		unreadCount = i;
	}

	public int getUnreadCountAlt() {
		return unreadCount;
	}

	public void setOutgoing(boolean outgoing) {
		this.outgoing = outgoing;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public long getDuration() {
		return duration;
	}

	public int getIconRes() {
		return iconRes;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public int getDisplayMode() {
		return displayMode;
	}
	
	public void setDisplayModeAlt(int mode) {
		displayMode = mode;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	public long getTimestamp() {
		return timestamp;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public void setBody(String body) {
		this.body = body;
	}

	/**
	 * Mode 0 shows a coloured draft prefix followed by detail. Mode 1 puts the editing hint before
	 * body. Mode 2 shows a coloured prefix followed by body. Mode 3 shows an unread prefix
	 * followed by body. Mode 4 shows body alone. Each text passes through EmojiManager.emojify.
	 */
	public void render(TextView textView) {
		
		// Any exception is logged at level 2 and swallowed. The TextView keeps whatever the
		// earlier calls had already written, which can be only the prefix in modes 0 and 2.
		try {
			switch (displayMode) {
			case 0:
				// setText puts down the coloured prefix and append adds the emojified text after
				// it, so the prefix colour is kept.
				textView.setText(EmojiManager.foregroundText(activity.getResources().getString(R.string.message_content_prefix_draft), activity.getResources().getColor(R.color.message_draft), 0));
				textView.append(EmojiManager.getInstance().emojify(detail,
						activity));
				break;
			case 1:
				textView.setText(EmojiManager.getInstance().emojify(activity.getResources().getString(R.string.message_hint_editing)+body,
						activity));
				break;
			case 2:
				textView.setText(EmojiManager.foregroundText(activity.getResources().getString(R.string.message_content_prefix_atmessage), activity.getResources().getColor(R.color.message_display_atmessage), 0));
				textView.append(EmojiManager.getInstance().emojify(body,
						activity));
				
				break;
			case 3:
				// With unreadCount 3, the prefix string is formatted with 3 and body is appended,
				// and the whole string is then emojified.
				if (unreadCount > 0) {
					textView.setText(EmojiManager
							.getInstance()
							.emojify(String.format(
									activity.getResources().getString(
											R.string.message_content_prefix_unreadmessage),
									unreadCount)+ body,
									activity));					
				} else {
					textView.setText(EmojiManager.getInstance().emojify(body,
							activity));
					// With no unread messages the item moves itself to plain mode 4, so later
					// renders stay plain even if unreadCount rises, until mode 3 is set again.
					this.displayMode = 4;
				}
				
				break;
			case 4:
				textView.setText(EmojiManager.getInstance().emojify(body,
						activity));
				break;
			}
		} catch (Exception e) {
			ALog.log(2,"MessageItemView",e.toString(),e);
		}
	}
}
