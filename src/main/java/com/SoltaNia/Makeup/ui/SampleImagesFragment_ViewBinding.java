/*
 * Puts SampleImagesFragment's list and empty-text views into its fields at construction and nulls
 * them in unbind. There are no click bindings, so unbind only clears fields, and it may run only
 * once.
 */
package com.SoltaNia.Makeup.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.SoltaNia.Makeup.R;

/**
 * Binds SampleImagesFragment's list and empty text.
 */
public class SampleImagesFragment_ViewBinding implements Unbinder {
    private SampleImagesFragment target;

    @UiThread
    public SampleImagesFragment_ViewBinding(SampleImagesFragment target, View source) {
        this.target = target;
        // Throws if either id is missing from the layout, so a mismatch shows when the fragment's
        // view is created.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'txtEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SampleImagesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.txtEmpty = null;
    }
}
