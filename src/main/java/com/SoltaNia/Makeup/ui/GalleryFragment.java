/*
 * Lists the images in the save directory as a three-column staggered grid, newest first, and
 * supports opening an image and deleting several selected ones. onViewCreated starts a background
 * thread. The thread reads the directory, records each file's dimensions and modification time,
 * sorts the list, and posts back to the UI thread to show either the grid or the empty message.
 * galleryList is one list instance shared by the loader, the adapter and the viewer bundle, and it
 * is cleared and refilled rather than replaced. Selection lives in the adapter's selectedPaths,
 * which the back handler, the long-click callback and the delete dialog all read and clear.
 */
package com.SoltaNia.Makeup.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.SoltaNia.Makeup.R;
import com.SoltaNia.Makeup.adapter.GalleryAdapter;
import com.SoltaNia.Makeup.baseclass.BaseActivity;
import com.SoltaNia.Makeup.model.Gallery;
import com.SoltaNia.Makeup.utility.ICallBackClick;
import com.SoltaNia.Makeup.utility.ImageUtility;
import com.SoltaNia.Makeup.utility.SharedPrefUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class GalleryFragment extends Fragment
{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txtEmpty)
    TextView txtEmpty;
    @BindView(R.id.progressBar)
    AVLoadingIndicatorView progressBar;

    /**
     * Filled on the loader thread and read on the UI thread once updateUi has been posted. The
     * adapter holds this same instance, so refilling it and calling notifyDataSetChanged refreshes
     * the grid.
     */
    private ArrayList<Gallery>galleryList;
    private GalleryAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.frag_gallery,container, false);
        ButterKnife.bind(this,view);
        ((MainActivity)getActivity()).getSupportActionBar().show();
        ((MainActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(R.string.my_work);
        ((MainActivity)getActivity()).showMenuHome(false);
        ((MainActivity)getActivity()).showMenuDelete(false);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        StaggeredGridLayoutManager staggeredGridLayoutManager =
            new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // This gap strategy lets the layout move items across columns to close gaps left by items
        // of differing heights.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        // The indicator stays visible until updateUi hides it after loading.
        progressBar.setVisibility(View.VISIBLE);
        new Thread(fetchFiles).start();
    }


    /**
     * Not a framework override. While a selection is active, a back press clears it, refreshes the
     * grid and, through onLongClick(null), hides the delete menu. Only when nothing is selected
     * does it pop the back stack.
     */
    public void onBackPressed()
    {
        if (adapter != null && adapter.selectedPaths != null && adapter.selectedPaths.size() != 0)
        {
            for (Gallery fileImage : adapter.selectedPaths)
                fileImage.isSelected = false;
            adapter.selectedPaths.clear();
            adapter.notifyDataSetChanged();
            itemClick.onLongClick(null);
        }
        else
            getFragmentManager().popBackStack();
    }


    private Runnable fetchFiles = new Runnable()
    {
        @Override
        public void run()
        {
            // Runs on its own thread, which keeps listing the directory and decoding every file
            // off the UI thread.
            File[] files = new File(SharedPrefUtils.getInstance()
                                                   .getSaveDirectoryPath(getActivity()))
                .listFiles();
            // The list is cleared in place so the adapter, which holds the same reference, sees
            // the new contents.
            if (galleryList == null)
                galleryList = new ArrayList<>();
            else
                galleryList.clear();
            for (int i = 0; i < files.length; i++) {
                String path = files[i].toString();
                long lastModified = files[i].lastModified();
                // The bitmap is decoded only to read its width and height for the Gallery entry.
                // It is recycled right after that to free its memory.
                Bitmap bmp = ImageUtility.getInstance()
                                         .checkExifAndManageRotation(path, 10, 10);
                // The id i is the file's index in the directory listing, assigned before sorting,
                // so it can differ from the entry's list position afterwards.
                galleryList.add(new Gallery(i, lastModified, path, bmp.getWidth(), bmp.getHeight()));
                bmp.recycle();
            }
            Collections.sort(galleryList, new DateComparator());
            // If the fragment was detached while the thread ran, getActivity() returns null and
            // the UI update is skipped.
            if (getActivity() != null)
                getActivity().runOnUiThread(updateUi);
        }
    };


    private Runnable updateUi = new Runnable()
    {
        @Override
        public void run()
        {
            progressBar.setVisibility(View.GONE);
            setAdapter();
        }
    };


    // Newest files first
    private class DateComparator implements Comparator<Gallery>
    {
        @Override
        public int compare(Gallery lhs, Gallery rhs)
        {
            // The sign of the long difference is mapped to -1, 1 or 0 instead of being cast to
            // int, which could overflow. For example, lhs at 2000 and rhs at 1000 gives a diff of
            // 1000, which returns -1, so lhs sorts first.
            long diff = lhs.getLastModified() - rhs.getLastModified();
            return diff > 0 ? -1 : diff < 0 ? 1 : 0;
        }
    }


    private void setAdapter()
    {
        // A list that is empty or not yet loaded shows txtEmpty and hides the grid.
        if (galleryList != null && galleryList.size() > 0)
        {
            txtEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is built once and then reused, so a later reload only needs
            // notifyDataSetChanged.
            if (adapter == null)
            {
                adapter = new GalleryAdapter(getActivity(), galleryList, itemClick, true);
            }
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(adapter);
            }
            else
                adapter.notifyDataSetChanged();
        }
        else {
            txtEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }


    private ICallBackClick itemClick = new ICallBackClick()
    {
        @Override
        public void onClick(Object object)
        {
            // Opens the viewer with the full list and the tapped item's position, which getPos
            // finds by path.
            Gallery gallery = (Gallery) object;
            Bundle bundle = new Bundle();
            bundle.putInt("pos", getPos(gallery));
            bundle.putParcelableArrayList("list", galleryList);
            ((BaseActivity)getActivity()).replaceFragmentWithScaleAnim(PhotoViewFragment.class.getName(),GalleryFragment.class.getName(),bundle);
        }

        @Override
        public void onLongClick(Object object)
        {
            // The argument is ignored. The delete menu is shown exactly when selectedPaths is
            // non-empty, so calling this with null after clearing the selection hides the menu.
            if(adapter.selectedPaths!=null && adapter.selectedPaths.size()!=0)
                ((MainActivity)getActivity()).showMenuDelete(true);
            else
                ((MainActivity)getActivity()).showMenuDelete(false);
        }
    };


    /**
     * Matches entries by image path, not by object identity. If no path matches it returns 0, so
     * the viewer starts at the first image.
     */
    private int getPos(Gallery fileImage)
    {
        int i = 0;
        for (; i < galleryList.size(); i++)
            if (galleryList.get(i).getImgPath().equals(fileImage.getImgPath()))
                return i;
        return 0;
    }

    public void deleteSelectedImages()
    {
        showDialog();
    }


    private void showDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.do_you_want_to_delete));
        builder.setMessage(getString(R.string.this_photo_will_deleted_permanently));
        // A null listener means Cancel only dismisses the dialog.
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // For each selected image, the file is deleted, its entry is removed from
                // galleryList, the grid is refreshed, and the media store entry for the same path
                // is removed.
                for (Gallery file : adapter.selectedPaths)
                {
                    ImageUtility.getInstance().deleteFile(file.getImgPath());
                    galleryList.remove(file);
                    adapter.notifyDataSetChanged();
                    ImageUtility.getInstance().deleteFileFromMediaStore(getActivity().getContentResolver(),new File(file.getImgPath()));
                }
                // The selection is cleared only after the loop. onLongClick(null) then hides the
                // delete menu, and setAdapter shows the empty message once nothing is left.
                adapter.selectedPaths.clear();
                itemClick.onLongClick(null);
                setAdapter();
            }
        });
        builder.show();
    }


}
