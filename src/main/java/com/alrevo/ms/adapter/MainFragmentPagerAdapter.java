/*
 * Gives the main screen's pages to a pager from a list that addFragment replaces as a whole rather
 * than extending, and getCount treats a null list as zero pages.
 */
package com.alrevo.ms.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alrevo.ms.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面四个tab的页面适配器
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {
	private List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();

	public MainFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show only after another
	 * notifyDataSetChanged.
	 */
	public void addFragment(List<BaseFragment> list) {
		fragmentList = list;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList == null ? 0 : fragmentList.size();
	}
}
