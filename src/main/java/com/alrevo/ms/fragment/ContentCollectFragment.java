/*
 * Shows the user's saved items of one category in a list. Items come from CollectService through
 * an AsyncTask that runs when the view is created and again on every onResume. The category comes
 * from the "id" argument, and only the values 11, 12 and 13 lead to a query. A tap opens the item
 * according to its type. A long press records the item and offers to delete that item or every
 * saved item of its type, in the database first and then in the adapter.
 */
package com.alrevo.ms.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alrevo.ms.R;
import com.alrevo.ms.adapter.CollectContentAdapter;
import com.alrevo.ms.commontools.ActivityJumpControl;
import com.alrevo.ms.db.CollectService;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.bbsEntity.ThreadDetail_Base;
import com.alrevo.ms.ui.ThreadContentActivity;
import com.alrevo.ms.ui.base.BaseFragment;

import java.util.List;

/**
 * Shared state: mListContent is written by the background task and read in onPostExecute, and
 * contentDelete carries the long-pressed item into the dialog callback.
 */
public class ContentCollectFragment extends BaseFragment {
    private ListView ptfListView;
    private List<ThreadDetail_Base> mListContent;
    private CollectContentAdapter mListAdapter;
    private CollectService collectService;
    private Context mContext;
    /**
     * Stays 0 when no arguments are given, and then no query runs.
     */
    private int categoryId;
    private RelativeLayout progress;
    /**
     * Holds an empty object until the first long press, so the dialog actions never see null from
     * the initial state.
     */
    ThreadDetail_Base contentDelete;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listview_layout, null);
        findview(view);
        // findview must run first because the task uses collectService and the adapter. The task's
        // results arrive after initview has attached the listeners.
        loadData();
        initview();
        return view;
    }

    private void findview(View convertView) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt yields 0 for a missing key, which falls outside the queried categories.
            categoryId = arguments.getInt("id");
        }
        mContext = getActivity();
        contentDelete = new ThreadDetail_Base();
        collectService = new CollectService(mContext);
        ptfListView = convertView.findViewById(R.id.lv_base_listview);
        setEmptyView(ptfListView, "暂无收藏列表");
        progress = convertView.findViewById(R.id.loading_layout);
        mListAdapter = new CollectContentAdapter(mContext);
        ptfListView.setAdapter(mListAdapter);

    }

    private void loadData() {
        new GetContentListTask().execute();
    }

    private void initview() {
        ptfListView.setOnItemClickListener(new OnItemListener());
        // 长按删除
        ptfListView.setOnItemLongClickListener(new onLongitemListener());
    }

    class onLongitemListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       int position, long id) {
            // Returning true consumes the long press, so the normal item click does not also fire.
            contentDelete = (ThreadDetail_Base) parent.getItemAtPosition(position);
            showDeleteDialog();
            return true;
        }

    }

    class OnItemListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            ThreadDetail_Base item = (ThreadDetail_Base) parent.getItemAtPosition(position);
            // Type 11 opens through ActivityJumpControl and type 12 builds its own intent. Any
            // other type does nothing on tap.
            if (item.getType() == 11) {
                ActivityJumpControl.getInstance(getActivity()).gotoThreadDetailActivity(item);
            }
            if (item.getType() == 12) {
                Intent intent = new Intent(getActivity(), ThreadContentActivity.class);
                // The extras are strings and values that ThreadContentActivity reads, including a
                // fixed "fromWhere" label.
                intent.putExtra("isid", "true");
                intent.putExtra("threadid", Integer.valueOf(item.getThreadID()));
                intent.putExtra("type", item.getWsType());
                intent.putExtra("fromWhere", "SearchWSResultActivity");
                startActivity(intent);
            }


        }
    }

    /**
     * 检查集合是否为空
     */
    public boolean isNOListNull(List<ThreadDetail> list) {
        // True only for a non-null list with at least one element. For example, an empty list
        // gives false.
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    class GetContentListTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object... params) {
            // 获取收藏列表数据
            try {
                // Runs off the main thread. A failed query is logged and leaves mListContent as
                // it was, so the previous list stays on screen.
                if (categoryId == 11) {
                    mListContent = collectService.queryByListContentByType(11);
                } else if (categoryId == 12) {
                    mListContent = collectService.queryByListContentByType(12);
                } else if (categoryId == 13) {
                    mListContent = collectService.queryByListContentByType(13);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // The spinner is hidden whether or not the query succeeded.
            progress.setVisibility(View.GONE);
            try {
                // A null list, the case when categoryId is not 11 to 13 and nothing has loaded
                // yet, leaves the adapter untouched.
                if (mListContent != null) {
                    mListAdapter.setNewsList(mListContent);
                    mListAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
            super.onPostExecute(result);

        }
    }

    /**
     * 删除对话框
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示:");
        builder.setItems(new String[]{"删除", "全部删除", "取消"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Index i follows the item array: 0 deletes one item, 1 deletes all items
                        // of its type, and 2 ("cancel") matches no case and just closes the
                        // dialog.
                        switch (i) {
                            case 0:
                                try {
                                    if (contentDelete != null) {
                                        // The database row is removed first, so an exception there
                                        // skips the adapter update and the item stays visible.
                                        collectService
                                                .deleteByContentID(Integer.valueOf(contentDelete
                                                        .getThreadID()));
                                        mListAdapter.removeById(contentDelete);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 1:
                                // 全部删除
                                try {
                                    if (contentDelete != null) {
                                        // Uses the pressed item's type, so "delete all" clears
                                        // only that category, for example every saved type 12
                                        // item, and not the whole store.
                                        collectService
                                                .deleteByContentType(contentDelete.getType());
                                        mListAdapter.removeAllItem();
                                        mListAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;


                        }

                    }


                });
        builder.create().show();
    }

    @Override
    public void onResume() {
        // Reloads on every resume so deletions or new saves made elsewhere appear. On first
        // display this runs in addition to the load started in onCreateView.
        loadData();
        super.onResume();
    }

    /**
     * Empty: loading here is driven by onCreateView and onResume instead.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void stopPlay() {

    }

    @Override
    public String getFragmentTag() {
        // Fixed tag string returned for every instance regardless of category.
        return "ContentCollectFragment";
    }

}
