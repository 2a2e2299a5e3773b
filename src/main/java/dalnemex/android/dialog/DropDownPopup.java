/*
 * Drop-down list popup that shows IconTextAdapter rows built from the given items beneath an
 * anchor view. The caller supplies the popup width and installs a row click handler through
 * setOnItemClickListener. Each toggle call either shows the popup at an offset computed from
 * dimension resources or dismisses it if it is already showing.
 */
package dalnemex.android.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

import dalnemex.android.R;
import dalnemex.android.adapter.IconTextAdapter;
import dalnemex.android.device.DeviceInfo;

public class DropDownPopup extends PopupWindow {

    private Context context;
    private View contentView;
    private ListView listView;
    private IconTextAdapter adapter;

    private int spacing = 32;

    /**
     * The width comes from the caller's screenWidth argument, and the height wraps the list
     * content.
     */
    public DropDownPopup(Context context, ArrayList items, int screenWidth) {
        super(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.popup_dropdown, null);
        this.listView = (ListView) contentView.findViewById(R.id.lvDropdown);
        this.adapter = new IconTextAdapter(context, items);

        this.listView.setAdapter(adapter);
        setContentView(contentView);
    }

    public void toggle(View v) {
        if (!isShowing()) {
            setFocusable(true);
            setOutsideTouchable(true);
            // A non-null background is set so that, with focus and outside touch enabled, a tap
            // outside the popup or the back key dismisses it on older platform versions.
            setBackgroundDrawable(new BitmapDrawable());
            // The x offset is screen width minus topbar height, minus half the minimum popup
            // width, plus the end padding; only the minimum width is halved. For example, 1080 -
            // 144 - 300/2 + 20 = 806 pixels from the anchor's left edge. The y offset is the fixed
            // dropdown y-offset dimension.
            showAsDropDown(v,
                    (int) (DeviceInfo.screenWidth -
                            context.getResources().getDimensionPixelOffset(
                                    R.dimen.new_topbar_height) -
                            context.getResources().getDimensionPixelOffset(
                                    R.dimen.dropdown_popup_minwidth) / 2
                            +
                            context.getResources().getDimensionPixelOffset(
                                    R.dimen.dropdown_popup_paddingend)),
                    context.getResources().getDimensionPixelOffset(
                            R.dimen.dropdown_popup_yoffset));

        } else {
            dismiss();
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listView.setOnItemClickListener(listener);
    }

}
