package android.support.v4.widget;

import android.content.Context;

/**
 * Stand-in for the old Android support library, which the served SmartRefreshLayout jar still
 * names (it was built to be rewritten to androidx by Gradle): hands on to the androidx class.
 */
public class NestedScrollView extends androidx.core.widget.NestedScrollView {

    public NestedScrollView(Context context) {
        super(context);
    }
}
