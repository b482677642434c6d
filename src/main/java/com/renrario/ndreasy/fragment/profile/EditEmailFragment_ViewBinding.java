/*
 * Wires EditEmailFragment to its layout. The constructor looks up each bound view in source and
 * assigns it to the fragment's fields. It also attaches text watchers to the email and password
 * fields, which forward every onTextChanged to checkEmail and checkPasswordLength. unbind reverses
 * this by nulling those fields and removing both watchers, and it may succeed only once.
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

public class EditEmailFragment_ViewBinding implements Unbinder {
  private EditEmailFragment target;

  /**
   * Each watched view is kept with its watcher so that unbind can detach exactly the listener
   * instance that was added.
   */
  private View view2131624155;

  private TextWatcher view2131624155TextWatcher;

  private View view2131624157;

  private TextWatcher view2131624157TextWatcher;

  @UiThread
  public EditEmailFragment_ViewBinding(final EditEmailFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'tvUserEmail'", TextView.class);
    // findRequiredView throws if the layout lacks this view, and the quoted text names the field
    // and method in the error; castView then checks that the view is an EditText.
    view = Utils.findRequiredView(source, R.id.et_email, "field 'etEmail' and method 'checkEmail'");
    target.etEmail = Utils.castView(view, R.id.et_email, "field 'etEmail'", EditText.class);
    view2131624155 = view;
    // Only onTextChanged forwards to the fragment; the before and after callbacks are deliberately
    // empty.
    view2131624155TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkEmail(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131624155TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_new_pass, "field 'etPassword' and method 'checkPasswordLength'");
    target.etPassword = Utils.castView(view, R.id.et_new_pass, "field 'etPassword'", EditText.class);
    view2131624157 = view;
    view2131624157TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkPasswordLength(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131624157TextWatcher);
    target.tvForgotPass = Utils.findRequiredViewAsType(source, R.id.tv_forgot_pass, "field 'tvForgotPass'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditEmailFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvUserEmail = null;
    target.etEmail = null;
    target.etPassword = null;
    target.tvForgotPass = null;
    target.btnBack = null;
    target.btnConfirm = null;

    ((TextView) view2131624155).removeTextChangedListener(view2131624155TextWatcher);
    view2131624155TextWatcher = null;
    view2131624155 = null;
    ((TextView) view2131624157).removeTextChangedListener(view2131624157TextWatcher);
    view2131624157TextWatcher = null;
    view2131624157 = null;
  }
}
