package dalnemex.android.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import dalnemex.android.R;
import dalnemex.android.item.PostItem;

/**
 * span that forwards clicks to the item's click listener
 * 
 */
class ActionClickSpan extends ClickableSpan {
	/**
	 * data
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
	ActionClickSpan(TimelineAdapter adapter, PostItem item) {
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
		// Styled like the user name span, in the contact name color with no underline.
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
		// Items without a click listener make this span inert. The listener is read at click time,
		// so it may be set after the span exists.
		if (item.getClickListener() != null) {
			item.getClickListener().onClick();
		}
	}
}
