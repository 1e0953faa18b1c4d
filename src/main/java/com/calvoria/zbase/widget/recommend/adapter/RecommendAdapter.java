/*
 * Chooses the row layout from the class of each item in a mixed list. Strings become title rows
 * and RecommendBeans become video rows.
 */
package com.calvoria.zbase.widget.recommend.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.widget.recommend.model.RecommendBean;

import java.security.InvalidParameterException;

public class RecommendAdapter extends RecyclerArrayAdapter<Object> {
    public static final int TYPE_INVALID = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_RECOMMEND = 2;


    public RecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE:
                return new TitleViewHolder(parent);
            case TYPE_RECOMMEND:
                return new RecommdViewHolder(parent);
            default:
                throw new InvalidParameterException();
        }
    }

    @Override
    public int getViewType(int position) {
        // Any item that is neither a String nor a RecommendBean maps to TYPE_INVALID.
        // OnCreateViewHolder rejects that type with InvalidParameterException, so the data list
        // must hold only those two types.
        if (getItem(position) instanceof String) {
            return TYPE_TITLE;
        } else if (getItem(position) instanceof RecommendBean) {
            return TYPE_RECOMMEND;
        } else {
            return TYPE_INVALID;
        }
    }



}
