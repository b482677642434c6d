/*
 * Wires the email sign-up form. Each of the three edit fields is looked up, cast and stored both
 * on the fragment and in this binding. Each also gets a watcher whose only active callback is
 * onTextChanged. The binding keeps its own view and watcher references because unbind nulls the
 * fragment's fields first and still needs the original views to remove the exact watcher instances
 * it added. The fragment handlers therefore run on each text change until unbind.
 */
package com.renrario.ndreasy.fragment.profile;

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

/**
 * Binds the fragment's views and attaches one TextWatcher per input field. Each watcher forwards
 * onTextChanged to the matching fragment handler.
 */
public class RegisterEmailFragment_ViewBinding implements Unbinder {
  private RegisterEmailFragment target;

  /**
   * Paired view and watcher references, one pair per edit field, held only so unbind can detach
   * them.
   */
  private View passView;
  private TextWatcher passTextWatcher;
  private View passConfirmView;
  private TextWatcher passConfirmTextWatcher;
  private View emailView;
  private TextWatcher emailTextWatcher;

  @UiThread
  public RegisterEmailFragment_ViewBinding(final RegisterEmailFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView and castView are split so the same view can be both stored and given a
    // listener. The description names the field and the method for the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.et_pass, "field 'etPass' and method 'checkPass'");
    target.etPass = Utils.castView(view, R.id.et_pass, "field 'etPass'", EditText.class);
    passView = view;
    passTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // p0 is the whole current text of the field, not just the changed span, so checkPass sees
        // the complete password.
        target.checkPass(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_pass_2, "field 'etPassConfirm' and method 'checkPass2'");
    target.etPassConfirm = Utils.castView(view, R.id.et_pass_2, "field 'etPassConfirm'", EditText.class);
    passConfirmView = view;
    passConfirmTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkPass2(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passConfirmTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_email, "field 'etEmail' and method 'checkEmail'");
    target.etEmail = Utils.castView(view, R.id.et_email, "field 'etEmail'", EditText.class);
    emailView = view;
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkEmail(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    // These three views take no listeners here, so a single typed lookup is enough.
    target.passCount = Utils.findRequiredViewAsType(source, R.id.pass_count, "field 'passCount'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterEmailFragment target = this.target;
    // A second unbind ends here with IllegalStateException before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled first, so the watcher removals below go through this
    // binding's own stored views. Removing the same watcher objects stops the fragment handlers
    // firing after unbind.
    target.toolbar = null;
    target.etPass = null;
    target.etPassConfirm = null;
    target.etEmail = null;
    target.passCount = null;
    target.btnBack = null;
    target.btnConfirm = null;

    ((TextView) passView).removeTextChangedListener(passTextWatcher);
    passTextWatcher = null;
    passView = null;
    ((TextView) passConfirmView).removeTextChangedListener(passConfirmTextWatcher);
    passConfirmTextWatcher = null;
    passConfirmView = null;
    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    emailTextWatcher = null;
    emailView = null;
  }
}
