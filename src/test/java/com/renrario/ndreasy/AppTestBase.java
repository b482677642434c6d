package com.renrario.ndreasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrario.ndreasy.activity.MainActivity;
import com.renrario.ndreasy.activity.SplashScreenActivity;
import com.renrario.ndreasy.activity.StartActivity;
import com.renrario.ndreasy.manager.ConfigManager;
import com.renrario.ndreasy.manager.HttpManager;
import com.renrario.ndreasy.manager.SharePrefManager;
import com.renrario.ndreasy.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

import stubserver.StubServer;

/**
 * Starts the stand-in server for each test and clears the app's singletons, which outlive the
 * Application that Robolectric makes anew for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        for (Class<?> singleton : new Class<?>[]{ConfigManager.class, UserManager.class, SharePrefManager.class, HttpManager.class})
            setStatic(singleton, "instance", null);
        server = StubServer.start();
    }

    @After
    public void stopServer() throws Exception {
        idle();
        // Butterknife's debouncer re-enables clicks in a posted runnable.
        setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        StubServer.stopRunning();
        RxJavaPlugins.reset();
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done, for Retrofit's and Rx's callbacks from other threads. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            if (done.getAsBoolean())
                return;
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Clicks a view after the single-click guards of the app and of Butterknife let it through. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    /** Starts the launcher activity as Android does and returns StartActivity once the splash opens it. */
    protected static StartActivity launchToStart() throws InterruptedException {
        return next(launchSplash(), StartActivity.class);
    }

    /** Starts the launcher activity as Android does and returns it once it has finished. */
    protected static SplashScreenActivity launchSplash() throws InterruptedException {
        // A device has an ANDROID_ID; Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashScreenActivity.class.getName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        await(splash::isFinishing);
        return splash;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> controller(T activity) throws Exception {
        Field field = ShadowActivity.class.getDeclaredField("controller");
        field.setAccessible(true);
        return (ActivityController<T>) field.get(shadowOf(activity));
    }

    /** Recreates the activity as turning the device does, and returns the new one. */
    protected static <T extends Activity> T recreate(T activity) throws Exception {
        T recreated = controller(activity).recreate().get();
        idle();
        return recreated;
    }

    /**
     * Taps the button and goes back at once, as a user who leaves before the answer comes, then
     * waits for the answer, which closes the progress dialog.
     */
    protected static void clickAndGoBack(Activity activity, View button) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(button.performClick());
        activity.onBackPressed();
        if (activity.isFinishing())
            controller(activity).pause().stop().destroy();
        await(() -> dialog() == null);
    }

    /** Starts the activity that the given one started, checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /**
     * Signs in the data file's member of this login token as a returning user: the session
     * restore at start opens MainActivity.
     */
    protected static MainActivity signIn(String loginToken) throws InterruptedException {
        UserManager.getInstance().setLoginToken(loginToken);
        ConfigManager.getInstance().setDeviceTermID("T2");
        StartActivity start = launchToStart();
        await(start::isFinishing);
        return next(start, MainActivity.class);
    }

    /** The dialog on screen, or null. */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts that the screen's toolbar gives room to once laid out. */
    protected static List<String> toolbarTitles(View screen) {
        ViewGroup toolbar = screen.findViewById(R.id.toolbar);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof TextView && toolbar.getChildAt(i).getWidth() > 0)
                titles.add(((TextView) toolbar.getChildAt(i)).getText().toString());
        return titles;
    }

    protected static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    /** Waits for a one-way or two-way dialog and taps its OK. */
    protected static String awaitDialogAndOk() throws InterruptedException {
        await(() -> dialog() != null && dialog().findViewById(R.id.btn_ok) != null);
        Dialog dialog = dialog();
        View message = dialog.findViewById(R.id.tv_alert_msg);
        if (message == null)
            message = dialog.findViewById(R.id.text_detail);
        String text = ((TextView) message).getText().toString();
        click(dialog.findViewById(R.id.btn_ok));
        return text;
    }
}
