/*
 * Lists the videos saved through CollectsUtil and lets a long press delete one or all of them.
 * getData reads the whole store, copies each FirstPageItemEntity2 into a VideoListEntity in vlist,
 * which the adapter shows, and then shows either the list or the empty view. It runs on each
 * onResume, on pull-to-refresh, on tapping the failure view and after a deletion. Load-more starts
 * off in initView.
 */
package com.alrevo.ms.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alrevo.ms.R;
import com.alrevo.ms.adapter.VideoListAdapter;
import com.alrevo.ms.model.fpNews.FirstPageItemEntity2;
import com.alrevo.ms.model.tszb.VideoListEntity;
import com.alrevo.ms.ui.base.BaseFragment;
import com.alrevo.ms.utils.CollectsUtil;
import com.alrevo.ms.widget.MyListView;
import com.alrevo.ms.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CollectVideoListFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener {
    private static final String TAG = "CollectVideoListFragment";

    private LinearLayout listLoading, loadFaillayout, loadNodata;
    private MyListView mListView;
    private VideoListAdapter mAdapter;

    /**
     * Store entries mirrored into vlist; both are cleared together on page 1.
     */
    private List<FirstPageItemEntity2> list = new ArrayList<FirstPageItemEntity2>();
    /**
     * Backing list passed to the adapter; it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<VideoListEntity> vlist = new ArrayList<VideoListEntity>();
    /**
     * Reset to 1 by refresh; advanced only by onLoadMore.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tsyg_list, null);
        initView(view);
        setListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so saves or removals made elsewhere appear.
        getData(1);
    }

    private void initView(View view) {

        listLoading = (LinearLayout) view.findViewById(R.id.view_loading);
        loadFaillayout = (LinearLayout) view.findViewById(R.id.view_load_fail);
        loadNodata = (LinearLayout) view.findViewById(R.id.view_load_nodata);

        mListView = (MyListView) view.findViewById(R.id.lv_zbyg);
        // Load-more is off because getData reads the whole store at once.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mAdapter = new VideoListAdapter(getActivity(), vlist, true);
        mListView.setAdapter(mAdapter);
    }

    void setListener() {
        loadFaillayout.setOnClickListener(this);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read through the list, which skips header rows ahead of the data rows. The store
                // is keyed by NewsID, read from the shown row (the adapter drops uncollected rows).
                Object row = parent.getItemAtPosition(position);
                if (!(row instanceof VideoListEntity)) {
                    // Returning false lets the long press continue for rows that are not video
                    // entries, such as header rows.
                    return false;
                }
                FirstPageItemEntity2 item = new FirstPageItemEntity2();
                item.setNewsID(((VideoListEntity) row).getNewsid());
                showDialog(dialogItemTitles, item);
                // Returning true consumes the long press after the dialog is shown.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == loadFaillayout) {
            // Retries from page 1.
            getData(1);
            switchLoading();
        }
    }


    @Override
    public void onRefresh() {
        page = 1;
        mListView.setPullLoadEnable(false);
        getData(1);
    }

    @Override
    public void onLoadMore() {
        // Refresh is blocked while more rows load; onLoad turns it back on.
        mListView.setPullRefreshEnable(false);
        page++;
        getData(page);
    }

    private void getData(int p) {
        // This local shadows the field and holds the full store rather than a page, so p only
        // decides whether existing rows are cleared first.
        List<FirstPageItemEntity2> list = CollectsUtil.getAll(context);
        // Stops any refresh or load-more animation before the result is shown.
        onLoad();
        if (list.size() > 0) {
            if (p == 1) {
                this.list.clear();
                vlist.clear();
            }
            this.list.addAll(list);
            for (int i = 0; i < this.list.size(); i++) {
                // Copies only the fields the video adapter displays.
                VideoListEntity vle = new VideoListEntity();
                vle.setNewsid(this.list.get(i).getNewsID());
                vle.setVideosource(this.list.get(i).getVideoSource());
                vle.setPubdate(this.list.get(i).getPubDate());
                vle.setVideotime(this.list.get(i).getVideoTime());
                vle.setVideotitle(this.list.get(i).getTitle());
                vle.setPlayurl(this.list.get(i).getVideoUrl());
                vle.setPicurl(this.list.get(i).getPicUrl());
                vlist.add(vle);
            }
            mAdapter.notifyDataSetChanged();
            switchContent();
        } else if (p == 1) {
            switchNoData();
        } else {
            mListView.setPullLoadEnable(false);
        }
    }

    /**
     * Order matters: showDialog maps index 0 to delete one and 1 to delete all. Index 2 has no
     * case, so it only closes the dialog.
     */
    String[] dialogItemTitles = {"删除", "全部删除", "取消"};


    private void onLoad() {
        setLastUpdateTime();
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setPullRefreshEnable(true);

    }

    /**
     * 设置刷新时间
     */
    private void setLastUpdateTime() {
        Date date = new Date();
        // Minute precision, e.g. "2000-01-01 09:30".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String sRet;
        try {
            sRet = sdf.format(date);
            mListView.setRefreshTime(sRet);
        } catch (Exception e) {
            // Fallback label used if formatting throws.
            mListView.setRefreshTime("刚刚");
        }
    }

    /**
     * Each switch method shows exactly one of the four views and hides the other three.
     */
    void switchLoading() {

        listLoading.setVisibility(View.VISIBLE);
        loadFaillayout.setVisibility(View.GONE);
        loadNodata.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);


    }

    void switchContent() {
        listLoading.setVisibility(View.GONE);
        loadFaillayout.setVisibility(View.GONE);
        loadNodata.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);


    }

    void switchNoData() {

        mListView.setVisibility(View.GONE);
        loadNodata.setVisibility(View.VISIBLE);
        listLoading.setVisibility(View.GONE);
        loadFaillayout.setVisibility(View.GONE);

    }

    void switchFail() {
        mListView.setVisibility(View.GONE);
        listLoading.setVisibility(View.GONE);
        loadFaillayout.setVisibility(View.VISIBLE);
        loadNodata.setVisibility(View.GONE);
    }


    void showDialog(String[] dialogItemTitles, FirstPageItemEntity2 item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");

        builder.setItems(dialogItemTitles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        CollectsUtil.remove(context, item);
                        // Each removal is followed by getData(1), so the list matches the store
                        // again.
                        getData(1);
                        break;
                    case 1:
                        CollectsUtil.removeAll(context);
                        getData(1);
                        break;
                }
            }
        });
        builder.show();
    }

    @Override
    public String getFragmentTag() {
        // This fragment supplies no tag.
        return null;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void stopPlay() {

    }
}
