package com.calvoria.course.util;

import android.net.Uri;

import com.calvoria.find.R;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class AudioUtils {
    /**
     * @return 第一个
     */
    public static Uri firstActionAudio() {
        return Uri.parse("android.resource://" + AppUtils.getApp().getPackageName() + "/" + R.raw.action_first);
    }

    /**
     * @return 下一个
     */
    public static Uri nextActionAudio() {
        return Uri.parse("android.resource://" + AppUtils.getApp().getPackageName() + "/" + R.raw.action_next);
    }

    /**
     * @return 最后一个
     */
    public static Uri lastActionAudio() {
        return Uri.parse("android.resource://" + AppUtils.getApp().getPackageName() + "/" + R.raw.action_last);

    }

    public static Uri timesAudio() {
        return Uri.parse("android.resource://" + AppUtils.getApp().getPackageName() + "/" + R.raw.action_times);

    }

    public static Uri secondsAudio() {
        return Uri.parse("android.resource://" + AppUtils.getApp().getPackageName() + "/" + R.raw.action_senconds);

    }

    public static Uri secondsTipAudio() {
        return Uri.parse("android.resource://" + AppUtils.getApp().getPackageName() + "/" + R.raw.action_sencondstip);

    }
    public static Uri onGroupAudio() {
        return Uri.parse("android.resource://" + AppUtils.getApp().getPackageName() + "/" + R.raw.action_group);

    }

    /**
     * 倒计时的语音提醒
     *
     * @return 从3 - 1 go
     */
    public static List<Uri> countDownAudio() {
        // A new list is built on each call, so callers may change it; the order is 3, 2, 1, then
        // go.
        List<Uri> audios = new ArrayList<>();
        audios.add(Uri.parse("android.resource://" + AppUtils.getApp().getPackageName() + "/" + R.raw.action_countdown_3));
        audios.add(Uri.parse("android.resource://" + AppUtils.getApp().getPackageName() + "/" + R.raw.action_countdown_2));
        audios.add(Uri.parse("android.resource://" + AppUtils.getApp().getPackageName() + "/" + R.raw.action_countdown_1));
        audios.add(Uri.parse("android.resource://" + AppUtils.getApp().getPackageName() + "/" + R.raw.action_go));
        return audios;
    }
    public  static Uri getAudioFromRawByName(String name){
        String rawId =  name;
        // Whatever ResUtil.getResourceByName returns is placed in the path as text; the name is
        // not checked here.
        return Uri.parse("android.resource://" + AppUtils.getApp().getPackageName() + "/" + ResUtil.getResourceByName(rawId));
    }



}
