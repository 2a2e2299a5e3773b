/*
 * Clickable text span drawn underlined in a given color, or in the paint's link color when the
 * color is -1, that starts a stored Intent when clicked.
 */
package dalnemex.android.tool;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class LinkSpan extends ClickableSpan {

	private final Intent intent;
	private final Context context;
	private final int color;

	LinkSpan(int color, Intent intent, Context context) {
		this.color = color;
		this.intent = intent;
		this.context = context;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		if (color != -1) {
			ds.setColor(color);
		} else {
			ds.setColor(ds.linkColor);
		}
		ds.setUnderlineText(true);
	}

	@Override
	public void onClick(View widget) {
		// A null intent makes the click do nothing; no task flag is added, so the context must be
		// able to start activities.
		if (intent != null) {
			context.startActivity(intent);
		}
	}
}
