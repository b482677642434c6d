/*
 * Builds a bottom-of-screen date picker from a Builder. The constructor inflates
 * popup_date_picker, points both buttons at this popup's onClick, and seeds the year, month and
 * day pickers from the Builder's "Y/M/D" start date. Year and month changes share one listener
 * that calls updateDayRange, so the day picker's maximum follows the picked month before confirm
 * reads it. After build, showPopWin must be called to place the popup and animate the pickers in.
 * Either button dismisses the popup, and only confirm reaches the OnDatePickedListener.
 */
package com.renrario.ndreasy.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.renrario.ndreasy.R;
import com.renrario.ndreasy.util.Utils;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.chrono.BuddhistChronology;

/**
 * A popup at the bottom of the screen with day, month and year pickers and cancel / confirm
 * buttons. Years are in the Buddhist era; the days of a month follow the Gregorian year (Buddhist
 * year - 543), so February 2547 (2004) has 29 days. Confirm hands back the date as "dd/MM/yyyy"
 * with the Buddhist year, e.g. "15/06/2545".
 */
public class DatePickerPopWin extends PopupWindow implements View.OnClickListener {

    /**
     * The gap between Buddhist and Gregorian years, e.g. 2545 - 543 = 2002. It is used only to ask
     * Joda how many days a month has.
     */
    private static final int BUDDHIST_OFFSET = 543;

    private final OnDatePickedListener listener;
    private final View pickerContainer;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    private DatePickerPopWin(Builder builder) {
        // The popup fills the window and is focusable (the last argument), so it receives key
        // events such as back.
        super(LayoutInflater.from(builder.context).inflate(R.layout.popup_date_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background lets the back key dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The listener must not be null, because confirm calls it without a check.
        listener = builder.listener;

        View rootView = getContentView();
        pickerContainer = rootView.findViewById(R.id.container_picker);
        Button btnCancel = rootView.findViewById(R.id.btn_cancel);
        Button btnConfirm = rootView.findViewById(R.id.btn_confirm);
        btnCancel.setText(builder.textCancel);
        btnCancel.setTextColor(builder.colorCancel);
        btnCancel.setOnClickListener(this);
        btnConfirm.setText(builder.textConfirm);
        btnConfirm.setTextColor(builder.colorConfirm);
        btnConfirm.setOnClickListener(this);

        // The chosen date is "Y/M/D"; a year outside the range opens on its nearer end.
        String[] date = builder.dateChose.split("/");
        yearPicker = rootView.findViewById(R.id.picker_year);
        yearPicker.setMinValue(builder.minYear);
        yearPicker.setMaxValue(builder.maxYear);
        // For example, a start year of 2440 with a range of 2468 to 2568 opens on 2468. Parsing
        // expects dateChose to have at least three numeric parts joined by "/"; any other form
        // throws here.
        yearPicker.setValue(Math.max(builder.minYear, Math.min(builder.maxYear, Integer.parseInt(date[0]))));
        // Without wrapping, scrolling past maxYear does not jump back to minYear.
        yearPicker.setWrapSelectorWheel(false);
        monthPicker = rootView.findViewById(R.id.picker_month);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // The month must be set before updateDayRange, which reads it to size the day picker.
        monthPicker.setValue(Integer.parseInt(date[1]));
        dayPicker = rootView.findViewById(R.id.picker_day);
        dayPicker.setMinValue(1);
        // Sizes the day picker from the year and month just set, so the start day can be capped on
        // the next line.
        updateDayRange();
        // Caps a start day that the month lacks: "2547/2/31" opens on 29, because February 2004
        // has 29 days.
        dayPicker.setValue(Math.min(dayPicker.getMaxValue(), Integer.parseInt(date[2])));

        // One listener serves both year and month, since either can change the month's length. Day
        // changes need no listener.
        NumberPicker.OnValueChangeListener dayRangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        // The year matters for February: moving from 2547 (2004) to 2548 (2005) shrinks the month
        // from 29 days to 28.
        yearPicker.setOnValueChangedListener(dayRangeListener);
        monthPicker.setOnValueChangedListener(dayRangeListener);
    }

    /**
     * Sets the last day to that of the picked month; a day past it moves back to it.
     */
    private void updateDayRange() {
        // The year is converted before building the date because this LocalDate uses the ISO
        // calendar. For example, year 2547 and month 2 give 2004-02-01, whose month ends on day
        // 29.
        dayPicker.setMaxValue(new LocalDate(yearPicker.getValue() - BUDDHIST_OFFSET, monthPicker.getValue(), 1)
                .dayOfMonth().getMaximumValue());
    }

    /**
     * Call this after build. It anchors the popup at the bottom of the activity's decor view and
     * then starts the entry animation of the picker container.
     */
    public void showPopWin(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        pickerContainer.startAnimation(Utils.getViewPopupAnim(activity));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            int year = yearPicker.getValue();
            int month = monthPicker.getValue();
            int day = dayPicker.getValue();
            // The day and month are padded to two digits and the Buddhist year is unpadded, so day
            // 5, month 3, year 2545 give "05/03/2545". Locale.US keeps the digits ASCII whatever
            // the device locale is.
            listener.onDatePickCompleted(year, month, day,
                    String.format(Locale.US, "%02d/%02d/%d", day, month, year));
        }
        // Both buttons end here: cancel only dismisses, and confirm dismisses after the listener
        // returns.
        dismiss();
    }

    /**
     * Holds the settings until build. The constructor reads every field, so the defaults set here
     * apply whenever a setter is not called.
     */
    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textConfirm;
        private String textCancel;
        private int colorConfirm = Color.BLACK;
        private int colorCancel = Color.BLACK;
        private int minYear;
        private int maxYear;
        private String dateChose;

        /**
         * Opens on today by default, with years from 100 before it to today.
         */
        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
            textConfirm = context.getString(R.string.btn_ok);
            textCancel = context.getString(R.string.btn_cancel);
            // Today in the Buddhist chronology, so maxYear and the default start date carry the
            // Buddhist year (2002 becomes 2545).
            DateTime today = new DateTime().withChronology(BuddhistChronology.getInstance());
            maxYear = today.getYear();
            minYear = maxYear - 100;
            // The month and day are unpadded, e.g. "2545/6/15", which the popup's split and
            // parseInt read back.
            dateChose = today.toString("yyyy/M/d");
        }

        public Builder textConfirm(String text) {
            textConfirm = text;
            return this;
        }

        public Builder textCancel(String text) {
            textCancel = text;
            return this;
        }

        public Builder colorConfirm(int color) {
            colorConfirm = color;
            return this;
        }

        public Builder colorCancel(int color) {
            colorCancel = color;
            return this;
        }

        /**
         * Callers must keep minYear at or below maxYear, because the constructor passes both to
         * the year picker unchecked.
         */
        public Builder minYear(int year) {
            minYear = year;
            return this;
        }

        public Builder maxYear(int year) {
            maxYear = year;
            return this;
        }

        /**
         * The date the pickers open on, as "Y/M/D" with the Buddhist year, e.g. "2545/6/15".
         */
        public Builder dateChose(String date) {
            dateChose = date;
            return this;
        }

        /**
         * Each call makes a new popup, with its own views, from the current settings.
         */
        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }

    /**
     * The year, month and day are the picker values (Buddhist year, month 1 to 12), and dateStr is
     * the same date as "dd/MM/yyyy".
     */
    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateStr);
    }
}
