/*
 * Shows five photo slots at fixed positions over a caller-given background, with an add button at
 * the bottom. Up to five contacts each fill a slot with their display name and objectId and get an
 * ItemClickListener; the remaining slots are blank and not clickable. A slot click stores its
 * index and opens photoDialog. The hosting Activity must forward onActivityResult here: a taken
 * photo goes to PhotoCutActivity, and the cut result is copied into the temp folder and shown in
 * the selected slot.
 */
package dalnemex.android.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.RelativeLayout;

import ft.core.entity.base.ContactEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.activity.PhotoCutActivity;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.dialog.PhotoPickDialog;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.RequestCodes;

import wv.common.helper.FileHelper;

public class PhotoSelectView extends RelativeLayout {

	/**
	 * Holds the five PhotoItemViews in slot order; selectedIndex indexes into it.
	 */
	private LinkedList items = new LinkedList();
	Context context;
	private Button addButton;
	private String addButtonText;
	private int backgroundRes;
	private final int requestCode = 10;
	/**
	 * Set in onActivityResult before connect, and read by MediaScanListener from its callbacks.
	 */
	MediaScannerConnection scanner;
	/**
	 * It is -1 until a slot is clicked; afterwards it keeps the last clicked slot, so a later
	 * result goes to that slot.
	 */
	int selectedIndex = -1;
	PhotoPickDialog photoDialog;

	private ArrayList contacts = new ArrayList();

	private int item0Top = 288;
	private int item0Left = 88;
	private int item1Top = 400;
	private int item1Right = 120;
	private int item2Top = 556;
	private int item2Left = 220;
	private int item3Top = 780;
	private int item3Left = 72;
	private int item4Top = 800;
	private int item4Right = 72;
	private int addButtonWidth = 256;
	private int addButtonHeight = 80;
	private int addButtonBottomMargin = 80;
	private int addButtonTextSize = 36;
	private int itemWidth = 182;
	private int itemHeight = 184;

	public PhotoSelectView(Context context, String addButtonText,
			int backgroundRes, ArrayList contacts) {
		super(context);
		this.context = context;
		this.addButtonText = addButtonText;
		this.backgroundRes = backgroundRes;
		// Contacts are copied into a list this view owns; null is treated as no contacts.
		if (contacts != null) {
			this.contacts.addAll(contacts);
		}
		buildViews();
	}

	private void buildViews() {
		setBackgroundResource(backgroundRes);
		addButton = new Button(context);
		LayoutParams params = new LayoutParams(
				ImageUtils.scaleWidth(addButtonWidth),
				ImageUtils.scaleHeight(addButtonHeight));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.bottomMargin = ImageUtils.scaleHeight(addButtonBottomMargin);
		addButton.setLayoutParams(params);
		addButton.setBackgroundResource(R.drawable.chat_bg);
		if (addButtonText != null) {
			addButton.setText(addButtonText);
		}
		addButton.setTextColor(getResources().getColor(R.color.white));
		addButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ImageUtils.scaleWidth(addButtonTextSize));
		addView(addButton);
		addItemViews();
	}

	private void addItemViews() {
		// Exactly five slots are built. Their offsets are design values scaled through ImageUtils
		// and measured from the top and from the left or right edge.
		for (int i = 0; i < 5; i++) {
			LayoutParams params = new LayoutParams(
					ImageUtils.scaleWidth(itemWidth),
					ImageUtils.scaleHeight(itemHeight));
			switch (i) {
			case 0:
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				params.setMargins(ImageUtils.scaleWidth(item0Left),
						ImageUtils.scaleHeight(item0Top), 0, 0);
				break;
			case 1:
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				params.setMargins(0, ImageUtils.scaleHeight(item1Top),
						ImageUtils.scaleWidth(item1Right), 0);
				break;
			case 2:
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				params.setMargins(ImageUtils.scaleWidth(item2Left),
						ImageUtils.scaleHeight(item2Top), 0, 0);
				break;
			case 3:
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				params.setMargins(ImageUtils.scaleWidth(item3Left),
						ImageUtils.scaleHeight(item3Top), 0, 0);
				break;
			case 4:
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				params.setMargins(0, ImageUtils.scaleHeight(item4Top),
						ImageUtils.scaleWidth(item4Right), 0);
				break;
			default:
				break;
			}

			PhotoItemView view = null;
			// For example, with two contacts, slots 0 and 1 show those contacts and are clickable,
			// while slots 2 to 4 get a null name and objectId and no listener.
			if (i < contacts.size()) {
				view = new PhotoItemView(context,
						ImageUtils.getDisplayName((ContactEntity) contacts
								.get(i)), ((ContactEntity) contacts.get(i))
								.getObjectId());
				view.setOnClickListener(new ItemClickListener(this, i));
			} else {
				view = new PhotoItemView(context, null, null);
			}

			view.setLayoutParams(params);
			items.add(view);
			addView(view);
		}
	}

	public void setClick(OnClickListener click) {
		addButton.setOnClickListener(click);
	}

	public LinkedList getItems() {
		return items;
	}

	/**
	 * Replaces only the list used by deleteTempFiles and by the slot lookup in onActivityResult;
	 * the child views already added stay in the layout.
	 */
	public void setItems(LinkedList items) {
		this.items = items;
	}

	/**
	 * 删除临时文件
	 */
	public void deleteTempFiles() {
		// Slots with no photoPath are skipped; after a successful result a slot's path points at
		// its copy in the temp folder.
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			PhotoItemView item = (PhotoItemView) iterator.next();
			if (item.photoPath != null) {
				File file = new File(item.photoPath);
				if (file.exists()) {
					file.delete();
				}
			}
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On a successful camera result, the file from photoDialog goes to PhotoCutActivity under
		// the extra key img, with this view's own request code, and the same file is scanned into
		// the media store. A canceled camera result just returns.
		if (requestCode == RequestCodes.TAKE_PHOTO) {
			Activity activity = (Activity) context;
			if (resultCode == Activity.RESULT_OK) {
				String uri = photoDialog.getPhotoPath();
				Intent cutIntent = new Intent(context, PhotoCutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("img", uri);
				cutIntent.putExtras(bundle);
				((Activity) context).startActivityForResult(cutIntent,
						this.requestCode);
				scanner = new MediaScannerConnection(context,
						new MediaScanListener(this, uri));
				scanner.connect();
				return;
			}
			return;
		}
		// activity result 获取图片
		String filePath = data.getStringExtra("result");
		if (selectedIndex != -1) {
			PhotoItemView item = (PhotoItemView) items.get(selectedIndex);
			File srcfile = new File(filePath);
			if (srcfile.exists()) {

				File tempPath = FtCenterController.getInstance()
						.center.getFileCenter().getTempFolder();
				// The names depend on the slot's objectId: objectId 42 gives uploadphotos42.jpg,
				// written first as uploadphotos42.jpg.part.
				File destFile = new File(tempPath, "uploadphotos"
						+ item.objectId + ".jpg");
				File partFile = new File(tempPath, "uploadphotos"
						+ item.objectId + ".jpg.part");
				// A leftover part file from an earlier attempt is removed before copying.
				if (partFile.exists()) {
					partFile.delete();
				}
				try {
					FileHelper.copyFile(srcfile, partFile);
					// Removed only after the new copy is complete, then replaced by it.
					if (destFile.exists()) {
						destFile.delete();
					}
					// A failed rename becomes an IOException, so the catch block removes the part
					// file and the slot keeps its previous photo.
					if (!partFile.renameTo(destFile)) {
						throw new IOException("rename failed: " + partFile);
					}
					// photoPath is set here and again inside setPhoto to the same absolute path.
					item.photoPath = destFile.getAbsolutePath();
					item.setPhoto(destFile.getAbsolutePath());
				} catch (IOException e) {
					partFile.delete();
					e.printStackTrace();
				}
			}

		}
	}
}
