/*
 * Persists the daily chat quota figures from a MessageTopBanner.ChatInfo into SharedPreferences as
 * ints, one fixed key per field. Each call overwrites all thirteen stored values. A null bean
 * returns early and leaves the earlier values in place.
 */
package com.calvoria.zbase.im.utils;

import com.calvoria.zbase.bean.MessageTopBanner;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

public class IMLimitUtils {

    public static void saveLimit(MessageTopBanner.ChatInfo bean){
        if (bean == null){
            return;
        }
        // Chat, pick, back and down-refresh each store a total and a used count; near stores only
        // a total. Four update values for pick, chat, back and near follow.
        SharedPreferencesUtil.getInstance().putInt("KEY_IM_TODAY_CHAT_TOTAL",bean.today_chat_total);
        SharedPreferencesUtil.getInstance().putInt("KEY_IM_TODAY_CHAT_USE",bean.today_chat_use);
        SharedPreferencesUtil.getInstance().putInt("KEY_IM_TODAY_PICK_TOTAL",bean.today_pick_total);
        SharedPreferencesUtil.getInstance().putInt("KEY_IM_TODAY_PICK_USE",bean.today_pick_use);
        SharedPreferencesUtil.getInstance().putInt("KEY_IM_TODAY_BACK_TOTAL",bean.today_back_total);
        SharedPreferencesUtil.getInstance().putInt("KEY_IM_TODAY_BACK_USE",bean.today_back_use);
        SharedPreferencesUtil.getInstance().putInt("KEY_IM_TODAY_DOWN_REFRESH_TOTAL",bean.today_down_refresh_total);
        SharedPreferencesUtil.getInstance().putInt("KEY_IM_TODAY_DOWN_REFRESH_USE",bean.today_down_refresh_use);
        SharedPreferencesUtil.getInstance().putInt("KEY_IM_TODAY_NEAR_TOTAL",bean.today_near_total);
        SharedPreferencesUtil.getInstance().putInt("KEY_IM_PICK_UPDATE",bean.pick_update);
        SharedPreferencesUtil.getInstance().putInt("KEY_IM_CHAT_UPDATE",bean.chat_update);
        SharedPreferencesUtil.getInstance().putInt("KEY_IM_BACK_UPDATE",bean.back_update);
        SharedPreferencesUtil.getInstance().putInt("KEY_IM_NEAR_UPDATE",bean.near_update);
    }
}
