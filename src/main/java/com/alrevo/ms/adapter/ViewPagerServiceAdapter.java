/*
 * Builds one LegalServiceListFragment per Category for the legal-service pager. Each fragment gets
 * its category id under "id" and the adapter-wide requestType, which is what tells the shared
 * fragment which list to load. setMlistCategories supplies both values and must be called before
 * the pager asks for pages; until then getCount reports zero pages.
 */
package com.alrevo.ms.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alrevo.ms.fragment.LegalServiceListFragment;
import com.alrevo.ms.utils.Category;

import java.util.List;

public class ViewPagerServiceAdapter extends FragmentStatePagerAdapter {
    private List<Category> mListCategorie;
    private int requestType;
    public ViewPagerServiceAdapter(FragmentManager manager) {
        super(manager);
    }

    /**
     * One request type is stored for the whole adapter and applied to every page, so pages of
     * different types need separate adapters or a new call here.
     */
    public void setMlistCategories(List<Category> listCategories,int type) {
        this.mListCategorie = listCategories;
        this.requestType=type;
    }

    @Override
    public Fragment getItem(int position) {
        int channelID = mListCategorie.get(position).getId();
        Bundle bundle = new Bundle();
        bundle.putInt("id", channelID);
        // The fragment tells pages apart by this value, since every page uses the same fragment
        // class.
        bundle.putInt("requestType", requestType);
        Fragment fragment;
        //所有页面共用一个fragment,使用requestType区分
        fragment = new LegalServiceListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getCount() {
        // A null category list means zero pages, so the pager can exist before categories are set.
        return mListCategorie != null ? mListCategorie.size() : 0;
    }

    public CharSequence getPageTitle(int position) {

        return mListCategorie.get(position).getTitle();
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
