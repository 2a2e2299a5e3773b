/*
 * Builds tribe request tasks for topics, posts, praises, tribe info and lord actions, and hands
 * each one to the shared FtCenter through registerTask with the caller's callback. Each method
 * returns the task it registered. The get methods and applyLord always register with priority 0.
 * The delete, praise, send and update methods pass on a priority from the caller. Each public send
 * method sets only its media-specific fields on a new task, then delegates to sendPost or
 * sendTopic, which fill the shared fields and a fixed content type and register the task.
 */
package ft.core.taskHandler;

import ft.bean.tribe.PostBean;
import ft.core.FtCenter;
import ft.core.TaskCallback;
import ft.core.task.tribe.ApplyLordTask;
import ft.core.task.tribe.DeletePostTask;
import ft.core.task.tribe.DeleteTopicTask;
import ft.core.task.tribe.GetFollowTopicsTask;
import ft.core.task.tribe.GetNewTopicsTask;
import ft.core.task.tribe.GetPostsBetweenTask;
import ft.core.task.tribe.GetPostsTask;
import ft.core.task.tribe.GetPraisesTask;
import ft.core.task.tribe.GetTopicTask;
import ft.core.task.tribe.GetTopicsTask;
import ft.core.task.tribe.GetTribeDynamicTask;
import ft.core.task.tribe.GetTribeInfoTask;
import ft.core.task.tribe.GetUpLordTask;
import ft.core.task.tribe.PraiseTask;
import ft.core.task.tribe.SendPostTask;
import ft.core.task.tribe.SendTopicTask;
import ft.core.task.tribe.UpdateTribeInfoTask;

import java.io.File;
import java.util.List;

public class TribeHandler {
	/**
	 * Shared task registry; every method registers through it, and the handler keeps no other
	 * state.
	 */
	private FtCenter center;

	public TribeHandler(final FtCenter center) {
		this.center = center;
	}

	/**
	 * Registers with priority 0, because this method takes no priority argument.
	 */
	public ApplyLordTask applyLord(final long tribeId,
			final TaskCallback callBack) {
		ApplyLordTask task = new ApplyLordTask();
		task.setTribeId(tribeId);
		center.registerTask(task, callBack, 0);
		return task;
	}

	/**
	 * Both ids are set before registration, and the caller's priority is passed through unchanged.
	 */
	public DeletePostTask deletePost(final long topicId, final long postId,
			final TaskCallback callback, final int priority) {
		DeletePostTask task = new DeletePostTask();
		task.setPostId(postId);
		task.setTopicId(topicId);
		center.registerTask(task, callback, priority);
		return task;
	}

	public DeleteTopicTask deleteTopic(final long tribeId, final long topicId,
			final TaskCallback callback, final int priority) {
		DeleteTopicTask task = new DeleteTopicTask();
		task.setTopicId(topicId);
		task.setTribeId(tribeId);
		center.registerTask(task, callback, priority);
		return task;
	}

	/**
	 * Sets only the offset; the callback receives whatever the task produces.
	 */
	public GetFollowTopicsTask getFollowTopics(final long offset,
			final TaskCallback callBack) {
		GetFollowTopicsTask task = new GetFollowTopicsTask();
		task.setOffset(offset);
		center.registerTask(task, callBack, 0);
		return task;
	}

	/**
	 * Both offsets are set exactly as given, with no ordering between downOffset and upOffset
	 * enforced here.
	 */
	public GetPostsBetweenTask getPostsBetween(long topicId, long downOffset,
			long upOffset, TaskCallback callBack) {
		GetPostsBetweenTask task = new GetPostsBetweenTask();
		task.setDownOffset(downOffset);
		task.setUpOffset(upOffset);
		task.setTopicId(topicId);
		center.registerTask(task, callBack, 0);
		return task;
	}

	/**
	 * Sets the page offset and count num unchanged, so a zero or negative num reaches the task as
	 * it is.
	 */
	public GetPostsTask getPosts(final long topicId, final long offset,
			final int num, final TaskCallback callBack) {
		GetPostsTask task = new GetPostsTask();
		task.setNum(num);
		task.setOffset(offset);
		task.setTopicId(topicId);
		center.registerTask(task, callBack, 0);
		return task;
	}

	public GetPraisesTask getPraises(final long topicId, final long offset,
			final TaskCallback callback) {
		GetPraisesTask task = new GetPraisesTask();
		task.setOffset(offset);
		task.setTopicId(topicId);
		center.registerTask(task, callback, 0);
		return task;
	}

	/**
	 * needTribe is an int flag forwarded without interpretation or range check.
	 */
	public GetNewTopicsTask getNewTopicsTask(final long tribeId,
			final long offset, final int needTribe, final TaskCallback callBack) {
		GetNewTopicsTask task = new GetNewTopicsTask();
		task.setOffset(offset);
		task.setTribeId(tribeId);
		task.setNeedTribe(needTribe);
		center.registerTask(task, callBack, 0);
		return task;
	}

	/**
	 * Same paging shape as getPosts, but keyed by tribe instead of topic.
	 */
	public GetTopicsTask getTopics(final long tribeId, final long offset,
			final int num, final TaskCallback callBack) {
		GetTopicsTask task = new GetTopicsTask();
		task.setOffset(offset);
		task.setNum(num);
		task.setTribeId(tribeId);
		center.registerTask(task, callBack, 0);
		return task;
	}

	public GetTopicTask getTopic(final long topicId, final TaskCallback callBack) {
		GetTopicTask task = new GetTopicTask();
		task.setTopicId(topicId);
		center.registerTask(task, callBack, 0);
		return task;
	}

	public GetTribeInfoTask getTribe(final long tribeId,
			final TaskCallback callBack) {
		GetTribeInfoTask task = new GetTribeInfoTask();
		task.setTribeId(tribeId);
		center.registerTask(task, callBack, 0);
		return task;
	}

	public GetTribeDynamicTask getTribeDynamic(final long tribeId,
			final TaskCallback callback) {
		GetTribeDynamicTask task = new GetTribeDynamicTask();
		task.setTribeId(tribeId);
		center.registerTask(task, callback, 0);
		return task;
	}

	public GetUpLordTask getUpLord(final long tribeId,
			final TaskCallback callback) {
		GetUpLordTask task = new GetUpLordTask();
		task.setTribeId(tribeId);
		center.registerTask(task, callback, 0);
		return task;
	}

	/**
	 * Sets localId along with the topic and tribe ids; the returned task carries all three for the
	 * caller.
	 */
	public PraiseTask praise(final long localId, final long topicId,
			final long tribeId, final TaskCallback callback, final int priority) {
		PraiseTask task = new PraiseTask();
		task.setTribeId(tribeId);
		task.setTopicId(topicId);
		task.setLocalId(localId);
		center.registerTask(task, callback, priority);
		return task;
	}

	/**
	 * Only the image file is media-specific here; sendPost fills the rest and registers the task
	 * with content type 2.
	 */
	public SendPostTask sendImagePost(final long localId, final long topicId,
			final long toPostId, final long tribeId, final long photoId, final long photoPackageId, final int isAnonymous, final String text,
			final List relateUids, final File image,
			final TaskCallback callBack, final int priority) {
		SendPostTask task = new SendPostTask();
		task.setImage(image);

		return sendPost(task, localId, topicId, toPostId, tribeId, photoId, photoPackageId, isAnonymous, text,
				relateUids, 2, callBack, priority);
	}

	/**
	 * Audio posts also carry mediaLength and use content type 3.
	 */
	public SendPostTask sendAudioPost(final long localId, final long topicId,
			final long toPostId, final long tribeId, final long photoId, final long photoPackageId, final int isAnonymous, final String text,
			final List relateUids, final File audio, final int mediaLength,
			final TaskCallback callBack, final int priority) {
		SendPostTask task = new SendPostTask();
		task.setAudio(audio);
		task.setMediaLength(mediaLength);

		return sendPost(task, localId, topicId, toPostId, tribeId, photoId, photoPackageId, isAnonymous, text,
				relateUids, 3, callBack, priority);
	}

	/**
	 * Sets both a video file and an image file on the same task, plus mediaLength, and uses
	 * content type 4.
	 */
	public SendPostTask sendVedioPost(final long localId, final long topicId,
			final long toPostId, final long tribeId, final long photoId, final long photoPackageId, final int isAnonymous, final String text,
			final List relateUids, final File vedio, final File image,
			final int mediaLength, final TaskCallback callBack,
			final int priority) {
		SendPostTask task = new SendPostTask();
		task.setVedio(vedio);
		task.setImage(image);
		task.setMediaLength(mediaLength);
		
		return sendPost(task, localId, topicId, toPostId, tribeId, photoId, photoPackageId, isAnonymous, text,
				relateUids, 4, callBack, priority);
	}
	
	/**
	 * The payload is the string data rather than a file, and the content type is 6.
	 */
	public SendPostTask sendVibrationPost(final long localId, final long topicId,
			final long toPostId, final long tribeId, final long photoId, final long photoPackageId, final int isAnonymous, final String text,
			final List relateUids, final String data, final int mediaLength, final TaskCallback callBack, final int priority) {
		SendPostTask task = new SendPostTask();
		task.setData(data);
		task.setMediaLength(mediaLength);
		
		return sendPost(task, localId, topicId, toPostId, tribeId, photoId, photoPackageId, isAnonymous, text,
				relateUids, 6, callBack, priority);
	}

	/**
	 * Like sendVibrationPost, but it also sets musicType and uses content type 7.
	 */
	public SendPostTask sendMusicPost(final long localId, final long topicId,
			final long toPostId, final long tribeId, final long photoId, final long photoPackageId, final int isAnonymous, final String text, final List relateUids,
			final String data, final int musicType, final int mediaLength, final TaskCallback callBack, final int priority) {
		SendPostTask task = new SendPostTask();
		task.setData(data);
		task.setMusicType(musicType);
		task.setMediaLength(mediaLength);

		return sendPost(task, localId, topicId, toPostId, tribeId, photoId, photoPackageId, isAnonymous, text,
				relateUids, 7, callBack, priority);
	}

	/**
	 * Callers set the media fields first, and this method adds the shared ones. registerTask is
	 * the last step, so FtCenter only ever receives a fully populated task. For example,
	 * sendAudioPost arrives here with audio and mediaLength already set, and this method adds the
	 * ids, text and content type 3.
	 */
	protected SendPostTask sendPost(final SendPostTask task, final long localId,
			final long topicId, final long toPostId, final long tribeId, final long photoId, final long photoPackageId, final int isAnonymous, final String text, final List relateUids,
			final int contentType, final TaskCallback callBack, final int priority) {
		
		task.setLocalId(localId);
		task.setTopicId(topicId);
		task.setToPostId(toPostId);
		task.setTribeId(tribeId);
		task.setPhotoId(photoId);
		task.setPhotoPackageId(photoPackageId);
		task.setIsAnonymous(isAnonymous);
		task.setText(text);
		task.setContentType(contentType);
		// The raw relateUids list is turned into a single value by PostBean.listToLongStr before
		// it is stored; that method decides how an empty or null list is handled.
		task.setRelateUids(PostBean.listToLongStr(relateUids));
		center.registerTask(task, callBack, priority);
		return task;
	}

	/**
	 * Topic images are a List, unlike a single image File on posts; sendTopic applies content type
	 * 2.
	 */
	public SendTopicTask sendImageTopic(final long localId, final long tribeId, final String title, final long photoId, final long photoPackageId, final int isAnonymous,
			final List relateUids, final String text, final List images,
			final TaskCallback callBack, final int priority) {
		SendTopicTask task = new SendTopicTask();
		task.setImages(images);

		return sendTopic(task, localId, tribeId, title, photoId, photoPackageId, isAnonymous, 2, relateUids, text,
				callBack, priority);
	}

	/**
	 * Audio topic: audio file and mediaLength, then content type 3.
	 */
	public SendTopicTask sendAudioTopic(final long localId, final long tribeId, final String title, final long photoId, final long photoPackageId, final int isAnonymous,
			final List relateUids, final String text, final File audio, final int mediaLength, final TaskCallback callBack, final int priority) {
		SendTopicTask task = new SendTopicTask();
		task.setAudio(audio);
		task.setMediaLength(mediaLength);
		
		return sendTopic(task, localId, tribeId, title, photoId, photoPackageId, isAnonymous, 3, relateUids, text,
				callBack, priority);

	}

	/**
	 * The cover goes through setVedioImage, not setImage as on video posts; the content type is 4.
	 */
	public SendTopicTask sendVedioTopic(final long localId, final long tribeId, final String title, final long photoId, final long photoPackageId, final int isAnonymous,
			final List relateUids, final String text, final File vedio, final File vedioImage, final int mediaLength, final TaskCallback callBack,
			final int priority) {
		SendTopicTask task = new SendTopicTask();
		task.setVedio(vedio);
		task.setVedioImage(vedioImage);
		task.setMediaLength(mediaLength);
		
		return sendTopic(task, localId, tribeId, title, photoId, photoPackageId, isAnonymous, 4, relateUids, text,
				callBack, priority);
	}
	
	/**
	 * The string data and mediaLength are set, then the content type is 6.
	 */
	public SendTopicTask sendVibrationTopic(final long localId, final long tribeId, final String title, final long photoId, final long photoPackageId, final int isAnonymous,
			final List relateUids, final String text, final String data, final int mediaLength, final TaskCallback callBack,
			final int priority) {
		SendTopicTask task = new SendTopicTask();
		task.setData(data);
		task.setMediaLength(mediaLength);
		
		return sendTopic(task, localId, tribeId, title, photoId, photoPackageId, isAnonymous, 6, relateUids, text,
				callBack, priority);
	}
	
	/**
	 * Builds a SendTopicTask with data, musicType and mediaLength, then uses content type 7.
	 */
	public SendTopicTask sendMusicTask(final long localId, final long tribeId, final String title, final long photoId, final long photoPackageId, final int isAnonymous,
			final List relateUids, final String text, final String data, final int musicType, final int mediaLength, final TaskCallback callBack,
			final int priority) {
		SendTopicTask task = new SendTopicTask();
		task.setData(data);
		task.setMusicType(musicType);
		task.setMediaLength(mediaLength);

		return sendTopic(task, localId, tribeId, title, photoId, photoPackageId, isAnonymous, 7, relateUids, text,
				callBack, priority);

	}

	/**
	 * Works like sendPost but sets a title and has no topicId or toPostId. Note the argument
	 * order: contentType comes before relateUids and text, unlike sendPost.
	 */
	protected SendTopicTask sendTopic(final SendTopicTask task, final long localId, final long tribeId, final String title, final long photoId, final long photoPackageId, final int isAnonymous,
			final int contentType, final List relateUids, final String text, final TaskCallback callBack, final int priority) {
		task.setLocalId(localId);
		task.setTribeId(tribeId);
		task.setTitle(title);
		task.setPhotoId(photoId);
		task.setPhotoPackageId(photoPackageId);
		task.setIsAnonymous(isAnonymous);
		task.setContentType(contentType);
		task.setText(text);
		task.setRelateUids(PostBean.listToLongStr(relateUids));
		center.registerTask(task, callBack, priority);
		return task;
	}

	/**
	 * image takes precedence. imageId is used only when image is null, and if both are null only
	 * tribeId is set before registering.
	 */
	public UpdateTribeInfoTask updateTribeInfo(final long tribeId, final File image, final Long imageId,
			final TaskCallback callBack, final int priority) {
		UpdateTribeInfoTask task = new UpdateTribeInfoTask();
		if (image != null) {
			task.setImage(image);
		} else if (imageId != null) {
			task.setImageId(imageId);
		}
		task.setTribeId(tribeId);
		center.registerTask(task, callBack, priority);
		return task;
	}
}
