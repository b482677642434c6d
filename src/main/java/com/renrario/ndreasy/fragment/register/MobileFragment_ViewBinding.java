/*
 * Connects MobileFragment's annotated fields to views in the inflated layout and routes text
 * changes in the number field to checkMobileNumberLength. The constructor looks up each view by id
 * and assigns it to the fragment. unbind clears those fields and removes the watcher, and it fails
 * if called a second time.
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

import me.grantland.widget.AutofitTextView;

public class MobileFragment_ViewBinding implements Unbinder {
  private MobileFragment target;

  /**
   * Kept so that unbind removes the watcher from the same view it was added to.
   */
  private View view2131624160;

  private TextWatcher view2131624160TextWatcher;

  @UiThread
  public MobileFragment_ViewBinding(final MobileFragment target, View source) {
    this.target = target;

    View view;
    // Utils here is ButterKnife's internal helper; the description string goes into the error
    // raised when the id is missing or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    view = Utils.findRequiredView(source, R.id.et_mobile_number, "field 'etMobileNumber' and method 'checkMobileNumberLength'");
    target.etMobileNumber = Utils.castView(view, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
    view2131624160 = view;
    // Only onTextChanged forwards to the fragment, matching the TEXT_CHANGED callback declared on
    // checkMobileNumberLength.
    view2131624160TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkMobileNumberLength(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131624160TextWatcher);
    // Adding the watcher fires no text change, so this title lookup can come after it.
    target.mobileTitle = Utils.findRequiredViewAsType(source, R.id.mobile_title, "field 'mobileTitle'", AutofitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileFragment target = this.target;
    // A second call fails here because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnClose = null;
    target.btnNext = null;
    target.etMobileNumber = null;
    target.mobileTitle = null;

    ((TextView) view2131624160).removeTextChangedListener(view2131624160TextWatcher);
    // Cleared only after the removal above, which needs both the stored view and the watcher.
    view2131624160TextWatcher = null;
    view2131624160 = null;
  }
}
