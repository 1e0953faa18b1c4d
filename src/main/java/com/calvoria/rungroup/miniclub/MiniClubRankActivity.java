/*
 * Builds the club leaderboard screen as a tabbed ViewPager whose tabs depend on a server answer.
 * initData reads the Intent extras and asks ClubShowGFPresenter which optional boards apply. The
 * answer arrives in getCLubShowGF, which appends an optional ymq board and an optional gfj board
 * ahead of five fixed MiniClubRankFragment boards, then creates the adapter and the MagicIndicator
 * tabs. The attendance board is the only tab with a filter: a second tap while it is selected
 * opens MiniClubRankFilterDialog, whose saved choices are sent to that fragment. Its arrow icon
 * points up while the dialog is open.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.presenter.ClubShowGFPresenter;
import com.calvoria.rungroup.miniclub.view.ICLubShowGFView;
import com.calvoria.zbase.adapter.CommonPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ClubShowGFBean;
import com.calvoria.zbase.bean.MiniClubTypeBean;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.dialog.MiniClubRankFilterDialog;
import com.calvoria.zbase.widget.indicators.CustomerFontPagerTitleView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MiniClubRankActivity extends BaseActivity implements ICLubShowGFView {

    private CommonTitleView titleView;
    private MagicIndicator tabs;
    private ViewPager viewPager;
    private List<String> mTitleList;
    private List<Fragment> fragments;
    /**
     * Title view of the attendance tab, captured in getTitleView; setDrawableRight changes its
     * icon and padding, and the tab click handler compares the tapped view against it.
     */
    private CustomerFontPagerTitleView attendTitleView;
    /**
     * Assigned in showFilterDlg to the attendance fragment, so the dialog's save listener can send
     * that fragment the chosen filters.
     */
    private MiniClubRankFragment attendFragment;
    /**
     * is_show_gf and is_show_ymq use 1 to mean shown, and the code uses their sum as the number of
     * optional tabs placed before attendance; that sum fixes the attendance tab's index.
     */
    private int club_id, joinStatus, show_manage, is_show_gf, is_show_ymq;
    private String email, clubName, clubPic;
    private ClubShowGFPresenter mClubShowGFPresenter;

    public static void startAction(Context context, int club_id, int joinStatus, String email, int show_manage, String clubName, String clubPic) {
        Intent intent = new Intent(context, MiniClubRankActivity.class);
        intent.putExtra("club_id", club_id);
        intent.putExtra("joinStatus", joinStatus);
        intent.putExtra("email", email);
        intent.putExtra("show_manage", show_manage);
        intent.putExtra("clubName", clubName);
        intent.putExtra("clubPic", clubPic);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mini_club_rank;
    }

    @Override
    public void initData() {
        club_id = getIntent().getIntExtra("club_id", 0);
        joinStatus = getIntent().getIntExtra("joinStatus", 0);
        email = getIntent().getStringExtra("email");
        show_manage = getIntent().getIntExtra("show_manage", 0);
        clubName = getIntent().getStringExtra("clubName");
        clubPic = getIntent().getStringExtra("clubPic");
        titleView.setTitleText("排行榜");
        // Both lists start empty here and are filled together only in getCLubShowGF, so each
        // title's index matches its fragment's index.
        mTitleList = new ArrayList<>();
        fragments = new ArrayList<>();
        mClubShowGFPresenter = new ClubShowGFPresenter(this);
        mClubShowGFPresenter.getClubShowGF(club_id);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        tabs = findViewById(R.id.tab);
        viewPager = findViewById(R.id.vp);
    }

    @Override
    public void getCLubShowGF(ClubShowGFBean clubShowGFBean) {
        this.is_show_gf = clubShowGFBean.is_show_gf;
        this.is_show_ymq = clubShowGFBean.is_show_ymq;

        // Optional tabs go first: ymq at index 0, then gfj after it. Each gets the shared club
        // extras plus its sport_type and a first-time value that the fixed boards do not receive.
        if (is_show_ymq == 1) {
            MiniClubYMQRankFragment attendFragment = new MiniClubYMQRankFragment();
            Bundle attendBundle = new Bundle();
            attendBundle.putInt("club_id", club_id);
            attendBundle.putInt("joinStatus", joinStatus);
            attendBundle.putString("email", email);
            attendBundle.putInt("show_manage", show_manage);
            attendBundle.putString("clubName", clubName);
            attendBundle.putString("clubPic", clubPic);
            attendBundle.putString("sport_type", "ymq");
            attendBundle.putInt("ymq_first_time", clubShowGFBean.ymq_fiest_time);
            attendFragment.setArguments(attendBundle);
            fragments.add(attendFragment);
            mTitleList.add("羽者");
        }

        if (is_show_gf == 1) {
            MiniClubRankFragment trainFragment = new MiniClubRankFragment();
            Bundle trainBundle = new Bundle();
            trainBundle.putInt("club_id", club_id);
            trainBundle.putInt("joinStatus", joinStatus);
            trainBundle.putString("email", email);
            trainBundle.putInt("show_manage", show_manage);
            trainBundle.putString("clubName", clubName);
            trainBundle.putString("clubPic", clubPic);
            trainBundle.putString("sport_type", "gfj");
            trainBundle.putInt("gf_first_time", clubShowGFBean.gf_first_time);
            trainFragment.setArguments(trainBundle);
            fragments.add(trainFragment);
            mTitleList.add("攻防箭");
        }

        // Five fixed boards follow the optional ones, with i 0 to 4 mapping to sport_type attend,
        // step, run, walk and ride. With both optional tabs shown, attend lands at index 2 and
        // ride at 6, for seven pages in all.
        for (int i = 0; i < 5; i++) {
            MiniClubRankFragment fragment = new MiniClubRankFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("club_id", club_id);
            bundle.putInt("joinStatus", joinStatus);
            bundle.putString("email", email);
            bundle.putInt("show_manage", show_manage);
            bundle.putString("clubName", clubName);
            bundle.putString("clubPic", clubPic);
            String title = "";
            String type = "";

            if (i == 0) {
                title = "出勤";
                type = "attend";
            } else if (i == 1) {
                title = "步数";
                type = "step";
            } else if (i == 2) {
                title = "跑步";
                type = "run";
            } else if (i == 3) {
                title = "徒步";
                type = "walk";
            } else {
                title = "骑行";
                type = "ride";
            }
            bundle.putString("sport_type", type);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            mTitleList.add(title);
        }
        CommonPagerAdapter fragmentAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        // An offscreen limit equal to the page count keeps every page's view alive while the user
        // switches tabs, instead of only the neighbours of the current page.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Tabs are built only after mTitleList is complete, because getCount and getTitleView read
        // from it.
        createTab();
    }

    @Override
    public void getCLubShowGFFailed() {

    }

    private void createTab() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tabs evenly across the full width, which matches
        // setDrawableRight dividing the screen width by the tab count.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(SizeUtils.dp2px(2));
                linePagerIndicator.setLineWidth(SizeUtils.dp2px(15));
                linePagerIndicator.setYOffset(SizeUtils.dp2px(5));
                linePagerIndicator.setRoundRadius(5);
                linePagerIndicator.setColors(Color.parseColor("#292931"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomerFontPagerTitleView clipPagerTitleView = new CustomerFontPagerTitleView(context);
                clipPagerTitleView.setPadding(0, 0, 0, 0);
                // Locates the attendance tab by index: 1 when exactly one optional tab is shown, 2
                // when both are, and 0 when neither is. Only that title view is captured and given
                // the down arrow.
                if (is_show_gf == 1 || is_show_ymq == 1) {
                    if (is_show_gf + is_show_ymq == 1) {
                        if (index == 1) {
                            attendTitleView = clipPagerTitleView;
                            setDrawableRight(R.drawable.icon_black_arrow_down);
                        }
                    } else {
                        if (index == 2) {
                            attendTitleView = clipPagerTitleView;
                            setDrawableRight(R.drawable.icon_black_arrow_down);
                        }
                    }
                } else {
                    if (index == 0) {
                        attendTitleView = clipPagerTitleView;
                        setDrawableRight(R.drawable.icon_black_arrow_down);
                    }
                }
                clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                clipPagerTitleView.setNormalColor(R.color.color_292931);
                clipPagerTitleView.setSelectedColor(R.color.color_292931);

                clipPagerTitleView.setText(mTitleList.get(index));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on the attendance tab while it is already selected opens the
                        // filter, while a first tap only selects it. Every tap then moves the
                        // pager to the tapped index.
                        if (view == attendTitleView) {
                            if (index == viewPager.getCurrentItem()) {
                                showFilterDlg();
                            }
                        }
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }
        });
        tabs.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabs, viewPager);
    }

    /**
     * Replaces only the right compound drawable of the attendance tab, keeping the left, top and
     * bottom ones, then pads both sides of the tab to make room for the arrow.
     */
    private void setDrawableRight(int drawableinte) {
        Drawable[] drawablesTabTitle = attendTitleView.getCompoundDrawables();
        Drawable leftDrawable = drawablesTabTitle[0];
        Drawable topDrawable = drawablesTabTitle[1];
        Drawable rightDrawable = getDrawable(drawableinte);
        Drawable bottomDrawable = drawablesTabTitle[3];
        attendTitleView.setCompoundDrawablesWithIntrinsicBounds(
                leftDrawable, topDrawable, rightDrawable, bottomDrawable);

        // The padding is a fifth of one tab's width. On a 1080px screen with seven tabs, 1080 / 7
        // = 154 and 154 / 5 = 30. When both optional tabs are shown, 10 is subtracted, giving 20px
        // on each side.
        int itemSpace = (ScreenUtils.getScreenWidth() / mTitleList.size()) / 5;
        if (is_show_gf + is_show_ymq == 2) {
            itemSpace = itemSpace - 10;
        }
        attendTitleView.setPadding(itemSpace, 0, itemSpace, 0);
    }

    private void showFilterDlg() {
        // Uses the same index rule as getTitleView, so the fragment chosen here is the one behind
        // the attendance tab the user tapped.
        if (is_show_gf + is_show_ymq == 2) {
            attendFragment = (MiniClubRankFragment) fragments.get(2);
        } else if (is_show_gf + is_show_ymq == 1) {
            attendFragment = (MiniClubRankFragment) fragments.get(1);
        } else {
            attendFragment = (MiniClubRankFragment) fragments.get(0);
        }
        List<MiniClubTypeBean> dateBeans = attendFragment.getDateBeans();
        // The dialog receives field-by-field copies (id, name, sort, status, has), so edits made
        // in it do not touch the fragment's own bean objects. Results reach the fragment only
        // through requestFilter when the user saves.
        List<MiniClubTypeBean> copyDateBeans = new ArrayList<>();
        for (MiniClubTypeBean bean : dateBeans) {
            MiniClubTypeBean typeBean = new MiniClubTypeBean();
            typeBean.id = bean.id;
            typeBean.name = bean.name;
            typeBean.sort = bean.sort;
            typeBean.status = bean.status;
            typeBean.has = bean.has;
            copyDateBeans.add(typeBean);
        }

        List<MiniClubTypeBean> typeBeans = attendFragment.getTypeBeans();
        List<MiniClubTypeBean> copyTypeBeans = new ArrayList<>();
        for (MiniClubTypeBean bean : typeBeans) {
            MiniClubTypeBean typeBean = new MiniClubTypeBean();
            typeBean.id = bean.id;
            typeBean.name = bean.name;
            typeBean.sort = bean.sort;
            typeBean.status = bean.status;
            typeBean.has = bean.has;
            copyTypeBeans.add(typeBean);
        }

        MiniClubRankFilterDialog dialog = new MiniClubRankFilterDialog(this);
        dialog.setOnFilterSaveListener(new MiniClubRankFilterDialog.OnFilterSaveListener() {
            @Override
            public void OnFilterSave(List<MiniClubTypeBean> dateFilters, List<MiniClubTypeBean> typeFilters) {
                attendFragment.requestFilter(dateFilters, typeFilters);
            }
        });
        // Any dismissal turns the arrow back down, pairing with the up arrow set right after show.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setDrawableRight(R.drawable.icon_black_arrow_down);
            }
        });
        dialog.setDatas(copyDateBeans, copyTypeBeans);
        dialog.show();
        setDrawableRight(R.drawable.icon_black_arrow_up);
    }
}
