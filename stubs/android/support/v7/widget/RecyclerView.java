package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the old Android support library, which the served SmartRefreshLayout jar still
 * names (it was built to be rewritten to androidx by Gradle): hands on to the androidx class.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }
}
