/*
 * Holds one topic of a tribe feed: ids, times, title, content, images, like and comment counts and
 * a type, plus list state such as the checked flag, position, an image adapter, loaded comments
 * and prepared styled text. Both constructors pass the shared fields through assign. Only the
 * longer one sets summary, link and groupId; with the shorter one these stay null, null and 0.
 * anchorId and ownerId start at -1. anchorId changes only through setAnchorId or setNowTribeId,
 * which write the same field.
 */
package dalnemex.android.item;

import android.content.Context;
import android.text.SpannableString;

import ft.core.entity.tribe.TopicEntity;

import java.util.ArrayList;
import java.util.LinkedList;

import dalnemex.android.adapter.TribeImageAdapter;

public class TopicItem {
	private long id;
	private long timestamp;

	public long getId() {
		return id;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	private boolean checked = false;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	private int position;
	
	/**
	 * createTime and updateTime are set only by the constructors and have getters but no setters,
	 * unlike timestamp.
	 */
	private long createTime;
	
	private long updateTime;

	public long getUpdateTime() {
		return updateTime;
	}

	/**
	 * The counts can change after construction, for example after a like or a new comment.
	 */
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public long getCreateTime() {
		return createTime;
	}

	public long getAnchorId() {
		return anchorId;
	}

	public void setAnchorId(long anchorId) {
		this.anchorId = anchorId;
	}

	public long getOwnerId() {
		return ownerId;
	}

	public TribeImageAdapter getViewHolder() {
		return viewHolder;
	}

	public void setViewHolder(TribeImageAdapter viewHolder) {
		this.viewHolder = viewHolder;
	}

	/**
	 * The context is not kept. Here type comes after likeCount and commentCount.
	 */
	public TopicItem(Context context, long id2, long timestamp,
			long ownerId, long createTime, long updateTime,
			String title, String content, ArrayList images,
			int likeCount, int commentCount ,int type) {
		super();
		this.type = type;
		assign(id2, timestamp, ownerId, createTime, updateTime, title,
				content, images, likeCount, commentCount);
	}

	/**
	 * Here type comes before likeCount and commentCount, the reverse of the other constructor. All
	 * three are ints, so a swapped order still compiles.
	 */
	public TopicItem(Context context, long id2,long timestamp, long ownerId, 
			String summary, long createTime, long updateTime, String title, String content,
			ArrayList images, String link, long groupId, int type,
			int likeCount, int commentCount) {
		super();
		this.summary = summary;
		this.link = link;
		this.groupId = groupId;
		this.type = type;
		assign(id2,timestamp, ownerId, createTime, updateTime, title,
				content, images, likeCount, commentCount);
	}

	/**
	 * Shared by both constructors. It overwrites the -1 default of ownerId.
	 */
	private void assign(long id2, long timestamp,long ownerId, long createTime,
			long updateTime, String title, String content, ArrayList images,
			int likeCount, int commentCount) {
		this.id = id2;
		this.timestamp=timestamp;
		this.ownerId = ownerId;
		this.createTime = createTime;
		this.updateTime = updateTime;
		this.title = title;
		this.content = content;
		this.images = images;
		this.likeCount = likeCount;
		this.commentCount = commentCount;
	}

	public int getType() {
		return type;
	}

	public ArrayList getImages() {
		return images;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	/**
	 * Returns the link passed to the longer constructor, or null after the shorter one.
	 */
	public String getExtra() {
		return link;
	}

	public String getSummary() {
		return summary;
	}

	public long getGroupId() {
		return groupId;
	}

	/**
	 * Supplied by the caller through setViewHolder; it is not built here.
	 */
	private TribeImageAdapter viewHolder;
	private int type;
	private String content;
	private String title;

	private String summary;
	private ArrayList images;
	private String link;
	private long groupId;
	private int likeCount;
	private int commentCount;
	/**
	 * -1 means no tribe has been set.
	 */
	private long anchorId = -1;
	private long ownerId = -1;

	/**
	 * Never filled by the constructors, only by setTopic.
	 */
	private TopicEntity topic;

	/**
	 * Stays null until setComments is called, so readers must check for null.
	 */
	private LinkedList comments = null;

	/**
	 * Stays null until setSpannedText is called.
	 */
	private SpannableString spannedText;

	public LinkedList getComments() {
		return comments;
	}

	public void setComments(LinkedList comments) {
		this.comments = comments;
	}

	public SpannableString getSpannedText() {
		return spannedText;
	}

	public void setSpannedText(SpannableString spannedText) {
		this.spannedText = spannedText;
	}

	public TopicEntity getTopic() {
		return topic;
	}

	public void setTopic(TopicEntity topic) {
		this.topic = topic;
	}

	private boolean fromFocus;

	/**
	 * The tribe the topic sits in now, which can differ from the one it was posted to. It is the
	 * item's anchor id, the tribe its detail page opens in.
	 */
	public void setNowTribeId(long nowTribeId) {
		this.anchorId = nowTribeId;
	}

	/**
	 * Set for items of the followed-tribes feed.
	 */
	public void setFromFocus(boolean fromFocus) {
		this.fromFocus = fromFocus;
	}
}
