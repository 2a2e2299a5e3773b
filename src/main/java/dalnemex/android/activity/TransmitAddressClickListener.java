/*
 * Opens the address picker for the item being transmitted and passes on what is being sent.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.view.View;

class TransmitAddressClickListener implements View.OnClickListener {
    final TransmitActivity activity;

    TransmitAddressClickListener(TransmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, TransmitAddressActivity.class);
        // The picker reads transmitType to choose text, image or emoji sending.
        intent.putExtra("transmitType", this.activity.transmitType);
        intent.putExtra("text", this.activity.text);
        // The keys differ from the field names: filePath travels as "path" and contentType as
        // "type".
        intent.putExtra("path", this.activity.filePath);
        intent.putExtra("type", this.activity.contentType);
        this.activity.startActivity(intent);
    }
}
