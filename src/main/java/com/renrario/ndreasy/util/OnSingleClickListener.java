package com.renrario.ndreasy.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Prevent Clicking on the Same Button Twice.
 */

public abstract class OnSingleClickListener implements View.OnClickListener {
    /**
     * Clicks closer than this many milliseconds to the previous click are dropped.
     */
    private static final long MIN_CLICK_INTERVAL = 800; // the time interval required for multiple events
    private long mLastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - mLastClickTime;
        // Updated even for dropped clicks, so taps every 500 ms fire only once, for the first tap.
        mLastClickTime = currentClickTime;

        // if you click the same element enough to the time it is considered a double click
        if (elapsedTime <= MIN_CLICK_INTERVAL) return;

        // The first click passes once uptime exceeds 800 ms, since mLastClickTime starts at 0.
        onSingleClick(v);
    }
}
