/*
 * Runs after an UpdateTribeInfoTask completes: on a 200 status it copies any locally chosen image
 * to the tribe's background file and stores the returned tribe in the database. The stored entity
 * is then kept in the task's tribe field. The generic overrides cast the task and forward to the
 * typed overloads.
 */
package ft.core.task.tribe;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.file.FtFileCenter;
import ft.core.task.JsonHttpTask;

import java.io.File;
import java.io.IOException;

import wv.common.helper.FileHelper;

public class UpdateTribeInfoTask$Callback extends TaskCallback
{
	private FtDbCenter dbCenter;
	private FtFileCenter fileCenter;
	
	@Override
	public void onError(JsonHttpTask task, Exception e)
	{
		onError((UpdateTribeInfoTask)task, e);
	}

	@Override
	public void onResult(JsonHttpTask task)
	{
		onResult((UpdateTribeInfoTask)task);
	}

	public UpdateTribeInfoTask$Callback(FtDbCenter dbCenter, FtFileCenter fileCenter)
	{
		this.dbCenter = dbCenter;
		this.fileCenter = fileCenter;
	}

	public void onResult(UpdateTribeInfoTask task)
	{
		// Any non-200 status leaves task.tribe null and leaves the database untouched.
		if (task.resp.getStatus() != 200)
			return;
		
		if (task.image != null)
		{
			File backgroundFile = fileCenter.getBackgroundFile(task.resp.getTribe().getTribeId(), task.resp.getTribe().getTribeBackground());
			// A failed copy is only printed, and the database upsert below still runs.
			try
			{
				FileHelper.copyFile(task.image, backgroundFile);
				task.image.deleteOnExit();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		
		task.tribe = dbCenter.upsertTribe(task.resp.getTribe());
	}

	public void onError(UpdateTribeInfoTask task, Exception e)
	{
	}

}
