/*
 * Binds Gallery items to image tiles whose height follows each item's width:height, sized from the
 * attached RecyclerView's width and span count. Selection state lives on the Gallery objects as
 * isSelected and is mirrored in selectedPaths; toggleSelection keeps the two in step and redraws
 * one row. Taps go to listener.onClick when nothing is selected and toggle the selection
 * otherwise. Every selection change is reported through listener.onLongClick.
 * onAttachedToRecyclerView must run before any bind, because binding reads the stored
 * recyclerView.
 */
package com.SoltaNia.Makeup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.SoltaNia.Makeup.R;
import com.SoltaNia.Makeup.model.Gallery;
import com.SoltaNia.Makeup.utility.ICallBackClick;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows images (a drawable or a file each) at their own width:height in a list or a staggered
 * grid. When selectable, a long-press starts a multi-selection; while any item is selected, taps
 * toggle selection instead of opening.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryHolder> {

    /**
     * The selected items, in the order they were selected.
     */
    public ArrayList<Gallery> selectedPaths = new ArrayList<>();

    private Context context;
    private ArrayList<Gallery> galleryList;
    private ICallBackClick listener;
    /**
     * When false, a long-press returns false and is not consumed, so a selection can never begin.
     */
    private boolean selectable;
    /**
     * Set in onAttachedToRecyclerView and read on every bind for its width and layout manager.
     */
    private RecyclerView recyclerView;

    public GalleryAdapter(Context context, ArrayList<Gallery> galleryList, ICallBackClick listener, boolean selectable) {
        this.context = context;
        this.galleryList = galleryList;
        this.listener = listener;
        this.selectable = selectable;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public GalleryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gallery_item_layout, parent, false);
        return new GalleryHolder(view);
    }

    @Override
    public void onBindViewHolder(final GalleryHolder holder, int position) {
        final Gallery gallery = galleryList.get(position);

        // The image is as wide as one column (less the item's padding) and as high as the
        // image's own width:height gives.
        int spanCount = 1;
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)
            spanCount = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
        // Example: a 1080 px list with 3 spans and 8 px padding on each side gives 1080 / 3 - 16 =
        // 344 px. A 400x600 image then gets 344 * 600 / 400 = 516 px of height. Multiplying before
        // dividing keeps integer truncation to the last step.
        int imageWidth = recyclerView.getWidth() / spanCount
                - holder.itemView.getPaddingLeft() - holder.itemView.getPaddingRight();
        holder.image.getLayoutParams().height = imageWidth * gallery.height / gallery.width;
        holder.image.requestLayout();

        // An imgRes of 0 means there is no drawable, so the image comes from the file path.
        if (gallery.imgRes != 0)
            Glide.with(context).load(gallery.imgRes).into(holder.image);
        else
            Glide.with(context).load(gallery.getImgPath()).into(holder.image);

        // Set on every bind because rows are recycled and may still show another item's check.
        holder.check.setVisibility(gallery.isSelected ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPaths.size() != 0) {
                    // getAdapterPosition is read at click time, so the row redrawn is where the
                    // item is now, not where it was when it was bound.
                    toggleSelection(gallery, holder.getAdapterPosition());
                    // onLongClick lets the screen update its delete menu.
                    listener.onLongClick(gallery);
                } else {
                    listener.onClick(gallery);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long-press unconsumed.
                if (!selectable)
                    return false;
                toggleSelection(gallery, holder.getAdapterPosition());
                listener.onLongClick(gallery);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return galleryList == null ? 0 : galleryList.size();
    }

    /**
     * The flag flip decides between adding and removing. ArrayList.remove(Object) matches by
     * equals, so while the flag and the list stay in step an item is never added twice.
     */
    private void toggleSelection(Gallery gallery, int position) {
        gallery.isSelected = !gallery.isSelected;
        if (gallery.isSelected)
            selectedPaths.add(gallery);
        else
            selectedPaths.remove(gallery);
        notifyItemChanged(position);
    }

    class GalleryHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private View check;

        public GalleryHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.gallery_item_image);
            check = itemView.findViewById(R.id.gallery_item_check);
        }
    }
}
