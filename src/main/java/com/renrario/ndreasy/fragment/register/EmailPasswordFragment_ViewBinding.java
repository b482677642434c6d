/*
 * Connects EmailPasswordFragment's toolbar, buttons, password field and forgot-password text to
 * views in the inflated layout, and forwards each password text change to
 * checkEmailPasswordLength. unbind clears those fields, removes the watcher and can run only once.
 * The quoted descriptions name the field or method in the error raised when a required view is
 * absent or of the wrong type.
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

public class EmailPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private EmailPasswordFragment target;

  /**
   * The view and watcher are kept so unbind can remove exactly the watcher added here.
   */
  private View etEmailPasswordView;
  private TextWatcher etEmailPasswordTextWatcher;

  @UiThread
  public EmailPasswordFragment_ViewBinding(final EmailPasswordFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_email_password, "field 'etEmailPassword' and method 'checkEmailPasswordLength'");
    target.etEmailPassword = Utils.castView(view, R.id.et_email_password, "field 'etEmailPassword'", EditText.class);
    etEmailPasswordView = view;
    etEmailPasswordTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards; p0 is the full current password text, which
        // checkEmailPasswordLength trims and measures.
        target.checkEmailPasswordLength(p0);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etEmailPasswordTextWatcher);
    target.tvForgotPassword = Utils.findRequiredViewAsType(source, R.id.tv_forgot_pass, "field 'tvForgotPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailPasswordFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnClose = null;
    target.btnNext = null;
    target.etEmailPassword = null;
    target.tvForgotPassword = null;

    ((TextView) etEmailPasswordView).removeTextChangedListener(etEmailPasswordTextWatcher);
    // Cleared only after the watcher has been removed from the view, since the removal needs both
    // references.
    etEmailPasswordTextWatcher = null;
    etEmailPasswordView = null;
  }
}
