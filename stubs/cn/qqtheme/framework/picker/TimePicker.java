// Stand-in for AndroidPicker (cn.qqtheme.framework): an hour / minute picker.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class TimePicker extends DateTimePicker {

    public interface OnTimePickListener extends OnDateTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    public TimePicker(Activity activity) {
        this(activity, HOUR_24);
    }

    public TimePicker(Activity activity, int mode) {
        super(activity, NONE, mode);
    }

    public void setLabel(String hour, String minute) {
        setLabelOf(H, hour);
        setLabelOf(MIN, minute);
    }

    public void setRangeStart(int hour, int minute) {
        setTimeRangeStart(hour, minute);
    }

    public void setRangeEnd(int hour, int minute) {
        setTimeRangeEnd(hour, minute);
    }

    public void setSelectedItem(int hour, int minute) {
        select(H, hour);
        select(MIN, minute);
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        setOnDateTimePickListener(listener);
    }

    @Override
    public void onSubmit() {
        if (getPickListener() instanceof OnTimePickListener) {
            ((OnTimePickListener) getPickListener()).onTimePicked(selected(H), selected(MIN));
        }
    }
}
