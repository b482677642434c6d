/*
 * Connects EditPasswordFragment's annotated fields to the views of its layout and sends each text
 * change in the three password fields to the fragment's check methods. The constructor finds each
 * view by id in the given root, failing if one is absent or of the wrong type. It keeps each
 * password field together with its TextWatcher so unbind can later detach exactly those listeners.
 * unbind clears the fragment's view fields and the watchers, and may succeed only once.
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

public class EditPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  private EditPasswordFragment target;

  /**
   * Each view is kept beside its watcher so unbind removes that exact listener instance.
   */
  private View oldPassView;
  private TextWatcher oldPassTextWatcher;
  private View newPassView;
  private TextWatcher newPassTextWatcher;
  private View newPassConfirmView;
  private TextWatcher newPassConfirmTextWatcher;

  @UiThread
  public EditPasswordFragment_ViewBinding(final EditPasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a Toolbar; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.et_old_pass, "field 'etOldPassword' and method 'checkOldPass'");
    target.etOldPassword = Utils.castView(view, R.id.et_old_pass, "field 'etOldPassword'", EditText.class);
    oldPassView = view;
    // Only onTextChanged forwards, passing the whole current text; the other two callbacks do
    // nothing.
    oldPassTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkOldPass(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(oldPassTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_new_pass, "field 'etNewPassword' and method 'checkPass'");
    target.etNewPassword = Utils.castView(view, R.id.et_new_pass, "field 'etNewPassword'", EditText.class);
    newPassView = view;
    newPassTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkPass(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(newPassTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_new_pass_2, "field 'etNewPasswordConfirm' and method 'checkPass2'");
    target.etNewPasswordConfirm = Utils.castView(view, R.id.et_new_pass_2, "field 'etNewPasswordConfirm'", EditText.class);
    newPassConfirmView = view;
    newPassConfirmTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(newPassConfirmTextWatcher);
    target.tvForgotPass = Utils.findRequiredViewAsType(source, R.id.tv_forgot_pass, "field 'tvForgotPass'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPasswordFragment target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null, so any later use of them, such
    // as updateButton, would fail.
    target.toolbar = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etNewPasswordConfirm = null;
    target.tvForgotPass = null;
    target.btnBack = null;
    target.btnConfirm = null;

    ((TextView) oldPassView).removeTextChangedListener(oldPassTextWatcher);
    // With its listener removed just above, the watcher and view references can be dropped; the
    // same pair of steps follows for both new-password fields.
    oldPassTextWatcher = null;
    oldPassView = null;
    ((TextView) newPassView).removeTextChangedListener(newPassTextWatcher);
    newPassTextWatcher = null;
    newPassView = null;
    ((TextView) newPassConfirmView).removeTextChangedListener(newPassConfirmTextWatcher);
    newPassConfirmTextWatcher = null;
    newPassConfirmView = null;
  }
}
