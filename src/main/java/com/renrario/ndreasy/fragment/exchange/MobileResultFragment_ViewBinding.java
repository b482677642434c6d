/*
 * Binds the two extra text views after the parent binder has filled the shared fields. unbind
 * clears its own fields first and then calls the parent's unbind, which also refuses a second
 * call.
 */
package com.renrario.ndreasy.fragment.exchange;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renrario.ndreasy.R;

public class MobileResultFragment_ViewBinding extends PromtpayResultFragment_ViewBinding {
  private MobileResultFragment target;

  @UiThread
  public MobileResultFragment_ViewBinding(MobileResultFragment target, View source) {
    // Runs first, so a view missing from the parent's set fails before these lookups.
    super(target, source);

    this.target = target;

    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'tvMobileNumber'", TextView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
  }

  @Override
  public void unbind() {
    MobileResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMobileNumber = null;
    target.tvOperator = null;

    super.unbind();
  }
}
