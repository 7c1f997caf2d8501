/*
 * Finds HomeFrag's five buttons, stores each in the fragment's field and routes all their clicks
 * through one debouncing listener to target.onClick. buttons() builds its array from the target's
 * fields on every call. In unbind it must therefore run before those fields are nulled, and the
 * order there keeps this.
 */
package com.SoltaNia.Makeup.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SoltaNia.Makeup.R;

/**
 * Binds HomeFrag's five buttons, each both a field and a target of onClick.
 */
public class HomeFrag_ViewBinding implements Unbinder {
    private HomeFrag target;

    @UiThread
    public HomeFrag_ViewBinding(final HomeFrag target, View source) {
        this.target = target;

        DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        target.btnPurikura = Utils.findRequiredView(source, R.id.btnPurikura, "field 'btnPurikura' and method 'onClick'");
        target.btnCamera = Utils.findRequiredView(source, R.id.btnCamera, "field 'btnCamera' and method 'onClick'");
        target.btnCollage = Utils.findRequiredView(source, R.id.btnCollage, "field 'btnCollage' and method 'onClick'");
        target.btnEdit = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
        target.btnMyDocs = Utils.findRequiredView(source, R.id.btnMyDocs, "field 'btnMyDocs' and method 'onClick'");
        // buttons() reads the fields that were just assigned, so this loop has to come after the
        // five lookups.
        for (View view : buttons(target))
            view.setOnClickListener(onClick);
    }

    private static View[] buttons(HomeFrag target) {
        return new View[]{target.btnPurikura, target.btnCamera, target.btnCollage, target.btnEdit, target.btnMyDocs};
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Must come before the null assignments below; after them, buttons() would return nulls
        // and setOnClickListener would throw.
        for (View view : buttons(target))
            view.setOnClickListener(null);
        target.btnPurikura = null;
        target.btnCamera = null;
        target.btnCollage = null;
        target.btnEdit = null;
        target.btnMyDocs = null;
    }
}
