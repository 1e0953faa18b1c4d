/*
 * Lists selectable people-count options for a PK. Each row shows the bean's count, and the bean's
 * select flag chooses between a highlighted stroke background and a plain one. The adapter only
 * reads select; it never changes it.
 */
package com.calvoria.ai.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.AiPkPeopleCountBean;

public class AIPkPeopleCountAdapter extends RecyclerArrayAdapter<AiPkPeopleCountBean> {

    public AIPkPeopleCountAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AIPkPeopleCountHolder(parent);
    }

    public class AIPkPeopleCountHolder extends BaseViewHolder<AiPkPeopleCountBean> {

        private TextView tvData;

        public AIPkPeopleCountHolder(ViewGroup parent) {
            super(parent, R.layout.item_ai_pk_people_count_layout);

            tvData = $(R.id.tvData);
        }

        @Override
        public void setData(final AiPkPeopleCountBean data) {
            super.setData(data);
            // The empty-string prefix turns the int count into text; passing a bare int to setText
            // would be read as a resource id.
            tvData.setText(""+data.count);
            // Both branches set a background, so a recycled row never keeps the previous row's
            // highlight.
            if (data.select) {
                itemView.setBackgroundResource(R.drawable.stoke_f84b62_8);
            } else {
                itemView.setBackgroundResource(R.drawable.bg_f7f8f9_8);
            }
        }
    }
}
