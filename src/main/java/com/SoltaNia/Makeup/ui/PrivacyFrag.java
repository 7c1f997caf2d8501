/*
 * Hides the action bar and shows the privacy layout. The accept button stores the first-launch
 * flag as false and then replaces this fragment with HomeFrag.
 */
package com.SoltaNia.Makeup.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.SoltaNia.Makeup.R;
import com.SoltaNia.Makeup.baseclass.BaseActivity;
import com.SoltaNia.Makeup.utility.SharedPrefUtils;

/**
 * Shown on the first launch only: accepting records that the first launch is done and moves on to
 * the home screen.
 */
public class PrivacyFrag extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().hide();
        View view = inflater.inflate(R.layout.frag_privacy, container, false);
        view.findViewById(R.id.btnAccept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the switch. The null back stack name means back from
                // the home screen does not return to this one.
                SharedPrefUtils.getInstance().setFirstLaunch(getActivity(), false);
                ((BaseActivity) getActivity()).replaceFragment(HomeFrag.class.getName(), null, null);
            }
        });
        return view;
    }
}
