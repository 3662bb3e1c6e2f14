/*
 * Pager adapter for the guide pages that serves fragments by position from a list that
 * setArrayList replaces wholesale.
 */
package com.alrevo.ms.guide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 引导页的页面适配器
 */
public class LeadFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> arrayList = new ArrayList<Fragment>();

    public LeadFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list object itself and tells the pager to refresh. A null list gives a
     * count of zero.
     */
    public void setArrayList(ArrayList<Fragment> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }
}
