/*
 * Hosts a MiniClubInfoView for one club under a transparent status bar, with a title bar that
 * fades in as the inner view scrolls. The club id and starting category index come from a
 * StartMiniClubInfoActivity parcel. The view reloads club info on every onResume, and scan results
 * returned with request code 99 are passed into it.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.widget.MiniClubInfoView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.StatusBarUtils;

public class MiniClubInfoActivity extends BaseActivity{
    private MiniClubInfoView miniClubInfo;
    private ImageView ivBack;
    private ImageView ivTopCLubLogo;
    private TextView tvTopClubName;
    /**
     * 初始选中的分类下标
     */
    private int index;
    /**
     * 俱乐部ID
     */
    private int club_id;

    /**
     * Title bar laid over the content; its background alpha and icons are driven by
     * changeTitleColor.
     */
    private ConstraintLayout mTitleView;

    /**
     * 滑动距离
     */
    private int mScrollHeight;
    @Override
    public int getLayoutId() {
        return R.layout.activity_mini_club_info;
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        mTitleView=findViewById(R.id.title_view);
        // With the status bar background hidden, this top padding keeps the title bar's content
        // below the status bar.
        mTitleView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        miniClubInfo  = (MiniClubInfoView) findViewById(R.id.miniClubDetail);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivTopCLubLogo = (ImageView) findViewById(R.id.ivTopCLubLogo);
        tvTopClubName = (TextView) findViewById(R.id.tvTopClubName);
    }

    @Override
    public void initData() {
        // Scroll distance over which the title bar goes from transparent to opaque: one margin_20,
        // in pixels.
        mScrollHeight=getResources().getDimensionPixelSize(R.dimen.margin_20);
        // Expects the parcel under "data". The view is then set to from 2, told to refresh its
        // category tabs, and given the index to select.
        StartMiniClubInfoActivity bean = getIntent().getParcelableExtra("data");
        club_id = bean.club_id;
        index = bean.index;
        miniClubInfo.setFrom(2);
        miniClubInfo.setForceRefreshCatTab(true);
        miniClubInfo.setTypeIndex(index);
    }

    @Override
    public void initEvent() {
        miniClubInfo.setOnInnerScrollListener(new MiniClubInfoView.OnInnerScrollListener() {
            @Override
            public void onInnerScroll(int dy, String clubName) {
                //将toolbar背景色和标题颜色变化
                changeTitleColor(dy);

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * 根据滑动距离改变toolbar的颜色
     * @param dy 滑动距离
     */
    private void changeTitleColor(int dy) {
        // Three bands of dy. Up to 10 the bar is fully transparent. Below mScrollHeight the alpha
        // is 255·dy/mScrollHeight, so with mScrollHeight 40 a dy of 20 gives 127. From
        // mScrollHeight on the bar is fully opaque. Only alpha changes; the RGB comes from
        // color_FFFFFF.
        int color = ContextCompat.getColor(this, R.color.color_FFFFFF);
        if (dy <= 10) {
            mTitleView.setBackgroundColor(Color.argb(0, Color.red(color), Color.green(color), Color.blue(color)));
        } else if (dy < mScrollHeight) {
            float scale = (float) dy / mScrollHeight;
            float alpha = (255 * scale);
            float alphaExact=alpha;
            mTitleView.setBackgroundColor(Color.argb((int) alphaExact, Color.red(color), Color.green(color), Color.blue(color)));
        }else{
            mTitleView.setBackgroundColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
        }

        // The same threshold of 10 swaps the back icon and shows the small logo and name. They are
        // filled in only once the view reports a club name.
        if (dy <= 10) {
            ivBack.setImageResource(R.drawable.icon_white_back);
            ivTopCLubLogo.setVisibility(View.GONE);
            tvTopClubName.setVisibility(View.GONE);
        } else {
            ivBack.setImageResource(R.drawable.icon_common_back);
            ivTopCLubLogo.setVisibility(View.VISIBLE);
            tvTopClubName.setVisibility(View.VISIBLE);
            if (miniClubInfo.getClubName() != null) {
                tvTopClubName.setText(miniClubInfo.getClubName());
                GlideUtils.loadCircleImage(this, ivTopCLubLogo, miniClubInfo.getClubLogo());
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the club info is fetched again after other
        // screens close.
        miniClubInfo.getMiniClubInfo(club_id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 99 with RESULT_OK and non-null data is handled: its "result_string" is
        // handed to the view. Everything else is ignored.
        if(requestCode == 99) {
            if(resultCode == RESULT_OK) {
                if (data != null) {
                    String result = data.getStringExtra("result_string");
                    if (miniClubInfo != null) {
                        miniClubInfo.setScanResult(result);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (miniClubInfo != null) {
            // Lets the view release its own resources when the activity is destroyed.
            miniClubInfo.destroy();
        }
    }
}
