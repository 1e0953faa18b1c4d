/*
 * Previews and saves the step-card theme. The step count, gold and two beans come from the intent.
 * homeStepResBean holds the default images and customBean holds the custom ones, and both are
 * drawn into the preview card at the top. A ViewPager holds a default page and a custom page, and
 * selecting a page switches the preview between the two beans. The public setCustom* methods write
 * one chosen piece into customBean, redraw that part of the preview and then call changeBtn, which
 * works out whether the custom theme may be saved. The presenter's theme list is handed to both
 * pages, and saving ends in finishAndFreshHomeStep.
 */
package com.calvoria.home.train.main.today;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calvoria.home.R;
import com.calvoria.home.train.main.today.presenter.GetStepThemePresenter;
import com.calvoria.home.train.main.today.view.IGetStepTheme;
import com.calvoria.zbase.adapter.CommonPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.HomeStepCustomBean;
import com.calvoria.zbase.bean.HomeStepResBean;
import com.calvoria.zbase.bean.HomeStepThemeBean;
import com.calvoria.zbase.bean.HomeStepThemeSaveBean;
import com.calvoria.zbase.bean.eventbus.FreshStepCardThemeEvent;
import com.calvoria.zbase.data.StartStepCardThemeActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.BlurUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.RegexUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillThreadPools;
import com.calvoria.zbase.widget.bluepop.HomePopView;
import com.calvoria.zbase.widget.indicators.CustomerFontPagerTitleView;
import com.calvoria.zbase.widget.indicators.WillPagerIndicator;
import com.calvoria.zbase.widget.titleview.NoBgTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 主题设置
 */
public class StepCardThemeActivity extends BaseActivity implements IGetStepTheme {

    private NoBgTitleView titleView;
    private ImageView ivTopBg;
    private ImageView ivBgImg;
    private ImageView ivSexImg;
    private ImageView ivTodayStepIcon;
    private ImageView ivFreshStep;
    private ImageView ivStepHelp;
    private ImageView ivRestoreWeChat;
    private TextView tvSave;

    private ConstraintLayout clTop;
    private TextView tvStep, tvIntegral;
    private LinearLayout llTotalGolds;
    private LinearLayout llRightPopParent;
    private RelativeLayout rlTopPopParent;
    /**
     * Nine coin bubbles, gathered into popList1 in initData so that every theme change can restyle
     * all of them in one loop.
     */
    private HomePopView pop1, pop2, pop3, pop4, pop5, pop6, popR1, popR2, popR3;
    private List<HomePopView> popList1;

    private MagicIndicator tab;
    private ViewPager vpList;
    private List<String> mListTitle;


    private int step;
    private int gold;
    /**
     * Written by changeBtn and by onPageSelected, but the save click only reads it while the
     * custom page is showing.
     */
    private boolean canSave;
    /**
     * Holds the default image URLs, used by setDefaultViews and as the fallback background in
     * changeBtn.
     */
    private HomeStepResBean homeStepResBean;
    /**
     * Changed in place by the setCustom* methods and later sent in the refresh event, so it must
     * be non-null before any of them run.
     */
    private HomeStepCustomBean customBean;

    private GetStepThemePresenter mGetStepThemePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_step_card_theme;
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        titleView = findViewById(R.id.titleView);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
        // Shifts the title down by the status bar height so that it sits below the status bar
        // area.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);

        ivTopBg = findViewById(R.id.ivTopBg);
        ivBgImg = findViewById(R.id.ivBgImg);
        ivSexImg = findViewById(R.id.ivSexImg);
        ivTodayStepIcon = findViewById(R.id.ivTodayStepIcon);
        ivFreshStep = findViewById(R.id.ivFreshStep);
        ivStepHelp = findViewById(R.id.ivStepHelp);
        ivRestoreWeChat = findViewById(R.id.ivRestoreWeChat);
        tvSave = findViewById(R.id.tvSave);

        clTop = findViewById(R.id.clTop);
        tvStep = findViewById(R.id.tvStep);
        tvIntegral = findViewById(R.id.tvIntegral);
        llTotalGolds = findViewById(R.id.llTotalGolds);
        llRightPopParent = findViewById(R.id.llRightPopParent);
        rlTopPopParent = findViewById(R.id.rlTopPopParent);
        pop1 = findViewById(R.id.pop1);
        pop2 = findViewById(R.id.pop2);
        pop3 = findViewById(R.id.pop3);
        pop4 = findViewById(R.id.pop4);
        pop5 = findViewById(R.id.pop5);
        pop6 = findViewById(R.id.pop6);
        popR1 = findViewById(R.id.popR1);
        popR2 = findViewById(R.id.popR2);
        popR3 = findViewById(R.id.popR3);

        tab = findViewById(R.id.tab);
        vpList = findViewById(R.id.vpList);
    }

    @Override
    public void initData() {
        // The "data" extra is required, because its fields are read right away with no null check.
        StartStepCardThemeActivity startStepCardThemeActivity = getIntent().getParcelableExtra("data");
        step = startStepCardThemeActivity.step;
        gold = startStepCardThemeActivity.gold;
        homeStepResBean = startStepCardThemeActivity.homeStepResBean;
        customBean = startStepCardThemeActivity.customBean;

        // Appending "" turns the int into text, because setText(int) would treat the number as a
        // string resource id.
        tvStep.setText(step + "");
        tvIntegral.setText(gold + "");

        popList1 = new ArrayList<>();
        popList1.add(pop1);
        popList1.add(pop2);
        popList1.add(pop3);
        popList1.add(pop4);
        popList1.add(pop5);
        popList1.add(pop6);
        popList1.add(popR1);
        popList1.add(popR2);
        popList1.add(popR3);

        //(屏幕宽度-两边margin)*比例
        clTop.getLayoutParams().height = (int) ((ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.margin_14) * 2) * 0.565f);

        // A saved custom theme (is_set_self 1) opens on the custom page. The switch is posted 200
        // ms later because the adapter is only attached further down, in initMagicIndicator. When
        // that page is selected, onPageSelected redraws the custom preview and calls changeBtn
        // again.
        if (customBean != null && customBean.is_set_self == 1) {
            vpList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    vpList.setCurrentItem(1, false);
                }
            }, 200);

            setCustomViews();
        } else {
            setDefaultViews();
        }

        // The list must exist before initMagicIndicator adds the two titles to it.
        mListTitle = new ArrayList<>();
        initMagicIndicator();

        // The request is made after the fragments are built, so that getThemeSuccess can pass data
        // to both.
        mGetStepThemePresenter = new GetStepThemePresenter(this);
        mGetStepThemePresenter.getThemeList();
    }

    @Override
    public void initEvent() {
        titleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 0 always saves. Page 1 saves only when changeBtn has found every required
                // custom field filled in.
                if (vpList.getCurrentItem() == 0) {
                    //保存默认主题
                    defaultFragment.save();
                } else {
                    //保存自定义主题
                    if (canSave) {
                        customFragment.save();
                    }
                }
            }
        });
        vpList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The default page can always be saved, so canSave is set here without checking
                // anything.
                if (position == 0) {
                    tvSave.setText("使用系统默认皮肤");
                    setDefaultViews();
                    canSave = true;
                } else {
                    tvSave.setText("保存");
                    // The custom preview is redrawn only if a button image is set. Otherwise the
                    // default images stay in place, and changeBtn may still reset the background.
                    if (customBean != null && !TextUtils.isEmpty(customBean.button_use_url)) {
                        setCustomViews();
                    }
                }
                // Runs on both pages to restyle the save button for the page now showing.
                changeBtn();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Title order matches fragment order, so index 0 is the default page and index 1 the custom
     * page. Only the default fragment gets step and gold as arguments.
     */
    private void initMagicIndicator() {
        mListTitle.add("系统默认皮肤");
        mListTitle.add("自定义皮肤");
        List<Fragment> fragments = new ArrayList<>();
        defaultFragment = new StepCardThemeDefaultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("step", step);
        bundle.putInt("gold", gold);
        defaultFragment.setArguments(bundle);

        customFragment = new StepCardThemeCustomFragment();

        fragments.add(defaultFragment);
        fragments.add(customFragment);
        CommonPagerAdapter commonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        vpList.setAdapter(commonPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mListTitle == null ? 0 : mListTitle.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WillPagerIndicator indicator = new WillPagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setRoundRadius(5);
                indicator.setMode(2);
                indicator.setLineWidth(SizeUtils.dp2px(15));
                indicator.setColors(Color.parseColor("#292931"));
                indicator.setYOffset(SizeUtils.dp2px(5));
                // The X offset is half of margin_14, while each title has a left padding of a full
                // margin_14.
                indicator.setXOffset(getResources().getDimensionPixelSize(com.calvoria.find.R.dimen.margin_14) / 2);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomerFontPagerTitleView pagerTitleView = new CustomerFontPagerTitleView(context);
                pagerTitleView.setText(mListTitle.get(index));
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                pagerTitleView.setPadding(getResources().getDimensionPixelSize(com.calvoria.find.R.dimen.margin_14), 0, 0, 0);
                pagerTitleView.setNormalColor(com.calvoria.find.R.color.color_656573);
                pagerTitleView.setSelectedColor(com.calvoria.find.R.color.color_292931);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title scrolls the pager. The line below keeps the indicator in
                        // step with swipes.
                        vpList.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }
        });
        tab.setNavigator(commonNavigator);
        // Two-way link: swipes move the indicator, and indicator taps (handled above) move the
        // pager.
        ViewPagerHelper.bind(tab, vpList);
    }

    /**
     * Loads the image as a Bitmap through Glide. The result goes through compressMatrix with 0.2,
     * addAlpha with 10 and blur with radius 25. It is then set on ivTopBg through post, so the
     * view is updated from its own message queue.
     */
    private void loadBlurBg(final String imgUrl) {
        WillThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Glide.with(AppUtils.getApp())
                        .asBitmap()
                        .load(imgUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Bitmap bitmap = BitmapUtils.compressMatrix(resource, 0.2f);
                        bitmap = BitmapUtils.addAlpha(bitmap, 10);
                        final Bitmap bitmap1 = BlurUtils.blur(getActivity(), bitmap, 25);
                        ivTopBg.post(new Runnable() {
                            @Override
                            public void run() {
                                ivTopBg.setImageBitmap(bitmap1);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Draws the preview from homeStepResBean. The figure image shows woman_url when KEY_SEX is 2;
     * any other value, including the default 1 when the key is unset, shows man_url. Every bubble
     * gets the text "10" and gold_url, and the bubbles appear in the top row while the right
     * column is hidden.
     */
    private void setDefaultViews() {
        GlideUtils.loadRoundImageView(this, ivBgImg, homeStepResBean.bg_url, 14);
        loadBlurBg(homeStepResBean.bg_url);
        GlideUtils.loadOriginalImageView(this, ivRestoreWeChat, homeStepResBean.button_url);
        ivSexImg.setVisibility(View.VISIBLE);
        if (SharedPreferencesUtil.getInstance().getInt("KEY_SEX", 1) == 2) {
            GlideUtils.loadOriginalImageView(this, ivSexImg, homeStepResBean.woman_url);
        } else {
            GlideUtils.loadOriginalImageView(this, ivSexImg, homeStepResBean.man_url);
        }
        ivTodayStepIcon.setImageResource(R.drawable.img_home_today_step);
        ivFreshStep.setImageResource(R.drawable.img_home_today_step_fresh);
        ivStepHelp.setImageResource(R.drawable.icon_background_permission_tip);
        tvStep.setTextColor(Color.parseColor("#ffffff"));
        for (HomePopView homePopView : popList1) {
            homePopView.setData("10");
            homePopView.setPopImg(homeStepResBean.gold_url, 2);
        }
        rlTopPopParent.setVisibility(View.VISIBLE);
        llRightPopParent.setVisibility(View.GONE);
    }

    /**
     * Draws the preview from customBean and hides the figure image.
     */
    private void setCustomViews() {
        GlideUtils.loadRoundImageView(this, ivBgImg, customBean.bg_url, 14);
        loadBlurBg(customBean.bg_url);
        GlideUtils.loadOriginalImageView(this, ivRestoreWeChat, customBean.button_use_url);
        ivSexImg.setVisibility(View.GONE);

        GlideUtils.loadOriginalImageView(this, ivTodayStepIcon, customBean.step_count_url);
        GlideUtils.loadOriginalImageView(this, ivFreshStep, customBean.refresh_url);
        GlideUtils.loadOriginalImageView(this, ivStepHelp, customBean.greetings_url);
        // The step color changes only for a non-empty string that RegexUtils.isColor accepts. Any
        // other value leaves tvStep with its current color.
        if (!TextUtils.isEmpty(customBean.color_val)) {
            if (RegexUtils.isColor(customBean.color_val)) {
                tvStep.setTextColor(Color.parseColor(customBean.color_val));
            }
        }

        for (HomePopView homePopView : popList1) {
            homePopView.setData("10");
            homePopView.setPopImg(customBean.gold_use_url, 2);
        }

        // gold_show_type must be non-null here, since equals is called on it. "2" shows the top
        // row of bubbles, and any other value shows the right column.
        if (customBean.gold_show_type.equals("2")) {
            rlTopPopParent.setVisibility(View.VISIBLE);
            llRightPopParent.setVisibility(View.GONE);
        } else {
            rlTopPopParent.setVisibility(View.GONE);
            llRightPopParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables saving on page 0, or on page 1 when the save bean has a non-empty bg_url, gold_id,
     * gold_show_type, font_id and button_id. Example: bg_url and button_id set but font_id empty
     * gives a grey, disabled button, and the preview keeps the chosen background because bg_url is
     * present. The fragment is read before the page check, so initMagicIndicator must have run
     * first.
     */
    public void changeBtn() {
        HomeStepThemeSaveBean saveBean = customFragment.getSaveBean();
        if (vpList.getCurrentItem() == 0 || (vpList.getCurrentItem() == 1 && saveBean != null && !TextUtils.isEmpty(saveBean.bg_url)
                && !TextUtils.isEmpty(saveBean.gold_id) && !TextUtils.isEmpty(saveBean.gold_show_type)
                && !TextUtils.isEmpty(saveBean.font_id) && !TextUtils.isEmpty(saveBean.button_id))) {
            canSave = true;
            tvSave.setTextColor(Color.parseColor("#77F99B"));
            tvSave.setBackgroundResource(R.drawable.bg_292931_round99);
        } else {
            canSave = false;
            tvSave.setTextColor(Color.parseColor("#656573"));
            tvSave.setBackgroundResource(R.drawable.bg_f4f4f4_99);
            // With no custom background chosen, the preview goes back to the default background
            // and its blurred copy.
            if (saveBean == null || TextUtils.isEmpty(saveBean.bg_url)) {
                GlideUtils.loadRoundImageView(this, ivBgImg, homeStepResBean.bg_url, 14);
                loadBlurBg(homeStepResBean.bg_url);
            }
        }
    }

    /**
     * Both fragments are created in initMagicIndicator. Until then they are null, which
     * getThemeSuccess checks for and changeBtn does not.
     */
    private StepCardThemeDefaultFragment defaultFragment;
    private StepCardThemeCustomFragment customFragment;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getThemeSuccess(HomeStepThemeBean bean) {
        // Replaces a missing image list with an empty one, so neither fragment receives null.
        if (bean.all_img_url_arr == null) {
            bean.all_img_url_arr = new ArrayList<>();
        }
        if (defaultFragment != null) {
            defaultFragment.setData(bean);
        }
        if (customFragment != null) {
            // The custom fragment also gets customBean along with the theme list.
            customFragment.setData(bean, customBean);
        }
    }

    @Override
    public void getThemeFailed() {

    }

    /**
     * Stores the chosen mode (type) in is_set_self and posts the bean with false in
     * FreshStepCardThemeEvent. It then shows a toast and closes the screen 1000 ms later through
     * titleView.postDelayed.
     */
    public void finishAndFreshHomeStep(int type) {
        customBean.is_set_self = type;
        EventBus.getDefault().post(new FreshStepCardThemeEvent(customBean, false));
        ToastUtil.showShort("保存成功");
        titleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * Stores the background URL in customBean, redraws the card and its blur, then calls changeBtn
     * to re-check whether saving is allowed.
     */
    public void setCustomBg(String url) {
        ivSexImg.setVisibility(View.GONE);
        customBean.bg_url = url;
        GlideUtils.loadRoundImageView(this, ivBgImg, url, 14);
        loadBlurBg(url);
        changeBtn();
    }

    /**
     * Stores and shows the button image, then calls changeBtn to re-check the save state.
     */
    public void setCustomButton(String url) {
        ivSexImg.setVisibility(View.GONE);
        customBean.button_use_url = url;
        GlideUtils.loadOriginalImageView(StepCardThemeActivity.this, ivRestoreWeChat, url);
        changeBtn();
    }

    /**
     * Stores the step icon, refresh icon, help icon and step color in customBean and shows them.
     * color must be a string Color.parseColor accepts, because it is not checked with isColor
     * first as it is in setCustomViews.
     */
    public void setCustomFont(String pics, String fresh, String greet, String color) {
        ivSexImg.setVisibility(View.GONE);
        customBean.step_count_url = pics;
        customBean.refresh_url = fresh;
        customBean.greetings_url = greet;
        customBean.color_val = color;

        GlideUtils.loadOriginalImageView(this, ivTodayStepIcon, pics);
        GlideUtils.loadOriginalImageView(this, ivFreshStep, fresh);
        GlideUtils.loadOriginalImageView(this, ivStepHelp, greet);
        tvStep.setTextColor(Color.parseColor(color));
        changeBtn();
    }

    /**
     * Puts the chosen coin image and the text "10" on all nine bubbles, whichever row or column is
     * showing.
     */
    public void setCustomGold(String gold_use_url) {
        ivSexImg.setVisibility(View.GONE);
        customBean.gold_use_url = gold_use_url;
        for (HomePopView homePopView : popList1) {
            homePopView.setData("10");
            homePopView.setPopImg(gold_use_url, 2);
        }
        changeBtn();
    }

    public void setCustomShowType(String type) {
        ivSexImg.setVisibility(View.GONE);
        // The show type is stored and applied only while the custom page is showing. changeBtn
        // runs either way.
        if (vpList.getCurrentItem() == 1) {
            customBean.gold_show_type = type;
            if (type.equals("2")) {
                rlTopPopParent.setVisibility(View.VISIBLE);
                llRightPopParent.setVisibility(View.GONE);
            } else {
                rlTopPopParent.setVisibility(View.GONE);
                llRightPopParent.setVisibility(View.VISIBLE);
            }
        }
        changeBtn();
    }
}
