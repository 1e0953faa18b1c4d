/*
 * Screen that only inflates activity_artificial_certification. Its view, data and event setup
 * hooks are left empty.
 */
package com.calvoria.will.mine.wallet;

import com.calvoria.will.R;
import com.calvoria.zbase.base.BaseActivity;

public class ArtificialCertificationActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_artificial_certification;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }
}
