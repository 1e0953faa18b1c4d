/*
 * Binds one run-group choice row: it shows the company name and the logo from logo_url at 100 by
 * 100, or a bundled default company drawable when no logo URL is present.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.bean.CompanyIdsBean;
import com.calvoria.zbase.utils.FrescoUtil;

public class SelectRunGrouptHolder extends BaseViewHolder<CompanyIdsBean> {
    private SimpleDraweeView pic;
    private TextView mName;

    public SelectRunGrouptHolder(ViewGroup parent) {
        super(parent, R.layout.item_dlg_select_rungroup);
        pic = (SimpleDraweeView) $(R.id.pic);
        mName = (TextView) $(R.id.name);
    }

    @Override
    public void setData(CompanyIdsBean data) {
        // TextUtils.isEmpty is true for both null and zero-length strings, so either case falls
        // back to the default drawable.
        if (TextUtils.isEmpty(data.logo_url)) {
            FrescoUtil.loadResPic(pic, R.drawable.icon_company_default);
        } else {
            FrescoUtil.load(data.logo_url, pic, 100, 100);
        }
        mName.setText(data.company_name);
    }

}
