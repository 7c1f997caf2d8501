/*
 * Tests the list of saved images and the photo viewer against real files in the app's save folder.
 * setUp resets the static state of MediaRows, registers it under the authority media so the app's
 * deletes reach it, and sets up storage. save writes JPEGs with staggered modification times and
 * records each path as a row. Each test opens the list from home, acts on items, and checks the
 * files on disk, the rows and selections the provider saw, and what the screens show.
 */
package com.SoltaNia.Makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.SoltaNia.Makeup.ui.GalleryFragment;
import com.SoltaNia.Makeup.ui.HomeFrag;
import com.SoltaNia.Makeup.ui.MainActivity;
import com.SoltaNia.Makeup.ui.PhotoViewFragment;
import com.SoltaNia.Makeup.utility.SharedPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * My work (the saved images) and the photo viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWorkTest {

    /**
     * The host's media store: the rows of the saved images, by path; deletes by path.
     */
    public static class MediaRows extends ContentProvider {
        /**
         * Static, so the test can read what the instance Robolectric builds has changed; setUp
         * clears both collections before each test.
         */
        static final Set<String> rows = new HashSet<>();
        static final List<String> selections = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Every delete call is recorded, even one that matches no row, so the test can count
            // calls and check their selection text.
            selections.add(selection);
            // The first argument is taken as the path: a row that is present is removed and counts
            // 1, a missing one counts 0, and a call with no arguments throws.
            return rows.remove(args[0]) ? 1 : 0;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // No rows are served: queries and types give null, inserts give no Uri, and updates
            // change nothing.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    private File[] saved;
    private MainActivity activity;

    @Before
    public void setUp() {
        MediaRows.rows.clear();
        MediaRows.selections.clear();
        // Registered before any activity is built, so deletes sent to the authority media land
        // here.
        Robolectric.setupContentProvider(MediaRows.class, "media");
        HomeTest.grantStorage();
        // Puts the public pictures folder and the FileProvider roots in line with this test's
        // storage, as on a device.
        Host.deviceStorage();
    }

    /**
     * Saves images of the given sizes (w, h pairs), each newer than the one before, as the save
     * step and the media scanner would.
     */
    private void save(int... sizes) throws Exception {
        // The folder the app lists, as read through its preferences; write creates it if missing.
        File dir = new File(SharedPrefUtils.getInstance().getSaveDirectoryPath(RuntimeEnvironment.getApplication()));
        // Values come in width, height pairs, so an odd trailing value is ignored: six values give
        // three files.
        saved = new File[sizes.length / 2];
        long now = System.currentTimeMillis();
        for (int i = 0; i < saved.length; i++) {
            // Each index gets a different colour, so the images are not identical.
            saved[i] = PhotoInputTest.write(new File(dir, "IMG_" + i + ".jpg"),
                    PhotoInputTest.jpeg(sizes[2 * i], sizes[2 * i + 1], Color.rgb(60 * i, 120, 200 - 60 * i)));
            // IMG_i is modified i seconds after IMG_0: with three files, IMG_0 at now − 10 s,
            // IMG_1 at now − 9 s and IMG_2, the newest, at now − 8 s.
            saved[i].setLastModified(now - 10000 + 1000 * i);
            MediaRows.rows.add(saved[i].getAbsolutePath());
        }
    }

    private RecyclerView openMyWork(int count) {
        activity = HomeTest.home();
        HomeTest.tap(activity, R.id.btnMyDocs);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Waits up to 5 s of real time; with count 0 only the progress bar is awaited, since an
        // empty list has no children to count.
        assertTrue(Host.runUntil(5000, () -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE
                && (count == 0 || grid.getChildCount() == count)));
        return grid;
    }

    private View item(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean deleteShown() {
        // 100 ms lets the toolbar menu be rebuilt after a change in selection before it is read.
        Host.run(100);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(R.id.action_delete).isVisible();
    }

    @Test
    public void myWorkListsNewestFirstAtAspectAndDeletesExactlyTheSelected() throws Exception {
        save(60, 40, 50, 50, 40, 60);
        RecyclerView grid = openMyWork(3);
        Host.screenshot(activity, "my-work");

        // newest (40 x 60) first, oldest (60 x 40) last, each at its own aspect ratio
        float[] ratios = {1.5f, 1f, 40 / 60f};
        // Ratios are height over width: position 0 is IMG_2 at 40 × 60, so 60/40 = 1.5, and
        // position 2 is IMG_0 at 60 × 40, so 40/60.
        for (int i = 0; i < 3; i++) {
            View image = item(grid, i).findViewById(R.id.gallery_item_image);
            // A width above 50 shows the items were laid out, so the ratio is not taken from a
            // zero size.
            assertTrue(image.getWidth() > 50);
            assertEquals(ratios[i], image.getHeight() / (float) image.getWidth(), 0.03f);
        }

        assertFalse(deleteShown());
        // A long click on the newest item starts selection, and a plain click then adds the
        // oldest.
        assertTrue(item(grid, 0).performLongClick());
        item(grid, 2).performClick();
        assertTrue(deleteShown());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        // Confirming the platform AlertDialog deletes both selected files.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(300);

        assertFalse(saved[2].exists());
        assertTrue(saved[1].exists());
        assertFalse(saved[0].exists());
        // Only IMG_1 remains a row, and the provider got one delete per file, each selecting by
        // the _data column.
        assertEquals(Set.of(saved[1].getAbsolutePath()), MediaRows.rows);
        assertEquals(Arrays.asList("_data = ?", "_data = ?"), MediaRows.selections);
        assertEquals(1, grid.getAdapter().getItemCount());
        // After the delete the selection is empty and the delete action is hidden again.
        assertFalse(deleteShown());
    }

    @Test
    public void emptyFolderShowsTheEmptyText() {
        RecyclerView grid = openMyWork(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtEmpty).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void backClearsASelectionBeforeLeaving() throws Exception {
        save(50, 50);
        RecyclerView grid = openMyWork(1);
        item(grid, 0).performLongClick();
        assertTrue(deleteShown());

        // The first back only leaves selection mode and stays on the list; the second goes home.
        activity.onBackPressed();
        assertFalse(deleteShown());
        assertTrue(StartTest.shown(activity) instanceof GalleryFragment);
        assertEquals(View.GONE, item(grid, 0).findViewById(R.id.gallery_item_check).getVisibility());

        activity.onBackPressed();
        Host.run(300);
        assertTrue(StartTest.shown(activity) instanceof HomeFrag);
    }

    @Test
    public void viewerPagesTogglesBarsSharesAndDeletes() throws Exception {
        save(60, 40, 50, 50, 40, 60);
        RecyclerView grid = openMyWork(3);
        item(grid, 1).performClick();
        Host.run(500);
        assertTrue(StartTest.shown(activity) instanceof PhotoViewFragment);
        TextView label = activity.findViewById(R.id.txtPhotoPos);
        ViewPager pager = activity.findViewById(R.id.pager);
        // The label is one-based: item 1 of three shows 2/3, and moving to page 2 shows 3/3.
        assertEquals("2/3", label.getText().toString());
        pager.setCurrentItem(2);
        Host.run(500);
        assertEquals("3/3", label.getText().toString());

        View viewer = StartTest.shown(activity).getView();
        View top = viewer.findViewById(R.id.toolbar), bottom = viewer.findViewById(R.id.toolbarBottom);
        // A tap on a page toggles both bars: the top slides up by its own height and the bottom
        // down by its own.
        View page = pager.getChildAt(0);
        page.performClick();
        Host.run(500);
        assertEquals(-top.getHeight(), top.getTranslationY(), 0.5f);
        assertEquals(bottom.getHeight(), bottom.getTranslationY(), 0.5f);
        // A positive height shows the translation checks above did not pass trivially at zero.
        assertTrue(top.getHeight() > 0);
        page.performClick();
        Host.run(500);
        assertEquals(0, top.getTranslationY(), 0.5f);

        activity.findViewById(R.id.btnShare).performClick();
        Host.run(100);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND whose stream is the shown photo; page 2 is the oldest,
        // IMG_0.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("IMG_0.jpg"));

        // The viewer's dialog is a support AlertDialog, so it is found through ShadowDialog rather
        // than ShadowAlertDialog, and its positive button confirms.
        activity.findViewById(R.id.btnDelete).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(500);
        assertFalse(saved[0].exists());
        // Deleting the last page leaves two pages with the viewer on the new last one, 2/2, and
        // removes the file's row.
        assertEquals(2, pager.getAdapter().getCount());
        assertFalse(MediaRows.rows.contains(saved[0].getAbsolutePath()));
        assertEquals("2/2", label.getText().toString());

        // Back from the viewer returns to the list, not home.
        activity.findViewById(R.id.btnBack).performClick();
        Host.run(500);
        assertTrue(StartTest.shown(activity) instanceof GalleryFragment);
    }

    @Test
    public void onceTheViewersLastPhotoIsDeletedShareAndDeleteDoNothing() throws Exception {
        save(50, 50);
        item(openMyWork(1), 0).performClick();
        Host.run(500);
        activity.findViewById(R.id.btnDelete).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(500);
        assertFalse(saved[0].exists());

        // With no photo left, neither button starts an activity or leaves the viewer.
        activity.findViewById(R.id.btnShare).performClick();
        activity.findViewById(R.id.btnDelete).performClick();
        Host.run(300);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(StartTest.shown(activity) instanceof PhotoViewFragment);
    }
}
