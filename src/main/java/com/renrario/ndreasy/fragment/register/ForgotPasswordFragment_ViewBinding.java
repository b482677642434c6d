/*
 * Connects ForgotPasswordFragment's annotated fields to views in the inflated layout and routes
 * text changes in the email field to checkEmailLength. The constructor looks up each view by id
 * and assigns it to the fragment; unbind reverses this by clearing the fields and detaching the
 * watcher, and it may run only once.
 */
package com.renrario.ndreasy.fragment.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrario.ndreasy.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  /**
   * Kept so that unbind detaches the watcher from the same view it was added to.
   */
  private View view2131624205;

  private TextWatcher view2131624205TextWatcher;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Utils here is ButterKnife's internal helper, not the app's; the description string goes into
    // the error raised when a required id is missing or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
    target.btnForgot = Utils.findRequiredViewAsType(source, R.id.btn_forgot, "field 'btnForgot'", Button.class);
    view = Utils.findRequiredView(source, R.id.et_email_forgot, "field 'etEmailForgot' and method 'checkEmailLength'");
    target.etEmailForgot = Utils.castView(view, R.id.et_email_forgot, "field 'etEmailForgot'", EditText.class);
    view2131624205 = view;
    // Only onTextChanged forwards to the fragment, matching the TEXT_CHANGED callback declared on
    // checkEmailLength.
    view2131624205TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkEmailLength(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131624205TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // A second call fails here because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnClose = null;
    target.btnForgot = null;
    target.etEmailForgot = null;

    ((TextView) view2131624205).removeTextChangedListener(view2131624205TextWatcher);
    view2131624205TextWatcher = null;
    view2131624205 = null;
  }
}
