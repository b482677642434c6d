package com.renrario.ndreasy.view;

import android.app.Activity;
import android.content.Context;

// SKELETON: replaced by issue 6
public class DatePickerPopWin {
    public void showPopWin(Activity activity) {
    }

    public static class Builder {
        public Builder(Context context, OnDatePickedListener listener) {
        }

        public Builder textConfirm(String text) { return this; }
        public Builder textCancel(String text) { return this; }
        public Builder colorConfirm(int color) { return this; }
        public Builder colorCancel(int color) { return this; }
        public Builder minYear(int year) { return this; }
        public Builder maxYear(int year) { return this; }
        public Builder dateChose(String date) { return this; }
        public DatePickerPopWin build() { return new DatePickerPopWin(); }
    }

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateStr);
    }
}
