/*
 * Clickable text span for a user name in a timeline item. It is drawn in the chat contact name
 * color without underline, and a click opens contact info for the item's related uid.
 */
package dalnemex.android.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import dalnemex.android.R;
import dalnemex.android.item.PostItem;

/**
 * user name span
 * 
 */
class UserNameSpan extends ClickableSpan {
	/**
	 * related item
	 */
	private final PostItem item;

	/**
	 * outer adapter
	 */
	final TimelineAdapter adapter;

	/**
	 * @param item
	 * 
	 */
	UserNameSpan(TimelineAdapter adapter, PostItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.text.style.ClickableSpan#updateDrawState(android.text.TextPaint)
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(adapter.context.getResources().getColor(
				R.color.chat_contact_name));
		ds.setUnderlineText(false);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.text.style.ClickableSpan#onClick(android.view.View)
	 */
	@Override
	public void onClick(View widget) {
		// Unlike the avatar and name listeners, this applies no uid checks; every click calls
		// openContactInfo.
		adapter.openContactInfo(item.getRelateUid());
	}
}
