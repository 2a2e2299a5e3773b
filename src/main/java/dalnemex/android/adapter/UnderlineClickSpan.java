/*
 * Draws a span of text as a dark blue underlined link; TribePhotoAdapter puts it on its
 * click-to-load label.
 */
package dalnemex.android.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import dalnemex.android.R;

class UnderlineClickSpan extends ClickableSpan {
    final TribePhotoAdapter adapter;

    UnderlineClickSpan(TribePhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour is read through the adapter's context each time the span is drawn.
        ds.setColor(this.adapter.context.getResources().getColor(R.color.dark_blue));
        ds.setUnderlineText(true); // 给文字设置下划线
    }

    @Override
    public void onClick(View widget) {
    }

}
