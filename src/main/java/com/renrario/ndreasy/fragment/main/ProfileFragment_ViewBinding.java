/*
 * ButterKnife binding for ProfileFragment, used through ButterKnife.bind in onCreateView. The
 * constructor assigns every annotated view field of the fragment from the inflated layout, and
 * unbind clears the same fields so the fragment stops holding views after they are gone. Each
 * field name in the calls is the text used in the error message when a lookup fails.
 */
package com.renrario.ndreasy.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrario.ndreasy.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The edit rows are bound as layout containers, which is why click listeners in the fragment
    // go on whole rows.
    target.btnEditProfile = Utils.findRequiredViewAsType(source, R.id.layout_edit_profile, "field 'btnEditProfile'", RelativeLayout.class);
    target.btnEditPhone = Utils.findRequiredViewAsType(source, R.id.layout_edit_phone, "field 'btnEditPhone'", RelativeLayout.class);
    target.btnEditEmail = Utils.findRequiredViewAsType(source, R.id.btn_profile_email, "field 'btnEditEmail'", FrameLayout.class);
    target.btnEditPass = Utils.findRequiredViewAsType(source, R.id.btn_profile_pass, "field 'btnEditPass'", FrameLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'tvEmail'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tv_user_surname, "field 'tvLastName'", TextView.class);
    target.tvBirthDay = Utils.findRequiredViewAsType(source, R.id.tv_user_birthday, "field 'tvBirthDay'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvId'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvAddress'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_user_province, "field 'tvProvince'", TextView.class);
    target.tvPostCode = Utils.findRequiredViewAsType(source, R.id.tv_user_postCode, "field 'tvPostCode'", TextView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_user_store, "field 'tvStore'", TextView.class);
    target.tvTypeEmail = Utils.findRequiredViewAsType(source, R.id.tv_type_email, "field 'tvTypeEmail'", TextView.class);
  }

  /**
   * Annotated with CallSuper, so an override must call this method; it clears target before the
   * fields, and a repeat call therefore fails the null check with "Bindings already cleared."
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is set back to null here, so a field added to one list
    // must also be added to the other.
    target.toolbar = null;
    target.btnEditProfile = null;
    target.btnEditPhone = null;
    target.btnEditEmail = null;
    target.btnEditPass = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvName = null;
    target.tvLastName = null;
    target.tvBirthDay = null;
    target.tvId = null;
    target.tvAddress = null;
    target.tvProvince = null;
    target.tvPostCode = null;
    target.tvStore = null;
    target.tvTypeEmail = null;
  }
}
