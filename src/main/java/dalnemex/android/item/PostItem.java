/*
 * Prepares a post for display: the constructor looks up the poster's contact for a display name
 * and head photo, then loadContent pulls the text, first image and related user from picture-text
 * posts. The other members hold selection state and listeners set by the caller, or pass the
 * post's own ids and status through.
 */
package dalnemex.android.item;

import android.content.Context;
import android.text.SpannableString;

import ft.bean.file.SimpleImageBean;
import ft.bean.tribe.PostBean;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.tribe.PostEntity;
import ft.core.entity.tribe.post.ImagePostEntity;
import ft.core.entity.tribe.post.PostBuilder;

import java.util.List;

import dalnemex.android.chat.FtCenterController;
import dalnemex.android.tool.ImageUtils;

public class PostItem {
	
	private Context context;
	private String text;
	private SpannableString spannedText;
	private SimpleImageBean image;
	/**
	 * Zero when the poster has no contact record.
	 */
	private long headPhoto;
	/**
	 * UID of the first user this post relates to, -1 if there is none
	 */
	private long relateUid = -1;
	
	/**
	 * name of {@link PostItem#relateUid}
	 */
	private String relateName;
	
	/**
	 * name of {@link PostEntity#getUid()}
	 */
	private String contactName;
	private PostEntity post;
	private boolean highlighted;
	private SelectListener listener;
	private ClickListener clickListener;
	private long selectedId;
	
	public void setSelectedId(long id){
		this.selectedId = id;
	}
	
	public long getSelectedId(){
		return selectedId;
	}
	
	public void setListener(SelectListener l){
		this.listener = l;
	}
	
	public SelectListener getListener(){
		return listener;
	}
	
	public void setClickListener(ClickListener l){
		this.clickListener = l;
	}
	
	public ClickListener getClickListener(){
		return clickListener;
	}
	
	public PostItem(Context context,PostEntity post,boolean highlighted){
		this.context = context;
		this.post = post;
		this.highlighted = highlighted;
		ContactEntity contact = FtCenterController.getInstance().center.getDbCenter().contactDb().searchContact(post.getUid());
		contactName = ImageUtils.getDisplayName(contact);
		headPhoto = contact == null ? 0 : contact.getHeadPhoto();
		loadContent();
	}
	
	private void loadContent(){
		// Only content type 2 is read; any other type leaves text and image null and relateUid at
		// -1.
		switch(post.getContentType()){
		case 2:{ // pic-text
			ImagePostEntity p = (ImagePostEntity)PostBuilder.build(post);
			// Only the first image is kept; an empty or null list leaves image null.
			if(p.getImages() != null && p.getImages().size() > 0)
				image = p.getImages().get(0);
			text = p.getText();
			int t = p.getPostType();
			// Only post types 12 and 22 carry related users, and only the first uid in the list is
			// used.
			if(t == 12 ||
					t == 22){
				List<Long> uidList = PostBean.longStrToList(p.getRelateUidArray());
				if(uidList.size() > 0){
					relateUid = uidList.get(0);
				}
			}
			// Example: a relate uid list parsed as [42, 7] sets relateUid to 42, and that
			// contact's display name becomes relateName.
			if(relateUid != -1){
				ContactEntity contact = FtCenterController.getInstance().center.getDbCenter()
						.contactDb().searchContact(relateUid);
				relateName = ImageUtils.getDisplayName(contact);
			}
			break;
		}
		}
	}
	
	public String getContactName(){
		return contactName;
	}
	
	public void setStatus(int status){
		post.setStatus(status);
	}

	public PostEntity getPost() {
		return post;
	}
	
	/**
	 * Only the entity is replaced; text, image, names and head photo keep the values derived from
	 * the earlier post.
	 */
	public void setPost(PostEntity post){
		this.post = post;
	}

	public long getPostId(){
		return post.getPostId();
	}
	
	public long getLocalId(){
		return post.getLocalId();
	}
	
	public String getText() {
		return text;
	}
	
	public long getHeadPhoto() {
		return headPhoto;
	}
	
	public SimpleImageBean getImage() {
		return image;
	}

	public long getRelateUid() {
		return relateUid;
	}
	
	public boolean isHighlighted() {
		return highlighted;
	}
	
	public String getRelateName() {
		return relateName;
	}
	
	public SpannableString getSpannedText(){
		return spannedText;
	}
}
