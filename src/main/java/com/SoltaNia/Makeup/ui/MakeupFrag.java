/*
 * Loads one photo, finds face landmarks in it, and lets the user layer lipstick, blush, brows,
 * lashes, iris and eye shadow, plus skin smoothing and a GPU colour filter, before saving the
 * result. onViewCreated decodes the bitmap, runs face detection, builds one MakeupInsta around a
 * mutable copy and the points, and wires a ColorAdapter per category whose callback writes the
 * choice into MakeupInsta fields and calls applyMakup. Rendering runs in AsyncTasks: applyBeauty
 * smooths and then chains into applyMakup, which pushes the intermediate image into the
 * GPUImageView, and saveBitmap captures that view to a file. The progress bar's visibility serves
 * as a shared busy flag: entry points return early while it is visible, and the seek bars stay
 * disabled until a task's onPostExecute restores them.
 */
package com.SoltaNia.Makeup.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.SoltaNia.Makeup.R;
import com.SoltaNia.Makeup.adapter.ColorAdapter;
import com.SoltaNia.Makeup.adapter.FilterAdapter;
import com.SoltaNia.Makeup.baseclass.BaseActivity;
import com.SoltaNia.Makeup.component.TouchImageView;
import com.SoltaNia.Makeup.instaFilterHelper.FilterHelper;
import com.SoltaNia.Makeup.instaFilterHelper.MakeupInsta;
import com.SoltaNia.Makeup.model.DataHelper;
import com.SoltaNia.Makeup.model.MakeupData;
import com.SoltaNia.Makeup.utility.AnimUtils;
import com.SoltaNia.Makeup.utility.AppUtilityMethods;
import com.SoltaNia.Makeup.utility.Constants;
import com.SoltaNia.Makeup.utility.ICallBack;
import com.SoltaNia.Makeup.utility.ImageUtility;
import com.lanmetia.ishow.algorithm.Feature;
import com.lanmetia.ishow.algorithm.Makeup;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.wang.avi.AVLoadingIndicatorView;
import com.xw.repo.BubbleSeekBar;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.insta.InstaFilter;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MakeupFrag extends Fragment {

    /**
     * Requested in onCreateView and shown after a successful save, but only if it has loaded and
     * the host activity reports no valid purchase.
     */
    InterstitialAd interstitial;
    /**
     * Tab whose panel was shown last, so showViewOnBottomTabSelect can slide it out before sliding
     * the new one in; null until the first selection.
     */
    private BottomTabs lastSelectedTab;
    private DataHelper dataHelper;
    private FilterAdapter filterAdapter;
    /**
     * Each adapter is built only when null in onViewCreated, so a recreated view reuses the same
     * adapters and keeps the user's picks.
     */
    private ColorAdapter lipstickAdapter, blushAdapter, eyeBrowAdapter, eyeLashAdapter, irisAdapter, eyeShadowAdapter;
    /**
     * Size of flMain as measured after its first layout; set inside setWidthHeight's listener and
     * read by updateLayoutParams, so it is null before that layout pass.
     */
    private Point pointView;
    /**
     * Holds the working image, the landmark points and every makeup parameter; created once and
     * shared by the adapter callbacks, the seek bar handlers and all three tasks.
     */
    private MakeupInsta makeup;
    /**
     * Untouched decoded source: shown while the compare button is held and used as the capture
     * size when saving, while detection and makeup work on a copy.
     */
    private Bitmap originalBitmap;
    private ImageUtility imageUtility;
    private AppUtilityMethods appUtilityMethods;
    /**
     * Argument value: digits only means a drawable resource id, anything else a file path; it is
     * also given to detectFace and forwarded to DoneFragment.
     */
    private String path;
    /**
     * Latest task of each kind; starting a new one cancels the previous, and onDestroy cancels all
     * three.
     */
    private AsyncTask<Void, Void, String> asyncTaskSave;
    private AsyncTask<Void, Void, Void> asyncTaskBeauty;
    private AsyncTask<Void, Void, Void> asyncTaskMakeup;
    /**
     * Snapshot of the watermark view taken on the UI thread before a user save, then stretched
     * over the captured image in onDoneClick.
     */
    private Bitmap watermarkBmp;
    /**
     * Overlay view whose drawn pixels become watermarkBmp; onResume hides it when a valid purchase
     * is reported.
     */
    FrameLayout watermark;
    @BindView(R.id.progressBar)
    AVLoadingIndicatorView progressBar;
    @BindView(R.id.tlBottomLayout)
    TabLayout tabLayout;
    @BindView(R.id.rvFilters)
    RecyclerView rvFilters;
    @BindView(R.id.rvLipstick)
    RecyclerView rvLipstick;
    @BindView(R.id.rvBlush)
    RecyclerView rvBlush;
    @BindView(R.id.rvEyeBrow)
    RecyclerView rvEyeBrow;
    @BindView(R.id.rvEyeLash)
    RecyclerView rvEyeLash;
    @BindView(R.id.rvIris)
    RecyclerView rvIris;
    @BindView(R.id.rvEyeShadow)
    RecyclerView rvEyeShadow;
    @BindView(R.id.sbLipstick)
    BubbleSeekBar sbLipstick;
    @BindView(R.id.sbBlush)
    BubbleSeekBar sbBlush;
    @BindView(R.id.sbEyeBrow)
    BubbleSeekBar sbEyeBrow;
    @BindView(R.id.sbEyeLash)
    BubbleSeekBar sbEyeLash;
    @BindView(R.id.sbEyeShadow)
    BubbleSeekBar sbEyeShadow;
    @BindView(R.id.sbSmooth)
    BubbleSeekBar sbSmooth;
    /**
     * Displays the makeup result through the selected filter; its capture is what gets written on
     * save.
     */
    @BindView(R.id.ivInstafilter)
    GPUImageView ivInstafilter;
    /**
     * Normally gone; shown on top with originalBitmap only while the compare button is pressed.
     */
    @BindView(R.id.ivImage)
    TouchImageView ivImage;
    @BindView(R.id.flMain)
    FrameLayout flMain;
    @BindView(R.id.bottomToolbar)
    View bottomToolbar;
    @BindView(R.id.beautyAuto)
    LinearLayout beautyAuto;
    @BindView(R.id.imgCompare)
    View imgCompare;
    /**
     * Its background is an AnimationDrawable played, with a sound, after the first completed
     * makeup render.
     */
    @BindView(R.id.viewSparkleEffect)
    View viewSparkleEffect;
    /**
     * Landmark points from Feature.detectFace; an empty array closes the screen instead of
     * building the editor.
     */
    private PointF[] points;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments holding Constants.SELECTED_IMAGES; without
        // any arguments this line throws.
        path = getArguments().getString(Constants.SELECTED_IMAGES);
        imageUtility = ImageUtility.getInstance();
        appUtilityMethods = AppUtilityMethods.getInstance();
        dataHelper = DataHelper.getInstance(getResources());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().hide();
        View view = inflater.inflate(R.layout.frag_makeup, container, false);
        ButterKnife.bind(this, view);

        //Initialize ad
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getResources().getString(R.string.add_idntra));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

        // Looked up by hand rather than bound, and needed by onResume and by the save snapshot.
        watermark = view.findViewById(R.id.watermark);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only hides the watermark; nothing here makes it visible again, so once hidden it stays
        // hidden for this view.
        if (((MainActivity) getActivity()).getValidPurchase()) {
            watermark.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers a one-shot layout listener; it runs after layout, by which point
        // originalBitmap below has been decoded.
        setWidthHeight(flMain);
        imgCompare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for every event keeps this view receiving the gesture, so the
                // matching ACTION_UP arrives and the original is swapped back out.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    imgCompare.setActivated(false);
                    ivImage.setVisibility(View.GONE);
                    // The hidden overlay is reset to the current makeup image before it is shown
                    // again.
                    ivImage.setImageBitmap(makeup.getIntermediateImage());
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    imgCompare.setActivated(true);
                    ivImage.setVisibility(View.VISIBLE);
                    ivImage.setImageBitmap(originalBitmap);
                }
                return true;
            }
        });
        // A digits-only argument is taken as a drawable resource id. Anything else is a file path,
        // decoded with IMAGE_SIZE by IMAGE_SIZE as the requested size.
        if (TextUtils.isDigitsOnly(path)) {
            originalBitmap = imageUtility.decodeBitmap(getResources(), Integer.parseInt(path));
        } else {
            originalBitmap = imageUtility.getExactSizeBitmap(path, Constants.IMAGE_SIZE, Constants.IMAGE_SIZE);
        }
        // A mutable copy goes to detection and MakeupInsta, leaving originalBitmap unchanged for
        // the compare view and the capture size.
        Bitmap bitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
        points = Feature.detectFace(getActivity(), bitmap, path);
        // With no face found, the screen closes. The back press is posted so it runs after
        // onViewCreated returns.
        if (points.length <= 0) {
            Toast.makeText(getActivity(), R.string.no_face_detected, Toast.LENGTH_LONG).show();
            ivInstafilter.post(new Runnable() {
                @Override
                public void run() {
                    getActivity().onBackPressed();
                }
            });
        } else {
            // Keeps an existing MakeupInsta when only the view is recreated, so applied settings
            // survive.
            if (makeup == null) {
                makeup = new MakeupInsta(getActivity(), bitmap, points);
            }
            // Shows the unmodified intermediate image until the first render finishes.
            ivInstafilter.setImage(makeup.getIntermediateImage());
            //Filters
            rvFilters.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            if (filterAdapter == null) {
                // A filter change swaps the GPU filter on the view directly; no AsyncTask runs, so
                // it does not go through the busy flag.
                filterAdapter = new FilterAdapter(getActivity(), progressBar, FilterHelper.getFilterTypes(), new FilterAdapter.onFilterChangeListener() {
                    @Override
                    public void onFilterChanged(FilterHelper.FilterType filterType, int position) {
                        InstaFilter filter = FilterHelper.getFilter(getActivity(), filterType);
                        ivInstafilter.setFilter(filter);
                    }
                });
            }
            rvFilters.setAdapter(filterAdapter);

            // Initial picks: index 1 for every colour category, index 0 for iris.
            int selectedPos = 1, selectedPosContactLens = 0;
            //Lipstick
            rvLipstick.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            if (lipstickAdapter == null) {
                // The default is written into MakeupInsta before the adapter exists so the first
                // render, started by applyBeauty, already includes it.
                makeup.lipsColor = dataHelper.getLips()[selectedPos].res;
                lipstickAdapter = new ColorAdapter(getActivity(), progressBar, selectedPos, dataHelper.getLips(), new ICallBack() {
                    @Override
                    public void onComplete(Object object) {
                        MakeupData makeupData = (MakeupData) object;
                        makeup.lipsColor = makeupData.res;
                        applyMakup();
                        // A value of 0 is treated as no lipstick, so its strength bar is hidden;
                        // the same rule holds for blush, brows and lashes below.
                        if (makeup.lipsColor == 0) {
                            sbLipstick.setVisibility(View.GONE);
                        } else {
                            sbLipstick.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            rvLipstick.setAdapter(lipstickAdapter);

            //Blush
            rvBlush.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            if (blushAdapter == null) {
                // Blush shape is fixed to DISK; only its colour comes from the picker.
                makeup.blushShape = Makeup.BlushShape.DISK;
                makeup.blushColor = dataHelper.getBlushes()[selectedPos].res;
                blushAdapter = new ColorAdapter(getActivity(), progressBar, selectedPos, dataHelper.getBlushes(), new ICallBack() {
                    @Override
                    public void onComplete(Object object) {
                        MakeupData makeupData = (MakeupData) object;
                        makeup.blushColor = makeupData.res;
                        applyMakup();
                        if (makeup.blushColor == 0) {
                            sbBlush.setVisibility(View.GONE);
                        } else {
                            sbBlush.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            rvBlush.setAdapter(blushAdapter);

            //EyeBrows
            rvEyeBrow.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            if (eyeBrowAdapter == null) {
                makeup.eyeBrowRes = dataHelper.getEyeBrows()[selectedPos].res;
                // Brow colour is fixed to black; the picker only chooses the brow resource. Lashes
                // below follow the same rule.
                makeup.eyeBrowColor = Color.BLACK;
                eyeBrowAdapter = new ColorAdapter(getActivity(), progressBar, selectedPos, dataHelper.getEyeBrows(), new ICallBack() {
                    @Override
                    public void onComplete(Object object) {
                        MakeupData makeupData = (MakeupData) object;
                        makeup.eyeBrowRes = makeupData.res;
                        applyMakup();
                        if (makeup.eyeBrowRes == 0) {
                            sbEyeBrow.setVisibility(View.GONE);
                        } else {
                            sbEyeBrow.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            rvEyeBrow.setAdapter(eyeBrowAdapter);

            //EyeLash
            rvEyeLash.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            if (eyeLashAdapter == null) {
                makeup.eyeLashRes = dataHelper.getEyeLash()[selectedPos].res;
                makeup.eyeLashColor = Color.BLACK;
                eyeLashAdapter = new ColorAdapter(getActivity(), progressBar, selectedPos, dataHelper.getEyeLash(), new ICallBack() {
                    @Override
                    public void onComplete(Object object) {
                        MakeupData makeupData = (MakeupData) object;
                        makeup.eyeLashRes = makeupData.res;
                        applyMakup();
                        if (makeup.eyeLashRes == 0) {
                            sbEyeLash.setVisibility(View.GONE);
                        } else {
                            sbEyeLash.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            rvEyeLash.setAdapter(eyeLashAdapter);

            //Iris
            rvIris.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            if (irisAdapter == null) {
                makeup.irisRes = dataHelper.getIris()[selectedPosContactLens].res;
                // Iris has no strength bar, so the callback only re-renders.
                irisAdapter = new ColorAdapter(getActivity(), progressBar, selectedPosContactLens, dataHelper.getIris(), new ICallBack() {
                    @Override
                    public void onComplete(Object object) {
                        MakeupData makeupData = (MakeupData) object;
                        makeup.irisRes = makeupData.res;
                        applyMakup();
                    }
                });
            }
            rvIris.setAdapter(irisAdapter);

            //EyeShadow
            rvEyeShadow.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            if (eyeShadowAdapter == null) {
                // Eye shadow carries arrays of colours and resources instead of a single res;
                // showViewOnBottomTabSelect treats null colours as none selected.
                makeup.eyeShadowColors = dataHelper.getEyeShadow()[selectedPos].colors;
                makeup.eyeShadowRes = dataHelper.getEyeShadow()[selectedPos].resources;
                eyeShadowAdapter = new ColorAdapter(getActivity(), progressBar, selectedPos, dataHelper.getEyeShadow(), new ICallBack() {
                    @Override
                    public void onComplete(Object object) {
                        MakeupData makeupData = (MakeupData) object;
                        makeup.eyeShadowColors = makeupData.colors;
                        makeup.eyeShadowRes = makeupData.resources;
                        applyMakup();
                    }
                });
            }
            rvEyeShadow.setAdapter(eyeShadowAdapter);

            //Overscroll effect on views
            OverScrollDecoratorHelper.setUpOverScroll(rvFilters, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
            OverScrollDecoratorHelper.setUpOverScroll(rvLipstick, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
            OverScrollDecoratorHelper.setUpOverScroll(rvBlush, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
            OverScrollDecoratorHelper.setUpOverScroll(rvEyeBrow, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
            OverScrollDecoratorHelper.setUpOverScroll(rvEyeLash, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
            OverScrollDecoratorHelper.setUpOverScroll(rvIris, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
            OverScrollDecoratorHelper.setUpOverScroll(rvEyeShadow, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

            //SeekBars
            sbLipstick.setProgress(70);
            sbBlush.setProgress(60);
            sbEyeBrow.setProgress(60);
            sbEyeLash.setProgress(70);
            sbEyeShadow.setProgress(70);
            // Smoothing 15 gives a radius of 15 × 10 = 150 in applyBeauty.
            sbSmooth.setProgress(15);
            // Each bar gets its own listener; work starts only when the bar is released.
            sbSmooth.setOnProgressChangedListener(new BubbleSeekBarChangeListener(sbSmooth));
            sbLipstick.setOnProgressChangedListener(new BubbleSeekBarChangeListener(sbLipstick));
            sbBlush.setOnProgressChangedListener(new BubbleSeekBarChangeListener(sbBlush));
            sbEyeBrow.setOnProgressChangedListener(new BubbleSeekBarChangeListener(sbEyeBrow));
            sbEyeLash.setOnProgressChangedListener(new BubbleSeekBarChangeListener(sbEyeLash));
            sbEyeShadow.setOnProgressChangedListener(new BubbleSeekBarChangeListener(sbEyeShadow));

            //Apply Beauty
            applyBeauty();

            //Bottom Tab
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Selecting a tab shows its panel and tints its icon, while onTabUnselected
                    // below resets the old icon.
                    BottomTabs value = BottomTabs.values()[tab.getPosition()];
                    setViewsOnTabSelected(value);
                    setTabLayoutIconTint(true, tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    setTabLayoutIconTint(false, tab.getPosition());
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // Initial tint: the first tab white and the others theme colour, matching BEAUTYFI
            // being shown first; every tab's text also gets the configured font.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                //Change first tab icon color when inflate.
                if (i == 0) {
                    setTabLayoutIconTint(true, i);
                } else {
                    setTabLayoutIconTint(false, i);
                }
                setTabTextStyle(i);
            }
            // lastSelectedTab is still null here, so nothing slides out before sbSmooth slides in.
            setViewsOnTabSelected(BottomTabs.BEAUTYFI);
            // setBeautyAuto paints the auto button and calls applyBeauty again; the task started
            // above already made the progress bar visible in onPreExecute, which runs
            // synchronously inside executeOnExecutor, so this second call is skipped.
            setBeautyAuto();
        }
    }

    /**
     * Paints the auto button to match makeup.applyBeautyAuto, with accent background and white
     * icon and text when on, then re-renders; child 0 must be an ImageView and child 1 a TextView.
     */
    private void setBeautyAuto() {
        int tabIconColor;
        if (makeup.applyBeautyAuto) {
            tabIconColor = ContextCompat.getColor(getActivity(), R.color.white);
            beautyAuto.setBackgroundResource(R.color.colorAccent);
        } else {
            tabIconColor = ContextCompat.getColor(getActivity(), R.color.themeColor);
            beautyAuto.setBackgroundResource(R.color.transparent);
        }
        ((ImageView) beautyAuto.getChildAt(0)).setColorFilter(tabIconColor);
        ((TextView) beautyAuto.getChildAt(1)).setTextColor(tabIconColor);
        // The re-render is dropped, not queued, if another task is still running.
        applyBeauty();
    }

    /**
     * Requests made while busy are dropped. The radius is taken on the UI thread before the task
     * starts, since doInBackground must not read views.
     */
    private void applyBeauty() {
        if (progressBar.getVisibility() != View.VISIBLE) {
            final float smoothR = sbSmooth.getProgress() * 10f;
            // Cancels any earlier smoothing task before the field is replaced.
            if (asyncTaskBeauty != null) asyncTaskBeauty.cancel(true);
            asyncTaskBeauty = new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressBar.setVisibility(View.VISIBLE);
                    sbSmooth.setEnabled(false);
                    sbLipstick.setEnabled(false);
                    sbBlush.setEnabled(false);
                    sbEyeBrow.setEnabled(false);
                    sbEyeLash.setEnabled(false);
                    sbEyeShadow.setEnabled(false);
                }

                @Override
                protected Void doInBackground(Void... params) {
                    // Runs on the thread pool and changes MakeupInsta's shared image state.
                    makeup.applySmoothing(smoothR);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // If the fragment has detached, the views are left alone.
                    if (getActivity() == null) return;
                    // The progress bar must be GONE before applyMakup is called below, or its busy
                    // check would drop the call and no makeup would be drawn.
                    progressBar.setVisibility(View.GONE);
                    sbSmooth.setEnabled(true);
                    sbLipstick.setEnabled(true);
                    sbBlush.setEnabled(true);
                    sbEyeBrow.setEnabled(true);
                    sbEyeLash.setEnabled(true);
                    sbEyeShadow.setEnabled(true);
                    applyMakup();
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Seek bar values are read in onPreExecute, on the UI thread, and copied into MakeupInsta
     * before the background render.
     */
    private void applyMakup() {
        if (progressBar.getVisibility() != View.VISIBLE) {
            if (asyncTaskMakeup != null) asyncTaskMakeup.cancel(true);
            asyncTaskMakeup = new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // Lipstick maps to progress + 80; for example 70 gives 150.
                    makeup.lipsAmount = sbLipstick.getProgress() + 80;
                    // value range [0, 0.2]
                    makeup.blushAmount = sbBlush.getProgress() / (sbBlush.getMax() * 5f);
                    // value range [0, 1]
                    makeup.eyeBrowAmount = sbEyeBrow.getProgress() / sbEyeBrow.getMax();
                    // value range [0, 1]
                    makeup.eyeLashAmount = sbEyeLash.getProgress() / sbEyeLash.getMax();
                    // value range [0, 1]
                    makeup.eyeShadowAmount = sbEyeShadow.getProgress() / sbEyeShadow.getMax();
                    // Raises the busy flag and locks the bars until onPostExecute.
                    progressBar.setVisibility(View.VISIBLE);
                    sbSmooth.setEnabled(false);
                    sbLipstick.setEnabled(false);
                    sbBlush.setEnabled(false);
                    sbEyeBrow.setEnabled(false);
                    sbEyeLash.setEnabled(false);
                    sbEyeShadow.setEnabled(false);
                }

                @Override
                protected Void doInBackground(Void... params) {
                    // Draws all makeup layers on the thread pool using the amounts set above.
                    makeup.applyMakeup();
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    if (getActivity() == null) return;
                    progressBar.setVisibility(View.GONE);
                    // Pushes the fresh result into the GPU view, which shows it through the
                    // current filter.
                    ivInstafilter.setImage(makeup.getIntermediateImage());
                    sbSmooth.setEnabled(true);
                    sbLipstick.setEnabled(true);
                    sbBlush.setEnabled(true);
                    sbEyeBrow.setEnabled(true);
                    sbEyeLash.setEnabled(true);
                    sbEyeShadow.setEnabled(true);

                    // The sparkle view is never hidden again here, so this block, including the
                    // init capture and the tab removal, runs only after the first completed
                    // render.
                    if (viewSparkleEffect.getVisibility() != View.VISIBLE) {
                        viewSparkleEffect.setVisibility(View.VISIBLE);
                        // The animation starts in a posted runnable, after the view has been made
                        // visible.
                        viewSparkleEffect.post(new Runnable() {
                            @Override
                            public void run() {
                                AnimationDrawable frameAnimation =
                                        (AnimationDrawable) viewSparkleEffect.getBackground();
                                // A running animation is stopped first so that start() replays it
                                // from the first frame. Each replay creates a new MediaPlayer for
                                // the sound, released once it has played.
                                if (frameAnimation.isRunning()) {
                                    frameAnimation.stop();
                                }
                                frameAnimation.start();
                                // Each replay creates its own MediaPlayer, released in its
                                // completion callback.
                                MediaPlayer mediaPlayer = MediaPlayer.create(getActivity(), R.raw.magic);
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        mp.release();
                                    }
                                });
                                mediaPlayer.start();
                            }
                        });
                        // Init capture: forInit bypasses the busy check, captures the view without
                        // writing a file and returns null, so no screen is launched.
                        saveBitmap(true);

                        // When MakeupInsta reports the alpha-8 path not working, the three eye
                        // tabs are dropped. Tab 0 is selected first so no removed tab stays
                        // selected.
                        if (!makeup.isAlpha8ChannelWorking) {
                            tabLayout.getTabAt(0).select();
                            // Removal runs from the highest index down (7, 6, 5), so positions 0
                            // to 4 still match the enum ordinals BEAUTYFI to IRIS.
                            tabLayout.removeTabAt(BottomTabs.EYE_SHADOW.ordinal());
                            tabLayout.removeTabAt(BottomTabs.EYElASH.ordinal());
                            tabLayout.removeTabAt(BottomTabs.BROWS.ordinal());
                        }
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * forInit true skips the busy check and the progress display and writes nothing; false is the
     * Done button path, which stamps the watermark and saves.
     */
    private void saveBitmap(final boolean forInit) {
        if (forInit || progressBar.getVisibility() != View.VISIBLE) {
            if (asyncTaskSave != null) asyncTaskSave.cancel(true);
            asyncTaskSave = new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    if (!forInit) {
                        progressBar.setVisibility(View.VISIBLE);
                        sbSmooth.setEnabled(false);
                        sbLipstick.setEnabled(false);
                        sbBlush.setEnabled(false);
                        sbEyeBrow.setEnabled(false);
                        sbEyeLash.setEnabled(false);
                        sbEyeShadow.setEnabled(false);
                        // The watermark is drawn into a bitmap here because view drawing must
                        // happen on the UI thread.
                        watermarkBmp = imageUtility.loadBitmapFromView(watermark);
                    }
                }

                @Override
                protected String doInBackground(Void... params) {
                    // Capture and save run off the UI thread; the result is the saved file path or
                    // null.
                    return onDoneClick(forInit);
                }

                @Override
                protected void onPostExecute(String path) {
                    super.onPostExecute(path);
                    if (getActivity() == null) return;
                    progressBar.setVisibility(View.GONE);
                    sbSmooth.setEnabled(true);
                    sbLipstick.setEnabled(true);
                    sbBlush.setEnabled(true);
                    sbEyeBrow.setEnabled(true);
                    sbEyeLash.setEnabled(true);
                    sbEyeShadow.setEnabled(true);
                    // This parameter shadows the field: it is the saved output, while
                    // MakeupFrag.this.path is the source image passed alongside it.
                    if (path != null) {
                        ((BaseActivity) getActivity()).launchSubActivity(DoneFragment.class.getName(), DoneFragment.getBundle(path, MakeupFrag.this.path));
                        // Only SubActivity and MainActivity hosts are checked for a purchase; any
                        // other host shows no ad.
                        if (getActivity() instanceof SubActivity) {
                            if (!((SubActivity) getActivity()).getValidPurchase()) {
                                if (interstitial.isLoaded())
                                    interstitial.show();
                            }
                        } else if (getActivity() instanceof MainActivity) {
                            if (!((MainActivity) getActivity()).getValidPurchase()) {
                                if (interstitial.isLoaded())
                                    interstitial.show();
                            }
                        }
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    //Applies the effects when a seek bar is released.
    private class BubbleSeekBarChangeListener implements BubbleSeekBar.OnProgressChangedListener {

        /**
         * The callbacks compare the bar they are given with the bound bars by reference.
         */
        private BubbleSeekBar bubbleSeekBar;

        public BubbleSeekBarChangeListener(BubbleSeekBar bubbleSeekBar) {

            this.bubbleSeekBar = bubbleSeekBar;
        }

        @Override
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }

        /**
         * Smoothing re-runs applyBeauty, which chains into applyMakup; the five makeup bars only
         * need applyMakup.
         */
        @Override
        public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            if (bubbleSeekBar == sbSmooth) {
                applyBeauty();
            } else if (bubbleSeekBar == sbLipstick || bubbleSeekBar == sbBlush || bubbleSeekBar == sbEyeBrow ||
                    bubbleSeekBar == sbEyeLash || bubbleSeekBar == sbEyeShadow) {
                applyMakup();
            }
        }

        @Override
        public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }
    }

    /**
     * Relies on TabLayout's internal views: child 0 is the tab strip, its child at position is the
     * tab view, and that view's child 0 is the icon. Both branches use this path and differ only
     * in colour.
     */
    private void setTabLayoutIconTint(boolean isSelected, int position) {
        int tabIconColor;

        //Tint the selected tab icon white.
        if (isSelected) {
            tabIconColor = ContextCompat.getColor(getActivity(), R.color.white);
            ImageView imageView = (ImageView) ((ViewGroup) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(position)).getChildAt(0);
            imageView.setColorFilter(tabIconColor);
        }
        //Tint a not-selected tab icon with the theme color.
        else {
            tabIconColor = ContextCompat.getColor(getActivity(), R.color.themeColor);
            ImageView imageView = (ImageView) ((ViewGroup) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(position)).getChildAt(0);
            imageView.setColorFilter(tabIconColor);

        }
    }

    private void setTabTextStyle(int position) {
        Typeface tf;
        // Child 1 of the tab view is taken as its text; the typeface is loaded from the font path
        // in the Calligraphy config each time this is called.
        TextView textViewTab = (TextView) ((ViewGroup) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(position)).getChildAt(1);
        tf = Typeface.createFromAsset(getResources().getAssets(), CalligraphyConfig.get().getFontPath());
        textViewTab.setTypeface(tf);
    }

    /**
     * Maps each tab to the panel it reveals; BEAUTYFI's panel is the smoothing bar itself.
     */
    private void setViewsOnTabSelected(BottomTabs bottomTabs) {
        switch (bottomTabs) {
            case BEAUTYFI:
                showViewOnBottomTabSelect(sbSmooth, bottomTabs);
                break;
            case LIPSTICK:
                showViewOnBottomTabSelect(rvLipstick, bottomTabs);
                break;
            case BLUSHES:
                showViewOnBottomTabSelect(rvBlush, bottomTabs);
                break;
            case BROWS:
                showViewOnBottomTabSelect(rvEyeBrow, bottomTabs);
                break;
            case EYElASH:
                showViewOnBottomTabSelect(rvEyeLash, bottomTabs);
                break;
            case IRIS:
                showViewOnBottomTabSelect(rvIris, bottomTabs);
                break;
            case EYE_SHADOW:
                showViewOnBottomTabSelect(rvEyeShadow, bottomTabs);
                break;
            case FILTERS:
                showViewOnBottomTabSelect(rvFilters, bottomTabs);
                break;
        }
    }

    /**
     * Slides the previous panel out, hides all five strength bars, then shows only the bar for the
     * new tab if that category has a selection. For example, LIPSTICK with lipsColor 0 shows the
     * picker without a bar.
     */
    private void showViewOnBottomTabSelect(View selectedView, BottomTabs beautyTabs) {
        //Set slide out animation to previous selected tab .
        if (lastSelectedTab != null) {
            if (lastSelectedTab == BottomTabs.BEAUTYFI) {
                AnimUtils.getInstance().rotateSlideOutLeft(sbSmooth, null);
            } else if (lastSelectedTab == BottomTabs.LIPSTICK) {
                AnimUtils.getInstance().rotateSlideOutLeft(rvLipstick, null);
            } else if (lastSelectedTab == BottomTabs.BLUSHES) {
                AnimUtils.getInstance().rotateSlideOutLeft(rvBlush, null);
            } else if (lastSelectedTab == BottomTabs.BROWS) {
                AnimUtils.getInstance().rotateSlideOutLeft(rvEyeBrow, null);
            } else if (lastSelectedTab == BottomTabs.EYElASH) {
                AnimUtils.getInstance().rotateSlideOutLeft(rvEyeLash, null);
            } else if (lastSelectedTab == BottomTabs.IRIS) {
                AnimUtils.getInstance().rotateSlideOutLeft(rvIris, null);
            } else if (lastSelectedTab == BottomTabs.EYE_SHADOW) {
                AnimUtils.getInstance().rotateSlideOutLeft(rvEyeShadow, null);
            } else if (lastSelectedTab == BottomTabs.FILTERS) {
                AnimUtils.getInstance().rotateSlideOutLeft(rvFilters, null);
            }
        }
        // Recorded before the new panel is shown, so the next switch slides this one out.
        lastSelectedTab = beautyTabs;

        sbLipstick.setVisibility(View.GONE);
        sbBlush.setVisibility(View.GONE);
        sbEyeBrow.setVisibility(View.GONE);
        sbEyeLash.setVisibility(View.GONE);
        sbEyeShadow.setVisibility(View.GONE);
        if (beautyTabs == BottomTabs.LIPSTICK && makeup.lipsColor != 0) {
            sbLipstick.setVisibility(View.VISIBLE);
        } else if (beautyTabs == BottomTabs.BLUSHES && makeup.blushColor != 0) {
            sbBlush.setVisibility(View.VISIBLE);
        } else if (beautyTabs == BottomTabs.BROWS && makeup.eyeBrowRes != 0) {
            sbEyeBrow.setVisibility(View.VISIBLE);
        } else if (beautyTabs == BottomTabs.EYElASH && makeup.eyeLashRes != 0) {
            sbEyeLash.setVisibility(View.VISIBLE);
        } else if (beautyTabs == BottomTabs.EYE_SHADOW && makeup.eyeShadowColors != null) {
            sbEyeShadow.setVisibility(View.VISIBLE);
        }

        if (selectedView != null) {
            //Show the view only when it is hidden.
            if (selectedView.getVisibility() != View.VISIBLE)
                selectedView.setVisibility(View.VISIBLE);
            //Slide in animation
            AnimUtils.getInstance().rotateSlideInRight(selectedView, null);
        }
    }

    //When image is set in imageView update new width and height to views.
    private void updateLayoutParams(Bitmap bitmap) {
        // Needs pointView, so it only works after setWidthHeight's layout listener has run.
        Point pointBitmap = new Point(bitmap.getWidth(), bitmap.getHeight());
        Point point = getWidthHeight(pointBitmap, pointView);

        ViewGroup.LayoutParams layoutParams = flMain.getLayoutParams();
        layoutParams.height = point.y;
        layoutParams.width = point.x;
        flMain.setLayoutParams(layoutParams);
    }

    //Fit the bitmap size inside the view size, keeping the aspect ratio.
    public Point getWidthHeight(Point pointBitmap, Point pointView) {
        float imageWidth = pointBitmap.x;
        float imageHeight = pointBitmap.y;
        float aspectRatio = imageWidth / imageHeight;

        float resultWidth = pointView.x;
        float resultHeight = resultWidth / aspectRatio;

        if (resultHeight > pointView.y) {
            resultHeight = pointView.y;
            resultWidth = resultHeight * aspectRatio;
        }
        return new Point((int) resultWidth, (int) resultHeight);
    }

    //Get Width and height after layout. Set new view height and width.
    private void setWidthHeight(final View view) {
        // Listens for one layout pass, then removes itself using the removal call that matches the
        // API level.
        if (view != null) {
            ViewTreeObserver observer = view.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        // Stored so updateLayoutParams can fit later bitmaps to the same area.
                        pointView = new Point(view.getWidth(), view.getHeight());
                        Point pointBitmap = new Point(originalBitmap.getWidth(), originalBitmap.getHeight());
                        Point point = getWidthHeight(pointBitmap, pointView);
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        layoutParams.width = point.x;
                        layoutParams.height = point.y;
                        view.setLayoutParams(layoutParams);

                        //Give the spare vertical space to the bottom toolbar, at most a third of the view height.
                        if (view.getHeight() > point.y) {
                            // getHeight still reports the old size here, since the new params take
                            // effect on the next layout. Example: view 1920, fitted 540, toolbar
                            // 300 gives 300 + 1920 − 540 = 1680, above 1920 / 3 = 640, so the
                            // toolbar becomes 640.
                            int toolbarHeight = (bottomToolbar.getHeight() + view.getHeight()) - point.y;
                            if (toolbarHeight >= view.getHeight() / 3) {
                                bottomToolbar.getLayoutParams().height = view.getHeight() / 3;
                            } else {
                                bottomToolbar.getLayoutParams().height = toolbarHeight;
                            }
                            bottomToolbar.setLayoutParams(bottomToolbar.getLayoutParams());
                        }
                    }
                });
            }
        }
    }

    /**
     * Auto-beauty and Done are ignored while a task is running; back is handed to the activity.
     */
    @OnClick({R.id.beautyAuto, R.id.fabDone, R.id.fabBack})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.beautyAuto:
                if (progressBar.getVisibility() != View.VISIBLE) {
                    // The flag flips only when idle, and setBeautyAuto re-renders right away.
                    makeup.applyBeautyAuto = !makeup.applyBeautyAuto;
                    setBeautyAuto();
                }
                break;
            case R.id.fabDone:
                if (progressBar.getVisibility() != View.VISIBLE) {
                    saveBitmap(false);
                }
                break;
            case R.id.fabBack:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Runs on a background thread. Captures the GPU view at the source bitmap's size, and for a
     * user save stamps the watermark and writes the file. It returns the saved path, or null for
     * an init capture or when capture is interrupted.
     */
    private String onDoneClick(boolean forInit) {
        String outputFile = null;
        try {
            // These two prints log timestamps around the capture to show how long it takes.
            System.out.println("start:" + System.currentTimeMillis());
            Bitmap bitmap = ivInstafilter.capture(originalBitmap.getWidth(),
                    originalBitmap.getHeight());

            System.out.println("complete: " + System.currentTimeMillis());
            if (!forInit) {
                if (watermarkBmp != null) {
                    Canvas canvas = new Canvas(bitmap);
                    //Stretch the watermark over the whole captured image.
                    Rect rect = new Rect(0, 0, watermarkBmp.getWidth(), watermarkBmp.getHeight());
                    Rect dst = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    canvas.drawBitmap(watermarkBmp, rect, dst, null);
                }

                // The utility picks the output file, and the path returned by saveBitmapToPath is
                // the one sent to the gallery and to the caller.
                outputFile = ImageUtility.getInstance().getOutputMediaFile(getActivity()).toString();
                outputFile = imageUtility.saveBitmapToPath(bitmap, outputFile);
                imageUtility.updateGallery(getActivity(), outputFile);
            }
            // The capture is recycled in both modes once it has been saved or discarded.
            bitmap.recycle();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return outputFile;
    }

    /**
     * Pops this fragment's back stack directly, unlike fabBack, which goes through the activity's
     * back handling.
     */
    public void onBackPressed() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onDestroy() {
        // Cancelled tasks get onCancelled instead of onPostExecute, so no view updates run after
        // destruction.
        if (asyncTaskSave != null) asyncTaskSave.cancel(true);
        if (asyncTaskBeauty != null) asyncTaskBeauty.cancel(true);
        if (asyncTaskMakeup != null) asyncTaskMakeup.cancel(true);
        super.onDestroy();
    }

    /**
     * Declared in the same order as the tabs: values()[position] maps taps, and ordinal() gives
     * the removal indices used in applyMakup.
     */
    private enum BottomTabs {
        BEAUTYFI,
        FILTERS,
        LIPSTICK,
        BLUSHES,
        IRIS,
        BROWS,
        EYElASH,
        EYE_SHADOW
    }

}
