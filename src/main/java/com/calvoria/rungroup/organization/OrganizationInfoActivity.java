/*
 * Shows one organization's detail view under a title bar that turns from transparent to opaque
 * white as the detail content scrolls. The organization id comes from the parcelable "data" extra,
 * and the detail is requested again on every onResume. Scroll offsets reported by OrganizationView
 * reach changeTitleColor, which sets the bar's alpha, the back icon and whether the top logo and
 * name show. initData uses mOrganizationView, which initView assigns, so initView must run before
 * initData.
 */
package com.calvoria.rungroup.organization;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartOrganizationInfoActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.StatusBarUtils;

public class OrganizationInfoActivity extends BaseActivity {
    private OrganizationView mOrganizationView;
    private ConstraintLayout mTitleView;
    private ImageView ivBack;
    private ImageView ivTopCLubLogo;
    private TextView tvTopClubName;
    private int mScrollHeight;
    private int org_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_info;
    }

    @Override
    public void initData() {
        mOrganizationView.setNeedPlayMusic(false);
        // Scroll distance in pixels over which the title bar fades in; offsets at or beyond it
        // give a fully opaque bar.
        mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_20);
        // The launching intent must carry a StartOrganizationInfoActivity under the key "data",
        // because the next line reads from it directly.
        StartOrganizationInfoActivity activityParams = getIntent().getParcelableExtra("data");
        org_id = activityParams.org_id;

    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the top offset drives the title bar; the reported background colour is not used
        // here.
        mOrganizationView.setOnInnerScrollListener(new OrganizationView.OnInnerScrollListener() {
            @Override
            public void onInnerScroll(int topOffset, String bgColor) {
                changeTitleColor(topOffset);
            }
        });
    }

    /**
     * Derives the bar's alpha from the scroll offset in three bands: transparent up to 10 px,
     * linear in between, and opaque from mScrollHeight on.
     */
    private void changeTitleColor(int offset) {
        int color = ContextCompat.getColor(this, R.color.color_FFFFFF);
        if (offset <= 10) {
            mTitleView.setBackgroundColor(Color.argb(0, Color.red(color), Color.green(color), Color.blue(color)));
        } else if (offset < mScrollHeight) {
            float x = offset;
            // x is a float, so the division keeps its fraction before the cast truncates; with a
            // scroll height of 40 px, an offset of 20 gives 20 / 40 * 255 = 127.
            int alhpa = (int) (x / mScrollHeight * 1.0f * 255);
            mTitleView.setBackgroundColor(Color.argb(alhpa, Color.red(color), Color.green(color), Color.blue(color)));
        } else {
            mTitleView.setBackgroundColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
        }

        // Uses the same 10 px threshold, so the white back icon only shows while the bar is
        // transparent, and the dark icon, logo and name appear once the bar starts to fill.
        if (offset <= 10) {
            ivBack.setImageResource(R.drawable.icon_white_back);
            ivTopCLubLogo.setVisibility(View.GONE);
            tvTopClubName.setVisibility(View.GONE);
        } else {
            ivBack.setImageResource(R.drawable.icon_common_back);
            ivTopCLubLogo.setVisibility(View.VISIBLE);
            tvTopClubName.setVisibility(View.VISIBLE);
            // Before the detail has loaded the name is null, so the logo and name views become
            // visible but stay empty until a later scroll after the data arrives.
            if (mOrganizationView.getName() != null) {
                tvTopClubName.setText(mOrganizationView.getName());
                GlideUtils.loadCircleImage(OrganizationInfoActivity.this, ivTopCLubLogo, mOrganizationView.getLogo());
            }
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        // The title bar is padded by the status bar height so its content sits below the status
        // bar, which now shows through.
        mTitleView = findViewById(R.id.title_view);
        //沉浸式状态栏
        mTitleView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        mOrganizationView = findViewById(R.id.organizationView);
        ivBack = findViewById(R.id.ivBack);
        ivTopCLubLogo = findViewById(R.id.ivTopCLubLogo);
        tvTopClubName = findViewById(R.id.tvTopClubName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the detail is fetched again each time the screen comes back to
        // the foreground, using the org_id read in initData.
        mOrganizationView.getOrganizationDetail(org_id);
    }
}
