/*
 * Shows the default theme presets as preview cards in two columns. Each card loads the preset's
 * background, button and figure images, fills six bubble views with a fixed sample, and shows the
 * step and gold numbers given at construction. The figure image depends on a stored sex preference
 * read at bind time.
 */
package com.calvoria.home.train.main.today.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.HomeStepThemeBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.widget.bluepop.HomePopView;

import java.util.ArrayList;
import java.util.List;

public class StepCardThemeDefaultAdapter extends RecyclerArrayAdapter<HomeStepThemeBean.BgDTO> {

    /**
     * Displayed as-is on every card. It is fixed at construction, so a new value needs a new
     * adapter.
     */
    private int gold;
    private int step;
    /**
     * The step and gold values are shared by all rows rather than coming from each preset bean.
     */
    public StepCardThemeDefaultAdapter(Context context, int step, int gold) {
        super(context);
        this.step = step;
        this.gold = gold;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new StepHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        return super.getViewType(position);
    }

    public class StepHolder extends BaseViewHolder<HomeStepThemeBean.BgDTO> {

        private ConstraintLayout clTop;
        private TextView tvIntegral ;
        private TextView tvStep ;
        private TextView tvGold ;
        private HomePopView pop1 ;
        private HomePopView pop2 ;
        private HomePopView pop3 ;
        private HomePopView pop4 ;
        private HomePopView pop5 ;
        private HomePopView pop6 ;
        private ImageView ivBgImg ;
        private ImageView ivSexImg ;
        private ImageView ivRestoreWeChat;

        public StepHolder(ViewGroup parent) {
            super(parent, R.layout.item_step_card_theme_default);
            clTop = $(R.id.clTop);
            tvIntegral = $(R.id.tvIntegral);
            tvStep = $(R.id.tvStep);
            tvGold = $(R.id.tvGold);
            pop1 = $(R.id.pop1);
            pop2 = $(R.id.pop2);
            pop3 = $(R.id.pop3);
            pop4 = $(R.id.pop4);
            pop5 = $(R.id.pop5);
            pop6 = $(R.id.pop6);
            ivBgImg = $(R.id.ivBgImg);
            ivSexImg = $(R.id.ivSexImg);
            ivRestoreWeChat = $(R.id.ivRestoreWeChat);
        }

        @Override
        public void setData(final HomeStepThemeBean.BgDTO data) {
            super.setData(data);

            // Half of the screen width after the gap and both side margins. With a 1080 px screen
            // and dimensions of 12 and 14 px: (1080 − 12 − 28) / 2 = 520.
            int width = (ScreenUtils.getScreenWidth()
                    - getContext().getResources().getDimensionPixelSize(R.dimen.margin_12)
                    - getContext().getResources().getDimensionPixelSize(R.dimen.margin_14)*2)
                    / 2;
            clTop.getLayoutParams().width = width;
            // The preview keeps a 0.565 aspect ratio, so a width of 520 px gives a height of 293
            // px.
            clTop.getLayoutParams().height = (int) (width * 0.565f);
            GlideUtils.loadRoundImageView(getContext(),ivBgImg, data.extra_arr.bg_url, 8);
            GlideUtils.loadOriginalImageView(getContext(), ivRestoreWeChat, data.extra_arr.button_url);
            // A stored value of 2 selects the woman image. Any other value, including the default
            // of 1 when nothing is stored, selects the man image.
            int sex = SharedPreferencesUtil.getInstance().getInt("KEY_SEX", 1);
            if(sex == 2){
                GlideUtils.loadOriginalImageView(getContext(), ivSexImg, data.extra_arr.woman_url);
            }else{
                GlideUtils.loadOriginalImageView(getContext(), ivSexImg, data.extra_arr.man_url);
            }
            // The six bubbles are gathered so they all get the same sample value, text size and
            // gold icon from the preset.
            List<HomePopView> poplist = new ArrayList<>();
            poplist.add(pop1);
            poplist.add(pop2);
            poplist.add(pop3);
            poplist.add(pop4);
            poplist.add(pop5);
            poplist.add(pop6);
            for (HomePopView pop : poplist) {
                pop.setData("10");
                pop.setTextSize(5.0f);
                pop.setPopImg(data.extra_arr.gold_url, 1);
            }

            // Concatenating with an empty string turns the int fields into text for setText.
            tvStep.setText(""+step);
            tvIntegral.setText(""+gold);
        }
    }

}
