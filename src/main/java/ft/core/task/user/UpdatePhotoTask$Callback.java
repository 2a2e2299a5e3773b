/*
 * On a 200 reply to a head photo update, moves the uploaded local image to the photo file for the
 * returned image id and records that id on the contact; non-200 replies and errors change nothing.
 */
package ft.core.task.user;

import ft.bean.file.ImageBean.ImageType;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.file.FtFileCenter;
import ft.core.task.JsonHttpTask;

import java.io.File;
import java.io.IOException;

import wv.common.helper.FileHelper;

/**
 * 修改属性完成后回调
 * 
 */
public class UpdatePhotoTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter;
	private FtFileCenter fileCenter;

	public UpdatePhotoTask$Callback(FtDbCenter dbCenter, FtFileCenter fileCenter) {
		this.dbCenter = dbCenter;
		this.fileCenter = fileCenter;
	}

	@Override
	public void onResult(JsonHttpTask task) {
		onResult((UpdatePhotoTask) task);
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((UpdatePhotoTask) task, e);
	}

	public void onResult(UpdatePhotoTask task) {
		if (task.resp.getStatus() != 200)
			return;

		// The id comes from the reply, not from task.imageId, so it also covers updates that
		// reused an existing image.
		long imageId = task.resp.getCurPhoto().getImageId();

		if (task.image != null) {
			File targetFile = fileCenter.getPhotoFile(imageId,
					ImageType.SOURCE);
			try {
				FileHelper.copyFile(task.image, targetFile);
				// The source file is deleted once copied. A failed copy skips this and keeps the
				// source file.
				task.image.delete();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Runs even when the copy failed.
		dbCenter.updateContactUd(task.uid, null, imageId, null);
	}

	public void onError(UpdatePhotoTask task, Exception e) {
	}
}
