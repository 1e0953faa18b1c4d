/*
 * Lays out a list of interests as floating circular image tiles that the user toggles, then hands
 * the updated lists back to the caller. startAction passes the beans and the already selected ids
 * in an Intent. initData places one inflated tile per bean in rlParent on a three-column grid with
 * random jitter, and starts a delayed, endless drift animation on each tile. Tile clicks flip the
 * bean's checked flag and keep interestIdList in step. The save button returns both lists with
 * RESULT_OK, while the back button finishes with no result data.
 */
package com.calvoria.setting.personaldata;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoria.setting.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.InterestDataBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.RandomUtil;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 兴趣爱好
 */

public class InterestActivity extends BaseActivity {
    private RelativeLayout rlParent;
    private TextView tvSave;
    private TextView tvTop;
    private CommonTitleView titleView;
    /**
     * Grid row counter; it only grows, advancing at the start of every group of three tiles after
     * the first.
     */
    private int index;
    private int offsetX;//左右偏移量
    private int offsetY;//上下偏移量
    private int minWidth;//最小的宽度
    private int maxWidth;//最大的宽度
    private int centerWidth;//中间的宽度
    private List<InterestDataBean> interestDataBeans;
    private ArrayList<String> interestIdList;
    private int x, y;

    /**
     * Both casts throw ClassCastException unless the caller passes ArrayList instances; request
     * code 1 is what the caller sees in its result callback.
     */
    public static void startAction(Activity activity, List<InterestDataBean> interestDataBeans, List<String> interestIdList) {
        Intent intent = new Intent(activity, InterestActivity.class);
        intent.putParcelableArrayListExtra("InterestDataBeans", (ArrayList<? extends Parcelable>) interestDataBeans);
        intent.putStringArrayListExtra("interestIdList", (ArrayList<String>) interestIdList);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Waits a random 0 to 500 ms before showing the view, so tiles added GONE by initData appear
     * one after another, then swings it back and forth on one randomly chosen axis forever.
     */
    public void doRepeatAnim(View view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
                float dis = SizeUtils.dp2px(10);//偏移量
                // The distance runs from 5 px to just under 4 + dis px; if dis is 30 px, that is 5
                // to nearly 34 px.
                float distanceY = (float) (5 + Math.random() * (dis - 1));
                float distanceX = (float) (5 + Math.random() * (dis - 1));
                // A value from 1 to 100; even values drift vertically, odd ones horizontally.
                int i1 = 1 + new Random().nextInt(100);
                if (i1 % 2 == 0) {
                    // Keyframes -d, d, -d over 6000 ms start and end at the same offset, so each
                    // repeat continues without a jump.
                    ObjectAnimator animatorTY = ObjectAnimator.ofFloat(view, "translationY", -distanceY, distanceY, -distanceY);
                    animatorTY.setRepeatMode(ValueAnimator.REVERSE);
                    animatorTY.setRepeatCount(ValueAnimator.INFINITE);
                    animatorTY.setDuration(6000);
                    animatorTY.start();
                } else {
                    ObjectAnimator animatorTY = ObjectAnimator.ofFloat(view, "translationX", -distanceX, distanceX, -distanceX);
                    animatorTY.setRepeatMode(ValueAnimator.REVERSE);
                    animatorTY.setRepeatCount(ValueAnimator.INFINITE);
                    animatorTY.setDuration(6000);
                    animatorTY.start();
                }
            }
        }, RandomUtil.getRandomFrom(0, 500));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interest;
    }

    @Override
    public void initData() {
        titleView.setTitleText("兴趣爱好");
        interestDataBeans = getIntent().getParcelableArrayListExtra("InterestDataBeans");
        interestIdList = getIntent().getStringArrayListExtra("interestIdList");
        // An empty list stands in when the caller passed none, so the click handler and the save
        // result never work on null.
        if (interestIdList == null) {
            interestIdList = new ArrayList<>();
        }
        int width = getResources().getDimensionPixelSize(R.dimen.margin_70);
        int heidth = getResources().getDimensionPixelSize(R.dimen.margin_95);
        offsetX = SizeUtils.dp2px(30);
        minWidth = SizeUtils.dp2px(30);
        // Left margin of the right column: screen width minus one tile and the left inset, so the
        // right edge keeps the same inset. With a 1080 px screen, 210 px tiles and a 90 px
        // minWidth, maxWidth is 780 and centerWidth 435.
        maxWidth = ScreenUtils.getScreenWidth() - width - minWidth;
        centerWidth = (minWidth + maxWidth) / 2;
        offsetY = SizeUtils.dp2px(40);
        for (int i = 0; i < interestDataBeans.size(); i++) {
            InterestDataBean interestDataBean = interestDataBeans.get(i);
            View inflate = LayoutInflater.from(this).inflate(R.layout.view_selecte_interest, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, heidth);
            ImageView ivPic = inflate.findViewById(R.id.ivPic);
            TextView tvName = inflate.findViewById(R.id.tvName);
            if (interestDataBean.checked) {
                GlideUtils.loadCircleImage(getActivity(), ivPic, interestDataBean.img_url);
            } else {
                GlideUtils.loadCircleImage(getActivity(), ivPic, interestDataBean.not_img_url);
            }
            tvName.setText(interestDataBean.name);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean is changed in place, so the list returned on save carries the new
                    // flags.
                    interestDataBean.checked = !interestDataBean.checked;
                    String interestId = interestDataBean.id + "";
                    if (interestDataBean.checked) {
                        GlideUtils.loadCircleImage(getActivity(), ivPic, interestDataBean.img_url);
                        // New selections go to the front of the id list; unchecking removes a
                        // matching id if present.
                        interestIdList.add(0, interestId);
                    } else {
                        GlideUtils.loadCircleImage(getActivity(), ivPic, interestDataBean.not_img_url);
                        if (interestIdList.contains(interestId)) {
                            interestIdList.remove(interestId);
                        }
                    }
                }
            });
            // Column: tiles 0, 1 and 2 fill the left, middle and right columns, and tile 3 starts
            // a new row.
            int i1 = i % 3;

            if (i1 == 0) {
                // Skipping the bump for tile 0 keeps the first row at index 0, so tile 3 lands on
                // row 1 and tile 6 on row 2.
                if (i > 0) {
                    index++;
                }
                // The jitter is bounded by -offsetX/2 and offsetX, so tiles lean further right
                // than left.
                x = minWidth + RandomUtil.getRandomFrom(-offsetX / 2, offsetX);
            }
            if (i1 == 1) {
                x = centerWidth + RandomUtil.getRandomFrom(-offsetX / 2, offsetX);
            }
            if (i1 == 2) {
                x = maxWidth + RandomUtil.getRandomFrom(-offsetX / 2, offsetX);
            }
            // Row top is index times tile height plus gap, plus jitter bounded by -offsetY/10 and
            // offsetY; with heidth 285 and offsetY 120, row 2 starts near 810 px.
            y = index * (heidth + offsetY) + RandomUtil.getRandomFrom(-offsetY / 10, offsetY);
            layoutParams.leftMargin = x;
            layoutParams.topMargin = y;
            inflate.setLayoutParams(layoutParams);
            rlParent.addView(inflate);
            inflate.setVisibility(View.GONE);
            doRepeatAnim(inflate);
        }
        // Tall enough for the last tile plus one more tile height; with no beans y stays 0 and the
        // height is two tile heights.
        rlParent.getLayoutParams().height = y + heidth * 2;
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.putParcelableArrayListExtra("InterestDataBeans", (ArrayList<? extends Parcelable>) interestDataBeans);
                i.putStringArrayListExtra("interestIdList", interestIdList);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        rlParent = findViewById(R.id.rlParent);
        tvSave = findViewById(R.id.tvSave);
        tvTop = findViewById(R.id.tvTop);
    }
}
