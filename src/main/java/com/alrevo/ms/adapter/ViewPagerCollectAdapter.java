/*
 * Builds one pager fragment per Category for the collection screen. Categories with id 13 get
 * CollectVideoListFragment; all others get ContentCollectFragment. Each fragment receives the
 * category id under "id". setMlistCategories must be called before the pager asks for pages; until
 * then getCount reports zero pages.
 */
package com.alrevo.ms.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alrevo.ms.fragment.CollectVideoListFragment;
import com.alrevo.ms.fragment.ContentCollectFragment;
import com.alrevo.ms.utils.Category;

import java.util.List;

public class ViewPagerCollectAdapter extends FragmentStatePagerAdapter {
    private List<Category> mListCategorie;

    public ViewPagerCollectAdapter(FragmentManager manager) {
        super(manager);
    }

    public void setMlistCategories(List<Category> listCategories) {
        this.mListCategorie = listCategories;
    }

    @Override
    public Fragment getItem(int position) {

        // Reads the category at the pager position; the list must be set and have at least
        // position+1 entries.
        int channelID = mListCategorie.get(position).getId();
        Bundle bundle = new Bundle();
        bundle.putInt("id", channelID);
        Fragment fragment;
        //频道id是13=视频
        if(channelID==13){
            fragment = new CollectVideoListFragment();
        }else{
            fragment = new ContentCollectFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getCount() {
        // A null category list counts as zero pages, so the pager can be attached before
        // categories arrive.
        return mListCategorie != null ? mListCategorie.size() : 0;
    }

    /**
     * Tab titles come from the same category list, so titles and pages stay in step.
     */
    public CharSequence getPageTitle(int position) {

        return mListCategorie.get(position).getTitle();
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
