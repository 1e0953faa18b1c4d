/*
 * Fragment view contract for gold claims: a sign-in claim result, a successful click claim, and a
 * failed claim.
 */
package com.calvoria.home.train.main.adsgold.view;

import com.calvoria.home.train.main.adsgold.bean.ReceiveAdGoldsBean;
import com.calvoria.zbase.base.BaseFragmentView;

public interface IReceiveADGoldsView extends BaseFragmentView {

    void receiveSignGoldsSuccess(ReceiveAdGoldsBean result);

    void clickReceiveGoldsSuccess();

    void receiveGoldsFailed();
}
