/*
 * Edits the user's signature, prefilled from the "mySignature" extra, with a SignatureTextWatcher
 * following changes and a right title button labeled button_complete handled by
 * EditMySignatureInputListener.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import dalnemex.android.model.MenuItem;

public class EditMySignatureActivity extends BaseActivity {

	EditText signatureInput;
	TextView counter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.edit_signature_dialog, this);
		initTitle();
		initView();
	}

	@Override
	protected void initTitle() {
		titlebar_title.setTitle(getResources().getString(
				R.string.title_edit_signature));
		titlebar_title
				.setLeftClick(new EditMySignatureCloseListener(this));

		ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
		menuItems.add(new MenuItem(getResources().getString(
				R.string.button_complete), R.color.light_grey, 0,
				R.drawable.button_blank));
		
		titlebar_title.setRighClick(menuItems);
		titlebar_title.setOnRightListener(new EditMySignatureInputListener (this));
	}

	@Override
	protected void initView() {
		signatureInput = (EditText) findViewById(R.id.edit_signature);
		counter = (TextView) findViewById(R.id.edit_signature_length);
		
		// The watcher is attached before setText, so it also sees the initial text.
		signatureInput.addTextChangedListener(new SignatureTextWatcher(this));

		String content = getIntent().getStringExtra("mySignature");
		signatureInput.setText(content);
		// Puts the cursor at the end; the "mySignature" extra must be present, since its length is
		// read here.
		signatureInput.setSelection(content.length());

	}
	
}
