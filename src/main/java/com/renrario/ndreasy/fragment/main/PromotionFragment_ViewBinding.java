/*
 * Looks up the toolbar and the news container in the inflated layout and assigns them to the
 * fragment's fields, and unbind sets them back to null. The binding keeps its target until unbind,
 * which clears it first, so a second unbind fails with IllegalStateException.
 */
package com.renrario.ndreasy.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrario.ndreasy.R;

public class PromotionFragment_ViewBinding implements Unbinder {
    private PromotionFragment target;

    @UiThread
    public PromotionFragment_ViewBinding(PromotionFragment target, View source) {
        this.target = target;

        // Throws when the layout has no view with this id or the view is not of the given type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.layoutNews = Utils.findRequiredViewAsType(source, R.id.layout_news, "field 'layoutNews'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PromotionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.layoutNews = null;
    }
}
