/*
 * Shows a horizontal, tappable row of home-menu entries and opens a different destination for each
 * tapped entry. initView creates the RecyclerView, a HomeMenuAdapter and a horizontal
 * LinearLayoutManager. setMenuData fills the adapter. initInnerEvent attaches a click listener
 * that reads the tapped HomeModuleListBean and branches on its jump_type, and for native targets
 * also on its mark. A native target can be an activity reached through WillUriRouter, an EventBus
 * post, or a web page. Both setMenuData and the listener use the adapter created in initView, so
 * initView has to run before either one.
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
import com.calvoria.zbase.widget.homeviews.adapter.HomeMenuAdapter;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.calvoria.zbase.yzlm.YZLMActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeMenuView extends BaseWidget {
    private HomeMenuAdapter mHomeMenuAdapter;
    private RecyclerView rvHomeMenu;

    public HomeMenuView(Context context) {
        super(context);
    }

    public HomeMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_model_menu;
    }

    @Override
    public void initInnerEvent() {
        // Each tap loads the bean at the tapped position and checks jump_type. Values 1 to 5 each
        // select one kind of target. Zero, negative numbers and anything above 5 do nothing.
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
                        // For native targets the string mark selects the screen, and a mark
                        // outside the values tested here opens nothing. Mark "1" starts no
                        // activity; it posts GoFinishEventBus with code 2 for a subscriber to
                        // handle.
                        if (bean.mark.equals("1")) {
                            EventBus.getDefault().post(new GoFinishEventBus(2));
                        } else if (bean.mark.equals("2")) {
                            //已加入企业  去打卡
                            int companyId = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
                            // The stored id falls back to 0 when it is absent. Example: with no
                            // saved id, or a saved 0, the bean's introduce_url page opens. With a
                            // saved id of 42, the routed activity is started and receives 42.
                            if (companyId > 0) {
                                WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity", new StartSeasonActiveActivity(companyId));
                            } else {
                                WebViewActivity.startFromInside(getContext(), bean.introduce_url, bean.bg_color, "");
                            }
                        } else if (bean.mark.equals("3")) {
                            // Routed targets are named by a class-name string, so the compiler
                            // does not check the name against a real class. A rename of the target
                            // class must be made here by hand.
                            WillUriRouter.startAct(getContext(), "com.calvoria.ai.AIListMoreActivity", new StartAIListMoreActivity("AI运动"));
                        } else if (bean.mark.equals("4")) {
                            WillUriRouter.startAct(getContext(), "train.main.today.TodayTaskActivity", new StartTodayTaskActivity());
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
                        // The mini-program code comes from xcx_code, and path is passed alongside
                        // it.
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
        mHomeMenuAdapter = new HomeMenuAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHomeMenu.setLayoutManager(layoutManager);
        rvHomeMenu.setAdapter(mHomeMenuAdapter);
    }

    /**
     * addAll appends to the adapter's current items and does not replace them. Calling this twice
     * shows both lists, one after the other.
     */
    public void setMenuData(List<HomeModuleListBean> dataList) {
        mHomeMenuAdapter.addAll(dataList);
    }
}
