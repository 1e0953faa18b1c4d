/*
 * Adds to BaseActivityView one callback for a successful close-all-clubs request.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface ICloseAllClubView extends BaseActivityView {
    void closeAllClubSuccess();
}
