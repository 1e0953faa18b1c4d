/*
 * Shows the selectable background images for the step card in a two-column grid with an edit mode.
 * An entry with an empty URL renders as the add-image tile. In edit mode, entries that have an
 * image show a delete button in place of the selection mark. A delete tap reports the row's data
 * position to the callback passed at construction.
 */
package com.calvoria.home.train.main.today.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.HomeStepThemeBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.ScreenUtils;

public class StepCardThemeBgAdapter extends RecyclerArrayAdapter<HomeStepThemeBean.BgUrlDTO> {

    /**
     * Read only when a row binds. Flipping it does not restyle rows already on screen until they
     * are bound again.
     */
    private boolean isEdit;
    /**
     * May be null; the delete click checks for that before calling it.
     */
    private OnDeleteClick mOnDeleteClick;

    public interface OnDeleteClick{
        void onDelete(int position);
    }
    public StepCardThemeBgAdapter(Context context, OnDeleteClick onDeleteClick) {
        super(context);
        mOnDeleteClick = onDeleteClick;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new StepHolder(parent);
    }

    public boolean getEdit(){
        return isEdit;
    }

    @Override
    public int getViewType(int position) {
        return super.getViewType(position);
    }

    public class StepHolder extends BaseViewHolder<HomeStepThemeBean.BgUrlDTO> {

        private ImageView ivBgImg;
        private ImageView ivSelect;
        private ImageView ivDelete;

        public StepHolder(ViewGroup parent) {
            super(parent, R.layout.item_step_card_theme_bgurl);
            ivBgImg = $(R.id.ivBgImg);
            ivSelect = $(R.id.ivSelect);
            ivDelete = $(R.id.ivDelete);
        }

        @Override
        public void setData(final HomeStepThemeBean.BgUrlDTO data) {
            super.setData(data);

            // Half of the screen width minus the side margins and the gap, less a further margin.
            // With a 1080 px screen and dimensions of 4, 14 and 8 px: (1080 − 4 − 28) / 2 − 8 =
            // 516.
            int width = (ScreenUtils.getScreenWidth() - getContext().getResources().getDimensionPixelSize(R.dimen.margin_4) - getContext().getResources().getDimensionPixelSize(R.dimen.margin_14)*2)/ 2
                    - getContext().getResources().getDimensionPixelSize(R.dimen.margin_8);
            ivBgImg.getLayoutParams().width = width;
            // The height keeps a 0.565 aspect ratio, so 516 px wide gives 291 px tall after
            // truncation.
            ivBgImg.getLayoutParams().height = (int) (width * 0.565f);

            if(TextUtils.isEmpty(data.url)){
                ivBgImg.setImageResource(R.drawable.img_step_theme_add_bg);
            }else{
                GlideUtils.loadRoundImageView(getContext(), ivBgImg, data.url, 8);
            }

            // The add tile (empty URL) never gets a delete button, even in edit mode. It falls
            // through to the selection branch instead.
            if(isEdit && !TextUtils.isEmpty(data.url)){
                ivSelect.setVisibility(View.GONE);
                ivDelete.setVisibility(View.VISIBLE);
            }else {
                if(data.select){
                    ivSelect.setVisibility(View.VISIBLE);
                }else {
                    ivSelect.setVisibility(View.GONE);
                }
                ivDelete.setVisibility(View.GONE);
            }

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mOnDeleteClick){
                        // The data position is read at click time, so the index stays right after
                        // earlier rows are removed.
                        mOnDeleteClick.onDelete(getDataPosition());
                    }
                }
            });
        }
    }

    public void setEdit(boolean edit){
        isEdit = edit;
    }
}
