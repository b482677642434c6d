/*
 * ButterKnife binding for ExchangeFragment: the constructor looks up each view by id in the
 * inflated layout and stores it in the matching fragment field, and unbind sets those fields back
 * to null.
 */
package com.renrario.ndreasy.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrario.ndreasy.R;

public class ExchangeFragment_ViewBinding implements Unbinder {
  private ExchangeFragment target;

  @UiThread
  public ExchangeFragment_ViewBinding(ExchangeFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvUserPoint = Utils.findRequiredViewAsType(source, R.id.tv_user_point, "field 'tvUserPoint'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnPromtpay = Utils.findRequiredViewAsType(source, R.id.btn_prompay, "field 'btnPromtpay'", RelativeLayout.class);
    target.ivPromtpay = Utils.findRequiredViewAsType(source, R.id.iv_prompay, "field 'ivPromtpay'", ImageView.class);
    target.btnMobileTopup = Utils.findRequiredViewAsType(source, R.id.btn_mobile_topup, "field 'btnMobileTopup'", RelativeLayout.class);
    target.ivMobileTopup = Utils.findRequiredViewAsType(source, R.id.iv_mobile_topup, "field 'ivMobileTopup'", ImageView.class);
    target.layoutReward = Utils.findRequiredViewAsType(source, R.id.layout_reward, "field 'layoutReward'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeFragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvUserPoint = null;
    target.recyclerView = null;
    target.btnPromtpay = null;
    target.ivPromtpay = null;
    target.btnMobileTopup = null;
    target.ivMobileTopup = null;
    target.layoutReward = null;
  }
}
