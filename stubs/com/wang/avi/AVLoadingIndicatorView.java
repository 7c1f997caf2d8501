// Stand-in for the AVLoadingIndicatorView library: three pulsing dots drawn in the accent colour.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * An indeterminate progress view: three dots that grow and shrink one after another.
 */
public class AVLoadingIndicatorView extends View {

    private static final int ACCENT = Color.parseColor("#E91E63");
    private static final long PERIOD_MS = 900;
    private static final int DEFAULT_SIZE_DP = 48;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ACCENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float maxRadius = Math.min(cellWidth, height) / 2f * 0.8f;
        float cy = getPaddingTop() + height / 2f;
        float phase = (SystemClock.uptimeMillis() % PERIOD_MS) / (float) PERIOD_MS;
        for (int i = 0; i < 3; i++) {
            // Each dot lags the previous by a sixth of the period; its scale runs 0.4..1.
            double angle = 2 * Math.PI * (phase - i / 6f);
            float scale = 0.7f + 0.3f * (float) Math.sin(angle);
            float cx = getPaddingLeft() + cellWidth * (i + 0.5f);
            canvas.drawCircle(cx, cy, maxRadius * scale, paint);
        }
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
