package android.support.v4.view;

import android.view.ViewGroup;

/**
 * Stand-in for the old Android support library, which the served SmartRefreshLayout jar still
 * names (it was built to be rewritten to androidx by Gradle): hands on to the androidx class.
 */
public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {

    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
