package dalnemex.android.tool;

/**
 * startActivityForResult codes. A screen is often started under one name and its result read
 * under another: such names share one value (one group below). Groups have distinct values, so
 * no screen mistakes one result for another.
 */
public final class RequestCodes {

    /** Camera started by PhotoPickDialog (camera file from getPhotoPath()). */
    public static final int takePhoto = 1;
    public static final int TAKE_PHOTO = takePhoto;
    public static final int CAPTURE_PHOTO = takePhoto;
    public static final int CAMERA_CAPTURE = takePhoto;
    public static final int REQUEST_CAMERA = takePhoto;
    public static final int REQUEST_TAKE_PHOTO = takePhoto;
    public static final int EMOJI_CAMERA = takePhoto;
    public static final int PERSONAL_PHOTO = takePhoto;

    /** Album (PhotoSelectActivity) started by PhotoPickDialog. */
    public static final int pickPhoto = 2;
    public static final int PICK_PHOTO = pickPhoto;
    public static final int PICK_PHOTOS = pickPhoto;
    public static final int SELECT_PHOTO = pickPhoto;
    public static final int CHOOSE_PHOTO = pickPhoto;
    public static final int REQUEST_PHOTO_SELECT = pickPhoto;
    public static final int EMOJI_ALBUM = pickPhoto;
    public static final int PERSONAL_INFO_EDIT = pickPhoto;

    /** Crop (PhotoCutActivity) or an expression preview: both answer with extra "result". */
    public static final int CROP_PHOTO = 3;
    public static final int CUT_PHOTO = CROP_PHOTO;
    public static final int PHOTO_CUT = CROP_PHOTO;
    public static final int REQUEST_PHOTO_CUT = CROP_PHOTO;
    public static final int REQUEST_CROP_PHOTO = CROP_PHOTO;
    public static final int SHOW_EXPRESSION = CROP_PHOTO;

    public static final int BROWSE_PHOTOS = 4;
    public static final int BROWSE_PICTURE = BROWSE_PHOTOS;

    public static final int PREVIEW_SELECTED = 5;

    public static final int PREVIEW_PICTURE = 6;
    public static final int REQUEST_PREVIEW = PREVIEW_PICTURE;

    public static final int BROWSE_PIC = 7;
    public static final int VIEW_IMAGES = BROWSE_PIC;

    /** Camera and album started by AttachMenu (chat and post detail input bars). */
    public static final int CAMERA_REQUEST = 8;
    public static final int CAMERA = CAMERA_REQUEST;
    public static final int REQUEST_CAPTURE = CAMERA_REQUEST;
    public static final int ALBUM_REQUEST = 9;
    public static final int ALBUM = ALBUM_REQUEST;
    public static final int REQUEST_PICK_IMAGE = ALBUM_REQUEST;

    /** Expression list and head expression editors started from the chat. */
    public static final int expressionRequest = 10;
    public static final int EMOJI_LIST = expressionRequest;
    public static final int headRequest = 11;
    public static final int EMOJI_PAGE = headRequest;

    /** QR code scanner. */
    public static final int SCAN = 12;
    public static final int SCAN_QRCODE = SCAN;
    public static final int REQUEST_SCAN = SCAN;

    public static final int searchRequest = 13;
    public static final int SELECT_CONTACTS = searchRequest;

    public static final int REQUEST_AREA = 14;
    public static final int SELECT_CITY = REQUEST_AREA;

    public static final int AREA = 15;
    public static final int NICKNAME = 16;
    public static final int SIGNATURE = 17;
    public static final int SEX = 18;
    public static final int TATA_NUMBER = 19;

    /** Member selector. */
    public static final int SELECT_MEMBER = 20;
    public static final int SELECT_MEMBERS = SELECT_MEMBER;
    public static final int REQUEST_FINISH = SELECT_MEMBER;

    public static final int REQUEST_EDIT_NAME = 21;

    public static final int REQUEST_BACKGROUND = 22;
    public static final int PICK_BACKGROUND = REQUEST_BACKGROUND;

    public static final int SELECT_BACKGROUND = 23;
    public static final int POST_TOPIC = 24;
    public static final int EDIT_REMARK = 25;
    public static final int LOCATION_SEARCH = 26;
    public static final int REQUEST_AVATAR = 27;

    private RequestCodes() {
    }
}
