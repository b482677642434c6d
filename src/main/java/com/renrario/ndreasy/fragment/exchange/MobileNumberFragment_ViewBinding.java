/*
 * Assigns MobileNumberFragment's annotated fields from the views in its inflated layout and
 * attaches a TextWatcher that forwards each text change to checkMobileNumber. ButterKnife.bind in
 * the fragment creates this object. unbind clears the fields and removes the watcher, and it may
 * run only once.
 */
package com.renrario.ndreasy.fragment.exchange;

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

public class MobileNumberFragment_ViewBinding implements Unbinder {
  private MobileNumberFragment target;

  /**
   * Kept so that unbind can remove the same watcher from the same view.
   */
  private View viewMobileNumber;

  private TextWatcher viewMobileNumberTextWatcher;

  @UiThread
  public MobileNumberFragment_ViewBinding(final MobileNumberFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws if the layout has no view with this id; the message names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.et_mobile_number, "field 'etMobileNumber' and method 'checkMobileNumber'");
    target.etMobileNumber = Utils.castView(view, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
    viewMobileNumber = view;
    viewMobileNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s already holds the new text, so checkMobileNumber sees the field exactly as the user
        // left it.
        target.checkMobileNumber(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewMobileNumberTextWatcher);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileNumberFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etMobileNumber = null;
    target.btnBack = null;
    target.btnSave = null;

    ((TextView) viewMobileNumber).removeTextChangedListener(viewMobileNumberTextWatcher);
    viewMobileNumberTextWatcher = null;
    viewMobileNumber = null;
  }
}
