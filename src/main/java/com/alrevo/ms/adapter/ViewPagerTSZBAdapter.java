package com.alrevo.ms.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alrevo.ms.fragment.TSZBYGFragment;
import com.alrevo.ms.fragment.VideoListFragment;
import com.alrevo.ms.utils.Category;

import java.util.List;

/**
 * Only channel 21 gets TSZBYGFragment; every other channel gets VideoListFragment.
 */
public class ViewPagerTSZBAdapter extends FragmentStatePagerAdapter {
    private List<Category> mListCategorie;

    public ViewPagerTSZBAdapter(FragmentManager manager) {
        super(manager);
    }

    public void setMlistCategories(List<Category> listCategories) {
        this.mListCategorie = listCategories;
    }

    @Override
    public Fragment getItem(int position) {
        int channelID = mListCategorie.get(position).getId();
        Fragment fragment;
        if(21==channelID){
            fragment = new TSZBYGFragment();
        }else{
            fragment = new VideoListFragment();
        }
        // Both fragment kinds receive the same "id" argument, which survives fragment recreation.
        Bundle bundle = new Bundle();
        bundle.putInt("id", channelID);
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getCount() {
        // A null list gives zero pages. getItem and getPageTitle expect setMlistCategories to have
        // run first.
        return mListCategorie != null ? mListCategorie.size() : 0;
    }

    public CharSequence getPageTitle(int position) {

        return mListCategorie.get(position).getTitle();
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
