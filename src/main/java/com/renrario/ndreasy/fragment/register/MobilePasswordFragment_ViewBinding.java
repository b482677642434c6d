/*
 * ButterKnife binding for MobilePasswordFragment: it assigns the fragment's view fields from the
 * inflated layout and sends text changes in the SMS field to smsTextWatcher. unbind reverses this
 * and may run only once.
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

public class MobilePasswordFragment_ViewBinding implements Unbinder {
  private MobilePasswordFragment target;

  private View etMobileSmsView;
  /**
   * Kept so that unbind can remove this exact watcher instance.
   */
  private TextWatcher etMobileSmsTextWatcher;

  @UiThread
  public MobilePasswordFragment_ViewBinding(final MobilePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnResend = Utils.findRequiredViewAsType(source, R.id.btn_resend, "field 'btnResend'", Button.class);
    // The description string names both the field and the method, and it is used in the error
    // raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.et_mobile_sms, "field 'etMobileSMS' and method 'smsTextWatcher'");
    target.etMobileSMS = Utils.castView(view, R.id.et_mobile_sms, "field 'etMobileSMS'", EditText.class);
    etMobileSmsView = view;
    etMobileSmsTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards to the fragment, passing the current text.
        target.smsTextWatcher(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etMobileSmsTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobilePasswordFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnClose = null;
    target.btnConfirm = null;
    target.btnResend = null;
    target.etMobileSMS = null;

    ((TextView) etMobileSmsView).removeTextChangedListener(etMobileSmsTextWatcher);
    etMobileSmsTextWatcher = null;
    etMobileSmsView = null;
  }
}
