/*
 * Hosts one exchange fragment in a container and picks it from the "exchange_state" intent extra.
 * A value of 1 shows the PromptPay fragment and any other value shows mobile top-up. Each
 * lifecycle step is reported to AppStartTrace before the super call.
 */
package com.renrario.ndreasy.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.fragment.exchange.MobileFragment;
import com.renrario.ndreasy.fragment.exchange.PromtpayFragment;

public class ExchangeActivity extends BaseActivity {

    private int state;

    private void init() {
        // Defaults to 2 when the extra is absent, which selects the mobile top-up branch below.
        state = getIntent().getIntExtra("exchange_state", 2);
    }

    private void initInstances() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.renrario.ndreasy.activity.ExchangeActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        ButterKnife.bind(this);

        init();
        initInstances();

        // On recreation the fragment manager restores the earlier fragment, so a new one is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            // Only the exact value 1 selects PromptPay. For example, 0, 2 or 7 all fall through to
            // mobile top-up.
            if (state == 1) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.contentContainer, PromtpayFragment.newInstance(), "promtpay")
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.contentContainer, MobileFragment.newInstance(), "mobile_topup")
                        .commit();
            }
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.renrario.ndreasy.activity.ExchangeActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.renrario.ndreasy.activity.ExchangeActivity");
        super.onStart();
    }
}
