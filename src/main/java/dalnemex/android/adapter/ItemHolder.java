/*
 * Tag object that ItemAdapter sets on each row, keeping that row's FilterOptionView.
 */
package dalnemex.android.adapter;

import dalnemex.android.item.FilterOptionView;

class ItemHolder {
	FilterOptionView item;

	final ItemAdapter adapter;

	/**
	 * @param adapter
	 * 
	 */
	ItemHolder(ItemAdapter adapter) {
		this.adapter = adapter;
	}
}
