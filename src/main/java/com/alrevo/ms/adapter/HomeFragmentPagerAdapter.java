/*
 * Supplies a ViewPager with pages from a list of BaseFragment instances that callers replace,
 * extend or empty. Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged drops
 * the current pages and re-creates them.
 */
package com.alrevo.ms.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alrevo.ms.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentPagerAdapter extends FragmentPagerAdapter{
	private List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
	private FragmentManager fm;
	
	public HomeFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
		this.fm = fm;
	}
	
	public HomeFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
		super(fm);
		this.fragmentList = fragmentList;
		this.fm = fm;
	}

	public void addFragment(List fragmentList) {
		// Keeps a reference to the caller's list, so later Clear or addFragment calls also change
		// that same list.
		this.fragmentList = fragmentList;
		notifyDataSetChanged();
	}
	public void addFragment(BaseFragment fragment) {
		fragmentList.add(fragment);
		notifyDataSetChanged();
		
	}
	
	@Override
	public int getCount() {
		if(fragmentList== null){
			return 0;
		}
		return fragmentList.size();
	}

	@Override
	public Fragment getItem(int i) {
		return  fragmentList.get(i);
	}

	@Override
	public long getItemId(int position) {
		// Each fragment instance gets its own id, so a new list never reuses an old page.
		return System.identityHashCode(fragmentList.get(position));
	}
	
	/**
	 * Empties the list without notifying the pager; call addNullFragment afterwards to make the
	 * pager drop its pages.
	 */
	public void Clear() {
		if(fragmentList == null){
			return ;
		}
		fragmentList.clear();
	}

	public void addNullFragment(){
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemPosition(Object object) {
			return POSITION_NONE;		
	}
	
	
}
