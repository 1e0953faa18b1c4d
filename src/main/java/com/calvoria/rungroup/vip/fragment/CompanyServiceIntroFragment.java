/*
 * A static page: the fragment supplies only its layout, and its three setup hooks are empty, so
 * all content comes from that layout.
 */
package com.calvoria.rungroup.vip.fragment;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseFragment;

public class CompanyServiceIntroFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_service_intro;
    }

    @Override
    public void init() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }
}
