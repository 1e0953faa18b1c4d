/*
 * Builds web page addresses from three build-type hosts. getH5Host, getIntegralHost and getMHost
 * each return a base for release or debug and an empty string otherwise, and every public constant
 * joins one base with a page path. The constants are static finals, so the host methods run during
 * class initialization and the addresses stay fixed for the life of the process. Many paths end in
 * a slash or an equals sign, leaving the caller to append a segment or a value.
 */
package com.calvoria.zbase.net;

import com.calvoria.zbase.utils.AppUtils;

public class WebViewUrls {
    /**
     * The H5 bases end in #/, so an appended page name sits in the URL fragment. The page routes
     * it, and it is not sent to the server as a path.
     */
    private static final String H5_DEBUG = "https://h5-test.example/#/";
    private static final String H5_RELEASE = "https://h5.example/#/";
    /**
     * The M bases have no fragment marker, so paths appended to them are real server paths.
     */
    private static final String M_DEBUG="https://m-test.example/";
    private static final String M_RELEASE="https://m.example/";

    /**
     * Only release and debug are mapped. A simulation build, which URLConfig.getHost does map,
     * gets an empty string here, and every H5 constant becomes a bare path such as grade.
     */
    public static String getH5Host() {
        String debugName = AppUtils.getBuildType();
        String host = "";
        switch (debugName) {
            case "release":
                host = H5_RELEASE;
                break;
            case "debug":
                host = H5_DEBUG;
                break;
            default:
                host = "";
                break;
        }
        return host;
    }
    /**
     * Release reuses H5_RELEASE, so in a release build the integral constants share the H5 base.
     * Example: URL_INTEGRAL_DETAIL is then H5_RELEASE followed by signLog. Only debug uses a
     * separate fragment-routed test base.
     */
    public static String getIntegralHost() {
        String debugName = AppUtils.getBuildType();
        String host = "";
        switch (debugName) {
            case "release":
                host = H5_RELEASE;
                break;
            case "debug":
                host = "https://integral-test.example/#/";
                break;
            default:
                host = "";
                break;
        }
        return host;
    }
    /**
     * Makes the same release and debug choice as getH5Host, over the M bases.
     */
    public static String getMHost() {
        String debugName = AppUtils.getBuildType();
        String host = "";
        switch (debugName) {
            case "release":
                host = M_RELEASE;
                break;
            case "debug":
                host = M_DEBUG;
                break;
            default:
                host = "";
                break;
        }
        return host;
    }

    /**
     * Computed once when the class loads. Example: in a debug build this is H5_DEBUG followed by
     * grade, and with an unmapped build type it is just grade.
     */
    public static final String GRADE_INTRO = getH5Host()+"grade";//等级说明
    public static final String URL_SERVICE_TERMSSERVICE = getH5Host()+"termsService";//服务条款
    public static final String URL_SERVICE_AGREEMENT = getH5Host()+"agreement";//软件许可及服务协议；
    public static final String URL_SERVICE_INFOCOLLECTION = getH5Host()+"infoCollection";//个人信息收集清单
    public static final String URL_SERVICE_THIRDSDKLIST = getH5Host()+"thirdSDKList";//个人信息共享清单
    public static final String URL_SERVICE_RISKPROMPT = getH5Host()+"riskprompt";//风险提示书
    public static final String URL_PRIVACY_CLAUSE = getH5Host()+"privacypolicy";//隐私条款
    public static final String URL_VERIFICATION_CODE_RULE = getH5Host()+"verificationcode";//验证码规则
    public static final String URL_CAN_NOT_TREADMILL_RULE = getH5Host()+"cannottreadmill";//不使用跑步机的规则
    public static final String URL_BAND_PRODUCT_EXPLAIN = getH5Host()+"produceexplain";//手环产品说明
    public static final String URL_BAND_COMMON_PROBLOM = getH5Host()+"commonproblom";//手环常见问题
    public static final String URL_HELPANDFEEDBACK = getH5Host()+"helpandfeedback";//帮助与反馈
    /**
     * Ends with brand=, so the caller appends the brand value to complete the query.
     */
    public static final String URL_RUN_STEP = getH5Host()+"runsetup?brand=";//跑步机设置
    public static final String URL_AWARD_RECORD = getH5Host()+"rewardList";//奖励记录

    /**
     * These join getMHost() with no fragment, so each path is requested from the server directly.
     */
    public static final String URL_HANDBOOK = getMHost()+"handbook";  //跳绳跑步健身圈速等级说明
    /**
     * Puts the query straight on the M host root, with no page path.
     */
    public static final String URL_COMPANY_SERVICE = getMHost()+"?from=usercenter";  //我的队务
    public static final String URL_CREATE_COMPANY = getMHost()+"createTeam";  //创建队伍
    public static final String URL_H5_JOIN_COMPANY_BY_SEARCH = getMHost()+"joinUnit";  //搜索加入队
    /**
     * Differs from the search entry only by the trailing /1 segment.
     */
    public static final String URL_H5_JOIN_COMPANY_BY_CODE = getMHost()+"joinUnit/1";  //二维码邀请


    //积分商城
    public static final String URL_INTEGRAL_DETAIL = getIntegralHost()+"signLog";//积分明细
    /**
     * This and URL_INTEGRAL_DETAIL above use getIntegralHost(), so in release they share the H5
     * base.
     */
    public static final String URL_WHEEL_DRAW = getIntegralHost()+"wheel_draw";  //大转盘
    public static final String URL_INTEGRAL_SHOP = getIntegralHost()+"shop3";  //积分商城
    public static final String URL_NEW_INTEGRAL_SHOP = getIntegralHost()+"shop4";  //积分商城
    public static final String URL_COMPANY_SHOP=getIntegralHost()+"shop_w"; //队伍商城
    public static final String URL_WAKE_UP = getIntegralHost()+"sign_2022";//晨起有值（目标页面）
    public static final String URL_sleep_UP = getIntegralHost()+"sleep2024";//轻松得好觉（目标页面）
    public static final String URL_ORDER_LIST=getIntegralHost()+"order_list"; //我的订单
    public static final String URL_NEW_ORDER_LIST=getIntegralHost()+"order_list4"; //我的订单
    public static final String URL_CREATE_ACTIVE=getIntegralHost()+"create_activity_index"; //发起活动
    public static final String URL_CREATE_ACTIVE_MOUDLE=getIntegralHost()+"mould"; //发起模板活动
    public static final String URL_MANAGE_ACTIVE=getIntegralHost()+"template_order_list"; //管理模板活动
    public static final String URL_DAY_ASK=getIntegralHost()+"dayask"; //用户分享首页环境
    public static final String URL_NEWS_1997=getIntegralHost()+"news_detail/1997"; //老楼协议
    public static final String URL_NEWS_1998=getIntegralHost()+"news_detail/1998"; //新楼协议
    public static final String URL_NEWS_4072=getIntegralHost()+"news_detail/4072"; //开学季协议
    public static final String URL_NEWS_4073=getIntegralHost()+"news_detail/4073";
    public static final String URL_COUPON_LIST=getIntegralHost()+"coupon_lists"; //优惠晨起领
    /**
     * Ends in a slash, unlike URL_AWARD_RECORD on the H5 host, so the caller appends a path
     * segment.
     */
    public static final String URL_NEW_REWARD_LIST=getIntegralHost()+"rewardList/";//奖励活动历史记录（包含所有种类的活动）
    public static final String URL_GOODS_COLLECT=getIntegralHost()+"collect"; //我的收藏
    public static final String URL_MAP_ORG=getIntegralHost()+"ai_map_org/14116"; // AI地图 群课二级页面
    public static final String URL_VIP_RECORD=getIntegralHost()+"unitVipHistory2023"; //VIP记录
    public static final String URL_VIP_CARD=getIntegralHost()+"unitCouponList2023"; //vip卡券
    public static final String URL_VIP_SERVICE_AGREEMENT=getIntegralHost()+"willgoserviceagreement"; //会员服务协议
    public static final String URL_ATTAINMENT_MEDAL=getIntegralHost()+"medal/"; //成就-勋章
    public static final String URL_ATTAINMENT_CERTIFICATE=getIntegralHost()+"certificate/"; //成就-证书
    public static final String URL_COMPANY_SHOP_SEARCH=getIntegralHost()+"search4/0/2/2"; //商城搜索
    public static final String URL_COMPANY_WB_DETAIL=getIntegralHost()+"virtualMoneyLog/0"; //弯币明细
    /**
     * Ends with type=, so the caller supplies the type value.
     */
    public static final String URL_COMPANY_VIP_INTRO=getIntegralHost()+"entitlement?type="; //队伍vip说明
    public static final String URL_DIANFENG_RULE=getIntegralHost()+"peakRule"; //巅峰赛规则
    public static final String URL_CLUB_DIANFENG_RULE=getIntegralHost()+"club_match_rule"; //俱乐部巅峰赛规则
    public static final String URL_VIP_UPDATE=getIntegralHost()+"order_upgrade"; //VIP确认升级
    public static final String URL_VIP_BAIYIBUTIE=getIntegralHost()+"activity_vip"; //百益补贴
    /**
     * Each order detail entry ends in a slash for the caller to append a trailing segment.
     */
    public static final String URL_ORDER_DETAIL=getIntegralHost()+"order_detail4/"; //订单详情-商城
    public static final String URL_CLUB_ORDER_DETAIL=getIntegralHost()+"club_order_detail/"; //订单详情-俱乐部
    public static final String URL_CLUB_ORDER_DETAIL_MERCHANT=getIntegralHost()+"club_order_detail_merchant/"; //俱乐部商家端订单详情
    public static final String URL_MOVE_ORDER_DETAIL=getIntegralHost()+"movie_order_detail/"; //订单详情-电影
    public static final String URL_ALL_ORDER=getIntegralHost()+"order_type/1"; //订单=全部
    public static final String URL_PINPAI_SHOP=getIntegralHost()+"brand_index/"; //商城品牌
    public static final String URL_CREATE_CLUB_ACTIVE=getIntegralHost()+"club_create_activity/"; //创建俱乐部活动
    public static final String URL_CLUB_ACTIVE_DETAIL=getIntegralHost()+"activity_club2023/"; //俱乐部活动详情
    public static final String URL_CLUB_ACTIVE_GROUP_DETAIL=getIntegralHost()+"activity_group2023/"; //俱乐部拼团详情
    public static final String URL_ADDRESS=getIntegralHost()+"address"; //地址管理
    public static final String URL_PAY_PROTOCOL=getIntegralHost()+"paymentProtocol"; //组团支付协议
    /**
     * Ends with club_id=, so the caller must append the club value.
     */
    public static final String URL_BILL_INDEX=getIntegralHost()+"bill_index?club_id="; //会籍收客


    public static final String URL_CREATE_CLUB_PROMOTION=getIntegralHost()+"promotionManage2023/"; //创建俱乐部推广
    public static final String URL_CREATE_CLUB_ZHULIREN=getIntegralHost()+"owner2023/"; //创建助力人
    /**
     * Carries two fixed segments before the trailing slash, and the caller adds the rest of the
     * path.
     */
    public static final String URL_CREATE_CLUB_GROUP_BY=getIntegralHost()+"groupBuy_create/1/0/"; //创建俱乐部团购
    public static final String URL_CREATE_CLUB_LOTTER=getIntegralHost()+"lotter_create/1/0/"; //俱乐部抽签
    public static final String URL_CREATE_CLUB_LOTTER_DETAIL=getIntegralHost()+"activity_ticket2024/"; //俱乐部抽签详情

    public static final String URL_APPLICANT_2024=getIntegralHost()+"applicant2024"; //报名统计
    public static final String URL_CLUB_COUPONLIST=getIntegralHost()+"club_couponlist/"; //驿站卡券
    public static final String URL_CLUB_CREATE_GOODS=getIntegralHost()+"club_goods_add/"; //发布商品
    public static final String URL_CLUB_MANAGE_SHOP=getIntegralHost()+"club_shop_index/"; //商店管理
    public static final String URL_CLUB_BOOK=getIntegralHost()+"club_book/"; //驿站预约


    /**
     * This group mixes hosts. Most entries use getMHost(), but rank_seven, ai_map_intro, shop17
     * and gameInfo use getIntegralHost(), so their base follows that method instead.
     */
    public static final String URL_ORG_MANUAL=getMHost()+"manual";//管理员指南
    public static final String URL_ORG_LOGIN_ADMIN=getMHost()+"loginadmin/";//机构后台登录入口
    public static final String URL_ORG_COMPANY=getMHost()+"organization/company/";  //info
    public static final String URL_ORG_JOINUSER=getMHost()+"organization/joinUser/";  //member
    public static final String URL_ORG_CALORIES_RANK=getMHost()+"organization/caloriesRank/";  //rank
    public static final String URL_ORG_DATA_VIEW=getMHost()+"org_data_view/";  //data
    public static final String URL_ORG_ADMIN_JOIN=getMHost()+"adminjoin/";  //任命
    public static final String URL_ORG_CREATE_ACTIVITY=getMHost()+"create_activity_index/";  //报名任务列表
    public static final String URL_ORG_NOTICE=getMHost()+"notice/";  //通知列表
    public static final String URL_ORG_ACTIVITY_LIST=getMHost()+"org_activity_list/";  //活动列表
    public static final String URL_ORG_KEFU=getMHost()+"organization/kefu/";  //一键进群
    public static final String URL_ORG_RANK_SEVEN=getIntegralHost()+"rank_seven/";  //周巅峰
    public static final String URL_ORG_MAP_INTRO=getIntegralHost()+"ai_map_intro/";  //跑图介绍页
    public static final String URL_ORG_NEWS_DETAIL=getMHost()+"news_details/";  //最新活动详情
    public static final String URL_ORG_NEWS_MORE=getMHost()+"org_news/";  //最新活动列表
    public static final String URL_CLUB_SHOP17=getIntegralHost()+"shop17/";  //俱乐部商城
    public static final String URL_CLUB_GFJ_DETAIL=getIntegralHost()+"gameInfo/";  //国赛分级积分赛


    /**
     * These two return to the H5 host and its fragment routing.
     */
    public static final String URL_IM_VIP_SERVICE=getH5Host()+"VipService2025";  //vip服务
    public static final String URL_IM_VIP_BUY_SERVICE=getH5Host()+"VipRenew2025";  //vip续费服务

    /**
     * Uses the integral host with a trailing slash for the caller's segment.
     */
    public static final String URL_ORDER_BUY=getIntegralHost()+"order_qd/";  //圈币订单购买

    /**
     * Uses the M host with no trailing separator or query.
     */
    public static final String URL_SUPPLEMENT=getMHost()+"supplement";//资质补录


}
