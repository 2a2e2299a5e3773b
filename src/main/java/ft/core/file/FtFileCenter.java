/*
 * Sets up a folder tree for each user under a base folder and returns the local file paths for
 * photos, chat and tribe media, emoji and backgrounds. It also builds the server URLs and the
 * signed query parameters used to fetch those resources. init must run before anything else,
 * because every folder field stays null until then. The shared DownloadModel is initialised from
 * init with the same token. checkEmojiList queues that model to download any emoji image of
 * packages 1 and 2 that is missing on disk.
 */
package ft.core.file;

import android.annotation.SuppressLint;

import ft.bean.file.ImageBean.ImageType;
import ft.bean.user.TokenPlusBean;
import ft.common.ALog;
import ft.common.HttpApiUrl.FileUrl;
import ft.core.db.FtDbCenter;
import ft.core.entity.emoji.EmojiEntity;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import wv.common.api.IDestory;
import wv.common.coder.Md5Coder;
import wv.common.helper.DateHelper;
import wv.common.helper.RandomHelper;
import wv.common.http.HttpMgr;
import wv.common.unit.HR;

public class FtFileCenter implements IDestory {
	
	//文件类型定义
	public static final String IMAGE_FILE_TYPE = ".jpg";
	public static final String AUDIO_FILE_TYPE = ".amr";
	public static final String VEDIO_FILE_TYPE = ".mp4";
	
	public static final String TEMP_TAIL = ".temp";
	
	/**
	 * The video cover paths below write this same prefix as a literal instead of using the
	 * constant.
	 */
	public static final String COVER_HEADER = "cv_";
	
	protected FtDbCenter dbCenter;
	protected TokenPlusBean token;
	
	protected File baseFolder;
	protected File baseUserFolder;
	protected File cameraFolder;
	protected File backgroundFolder;
	protected File photoFolder;
	protected File emojiFolder;
	protected File chatImageFolder;
	protected File chatAudioFolder;
	protected File chatVedioFolder;
	protected File tempFolder;
	protected File tribeImageFolder;
	protected File tribeVedioFolder;
	protected File tribeAudioFolder;
	
	/**
	 * The model is built with a reference back to this center, but it cannot work until init
	 * passes it the HttpMgr and the token.
	 */
	public final DownloadModel down = new DownloadModel(this);
	
	/**
	 * Replaces only the token that getParams reads. The user folder and the download model keep
	 * the values they were given in init.
	 */
	public void setToken(TokenPlusBean token) {
		this.token = token;
	}
	
	/**
	 * The user folder is named by the md5 of the uid, so each account gets its own tree. The
	 * camera folder sits beside the base folder, not inside it. Folders are assigned first, then
	 * created, then the download model is initialised.
	 */
	public void init(TokenPlusBean token, FtDbCenter dbCenter, HttpMgr httpMgr, File baseFolderP) {
		this.token = token;
		this.dbCenter = dbCenter;
		
		this.baseFolder = baseFolderP;
		this.cameraFolder = new File(baseFolderP.getParentFile(), "camera");
		this.baseUserFolder = new File(baseFolderP, Md5Coder.md5Str(String.valueOf(token.getUid())));
		this.tempFolder = new File(baseUserFolder, "temp");
		this.backgroundFolder = new File(baseUserFolder, "background");
		this.photoFolder = new File(baseUserFolder, "photo");
		this.emojiFolder = new File(baseUserFolder, "emoji");
		this.chatImageFolder = new File(baseUserFolder, "chatImage");
		this.chatAudioFolder = new File(baseUserFolder, "chatAudio");
		this.chatVedioFolder = new File(baseUserFolder, "chatVedio");
		this.tribeImageFolder = new File(baseUserFolder, "tribeImage");
		this.tribeVedioFolder = new File(baseUserFolder, "tribeVedio");
		this.tribeAudioFolder = new File(baseUserFolder, "tribeAudio");
		
		checkFileFolders();
		this.down.init(httpMgr, token);
	}
	
	@Override
	public void destory() {
		this.down.destory();
	}
	
	/**
	 * Hashes a 12-character random string joined with the current time, so two calls in the same
	 * instant still differ.
	 */
	public static final String createFileName() {
		return Md5Coder.md5Str(RandomHelper.randomStr(12) + ":" + DateHelper.curNTime());
	}
	
	//检查文件夹
	public void checkFileFolders() {
		// Subfolders for emoji packages 1 and 2, the same two packages that checkEmojiList scans.
		File emojiPackageOneFolder = new File(this.emojiFolder, "1");
		File emojiPackageTwoFolder = new File(this.emojiFolder, "2");
		
		//关闭媒体库
		File nomediaFile = new File(this.baseFolder, ".nomedia");
		// The .nomedia marker is created only once. A failure to create it is ignored and the
		// folder setup continues.
		if(!nomediaFile.exists()) {
			try {
				this.baseFolder.mkdirs();
				nomediaFile.createNewFile();
			} catch (IOException e) {
			}
		}
		if(!cameraFolder.exists()) {
			cameraFolder.mkdirs();
		}
		if(!backgroundFolder.exists()) {
			backgroundFolder.mkdirs();
		}
		if(!baseUserFolder.exists()) {
			baseUserFolder.mkdirs();
		}
		if(!photoFolder.exists()) {
			photoFolder.mkdirs();
		}
		if(!chatImageFolder.exists()) {
			chatImageFolder.mkdirs();
		}
		if(!chatAudioFolder.exists()) {
			chatAudioFolder.mkdirs();
		}
		if(!chatVedioFolder.exists()) {
			chatVedioFolder.mkdirs();
		}
		if(!emojiFolder.exists()) {
			emojiFolder.mkdirs();
		}
		if(!tempFolder.exists()) {
			tempFolder.mkdirs();
		}
		if(!tribeImageFolder.exists()) {
			tribeImageFolder.mkdirs();
		}
		if(!tribeVedioFolder.exists()) {
			tribeVedioFolder.mkdirs();
		}
		if(!tribeAudioFolder.exists()) {
			tribeAudioFolder.mkdirs();
		}
		if(!emojiPackageOneFolder.exists()) {
			emojiPackageOneFolder.mkdirs();
		}
		if(!emojiPackageTwoFolder.exists()) {
			emojiPackageTwoFolder.mkdirs();
		}
	}
	
	public File getBaseFolder() {
		return baseFolder;
	}
	
	public File getBaseUserFolder() {
		return baseUserFolder;
	}
	
	public File getCameraFolder() {
		return cameraFolder;
	}
	
	public File getBackgroundFolder() {
		return backgroundFolder;
	}
	
	public File getPhotoFolder() {
		return photoFolder;
	}
	
	public File getChatImageFolder() {
		return this.chatImageFolder;
	}
	
	public File getChatAudioFolder() {
		return this.chatAudioFolder;
	}
	
	public File getEmojiFolder() {
		return this.emojiFolder;
	}
	
	public File getChatVedioFolder() {
		return this.chatVedioFolder;
	}
	
	public File getTempFolder() {
		return tempFolder;
	}
	
	public File getTribeImageFolder() {
		return tribeImageFolder;
	}
	
	public File getTribeVedioFolder() {
		return tribeVedioFolder;
	}
	
	public File getTribeAudioFolder() {
		return tribeAudioFolder;
	}
	
	//检查emoji文件
	public void checkEmojiList() {
		// Both packages are merged into one map keyed by Long. On a duplicate key, the entry from
		// package 2 replaces the one from package 1.
		Map<Long, EmojiEntity> emojiList = dbCenter.searchEmojisPId(1L);
		emojiList.putAll(dbCenter.searchEmojisPId(2L));
		for(EmojiEntity entity : emojiList.values()) {
			long packageId = entity.getPackageId();
			long imageId = entity.getImageId();
			// An entry with image id 0 has no file to fetch, so it is deleted from the database
			// and skipped.
			if(imageId == 0) {
				dbCenter.deleteEmoji(imageId);
				continue;
			}
			File file = getEmojiFile(packageId, imageId);
			ALog.log("download emoji", file.getPath()+","+packageId+","+imageId);
			// Only missing files are queued, and each download runs asynchronously with a fresh
			// callback.
			if(!file.exists()) {
				down.asynDownloadEmoji(entity.getPackageId(), entity.getImageId(), new DownloadModel.DownloadEmojiCallback());
			}
		}
	}
	
	public String buildEmojiUrl(long emojiId) {
		return FileUrl.emoji()+emojiId;
	}
	
	public String buildImageUrl(long imageId, ImageType imageType) {
		return FileUrl.image() + imageType.type + "/" + imageId;
	}
	
	public String buildVedioUrl(long vedioId) {
		return FileUrl.vedio() + vedioId;
	}
	
	public String buildAudioUrl(long audioId) {
		return FileUrl.audio() + audioId;
	}
	
	@SuppressLint("DefaultLocale")
	public String getParams(long resId) {
		int time = DateHelper.curUtime();
		// The signature is the md5 of "resId&secret&time". For example, resId 42 at time 1000
		// signs the string "42&<secret>&1000". The same time value goes into the query string so
		// the two can be matched.
		String sign = Md5Coder.md5Str(String.format("%d&%s&%d", resId, token.getSecret(), time));

		return String.format("?token_id=%d&sign=%s&unittime=%d", token.getTokenId(), sign, time);
	}
	
	/**
	 * 根据参数获取缩略图文件
	 * @param photoId 图片id
	 * @param hr 可以为空，不为空时 obj 被设置为所选文件的图片类型
	 * return 返回文件（可能不存在）
	 */
	public File getSamplePhotoFile(long photoId, HR hr) {
		return getSampleImageFile(this.photoFolder, String.valueOf(photoId), hr);
	}
	
	/**
	 * 根据参数获取图片文件
	 * @param photoId 图片id
	 * @param imgType 图片类型
	 * return 返回文件（可能不存在）
	 */
	public File getPhotoFile(long photoId, ImageType imgType) {
		return getImageFile(this.photoFolder, String.valueOf(photoId), imgType);
	}
	
	public File getChatImageFile(String imgId, ImageType imgType) {
		return getImageFile(this.chatImageFolder, imgId, imgType);
	}
	
	public File getSampleChatImageFile(String imgId, HR hr) {
		return getSampleImageFile(this.chatImageFolder, imgId, hr);
	}
	
	public File getEmojiFile(long packageId, long emojiId) {
		File emojiFile = null;
		//包3的图片存放在photo文件夹
		if(packageId == 3L) {
			// Package 3 files live in the photo folder and are looked up as middle, then source,
			// then small size. Every other package uses the fixed path emoji/<package>/<id>.jpg.
			emojiFile = getSampleImageFile(this.photoFolder, String.valueOf(emojiId), null);
		} else {
			emojiFile = new File(emojiFolder, "/" + packageId + "/" + emojiId + ".jpg");
		}
		return emojiFile;
	}
	
	public File getEmojiPackageFile(long packageId) {
		File packageFolder = null;
		// Matches getEmojiFile: package 3 maps to the photo folder itself.
		if(packageId == 3L) {
			packageFolder = this.photoFolder;
		} else {
			packageFolder = new File(emojiFolder, "/" + packageId);
		}
		return packageFolder;
	}
	
	public String getTribeImageName(String groupImgId, int i) {
		// For example, group image "abc" at index 2 gives the name "abc-2".
		return groupImgId + "-" + i;
	}
	
	public File getTribeImageFile(String groupImgId, ImageType imgType) {
		return getImageFile(this.tribeImageFolder, groupImgId, imgType);
	}
	
	public File getSampleTribeImageFile(String groupImgId, HR hr) {
		return getSampleImageFile(this.tribeImageFolder, groupImgId, hr);
	}
	
	public File getTribeImageFile(String groupImgId, int i, ImageType imgType) {
		return getImageFile(this.tribeImageFolder, getTribeImageName(groupImgId, i), imgType);
	}
	
	public File getSampleTribeImageFile(String groupImgId, int index, HR hr) {
		return getSampleImageFile(this.tribeImageFolder, getTribeImageName(groupImgId, index), hr);
	}
	
	private File getImageFile(File folder, String imgName, ImageType imgType) {
		// Only the SOURCE type has no prefix. For example, name "7" gives "7.jpg", while any other
		// type gives "<type>_7.jpg".
		if(imgType == ImageType.SOURCE) {
			return new File(folder, imgName+".jpg");
		}
		return new File(folder, String.valueOf(imgType.type)+"_"+imgName+".jpg");
	}
	
	private File getSampleImageFile(File folder, String imgName, HR hr) {
		// Files are tried in the order middle, source, small. If none exists, the small path is
		// still returned, so the caller must check that the file exists. When hr is given, hr.obj
		// records which size was picked.
		File imgFile = new File(folder, String.valueOf(ImageType.MIDDLE.type)+"_"+imgName+".jpg");
		if(hr != null) {
			hr.obj = ImageType.MIDDLE;
		}
		if(!imgFile.exists()) {
			imgFile = new File(folder, imgName+".jpg");
			if(hr != null) {
				hr.obj = ImageType.SOURCE;
			}
			if(!imgFile.exists()) {
				imgFile = new File(folder, String.valueOf(ImageType.SMALL.type)+"_"+imgName+".jpg");
				if(hr != null) {
					hr.obj = ImageType.SMALL;
				}
			}
		}
		return imgFile;
	}
	
	public File getChatAudioFile(String audioId) {
		// Chat audio is stored as <id>.amr in the chat audio folder.
		return new File(this.chatAudioFolder, audioId+AUDIO_FILE_TYPE);
	}
	
	public File getChatVedioFile(String vedioId, boolean cover) {
		// The cover request returns the "cv_<id>.jpg" image. Otherwise the path is the <id>.mp4
		// video.
		if(cover) {
			return new File(this.chatVedioFolder, "cv_"+vedioId+".jpg");
		}
		return new File(this.chatVedioFolder, vedioId+VEDIO_FILE_TYPE);
	}
	
	public File getTribeAudioFile(String audioId) {
		return new File(this.tribeAudioFolder, audioId+AUDIO_FILE_TYPE);
	}
	
	public File getTribeVedioFile(String vedioId, boolean cover) {
		if(cover) {
			return new File(this.tribeVedioFolder, "cv_"+vedioId+".jpg");
		}
		return new File(this.tribeVedioFolder, vedioId+VEDIO_FILE_TYPE);
	}

	public File getBackgroundFile(long groupId, long imgId) {
		// For example, group 5 and image 9 give "5-9.jpg" in the background folder.
		return new File(this.backgroundFolder, String.valueOf(groupId)+"-"+imgId+".jpg");
	}
}
