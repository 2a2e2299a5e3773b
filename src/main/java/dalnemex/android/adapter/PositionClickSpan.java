package dalnemex.android.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * span that reports its position to the adapter's listener
 * 
 */
class PositionClickSpan extends ClickableSpan {
	/**
	 * relate position
	 */
	private final int position;

	/**
	 * outer adapter
	 */
	final TimelineAdapter adapter;

	/**
	 * @param position
	 * 
	 */
	PositionClickSpan(TimelineAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.text.style.ClickableSpan#updateDrawState(android.text.TextPaint)
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		// Keeps the text's own color and only removes the link underline.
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
		// If the adapter has no listener, the click is ignored. The position is fixed when the
		// span is built.
		if (adapter.listener != null) {
			adapter.listener.onItemSelected(position);
		}
	}
}
