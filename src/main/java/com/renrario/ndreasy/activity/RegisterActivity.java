/*
 * Hosts the registration flow: it reads the start_state extra from its intent, defaulting to 2,
 * and shows an AgreementFragment built from it. The lifecycle overrides record start-up timing
 * with Firebase Performance before calling through.
 */
package com.renrario.ndreasy.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.fragment.register.AgreementFragment;

public class RegisterActivity extends BaseActivity {

    private int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The class name is passed as a literal string, so renaming or moving the class does not
        // update it.
        AppStartTrace.setLauncherActivityOnCreateTime("com.renrario.ndreasy.activity.RegisterActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        init();
        initInstances();
        // On recreation the fragment manager restores the agreement fragment itself; adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentContainer, AgreementFragment.newInstance(state), "agreement")
                    .commit();
        }
    }

    private void init() {
        state = getIntent().getIntExtra("start_state", 2);
    }

    private void initInstances() {

    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.renrario.ndreasy.activity.RegisterActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.renrario.ndreasy.activity.RegisterActivity");
        super.onStart();
    }
}
