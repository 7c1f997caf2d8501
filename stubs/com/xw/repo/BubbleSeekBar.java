// Stand-in for the BubbleSeekBar library: a plain slider (track, thumb, value bubble) drawn on a Canvas.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider from 0 to max (100). The value shows in a bubble above the thumb. A drag reports
 * onProgressChanged; lifting the finger reports getProgressOnActionUp, then getProgressOnFinally.
 */
public class BubbleSeekBar extends View {

    private static final int ACCENT = Color.parseColor("#E91E63");
    private static final int TRACK = Color.parseColor("#BDBDBD");
    private static final int DEFAULT_HEIGHT_DP = 48;

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }

    private final float density;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed at 100 with no setter, unlike the library, whose range can be configured.
     */
    private final float max = 100f;
    private float progress;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        // Layout attributes reach only View, and no slider attributes are read here. The library
        // reads its range, colours and bubble settings from XML.
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(TRACK);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setColor(ACCENT);
        fillPaint.setStrokeWidth(3 * density);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getMax() {
        return max;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(max, progress));
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), this.progress);
        }
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(DEFAULT_HEIGHT_DP * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /** Radius of the value bubble; the track is inset by it so the bubble never clips. */
    private float bubbleRadius() {
        return 11 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + bubbleRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - bubbleRadius();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft();
        float right = trackRight();
        float bubble = bubbleRadius();
        // Bubble in the upper part, track and thumb in the lower part.
        float trackY = getHeight() - getPaddingBottom() - 12 * density;
        float bubbleY = trackY - 12 * density - bubble;
        float thumbX = left + (right - left) * progress / max;
        canvas.drawLine(left, trackY, right, trackY, trackPaint);
        canvas.drawLine(left, trackY, thumbX, trackY, fillPaint);
        canvas.drawCircle(thumbX, trackY, 8 * density, fillPaint);
        canvas.drawCircle(thumbX, bubbleY, bubble, fillPaint);
        float textY = bubbleY - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(String.valueOf(getProgress()), thumbX, textY, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float fraction = (event.getX() - trackLeft()) / (trackRight() - trackLeft());
                setProgress(fraction * max);
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.getProgressOnActionUp(this, getProgress(), progress);
                    listener.getProgressOnFinally(this, getProgress(), progress);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.getProgressOnFinally(this, getProgress(), progress);
                }
                return true;
            default:
                return true;
        }
    }
}
