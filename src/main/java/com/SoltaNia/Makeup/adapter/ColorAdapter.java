/*
 * Binds an array of MakeupData to preview tiles and tracks a single selected index. Each bind
 * loads the preview with Glide, frames the tile if its index is the selected one, and installs a
 * click handler. That handler moves the selection, redraws the rows and passes the chosen item to
 * the callback. The progress bar passed in works as a lock: while the caller shows it, taps are
 * ignored.
 */
package com.SoltaNia.Makeup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.SoltaNia.Makeup.R;
import com.SoltaNia.Makeup.model.MakeupData;
import com.SoltaNia.Makeup.utility.ICallBack;
import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Lists the previews of one kind of makeup item (lipsticks, blushes, brows...). The selected item
 * is framed in the accent colour; a tap on another item selects it and hands its MakeupData to
 * the callback.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {

    private Context context;
    private AVLoadingIndicatorView progressBar;
    /**
     * Index into items of the framed tile. It starts at the constructor's selectedPos and changes
     * only on a tap.
     */
    private int selected;
    private MakeupData[] items;
    private ICallBack callBack;

    public ColorAdapter(Context context, AVLoadingIndicatorView progressBar, int selectedPos, MakeupData[] items,
                        ICallBack callBack) {
        this.context = context;
        this.progressBar = progressBar;
        this.selected = selectedPos;
        this.items = items;
        this.callBack = callBack;
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.color_item_layout, parent, false);
        return new ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, final int position) {
        // Item 0 ("no makeup") has no preview of its own: it shows the "none" placeholder.
        int preview = items[position].preRes == 0 ? R.drawable.ic_none : items[position].preRes;
        Glide.with(context).load(preview).into(holder.image);
        // Rows are recycled, so the unselected branch must clear the frame too.
        holder.frame.setBackgroundResource(position == selected ? R.color.colorAccent : android.R.color.transparent);
        holder.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No new pick while the previous one is still being applied.
                if (progressBar.getVisibility() == View.VISIBLE || position == selected)
                    return;
                selected = position;
                // Every row is redrawn because the old selected index is not kept, so this is how
                // both the old frame and the new frame get updated.
                notifyDataSetChanged();
                // Runs after the selection has moved, so the callback sees the adapter already
                // showing the new choice.
                callBack.onComplete(items[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list instead of failing.
        return items == null ? 0 : items.length;
    }

    class ColorHolder extends RecyclerView.ViewHolder {

        private View frame;
        private ImageView image;

        public ColorHolder(View itemView) {
            super(itemView);
            frame = itemView.findViewById(R.id.color_item_frame);
            image = itemView.findViewById(R.id.color_item_image);
        }
    }
}
