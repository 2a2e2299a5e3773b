/*
 * Builds a horizontal row of a search icon and a grey text read from android:hint, centered in the
 * view, and forwards taps on the whole row to a click listener.
 */
package dalnemex.android.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Search bar that only looks like an input: a tap opens the search (setOnClickEvent). Its hint
 * comes from android:hint.
 */
public class SearchInputShapeView extends LinearLayout {

    public SearchInputShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_menu_search);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Asks for one attribute only, so its value is at index 0.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        TextView hint = new TextView(context);
        // With no android:hint, getText gives null and the row shows no text.
        hint.setText(a.getText(0));
        // Recycled right after the read, as TypedArray requires.
        a.recycle();
        hint.setTextColor(Color.GRAY);
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnClickEvent(OnClickListener listener) {
        // The listener is on the layout itself, so a tap on the icon or the text reaches it.
        setOnClickListener(listener);
    }
}
