/*
 * Two-level linked picker backed by TwoViewPickerProvider, with a header that echoes the current
 * choice and a footer holding cancel and confirm. setSelectItem stores the names, tip and link
 * text, moves the wheels and shows the dialog. makeHeaderView writes the stored values into its
 * text views, and onLinkage rewrites them from the provider as the wheels turn.
 */
package com.calvoria.zbase.widget.picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.calvoria.zbase.R;

public class TwoViewPicker2 extends LinkagePicker implements LinkagePicker.OnWheelLinkageListener {
    /**
     * Assigned only in makeHeaderView; onLinkage writes to them later.
     */
    private TextView mTvProvince, mTvCity,mTvTip;
    private TwoViewPickerProvider provider;
    private String first = "";
    private String second = "";
    private String tip = "";
    /**
     * Appended to the first name in the header; for example, first "A" and link "-" display "A-".
     */
    private String link = "";

    public TwoViewPicker2(Activity activity, TwoViewPickerProvider provider) {
        super(activity, provider);
        this.provider = provider;
        setCycleDisable(true);
        setUseWeight(true);
        setTopLineVisible(false);
        setDividerColor(Color.parseColor("#29c55c"));
        setTextColor(Color.parseColor("#000000"), Color.parseColor("#858585"));
        setTextSize(16);
        setDividerRatio(0.25f);
        setLabel("", "", "");
        setOffset(2);
        setGravity(Gravity.CENTER | Gravity.BOTTOM);
        setOnWheelLinkageListener(this);
    }

    @Override
    @Nullable
    public View makeFooterView() {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.picker_footer, null);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TwoViewPicker2.this.dismiss();
                TwoViewPicker2.this.onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TwoViewPicker2.this.dismiss();
                TwoViewPicker2.this.onSubmit();
            }
        });
        return view;
    }

    @Nullable
    public View makeHeaderView() {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.picker_two_view_header, null);
        mTvProvince = view.findViewById(R.id.tv_first);
        mTvCity = view.findViewById(R.id.tv_second);
        mTvTip = view.findViewById(R.id.tv_tip);
        mTvProvince.setText(first + link);
        mTvCity.setText(second);
        mTvTip.setText(tip);
        return view;
    }

    /**
     * third is ignored because the provider has two levels. For example, first 1 and second 0 show
     * the second top-level name plus link, and the first child of that entry.
     */
    public void onLinkage(int first, int second, int third) {
        mTvProvince.setText(provider.provideFirstData().get(first) + link);
        mTvCity.setText(provider.provideSecondData(first).get(second));
    }

    public void setSelectItem(String first, String second, String tip,String link) {
        this.first = first;
        this.second = second;
        this.tip = tip;
        this.link = link;
        // The first name's index is looked up twice: once for the first wheel and once to fetch
        // the matching second list.
        setSelectedIndex(provider.provideFirstData().indexOf(first), provider.provideSecondData(provider.provideFirstData().indexOf(first)).indexOf(second));
        show();
    }

    /**
     * Works like the four-argument version but keeps whatever link text is already stored, which
     * is blank unless set earlier.
     */
    public void setSelectItem(String first, String second, String tip) {
        this.first = first;
        this.second = second;
        this.tip = tip;
        setSelectedIndex(provider.provideFirstData().indexOf(first), provider.provideSecondData(provider.provideFirstData().indexOf(first)).indexOf(second));
        show();
    }

}
