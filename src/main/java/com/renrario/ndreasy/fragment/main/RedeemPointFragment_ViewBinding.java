/*
 * Assigns the points page's seven views to the fragment's package-visible fields and nulls them
 * again on unbind. The target reference doubles as a state flag: it is non-null while bound and
 * null afterwards, so a repeated unbind throws instead of silently doing nothing.
 */
package com.renrario.ndreasy.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrario.ndreasy.R;

public class RedeemPointFragment_ViewBinding implements Unbinder {
    private RedeemPointFragment target;

    @UiThread
    public RedeemPointFragment_ViewBinding(RedeemPointFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivPointPage = Utils.findRequiredViewAsType(source, R.id.iv_point_page, "field 'ivPointPage'", ImageView.class);
        target.tvUserPoint = Utils.findRequiredViewAsType(source, R.id.tv_user_point, "field 'tvUserPoint'", TextView.class);
        target.tvRedeemNote = Utils.findRequiredViewAsType(source, R.id.tv_redeem_note, "field 'tvRedeemNote'", TextView.class);
        target.btnRedeemCode = Utils.findRequiredViewAsType(source, R.id.btn_redeem_code, "field 'btnRedeemCode'", Button.class);
        target.btnRewardList = Utils.findRequiredViewAsType(source, R.id.btn_reward_list, "field 'btnRewardList'", Button.class);
        // The field is btnExchange but the id is btn_to_exchange, and the fragment's click switch
        // matches on that same id.
        target.btnExchange = Utils.findRequiredViewAsType(source, R.id.btn_to_exchange, "field 'btnExchange'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedeemPointFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first marks the binding as spent, while the local copy is still
        // used to null the fields.
        this.target = null;

        target.toolbar = null;
        target.ivPointPage = null;
        target.tvUserPoint = null;
        target.tvRedeemNote = null;
        target.btnRedeemCode = null;
        target.btnRewardList = null;
        target.btnExchange = null;
    }
}
