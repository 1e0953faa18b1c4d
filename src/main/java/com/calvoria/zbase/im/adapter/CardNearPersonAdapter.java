/*
 * Binds a list of CardPersonBean items into three kinds of rows in a staggered grid: half-width
 * person cards, full-width ad rows and a full-width filter tab row. The kind is chosen per item
 * from its isAd and isFilter flags. The int type given to a constructor steers most card
 * behaviour: which play icon is shown, whether the photo is blurred, whether taps are gated on the
 * current user's profile completeness, and the source value that every constructor derives from it
 * for activity page URLs. Card taps either go to CardPersonPlayClickListener as an action code or
 * open a profile or web page. Filter tab taps go to OnFilterClickListener as a code.
 */
package com.calvoria.zbase.im.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.active.ActiveCommonListAdapter;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.CardPersonBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.HomeModuleObjBean;
import com.calvoria.zbase.bean.HomeModuleResultBean;
import com.calvoria.zbase.bean.MiniClubActiveJoinedFaceBean2;
import com.calvoria.zbase.data.StartFansCardDetailActivity;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.dialog.CenterChangeFaceDialog;
import com.calvoria.zbase.widget.homeviews.HomeAdView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

/**
 * 卡片显示个人信息
 */
public class CardNearPersonAdapter extends RecyclerArrayAdapter<CardPersonBean> {

    /**
     * Card mode fixed at construction. 1 gates taps on profile completeness, 2 blurs photos for
     * users without the required VIP state, 4 disables the profile tap, 6 can show the money
     * history button, and 5 and 6 tint the activity block.
     */
    private int type;
    /**
     * Derived only from type in the constructors. Used only as a path segment in the activity
     * detail URLs.
     */
    private int source;
    /**
     * Receives action codes from card taps. The play button checks it for null before calling it.
     */
    private CardPersonPlayClickListener mListener;
    /**
     * Set only by the third constructor. When it is null, every filter tab tap does nothing,
     * including the highlight change.
     */
    private ActiveCommonListAdapter.OnFilterClickListener mOnFilterClickListener;
    /**
     * Set only by the second constructor. Otherwise it stays 0, which keeps the money history
     * button hidden because that button needs club_id > 0.
     */
    private int club_id;

    /**
     * View type ids returned by getViewType and matched in OnCreateViewHolder: 1 person card, 2
     * ad, 3 filter.
     */
    private int viewType1 = 1;
    private int viewType2 = 2;
    private int viewType3 = 3;

    /**
     * Maps type to source: 1→11, 2→13, 3→12, 4→14, 5→20, 6 or 7→19, and any other value (such as 0
     * or 8) →15. The other two constructors repeat the same table, so a change must be made in all
     * three.
     */
    public CardNearPersonAdapter(Context context, int type, CardPersonPlayClickListener listener) {
        super(context);
        this.type = type;
        this.mListener = listener;
        if (type == 1) {
            source = 11;
        } else if (type == 2) {
            source = 13;
        } else if (type == 3) {
            source = 12;
        } else if (type == 4) {
            source = 14;
        } else if (type == 5) {
            source = 20;
        } else if (type == 6 || type == 7) {
            source = 19;
        } else {
            source = 15;
        }
    }

    /**
     * Same type-to-source mapping. Also stores club_id, which the money history button needs in
     * type 6.
     */
    public CardNearPersonAdapter(Context context, int type, int club_id, CardPersonPlayClickListener listener) {
        super(context);
        this.type = type;
        this.club_id = club_id;
        this.mListener = listener;
        if (type == 1) {
            source = 11;
        } else if (type == 2) {
            source = 13;
        } else if (type == 3) {
            source = 12;
        } else if (type == 4) {
            source = 14;
        } else if (type == 5) {
            source = 20;
        } else if (type == 6 || type == 7) {
            source = 19;
        } else {
            source = 15;
        }
    }

    /**
     * Same type-to-source mapping. Also takes the filter listener, without which FilterHolder tabs
     * ignore taps.
     */
    public CardNearPersonAdapter(Context context, int type, CardPersonPlayClickListener listener,
                                 ActiveCommonListAdapter.OnFilterClickListener onFilterClickListener) {
        super(context);
        this.type = type;
        this.mListener = listener;
        this.mOnFilterClickListener = onFilterClickListener;
        if (type == 1) {
            source = 11;
        } else if (type == 2) {
            source = 13;
        } else if (type == 3) {
            source = 12;
        } else if (type == 4) {
            source = 14;
        } else if (type == 5) {
            source = 20;
        } else if (type == 6 || type == 7) {
            source = 19;
        } else {
            source = 15;
        }
    }

    /**
     * type is an action code, not the adapter type. Bindings send 0 for a gated type-2 tap, and 1,
     * 2 or 3 from the play button depending on the pick flags and the adapter type.
     */
    public interface CardPersonPlayClickListener {
        void onPlayClick(int type, int position, CardPersonBean bean);
    }

    /**
     * Counts 13 profile items stored in SharedPreferences, one point each, and returns the
     * percentage truncated to int. Example: 6 items filled gives 6/13*100 = 46.15, returned as 46,
     * which is under the tap threshold of 50. 7 items give 53.
     */
    private int getMyInfoProgress() {
        String avatar = SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", "");
        String userName = SharedPreferencesUtil.getInstance().getUserName();
        String description = SharedPreferencesUtil.getInstance().getString("KEY_INTRODUCTION", "");
        int sex = SharedPreferencesUtil.getInstance().getInt("KEY_SEX", 0);
        String selectHeight = SharedPreferencesUtil.getInstance().getString("KEY_HEIGHT", "0");
        String myProvince = SharedPreferencesUtil.getInstance().getString("KEY_PROVINCE1", "");
        String myCity = SharedPreferencesUtil.getInstance().getString("KEY_CITY1", "");
        SharedPreferencesUtil.getInstance().getString("KEY_DISTRICT1", "");
        String oftenProvince = SharedPreferencesUtil.getInstance().getString("KEY_PROVINCE2", "");
        String oftenCity = SharedPreferencesUtil.getInstance().getString("KEY_CITY2", "");
        SharedPreferencesUtil.getInstance().getString("KEY_DISTRICT2", "");
        String birthday = SharedPreferencesUtil.getInstance().getString("KEY_BIRTHDAY", "");
        String school = SharedPreferencesUtil.getInstance().getString("KEY_SCHOOL", "");
        String interests = SharedPreferencesUtil.getInstance().getString("KEY_INTEREST_IDS", "");
        String wechatId = SharedPreferencesUtil.getInstance().getString("KEY_WECHAT_ID", "");
        int isRealFace = SharedPreferencesUtil.getInstance().getInt("KEY_PERSON_REAL_FACE", 0);
        int isRealName = SharedPreferencesUtil.getInstance().getInt("KEY_PERSON_REAL_NAME", 0);
        //补充到一些重要信息
        int progress = 0;

        if (!TextUtils.isEmpty(avatar)) {
            progress++;
        }

        //描述
        if (!TextUtils.isEmpty(description)) {
            progress++;
        }

        //兴趣
        if (!TextUtils.isEmpty(interests)) {
            progress++;
        }

        //微信号
        if (!TextUtils.isEmpty(wechatId)) {
            progress++;
        }

        if (!TextUtils.isEmpty(userName)) {
            progress++;
        }


        //性别
        if (sex > 0) {
            progress++;
        }

        //年龄
        if (!TextUtils.isEmpty(birthday)) {
            progress++;
        }

        //身高
        if (!TextUtils.isEmpty(selectHeight) && Float.valueOf(selectHeight) > 0) {
            progress++;
        }

        //学校
        if (!TextUtils.isEmpty(school)) {
            progress++;
        }

        //所在地
        if (!TextUtils.isEmpty(myProvince) || !TextUtils.isEmpty(myCity)) {
            progress++;
        }
        //常驻地
        if (!TextUtils.isEmpty(oftenProvince) || !TextUtils.isEmpty(oftenCity)) {
            progress++;
        }

        if (isRealFace == 1) {
            progress++;
        }
        if (isRealName == 1) {
            progress++;
        }

        // Must equal the number of checks above. Adding a check without raising it lets the result
        // exceed 100.
        float sum = 13;
        float current = progress * 1f;
        float res = (current / sum) * 100;
        return (int) res;
    }

    /**
     * Checks the threshold again, so calling it with 50 or more shows nothing. Otherwise it opens
     * CenterChangeFaceDialog in mode 2 with the stored avatar.
     */
    private void showDlg(int progress) {
        if (progress < 50) {
            String avatar = SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", "");
            new CenterChangeFaceDialog(getContext(), 2, avatar).show();
        }
    }

    /**
     * Any view type other than 2 or 3 falls back to a person card.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewType2) {
            return new AdHolder(parent);
        } else if (viewType == viewType3) {
            return new FilterHolder(parent);
        } else {
            return new MyViewHolder(parent);
        }
    }

    /**
     * isAd is tested first, so an item with both flags set renders as an ad row.
     */
    @Override
    public int getViewType(int position) {
        if (getItem(position).isAd) {
            return viewType2;
        } else if (getItem(position).isFilter) {
            return viewType3;
        } else {
            return viewType1;
        }
    }


    /**
     * Person card. setData rebinds every view and listener on each bind, so recycled rows carry no
     * state from the previous item.
     */
    public class MyViewHolder extends BaseViewHolder<CardPersonBean> {

        private ImageView ivPic;
        private TextView tvAge;
        private TextView tvNickName;
        private ImageView ivPlay;
        private ImageView ivVerifyState;

        //活动
        private ConstraintLayout clActive;
        private TextView tvDate, tvTitle;
        private RecyclerView rvJoinHeads;

        //标签
        private TextView tvTip;
        private TextView tvTypeName;

        //底部占位图
        private TextView tvZhanWei;

        private TextView tvMoneyHistory;


        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_card_near_person);
            ivPic = $(R.id.ivPic);
            tvAge = $(R.id.tvAge);
            tvNickName = $(R.id.tvNickName);
            ivPlay = $(R.id.ivPlay);
            ivVerifyState = $(R.id.ivVerifyState);
            clActive = $(R.id.clActive);
            tvDate = $(R.id.tvDate);
            tvTitle = $(R.id.tvTitle);
            rvJoinHeads = $(R.id.rvJoinHeads);
            tvTip = $(R.id.tvTip);
            tvTypeName = $(R.id.tvTypeName);
            tvZhanWei = $(R.id.tvZhanWei);
            tvMoneyHistory = $(R.id.tvMoneyHistory);
        }

        /**
         * Reads VIP state and UID from SharedPreferences on each bind. The click listeners capture
         * those values, so a VIP change takes effect only after the row is rebound.
         */
        @Override
        public void setData(CardPersonBean data) {
            super.setData(data);
            // The cast assumes a StaggeredGridLayoutManager. Cards take a single column with no
            // side margins, unlike ad and filter rows, which span the full width.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.setFullSpan(false);
            final int vip_status = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_STATUS", 0);
            final int vip_type = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_TYPE", 0);
            // Type 2 blurs the photo unless vip_type is 2 and vip_status is 1. The same condition
            // later turns card and activity taps into action 0.
            if (type == 2 && !(vip_type == 2 && vip_status == 1)) {
                GlideUtils.loadBlurImageOverride(getContext(), ivPic, data.logo, 15, 173, 230);
            } else {
                GlideUtils.loadImageView(getContext(), ivPic, data.logo);
            }
            tvNickName.setText("" + data.nickname);
            // Age is shown only when it lies in 1..79 and distance only when it lies in (0,
            // 10000), joined by a dot. Example: age 85 with jl 2 shows only the distance. Age 25
            // with jl 0 shows only the age. If both are out of range the label is hidden.
            String ageAndDistance = "";
            if (data.age > 0 && data.age < 80) {
                ageAndDistance += data.age + "岁";
            }
            if (data.jl > 0 && data.jl < 10000) {
                if (!TextUtils.isEmpty(ageAndDistance)) {
                    ageAndDistance += "·";
                }
                ageAndDistance += NumberUtils.stripZero(data.jl) + "km";
            }
            if (TextUtils.isEmpty(ageAndDistance)) {
                tvAge.setVisibility(View.GONE);
            } else {
                tvAge.setVisibility(View.VISIBLE);
            }
            tvAge.setText(ageAndDistance);

            // The tag prefers type_name and falls back to the first interest. It is hidden when
            // both are empty.
            if (TextUtils.isEmpty(data.type_name) && (data.interests == null || data.interests.size() <= 0)) {
                tvTypeName.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(data.type_name)) {
                    tvTypeName.setText(data.type_name);
                } else {
                    tvTypeName.setText(data.interests.get(0));
                }
                tvTypeName.setVisibility(View.VISIBLE);
            }
            // The cast assumes tvTypeName sits in a LinearLayout. When both the tag and the age
            // label show, the placeholder stays INVISIBLE to keep its space and the tag gets
            // margin_6. Otherwise the placeholder is GONE and the margin is margin_2.
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tvTypeName.getLayoutParams();
            if (tvTypeName.getVisibility() == View.VISIBLE && tvAge.getVisibility() == View.VISIBLE) {
                tvZhanWei.setVisibility(View.INVISIBLE);
                layoutParams1.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_6);
            } else {
                layoutParams1.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_2);
                tvZhanWei.setVisibility(View.GONE);
            }
            // Badge choice: both flags set gives the double badge, is_real_avatar alone gives the
            // face badge, is_face_check alone gives the name badge, and neither hides it.
            if (data.is_real_avatar == 1 && data.is_face_check == 1) {
                ivVerifyState.setVisibility(View.VISIBLE);
                ivVerifyState.setImageResource(R.drawable.img_real_double_verify);
            } else if (data.is_real_avatar == 1) {
                ivVerifyState.setVisibility(View.VISIBLE);
                ivVerifyState.setImageResource(R.drawable.img_real_face_verify);
            } else if (data.is_face_check == 1) {
                ivVerifyState.setVisibility(View.VISIBLE);
                ivVerifyState.setImageResource(R.drawable.img_real_name_verify);
            } else {
                ivVerifyState.setVisibility(View.GONE);
            }
            // UID is kept as a string and parsed here. The button shows only on type 6 cards with
            // a club set that belong to the current user.
            int uid = Integer.parseInt(SharedPreferencesUtil.getInstance().getString("UID", "0"));
            if (type == 6 && club_id > 0 && uid == data.user_id) {
                tvMoneyHistory.setVisibility(View.VISIBLE);
                tvMoneyHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.miniclub.FansCardDetailActivity",
                                new StartFansCardDetailActivity(club_id, data.user_id), 1);
                    }
                });
            } else {
                tvMoneyHistory.setVisibility(View.GONE);
            }

            // The activity block shows only when activity_info exists and has a non-empty title.
            // starttime is in seconds, so it is multiplied by 1000 for the millisecond formatter.
            if (data.activity_info != null && !TextUtils.isEmpty(data.activity_info.title)) {
                clActive.setVisibility(View.VISIBLE);
                tvDate.setText(TimeUtils.longTimeToStrYYMM(data.activity_info.starttime * 1000L));
                tvTitle.setText(data.activity_info.title);

                // A new join-heads adapter is created on every bind, so the avatars always match
                // this item's join_user list.
                RecyclerArrayAdapter<MiniClubActiveJoinedFaceBean2> adapter = new MiniClubListJoinedFaceAdapter2(getContext());
                rvJoinHeads.setAdapter(adapter);
                adapter.addAll(data.activity_info.join_user);

                clActive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Applies the same VIP gate as the blurred photo: a gated user sends
                        // action 0 instead of opening the page.
                        if (type == 2 && !(vip_type == 2 && vip_status == 1)) {
                            mListener.onPlayClick(0, getDataPosition(), data);
                        } else {
                            // Without a known location the URL carries 0 for both coordinates. The
                            // URL puts lon before lat.
                            HomeLocationBean location = BaseApplication.instance().getCurrentLocation();
                            double lat = 0;
                            double lon = 0;
                            if (location != null) {
                                lat = location.lat;
                                lon = location.lon;
                            }
                            // group_pay_type 1 opens the group detail page and 3 opens the lottery
                            // page, which takes only activity_id and style_theme. Any other value
                            // opens the plain detail page with the same path segments as case 1.
                            if (data.activity_info.group_pay_type == 1) {
                                WebViewActivity.startFromInside(getContext(),
                                        WebViewUrls.URL_CLUB_ACTIVE_GROUP_DETAIL + data.activity_info.activity_id + "/" + data.activity_info.stimulate_pid + "/" + data.activity_info.stimulate_type + "/" + source + "/" + lon + "/" + lat,
                                        "", "");
                            } else if (data.activity_info.group_pay_type == 3) {
                                WebViewActivity.startFromInside(getContext(),
                                        WebViewUrls.URL_CREATE_CLUB_LOTTER_DETAIL + data.activity_info.activity_id + "/" + data.activity_info.style_theme,
                                        "", "");
                            } else {
                                WebViewActivity.startFromInside(getContext(),
                                        WebViewUrls.URL_CLUB_ACTIVE_DETAIL + data.activity_info.activity_id + "/" + data.activity_info.stimulate_pid + "/" + data.activity_info.stimulate_type + "/" + source + "/" + lon + "/" + lat,
                                        "", "");
                            }
                        }
                    }
                });
            } else {
                // Hiding the block here keeps a recycled row from showing the previous item's
                // activity.
                clActive.setVisibility(View.GONE);
            }

            // Mutual pick (is_pick_you and is_pick both 1) shows the play icon on type 4 and the
            // chat icon elsewhere. Without a mutual pick, types 5, 6, 7 and others match no
            // branch, so the icon keeps what the layout or an earlier bind set.
            if (data.is_pick_you == 1 && data.is_pick == 1) {
                if (type == 4) {
                    ivPlay.setImageResource(R.drawable.img_pick_list_play);
                } else {
                    ivPlay.setImageResource(R.drawable.img_pick_list_chat);
                }
            } else if (type == 1) {
                if (data.is_pick_you == 1) {
                    ivPlay.setImageResource(R.drawable.img_pick_list_msg);
                } else {
                    ivPlay.setImageResource(R.drawable.img_pick_list_play);
                }
            } else if (type == 2) {
                ivPlay.setImageResource(R.drawable.img_pick_list_play);
            } else if (type == 3) {
                ivPlay.setImageResource(R.drawable.img_pick_list_msg);
            } else if (type == 4) {
                ivPlay.setImageResource(R.drawable.img_pick_list_play);
            }
            // Action code example: on type 1, is_pick_you 1 with is_pick 0 sends 2, while a mutual
            // pick sends 3. Type 4 always sends 1. Types outside 1 to 4 send nothing unless the
            // pick is mutual. On type 1 a profile score under 50 shows the dialog and sends
            // nothing.
            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int progress = getMyInfoProgress();
                    if (type == 1) {
                        if (progress < 50) {
                            showDlg(progress);
                            return;
                        }
                    }
                    if (mListener != null) {
                        if (data.is_pick_you == 1 && data.is_pick == 1) {
                            if (type == 4) {
                                mListener.onPlayClick(1, getDataPosition(), data);
                            } else {
                                mListener.onPlayClick(3, getDataPosition(), data);
                            }
                        } else if (type == 1 || type == 2) {
                            if (type == 1 && data.is_pick_you == 1) {
                                mListener.onPlayClick(2, getDataPosition(), data);
                            } else {
                                mListener.onPlayClick(1, getDataPosition(), data);
                            }
                        } else if (type == 3) {
                            mListener.onPlayClick(2, getDataPosition(), data);
                        } else if (type == 4) {
                            mListener.onPlayClick(1, getDataPosition(), data);
                        }
                    }
                }
            });
            // Type 1 uses the same profile gate. A gated type-2 user sends action 0. Every other
            // type except 4 opens the profile activity by class name, so a tap on a type-4 card
            // does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int progress = getMyInfoProgress();
                    if (type == 1) {
                        if (progress < 50) {
                            showDlg(progress);
                            return;
                        }
                    }
                    if (type == 2 && !(vip_type == 2 && vip_status == 1)) {
                        mListener.onPlayClick(0, getDataPosition(), data);
                    } else if (type != 4) {
                        WillUriRouter.startAct(getContext(), "com.calvoria.setting.personaldata.PersonInfoActivity",
                                new StartPersonalInfoActivity(data.user_id));
                    }
                }
            });
            // Types 5 and 6 give the activity block a grey background. All others use white, which
            // also resets rows recycled from those types.
            if (type == 5) {
                clActive.setBackgroundColor(Color.parseColor("#f4f4f4"));
            } else if (type == 6) {
                clActive.setBackgroundColor(Color.parseColor("#f4f4f4"));
            } else {
                clActive.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            // Rounds the card corners by 8dp. Clipping to the outline makes the photo follow the
            // rounded shape.
            itemView.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(8)));
            itemView.setClipToOutline(true);
        }
    }

    /**
     * Full-width row that wraps the item's adBean in the module beans HomeAdView expects.
     */
    public class AdHolder extends BaseViewHolder<CardPersonBean> {
        public HomeAdView homeAdView;

        public AdHolder(ViewGroup parent) {
            super(parent, R.layout.item_active_new_ad);
            homeAdView = $(R.id.homeAdView);
        }

        @Override
        public void setData(CardPersonBean bean) {
            super.setData(bean);
            // Spans every grid column and sets both side margins to the _margin_6 dimension.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
            layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen._margin_6);
            layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen._margin_6);

            HomeModuleResultBean homeModuleResultBean = new HomeModuleResultBean();

            // Writes show_type 99 into the list item's own adBean, so the change persists across
            // rebinds and is visible to other holders of that bean.
            if (bean.adBean.type == 1) {
                bean.adBean.show_type = 99;
            }

            // ad_type 2 also copies activity_info and sets detail_type 2 on the result bean. Other
            // ad types leave those fields at their defaults.
            HomeModuleObjBean homeModuleObj = new HomeModuleObjBean();
            homeModuleObj.adBean = bean.adBean;
            homeModuleObj.detail = bean.adBean.detail;
            homeModuleObj.show_type = bean.adBean.show_type;
            if (bean.adBean.ad_type == 2) {
                homeModuleObj.ad_type = 2;
                homeModuleObj.activity_info = bean.adBean.activity_info;
                homeModuleResultBean.detail_type = 2;
            }
            homeModuleResultBean.mark_obj = homeModuleObj;
            homeAdView.setAdData(homeModuleResultBean, 1);
        }
    }

    /**
     * Full-width tab row with three tabs, codes 1, 2 and 3, plus a selector that sends code 7, all
     * reported through mOnFilterClickListener.
     */
    public class FilterHolder extends BaseViewHolder<CardPersonBean> {

        private LinearLayout llLocation, llSort;
        private TextView tvLocation, tvSort;
        private TextView tvSelectDate;
        private LinearLayout llSelectDate;
        private LinearLayout llSelectDazi;

        private LinearLayout llType;
        private TextView tvActivity, tvVenue, tvDazi;

        public FilterHolder(ViewGroup parent) {
            super(parent, R.layout.layout_active_filter);

            llLocation = $(R.id.llLocation);
            llSort = $(R.id.llSort);
            llSelectDate = $(R.id.llSelectDate);
            tvLocation = $(R.id.tvLocation);
            tvSort = $(R.id.tvSort);
            tvSelectDate = $(R.id.tvSelectDate);
            llSelectDazi = $(R.id.llSelectDazi);

            llType = $(R.id.llType);
            tvActivity = $(R.id.tvActivity);
            tvVenue = $(R.id.tvVenue);
            tvDazi = $(R.id.tvDazi);
        }

        @Override
        public void setData(CardPersonBean bean) {
            super.setData(bean);

            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
            layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen._margin_6);
            layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen._margin_6);

            // Falls back to a fixed label when the item carries no venue tab name.
            if (!TextUtils.isEmpty(bean.venue_tab_name)) {
                tvVenue.setText(bean.venue_tab_name);
            } else {
                tvVenue.setText("动场");
            }

            // These defaults are overwritten by each branch below, which together decide the
            // highlighted tab and which selector row shows.
            llType.setVisibility(View.VISIBLE);
            llLocation.setVisibility(View.GONE);
            llSort.setVisibility(View.GONE);
            llSelectDate.setVisibility(View.GONE);
            llSelectDazi.setVisibility(View.VISIBLE);

            // dataType 1 highlights the activity tab and shows the date selector. 2 highlights the
            // venue tab and hides both selectors. Any other value highlights the third tab and
            // shows its selector.
            if (bean.dataType == 1) {
                tvActivity.setBackgroundResource(R.drawable.bg_77f99b_round99);
                tvActivity.setTypeface(Typeface.DEFAULT_BOLD);
                tvVenue.setBackgroundResource(0);
                tvVenue.setTypeface(Typeface.DEFAULT);
                tvDazi.setBackgroundResource(0);
                tvDazi.setTypeface(Typeface.DEFAULT);
                llSelectDate.setVisibility(View.VISIBLE);
                llSelectDazi.setVisibility(View.GONE);
            } else if (bean.dataType == 2) {
                tvActivity.setBackgroundResource(0);
                tvActivity.setTypeface(Typeface.DEFAULT);
                tvVenue.setBackgroundResource(R.drawable.bg_77f99b_round99);
                tvVenue.setTypeface(Typeface.DEFAULT_BOLD);
                tvDazi.setBackgroundResource(0);
                tvDazi.setTypeface(Typeface.DEFAULT);
                llSelectDate.setVisibility(View.GONE);
                llSelectDazi.setVisibility(View.GONE);
            } else {
                tvActivity.setBackgroundResource(0);
                tvActivity.setTypeface(Typeface.DEFAULT);
                tvVenue.setBackgroundResource(0);
                tvVenue.setTypeface(Typeface.DEFAULT);
                tvDazi.setBackgroundResource(R.drawable.bg_77f99b_round99);
                tvDazi.setTypeface(Typeface.DEFAULT_BOLD);
                llSelectDate.setVisibility(View.GONE);
                llSelectDazi.setVisibility(View.VISIBLE);
            }
            // Tab taps move only the highlight background, not the bold typeface. Bold stays on
            // the tab chosen by dataType until the row is rebound.
            tvActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFilterClickListener != null) {
                        tvActivity.setBackgroundResource(R.drawable.bg_77f99b_round99);
                        tvVenue.setBackgroundResource(0);
                        tvDazi.setBackgroundResource(0);
                        mOnFilterClickListener.onFilterClick(1);
                    }
                }
            });
            tvVenue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFilterClickListener != null) {
                        tvActivity.setBackgroundResource(0);
                        tvVenue.setBackgroundResource(R.drawable.bg_77f99b_round99);
                        tvDazi.setBackgroundResource(0);
                        mOnFilterClickListener.onFilterClick(2);
                    }
                }
            });
            tvDazi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFilterClickListener != null) {
                        tvActivity.setBackgroundResource(0);
                        tvVenue.setBackgroundResource(0);
                        tvDazi.setBackgroundResource(R.drawable.bg_77f99b_round99);
                        mOnFilterClickListener.onFilterClick(3);
                    }
                }
            });
            // Sends code 7 in whichever tab is active. Only the third tab shows this selector,
            // unless the default above is left in place.
            llSelectDazi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFilterClickListener != null) {
                        mOnFilterClickListener.onFilterClick(7);
                    }
                }
            });

        }
    }
}
