/*
 * Starts TransmitActivity to forward the big picture at a position, passing the MediaItem's title
 * as the path and the type code of ImageBean.ImageType.SOURCE.
 */
package dalnemex.android.adapter;

import android.content.Intent;

import ft.bean.file.ImageBean;

import dalnemex.android.activity.TransmitActivity;
import dalnemex.android.dialog.OnSecondaryOptionListener;
import dalnemex.android.model.MediaItem;
import dalnemex.android.tool.ImageUtils;

class TransmitImageCallback implements OnSecondaryOptionListener {
	final BigPictureLongClickListener parent;
	private final int position;

	TransmitImageCallback(BigPictureLongClickListener parent, int position) {
		super();
		this.parent = parent;
		this.position = position;
	}

	public void onSelect() {
		Intent intent = new Intent(parent.adapter.context,
				TransmitActivity.class);

		// TransmitActivity reads these extras under the keys transmitType, path and type.
		intent.putExtra("transmitType", 2);
		intent.putExtra("path", ((MediaItem) (parent.adapter.items
				.get(position))).getTitle());
		intent.putExtra("type", ImageUtils.imageTypeCode(ImageBean.ImageType.SOURCE));
		parent.adapter.context.startActivity(intent);
	}
}
