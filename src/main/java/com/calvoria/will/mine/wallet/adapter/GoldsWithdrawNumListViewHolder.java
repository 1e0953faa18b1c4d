/*
 * Draws one withdrawal option: the gold it needs, the amount, a flag for small amounts, and a
 * selected or unselected background. The background follows the bean's state field, so the list
 * shows whatever selection is stored in the beans.
 */
package com.calvoria.will.mine.wallet.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.will.R;
import com.calvoria.zbase.bean.WithdrawalListBean;

/**
 * 金币提现 提现额度选择 ViewHolder
 */
public class GoldsWithdrawNumListViewHolder extends BaseViewHolder<WithdrawalListBean> {

    private TextView goldsWithNumber = $(R.id.goldsWithNumber);
    private ConstraintLayout rlParent = $(R.id.rlParent);
    private ImageView iv_new_flg = $(R.id.iv_new_flg);
    private TextView tvNeedGolds = $(R.id.tvNeedGolds);

    public GoldsWithdrawNumListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_goldswithdraw_num);
    }

    @Override
    public void setData(WithdrawalListBean withdrawalState) {
        tvNeedGolds.setText("需要" + withdrawalState.gold + "金币");
        // Amounts below 1, such as 0.5, show the flag image. The else branch hides it again,
        // because a recycled row may still show it from earlier.
        if (withdrawalState.price < 1) {
            iv_new_flg.setVisibility(View.VISIBLE);
            goldsWithNumber.setText("" + withdrawalState.price);
        } else {
            iv_new_flg.setVisibility(View.GONE);
        }
        // Whole amounts drop the decimal part: 5.0 minus (int) 5.0 is 0, so the row shows "5". For
        // 0.5 the difference is 0.5, so the row shows "0.5".
        if (withdrawalState.price - (int) withdrawalState.price == 0) {
            goldsWithNumber.setText("" + (int) withdrawalState.price);
        } else {
            goldsWithNumber.setText("" + withdrawalState.price);
        }
        if (withdrawalState.state) {
            rlParent.setBackgroundResource(R.drawable.img_goldwith_selected);
        } else {
            rlParent.setBackgroundResource(R.drawable.img_goldwith_unselect);
        }
    }
}
