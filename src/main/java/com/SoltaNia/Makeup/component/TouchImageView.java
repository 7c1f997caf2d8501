/*
 * Subclasses AppCompatImageView with only the three standard constructors, so it can be inflated
 * from XML or built in code like any image view.
 */
package com.SoltaNia.Makeup.component;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The image view of the makeup screen (the original shown over the result while compare is
 * held) and of each photo viewer page. The app uses only plain ImageView behaviour.
 */
public class TouchImageView extends AppCompatImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
