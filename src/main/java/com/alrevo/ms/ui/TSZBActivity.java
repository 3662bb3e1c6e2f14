/*
 * Hosts three tabbed pages of live trial broadcast information in a ViewPager with a
 * TabPageIndicator. onCreate finds the views and creates the adapter, starts a Task that builds
 * the category list, and then attaches the adapter to the pager and the pager to the indicator.
 * The list is built off the main thread, but onPostExecute is posted to the main thread, which is
 * still running onCreate, so init always runs first. onPostExecute then hides the loading layout,
 * hands mList to the adapter, and refreshes both the adapter and the indicator.
 */
package com.alrevo.ms.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrevo.ms.api.Constants;
import com.alrevo.ms.R;
import com.alrevo.ms.adapter.ViewPagerTSZBAdapter;
import com.alrevo.ms.ui.base.BaseFragmentActivity;
import com.alrevo.ms.utils.Category;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class TSZBActivity extends BaseFragmentActivity {
    /**
     * Loading overlay shown until the category list reaches the adapter.
     */
    private RelativeLayout progress;
    /**
     * 指示器
     **/
    private TabPageIndicator mIndicator;
    /**
     * ViewPager
     **/
    private ViewPager mViewPager;
    /**
     * 适配器
     **/
    private ViewPagerTSZBAdapter mViewPagerAdapter;
    /**
     * 列表
     **/
    private List<Category> mList;
    /**
     * 头部栏
     **/
    private TextView tv_title;
    private TextView tv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide title, back, loading_layout, base_tabpageindicator and
        // base_viewpager, which findView looks up.
        setContentView(R
                .layout.mycollect_main);
        findView();
        loadDate();
        init();
    }

    /**
     * 初始化View
     */
    private void findView() {
        tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText("中国庭审直播信息公开");

        tv_back = (TextView) findViewById(R.id.back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        progress = (RelativeLayout) findViewById(R.id.loading_layout);
        mIndicator = (TabPageIndicator) findViewById(R.id.base_tabpageindicator);
        mViewPager = (ViewPager) findViewById(R.id.base_viewpager);
        // Created with no categories; they are supplied later in onPostExecute.
        mViewPagerAdapter = new ViewPagerTSZBAdapter(getSupportFragmentManager());
    }


    /**
     * 加载数据
     */
    private void loadDate() {
        Task loadCate = new Task();
        loadCate.execute();
    }

    /**
     * 初始化
     */
    private void init() {
        // Runs before the task finishes, so the pager and indicator start out empty.
        mViewPager.setAdapter(mViewPagerAdapter);
        mIndicator.setViewPager(mViewPager);
    }

    /**
     * 解析分类列表
     */
    class Task extends AsyncTask {

        @Override
        protected Object doInBackground(Object... params) {
            try {
                // The order of insertion sets the tab order: live broadcast, preview, review, each
                // with its id from Constants.
                mList = new ArrayList<>();
                Category cate1 = new Category();
                cate1.setTitle("庭审直播");
                cate1.setId(Constants.TSZB);

                Category cate2 = new Category();
                cate2.setTitle("直播预告");
                cate2.setId(Constants.ZBYG);

                Category cate3 = new Category();
                cate3.setTitle("直播回顾");
                cate3.setId(Constants.ZBHG);

                mList.add(cate1);
                mList.add(cate2);
                mList.add(cate3);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            try {
                progress.setVisibility(View.GONE);
                // mList is non-null whenever doInBackground reached its first line; the check only
                // skips the update otherwise.
                if (mList != null) {

                    mViewPagerAdapter.setMlistCategories(mList);
                    // Both refreshes are needed: the adapter updates the pages, and the indicator
                    // rebuilds its tab titles.
                    mViewPagerAdapter.notifyDataSetChanged();
                    mIndicator.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }
            super.onPostExecute(o);
        }

    }


    /**
     * 页面标示
     */
    @Override
    protected String getPageTag() {
        // Returns null, unlike the empty string used by SuSongWenShuDetailActivity.
        return null;
    }
}
