/*
 * Hands the given view to BasePresenter; init and getHotTypeList run no code.
 */
package com.calvoria.home.train.main.presenter;

import com.calvoria.zbase.base.BasePresenter;

public class MainTrainPresenter extends BasePresenter {

    public MainTrainPresenter(Object view) {
        super(view);
    }

    @Override
    public void init() {

    }

    public void getHotTypeList() {

    }

}
