/*
 * Shows the rules of one activity kind, chosen by sport_type from the launching intent. A value of
 * 3 gives the step ranking contest, 4 the step target contest, and any other value the distance
 * ranking contest. initView looks up the views. initData reads the extras and fills in the title,
 * type badge, picture and the individual and team rule texts. onClick swaps the picture between
 * its individual and team versions, and the create button passes companyId and sport_type on to
 * the activity-creation screen through the URI router.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.data.StartCreateActiveActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class ActiveIntroduceActivity extends BaseUnCancelOkhttpActivity implements View.OnClickListener {

    private CommonTitleView titleView;
    private TextView mPersonal;
    private TextView mTeam;
    private SimpleDraweeView mPic;
    private TextView mCreate;
    /**
     * Activity kind read from the intent; a missing extra reads as 0, which lands in the distance
     * branch in both initData and onClick.
     */
    private int sport_type;
    private TextView mType;
    private TextView mPersonDesc;
    private TextView mTeamDesc;
    /**
     * Company the new activity belongs to; it is read from the intent, defaults to 0, and is only
     * forwarded when the create button is tapped.
     */
    private int companyId;

    /**
     * The extra keys written here must match the ones read in initData.
     */
    public static void startAct(Context context, int companyId, int type) {
        Intent intent = new Intent(context, ActiveIntroduceActivity.class);
        intent.putExtra("sport_type", type);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_step_intro;
    }

    @Override
    public void initData() {
        // Every branch below writes to views looked up in initView, so initView must have run
        // before this method.
        sport_type = getIntent().getIntExtra("sport_type", 0);
        companyId = getIntent().getIntExtra("companyId", 0);
        // Each branch sets the same five things (title, badge text, badge background, picture and
        // both rule texts), so the screen is fully set up for whichever kind was passed; the
        // picture starts on the individual version.
        if (sport_type == 3) {
            titleView.setTitleText("步数排位赛");
            mType.setBackgroundResource(R.drawable.bg_active_step_rank);
            mType.setText("步数排位赛");
            FrescoUtil.load("https://images.example/activity/step_qualifying/person_step.png", mPic, 150, 262);
            mPersonDesc.setText("1、活动时间内，将参赛者的步数进行累计统计\n2、排行榜按照参赛者的累计步数从高到低进行排序");
            mTeamDesc.setText("1、活动时间内，计算各参赛团队的人均累计步数（团队内所有队员的累计步数/团队人数）\n2、排行榜按照参赛团队的人均累计步数从高到低进行排序");
        } else if(sport_type == 4){
            titleView.setTitleText("步数达标赛");
            mType.setText("步数达标赛");
            mType.setBackgroundResource(R.drawable.bg_active_step_stand);
            FrescoUtil.load("https://images.example/activity/step_qualifying/person_target_step.png", mPic, 180, 262);
            mPersonDesc.setText("1、管理员设置活动每日步数目标\n" +
                    "2、活动时间内，计算个人总达标次数（每日完成目标步数即为达标一次）\n" +
                    "3、排行榜按照参赛者的达标次数从高到低进行排序（相同达标次数时越早达成排名越高）");
            mTeamDesc.setText("1、管理员设置活动每日步数目标\n" +
                    "2、活动时间内，计算各参赛团队的人均达标次数（每日团队内所有队员的总达标次数/团队人数）\n" +
                    "3、排行榜按照参赛团队的人均达标次数从高到低进行排序（相同达标次数时越早达成排名越高）");
        }else{
            titleView.setTitleText("里程排位赛");
            mType.setText("里程排位赛");
            mType.setBackgroundResource(R.drawable.bg_active_distance_rank);
            FrescoUtil.load("https://images.example/activity/step_qualifying/person_distance.png", mPic, 180, 262);
            mPersonDesc.setText("1、活动时间内，将参赛者的里程数进行累计统计\n" +
                    "2、排行榜按照参赛者的累计里程数从高到低排序（里程数相同则按完成先后排序）");
            mTeamDesc.setText("1、活动时间内，计算各参赛团队的人均累计里程数（团队内所有队员的累计里程数/团队人数）\n" +
                    "2、排行榜按照参赛团队的人均累计里程数从高到低排序（人均里程数相同则按完成先后排序）");
        }
    }

    @Override
    public void initEvent() {
        // The title bar's back control reports to this listener, and onClick tells it apart by the
        // id iv_back.
        titleView.setBackListener(this);
        mPersonal.setOnClickListener(this);
        mTeam.setOnClickListener(this);
        mCreate.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        mPersonal = (TextView) findViewById(R.id.personal);
        mTeam = (TextView) findViewById(R.id.team);
        mPic = (SimpleDraweeView) findViewById(R.id.pic);
        mCreate = (TextView) findViewById(R.id.create);
        mType = (TextView) findViewById(R.id.type);
        mPersonDesc = (TextView) findViewById(R.id.person_desc);
        mTeamDesc = (TextView) findViewById(R.id.team_desc);
    }

    @Override
    public void onClick(View v) {
        // 隐藏键盘
        KeyboardUtils.hideSoftInput(v);
        // The throttle comes before the back check, so a quick second tap is ignored for back too;
        // the keyboard is still hidden first.
        if (FastClickUtils.isFastClick()) return;
        if (v.getId() == R.id.iv_back) {
            finish();
        } else {
            // Moves the highlight colour to the tapped tab and loads the individual picture for
            // the current kind; the rule texts stay as initData set them.
            if (v == mPersonal) {
                mPersonal.setTextColor(ContextCompat.getColor(this, R.color.color_F84B62));
                mTeam.setTextColor(ContextCompat.getColor(this, R.color.color_9696A6));
                // 个人排位赛
                if (sport_type == 3) {
                    FrescoUtil.load("https://images.example/activity/step_qualifying/person_step.png", mPic, 150, 262);
                } else if(sport_type == 4){
                    FrescoUtil.load("https://images.example/activity/step_qualifying/person_target_step.png", mPic, 150, 262);
                }else{
                    FrescoUtil.load("https://images.example/activity/step_qualifying/person_distance.png", mPic, 150, 262);
                }
            } else if (v == mTeam) {
                // Mirrors the individual tab, with the colours swapped and the team picture of the
                // current kind loaded.
                mPersonal.setTextColor(ContextCompat.getColor(this, R.color.color_9696A6));
                mTeam.setTextColor(ContextCompat.getColor(this, R.color.color_F84B62));
                if (sport_type == 3) {
                    FrescoUtil.load("https://images.example/activity/step_qualifying/team_step.png", mPic, 150, 262);
                } else if(sport_type == 4){
                    FrescoUtil.load("https://images.example/activity/step_qualifying/team_target_step.png", mPic, 150, 262);
                }else{
                    FrescoUtil.load("https://images.example/activity/step_qualifying/team_distance.png", mPic, 150, 262);
                }
            } else if(v == mCreate){
                // Forwards companyId and sport_type to the creation screen, which is named by its
                // route string rather than by class.
                WillUriRouter.startAct(getActivity(),"rungroup.rungroupmain.manage.CreateActiveActivity",new StartCreateActiveActivity(companyId,0,1,sport_type));
            }
        }
    }
}
