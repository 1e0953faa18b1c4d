/*
 * Shows the detail of one YuanDiPao path, keyed by stand_id and path_id, and lets the user apply
 * it or see how to unlock it. It requests the detail on every resume and fills the screen from the
 * returned bean: header image, the user's distance, time and speed, description, sponsor banner,
 * select button, other paths and run records. One presenter loads the detail and one applies a
 * chosen path, and each reports back through one of the two view interfaces. Applying a path posts
 * a refresh event and closes the screens that led here. A scroll listener fades the title bar in.
 */
package com.calvoria.ai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.ai.adapter.YuanDiPaoPathAdapter;
import com.calvoria.ai.adapter.YuanDiPaoPathRecordAdapter;
import com.calvoria.ai.adapter.YuanDiPaoPathViewHolder;
import com.calvoria.ai.presenter.AISelectYuanDiPaoPathPresenter;
import com.calvoria.ai.presenter.AIYuanDiPaoPathDetailPresenter;
import com.calvoria.ai.view.IAISelectYuanDiPaoPathView;
import com.calvoria.ai.view.IAIYuanDiPaoPathDetailView;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.AddAISportData;
import com.calvoria.zbase.bean.YuanDiPaoPathInfoBean;
import com.calvoria.zbase.bean.YuanDiPaoPathRunListBean;
import com.calvoria.zbase.bean.eventbus.RefreshYuanDiPaoPathEvent;
import com.calvoria.zbase.data.StartAITrainCountActivity;
import com.calvoria.zbase.data.StartRunSportDataActivity;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.UnLockAIRunPathDialog;
import com.calvoria.zbase.widget.expandabletextview.ExpandableTextView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AIYuanDiPaoPathDetailActivity extends BaseActivity implements IAIYuanDiPaoPathDetailView, IAISelectYuanDiPaoPathView {


    private AIYuanDiPaoPathDetailPresenter mAIYuanDiPaoPathDetailPresenter;
    private AISelectYuanDiPaoPathPresenter mAISelectYuanDiPaoPathPresenter;
    /**
     * Taken from the launching intent and sent with every detail request and every path change.
     */
    private int stand_id;
    /**
     * Copied from the loaded bean only when the path is not the current one, and read by the
     * select button to choose between applying and showing the unlock dialog.
     */
    private int has_path;
    private int path_id;
    /**
     * Scroll distance in pixels over which the title bar goes from transparent to opaque.
     */
    private int mScrollHeight;
    /**
     * Launches the detail screen for one path. Both ids travel as int extras, and initData reads
     * them back under the same keys.
     */
    public static void startAct(Context context, int stand_id, int path_id) {
        Intent intent = new Intent(context, AIYuanDiPaoPathDetailActivity.class);
        intent.putExtra("stand_id", stand_id);
        intent.putExtra("path_id", path_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_yuandipao_path_detail;
    }

    @Override
    public void initData() {
        // Reads the extras with the current field values as defaults, so a missing extra leaves an
        // id at 0.
        mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_20);
        stand_id = getIntent().getIntExtra("stand_id", stand_id);
        path_id = getIntent().getIntExtra("path_id", path_id);
        mAIYuanDiPaoPathDetailPresenter = new AIYuanDiPaoPathDetailPresenter(this);
        mAISelectYuanDiPaoPathPresenter = new AISelectYuanDiPaoPathPresenter(this);
        // rvRecords and rvHotPaths are used here, so initView must bind them before this method
        // runs.
        rvRecords.setLayoutManager(new LinearLayoutManager(this));
        mYuanDiPaoPathRecordAdapter = new YuanDiPaoPathRecordAdapter(this);
        rvRecords.setAdapter(mYuanDiPaoPathRecordAdapter);
        mYuanDiPaoPathAdapter = new YuanDiPaoPathAdapter(this, new YuanDiPaoPathViewHolder.onBtnClick() {
            @Override
            public void onBtnClick(YuanDiPaoPathInfoBean item) {
                // A path the user owns is applied unless it is already current, which avoids a
                // request that would change nothing. A path the user does not own opens the unlock
                // dialog with its title and unlock text.
                if (item.has_path == 1) {
                    if (item.is_current != 1) {
                        mAISelectYuanDiPaoPathPresenter.setYuanDiPaoPath(stand_id, item.path_id);
                    }
                } else {
                    new UnLockAIRunPathDialog(getActivity(),item.title, item.unlock).show();
                }
            }
        });
        rvHotPaths.setLayoutManager(new LinearLayoutManager(this));
        rvHotPaths.setAdapter(mYuanDiPaoPathAdapter);
    }

    @Override
    public void initEvent() {
        // The close button only finishes this screen. The sponsor banner opens its link only after
        // the detail has loaded and only if the link is not empty.
        setScrollListener();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mYuanDiPaoPathInfoBean != null && !TextUtils.isEmpty(mYuanDiPaoPathInfoBean.sponsor_link)) {
                    WebViewActivity.startFromInside(getActivity(), mYuanDiPaoPathInfoBean.sponsor_link, "", "");
                }
            }
        });
        llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while the shown path is in use. has_path stays 0 until a detail
                // that is not current arrives, so before that a tap falls through to the dialog
                // branch. The dialog branch is skipped while no bean has loaded.
                if (mYuanDiPaoPathInfoBean != null && mYuanDiPaoPathInfoBean.is_current == 1) {
                   return;
                }
                if (has_path == 1) {
                    mAISelectYuanDiPaoPathPresenter.setYuanDiPaoPath(stand_id, path_id);
                } else if (mYuanDiPaoPathInfoBean != null) {
                    new UnLockAIRunPathDialog(getActivity(),mYuanDiPaoPathInfoBean.title,mYuanDiPaoPathInfoBean.unlock).show();
                }
            }
        });
        mYuanDiPaoPathRecordAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the count screen for the tapped run record. It passes the record's log_id
                // and this stand_id, and marks the data as YuanDiPao, through the router by class
                // name.
                AddAISportData addAISportData = new AddAISportData();
                addAISportData.challenge_log_id = mYuanDiPaoPathRecordAdapter.getItem(position).log_id;
                addAISportData.stand_id = stand_id;
                addAISportData.isYuanDiPao = true;
                WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainCountActivity", new StartAITrainCountActivity(3, addAISportData));
            }
        });
        mYuanDiPaoPathAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens a fresh detail screen for the tapped path and finishes this one, so moving
                // between paths does not stack detail screens.
                AIYuanDiPaoPathDetailActivity.startAct(getActivity(), stand_id, mYuanDiPaoPathAdapter.getItem(position).path_id);
                finish();
            }
        });
        seeAllRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the run statistics screen through the router with the "ydp" argument.
                WillUriRouter.startAct(getActivity(), "com.calvoria.home.sportstatistics.RunSportDataActivity", new StartRunSportDataActivity("ydp"));
            }
        });
    }

    private YuanDiPaoPathAdapter mYuanDiPaoPathAdapter;
    private YuanDiPaoPathInfoBean mYuanDiPaoPathInfoBean;
    private YuanDiPaoPathRecordAdapter mYuanDiPaoPathRecordAdapter;
    /**
     * Stored from the bean for paths that are not current. No code in this class reads it.
     */
    private String err_notice;
    private void setScrollListener() {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The base color is white, and only the alpha changes with scroll. At or above the
                // top the bar is transparent, and past mScrollHeight it is fully opaque.
                int color = ContextCompat.getColor(getActivity(), R.color.color_FFFFFF);
                // 标题栏背景随滚动距离由透明渐变为不透明
                if (scrollY <= 0) {
                    title_view.setBackgroundColor(Color.argb(0, Color.red(color), Color.green(color), Color.blue(color)));
                } else if (scrollY < mScrollHeight) {
                    // Linear fade between the two limits. With mScrollHeight 60 and scrollY 30,
                    // scale is 0.5 and alpha is 127.5, which the int cast turns into 127.
                    float scale = (float) scrollY / mScrollHeight;
                    float alpha = (255 * scale);
                    title_view.setBackgroundColor(Color.argb((int) alpha, Color.red(color), Color.green(color), Color.blue(color)));
                } else {
                    title_view.setBackgroundColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
                }

            }

        });
    }
    private TextView countPeople;
    private TextView title;
    private ExpandableTextView content;
    private RecyclerView rvHotPaths;
    private TextView distance;
    private TextView duration;
    private TextView speed;
    private SimpleDraweeView ivPath;
    private TextView seeAllRecord;
    private RecyclerView rvRecords;
    private SimpleDraweeView bgPic;
    private TextView adTitle;
    private ConstraintLayout title_view;
    private ImageView close;
    private NestedScrollView mScrollView;
    private SimpleDraweeView ivADLogo;
    private ImageView ivAdMore;
    private RelativeLayout rlAd;
    private ImageView ivLock;
    private ImageView bgLock;
    private ImageView ivEmpty;
    private LinearLayout llSelect;
    private TextView tvSelect;

    @Override
    public void initView() {
        //隐藏状态栏背景
        StatusBarUtils.hideStatusBarBackground(this);
        mScrollView = findViewById(R.id.scroll_view);
        title_view = findViewById(R.id.title_view);
        // Pads the title bar by the status bar height so its content sits below the status bar,
        // which has been made transparent.
        title_view.setPadding(0, StatusBarUtils.getStatusBarHeight(this),0, 0);
        close = findViewById(R.id.close);
        ivADLogo = findViewById(R.id.ivADLogo);
        rlAd = findViewById(R.id.rlAd);
        countPeople = findViewById(R.id.countPeople);
        adTitle = findViewById(R.id.adTitle);
        seeAllRecord = findViewById(R.id.seeAllRecord);
        rvRecords = findViewById(R.id.rvRecords);
        rvHotPaths = findViewById(R.id.rvHotPaths);
        bgPic = findViewById(R.id.bgPic);
        ivPath = findViewById(R.id.ivPath);
        distance = findViewById(R.id.distance);
        duration = findViewById(R.id.duration);
        speed = findViewById(R.id.speed);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        ivAdMore = findViewById(R.id.ivAdMore);
        ivLock = findViewById(R.id.ivLock);
        bgLock = findViewById(R.id.bgLock);
        // Sizes the lock banner to the screen width with a fixed aspect ratio. A 1080-pixel screen
        // gives a height of 1080 / 3.6574 ≈ 295.29, truncated to 295.
        LinearLayout.LayoutParams holeBgLayoutParams = (LinearLayout.LayoutParams) bgLock.getLayoutParams();
        holeBgLayoutParams.width = ScreenUtils.getScreenWidth();
        holeBgLayoutParams.height = (int) (ScreenUtils.getScreenWidth() / 3.6574F);
        bgLock.setLayoutParams(holeBgLayoutParams);
        ivEmpty = findViewById(R.id.ivEmpty);
        llSelect = findViewById(R.id.llSelect);
        tvSelect = findViewById(R.id.tvSelect);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter is checked for null because initData might not have created it, and each
        // is told to end its work.
        if (mAIYuanDiPaoPathDetailPresenter != null) {
            mAIYuanDiPaoPathDetailPresenter.onDestroy();
        }
        if (mAISelectYuanDiPaoPathPresenter != null) {
            mAISelectYuanDiPaoPathPresenter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the detail on every resume, so the screen reflects changes made on screens
        // opened from it.
        mAIYuanDiPaoPathDetailPresenter.getYuanDiPaoPathDetail(stand_id, path_id);
    }

    @Override
    public void setAiYuanDiPaoPath() {
        // Runs once a path has been applied. The event tells other subscribers to reload, then the
        // screen stack is unwound.
        EventBus.getDefault().post(new RefreshYuanDiPaoPathEvent());
        List<Activity> allActivity = ActivityUtils.getAllActivity();
        // Reads the top three activities of the list. When the third from the top is another
        // detail screen, that screen, the one above it and the top one are finished together.
        // Otherwise the path list screen and this one are closed. This needs at least three
        // activities in the list.
        if (allActivity.get(allActivity.size() - 3).getClass() == AIYuanDiPaoPathDetailActivity.class) {
            Activity typeInputComponentShowerActivity = allActivity.get(allActivity.size() - 3);
            Activity pathInputActivity = allActivity.get(allActivity.size() - 2);
            Activity yuanDiPaoPathDetailActivity = allActivity.get(allActivity.size() - 1);
            typeInputComponentShowerActivity.finish();
            pathInputActivity.finish();
            yuanDiPaoPathDetailActivity.finish();
        } else {
            ActivityUtils.finishAppointActivity(AIYanDiPaoPathListActivity.class, false);
            finish();
        }
    }

    @Override
    public void setAiYuanDiPaoPathDetail(YuanDiPaoPathInfoBean data) {
        // The bean is kept so the click handlers can read is_current, title, unlock and
        // sponsor_link later. The hot path list is cleared and refilled on every load, so repeated
        // resumes do not duplicate entries.
        mYuanDiPaoPathInfoBean = data;
        mYuanDiPaoPathAdapter.clear();
        mYuanDiPaoPathAdapter.addAll(mYuanDiPaoPathInfoBean.path_list);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bgPic.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        // The header image keeps a fixed aspect ratio to the screen width. A width of 1080 gives
        // 1080 × 1.25333 ≈ 1353.6, truncated to 1353.
        layoutParams.height = (int) (layoutParams.width * 1.25333);
        bgPic.setLayoutParams(layoutParams);
        FrescoUtil.load(mYuanDiPaoPathInfoBean.bg_img, bgPic);
        // my_distance is divided by 1000 before formatting and then shown with "km", so 2500
        // becomes 2.5 before formatting.
        distance.setText(NumberUtils.formatTwoDecimalDown(mYuanDiPaoPathInfoBean.my_distance / 1000.0F) + "km");
        duration.setText(DateUtils.secToTime(mYuanDiPaoPathInfoBean.my_time));
        speed.setText(mYuanDiPaoPathInfoBean.my_speed);
        FrescoUtil.load(mYuanDiPaoPathInfoBean.bc_img, ivPath);
        title.setText(mYuanDiPaoPathInfoBean.title);
        // Posted so that it runs after layout, when getWidth is no longer 0. The expandable text
        // needs its real width to work out where four lines end.
        content.post(new Runnable() {
            @Override
            public void run() {
                content.initWidth(content.getWidth());
                //最大显示行
                content.setMaxLines(4);
                //是否收起后在新行显示
                content.setCloseInNewLine(false);
                //未展开状态的后缀字体颜色
                content.setOpenSuffixColor(getResources().getColor(R.color.color_ffffff));
                //展开状态的后缀字体颜色
                content.setCloseSuffixColor(getResources().getColor(R.color.color_ffffff));
                content.setOriginalText(mYuanDiPaoPathInfoBean.message);
            }
        });
        // The sponsor row is hidden when sponsor_title is empty. The "more" arrow shows only when
        // there is a link to open.
        if (TextUtils.isEmpty(mYuanDiPaoPathInfoBean.sponsor_title)) {
            rlAd.setVisibility(View.GONE);
        } else {
            rlAd.setVisibility(View.VISIBLE);
            FrescoUtil.load(mYuanDiPaoPathInfoBean.sponsor_logo, ivADLogo);
            adTitle.setText(mYuanDiPaoPathInfoBean.title);
            if (TextUtils.isEmpty (mYuanDiPaoPathInfoBean.sponsor_link)) {
                ivAdMore.setVisibility(View.GONE);
            } else {
                ivAdMore.setVisibility(View.VISIBLE);
            }
        }
        // Runs after the branch above, so the ad title always ends up as sponsor_title whatever
        // the earlier setText wrote.
        adTitle.setText(mYuanDiPaoPathInfoBean.sponsor_title);
        // Three button states. The current path shows an in-use label with grey styling and no
        // lock. An owned path shows a red "use" button. A locked path shows the lock icon and
        // banner, an "unlock" label, and a header dimmed to 30% alpha.
        if (mYuanDiPaoPathInfoBean.is_current == 1) {
            tvSelect.setText("当前使用");
            tvSelect.setTextColor(Color.parseColor("#9494AC"));
            llSelect.setBackgroundResource(R.drawable.bg_515166_99);
            ivLock.setVisibility(View.GONE);
            bgLock.setVisibility(View.GONE);
            bgPic.setAlpha(1f);
        } else {
            has_path = mYuanDiPaoPathInfoBean.has_path;
            err_notice = mYuanDiPaoPathInfoBean.err_notice;
            if (has_path == 1) {
                tvSelect.setText("使用皮肤");
                tvSelect.setTextColor(Color.parseColor("#ffffff"));
                llSelect.setBackgroundResource(R.drawable.bg_f84b62_round99);
                ivLock.setVisibility(View.GONE);
                bgLock.setVisibility(View.GONE);
                bgPic.setAlpha(1f);
            } else {
                ivLock.setVisibility(View.VISIBLE);
                bgLock.setVisibility(View.VISIBLE);
                tvSelect.setText("解锁皮肤");
                tvSelect.setTextColor(Color.parseColor("#9494AC"));
                llSelect.setBackgroundResource(R.drawable.bg_515166_99);
                bgPic.setAlpha(0.3f);
            }
        }
        String userCountStr = "";
        int user_count = mYuanDiPaoPathInfoBean.user_count;
        // Counts of 10000 and above are shown in units of 万. For example, 12345 becomes 1.2345
        // before the two-decimal formatting, and smaller counts are shown as plain integers.
        if (user_count >= 10000) {
            userCountStr = NumberUtils.formatTwoDecimalDown((float) user_count/10000) + "万";
        } else {
            userCountStr = String.valueOf(user_count);
        }
        countPeople.setText(userCountStr + "人已选择");
        // The records list is also cleared before refilling. The empty image shows only when
        // run_list adds no items.
        mYuanDiPaoPathRecordAdapter.clear();
        mYuanDiPaoPathRecordAdapter.addAll(mYuanDiPaoPathInfoBean.run_list);
        if (mYuanDiPaoPathRecordAdapter.getCount() == 0) {
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.GONE);
        }
    }
}
