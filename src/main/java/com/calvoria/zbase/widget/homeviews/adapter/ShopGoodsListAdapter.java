/*
 * Binds one goods card per NewGoodsBean: name, rounded picture, a price split across a whole-part
 * label and a decimal-part label, and a struck-through reference price. The type field, fixed by
 * the constructor, picks both what a click opens (url when 1, jump_url otherwise) and the card's
 * shape. Type 1 gives a fixed-width card in a horizontal strip with margins that depend on its
 * position; any other value gives a full-width row.
 */
package com.calvoria.zbase.widget.homeviews.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.NewGoodsBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.widget.imageview.RatioImageView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class ShopGoodsListAdapter extends RecyclerArrayAdapter<NewGoodsBean> {

    /**
     * Read when a card is bound, for its layout, and again when it is clicked, for the url, so
     * cards follow whatever value the field holds at those moments.
     */
    public int type=-1;

    public ShopGoodsListAdapter(Context context, int type) {
        super(context);
        this.type=type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopGoodsListViewHolder(parent);
    }

    /**
     * 商品列表
     */
    public class ShopGoodsListViewHolder extends BaseViewHolder<NewGoodsBean> {

        private RelativeLayout rlGoods1;
        private TextView goodsName1,tvMoneyYuan,tvMoneyFen,tvDeletePrice;
        private RatioImageView goodsPic1;

        public ShopGoodsListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_shop_goods_list);
            rlGoods1=$(R.id.rlGoods1);
            goodsName1=$(R.id.goodsName1);
            tvMoneyYuan=$(R.id.tvMoneyYuan);
            tvMoneyFen=$(R.id.tvMoneyFen);
            tvDeletePrice=$(R.id.tvDeletePrice);
            goodsPic1=$(R.id.goodsPic1);
        }

        @Override
        public void setData(NewGoodsBean data) {
            super.setData(data);
            goodsName1.setText(data.goods_name);

            GlideUtils.loadRoundImageView(getContext(),goodsPic1,data.small_pic_url,8);

            // Example: "12.50" splits into "12" and "50"; 50 > 0, so the labels read "12" and
            // ".50". "12.00" gives "12" and an empty decimal label, because "00" parses to 0. Text
            // with no dot goes whole into the first label.
            String s = NumberUtils.stripZero(data.convert_price);
            if (s.contains(".")){
                String[] split = s.split("\\.");
                String str1 = split[0];  // 第一部分
                String str2 = split[1];  // 第二部分
                tvMoneyYuan.setText(str1);
                if (Integer.parseInt(str2)>0){
                    tvMoneyFen.setText("."+str2);
                }else {
                    tvMoneyFen.setText("");
                }
            }else {
                tvMoneyYuan.setText(""+s);
                tvMoneyFen.setText("");
            }
            tvDeletePrice.setText("¥"+ NumberUtils.stripZero(data.goods_proposal_price));
            // setFlags replaces the paint's whole flag set, so anti-aliasing is switched back on
            // right after it.
            tvDeletePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tvDeletePrice.getPaint().setAntiAlias(true);

            rlGoods1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type==1){
                        WebViewActivity.startFromInside(getContext(),data.url,"","");
                    }else {
                        WebViewActivity.startFromInside(getContext(),data.jump_url,"","");
                    }
                }
            });

            // The cast needs rlGoods1's params to come from the RecyclerView, and the same object
            // is set back on itemView. Margins are reset on each bind (leftMargin for type 1,
            // bottomMargin otherwise) because holders are recycled and would otherwise keep values
            // from an earlier position.
            RecyclerView.LayoutParams rlParam= (RecyclerView.LayoutParams)rlGoods1.getLayoutParams();
            if (type==1){
                rlParam.width=getContext().getResources().getDimensionPixelSize(R.dimen.margin_131);
                rlParam.leftMargin=0;
                // First card: margin_14 on the left and margin_10 on the right. Last card: left 0
                // and margin_14 on the right. Others: left 0 and margin_10 on the right. A
                // one-item list takes the first-card branch.
                if (getDataPosition()==0){
                    rlParam.leftMargin=getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
                    rlParam.rightMargin=getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                    itemView.setLayoutParams(rlParam);
                }else if (getDataPosition()==getAllData().size()-1){
                    rlParam.rightMargin=getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
                    itemView.setLayoutParams(rlParam);
                }else {
                    rlParam.rightMargin=getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                    itemView.setLayoutParams(rlParam);
                }
            }else {
                rlParam.width=RecyclerView.LayoutParams.MATCH_PARENT;
                rlParam.bottomMargin=0;
                itemView.setLayoutParams(rlParam);
            }

        }
    }

}
