/*
 * Finds the landing screen's four views in the inflated layout and assigns them to StartFragment's
 * fields, and sets them back to null on unbind. findRequiredViewAsType throws when an id is
 * missing or has the wrong view type, naming the field from the quoted text.
 */
package com.renrario.ndreasy.fragment.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrario.ndreasy.R;

public class StartFragment_ViewBinding implements Unbinder {
    private StartFragment target;

    @UiThread
    public StartFragment_ViewBinding(StartFragment target, View source) {
        this.target = target;

        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.start_login_btn, "field 'btnLogin'", Button.class);
        target.btnRegister = Utils.findRequiredViewAsType(source, R.id.start_register_btn, "field 'btnRegister'", Button.class);
        target.ivBG = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBG'", ImageView.class);
        target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartFragment target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLogin = null;
        target.btnRegister = null;
        target.ivBG = null;
        target.viewLoading = null;
    }
}
