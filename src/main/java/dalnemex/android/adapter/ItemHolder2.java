/*
 * Holds one ChatRecordView row for MultiTypeAdapter, along with a reference to that adapter.
 */
package dalnemex.android.adapter;

import dalnemex.android.item.ChatRecordView;

class ItemHolder2 {
	ChatRecordView item;
	ItemHolder2(MultiTypeAdapter owner){
		this.owner=owner;
	}

	final MultiTypeAdapter owner;
	}
