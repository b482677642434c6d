/*
 * Starts StartActivity only after two things have both finished: a minimum display time and a
 * successful metadata download. The timer started in onResume sets onTimeDone, and the metadata
 * callback sets onLoadModelDone; whichever ends second opens StartActivity and finishes this one.
 * onPause cancels the timer and saves the unspent time, so the next onResume waits only that long.
 * Without a connection, or when the request fails, an alert appears whose OK waits two seconds and
 * tries again.
 */
package com.renrario.ndreasy.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import butterknife.ButterKnife;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.AddTrace;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.metrics.Trace;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.manager.ConfigManager;
import com.renrario.ndreasy.manager.HttpManager;
import com.renrario.ndreasy.manager.SharePrefManager;
import com.renrario.ndreasy.model.MetaDataModel;
import com.renrario.ndreasy.util.DialogHelper;
import com.renrario.ndreasy.util.ToastDialog;
import com.renrario.ndreasy.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Milliseconds still to wait when resumed; between onResume and onPause it instead holds the
     * clock time at which the timer started.
     */
    long remainingTime = 2000;
    /**
     * Length of the timer started by the latest onResume, which onPause needs to work out what is
     * left.
     */
    long displayDuration;
    private CompositeDisposable subscription;
    /**
     * Both flags start false and are only ever set to true; both callbacks that read them run on
     * the main thread.
     */
    private boolean onTimeDone;
    private boolean onLoadModelDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.renrario.ndreasy.activity.SplashScreenActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);
        checkActivityStackWorkCorrectly();
        getAndroidToken();

        if (Utils.isInternetAvailable(SplashScreenActivity.this)) {
            getMetaData();
        } else {
            DialogHelper.showAlertWithDataMessage(SplashScreenActivity.this, getString(R.string.internet_problem), new DialogHelper.DialogOneWayCallback() {
                @Override
                public void onClickOK() {
                    forceGetMetaData();
                }
            });
        }

    }

    private void checkActivityStackWorkCorrectly() {
        // When the launcher starts this activity again inside a task that already has other
        // activities under it, this copy finishes so it does not cover the screen the user was on.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

            finish();
        }
    }

    private void forceGetMetaData() {
        // This timer is not added to subscription, so onPause does not cancel it.
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long tick) {
                        // Cancels the display timer and counts the minimum time as spent, so a
                        // successful load below opens StartActivity at once.
                        subscription.clear();
                        subscription.dispose();
                        onTimeDone = true;


                        if (Utils.isInternetAvailable(SplashScreenActivity.this)) {
                            getMetaData();
                        } else {
                            DialogHelper.showAlertWithDataMessage(SplashScreenActivity.this, getString(R.string.internet_problem), new DialogHelper.DialogOneWayCallback() {
                                @Override
                                public void onClickOK() {
                                    forceGetMetaData();
                                }
                            });
                        }
                    }
                });
    }

    private void getAndroidToken() {

        // Each value is worked out only when its preference is empty; the ANDROID_ID from the
        // system settings is handed to ConfigManager.
        if (TextUtils.isEmpty(SharePrefManager.getInstance().getStringFromPref("android_id"))) {
            String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            ConfigManager.getInstance().setDeviceToken(androidId);
        }

        if (TextUtils.isEmpty(SharePrefManager.getInstance().getStringFromPref("device_os"))) {
            // Space-separated: manufacturer, model, release, then the VERSION_CODES field name of
            // this API level, looked up by value since reflection gives fields in no fixed order.
            String codeName = "";
            for (Field field : Build.VERSION_CODES.class.getFields()) {
                try {
                    if (field.getType() == int.class && field.getInt(null) == Build.VERSION.SDK_INT)
                        codeName = field.getName();
                } catch (IllegalAccessException e) {
                    // The fields are public constants, so this is not thrown.
                }
            }
            String deviceOS = Build.MANUFACTURER
                    + " " + Build.MODEL + " " + Build.VERSION.RELEASE
                    + " " + codeName;
            ConfigManager.getInstance().setDeviceOS(deviceOS);
        }
    }

    @AddTrace(name = "getMetaData", enabled = true)
    private void getMetaData() {
        // Create and start a new trace
        Trace myTrace = FirebasePerformance.startTrace("getMetaData");

        // The Retrofit call runs in the background and answers through the callback; the trace is
        // stopped as soon as enqueue returns.
        HttpManager.getInstance().getService().
                getMetaData("get_metadata")
                .enqueue(new Callback<MetaDataModel>() {
                    @Override
                    public void onFailure(Call<MetaDataModel> call, Throwable t) {
                        ToastDialog.showLongToast(t.getMessage());
                        retryGetMetaData();
                    }

                    @Override
                    public void onResponse(Call<MetaDataModel> call, Response<MetaDataModel> response) {
                        if (response.isSuccessful()) {
                            MetaDataModel model = response.body();
                            // A success status stores the metadata and then opens StartActivity
                            // only if the timer has already ended; otherwise the timer callback
                            // does it. Any other status shows the server message and offers no
                            // retry.
                            if (model.getStatus().equalsIgnoreCase("success")) {

                                Log.e("api", "meta data complete" + "\n" + model.getData().getRewardsList());
                                ConfigManager.getInstance().initMetaData(model);
                                onLoadModelDone = true;
                                if (onTimeDone) {
                                    Intent intent = new Intent(SplashScreenActivity.this,StartActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                ToastDialog.showLongToast(model.getMessage());
                            }
                        } else {
                            // An HTTP error code is handled like a network failure.
                            retryGetMetaData();
                        }
                    }
                });

        // Stop the trace
        myTrace.stop();
    }

    /**
     * The request failed: the same alert as without a connection, whose OK tries again.
     */
    private void retryGetMetaData() {
        DialogHelper.showAlertWithDataMessage(this, getString(R.string.internet_problem), new DialogHelper.DialogOneWayCallback() {
            @Override
            public void onClickOK() {
                forceGetMetaData();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        subscription.clear();
        subscription.dispose();
        // Worked example: resumed with 2000, the timer length is 2000 and remainingTime holds the
        // start time; pausing 500 ms later gives 2000 - 500 = 1500 ms for the next resume.
        remainingTime = displayDuration - (System.currentTimeMillis() - remainingTime);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.renrario.ndreasy.activity.SplashScreenActivity");
        super.onResume();
        subscription = new CompositeDisposable();
        displayDuration = remainingTime;
        subscription.add(Observable.timer(displayDuration, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long tick) {
                        // If the metadata arrived first, this is the path that leaves the splash.
                        onTimeDone = true;
                        if (onLoadModelDone) {
                            Intent intent = new Intent(SplashScreenActivity.this,StartActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }));
        // From here until onPause, remainingTime holds the timer's start time, which onPause
        // subtracts from the current clock.
        remainingTime = System.currentTimeMillis();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.renrario.ndreasy.activity.SplashScreenActivity");
        super.onStart();
    }
}
