/*
 * Feeds a ViewPager with pages built on demand. instantiateItem creates a TouchImageView, loads
 * the item's file path with Glide and adds the view to the container; destroyItem removes that
 * same view when the pager lets it go. The page view is also the key returned to the pager, which
 * is why isViewFromObject compares by identity.
 */
package com.SoltaNia.Makeup.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.SoltaNia.Makeup.component.TouchImageView;
import com.SoltaNia.Makeup.model.Gallery;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One full-screen image page per item of the list; a tap on a page goes to the given listener.
 */
public class PhotoViewPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<Gallery> photos;
    private View.OnClickListener listener;

    public PhotoViewPagerAdapter(Context context, ArrayList<Gallery> photos, View.OnClickListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // photos must not be null. Its size is read on every pager query, so changes to the list
        // show after notifyDataSetChanged.
        return photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TouchImageView imageView = new TouchImageView(context);
        imageView.setOnClickListener(listener);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only the file path is used here; imgRes is never consulted, so a drawable-only item has
        // nothing to load.
        Glide.with(context).load(photos.get(position).getImgPath()).into(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is enough to match
        // them.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Every page is rebuilt on notifyDataSetChanged, so a page whose photo was removed from the
     * list disappears.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
