/*
 * First guide page: inflates the lead1 layout into rootView and returns it; isFirstIn starts true
 * and is cleared on the first onResume.
 */
package com.alrevo.ms.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alrevo.ms.R;

/**
 * 引导界面第一页  
 * 
 */
public class LeadFragment1 extends Fragment {

    private View rootView;
    /**
     * Stays true only until this fragment instance is first resumed, then remains false.
     */
    private boolean isFirstIn = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.lead1, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isFirstIn){
            isFirstIn = false;
        }

    }
}
