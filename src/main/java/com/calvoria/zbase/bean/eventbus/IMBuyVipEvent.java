package com.calvoria.zbase.bean.eventbus;

//发卡出现AB值回调
public class IMBuyVipEvent {
    public int vipFrom;  //1为优惠团 2为会员礼包  3会员卡
    public int goods_id;
    public int shop_mall_id;
    public int pay_type; //1> 微信   2> 支付宝    3> 余额  4>google app内购

    /**
     * Four ints in a row; argument order must match vipFrom, goods_id, shop_mall_id, pay_type.
     */
    public IMBuyVipEvent(int vipFrom, int goods_id, int shop_mall_id, int pay_type) {
        this.vipFrom = vipFrom;
        this.goods_id = goods_id;
        this.shop_mall_id = shop_mall_id;
        this.pay_type = pay_type;
    }
}
