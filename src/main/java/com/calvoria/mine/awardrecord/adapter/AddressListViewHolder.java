/*
 * Fills one address row from an AddressListBean: name, phone and a joined address string. It wires
 * the edit icon to report the bound item and its position through OnEditClickListener, which the
 * adapter supplies at construction.
 */
package com.calvoria.mine.awardrecord.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.awardrecord.bean.AddressListBean;

/**
 * 功能描述：地址管理列表布局
 *
 */
public class AddressListViewHolder extends BaseViewHolder<AddressListBean> {

    private OnEditClickListener mOnEditClickListener;
    private TextView     name;
    private TextView     phone;
    private TextView     address;
    private ImageView    edit;


    public AddressListViewHolder(ViewGroup parent, OnEditClickListener onEditClickListener) {
        super(parent, R.layout.item_address_list);
        mOnEditClickListener = onEditClickListener;
        name = $(R.id.name);
        phone = $(R.id.phone);
        address = $(R.id.address);
        edit = $(R.id.edit);
    }

    @Override
    public void setData(final AddressListBean data) {
        super.setData(data);
        name.setText(data.name);
        phone.setText(data.phone);

        // The province must be non-null because contains is called on it directly; a province
        // containing any of these four names drops the province from the shown text.
        if (data.province.contains("北京") || data.province.contains("天津") ||
                data.province.contains("上海") || data.province.contains("重庆")) {
            // Parts are concatenated with no separator, so for example city "A", district "B" and
            // detail "C" display as "ABC".
            address.setText(data.city + data.district + data.detailAddress);
        } else {
            address.setText(data.province + data.city + data.district + data.detailAddress);
        }

        // The listener is replaced on every bind, so a recycled row always reports the item it
        // currently shows, not an earlier one.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed and makes the edit tap do nothing.
                if (null != mOnEditClickListener) {
                    // The position comes from getDataPosition at click time, not at bind time, so
                    // it reflects the row's position when the tap happens.
                    mOnEditClickListener.onEditClick(data,getDataPosition());
                }
            }
        });

    }

    public interface OnEditClickListener{
        void onEditClick(AddressListBean data, int pos);
    }
}
