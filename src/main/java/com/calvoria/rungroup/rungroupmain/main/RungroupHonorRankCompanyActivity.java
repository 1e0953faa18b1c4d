/*
 * Hosts a RunGroupHonorFragment for the honor leaderboard and passes it company_id, from and
 * time_type from the intent, plus source 1, as arguments. The activity also owns a "my team" card:
 * it is filled when receiveRungroupPersonHonorList gets an entry, or hidden when it gets null. The
 * title bar's back action closes the screen, and its right action opens an explanation page chosen
 * by from.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorCompanyList;
import com.calvoria.rungroup.rungroupmain.main.fragment.RunGroupHonorFragment;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

/**
 * @PackageName:com.calvoria.rungroup.rungroupmain.main
 * @Description: 公司排行榜
 */
public class RungroupHonorRankCompanyActivity extends BaseActivity {
    private CommonTitleView titleView;
    private FrameLayout flMy;
    private SimpleDraweeView iv_pic;
    private TextView tv_rank;
    private ImageView iv_rank;
    private TextView tv_name;
    private TextView tv_score;
    private ImageView iv_like;
    private TextView tv_like_str;
    private TextView tv_like_num;
    /**
     * Decides which explanation page the title's right action opens, and is also forwarded to the
     * fragment.
     */
    private int from;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_honor_company_rank;
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        flMy = findViewById(R.id.flMy);
        iv_pic = findViewById(R.id.iv_pic);
        tv_rank = findViewById(R.id.tv_rank);
        iv_rank = findViewById(R.id.iv_rank);
        tv_name = findViewById(R.id.tv_name);
        tv_score = findViewById(R.id.tv_score);
        iv_like = findViewById(R.id.iv_like);
        tv_like_str = findViewById(R.id.tv_like_str);
        tv_like_num = findViewById(R.id.tv_like_num);

    }

    @Override
    public void initData() {
        titleView.setTitleText("荣誉排行榜");
        int company_id = getIntent().getIntExtra("company_id", 0);
        // time_type defaults to 0 and is forwarded unchanged to the fragment.
        int timeType = getIntent().getIntExtra("time_type", 0);
        from = getIntent().getIntExtra("from", 0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new RunGroupHonorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("source", 1);//区分从哪个入口进来的。
        bundle.putInt("company_id", company_id);
        bundle.putInt("from", from);//区分从哪个入口进来的。
        bundle.putInt("time_type", timeType);
        fragment.setArguments(bundle);
        transaction.add(R.id.fl_container, fragment, RunGroupHonorFragment.class.getSimpleName());
        // commitAllowingStateLoss avoids an exception if the state was already saved;
        // executePendingTransactions then runs the add at once, so the fragment is attached when
        // initData returns.
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView.setRightActionClickListener("排行说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // from == 1 opens URL_NEWS_4072; any other value opens URL_NEWS_1997.
                if (from == 1) {
                    WebViewActivity.startFromInside(RungroupHonorRankCompanyActivity.this.getActivity(), WebViewUrls.URL_NEWS_4072, "", "");
                } else {
                    WebViewActivity.startFromInside(RungroupHonorRankCompanyActivity.this.getActivity(), WebViewUrls.URL_NEWS_1997, "", "");
                }

            }
        });

    }

    /**
     * A null entry hides the whole card; otherwise it fills the logo, name, score and like count
     * and sets up the rank label.
     */
    public void receiveRungroupPersonHonorList(RungroupHonorCompanyList data) {
        if (data == null) {
            flMy.setVisibility(View.GONE);
            return;
        }
        flMy.setVisibility(View.VISIBLE);
        FrescoUtil.load(data.logo, iv_pic, 200, 200);
        tv_name.setText(data.company_name);
        tv_score.setText("" + data.power);
        tv_like_num.setText("" + data.like_count);
        tv_rank.setVisibility(View.VISIBLE);
        iv_rank.setVisibility(View.GONE);
        // The label is 8sp by default; a rank of 0 means not ranked, and any other rank has its
        // digits enlarged.
        tv_rank.setTextSize(8);
        if (data.rank == 0) {
            tv_rank.setText("我的团队\n未上榜");
        } else {
            String rankStr = "我的团队\n" + data.rank;
            SpannableString spannableString = new SpannableString(rankStr);
            // The span covers just the trailing digits. For rank 12 the text "我的团队\n12" has 7
            // chars, so indices 5 to 7 are set to 15dp (the true flag makes the size dip).
            spannableString.setSpan(new AbsoluteSizeSpan(15, true), rankStr.length() - String.valueOf(data.rank).length(), rankStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_rank.setText(spannableString);

        }
        // The like icon is hidden and the like label shown, so the card shows the count as plain
        // text.
        iv_like.setVisibility(View.GONE);
        tv_like_str.setVisibility(View.VISIBLE);

    }

    /**
     * The keys must match those read in initData; missing values become 0 there.
     */
    public static void startAct(Context context, int companyId, int from, int timeType) {
        Intent intent = new Intent(context, RungroupHonorRankCompanyActivity.class);
        intent.putExtra("company_id", companyId);
        intent.putExtra("from", from);
        intent.putExtra("time_type", timeType);
        context.startActivity(intent);
    }
}
