/*
 * Shows one contact with a text avatar, the full name, the phone number and an add button. A tap
 * on the button reports the row's data position through OnAddClickListener.
 */
package com.calvoria.rungroup.rungroupmain.manage.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ContactsInfo;

public class ContactsViewHolder extends BaseViewHolder<ContactsInfo> {
    private TextView mHead;
    private TextView mName;
    private TextView department;//电话
    private TextView mEdit;//添加

    private OnAddClickListener mOnEditClickListener;
    public ContactsViewHolder(ViewGroup parent, OnAddClickListener onEditClickListener) {
        super(parent, R.layout.item_memeber_contacts_add);
        mHead = $(R.id.head);
        mName = $(R.id.name);
        department = $(R.id.department);
        mEdit = $(R.id.edit);
        this.mOnEditClickListener = onEditClickListener;
    }

    @Override
    public void setData(ContactsInfo data) {
        super.setData(data);

        // The name must not be null. For example, "Alexander" shows "er" in the avatar, while a
        // name of two characters or fewer shows in full.
        if(data.getName().length() > 2){//截取name的后两位
           mHead.setText(data.getName().substring(data.getName().length() - 2));
        }else{
            mHead.setText(data.getName());
        }

        mName.setText(data.getName());
        department.setText(data.getPhone());

        //添加
        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEditClickListener != null) {
                    mOnEditClickListener.onAddClick(getDataPosition());
                }
            }
        });
    }

    public interface OnAddClickListener{
        void onAddClick(int position);
    }
}
