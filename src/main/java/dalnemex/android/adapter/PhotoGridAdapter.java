/*
 * Backs a grid of photos whose items are MenuEntry objects, each loaded from its name as the image
 * URI. Every photo view is sized to imageSize square. When selection is enabled,
 * CheckBoxClickListener keeps selectedItems and each item's enabled flag in step, capped at
 * maxSelection. Photo clicks go to an OnItemClickListener2 through PhotoItemClickListener.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ft.bean.file.ImageBean.ImageType;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import dalnemex.android.R;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.tool.ImageOptions;

public class PhotoGridAdapter extends BaseAdapter {
    /**
     * Width and height in pixels applied to each photo view when it is inflated.
     */
    private int imageSize;
    ArrayList items;
    Context context;
    private boolean selectable;
    int maxSelection;
    SelectionListener selectionListener;
    OnItemClickListener2 clickListener;
    // selected positions mapped to the item names
    LinkedHashMap selectedItems = new LinkedHashMap();

    /**
     * The items list is shared with the caller. Each item's enabled flag serves as its checked
     * state. enableCheck only decides whether checkboxes are visible.
     */
    public PhotoGridAdapter(Context context, ArrayList items, int imageSize, int maxSelection, boolean enableCheck) {
        this.context = context;
        this.items = items;
        this.imageSize = imageSize;
        this.maxSelection = maxSelection;
        this.selectable = enableCheck;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setClickListener(OnItemClickListener2 listener) {
        this.clickListener = listener;
    }

    public ArrayList<MenuEntry> getItems() {
        return this.items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Returns the adapter's own map, so changes through it affect the selection that
     * CheckBoxClickListener counts against maxSelection.
     */
    public LinkedHashMap getSelectedItems() {
        return this.selectedItems;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoGridViewHolder holder;
        if (convertView == null) {
            holder = new PhotoGridViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_photo_select, parent, false);
            holder.photoView = (ImageView) convertView.findViewById(R.id.image);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            ViewGroup.LayoutParams array = holder.photoView.getLayoutParams();
            array.width = this.imageSize;
            array.height = this.imageSize;
            holder.photoView.setLayoutParams(array);
            // Decided once per inflated view, since selectable never changes after construction.
            if (this.selectable) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }

            convertView.setTag(holder);
        } else {
            holder = (PhotoGridViewHolder) convertView.getTag();
        }

        ImageLoader.getInstance().displayImage(((MenuEntry) this.items.get(position)).getName(), holder.photoView, ImageOptions.getInstance().getPhotoOptions(), false, true, 0, ImageType.MIDDLE, 0);
        // A click listener is attached only when clickListener was set before this row was bound.
        if (this.clickListener != null) {
            holder.photoView.setOnClickListener(new PhotoItemClickListener(this, holder, position));
        }

        // A new listener is created on each bind so it captures the current position, not the one
        // a recycled view had before.
        holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, position, holder));
        // The check state is reset from the enabled flag because a recycled checkbox keeps its
        // previous row's state.
        if (((MenuEntry) this.items.get(position)).isEnabled()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        return convertView;
    }
}
