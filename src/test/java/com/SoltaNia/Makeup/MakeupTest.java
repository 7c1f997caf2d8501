/*
 * Drives the makeup screen end to end on images the tests draw themselves, checking results by
 * comparing pixels around detected face points. image writes a drawn face or a plain background,
 * and open launches MainActivity on it as an edit request and waits for the first makeup pass.
 * tab, pick and next then select a tool, tap an item and wait for the repainted image. diff and
 * distance measure colour change in a small box, so each test can require change on the feature it
 * targets and none at the background corner (5, 5). points repeats the detection the screen runs,
 * keeping the point indices in line with the screen's.
 */
package com.SoltaNia.Makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.SoltaNia.Makeup.model.DataHelper;
import com.SoltaNia.Makeup.ui.HomeFrag;
import com.SoltaNia.Makeup.ui.MainActivity;
import com.SoltaNia.Makeup.ui.MakeupFrag;
import com.lanmetia.ishow.algorithm.Feature;
import com.xw.repo.BubbleSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class MakeupTest {
    /**
     * Positions of the tools in the bottom TabLayout, as passed to tab().
     */
    private static final int LIPSTICK = 2, BLUSH = 3, IRIS = 4, BROWS = 5, LASHES = 6, SHADOW = 7;
    /**
     * Sample drawables in list order; position i must open the makeup screen with SAMPLES[i] as
     * its argument.
     */
    private static final int[] SAMPLES = {R.drawable.samplemodel1, R.drawable.samplemodel2, R.drawable.samplemodel3,
            R.drawable.samplemodel4, R.drawable.samplemodel5, R.drawable.samplemodel6, R.drawable.samplemodel7};

    /**
     * A 300x400 PNG: a skin-coloured oval with dark eyes, brows and red lips on light blue, or light blue
     * only.
     */
    static File image(boolean face) throws IOException {
        // The drawing is the same on every call, so each test sees the same face and the same
        // detected points.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFB4D2F0);
        if (face) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFD6A07E);
            canvas.drawOval(new RectF(50, 40, 250, 333), paint);
            paint.setColor(0xFF4A2A20);
            canvas.drawOval(new RectF(100, 158, 130, 172), paint);
            canvas.drawOval(new RectF(170, 158, 200, 172), paint);
            canvas.drawOval(new RectF(98, 138, 132, 146), paint);
            canvas.drawOval(new RectF(168, 138, 202, 146), paint);
            paint.setColor(0xFFB04050);
            canvas.drawOval(new RectF(117, 261, 183, 279), paint);
        }
        // Separate names let a face and a plain image exist side by side in the cache folder; a
        // second call with the same flag overwrites the file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), face ? "face.png" : "plain.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Opens the file as another app does (ACTION_EDIT) with storage held, and waits for the first
     * makeup pass when a face is expected.
     */
    static MainActivity open(File file, boolean face) {
        // Media info has to be in place before the activity is built, since the screen asks for
        // its sound while it starts.
        Host.registerSounds();
        HomeTest.grantStorage();
        Intent intent = new Intent(Intent.ACTION_EDIT).setDataAndType(Uri.fromFile(file), "image/*");
        // setup() takes the activity through create, start and resume, so the intent's image is
        // handled before the method goes on.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The sparkle view turning visible marks the end of the first makeup pass; the 500 ms
        // after it lets the following UI updates settle, and is the only wait when no face is
        // expected.
        if (face)
            assertTrue(Host.runUntil(60000, () -> sparkle(a)));
        Host.run(500);
        return a;
    }

    static boolean sparkle(MainActivity a) {
        View v = a.findViewById(R.id.viewSparkleEffect);
        // The view is null until the makeup screen's layout is in place, so the check is false
        // rather than throwing while waiting.
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    static Fragment makeupFrag(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentByTag(MakeupFrag.class.getName());
    }

    /** The image the GPUImageView shows. */
    static Bitmap shown(MainActivity a) {
        // The first child of the ivInstafilter container is taken as an ImageView holding a
        // BitmapDrawable; any other child makes the casts fail.
        ImageView view = (ImageView) ((ViewGroup) a.findViewById(R.id.ivInstafilter)).getChildAt(0);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Runs until the shown image is replaced by a new makeup pass. */
    static Bitmap next(MainActivity a, Bitmap before) {
        // A reference comparison: any new Bitmap counts, even one with equal pixels, but only once
        // the progress bar is no longer visible; the test fails after 30 s of real time.
        assertTrue(Host.runUntil(30000, () -> shown(a) != before
                && a.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE));
        return shown(a);
    }

    static void tab(MainActivity a, int position) {
        ((TabLayout) a.findViewById(R.id.tlBottomLayout)).getTabAt(position).select();
        // 600 ms lets the tab's page and its list be laid out, so pick can find their view
        // holders.
        Host.run(600);
    }

    /** Taps item i of the list and returns the repainted image. */
    static Bitmap pick(MainActivity a, int list, int i) {
        Bitmap before = shown(a);
        RecyclerView rv = a.findViewById(list);
        // A view holder exists only for a laid-out position; an item off screen gives null here.
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        return next(a, before);
    }

    /** Sum of the channel differences over the box of radius r around (x, y). */
    static long diff(Bitmap p, Bitmap q, PointF c, int r) {
        long sum = 0;
        // The box spans 2r + 1 pixels each way, so r = 2 covers 25 pixels, each adding at most
        // 765, and a sum above 500 means about 20 per pixel on average. Every pixel must lie
        // inside both bitmaps, since getPixel throws outside them.
        for (int y = (int) c.y - r; y <= (int) c.y + r; y++) {
            for (int x = (int) c.x - r; x <= (int) c.x + r; x++) {
                sum += distance(p.getPixel(x, y), q.getPixel(x, y));
            }
        }
        return sum;
    }

    static long distance(int u, int v) {
        // Alpha is ignored; the result is the summed absolute RGB difference, from 0 to 3 × 255 =
        // 765, so pure red against black gives 255.
        return Math.abs(Color.red(u) - Color.red(v)) + Math.abs(Color.green(u) - Color.green(v))
                + Math.abs(Color.blue(u) - Color.blue(v));
    }

    static PointF mid(PointF p, PointF q) {
        return new PointF((p.x + q.x) / 2, (p.y + q.y) / 2);
    }

    static PointF lerp(PointF p, PointF q, float t) {
        // t = 0 gives p and t = 1 gives q; the cheek point uses 0.4, two fifths of the way from
        // p[40] toward the midpoint of p[2] and p[3].
        return new PointF(p.x + (q.x - p.x) * t, p.y + (q.y - p.y) * t);
    }

    /** The face points the screen works with: the same detection on the same image. */
    static PointF[] points(MainActivity a, File file) {
        // Decodes the file afresh, so the points are in the coordinates of the decoded image that
        // the tests compare against.
        return Feature.detectFace(a, BitmapFactory.decodeFile(file.getPath()), file.getPath());
    }

    @Test
    public void eachSampleModelOpensTheMakeupScreenOnAFace() {
        Host.registerSounds();
        MainActivity a = HomeTest.home();
        HomeTest.grantStorage();
        HomeTest.tap(a, R.id.btnPurikura);
        for (int i = 0; i < SAMPLES.length; i++) {
            RecyclerView rv = a.findViewById(R.id.recycler_view);
            // Scrolling first lays position i out, so its view holder below is not null.
            rv.scrollToPosition(i);
            Host.run(300);
            rv.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertTrue("sample " + i, Host.runUntil(60000, () -> sparkle(a)));
            // The makeup screen receives the sample's resource id as a string rather than a file
            // path.
            assertEquals(String.valueOf(SAMPLES[i]), makeupFrag(a).getArguments().getString("SELECTED_IMAGES"));
            Host.run(500);
            // Back returns to the sample list, which the next pass finds again by id.
            a.onBackPressed();
            Host.run(500);
        }
    }

    @Test
    public void aFaceGetsDefaultMakeupAutoBeautyAndCompare() throws IOException {
        File file = image(true);
        MainActivity a = open(file, true);
        // The input file is a PNG, yet the screen is given a path ending in .jpg.
        assertTrue(makeupFrag(a).getArguments().getString("SELECTED_IMAGES").endsWith(".jpg"));
        Bitmap input = BitmapFactory.decodeFile(file.getPath());
        PointF[] p = points(a, file);
        // The lips point lies midway between p[66] and p[71]; the corner (5, 5) is plain
        // background, outside the face oval that starts at x = 50, y = 40.
        PointF lips = mid(p[66], p[71]), cheek = lerp(p[40], mid(p[2], p[3]), 0.4f), corner = new PointF(5, 5);
        Bitmap made = shown(a);
        assertTrue(diff(input, made, lips, 2) > 500);
        assertTrue(diff(input, made, cheek, 2) > 500);
        // Zero over the 7 × 7 box means the background is left exactly as it was.
        assertEquals(0, diff(input, made, corner, 3));

        // Without auto beauty (reshaping and whitening of the skin) the makeup stays on the face.
        a.findViewById(R.id.beautyAuto).performClick();
        Bitmap plain = next(a, made);
        // sameAs compares pixels, so turning auto beauty off must visibly change the result, not
        // only produce a new bitmap.
        assertFalse(plain.sameAs(made));
        assertTrue(diff(input, plain, lips, 2) > 500);
        assertTrue(diff(input, plain, cheek, 2) > 500);
        assertEquals(0, diff(input, plain, corner, 3));

        View compare = a.findViewById(R.id.imgCompare);
        ImageView original = a.findViewById(R.id.ivImage);
        // Touching down on the compare button shows the unprocessed image over the result, and
        // lifting hides it again; both events go straight to the view with no looper time between
        // them.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, original.getVisibility());
        assertTrue(((BitmapDrawable) original.getDrawable()).getBitmap().sameAs(input));
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.GONE, original.getVisibility());
    }

    @Test
    public void withoutAFaceTheScreenSaysSoAndCloses() throws IOException {
        MainActivity a = open(image(false), false);
        // The latest toast is the no-face message, no makeup screen stays in the fragment manager,
        // and the home screen is shown again.
        assertEquals(a.getString(R.string.no_face_detected), ShadowToast.getTextOfLatestToast());
        assertNull(makeupFrag(a));
        assertTrue(StartTest.shown(a) instanceof HomeFrag);
    }

    @Test
    public void aLipstickPaintsTheLipsItem0RemovesItAndTheSliderSetsItsStrength() throws IOException {
        File file = image(true);
        MainActivity a = open(file, true);
        PointF[] p = points(a, file);
        PointF lips = mid(p[66], p[71]);
        tab(a, LIPSTICK);
        BubbleSeekBar slider = a.findViewById(R.id.sbLipstick);
        assertEquals(View.VISIBLE, slider.getVisibility());
        // Item 0 removes the lipstick and also hides the strength slider.
        Bitmap none = pick(a, R.id.rvLipstick, 0);
        assertEquals(View.GONE, slider.getVisibility());

        // Item 4's colour, read from the same data the list shows, is the target the painted lips
        // should move toward.
        int colour = DataHelper.getInstance(a.getResources()).getLips()[4].res;
        Bitmap painted = pick(a, R.id.rvLipstick, 4);
        assertEquals(View.VISIBLE, slider.getVisibility());
        int x = (int) lips.x, y = (int) lips.y;
        // The painted lips must be closer to that colour than the unpainted ones by more than 20
        // in summed RGB distance.
        assertTrue(distance(painted.getPixel(x, y), colour) < distance(none.getPixel(x, y), colour) - 20);

        // A press and release at the slider's full width move it to its maximum, 100, which starts
        // a new makeup pass.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.getWidth(), 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, slider.getWidth(), 5, 0));
        assertEquals(100, slider.getProgress());
        Bitmap strong = next(a, painted);
        // At full strength the lips differ more from the unpainted image than at the default
        // strength.
        assertTrue(diff(none, strong, lips, 2) > diff(none, painted, lips, 2));

        // Removing the lipstick again gives pixels equal to the first removal, so nothing of the
        // stronger pass stays.
        assertTrue(pick(a, R.id.rvLipstick, 0).sameAs(none));
        assertEquals(View.GONE, slider.getVisibility());
    }

    @Test
    public void blushBrowsLashesIrisAndShadowEachPaintTheirPlace() throws IOException {
        File file = image(true);
        MainActivity a = open(file, true);
        PointF[] p = points(a, file);
        PointF corner = new PointF(5, 5);
        // iris (none by default), then blush, brows, lashes and shadow (on by default) turned off
        int[][] lists = {{IRIS, R.id.rvIris, 1}, {BLUSH, R.id.rvBlush, 0}, {BROWS, R.id.rvEyeBrow, 0},
                {LASHES, R.id.rvEyeLash, 0}, {SHADOW, R.id.rvEyeShadow, 0}};
        // the iris on the drawn left eye, the lashes at its outer corner
        PointF[] where = {new PointF(115, 165), lerp(p[40], mid(p[2], p[3]), 0.4f), mid(p[22], p[25]), p[38],
                mid(mid(p[34], p[38]), mid(p[23], p[24]))};
        // Each pass selects the tab, taps the listed item and compares the images just before and
        // after that one change.
        for (int i = 0; i < lists.length; i++) {
            tab(a, lists[i][0]);
            Bitmap before = shown(a);
            Bitmap after = pick(a, lists[i][1], lists[i][2]);
            // The first pass is the iris: a screenshot is taken, and the 7 × 7 box around (115,
            // 152), y 149 to 155, must stay unchanged, since it lies between the brow's lower edge
            // at 146 and the eye's top at 158.
            if (i == 0) {
                Host.screenshot(a, "makeup-face");
                // the iris stays inside the eye, off the lid between it and the brow
                assertEquals(0, diff(before, after, new PointF(115, 152), 3));
            }
            // A 13 × 13 box of 169 pixels must change by more than 300 in all at the feature's
            // place, while the corner stays exact.
            assertTrue("item " + i, diff(before, after, where[i], 6) > 300);
            assertEquals(0, diff(before, after, corner, 3));
        }
    }
}
