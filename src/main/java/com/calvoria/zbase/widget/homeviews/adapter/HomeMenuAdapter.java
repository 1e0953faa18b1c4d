/*
 * Lays out one row of round menu icons with titles and spreads them across the screen width. For 2
 * to 5 items setData derives the gap from the screen width, two outer margin_14 edges and a
 * margin_50 slot per item, and for other counts it uses margin_8. The first and last items get
 * margin_14 on their outer side.
 */
package com.calvoria.zbase.widget.homeviews.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.HomeModuleListBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.ScreenUtils;

public class HomeMenuAdapter extends RecyclerArrayAdapter<HomeModuleListBean> {
    //屏幕宽度
    private int screenWidth = ScreenUtils.getScreenWidth();

    public HomeMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RungroupNoticeListViewHolder(parent);
    }

    public class RungroupNoticeListViewHolder extends BaseViewHolder<HomeModuleListBean> {
        private LinearLayout llMenuParent;
        private ImageView ivImg;
        private TextView tvTitle;

        public RungroupNoticeListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_menu_list);
            llMenuParent = $(R.id.llMenuParent);
            ivImg = $(R.id.ivImg);
            tvTitle = $(R.id.tvTitle);

        }

        @Override
        public void setData(HomeModuleListBean data) {
            super.setData(data);
            int size = getAllData().size();
            // llMenuParent must be the item's root view inside the RecyclerView or this cast
            // fails; the margins are written into this params object in place.
            RecyclerView.LayoutParams margin = (RecyclerView.LayoutParams) llMenuParent.getLayoutParams();//获取布局属性
            int itemMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_8);
            //如果菜单个数是2-5个的话 需要定制间距
            if (size > 1 && size < 6) {
                // Take a 1080 px screen with margin_14 at 42 px, margin_50 at 150 px and 4 items:
                // 1080 - 84 - 600 = 396 and 396 / 3 / 2 = 66, so adjacent icons end up 132 px
                // apart. Integer division drops remainders, and size - 1 is never 0 here.
                int availableUseSize = screenWidth -
                        getContext().getResources().getDimensionPixelSize(R.dimen.margin_14) * 2 -
                        getContext().getResources().getDimensionPixelSize(R.dimen.margin_50) * size;
                itemMargin = availableUseSize / (size - 1) / 2;
            }
            // A single item takes this first branch.
            if (getDataPosition() == 0) {//第一个
                margin.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
                margin.rightMargin = itemMargin;
            } else if (getDataPosition() == size - 1) {//最后一个
                margin.leftMargin = itemMargin;
                margin.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
            } else {
                margin.leftMargin = itemMargin;
                margin.rightMargin = itemMargin;
            }
            GlideUtils.loadCircleImage(getContext(), ivImg, data.img);
            tvTitle.setText(data.title);
        }
    }
}
