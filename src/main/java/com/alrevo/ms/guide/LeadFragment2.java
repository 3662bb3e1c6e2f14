/*
 * Second guide page: inflates the lead2 layout and returns it; onResume only calls through to the
 * base fragment.
 */
package com.alrevo.ms.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alrevo.ms.R;

/**
 * 引导界面第二页  
 * 
 */
public class LeadFragment2 extends Fragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.lead2, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
