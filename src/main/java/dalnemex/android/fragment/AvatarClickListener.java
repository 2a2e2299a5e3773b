package dalnemex.android.fragment;

import android.content.Intent;

import ft.bean.file.ImageBean;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import dalnemex.android.activity.BrowsePicActivity;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.ActionCallback;
import dalnemex.android.model.MediaItem;
import dalnemex.android.tool.ImageOptions;

import wv.common.unit.HR;

/**
 * 头像点击事件 
 * 主要是显示头像的原图
 */
class AvatarClickListener implements ActionCallback {
	
	/**
	 * Opens the avatar in BrowsePicActivity as a one-item list. The item holds both the source
	 * file and the sample file paths.
	 */
	final PersonalFragment fragment;

	AvatarClickListener(PersonalFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onAction() {
		File sourceFile = FtCenterController.getInstance().center
				.getFileCenter().getPhotoFile(fragment.ftInfo.getHeadPhoto(), ImageBean.ImageType.SOURCE);
		HR hr = new HR();

		File sampleFile = FtCenterController
				.getInstance().center
				.getFileCenter().getSamplePhotoFile(
						fragment.ftInfo.getHeadPhoto(), hr);

		Intent intent = new Intent(fragment.getActivity(), BrowsePicActivity.class);
		MediaItem mediaItem = new MediaItem(sourceFile
				.getAbsolutePath(), fragment.ftInfo.getHeadPhoto(), sampleFile
				.getAbsolutePath(), ImageOptions.DEFAULT_OPTIONS);
		// LinkedList is Serializable, so the cast holds and the list can be passed as an extra.
		List<MediaItem> mediaList = new LinkedList<MediaItem>();
		mediaList.add(mediaItem);
		// The viewer reads "type" and "list" extras. Here type is 0.
		intent.putExtra("type", 0);
		intent.putExtra("list", (Serializable) mediaList);
		fragment.getActivity().startActivity(intent);
	}

}
