/*
 * Clickable text span drawn in the link color with no underline. A tap calls the adapter's
 * openTribe with its chat record.
 */
package dalnemex.android.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import ft.core.entity.chat.ChatRecordEntity;

import dalnemex.android.R;

class TextClickableSpan extends ClickableSpan {

    final ChatAdapter owner;

    private final ChatRecordEntity entity;

    TextClickableSpan(ChatAdapter owner, ChatRecordEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    /**
     * Called when the span is drawn; turning off the underline overrides ClickableSpan's default
     * look.
     */
    public void updateDrawState(TextPaint ds) {
        ds.setColor(owner.context.getResources().getColor(R.color.text_link_4995c8));

        ds.setUnderlineText(false);
    }

    public void onClick(View widget) {
        owner.openTribe(entity);
    }
}
