/*
 * Connects EmailFragment's view fields to the views in its inflated layout and forwards each text
 * change of the email field to checkEmailLength; unbind undoes both. The quoted descriptions name
 * the field or method in the error raised when a required view is absent or of the wrong type.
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

public class EmailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private EmailFragment target;

  /**
   * The view and watcher are kept so unbind can remove exactly the watcher added here.
   */
  private View etEmailView;
  private TextWatcher etEmailTextWatcher;

  @UiThread
  public EmailFragment_ViewBinding(final EmailFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_email, "field 'etEmail' and method 'checkEmailLength'");
    target.etEmail = Utils.castView(view, R.id.et_email, "field 'etEmail'", EditText.class);
    etEmailView = view;
    etEmailTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards; p0 is the field's full current text, which checkEmailLength
        // trims and measures.
        target.checkEmailLength(p0);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etEmailTextWatcher);
    target.emailRemark = Utils.findRequiredViewAsType(source, R.id.email_remark, "field 'emailRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnClose = null;
    target.btnNext = null;
    target.etEmail = null;
    target.emailRemark = null;

    ((TextView) etEmailView).removeTextChangedListener(etEmailTextWatcher);
    // Cleared only after the watcher has been removed from the view, since the removal needs both
    // references.
    etEmailTextWatcher = null;
    etEmailView = null;
  }
}
