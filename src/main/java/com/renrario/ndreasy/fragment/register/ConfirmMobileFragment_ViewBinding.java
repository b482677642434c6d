/*
 * Assigns the confirm-number screen's five views to the fragment's fields and nulls them on
 * unbind. The stored target doubles as the bound flag, so a second unbind throws
 * IllegalStateException.
 */
package com.renrario.ndreasy.fragment.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrario.ndreasy.R;

public class ConfirmMobileFragment_ViewBinding implements Unbinder {
    private ConfirmMobileFragment target;

    @UiThread
    public ConfirmMobileFragment_ViewBinding(ConfirmMobileFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
        // tvMobileNumber must be a TextView, since the fragment writes the number into it right
        // after binding.
        target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'tvMobileNumber'", TextView.class);
        target.btnSendOtp = Utils.findRequiredViewAsType(source, R.id.btn_send_otp, "field 'btnSendOtp'", Button.class);
        target.btnOtherNumber = Utils.findRequiredViewAsType(source, R.id.btn_other_number, "field 'btnOtherNumber'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmMobileFragment target = this.target;
        // The throw comes before any field is touched, so nothing is cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.btnClose = null;
        target.tvMobileNumber = null;
        target.btnSendOtp = null;
        target.btnOtherNumber = null;
    }
}
