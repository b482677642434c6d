/*
 * First screen after the splash: it shows StartFragment and, when a login token is stored, fetches
 * the user's data behind a loading overlay. A successful fetch saves the renewed token and user
 * data, then compares the stored terms id with the current one to decide between MainActivity and
 * a fresh agreement. Registration runs in RegisterActivity for a result, and on success the start
 * fragment is swapped for the login fragment. LoginFragment and StartFragment call back through
 * the listener methods.
 */
package com.renrario.ndreasy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.fragment.register.AgreementFragment;
import com.renrario.ndreasy.fragment.start.LoginFragment;
import com.renrario.ndreasy.fragment.start.StartFragment;
import com.renrario.ndreasy.manager.ConfigManager;
import com.renrario.ndreasy.manager.FragmentManager;
import com.renrario.ndreasy.manager.HttpManager;
import com.renrario.ndreasy.manager.UserManager;
import com.renrario.ndreasy.model.UserModel;
import com.renrario.ndreasy.util.DialogHelper;
import com.renrario.ndreasy.util.ToastDialog;
import com.renrario.ndreasy.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class StartActivity extends BaseActivity implements LoginFragment.LoginListener, StartFragment.StartListener {

    /**
     * Request code that pairs startActivityForResult in onClickRegisterButton with the check in
     * onActivityResult.
     */
    private final int START_CODE = 12345;

    @BindView(R.id.view_loading)
    FrameLayout viewLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.renrario.ndreasy.activity.StartActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        init();
        initInstances();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, StartFragment.newInstance(), "start")
                    .commit();
        }
    }

    private void init() {

    }

    private void initInstances() {
        // Without a connection the alert has no callback, so nothing here retries; startLogin runs
        // this method again.
        if (Utils.isInternetAvailable(this)) {
            getUserData();
        } else {
            DialogHelper.showAlertWithDataMessage(this, getString(R.string.internet_problem), null);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context for the Calligraphy library before the activity uses it.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == START_CODE) {
            if (resultCode == RESULT_OK) {
                viewLoading.setVisibility(View.GONE);
                // The start fragment added in onCreate is removed by its tag, and the login
                // fragment is added in a second transaction.
                getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag("start")).commit();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.contentContainer, LoginFragment.newInstance(), "login")
                        .commit();
            }
        }
    }

    @Override
    public void onClickRegisterButton(int state) {
        Intent intent = new Intent(StartActivity.this, RegisterActivity.class);
        // RegisterActivity reads this under the same key, using 2 when it is absent.
        intent.putExtra("start_state", state);
        startActivityForResult(intent, START_CODE);
    }

    private void checkTermID() {
        // Three cases: with no stored terms id, the current one is stored and the main page opens;
        // a match, ignoring case, goes straight there; a different one clears every fragment and
        // shows the agreement with state 3.
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getDeviceTermID())) {
            if (ConfigManager.getInstance().getDeviceTermID().equalsIgnoreCase(ConfigManager.getInstance().getTermId())) {
                startMainPage();
            } else {
                viewLoading.setVisibility(View.GONE);
                FragmentManager.removeAllFragmentsAndReplaceNew(this,
                        AgreementFragment.newInstance(3),
                        R.id.contentContainer);
            }
        } else {
            ConfigManager.getInstance().setDeviceTermID(ConfigManager.getInstance().getTermId());
            startMainPage();
        }
    }

    private void getUserData() {
        if (!TextUtils.isEmpty(UserManager.getInstance().getLoginToken())) {
            // The progress dialog is shown only when the overlay is already hidden, so one loading
            // indicator is on screen at a time.
            if (viewLoading.getVisibility() == View.GONE)
                DialogHelper.showProgressDialog(this);

            HttpManager.getInstance().
                    getService().
                    getUserData("get_user_content",
                            ConfigManager.getInstance().getTermId(),
                            UserManager.getInstance().getLoginToken())
                    .enqueue(new Callback<UserModel>() {
                        @Override
                        public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                            DialogHelper.hideProgressDialog();
                            ToastDialog.showToast(t.getMessage());
                            // The start screen shows, so the user is not left on the overlay.
                            viewLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                            DialogHelper.hideProgressDialog();
                            UserModel model = response.body();
                            if (model != null) {
                                if (model.getStatus().equalsIgnoreCase("success")) {
                                    // The server returns a new login token with the data, and it
                                    // replaces the stored one before the terms are checked.
                                    UserManager.getInstance().setLoginToken(model.getData().getNewLoginToken());
                                    UserManager.getInstance().initUserData(model.getData().getUserData());
                                    checkTermID();
                                } else {
                                    // A non-success status clears the stored token and leaves the
                                    // user on the start screen.
                                    UserManager.getInstance().setLoginToken(null);
                                    viewLoading.setVisibility(View.GONE);
                                }
                            } else {
                                // A missing body, as Retrofit gives for an HTTP error code, is
                                // reported as a connection problem.
                                DialogHelper.showAlertWithDataMessage(StartActivity.this, getString(R.string.internet_problem), null);
                                viewLoading.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            // With no stored token there is nothing to fetch, so the start screen is revealed
            // straight away.
            viewLoading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.renrario.ndreasy.activity.StartActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.renrario.ndreasy.activity.StartActivity");
        super.onStart();
    }

    @Override
    public void startLogin() {
        // Called through the start listener; it re-runs the connection check and the user data
        // fetch with whatever token is stored at that point.
        initInstances();
    }

    public void startMainPage() {
        Intent intent = new Intent(StartActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing keeps this screen off the back stack behind MainActivity.
        finish();
    }
}
