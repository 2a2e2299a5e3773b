/*
 * Draws a clickable span of text in the my_blue color with an underline. The color is resolved
 * from the activity's resources each time the span is drawn.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class PersonInformationClickableSpan extends ClickableSpan {
    PersonInformationClickableSpan(PersonInformationActivity outerInstance) {
        activity = outerInstance;
    }

    @Override
    public void updateDrawState(TextPaint textpaint) {
        textpaint.setColor(activity.getResources().getColor(R.color.my_blue));
        textpaint.setUnderlineText(true);
    }

    @Override
    public void onClick(View view) {
    }

    final PersonInformationActivity activity;
}
