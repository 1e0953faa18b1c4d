/*
 * Loads pages of candidate users: get_user turns its arguments and a NewFriendFilterBean into
 * query parameters, fetches the current page through ICardPersonModel and hands the list to the
 * view. page starts at 1 and advances only after a response that ServerErrorUtil accepts, and
 * setPage overrides it. Filter values outside fixed ranges are left out of the request.
 */
package com.calvoria.zbase.im.presenter;

import android.text.TextUtils;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CardPersonBean;
import com.calvoria.zbase.bean.NewFriendFilterBean;
import com.calvoria.zbase.im.model.ICardPersonModel;
import com.calvoria.zbase.im.view.ICardPersonView;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 获取卡片式聊天用户列表
 */
public class CardPersonPresenter extends BasePresenter<ICardPersonView> {
    private ICardPersonModel mModel;

    public CardPersonPresenter(ICardPersonView view) {
        super(view);
    }

    private int page = 1;

    public int getPage() {
        return page;
    }

    //get_user
    public void get_user(int chat_source, int source_from, int venue_id, int sort_type, NewFriendFilterBean filter, int limit) {
        // filter must not be null, because its fields are read directly.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", mLoginKey);
        map.put("chat_source", chat_source);
        map.put("source_from", source_from);
        // A venue_id of 0 or less omits the key, and sort_type below follows the same rule.
        if (venue_id > 0) {
            //场馆ID
            map.put("venue_id", venue_id);
        }

        map.put("page", page);
        if (sort_type > 0) {
            map.put("sort_type", sort_type);
        }
        map.put("limit", limit);

        //筛选条件
        map.put("lat", filter.lat);
        // lat and lon are sent on every request, whatever their values.
        map.put("lon", filter.lon);

        int distance = filter.distance;
        // Distance is sent only within 1..100; 0 or 150, for example, leaves it out.
        if (distance > 0 && distance <= 100) {
            map.put("distance", distance);
        }

        int min_age = filter.min_age;
        // Only ages above 18 are sent, so a min_age of exactly 18 means no lower bound.
        if (min_age > 18) {
            map.put("min_age", min_age);
        }
        int max_age = filter.max_age;
        // max_age is sent only within 1..35; a value of 36 is dropped, leaving no upper bound.
        if (max_age > 0 && max_age <= 35) {
            map.put("max_age", max_age);
        }
        int height_min = filter.height_min;
        // A height_min of 130 or less is omitted.
        if (height_min > 130) {
            map.put("height_min", height_min);
        }
        int height_max = filter.height_max;
        // height_max is sent only within 1..229, so 230 is omitted just like 0.
        if (height_max > 0 && height_max < 230) {
            map.put("height_max", height_max);
        }
        // Only a one-character gender is sent.
        if (!TextUtils.isEmpty(filter.gender) && filter.gender.length() == 1) {
            map.put("gender", filter.gender);
        }

        if (!TextUtils.isEmpty(filter.constellation)) {
            map.put("constellation", filter.constellation);
        }


        if (!TextUtils.isEmpty(filter.interests)) {
            map.put("interests", filter.interests);
        }
        if (!TextUtils.isEmpty(filter.priority)) {
            map.put("priority", filter.priority);
        }
        // sport_level is sent every time and is empty when the low level exceeds the high one.
        String sport_level = getSportLevel(filter.level_min, filter.level_max, filter.interests);
        System.out.println("========sport_level:" + sport_level);
        map.put("sport_level", sport_level);

        mModel.get_user(
                WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<CardPersonBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<CardPersonBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // page rises before setUserList, so a get_user call made inside
                            // setUserList already asks for the next page; a rejected response
                            // changes nothing.
                            page++;
                            getView().setUserList(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // A failure reaches the view as an empty list, and page stays where it
                        // was.
                        getView().setUserList(new ArrayList<CardPersonBean>());
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ICardPersonModel.class);
    }

    /**
     * Buckets a level into 1..4: up to 4 gives 1, 5..8 gives 2, 9..12 gives 3 and above 12 gives
     * 4, while 0 and negatives give 1.
     */
    private int mapToLevel(int value) {
        if (value <= 4) {
            return 1;
        } else if (value <= 8) {
            return 2;
        } else if (value <= 12) {
            return 3;
        } else {
            return 4;
        }
    }

    // Builds a comma-separated list of levels from levelMin to levelMax; a single interest "2" maps levels to 1..4 first
    private String getSportLevel(int levelMin, int levelMax, String interests) {

        boolean isRunnningGame = false;
        // The mapping applies only to a single interest equal to "2", so "2,3" keeps the raw
        // levels.
        if (!TextUtils.isEmpty(interests) && !interests.contains(",")) {
            if (interests.equals("2")) {
                isRunnningGame = true;
            }
        }

        // Example: interests "2" with levels 3..10 maps them to 1..3 and yields "1,2,3", while
        // interests "1" yields "3,4,5,6,7,8,9,10".
        if (isRunnningGame) {
            levelMin = mapToLevel(levelMin);
            levelMax = mapToLevel(levelMax);
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = levelMin; i <= levelMax; i++) {
            stringBuilder.append(i);
            // Commas go only between entries, so 4..4 gives "4".
            if (i != levelMax) {
                stringBuilder.append(',');
            }
        }
        return stringBuilder.toString();
    }

    public void setPage(int page) {
        this.page = page;
    }
}
