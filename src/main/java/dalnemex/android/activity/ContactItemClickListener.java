/*
 * Opens the person-information screen for the tapped contact, passing its entity as the "contact"
 * extra.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ft.core.entity.base.ContactEntity;
import dalnemex.android.item.ContactItem;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    ContactItemClickListener(NorFriendListActivity outerInstance) {
        activity = outerInstance;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        ContactEntity entity = ((ContactItem) activity.friendAdapter.getItem(position)).getContact();
        Intent intent = new Intent(activity, PersonInformationActivity.class);
        intent.putExtra("contact", entity);
        activity.startActivity(intent);
        // The first-in flag is cleared only for entities with isUse 0 and isFirstIn 1. It is set
        // on the adapter's own entity after the launch has been requested.
        if (entity.getIsUse() == 0 && entity.getIsFirstIn() == 1) {
            entity.setIsFirstIn(0);
        }
    }


    final NorFriendListActivity activity;
}
