/*
 * CreateClubPresenter calls exactly one of these for each request while the view is attached.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface ICreateClubView extends BaseActivityView {
    void createClubSuccess();
    void createClubFailed();
}
