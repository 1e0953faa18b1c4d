/*
 * Shows a horizontal strip of album thumbnails with rounded corners, outlining the selected item
 * and giving the ends of the strip wider outer margins. Each PersonAlbumListViewHolder reads the
 * PersonAlbumBean's img_url and clicked flag together with its position in the adapter to set
 * image, background and margins.
 */
package com.calvoria.setting.personaldata.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.setting.R;
import com.calvoria.zbase.bean.PersonAlbumBean;
import com.calvoria.zbase.utils.GlideUtils;

public class PersonAlbumListAdapter extends RecyclerArrayAdapter<PersonAlbumBean> {

    public PersonAlbumListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonAlbumListViewHolder(parent);
    }

    public class PersonAlbumListViewHolder extends BaseViewHolder<PersonAlbumBean> {

        private ImageView ivLogo = $(R.id.ivLogo);

        public PersonAlbumListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_person_album);
        }

        @Override
        public void setData(PersonAlbumBean data) {
            super.setData(data);

            GlideUtils.loadRoundImageView(getContext(), ivLogo, data.img_url, 8);

            // The clicked flag gets a white stroke background; passing 0 clears it so a reused
            // view loses the outline.
            if (data.clicked) {
                itemView.setBackgroundResource(R.drawable.stoke_ffffff_8);
            } else {
                itemView.setBackgroundResource(0);
            }

            // Margins are reset on every bind because reused views keep earlier params. With three
            // items, positions 0, 1 and 2 get left/right margins of margin_15/0, margin_8/0 and
            // margin_8/margin_15; a single item gets margin_15/0.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (getCount() > 1) {
                if (getDataPosition() == 0) {
                    layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(com.calvoria.zbase.R.dimen.margin_15);
                    layoutParams.rightMargin = 0;
                } else if (getDataPosition() == getCount() - 1) {
                    layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(com.calvoria.zbase.R.dimen.margin_8);
                    layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(com.calvoria.zbase.R.dimen.margin_15);
                } else {
                    layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(com.calvoria.zbase.R.dimen.margin_8);
                    layoutParams.rightMargin = 0;
                }
            } else {
                layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(com.calvoria.zbase.R.dimen.margin_15);
                layoutParams.rightMargin = 0;
            }

        }
    }

}
