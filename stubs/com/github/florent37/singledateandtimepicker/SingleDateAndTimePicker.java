/* Stand-in for com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker (SingleDateAndTimePicker 2.x, no
   registry serves it): an hour wheel (0-23) and a minute wheel; getDate() is today at the picked time, to the minute. */
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The real picker also has day and AM/PM wheels; here there are only two NumberPickers, and a
 * wheel hidden by setDisplayHours or setDisplayMinutes keeps its value, so getDate still uses the
 * hour or minute set at construction.
 */
public class SingleDateAndTimePicker extends LinearLayout {
    private final NumberPicker hours;
    private final NumberPicker minutes;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hours = wheel(context, 23);
        minutes = wheel(context, 59);
        addView(hours);
        addView(minutes);
        setDefaultDate(new Date());
    }

    private static NumberPicker wheel(Context context, int max) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setFormatter(value -> String.format(Locale.ROOT, "%02d", value));
        return wheel;
    }

    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hours.getValue());
        calendar.set(Calendar.MINUTE, minutes.getValue());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** Sets the wheels to the date's hour and minute. */
    public void setDefaultDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        hours.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minutes.setValue(calendar.get(Calendar.MINUTE));
    }

    public void setDisplayHours(boolean displayHours) {
        hours.setVisibility(displayHours ? VISIBLE : GONE);
    }

    public void setDisplayMinutes(boolean displayMinutes) {
        minutes.setVisibility(displayMinutes ? VISIBLE : GONE);
    }
}
