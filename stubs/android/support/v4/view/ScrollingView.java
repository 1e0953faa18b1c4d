package android.support.v4.view;

/**
 * Stand-in for the old Android support library, which the served SmartRefreshLayout jar still
 * names (it was built to be rewritten to androidx by Gradle): hands on to the androidx class.
 */
public interface ScrollingView extends androidx.core.view.ScrollingView {
}
