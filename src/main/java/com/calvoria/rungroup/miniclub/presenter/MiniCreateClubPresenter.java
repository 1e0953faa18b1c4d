/*
 * Builds and submits the mini-club form, then reports either the returned club id or a failure to
 * the view. The map always carries the basic profile, location, contact fields, type and tab
 * setting. Optional fields are added only when non-empty, and two groups of extra fields depend on
 * the club type. The request runs on the RxJava IO scheduler and answers on the Android main
 * thread. Both network errors and unsuccessful server results go to createMiniClubFailed. init
 * must run first to create the Retrofit service.
 */
package com.calvoria.rungroup.miniclub.presenter;

import android.text.TextUtils;

import com.calvoria.rungroup.miniclub.model.IMiniCreateClubModel;
import com.calvoria.rungroup.miniclub.view.IMiniCreateClubView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.base.CreateMiniClubSuccessBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MiniCreateClubPresenter extends BasePresenter<IMiniCreateClubView> {

    private IMiniCreateClubModel mModel;

    public MiniCreateClubPresenter(IMiniCreateClubView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniCreateClubModel.class);
    }

    /**
     * 新建俱乐部
     *
     * @param club_id            俱乐部id，大于0时才提交
     * @param logo               logo
     * @param desc               简介
     * @param piclist            俱乐部图集
     * @param prov               省
     * @param city               市
     * @param area               区
     * @param address            位置
     * @param lat                纬度
     * @param lon                经度
     * @param type               俱乐部类型
     */
    public void createMiniClub(int is_search, int club_id, String logo, String name, String desc, String piclist, String prov, String city, String area, String address, String lat, String lon, String type_ids,
                               String contact_phone, String contact_wechat, int type, String do_start_time, String do_end_time, String do_week, int community_people, int wechat_num, String wechat_group_img,
                               int pre_show_type, String pre_miniapp, int week_activity_num, int activity_is_pay, String activity_img, int priority_show_tab, String business_license, String permission) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("is_search", is_search);
        // The id is sent only for a positive club_id; for 0 or below the request carries no id key
        // at all.
        if (club_id > 0) {
            map.put("id", club_id);
        }
        map.put("name", name);
        map.put("logo", logo);
        map.put("desc", desc);
        map.put("prov", prov);
        map.put("city", city);
        map.put("area", area);
        map.put("address", address);
        // TextUtils.isEmpty treats null and an empty string alike, so an absent piclist or type
        // list is left out rather than sent empty.
        if (!TextUtils.isEmpty(piclist)) {
            map.put("piclist", piclist);
        }
        if (!TextUtils.isEmpty(type_ids)) {
            // The type_ids parameter is sent under the key typeIds.
            map.put("typeIds", type_ids);
        }
        map.put("lon", lon);
        map.put("lat", lat);
        // Registration source is the fixed value 5 on every request.
        map.put("reg_source", 5);

        map.put("contact_phone", contact_phone);
        map.put("contact_wechat", contact_wechat);
        map.put("type", type);
        map.put("priority_show_tab", priority_show_tab);
        // Type 3 adds the do_start_time, do_end_time and do_week schedule fields; for any other
        // type these three arguments are ignored.
        if (type == 3) {
            map.put("do_start_time", do_start_time);
            map.put("do_end_time", do_end_time);
            map.put("do_week", do_week);
        }
        // Type 1 adds the community, group, display, activity, licence and permission fields. Type
        // 2, for example, sends neither this group nor the schedule group, so those arguments are
        // dropped.
        if (type == 1) {
            map.put("community_people", community_people);
            map.put("wechat_num", wechat_num);
            map.put("wechat_group_img", wechat_group_img);
            map.put("pre_show_type", pre_show_type);
            map.put("pre_miniapp", pre_miniapp);
            map.put("week_activity_num", week_activity_num);
            map.put("activity_is_pay", activity_is_pay);
            map.put("activity_img", activity_img);
            map.put("business_license", business_license); // 营业执照图片
            map.put("permission", permission); // 资格证书
        }
        mModel.createMiniClub(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CreateMiniClubSuccessBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().createMiniClubFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<CreateMiniClubSuccessBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // The club id comes from the response, not from the club_id argument,
                            // so the view gets an id even when none was sent.
                            getView().createMiniClubSuccess(result.data.club_id);
                        } else {
                            // An unsuccessful server result is treated the same way as a network
                            // failure.
                            getView().createMiniClubFailed();
                        }
                    }
                });
    }


}
