package dalnemex.android.tool;

import android.text.style.StyleSpan;

/**
 * Bold span of a mention; its own type so that mention spans can be found with getSpans.
 */
public class MyStyleSpan extends StyleSpan {

    public MyStyleSpan(int style) {
        super(style);
    }
}
