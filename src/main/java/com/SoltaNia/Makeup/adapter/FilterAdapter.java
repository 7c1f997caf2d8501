/*
 * Shows a list of filter types as rows with a thumbnail, a name and a coloured marker behind the
 * selected row, and reports taps to a listener. Taps are dropped while the progress indicator is
 * visible, or when the selected row is tapped again while reApplyFilter is false. Rows past index
 * 5 are applied only if MainActivity's getValidPurchase returns true; otherwise setPrompt(0) is
 * called. The selected index is the state that binding and tapping share: setSelected changes it
 * and redraws every row.
 */
package com.SoltaNia.Makeup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.SoltaNia.Makeup.R;
import com.SoltaNia.Makeup.instaFilterHelper.FilterHelper;
import com.SoltaNia.Makeup.ui.MainActivity;
import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    /**
     * Index of the highlighted row; it starts at 0, so the first row is marked before any tap.
     */
    private int selected = 0;
    /**
     * When true, tapping the row that is already selected still selects it and calls the listener
     * again.
     */
    public boolean reApplyFilter;
    private FilterHelper.FilterType[] filters;
    private Context context;
    /**
     * Only its visibility is read: while it is VISIBLE, every tap is ignored.
     */
    private AVLoadingIndicatorView progressBar;


    /**
     * notifyDataSetChanged rebinds every row, so the old row loses its colour and the new one
     * gains it in one pass; the click handler depends on this.
     */
    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    /**
     * The position passed is the index just stored by setSelected.
     */
    public interface onFilterChangeListener {
        void onFilterChanged(FilterHelper.FilterType filterType, int position);
    }

    private onFilterChangeListener onFilterChangeListener;

    public FilterAdapter(Context context, AVLoadingIndicatorView progressBar, FilterHelper.FilterType[] values,
                         onFilterChangeListener listener) {
        this.filters = values;
        this.context = context;
        onFilterChangeListener = listener;
        this.progressBar = progressBar;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_item_layout, parent, false);
        return new FilterHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, final int position) {
        // FilterHelper supplies a mipmap resource id, and Glide loads that resource into the
        // thumbnail.
        Glide.with(context).load(FilterHelper.FilterType2Thumb(filters[position])).into(holder.thumbImage);
        holder.filterName.setText(FilterHelper.FilterType2Name(filters[position]));
        // Holders are recycled, so a row that is not selected must clear its background with
        // resource 0, or it could keep the colour of an earlier selected row.
        if (position == selected)
            holder.thumbSelected.setBackgroundResource(FilterHelper.FilterType2Color(filters[position]));
        else
            holder.thumbSelected.setBackgroundResource(0);
        // The listener captures the position at bind time; setSelected rebinds all rows, so each
        // listener is rebuilt with its current position.
        holder.filterRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    return;
                }
                // For example, with selected 3 and reApplyFilter false, tapping row 3 again does
                // nothing.
                if (selected == position && !reApplyFilter) {
                    return;
                }
                // filters after the first six need a valid purchase
                if (position > 5){
                    // The context is cast to MainActivity, so a context of any other type throws
                    // ClassCastException here, but only for rows 6 and above.
                    if (((MainActivity) FilterAdapter.this.context).getValidPurchase()){
                        setSelected(position);
                        // selected equals position after setSelected, so the listener receives the
                        // tapped index.
                        onFilterChangeListener.onFilterChanged(filters[position], selected);
                    } else
                        ((MainActivity) FilterAdapter.this.context).setPrompt(0);
                } else {
                    setSelected(position);
                    onFilterChangeListener.onFilterChanged(filters[position], selected);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array shows as an empty list instead of throwing.
        return filters == null ? 0 : filters.length;
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    class FilterHolder extends RecyclerView.ViewHolder {

        private ImageView thumbImage;
        private TextView filterName;
        private FrameLayout filterRoot;
        private View thumbSelected;

        public FilterHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.filter_thumb_image);
            filterName = itemView.findViewById(R.id.filter_thumb_name);
            filterRoot = itemView.findViewById(R.id.filter_root);
            thumbSelected = itemView.findViewById(R.id.filter_thumb_selected);
        }
    }

}
