package ft.resp;

/**
 * Codes sent in key s of every FtResp, where only SUCCESS lets a response carry its payload.
 * Responses are told apart by number alone, so a new code must not reuse an existing value. Ranges
 * group the codes: 4xx for request, icode and sms checks, 10xxx for system failures, 20xxx for
 * parameters, and 30xxx and 31xxx for business rules.
 */
public class RespStatus {
	/**
	 * FtResp compares status against this value to decide whether full and toJson(JSONObject) run.
	 */
	public static final int SUCCESS = 200;
	public static final int SERVER_ERROR = 500;
	public static final int VERSION_ERROR = 501;
	// token 异常
	public static final int SESSION_INVALID = 1001;// 会话校验错误
	public static final int WAIT_MINUTES = 1002;// 请等待
	public static final int ICODE_INVALID = 421;// 验证码无效或失效
	public static final int ICODE_OUTTIME = 422;// 验证码超时
	public static final int ICODE_SIGN_ERROR = 423;// 验证码签名错误
	// 参数错误
	public static final int SIGN_ERROR = 401;// 签名错误
	public static final int TOKEN_INVALID = 402;// token 错误或者session失效
	public static final int TOKEN_SIGN_ERROR = 404;// token 效验失败
	public static final int SMS_INVALID = 412;// 短信验证码无效或失效
	public static final int SMS_SIGN_ERROR = 413;// 短信验证码签名错误
	// 系统错误
	public static final int UPLOAD_FILE_ERROR = 10001;// 上传文件错误
	public static final int SEND_SMS_ERROR = 10002;// 发送短信失败
	public static final int SEND_SMS_BUSY = 10003;// 发送短信频繁
	// 业务错误
	/**
	 * 邀请码无效
	 */
	public static final int INVITATION_CODE_INVALID = 30001;
	/**
	 * 邀请码已使用
	 */
	public static final int INVITATION_CODE_USED = 30002;
	/**
	 * 账号不存在
	 */
	public static final int LOGIN_ERROR = 30101;
	public static final int PW_ERROR = 30102;// password 错误
	public static final int UN_EXIST = 30501;// 要关注/取关不存在
	// user信息
	public static final int USER_NOT_EXIST = 30201;// 用户不存在
	public static final int USER_DENY = 30202;// 用户已禁用
	public static final int USER_REGSITER_EXIST = 30203;// 该手机号码已经注册
	public static final int USER_NO_PW = 30204;// 用户未设置密码
	public static final int USER_NO_USE = 30205;// 用户设置密码无效
	public static final int USER_USE = 30206;// 用户设置密码有效
	public static final int USER_HAS_PW = 30207;// 用户已设置密码
	public static final int USER_HAS_UN = 30208;// 用户已存在
	public static final int USER_BAN_SEARCH = 30209;// 用户不被允许搜索
	public static final int USER_BAN_YOU = 30210;// 您不允许被搜索到
	public static final int USER_BAN_APPEND = 30211;// 您不允许被追加
	public static final int USER_BAN_FOLLOW = 30212;// 您不允许被关注
	public static final int USER_BAN_STRANGE = 30213;// 您不允许被投递
	public static final int TRIBE_DENY= 30214;// 圈子已禁用，不允许投递
	// 关注
	public static final int BAN_FOLLOW_SELF = 30801;// 您不能关注自己
	// 联系人错误
	public static final int CONTACT_STRANGE = 30301;// 你与该用户还不是联系人
	public static final int CONTACT_NOT_GOOD = 30302;// 你的好友关系不稳定
	public static final int CONTACT_NOT_GOODS = 30303;// 双方好友关系还不稳定
	/**
	 * 图片资源不允许为空
	 */
	public static final int IMG_RES_NOT_EXIST = 20101;
	/**
	 * 图片资源不允许上传
	 */
	public static final int IMG_RES_NOT_ALLOW = 20102;
	/**
	 * Parameter and upload-info problems use 20001 to 20005, and image resource codes use 20101
	 * and 20102.
	 */
	public static final int PARAMS_UPLOAD_ERROR = 20001;// 文件信息不完整
	public static final int PARAMS_LACK = 20002;// 参数缺失
	public static final int PARAMS_ERROR = 20003;// 字段错误
	public static final int PARAMS_MOBILE_ERROR = 20004;// 手机号码错误
	public static final int PARAMS_IMG_ERROR = 20005;// 图片参数错误
	// 圈子
	public static final int BAN_ADD_SELF = 30601;// 您不能添加自己
	public static final int HAS_ADD_ERROR = 30602;// 已经添加过该用户
	public static final int BAN_SELF_ERROR = 30701;// 您不能修改自己
	public static final int GRADE_LEVEL_ERROR = 30901;// 等级错误
	// 照片
	public static final int DELETE_PHOTO_ERROR = 30401;// 删除照片错误
	public static final int POST_NOT_IN_TOPIC = 31301;// 回帖不在主コメント下
	public static final int POST_DELETE_ERROR = 31302;// 只能删除自己帖子
	public static final int TOPIC_NOT_EXIST = 31401;// コメント不存在
	public static final int TOPIC_DENY = 31402;
	public static final int TOPIC_DELETE_ERROR = 31201;// 只能删除自己コメント
	// 群
	public static final int NOT_GROUP_MEMBER = 31001;// 您不是群成员
	public static final int NOT_GROUP_MASTER = 31002;// 您不是群主
	public static final int GROUP_COUNT_LIMIT = 31003;// 群人数超过限制
	public static final int GROUP_EXIST_MEMBER = 31004;// 存在成员

	public static final int HAS_LORD = 31101;
	// 过期授权
	public static final int GET_UP_ERROR = 31501;// 过期授权
	// 帖子问题
	public static final int POST_NOT_EXIST = 31601;// 该帖不存在
	public static final int POST_DENY = 31602;
	// 等级问题
	public static final int TOPIC_LEVEL_NOT_ENOUGH = 31701;// 用户等级不够

	public static final int TRIBE_UPLOAD_ERROR = 31801;// 圈子修改错误

}
