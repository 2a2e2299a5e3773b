package ft.core.task.user;

import ft.bean.file.ImageBean.ImageType;
import ft.bean.user.HeadPhotoBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.file.FtFileCenter;
import ft.core.task.JsonHttpTask;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

import wv.common.helper.FileHelper;

public class UpdatePhotosTask$Callback extends TaskCallback {
	private FtDbCenter dbCenter;
	private FtFileCenter fileCenter;

	public UpdatePhotosTask$Callback(FtDbCenter dbCenter, FtFileCenter fileCenter) {
		this.dbCenter = dbCenter;
		this.fileCenter = fileCenter;
	}

	@Override
	public void onResult(JsonHttpTask task) {
		onResult((UpdatePhotosTask) task);
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((UpdatePhotosTask) task, e);
	}

	public void onResult(UpdatePhotosTask task) {
		if (task.resp.getStatus() != 200)
			return;
		for (HeadPhotoBean photo : (List<HeadPhotoBean>) task.resp.getPhotos()) {
			// The lookup uses getSetUid, so map keys must have the same type and value. Otherwise
			// get returns null and copyFile receives a null source.
			File srcFile = (File) task.fileMap.get(photo.getSetUid());
			File targetFile = fileCenter.getPhotoFile(photo.getImageId(),
					ImageType.SOURCE);
			try {
				// A failed copy keeps the source file; the contact row below still gets the new
				// image id.
				FileHelper.copyFile(srcFile, targetFile);
			} catch (IOException e) {
				e.printStackTrace();
				task.fileMap.remove(photo.getSetUid());
			}
			dbCenter.updateContactUd(photo.getSetUid(), null,
					photo.getImageId(), null);
		}

		// Every remaining source file is deleted, including any the response did not list. This
		// happens only after a 200 response.
		for (File file : (Collection<File>) task.fileMap.values()) {
			file.delete();
		}
	}

	public void onError(UpdatePhotosTask task, Exception e) {
	}
}
