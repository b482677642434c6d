/*
 * Assigns PromtpayFragment's ten annotated view fields from the inflated promptpay layout and
 * clears them again on unbind. It attaches no listeners, because the fragment sets its own click
 * handlers in initInstances.
 */
package com.renrario.ndreasy.fragment.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrario.ndreasy.R;

public class PromtpayFragment_ViewBinding implements Unbinder {
  private PromtpayFragment target;

  @UiThread
  public PromtpayFragment_ViewBinding(PromtpayFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class, naming the
    // field in the message. The lookups run in field order, so the first missing view stops the
    // rest.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvUserPoint = Utils.findRequiredViewAsType(source, R.id.tv_user_point, "field 'tvUserPoint'", TextView.class);
    target.tvUsedPoint = Utils.findRequiredViewAsType(source, R.id.tv_used_point, "field 'tvUsedPoint'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.btnRequest = Utils.findRequiredViewAsType(source, R.id.btn_request, "field 'btnRequest'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.layout_profile, "field 'layoutProfile'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromtpayFragment target = this.target;
    // unbind may run only once; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree; the fragment must
    // not use them again until it is bound anew.
    target.toolbar = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserId = null;
    target.tvUserPoint = null;
    target.tvUsedPoint = null;
    target.tvReward = null;
    target.btnRequest = null;
    target.btnBack = null;
    target.layoutProfile = null;
  }
}
