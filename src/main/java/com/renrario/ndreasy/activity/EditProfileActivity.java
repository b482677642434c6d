/*
 * Single-screen host that shows one profile-editing fragment, chosen by the integer "page" extra
 * from its launching intent. Values 1 to 5 select the profile, register-email, edit-email,
 * password and mobile-number fragments. The activity also reports its create, start and resume
 * times to AppStartTrace, and it plays the pop animation when it closes.
 */
package com.renrario.ndreasy.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.fragment.profile.EditEmailFragment;
import com.renrario.ndreasy.fragment.profile.EditMobileNumberFragment;
import com.renrario.ndreasy.fragment.profile.EditPasswordFragment;
import com.renrario.ndreasy.fragment.profile.EditProfileFragment;
import com.renrario.ndreasy.fragment.profile.RegisterEmailFragment;

public class EditProfileActivity extends BaseActivity {

    /**
     * Which fragment to show. It is read from the intent in init, which must run before the switch
     * in onCreate.
     */
    private int page;

    private void init() {
        // With no "page" extra the value is 1, so the general profile editor is shown.
        page = getIntent().getIntExtra("page", 1);
    }

    private void initInstances() {

    }

    @Override
    public void finish() {
        super.finish();
        // Must come after super.finish so that this exit animation replaces the default one.
        overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.renrario.ndreasy.activity.EditProfileActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        init();
        initInstances();

        // Fragments are added only on a fresh start; after recreation the fragment manager
        // restores the one already present, and adding another would stack a second copy in the
        // container.
        if (savedInstanceState == null) {
            // Any page outside 1 to 5 adds no fragment and leaves the container empty.
            switch (page) {
                case 1:
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.contentContainer, EditProfileFragment.newInstance(), "edit_profile")
                            .commit();
                    break;
                case 2:
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.contentContainer, RegisterEmailFragment.newInstance(), "register_email")
                            .commit();
                    break;
                case 3:
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.contentContainer, EditEmailFragment.newInstance(), "edit_email")
                            .commit();
                    break;
                case 4:
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.contentContainer, EditPasswordFragment.newInstance(), "edit_pass")
                            .commit();
                    break;
                case 5:
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.contentContainer, EditMobileNumberFragment.newInstance(), "edit_mobile")
                            .commit();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.renrario.ndreasy.activity.EditProfileActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.renrario.ndreasy.activity.EditProfileActivity");
        super.onStart();
    }
}
