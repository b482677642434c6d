/*
 * Robolectric tests of the launch path from SplashScreenActivity to StartActivity, run against the
 * server that AppTestBase starts before each test. One test checks the device values ConfigManager
 * stores and the landing fragment tagged "start" once its loading view hides. The other cuts the
 * network and then the server to drive the splash's retry alert through its OK button until the
 * server is back and StartActivity is opened.
 */
package com.renrario.ndreasy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import com.renrario.ndreasy.AppTestBase;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.manager.ConfigManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

public class LaunchTest extends AppTestBase {

    @Test
    public void launchShowsLandingScreenFromServer() throws Exception {
        StartActivity start = launchToStart();
        assertNotNull(ConfigManager.getInstance().getDeviceToken());
        assertNotNull(ConfigManager.getInstance().getDeviceOS());
        // Nothing in this test sets a term id, so "T2" must come from the launch's own fetch from
        // the server.
        assertEquals("T2", ConfigManager.getInstance().getTermId());

        View landing = start.getSupportFragmentManager().findFragmentByTag("start").getView();
        // The landing screen loads its background on another thread. Waiting for its loading view
        // to hide keeps the drawable check below from racing that load.
        await(() -> landing.findViewById(R.id.view_loading).getVisibility() == View.GONE);
        assertNotNull(((ImageView) landing.findViewById(R.id.iv_bg)).getDrawable());
        // The activity's own loading overlay is checked apart from the fragment's view with the
        // same id.
        assertEquals(View.GONE, start.findViewById(R.id.view_loading).getVisibility());
        assertEquals(View.VISIBLE, landing.findViewById(R.id.start_login_btn).getVisibility());
        assertEquals(View.VISIBLE, landing.findViewById(R.id.start_register_btn).getVisibility());
    }

    @Test
    public void launchOfflineRetriesUntilNetworkIsBack() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the app sees itself as offline. The original info is kept so it
        // can be restored later.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle();
        // Idling the main looper is enough here, because the offline alert shows without any
        // server round trip.
        assertEquals(splash.getString(R.string.internet_problem), dialogText(R.id.tv_alert_msg));

        // Still offline: OK retries after 2 s and the alert comes again.
        click(dialog().findViewById(R.id.btn_ok));
        // The alert is gone right after OK and returns only when the retry fails again.
        assertNull(dialog());
        await(() -> dialog() != null);
        assertFalse(splash.isFinishing());

        // Online, but the server can't be reached: the request fails and the alert comes again.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The network is up but the server is unreachable, which separates a failed request from
        // having no network.
        StubServer.stopRunning();
        click(dialog().findViewById(R.id.btn_ok));
        assertNull(dialog());
        await(() -> dialog() != null);
        assertEquals(splash.getString(R.string.internet_problem), dialogText(R.id.tv_alert_msg));
        assertFalse(splash.isFinishing());

        // With the server back, the next retry succeeds, the splash finishes, and its next intent
        // names StartActivity.
        server = StubServer.start();
        click(dialog().findViewById(R.id.btn_ok));
        await(splash::isFinishing);
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
