/*
 * Lists contacts that can be added. Every ContactsViewHolder it creates gets the same
 * OnAddClickListener, which receives the tapped row's data position.
 */
package com.calvoria.rungroup.rungroupmain.manage.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.ContactsInfo;

public class ContactsAdapter extends RecyclerArrayAdapter<ContactsInfo> {
    private ContactsViewHolder.OnAddClickListener mAddClickListener;
    public ContactsAdapter(Context context, ContactsViewHolder.OnAddClickListener onAddClickListener) {
        super(context);
        this.mAddClickListener = onAddClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactsViewHolder(parent, mAddClickListener);
    }
}
