/*
 * Binds AISkinBean items to a recycler row that shows a skin image, an optional selection border
 * and an optional active badge. The adapter only stores the orientation string from its
 * constructor and creates one AiSkinHolder per row. setData does all the work: it picks sizes and
 * drawables from the bean's type, the orientation and the row's data position, then sets the row's
 * horizontal margins. Holders are recycled, so each branch sets background, size and border
 * visibility itself instead of relying on what the layout started with.
 */
package com.calvoria.ai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.AISkinBean;
import com.calvoria.zbase.utils.GlideUtils;

public class AiSkinAdapter extends RecyclerArrayAdapter<AISkinBean> {

    /**
     * Compared with "land" on every bind, and any other value takes the portrait sizes; it must be
     * non-null because setData calls equals on it.
     */
    private String screenOrientation;

    public AiSkinAdapter(Context context,String screenOrientation){
        super(context);
        this.screenOrientation = screenOrientation;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AiSkinHolder(parent);
    }

    public class AiSkinHolder extends BaseViewHolder<AISkinBean>{

        private ImageView ivSkin;
        private ImageView ivBorder;
        private ImageView ivActive;

        public AiSkinHolder(ViewGroup parent) {
            super(parent, R.layout.item_ai_border_skin_layout);
            ivSkin = $(R.id.ivSkin);
            ivBorder = $(R.id.ivBorder);
            ivActive = $(R.id.ivActive);
        }

        @Override
        public void setData(AISkinBean data) {
            super.setData(data);
            // A common_type of 1 or less hides the active badge and 2 or more shows it; in the
            // element branch the same test also picks the selected border drawable.
            if(data.common_type <=1){
                ivActive.setVisibility(View.GONE);
            }else{
                ivActive.setVisibility(View.VISIBLE);
            }

            // Rows of type 1 are framed skins sized by orientation. Any other type is an element
            // row with a fixed margin_68 by margin_52 size and a bordered background.
            if(data.type ==1){
                // Clears the element border background that a recycled holder may still carry from
                // a binding of another type.
                ivSkin.setBackgroundResource(0);
                ivActive.setImageResource(R.drawable.icon_active_ai_skin);

                // Landscape gives both the image and its border the margin_92 by margin_53
                // dimensions, so the border lies exactly over the image.
                if(screenOrientation.equals("land")){
                    RelativeLayout.LayoutParams skinParams = (RelativeLayout.LayoutParams) ivSkin.getLayoutParams();
                    skinParams.width = getContext().getResources().getDimensionPixelSize(com.calvoria.mine.R.dimen.margin_92);
                    skinParams.height = getContext().getResources().getDimensionPixelSize(com.calvoria.mine.R.dimen.margin_53);
                    ivSkin.setLayoutParams(skinParams);

                    RelativeLayout.LayoutParams borderParams = (RelativeLayout.LayoutParams) ivBorder.getLayoutParams();
                    borderParams.width = getContext().getResources().getDimensionPixelSize(com.calvoria.mine.R.dimen.margin_92);
                    borderParams.height = getContext().getResources().getDimensionPixelSize(com.calvoria.mine.R.dimen.margin_53);
                    ivBorder.setLayoutParams(borderParams);

                    // Data position 0 shows the fixed landscape none drawable and ignores bc_img;
                    // every other position loads bc_img through GlideUtils.
                    if(getDataPosition() == 0){
                        ivSkin.setImageResource(R.drawable.icon_land_border_none);
                    }else{
                        GlideUtils.loadImageView(getContext(),ivSkin,data.bc_img);
                    }

                    // The border is hidden unless the bean is selected, so an unselected recycled
                    // row does not keep an earlier selection frame.
                    if(data.selected){
                        ivBorder.setVisibility(View.VISIBLE);
                        ivBorder.setImageResource(R.drawable.icon_land_border_selected);
                    }else{
                        ivBorder.setVisibility(View.GONE);
                    }
                }else{
                    // Portrait mirrors the landscape branch, using margin_58 by margin_100 sizes
                    // and the port drawables.
                    RelativeLayout.LayoutParams skinParams = (RelativeLayout.LayoutParams) ivSkin.getLayoutParams();
                    skinParams.width = getContext().getResources().getDimensionPixelSize(com.calvoria.mine.R.dimen.margin_58);
                    skinParams.height = getContext().getResources().getDimensionPixelSize(com.calvoria.mine.R.dimen.margin_100);
                    ivSkin.setLayoutParams(skinParams);

                    RelativeLayout.LayoutParams borderParams = (RelativeLayout.LayoutParams) ivBorder.getLayoutParams();
                    borderParams.width = getContext().getResources().getDimensionPixelSize(com.calvoria.mine.R.dimen.margin_58);
                    borderParams.height = getContext().getResources().getDimensionPixelSize(com.calvoria.mine.R.dimen.margin_100);
                    ivBorder.setLayoutParams(borderParams);

                    if(getDataPosition() == 0){
                        ivSkin.setImageResource(R.drawable.icon_port_border_none);
                    }else{
                        GlideUtils.loadImageView(getContext(),ivSkin,data.bc_img);
                    }

                    if(data.selected){
                        ivBorder.setVisibility(View.VISIBLE);
                        ivBorder.setImageResource(R.drawable.icon_port_border_selected);
                    }else{
                        ivBorder.setVisibility(View.GONE);
                    }
                }
            }else{
                // Element rows load bc_img at every position, including 0, unlike rows of type 1.
                ivSkin.setBackgroundResource(R.drawable.bg_ai_skin_element_border);
                ivActive.setImageResource(R.drawable.icon_active_ai_skin_element);

                RelativeLayout.LayoutParams skinParams = (RelativeLayout.LayoutParams) ivSkin.getLayoutParams();
                skinParams.width = getContext().getResources().getDimensionPixelSize(com.calvoria.mine.R.dimen.margin_68);
                skinParams.height = getContext().getResources().getDimensionPixelSize(com.calvoria.mine.R.dimen.margin_52);
                ivSkin.setLayoutParams(skinParams);

                RelativeLayout.LayoutParams borderParams = (RelativeLayout.LayoutParams) ivBorder.getLayoutParams();
                borderParams.width = getContext().getResources().getDimensionPixelSize(com.calvoria.mine.R.dimen.margin_68);
                borderParams.height = getContext().getResources().getDimensionPixelSize(com.calvoria.mine.R.dimen.margin_52);
                ivBorder.setLayoutParams(borderParams);

                GlideUtils.loadImageView(getContext(),ivSkin,data.bc_img);

                // For a selected element row, common_type picks the border: 1 or less gives the
                // plain selected drawable, anything higher gives the active selected one.
                if(data.selected){
                    ivBorder.setVisibility(View.VISIBLE);
                    if(data.common_type <=1){
                        ivBorder.setImageResource(R.drawable.icon_element_selected);
                    }else{
                        ivBorder.setImageResource(R.drawable.icon_element_active_selected);
                    }
                }else{
                    ivBorder.setVisibility(View.GONE);
                }
            }

            // Margins follow the data position. Position 0 gets margin_10 on both sides, the last
            // position gets no left margin and margin_8 on the right, and every other row gets no
            // left margin and margin_10 on the right. With a single item the position 0 test is
            // checked first, so that row keeps margin_10 on both sides. The cast assumes the item
            // view's layout params come from a RecyclerView.
            ViewGroup.MarginLayoutParams itemParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (getDataPosition() == 0) {
                itemParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                itemParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                itemView.setLayoutParams(itemParams);
            } else if (getDataPosition() == getOwnerAdapter().getItemCount() - 1) {
                itemParams.leftMargin = 0;
                itemParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_8);
                itemView.setLayoutParams(itemParams);
            } else {
                itemParams.leftMargin = 0;
                itemParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                itemView.setLayoutParams(itemParams);
            }
        }
    }
}
