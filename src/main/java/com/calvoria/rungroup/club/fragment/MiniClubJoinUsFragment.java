/*
 * Shows a static join page whose single image button opens the company-creation web page with
 * source=6 in the query string. It loads no data, so initData and inVisiableLoad are left empty.
 */
package com.calvoria.rungroup.club.fragment;

import android.view.View;
import android.widget.ImageView;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class MiniClubJoinUsFragment extends BaseLazyFragment {

    private ImageView createCompany;




    @Override
    public int getLayoutId() {
        return R.layout.fragment_miniclub_join_us;
    }

    @Override
    public void init() {
        createCompany = getView().findViewById(R.id.createCompany);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        createCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requireContext() throws if the fragment is detached when the click arrives.
                WebViewActivity.startFromInside(requireContext(), WebViewUrls.URL_CREATE_COMPANY+"?source=6","","");
            }
        });
    }

    @Override
    public void inVisiableLoad() {

    }







}
