/*
 * One callback that hands a YuanDiPaoPathInfoBean to the implementing view.
 */
package com.calvoria.ai.view;

import com.calvoria.zbase.bean.YuanDiPaoPathInfoBean;

public interface IAIYuanDiPaoPathDetailView {
    void setAiYuanDiPaoPathDetail(YuanDiPaoPathInfoBean yuanDiPaoPathInfoBean);
}
