/*
 * Edits the remark (psName) of a contact passed in as a serializable intent extra. On submit, the
 * new text goes back to the caller as the "remark" result extra. The input is limited to 20
 * characters and starts with the current remark when there is one.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;

import ft.core.entity.base.ContactEntity;

import java.util.ArrayList;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.component.SearchInputView;
import dalnemex.android.chat.FriendInfoController;
import dalnemex.android.model.MenuItem;

public class RemarkSettingActivity extends BaseActivity {
    private final String tag = "RemarkSettingActivity";
    private SearchInputView remarkInput;
    private ContactEntity contact;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setView(R.layout.remarksetting_layout, this);
        initTitle();
        initView();
    }

    @Override
    protected void initTitle() {
        titlebar_title.setTitle(getResources().getString(R.string.modify_otherinfo));
        titlebar_title
                .setLeftClick(new RemarkSettingCloseListener(this));
        ArrayList items = new ArrayList();
        items.add(new MenuItem(getResources().getString(R.string.over),
                R.color.title_right_size, 0, R.drawable.slice_done));
        titlebar_title.setRighClick(items);
        titlebar_title.setOnRightListener(
                new RemarkSettingSubmitListener(this));
    }

    /**
     * Does nothing without a contact. Otherwise it updates the local entity and sets the result
     * intent before finishing, so the caller receives it. FriendInfoController is asked to store
     * the remark.
     */
    protected void saveRemark() {
        if (contact != null) {
            String remark = remarkInput.getText().toString();
            // Update the remark
            contact.setPsName(remark);

            // return the remark to previous activity
            Intent intent = new Intent();
            intent.putExtra("remark", remark);
            this.setResult(RESULT_OK, intent);

            FriendInfoController
                    .getInstance().updateContactPs(contact, remark);
            ActivityStack.getInstance().finishTop();
        }
    }

    @Override
    protected void initView() {
        contact = (ContactEntity) getIntent().getSerializableExtra("contact");
        remarkInput = (SearchInputView) findViewById(R.id.remarkInput);
        remarkInput.setMaxLength(20);

        // A null psName leaves the field empty instead of setting it.
        if (contact != null && contact.getPsName() != null) {
            remarkInput.setText(contact.getPsName());
        }
    }
}
