/*
 * Connects MobileFragment to its inflated layout. The constructor looks up each of the 18 views by
 * id in the source view and assigns it to the fragment's matching field, and unbind sets them all
 * back to null. Utils.findRequiredViewAsType fails with an exception naming the field when a view
 * is missing or has the wrong type. Because target is cleared at the start of unbind, a second
 * call throws IllegalStateException.
 */
package com.renrario.ndreasy.fragment.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrario.ndreasy.R;

public class MobileFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, and null means the bindings are cleared.
   */
  private MobileFragment target;

  @UiThread
  public MobileFragment_ViewBinding(MobileFragment target, View source) {
    this.target = target;

    // The fields are package-private in MobileFragment, so this class in the same package assigns
    // them directly.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvUserPoint = Utils.findRequiredViewAsType(source, R.id.tv_user_point, "field 'tvUserPoint'", TextView.class);
    target.tvUsedPoint = Utils.findRequiredViewAsType(source, R.id.tv_used_point, "field 'tvUsedPoint'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvNewNumber = Utils.findRequiredViewAsType(source, R.id.tv_new_number, "field 'tvNewNumber'", TextView.class);
    target.checkBoxOld = Utils.findRequiredViewAsType(source, R.id.checkbox_old_number, "field 'checkBoxOld'", CheckBox.class);
    target.checkBoxNew = Utils.findRequiredViewAsType(source, R.id.checkbox_new_number, "field 'checkBoxNew'", CheckBox.class);
    target.checkAIS = Utils.findRequiredViewAsType(source, R.id.checkbox_ais, "field 'checkAIS'", CheckBox.class);
    target.checkDtac = Utils.findRequiredViewAsType(source, R.id.checkbox_dtac, "field 'checkDtac'", CheckBox.class);
    target.checkTrue = Utils.findRequiredViewAsType(source, R.id.checkbox_true, "field 'checkTrue'", CheckBox.class);
    target.btnRequest = Utils.findRequiredViewAsType(source, R.id.btn_request, "field 'btnRequest'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.layoutOldNumber = Utils.findRequiredViewAsType(source, R.id.layout_old_number, "field 'layoutOldNumber'", RelativeLayout.class);
    target.layoutNewNumber = Utils.findRequiredViewAsType(source, R.id.layout_new_number, "field 'layoutNewNumber'", RelativeLayout.class);
    target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.layout_profile, "field 'layoutProfile'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileFragment target = this.target;
    // target is read and cleared before any field is touched, so a repeated unbind fails at this
    // check instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the fragment's references to the layout's views.
    target.toolbar = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserId = null;
    target.tvUserPoint = null;
    target.tvUsedPoint = null;
    target.tvReward = null;
    target.tvNewNumber = null;
    target.checkBoxOld = null;
    target.checkBoxNew = null;
    target.checkAIS = null;
    target.checkDtac = null;
    target.checkTrue = null;
    target.btnRequest = null;
    target.btnBack = null;
    target.layoutOldNumber = null;
    target.layoutNewNumber = null;
    target.layoutProfile = null;
  }
}
