/*
 * Forwards a tap on an attachment grid cell to AttachMenu.onOptionSelected, with the cell position
 * and the Context captured at construction.
 */
package dalnemex.android.chat;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

class AttachItemClickListener implements AdapterView.OnItemClickListener {
    final AttachMenu attachMenu;
    private final Context context;

    AttachItemClickListener(AttachMenu attachMenu, Context context) {
        this.attachMenu = attachMenu;
        this.context = context;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        attachMenu.onOptionSelected(position, context);
    }
}
