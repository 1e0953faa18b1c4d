/*
 * Collects sex, height and birthday and saves them through SaveBodyInfoPresenter, starting from
 * values stored in SharedPreferences. Each row opens a picker that writes its choice into a field
 * and refreshes that row's label. The save button checks that all three fields are set before
 * sending them. On a successful save, the returned user is stored, the TZCDeviceInfoActivity route
 * is opened and this screen closes.
 */
package com.calvoria.mine.archives.main;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.calvoria.mine.R;
import com.calvoria.mine.archives.main.presenter.SaveBodyInfoPresenter;
import com.calvoria.mine.archives.main.view.ISaveBodyInfoView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.data.StartTZCDeviceInfoActivity;
import com.calvoria.zbase.utils.LoginInfoUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CustomerDatePicker;
import com.calvoria.zbase.widget.dialog.SelectBodyDataDialog;
import com.calvoria.zbase.widget.dialog.SelectSexDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class CompleteBodyDataActivity extends BaseActivity implements View.OnClickListener, ISaveBodyInfoView {
    private CommonTitleView titleView;
    private LinearLayout llSex;
    private LinearLayout llHeight;
    private LinearLayout llBirthday;
    private TextView tvSex;
    private TextView tvHeight;
    private TextView tvBirthday;
    private TextView tvSave;

    /**
     * 1 shows as male, 2 as female, and any other value leaves the label blank; 0 blocks saving.
     */
    private int mSex;
    /**
     * Height in whole centimetres; 0 means not set and blocks saving.
     */
    private int mHight;
    /**
     * Birthday as "year-month-day" text, split on "-" when the picker opens; an empty string means
     * not set.
     */
    private String mBirthday;
    private SaveBodyInfoPresenter mSaveBodyInfoPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_body_data;
    }

    @Override
    public void initData() {
        titleView.setTitleText("");
        // With nothing stored, sex starts at 1, so the male label is preselected.
        mSex = SharedPreferencesUtil.getInstance().getInt("KEY_SEX", 1);
        // The stored height must be an integer string, or parseInt throws. The "0" default counts
        // as unset.
        mHight = Integer.parseInt(SharedPreferencesUtil.getInstance().getString("KEY_HEIGHT", "0"));
        mBirthday = SharedPreferencesUtil.getInstance().getString("KEY_BIRTHDAY", "");
        mSaveBodyInfoPresenter = new SaveBodyInfoPresenter(this);
        setSex();
        // A zero height leaves the label as the layout defines it, with no "0cm" shown.
        if (mHight > 0) {
            tvHeight.setText(mHight + "cm");
        }
        if (!TextUtils.isEmpty(mBirthday)) {
            tvBirthday.setText(mBirthday);
        }
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llSex.setOnClickListener(this);
        llHeight.setOnClickListener(this);
        llBirthday.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleView = findView(R.id.titleView);
        llSex = findView(R.id.llSex);
        llHeight = findView(R.id.llHeight);
        llBirthday = findView(R.id.llBirthday);
        tvSex = findView(R.id.tvSex);
        tvHeight = findView(R.id.tvHeight);
        tvBirthday = findView(R.id.tvBirthday);
        tvSave = findView(R.id.tvSave);
    }

    @Override
    public void onClick(View v) {
        // v matches at most one of these views, so only one of the independent ifs below runs per
        // click.
        if (v == llSex) {
            new SelectSexDialog(getActivity(), mSex, new SelectSexDialog.OnSexClickListener() {
                @Override
                public void onSexClick(int sex) {
                    mSex = sex;
                    setSex();
                }
            }).show();
        }
        if (v == llHeight) {
            // When no height is set yet, the dialog is given 170 in place of the unset 0.
            Dialog selectHeightDialog = new SelectBodyDataDialog(getActivity(), 1, 1, "身高", "cm", mHight > 0 ? mHight : 170f, 10f, 240f, 1f, new SelectBodyDataDialog.OnSaveListener() {
                @Override
                public void onSave(int position, float value) {
                    // The picked float is truncated, so 172.8 is stored as 172.
                    mHight = (int) value;
                    setHeight();
                }
            });
            selectHeightDialog.show();
        }
        if (v == llBirthday) {
            setBirthday();
        }
        if (v == tvSave) {
            // Checks run in the order sex, height, birthday, and only the first missing field is
            // reported.
            if (mSex == 0) {
                ToastUtil.showShort("请设置性别");
                return;
            }
            if (mHight == 0) {
                ToastUtil.showShort("请设置身高");
                return;
            }
            if (TextUtils.isEmpty(mBirthday)) {
                ToastUtil.showShort("请设置生日");
                return;
            }
            // Reached only when sex is non-zero, height is non-zero and the birthday is non-empty.
            mSaveBodyInfoPresenter.saveBodyInfo(mSex, mBirthday, mHight);
        }
    }

    private void setSex() {
        if (mSex == 1) {
            tvSex.setText("男");
        } else if (mSex == 2) {
            tvSex.setText("女");
        } else {
            tvSex.setText("");
        }
    }

    private void setHeight() {
        tvHeight.setText(mHight + "cm");
    }

    private void setBirthday() {
        // With no birthday set, the picker starts from this fixed date.
        String date = "1990-01-01";
        if (!TextUtils.isEmpty(mBirthday)) {
            date = mBirthday;
        }
        setBirthday(date);
    }

    @Override
    public void saveBodyInfoSuccess(BindUser bindUser) {
        // The user returned by the server is stored before navigating on, so the next screen sees
        // the updated profile.
        LoginInfoUtils.saveUserInfo(bindUser);
        WillUriRouter.startAct(getActivity(), "com.calvoria.mine.archives.main.TZCDeviceInfoActivity", new StartTZCDeviceInfoActivity());
        finish();
    }

    public void setBirthday(String curDate) {
        CustomerDatePicker mDatePicker = new CustomerDatePicker(this);
        mDatePicker.setTitle("选择出生日期");
        if (!StringUtils.isEmpty(curDate)) {
            // curDate must have at least three "-"-separated parts; "1990-01-01" gives year
            // "1990", month "01" and day "01".
            String[] split = curDate.split("-");
            mDatePicker.setSelectedTime(split[0], split[1], split[2]);
        } else {
            mDatePicker.show();
        }
        mDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked date is stored in the same "year-month-day" form that the split above
                // expects the next time the picker opens.
                mBirthday = year + "-" + month + "-" + day;
                tvBirthday.setText(mBirthday);
            }
        });
    }
}
