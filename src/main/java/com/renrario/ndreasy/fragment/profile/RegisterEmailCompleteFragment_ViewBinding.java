/*
 * Connects RegisterEmailCompleteFragment to its layout by looking up tvEmail and btnOK by id.
 * unbind sets both fields back to null and throws IllegalStateException if it is called again.
 */
package com.renrario.ndreasy.fragment.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrario.ndreasy.R;

public class RegisterEmailCompleteFragment_ViewBinding implements Unbinder {
  private RegisterEmailCompleteFragment target;

  @UiThread
  public RegisterEmailCompleteFragment_ViewBinding(RegisterEmailCompleteFragment target,
      View source) {
    this.target = target;

    // Throws when either id is missing from source or the view is of the wrong type.
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOK'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterEmailCompleteFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmail = null;
    target.btnOK = null;
  }
}
