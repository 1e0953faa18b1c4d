/*
 * Holds the FrameLayout that an express ad view is placed into.
 */
package com.calvoria.zbase.ad;

import android.widget.FrameLayout;

public class ExpressAdViewHolder {
    public FrameLayout mAdContainerView;
}
