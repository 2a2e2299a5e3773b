/*
 * Builds one option row of a single-choice list: a black label from android:text on the left and a
 * check icon at the right edge, both vertically centered. The check follows the view's selected
 * state, so whoever sets selected on the rows decides which option shows as chosen.
 */
package dalnemex.android.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dalnemex.android.R;

/**
 * Option row of a single choice: its label (android:text) and a check mark shown while it is
 * selected.
 */
public class SimpleSelectItemView extends RelativeLayout {

    /**
     * Kept as a field so setSelected can show or hide it.
     */
    private final ImageView checkView;

    public SimpleSelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 15dp in pixels; at density 3 that is 45 px on every side.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView label = new TextView(context);
        label.setText(a.getText(0));
        a.recycle();
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        label.setTextColor(Color.BLACK);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        left.addRule(CENTER_VERTICAL);
        addView(label, left);
        checkView = new ImageView(context);
        checkView.setImageResource(R.drawable.selected);
        // INVISIBLE, not GONE, so the icon keeps its space and the row's layout does not shift
        // when the check appears.
        checkView.setVisibility(INVISIBLE);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        right.addRule(CENTER_VERTICAL);
        addView(checkView, right);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Runs after super so the row's own selected state is already set when the icon follows
        // it.
        checkView.setVisibility(selected ? VISIBLE : INVISIBLE);
    }
}
