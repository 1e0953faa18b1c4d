/*
 * Keeps the signed-in user's profile, tokens, company, join and step data in SharedPreferences
 * under fixed keys. clearUserInfo resets those keys to "" or 0, saveUserInfo writes the full login
 * record from a BindUser, and updatePersonInfo rewrites only the profile part from a
 * PersonDataBean, leaving login and refresh keys alone. Some keys written by the save and update
 * methods, such as KEY_WEIXIN_UNIONID, KEY_SWITCH_AD, KEY_SCHOOL and the KEY_IM_VIP values, are
 * not touched by clearUserInfo and keep their last values after a clear.
 */
package com.calvoria.zbase.utils;

import android.text.TextUtils;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.bean.PersonDataBean;

public class LoginInfoUtils {

    /**
     * Resets each key to the empty value of its type: strings to "" and ints to 0.
     */
    public static void clearUserInfo() {
        // All resets share one try block, so an exception part way through leaves the remaining
        // keys with their old values.
        try {
            SharedPreferencesUtil.getInstance().putString("UID", "");
            SharedPreferencesUtil.getInstance().saveUserName("");
            SharedPreferencesUtil.getInstance().putString("KEY_USER_FACE", "");
            SharedPreferencesUtil.getInstance().saveRealName("");
            SharedPreferencesUtil.getInstance().savePhone("");
            // Height is reset to "0" rather than "", matching how saveUserInfo and
            // updatePersonInfo store a missing height.
            SharedPreferencesUtil.getInstance().putString("KEY_HEIGHT", "0");
            SharedPreferencesUtil.getInstance().putString("KEY_WEIGHT", "");
            SharedPreferencesUtil.getInstance().putInt("KEY_SEX", 0);
            SharedPreferencesUtil.getInstance().putInt("KEY_AGE", 0);
            SharedPreferencesUtil.getInstance().putString("KEY_BIRTHDAY", "");
            SharedPreferencesUtil.getInstance().putString("KEY_INTRODUCTION", "");
            SharedPreferencesUtil.getInstance().putInt("KEY_AGE_POWER", 0);
            SharedPreferencesUtil.getInstance().putString("KEY_PROVINCE1", "");
            SharedPreferencesUtil.getInstance().putString("KEY_CITY1", "");
            SharedPreferencesUtil.getInstance().putString("KEY_DISTRICT1", "");
            SharedPreferencesUtil.getInstance().putString("KEY_PROVINCE2", "");
            SharedPreferencesUtil.getInstance().putString("KEY_CITY2", "");
            SharedPreferencesUtil.getInstance().putString("KEY_DISTRICT2", "");
            SharedPreferencesUtil.getInstance().putString("KEY_LOGINKEY", "");
            SharedPreferencesUtil.getInstance().putString("KEY_REFRESH_KEY", "");
            SharedPreferencesUtil.getInstance().putString("KEY_WEIXIN", "");
            SharedPreferencesUtil.getInstance().putInt("JOIN_COMPANY_ID", 0);
            SharedPreferencesUtil.getInstance().putString("JOIN_COMPANY_NAME", "");
            SharedPreferencesUtil.getInstance().putString("JOIN_COMPANY_LOGO", "");
            SharedPreferencesUtil.getInstance().putString("COMMON_TABS", "");
            // Step counters and the step target are zeroed so that data from the previous account
            // is not carried over.
            SharedPreferencesUtil.getInstance().putInt("step_treadmill_increased", 0);
            SharedPreferencesUtil.getInstance().putInt("phone_server_step_increased", 0);
            SharedPreferencesUtil.getInstance().putInt("huawei_server_step_increased", 0);
            SharedPreferencesUtil.getInstance().putInt("wechat_step", 0);
            SharedPreferencesUtil.getInstance().putInt("target_step", 0);
            SharedPreferencesUtil.getInstance().putInt("LAST_SEND_STEP", 0);
            SharedPreferencesUtil.getInstance().putInt("KEY_TODAY_CURRENT_STEP", 0);
            SharedPreferencesUtil.getInstance().putString("KEY_MY_JOIN_TYPE", "");
            SharedPreferencesUtil.getInstance().putInt("KEY_MY_JOIN_ID", 0);
            SharedPreferencesUtil.getInstance().putInt("KEY_MY_JOIN_COUNT", 0);
            SharedPreferencesUtil.getInstance().putString("KEY_MY_JOIN_NAME", "");
            SharedPreferencesUtil.getInstance().putString("KEY_MY_JOIN_LOGO", "");
            SharedPreferencesUtil.getInstance().putInt("KEY_PERSON_REAL_FACE", 0);
            SharedPreferencesUtil.getInstance().putInt("KEY_PERSON_REAL_NAME", 0);
            SharedPreferencesUtil.getInstance().putString("KEY_PERSON_FILTER", "");

        } catch (Exception e) {
            WillLogger.e("清除SP数据失败", "" + e.getMessage());
        }
    }

    public static void saveUserInfo(BindUser dataBean) {
        // A null bean or an empty refresh key stores nothing, so any existing login data stays as
        // it was.
        if (dataBean == null || TextUtils.isEmpty(dataBean.getRefresh_key())) return;

        // Kept in memory on the application object, true only when is_show_gold_adv is exactly 1.
        BaseApplication.instance().setShowGoldsAVD(dataBean.getIs_show_gold_adv() == 1);

        // The uid is stored as text, for example 1024 becomes "1024".
        SharedPreferencesUtil.getInstance().putString("UID", dataBean.getUid() + "");
        SharedPreferencesUtil.getInstance().saveUserName(dataBean.getUsername());
        SharedPreferencesUtil.getInstance().putString("KEY_USER_FACE", dataBean.getFace());
        SharedPreferencesUtil.getInstance().saveRealName(dataBean.getRealname());
        SharedPreferencesUtil.getInstance().savePhone(dataBean.getPhone());

        // The cast to int drops any fractional part; a height of zero or below is stored as "0".
        int height = (int) dataBean.getHeight();
        SharedPreferencesUtil.getInstance().putString("KEY_HEIGHT", height > 0 ? "" + height : "0");
        // Weight is stored as text only when positive; zero or below is stored as "", unlike
        // height.
        SharedPreferencesUtil.getInstance().putString("KEY_WEIGHT", dataBean.getWeight() > 0 ? "" + dataBean.getWeight() : "");
        SharedPreferencesUtil.getInstance().putInt("KEY_SEX", dataBean.getSex());
        SharedPreferencesUtil.getInstance().putInt("KEY_AGE", dataBean.getAge());

        SharedPreferencesUtil.getInstance().putString("KEY_BIRTHDAY", dataBean.getBirthday());
        SharedPreferencesUtil.getInstance().putString("KEY_INTRODUCTION", dataBean.getIntroduction());
        SharedPreferencesUtil.getInstance().putInt("KEY_AGE_POWER", dataBean.getAge_power());
        // Two address sets are kept: keys ending in 1 take province, city and district, keys
        // ending in 2 take the local_ fields.
        SharedPreferencesUtil.getInstance().putString("KEY_PROVINCE1", dataBean.getProvince());
        SharedPreferencesUtil.getInstance().putString("KEY_CITY1", dataBean.getCity());
        SharedPreferencesUtil.getInstance().putString("KEY_DISTRICT1", dataBean.getDistrict());

        SharedPreferencesUtil.getInstance().putString("KEY_PROVINCE2", dataBean.getLocal_province());
        SharedPreferencesUtil.getInstance().putString("KEY_CITY2", dataBean.getLocal_city());
        SharedPreferencesUtil.getInstance().putString("KEY_DISTRICT2", dataBean.getLocal_district());

        SharedPreferencesUtil.getInstance().putString("KEY_WEIXIN", dataBean.getWechat_openid());
        SharedPreferencesUtil.getInstance().putString("KEY_WEIXIN_UNIONID", dataBean.getWechat_unionid());

        SharedPreferencesUtil.getInstance().putString("KEY_LOGINKEY", dataBean.getLoginkey());
        // The guard above ensures the refresh key written here is never empty.
        SharedPreferencesUtil.getInstance().putString("KEY_REFRESH_KEY", dataBean.getRefresh_key());

        SharedPreferencesUtil.getInstance().putInt("JOIN_COMPANY_ID", dataBean.getCompanyid());
        SharedPreferencesUtil.getInstance().putString("JOIN_COMPANY_NAME", dataBean.getCompanyname());
        SharedPreferencesUtil.getInstance().putString("JOIN_COMPANY_LOGO", dataBean.getLogo());

        SharedPreferencesUtil.getInstance().putString("KEY_MY_JOIN_TYPE", dataBean.getMy_join_type());
        SharedPreferencesUtil.getInstance().putInt("KEY_MY_JOIN_ID", dataBean.getMy_join_id());
        SharedPreferencesUtil.getInstance().putInt("KEY_MY_JOIN_COUNT", dataBean.getMy_join_count());
        SharedPreferencesUtil.getInstance().putString("KEY_MY_JOIN_NAME", dataBean.getMy_join_name());
        SharedPreferencesUtil.getInstance().putString("KEY_MY_JOIN_LOGO", dataBean.getMy_join_logo());

        SharedPreferencesUtil.getInstance().putInt("target_step", dataBean.getTarget_step());
        SharedPreferencesUtil.getInstance().putInt("KEY_SWITCH_AD", dataBean.getSwitch_ad());
        // These two flags are read straight from the public fields is_real_avatar and
        // is_face_check.
        SharedPreferencesUtil.getInstance().putInt("KEY_PERSON_REAL_FACE", dataBean.is_real_avatar);
        SharedPreferencesUtil.getInstance().putInt("KEY_PERSON_REAL_NAME", dataBean.is_face_check);

        // Tabs are saved as JSON; a null or empty list stores "" so tabs from an earlier login do
        // not persist.
        if (dataBean.getIndex_tab() != null && dataBean.getIndex_tab().size() > 0) {
            SharedPreferencesUtil.getInstance().putString("COMMON_TABS", WillJsonParseUtils.obj2Json(dataBean.getIndex_tab()));
        } else {
            SharedPreferencesUtil.getInstance().putString("COMMON_TABS", "");
        }

        // 运动异常判断
        SharedPreferencesUtil.getInstance().putInt("KEY_OPEN_SPORT_ABNORMAL", dataBean.getOpen_sport_abnormal());
        // AI租户是否保存AI图片
        SharedPreferencesUtil.getInstance().putInt("KEY_COMPANY_SAVE_AI_IMG", dataBean.getOpen_save_ai_img());
    }

    /**
     * dataBean is dereferenced without a check, so it must not be null; token, company and step
     * keys are not changed here.
     */
    public static void updatePersonInfo(PersonDataBean dataBean) {

        SharedPreferencesUtil.getInstance().saveUserName(dataBean.username);
        SharedPreferencesUtil.getInstance().saveRealName(dataBean.realname);
        SharedPreferencesUtil.getInstance().putString("KEY_USER_FACE", dataBean.face);
        SharedPreferencesUtil.getInstance().putString("KEY_INTRODUCTION", dataBean.introduction);
        SharedPreferencesUtil.getInstance().putInt("KEY_SEX", dataBean.sex);

        SharedPreferencesUtil.getInstance().putInt("KEY_AGE", dataBean.age);

        int height = dataBean.height;
        // As in saveUserInfo, a height of zero or below is stored as "0".
        SharedPreferencesUtil.getInstance().putString("KEY_HEIGHT", height > 0 ? "" + height : "0");
        // Weight is always written through string concatenation, so a zero weight becomes "0"
        // here, whereas saveUserInfo stores "" for it; readers see both forms.
        SharedPreferencesUtil.getInstance().putString("KEY_WEIGHT", "" + dataBean.weight);

        SharedPreferencesUtil.getInstance().putString("KEY_PROVINCE1", dataBean.province);
        SharedPreferencesUtil.getInstance().putString("KEY_CITY1", dataBean.city);
        SharedPreferencesUtil.getInstance().putString("KEY_DISTRICT1", dataBean.district);

        SharedPreferencesUtil.getInstance().putString("KEY_PROVINCE2", dataBean.local_province);
        SharedPreferencesUtil.getInstance().putString("KEY_CITY2", dataBean.local_city);
        SharedPreferencesUtil.getInstance().putString("KEY_DISTRICT2", dataBean.local_district);

        // Concatenation with "" turns the birthday field into its string form before storing.
        SharedPreferencesUtil.getInstance().putString("KEY_BIRTHDAY", "" + dataBean.birthday);
        SharedPreferencesUtil.getInstance().putString("KEY_SCHOOL", dataBean.university);
        SharedPreferencesUtil.getInstance().putString("KEY_INTEREST_IDS", dataBean.interest);
        SharedPreferencesUtil.getInstance().putString("KEY_INTEREST_NAME", dataBean.interest_name);
        SharedPreferencesUtil.getInstance().putString("KEY_QUDONG_ID", dataBean.qudong_id);
        SharedPreferencesUtil.getInstance().putString("KEY_WECHAT_ID", dataBean.wechat);
        // When album is null, KEY_ALBUM is left unchanged and keeps the previous JSON.
        if (dataBean.album != null)
            SharedPreferencesUtil.getInstance().putString("KEY_ALBUM", WillJsonParseUtils.obj2Json(dataBean.album));

        SharedPreferencesUtil.getInstance().putInt("KEY_PERSON_REAL_FACE", dataBean.is_real_avatar);
        SharedPreferencesUtil.getInstance().putInt("KEY_PERSON_REAL_NAME", dataBean.is_face_check);

        // All VIP keys are updated only when vip_info is present; otherwise the earlier values
        // stay.
        if (dataBean.vip_info != null) {
            SharedPreferencesUtil.getInstance().putInt("KEY_IM_VIP_TYPE", dataBean.vip_info.vip_type);
            SharedPreferencesUtil.getInstance().putInt("KEY_IM_VIP_STATUS", dataBean.vip_info.vip_status);
            SharedPreferencesUtil.getInstance().putInt("KEY_IM_VIP_SMALL_VIP", dataBean.vip_info.small_vip);
            SharedPreferencesUtil.getInstance().putInt("KEY_IM_VIP_BIG_VIP", dataBean.vip_info.big_vip);
            SharedPreferencesUtil.getInstance().putInt("KEY_IM_VIP_IS_CONTINUOUS", dataBean.vip_info.is_continuous);
            // The end time is the only value here stored as a long.
            SharedPreferencesUtil.getInstance().putLong("KEY_IM_VIP_END_TIME", dataBean.vip_info.vip_end_time);
        }
    }
}
