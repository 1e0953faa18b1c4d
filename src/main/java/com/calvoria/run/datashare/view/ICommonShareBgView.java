/*
 * Screen contract that receives the list of share backgrounds, the same type
 * ICommonShareBgModel.getCommonShareBg returns.
 */
package com.calvoria.run.datashare.view;

import com.calvoria.run.datashare.bean.CommonShareBgBean;
import com.calvoria.zbase.base.BaseActivityView;

import java.util.List;

public interface ICommonShareBgView extends BaseActivityView {

    void getCommonShareBg(List<CommonShareBgBean> data);
}
