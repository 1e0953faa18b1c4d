/*
 * Shows four privacy switches for a user and keeps them in step with the server through two
 * presenters. initData asks GetPersonPrivacyPresenter for the settings of the userId extra, and
 * getPrivacy turns each field on only when it equals 1. A user flip reaches onCheckedChanged,
 * which sends a type from 1 to 4 with 1 for on or 2 for off. The setPrivacy callback stores the
 * returned value in the matching flag and redraws all switches.
 */
package com.calvoria.setting.personaldata;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.setting.R;
import com.calvoria.setting.personaldata.presenter.GetPersonPrivacyPresenter;
import com.calvoria.setting.personaldata.presenter.SetPersonPrivacyPresenter;
import com.calvoria.setting.personaldata.view.IGetPersonPrivacyView;
import com.calvoria.setting.personaldata.view.ISetPersonPrivacyView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.PersonPrivacyBean;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * 隐私保护
 */

public class PrivacyProtectActivity extends BaseActivity implements IGetPersonPrivacyView, ISetPersonPrivacyView, CompoundButton.OnCheckedChangeListener {
    private CommonTitleView titleView;
    private SwitchButton swb_trends;
    private SwitchButton swb_album;
    private SwitchButton swb_follow;
    private SwitchButton swb_fans;

    private boolean trendsFlg;
    private boolean albumFlg;
    private boolean fansFlg;
    private boolean follow;
    private GetPersonPrivacyPresenter mGetPersonPrivacyPresenter;
    private SetPersonPrivacyPresenter mSetPersonPrivacyPresenter;

    /**
     * 同步开关状态，不触发回调
     */
    private void setStatus() {
        // Setting without events keeps the listener from firing, which would otherwise send each
        // stored value back to the server as a new change.
        swb_trends.setCheckedImmediatelyNoEvent(trendsFlg);
        swb_album.setCheckedImmediatelyNoEvent(albumFlg);
        swb_follow.setCheckedImmediatelyNoEvent(follow);
        swb_fans.setCheckedImmediatelyNoEvent(fansFlg);
    }

    public static void startAction(Context context, int userId) {
        Intent intent = new Intent(context, PrivacyProtectActivity.class);
        // Read back in initData, where a missing extra becomes 0.
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public void getPrivacy(PersonPrivacyBean bean) {
        // Any value other than 1 counts as off.
        trendsFlg = bean.trends == 1;
        albumFlg = bean.album == 1;
        fansFlg = bean.fans == 1;
        follow = bean.follow == 1;
        setStatus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_protect;
    }

    @Override
    public void initData() {
        titleView.setTitleText("隐私保护");
        mGetPersonPrivacyPresenter = new GetPersonPrivacyPresenter(this);
        mSetPersonPrivacyPresenter = new SetPersonPrivacyPresenter(this);

        int userId = getIntent().getIntExtra("userId", 0);
        mGetPersonPrivacyPresenter.getPersonPrivacy(userId);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        swb_trends.setOnCheckedChangeListener(this);
        swb_album.setOnCheckedChangeListener(this);
        swb_follow.setOnCheckedChangeListener(this);
        swb_fans.setOnCheckedChangeListener(this);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        swb_trends = findViewById(R.id.swb_trends);
        swb_album = findViewById(R.id.swb_album);
        swb_follow = findViewById(R.id.swb_follow);
        swb_fans = findViewById(R.id.swb_fans);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Type codes: trends 1, album 2, fans 3, follow 4, the same mapping setPrivacy decodes.
        int type = 0;
        if (compoundButton == swb_trends) {
            type = 1;
        }
        if (compoundButton == swb_album) {
            type = 2;
        }
        if (compoundButton == swb_fans) {
            type = 3;
        }
        if (compoundButton == swb_follow) {
            type = 4;
        }
        // The switch already shows the new state before the server answers; setPrivacy then
        // redraws from the returned status.
        mSetPersonPrivacyPresenter.setPersonPrivacy(type, b ? 1 : 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks skip presenters that were never created.
        if (mSetPersonPrivacyPresenter != null) {
            mSetPersonPrivacyPresenter.onDestroy();
        }
        if (mGetPersonPrivacyPresenter != null) {
            mGetPersonPrivacyPresenter.onDestroy();
        }
    }

    @Override
    public void setPrivacy(int type, int status) {
        // Any status other than 1 turns the matching switch off, and an unknown type changes no
        // flag, though setStatus still redraws every switch.
        if (type == 1) {
            trendsFlg = status == 1;
        }
        if (type == 2) {
            albumFlg = status == 1;
        }
        if (type == 3) {
            fansFlg = status == 1;
        }
        if (type == 4) {
            follow = status == 1;
        }
        setStatus();
    }
}
