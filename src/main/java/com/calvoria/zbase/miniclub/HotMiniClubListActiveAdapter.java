/*
 * Renders activity entries as list rows with a cover image and a distance label, plus either the
 * regular activity layout or the group-buy layout chosen by group_pay_type. In the regular layout,
 * activity_type, the apply counts and show_apply_user decide which counter labels appear and what
 * they read, and checkUsers fills a nested avatar list. Each bind also sets a click listener. A
 * tap on a deleted entry shows a toast. Otherwise it opens a mini program path or a web page whose
 * URL combines the item's ids, the source given to the constructor and the current location.
 */
package com.calvoria.zbase.miniclub;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.active.MiniClubListJoinedFaceAdapter;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.MiniClubActiveJoinedFaceBean;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WeekTextUtils;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.List;

public class HotMiniClubListActiveAdapter extends RecyclerArrayAdapter<MiniClubActiveListBean> {

    /**
     * Passed from the constructor and used only as one path segment in the detail URLs built on
     * click.
     */
    private int source;
    public HotMiniClubListActiveAdapter(Context context, int source) {
        super(context);

        this.source = source;
    }

    /**
     * Every viewType gets the same holder and layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(parent);
    }

    /**
     * The field initializers run after the super constructor has inflated the item layout, so each
     * $ lookup finds its view in that layout.
     */
    public class MyHolder extends BaseViewHolder<MiniClubActiveListBean> {
        private ImageView ivPic = $(R.id.ivPic);
        private TextView tvTime = $(R.id.tvTime);
        private TextView tvTitle = $(R.id.tvTitle);

        private TextView text0 = $(R.id.text0);
        private TextView text1 = $(R.id.text1);
        private TextView text2 = $(R.id.text2);
        private TextView text3 = $(R.id.text3);
        private TextView tvDistance = $(R.id.tvDistance);
        private RecyclerView rvJoinHeads = $(R.id.rvJoinHeads);
        private LinearLayout llActive = $(R.id.llActive);
        private LinearLayout llTG = $(R.id.llTG);

        private TextView tvAvgPrice = $(R.id.tvAvgPrice);
        private TextView tvOriginPrice = $(R.id.tvOriginPrice);

        public MyHolder(ViewGroup parent) {
            super(parent, R.layout.item_hot_miniclub_active_layout);
        }


        /**
         * Hides the avatars when the list is null or empty, or when status is 5. Otherwise it
         * attaches a new MiniClubListJoinedFaceAdapter on every bind and shows at most four
         * entries. With more than three users, index 3 is either flagged as mine or receives an
         * empty bean inserted into bean.user_list itself. For example, with five users and the
         * fourth not mine, the list becomes u0, u1, u2, empty, u3, u4, and the first four are
         * shown.
         */
        private void checkUsers(MiniClubActiveListBean bean) {
            List<MiniClubActiveJoinedFaceBean> user_list = bean.user_list;
            if (user_list == null || user_list.size() == 0 || bean.status == 5) {
                rvJoinHeads.setVisibility(View.GONE);
                return;
            }
            rvJoinHeads.setVisibility(View.VISIBLE);
            RecyclerArrayAdapter<MiniClubActiveJoinedFaceBean> mAdapter = new MiniClubListJoinedFaceAdapter(getContext(), 1);
            rvJoinHeads.setAdapter(mAdapter);

            // The stored UID defaults to "0". Integer.parseInt throws NumberFormatException if the
            // stored string is not an integer.
            int uid = Integer.parseInt(SharedPreferencesUtil.getInstance().getString("UID", "0"));

            // When there are three or fewer users, only the last entry is compared with the
            // current uid.
            if (bean.user_list.size() <= 3) {
                if (bean.user_list.get(bean.user_list.size() - 1).user_id == uid) {
                    bean.user_list.get(bean.user_list.size() - 1).isMine = true;
                }

                mAdapter.addAll(bean.user_list);
            } else {
                // 插入 ...
                if (bean.user_list.get(3).user_id == uid) {
                    bean.user_list.get(3).isMine = true;
                } else {
                    bean.user_list.add(3, new MiniClubActiveJoinedFaceBean());
                }
                // 使用前四个
                mAdapter.addAll(bean.user_list.subList(0, 4));
            }
        }

        @Override
        public void setData(MiniClubActiveListBean data) {
            super.setData(data);
            GlideUtils.loadRoundImageView(getContext(), ivPic, data.logo, 4);
            // Any group_pay_type other than 1 uses the activity layout. INVISIBLE keeps the hidden
            // layout's space, so rows stay the same height.
            if (data.group_pay_type != 1) {
                llActive.setVisibility(View.VISIBLE);
                llTG.setVisibility(View.INVISIBLE);

                // starttime is in seconds. The cast to long comes before the multiply by 1000,
                // because a value such as 1,700,000,000 times 1000 would overflow int.
                String timeStr = TimeUtils.longTimeToStrYYMM((long) data.starttime * 1000) + " " + WeekTextUtils
                        .getWeekFromDate((long) data.starttime * 1000);
                tvTime.setText(timeStr);
                tvTitle.setText(data.title);

                // Match activities show only the view-count line ("N people viewed"). text1 is
                // cleared, so no stale count from a recycled row remains.
                if (data.activity_type == 2) {
                    // 比赛活动
                    text3.setText("已有 " + data.wantuser + "人浏览");

                    text1.setText("");
                    text0.setVisibility(View.GONE);
                    text2.setVisibility(View.GONE);
                    text3.setVisibility(View.VISIBLE);
                } else {
                    // The signup count shows only when someone has applied and show_apply_user is
                    // 1. Once apply_user reaches apply_user_count, the status reads waitlist if
                    // open_candidate is 1 and full otherwise. Below that it reads signing up. With
                    // 8 of 10 applied, text1 shows "8" and text2 shows "/10".
                    if (data.apply_user > 0 && data.show_apply_user == 1) {
                        text0.setVisibility(View.VISIBLE);
                        text3.setVisibility(View.GONE);
                        if (data.apply_user >= data.apply_user_count) {
                            if (data.open_candidate == 1) {
                                text0.setText("候补中");
                            } else {
                                // 满员
                                text0.setText("已报满");
                            }
                        } else {
                            text0.setText("报名中");
                        }
                        text1.setText("" + data.apply_user);
                        text2.setText("/" + data.apply_user_count);

                        text2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_656573));
                        // setTextSize(float) takes sp, so the dimension's pixel size is converted
                        // back to sp first.
                        text2.setTextSize(SizeUtils.px2sp(getContext().getResources().getDimensionPixelSize(R.dimen.sp_12)));
                        // Type 3 shows only the applied count, without the "/total" part.
                        if (data.group_pay_type == 3) {
                            text2.setVisibility(View.GONE);
                        } else {
                            text2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // With no visible signup count, type 3 shows wantuser followed by "people
                        // interested". Other types show apply_user_count followed by "slots".
                        if (data.group_pay_type == 3) {
                            text0.setVisibility(View.GONE);
                            text2.setVisibility(View.VISIBLE);
                            text3.setVisibility(View.GONE);

                            text1.setText("" + data.wantuser);
                            text2.setText(" 人感兴趣");
                        } else {
                            text0.setVisibility(View.GONE);
                            text2.setVisibility(View.VISIBLE);
                            text3.setVisibility(View.GONE);
                            text1.setText("" + data.apply_user_count);
                            text2.setText(" 个名额");
                        }
                    }
                }

                // The avatars depend on show_apply_user here, and on status and list contents
                // inside checkUsers.
                if (data.show_apply_user == 1) {
                    checkUsers(data);
                } else {
                    rvJoinHeads.setVisibility(View.GONE);
                }
            } else {
                // Group-buy rows replace the date with a fixed label and show the average price
                // and the struck-through original price.
                llActive.setVisibility(View.INVISIBLE);
                llTG.setVisibility(View.VISIBLE);

                tvTime.setText("团购");
                tvTitle.setText("\u3021" + data.title);

                tvAvgPrice.setText("¥" + NumberUtils.stripZero(data.avg_price));
                tvOriginPrice.setText("¥" + NumberUtils.stripZero(data.original_price));
                tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // distance is divided by 1000 before "km", so it is treated as metres. Values from 1
            // to 100 show "0.1km". A value of 1250 is passed as 1.25 to formatOneDecimalHalfUp.
            // Zero or negative values hide the label, and type 3 hides it even when the value is
            // positive.
            if (data.distance > 0) {
                if (data.distance <= 100) {
                    tvDistance.setText("0.1km");
                } else {
                    tvDistance.setText(NumberUtils.formatOneDecimalHalfUp(data.distance / 1000.0) + "km");
                }
                if (data.group_pay_type == 3) {
                    tvDistance.setVisibility(View.GONE);
                } else {
                    tvDistance.setVisibility(View.VISIBLE);
                }
            } else {
                tvDistance.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind and captures this bind's data. Status 5 shows
            // an "activity deleted" toast and opens nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.status == 5) {
                        ToastUtil.showShort("活动已删除");
                        return;
                    }

                    // Match activities open a mini program page, passing activity_id and club_id
                    // as query parameters.
                    if (data.activity_type == 2) {
                        //跳转比赛活动
                        String path = "/packageMatch/pages/match/matchInfo/matchInfo?id=" + data.activity_id + "&club_id=" + data
                                .club_id;
                        OpenAppUtils.openMiniProgramWithPrompt(getContext(), "YOUR_MINI_PROGRAM_ID", path);
                    } else {
                        // Without a known location, lat and lon stay 0 and are still appended to
                        // the URL.
                        HomeLocationBean currentLocation = BaseApplication.instance().getCurrentLocation();
                        double lat = 0;
                        double lon = 0;
                        if (currentLocation != null) {
                            lat = currentLocation.lat;
                            lon = currentLocation.lon;
                        }

                        // Both detail URLs take the segments activity_id, stimulate_pid,
                        // stimulate_type, source, lon and lat, with lon before lat. Type 3 uses
                        // the lottery URL with only activity_id and style_theme.
                        if (data.group_pay_type == 1) {
                            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_ACTIVE_GROUP_DETAIL + data.activity_id + "/" + data
                                    .stimulate_pid + "/" + data.stimulate_type + "/" + source + "/" + lon + "/" + lat,
                                    "", "");
                        } else if (data.group_pay_type == 3) {
                            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CREATE_CLUB_LOTTER_DETAIL + data.activity_id +
                                    "/" + data.style_theme, "", "");
                        } else {
                            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_ACTIVE_DETAIL + data.activity_id + "/" +
                                    data.stimulate_pid + "/" + data.stimulate_type + "/" + source + "/" + lon + "/" + lat, "", "");
                        }
                    }
                }
            });

        }
    }
}
