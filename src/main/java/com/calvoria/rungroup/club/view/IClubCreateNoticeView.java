/*
 * Extends BaseActivityView with a single success callback for creating a notice.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IClubCreateNoticeView extends BaseActivityView {
    void createSuccess();
}
