// Stand-in for GPUImage's GPUImageView: shows and captures the image through the filter's colour matrix in software.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A view for layouts holding a full-size ImageView that shows the source image through the current
 * filter. capture() may run on a background thread, so it never touches views.
 */
public class GPUImageView extends FrameLayout {

    private final ImageView imageView;
    private final Object lock = new Object();
    private Bitmap source;
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImage(Bitmap bitmap) {
        synchronized (lock) {
            source = bitmap;
        }
        render();
    }

    public void setFilter(GPUImageFilter filter) {
        synchronized (lock) {
            this.filter = filter;
        }
        render();
    }

    /**
     * Returns a new mutable ARGB_8888 bitmap of exactly width x height: the source scaled to that
     * size with the filter applied. Nothing waits here, so it is never interrupted.
     */
    public Bitmap capture(int width, int height) throws InterruptedException {
        // There is no check on the calling thread here. GPUImageView throws when capture is called
        // from the UI thread, since it waits on its GL thread.
        Bitmap src;
        GPUImageFilter f;
        synchronized (lock) {
            src = source;
            f = filter;
        }
        return applyFilter(src, f, width, height);
    }

    /** Shows the source at its own size through the current filter. */
    private void render() {
        Bitmap src;
        GPUImageFilter f;
        synchronized (lock) {
            src = source;
            f = filter;
        }
        imageView.setImageBitmap(applyFilter(src, f, src.getWidth(), src.getHeight()));
    }

    private static Bitmap applyFilter(Bitmap src, GPUImageFilter filter, int width, int height) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(filter.getColorMatrix()));
        new Canvas(out).drawBitmap(src, null, new Rect(0, 0, width, height), paint);
        return out;
    }
}
