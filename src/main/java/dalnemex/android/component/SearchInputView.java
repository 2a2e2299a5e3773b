/*
 * Wraps an EditText and a clear icon in a horizontal row, reading the hint from android:hint. The
 * public methods pass text, length limit, watchers and editor actions straight to the inner
 * EditText, so callers never touch it.
 */
package dalnemex.android.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One-line text input (hint from android:hint) with a button that clears it.
 */
public class SearchInputView extends LinearLayout {

    /**
     * Package-private so helpers in this package, such as the clear button's listener, can reach
     * it.
     */
    final EditText editText;

    public SearchInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Only the hint is requested, so index 0 holds it; null when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText = new EditText(context);
        editText.setHint(a.getText(0));
        a.recycle();
        editText.setSingleLine(true);
        // Width 0 with weight 1 lets the field take all width left after the clear icon.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView clear = new ImageView(context);
        clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // The listener gets this view.
        clear.setOnClickListener(new ClearTextClickListener(this));
        addView(clear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
        // Moves the caret to the end of the new text, so typing goes on after it.
        editText.setSelection(editText.getText().length());
    }

    public void setMaxLength(int length) {
        // Replaces every filter set before with this one length limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void addTextWatcher(TextWatcher watcher) {
        // Adds to the watchers already there; it does not replace them.
        editText.addTextChangedListener(watcher);
    }

    public void setEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }
}
