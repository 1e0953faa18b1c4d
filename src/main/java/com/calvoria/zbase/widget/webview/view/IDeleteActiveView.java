/*
 * Activity view contract with a single callback for deleting the current active item.
 */
package com.calvoria.zbase.widget.webview.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IDeleteActiveView extends BaseActivityView {
    //删除活动
    void deleteActive();
}
