/*
 * Opens the group list in selection mode and carries the pending transmission with it.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.view.View;

class TransmitAddressGroupClickListener implements View.OnClickListener {
    final TransmitAddressActivity activity;

    TransmitAddressGroupClickListener(TransmitAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, GroupListActivity.class);
        // isSelect asks the group list to let the user pick a target rather than browse.
        intent.putExtra("isSelect", true);
        intent.putExtra("transmitType", this.activity.transmitType);
        intent.putExtra("text", this.activity.text);
        // Same four extras the address picker received, so the group screen can send the same
        // content.
        intent.putExtra("path", this.activity.path);
        intent.putExtra("type", this.activity.type);
        this.activity.startActivity(intent);
    }
}
