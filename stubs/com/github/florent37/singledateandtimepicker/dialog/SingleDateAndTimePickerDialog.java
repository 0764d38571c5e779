/* Stand-in for com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog (SingleDateAndTimePicker
   2.x, no registry serves it). display() shows a plain Dialog: the title, a SingleDateAndTimePicker (hours and minutes
   only) and an "OK" button. OK closes it and gives the Listener the picked Date; the DisplayListener hears onDisplayed
   when it shows and onClosed when it goes. bottomSheet, curved and the date-part display flags are accepted and ignored. */
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Date;

/**
 * The real dialog also shows a day wheel by default, but this one never draws one, so
 * onDateSelected always gives the day on which OK was pressed, at the picked hour and minute.
 * mainColor only colors the OK text here.
 */
public class SingleDateAndTimePickerDialog {
    private final Builder builder;
    private Dialog dialog;
    private SingleDateAndTimePicker picker;
    private boolean okClicked;

    private SingleDateAndTimePickerDialog(Builder builder) {
        this.builder = builder;
    }

    public void display() {
        Context context = builder.context;
        picker = new SingleDateAndTimePicker(context);
        picker.setDisplayHours(builder.displayHours);
        picker.setDisplayMinutes(builder.displayMinutes);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (builder.backgroundColor != null) content.setBackgroundColor(builder.backgroundColor);
        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            if (builder.titleTextColor != null) title.setTextColor(builder.titleTextColor);
            content.addView(title);
        }
        content.addView(picker);
        TextView ok = new TextView(context);
        ok.setText("OK");
        if (builder.mainColor != null) ok.setTextColor(builder.mainColor);
        ok.setOnClickListener(v -> {
            okClicked = true;
            close();
        });
        content.addView(ok);

        dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> {
            if (builder.displayListener != null) builder.displayListener.onClosed(picker);
        });
        dialog.show();
        if (builder.displayListener != null) builder.displayListener.onDisplayed(picker);
    }

    public void close() {
        dismiss();
        if (builder.listener != null && okClicked) builder.listener.onDateSelected(picker.getDate());
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public interface Listener {
        void onDateSelected(Date date);
    }

    public interface DisplayListener {
        void onDisplayed(SingleDateAndTimePicker picker);

        void onClosed(SingleDateAndTimePicker picker);
    }

    public static class Builder {
        private final Context context;
        private Listener listener;
        private DisplayListener displayListener;
        private String title;
        private boolean displayHours = true;
        private boolean displayMinutes = true;
        private Integer titleTextColor;
        private Integer backgroundColor;
        private Integer mainColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder bottomSheet() {
            return this;
        }

        public Builder curved() {
            return this;
        }

        public Builder displayHours(boolean displayHours) {
            this.displayHours = displayHours;
            return this;
        }

        public Builder displayMinutes(boolean displayMinutes) {
            this.displayMinutes = displayMinutes;
            return this;
        }

        public Builder displayDays(boolean displayDays) {
            return this;
        }

        public Builder displayAmPm(boolean isAmPm) {
            return this;
        }

        public Builder displayDaysOfMonth(boolean displayDaysOfMonth) {
            return this;
        }

        public Builder displayMonth(boolean displayMonth) {
            return this;
        }

        public Builder displayYears(boolean displayYears) {
            return this;
        }

        public Builder displayMonthNumbers(boolean displayMonthNumbers) {
            return this;
        }

        public Builder titleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder mainColor(int mainColor) {
            this.mainColor = mainColor;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder displayListener(DisplayListener displayListener) {
            this.displayListener = displayListener;
            return this;
        }

        public SingleDateAndTimePickerDialog build() {
            return new SingleDateAndTimePickerDialog(this);
        }

        public void display() {
            build().display();
        }
    }
}
