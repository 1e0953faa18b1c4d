/*
 * Callback with a single method for taps on a punch-clock image, passing two ints, index and
 * position.
 */
package com.calvoria.run.datashare.view;

public interface OnPunchClockImgClickListener {
    void onPunchImgClick(int index, int position);
}
