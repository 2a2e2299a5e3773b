/*
 * Maps each string resource name to an int ID that code passes to Android lookups such as
 * Context.getString(int), Resources.getString(int) or TextView.setText(int), which return the text
 * for the current configuration. The class holds 479 public static final int fields and an empty
 * constructor. It has no methods, no mutable state and no call order to keep. Every value starts
 * with 0x7f0b and only the low 16 bits differ between them. Fields are declared in ASCII order of
 * their names, not in order of their values, so neighbouring fields can hold distant values.
 */
package com.daltedex.neno;

/**
 * Declared final so no subclass can add or hide names, and every field is static, so callers write
 * R$string.name and never need an instance. Each field is a static final int with a constant
 * initializer, so javac copies the literal into every class that reads it. Changing a value here
 * therefore has no effect on already-built callers until they are rebuilt. A value that no longer
 * matches the packaged resource table makes getString resolve a different entry or throw
 * Resources.NotFoundException.
 */
public final class R$string {
    /**
     * Uppercase-initial names come first because ordering is by character code. 'E' (0x45) and 'P'
     * (0x50) sort before any lowercase letter, so Exit and Praise precede every abc_ field. This
     * holds even though Exit's value 0x7f0b00bb is far above abc_action_bar_home_description's
     * 0x7f0b0001.
     */
    public static final int Exit = 0x7f0b00bb;
    public static final int Praise = 0x7f0b00c3;
    /**
     * TipMICOne and TipMICTwo hold consecutive values, 0x7f0b016a and 0x7f0b016b, which are low
     * halves 362 and 363. Adjacency is not a rule here, though: TipNewMessage on the next line
     * jumps to 0x7f0b0186 (390). Code must never derive one ID from another by adding an offset.
     */
    public static final int TipMICOne = 0x7f0b016a;
    public static final int TipMICTwo = 0x7f0b016b;
    public static final int TipNewMessage = 0x7f0b0186;
    /**
     * TipsignUp sorts after TipNewMessage because 's' (0x73) is above 'N' (0x4E). Its value
     * 0x7f0b002a is still lower than every field declared above it (0xbb, 0xc3, 0x16a, 0x16b,
     * 0x186 in the low half). Declaration order says nothing about value order.
     */
    public static final int TipsignUp = 0x7f0b002a;
    /**
     * The seventeen abc_ fields take exactly the low halves 0x0000 through 0x0010, one each, so
     * they cluster at the very start of the value range. In declaration order their low halves
     * read 1, 5, 6, 2, 3, 0 and so on, so stepping through the range does not follow their
     * listing.
     */
    public static final int abc_action_bar_home_description = 0x7f0b0001;
    public static final int abc_action_bar_home_description_format = 0x7f0b0005;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f0b0006;
    public static final int abc_action_bar_up_description = 0x7f0b0002;
    public static final int abc_action_menu_overflow_description = 0x7f0b0003;
    /**
     * abc_action_mode_done has the smallest possible low half, 0x0000. Its full value 0x7f0b0000
     * is 127 × 16,777,216 + 11 × 65,536 = 2,131,427,328. Because the top byte 0x7f is below 0x80,
     * the sign bit is clear in every value of this class, so each ID is a positive int.
     */
    public static final int abc_action_mode_done = 0x7f0b0000;
    public static final int abc_activity_chooser_view_see_all = 0x7f0b000e;
    public static final int abc_activitychooserview_choose_application = 0x7f0b000d;
    public static final int abc_search_hint = 0x7f0b0008;
    public static final int abc_searchview_description_clear = 0x7f0b000a;
    public static final int abc_searchview_description_query = 0x7f0b0009;
    public static final int abc_searchview_description_search = 0x7f0b0007;
    public static final int abc_searchview_description_submit = 0x7f0b000b;
    public static final int abc_searchview_description_voice = 0x7f0b000c;
    public static final int abc_shareactionprovider_share_with = 0x7f0b0010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0b000f;
    public static final int abc_toolbar_collapse_description = 0x7f0b0004;
    public static final int about = 0x7f0b008f;
    public static final int account = 0x7f0b002b;
    public static final int accountAndSave = 0x7f0b0088;
    public static final int action_settings = 0x7f0b0014;
    public static final int add = 0x7f0b005d;
    public static final int addFriend = 0x7f0b0069;
    public static final int addFriendLeveHead = 0x7f0b00e6;
    public static final int addFriends = 0x7f0b0041;
    public static final int addGroupMember = 0x7f0b00bc;
    public static final int addToBlack = 0x7f0b004d;
    public static final int addToExpression = 0x7f0b0128;
    public static final int addressList = 0x7f0b0050;
    public static final int agentTipOne = 0x7f0b0120;
    public static final int agentTipThree = 0x7f0b0122;
    public static final int agentTipTitle = 0x7f0b011f;
    public static final int agentTipTwo = 0x7f0b0121;
    public static final int agentTribe = 0x7f0b011c;
    public static final int album = 0x7f0b00da;
    public static final int all = 0x7f0b00d6;
    /**
     * appName (0x7f0b0026), appNameT (0x7f0b0027) and app_name (0x7f0b0012) are three distinct
     * IDs. Their names differ only by casing, a suffix and an underscore, so reading one field
     * resolves that entry alone and never the others.
     */
    public static final int appName = 0x7f0b0026;
    public static final int appNameT = 0x7f0b0027;
    public static final int app_name = 0x7f0b0012;
    public static final int appeal = 0x7f0b01db;
    public static final int appealAccount = 0x7f0b018a;
    public static final int appealContext = 0x7f0b018b;
    public static final int appealContextHit = 0x7f0b018c;
    public static final int appealEmail = 0x7f0b0189;
    public static final int apply = 0x7f0b011d;
    public static final int applyComplain = 0x7f0b011e;
    public static final int areaSelect = 0x7f0b00d4;
    public static final int at = 0x7f0b00d9;
    public static final int authority = 0x7f0b009b;
    public static final int avaterSelect = 0x7f0b00b1;
    public static final int backgroundCamera = 0x7f0b0137;
    public static final int backgroundPhoto = 0x7f0b0138;
    public static final int backgroundPreview = 0x7f0b0190;
    public static final int backgroundTitle = 0x7f0b0139;
    public static final int blackList = 0x7f0b008b;
    public static final int browseButtonText = 0x7f0b017a;
    /**
     * button_cancel (0x7f0b001b) and cancel (0x7f0b0079) are separate entries, as are button_ok
     * and the other short labels below. Replacing one field with a similarly named one changes
     * which entry is looked up.
     */
    public static final int button_cancel = 0x7f0b001b;
    public static final int button_ok = 0x7f0b001c;
    public static final int camera = 0x7f0b0077;
    public static final int cameraFilm = 0x7f0b00c5;
    public static final int cancel = 0x7f0b0079;
    public static final int cancelFocus = 0x7f0b009e;
    public static final int changeBackground = 0x7f0b0135;
    public static final int changePhone = 0x7f0b0091;
    public static final int chatBackground = 0x7f0b013a;
    public static final int chatHead = 0x7f0b0180;
    public static final int chatToNpc = 0x7f0b00a4;
    public static final int chat_add_tip = 0x7f0b010b;
    public static final int chat_add_tip_Thrid = 0x7f0b010d;
    public static final int chat_add_tip_second = 0x7f0b010c;
    public static final int chat_joinin = 0x7f0b0109;
    public static final int chat_quit = 0x7f0b010a;
    public static final int checkIdentity = 0x7f0b0036;
    public static final int checkPassword = 0x7f0b0093;
    public static final int checkPhoneNumber = 0x7f0b00e3;
    public static final int checkVersion = 0x7f0b00a3;
    public static final int choose = 0x7f0b00c8;
    public static final int cleanCacheSpace = 0x7f0b008c;
    public static final int cleanChatRecord = 0x7f0b008d;
    public static final int clearAll = 0x7f0b0048;
    public static final int commit = 0x7f0b0095;
    public static final int complain = 0x7f0b0124;
    public static final int complainDialogHint = 0x7f0b0125;
    public static final int complainDialogTitle = 0x7f0b0123;
    /**
     * The six contents_ fields run contiguously from 0x7f0b001d to 0x7f0b0022 in the same order as
     * their names. This is one of the few runs where declaration order and value order agree, and
     * it continues into the three msg_ values 0x23 to 0x25.
     */
    public static final int contents_contact = 0x7f0b001d;
    public static final int contents_email = 0x7f0b001e;
    public static final int contents_location = 0x7f0b001f;
    public static final int contents_phone = 0x7f0b0020;
    public static final int contents_sms = 0x7f0b0021;
    public static final int contents_text = 0x7f0b0022;
    public static final int copy = 0x7f0b0126;
    public static final int dataSet = 0x7f0b0049;
    /**
     * Field names must match resource names character for character. A lookup by name, such as
     * Resources.getIdentifier(name, "string", packageName), finds defualnum, defualtChatBackground
     * and defualtNickname only under exactly these spellings.
     */
    public static final int defualnum = 0x7f0b0085;
    public static final int defualtChatBackground = 0x7f0b013b;
    public static final int defualtNickname = 0x7f0b017b;
    public static final int delete = 0x7f0b0059;
    public static final int deleteAndExit = 0x7f0b00ba;
    public static final int denyTip = 0x7f0b01dc;
    public static final int edit = 0x7f0b0143;
    public static final int editExpression = 0x7f0b0140;
    public static final int editFriendNickname = 0x7f0b0142;
    public static final int editGroupNickName = 0x7f0b007a;
    public static final int editHead = 0x7f0b013f;
    public static final int editNickName = 0x7f0b007b;
    public static final int editPsName = 0x7f0b007c;
    public static final int editTaTa = 0x7f0b007d;
    public static final int editTipOne = 0x7f0b007f;
    public static final int editTipTwo = 0x7f0b0080;
    public static final int email = 0x7f0b002d;
    public static final int feedback = 0x7f0b00cc;
    public static final int feedbackTips = 0x7f0b00cd;
    public static final int feedbackTipsTwo = 0x7f0b00ce;
    public static final int female = 0x7f0b0087;
    public static final int finish = 0x7f0b003a;
    public static final int floorHost = 0x7f0b00e2;
    public static final int focusOn = 0x7f0b006b;
    public static final int followWithInterest = 0x7f0b004b;
    public static final int footerGLast = 0x7f0b0062;
    public static final int footerNLast = 0x7f0b0061;
    public static final int forget = 0x7f0b002e;
    public static final int freeMode = 0x7f0b00b9;
    public static final int friendfooter = 0x7f0b005f;
    public static final int friendsEvaluation = 0x7f0b0065;
    public static final int getCode = 0x7f0b0034;
    public static final int giveAMark = 0x7f0b00a1;
    public static final int goNormalFriend = 0x7f0b0073;
    public static final int goodFriendfooter = 0x7f0b005e;
    public static final int group = 0x7f0b0074;
    public static final int groupName = 0x7f0b00b7;
    public static final int groupSetting = 0x7f0b00bd;
    public static final int groupSettingtip = 0x7f0b00c0;
    public static final int groupfooter = 0x7f0b0060;
    public static final int groups = 0x7f0b00ed;
    /**
     * The guide fields span low halves 0x01c4 to 0x01d5. guideoneText sorts last among them
     * because lowercase 'o' follows every uppercase letter used in the other names, yet its value
     * 0x7f0b01c4 is the lowest of the group.
     */
    public static final int guideCancelText = 0x7f0b01ce;
    public static final int guideEightText = 0x7f0b01d1;
    public static final int guideEightTextCancel = 0x7f0b01d0;
    public static final int guideFiveText = 0x7f0b01ca;
    public static final int guideFourText = 0x7f0b01c9;
    public static final int guideJump = 0x7f0b01cd;
    public static final int guideNineText = 0x7f0b01d2;
    public static final int guideNineTip = 0x7f0b01d3;
    public static final int guidePhotoTip = 0x7f0b01d5;
    public static final int guideSevenText = 0x7f0b01cc;
    public static final int guideSevenTip = 0x7f0b01d4;
    public static final int guideSixText = 0x7f0b01cb;
    public static final int guideThreeText = 0x7f0b01c8;
    public static final int guideThreeTextCancel = 0x7f0b01c7;
    public static final int guideTryText = 0x7f0b01cf;
    public static final int guideTwoText = 0x7f0b01c5;
    public static final int guideoneText = 0x7f0b01c4;
    public static final int hadFocusOn = 0x7f0b006a;
    public static final int headPhoto = 0x7f0b0055;
    public static final int headPicture = 0x7f0b017c;
    public static final int hello_world = 0x7f0b0013;
    public static final int high = 0x7f0b0183;
    public static final int historyHead = 0x7f0b00a7;
    public static final int infoTip = 0x7f0b00a8;
    public static final int ingnore = 0x7f0b0151;
    public static final int inputFriendNickname = 0x7f0b0144;
    /**
     * Fields sharing the intimacy prefix are split across ranges. intimacy itself is at
     * 0x7f0b006f, intimacyMy through intimacyDialogContext sit at 0x00ee to 0x00f2, and
     * intimacyUpdataError is at 0x019c. A shared prefix does not make entries neighbours in value.
     */
    public static final int intimacy = 0x7f0b006f;
    public static final int intimacyCount = 0x7f0b00f0;
    public static final int intimacyDialogContext = 0x7f0b00f2;
    public static final int intimacyDialogTitle = 0x7f0b00f1;
    public static final int intimacyMy = 0x7f0b00ee;
    public static final int intimacyOther = 0x7f0b00ef;
    public static final int intimacyUpdataError = 0x7f0b019c;
    public static final int introduction = 0x7f0b00a0;
    public static final int invitationHead = 0x7f0b0177;
    public static final int invite = 0x7f0b0032;
    public static final int know = 0x7f0b0160;
    public static final int leave = 0x7f0b0141;
    public static final int levelB = 0x7f0b00eb;
    public static final int levelC = 0x7f0b00ea;
    public static final int levelG = 0x7f0b00e9;
    public static final int levelM = 0x7f0b00e7;
    public static final int levelN = 0x7f0b00e8;
    public static final int levelTroduction = 0x7f0b018e;
    public static final int loading = 0x7f0b0071;
    public static final int location = 0x7f0b00d5;
    public static final int low = 0x7f0b0185;
    public static final int male = 0x7f0b0086;
    public static final int message = 0x7f0b002f;
    public static final int messageCode = 0x7f0b0033;
    public static final int messageHeadSendFail = 0x7f0b00fe;
    public static final int messageHeadSending = 0x7f0b00fd;
    public static final int messageHeadUnread = 0x7f0b00ff;
    public static final int messageHeadUnsend = 0x7f0b00fc;
    public static final int messageList = 0x7f0b0045;
    public static final int messageSignIn = 0x7f0b0030;
    public static final int messageTab = 0x7f0b004e;
    public static final int messageTabNoNetwork = 0x7f0b004f;
    public static final int message_emoji_tip = 0x7f0b0105;
    public static final int message_img_tip = 0x7f0b0104;
    public static final int message_location_tip = 0x7f0b0108;
    public static final int message_music_tip = 0x7f0b0107;
    public static final int message_vibrator_tip = 0x7f0b0106;
    public static final int message_voice_tip = 0x7f0b0103;
    public static final int middle = 0x7f0b0184;
    public static final int momemt = 0x7f0b016f;
    public static final int msg_bulk_mode_scanned = 0x7f0b0023;
    public static final int msg_camera_framework_bug = 0x7f0b0024;
    public static final int msg_encode_contents_failed = 0x7f0b0025;
    public static final int multipleChatSetting = 0x7f0b00b6;
    public static final int music = 0x7f0b0181;
    public static final int myAttention = 0x7f0b008a;
    public static final int myCode = 0x7f0b00b0;
    public static final int myInvitationCode = 0x7f0b0168;
    public static final int myQRCode = 0x7f0b0056;
    public static final int mySignature = 0x7f0b0057;
    public static final int myTribal = 0x7f0b0053;
    /**
     * mySignature (0x7f0b0057) and mysignature (0x7f0b0084) differ only in the case of one letter.
     * Java names are case-sensitive, so both fields coexist. myTribal sorts between them because
     * 'S' (0x53) < 'T' (0x54) < 's' (0x73).
     */
    public static final int mysignature = 0x7f0b0084;
    public static final int newMessageNotification = 0x7f0b0089;
    public static final int newPassword = 0x7f0b0038;
    public static final int next = 0x7f0b00c2;
    public static final int nfList = 0x7f0b00ec;
    public static final int nickName = 0x7f0b003e;
    public static final int nickNameHead = 0x7f0b0064;
    /**
     * noAccount sits at 0x7f0b0192, while noAccountChat and noAccountChatS right below it hold
     * 0x00a5 and 0x00a6. Each longer name is its own entry and does not extend the shorter one.
     */
    public static final int noAccount = 0x7f0b0192;
    public static final int noAccountChat = 0x7f0b00a5;
    public static final int noAccountChatS = 0x7f0b00a6;
    public static final int noData = 0x7f0b00d1;
    public static final int noNetWork = 0x7f0b0191;
    public static final int nosetting = 0x7f0b00e4;
    public static final int notMatchNenoNumber = 0x7f0b0193;
    public static final int notMatchPassword = 0x7f0b0195;
    public static final int password = 0x7f0b002c;
    public static final int personInfo = 0x7f0b0063;
    public static final int personSettingtip = 0x7f0b00be;
    public static final int personSettingtipS = 0x7f0b00bf;
    public static final int personal = 0x7f0b0052;
    public static final int phone = 0x7f0b0031;
    public static final int photo = 0x7f0b0078;
    public static final int photoAll = 0x7f0b00f8;
    public static final int photoCount = 0x7f0b00f7;
    public static final int placce = 0x7f0b0083;
    public static final int positioning = 0x7f0b00d7;
    public static final int post = 0x7f0b0042;
    public static final int postDetail = 0x7f0b006c;
    public static final int postFailList = 0x7f0b0047;
    public static final int postFinish = 0x7f0b0044;
    public static final int preview = 0x7f0b003b;
    public static final int qq = 0x7f0b0170;
    public static final int qzone = 0x7f0b0171;
    public static final int reNewPassword = 0x7f0b0039;
    public static final int reapply = 0x7f0b0035;
    public static final int receive = 0x7f0b0096;
    public static final int recentChat = 0x7f0b0188;
    public static final int remove = 0x7f0b009f;
    public static final int reply = 0x7f0b006e;
    public static final int replyFailList = 0x7f0b0046;
    public static final int replyLZ = 0x7f0b0070;
    public static final int report = 0x7f0b004c;
    public static final int reportButton = 0x7f0b0114;
    public static final int reportContext = 0x7f0b0113;
    /**
     * reportTitle (0x01d7) and reportService (0x01d8) lie far above reportContext, reportButton
     * and the five reportType fields (0x0113 to 0x0119). They are not part of one contiguous
     * block, even though their names sort inside the report group.
     */
    public static final int reportService = 0x7f0b01d8;
    public static final int reportTitle = 0x7f0b01d7;
    public static final int reportTypeAd = 0x7f0b0116;
    public static final int reportTypeBreakLaw = 0x7f0b0119;
    public static final int reportTypeCheat = 0x7f0b0118;
    public static final int reportTypeTrouble = 0x7f0b0115;
    public static final int reportTypeYellow = 0x7f0b0117;
    public static final int resend = 0x7f0b0134;
    public static final int resetPassword = 0x7f0b0037;
    public static final int save = 0x7f0b007e;
    public static final int saveImage = 0x7f0b013d;
    public static final int saveSuccess = 0x7f0b013e;
    public static final int scan = 0x7f0b00d2;
    public static final int scanTipFull = 0x7f0b00d3;
    public static final int scanfNoNetworkTip = 0x7f0b01d6;
    public static final int search = 0x7f0b005b;
    public static final int searchByPhone = 0x7f0b0040;
    public static final int searchChatRecord = 0x7f0b008e;
    public static final int searchGoodf = 0x7f0b00f5;
    public static final int searchMessage = 0x7f0b00f4;
    public static final int searchPlace = 0x7f0b01de;
    public static final int searchbynum = 0x7f0b00f6;
    public static final int secret = 0x7f0b018d;
    public static final int select = 0x7f0b00b4;
    public static final int selectedArea = 0x7f0b00d8;
    public static final int send = 0x7f0b0076;
    public static final int sendMessage = 0x7f0b0066;
    public static final int set = 0x7f0b0058;
    public static final int setPassword = 0x7f0b0092;
    public static final int setRemark = 0x7f0b004a;
    public static final int setting = 0x7f0b003f;
    public static final int sex = 0x7f0b0082;
    public static final int share = 0x7f0b005a;
    public static final int shareContext = 0x7f0b01b1;
    public static final int shareInvitationCode = 0x7f0b0169;
    public static final int shareTitle = 0x7f0b01b2;
    public static final int shock = 0x7f0b009a;
    public static final int showMessageDetail = 0x7f0b0097;
    public static final int sigleChatSetting = 0x7f0b00b5;
    public static final int signHadRead = 0x7f0b00cf;
    public static final int signIn = 0x7f0b0028;
    public static final int signNotRead = 0x7f0b00d0;
    public static final int signOut = 0x7f0b0090;
    public static final int signUp = 0x7f0b0029;
    public static final int skip = 0x7f0b0072;
    public static final int specialFocus = 0x7f0b0054;
    public static final int startNeno = 0x7f0b014d;
    /**
     * statueUse (0x016d) sorts before statueUseless (0x016c) because a name that is a prefix of
     * another comes first. Its value is nonetheless one higher.
     */
    public static final int statueUse = 0x7f0b016d;
    public static final int statueUseless = 0x7f0b016c;
    /**
     * This field continues directly after the abc_ block at low half 0x0011, and app_name follows
     * at 0x0012. The rest of the run up to 0x0022 belongs to the hello_world, action_settings,
     * xlistview_, button_ and contents_ fields.
     */
    public static final int status_bar_notification_info_overflow = 0x7f0b0011;
    public static final int suggestion = 0x7f0b00a2;
    public static final int sumbit = 0x7f0b0187;
    public static final int sumbitFeedback = 0x7f0b0149;
    public static final int swat = 0x7f0b00c6;
    public static final int taTribal = 0x7f0b0067;
    public static final int tataNumber = 0x7f0b0081;
    /**
     * The tip-prefixed fields form the largest name group and are spread over most of the range.
     * For example, tipAddFriends is at 0x7f0b005c and tipUpdataChatBackgroundFail at 0x7f0b01dd.
     * Adding a field here means choosing a slot by name order, not by value.
     */
    public static final int tipAddFriendFail = 0x7f0b019d;
    public static final int tipAddFriends = 0x7f0b005c;
    public static final int tipAgent = 0x7f0b0132;
    public static final int tipAgentComplainFail = 0x7f0b01a9;
    public static final int tipAgentComplainSuccess = 0x7f0b01a8;
    public static final int tipAgentFail = 0x7f0b01a7;
    public static final int tipAt = 0x7f0b012d;
    public static final int tipAttentionOne = 0x7f0b0153;
    public static final int tipAttentionTwo = 0x7f0b0154;
    public static final int tipBackExit = 0x7f0b01bc;
    public static final int tipBlackOne = 0x7f0b0155;
    public static final int tipBlackTwo = 0x7f0b0156;
    public static final int tipChatOther = 0x7f0b0182;
    public static final int tipCheckRecord = 0x7f0b01b6;
    public static final int tipCheckVersion = 0x7f0b01d9;
    public static final int tipClearChat = 0x7f0b00ca;
    public static final int tipClearMail = 0x7f0b00cb;
    public static final int tipClearMemoy = 0x7f0b00c9;
    public static final int tipCode = 0x7f0b00b2;
    public static final int tipCodeFail = 0x7f0b01ab;
    public static final int tipCodeSuccess = 0x7f0b01ac;
    public static final int tipCurrentPercent = 0x7f0b01be;
    public static final int tipDeleteReply = 0x7f0b012b;
    public static final int tipDeleteTopic = 0x7f0b012c;
    public static final int tipEmojiHad = 0x7f0b0176;
    public static final int tipErrorCode = 0x7f0b01c3;
    public static final int tipExit = 0x7f0b00e5;
    public static final int tipFailPost = 0x7f0b011b;
    public static final int tipFailReply = 0x7f0b011a;
    public static final int tipFailToReply = 0x7f0b013c;
    public static final int tipFailToResetPassword = 0x7f0b01a1;
    public static final int tipFailToSignIn = 0x7f0b019f;
    public static final int tipFailToSignUp = 0x7f0b01a0;
    public static final int tipFeedbackHint = 0x7f0b0148;
    public static final int tipForceUpdata = 0x7f0b01ba;
    public static final int tipFriendDetele = 0x7f0b0166;
    public static final int tipFull = 0x7f0b01b3;
    public static final int tipGroupCancel = 0x7f0b0165;
    public static final int tipGroupExcit = 0x7f0b0164;
    public static final int tipGroupOne = 0x7f0b015b;
    public static final int tipGroupThree = 0x7f0b015d;
    public static final int tipGroupTwo = 0x7f0b015c;
    public static final int tipHisHeadOne = 0x7f0b0157;
    public static final int tipHisHeadTwo = 0x7f0b0158;
    public static final int tipHistoryAvatar = 0x7f0b00a9;
    public static final int tipHistoryTime = 0x7f0b00aa;
    public static final int tipInputNickname = 0x7f0b0145;
    public static final int tipInstallWechat = 0x7f0b01b4;
    public static final int tipLike = 0x7f0b006d;
    public static final int tipMailOne = 0x7f0b015e;
    public static final int tipMailTwo = 0x7f0b015f;
    public static final int tipMemberFriend = 0x7f0b0173;
    public static final int tipMemberFriendless = 0x7f0b0175;
    public static final int tipMemberUseless = 0x7f0b0174;
    public static final int tipNenoCommit = 0x7f0b01b7;
    public static final int tipNetwork = 0x7f0b00fb;
    public static final int tipNewVersion = 0x7f0b01c1;
    public static final int tipNoFOne = 0x7f0b0159;
    public static final int tipNoFTwo = 0x7f0b015a;
    public static final int tipNoLord = 0x7f0b0129;
    public static final int tipNoUser = 0x7f0b01c2;
    public static final int tipNoticationNoDetail = 0x7f0b010e;
    public static final int tipNullInvitationCode = 0x7f0b01a3;
    public static final int tipNullTribeFocus = 0x7f0b014a;
    public static final int tipNullTribeFocusS = 0x7f0b014b;
    public static final int tipNullTribeFocusT = 0x7f0b014c;
    public static final int tipOtherSign = 0x7f0b0150;
    public static final int tipOverFriends = 0x7f0b010f;
    /**
     * tipOverFriends (0x010f) and tipOverTodayFriends (0x0110) are consecutive both in order and
     * in value, but the field before them, tipOtherSign, is at 0x0150.
     */
    public static final int tipOverTodayFriends = 0x7f0b0110;
    public static final int tipPasswordWrong = 0x7f0b019e;
    public static final int tipPercent = 0x7f0b01bd;
    public static final int tipPersonTribelOne = 0x7f0b00ad;
    public static final int tipPersonTribelTwo = 0x7f0b00ae;
    public static final int tipPersonTribelTwoS = 0x7f0b00af;
    public static final int tipPersoninfoHead = 0x7f0b00ac;
    public static final int tipPictureFail = 0x7f0b014f;
    public static final int tipPictureSuccess = 0x7f0b014e;
    public static final int tipPost = 0x7f0b0130;
    public static final int tipPostContext = 0x7f0b0163;
    public static final int tipPostExcit = 0x7f0b0161;
    public static final int tipPostTitle = 0x7f0b0162;
    public static final int tipPraise = 0x7f0b012e;
    public static final int tipRepeatNenoNumber = 0x7f0b0194;
    public static final int tipReplySuccese = 0x7f0b01a6;
    public static final int tipReportOne = 0x7f0b0111;
    public static final int tipReportTwo = 0x7f0b0112;
    public static final int tipRepresentLord = 0x7f0b012a;
    public static final int tipResend = 0x7f0b0100;
    public static final int tipSeachOneself = 0x7f0b01b0;
    public static final int tipSendError = 0x7f0b01c6;
    public static final int tipSending = 0x7f0b01b5;
    public static final int tipSettingPerson = 0x7f0b0102;
    public static final int tipSettingPersons = 0x7f0b0101;
    public static final int tipShare = 0x7f0b012f;
    public static final int tipShareNull = 0x7f0b01b8;
    public static final int tipShowMessage = 0x7f0b0098;
    public static final int tipSignOut = 0x7f0b0152;
    public static final int tipSuggestSuccess = 0x7f0b01ad;
    public static final int tipSyn = 0x7f0b01af;
    public static final int tipTimeless = 0x7f0b01ae;
    public static final int tipTribalMessage = 0x7f0b009d;
    public static final int tipTribeFailPost = 0x7f0b0133;
    public static final int tipUnlock = 0x7f0b01bb;
    public static final int tipUpdata = 0x7f0b01b9;
    public static final int tipUpdataChatBackgroundFail = 0x7f0b01dd;
    public static final int tipUpdataError = 0x7f0b01da;
    public static final int tipUploadHeadFail = 0x7f0b01aa;
    public static final int tipWelcome = 0x7f0b01c0;
    public static final int tipWifiUpdata = 0x7f0b01bf;
    public static final int tipWrongAccount = 0x7f0b0196;
    public static final int tipWrongCode = 0x7f0b01a4;
    public static final int tipWrongEmail = 0x7f0b0197;
    public static final int tipWrongInvite = 0x7f0b01a5;
    public static final int tipWrongNickname = 0x7f0b0146;
    public static final int tipWrongPassword = 0x7f0b0198;
    public static final int tipWrongPhotoNumber = 0x7f0b01a2;
    /**
     * tip_addFriend and the other tip_ fields sort after tipWrongPhotoNumber and before
     * tipsAddFriend. This is because '_' (0x5F) falls between 'W' (0x57) and 's' (0x73) in
     * character code. Keeping this order when inserting a field means comparing names by code
     * point, not case-insensitively.
     */
    public static final int tip_addFriend = 0x7f0b0075;
    public static final int tip_chat_addFriend = 0x7f0b00dd;
    public static final int tip_chat_exitGroup = 0x7f0b00de;
    public static final int tip_signin = 0x7f0b00df;
    public static final int tip_signup = 0x7f0b00e0;
    public static final int tip_signup_link = 0x7f0b00e1;
    public static final int tip_voicerecord_one = 0x7f0b00db;
    public static final int tip_voicerecord_two = 0x7f0b00dc;
    public static final int tipsAddFriend = 0x7f0b00f9;
    public static final int tipsBlackList = 0x7f0b0167;
    public static final int tipsDeteleFriend = 0x7f0b00fa;
    /**
     * tipsDeteleReply (0x0136) and tipsDeteleTopic (0x0172) are separate entries from
     * tipDeleteReply (0x012b) and tipDeleteTopic (0x012c). The names differ in letters, so each
     * field resolves to its own text.
     */
    public static final int tipsDeteleReply = 0x7f0b0136;
    public static final int tipsDeteleTopic = 0x7f0b0172;
    public static final int tipsOriginalPassword = 0x7f0b0094;
    public static final int title = 0x7f0b0043;
    public static final int titleLevelIntroduct = 0x7f0b0178;
    public static final int titleSelectFriend = 0x7f0b017d;
    public static final int titleServiceIntroduct = 0x7f0b0179;
    public static final int tokenInvalid = 0x7f0b019a;
    public static final int tokenSignError = 0x7f0b019b;
    public static final int top = 0x7f0b00b8;
    public static final int transmit = 0x7f0b0127;
    public static final int tribal = 0x7f0b0051;
    public static final int tribalMessage = 0x7f0b009c;
    public static final int tribalNew = 0x7f0b0068;
    public static final int tribeControl = 0x7f0b018f;
    public static final int tribeLocation = 0x7f0b0147;
    public static final int tribeMinute = 0x7f0b00f3;
    /**
     * The upload fields are scattered: upload at 0x00ab, uploadAvaterOneself at 0x00b3,
     * uploadGroupHead at 0x00c1, and uploadHead with uploadHeadSelect adjacent at 0x003c and
     * 0x003d.
     */
    public static final int upload = 0x7f0b00ab;
    public static final int uploadAvaterOneself = 0x7f0b00b3;
    public static final int uploadGroupHead = 0x7f0b00c1;
    public static final int uploadHead = 0x7f0b003c;
    public static final int uploadHeadSelect = 0x7f0b003d;
    public static final int use = 0x7f0b00c7;
    public static final int vibratorMessage = 0x7f0b017f;
    public static final int vibratorText = 0x7f0b017e;
    public static final int voice = 0x7f0b0099;
    public static final int wantToAt = 0x7f0b00c4;
    public static final int wechat = 0x7f0b016e;
    public static final int wrongPassword = 0x7f0b0199;
    /**
     * The six xlistview_ fields occupy low halves 0x0015 to 0x001a. In declaration order they read
     * 0x19, 0x1a, 0x17, 0x15, 0x16, 0x18, so code has to name each field rather than step through
     * the range.
     */
    public static final int xlistview_footer_hint_normal = 0x7f0b0019;
    public static final int xlistview_footer_hint_ready = 0x7f0b001a;
    public static final int xlistview_header_hint_loading = 0x7f0b0017;
    public static final int xlistview_header_hint_normal = 0x7f0b0015;
    public static final int xlistview_header_hint_ready = 0x7f0b0016;
    public static final int xlistview_header_last_time = 0x7f0b0018;
    /**
     * you is the last field by name order, but its value 0x7f0b0131 sits mid-range, so the last
     * declared field is not the largest value.
     */
    public static final int you = 0x7f0b0131;

    /**
     * The public no-argument constructor sets nothing, since the class declares no instance
     * fields. An instance built with it carries no data, and every field read through it still
     * resolves to the same static constant.
     */
    public R$string() {
    }
}
