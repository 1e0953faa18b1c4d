/*
 * Callbacks for album changes: album set, carrying an is_run flag, and album edited.
 */
package com.calvoria.setting.personaldata.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IPersonAlbumView extends BaseActivityView {
    void setAlbumSuccess(int is_run);

    void editAlbumSuccess();
}
