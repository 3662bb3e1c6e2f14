/*
 * Last guide page: inflates lead4 and wires its rl_guide_start area so that one tap records that
 * the guide has been seen and then moves on to user login.
 */
package com.alrevo.ms.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.ActivityJumpControl;
import com.alrevo.ms.utils.SharedPreferencesHelper;

/**
 * 引导界面第四页  
 * 
 */
public class LeadFragment4 extends Fragment {
    private RelativeLayout rl_guide_start;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.lead4, container, false);
        rl_guide_start = (RelativeLayout) rootView.findViewById(R.id.rl_guide_start);
        rl_guide_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isFirstIn preference is written as false before the jump, so the stored flag
                // is already updated when the login screen opens; getActivity() is the context for
                // both helpers.
                SharedPreferencesHelper.getInstance(getActivity()).putBooleanValue("isFirstIn",false);
                ActivityJumpControl.getInstance(getActivity()).gotoUserLoginActivity();
            }
        });
        return rootView;
    }

}
