/*
 * Toggles one photo grid item's selection when its checkbox is clicked. It keeps the item's
 * enabled flag and the adapter's selectedItems map in step, and reports the new selection count to
 * the adapter's selection listener when one is set.
 */
package dalnemex.android.adapter;

import android.view.View;

import dalnemex.android.R;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.tool.ToastHelper;

class CheckBoxClickListener implements View.OnClickListener {
	private final int position;
	private final PhotoGridViewHolder holder;
	final PhotoGridAdapter owner;

	CheckBoxClickListener(PhotoGridAdapter owner, int position, PhotoGridViewHolder holder) {
		this.owner = owner;
		this.position = position;
		this.holder = holder;
	}

	public void onClick(View view) {
		// An enabled item counts as selected, so clicking it deselects it and drops its position
		// key from the map.
		if (((MenuEntry) owner.items.get(this.position)).isEnabled()) {
			owner.selectedItems.remove(Integer.valueOf(this.position));
			((MenuEntry) owner.items.get(this.position)).setEnabled(false);
			if (owner.selectionListener != null) {
				owner.selectionListener.onSelectionChanged(owner.selectedItems.size());
			}
		} else if (owner.selectedItems.size() < owner.maxSelection) {
			((MenuEntry) owner.items.get(this.position)).setEnabled(true);
			// A new selection is allowed only while fewer than maxSelection items are chosen. With
			// a maximum of 9 and 9 already selected, the click falls to the last branch. That
			// branch unchecks the box the click had just checked and shows a toast instead.
			owner.selectedItems.put(this.position, ((MenuEntry) owner.items.get(this.position)).getName());
			if (owner.selectionListener != null) {
				owner.selectionListener.onSelectionChanged(owner.selectedItems.size());
			}
		} else {
			// selection limit reached
			this.holder.checkBox.setChecked(false);
			(new ToastHelper(owner.context, owner.context.getResources().getString(R.string.already_select_max))).show();
		}

	}
}
