/*
 * Holds only public static final String constants, each the text of a key, grouped under the
 * Chinese section comments into user, third-party binding, ad, course, band, step, club,
 * membership and switch settings. The class has no methods and no instance state, so reading a
 * constant is its whole use. Every constant is a compile-time constant, so the Java compiler
 * copies its text into each class that reads it. After a value changes, those classes must be
 * recompiled, or they keep the old text.
 */
package com.calvoria.zbase.base;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance adds nothing,
 * because every member is static.
 */
public class SPKeys {

    //刷新标识
    public final static String KEY_REFRESH_KEY = "KEY_REFRESH_KEY";

    public static final String KEY_ALBUM = "KEY_ALBUM";

    //用户相关内容
    public static final String KEY_UID = "UID";//用户账号
    /**
     * Uses text separate from KEY_UID, so the current uid and the previous uid can be held at the
     * same time without one overwriting the other.
     */
    public static final String KEY_LAST_UID = "LAST_UID";//用户上一次登陆的uid
    public static final String KEY_LOGINKEY = "KEY_LOGINKEY";//用户登录token
    public static final String KEY_USER_NAME = "KEY_USER_NAME";//昵称
    public static final String KEY_PHONE = "KEY_PHONE";//电话号码
    public static final String KEY_REAL_NAME = "KEY_REAL_NAME";//真实姓名
    public static final String KEY_INTRODUCTION = "KEY_INTRODUCTION";//简介
    public static final String KEY_USER_FACE = "KEY_USER_FACE";//头像
    /**
     * The value drops the KEY_ prefix that the field name carries, as KEY_UID above does.
     */
    public static final String KEY_ADDRESS_JSON = "ADDRESS_JSON";//个人地址库
    /**
     * The 1 and 2 suffixes give two independent keys for each of city, province and district, so
     * one set of three can change while the other stays as it was.
     */
    public static final String KEY_CITY1 = "KEY_CITY1";
    public static final String KEY_CITY2 = "KEY_CITY2";
    public static final String KEY_PROVINCE1 = "KEY_PROVINCE1";// 省份
    public static final String KEY_PROVINCE2 = "KEY_PROVINCE2";// 省份
    public static final String KEY_DISTRICT1 = "KEY_DISTRICT1";// 地区
    public static final String KEY_DISTRICT2 = "KEY_DISTRICT2";// 地区
    public static final String KEY_WEIGHT = "KEY_WEIGHT";// 体重
    public static final String KEY_HEIGHT = "KEY_HEIGHT";// 身高
    public static final String KEY_SEX = "KEY_SEX";// 性别
    public static final String KEY_BIRTHDAY = "KEY_BIRTHDAY";//生日
    public static final String KEY_SCHOOL = "KEY_SCHOOL";//学校
    public static final String KEY_AGE = "KEY_AGE";//年龄

    //绑定第三方
    public static final String KEY_QQ = "KEY_QQ";
    public static final String KEY_WEIBO = "KEY_WEIBO";
    public static final String KEY_WEIXIN = "KEY_WEIXIN";
    public static final String KEY_WEIXIN_UNIONID = "KEY_WEIXIN_UNIONID";
    //小程序相关跳转scheme
    public static final String KEY_OPEN_MINI_PROGRAM = "KEY_OPEN_MINI_PROGRAM";

    // 兴趣相关
    public static final String KEY_INTEREST_IDS = "KEY_INTEREST_IDS";
    /**
     * Kept apart from KEY_INTEREST_IDS, so ids and names are two entries, and writing one does not
     * change the other.
     */
    public static final String KEY_INTEREST_NAME = "KEY_INTEREST_NAME";

    //是否第一次打开App
    public static final String KEY_FIRST_OPEN_APP = "KEY_FIRST_OPEN_APP";
    //公用参数
    public final static String KEY_LOCAL_ENV = "KEY_LOCAL_ENV";
    public final static String KEY_NOTIFICATIONS_TIP = "KEY_NOTIFICATIONS_TIP";//是否需要弹出通知提示

    //初始化
    public final static String KEY_PRIVACY_TIP = "PRIVACY_TIP";//是否展示隐私协议
    /**
     * Its text differs from KEY_PRIVACY_TIP, which has no KEY_ prefix, so the two flags in the
     * existing comments never name the same entry.
     */
    public final static String KEY_PRIVACY = "KEY_PRIVACY";//是否同意隐私协议
    public final static String KEY_INIT_UMENG = "INIT_UMENG";//是否友盟初始化，true已初始化
    public final static String KEY_INIT_AD = "KEY_INIT_AD";//是否初始化平台广告，true已初始化

    /**
     * Unlike most values, this text drops the KEY_ prefix; the prefix on a field name says nothing
     * about the text it holds.
     */
    public final static String KEY_COMMON_TABS = "COMMON_TABS";

    // 广告相关
    public final static String KEY_SWITCH_AD = "KEY_SWITCH_AD";
    public final static String KEY_ADV_FEED_TODAY_COUNT = "KEY_ADV_FEED_TODAY_COUNT";
    public final static String KEY_ADV_FEED_TODAY_TIME = "KEY_ADV_FEED_TODAY_TIME";
    public final static String KEY_ADV_NEED_LIMIT = "KEY_ADV_NEED_LIMIT";
    public final static String KEY_ADV_VIDEO_TODAY_COUNT = "KEY_ADV_VIDEO_TODAY_COUNT";
    public final static String KEY_LAST_SHOW_SPLASH_ADV_TIME = "LAST_SHOW_SPLASH_ADV_TIME";
    /**
     * The text ends in TIM while the field name ends in TIME; any lookup that spells the key by
     * hand must use the text exactly as written here.
     */
    public final static String KEY_LAST_SHOW_HOME_BACK_ADV_TIME = "LAST_SHOW_HOME_BACK_ADV_TIM";

    // 功能相关
    public final static String KEY_SWITCH_RATE = "SWITCH_RATE";
    public final static String KEY_SWITCH_WILL = "SWITCH_WILL";
    public final static String KEY_SWITCH_STEP = "SWITCH_STEP";
    public final static String KEY_SWITCH_ALARM_JSON = "SWITCH_ALARM_JSON";

    // 课程相关
    public final static String KEY_COURSE_BACKGROUND_MUSIC_SWITCH = "COURSE_BACKGROUND_MUSIC_SWITCH";
    public final static String KEY_COURSE_BACKGROUND_MUSIC_VOLUME = "COURSE_BACKGROUND_MUSIC_VOLUME";
    public final static String KEY_COURSE_BACKGROUND_PLAY = "COURSE_BACKGROUND_PLAY";
    public final static String KEY_COURSE_GUIDE_SWITCH = "COURSE_GUIDE_SWITCH";
    public final static String KEY_COURSE_GUIDE_VOLUME = "COURSE_GUIDE_VOLUME";

    /**
     * The course, run and AI interrupted-data keys are distinct texts; the FORCE_SAVE key is a
     * separate entry beside the run data key, not part of it.
     */
    public final static String KEY_COURSE_INTERRUPT_DATA = "COURSE_INTERRUPT_DATA";
    public final static String KEY_RUN_INTERRUPTED_DATA = "KEY_RUN_INTERRUPTED_DATA";
    public final static String KEY_FORCE_SAVE_RUN_INTERRUPTED_DATA = "KEY_FORCE_SAVE_RUN_INTERRUPTED_DATA";
    public final static String KEY_AI_INTERRUPTED_DATA = "KEY_AI_INTERRUPTED_DATA";
    public final static String KEY_AI_VIDEO_VOICE = "KEY_AI_VIDEO_VOICE";

    //运动中间件相关
    public final static String KEY_NEED_RUNNING_CONNECT_BAND = "NEED_RUNNING_CONNECT_BAND";

    // 手环相关
    public final static String KEY_OPEN_BAND_SPORT = "OPEN_BAND_SPORT";
    public final static String KEY_BAND_HISTORY = "BAND_HISTORY";
    public final static String KEY_BAND_HEART_RATE_RESTORE_TIME = "BAND_HEART_RATE_RESTORE_TIME";
    public final static String KEY_BAND_SLEEP_RESTORE_TIME = "BAND_SLEEP_RESTORE_TIME";

    public final static String KEY_RESTORE_BAND_HISTORY_TIME = "RESTORE_BAND_HISTORY_TIME";
    public final static String KEY_BAND_MAC = "BAND_MAC";
    public final static String KEY_BAND_RATE = "BAND_RATE";
    public final static String KEY_BAND_STEP = "BAND_STEP";
    public final static String KEY_BAND_SLEEP = "BAND_SLEEP";
    public final static String KEY_OPEN_SPORT_ABNORMAL = "KEY_OPEN_SPORT_ABNORMAL";
    /**
     * From here through KEY_HUAWEI_SERVER_STEP_INCREASED the values are lowercase; Java string
     * comparison is case sensitive, so a lookup with upper-case text would not match them.
     */
    public final static String KEY_PHONE_SERVER_STEP_INCREASED = "phone_server_step_increased";
    public final static String KEY_WECHAT_STEP = "wechat_step";
    public final static String KEY_STEP_TREADMILL_INCREASED = "step_treadmill_increased";
    public final static String KEY_HUAWEI_SERVER_STEP_INCREASED = "huawei_server_step_increased";
    /**
     * Returns to upper-case text with the KEY_ prefix, unlike the lowercase keys just above;
     * KEY_HAS_TIP_HUAWEI_STEP below goes back to lowercase.
     */
    public final static String KEY_HUAWEI_FLG = "KEY_HUAWEI_FLG";
    public final static String KEY_HAS_TIP_HUAWEI_STEP = "has_tip_huawei_step";

    /**
     * Point id, skin id and the hide-text flag are three independent keys sharing the
     * KEY_MAP_STYLE_ prefix.
     */
    public final static String KEY_MAP_STYLE_POINT_ID = "KEY_MAP_STYLE_POINT_ID";
    public final static String KEY_MAP_STYLE_SKIN_ID = "KEY_MAP_STYLE_SKIN_ID";
    public final static String KEY_MAP_STYLE_HIDE_TEXT = "KEY_MAP_STYLE_HIDE_TEXT";

    public final static String KEY_RATE_TIP = "RATE_TIP";

    public final static String KEY_TMP_STEP = "KEY_TMP_STEP";//步数缓存
    public final static String KEY_LAST_STEP_SHANG = "KEY_LAST_STEP_SHANG";//上次上传的步数
    public final static String KEY_STEP_TIME = "KEY_STEP_TIME";//步数时间记录

    public final static String KEY_TODAY_CURRENT_STEP = "KEY_TODAY_CURRENT_STEP";//今天的步数缓存
    public final static String KEY_TODAY_SHOW_STEP_CARD = "KEY_TODAY_SHOW_STEP_CARD";


    /**
     * Lowercase text, matching the step_ style used above rather than the KEY_ style of its
     * neighbours.
     */
    public final static String KEY_TARGET_STEP = "target_step";

    /**
     * Its text differs from KEY_LAST_STEP_SHANG even though both carry the same description, so
     * the two never name the same entry.
     */
    public final static String KEY_LAST_SEND_STEP = "LAST_SEND_STEP";//上次上传的步数
    public final static String KEY_LAST_SEND_STEP_TIME = "LAST_SEND_STEP_TIME";//上次上传的步数时间戳

    //论坛发布AI图
    public final static String KEY_MY_SAVE_AI_IMG = "KEY_MY_SAVE_AI_IMG";

    public final static String KEY_SAVE_AI_IMG_TIP = "KEY_SAVE_AI_IMG_TIP";


    // 公司注册流程
    public final static String KEY_JOIN_COMPANY_ID = "JOIN_COMPANY_ID";
    public final static String KEY_JOIN_COMPANY_LOGO = "JOIN_COMPANY_LOGO";
    public final static String KEY_JOIN_COMPANY_NAME = "JOIN_COMPANY_NAME";

    // 迷你俱乐部注册
    public final static String KEY_JOIN_MINI_CLUB_ID = "KEY_JOIN_MINI_CLUB_ID";
    public final static String KEY_JOIN_MINI_CLUB_LOGO = "KEY_JOIN_MINI_CLUB_LOGO";
    public final static String KEY_JOIN_MINI_CLUB_NAME = "KEY_JOIN_MINI_CLUB_NAME";
    public final static String KEY_MINI_CLUB_SEARCH_HISTORY = "KEY_MINI_CLUB_SEARCH_HISTORY";

    // 我加入的迷你俱乐部
    public final static String KEY_PERSON_CARD_TIP = "KEY_PERSON_CARD_TIP";
    public final static String KEY_PERSON_LOCATION_LIST = "KEY_PERSON_LOCATION_LIST";
    public final static String KEY_PERSON_FILTER = "KEY_PERSON_FILTER";
    public final static String KEY_PERSON_IS_SHOW_IM_BANNER = "KEY_PERSON_IS_SHOW_IM_BANNER";
    public final static String KEY_PERSON_REAL_FACE = "KEY_PERSON_REAL_FACE";
    public final static String KEY_PERSON_REAL_NAME = "KEY_PERSON_REAL_NAME";
    /**
     * KEY_MY_JOIN_COUNT through KEY_MY_JOIN_TYPE form a set of five separate entries sharing the
     * MY_JOIN prefix.
     */
    public final static String KEY_MY_JOIN_COUNT = "KEY_MY_JOIN_COUNT";
    public final static String KEY_MY_JOIN_ID = "KEY_MY_JOIN_ID";
    public final static String KEY_MY_JOIN_LOGO = "KEY_MY_JOIN_LOGO";
    public final static String KEY_MY_JOIN_NAME = "KEY_MY_JOIN_NAME";
    public final static String KEY_MY_JOIN_TYPE = "KEY_MY_JOIN_TYPE";

    // 系统拍摄风格
    public final static String KEY_LAST_PUNCH_CLOCK_STYLE = "KEY_LAST_PUNCH_CLOCK_STYLE";
    public final static String KEY_COMPANY_SAVE_AI_IMG = "KEY_COMPANY_SAVE_AI_IMG";

    // 积分状态
    public final static String KEY_JIFEN_STATE = "KEY_JIFEN_STATE";

    // 会员信息状态
    public final static String KEY_IM_VIP_TYPE = "KEY_IM_VIP_TYPE";
    /**
     * Type, status, continuous flag, small VIP, big VIP and end time are six separate entries
     * under the KEY_IM_VIP_ prefix.
     */
    public final static String KEY_IM_VIP_STATUS = "KEY_IM_VIP_STATUS";
    public final static String KEY_IM_VIP_IS_CONTINUOUS = "KEY_IM_VIP_IS_CONTINUOUS";
    public final static String KEY_IM_VIP_SMALL_VIP = "KEY_IM_VIP_SMALL_VIP";
    public final static String KEY_IM_VIP_BIG_VIP = "KEY_IM_VIP_BIG_VIP";
    public final static String KEY_IM_VIP_END_TIME = "KEY_IM_VIP_END_TIME";

    // 我的搭子信息状态
    public final static String KEY_IM_PICK_UPDATE = "KEY_IM_PICK_UPDATE";
    public final static String KEY_IM_NEAR_UPDATE = "KEY_IM_NEAR_UPDATE";
    public final static String KEY_IM_CHAT_UPDATE = "KEY_IM_CHAT_UPDATE";
    public final static String KEY_IM_BACK_UPDATE = "KEY_IM_BACK_UPDATE";

    public final static String KEY_IM_TODAY_PICK_TOTAL = "KEY_IM_TODAY_PICK_TOTAL";
    public final static String KEY_IM_TODAY_NEAR_TOTAL = "KEY_IM_TODAY_NEAR_TOTAL";
    public final static String KEY_IM_TODAY_CHAT_TOTAL = "KEY_IM_TODAY_CHAT_TOTAL";
    public final static String KEY_IM_TODAY_BACK_TOTAL = "KEY_IM_TODAY_BACK_TOTAL";
    public final static String KEY_IM_TODAY_DOWN_REFRESH_TOTAL = "KEY_IM_TODAY_DOWN_REFRESH_TOTAL";

    /**
     * USE keys exist for PICK, CHAT, BACK and DOWN_REFRESH; the TOTAL set above also has NEAR,
     * which has no USE key here.
     */
    public final static String KEY_IM_TODAY_PICK_USE = "KEY_IM_TODAY_PICK_USE";
    public final static String KEY_IM_TODAY_CHAT_USE = "KEY_IM_TODAY_CHAT_USE";
    public final static String KEY_IM_TODAY_BACK_USE = "KEY_IM_TODAY_BACK_USE";
    public final static String KEY_IM_TODAY_DOWN_REFRESH_USE = "KEY_IM_TODAY_DOWN_REFRESH_USE";

    public final static String KEY_SHOW_ADD_RUNGROUP_TIP = "SHOW_ADD_RUNGROUP_TIP";
    public final static String KEY_SHOW_ADD_RUNGROUP_TIP2 = "SHOW_ADD_RUNGROUP_TIP2";
    /**
     * The text starts with HOW_ while the field name starts with SHOW_; the text is what any
     * lookup must match.
     */
    public final static String KEY_SHOW_RUNGROUP_USE_TIP = "HOW_RUNGROUP_USE_TIP";
    public final static String KEY_SHOW_RUNGROUP_DEPT_TIP = "SHOW_RUNGROUP_DEPT_TIP";

    // 是否不提示后台允许权限
    public final static String KEY_SHOW_BACKGROUND_PERMISSION = "SHOW_BACKGROUND_PERMISSION";
    // 是否不提示后台允许权限2
    public final static String KEY_TIP_BACKGROUND_PERMISSION = "KEY_TIP_BACKGROUND_PERMISSION";
    // 是否自动切换皮肤
    public final static String KEY_AUTO_CHANGE_SKIN = "KEY_AUTO_CHANGE_SKIN";

    // 动态视频播放速度
    public final static String KEY_VIDEO_SPEED = "KEY_VIDEO_SPEED";
    // 动态视频时间
    public final static String KEY_SHORT_VIDEO_TIME = "KEY_SHORT_VIDEO_TIME";
    /**
     * Separate from KEY_SHORT_VIDEO_TIME, so the short and long values are two entries.
     */
    public final static String KEY_LONG_VIDEO_TIME = "KEY_LONG_VIDEO_TIME";


    public final static String KEY_QD_MAC_TZC = "KEY_QD_MAC_TZC";

    // 是否提示申请定位
    public final static String KEY_TIP_CAN_REQ_LOCATION = "KEY_TIP_CAN_REQ_LOCATION";
    public final static String KEY_AGE_POWER= "KEY_AGE_POWER";
    // 是否弹出提示
    public final static String KEY_POP_TIP= "KEY_POP_TIP";
    /**
     * Apart from wx_willapplet_openid, the only field here whose name lacks the KEY_ prefix; its
     * text is lowercase.
     */
    public final static String IS_HR_TIP= "is_hr_tip";
    public static final String KEY_QUDONG_ID = "KEY_QUDONG_ID";
    // 是否更新过微信的unionId
    public static final String KEY_UPDATE_WX_UNIONID = "KEY_UPDATE_WX_UNIONID";
    /**
     * The field name and its text are the same lowercase string.
     */
    public static final String wx_willapplet_openid = "wx_willapplet_openid";

    public static final String KEY_SEARCH_FIRST_CITY_JSON = "KEY_SEARCH_FIRST_CITY_JSON";
    public static final String KEY_ALL_FIRST_CITY_JSON = "KEY_ALL_FIRST_CITY_JSON";

    /**
     * Declares two constants in one statement; KEY_SWITCH_WECHAT has the same public static final
     * modifiers as KEY_SWITCH_QQ.
     */
    public static final String KEY_SWITCH_QQ = "SWITCH_QQ", KEY_SWITCH_WECHAT = "SWITCH_WECHAT";
    public static final String KEY_SWITCH_ALARM = "SWITCH_ALARM";
    public static final String KEY_SWITCH_CALL_PHONE = "SWITCH_CALL_PHONE";
    public static final String KEY_SWITCH_CALL_MSG = "SWITCH_CALL_MSG";
    public static final String KEY_SWITCH_LIGHT = "SWITCH_LIGHT";
    public static final String KEY_SWITCH_LONG_SEDENTARY = "SWITCH_LONG_SEDENTARY";
    /**
     * The start and end keys sit beside the KEY_SWITCH_LONG_SEDENTARY switch as separate entries,
     * so each bound is read and written on its own.
     */
    public static final String KEY_SWITCH_LONG_SEDENTARY_START = "SWITCH_LONG_SEDENTARY_START";
    public static final String KEY_SWITCH_LONG_SEDENTARY_END = "SWITCH_LONG_SEDENTARY_END";

    public static final String KEY_WEAR_WAY = "KEY_WEAR_WAY";

    public static final String KEY_SCREEN_RATIO = "KEY_SCREEN_RATIO";

    /**
     * Distinct from KEY_WEIXIN, KEY_WEIXIN_UNIONID and wx_willapplet_openid, so none of these name
     * the same entry.
     */
    public static final String KEY_WECHAT_ID = "KEY_WECHAT_ID";

}
