/*
 * One callback that hands the implementing view a list of YuanDiPaoPathInfoBean items.
 */
package com.calvoria.ai.view;

import com.calvoria.zbase.bean.YuanDiPaoPathInfoBean;

import java.util.List;

public interface IAIYuanDiPaoPathView {
    void setYuanDiPaoPathList(List<YuanDiPaoPathInfoBean> yuanDiPaoPathInfoBeans);
}
