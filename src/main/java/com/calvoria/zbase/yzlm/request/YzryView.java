package com.calvoria.zbase.yzlm.request;

import com.calvoria.zbase.bean.YZRYRankDetailBean;
import com.calvoria.zbase.bean.YZRYRankResultBean;
import com.calvoria.zbase.bean.YZRYWorkResultBean;

import java.util.List;

/**
 * 排行榜
 */
public interface YzryView {
    /**
     * 设置排行榜单
     * @param resultBean
     */
    void setRankList(YZRYRankResultBean resultBean);

    /**
     * 设置明细数据
     * @param detailBeans
     */
    void setRankDetail(List<YZRYRankDetailBean> detailBeans, int position);

    /**
     * 设置work排行
     * @param resultBean
     */
    void setWorkList(YZRYWorkResultBean resultBean);
}
