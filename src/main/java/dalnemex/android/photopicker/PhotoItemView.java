/*
 * A photo slot view. Its padded background layer shows three stacked white text lines when a name
 * is given, and an image layer added on the first setPhoto covers that layer. The public fields
 * let the owning view read the slot's objectId and current photoPath and reach its child views
 * directly. setPhoto records the path and loads the file into the image layer through the shared
 * ImageLoader instance.
 */
package dalnemex.android.photopicker;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import ft.bean.file.ImageBean;

import dalnemex.android.R;
import dalnemex.android.tool.ImageUtils;

public class PhotoItemView extends RelativeLayout {

	public TextView titleView;
	public TextView nameView;
	public TextView detailView;
	public ImageView photoView;
	private LinearLayout contentLayout;
	/**
	 * Null for slots built without a contact; PhotoSelectView puts it into the temp file name for
	 * this slot.
	 */
	public Long objectId = null;
	public String photoPath = null;

	private int textSize = 32;
	private int padding = 12;

	private Context context;
	private String name;

	public PhotoItemView(Context context, String name, Long objectId) {
		super(context);
		this.context = context;
		this.name = name;
		this.objectId = objectId;
		buildViews();
	}

	private void buildViews() {
		contentLayout = new LinearLayout(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(params);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.CENTER);
		contentLayout.setBackgroundResource(R.drawable.photoselect_item);
		// The local padding shadows the field: it holds the scaled value, while this.padding stays
		// the design value.
		int padding = ImageUtils.scaleWidth(this.padding);
		contentLayout.setPadding(padding, padding, padding, padding);
		addView(contentLayout);

		// A null or empty name leaves the slot as a plain background with no text views, and
		// titleView, nameView and detailView stay null.
		if (name != null && !name.isEmpty()) {
			titleView = new TextView(context);
			nameView = new TextView(context);
			detailView = new TextView(context);
			LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			titleView.setLayoutParams(p1);
			nameView.setLayoutParams(p1);
			detailView.setLayoutParams(p1);
			titleView.setTextColor(context.getResources().getColor(R.color.white));
			nameView.setTextColor(context.getResources().getColor(R.color.white));
			detailView.setTextColor(context.getResources().getColor(R.color.white));
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					ImageUtils.scaleWidth(textSize));
			nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					ImageUtils.scaleWidth(textSize));
			detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					ImageUtils.scaleWidth(textSize));
			titleView.setText(context.getString(R.string.please_upload));
			detailView.setText(context.getString(R.string.photo));
			nameView.setText(name);
			// Only the name is forced onto one line; the fixed title and detail strings around it
			// may wrap.
			nameView.setSingleLine();
			contentLayout.addView(titleView);
			contentLayout.addView(nameView);
			contentLayout.addView(detailView);
		}
	}

	public void setPhoto(String imgPath) {
		this.photoPath = imgPath;
		// The ImageView is created only on the first call; later calls reuse it and just load a
		// new image into it.
		if (photoView == null) {
			photoView = new ImageView(context);
			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			photoView.setLayoutParams(params);
			int padding = ImageUtils.scaleWidth(this.padding);
			photoView.setPadding(padding, padding, padding, padding);
			addView(photoView);
			// It fills the whole slot above contentLayout, so once a photo is set it hides the
			// text lines.
			bringChildToFront(photoView);
		}
		// The path is wrapped in the loader's file scheme so it is read as a local file.
		ImageLoader.getInstance().displayImage(
				ImageDownloader.Scheme.FILE.wrap(imgPath), photoView, false,
				true, -1, ImageBean.ImageType.MIDDLE, 1);
	}

}
