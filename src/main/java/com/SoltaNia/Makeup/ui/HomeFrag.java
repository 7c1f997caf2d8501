/*
 * Shows the home screen's feature buttons and a purchase panel whose visibility follows the host
 * MainActivity's purchase state. Prices for the panel come from the default SharedPreferences,
 * with built-in defaults when a key is absent. Each price button either re-applies the panel state
 * when a valid purchase exists or asks MainActivity to prompt with a numeric code. onResume
 * re-applies the panel state, replays the button zoom-in animations and clears the animation flag.
 * A tap on a feature button plays a pulse before asking MainActivity to check permission for its
 * action.
 */
package com.SoltaNia.Makeup.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.SoltaNia.Makeup.R;
import com.SoltaNia.Makeup.baseclass.BaseActivity;
import com.SoltaNia.Makeup.utility.AnimUtils;
import com.SoltaNia.Makeup.utility.ICallBack;

public class HomeFrag extends Fragment
{
    @BindView(R.id.btnPurikura)
    View btnPurikura;
    @BindView(R.id.btnCamera)
    View btnCamera;
    @BindView(R.id.btnCollage)
    View btnCollage;
    @BindView(R.id.btnEdit)
    View btnEdit;
    @BindView(R.id.btnMyDocs)
    View btnMyDocs;

    private AnimUtils animUtils;
    /**
     * These views are found with findViewById rather than ButterKnife. onBackPressed and
     * hidePaymentLayout read paymentLayout and paymentLayout1, so onCreateView must have run
     * first.
     */
    LinearLayout paymentLayout,makepaymnet,paymentLayout1;
    ImageView cancel;
    TextView onetime,onemonths,yearmonths;
    View view;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        animUtils = AnimUtils.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        ((BaseActivity) getActivity()).getSupportActionBar().hide();
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        view = inflater.inflate(R.layout.frag_home,container, false);
        ButterKnife.bind(this,view);

        // Each getString falls back to its second argument when the key has not been stored.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String onetimePrice = prefs.getString("onetime", "$ 23.40");
        String monthly = prefs.getString("monthly", "$ 2.03");
        String monthly3 = prefs.getString("monthly3", "$ 4.37");
        String yearly = prefs.getString("yearly", "$ 12.48");

        TextView update1month = view.findViewById(R.id.update1month);
        // The banner uses the monthly price, while the three price buttons below show monthly3,
        // yearly and onetime.
        update1month.setText("Upgrade now for only "+monthly+"/month");


        cancel = view.findViewById(R.id.cancel);
        // Cancel hides only paymentLayout. paymentLayout1 keeps its visibility until
        // hidePaymentLayout runs again.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the click happens, so assigning it at the end of this
                // method is early enough.
                paymentLayout.setVisibility(View.GONE);
            }
        });


        makepaymnet = view.findViewById(R.id.makepaymnet);
        makepaymnet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a valid purchase this button does nothing. Otherwise it prompts with code
                // 0.
                if(!((MainActivity)getActivity()).getValidPurchase()) ((MainActivity)getActivity()).setPrompt(0);
            }
        });



        // The three price buttons share one pattern. With a valid purchase they re-apply the panel
        // state through hidePaymentLayout. Otherwise they prompt with codes 1, 2 and 3 for
        // onemonths, yearmonths and onetime.
        onemonths = view.findViewById(R.id.onemonths);
        onemonths.setText(monthly3);
        onemonths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(((MainActivity)getActivity()).getValidPurchase()){
                    hidePaymentLayout();
                }else{
                    ((MainActivity)getActivity()).setPrompt(1);
                }

            }
        });

        yearmonths = view.findViewById(R.id.yearmonths);
        yearmonths.setText(yearly);
        yearmonths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(((MainActivity)getActivity()).getValidPurchase()){
                    hidePaymentLayout();
                }else{
                    ((MainActivity)getActivity()).setPrompt(2);
                }


            }
        });

        onetime = view.findViewById(R.id.onetime);
        onetime.setText(onetimePrice);
        onetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(((MainActivity)getActivity()).getValidPurchase()){
                    hidePaymentLayout();
                }else{
                    ((MainActivity)getActivity()).setPrompt(3);
                }


            }
        });
        paymentLayout = view.findViewById(R.id.paymentLayout);
        paymentLayout1 = view.findViewById(R.id.paymentLayout1);

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Re-applies the panel state on every resume, so any change in getValidPurchase since the
        // last resume is reflected.
        hidePaymentLayout();
        // The zoom-ins are posted to btnCamera so that they start only after the buttons are
        // attached.
        btnCamera.post(new Runnable()
        {
            @Override
            public void run()
            {
                animUtils.zoomInAnimation(btnCamera);
                animUtils.zoomInAnimation(btnCollage);
                animUtils.zoomInAnimation(btnEdit);
                animUtils.zoomInAnimation(btnMyDocs);
                animUtils.zoomInAnimation(btnPurikura);
            }
        });
        // Clears the flag that onClick checks, so the buttons accept taps again on returning to
        // this screen.
        animUtils.animationRunning=false;
    }

    /**
     * Not a framework override. An open paymentLayout is closed first. Once it is hidden, back
     * finishes the activity after its exit transition.
     */
    void onBackPressed() {
        if (paymentLayout.getVisibility() == View.VISIBLE) {
            paymentLayout.setVisibility(View.GONE);
        } else {
            getActivity().supportFinishAfterTransition();
        }
    }

    /**
     * Sets both panels from the purchase state: hidden with a valid purchase, visible without one.
     * showSubscriptionAdd is called in both cases.
     */
    public void hidePaymentLayout() {
        if(((MainActivity)getActivity()).getValidPurchase()){
            paymentLayout1.setVisibility(View.GONE);
            paymentLayout.setVisibility(View.GONE);
            ((MainActivity)getActivity()).showSubscriptionAdd();
        }else{
            paymentLayout1.setVisibility(View.VISIBLE);
            paymentLayout.setVisibility(View.VISIBLE);
            ((MainActivity)getActivity()).showSubscriptionAdd();
        }
    }

    @OnClick({R.id.btnPurikura,
        R.id.btnEdit,
        R.id.btnCollage,
        R.id.btnMyDocs,
        R.id.btnCamera})
    void onClick(View view)
    {
        // Taps that arrive while an animation is running are dropped.
        if (!animUtils.animationRunning)
            handleClick(view);
    }


    private void handleClick(View view)
    {
        // The permission check starts only once the pulse animation completes. The view id selects
        // which MainActivity action constant is passed.
        animUtils.pulseAnimation(view,new ICallBack(){
            @Override
            public void onComplete(Object object)
            {
                switch (view.getId())
                {
                    case R.id.btnCamera:
                        ((MainActivity)getActivity()).checkPermission(MainActivity.ACTION_CAMERA);
                    break;
                    case R.id.btnPurikura:
                        ((MainActivity)getActivity()).checkPermission(MainActivity.ACTION_SAMPLE);
                        break;
                    case R.id.btnMyDocs:
                        ((MainActivity)getActivity()).checkPermission(MainActivity.ACTION_GALLERY_CREATIONS);
                        break;
                    case R.id.btnEdit:
                        ((MainActivity)getActivity()).checkPermission(MainActivity.ACTION_EDIT);
                        break;
                }
            }
        });
    }


}
