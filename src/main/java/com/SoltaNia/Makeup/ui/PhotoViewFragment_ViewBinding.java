/*
 * Assigns PhotoViewFragment's pager, label and two bars, and sends back, share and delete taps
 * through one debouncing listener to target.onClick. clickViews keeps the buttons in CLICK_IDS
 * order so that unbind can drop their listeners. target is cleared first, so unbind works once and
 * a second call throws.
 */
package com.SoltaNia.Makeup.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SoltaNia.Makeup.R;

/**
 * Binds PhotoViewFragment's pager, position label and both bars; the three buttons have no field,
 * so they are held here to clear their listeners in unbind.
 */
public class PhotoViewFragment_ViewBinding implements Unbinder {
    private static final int[] CLICK_IDS = {R.id.btnBack, R.id.btnShare, R.id.btnDelete};

    private PhotoViewFragment target;
    private View[] clickViews = new View[CLICK_IDS.length];

    @UiThread
    public PhotoViewFragment_ViewBinding(final PhotoViewFragment target, View source) {
        this.target = target;

        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
        target.txtPhotoPos = Utils.findRequiredViewAsType(source, R.id.txtPhotoPos, "field 'txtPhotoPos'", TextView.class);
        // The bars are bound as plain View, so any view type at these ids is accepted.
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbarBottom = Utils.findRequiredView(source, R.id.toolbarBottom, "field 'toolbarBottom'");
        DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        for (int i = 0; i < CLICK_IDS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
            clickViews[i].setOnClickListener(onClick);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
        target.txtPhotoPos = null;
        target.toolbar = null;
        target.toolbarBottom = null;

        // Reached only on the first unbind, since a second call throws above; clickViews is
        // dropped afterwards.
        for (View view : clickViews)
            view.setOnClickListener(null);
        clickViews = null;
    }
}
