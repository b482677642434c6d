/*
 * Binds a RedeemActivity's views by id and hooks a text watcher to its coupon field, then undoes
 * both in unbind. The coupon view and its watcher are kept here so unbind can detach that exact
 * listener.
 */
package com.renrario.ndreasy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrario.ndreasy.R;

public class RedeemActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second call is
   * detected.
   */
  private RedeemActivity target;

  private View couponView;

  private TextWatcher couponTextWatcher;

  @UiThread
  public RedeemActivity_ViewBinding(RedeemActivity target) {
    // With no view given, lookups search the whole window from its decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemActivity_ViewBinding(final RedeemActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Fetched as a plain View first because it serves both the field and the listener; castView
    // then checks it is an EditText.
    view = Utils.findRequiredView(source, R.id.et_coupon, "field 'etCoupon' and method 'checkCouponLength'");
    target.etCoupon = Utils.castView(view, R.id.et_coupon, "field 'etCoupon'", EditText.class);
    couponView = view;
    // Only onTextChanged does work: after every edit, deletions included, it passes the whole
    // current text to checkCouponLength.
    couponTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkCouponLength(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(couponTextWatcher);
    target.tvUserPoint = Utils.findRequiredViewAsType(source, R.id.tv_user_point, "field 'tvUserPoint'", TextView.class);
    target.linkGetCoupon = Utils.findRequiredViewAsType(source, R.id.tv_how, "field 'linkGetCoupon'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.btnInputCode = Utils.findRequiredViewAsType(source, R.id.btnInputCode, "field 'btnInputCode'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etCoupon = null;
    target.tvUserPoint = null;
    target.linkGetCoupon = null;
    target.btnSave = null;
    target.btnBack = null;
    target.btnInputCode = null;

    ((TextView) couponView).removeTextChangedListener(couponTextWatcher);
    couponTextWatcher = null;
    couponView = null;
  }
}
