/*
 * Shows the pages of one newspaper issue as swipeable NewsPaperFragments. onCreate reads an
 * optional publish date, sets up the pager and calls getPaper, whose answer replaces npList and
 * refreshes the adapter and title. 目录 opens NewsPaperListDialog on the loaded pages. 往期 fetches
 * the earlier issues once, caches them in prePaperList, then opens the same dialog in previous
 * mode.
 */
package com.alrevo.ms.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alrevo.ms.R;
import com.alrevo.ms.dialog.NewsPaperListDialog;
import com.alrevo.ms.fragment.NewsPaperFragment;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.newspaper.PreviousPapersListEntity;
import com.alrevo.ms.model.newspaper.TodayNewsPaperListEntity;
import com.alrevo.ms.ui.base.BaseFragmentActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 人民法院报: the pages of one issue (pubDate, else the latest) to swipe; 目录 and 往期 open NewsPaperListDialog. */
public class NewsPaperActivity extends BaseFragmentActivity implements View.OnClickListener {
    /** The screen on show; NewsPaperListDialog finishes it when another issue is opened. */
    public static NewsPaperActivity instance;

    private TextView back, title, tvCatalog, tvPrevious;
    private LinearLayout viewLoading, viewLoadFail;
    private ViewPager viewPager;
    /**
     * Builds pages from npList on demand; getCount reads the field each time, so replacing npList
     * and then notifying is enough.
     */
    private FragmentStatePagerAdapter mAdapter;

    /**
     * Date of the issue to show; null is sent as an empty pub_date, and the screen is titled
     * 人民法院报.
     */
    private String pubDate;
    private List<TodayNewsPaperListEntity> npList = new ArrayList<>();
    /**
     * Null until 往期 is first loaded; after that it serves as the cache for later taps.
     */
    private List<PreviousPapersListEntity> prePaperList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newspaper_activity);
        instance = this;
        pubDate = getIntent().getStringExtra(NewsPaperListDialog.PUBDATE);
        back = (TextView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        tvCatalog = (TextView) findViewById(R.id.tv_catalog);
        tvPrevious = (TextView) findViewById(R.id.tv_previous);
        viewLoading = (LinearLayout) findViewById(R.id.view_loading);
        viewLoadFail = (LinearLayout) findViewById(R.id.view_load_fail);
        viewPager = (ViewPager) findViewById(R.id.vp_newspaper);
        back.setOnClickListener(this);
        tvCatalog.setOnClickListener(this);
        tvPrevious.setOnClickListener(this);
        viewLoadFail.setOnClickListener(this);
        // Before any data arrives npList is empty, so the title has no page suffix.
        setPageTitle(0);

        mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                // Each fragment gets its page entity as an argument, so the pager can rebuild it
                // after releasing it.
                bundle.putSerializable("TodayNewsPaperListEntity", npList.get(position));
                Fragment fragment = new NewsPaperFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return npList.size();
            }
        };
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the "第N版" suffix in step with the page swiped to.
                setPageTitle(position);
            }
        });
        getPaper();
    }

    private void setPageTitle(int position) {
        // Page numbers are 1-based: with no pubDate and position 2 the title is "人民法院报 第3版".
        title.setText((pubDate == null ? "人民法院报" : pubDate) + (npList.size() > 0 ? " 第" + (position + 1) + "版" : ""));
    }

    private void getPaper() {
        viewLoading.setVisibility(View.VISIBLE);
        viewLoadFail.setVisibility(View.GONE);
        String url = "https://news-api.example/api/newspaper/pages?pub_date=" + (pubDate == null ? "" : pubDate);
        KLog.e("请求接口:" + url);
        CommonUtil.getRequestInterface("https://news-api.example/").getDataList(url).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewLoading.setVisibility(View.GONE);
                CommonRootEntity cre = JsonPaser.getObjectDatas(CommonRootEntity.class, response.body());
                // Only status "200" replaces the pages; anything else, including an unparseable
                // body, shows the retry view and keeps the old pages.
                if (cre != null && "200".equals(cre.getStatus())) {
                    npList = JsonPaser.getArrayDatas(TodayNewsPaperListEntity.class, cre.getData());
                    mAdapter.notifyDataSetChanged();
                    // The pager may already sit on a page, so the title is recomputed from its
                    // current item.
                    setPageTitle(viewPager.getCurrentItem());
                } else {
                    viewLoadFail.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewLoading.setVisibility(View.GONE);
                viewLoadFail.setVisibility(View.VISIBLE);
                KLog.e("请求失败:" + t.getMessage());
            }
        });
    }

    /** Loads the previous issues once, then shows them. */
    private void getPrevious() {
        CommonUtil.getRequestInterface("https://news-api.example/").getDataList("https://news-api.example/api/newspaper/previous")
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        CommonRootEntity cre = JsonPaser.getObjectDatas(CommonRootEntity.class, response.body());
                        // The isFinishing check stops the dialog from being shown on a screen that
                        // is closing.
                        if (cre != null && "200".equals(cre.getStatus()) && !isFinishing()) {
                            prePaperList = JsonPaser.getArrayDatas(PreviousPapersListEntity.class, cre.getData());
                            new NewsPaperListDialog(instance, npList, prePaperList, NewsPaperListDialog.PREVIOUS).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A failure here is only logged; prePaperList stays null, so the next tap
                        // tries again.
                        KLog.e("请求失败:" + t.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == tvCatalog) {
            // With no pages loaded, the catalog button does nothing.
            if (npList.size() > 0) {
                new NewsPaperListDialog(this, npList, prePaperList, NewsPaperListDialog.CATALOG).show();
            }
        } else if (v == tvPrevious) {
            // The first tap loads the list and then shows it; later taps reuse the cached list
            // without a request.
            if (prePaperList == null) {
                getPrevious();
            } else {
                new NewsPaperListDialog(this, npList, prePaperList, NewsPaperListDialog.PREVIOUS).show();
            }
        } else if (v == viewLoadFail) {
            getPaper();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a newer issue screen may already have taken the field
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected String getPageTag() {
        return null;
    }
}
