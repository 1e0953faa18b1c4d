/*
 * Callback that hands an @-mention message to whoever handles a click on its sender's head image.
 */
package com.calvoria.mine.message.main.ait.listener;

import com.calvoria.mine.message.main.ait.model.AitMessageBean;

public interface OnAitHeadClickListener {
    void onHeadClick(AitMessageBean aitMessageBean);
}
