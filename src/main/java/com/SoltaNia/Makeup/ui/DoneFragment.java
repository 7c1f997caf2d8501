/*
 * Shows a saved result image next to its source image and lets the user share the saved file. The
 * file path and the source reference arrive as fragment arguments built by getBundle and read in
 * onCreate. Share buttons are ignored while an animation is running. Otherwise each one plays a
 * pulse and, when the pulse ends, hands the path to the matching AppUtilityMethods call. goToHome
 * and delete are public entry points that act on the host activity.
 */
package com.SoltaNia.Makeup.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.SoltaNia.Makeup.R;
import com.SoltaNia.Makeup.baseclass.BaseActivity;
import com.SoltaNia.Makeup.utility.AnimUtils;
import com.SoltaNia.Makeup.utility.AppUtilityMethods;
import com.SoltaNia.Makeup.utility.ICallBack;
import com.SoltaNia.Makeup.utility.ImageUtility;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class DoneFragment extends Fragment
{

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.imageViewOld)
    ImageView imageViewOld;
    @BindView(R.id.tvPath)
    TextView tvPath;
    @BindView(R.id.bottomlayout)
    HorizontalScrollView bottomlayout;

    /**
     * url is the saved image's path: it is shown in tvPath, shared, and deleted by delete().
     * urlOld is either a resource id written as digits or a path.
     */
    private String url, urlOld;

    private AnimUtils animUtils;
    private AppUtilityMethods appUtilityMethods;
    InterstitialAd interstitial;


    /**
     * Builds the argument bundle this fragment expects. onCreate reads these same two keys, so the
     * key strings here and there must stay identical.
     */
    public static Bundle getBundle(String filePath,String urlOld)
    {
        Bundle bundle = new Bundle();
        bundle.putString("url", filePath);
        bundle.putString("url_old", urlOld);
        return bundle;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
        urlOld = getArguments().getString("url_old");
        appUtilityMethods = AppUtilityMethods.getInstance();
        animUtils = AnimUtils.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.share);
        ((BaseActivity) getActivity()).showMenuHome(true);
        ((BaseActivity) getActivity()).showMenuDelete(false);

        View view = inflater.inflate(R.layout.frag_done, container, false);
        ButterKnife.bind(this, view);

        // Each new view creates a new interstitial and starts loading it. The field holds only
        // the latest one. This class only loads the ad and never shows it.
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getResources().getString(R.string.add_idntra));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        OverScrollDecoratorHelper.setUpOverScroll(bottomlayout);
        // post defers the Glide loads until the image view is attached to a window.
        imageView.post(new Runnable()
        {
            @Override
            public void run()
            {
                Glide.with(getActivity()).load(url).into(imageView);
                // A digits-only value is a resource id rather than a file path
                if(TextUtils.isDigitsOnly(urlOld)){
                    // For example "12345" is parsed to the int 12345 and loaded as a resource id,
                    // while a path is passed to Glide unchanged as a string.
                    Glide.with(getActivity()).load(Integer.parseInt(urlOld)).into(imageViewOld);
                }else{
                    Glide.with(getActivity()).load(urlOld).into(imageViewOld);
                }
            }
        });
        tvPath.setText(url);
    }


    @OnClick({R.id.shareInsta,
        R.id.shareFacebook,
        R.id.sharewhatsapp,
        R.id.shareLine,
        R.id.shareMessage,
        R.id.shareWeChat,
        R.id.shareTwitter,
        R.id.share})
    protected void onClick(View view)
    {
        // animationRunning is checked before acting, so taps that arrive while an animation is
        // running are dropped rather than queued.
        if (!animUtils.animationRunning)
            handleClick(view);
    }


    private void handleClick(View view)
    {
        // The share action runs in the animation's completion callback, so the pulse finishes
        // before another app is launched. The clicked view's id picks the target.
        animUtils.pulseAnimation(view,new ICallBack(){
            @Override
            public void onComplete(Object object)
            {
                switch (view.getId())
                {
                    case R.id.shareInsta:
                        appUtilityMethods.shareImageOnInstagram(getActivity(), url, bottomlayout);
                        break;
                    case R.id.sharewhatsapp:
                        appUtilityMethods.shareImageOnWhatsApp(getActivity(), url, bottomlayout);
                        break;
                    case R.id.shareFacebook:
                        appUtilityMethods.shareImageOnFacebook(getActivity(), url, bottomlayout);
                        break;
                    case R.id.shareLine:
                        appUtilityMethods.shareImageOnLine(getActivity(), url, bottomlayout);
                        break;
                    case R.id.shareWeChat:
                        appUtilityMethods.shareImageOnWeChat(getActivity(), url, bottomlayout);
                        break;
                    case R.id.shareMessage:
                        appUtilityMethods.shareImageOnMessagingApp(getActivity(), url, bottomlayout);
                        break;
                    case R.id.shareTwitter:
                        appUtilityMethods.shareImageOnTwitter(getActivity(), url, bottomlayout);
                        break;
                    case R.id.share:
                        // The generic share passes null where the app-specific calls pass
                        // bottomlayout.
                        appUtilityMethods.shareImage(getActivity(), url, null);
                        break;
                }
            }
        });
    }


    public void goToHome()
    {
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity in the
        // task, so going home does not leave this screen on the back stack.
        Intent intent = new Intent(getActivity(),MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
    }


    public void delete()
    {
        // The file is removed first, and then the back action leaves this screen, whose image no
        // longer exists.
        ImageUtility.getInstance().deleteFile(url);
        getActivity().onBackPressed();
    }
}
