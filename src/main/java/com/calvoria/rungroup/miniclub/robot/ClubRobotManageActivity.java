/*
 * Screen for one club's group robot settings. It loads the settings through
 * ClubRobotManagePresenter, copies them into fields and widgets, and writes the whole set back
 * through request() on each user change. The fields are the only source for every request, so each
 * handler updates its field first and then calls request(). Most handlers send only while
 * is_auto_push_wechat is 1. getRobotInfoSuccess overwrites all fields and redraws the switches,
 * labels, QR image and bound-group list, and it runs on every onResume. Unbinding a group and
 * saving the QR image to the gallery are side flows driven by dialogs and PermissionX.
 */
package com.calvoria.rungroup.miniclub.robot;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.kyleduo.switchbutton.SwitchButton;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ClubRobotBindWXBean;
import com.calvoria.zbase.bean.ClubRobotInfoBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.ScreenShortUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.MiniClubRobotSimpleDialog;
import com.calvoria.zbase.widget.dialog.MiniClubRobotTimeDialog;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.picker.OneViewPicker;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

/**
 * Acts as its own click listener, switch listener, presenter view and adapter unbind listener, so
 * the shared handlers below dispatch by comparing the source view with the fields.
 */
public class ClubRobotManageActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, IClubRobotMangeView, ClubRobotWXGroupsAdapter.OnUnbindListener {

    private CommonTitleView titleView;
    private TextView tvRobotOpen;
    private SwitchButton sbOpen;
    private SwitchButton sbActive;
    private SwitchButton sbSkipTime;

    private TextView tvSimple, tvFrequency, tvTipTime, tvSkipTime;

    private int club_id;
    /**
     * Flags use 1 for on and 0 for off; the minute values mirror ClubRobotInfoBean. request()
     * sends all of them together, so whatever value is held here goes back to the server.
     */
    private int is_auto_push_wechat, auto_push_wechat_times, push_wechat_type, is_open_no_excuse;
    private String auto_push_wechat_end_time, auto_push_wechat_start_time;
    private int start_push_time;
    private String service_url, bind_num;

    /**
     * Labels for auto_push_wechat_times: index 0..3 stand for 30, 60, 90 and 120 minutes. The same
     * mapping is repeated in showFrequencyPicker and setTimes, so all three must change together.
     */
    private String[] items1 = {"30分钟", "1小时", "1.5小时", "2小时"};
    /**
     * Labels for start_push_time: index 0..4 stand for 15, 30, 60, 90 and 120 minutes, with the
     * same mapping repeated in showSkipPicker and setTimes.
     */
    private String[] items2 = {"开始前15分钟", "开始前30分钟", "开始前1小时", "开始前1.5小时", "开始前2小时"};

    private TextView tvCode, tvCopy, tvExpand;
    private RecyclerView rvClubs;
    private LinearLayout llExpand;
    private LinearLayout llGroups;
    private ImageView ivExpand, ivQR;
    private ClubRobotWXGroupsAdapter mClubRobotWXGroupsAdapter;

    /**
     * Full list from the server. The adapter may show only its first three entries, and adapter
     * positions index straight into this list.
     */
    private List<ClubRobotBindWXBean> bind_list;
    /**
     * Whether the group list is shown in full. llExpand toggles it, and it keeps its value across
     * server refreshes.
     */
    private boolean expand;

    /**
     * initData reads club_id back and falls back to 0 when the extra is absent.
     */
    public static void startAct(Context context, int club_id) {
        Intent intent = new Intent(context, ClubRobotManageActivity.class);
        intent.putExtra("club_id", club_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_robot_manage;
    }

    @Override
    public void initData() {
        titleView.setTitleText("群机器人管理");
        club_id = getIntent().getIntExtra("club_id", 0);
        // These defaults match the first entry of each picker, so the pickers have a selection
        // before server data arrives.
        auto_push_wechat_times = 30;
        start_push_time = 15;
        // The presenter must exist before getRobotInfo() below uses it.
        mClubRobotManagePresenter = new ClubRobotManagePresenter(this);

        getRobotInfo();

        mClubRobotWXGroupsAdapter = new ClubRobotWXGroupsAdapter(this, this);
        rvClubs.setAdapter(mClubRobotWXGroupsAdapter);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSimple.setOnClickListener(this);
        tvFrequency.setOnClickListener(this);
        tvTipTime.setOnClickListener(this);
        tvSkipTime.setOnClickListener(this);
        llExpand.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        // sbOpen gets no listener. It changes only through tvRobotOpen, which asks for
        // confirmation before turning the robot off.
        sbActive.setOnCheckedChangeListener(this);
        sbSkipTime.setOnCheckedChangeListener(this);
        tvRobotOpen.setOnClickListener(this);

        ivQR.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                reqStoragePermission();
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        tvRobotOpen = findViewById(R.id.tvRobotOpen);
        sbOpen = findViewById(R.id.sbOpen);
        sbActive = findViewById(R.id.sbActive);
        sbSkipTime = findViewById(R.id.sbSkipTime);
        tvSimple = findViewById(R.id.tvSimple);
        tvFrequency = findViewById(R.id.tvFrequency);
        tvTipTime = findViewById(R.id.tvTipTime);
        tvSkipTime = findViewById(R.id.tvSkipTime);
        tvExpand = findViewById(R.id.tvExpand);
        tvCode = findViewById(R.id.tvCode);
        tvCopy = findViewById(R.id.tvCopy);
        rvClubs = findViewById(R.id.rvClubs);
        llExpand = findViewById(R.id.llExpand);
        ivExpand = findViewById(R.id.ivExpand);
        ivQR = findViewById(R.id.ivQR);
        llGroups = findViewById(R.id.llGroups);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes from either switch are kept in the fields and sent only while the robot is on.
        // While it is off they go out with the next request(), unless a getRobotInfo result
        // overwrites them first.
        if (buttonView == sbActive) {
            push_wechat_type = isChecked ? 1 : 0;
            if (is_auto_push_wechat == 1) {
                request();
            }
        }
        if (buttonView == sbSkipTime) {
            is_open_no_excuse = isChecked ? 1 : 0;
            if (is_auto_push_wechat == 1) {
                request();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvSimple) {
            new MiniClubRobotSimpleDialog(this).show();
        }
        if (v == tvRobotOpen) {
            // Turning off needs confirmation, while turning on is sent at once.
            // setCheckedImmediatelyNoEvent moves the switch without firing a change event.
            if (is_auto_push_wechat == 1) {
                CommonConfirmDialog dialog = new CommonConfirmDialog(this);
                dialog.initData(new CommonConfirmDialog.InitBean("确定要关闭吗？",
                        "关闭后，机器人将不再推送消息", "确定", "取消"), 0);
                dialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        is_auto_push_wechat = 0;
                        sbOpen.setCheckedImmediatelyNoEvent(false);
                        request();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                is_auto_push_wechat = 1;
                sbOpen.setCheckedImmediatelyNoEvent(true);
                request();
            }
        }
        if (v == tvFrequency) {
            showFrequencyPicker();
        }
        if (v == tvTipTime) {
            showSkipPicker();
        }
        if (v == tvSkipTime) {
            // The dialog opens with the current start and end strings; the label then joins the
            // picked values as start-end.
            new MiniClubRobotTimeDialog(this, auto_push_wechat_start_time, auto_push_wechat_end_time, new MiniClubRobotTimeDialog.OnTimeConfirm() {
                @Override
                public void setStartAndEnd(String start, String end) {
                    auto_push_wechat_start_time = start;
                    auto_push_wechat_end_time = end;
                    tvSkipTime.setText(auto_push_wechat_start_time + "-" + auto_push_wechat_end_time);
                    if (is_auto_push_wechat == 1) {
                        request();
                    }
                }
            }).show();
        }
        if (v == tvCopy) {
            // The copied text adds a fixed prefix before bind_num, while tvCode shows bind_num
            // after a single '#'.
            CopyUtils.copyTextToClipBoard(this, "#绑定码#" + bind_num, "绑定码复制成功");
        }
        if (v == llExpand) {
            // Flipping expand and re-running checkList switches between the first three groups and
            // all of them.
            expand = !expand;
            checkList();
        }
    }

    /**
     * Uses setCheckedImmediatelyNoEvent so that loading server values does not fire
     * onCheckedChanged and send the same values back through request().
     */
    private void initState() {
        sbOpen.setCheckedImmediatelyNoEvent(is_auto_push_wechat == 1);
        sbActive.setCheckedImmediatelyNoEvent(push_wechat_type == 1);
        sbSkipTime.setCheckedImmediatelyNoEvent(is_open_no_excuse == 1);
    }

    /**
     * The picked index maps to minutes, e.g. index 2 gives 90. The current value preselects its
     * index, and a value outside the four leaves the picker's default selection.
     */
    private void showFrequencyPicker() {
        final OneViewPicker picker = new OneViewPicker(getActivity(), items1, "选择推送间隔频率");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                if (index == 0) {
                    auto_push_wechat_times = 30;
                } else if (index == 1) {
                    auto_push_wechat_times = 60;
                } else if (index == 2) {
                    auto_push_wechat_times = 90;
                } else if (index == 3) {
                    auto_push_wechat_times = 120;
                }
                tvFrequency.setText(item);
                if (is_auto_push_wechat == 1) {
                    request();
                }
            }
        });
        if (auto_push_wechat_times==30){
            picker.setSelectedIndex(0);
        }else if (auto_push_wechat_times==60){
            picker.setSelectedIndex(1);
        }else if (auto_push_wechat_times==90){
            picker.setSelectedIndex(2);
        }else if (auto_push_wechat_times==120){
            picker.setSelectedIndex(3);
        }
        picker.show();
    }

    /**
     * Same pattern as showFrequencyPicker, applied to start_push_time: index 3 gives 90 minutes,
     * and the reverse mapping preselects the current entry.
     */
    private void showSkipPicker() {
        final OneViewPicker onePicker = new OneViewPicker(getActivity(), items2, "选择免打扰时间");
        onePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                if (index == 0) {
                    start_push_time = 15;
                } else if (index == 1) {
                    start_push_time = 30;
                } else if (index == 2) {
                    start_push_time = 60;
                } else if (index == 3) {
                    start_push_time = 90;
                } else if (index == 4) {
                    start_push_time = 120;
                }
                tvTipTime.setText(item);
                if (is_auto_push_wechat == 1) {
                    request();
                }
            }
        });
        if (start_push_time==15){
            onePicker.setSelectedIndex(0);
        }else if (start_push_time==30){
            onePicker.setSelectedIndex(1);
        }else if (start_push_time==60){
            onePicker.setSelectedIndex(2);
        }else if (start_push_time==90){
            onePicker.setSelectedIndex(3);
        }else if (start_push_time==120){
            onePicker.setSelectedIndex(4);
        }
        onePicker.show();
    }

    @Override
    public void editRobotSuccess() {

    }

    @Override
    public void editRobotFailed() {

    }

    /**
     * Created in initData. Every server call goes through it, and it reports back through the
     * IClubRobotMangeView callbacks.
     */
    private ClubRobotManagePresenter mClubRobotManagePresenter;

    private void getRobotInfo() {
        mClubRobotManagePresenter.getRobotInfo(club_id);
    }

    @Override
    public void getRobotInfoSuccess(ClubRobotInfoBean info) {
        // Copies every field before redrawing, because initState, setTimes and checkList read the
        // fields, not the bean.
        is_auto_push_wechat = info.is_auto_push_wechat;
        auto_push_wechat_times = info.auto_push_wechat_times;
        push_wechat_type = info.push_wechat_type;
        is_open_no_excuse = info.is_open_no_excuse;
        auto_push_wechat_end_time = info.auto_push_wechat_end_time;
        auto_push_wechat_start_time = info.auto_push_wechat_start_time;
        start_push_time = info.start_push_time;
        service_url = info.service_url;
        bind_num = info.bind_num;
        bind_list = info.bind_list;

        initState();
        setTimes();
        tvCode.setText("#" + bind_num);
        // Loads service_url into ivQR with corner radius 8. This rendered view is what
        // reqStoragePermission later captures.
        GlideUtils.loadRoundImageView(this, ivQR, service_url, 8);
        checkList();
    }

    /**
     * Rebuilds the adapter from bind_list on every call and clears it first so entries are not
     * appended twice. With 5 groups and expand false it shows entries 0-2 plus the toggle; with
     * expand true it shows all 5. Three or fewer hide the toggle, and null or empty hides the
     * whole group section.
     */
    private void checkList() {
        if (bind_list != null && bind_list.size() > 0) {
            llGroups.setVisibility(View.VISIBLE);
            mClubRobotWXGroupsAdapter.clear();
            if (bind_list.size() > 3) {
                llExpand.setVisibility(View.VISIBLE);
                if (expand) {
                    tvExpand.setText("收起");
                    ivExpand.setImageResource(R.drawable.arrow_up);
                    mClubRobotWXGroupsAdapter.addAll(bind_list);
                } else {
                    tvExpand.setText("查看更多");
                    ivExpand.setImageResource(R.drawable.arrow_down);
                    mClubRobotWXGroupsAdapter.addAll(bind_list.subList(0, 3));
                }
            } else {
                mClubRobotWXGroupsAdapter.addAll(bind_list);
                llExpand.setVisibility(View.GONE);
            }
        } else {
            llGroups.setVisibility(View.GONE);
        }
    }

    @Override
    public void getRobotInfoFailed() {

    }

    @Override
    public void onResume() {
        super.onResume();
        getRobotInfo();
    }

    /**
     * Sets the labels from the minute values using the same index mapping as the pickers. A value
     * that is not listed leaves the label's previous text in place.
     */
    private void setTimes() {
        if (auto_push_wechat_times==30){
            tvFrequency.setText(items1[0]);
        }else if (auto_push_wechat_times==60){
            tvFrequency.setText(items1[1]);
        }else if (auto_push_wechat_times==90){
            tvFrequency.setText(items1[2]);
        }else if (auto_push_wechat_times==120){
            tvFrequency.setText(items1[3]);
        }

        if (start_push_time==15){
            tvTipTime.setText(items2[0]);
        }else if (start_push_time==30){
            tvTipTime.setText(items2[1]);
        }else if (start_push_time==60){
            tvTipTime.setText(items2[2]);
        }else if (start_push_time==90){
            tvTipTime.setText(items2[3]);
        }else if (start_push_time==120){
            tvTipTime.setText(items2[4]);
        }

        tvSkipTime.setText(auto_push_wechat_start_time + "-" + auto_push_wechat_end_time);
    }

    /**
     * Sends the complete settings in one call, not only the changed field. The UI already shows
     * the local values and is not changed by the result.
     */
    private void request() {
        mClubRobotManagePresenter.editRobot(club_id, is_auto_push_wechat, auto_push_wechat_times, push_wechat_type, is_open_no_excuse, auto_push_wechat_end_time, auto_push_wechat_start_time, start_push_time);
    }

    @Override
    public void onUnbind(final int position) {
        final CommonConfirmDialog dialog = new CommonConfirmDialog(this);
        dialog.initData(new CommonConfirmDialog.InitBean("确定要解除绑定吗？",
                "再次绑定需要重新操作上述绑定流程哦", "解除绑定", "取消"), 0);
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClubRobotManagePresenter.unbindWXGroup(position, bind_list.get(position).id, club_id);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void unbindWXGroupSuccess(int position) {
        ToastUtil.showShort("解除成功");
        // Removes the entry locally instead of re-fetching, then re-renders. With 4 groups,
        // removing one also hides the expand toggle.
        bind_list.remove(position);
        checkList();
    }

    @Override
    public void unbindWXGroupFailed() {

    }

    private void reqStoragePermission() {
        // Asks for WRITE_EXTERNAL_STORAGE and shows PermissionReasonDialog before the system
        // prompt; a denial routed to settings only shows a toast. Once granted, it captures ivQR
        // as a Bitmap, saves it to the gallery and toasts the outcome.
        PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 4, deniedList));
                        }
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                ToastUtil.showShort("您拒绝了权限");
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted) {
                    Bitmap srcBase = ScreenShortUtil.viewScreenShot(getActivity(), ivQR, true);
                    if (SaveBitmapToPhoto.saveImageToGallery(getActivity(), srcBase)) {
                        ToastUtil.showLong(AppUtils.getApp(), "已保存到相册");
                    } else {
                        ToastUtil.showLong(AppUtils.getApp(), "保存失败");
                    }
                }
            }
        });
    }
}
