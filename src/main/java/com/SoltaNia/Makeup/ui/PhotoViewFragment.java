/*
 * Shows saved gallery photos in a swipeable pager that opens at a given index, with a page counter
 * and back, share and delete buttons. onCreate takes the index and the list from the arguments,
 * and onViewCreated builds the adapter once, picks one of three page transitions at random and
 * jumps to that index. The page listener keeps selectedPhotoPosition and the counter current, and
 * share and delete act on that index. Tapping a page slides both toolbars out of view or back.
 */
package com.SoltaNia.Makeup.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.SoltaNia.Makeup.R;
import com.SoltaNia.Makeup.adapter.PhotoViewPagerAdapter;
import com.SoltaNia.Makeup.baseclass.BaseActivity;
import com.SoltaNia.Makeup.model.Gallery;
import com.SoltaNia.Makeup.utility.AppUtilityMethods;
import com.SoltaNia.Makeup.utility.ImageUtility;

import java.io.File;
import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class PhotoViewFragment extends Fragment {
    /**
     * selectedPhotoPosition is the index share and delete act on; pos is the start index from the
     * arguments.
     */
    private int selectedPhotoPosition, pos;
    private ArrayList<Gallery> photos;
    /**
     * Picks the case in FadePageTransformer from randInt(1, 3); a value outside 1 to 3 applies no
     * effect.
     */
    private int pagerStyle;

    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.txtPhotoPos)
    TextView txtPhotoPos;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.toolbarBottom)
    View toolbarBottom;
    private StringBuffer buffer;
    private AppUtilityMethods appUtilityMethods;
    private PhotoViewPagerAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments: a missing "pos" gives 0, and with no arguments at all this throws.
        this.pos = getArguments().getInt("pos");
        this.photos = getArguments().getParcelableArrayList("list");
        this.appUtilityMethods = AppUtilityMethods.getInstance();
        this.buffer = new StringBuffer();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().hide();
        View view = inflater.inflate(R.layout.frag_photo_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appUtilityMethods.getDisplayMatrics(getActivity());
        pagerStyle = appUtilityMethods.randInt(1, 3);
        // The adapter field outlives the view, because onDestroyView only detaches it from the
        // pager, so a recreated view reuses the same adapter.
        if (adapter == null)
            adapter = new PhotoViewPagerAdapter(getActivity(), photos, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the top bar's translation is read: at 0 both bars are showing, so the
                    // top one slides up and the bottom one slides down by their own heights;
                    // otherwise both return to 0.
                    if (toolbar.getTranslationY() == 0) {
                        toolbar.animate().translationY(-toolbar.getHeight());
                        toolbarBottom.animate().translationY(toolbarBottom.getHeight());
                    } else {
                        toolbar.animate().translationY(0);
                        toolbarBottom.animate().translationY(0);
                    }
                }
            });
        mPager.setAdapter(adapter);
        mPager.addOnPageChangeListener(onPageChangeListener);
        mPager.setOffscreenPageLimit(3);
        mPager.setCurrentItem(pos, false);
        mPager.setPageTransformer(false, new FadePageTransformer());
        // Share and delete use the start index until the listener reports a page.
        selectedPhotoPosition = pos;
        OverScrollDecoratorHelper.setUpOverScroll(mPager);
    }

    @Override
    public void onDestroyView() {
        mPager.setAdapter(null);
        super.onDestroyView();
    }

    /**
     * position is a page's offset from the current page in page widths: 0 is centred, -1 is one
     * page to the left and 1 is one page to the right.
     */
    public class FadePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            switch (pagerStyle) {
                case 1: {
                    if (position < -1)    // [-Infinity,-1)
                    {   // This page is way off-screen to the left.
                        view.setAlpha(0);
                    } else if (position <= 0 || position <= 1)    // [-1,1]
                    {   // Fade the page out as it moves away from the center
                        // Alpha falls linearly with distance: at -0.25 or 0.25 it is 0.75, and at
                        // -0.5 or 0.5 it is 0.5.
                        view.setAlpha(position <= 0 ? position + 1 : 1 - position);
                    } else if (position > 1)    // (1,+Infinity]
                    {   // This page is way off-screen to the right.
                        view.setAlpha(0);
                    } else if (position == 0) {
                        view.setAlpha(1);
                    }
                    break;
                }
                case 2: {
                    // Alpha is 1 minus the distance, and scrollX moves the page's content by
                    // position times width, truncated toward zero: at -0.5 on a 1000-pixel page,
                    // scrollX is -500 and alpha is 0.5.
                    view.setAlpha(1 - Math.abs(position));
                    if (position < 0) {
                        view.setScrollX(-(int) (-position * view.getWidth()));
                    } else if (position > 0) {
                        view.setScrollX((int) (position * view.getWidth()));
                    } else {
                        view.setScrollX(0);
                    }
                    break;
                }
                case 3: {
                    // Pages a full width or more away are hidden. Between those, a translationX of
                    // -position times width undoes the pager's slide, so the page stays put and
                    // only fades: at 0.3 on a 1000-pixel page, translationX is -300 and alpha is
                    // 0.7.
                    if (position <= -1 || position >= 1) {
                        view.setTranslationX(view.getWidth() * position);
                        view.setAlpha(0.0f);
                    } else if (position == 0) {
                        view.setTranslationX(view.getWidth() * position);
                        view.setAlpha(1.0f);
                    } else { // position is between -1.0F & 0.0F OR 0.0F & 1.0F
                        view.setTranslationX(view.getWidth() * -position);
                        view.setAlpha(1.0f - Math.abs(position));
                    }
                    break;
                }
            }
        }

    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Fires during a drag with the index of the leftmost visible page, so the counter
            // follows that page until onPageSelected reports the newly selected one.
            selectedPhotoPosition = position;
            setText();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPhotoPosition = position;
            setText();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Writes a one-based position over the list size: index 2 in a list of 5 shows "3/5".
     */
    private void setText() {
        if (buffer.length() > 0)
            buffer.delete(0, buffer.length());
        buffer.append(selectedPhotoPosition + 1);
        buffer.append("/");
        buffer.append(photos.size());
        txtPhotoPos.setText(new String(buffer));
    }

    @OnClick({R.id.btnBack, R.id.btnShare, R.id.btnDelete})
    protected void onClick(View view) {
        // Once the last photo is deleted, share and delete have nothing to act on.
        if (view.getId() != R.id.btnBack && photos.isEmpty())
            return;
        switch (view.getId()) {
            case R.id.btnBack:
                getActivity().onBackPressed();
                break;
            case R.id.btnShare:
                Gallery image = photos.get(selectedPhotoPosition);
                appUtilityMethods.shareImage(getActivity(), image.getImgPath(), null);
                break;
            case R.id.btnDelete:
                showDialog();
                break;
        }
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.do_you_want_to_delete));
        builder.setMessage(getString(R.string.this_photo_will_deleted_permanently));
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Deletes in this order: the file on disk, the list entry, the pager's data
                // refresh, then the media store entry. The path still comes from image after the
                // list has dropped it.
                Gallery image = photos.get(selectedPhotoPosition);
                ImageUtility.getInstance().deleteFile(image.getImgPath());
                photos.remove(image);
                mPager.getAdapter().notifyDataSetChanged();
                ImageUtility.getInstance().deleteFileFromMediaStore(getActivity().getContentResolver(), new File(image
                        .getImgPath()));
            }
        });
        builder.show();
    }

}
