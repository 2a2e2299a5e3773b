/*
 * Gives names to the integer identifiers that tag views in this Android app, one public static
 * final int per name. Nothing here holds changing state or runs code, so there is no call order to
 * keep: other code reads a field and passes its value to a findViewById lookup, or compares it
 * with a view's getId() to tell which view raised an event. Every value starts with 0x7f0a. In
 * Android's resource id layout the top byte 0x7f marks the app's own package, the second byte the
 * resource type, and the low 16 bits the entry index within that type.
 */
package com.daltedex.neno;

/**
 * Being final, the class cannot be extended. It declares no constructor, so Java supplies a public
 * no-argument one, though an instance would carry nothing that the static fields do not already
 * give. A dollar sign is a legal identifier character, so as a top-level class it is referred to
 * in source as R$id, not R.id.
 */
public final class R$id {
    /**
     * Each field here is static, final and set from a constant expression, which makes it a
     * constant variable. Readers get the value copied into their own compiled code, may use it as
     * a case label in a switch over View.getId(), and do not trigger initialization of this class
     * by reading it. Editing a value here reaches only code compiled afterwards. Worked split:
     * 0x7f0a011a is package 0x7f, type 0x0a and entry 0x011a, which is 282 in decimal.
     */
    public static final int CircleImageView_head = 0x7f0a011a;
    public static final int IntimacyView_friend = 0x7f0a00c9;
    /**
     * IntimacyView_my at entry 0x00c7 sits after IntimacyView_friend at 0x00c9 although its value
     * is lower. Fields are not placed by value, so neighbouring fields need not hold neighbouring
     * numbers, and no id should be found by stepping from another.
     */
    public static final int IntimacyView_my = 0x7f0a00c7;
    public static final int MyGridView_imgs = 0x7f0a01b4;
    public static final int SettingView_TaTa = 0x7f0a0145;
    public static final int SettingView_about = 0x7f0a0083;
    public static final int SettingView_accoutAndSave = 0x7f0a007e;
    public static final int SettingView_authority = 0x7f0a0119;
    /**
     * SettingView_blackList (entry 0x0118) and SettingView_blacklist (entry 0x00af) differ only in
     * letter case. Java names are case-sensitive, so these are two constants with two different
     * values. Naming the wrong one makes a findViewById lookup return another view, or null when
     * no view in the searched hierarchy carries that id.
     */
    public static final int SettingView_blackList = 0x7f0a0118;
    public static final int SettingView_blackground = 0x7f0a00bf;
    public static final int SettingView_blacklist = 0x7f0a00af;
    public static final int SettingView_camera = 0x7f0a008d;
    public static final int SettingView_changePhone = 0x7f0a0071;
    public static final int SettingView_checkVersion = 0x7f0a006f;
    public static final int SettingView_cleanCacheSpace = 0x7f0a0081;
    public static final int SettingView_cleanChatRecord = 0x7f0a0082;
    public static final int SettingView_defualt = 0x7f0a00aa;
    public static final int SettingView_evaluation = 0x7f0a00f7;
    public static final int SettingView_follow = 0x7f0a00ae;
    public static final int SettingView_freeMode = 0x7f0a012a;
    public static final int SettingView_giveAMark = 0x7f0a006d;
    /**
     * SettingView_headImg (0x7f0a0143) has a twin, settingView_headImg (0x7f0a00b9), that differs
     * only in the case of its first letter. The same holds for top (0x0128 against 0x00bb),
     * freeMode (0x012a against 0x00bc), searchChatRecord (0x012b against 0x00bd) and
     * cleanChatRecord (0x0082 against 0x00be). Each pair carries two different ids, so code must
     * use the spelling that matches the id set on the view it wants.
     */
    public static final int SettingView_headImg = 0x7f0a0143;
    public static final int SettingView_historyHead = 0x7f0a00f4;
    public static final int SettingView_introduction = 0x7f0a006c;
    public static final int SettingView_levelTroduction = 0x7f0a0086;
    public static final int SettingView_myAttention = 0x7f0a0117;
    public static final int SettingView_myQRCode = 0x7f0a0146;
    public static final int SettingView_mySignature = 0x7f0a0147;
    public static final int SettingView_mytribe = 0x7f0a014f;
    public static final int SettingView_newMessageNotification = 0x7f0a007f;
    public static final int SettingView_nickName = 0x7f0a0144;
    public static final int SettingView_npc = 0x7f0a0070;
    public static final int SettingView_photo = 0x7f0a008e;
    public static final int SettingView_place = 0x7f0a0149;
    public static final int SettingView_reciveNotification = 0x7f0a00ea;
    public static final int SettingView_remark = 0x7f0a00ac;
    public static final int SettingView_report = 0x7f0a00b1;
    public static final int SettingView_searchChatRecord = 0x7f0a012b;
    public static final int SettingView_secret = 0x7f0a0080;
    public static final int SettingView_setPassword = 0x7f0a0072;
    public static final int SettingView_setting = 0x7f0a014a;
    public static final int SettingView_sex = 0x7f0a0148;
    public static final int SettingView_shock = 0x7f0a00ed;
    public static final int SettingView_showMessageDetail = 0x7f0a00eb;
    public static final int SettingView_specialfocus = 0x7f0a0150;
    public static final int SettingView_suggestion = 0x7f0a006e;
    public static final int SettingView_top = 0x7f0a0128;
    public static final int SettingView_tribalMessage = 0x7f0a00ee;
    public static final int SettingView_tribeControl = 0x7f0a0087;
    public static final int SettingView_voice = 0x7f0a00ec;
    /**
     * ViewPager_show (entry 0x00d6) and viewPager_show (entry 0x0089) are separate constants with
     * different values, despite names that differ only in the case of the first letter.
     */
    public static final int ViewPager_show = 0x7f0a00d6;
    /**
     * action0 holds entry 0x01d8, yet it is placed before action_bar at 0x005b, because '0'
     * precedes '_' in character order. A field's position in this class says nothing about its
     * value.
     */
    public static final int action0 = 0x7f0a01d8;
    public static final int action_bar = 0x7f0a005b;
    public static final int action_bar_activity_content = 0x7f0a0003;
    public static final int action_bar_container = 0x7f0a005a;
    public static final int action_bar_root = 0x7f0a0056;
    public static final int action_bar_spinner = 0x7f0a0002;
    public static final int action_bar_subtitle = 0x7f0a003f;
    public static final int action_bar_title = 0x7f0a003e;
    public static final int action_context_bar = 0x7f0a005c;
    public static final int action_divider = 0x7f0a01dc;
    public static final int action_menu_divider = 0x7f0a0005;
    public static final int action_menu_presenter = 0x7f0a0006;
    public static final int action_mode_bar = 0x7f0a0058;
    public static final int action_mode_bar_stub = 0x7f0a0057;
    public static final int action_mode_close_button = 0x7f0a0040;
    /**
     * This holds the largest value in the class, 0x7f0a0202, whose entry 0x0202 is 514 in decimal.
     */
    public static final int action_settings = 0x7f0a0202;
    public static final int activity_chooser_view_content = 0x7f0a0041;
    public static final int alertTitle = 0x7f0a004b;
    public static final int always = 0x7f0a0027;
    public static final int back = 0x7f0a012e;
    public static final int background = 0x7f0a01ff;
    public static final int beginning = 0x7f0a002e;
    public static final int both = 0x7f0a0034;
    public static final int bottom = 0x7f0a003c;
    public static final int buttonPanel = 0x7f0a0051;
    public static final int button_add = 0x7f0a0077;
    public static final int button_addFriend = 0x7f0a00ff;
    public static final int button_apply = 0x7f0a00cd;
    public static final int button_cancel = 0x7f0a01a9;
    public static final int button_chat = 0x7f0a00fe;
    public static final int button_code = 0x7f0a00e1;
    public static final int button_commit = 0x7f0a0094;
    public static final int button_complain = 0x7f0a00cc;
    public static final int button_delete = 0x7f0a00b2;
    public static final int button_dismiss = 0x7f0a01d5;
    public static final int button_exit = 0x7f0a0084;
    public static final int button_finish = 0x7f0a0104;
    public static final int button_focus = 0x7f0a01d0;
    public static final int button_jump = 0x7f0a00e2;
    public static final int button_myCode = 0x7f0a013f;
    public static final int button_select = 0x7f0a0179;
    public static final int button_signIn = 0x7f0a0124;
    public static final int button_signUp = 0x7f0a0127;
    public static final int button_submit = 0x7f0a007d;
    /**
     * button_sumbit (entry 0x0111) and button_submit (entry 0x007d) are two distinct ids. A view
     * tagged with one is not found through the other, so code must name the one actually assigned
     * to the view it looks up.
     */
    public static final int button_sumbit = 0x7f0a0111;
    public static final int button_upload = 0x7f0a008b;
    public static final int cancel_action = 0x7f0a01d9;
    public static final int chatMusicShowView1 = 0x7f0a0130;
    public static final int chat_music_piano = 0x7f0a0015;
    public static final int chat_music_timeprogress = 0x7f0a0014;
    public static final int chat_music_view = 0x7f0a0016;
    public static final int checkBox_check = 0x7f0a016b;
    /**
     * checkBox_select (entry 0x0167) and checkbox_select (entry 0x0173) differ only in the case of
     * one letter and hold different ids. A switch over getId() can list both as separate case
     * labels without a duplicate-label error.
     */
    public static final int checkBox_select = 0x7f0a0167;
    public static final int checkbox = 0x7f0a0053;
    public static final int checkbox_select = 0x7f0a0173;
    public static final int choice = 0x7f0a0037;
    public static final int chronometer = 0x7f0a01df;
    /**
     * circleImageView_head (entry 0x00e5) is not the same id as CircleImageView_head (entry
     * 0x011a). Swapping one for the other would look up a different view.
     */
    public static final int circleImageView_head = 0x7f0a00e5;
    public static final int circleImageView_img = 0x7f0a0187;
    public static final int circleImageView_uploadHead = 0x7f0a017a;
    public static final int circlePageIndicator_indicator = 0x7f0a0092;
    public static final int clipImageLayout_photo = 0x7f0a0103;
    public static final int collapseActionView = 0x7f0a0028;
    public static final int contentPanel = 0x7f0a004c;
    public static final int custom = 0x7f0a0050;
    public static final int customPanel = 0x7f0a004f;
    public static final int decode = 0x7f0a0009;
    public static final int decode_failed = 0x7f0a000a;
    public static final int decode_succeeded = 0x7f0a000b;
    public static final int decor_content_parent = 0x7f0a0059;
    public static final int default_activity_button = 0x7f0a0044;
    public static final int dialog = 0x7f0a002c;
    public static final int disableHome = 0x7f0a001b;
    public static final int dismiss = 0x7f0a0038;
    public static final int dropdown = 0x7f0a002d;
    public static final int editTextAddView_view = 0x7f0a00a2;
    public static final int editTextExpressionView_view = 0x7f0a00a1;
    public static final int editTextView_input = 0x7f0a009f;
    public static final int editText_account = 0x7f0a007a;
    public static final int editText_code = 0x7f0a00e0;
    public static final int editText_content = 0x7f0a00b7;
    public static final int editText_context = 0x7f0a007b;
    public static final int editText_email = 0x7f0a007c;
    public static final int editText_input = 0x7f0a00b4;
    public static final int editText_invitation = 0x7f0a00db;
    public static final int editText_newPassword = 0x7f0a0114;
    public static final int editText_nickName = 0x7f0a011d;
    public static final int editText_password = 0x7f0a0123;
    public static final int editText_phone = 0x7f0a00dd;
    public static final int editText_search = 0x7f0a0073;
    public static final int editText_title = 0x7f0a0109;
    public static final int edit_query = 0x7f0a005d;
    public static final int end = 0x7f0a002f;
    public static final int end_padder = 0x7f0a01e3;
    public static final int expand_activities_button = 0x7f0a0042;
    public static final int expanded_menu = 0x7f0a0052;
    public static final int frameLayout_back = 0x7f0a00a3;
    public static final int frameLayout_base = 0x7f0a0151;
    public static final int front = 0x7f0a012f;
    public static final int galleryViewPager_pager = 0x7f0a0095;
    public static final int gridView_item = 0x7f0a0110;
    public static final int gridView_show = 0x7f0a00b3;
    public static final int hackyViewPager_pager = 0x7f0a0091;
    /**
     * home holds entry 0, the smallest value here. It is still far from zero: 0x7f0a0000 equals
     * 127 times 16777216 plus 10 times 65536, which is 2131361792. Because the top byte is 0x7f,
     * every value in this class is a positive int, distinct from 0 and from View.NO_ID, which is
     * -1.
     */
    public static final int home = 0x7f0a0000;
    public static final int homeAsUp = 0x7f0a001c;
    public static final int icon = 0x7f0a0046;
    public static final int icon_account = 0x7f0a011c;
    public static final int icon_code = 0x7f0a00df;
    public static final int icon_invitation = 0x7f0a00da;
    public static final int icon_password = 0x7f0a0112;
    public static final int icon_phone = 0x7f0a00dc;
    public static final int icon_see = 0x7f0a0113;
    public static final int id_recyclerview = 0x7f0a00d7;
    public static final int ifRoom = 0x7f0a0029;
    public static final int image = 0x7f0a0043;
    public static final int imageView_add = 0x7f0a01a2;
    public static final int imageView_backLocal = 0x7f0a00d1;
    public static final int imageView_background = 0x7f0a00a4;
    public static final int imageView_bigHeadImg = 0x7f0a00a9;
    public static final int imageView_cancel = 0x7f0a01ad;
    public static final int imageView_center = 0x7f0a00d0;
    public static final int imageView_clean = 0x7f0a01bb;
    public static final int imageView_code = 0x7f0a00e6;
    public static final int imageView_content = 0x7f0a01b6;
    public static final int imageView_control = 0x7f0a0195;
    public static final int imageView_detele = 0x7f0a015d;
    public static final int imageView_emoji = 0x7f0a015e;
    public static final int imageView_emojiContext = 0x7f0a0190;
    public static final int imageView_expression = 0x7f0a019e;
    public static final int imageView_guide = 0x7f0a0156;
    public static final int imageView_head = 0x7f0a00a8;
    public static final int imageView_headCalled = 0x7f0a01cb;
    public static final int imageView_icon = 0x7f0a015c;
    public static final int imageView_iconAt = 0x7f0a01d4;
    public static final int imageView_img = 0x7f0a015f;
    public static final int imageView_imgContext = 0x7f0a0192;
    public static final int imageView_imgForSend = 0x7f0a010d;
    public static final int imageView_isRead = 0x7f0a0198;
    public static final int imageView_item = 0x7f0a0160;
    public static final int imageView_keyBord = 0x7f0a01d6;
    public static final int imageView_left = 0x7f0a01c2;
    public static final int imageView_logo = 0x7f0a006a;
    public static final int imageView_minus = 0x7f0a0157;
    public static final int imageView_null = 0x7f0a019f;
    public static final int imageView_post = 0x7f0a0155;
    public static final int imageView_remove = 0x7f0a00a7;
    public static final int imageView_resend = 0x7f0a018a;
    public static final int imageView_select = 0x7f0a0163;
    public static final int imageView_selected = 0x7f0a016a;
    public static final int imageView_show = 0x7f0a008c;
    public static final int imageView_sign = 0x7f0a01bd;
    public static final int imageView_signTribe = 0x7f0a00f9;
    public static final int imageView_tip = 0x7f0a01a0;
    public static final int imageView_tips = 0x7f0a01b7;
    public static final int imageView_title = 0x7f0a0171;
    public static final int imageView_type = 0x7f0a01b0;
    public static final int imageView_view = 0x7f0a01a6;
    public static final int image_web = 0x7f0a00c6;
    public static final int img = 0x7f0a0031;
    public static final int indicator = 0x7f0a00c0;
    public static final int info = 0x7f0a01e2;
    public static final int item_man = 0x7f0a0120;
    public static final int item_women = 0x7f0a0121;
    /**
     * The tab images do not keep a fixed offset from their pressed variants or toolbars. iv_tabone
     * is 0x01e6 with its pressed form below it at 0x01e5, while iv_tabtwo is 0x01e8 with its
     * pressed form above it at 0x01e9. Adding one to iv_tabone would give 0x01e7, which is
     * toolbar_tabtwo. Each id must therefore be named directly, never derived by arithmetic.
     */
    public static final int iv_tabfour = 0x7f0a01f0;
    public static final int iv_tabfour_press = 0x7f0a01f1;
    public static final int iv_tabone = 0x7f0a01e6;
    public static final int iv_tabone_press = 0x7f0a01e5;
    public static final int iv_tabthree = 0x7f0a01ec;
    public static final int iv_tabthree_press = 0x7f0a01ed;
    public static final int iv_tabtwo = 0x7f0a01e8;
    public static final int iv_tabtwo_press = 0x7f0a01e9;
    public static final int launch_product_query = 0x7f0a000c;
    public static final int layout = 0x7f0a0139;
    public static final int layout_blackground = 0x7f0a01c4;
    public static final int layout_view = 0x7f0a01d3;
    public static final int left = 0x7f0a0035;
    public static final int line = 0x7f0a00de;
    public static final int line1 = 0x7f0a01dd;
    public static final int line3 = 0x7f0a01e1;
    public static final int line_evaluation = 0x7f0a00f6;
    public static final int linearLayout1 = 0x7f0a01c6;
    public static final int linearLayout_all = 0x7f0a018c;
    public static final int linearLayout_background = 0x7f0a0135;
    public static final int linearLayout_base = 0x7f0a008f;
    public static final int linearLayout_blackground = 0x7f0a012c;
    public static final int linearLayout_bottom = 0x7f0a009e;
    public static final int linearLayout_button = 0x7f0a01c0;
    public static final int linearLayout_called = 0x7f0a01c9;
    public static final int linearLayout_data = 0x7f0a00e7;
    public static final int linearLayout_head = 0x7f0a0097;
    public static final int linearLayout_headBase = 0x7f0a01cc;
    public static final int linearLayout_img = 0x7f0a00fd;
    public static final int linearLayout_item = 0x7f0a018d;
    public static final int linearLayout_itemImg = 0x7f0a0191;
    public static final int linearLayout_itemText = 0x7f0a018e;
    public static final int linearLayout_jump = 0x7f0a011e;
    public static final int linearLayout_layout = 0x7f0a00f0;
    public static final int linearLayout_left = 0x7f0a01a4;
    public static final int linearLayout_location = 0x7f0a0175;
    public static final int linearLayout_mycode = 0x7f0a013d;
    public static final int linearLayout_name = 0x7f0a01af;
    public static final int linearLayout_out = 0x7f0a01d2;
    public static final int linearLayout_pack = 0x7f0a01be;
    /**
     * linearLayout_righ (entry 0x01c3) and linearLayout_right (entry 0x01a5) are separate
     * constants. Names are used exactly as spelled, and each tags its own view.
     */
    public static final int linearLayout_righ = 0x7f0a01c3;
    public static final int linearLayout_right = 0x7f0a01a5;
    public static final int linearLayout_show = 0x7f0a00c1;
    public static final int linearLayout_text = 0x7f0a019b;
    public static final int linearLayout_tribe = 0x7f0a00f8;
    public static final int linearLayout_voice = 0x7f0a0194;
    public static final int linearlayout_evaluation = 0x7f0a00f5;
    public static final int linearlayout_historyHead = 0x7f0a00f3;
    public static final int linearlayout_report = 0x7f0a00b0;
    public static final int lineayout_follow = 0x7f0a00ad;
    public static final int lineayout_remark = 0x7f0a00ab;
    public static final int listMode = 0x7f0a0018;
    public static final int listView_item = 0x7f0a01bc;
    public static final int listView_message = 0x7f0a0142;
    public static final int listView_select = 0x7f0a0079;
    public static final int listView_show = 0x7f0a0085;
    public static final int list_item = 0x7f0a0045;
    public static final int listview_location = 0x7f0a0074;
    public static final int mapView_show = 0x7f0a00cf;
    public static final int media_actions = 0x7f0a01db;
    public static final int middle = 0x7f0a0030;
    public static final int multiply = 0x7f0a0022;
    public static final int music_show = 0x7f0a0199;
    public static final int myGridView_headView = 0x7f0a00b8;
    public static final int myGridView_page = 0x7f0a015a;
    public static final int myGridView_pic = 0x7f0a010b;
    public static final int myGridView_show = 0x7f0a01bf;
    public static final int never = 0x7f0a002a;
    public static final int none = 0x7f0a001d;
    public static final int normal = 0x7f0a0019;
    public static final int on_off = 0x7f0a0032;
    public static final int parentPanel = 0x7f0a0048;
    public static final int pb_load = 0x7f0a0133;
    public static final int preview_view = 0x7f0a013a;
    public static final int progress = 0x7f0a0201;
    public static final int progressBar = 0x7f0a0189;
    public static final int progressBar_bar = 0x7f0a01b1;
    public static final int progressBar_loading = 0x7f0a01ac;
    public static final int progressBar_location = 0x7f0a0178;
    /**
     * progressBar_show (entry 0x01ab) and progressbar_show (entry 0x0138) differ only in the case
     * of one letter and carry different ids.
     */
    public static final int progressBar_show = 0x7f0a01ab;
    public static final int progress_circular = 0x7f0a0007;
    public static final int progress_horizontal = 0x7f0a0008;
    public static final int progressbar_show = 0x7f0a0138;
    public static final int quit = 0x7f0a000d;
    public static final int radio = 0x7f0a0055;
    public static final int recyclerView_library = 0x7f0a01a3;
    public static final int recyclerview_bottom = 0x7f0a0107;
    public static final int recyclerview_list = 0x7f0a010f;
    public static final int recyclerview_photo = 0x7f0a0106;
    public static final int relativeLayout_background = 0x7f0a019d;
    public static final int relativeLayout_base = 0x7f0a0169;
    public static final int relativeLayout_bottom = 0x7f0a0093;
    public static final int relativeLayout_edit = 0x7f0a010c;
    public static final int relativeLayout_emoji = 0x7f0a017d;
    public static final int relativeLayout_fail = 0x7f0a014d;
    public static final int relativeLayout_failPost = 0x7f0a014b;
    public static final int relativeLayout_headBase = 0x7f0a01ce;
    public static final int relativeLayout_imageHead = 0x7f0a00a6;
    public static final int relativeLayout_invitation = 0x7f0a00d9;
    public static final int relativeLayout_item = 0x7f0a015b;
    public static final int relativeLayout_location = 0x7f0a0176;
    public static final int relativeLayout_null = 0x7f0a00c2;
    public static final int relativeLayout_page = 0x7f0a0088;
    public static final int relativeLayout_parent = 0x7f0a01a1;
    public static final int relativeLayout_pro = 0x7f0a0136;
    public static final int relativeLayout_record = 0x7f0a01d7;
    public static final int relativeLayout_scanTip = 0x7f0a013c;
    public static final int relativeLayout_show = 0x7f0a018b;
    public static final int relativeLayout_void = 0x7f0a0193;
    public static final int relativelayout_friendHead = 0x7f0a0098;
    public static final int relativelayout_groupHead = 0x7f0a009c;
    public static final int relayout_background = 0x7f0a0122;
    public static final int restart_preview = 0x7f0a000e;
    public static final int result_tv = 0x7f0a0140;
    public static final int return_scan_result = 0x7f0a000f;
    public static final int reveal = 0x7f0a0039;
    public static final int right = 0x7f0a0036;
    public static final int root = 0x7f0a0096;
    public static final int screen = 0x7f0a0023;
    public static final int scrollView = 0x7f0a004d;
    public static final int scrollview_scroll = 0x7f0a0108;
    public static final int searchInputView_input = 0x7f0a00b6;
    public static final int search_badge = 0x7f0a005f;
    public static final int search_bar = 0x7f0a005e;
    public static final int search_button = 0x7f0a0060;
    public static final int search_close_btn = 0x7f0a0065;
    public static final int search_edit_frame = 0x7f0a0061;
    public static final int search_go_btn = 0x7f0a0067;
    public static final int search_mag_icon = 0x7f0a0062;
    public static final int search_plate = 0x7f0a0063;
    public static final int search_src_text = 0x7f0a0064;
    public static final int search_voice_btn = 0x7f0a0068;
    public static final int secondaryProgress = 0x7f0a0200;
    public static final int seekBar_move = 0x7f0a01aa;
    public static final int seekbar_voice = 0x7f0a0196;
    public static final int select_dialog_listview = 0x7f0a0069;
    /**
     * The lower-case settingView group fills six consecutive entries: headImg 0x00b9, groupName
     * 0x00ba, top 0x00bb, freeMode 0x00bc, searchChatRecord 0x00bd and cleanChatRecord 0x00be.
     * Their upper-case namesakes lie elsewhere. Consecutive values within one group are still no
     * licence to compute one id from another.
     */
    public static final int settingView_cleanChatRecord = 0x7f0a00be;
    public static final int settingView_freeMode = 0x7f0a00bc;
    public static final int settingView_groupName = 0x7f0a00ba;
    public static final int settingView_headImg = 0x7f0a00b9;
    public static final int settingView_searchChatRecord = 0x7f0a00bd;
    public static final int settingView_top = 0x7f0a00bb;
    public static final int shortcut = 0x7f0a0054;
    public static final int showCustom = 0x7f0a001e;
    public static final int showHome = 0x7f0a001f;
    public static final int showTitle = 0x7f0a0020;
    public static final int sidrbar = 0x7f0a0076;
    public static final int split_action_bar = 0x7f0a0004;
    public static final int src_atop = 0x7f0a0024;
    public static final int src_in = 0x7f0a0025;
    public static final int src_over = 0x7f0a0026;
    public static final int status_bar_latest_event_content = 0x7f0a01da;
    public static final int submit_area = 0x7f0a0066;
    public static final int swipeListView_list = 0x7f0a012d;
    public static final int switchView_switch = 0x7f0a016f;
    public static final int tabMode = 0x7f0a001a;
    public static final int text = 0x7f0a0033;
    public static final int text2 = 0x7f0a01e0;
    public static final int textSpacerNoButtons = 0x7f0a004e;
    public static final int textView_addFriend = 0x7f0a009b;
    public static final int textView_addToExpression = 0x7f0a0181;
    public static final int textView_address = 0x7f0a0164;
    public static final int textView_anim = 0x7f0a010e;
    public static final int textView_buttonText = 0x7f0a01d1;
    public static final int textView_camera = 0x7f0a017f;
    public static final int textView_cancel = 0x7f0a0101;
    public static final int textView_changeBackground = 0x7f0a017b;
    public static final int textView_choose = 0x7f0a0102;
    public static final int textView_content = 0x7f0a01b3;
    public static final int textView_context = 0x7f0a019a;
    public static final int textView_count = 0x7f0a00e9;
    /**
     * textView_delete (entry 0x017c) and textView_detele (entry 0x0183) are two ids, as is
     * imageView_detele (entry 0x015d). Each name must be written as it stands here for the code to
     * compile and to reach the intended view.
     */
    public static final int textView_delete = 0x7f0a017c;
    public static final int textView_detele = 0x7f0a0183;
    public static final int textView_dialog = 0x7f0a0075;
    public static final int textView_exitGroup = 0x7f0a009d;
    public static final int textView_fail = 0x7f0a014e;
    public static final int textView_failPost = 0x7f0a014c;
    public static final int textView_focusNum = 0x7f0a01c7;
    public static final int textView_forget = 0x7f0a0125;
    public static final int textView_four_tip = 0x7f0a01f2;
    public static final int textView_friend = 0x7f0a00c8;
    public static final int textView_groupChat = 0x7f0a0158;
    public static final int textView_head = 0x7f0a0099;
    public static final int textView_ignore = 0x7f0a009a;
    public static final int textView_img = 0x7f0a011b;
    public static final int textView_input = 0x7f0a01ba;
    public static final int textView_intimacy = 0x7f0a016c;
    public static final int textView_introduct = 0x7f0a00cb;
    public static final int textView_introduction = 0x7f0a00fc;
    public static final int textView_item = 0x7f0a016e;
    public static final int textView_jump = 0x7f0a011f;
    public static final int textView_keytitle = 0x7f0a0132;
    public static final int textView_left = 0x7f0a0159;
    public static final int textView_level = 0x7f0a0172;
    public static final int textView_like = 0x7f0a01b5;
    public static final int textView_local = 0x7f0a01b2;
    public static final int textView_location = 0x7f0a0177;
    public static final int textView_message = 0x7f0a0126;
    public static final int textView_my = 0x7f0a00c5;
    public static final int textView_name = 0x7f0a00ca;
    public static final int textView_nameCalled = 0x7f0a01ca;
    public static final int textView_nickName = 0x7f0a00f1;
    public static final int textView_nodata = 0x7f0a0115;
    public static final int textView_normalFriend = 0x7f0a0162;
    public static final int textView_nullOne = 0x7f0a00c3;
    public static final int textView_nullThree = 0x7f0a00ef;
    public static final int textView_nullTwo = 0x7f0a00c4;
    public static final int textView_num = 0x7f0a00b5;
    public static final int textView_number = 0x7f0a016d;
    public static final int textView_other = 0x7f0a0131;
    public static final int textView_percent = 0x7f0a0137;
    public static final int textView_photo = 0x7f0a0180;
    public static final int textView_preview = 0x7f0a0105;
    public static final int textView_reply = 0x7f0a01b9;
    public static final int textView_replyNum = 0x7f0a01c8;
    public static final int textView_resend = 0x7f0a0182;
    public static final int textView_rightText = 0x7f0a0170;
    public static final int textView_rowTitle = 0x7f0a00ce;
    public static final int textView_save = 0x7f0a0185;
    public static final int textView_select = 0x7f0a008a;
    public static final int textView_share = 0x7f0a00e8;
    public static final int textView_show = 0x7f0a01ae;
    public static final int textView_sign = 0x7f0a00fa;
    public static final int textView_signature = 0x7f0a00f2;
    public static final int textView_size = 0x7f0a0166;
    public static final int textView_start = 0x7f0a01a7;
    public static final int textView_statue = 0x7f0a0165;
    public static final int textView_syn = 0x7f0a0141;
    public static final int textView_text = 0x7f0a0168;
    public static final int textView_textContext = 0x7f0a018f;
    public static final int textView_three_tip = 0x7f0a01ee;
    public static final int textView_time = 0x7f0a0186;
    public static final int textView_tip = 0x7f0a0078;
    public static final int textView_tipLink = 0x7f0a00e3;
    public static final int textView_tipScan = 0x7f0a013e;
    public static final int textView_tips = 0x7f0a01b8;
    public static final int textView_title = 0x7f0a01a8;
    public static final int textView_toast = 0x7f0a01c5;
    public static final int textView_transmit = 0x7f0a0184;
    public static final int textView_tribeTitle = 0x7f0a00fb;
    public static final int textView_two_tip = 0x7f0a01ea;
    public static final int textView_type = 0x7f0a0174;
    public static final int textView_verson = 0x7f0a006b;
    public static final int textView_voiceTime = 0x7f0a0197;
    public static final int text_newMessage = 0x7f0a00a5;
    public static final int time = 0x7f0a01de;
    public static final int tipI = 0x7f0a0152;
    public static final int tipO = 0x7f0a0153;
    public static final int tipT = 0x7f0a0154;
    public static final int title = 0x7f0a0047;
    public static final int title_template = 0x7f0a004a;
    /**
     * titlebar_one to titlebar_four hold 0x00d2, 0x00d3, 0x00d4 and 0x00d5, a run placed in the
     * order one, four, three, two. Code that loops over them should list the four constants
     * explicitly instead of relying on the run.
     */
    public static final int titlebar_four = 0x7f0a00d5;
    public static final int titlebar_one = 0x7f0a00d2;
    public static final int titlebar_three = 0x7f0a00d4;
    public static final int titlebar_title = 0x7f0a0090;
    public static final int titlebar_two = 0x7f0a00d3;
    public static final int toolbar_tabfour = 0x7f0a01ef;
    public static final int toolbar_tabone = 0x7f0a01e4;
    public static final int toolbar_tabthree = 0x7f0a01eb;
    public static final int toolbar_tabtwo = 0x7f0a01e7;
    public static final int top = 0x7f0a003d;
    public static final int topPanel = 0x7f0a0049;
    public static final int triangle = 0x7f0a003a;
    public static final int underline = 0x7f0a003b;
    public static final int up = 0x7f0a0001;
    public static final int useLogo = 0x7f0a0021;
    public static final int vibrator_img = 0x7f0a0011;
    public static final int vibrator_img_send = 0x7f0a0012;
    public static final int vibrator_progress = 0x7f0a0010;
    /**
     * vibrator_show at entry 0x019c lies far from vibrator_progress, vibrator_img,
     * vibrator_img_send and vibrator_text, which hold 0x0010 to 0x0013. A shared name prefix gives
     * no hint about where a value falls.
     */
    public static final int vibrator_show = 0x7f0a019c;
    public static final int vibrator_text = 0x7f0a0013;
    public static final int viewPager_show = 0x7f0a0089;
    public static final int view_background = 0x7f0a01c1;
    public static final int view_emojiLine = 0x7f0a017e;
    public static final int view_footer = 0x7f0a010a;
    public static final int view_footerline = 0x7f0a0161;
    public static final int view_headLine = 0x7f0a0188;
    public static final int view_line = 0x7f0a00d8;
    public static final int view_linefreeMode = 0x7f0a0129;
    public static final int view_mask = 0x7f0a01cd;
    public static final int view_maskLayer = 0x7f0a01cf;
    public static final int view_top = 0x7f0a0100;
    public static final int viewfinder_view = 0x7f0a013b;
    public static final int voiceRecordView_input = 0x7f0a00a0;
    public static final int wb_show = 0x7f0a0134;
    public static final int withText = 0x7f0a002b;
    public static final int wrap_content = 0x7f0a0017;
    /**
     * xListView_show (entry 0x00e4) and xlistView_show (entry 0x0116) differ only in the case of
     * one letter. They are distinct ids, so each lookup must use the name of the view it means.
     */
    public static final int xListView_show = 0x7f0a00e4;
    public static final int xlistView_show = 0x7f0a0116;
    /**
     * The footer ids are placed as content 0x01f3, hint text 0x01f5 and progress bar 0x01f4, so
     * placement and value disagree even inside this small group.
     */
    public static final int xlistview_footer_content = 0x7f0a01f3;
    public static final int xlistview_footer_hint_textview = 0x7f0a01f5;
    public static final int xlistview_footer_progressbar = 0x7f0a01f4;
    /**
     * The plain header ids hold 0x01f6 to 0x01f9, and the pro_ header ids that follow hold 0x01fa
     * to 0x01fe. Matching members of the two sets share no fixed offset, so each id must be
     * referenced by its own name. For example, header_content is 0x01f6 and pro_content is 0x01fa,
     * while header_arrow is 0x01f7 and pro_arrow is 0x01fb.
     */
    public static final int xlistview_header_arrow = 0x7f0a01f7;
    public static final int xlistview_header_content = 0x7f0a01f6;
    public static final int xlistview_header_hint_textview = 0x7f0a01f8;
    public static final int xlistview_header_progressbar = 0x7f0a01f9;
    public static final int xlistview_header_pro_arrow = 0x7f0a01fb;
    public static final int xlistview_header_pro_content = 0x7f0a01fa;
    public static final int xlistview_header_pro_hint_textview = 0x7f0a01fd;
    public static final int xlistview_header_pro_progressbar = 0x7f0a01fc;
    public static final int xlistview_header_pro_time = 0x7f0a01fe;
}
