/*
 * Marker view contract for the launcher screen, adding nothing to BaseActivityView.
 */
package com.calvoria.will.launcher.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface ILauncherView extends BaseActivityView {
}
