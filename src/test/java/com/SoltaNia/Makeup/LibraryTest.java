/*
 * Checks library code the app builds on, each part on its own without any screen: the cubic easing
 * formulas, crop options round-tripped through a Parcel, the crop ratio read back from a result
 * Intent, and the makeup database with its reference face points.
 */
package com.SoltaNia.Makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Parcel;

import com.lanmetia.ishow.algorithm.CubicEasing;
import com.lanmetia.ishow.bean.AspectRatio;
import com.lanmetia.ishow.bean.CropOptionBundle;
import com.lanmetia.ishow.util.MakeupDatabaseHelper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void cubicEasingGoesFromStartToStartPlusChange() {
        // Arguments are (time, start, change, duration): with start 10, change 80 and duration 2,
        // time 0 gives 10 and time 2 gives 90.
        assertEquals(10f, CubicEasing.easeOut(0f, 10f, 80f, 2f), 1e-4f);
        assertEquals(90f, CubicEasing.easeOut(2f, 10f, 80f, 2f), 1e-4f);
        // Halfway, easeOut is 80 × (1 − 1/8) + 10 = 80, since (t/d − 1)³ = −1/8, while easeIn
        // below is 80 × (1/2)³ + 10 = 20.
        assertEquals(10f + 80f * 7f / 8f, CubicEasing.easeOut(1f, 10f, 80f, 2f), 1e-4f);
        assertEquals(10f + 80f / 8f, CubicEasing.easeIn(1f, 10f, 80f, 2f), 1e-4f);
        assertEquals(90f, CubicEasing.easeIn(2f, 10f, 80f, 2f), 1e-4f);
        // easeInOut runs cubic in over the first half and cubic out over the second, so the
        // midpoint gives exactly 10 + 80/2 = 50, and a quarter of the way gives 10 + 40 × 0.5³ =
        // 15.
        assertEquals(50f, CubicEasing.easeInOut(1f, 10f, 80f, 2f), 1e-4f);
        assertEquals(10f + 40f / 8f, CubicEasing.easeInOut(0.5f, 10f, 80f, 2f), 1e-4f);
        assertEquals(90f, CubicEasing.easeInOut(2f, 10f, 80f, 2f), 1e-4f);
    }

    @Test
    public void aspectRatioOptionsSurviveAParcelAndAnIndexPastTheCountIsRefused() {
        CropOptionBundle options = new CropOptionBundle();
        options.setAspectRatioOptions(1, new AspectRatio("Square", 1f, 1f), new AspectRatio("4:3", 4f, 3f));

        Parcel parcel = Parcel.obtain();
        options.getBundle().writeToParcel(parcel, 0);
        // After writing, the parcel's position is at its end; resetting it to zero lets the Bundle
        // be read back from the start.
        parcel.setDataPosition(0);
        Bundle copy = Bundle.CREATOR.createFromParcel(parcel);
        // The Bundle unparcels its contents on first access, and without AspectRatio's class
        // loader the parcelable list could not be rebuilt then.
        copy.setClassLoader(AspectRatio.class.getClassLoader());
        parcel.recycle();

        assertEquals(1, copy.getInt(CropOptionBundle.EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT));
        ArrayList<AspectRatio> ratios = copy.getParcelableArrayList(CropOptionBundle.EXTRA_ASPECT_RATIO_OPTIONS);
        assertEquals(2, ratios.size());
        assertEquals("4:3", ratios.get(1).title);
        assertEquals(4f, ratios.get(1).aspectRatioX, 0f);
        assertEquals(3f, ratios.get(1).aspectRatioY, 0f);

        try {
            // Only one option is given, so default index 3 is past the count, and the message
            // reports count = 1.
            options.setAspectRatioOptions(3, new AspectRatio("Square", 1f, 1f));
            fail("an index past the option count is refused");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("count = 1"));
        }
    }

    @Test
    public void theOutputCropRatioIsReadBack() {
        Intent result = new Intent().putExtra(CropOptionBundle.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1.5f);
        assertEquals(1.5f, CropOptionBundle.getOutputCropAspectRatio(result), 0f);
    }

    @Test
    public void databaseOpensAndTheReferenceFaceHas81Points() {
        SQLiteDatabase db = new MakeupDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        assertTrue(db.isOpen());
        assertTrue(db.getPath().endsWith(MakeupDatabaseHelper.DATABASE_NAME));
        assertEquals(MakeupDatabaseHelper.DATABASE_VERSION, db.getVersion());
        db.close();

        // The reference face is read through a static method, independent of the database closed
        // just above.
        PointF[] points = MakeupDatabaseHelper.getFeaturePoints(0);
        assertEquals(81, points.length);
        // the left eye centre lies left of the right one, both above the mouth corners
        assertTrue(points[42].x < points[43].x);
        assertTrue(points[42].y < points[63].y && points[43].y < points[69].y);
    }
}
