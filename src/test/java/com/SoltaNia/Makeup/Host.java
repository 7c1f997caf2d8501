/*
 * Gives the Robolectric tests their host-side helpers. run and runUntil move the paused main
 * looper's clock forward in 50 ms steps, with a short real sleep at each step so work on other
 * threads can finish and post back. runUntil repeats those steps until a condition holds or a
 * real-time limit passes. registerSounds and deviceStorage set media info and storage roots, so
 * they are called before the activity that reads them is built. screenshot renders the current
 * window to a PNG file.
 */
package com.SoltaNia.Makeup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part of a run under Robolectric: letting time pass on the main looper while
 * background work finishes, the sound the makeup screen plays, and screenshots.
 */
public final class Host {
    private Host() {
    }

    /**
     * Moves the main looper's clock on by the given time in small steps, with a short real pause
     * at each step for background tasks.
     */
    public static void run(long millis) {
        // The step is fixed at 50 ms, so the time is rounded up to whole steps: run(75) idles
        // twice, 100 ms in all, and run(0) or a negative value does nothing.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // Idling the looper alone does not move other threads on; the 10 ms real pause per
                // step lets them progress, so run(500) also takes about 100 ms of wall-clock time.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Runs until the condition holds, at most the given real time; returns whether it held.
     */
    public static boolean runUntil(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        // The condition is tested before any time passes, so one that already holds returns true
        // at once; after that it is tested after every 50 ms step.
        while (!condition.getAsBoolean()) {
            // The limit is real time, not looper time, and it is only checked while the condition
            // is false, so a condition that turns true on the last step still counts.
            if (System.currentTimeMillis() > end)
                return false;
            run(50);
        }
        return true;
    }

    /**
     * The media info a device reads from the sound file; MediaPlayer.create gives null without it.
     */
    public static void registerSounds() {
        // The key is the android.resource Uri of R.raw.magic, the form a raw resource id takes as
        // a data source.
        DataSource magic = DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.magic);
        ShadowMediaPlayer.addMediaInfo(magic, new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /**
     * The host's storage as on a device: the public pictures folder lies in the external storage
     * root (Robolectric keeps them apart, so the FileProvider's external-path root would miss the
     * save folder), and the FileProvider's roots, which it caches once per process, are those of
     * this test's folders.
     */
    public static void deviceStorage() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        try {
            // sCache is FileProvider's static map, shared across tests in one process; clearing it
            // makes the next FileProvider use read its roots again from this test's folders.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lays the window out at the display's size and saves it as target/screens/NAME.png.
     */
    public static File screenshot(Activity activity, String name) throws IOException {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        View decor = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to the full display size, whatever it was measured at
        // before.
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap shot = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // The basedir system property, when set, is the root; without it the path is relative to
        // the working directory, and a file of the same name is overwritten.
        File out = new File(System.getProperty("basedir", "."), "target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
