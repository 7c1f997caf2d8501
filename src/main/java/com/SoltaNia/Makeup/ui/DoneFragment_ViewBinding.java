/*
 * Wires DoneFragment's views in the constructor and undoes the wiring in unbind. The four fields
 * are assigned directly into the fragment. Every share button gets one shared debouncing listener
 * that forwards the clicked view to target.onClick, which tells the buttons apart by their view.
 * unbind may run only once: target is cleared first, so a second call throws
 * IllegalStateException.
 */
package com.SoltaNia.Makeup.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SoltaNia.Makeup.R;

/**
 * Binds DoneFragment's images, path and share bar; the share buttons have no field, so they are
 * held here to clear their listeners in unbind.
 */
public class DoneFragment_ViewBinding implements Unbinder {
    /**
     * clickViews holds the found views in this same order.
     */
    private static final int[] CLICK_IDS = {R.id.shareInsta, R.id.shareFacebook, R.id.sharewhatsapp,
            R.id.shareLine, R.id.shareMessage, R.id.shareWeChat, R.id.shareTwitter, R.id.share};

    private DoneFragment target;
    private View[] clickViews = new View[CLICK_IDS.length];

    @UiThread
    public DoneFragment_ViewBinding(final DoneFragment target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type, so a layout
        // mismatch fails here rather than later.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.imageViewOld = Utils.findRequiredViewAsType(source, R.id.imageViewOld, "field 'imageViewOld'", ImageView.class);
        target.tvPath = Utils.findRequiredViewAsType(source, R.id.tvPath, "field 'tvPath'", TextView.class);
        target.bottomlayout = Utils.findRequiredViewAsType(source, R.id.bottomlayout, "field 'bottomlayout'", HorizontalScrollView.class);
        // One listener serves all eight buttons; the debouncing base class drops a click that
        // arrives while another is being handled.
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
        DoneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.imageViewOld = null;
        target.tvPath = null;
        target.bottomlayout = null;

        // Removing the listeners means the buttons no longer reach the fragment through this
        // binding.
        for (View view : clickViews)
            view.setOnClickListener(null);
        clickViews = null;
    }
}
