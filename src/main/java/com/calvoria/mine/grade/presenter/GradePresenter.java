/*
 * Loads grade data for the grade screen and handles taps on its level grid. getGradeList posts the
 * login token together with the common request parameters. On a successful result it stores the
 * bean in mGradeBean and passes it to the view. init attaches an item-click listener that reads
 * mGradeBean, so taps before the first successful load do nothing. For a tapped level, the
 * listener shows one of three tip dialogs by comparing the level id with the current level key,
 * and only when the logged-in uid equals the uid the view was opened for.
 */
package com.calvoria.mine.grade.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.grade.model.GradeApi;
import com.calvoria.mine.grade.model.GradeBean;
import com.calvoria.mine.grade.model.GradeItemBean;
import com.calvoria.mine.grade.view.GradeActivity;
import com.calvoria.mine.grade.view.IGradeView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.db.DatabaseManager;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GradePresenter extends BasePresenter<IGradeView> {

    /**
     * This Retrofit proxy is created once in the constructor from the application's shared
     * Retrofit instance.
     */
    private GradeApi mModel;
    /**
     * Holds the last successful response. It stays null until getGradeList succeeds and is
     * replaced on each later success.
     */
    public GradeBean mGradeBean;

    /**
     * The activity reads the uid back under the same "uid" extra key.
     */
    public static void startSelf(Context context, int uid) {
        Intent intent = new Intent(context, GradeActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    public GradePresenter(IGradeView view) {
        super(view);
        mModel = BaseApplication.instance().getApiRetrofit().create(GradeApi.class);
    }

    @Override
    public void init() {
        // This needs the view's adapter to exist when init runs; GradeActivity creates it in
        // initView.
        getView().getAdapter().setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mGradeBean != null) {
                    // The position indexes the bean's list directly, which works because the
                    // adapter was filled from that same list.
                    GradeItemBean gradeItemBean = mGradeBean.getList().get(position);
                    // Levels more than one above the current key are ignored. For example, with
                    // current key 3, taps on ids 1 to 4 continue and a tap on id 5 shows nothing.
                    if (mGradeBean.getCur_level_key() + 1 >= gradeItemBean.getId()) {
                        /**
                         * 只有获取自己的才可以操作
                         */
                        if (DatabaseManager.getInstance().getUserInfoDao().getUid() == getView().getUid()) {
                            // After the gate above there are three cases: an id equal to the key
                            // is the current level, a lower id is a level already reached, and the
                            // only other case is an id exactly one above.
                            if (mGradeBean.getCur_level_key() == gradeItemBean.getId()) {
                                //可以领奖的
                                Spanned awardWB = Html.fromHtml(getView().getActivity().getString(R.string.grade_award_wb) +
                                        "<font color='#ff5a5a'><big><big>" + gradeItemBean.getReward_wb() +
                                        getView().getActivity().getString(R.string.grade_award_name_wb) + "</big></big></font>");
                                // Each branch builds its reward line the same way: a localised
                                // prefix, then the reward value in red, twice-enlarged font tags,
                                // then the unit string, all parsed by Html.fromHtml into styled
                                // text.
                                getView().showTipsDialog(gradeItemBean.getImg(), gradeItemBean.getName(),
                                        StringUtils.format(R.string.grade_cur_content, gradeItemBean.getName()), awardWB);
                            } else if (mGradeBean.getCur_level_key() > gradeItemBean.getId()) {
                                //已经获得了
                                Spanned awardWB = Html.fromHtml(getView().getActivity().getString(R.string.grade_award_canwb) +
                                        "<font color='#ff5a5a'><big><big>" + gradeItemBean.getReward_wb() +
                                        getView().getActivity().getString(R.string.grade_award_name_wb) + "</big></big></font>");
                                getView().showTipsDialog(gradeItemBean.getImg(), gradeItemBean.getName(),
                                        getView().getActivity().getString(R.string.grade_tips_lock_success),
                                        awardWB);
                            } else {
                                //还没有获得
                                Spanned awardWB = Html.fromHtml(getView().getActivity().getString(R.string.grade_unlock_award) +
                                        "<font color='#ff5a5a'><big><big>" + gradeItemBean.getReward_wb() +
                                        getView().getActivity().getString(R.string.grade_award_name_wb) + "</big></big></font>");
                                // For a level not yet reached, the status line is formatted with
                                // the level's required minutes rather than its name.
                                getView().showTipsDialog(gradeItemBean.getImg(), gradeItemBean.getName(),
                                        StringUtils.format(R.string.grade_unlock_content, gradeItemBean.getRequire_minute()),
                                        awardWB);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The call returns at once; the response arrives later through the callback.
     */
    public void getGradeList() {
        Map<String, String> params = new HashMap<>();
        params.put("token", mLoginKey);
        // The request runs on the io scheduler and the callbacks run on the Android main thread,
        // so onSuccess can update views directly.
        mModel.getGradeList(WillRequestUtil.getAppCommParamsASecurity(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<GradeBean>>() {
                    @Override
                    public void onSuccess(BaseResult<GradeBean> result) {
                        // ServerErrorUtil decides whether the result counts as success; otherwise
                        // neither mGradeBean nor the view changes.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            mGradeBean = result.data;
                            getView().setGradeData(result.data);
                        }
                    }

                    // On failure nothing happens: mGradeBean keeps its previous value and the view
                    // receives no call.
                    @Override
                    public void onFail(Throwable e) {

                    }
                });

    }
}
