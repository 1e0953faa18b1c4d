/*
 * Lets the user tick sports from a server-supplied list, pick a skill level for each, and save the
 * chosen ids either during registration or from settings. initData parses any preselected ids and
 * asks UserLevelPresenter for the sport list, which arrives in setActiveLevels. Ticking an item
 * adds its id to idList and opens a level picker; choosing a level sends it through
 * UserLevelPresenter, while closing the picker without choosing undoes the tick. The confirm
 * button joins idList and saves it through SaveUserInfoPresenter, whose saveSuccess callback
 * either posts a registration event or returns the ids and names to the caller.
 */
package com.calvoria.setting.personaldata;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.setting.R;
import com.calvoria.zbase.adapter.InterestDlgTypeAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ClubActiveLevelBean;
import com.calvoria.zbase.bean.eventbus.ToRegisterEvent;
import com.calvoria.zbase.mine.ISaveUserInfoView;
import com.calvoria.zbase.mine.IUserLevelView;
import com.calvoria.zbase.mine.SaveUserInfoPresenter;
import com.calvoria.zbase.mine.UserLevelPresenter;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.picker.OneViewPicker;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectUserInfoActivity extends BaseActivity implements IUserLevelView, ISaveUserInfoView {

    private CommonTitleView titleView;
    private RecyclerView rvList;
    private TextView tvConfirm;
    private ProgressBar pb;

    private String interestIds;
    private String interestName;
    /**
     * Ids of ticked items as strings, in tick order; the picker dismiss handler relies on the
     * newest tick being last.
     */
    private ArrayList<String> idList;
    private InterestDlgTypeAdapter mInterestDlgTypeAdapter;
    /**
     * Position and item of the last clicked row, shared by the picker callbacks and
     * setUserLevelSuccess, so a level reply is applied to whichever row was clicked most recently.
     */
    private int clickPosition;
    private ClubActiveLevelBean clickBean;
    /**
     * True only when the click newly ticked the item, so cancelling the picker may undo that tick;
     * false when only a level is being added to an already ticked item.
     */
    private boolean canDismissPicker;
    /**
     * 1 selects the badminton scale, whose stored values carry an "L" prefix; 2 selects the four
     * named levels.
     */
    private int pickerType;


    // L后面为羽毛球等级,其他无L
    private String[] yuMaoQiuLevel = {"0.5", "1", "1.5", "2", "2.5", "3", "3.5", "4", "4.5", "5", "5.5", "6", "6.5", "7", "7.5", "8", "8.5", "9"};
    private String[] othersLevel = {"萌新", "入门", "进阶", "专业"};


    private UserLevelPresenter mUserLevelPresenter;
    private int user_id;
    private String changeLevel;


    private String tempToken;
    private boolean register;
    private SaveUserInfoPresenter mSaveUserInfoPresenter;
    /**
     * Reset to true after every dismiss and set false by a pick, so a dismiss can tell whether an
     * option was chosen.
     */
    private boolean isPickerCancel = true;

    /**
     * Settings entry: the caller gets result code 3 with ids and names via saveSuccess; the
     * request code is 0.
     */
    public static void startActForResult(Activity act, String interestIds) {
        Intent intent = new Intent(act, SelectUserInfoActivity.class);
        intent.putExtra("interestIds", interestIds);
        act.startActivityForResult(intent, 0);
    }


    /**
     * Registration entry: the token is sent as login key with each save, and user_id replaces the
     * stored UID.
     */
    public static void startAction(Context context, boolean register, int user_id, String token) {
        Intent intent = new Intent(context, SelectUserInfoActivity.class);
        intent.putExtra("register", register);
        intent.putExtra("user_id", user_id);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_interest;
    }

    @Override
    public void initData() {
        // initData reads views bound in initView, and initEvent uses the adapter created here, so
        // the base class must run them in the order initView, initData, initEvent.
        interestIds = getIntent().getStringExtra("interestIds");

        register = getIntent().getBooleanExtra("register", false);
        tempToken = getIntent().getStringExtra("token");


        idList = new ArrayList<>();
        // For example, "3,5" becomes ["3","5"]; a null or empty extra leaves the list empty.
        if (!TextUtils.isEmpty(interestIds)) {
            List<String> split = Arrays.asList(interestIds.split(","));
            ArrayList<String> strings = new ArrayList<>(split);
            idList.addAll(strings);
        }

        if (register) {
            pb.setVisibility(View.VISIBLE);
            tvConfirm.setText("开启趣动之旅");
        } else {
            pb.setVisibility(View.GONE);
            tvConfirm.setText("完成");
        }
        //初始化recycleView
        mInterestDlgTypeAdapter = new InterestDlgTypeAdapter(this);
        rvList.setAdapter(mInterestDlgTypeAdapter);

        //添加item distance
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(10));
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingEdgeSide(false);
        rvList.addItemDecoration(itemDecoration);

        changeBtnState();
        // Falls back to "0" when no UID is stored; in registration mode the intent extra overrides
        // it.
        user_id = Integer.parseInt(SharedPreferencesUtil.getInstance().getString("UID", "0"));
        if (register) user_id = getIntent().getIntExtra("user_id", 0);
        mUserLevelPresenter = new UserLevelPresenter(this);
        // The reply arrives asynchronously in setActiveLevels or setActiveLevelsFailed.
        mUserLevelPresenter.getUserLevel(user_id, 0, 1, 0);

        mSaveUserInfoPresenter = new SaveUserInfoPresenter(this);
    }

    @Override
    public void initEvent() {

        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing ticked, a toast is shown and no save request is made.
                if (idList.size() == 0) {
                    ToastUtil.showShort("请选择运动及水平");
                    return;
                }

                List<String> names = new ArrayList<>();
                // Names are taken from items with has == 1, so their order follows the adapter,
                // while ids keep tick order.
                for (int i = 0; i < mInterestDlgTypeAdapter.getAllData().size(); i++) {
                    ClubActiveLevelBean clubActiveLevelBean = mInterestDlgTypeAdapter.getItem(i);
                    if (clubActiveLevelBean.has == 1) {
                        names.add(mInterestDlgTypeAdapter.getItem(i).name);
                    }
                }
                interestIds = TextUtils.join(",", idList);
                interestName = TextUtils.join(",", names);

                if (register) {
                    mSaveUserInfoPresenter.setLoginKey(tempToken);
                }
                mSaveUserInfoPresenter.setInterest(interestIds);

            }
        });



        mInterestDlgTypeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clickPosition = position;
                clickBean = mInterestDlgTypeAdapter.getItem(position);
                canDismissPicker = true;

                // A ticked item with no level that belongs to an activity stays ticked: the picker
                // opens, and cancelling it changes nothing.
                if (clickBean.has == 1 && TextUtils.isEmpty(clickBean.levels) && clickBean.join_activity == 1) {
                    canDismissPicker = false;
                    checkShowPicker();
                    return;
                }
                // Any other click toggles the item, e.g. has 0 becomes 1 and its id is appended;
                // has 1 becomes 0 and its id string is removed.
                int status = clickBean.has == 1 ? 0 : 1;
                int id = clickBean.id;

                clickBean.has = status;
                mInterestDlgTypeAdapter.notifyItemChanged(position);

                if (status == 1)  {
                    idList.add(id + "");
                    // The picker opens only when an item is ticked, never when it is unticked.
                    checkShowPicker();
                } else idList.remove(id + "");
                changeBtnState();
            }
        });

    }

    /**
     * Grey styling with no selection, dark styling with green text otherwise; called after every
     * change to idList.
     */
    private void changeBtnState() {
        if (idList.size() == 0) {
            tvConfirm.setBackgroundResource(R.drawable.bg_f4f4f4_99);
            tvConfirm.setTextColor(Color.parseColor("#656573"));
        } else {
            tvConfirm.setBackgroundResource(R.drawable.bg_292931_round99);
            tvConfirm.setTextColor(Color.parseColor("#77F99B"));
        }
    }

    private void checkShowPicker() {
        String levels = clickBean.levels;
        String name = clickBean.name;
        int type_id = clickBean.type_id;

        // Turns a null level into "" so the picker gets a non-null selection.
        if (TextUtils.isEmpty(levels)) levels = "";

        String[] groups = othersLevel;
        pickerType = 2; // "萌新", "入门", "进阶", "专业"
        // Only a name equal to "羽毛球" after trimming uses the numeric scale; a stored level like
        // "L2.5" has its first character dropped to give "2.5".
        if (!TextUtils.isEmpty(name) && name.trim().equals("羽毛球")) {
            groups = yuMaoQiuLevel;
            pickerType = 1;
            if (!TextUtils.isEmpty(levels)) {
                levels = levels.substring(1);
            }
        }

        showPicker(name, levels, type_id, groups);
    }

    private void showPicker(String name, String levels, int type_id, String[] tempLevels) {
        OneViewPicker picker = new OneViewPicker(getActivity(), tempLevels, "请选择" + name + "等级");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int i, String s) {

                isPickerCancel = false;

                // Adds the prefix back for badminton, so picking "3" stores "L3"; other sports
                // store the picked label as is.
                String level = pickerType == 1 ? "L" + s : s;
                changeLevel = level;
                if (register) {
                    mUserLevelPresenter.setLoginKey(tempToken);
                }
                mUserLevelPresenter.setUserLevel(user_id, 0, level, type_id, 0);
            }
        });
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Undoes the tick only when nothing was picked and the click had newly ticked the
                // item.
                if (isPickerCancel && canDismissPicker) {
                    // Removes the last id, which is the one appended by the click that opened this
                    // picker.
                    idList.remove(idList.size() - 1);
                    mInterestDlgTypeAdapter.getItem(clickPosition).has = 0;
                    mInterestDlgTypeAdapter.notifyItemChanged(clickPosition);
                    changeBtnState();
                }
                isPickerCancel = true;
            }
        });
        // Preselects the item's current level; an empty string matches no option.
        picker.setSelectedItem(levels);
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        rvList = (RecyclerView) findViewById(R.id.rvList);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        pb = (ProgressBar) findViewById(R.id.pb);
    }


    @Override
    public void saveSuccess() {
        // In registration mode the screen stays open and an event is posted instead of saving
        // locally.
        if (register) {
            EventBus.getDefault().post(new ToRegisterEvent());
        } else {
            // Caches ids and names so setActiveLevelsFailed can restore them later.
            SharedPreferencesUtil.getInstance().putString("KEY_INTEREST_IDS", interestIds);
            SharedPreferencesUtil.getInstance().putString("KEY_INTEREST_NAME", interestName);

            Intent intent = new Intent();
            intent.putExtra("interestIds", interestIds);
            intent.putExtra("interestName", interestName);
            setResult(3, intent);
            finish();
        }
    }

    @Override
    public void setActiveLevels(List<ClubActiveLevelBean> list) {
        // Marks the ids parsed from the intent as ticked before adding the rows, e.g. idList ["3"]
        // ticks the item with id 3.
        if (idList.size() > 0) {
            for (ClubActiveLevelBean clubActiveLevelBean : list) {
                if (idList.contains(clubActiveLevelBean.id + "")) {
                    clubActiveLevelBean.has = 1;
                }
            }
        }
        mInterestDlgTypeAdapter.addAll(list);
    }

    @Override
    public void setActiveLevelsFailed() {
        // Only the cached strings are restored; idList and the list stay as they are.
        interestIds = SharedPreferencesUtil.getInstance().getString("KEY_INTEREST_IDS", "");
        interestName = SharedPreferencesUtil.getInstance().getString("KEY_INTEREST_NAME", "");
    }

    @Override
    public void setUserLevelSuccess() {
        // Records the confirmed level on the row at clickPosition, so a reopened picker preselects
        // it.
        mInterestDlgTypeAdapter.getItem(clickPosition).levels = changeLevel;
        mInterestDlgTypeAdapter.notifyItemChanged(clickPosition);
    }


}
