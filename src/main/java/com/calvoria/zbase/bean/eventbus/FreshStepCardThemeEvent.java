/*
 * Pairs a HomeStepCustomBean, held by reference, with a needStop boolean; both are set by the
 * single constructor.
 */
package com.calvoria.zbase.bean.eventbus;

import com.calvoria.zbase.bean.HomeStepCustomBean;

public class FreshStepCardThemeEvent {
    public HomeStepCustomBean customBean;
    public boolean needStop;

    public FreshStepCardThemeEvent(HomeStepCustomBean customBean, boolean needStop) {
        this.customBean = customBean;
        this.needStop = needStop;
    }
}
