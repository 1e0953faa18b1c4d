/*
 * Screen for editing a nearby-friend search filter: distance, age and height ranges, gender,
 * interest types with a level range, VIP-only priority and constellation choices, and a roaming
 * location. It copies the incoming NewFriendFilterBean into paired fields: a working value the
 * widgets show, and an m-prefixed copy that confirm writes back. Confirm returns the bean as the
 * result, stores it as JSON under KEY_PERSON_FILTER and uploads it through SaveSearchLogPresenter.
 * Each resume fetches VIP state and the server's search log, and setBanner changes only the
 * controls whose value differs from the stored JSON. The interest types load asynchronously, so
 * selecting them from the interests string happens in initFilter, setBanner and setMiniCLubType.
 */
package com.calvoria.zbase.im;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.zbase.R;
import com.calvoria.zbase.adapter.CreateMiniClubDlgTypeAdapter2;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.FilterSexBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.IMRefreshVipStateBean;
import com.calvoria.zbase.bean.MessageTopBanner;
import com.calvoria.zbase.bean.MiniClubTypeBean;
import com.calvoria.zbase.bean.NewFriendFilterBean;
import com.calvoria.zbase.bean.PersonLocationImgBean;
import com.calvoria.zbase.im.adapter.FilterSexAdapter;
import com.calvoria.zbase.im.presenter.MessageHomeBannerPresenter;
import com.calvoria.zbase.im.presenter.MiniClubTypePresenter;
import com.calvoria.zbase.im.presenter.SaveSearchLogPresenter;
import com.calvoria.zbase.im.view.IMessageHomeBannerView;
import com.calvoria.zbase.im.view.IMiniClubTypeView;
import com.calvoria.zbase.im.view.ISaveSearchLogView;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.widget.dialog.BottomIMVipFilterDialog;
import com.calvoria.zbase.widget.dialog.IMOpenVipDialog;
import com.calvoria.zbase.widget.progress.DoubleProgressView;
import com.calvoria.zbase.widget.progress.SingleProgressView;
import com.calvoria.zbase.widget.progress.SteppedDoubleProgressView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 附近好友筛选
 */
public class FindFilterActivity extends BaseActivity implements View.OnClickListener, IMiniClubTypeView, ISaveSearchLogView, IMessageHomeBannerView {

    private ImageView ivBack;
    private LinearLayout llConfirm;

    private SingleProgressView spDistance;
    private DoubleProgressView dpAge;
    private DoubleProgressView dpHeight;
    private DoubleProgressView dpInterest1;
    private SteppedDoubleProgressView dpInterest2;

    private RecyclerView rvSex;
    private RecyclerView rvInterest;

    private TextView tvVipFilter;

    private ConstraintLayout clLocation;

    /**
     * Working slider values, shown by the sliders; the listeners, initFilter and setBanner write
     * them together with their m-prefixed copies.
     */
    private int distanceProgress;
    private int ageProgress1, ageProgress2;
    private int heightProgress1, heightProgress2;
    private int interestProgress1, interestProgress2;


    /**
     * Slider bounds set in initData. minLevel..maxLevel (1..18) serves dpInterest1 when interests
     * is exactly "2"; minInterest..maxInterest (1..4) serves the stepped dpInterest2 otherwise.
     */
    private int minAge, maxAge;
    private int minHeight, maxHeight;
    private int minInterest, maxInterest;
    private int minLevel, maxLevel;

    /**
     * Filter passed in by the caller. initFilter reads its fields with no null check, so the
     * caller must supply one; confirm fills and returns this same object.
     */
    private NewFriendFilterBean filterBean;
    private String gender;
    /**
     * Comma-separated interest type ids; an empty string means the synthetic entry with id 0 is
     * selected.
     */
    private String interests;
    /**
     * Interests wrapped in commas so contains(",id,") matches whole ids only: "3,12" becomes
     * ",3,12,", which matches ids 3 and 12 but not 1 or 2.
     */
    private String newInterestsStr;
    private String priority;
    private String constellation;

    private FilterSexAdapter mFilterSexAdapter;
    private CreateMiniClubDlgTypeAdapter2 typeAdapter;

    private MiniClubTypePresenter mMiniClubTypePresenter;
    private SaveSearchLogPresenter mSaveSearchLogPresenter;
    /**
     * Same list that typeAdapter holds, so click positions index it directly; element 0 is the
     * entry with id 0 that setMiniCLubType prepends.
     */
    private List<MiniClubTypeBean> typeBeans;


    /**
     * Set from the banner response; 1 hides the VIP hint and unlocks the location picker. It stays
     * 0 until the first banner arrives.
     */
    private int vip_status;
    private int vip_type;
    /**
     * Passed to IMOpenVipDialog, so it is assigned right before each showBuyVipDlg call.
     */
    private int vipIntroJumpCode;

    /**
     * Set once a location comes back from the picker; makes onBackPressed save and upload the bean
     * even without confirm.
     */
    private boolean needRestoreFilterLocation;

    private TextView tvMYTip, tvLocation;

    private BottomIMVipFilterDialog vipFilterDlg;

    private MessageHomeBannerPresenter mMessageHomeBannerPresenter;

    private TextView tvVipView;

    /**
     * Copies that confirm writes into the bean; every path that changes a working value updates
     * these as well.
     */
    private String mGender;
    private String mPriority;
    private String mConstellation;
    private String mInterests;

    /**
     * Start at -1 and keep it until a listener, initFilter or setBanner sets them; confirm copies
     * them as they are.
     */
    private int mDistanceProgress = -1;
    private int mAgeProgress1 = -1, mAgeProgress2 = -1;
    private int mHeightProgress1 = -1, mHeightProgress2 = -1;
    private int mInterestProgress1 = -1, mInterestProgress2 = -1;


    /**
     * Uses request code 1. The edited filter comes back in onActivityResult of the caller under
     * the same extra key.
     */
    public static void startActForResult(Activity activity, NewFriendFilterBean bean) {
        Intent intent = new Intent(activity, FindFilterActivity.class);
        intent.putExtra("NewFriendFilterBean", bean);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_new_friend_filter;
    }

    /**
     * Needs the views that initView finds. It builds both adapters, starts the asynchronous type
     * load, sets the slider bounds and ends with initFilter.
     */
    @Override
    public void initData() {
        // initFilter dereferences this bean right away, so the extra must be present.
        filterBean = getIntent().getParcelableExtra("NewFriendFilterBean");

        // Empty defaults until initFilter copies the bean's strings over them.
        gender = "";
        priority = "";
        constellation = "";
        interests = "";

        mFilterSexAdapter = new FilterSexAdapter(this);

        // Order matters: initFilter and setBanner select items by index, 0 for "男", 1 for "女" and
        // 2 for anything else or empty.
        mFilterSexAdapter.add(new FilterSexBean("男生", "男", R.drawable.icon_sex_male_p, R.drawable.icon_sex_male_n));
        mFilterSexAdapter.add(new FilterSexBean("女生", "女", R.drawable.icon_sex_female_p, R.drawable.icon_sex_female_n));
        mFilterSexAdapter.add(new FilterSexBean("不限", "不限", R.drawable.icon_sex_no_p, R.drawable.icon_sex_no_n));

        rvSex.setAdapter(mFilterSexAdapter);
        // Puts 8dp between chips with no padding at the start or at the edges; the interest list
        // gets an identical decoration.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(8.0F));
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingEdgeSide(false);
        rvSex.addItemDecoration(itemDecoration);

        typeAdapter = new CreateMiniClubDlgTypeAdapter2(this);
        rvInterest.setAdapter(typeAdapter);
        SpaceDecoration itemDecoration2 = new SpaceDecoration(SizeUtils.dp2px(8.0F));
        itemDecoration2.setPaddingStart(false);
        itemDecoration2.setPaddingEdgeSide(false);
        rvInterest.addItemDecoration(itemDecoration2);

        mMiniClubTypePresenter = new MiniClubTypePresenter(this);
        // The types arrive later in setMiniCLubType; until then typeBeans is null.
        mMiniClubTypePresenter.getHotMiniClubList(0);

        mSaveSearchLogPresenter = new SaveSearchLogPresenter(this);

        // These defaults match the ones getFilterBean fills in for zero fields: age 18–36, height
        // 130–230, level 1–4.
        minAge = 18;
        maxAge = 36;
        minHeight = 130;
        maxHeight = 230;
        minInterest = 1;
        maxInterest = 4;
        minLevel = 1;
        maxLevel = 18;

        mMessageHomeBannerPresenter = new MessageHomeBannerPresenter(this);

        // Runs last because it marks items in mFilterSexAdapter and reads typeAdapter, which must
        // already exist.
        initFilter();
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(this);
        llConfirm.setOnClickListener(this);

        // Single selection: only the tapped index is marked, and both gender copies take that
        // item's value.
        mFilterSexAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                for (int i = 0; i < mFilterSexAdapter.getCount(); i++) {
                    mFilterSexAdapter.getItem(i).selected = i == position;
                }
                gender = mFilterSexAdapter.getItem(position).gender;
                mGender = gender;
                mFilterSexAdapter.notifyDataSetChanged();
            }
        });

        // Position 0 is the id-0 entry. Tapping it clears every other entry, and tapping any other
        // entry toggles it and clears entry 0. For example, with ids 3 and 5 selected, tapping 5
        // leaves [3]; tapping 3 then leaves nothing.
        typeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    for (int i = 0; i < typeBeans.size(); i++) {
                        typeBeans.get(i).has = i == position ? 1 : 0;
                    }
                } else {
                    typeBeans.get(0).has = 0;
                    typeBeans.get(position).has = typeBeans.get(position).has == 1 ? 0 : 1;
                }
                List<Integer> idList = new ArrayList<>();
                for (int i = 0; i < typeBeans.size(); i++) {
                    if (typeBeans.get(i).has == 1) {
                        idList.add(typeBeans.get(i).id);
                    }
                }
                // If nothing is left selected, entry 0 is marked again on screen. idList stays
                // empty, so interests joins to "".
                if (idList.size() == 0) {
                    typeBeans.get(0).has = 1;
                }
                typeAdapter.notifyDataSetChanged();
                interests = TextUtils.join(",", idList);
                // Entry 0 alone joins to "0", which is stored as "" to mean no interest filter.
                if (interests.equals("0")) {
                    interests = "";
                }
                mInterests = interests;
                // Selecting only id 2 makes changeInterestPB show the 1..18 slider, so the range
                // resets to its full span.
                if (idList.size() == 1 && idList.get(0) == 2) {
                    interestProgress1 = 1;
                    interestProgress2 = 18;
                    mInterestProgress1 = interestProgress1;
                    mInterestProgress2 = interestProgress2;
                    changeInterestPB();
                } else {
                    // Otherwise the range is pulled into the stepped 1..4 slider: 5..18 becomes
                    // 1..4, and 2..18 becomes 2..4.
                    if (interestProgress1 > 3) {
                        interestProgress1 = 1;
                        mInterestProgress1 = interestProgress1;
                    }
                    if (interestProgress2 > 4) {
                        interestProgress2 = 4;
                        mInterestProgress2 = interestProgress2;
                    }
                    changeInterestPB();
                }
            }
        });

        tvVipFilter.setOnClickListener(this);

        clLocation.setOnClickListener(this);

        // Each slider listener mirrors the new value into both the working field and the confirm
        // copy.
        spDistance.setOnRangeChangedListener(new SingleProgressView.OnRangeChangedListener() {
            @Override
            public void onChanged(int progress) {
                distanceProgress = progress;
                mDistanceProgress = distanceProgress;
            }
        });

        dpAge.setOnRangeChangedListener(new DoubleProgressView.OnRangeChangedListener() {
            @Override
            public void onChanged(int progress1, int progress2) {
                ageProgress1 = progress1;
                ageProgress2 = progress2;
                mAgeProgress1 = ageProgress1;
                mAgeProgress2 = ageProgress2;
            }
        });
        dpHeight.setOnRangeChangedListener(new DoubleProgressView.OnRangeChangedListener() {
            @Override
            public void onChanged(int progress1, int progress2) {
                heightProgress1 = progress1;
                heightProgress2 = progress2;
                mHeightProgress1 = heightProgress1;
                mHeightProgress2 = heightProgress2;
            }
        });
        dpInterest1.setOnRangeChangedListener(new DoubleProgressView.OnRangeChangedListener() {
            @Override
            public void onChanged(int progress1, int progress2) {
                interestProgress1 = progress1;
                interestProgress2 = progress2;
                mInterestProgress1 = interestProgress1;
                mInterestProgress2 = interestProgress2;
            }
        });
        // Both interest sliders write the same fields; changeInterestPB decides which one is
        // visible.
        dpInterest2.setOnRangeChangedListener(new SteppedDoubleProgressView.OnRangeChangedListener() {
            @Override
            public void onChanged(int progress1, int progress2) {
                interestProgress1 = progress1;
                interestProgress2 = progress2;
                mInterestProgress1 = interestProgress1;
                mInterestProgress2 = interestProgress2;
            }
        });

        tvVipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Every touch event opens the VIP dialog with jump code 5. Returning false lets the click
        // still run. showBuyVipDlg opens nothing while a dialog is already held, so the down and
        // up events do not stack dialogs.
        tvVipView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                vipIntroJumpCode = 5;
                showBuyVipDlg(vip_type);
                return false;
            }
        });

    }

    /**
     * Distance is taken only within 0..101, and ages and heights only when non-negative; otherwise
     * the field and its m copy keep their previous values. The level range is copied with no
     * check.
     */
    private void initFilter() {
        int distance = filterBean.distance;
        if (distance >= 0 && distance <= 101) {
            distanceProgress = distance;
            mDistanceProgress = distanceProgress;
        }
        int min_age = filterBean.min_age;
        int max_age = filterBean.max_age;
        if (min_age >= 0) {
            ageProgress1 = min_age;
            mAgeProgress1 = ageProgress1;
        }
        if (max_age >= 0) {
            ageProgress2 = max_age;
            mAgeProgress2 = ageProgress2;
        }

        int height_min = filterBean.height_min;
        int height_max = filterBean.height_max;
        if (height_min >= 0) {
            heightProgress1 = height_min;
            mHeightProgress1 = heightProgress1;
        }
        if (height_max >= 0) {
            heightProgress2 = height_max;
            mHeightProgress2 = heightProgress2;

        }

        gender = filterBean.gender;
        mGender = gender;
        constellation = filterBean.constellation;
        mConstellation = constellation;
        interests = filterBean.interests;
        mInterests = interests;
        // Wrapped once here so setMiniCLubType, if it runs later, can match ids against it.
        newInterestsStr = "," + interests + ",";
        priority = filterBean.priority;
        mPriority = priority;
        interestProgress1 = filterBean.level_min;
        interestProgress2 = filterBean.level_max;
        mInterestProgress1 = interestProgress1;
        mInterestProgress2 = interestProgress2;

        // Pushes the values into the sliders, using the bounds set in initData.
        spDistance.setInitialProgress(distanceProgress);
        dpAge.setInitialProgress(2, minAge, maxAge, ageProgress1, ageProgress2);
        dpHeight.setInitialProgress(1, minHeight, maxHeight, heightProgress1, heightProgress2);
        changeInterestPB();

        // Clears every item, then marks one. Empty, or any value other than the two literals,
        // selects the third item.
        for (FilterSexBean filterSexBean : mFilterSexAdapter.getAllData()) {
            filterSexBean.selected = false;
        }
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equals("男")) {
                mFilterSexAdapter.getItem(0).selected = true;
            } else if (gender.equals("女")) {
                mFilterSexAdapter.getItem(1).selected = true;
            } else {
                mFilterSexAdapter.getItem(2).selected = true;
            }
        } else {
            mFilterSexAdapter.getItem(2).selected = true;
        }
        mFilterSexAdapter.notifyDataSetChanged();

        setManYoutView(filterBean.man_you, filterBean.city, filterBean.area);
        setVipFilterCount();

        // If the types have not loaded yet this is skipped, and setMiniCLubType marks them instead
        // from interests and newInterestsStr.
        if (typeAdapter.getAllData().size() > 0 && typeBeans != null) {
            if (TextUtils.isEmpty(interests)) {
                for (MiniClubTypeBean typeBean : typeBeans) {
                    typeBean.has = 0;
                }
                typeBeans.get(0).has = 1;
            } else {
                for (MiniClubTypeBean typeBean : typeBeans) {
                    if (newInterestsStr.contains("," + typeBean.id + ",")) {
                        typeBean.has = 1;
                    } else {
                        typeBean.has = 0;
                    }
                }
            }
            typeAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Chooses the slider from interests alone: exactly "2" shows dpInterest1 with bounds 1..18,
     * and anything else shows the stepped dpInterest2 with 1..4. interests must be non-null here.
     * The hidden dpInterest1 stays INVISIBLE and keeps its space, while dpInterest2 is GONE.
     */
    private void changeInterestPB() {
        if (interests.equals("2")) {
            dpInterest1.setVisibility(View.VISIBLE);
            dpInterest2.setVisibility(View.GONE);
            dpInterest1.setInitialProgress(4, minLevel, maxLevel, interestProgress1, interestProgress2);
        } else {
            dpInterest1.setVisibility(View.INVISIBLE);
            dpInterest2.setVisibility(View.VISIBLE);
            dpInterest2.setInitialProgress(minInterest, maxInterest, interestProgress1, interestProgress2);
        }

    }

    @Override
    public void initView() {
        ivBack = (ImageView) findView(R.id.ivBack);
        llConfirm = (LinearLayout) findView(R.id.llConfirm);

        spDistance = (SingleProgressView) findView(R.id.spDistance);
        dpAge = (DoubleProgressView) findView(R.id.dpAge);
        dpHeight = (DoubleProgressView) findView(R.id.dpHeight);
        dpInterest1 = (DoubleProgressView) findView(R.id.dpInterest1);
        dpInterest2 = (SteppedDoubleProgressView) findView(R.id.dpInterest2);

        rvSex = (RecyclerView) findView(R.id.rvSex);
        rvInterest = (RecyclerView) findView(R.id.rvInterest);
        tvVipFilter = (TextView) findView(R.id.tvVipFilter);
        clLocation = (ConstraintLayout) findView(R.id.clLocation);

        tvMYTip = (TextView) findViewById(R.id.tvMYTip);
        tvLocation = (TextView) findViewById(R.id.tvLocation);

        tvVipView = (TextView) findViewById(R.id.tvVipView);

    }

    /**
     * Handles the location picker started from onClick. requestCode is not checked, so any OK
     * result is treated as a location.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            needRestoreFilterLocation = true;
            int man_you = 0;
            // Anything other than the current position means roaming, so man_you becomes 1.
            boolean isCurrent = data.getBooleanExtra("isCurrent", false);
            if (!isCurrent) {
                man_you = 1;
            }
            // -1 is used when the picker sends no coordinate.
            double lat = data.getDoubleExtra("lat", -1);
            double lon = data.getDoubleExtra("lon", -1);
            String city = data.getStringExtra("city");
            String area = data.getStringExtra("area");
            List<PersonLocationImgBean> locations = data.getParcelableArrayListExtra("locations");
            setManYoutView(man_you, city, area);
            if (filterBean == null) {
                filterBean = new NewFriendFilterBean();
            }
            filterBean.man_you = man_you;
            filterBean.lat = lat;
            filterBean.lon = lon;
            filterBean.city = city;
            filterBean.area = area;
            filterBean.locations = locations;
            setManYoutView(man_you, city, area);

            // The roaming point is shared through the application; choosing the current position
            // clears it with null.
            if (man_you == 1) {
                BaseApplication.instance().setManYouLocation(new HomeLocationBean(lat, lon));
            } else {
                BaseApplication.instance().setManYouLocation(null);
            }
        }
    }

    /**
     * Saves only after a location was picked and only if the bean has saved locations. Their
     * selected flag is reset to 0 before serialising. No result is set, so the caller gets
     * RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        if (needRestoreFilterLocation) {
            if (filterBean != null && filterBean.locations != null && filterBean.locations.size() > 0) {
                for (PersonLocationImgBean bean : filterBean.locations) {
                    bean.selected = 0;
                }
                String filterJson = WillJsonParseUtils.Obj2JsonExpose(filterBean);
                System.out.println("filterJson:" + filterJson);
                SharedPreferencesUtil.getInstance().putString("KEY_PERSON_FILTER", filterJson);
                mSaveSearchLogPresenter.set_search(filterJson);
            }
        }
        finish();
    }

    /**
     * Roaming shows the tip and the city and area joined with no separator; otherwise a fixed
     * prompt is shown.
     */
    private void setManYoutView(int man_you, String city, String area) {
        if (man_you == 1) {
            tvMYTip.setVisibility(View.VISIBLE);
            tvLocation.setText(city + area);
        } else {
            tvMYTip.setVisibility(View.GONE);
            tvLocation.setText("任意定位 触达百倍好友");
        }
    }

    /**
     * Counts comma-separated entries in both strings. For example, "a,b" and "c" give 3. Java's
     * split drops trailing empty parts, so "a," counts as 1.
     */
    private void setVipFilterCount() {
        int total = 0;
        if (!TextUtils.isEmpty(priority)) {
            total += priority.split(",").length;
        }
        if (!TextUtils.isEmpty(constellation)) {
            total += constellation.split(",").length;
        }
        if (total > 0) {
            tvVipFilter.setText("已选择 " + total + " 项");
        } else {
            tvVipFilter.setText("未设置");
        }
    }

    /**
     * Separate ifs compare view identity; only one view can match per click.
     */
    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            onBackPressed();
        }
        if (v == llConfirm) {
            // Builds the result from the m-prefixed copies, then returns it, stores it as JSON and
            // uploads it, in the same way onBackPressed persists.
            Intent intent = new Intent();
            if (filterBean == null) {
                filterBean = new NewFriendFilterBean();
            }
            filterBean.distance = mDistanceProgress;
            filterBean.min_age = mAgeProgress1;
            filterBean.max_age = mAgeProgress2;
            filterBean.height_min = mHeightProgress1;
            filterBean.height_max = mHeightProgress2;
            filterBean.level_min = mInterestProgress1;
            filterBean.level_max = mInterestProgress2;
            filterBean.gender = mGender;
            filterBean.priority = mPriority;
            filterBean.interests = mInterests;
            filterBean.constellation = mConstellation;
            intent.putExtra("NewFriendFilterBean", filterBean);
            setResult(RESULT_OK, intent);
            String filterJson = WillJsonParseUtils.Obj2JsonExpose(filterBean);
            System.out.println("filterJson:" + filterJson);
            SharedPreferencesUtil.getInstance().putString("KEY_PERSON_FILTER", filterJson);
            mSaveSearchLogPresenter.set_search(filterJson);
            finish();
        }
        // The dialog starts from the current choices. Its callback updates the working and confirm
        // copies and refreshes the count label.
        if (v == tvVipFilter) {
            vipFilterDlg = new BottomIMVipFilterDialog(this, priority, constellation);
            vipFilterDlg.setonVipFilterListener(new BottomIMVipFilterDialog.OnVipFilterListener() {
                @Override
                public void onVipFilterClick(String priority, String constellation) {
                    FindFilterActivity.this.priority = priority;
                    FindFilterActivity.this.constellation = constellation;
                    setVipFilterCount();
                    mPriority = FindFilterActivity.this.priority;
                    mConstellation = FindFilterActivity.this.constellation;
                }

                @Override
                public void showBuyVip(int type) {
                    // Buy type 1 uses jump code 5 and any other uses 2; the dialog gets type - 1,
                    // so 1 becomes 0.
                    if (type == 1) {
                        vipIntroJumpCode = 5;
                    } else {
                        vipIntroJumpCode = 2;
                    }
                    showBuyVipDlg(type - 1);
                }
            });
            vipFilterDlg.show();
        }
        // The location picker needs vip_status 1; otherwise the VIP dialog opens with jump code 4.
        if (v == clLocation) {
            if (vip_status != 1) {
                vipIntroJumpCode = 4;
                showBuyVipDlg(vip_type);
                return;
            }
            FriendLocationActivity.startActForResult(this, filterBean);
        }
    }

    /**
     * Opens a dialog only when the application holds no dialog, and records the new one there, so
     * later calls do nothing while it stays set.
     */
    private void showBuyVipDlg(int type) {
        if (BaseApplication.instance().getVipDialog() == null) {
            IMOpenVipDialog vipDialog = new IMOpenVipDialog(FindFilterActivity.this, type, vipIntroJumpCode);
            vipDialog.show();
            BaseApplication.instance().setVipDialog(vipDialog);
        }
    }

    /**
     * EventBus delivers this on the main thread; calling onResume refetches the banner and so the
     * VIP state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMRefreshVipStateBean bean) {
        onResume();
    }

    /**
     * Every resume requests the banner; the response arrives in setBanner.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMessageHomeBannerPresenter.get_banner();
    }

    /**
     * Applies VIP state first, so the open filter dialog and the hint reflect it. It then compares
     * the stored JSON with the server's search_log and updates only the fields that differ. For
     * example, if stored min_age is 18 and the server's is 20, ageProgress1 becomes 20 and the age
     * slider is redrawn with the current ageProgress2.
     */
    @Override
    public void setBanner(MessageTopBanner data) {
        vip_status = data.vip_status;
        vip_type = data.vip_type;

        if (vipFilterDlg != null && vipFilterDlg.isShowing()) {
            vipFilterDlg.update();
        }

        if (vip_status == 1) {
            tvVipView.setVisibility(View.GONE);
        } else {
            tvVipView.setVisibility(View.VISIBLE);
        }

        // Both strings go through getFilterBean, so null strings become "" and zero numbers get
        // defaults. That lets equals and != compare them with no null checks.
        NewFriendFilterBean oldBean = getFilterBean(SharedPreferencesUtil.getInstance().getString("KEY_PERSON_FILTER", ""));
        NewFriendFilterBean newBean = getFilterBean(data.search_log);

        // The location view is redrawn when either the roaming flag or the latitude differs.
        if (oldBean.man_you != newBean.man_you || oldBean.lat != newBean.lat) {
            setManYoutView(newBean.man_you, newBean.city, newBean.area);
        }

        if (!oldBean.gender.equals(newBean.gender)) {
            gender = newBean.gender;
            mGender = gender;
            for (FilterSexBean filterSexBean : mFilterSexAdapter.getAllData()) {
                filterSexBean.selected = false;
            }
            if (!TextUtils.isEmpty(gender)) {
                if (gender.equals("男")) {
                    mFilterSexAdapter.getItem(0).selected = true;
                } else if (gender.equals("女")) {
                    mFilterSexAdapter.getItem(1).selected = true;
                } else {
                    mFilterSexAdapter.getItem(2).selected = true;
                }
            } else {
                mFilterSexAdapter.getItem(2).selected = true;
            }
            mFilterSexAdapter.notifyDataSetChanged();
        }

        // Priority and constellation changes only update fields; setVipFilterCount below refreshes
        // the label for both.
        if (!oldBean.constellation.equals(newBean.constellation)) {
            constellation = newBean.constellation;
            mConstellation = constellation;
        }

        // Re-marks the interest chips with the same rules initFilter uses, but only when the types
        // have loaded.
        if (!oldBean.interests.equals(newBean.interests)) {
            interests = newBean.interests;
            mInterests = interests;
            newInterestsStr = "," + interests + ",";
            if (typeAdapter.getAllData().size() > 0 && typeBeans != null) {
                if (TextUtils.isEmpty(interests)) {
                    for (MiniClubTypeBean typeBean : typeBeans) {
                        typeBean.has = 0;
                    }
                    typeBeans.get(0).has = 1;
                } else {
                    for (MiniClubTypeBean typeBean : typeBeans) {
                        if (newInterestsStr.contains("," + typeBean.id + ",")) {
                            typeBean.has = 1;
                        } else {
                            typeBean.has = 0;
                        }
                    }
                }
                typeAdapter.notifyDataSetChanged();
            }
        }

        if (!oldBean.priority.equals(newBean.priority)) {
            priority = newBean.priority;
            mPriority = priority;
        }

        setVipFilterCount();

        // Each range end that changes redraws its slider with the other end's current working
        // value.
        if (oldBean.distance != newBean.distance) {
            distanceProgress = newBean.distance;
            mDistanceProgress = distanceProgress;
            spDistance.setInitialProgress(distanceProgress);
        }
        if (oldBean.min_age != newBean.min_age) {
            ageProgress1 = newBean.min_age;
            mAgeProgress1 = ageProgress1;
            dpAge.setInitialProgress(2, minAge, maxAge, ageProgress1, ageProgress2);
        }
        if (oldBean.max_age != newBean.max_age) {
            ageProgress2 = newBean.max_age;
            mAgeProgress2 = ageProgress2;
            dpAge.setInitialProgress(2, minAge, maxAge, ageProgress1, ageProgress2);
        }

        if (oldBean.height_min != newBean.height_min) {
            heightProgress1 = newBean.height_min;
            mHeightProgress1 = heightProgress1;
            dpHeight.setInitialProgress(1, minHeight, maxHeight, heightProgress1, heightProgress2);
        }
        if (oldBean.height_max != newBean.height_max) {
            heightProgress2 = newBean.height_max;
            mHeightProgress2 = heightProgress2;
            dpHeight.setInitialProgress(1, minHeight, maxHeight, heightProgress1, heightProgress2);
        }

        if (oldBean.level_min != newBean.level_min) {
            interestProgress1 = newBean.level_min;
            mInterestProgress1 = interestProgress1;
            changeInterestPB();
        }
        if (oldBean.level_max != newBean.level_max) {
            interestProgress2 = newBean.level_max;
            mInterestProgress2 = interestProgress2;
            changeInterestPB();
        }
        // The server log becomes the new baseline, so the next resume compares against it.
        SharedPreferencesUtil.getInstance().putString("KEY_PERSON_FILTER", data.search_log);

    }

    /**
     * Parses the JSON, or starts from an empty bean when the string is empty or unparsable. The
     * first saved location with selected == 1 becomes the roaming location; without one, the app's
     * current location supplies lat and lon. Null strings become "", and zero numbers are treated
     * as unset: distance 101, age 18–36, height 130–230, level 1–4. So a stored distance of 0
     * reads back as 101.
     */
    private NewFriendFilterBean getFilterBean(String searchFilter) {
        NewFriendFilterBean filterBean;
        if (TextUtils.isEmpty(searchFilter)) {
            filterBean = new NewFriendFilterBean();
        } else {
            filterBean = WillJsonParseUtils.fromJson(searchFilter, NewFriendFilterBean.class);
            if (filterBean == null) {
                filterBean = new NewFriendFilterBean();
            }
        }

        if (filterBean != null && filterBean.locations != null && filterBean.locations.size() > 0) {
            for (PersonLocationImgBean bean : filterBean.locations) {
                if (bean.selected == 1) {
                    filterBean.man_you = 1;
                    filterBean.city = bean.city;
                    filterBean.area = bean.area;
                    filterBean.lat = bean.lat;
                    filterBean.lon = bean.lon;
                    break;
                }
            }
        }
        // Also applies when a saved location was found but man_you was already 1 from the JSON.
        if (filterBean.man_you != 1) {
            HomeLocationBean locationBean = BaseApplication.instance().getCurrentLocation();
            if (locationBean != null) {
                filterBean.lat = locationBean.lat;
                filterBean.lon = locationBean.lon;
            }
        }


        //防止默认值为 null
        if (filterBean.gender == null) {
            filterBean.gender = "";
        }
        if (filterBean.priority == null) {
            filterBean.priority = "";
        }
        if (filterBean.interests == null) {
            filterBean.interests = "";
        }
        if (filterBean.constellation == null) {
            filterBean.constellation = "";
        }
        if (filterBean.distance == 0) {
            filterBean.distance = 101;
        }
        if (filterBean.min_age == 0) {
            filterBean.min_age = 18;
        }
        if (filterBean.max_age == 0) {
            filterBean.max_age = 36;
        }
        if (filterBean.height_min == 0) {
            filterBean.height_min = 130;
        }
        if (filterBean.height_max == 0) {
            filterBean.height_max = 230;
        }
        if (filterBean.level_min == 0) {
            filterBean.level_min = 1;
        }
        if (filterBean.level_max == 0) {
            filterBean.level_max = 4;
        }
        return filterBean;
    }

    @Override
    public void setBannerFailed() {

    }

    /**
     * Rebuilds the list with an id-0 entry at index 0, which is selected when interests is empty.
     * Otherwise types whose id appears in newInterestsStr are marked, and the rest keep the has
     * value they arrived with. The list is then kept as typeBeans, so adapter positions and list
     * indexes match.
     */
    @Override
    public void setMiniCLubType(List<MiniClubTypeBean> data) {
        typeAdapter.clear();
        MiniClubTypeBean allType = new MiniClubTypeBean(0, "全部");
        if (TextUtils.isEmpty(interests)) {
            allType.has = 1;
        } else {
            for (MiniClubTypeBean typeBean : data) {
                if (newInterestsStr.contains("," + typeBean.id + ",")) {
                    typeBean.has = 1;
                }
            }
        }
        data.add(0, allType);
        typeBeans = data;
        typeAdapter.addAll(data);
    }

}
