/*
 * Screen showing one user's grade: the current level, the time trained, a progress bar and a
 * three-column grid of all levels. The uid comes from the launching intent. initData creates the
 * presenter and starts the load, and setGradeData fills the header views and attaches the adapter
 * when data arrives. Taps on grid items are handled by the presenter, which calls back into
 * showTipsDialog. Through IGradeView the activity also gives the presenter its adapter and uid.
 */
package com.calvoria.mine.grade.view;

import android.text.Spanned;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.calvoria.mine.R;
import com.calvoria.mine.grade.adapter.GradeAdapter;
import com.calvoria.mine.grade.model.GradeBean;
import com.calvoria.mine.grade.presenter.GradePresenter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.widget.titleview.NoBgTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class GradeActivity extends BaseActivity implements IGradeView {

    private NoBgTitleView mTitleView;

    private SimpleDraweeView mCurGradeIcon;

    private TextView mGradeText;

    private TextView mGradeTrainTime;

    private TextView mNextContent;

    private EasyRecyclerView mGradeList;

    private ProgressBar mProgress;

    private TextView mCurLevel;

    private TextView mNextLevel;

    private GradeAdapter mAdapter;

    private TextView mGradeIntro;

    /**
     * Created on the first tip and reused for every later one.
     */
    private GradeTipsDialog tipsDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activiy_grade;
    }

    private GradePresenter mPresenter;

    /**
     * Holds -1 when the launching intent has no "uid" extra.
     */
    private int mUid;

    @Override
    public void initData() {
        mUid = getIntent().getIntExtra("uid", -1);
        mPresenter = new GradePresenter(this);
        // The load is asynchronous, so the header views and grid stay empty until setGradeData is
        // called.
        mPresenter.getGradeList();
        mTitleView.setTitle(R.string.level);
    }

    @Override
    public void initEvent() {
        mTitleView.setOnBackClickListener(R.drawable.icon_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mGradeIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the grade introduction page in the in-app web view, passing both extra
                // arguments as empty strings.
                WebViewActivity.startFromInside(GradeActivity.this, WebViewUrls.GRADE_INTRO, "", "");
            }
        });
    }

    @Override
    public void initView() {
        mTitleView = findView(R.id.titleView);
        mCurGradeIcon = findView(R.id.grade_current_icon);
        mGradeText = findView(R.id.grade_text);
        mGradeTrainTime = findView(R.id.grade_train_time);
        mNextContent = findView(R.id.next_content);
        mGradeList = findView(R.id.grade_list);
        mProgress = findView(R.id.video_play_progress);
        mCurLevel = findView(R.id.current_level);
        mNextLevel = findView(R.id.next_level);
        mGradeIntro = findView(R.id.grade_intro);

        // The adapter is created here but attached to the list only in setGradeData, after data
        // has arrived.
        mGradeList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter = new GradeAdapter(getActivity());

    }

    @Override
    public void setGradeData(GradeBean gradeBean) {
        mGradeText.setText(gradeBean.getCur_level_name());
        FrescoUtil.load(gradeBean.getCur_level_img(), mCurGradeIcon, 50, 58);
        mGradeTrainTime.setText(
                String.format(getString(R.string.grade_train_time), gradeBean.getAlready_train()));
        mNextContent.setText(gradeBean.getLast_level_document());
        // Progress comes from the trained time against a fixed maximum of 100. For example, 40
        // fills the bar to 40%, and any value of 100 or more fills it completely.
        mProgress.setMax(100);
        mProgress.setProgress(gradeBean.getAlready_train());
        mCurLevel.setText(gradeBean.getCur_level_name());
        mNextLevel.setText(gradeBean.getNext_level_name());
        // addAll appends to whatever the adapter already holds rather than replacing it.
        mAdapter.addAll(gradeBean.getList());
        mGradeList.setAdapter(mAdapter);
    }

    @Override
    public void showTipsDialog(String gradeUrl, String gradeName, String nextGradeTime, Spanned awardWB) {
        if (tipsDialog == null)
            tipsDialog = new GradeTipsDialog();
        // The values are stored before showing, and the dialog applies them to its views in its
        // own initData.
        tipsDialog.initOutData(gradeUrl, gradeName, nextGradeTime, awardWB);
        tipsDialog.showDilaog(getSupportFragmentManager(), "tips");
    }

    @Override
    public GradeAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public int getUid() {
        return mUid;
    }
}
