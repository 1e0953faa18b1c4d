/*
 * Shows a second variant of the horizontal home-menu row, using its own layout and
 * HomeMenuAdapter2. initView wires the RecyclerView, the adapter and a horizontal layout manager.
 * setMenuData fills the adapter, and a click listener from initInnerEvent turns each tapped
 * HomeModuleListBean into a navigation action. The action depends on jump_type, and for native
 * targets on mark. The dispatch matches HomeMenuView except that it also handles mark "6". The
 * listener and setMenuData both depend on the adapter that initView creates.
 */
package com.calvoria.zbase.widget.homeviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.HomeModuleListBean;
import com.calvoria.zbase.data.StartAIListMoreActivity;
import com.calvoria.zbase.data.StartClubVenueActivity;
import com.calvoria.zbase.data.StartFindNewFriendActivity;
import com.calvoria.zbase.data.StartSeasonActiveActivity;
import com.calvoria.zbase.data.StartTodayTaskActivity;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.homeviews.adapter.HomeMenuAdapter2;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.calvoria.zbase.yzlm.YZLMActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeMenuView2 extends BaseWidget {
    /**
     * Set only in initView. A call to setMenuData or initInnerEvent before that would dereference
     * null.
     */
    private HomeMenuAdapter2 mHomeMenuAdapter;
    private RecyclerView rvHomeMenu;

    public HomeMenuView2(Context context) {
        super(context);
    }

    public HomeMenuView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_model_menu2;
    }

    @Override
    public void initInnerEvent() {
        // jump_type values 1 (in-app web page), 2 (native), 3 (system browser), 4 (mini program)
        // and 5 (another app by scheme) each lead to one action. Every other value, including 0,
        // is ignored.
        mHomeMenuAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeModuleListBean bean = mHomeMenuAdapter.getItem(position);
                if (bean.jump_type > 0) {
                    //打开内部网页
                    if (bean.jump_type == 1) {

                        WebViewActivity.startFromInside(getContext(), bean.path, bean.bg_color, "");
                    }
                    //打开原生
                    if (bean.jump_type == 2) {
                        // mark chooses the native destination, and an unlisted mark leaves the tap
                        // without effect. Mark "1" only posts GoFinishEventBus(2), so the effect
                        // depends on whichever subscriber receives it.
                        if (bean.mark.equals("1")) {
                            EventBus.getDefault().post(new GoFinishEventBus(2));
                        } else if (bean.mark.equals("2")) {
                            //已加入企业  去打卡
                            int companyId = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
                            // JOIN_COMPANY_ID reads as 0 when it was never stored. Only a positive
                            // id routes to the activity with that id, for example a stored 7
                            // starts it with 7. Otherwise the bean's introduce_url opens in the
                            // in-app web view.
                            if (companyId > 0) {
                                WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity", new StartSeasonActiveActivity(companyId));
                            } else {
                                WebViewActivity.startFromInside(getContext(), bean.introduce_url, bean.bg_color, "");
                            }
                        } else if (bean.mark.equals("3")) {
                            WillUriRouter.startAct(getContext(), "com.calvoria.ai.AIListMoreActivity", new StartAIListMoreActivity("AI运动"));
                        } else if (bean.mark.equals("4")) {
                            WillUriRouter.startAct(getContext(), "train.main.today.TodayTaskActivity", new StartTodayTaskActivity());
                        } else if (bean.mark.equals("6")) {
                            //去签到
                            WillUriRouter.startActByScheme(getContext(), "rdhywill://goldsign");
                        } else if (bean.mark.equals("7")) {
                            WillUriRouter.startAct(getContext(), "com.calvoria.active.ClubVenueActivity", new StartClubVenueActivity());
                        } else if (bean.mark.equals("9")) {
                            WillUriRouter.startAct(getContext(), "message.findfriend.FindNewFriendActivity", new StartFindNewFriendActivity(1));
                        } else if(bean.mark.equals("10")){
                            YZLMActivity.startAct(getContext());
                        }

                    }

                    //打开外链
                    if (bean.jump_type == 3) {
                        OpenAppUtils.openSystemBrowser(getContext(), bean.path);
                    }


                    //打开小程序
                    if (bean.jump_type == 4) {
                        // Both xcx_code and path are forwarded to OpenAppUtils, which opens the
                        // mini program.
                        OpenAppUtils.openMiniProgram(getContext(), bean.xcx_code, bean.path);
                    }


                    //打开其他App
                    if (bean.jump_type == 5) {
                        OpenAppUtils.openOthersAppByScheme(getContext(), bean.path);
                    }
                }

            }
        });
    }

    @Override
    public void initView() {
        rvHomeMenu = (RecyclerView) findViewById(R.id.rvHomeMenu);
        mHomeMenuAdapter = new HomeMenuAdapter2(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHomeMenu.setLayoutManager(layoutManager);
        rvHomeMenu.setAdapter(mHomeMenuAdapter);
    }

    /**
     * The list is added after any items the adapter already holds, so repeated calls accumulate
     * entries instead of replacing them.
     */
    public void setMenuData(List<HomeModuleListBean> dataList) {
        mHomeMenuAdapter.addAll(dataList);
    }
}
