package com.renrario.ndreasy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrario.ndreasy.R;
import com.renrario.ndreasy.view.NonSwipeableViewPager;

/**
 * Binds MainActivity's pager, four tab buttons and four navbar icons by looking each one up in a
 * source view, and sends each button's click to the matching tab method. The one-argument
 * constructor uses the activity window's decor view as the source. unbind clears the activity's
 * view fields and detaches the four click listeners, and it may run only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each button view is kept here only so that unbind can remove its click listener.
   */
  private View viewPromotion;

  private View viewRedeem;

  private View viewExchange;

  private View viewProfile;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the pager id is missing from the source view or has another type, naming the field
    // in the message.
    target.nsViewPager = Utils.findRequiredViewAsType(source, R.id.nsViewPager, "field 'nsViewPager'", NonSwipeableViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_promotion, "field 'btnPromotion' and method 'clickTabPromotion'");
    target.btnPromotion = Utils.castView(view, R.id.btn_promotion, "field 'btnPromotion'", Button.class);
    viewPromotion = view;
    // The debouncing listener drops further clicks until the current one has been handled, then
    // calls the tab method on the captured activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTabPromotion();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redeem, "field 'btnRedeem' and method 'clickTabRedeem'");
    target.btnRedeem = Utils.castView(view, R.id.btn_redeem, "field 'btnRedeem'", Button.class);
    viewRedeem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTabRedeem();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'clickTabExchange'");
    target.btnExchange = Utils.castView(view, R.id.btn_exchange, "field 'btnExchange'", Button.class);
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTabExchange();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_profile, "field 'btnProfile' and method 'clickTabProfile'");
    target.btnProfile = Utils.castView(view, R.id.btn_profile, "field 'btnProfile'", Button.class);
    viewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTabProfile();
      }
    });
    // The icons are gathered in the order promotion, redeem, exchange, profile, which gives the
    // indices 0 to 3 that setSelectedNavbar uses.
    target.listNavbarImage = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_promotion, "field 'listNavbarImage'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_redeem, "field 'listNavbarImage'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_exchange, "field 'listNavbarImage'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'listNavbarImage'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of dereferencing
    // the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsViewPager = null;
    target.btnPromotion = null;
    target.btnRedeem = null;
    target.btnExchange = null;
    target.btnProfile = null;
    target.listNavbarImage = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it.
    viewPromotion.setOnClickListener(null);
    viewPromotion = null;
    viewRedeem.setOnClickListener(null);
    viewRedeem = null;
    viewExchange.setOnClickListener(null);
    viewExchange = null;
    viewProfile.setOnClickListener(null);
    viewProfile = null;
  }
}
