/*
 * Shows the user's points or gold balance with a three-tab history list, switching between the two
 * kinds through a drop-down popup under the title. The launch intent's "data" extra picks the
 * starting kind: initData stores it in data_type, then builds the pager, tabs and popup, and the
 * popup setup selects that kind. Each selection goes through changeType, which asks the presenter
 * for totals and rebuilds the fragment list. The presenter calls back into setIntegralInfo. The
 * shared field data_type controls the texts, the fragment arguments, how totals are formatted and
 * where the action button leads.
 */
package com.calvoria.will.mine.wallet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvoria.home.train.main.today.bean.IntegralInfoBean;
import com.calvoria.home.train.main.today.presenter.GetIntegralInfoPresenter;
import com.calvoria.home.train.main.today.view.IGetIntegralInfo;
import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.fragment.IntegralGoldFragment;
import com.calvoria.zbase.adapter.UpdateFragmentPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartGoldsWithdrawActivity;
import com.calvoria.zbase.data.StartIntegralGoldActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.indicators.CustomerPagerTitleView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Tab titles are fixed at three (all, obtained, used), and each tab index becomes the "status"
 * argument of its fragment.
 */
public class IntegralGoldActivity extends BaseActivity implements IGetIntegralInfo {
    private CommonTitleView mTitleView;
    private MagicIndicator mTabType;
    private ViewPager vp_rank;
    private List<String> mListTitle;
    private List<Fragment> mFragmentList;
    private TextView total, goTo, name, value, toMoney;
    /**
     * Only data_type is ever written; 1 means points and any other value is treated as gold, with
     * clickGold storing 2.
     */
    private int type, data_type;
    private GetIntegralInfoPresenter mGetIntegralInfoPresenter;

    /**
     * Tracks whether the title arrow should point up; it is reset by the popup's dismiss listener.
     */
    private boolean isShow;
    private UpdateFragmentPagerAdapter mCommonPagerAdapter;
    private CommonNavigator commonNavigator;
    @Override
    public int getLayoutId() {
        return R.layout.activity_integralgold;
    }

    @Override
    public void initData() {
        // Without the parcelable the screen closes at once; initEvent then sees a null popupWindow
        // and skips most listener setup.
        StartIntegralGoldActivity data = getIntent().getParcelableExtra("data");
        if (data == null) {
            finish();
            return;
        }
        data_type = data.type;
        mFragmentList = new ArrayList<>();
        mListTitle = new ArrayList<>();
        mListTitle.add("全部");
        mListTitle.add("获取");
        mListTitle.add("使用");
        mGetIntegralInfoPresenter = new GetIntegralInfoPresenter(this);
        // The adapter is built on the still-empty mFragmentList; changeType fills it and pushes it
        // with updateData.
        mCommonPagerAdapter = new UpdateFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        // Needs the views from initView, since vp_rank is dereferenced here.
        vp_rank.setAdapter(mCommonPagerAdapter);
        initMagicIndicator();
        // Must come after the presenter, adapter and navigator exist, because initPopup ends by
        // calling clickIntegral or clickGold, which use all three.
        initPopup();
    }
    private void initMagicIndicator() {
        // Builds the navigator only once, so a repeat call does not attach a second navigator.
        if (commonNavigator != null) {
            return;
        }
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the list size on each call, so commonNavigator.notifyDataSetChanged in
                // changeType redraws the tabs from the current titles.
                return null == mListTitle ? 0 : mListTitle.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setRoundRadius(5);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(25));
                //这里这里只是获取背景颜色的设置(UI)
                indicator.setColors(Color.parseColor("#F84B62"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomerPagerTitleView titleView = new CustomerPagerTitleView(context);
                titleView.setText(mListTitle.get(index));
                titleView.setTextSize(SizeUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.sp_14)));
                titleView.setNormalColor(R.color.color_9696A6);
                //切换时的颜色
                titleView.setSelectedColor(R.color.color_F84B62);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a tab pages the ViewPager, and ViewPagerHelper.bind keeps the
                        // indicator in step when the user swipes.
                        vp_rank.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        mTabType.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTabType, vp_rank);
    }
    private PopupWindow popupWindow;
    private TextView popIntegral, popGold;
    private String textRes;

    private void initPopup() {
        View view = getLayoutInflater().inflate(R.layout.popup_integralgold_type, null);
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x7F000000);//半透明
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popIntegral = (TextView) view.findViewById(R.id.popIntegral);
        popGold = (TextView) view.findViewById(R.id.popGold);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickIntegral();
            }
        });
        popGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickGold();
            }
        });
        // Sets the initial kind from the intent: type 1 selects points, and anything else, such as
        // 0 or 2, selects gold.
        if (data_type == 1) {
            clickIntegral();
        } else {
            clickGold();
        }
    }
    /**
     * Switches to points: marks the popup choice, sets the title and button texts, and reloads the
     * data; the dismiss call is harmless while the popup is closed.
     */
    private void clickIntegral() {
        data_type = 1;
        textRes = "积分明细";
        //设置选中状态
        popIntegral.setSelected(true);
        popGold.setSelected(false);
        mTitleView.setTitleText(textRes, R.drawable.icon_black_arrow_down);
        changeType();
        // Dismissing fires the dismiss listener, which resets isShow and the down arrow using the
        // textRes set just above.
        popupWindow.dismiss();
        goTo.setText("积分商城");
        name.setText("我的积分");
    }
    private void clickGold() {
        textRes = "金币明细";
        popGold.setSelected(true);
        popIntegral.setSelected(false);
        // data_type must be set before changeType, because the fragment arguments and the later
        // setIntegralInfo callback read it.
        data_type = 2;
        mTitleView.setTitleText(textRes, R.drawable.icon_black_arrow_down);
        changeType();
        popupWindow.dismiss();
        goTo.setText("立即提现");
        name.setText("我的金币");
    }
    /**
     * Rebuilds every page instead of reusing the old fragments, so each new fragment gets the
     * current data_type and its own tab index as status (0, 1, 2).
     */
    private void changeType() {
        // The totals request is started before the list is rebuilt; its answer arrives through
        // setIntegralInfo.
        mGetIntegralInfoPresenter.getIntegralInfo();
        //改变类型
        mFragmentList.clear();
        for (int i = 0; i < mListTitle.size(); i++) {
            IntegralGoldFragment fragment = new IntegralGoldFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("data_type", data_type);
            bundle.putInt("status", i);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }
        commonNavigator.notifyDataSetChanged(); //集合改变，更新list
        //设置预加载页面数量
        vp_rank.setOffscreenPageLimit(mFragmentList.size());
        mCommonPagerAdapter.updateData(mFragmentList);
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // popupWindow is null only when initData returned early, so the title, popup and button
        // listeners below are left unset.
        if (popupWindow == null) {
            return;
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShow = false;
                mTitleView.setTitleText(textRes, R.drawable.icon_black_arrow_down);
            }
        });
        mTitleView.setCenterListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each center tap flips isShow and shows the popup, and the arrow turns up only on
                // the tap that sets isShow to true.
                isShow = !isShow;
                if (isShow) {
                    mTitleView.setTitleText(textRes, R.drawable.icon_black_arrow_up);
                }
                popupWindow.showAsDropDown(mTitleView, 0, 0);
            }
        });
        goTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button follows the current kind: points open the in-app web shop, and gold
                // starts the withdraw screen through the router with request code 0.
                if (data_type == 1) {
                    WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_NEW_INTEGRAL_SHOP, "", "");
                } else {
                    WillUriRouter.startActForResult(getActivity(), "mine.wallet.GoldsWithdrawActivity", new StartGoldsWithdrawActivity(), 0);
                }
            }
        });
    }


    @Override
    public void initView() {
        mTitleView = (CommonTitleView) findViewById(R.id.title);
        mTabType = (MagicIndicator) findViewById(R.id.tab_type);
        vp_rank = (ViewPager) findViewById(R.id.vp_rank);
        total = (TextView) findViewById(R.id.total);
        goTo = (TextView) findViewById(R.id.goTo);
        name = (TextView) findViewById(R.id.name);
        value = (TextView) findViewById(R.id.value);
        toMoney = (TextView) findViewById(R.id.toMoney);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mGetIntegralInfoPresenter) {
            mGetIntegralInfoPresenter.onDestroy();
        }
    }

    @Override
    public void setIntegralInfo(IntegralInfoBean integralInfoBean) {
        // Formats by the data_type current when the response arrives. For example, with gold_count
        // 500, gold_total 800 and gold_sub_count 300, it shows "500" and "共获取 +800  使用 -300", plus
        // the money estimate line.
        if (data_type == 1) {
            total.setText(integralInfoBean.count + "");
            value.setText("共获取 +" + integralInfoBean.total + "  使用 -" + integralInfoBean.sub_count);
            toMoney.setText("");
            // The money estimate applies only to gold, so it is cleared and hidden for points.
            toMoney.setVisibility(View.INVISIBLE);
        } else {
            total.setText(integralInfoBean.gold_count + "");
            value.setText("共获取 +" + integralInfoBean.gold_total + "  使用 -" + integralInfoBean.gold_sub_count);
            toMoney.setText("≈" + integralInfoBean.gold_money + "元");
            toMoney.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setIntegralInfoFailed() {

    }
}
