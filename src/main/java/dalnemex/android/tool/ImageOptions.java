/*
 * Builds four shared image-loader option sets once, in a lazily created singleton, and hands them
 * out under many getter names, next to public drawable-id constants that are aliases for five
 * drawables. Every set comes from the same builder settings: memory and disk cache, EXIF-aware,
 * EXACTLY scaling and ARGB_8888. One placeholder serves loading, an empty URI and failure. The
 * sets differ only in that placeholder: default image, user head, group head or emoji placeholder.
 * Callers take the instance from getInstance or getOptions and pick a getter. Many getters return
 * the same object, so changing one set's settings changes every getter that returns it.
 */
package dalnemex.android.tool;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import dalnemex.android.R;

/**
 * The image loader's display options, and the placeholder drawables that go with them. The int
 * constants are drawable ids: they are passed as placeholders (often wrapped as "drawable://id").
 * Contact heads: user (IdType 0), group (IdType 1) and system (IdType 10) each have their own.
 */
public class ImageOptions {

    /**
     * Apart from EMOJI_PLACEHOLDER and defaultLayoutType, every public constant below resolves to
     * one of these four ids, so swapping a drawable here moves all of its aliases at once.
     */
    private static final int USER_HEAD = R.drawable.default_head;
    private static final int GROUP_HEAD = R.drawable.list_group_chat;
    private static final int SYSTEM_HEAD = R.drawable.memory_door_head_icon;
    private static final int IMAGE = R.drawable.default_image;

    public static final int AVATAR = USER_HEAD;
    public static final int DEFAULT = IMAGE;
    public static final int DEFAULT_AVATAR = USER_HEAD;
    public static final int DEFAULT_IMAGE = IMAGE;
    public static final int DEFAULT_RES_ID = IMAGE;
    public static final int DEFAULT_OPTIONS = IMAGE;
    public static final int EMOJI_PLACEHOLDER = R.drawable.def_chat_image;
    /** Placeholders of a browsed chat picture, by the kind of chat it comes from. */
    public static final int PIC_TYPE_SINGLE = IMAGE;
    public static final int PIC_TYPE_GROUP = IMAGE;
    public static final int PIC_TYPE_SYSTEM = IMAGE;
    public static final int avatarOptions = USER_HEAD;
    public static final int avatarPlaceholder = USER_HEAD;
    public static final int defaultAvatar = USER_HEAD;
    public static final int defaultAvatarRes = USER_HEAD;
    public static final int defaultHead = USER_HEAD;
    public static final int defaultHeadRes = USER_HEAD;
    public static final int defaultIconRes = USER_HEAD;
    public static final int defaultImage = IMAGE;
    public static final int defaultImageId = IMAGE;
    public static final int defaultImageRes = IMAGE;
    /**
     * defaultOptions is the user head while DEFAULT_OPTIONS above is the default image: the names
     * differ only in case but give different drawables.
     */
    public static final int defaultOptions = USER_HEAD;
    public static final int defaultPicture = IMAGE;
    public static final int defaultType = USER_HEAD;
    /**
     * deletedHead and fixedAvatarRes are the only aliases of the system head.
     */
    public static final int deletedHead = SYSTEM_HEAD;
    public static final int fixedAvatarRes = SYSTEM_HEAD;
    public static final int groupHeadRes = GROUP_HEAD;
    public static final int headOptions = USER_HEAD;
    /**
     * markedAvatarRes, selectedAvatar and userHead all resolve to the group head, not the user
     * head.
     */
    public static final int markedAvatarRes = GROUP_HEAD;
    public static final int selectedAvatar = GROUP_HEAD;
    public static final int tribePlaceholder = IMAGE;
    public static final int userHead = GROUP_HEAD;
    /** PersonItemView's layout type when none is given. */
    public static final int defaultLayoutType = 0;

    /**
     * Set by the first getInstance call and kept for the process; nothing resets it.
     */
    private static ImageOptions instance;

    /**
     * Built once per instance, in this order, at construction; getters return these same objects
     * and never build new ones.
     */
    private final DisplayImageOptions imageOptions = create().build();
    private final DisplayImageOptions userOptions = create(USER_HEAD).build();
    private final DisplayImageOptions groupOptions = create(GROUP_HEAD).build();
    private final DisplayImageOptions emojiOptions = create(EMOJI_PLACEHOLDER).build();

    /**
     * Synchronized, so two threads making the first call still get one instance; every later call
     * also takes the class lock.
     */
    public static synchronized ImageOptions getInstance() {
        if (instance == null) {
            instance = new ImageOptions();
        }
        return instance;
    }

    /** Same as {@link #getInstance()}. */
    public static ImageOptions getOptions() {
        return getInstance();
    }

    /**
     * Builder with the app's defaults (memory and disk cache, ARGB_8888, as the views draw some of
     * the bitmaps again on a Canvas, EXIF) and the image placeholder.
     */
    public static DisplayImageOptions.Builder create() {
        // A new builder on each call, so a caller may change or build it without touching the four
        // shared sets.
        return create(IMAGE);
    }

    /**
     * The one placeholder covers all three states; e.g. create(GROUP_HEAD) shows the group head
     * while loading, for an empty URI and after a failed load.
     */
    private static DisplayImageOptions.Builder create(int placeholder) {
        return new DisplayImageOptions.Builder().showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder).showImageOnFail(placeholder)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888);
    }

    /**
     * Despite its name, this returns the shared default-image set rather than building a new one.
     */
    public DisplayImageOptions build() {
        return imageOptions;
    }

    public DisplayImageOptions toDisplayOptions() {
        return imageOptions;
    }

    /**
     * getLoader returns the user-head set, the same object as getAvatarOptions and getHeadOptions.
     */
    public DisplayImageOptions getLoader() {
        return userOptions;
    }

    public DisplayImageOptions getDisplayOptions() {
        return imageOptions;
    }

    public DisplayImageOptions getDefaultOptions() {
        return userOptions;
    }

    public DisplayImageOptions getAvatarOptions() {
        return userOptions;
    }

    public DisplayImageOptions getMarkedAvatarOptions() {
        return groupOptions;
    }

    /**
     * getUserOptions returns the group-head set, the same object as getGroupHeadOptions,
     * getMarkedAvatarOptions and getSelectedOptions.
     */
    public DisplayImageOptions getUserOptions() {
        return groupOptions;
    }

    public DisplayImageOptions getHeadOptions() {
        return userOptions;
    }

    public DisplayImageOptions getGroupHeadOptions() {
        return groupOptions;
    }

    public DisplayImageOptions getSelectedOptions() {
        return groupOptions;
    }

    public DisplayImageOptions getPhotoOptions() {
        return imageOptions;
    }

    public DisplayImageOptions getGridOptions() {
        return imageOptions;
    }

    public DisplayImageOptions getChatImageOptions() {
        return imageOptions;
    }

    public DisplayImageOptions getPreviewOptions() {
        return imageOptions;
    }

    public DisplayImageOptions getCoverOptions() {
        return imageOptions;
    }

    public DisplayImageOptions getBackgroundOptions() {
        return imageOptions;
    }

    public DisplayImageOptions getLoadOptions() {
        return imageOptions;
    }

    /**
     * The only getter of the emoji-placeholder set.
     */
    public DisplayImageOptions getEmojiOptions() {
        return emojiOptions;
    }
}
