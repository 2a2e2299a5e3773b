/*
 * On a status 200 reply, stores the server's background id on the contact and copies the uploaded
 * local image to the path the file center gives for that contact and id.
 */
package ft.core.task.chat;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.file.FtFileCenter;
import ft.core.task.JsonHttpTask;

import java.io.File;
import java.io.IOException;

import wv.common.helper.FileHelper;

public class UpdateBackgroundImgTask$Callback extends TaskCallback {

	private FtDbCenter dbCenter;
	private FtFileCenter fileCenter;

	public UpdateBackgroundImgTask$Callback(FtDbCenter dbCenter,
			FtFileCenter fileCenter) {
		super();
		this.dbCenter = dbCenter;
		this.fileCenter = fileCenter;
	}

	@Override
	public void onError(JsonHttpTask task, Exception e) {
		onError((UpdateBackgroundImgTask) task, e);
	}

	@Override
	public void onResult(JsonHttpTask task) {
		onResult((UpdateBackgroundImgTask) task);
	}

	public void onResult(UpdateBackgroundImgTask tk) {
		if (200 == tk.resp.getStatus()) { // 后台返回的状态成功
			String backgroundImg = tk.resp.getBackgroundImg();

			dbCenter.updateContactBackgroundImg(tk.objectId, backgroundImg); // 数据库中记录背景id
			if (backgroundImg != null) { // 拷贝到背景图片路径
				// The id must be a decimal string; otherwise NumberFormatException escapes
				// onResult after the database update.
				long Img_Bakg_id = Long.parseLong(backgroundImg);
				File Img_Bakg = fileCenter.getBackgroundFile(tk.objectId,
						Img_Bakg_id);

				try {
					// A failed copy is swallowed, which leaves the database id set without a local
					// file.
					FileHelper.copyFile(tk.backgroundImg, Img_Bakg); // 从本地拷贝到上述路径
				} catch (IOException e) {
				}
			}
		}
	}

	public void onError(UpdateBackgroundImgTask tk, Exception e) {
	}
}
