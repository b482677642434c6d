/*
 * Assigns the terms screen's toolbar, close button, terms text and accept button to the fragment
 * and nulls them on unbind. A second unbind throws.
 */
package com.renrario.ndreasy.fragment.register;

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

public class AgreementFragment_ViewBinding implements Unbinder {
    private AgreementFragment target;

    @UiThread
    public AgreementFragment_ViewBinding(AgreementFragment target, View source) {
        this.target = target;

        // Each lookup throws when the layout lacks the id or the view has another type, so a
        // layout change surfaces at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
        target.tvTermDetail = Utils.findRequiredViewAsType(source, R.id.tv_term_detail, "field 'tvTermDetail'", TextView.class);
        target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'btnAccept'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgreementFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes any later unbind hit the check above.
        this.target = null;

        target.toolbar = null;
        target.btnClose = null;
        target.tvTermDetail = null;
        target.btnAccept = null;
    }
}
