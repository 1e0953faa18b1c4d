/*
 * Lets the user view, copy and change their account ID. On start the cached ID from
 * SharedPreferences fills the field, and the presenter is asked whether a change is allowed now.
 * editStatus then either shows the format rules or locks the form with the date of the next
 * allowed change. Save sends the trimmed text through the presenter and holds it in
 * pendingQudongID until editSuccess writes it to the cache and repeats the permission check. Focus
 * and text listeners switch between the copy and clear buttons and enable save only from four
 * characters up.
 */
package com.calvoria.setting.personaldata;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.setting.R;
import com.calvoria.setting.personaldata.presenter.EditQudongIDPresenter;
import com.calvoria.setting.personaldata.view.IEditQudongIDView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.CanEditQudongIDBean;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * @ClassName: QudongIDActivity<br>
 * @Description: 修改趣动号页面<br>
 */
public class QudongIDActivity extends BaseActivity implements IEditQudongIDView {

    private CommonTitleView titleView;
    private EditText etId;
    private ImageView ivClear;
    private TextView tvCopy, tvSave, tvTip;

    /**
     * 趣动号 会变
     */
    private String qudongID;
    /**
     * Value sent by the last save; it is copied into qudongID only when the server confirms the
     * change.
     */
    private String pendingQudongID;
    /**
     * 1 means a change is allowed now; any other value locks the form in editStatus.
     */
    private int status;
    private EditQudongIDPresenter mEditQudongIDPresenter;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, QudongIDActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qudong_id;
    }

    @Override
    public void initData() {
        titleView.setTitleText("修改趣动号");

        qudongID = SharedPreferencesUtil.getInstance().getString("KEY_QUDONG_ID", "");
        if (!TextUtils.isEmpty(qudongID)) {
            etId.setText(qudongID);
            // The copy button appears on start only when a cached ID exists.
            tvCopy.setVisibility(View.VISIBLE);
        }

        mEditQudongIDPresenter = new EditQudongIDPresenter(this);
        // Asks the server at once, so the form is locked before the user types if the change limit
        // has been reached.
        mEditQudongIDPresenter.canSetQudongId();
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        etId = (EditText) findViewById(R.id.etId);
        ivClear = (ImageView) findViewById(R.id.ivClear);
        tvCopy = (TextView) findViewById(R.id.tvCopy);
        tvSave = (TextView) findViewById(R.id.tvSave);
        tvTip = (TextView) findViewById(R.id.tvTip);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etId.setText("");
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the confirmed ID, not the field text: with "abc_12" cached and "newid"
                // typed, "abc_12" is copied.
                CopyUtils.copyTextToClipBoard(getActivity(), qudongID, "趣动号已复制");
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pendingQudongID now holds the submitted value. editSuccess caches exactly this value,
                // so it must not be reassigned before the server answers.
                pendingQudongID = etId.getText().toString().trim();
                mEditQudongIDPresenter.setQudongId(pendingQudongID);
                KeyboardUtils.hideSoftInput(etId);
                etId.clearFocus();
            }
        });
        etId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvCopy.setVisibility(View.GONE);
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    // The trimmed length decides which button shows after leaving the field; at
                    // four or more characters, copy replaces clear.
                    if (etId.getText().toString().trim().length() >= 4) {
                        tvCopy.setVisibility(View.VISIBLE);
                        ivClear.setVisibility(View.GONE);
                    } else {
                        tvCopy.setVisibility(View.GONE);
                        ivClear.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        etId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the raw text including spaces; below four characters, save is dimmed to
                // 0.6 and disabled.
                if (s.toString().length() < 4) {
                    tvSave.setAlpha(0.6f);
                    tvSave.setEnabled(false);
                } else {
                    tvSave.setAlpha(1.0f);
                    tvSave.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void editStatus(CanEditQudongIDBean tBean) {
        status = tBean.status;
        if (status == 1) {
            tvTip.setText("ID支持4~8个字符，可包含字母、数字、下划线和点，每180天内仅能修改1次");
        } else {
            // Disabling the EditText too keeps the text watcher from enabling save again, since no
            // typing can happen.
            tvSave.setEnabled(false);
            tvSave.setAlpha(0.6f);
            etId.setEnabled(false);
            // tBean.date is shown as given, as the point after which a change is allowed again.
            tvTip.setText("ID每180天内可修改1次，你近期已修改过，"+tBean.date+"后可修改");

        }

    }

    @Override
    public void editSuccess() {
        // The submitted value is committed only on success, so a failed save leaves the cached ID
        // and the copy target unchanged.
        qudongID = pendingQudongID;
        SharedPreferencesUtil.getInstance().putString("KEY_QUDONG_ID", qudongID);
        // Repeats the check made on start, so the tip and lock state reflect the change just made.
        mEditQudongIDPresenter.canSetQudongId();
    }
}
