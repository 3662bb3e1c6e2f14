/*
 * Shows the app's full-screen guide. onCreate sets the full-screen flag, inflates guide_new and
 * then builds the pager. initViews puts fragments in a list, hands the list to a
 * LeadFragmentPagerAdapter on the support fragment manager and attaches that adapter to the
 * ViewPager. As built, the list holds only a LeadFragment4, so the pager shows a single page whose
 * start area leaves the guide.
 */
package com.alrevo.ms.guide;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alrevo.ms.R;
import com.alrevo.ms.ui.base.BaseFragmentActivity;

import java.util.ArrayList;

/**
 * app功能引导界面
 * 
 */
public class GuideActivity extends BaseFragmentActivity {
    private ViewPager viewpager;
    private LeadFragment1 one;
    private LeadFragment2 two;
    private LeadFragment4 four;
    private ArrayList<Fragment> arrayList;
    private LeadFragmentPagerAdapter adapter;

	@Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set before setContentView, so the layout is first drawn without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.guide_new);
        initViews();
    }

    private void initViews() {
        viewpager = (ViewPager) findViewById(R.id.lead_viewpager);
        arrayList = new ArrayList<Fragment>();
        one = new LeadFragment1();
        two =  new LeadFragment2();
        four = new LeadFragment4();
        // The order of additions to arrayList sets the page order; here the list gets exactly one
        // page.
        arrayList.add(four);
        adapter = new LeadFragmentPagerAdapter(getSupportFragmentManager());
        adapter.setArrayList(arrayList);
        viewpager.setAdapter(adapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

	@Override
	protected String getPageTag() {
		return null;
	}
}
