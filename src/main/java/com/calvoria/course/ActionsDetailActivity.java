/*
 * Loops one action's demonstration video and lists its instructions grouped under headers, for an
 * ActionListBean passed in the launching Intent. initData picks the bean, starts the player and
 * builds the flat section list that the adapter shows. onPause, onResume and onDestroy keep the
 * player in step with the activity's lifecycle. The close button and a back press both finish with
 * RESULT_CANCELED. The share button opens a dialog built from the bean's share fields.
 */
package com.calvoria.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.course.adapter.ActionIntroduceSectionAdapter;
import com.calvoria.course.bean.CourserIntroduceSection;
import com.calvoria.course.palyer.CoursePlayer;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ActionIntroduceDetailBean;
import com.calvoria.zbase.bean.ActionIntroduceListBean;
import com.calvoria.zbase.bean.ActionListBean;
import com.calvoria.zbase.data.StartActionsDetailActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.share.NewShareDialog;
import com.calvoria.zbase.widget.dialog.share.bean.NewShareBean;

import java.util.ArrayList;
import java.util.List;

public class ActionsDetailActivity extends BaseActivity implements View.OnClickListener {
    private CoursePlayer mCoursePlayer;
    private ImageView mClose, mShare;
    private TextView mName;
    private ActionListBean mActionListBean;
    private RecyclerView mListView;
    /**
     * Flat row list for the sectioned adapter: each header row is followed by that group's detail
     * rows.
     */
    private List<CourserIntroduceSection> mSections = new ArrayList<>();

    private ActionIntroduceSectionAdapter mAdapter;
    private NewShareDialog mNewShareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_actions_detail;
    }

    @Override
    public void initData()
    {
        // Two launch shapes are accepted: a StartActionsDetailActivity under "data" that wraps the
        // bean, or the bean itself under "ActionListBean" as written by startAct and
        // startActForResult. The wrapper wins when it holds a bean.
        StartActionsDetailActivity data = getIntent().getParcelableExtra("data");
        if (data != null && data.actionListBean != null)
        {
            mActionListBean = data.actionListBean;
        }
        else
            {
                mActionListBean = getIntent().getParcelableExtra("ActionListBean");
            }
        // With no bean or no intro list, nothing is set up: the player is not started, the list
        // gets no adapter and the name is not set.
        if (mActionListBean == null || mActionListBean.intro_list == null)
        {
            return;
        }
        // Looping makes the demonstration repeat until the screen is left.
        mCoursePlayer.setLooping(true);
        mCoursePlayer.setScreenScaleType(5);
        mCoursePlayer.release();
        // A source not beginning with "http" shows a toast and is not played.
        if (!mActionListBean.video_src.startsWith("http"))
        {
            ToastUtil.showShort(AppUtils.getApp(), "播放地址错误");
        }
        else
        {
            mCoursePlayer.setUrl(mActionListBean.video_src);
            mCoursePlayer.start();
        }
        // Example: two groups with 3 and 2 intro details yield 7 rows, in the order header, 3
        // items, header, 2 items.
        for (ActionIntroduceListBean actionIntroduceListBean : mActionListBean.intro_list)
        {
            mSections.add(new CourserIntroduceSection(true, actionIntroduceListBean.name));
            List<ActionIntroduceDetailBean> intro_detail = actionIntroduceListBean.intro_detail;
            for (ActionIntroduceDetailBean actionIntroduceDetailBean : intro_detail)
            {
                mSections.add(new CourserIntroduceSection(actionIntroduceDetailBean.intro));
            }
        }
        mAdapter = new ActionIntroduceSectionAdapter(R.layout.item_action_intro_item, R.layout.item_action_intro_header, mSections);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mAdapter);
        mName.setText(mActionListBean.name);
    }

    @Override
    public void initEvent()
    {
        mClose.setOnClickListener(this);
        mShare.setOnClickListener(this);
    }

    @Override
    public void initView()
    {
        mCoursePlayer = (CoursePlayer)findViewById(R.id.player);
        mClose = findView(R.id.close);
        mName = findView(R.id.name);
        mShare = findView(R.id.iv_share);
        mListView = findView(R.id.listView);
    }

    @Override
    public void onBackPressed()
    {
        // Both a back press and the close button end here. A caller that used startActForResult
        // receives RESULT_CANCELED for request code 0.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View v)
    {
        if (v == mClose)
        {
            onBackPressed();
        } else if (v == mShare)
        {
            toShare();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The player is released and then nulled, so the null checks in onPause and onResume skip
        // it afterwards.
        if (mCoursePlayer != null)
        {
            mCoursePlayer.release();
            mCoursePlayer = null;
        }
    }

    private void toShare()
    {
        if (mActionListBean == null)
        {
            return;
        }
        // The dialog is built on the first share and reused, so later shares show the values
        // captured on that first call.
        if (mNewShareDialog == null)
        {
            mNewShareDialog = new NewShareDialog(
                    this,
                    new NewShareBean(
                            1,
                            mActionListBean.share_title,
                            mActionListBean.share_content,
                            mActionListBean.share_img_url,
                            mActionListBean.share_url
                    )
            );
        }
        mNewShareDialog.show();
    }

    /**
     * Launches without expecting a result. The bean travels as a parcelable under
     * "ActionListBean", the fallback key that initData reads.
     */
    public static void startAct(Context context, ActionListBean actionListBean)
    {
        Intent intent = new Intent(context, ActionsDetailActivity.class);
        intent.putExtra("ActionListBean", actionListBean);
        context.startActivity(intent);
    }

    public static void startActForResult(Activity activity, ActionListBean actionListBean) {
        Intent intent = new Intent(activity, ActionsDetailActivity.class);
        intent.putExtra("ActionListBean", actionListBean);
        // Request code 0 is the code the caller's onActivityResult sees along with
        // RESULT_CANCELED.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCoursePlayer != null){
            // Playback is paused while the activity is in the background and resumed when it
            // returns.
            mCoursePlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCoursePlayer != null){
            mCoursePlayer.resume();
        }
    }
}
