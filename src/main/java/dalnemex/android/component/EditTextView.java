/*
 * A compound text field: it inflates a layout holding an EditText between a left and a right
 * LinearLayout, and fills each side with buttons built from a map of MenuItem2 entries. Each built
 * view is stored back on its item, so later calls can look it up by key to show, hide or fetch it.
 * The view watches its own text: after every edit it turns emoji codes into images in place, then
 * passes the text to an optional callback. Text, hint, selection, focus and click calls go
 * straight to the inner EditText.
 */
package dalnemex.android.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dalnemex.android.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import dalnemex.android.model.MenuItem2;
import dalnemex.android.tool.EmojiManager;

public class EditTextView extends LinearLayout implements TextWatcher{
	
	private EditText editText;
	/**
	 * Maps from a string key to a MenuItem2; setItems replaces each map whole, and the lookup
	 * methods below read from whichever map is current.
	 */
	private LinkedHashMap leftItems = new LinkedHashMap();
	private LinkedHashMap rightItems = new LinkedHashMap();
	private LinearLayout leftContainer;
	private LinearLayout rightContainer;
	private Context context;
	private String hint;
	private TextChangeCallback afterTextListener;
	private boolean pending = false;
	private int minSelection = -1;
	private int maxSelection = -1;
	private boolean canAt = true;

	public EditTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, context.obtainStyledAttributes(attrs, R.styleable.EditTextView, defStyle, 0));
	}

	public EditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, context.obtainStyledAttributes(attrs, R.styleable.EditTextView));
	}

	public EditTextView(Context context) {
		super(context);
		init(context, null);
	}

	public EditTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, context.obtainStyledAttributes(attrs, R.styleable.EditTextView, defStyleAttr, defStyleRes));
    }

	/**
	 * Sets up every constructor; a is null only for the code-only constructor, and then no
	 * attributes are read. In the layout editor it returns before inflating, so editText and both
	 * containers stay null there.
	 */
	private void init(Context context, TypedArray a) {
		this.context = context;
		if (isInEditMode()) {
            return;
        }

		LayoutInflater inflater = LayoutInflater.from(context);

		inflater.inflate(R.layout.view_edittext, this, true);
		editText = (EditText) findViewById(R.id.editText);
		leftContainer = (LinearLayout)findViewById(R.id.leftContainer);
		rightContainer = (LinearLayout)findViewById(R.id.rightContainer);

		if(a != null) {
			hint = a.getString(R.styleable.EditTextView_ppHint);
			// The TypedArray is recycled right after its one read, so it must not be used past
			// this point.
			a.recycle();
		}
		if(hint!=null) {
			editText.setHint(hint);
		}

		// The view registers itself as the watcher, which sends every edit through
		// afterTextChanged below.
		editText.addTextChangedListener(this);
	}

	/**
	 * Clears the chosen side and rebuilds its buttons in the map's insertion order, which a
	 * LinkedHashMap keeps. getIconRes chooses the kind: 0 makes an image button whose background
	 * is the item's id, 1 makes a text button showing its label, and any other value adds no view.
	 * With a 40px size and a 4px margin, an image button is 40x40 with 4px on each side, and a
	 * text button is 48x40 with no margin.
	 */
	public void setItems(LinkedHashMap items, boolean isLeft) {
		if(isLeft) {
			leftItems = items;
			leftContainer.removeAllViews();
		} else {
			rightItems = items;
			rightContainer.removeAllViews();
		}
		int size = context.getResources().getDimensionPixelOffset(R.dimen.edittext_button_size);
		int horizontalMargin = context.getResources().getDimensionPixelOffset(R.dimen.edittext_button_margine);
		LayoutParams buttonLayoutParams =
				new LayoutParams(size, size);
		// One LayoutParams object is shared by every image button that this call creates.
		buttonLayoutParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);
		for(Iterator iterator = items.entrySet().iterator();iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			switch (((MenuItem2) entry.getValue()).getIconRes()) {
				case 0:
					ImageView imageView = new ImageView(context);
					imageView.setLayoutParams(buttonLayoutParams);

					imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					imageView.setBackgroundResource(((MenuItem2) entry.getValue()).getId());
					imageView.setOnClickListener(((MenuItem2) entry.getValue()).getListener());
					if (isLeft) {
						// The map was assigned from items above, so this lookup returns the same
						// entry being iterated, and the new view is stored on it.
						leftContainer.addView(imageView);
						((MenuItem2) leftItems.get(entry.getKey())).setView(imageView);
					} else {
						rightContainer.addView(imageView);
						((MenuItem2) rightItems.get(entry.getKey())).setView(imageView);
					}
					break;
				case 1:
					TextView textview = new TextView(context);
					LayoutParams textLayoutParams =
							new LayoutParams(size + horizontalMargin*2, size);
					textLayoutParams.gravity = Gravity.CENTER_VERTICAL;
					textview.setLayoutParams(textLayoutParams);
					textview.setGravity(Gravity.CENTER);

					textview.setBackgroundResource(R.drawable.btn_color_bg);
					textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					textview.setText(((MenuItem2) entry.getValue()).getLabel());
					textview.setTextColor(context.getResources().getColorStateList(R.drawable.text_color_primary_white));
					textview.setOnClickListener(((MenuItem2) entry.getValue()).getListener());
					if (isLeft) {
						leftContainer.addView(textview);
						((MenuItem2) leftItems.get(entry.getKey())).setView(textview);
					} else {
						rightContainer.addView(textview);
						((MenuItem2) rightItems.get(entry.getKey())).setView(textview);
					}
					break;
				default:
					break;
			}
		}
	}


	/**
	 * A key missing from the chosen map is ignored.
	 */
	public void setItemVisibility(String key, boolean isLeft, int visibility) {
		MenuItem2 item;
		if(isLeft) {
			item = (MenuItem2) leftItems.get(key);
		} else {
			item = (MenuItem2) rightItems.get(key);
		}
		if(item!=null) {
			item.getView().setVisibility(visibility);
		}
	}

	/**
	 * Expects the key to be present: a missing key leaves item null, and the getView call then
	 * throws.
	 */
	public View getItemView(String key, boolean isLeft) {
		MenuItem2 item;
		if(isLeft) {
			item = (MenuItem2) leftItems.get(key);
		} else {
			item = (MenuItem2) rightItems.get(key);
		}
		return item.getView();
	}

	/**
	 * Clicks are routed to the inner EditText, not to the container.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		editText.setOnClickListener(l);
	}
	
	public void setFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
		editText.setOnFocusChangeListener(onFocusChangeListener);
	}
	
	public void setAfterTextListener(TextChangeCallback afterTextListener) {
		this.afterTextListener = afterTextListener;
	}

	public void setCanAt(boolean canAt) {
		this.canAt = canAt;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	/**
	 * The emoji conversion runs first, so the callback sees text that has already been converted.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		EmojiManager.getInstance().emojifyInPlace(s, context);

		if(afterTextListener!=null) {
			afterTextListener.onTextChanged(s);
		}
	}
	
	/**
	 * Inserts at the selection start and does not replace selected text. The field must have a
	 * cursor, because getSelectionStart returns -1 when there is none.
	 */
	public void insertText(CharSequence text) {
		int index = editText.getSelectionStart();
		editText.getText().insert(index, text);
	}
	
	public int getSelectionStart() {
		return editText.getSelectionStart();
	}
	
	public void setSelection(int index) {
		editText.setSelection(index);
	}
	
	public void focus() {
		editText.requestFocus();
	}
	
	public Editable getText() {
		return editText.getText();
	}
	
	public void setHint(String text) {
		editText.setHint(text);
	}
	
	public void requestFocusEdit() {
		editText.requestFocus();
	}
	
	public void setText(String str) {
		editText.setText(str);
	}
	
	public void clearText() {
		editText.setText("");
	}

	/**
	 * Puts the cursor after the last character before asking for focus, and returns whether focus
	 * was granted.
	 */
	public boolean focusAtEnd() {
		editText.setSelection(editText.getText().length());
		return editText.requestFocus();
	}

	boolean enabledFlag =  false;

}
