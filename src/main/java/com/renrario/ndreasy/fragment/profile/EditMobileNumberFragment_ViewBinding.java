/*
 * Connects EditMobileNumberFragment to its layout. The constructor finds the toolbar, number
 * field, back button and confirm button in source and stores them in the fragment. It also adds a
 * text watcher that forwards each onTextChanged to checkMobileNumberLength. unbind clears those
 * fields and removes the watcher, and it throws if called a second time.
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

public class EditMobileNumberFragment_ViewBinding implements Unbinder {
  private EditMobileNumberFragment target;

  /**
   * The watched view and its watcher are kept so that unbind removes the same listener instance it
   * added.
   */
  private View view2131624160;

  private TextWatcher view2131624160TextWatcher;

  @UiThread
  public EditMobileNumberFragment_ViewBinding(final EditMobileNumberFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // If the view is missing, the quoted description names the field and the method in the error
    // that is thrown.
    view = Utils.findRequiredView(source, R.id.et_mobile_number, "field 'etMobileNumber' and method 'checkMobileNumberLength'");
    target.etMobileNumber = Utils.castView(view, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
    view2131624160 = view;
    view2131624160TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change to the number field, including deletions, re-evaluates the Confirm button.
        target.checkMobileNumberLength(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131624160TextWatcher);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMobileNumberFragment target = this.target;
    // The cleared target marks the binding as spent, so repeated unbinding fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etMobileNumber = null;
    target.btnBack = null;
    target.btnConfirm = null;

    ((TextView) view2131624160).removeTextChangedListener(view2131624160TextWatcher);
    view2131624160TextWatcher = null;
    view2131624160 = null;
  }
}
