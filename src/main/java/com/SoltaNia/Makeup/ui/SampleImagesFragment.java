/*
 * Shows a fixed list of seven sample drawable images in a vertical RecyclerView and opens the
 * makeup screen for the one chosen. onCreate builds the list once per fragment instance.
 * onCreateView inflates the layout, binds the views and sets up the host MainActivity's action bar
 * and menu. onViewCreated then attaches a linear layout manager before setAdapter fills the list.
 * itemClick is handed to the adapter, and its onClick packs the chosen image's resource id into a
 * Bundle for the host activity's replaceFragment.
 */
package com.SoltaNia.Makeup.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.SoltaNia.Makeup.utility.Constants;
import com.SoltaNia.Makeup.utility.ICallBackClick;

import java.util.ArrayList;

public class SampleImagesFragment extends Fragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txtEmpty)
    TextView txtEmpty;
    /**
     * Filled in onCreate rather than onCreateView, so it survives the fragment's view being
     * destroyed and rebuilt.
     */
    private ArrayList<Gallery> galleryList;
    /**
     * Created lazily in setAdapter and then reused, so a rebuilt view gets the same adapter
     * instance.
     */
    private GalleryAdapter adapter;

    public SampleImagesFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        galleryList = new ArrayList<>();

        // Every entry uses the same two size numbers; only the drawable resource differs.
        galleryList.add(new Gallery(R.drawable.samplemodel1, 900, 1200));
        galleryList.add(new Gallery(R.drawable.samplemodel2, 900, 1200));
        galleryList.add(new Gallery(R.drawable.samplemodel3, 900, 1200));
        galleryList.add(new Gallery(R.drawable.samplemodel4, 900, 1200));
        galleryList.add(new Gallery(R.drawable.samplemodel5, 900, 1200));
        galleryList.add(new Gallery(R.drawable.samplemodel6, 900, 1200));
        galleryList.add(new Gallery(R.drawable.samplemodel7, 900, 1200));

    }

    /**
     * The adapter receives this listener; onClick sends the chosen image to MakeupFrag, and
     * onLongClick is deliberately empty.
     */
    private ICallBackClick itemClick = new ICallBackClick() {
        @Override
        public void onClick(Object object) {
            // The adapter must pass a Gallery here, or the cast throws ClassCastException.
            Gallery image = (Gallery) object;
            Bundle bundle = new Bundle();
            // The drawable resource id is stored as its decimal string under SELECTED_IMAGES, so
            // the receiver must parse it back to an int.
            bundle.putString(Constants.SELECTED_IMAGES, String.valueOf(image.imgRes));
            ((BaseActivity) getActivity()).replaceFragment(MakeupFrag.class.getName(),
                    HomeFrag.class.getName(), bundle);
        }

        @Override
        public void onLongClick(Object object) {
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.frag_gallery, container, false);
        // Binding must run before recyclerView or txtEmpty are used; the action-bar calls after it
        // cast the host to MainActivity, so any other host activity throws ClassCastException.
        ButterKnife.bind(this, view);
        ((MainActivity) getActivity()).getSupportActionBar().show();
        ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.model);
        ((MainActivity) getActivity()).showMenuHome(false);
        ((MainActivity) getActivity()).showMenuDelete(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager must be set before setAdapter, or the RecyclerView lays out no items.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setAdapter();
    }

    private void setAdapter() {
        // A null or empty list shows txtEmpty and hides the list; with the seven fixed entries the
        // list branch is taken.
        if (galleryList != null && galleryList.size() > 0) {
            txtEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new GalleryAdapter(getActivity(), galleryList, itemClick, false);
            }
            // The first call attaches the adapter; later calls only refresh the attached one.
            if (recyclerView.getAdapter() == null)
                recyclerView.setAdapter(adapter);
            else
                adapter.notifyDataSetChanged();
        } else {
            txtEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the index of the first entry whose image path equals fileImage's; with no match it
     * returns 0, the same as a match at index 0.
     */
    private int getPos(Gallery fileImage) {
        int pos = 0;
        for (int i = 0; i < galleryList.size(); i++) {
            if (galleryList.get(i).getImgPath().equals(fileImage.getImgPath())) {
                pos = i;
                break;
            }
        }
        return pos;
    }
}
