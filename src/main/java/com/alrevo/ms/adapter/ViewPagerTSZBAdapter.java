/*
 * Builds the pager fragments for the trial live-stream section, one per Category. The
 * Constants.ZBYG category gets TSZBYGFragment, and every other category gets VideoListFragment.
 * Each fragment receives a String "id" that picks the channel to load. setMlistCategories must be
 * called before the pager asks for pages; getCount reports zero until then.
 */
package com.alrevo.ms.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alrevo.ms.api.Constants;
import com.alrevo.ms.fragment.TSZBYGFragment;
import com.alrevo.ms.fragment.VideoListFragment;
import com.alrevo.ms.utils.Category;

import java.util.List;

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
        // Only the ZBYG category gets its own fragment class; every other channel id shares
        // VideoListFragment.
        if(Constants.ZBYG==channelID){
            fragment = new TSZBYGFragment();
        }else{
            fragment = new VideoListFragment();
        }
        // VideoListFragment reads a String id and knows two lists: live ("-1") for 庭审直播 and the
        // video channel for 直播回顾.
        Bundle bundle = new Bundle();
        // Only a ZBHG category maps to CHANNEL_VIDEO; any other id, including ZBYG, maps to
        // CHANNEL_TSZB. The same bundle is also attached to TSZBYGFragment.
        bundle.putString("id", channelID == Constants.ZBHG ? Constants.CHANNEL_VIDEO : Constants.CHANNEL_TSZB);
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getCount() {
        // A null list gives zero pages, so the pager shows nothing until categories are set.
        return mListCategorie != null ? mListCategorie.size() : 0;
    }

    public CharSequence getPageTitle(int position) {

        return mListCategorie.get(position).getTitle();
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
