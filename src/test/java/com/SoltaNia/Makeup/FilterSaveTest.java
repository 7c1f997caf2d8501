/*
 * Runs the filter and save flow end to end. openSampleOnFilters goes from home, with storage
 * granted, to the first sample model, waits for the sparkle view and selects the Filters tab.
 * tapFilter and preview then pick a filter and draw the preview into a bitmap for comparison. The
 * save test checks the JPEG on disk against the sample's size and the watermark against a fresh
 * capture, then checks the media scan and the DoneFragment launch. A last test checks
 * FilterHelper.destroyFilters on a bare GPUImageView.
 */
package com.SoltaNia.Makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.SoltaNia.Makeup.baseclass.BaseActivity;
import com.SoltaNia.Makeup.instaFilterHelper.FilterHelper;
import com.SoltaNia.Makeup.ui.DoneFragment;
import com.SoltaNia.Makeup.ui.MainActivity;
import com.SoltaNia.Makeup.ui.SubActivity;
import com.SoltaNia.Makeup.utility.SharedPrefUtils;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class FilterSaveTest {

    /**
     * Opens the first sample model and waits for the first makeup pass; the Filters tab is shown.
     */
    static MainActivity openSampleOnFilters() {
        Host.registerSounds();
        MainActivity a = HomeTest.home();
        HomeTest.grantStorage();
        HomeTest.tap(a, R.id.btnPurikura);
        Host.run(1000);
        RecyclerView samples = a.findViewById(R.id.recycler_view);
        samples.getChildAt(0).performClick();
        // The visible sparkle view is the sign the test takes for the makeup pass being done,
        // given up to 60000 to appear.
        assertTrue(Host.runUntil(60000, () -> {
            View sparkle = a.findViewById(R.id.viewSparkleEffect);
            return sparkle != null && sparkle.getVisibility() == View.VISIBLE;
        }));
        Host.run(300);
        ((TabLayout) a.findViewById(R.id.tlBottomLayout)).getTabAt(1).select();
        Host.run(500);
        return a;
    }

    static void tapFilter(MainActivity a, int position) {
        RecyclerView filters = a.findViewById(R.id.rvFilters);
        // Scrolling first lays out the item, since findViewHolderForAdapterPosition returns null
        // for a position that is not laid out.
        filters.scrollToPosition(position);
        Host.run(200);
        filters.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.run(300);
    }

    /** The preview as it is drawn on screen. */
    static Bitmap preview(MainActivity a) {
        View view = a.findViewById(R.id.ivInstafilter);
        // The view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    static int centre(Bitmap b) {
        // One pixel at the middle, e.g. (45, 60) for a 90×120 bitmap, is enough to tell filter
        // states apart.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void freeFilterRecoloursThePreviewAndAPremiumOneAsksForTheUpgrade() {
        MainActivity a = openSampleOnFilters();
        int before = centre(preview(a));

        tapFilter(a, 1);
        int filtered = centre(preview(a));
        assertNotEquals(before, filtered);

        // Position 6 starts an activity for result with code 20017 and leaves the preview as
        // filter 1 left it.
        tapFilter(a, 6);
        ShadowActivity.IntentForResult prompt = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(20017, prompt.requestCode);
        assertEquals(filtered, centre(preview(a)));
    }

    @Test
    public void doneSavesTheWatermarkedImageAtTheOriginalSizeAndOpensTheResult() throws Exception {
        MainActivity a = openSampleOnFilters();
        tapFilter(a, 2);
        a.findViewById(R.id.fabDone).performClick();
        // The save finishes after the click returns, so the test polls up to 30000 until an
        // activity is queued; peek leaves it for the check at the end.
        assertTrue(Host.runUntil(30000, () -> shadowOf(a).peekNextStartedActivity() != null));

        File[] saved = new File(SharedPrefUtils.getInstance().getSaveDirectoryPath(a)).listFiles();
        // Exactly one file is expected, so nothing else may write to the save folder during the
        // test.
        assertEquals(1, saved.length);
        String path = saved[0].getAbsolutePath();
        assertTrue(path.endsWith(".jpg"));
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inScaled false decodes the drawable at its stored pixel size, not scaled for screen
        // density, and that is the size the saved JPEG must have.
        opts.inScaled = false;
        Bitmap original = BitmapFactory.decodeResource(a.getResources(), R.drawable.samplemodel1, opts);
        Bitmap jpeg = BitmapFactory.decodeFile(path);
        assertEquals(original.getWidth(), jpeg.getWidth());
        assertEquals(original.getHeight(), jpeg.getHeight());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));

        // The watermark's label (bottom right, #66000000 behind white text) darkens what lies
        // under its edge to about 60 %; elsewhere the JPEG is the filtered capture.
        Bitmap plain = ((GPUImageView) a.findViewById(R.id.ivInstafilter)).capture(jpeg.getWidth(), jpeg.getHeight());
        ViewGroup watermark = a.findViewById(R.id.watermark);
        View label = watermark.getChildAt(0);
        // scale maps watermark view coordinates to JPEG pixels; e.g. a 1080 px JPEG over a 360 px
        // watermark gives 3.
        float scale = (float) jpeg.getWidth() / watermark.getWidth();
        // The point is 3 px inside the label's left edge and halfway down. Top plus bottom is
        // halved in int arithmetic before scaling, e.g. (10 + 31) / 2 = 20, then 60 at scale 3.
        int x = (int) ((label.getLeft() + 3) * scale), y = (int) ((label.getTop() + label.getBottom()) / 2 * scale);
        // #66 alpha is 102 of 255, about 40 % black, which leaves about 60 % of the colour below.
        assertClose(darken(plain.getPixel(x, y), 0.6f), jpeg.getPixel(x, y));
        // (10, 10) lies far from the bottom-right label, so there the JPEG must match the plain
        // capture.
        assertClose(plain.getPixel(10, 10), jpeg.getPixel(10, 10));

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DoneFragment.class.getName(), next.getStringExtra(BaseActivity.EXTRA_FRAGMENT));
        Bundle args = next.getBundleExtra(BaseActivity.EXTRA_ARGS);
        assertEquals(path, args.getString("url"));
        // For a sample, url_old is the drawable id as a string, not a path.
        assertEquals(String.valueOf(R.drawable.samplemodel1), args.getString("url_old"));

        SubActivity result = Robolectric.buildActivity(SubActivity.class, next).setup().get();
        ImageView shown = result.findViewById(R.id.imageView), old = result.findViewById(R.id.imageViewOld);
        assertTrue(Host.runUntil(10000, () -> shown.getDrawable() != null && old.getDrawable() != null));
        assertEquals(path, ((TextView) result.findViewById(R.id.tvPath)).getText().toString());
        Host.screenshot(result, "done");
    }

    @Test
    public void destroyedFiltersRenderAsTheIdentityUntilBuiltAnew() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap source = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.rgb(200, 120, 90));
        GPUImageView view = new GPUImageView(context);
        view.setImage(source);
        view.setFilter(FilterHelper.getFilter(context, FilterHelper.FilterType.IFAmaroFilter));
        // The Amaro filter must change the pixel first, or the identity check below would prove
        // nothing.
        assertNotEquals(source.getPixel(0, 0), view.capture(4, 4).getPixel(0, 0));

        FilterHelper.destroyFilters();
        // After destroyFilters the view's current filter renders as identity, giving back the
        // source pixel; a new getFilter call builds one that recolours again.
        assertEquals(source.getPixel(0, 0), view.capture(4, 4).getPixel(0, 0));
        view.setFilter(FilterHelper.getFilter(context, FilterHelper.FilterType.IFAmaroFilter));
        assertNotEquals(source.getPixel(0, 0), view.capture(4, 4).getPixel(0, 0));
    }

    /**
     * Scales each channel and returns an opaque colour; the cast truncates, e.g. 150 × 0.6 gives
     * 90.
     */
    private static int darken(int color, float factor) {
        return Color.rgb((int) (Color.red(color) * factor), (int) (Color.green(color) * factor),
                (int) (Color.blue(color) * factor));
    }

    /** Equal within the loss of a JPEG. */
    private static void assertClose(int expected, int actual) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        // Each channel may differ by up to 10 of 255, and alpha is not compared.
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) <= 10
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 10
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 10);
    }
}
