/*
 * Adds one callback to BaseActivityView that tells an implementer to refresh its can-create-club
 * state.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface ICanCreateClubView extends BaseActivityView {
    void changeCanCreateClubState();
}
