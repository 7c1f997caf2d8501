/*
 * Lazily created singleton holding view animations built on the view's property animator.
 * pulseAnimation sets animationRunning for its whole two-step run and clears it just before
 * calling back. The slide animations leave the flag alone. Slide-out resets translation, rotation
 * and alpha at its end, so the same view can be animated again.
 */
package com.SoltaNia.Makeup.utility;

import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * Shared view animations. animationRunning is set while a pulse plays, so callers can drop taps
 * until it ends.
 */
public class AnimUtils {
    private static AnimUtils animUtils;
    public boolean animationRunning;

    private AnimUtils() {
    }

    /**
     * Created on the first call and reused afterwards, so animationRunning is shared by every
     * caller.
     */
    public static AnimUtils getInstance() {
        if (animUtils == null)
            animUtils = new AnimUtils();
        return animUtils;
    }

    public void zoomInAnimation(View view) {
        // Starting from zero scale, the overshoot interpolator carries the view briefly past full
        // size before it settles at 1.
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(400).setInterpolator(new OvershootInterpolator());
    }

    /**
     * Shrinks the view a little and back, then calls back with the view.
     */
    public void pulseAnimation(final View view, final ICallBack callBack) {
        // Stays true for both 120 ms steps, about 240 ms, until the second end action runs.
        animationRunning = true;
        view.animate().scaleX(0.85f).scaleY(0.85f).setDuration(120).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(120).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        animationRunning = false;
                        callBack.onComplete(view);
                    }
                });
            }
        });
    }

    /**
     * Turns the view out to the left; at the end it is hidden and put back in place.
     */
    public void rotateSlideOutLeft(final View view, final ICallBack callBack) {
        // Moves one full view width to the left; a view with width 0 only rotates and fades.
        view.animate().translationX(-view.getWidth()).rotation(-15f).alpha(0f).setDuration(250)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                        // Resetting after GONE lets the same view be shown or slid in again later
                        // without leftover offsets.
                        view.setTranslationX(0f);
                        view.setRotation(0f);
                        view.setAlpha(1f);
                        if (callBack != null)
                            callBack.onComplete(view);
                    }
                });
    }

    public void rotateSlideInRight(final View view, final ICallBack callBack) {
        // Starts one width to the right, turned 15 degrees and transparent, then returns to rest.
        // Unlike slide-out it never changes visibility, so a GONE view stays hidden.
        view.setTranslationX(view.getWidth());
        view.setRotation(15f);
        view.setAlpha(0f);
        view.animate().translationX(0f).rotation(0f).alpha(1f).setDuration(250)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null)
                            callBack.onComplete(view);
                    }
                });
    }
}
